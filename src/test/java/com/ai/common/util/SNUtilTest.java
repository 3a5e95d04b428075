package com.ai.common.util;

import static org.junit.Assert.*;

import com.ai.common.TestDb;
import com.ai.common.cau.query.CauQuery;
import com.ai.common.util.interfaces.ISNUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;

public class SNUtilTest {
    // an ISNUtil answered by SNUtil's static method of the same signature, to test SNUtil as callers use it
    static final ISNUtil FACADE = (ISNUtil) Proxy.newProxyInstance(ISNUtil.class.getClassLoader(),
            new Class[] { ISNUtil.class }, (p, m, a) -> {
                try {
                    // The static method is found by name and parameter types. Every ISNUtil method
                    // therefore needs a static twin in SNUtil, or the call fails with
                    // NoSuchMethodException.
                    return SNUtil.class.getMethod(m.getName(), m.getParameterTypes()).invoke(null, a);
                } catch (InvocationTargetException e) {
                    // The cause is unwrapped, so the test sees SNUtil's own exception and message.
                    throw e.getCause();
                }
            });

    @BeforeClass
    public static void setUp() throws Exception {
        // Region 211 has region number 32, and 215 has number 5. The ORDER_CODE sequence is reset
        // so its next value is 1.
        TestDb.exec("delete from bs_district", "delete from bs_i18n_resource",
                "insert into bs_district(district_id,region_id,district_type_id,center_info_code,district_two_number)"
                        + " values (11,'211',2,'CA',32),(15,'215',2,'CA',5)",
                "insert into bs_i18n_resource(res_type,res_key,zhcn_res) values ('JAVA','BAS0000017','序列超过{0}位')",
                "create sequence if not exists \"ORDER_CODE\"", "select setval('\"ORDER_CODE\"', 1, false)");
        TestDb.setCauCheckKey();
        // This CAU entry gives customer 7720031 type 3.
        CauQuery.getInstance().setKeyAndValue2AllServerWithException("M7720031", "3");
    }

    // every provider: a 14-digit id of no type is refused, other ids take their type from CAU ("M" + id)
    static void custTypeOfOtherIds(ISNUtil u) throws Exception {
        assertTrue(TestDb.err(() -> u.getCustTypeByCustomerId(25000000000001L)).contains("25000000000001"));
        assertEquals(3, u.getCustTypeByCustomerId(7720031L));
        assertTrue(TestDb.err(() -> u.getCustTypeByCustomerId(7720039L)).contains("7720039"));
    }

    // telenor, gz, ln: cust 2 + type + region number + 10 digits, user 4 (acct 3) + region number + 11 digits,
    // group bill 9 + region number + 8 digits, order code region + time + B + 8 digits, payment id time + A +
    // 8 digits + region number; the methods without a region are refused
    static void regional(ISNUtil u) throws Exception {
        long[] cust = { u.generatorPersonCustId("211"), u.generatorFamilyCustId("211"), u.generatorGroupCustId("211"),
                u.generatorVpmnCustId("211") };
        for (int t = 1; t <= 4; t++) {
            // For example, a person cust id for 211 is 2 + 1 + 32 + 10 digits, and divided by
            // 10^10 it gives 2132.
            assertEquals(2032 + 100 * t, cust[t - 1] / 10000000000L);
            assertEquals(t, u.getCustTypeByCustomerId(cust[t - 1]));
        }
        // 4 + 32 + 11 digits, divided by 10^11, gives 432.
        assertEquals(432, u.generatorUserId("211") / 100000000000L);
        assertEquals(332, u.generatorAcctId("211") / 100000000000L);
        assertEquals(932, u.generatorGroupBillId("211") / 100000000L);
        // A VPMN group id is the region id followed by 7 digits.
        assertEquals(211, u.generatorVpmnGroupId("211") / 10000000L);
        assertTrue(u.generatorOrderCode("211").matches("211\\d{14}B\\d{8}"));
        assertTrue(u.generatorPaymentId("211").matches("\\d{14}A\\d{8}32"));
        // These method references take the no-region overloads.
        for (Callable c : new Callable[] { u::generatorAcctId, u::generatorPersonCustId, u::generatorFamilyCustId,
                u::generatorGroupCustId, u::generatorVpmnCustId }) {
            assertTrue(TestDb.err(c).startsWith("Not support"));
        }
        custTypeOfOtherIds(u);
    }

    // bj, sh: cust 2 + type + sequence with no region, group bill 9 + region number + 9 digits; the cust, acct
    // and payment ids of a region are refused
    static void regionless(ISNUtil u) throws Exception {
        long[] cust = { u.generatorPersonCustId(), u.generatorFamilyCustId(), u.generatorGroupCustId(),
                u.generatorVpmnCustId() };
        for (int t = 1; t <= 4; t++) {
            // 2 + type + 12 digits, divided by 10^12, gives 21 to 24.
            assertEquals(20 + t, cust[t - 1] / 1000000000000L);
            assertEquals(t, u.getCustTypeByCustomerId(cust[t - 1]));
        }
        // 9 + region number 5 + 9 digits gives 95.
        assertEquals(95, u.generatorGroupBillId("215") / 1000000000L);
        assertTrue(u.generatorOrderCode("215").matches("215\\d{14}B\\d{8}"));
        for (Callable c : new Callable[] { () -> u.generatorPersonCustId("215"), () -> u.generatorFamilyCustId("215"),
                () -> u.generatorGroupCustId("215"), () -> u.generatorVpmnCustId("215"),
                () -> u.generatorAcctId("215"), () -> u.generatorPaymentId("215") }) {
            assertTrue(TestDb.err(c).startsWith("Not support"));
        }
        custTypeOfOtherIds(u);
    }

    @Test
    public void telenor() throws Exception {
        regional(FACADE);
        // The next value, 100000001, has nine digits, one more than an order code allows.
        TestDb.exec("select setval('\"ORDER_CODE\"', 100000000)");
        try {
            assertEquals("序列超过8位", TestDb.err(() -> SNUtil.generatorOrderCode("211")));
        } finally {
            // The reset keeps later tests starting from 1.
            TestDb.exec("select setval('\"ORDER_CODE\"', 1, false)");
        }
    }

    @Test
    public void gzAndLn() throws Exception {
        regional(new com.ai.common.provider.gz.util.SNUtilImpl());
        regional(new com.ai.common.provider.ln.util.SNUtilImpl());
    }

    @Test
    public void bj() throws Exception {
        ISNUtil u = new com.ai.common.provider.bj.util.SNUtilImpl();
        regionless(u);
        assertEquals(45, u.generatorUserId("215") / 1000000000000L); // 4 + region number + 12 digits
        // The id has 14 digits, and its first digit is 3.
        assertEquals(3, u.generatorAcctId() / 10000000000000L); // 14 digits
    }

    @Test
    public void sh() throws Exception {
        ISNUtil u = new com.ai.common.provider.sh.util.SNUtilImpl();
        regionless(u);
        assertTrue(String.valueOf(u.generatorUserId("215")).matches("4\\d{12}5")); // region number last
        // Region number 32 has two digits, but sh accepts only 0 to 9.
        assertEquals("region_number必须在0-9", TestDb.err(() -> u.generatorUserId("211")));
        assertEquals(3, u.generatorAcctId() / 10000000000L); // 11 digits
    }
}
