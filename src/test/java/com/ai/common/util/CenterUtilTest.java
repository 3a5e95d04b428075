/*
 * Exercises CenterUtil region lookups for tenant 21. The bs_district rows give regions 211 to 213
 * with centers CA and CB and two-digit numbers 31 to 33. The res_number_hlr_21 rows map net id
 * plus segment prefixes to regions. The bs_i18n_resource rows supply the Chinese error texts,
 * whose {0} is filled with the number. The three tests share this seed and the CAU check key set
 * at the end of setUp.
 */
package com.ai.common.util;

import static org.junit.Assert.*;

import com.ai.appframe2.complex.tab.split.TenantIDFactory;
import com.ai.common.TestDb;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

public class CenterUtilTest {
    @BeforeClass
    public static void setUp() throws Exception {
        // The tenant id matches the _21 suffix of the HLR table that the seed creates and fills.
        TenantIDFactory.setTenant("21");
        TestDb.exec("delete from bs_district", "delete from bs_tenant", "delete from bs_i18n_resource",
                "create table if not exists res_number_hlr_21 (like res_number_hlr)", "delete from res_number_hlr_21",
                "insert into bs_district(district_id,region_id,district_type_id,parent_district_id,center_info_code,"
                        + "district_two_number) values (1,'210',1,0,null,null),(11,'211',2,1,'CA',31),"
                        + "(12,'212',2,1,'CB',32),(13,'213',2,1,'CA',33)",
                "insert into bs_tenant(t_id,tenant_id) values (1,'21')",
                "insert into res_number_hlr_21(net_id,hlr_segment,region_id) values ('187','6000','211'),"
                        + "('187','60001','212'),('187','700000','213'),('0411','1234','213')",
                "insert into bs_i18n_resource(res_type,res_key,zhcn_res,enus_res) values "
                        + "('JAVA','BAS0000002','号码为空','blank'),('JAVA','BAS0000004','号码{0}无地市','{0}?')");
        TestDb.setCauCheckKey();
    }

    @Test
    public void regionOfNumbersAndIds() throws Exception {
        // Both 187+6000 and 187+60001 are prefixes of this number; the expected 212 comes from the
        // longer, eight-character match.
        assertEquals("212", CenterUtil.getRegionIdByBillId("18760001234")); // 8 characters before 7
        // Only 187+6000 matches here, so the region is 211.
        assertEquals("211", CenterUtil.getRegionIdByBillId("18760009876"));
        assertEquals("213", CenterUtil.getRegionIdByBillId("18770000012"));
        // A four-character net id works the same way: 0411 plus 1234 gives 213.
        assertEquals("213", CenterUtil.getRegionIdByBillId("041112345678"));
        // No HLR row matches this number; the expected 212 is the region whose district_two_number
        // 32 follows the leading 9.
        assertEquals("212", CenterUtil.getRegionIdByBillId("93212345678"));
        // A leading D does not change the lookup: the results equal those for the same numbers
        // without it.
        assertEquals("212", CenterUtil.getRegionIdByBillId("D18760001234"));
        assertEquals("211", CenterUtil.getRegionIdByBillId("D18760009876"));
        // Each generated id carries its region, so each lookup returns the region it was generated
        // for.
        assertEquals("212", CenterUtil.getRegionIdByCustId(SNUtil.generatorPersonCustId("212")));
        assertEquals("212", CenterUtil.getRegionIdByAcctId(SNUtil.generatorAcctId("212")));
        assertEquals("212", CenterUtil.getRegionIdByUserId(SNUtil.generatorUserId("212")));
        assertEquals("212", CenterUtil.getRegionIdByPaymentId(SNUtil.generatorPaymentId("212")));
        assertEquals("212", CenterUtil.getRegionIdByOrderCode(SNUtil.generatorOrderCode("212")));
        assertEquals("212", CenterUtil.getRegionIdByVpmnGroupId(SNUtil.generatorVpmnGroupId("212")));
        // A 14-digit order id gives 212, while the 13-digit one at the refusal test is rejected
        // with BAS0000217.
        assertEquals("212", CenterUtil.getRegionIdByOrderId(12121234567890L));
    }

    @Test
    public void refusedNumbersAndIds() throws Exception {
        assertEquals("号码为空", TestDb.err(() -> CenterUtil.getRegionIdByBillId(" ")));
        // The length check applies only after the blank check above: three characters are refused,
        // while four or more go on to the HLR lookup.
        assertEquals("BillId length cannot be less than 4", TestDb.err(() -> CenterUtil.getRegionIdByBillId("187")));
        assertEquals("号码99912345678无地市", TestDb.err(() -> CenterUtil.getRegionIdByBillId("99912345678")));
        // Net id 187 exists, but no segment fits 9000..., so the number has no region and is not
        // counted as its own.
        assertEquals("号码18790000000无地市", TestDb.err(() -> CenterUtil.getRegionIdByBillId("18790000000")));
        assertFalse(CenterUtil.isSelfBillId("18790000000"));
        assertTrue(CenterUtil.isSelfBillId("18760001234"));
        // No resource row exists for these codes, so the message is the bare code.
        assertEquals("BAS0000217", TestDb.err(() -> CenterUtil.getRegionIdByOrderId(1212123456789L)));
        assertEquals("BAS0000015", TestDb.err(() -> CenterUtil.getRegionIdByOrderCode("212")));
        assertEquals("BAS0000016", TestDb.err(() -> CenterUtil.getRegionIdByPaymentId("212")));
        assertTrue(TestDb.err(() -> CenterUtil.getRegionIdByCustId(7720011L)).contains("7720011"));
    }

    @Test
    public void crossAndCenters() throws Exception {
        // A single 211 number is not cross but a single 212 number is. A 212 number paired with
        // another 212 number is not, and 211 paired with 212 is.
        assertFalse(CenterUtil.isCrossByBillId(new String[] { "18760009876" }));
        assertTrue(CenterUtil.isCrossByBillId(new String[] { "18760001234" }));
        assertFalse(CenterUtil.isCrossByBillId(new String[] { "18760001234", "93212345678" }));
        assertTrue(CenterUtil.isCrossByBillId(new String[] { "18760009876", "18760001234" }));
        // A null array gives false rather than an exception.
        assertFalse(CenterUtil.isCrossByBillId(null));
        assertFalse(CenterUtil.isCrossByRegionId(new String[] { "211" }));
        assertTrue(CenterUtil.isCrossByRegionId(new String[] { "212" }));
        assertFalse(CenterUtil.isCrossByRegionId(new String[] { "212", "212" }));
        assertTrue(CenterUtil.isCrossByRegionId(new String[] { "211", "213" }));
        String[] centers = CenterUtil.getAllCenter();
        // Sorted before comparing because the order of getAllCenter is not asserted. CA belongs to
        // two regions yet appears once.
        Arrays.sort(centers);
        assertArrayEquals(new String[] { "CA", "CB" }, centers);
        assertArrayEquals(new String[] { "211", "213" }, CenterUtil.getRegionIdsByCenter("CA"));
        // Region 210 is the district of type 1 and is not listed among region ids.
        assertArrayEquals(new String[] { "211", "212", "213" }, CenterUtil.getAllRegionIds());
        assertEquals("CB", CenterUtil.getCenterByRegionId("212"));
        // district_two_number maps both ways: 213 gives 33, and 31 gives back 211.
        assertEquals(Long.valueOf(33), CenterUtil.getRegionNumberByRegionId("213"));
        assertEquals("211", CenterUtil.getRegionIdByRegionNumber(Long.valueOf(31)));
    }
}
