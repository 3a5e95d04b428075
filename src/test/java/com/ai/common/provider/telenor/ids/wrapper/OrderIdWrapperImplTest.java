/*
 * Sets tenant 23 with region 231 and checks the ORDER_ID wrapper. A new id puts the region right
 * after the first digit of the 11-digit sequence value, and CenterUtil reads the region back out
 * of the id; a sequence value of any other length is refused.
 */
package com.ai.common.provider.telenor.ids.wrapper;

import static org.junit.Assert.*;

import com.ai.appframe2.common.ServiceManager;
import com.ai.appframe2.complex.tab.split.TenantIDFactory;
import com.ai.common.TestDb;
import com.ai.common.util.CenterUtil;

import org.junit.BeforeClass;
import org.junit.Test;

public class OrderIdWrapperImplTest {
    @BeforeClass
    public static void setUp() throws Exception {
        System.setProperty("kind.TENANT_REGION.23", "231");
        TenantIDFactory.setTenant("23");
        TestDb.exec("delete from bs_district", "insert into bs_district(district_id,region_id,district_type_id,"
                + "center_info_code,district_two_number) values (1,'231',2,'CA',31)");
    }

    @Test
    public void regionAfterFirstDigit() throws Exception {
        // The next sequence value is 12345678901. Its first digit 1, then 231, then the remaining
        // 2345678901 make 12312345678901.
        TestDb.exec("select setval('\"ORDER_ID\"', 12345678900)");
        long id = ServiceManager.getIdGenerator().getNewId("ORDER_ID").longValue();
        assertEquals(12312345678901L, id);
        assertEquals("231", CenterUtil.getRegionIdByOrderId(id));
    }

    @Test
    public void sequenceOfOtherLengthRefused() throws Exception {
        // The next value after 99999999999 is 100000000000, which has 12 digits and is refused.
        TestDb.exec("select setval('\"ORDER_ID\"', 99999999999)");
        try {
            ServiceManager.getIdGenerator().getNewId("ORDER_ID");
            fail("no exception");
        } catch (RuntimeException e) {
            assertEquals("Order Sequence 100000000000 length is not 11", e.getMessage());
        } finally {
            // setval with false makes the next value exactly 10000000000, the smallest 11-digit
            // number, so later tests get valid ids.
            TestDb.exec("select setval('\"ORDER_ID\"', 10000000000, false)");
        }
    }
}
