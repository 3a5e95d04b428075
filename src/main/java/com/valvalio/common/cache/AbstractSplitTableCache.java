/*
 * Builds one cache map that holds data from several tenants, with each key prefixed by its tenant
 * id. Subclasses supply getData, which loads rows for the tenant set as the temporary TENANT_ID
 * split value. getAllData sets that value for each tenant, calls getData and re-keys the results
 * through getNewKey. A flag read once at class load chooses between only the tenant named by the
 * tenant.id system property and every tenant in BsTenantCacheImpl.
 */
package com.valvalio.common.cache;

import com.ai.appframe2.common.AIConfigManager;
import com.ai.appframe2.complex.cache.CacheFactory;
import com.ai.appframe2.complex.cache.ISplitTableCache;
import com.ai.appframe2.complex.cache.impl.AbstractCache;
import com.ai.appframe2.complex.tab.split.SplitTableFactory;
import com.valvalio.common.bo.BsTenant;

import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class AbstractSplitTableCache extends AbstractCache implements ISplitTableCache{
    private static transient Log log = LogFactory.getLog(AbstractSplitTableCache.class);    
    
    //缓存加载类型  是否是所有租户数据都加载到缓存
    private static boolean isCacheLoadAllData = true;
    static {
        try {
            String loadAll = AIConfigManager.getConfigItem("CACHE_LOAD_ALLDATA");
            if (!StringUtils.isBlank(loadAll) && loadAll.trim().equalsIgnoreCase("false")){
                isCacheLoadAllData = false;
            }        
        } catch (Exception e) {
            log.error("An exception occurred when get LOAD_TYPE in AIConfig.xml", e);
        }
    }
    
    public HashMap getAllData() throws Exception {
        HashMap result = new HashMap();
        
        // Single-tenant mode: a tenant id missing from the tenant cache yields an empty map, and
        // any load failure is logged rather than thrown, so the caller gets whatever was
        // collected; the split value is cleared in finally either way.
        if (!isCacheLoadAllData) {
            String tenantId = System.getProperty("tenant.id");
            if (StringUtils.isBlank(tenantId)){
                throw new Exception("tenant.id is not found in System Properties!");                    
            }

            try {
                BsTenant bsTenant = (BsTenant)CacheFactory.get(BsTenantCacheImpl.class, tenantId);
                if (bsTenant != null){
                    SplitTableFactory.setTmpSplitValue("TENANT_ID", tenantId);
                    HashMap itemMap = getData();
                    if (itemMap != null && !itemMap.isEmpty()){
                        Iterator its = itemMap.keySet().iterator();
                        while (its.hasNext()){
                            Object itemKeyObj = its.next();
                            // Null keys are skipped with an error log, since String.valueOf would
                            // otherwise turn them into the text "null".
                            if (itemKeyObj == null) {
                                log.error("cache key is null,please check carefully!");
                                continue;
                            }
                            String itemKey = String.valueOf(itemKeyObj);
                            result.put(getNewKey(itemKey, tenantId), itemMap.get(itemKeyObj));
                        }                        
                    }
                } 
            } catch (Exception e) {
               log.error("An exception occurred when Load Cache "
                        , e);
            } finally{
                SplitTableFactory.clearTmpSplitValue();
            }                 
        } else {
            // All-tenants mode: each tenant's split value overwrites the previous one before its
            // getData call and is cleared once after the loop; unlike the single-tenant branch, an
            // exception here propagates to the caller.
            HashMap bsTenantMap = CacheFactory.getAll(BsTenantCacheImpl.class);
            Iterator beans = bsTenantMap.values().iterator();
            try {
                while (beans.hasNext()){
                    BsTenant itemTenant = (BsTenant)beans.next();  
                    
                    SplitTableFactory.setTmpSplitValue("TENANT_ID", itemTenant.getTenantId());
                    HashMap itemMap = getData();
                    if (itemMap != null && !itemMap.isEmpty()){
                        Iterator its = itemMap.keySet().iterator();
                        while (its.hasNext()){
                            Object itemKeyObj = its.next();
                            if (itemKeyObj == null) {
                                log.error("cache key is null,please check carefully!");
                                continue;
                            }
                            String itemKey = String.valueOf(itemKeyObj);
                            result.put(getNewKey(itemKey, itemTenant.getTenantId()), itemMap.get(itemKeyObj));
                        }                        
                    }
                }       
            } finally{
                SplitTableFactory.clearTmpSplitValue();
            }
    
        } 
        
        return result;
    }
    
    /**
     * Prefixes the tenant id and an underscore, so getNewKey("138", "T01") gives "T01_138";
     * lookups against this cache have to build keys the same way.
     */
    public String getNewKey(String oldKey, String recognitionValue){
        return recognitionValue + '_' + oldKey;
    }
    
}
