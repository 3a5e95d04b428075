/*
 * Runs the same center and region checks on the bj and sh ICenterUtil implementations, using three
 * bs_center rows and CAU keys for old bill ids and one user id. Each test then checks the rule its
 * implementation adds for ids that carry their region number. Errors are compared by message,
 * which is the bare code because bs_i18n_resource is emptied.
 */
package com.ai.common.provider;

import static org.junit.Assert.*;

import com.ai.common.TestDb;
import com.ai.common.cau.query.CauQuery;
import com.ai.common.util.interfaces.ICenterUtil;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

public class BjShCenterUtilTest {
    @BeforeClass
    public static void setUp() throws Exception {
        // Emptying bs_i18n_resource leaves error codes unresolved, so TestDb.err returns codes
        // such as BAS0000004 as they are.
        TestDb.exec("delete from bs_center", "delete from bs_i18n_resource",
                "insert into bs_center(region_id,center,region_number) values ('571','C1',1),('572','C1',2),('573','C2',3)");
        TestDb.setCauCheckKey();
        CauQuery q = CauQuery.getInstance();
        q.setKeyAndValue2AllServerWithException("BT2BS01", "571");
        q.setKeyAndValue2AllServerWithException("WT2BS02", "572");
        // T2BS03 has both a B key and a W key with different regions, so the result at the third
        // lookup below shows which one is read first.
        q.setKeyAndValue2AllServerWithException("BT2BS03", "571");
        q.setKeyAndValue2AllServerWithException("WT2BS03", "572");
        // The user id is stored under a "U" prefix; 7720029 has no key, and its error message must
        // name the id.
        q.setKeyAndValue2AllServerWithException("U7720021", "573");
    }

    // the BsCenterCacheImpl lookups and the rules bj and sh share: old bill ids in CAU ("B", else "W"),
    // order ids (first 3 digits)
    static void common(ICenterUtil u) throws Exception {
        String[] centers = u.getAllCenter();
        Arrays.sort(centers);
        assertArrayEquals(new String[] { "C1", "C2" }, centers);
        assertArrayEquals(new String[] { "571", "572" }, u.getRegionIdsByCenter("C1"));
        assertArrayEquals(new String[] { "571", "572", "573" }, u.getAllRegionIds());
        assertEquals("C2", u.getCenterByRegionId("573"));
        assertEquals(Long.valueOf(2), u.getRegionNumberByRegionId("572"));
        assertEquals("573", u.getRegionIdByRegionNumber(Long.valueOf(3)));
        assertEquals("571", u.getRegionIdByBillId("T2BS01"));
        assertEquals("572", u.getRegionIdByBillId("T2BS02"));
        assertEquals("571", u.getRegionIdByBillId("T2BS03"));
        // An unknown bill id gives BAS0000004, and an empty one gives BAS0000002.
        assertEquals("BAS0000004", TestDb.err(() -> u.getRegionIdByBillId("T2BS09")));
        assertEquals("BAS0000002", TestDb.err(() -> u.getRegionIdByBillId("")));
        assertTrue(u.isSelfBillId("T2BS01"));
        assertFalse(u.isSelfBillId("T2BS09"));
        assertEquals("573", u.getRegionIdByUserId(7720021L));
        assertTrue(TestDb.err(() -> u.getRegionIdByUserId(7720029L)).contains("7720029"));
        // 57112345678901 has 14 digits, and its first three digits, 571, are the region. The
        // 13-digit 5711234567890 is refused with BAS0000217.
        assertEquals("571", u.getRegionIdByOrderId(57112345678901L));
        assertEquals("BAS0000217", TestDb.err(() -> u.getRegionIdByOrderId(5711234567890L)));
        // Customer ids and payment ids are not supported, and the message starts with "Not
        // support".
        assertTrue(TestDb.err(() -> u.getRegionIdByCustId(20000000000001L)).startsWith("Not support"));
        assertTrue(TestDb.err(() -> u.getRegionIdByPaymentId("x")).startsWith("Not support"));
    }

    @Test
    public void bj() throws Exception {
        ICenterUtil u = new com.ai.common.provider.bj.util.CenterUtilImpl();
        common(u);
        assertEquals("571", u.getRegionIdByBillId("91234567890")); // 9 + region number + 9 digits
        // Region number 9 has no bs_center row, so the bill id is refused with BAS0000004.
        assertEquals("BAS0000004", TestDb.err(() -> u.getRegionIdByBillId("99234567890")));
        assertEquals("572", u.getRegionIdByUserId(42000000000001L)); // 4 + region number + 12 digits
    }

    @Test
    public void sh() throws Exception {
        ICenterUtil u = new com.ai.common.provider.sh.util.CenterUtilImpl();
        common(u);
        assertEquals("573", u.getRegionIdByUserId(40000000012343L)); // 4 + 12 digits + region number
    }
}
