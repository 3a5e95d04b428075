/*
 * Loads all tenants through IBsTenantSV and keys each BsTenant by its tenant id;
 * AbstractSplitTableCache reads this cache both to check a single tenant id and to iterate every
 * tenant.
 */
package com.valvalio.common.cache;

import com.ai.appframe2.complex.cache.impl.AbstractCache;
import com.ai.appframe2.service.ServiceFactory;
import com.valvalio.common.bo.BsTenant;
import com.valvalio.common.service.base.interfaces.IBsTenantSV;

import java.util.HashMap;

public class BsTenantCacheImpl extends AbstractCache {
    public HashMap getData() throws Exception {
        HashMap rtn = new HashMap();
        IBsTenantSV tenantSV = (IBsTenantSV) ServiceFactory.getService(IBsTenantSV.class);
        BsTenant[] beans = tenantSV.getAllBsTenantData();
        for (int i = 0; i < beans.length; i++) {
            rtn.put(beans[i].getTenantId(), beans[i]);
        }
        return rtn;
    }
}
