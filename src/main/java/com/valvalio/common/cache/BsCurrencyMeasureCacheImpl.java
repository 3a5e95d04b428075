/*
 * Loads every currency measure through IBsTenantSV into a cache map keyed by the currency id as a
 * string, so id 156 is stored under "156". The value is the BsCurrencyMeasure bean itself, and a
 * repeated id keeps the last bean.
 */
package com.valvalio.common.cache;

import com.ai.appframe2.complex.cache.impl.AbstractCache;
import com.ai.appframe2.service.ServiceFactory;
import com.valvalio.common.bo.BsCurrencyMeasure;
import com.valvalio.common.service.base.interfaces.IBsTenantSV;

import java.util.HashMap;

public class BsCurrencyMeasureCacheImpl extends AbstractCache {
    public HashMap getData() throws Exception {
        HashMap rtn = new HashMap();
        IBsTenantSV tenantSV = (IBsTenantSV) ServiceFactory.getService(IBsTenantSV.class);
        BsCurrencyMeasure[] beans = tenantSV.getAllBsCurrencyMeasure();
        for (int i = 0; i < beans.length; i++) {
            rtn.put(beans[i].getCurrencyId() + "", beans[i]);
        }
        return rtn;
    }
}
