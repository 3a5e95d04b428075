/*
 * Checks that a transfer cycle in CAU sets the region only inside its dates. Outside them, the
 * number's HLR row gives 571, and the user id's own rule gives 570, the region with
 * district_two_number 57.
 */
package com.ai.common.util;

import static org.junit.Assert.assertEquals;

import com.ai.appframe2.complex.tab.split.TenantIDFactory;
import com.ai.common.TestDb;

import java.util.Date;

import org.junit.BeforeClass;
import org.junit.Test;

public class TransferDateLookupTest {
    /**
     * 139 plus 5710 matches the only HLR row, giving region 571.
     */
    private static final String BILL = "13957105557";
    private static final long USER = 15700000005557L;

    @BeforeClass
    public static void rows() throws Exception {
        TenantIDFactory.setTenant("21");
        TestDb.exec("delete from bs_tenant", "delete from bs_district",
                "insert into bs_tenant(tenant_id) values ('21')",
                "create table if not exists res_number_hlr_21 (like res_number_hlr)",
                "delete from res_number_hlr_21",
                "insert into res_number_hlr_21(net_id,hlr_segment,region_id) values ('139','5710','571')",
                "insert into bs_district(district_id,region_id,district_type_id,center_info_code,district_two_number)"
                        + " values (1,'570',2,'C1',57)");
        TestDb.setCauCheckKey();
    }

    @Test
    public void cycleRegionInsideItsDatesOwnRulesOutside() throws Exception {
        long now = System.currentTimeMillis(), h = 3600000L;
        Date before = new Date(now - 48 * h);
        CenterUtil.setTransferBean2Cau("BillId",
                new TransferBean("BillId", BILL, "572", new Date(now - h), new Date(now + h)),
                new TransferBean("BillId", BILL, "573", new Date(now + h + 1), new Date(now + 24 * h)));
        CenterUtil.setTransferBean2Cau("UserId",
                new TransferBean("UserId", String.valueOf(USER), "572", new Date(now - h), new Date(now + h)), null);
        assertEquals("572", CenterUtil.getRegionIdByBillId(BILL, new Date(now)));
        assertEquals("573", CenterUtil.getRegionIdByBillId(BILL, new Date(now + 2 * h)));
        // Forty-eight hours back lies outside both cycles, so the HLR region applies.
        assertEquals("571", CenterUtil.getRegionIdByBillId(BILL, before));
        // Without a date, the current time is used and falls in the cycle.
        assertEquals("572", CenterUtil.getRegionIdByUserId(USER));
        assertEquals("570", CenterUtil.getRegionIdByUserId(USER, before));
    }
}
