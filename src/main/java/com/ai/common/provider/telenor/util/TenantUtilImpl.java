/*
 * Looks up tenant definitions and their currency definitions in two in-memory caches, keyed by the
 * tenant id string and by the currency id as a decimal string. Tenant lookups use either the
 * tenant id bound to the current context by TenantIDFactory or an id passed in. The currency
 * lookups go through the tenant and then use its currency id. A blank id or a cache miss gives
 * null, with at most a debug log line.
 */
package com.ai.common.provider.telenor.util;

import com.ai.appframe2.complex.cache.CacheFactory;
import com.ai.appframe2.complex.tab.split.TenantIDFactory;
import com.ai.common.util.interfaces.ITenantUtil;
import com.valvalio.common.bo.BsCurrencyMeasure;
import com.valvalio.common.bo.BsTenant;
import com.valvalio.common.cache.BsCurrencyMeasureCacheImpl;
import com.valvalio.common.cache.BsTenantCacheImpl;

import java.util.HashMap;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TenantUtilImpl implements ITenantUtil {
    //日志记录
    private static transient Log log = LogFactory.getLog(TenantUtilImpl.class);
    
   

    /**
     * 获取所有租户定义对象
     */
    public BsTenant[] getAllBsTenant() throws Exception {
        // getAll returns every cached tenant keyed by id; if it returns no map, this method
        // returns null rather than an empty array.
        HashMap map = CacheFactory.getAll(BsTenantCacheImpl.class);
        if (map != null) {
            // Passing a zero-length array lets toArray allocate a BsTenant[] of the right size, in
            // the map's iteration order.
            return (BsTenant[]) map.values().toArray(new BsTenant[0]);
        }
        return null;
    }
    /**
     * 获取当前登陆用户所属的租户定义信息
     */
    public BsTenant getBsTenantByUserInfo() throws Exception {
        BsTenant result = null;
        // A null, empty or whitespace-only id skips the cache entirely, so a caller with no bound
        // tenant gets null.
        String tenantId =TenantIDFactory.getTenant();
        if(!StringUtils.isBlank(tenantId)){
            result = (BsTenant) CacheFactory.get(BsTenantCacheImpl.class, tenantId);
        }else{

            if (log.isDebugEnabled()) {
                log.debug("The tenantId is null by TenantIDFactory.getTenant");
            }
        }
        return result;
    }


    /**
     * 根据租户编码获取租户定义信息
     */
    public BsTenant getBsTenantByTenantId(String tenantId) throws Exception {
        BsTenant result = null;
        if(!StringUtils.isBlank(tenantId)){
            result = (BsTenant) CacheFactory.get(BsTenantCacheImpl.class, tenantId);
        }else{

            if (log.isDebugEnabled()) {
                log.debug("The tenantId is null");
            }
        }
        return result;
    }

    /**
     * 获取当前登陆用户所属租户的币种定义信息
     */
    public BsCurrencyMeasure getBsCurrencyMeasureByUserInfo() throws Exception {
        BsCurrencyMeasure result = null;
        BsTenant bsTenant = getBsTenantByUserInfo();
        if(bsTenant!=null){
            // A currency id of zero or below counts as unset, so no lookup happens and the result
            // stays null.
            if(bsTenant.getCurrencyId()>0){
                // The cache key is the id in decimal text, so a currency id of 978 is looked up as
                // "978".
                result = (BsCurrencyMeasure) CacheFactory.get(BsCurrencyMeasureCacheImpl.class, bsTenant.getCurrencyId()+"");
                if(result==null){
                    if (log.isDebugEnabled()) {
                        log.debug("The Tenant:"+bsTenant.getTenantId()+"'s currency id is "+bsTenant.getCurrencyId()+",but it's not in cache");
                    }
                }
            }
        }
        return result;
    }


    /**
     * 根据租户编码获取币种定义信息
     */
    public BsCurrencyMeasure getBsCurrencyMeasureByTenantId(String tenantId) throws Exception {
        BsCurrencyMeasure result = null;
        // Going through getBsTenantByTenantId means a blank or unknown tenant id also ends here
        // with a null result.
        BsTenant bsTenant = getBsTenantByTenantId(tenantId);
        if(bsTenant!=null){
            if(bsTenant.getCurrencyId()>0){
                result = (BsCurrencyMeasure) CacheFactory.get(BsCurrencyMeasureCacheImpl.class, bsTenant.getCurrencyId()+"");
                if(result==null){
                    if (log.isDebugEnabled()) {
                        log.debug("The Tenant:"+bsTenant.getTenantId()+"'s currency id is "+bsTenant.getCurrencyId()+",but it's not in cache");
                    }
                }
            }
        }
        return result;
    }

    /**
     * 根据币种编码获取币种定义信息
     */
    public BsCurrencyMeasure getBsCurrencyMeasureByCurrencyId(long currencyId) throws Exception {
        BsCurrencyMeasure result = null;
        
        // Unlike the tenant-based methods, this one does not check that the id is positive, so 0
        // is looked up as "0".
        result = (BsCurrencyMeasure) CacheFactory.get(BsCurrencyMeasureCacheImpl.class, currencyId+"");
        if(result==null){
            if (log.isDebugEnabled()) {
                log.debug("The currency id is "+currencyId+",but it's not in cache");
            }
        }
        
        return result;
    }
}
