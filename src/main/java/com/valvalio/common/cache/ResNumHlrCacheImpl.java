/*
 * Builds a map from number head to region id out of every ResNumHlr row. As an
 * AbstractSplitTableCache, it is called once per tenant, and its keys end up as tenantId_headnum.
 */
package com.valvalio.common.cache;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.common.bo.ResNumHlr;
import com.ai.common.i18n.CrmLocaleFactory;
import com.ai.common.service.res.interfaces.IResSV;

import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ResNumHlrCacheImpl extends AbstractSplitTableCache
{
    private static transient Log log = LogFactory.getLog(ResNumHlrCacheImpl.class);
    
    public HashMap getData() throws Exception
    {
        HashMap map = new HashMap();
        IResSV objIResSV = (IResSV) ServiceFactory
            .getService(IResSV.class);
        ResNumHlr[] objResNumHlr = objIResSV.getAllResNumHlr();
        for ( int i = 0;i < objResNumHlr.length;i++ )
        {
            // A head number repeated in the rows keeps the region id of the last one.
            map.put(objResNumHlr[i].getHeadnum(), objResNumHlr[i]
                .getRegionId());
        }
        if (log.isDebugEnabled()){
            log.debug(CrmLocaleFactory.getResource("BAS0000001", new String[]{""+objResNumHlr.length}));
        }
        return map;
    }
}
