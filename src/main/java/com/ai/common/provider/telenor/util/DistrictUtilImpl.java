/*
 * Reads district records from DistrictCacheImpl by key. Each method builds its key from a fixed
 * prefix plus, where needed, an id; getDistrictByRegionId is the exception and uses the region id
 * itself. Tenant queries take the tenant from TenantIDFactory and the district list from a
 * tenant-keyed map. The center lookup reads the center code from the district found for a region.
 */
package com.ai.common.provider.telenor.util;

import com.ai.appframe2.complex.cache.CacheFactory;
import com.ai.appframe2.complex.tab.split.TenantIDFactory;
import com.ai.common.cache.DistrictCacheImpl;
import com.ai.common.ivalues.IBOBsDistrictValue;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 功能简述:区域信息查询实现
 *
 */
public class DistrictUtilImpl implements ITelenorDistrictUtil{
	public DistrictUtilImpl() {
	}
	
	/*(non-Javadoc)
	 * @see com.ai.common.util.interfaces.IDistrictUtil#getRegion()
	 */
	public IBOBsDistrictValue[] getRegion() throws Exception {
		return (IBOBsDistrictValue[])CacheFactory.get(DistrictCacheImpl.class, "PIR^");
	}
	
	/*(non-Javadoc)
	 * @see com.ai.common.util.interfaces.IDistrictUtil#getCountyByRegionDistrictId(long)
	 */
	public IBOBsDistrictValue[] getCountyByRegionDistrictId(
			long districtId) throws Exception {
		return (IBOBsDistrictValue[])CacheFactory.get(DistrictCacheImpl.class, "RIC^" + districtId);
	}

	/*(non-Javadoc)
	 * @see com.ai.common.util.interfaces.IDistrictUtil#getAllDistrict()
	 */
	public IBOBsDistrictValue[] getAllDistrict() throws Exception {
		return (IBOBsDistrictValue[])CacheFactory.get(DistrictCacheImpl.class, "ADL^");
	}
	
	/* (non-Javadoc)
	 * @see com.ai.common.provider.telenor.util.ITelenorDistrictUtil#getAllDistrictByCurrentTenantId()
	 */
	public IBOBsDistrictValue[] getAllDistrictByCurrentTenantId() throws Exception{
		// The tenant comes from TenantIDFactory.getTenant(); a blank value makes the result null.
		String tenantId = TenantIDFactory.getTenant();
		return this.getAllDistrictByTenantId(tenantId);
	}
	
	/* (non-Javadoc)
	 * @see com.ai.common.provider.telenor.util.ITelenorDistrictUtil#getAllDistrictByTenantId(java.lang.String)
	 */
	public IBOBsDistrictValue[] getAllDistrictByTenantId(String tenantId) throws Exception{
		IBOBsDistrictValue[] result = null;
		
		// A blank tenant id returns null rather than an empty array; so does a tenant with no key
		// in the "TIR^" map.
		if(StringUtils.isBlank(tenantId)){
			return result;
		}
		
		HashMap districtMap = (HashMap)CacheFactory.get(DistrictCacheImpl.class, "TIR^");
		if(districtMap != null && !districtMap.isEmpty()){
			Iterator its = districtMap.keySet().iterator();
			// Scans every key for one equal to tenantId and converts the matching district list
			// into a new array; a null map or an empty map leaves the result null.
			while(its.hasNext()){
				String matchTenantId = (String)its.next();
				if(tenantId.equals(matchTenantId)){
					List districtList = (List)districtMap.get(matchTenantId);
					result = (IBOBsDistrictValue[]) districtList.toArray(new IBOBsDistrictValue[0]);
				}
			}
		}
		
		return result;
	}

	/*(non-Javadoc)
	 * @see com.ai.common.util.interfaces.IDistrictUtil#getDistrictByDistrictId(long)
	 */
	public IBOBsDistrictValue getDistrictByDistrictId(long districtId)
			throws Exception {
		return (IBOBsDistrictValue)CacheFactory.get(DistrictCacheImpl.class, "ADD^" + districtId);
	}
	
	/*(non-Javadoc)
	 * @see com.ai.common.util.interfaces.IDistrictUtil#getDistrictByRegionId(java.lang.String)
	 */
	public IBOBsDistrictValue getDistrictByRegionId(String regionId)
			throws Exception {
		// The region id itself is the cache key, with no prefix, unlike every other lookup in this
		// class.
		return (IBOBsDistrictValue)CacheFactory.get(DistrictCacheImpl.class,  regionId);
	}
	/**
	 * 取指定区域的数据中心标识
	 * @param regionid
	 * @return String center-id
	 * @throws Exception
	 */
	public String getCenterByRegionId(String regionid) throws Exception {
      // The center code is read from the district cached under the region id; null without one.
      IBOBsDistrictValue district = getDistrictByRegionId(regionid);
      return district == null ? null : district.getCenterInfoCode();
	}
}
