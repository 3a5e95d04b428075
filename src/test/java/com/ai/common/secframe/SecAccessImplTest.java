/*
 * Loads functions, hidden pages and operator grants, then checks SecAccessImpl's maps from URL to
 * function id. All-access holds each function URL with state 'U' plus that function's hidden URLs
 * with state 'U'. A staff member's map holds only functions granted with state 'U'.
 */
package com.ai.common.secframe;

import static org.junit.Assert.*;

import com.ai.common.TestDb;
import java.util.TreeMap;
import org.junit.BeforeClass;
import org.junit.Test;

public class SecAccessImplTest {
    @BeforeClass
    public static void setUp() throws Exception {
        TestDb.exec("delete from sec_function", "delete from sec_function_hide", "delete from sec_operator_function",
                "insert into sec_function values (1,'/a.do','U'),(2,'/b.do','U'),(3,'/c.do','E')",
                "insert into sec_function_hide values (1,'/a_h.do','U'),(2,'/b_h.do','U'),(1,'/x_h.do','E')",
                "insert into sec_operator_function values (100,1,'U'),(100,2,'E'),(200,3,'U')");
    }

    @Test
    public void access() throws Exception {
        SecAccessImpl sec = new SecAccessImpl();
        // Copying into a TreeMap sorts the keys, so the string comparison does not depend on map
        // order.
        assertEquals("{/a.do=1, /a_h.do=1, /b.do=2, /b_h.do=2}", new TreeMap(sec.getAllAccess()).toString());
        assertEquals("{/a.do=1, /a_h.do=1}", new TreeMap(sec.getStaffAccessByStaffId(100)).toString());
        // Staff 200 is granted only function 3, which has state 'E', so the map is empty.
        assertTrue(sec.getStaffAccessByStaffId(200).isEmpty());
    }
}
