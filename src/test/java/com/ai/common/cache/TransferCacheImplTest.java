/*
 * Loads rows into insx_trans_track and cm_acct_trans_track and checks the Bloom filters that
 * TransferCacheImpl builds from them under the names "BillId", "UserId" and "AcctId". Each id that
 * is expected in a filter comes from a row with state 'U' whose third and fourth columns differ.
 */
package com.ai.common.cache;

import static org.junit.Assert.*;

import com.ai.appframe2.complex.cache.CacheFactory;
import com.ai.common.TestDb;
import com.ai.common.util.SimpleBloomFilter;
import org.junit.BeforeClass;
import org.junit.Test;

public class TransferCacheImplTest {
    @BeforeClass
    public static void setUp() throws Exception {
        // Each row covers one case. 1001 and 1005 have differing codes and state 'U'. 1002 has the
        // same code in both columns. 1003 has state 'E'. User id 0 and the null bill id each leave
        // their row in only one of the filters.
        TestDb.exec("delete from insx_trans_track", "delete from cm_acct_trans_track",
                "insert into insx_trans_track values (1001,'13900000001','21','22','U'),(0,'13900000004','21','22','U'),"
                        + "(1005,null,'22','21','U'),(1002,'13900000002','21','21','U'),(1003,'13900000003','21','22','E')",
                "insert into cm_acct_trans_track values (5001,'U'),(5002,'E'),(0,'U')");
    }

    /**
     * Bloom filters can report false positives, so the negative asserts depend on the filters
     * holding only these few ids.
     */
    static boolean in(String filter, String id) throws Exception {
        return ((SimpleBloomFilter) CacheFactory.get(TransferCacheImpl.class, filter)).contains(id);
    }

    @Test
    public void filters() throws Exception {
        assertTrue(in("BillId", "13900000001") && in("BillId", "13900000004"));
        assertTrue(in("UserId", "1001") && in("UserId", "1005"));
        assertTrue(in("AcctId", "5001"));
        assertFalse(in("BillId", "13900000002") || in("BillId", "13900000003") || in("BillId", "13900000009"));
        // "13900000001" is absent from UserId, which shows that each filter holds only its own
        // type of id.
        assertFalse(in("UserId", "1002") || in("UserId", "1003") || in("UserId", "0") || in("UserId", "13900000001"));
        assertFalse(in("AcctId", "5002") || in("AcctId", "0") || in("AcctId", "1001"));
    }
}
