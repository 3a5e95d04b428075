/*
 * Writes current and next transfer cycles into CAU for four id types through
 * CenterUtil.setTransferBean2Cau. It reads each region back at a time inside each cycle. It then
 * checks that inconsistent pairs are refused and leave the stored cycle unchanged. Times are hour
 * offsets from now.
 */
package com.ai.common.util;

import static org.junit.Assert.*;

import com.ai.common.TestDb;
import com.ai.common.cau.query.CauQuery;

import java.util.Date;
import org.junit.Test;

public class TransferCycleTest {
    static final long H = 3600000L;

    /**
     * The bean's dates run from now+from to now+to, e.g. -H and H give a cycle from an hour ago to
     * an hour ahead.
     */
    static TransferBean cycle(String id, String region, long from, long to) {
        long now = System.currentTimeMillis();
        return new TransferBean("BillId", id, region, new Date(now + from), new Date(now + to));
    }

    /**
     * Passes only when the write throws.
     */
    static void refused(String type, TransferBean current, TransferBean next) {
        try {
            CenterUtil.setTransferBean2Cau(type, current, next);
            fail();
        } catch (Exception expected) {
        }
    }

    @Test
    public void cyclesWrittenAndRefused() throws Exception {
        TestDb.setCauCheckKey();
        long id = 4000000000400L;
        String[] types = { "BillId", "CustId", "AcctId", "UserId" };
        for (int i = 0; i < types.length; i++) {
            String v = String.valueOf(id + i);
            // The CAU key is T, the type's first letter, ^ and the id, e.g. TB^4000000000400. It
            // is deleted first so entries from an earlier run do not count.
            CauQuery.getInstance().delete2AllServerWithException("T" + types[i].charAt(0) + "^" + v);
            // The current cycle, region R plus index, spans -1h to +1h; the next, N plus index,
            // spans +2h to +3h.
            CenterUtil.setTransferBean2Cau(types[i], cycle(v, "R" + i, -H, H), cycle(v, "N" + i, 2 * H, 3 * H));
        }
        for (String r : new String[] { "R", "N" }) {
            // Now falls in the current cycle, and now+2.5h in the next one.
            Date d = new Date(System.currentTimeMillis() + (r.equals("R") ? 0 : 5 * H / 2));
            assertEquals(r + 0, CenterUtil.getRegionIdByBillId(String.valueOf(id), d));
            assertEquals(r + 1, CenterUtil.getRegionIdByCustId(id + 1, d));
            assertEquals(r + 2, CenterUtil.getRegionIdByAcctId(id + 2, d));
            assertEquals(r + 3, CenterUtil.getRegionIdByUserId(id + 3, d));
        }
        String v = String.valueOf(id);
        TransferBean next = cycle(v, "N", 2 * H, 3 * H);
        // Refused pairs: no current cycle; a current cycle ending before it starts; one not yet
        // begun with no next; one already over; a next cycle starting at -0.5h inside the current
        // one; a next cycle for another id; an unknown type.
        refused("BillId", null, next);
        refused("BillId", cycle(v, "R", H, -H), next);
        refused("BillId", cycle(v, "R", H, 2 * H), null);
        refused("BillId", cycle(v, "R", -2 * H, -H), null);
        refused("BillId", cycle(v, "R", -H, H), cycle(v, "N", -H / 2, 3 * H));
        refused("BillId", cycle(v, "R", -H, H), cycle(v + "9", "N", 2 * H, 3 * H));
        refused("Other", cycle(v, "R", -H, H), next);
        // The refusals left the stored current cycle R0 in place.
        assertEquals("R0", CenterUtil.getRegionIdByBillId(v, new Date()));
    }
}
