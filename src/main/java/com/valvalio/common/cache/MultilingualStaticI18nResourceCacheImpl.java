/*
 * Fills the cache with the map returned by IBaseSV.getStaticI18nResource, handed back as is; its
 * keys and values are whatever that service returns.
 */
package com.valvalio.common.cache;

import com.ai.appframe2.complex.cache.impl.AbstractCache;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.common.service.base.interfaces.IBaseSV;

import java.util.HashMap;

public class MultilingualStaticI18nResourceCacheImpl extends AbstractCache {
    public HashMap getData() throws Exception {
        IBaseSV objIBaseSV = (IBaseSV) ServiceFactory
            .getService(IBaseSV.class);
        return objIBaseSV.getStaticI18nResource();
    }
}
