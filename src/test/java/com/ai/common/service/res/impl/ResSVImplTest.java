/*
 * Checks the HLR number-segment service against seeded rows. The IResSV service, obtained through
 * ServiceFactory, lists rows of res_number_hlr, and ResNumHlrCacheImpl maps a head number to its
 * region. A temporary TENANT_ID split value sends reads to res_number_hlr_31, except when
 * PROJECT_NAME is bj. The finally block clears both settings so later tests run with neither.
 */
package com.ai.common.service.res.impl;

import static org.junit.Assert.*;

import com.ai.appframe2.complex.cache.CacheFactory;
import com.ai.appframe2.complex.tab.split.SplitTableFactory;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.common.TestDb;
import com.ai.common.bo.ResNumHlr;
import com.ai.common.cache.ResNumHlrCacheImpl;
import com.ai.common.service.res.interfaces.IResSV;
import org.junit.BeforeClass;
import org.junit.Test;

public class ResSVImplTest {
    @BeforeClass
    public static void setUp() throws Exception {
        // Empties the base table and rebuilds the tenant 31 copy with a single row, so an unsplit
        // listing holds exactly the two base rows.
        TestDb.exec("delete from res_number_hlr", "drop table if exists res_number_hlr_31",
                "create table res_number_hlr_31 (like res_number_hlr)",
                "insert into res_number_hlr values ('139','0571','571','H1'),('138','12345','572',null)",
                "insert into res_number_hlr_31 values ('137','0000','31','H3')");
    }

    static String rows() throws Exception {
        StringBuilder sb = new StringBuilder();
        for (ResNumHlr r : ((IResSV) ServiceFactory.getService(IResSV.class)).getAllResNumHlr()) {
            // The expected head number joins the first two columns, e.g. '139' and '0571' give
            // 1390571. A null hlr is appended as the text null.
            sb.append(r.getHeadnum()).append('/').append(r.getRegionId()).append('/').append(r.getHlr()).append(',');
        }
        return sb.toString();
    }

    @Test
    public void hlrRows() throws Exception {
        String plain = rows();
        assertTrue(plain, plain.contains("1390571/571/H1,") && plain.contains("13812345/572/null,"));
        // Two pieces, not three, because String.split drops the empty string after the trailing
        // comma.
        assertEquals(2, plain.split(",").length);
        assertEquals("571", CacheFactory.get(ResNumHlrCacheImpl.class, "1390571"));
        assertEquals("572", CacheFactory.get(ResNumHlrCacheImpl.class, "13812345"));
        // The prefix 139057 is not a key of its own, so the cache gives null.
        assertNull(CacheFactory.get(ResNumHlrCacheImpl.class, "139057"));
        SplitTableFactory.setTmpSplitValue("TENANT_ID", "31");
        try {
            assertEquals("1370000/31/H3,", rows());
            System.setProperty("PROJECT_NAME", "bj");
            // With PROJECT_NAME bj, the split value set above no longer redirects, and the base
            // rows come back.
            assertEquals(plain, rows());
        }
        finally {
            System.clearProperty("PROJECT_NAME");
            SplitTableFactory.clearTmpSplitValue();
        }
    }
}
