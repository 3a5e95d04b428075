/*
 * Fills bs_district with four districts and checks how CauUtil maps wai numbers and how ICommonSV
 * handles new users. setWaiNumberIntoCau stores the region under "W" plus the number, putNewUser
 * stores it under "B" plus the bill id, and deleteOldUser removes that key. getRegionIdByNewUser
 * must return R1, R2 and R3 across three calls, never R4 (district type 3), and return to the
 * first region on the fourth call.
 */
package com.ai.common.cau.query.util;

import static org.junit.Assert.*;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.common.TestDb;
import com.ai.common.cau.query.CauQuery;
import com.ai.common.service.base.interfaces.ICommonSV;

import java.util.Arrays;
import java.util.HashSet;
import org.junit.Test;

public class CauUtilTest {
    @Test
    public void waiNumberAndNewUser() throws Exception {
        TestDb.exec("delete from bs_district",
                "insert into bs_district(district_id,region_id,district_type_id,center_info_code,district_two_number)"
                        + " values (1,'R1',2,'C1',11),(2,'R2',2,'C1',12),(3,'R3',2,'C2',13),(4,'R4',3,'C2',14)");
        TestDb.setCauCheckKey();
        // Clears the key first, so a value left by an earlier run cannot satisfy the check.
        CauQuery.getInstance().delete2AllServerWithException("WtestWai1");
        CauUtil.setWaiNumberIntoCau("testWai1", "R2");
        assertEquals("R2", CauUtil.getRegionIdByWaiNumber("testWai1"));
        assertNull(CauUtil.getRegionIdByWaiNumber("testWaiNone"));
        // Both a null number and a blank number must be refused.
        for (String blank : new String[] { null, " " }) {
            try {
                CauUtil.setWaiNumberIntoCau(blank, "R2");
                fail();
            } catch (Exception expected) {
            }
        }
        ICommonSV sv = (ICommonSV) ServiceFactory.getService(ICommonSV.class);
        sv.putNewUser("testBill1", "R3");
        assertEquals("R3", CauQuery.getInstance().get("BtestBill1"));
        sv.deleteOldUser("testBill1");
        assertNull(CauQuery.getInstance().get("BtestBill1"));
        // Four calls go through the three regions of type 2 and then come back round to the first.
        String[] r = new String[4];
        for (int i = 0; i < r.length; i++) {
            r[i] = sv.getRegionIdByNewUser();
        }
        assertEquals(new HashSet(Arrays.asList("R1", "R2", "R3")), new HashSet(Arrays.asList(r[0], r[1], r[2])));
        assertEquals(r[0], r[3]);
    }
}
