/*
 * Maps the number head of each HLR record from the resource service to that record's region ID,
 * and the cache framework holds the resulting map.
 */
package com.ai.common.cache;

import com.ai.appframe2.complex.cache.impl.AbstractCache;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.common.bo.ResNumHlr;
import com.ai.common.i18n.CrmLocaleFactory;
import com.ai.common.service.res.interfaces.IResSV;

import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * Title:HLR号码信息缓存实现类
 * </p>
 * <p>
 * Description:KEY-号头;Entity-HLR地市Id
 * </p>
 */

public class ResNumHlrCacheImpl extends AbstractCache{
    private static transient Log log = LogFactory
            .getLog(ResNumHlrCacheImpl.class);

    /*
     * (non-Javadoc)
     * 
     * @see com.ai.appframe2.complex.cache.impl.AbstractCache#getData()
     */
    public HashMap getData() throws Exception {
        HashMap map = new HashMap();
        IResSV objIResSV =(IResSV) ServiceFactory.getService(IResSV.class);
        
        ResNumHlr[] objResNumHlr = objIResSV.getAllResNumHlr();
        // A later record with the same number head replaces the earlier one. Because of that, the
        // size logged below counts records rather than distinct keys and can be larger than the
        // map's size.
        for (int i = 0; i < objResNumHlr.length; i++)
        {
            map.put(objResNumHlr[i].getHeadnum(),objResNumHlr[i].getRegionId());
        }
        
        // 记录缓存大小
        if (log.isDebugEnabled())
            log.debug(CrmLocaleFactory.getResource("BAS0000001",
                    new String[] { "" + objResNumHlr.length }));

        return map;
    }
}
