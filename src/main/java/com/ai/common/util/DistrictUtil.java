/*
 * Static access to district data: regions, counties under a region district, all districts, single
 * lookups by district or region id, and a region's center. Each call goes to the provider from
 * ProviderLoader.getDistrictUtilInstance(). The two tenant methods work only when that provider
 * also implements ITelenorDistrictUtil.
 */
package com.ai.common.util;

import com.ai.common.ivalues.IBOBsDistrictValue;
import com.ai.common.provider.ProviderLoader;
import com.ai.common.provider.telenor.util.ITelenorDistrictUtil;
import com.ai.common.util.interfaces.IDistrictUtil;

public final class DistrictUtil {

    public static IBOBsDistrictValue[] getRegion() throws Exception {
        return ProviderLoader.getDistrictUtilInstance().getRegion();
    }

    public static IBOBsDistrictValue[] getCountyByRegionDistrictId(long districtId) throws Exception{
        return ProviderLoader.getDistrictUtilInstance().getCountyByRegionDistrictId(districtId);
    }

    public static IBOBsDistrictValue[] getAllDistrictByCurrentTenantId() throws Exception {
    	IDistrictUtil utilObj = ProviderLoader.getDistrictUtilInstance();
    	// The tenant lookups exist only on ITelenorDistrictUtil, so with any other provider this
    	// returns null rather than an empty array, and callers must check for null.
    	if(utilObj instanceof ITelenorDistrictUtil) {
    		return ((ITelenorDistrictUtil)utilObj).getAllDistrictByCurrentTenantId();
    	} else {
    		return null;
    	}
    }
    
    public static IBOBsDistrictValue[] getAllDistrictByTenantId(String tenantId) throws Exception {
    	IDistrictUtil utilObj = ProviderLoader.getDistrictUtilInstance();
    	// Same type check as getAllDistrictByCurrentTenantId; the tenant id is forwarded
    	// unchanged, and a non-Telenor provider yields null.
    	if(utilObj instanceof ITelenorDistrictUtil) {
    		return ((ITelenorDistrictUtil)utilObj).getAllDistrictByTenantId(tenantId);
    	} else {
    		return null;
    	}
    }
    
    public static IBOBsDistrictValue[] getAllDistrict() throws Exception  {
        return ProviderLoader.getDistrictUtilInstance().getAllDistrict();
    }

    public static IBOBsDistrictValue getDistrictByDistrictId(long districtId) throws Exception {
        return ProviderLoader.getDistrictUtilInstance().getDistrictByDistrictId(districtId);
    }

    public static IBOBsDistrictValue getDistrictByRegionId(String regionId) throws Exception {
        return ProviderLoader.getDistrictUtilInstance().getDistrictByRegionId(regionId);
    }

    public static String getCenterByRegionId(String regionid) throws Exception{
        return ProviderLoader.getDistrictUtilInstance().getCenterByRegionId(regionid);
    }

    /**
     * Private constructor keeps the class static-only.
     */
    private DistrictUtil() {
    }
}
