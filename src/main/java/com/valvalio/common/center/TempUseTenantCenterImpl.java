/*
 * Reads the TENANT_REGION map once and shares it across all instances; each lookup is a map read
 * plus one DistrictUtil call.
 */
package com.valvalio.common.center;

import com.ai.appframe2.common.AIConfigManager;
import com.ai.appframe2.complex.center.CenterInfo;
import com.ai.appframe2.complex.center.interfaces.ICenter;
import com.ai.common.util.DistrictUtil;
import com.asiainfo.appframe.ext.flyingserver.org.apache.commons.lang.StringUtils;

import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 根据租户标识在配置的TENANT_REGION中查找地市,并返回对应的中心.
 */
public class TempUseTenantCenterImpl implements ICenter {
    private static transient Log log = LogFactory.getLog(TempUseTenantCenterImpl.class);

    /**
     * Loaded once at class initialisation; if the config read fails it stays null and every lookup
     * returns null.
     */
    private static Map tenantRegionMap = null;
    
    static {
        try {
            tenantRegionMap = AIConfigManager.getConfigItemsByKind("TENANT_REGION");
        } catch (Exception e) {
            log.error(e);
        }
    }

    /**
     * Returns null when the value has no mapping or maps to a blank region; otherwise the center
     * comes from DistrictUtil for that region, and the region id is carried in the CenterInfo.
     */
    public CenterInfo getCenterByValue(String value) throws Exception {
        String regionId = null;
        if (tenantRegionMap != null && tenantRegionMap.containsKey(value)) {
            regionId = (String) tenantRegionMap.get(value);
        }
        if (StringUtils.isBlank(regionId)) {
            return null;
        }
        return new CenterInfo(DistrictUtil.getCenterByRegionId(regionId), regionId);
    }

}
