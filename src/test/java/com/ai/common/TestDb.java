package com.ai.common;

import com.ai.appframe2.common.ServiceManager;
import com.ai.common.cau.query.CauConfigure;
import com.ai.common.cau.query.CauQuery;

import java.sql.Connection;
import java.sql.Statement;
import java.util.Properties;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;

/**
 * Test data: runs SQL on the primary data source, and sets the key CAU's CheckTask checks; err
 * gives the message of the exception a call throws.
 */
public final class TestDb {
    private TestDb() {
    }

    /**
     * Runs the statements in order on one connection. The connection is closed even when a
     * statement throws, and the statements after the one that throws do not run.
     */
    public static void exec(String... sqls) throws Exception {
        Connection conn = ServiceManager.getSession().getConnection();
        try {
            Statement st = conn.createStatement();
            for (String sql : sqls) {
                st.execute(sql);
            }
            st.close();
        } finally {
            conn.close();
        }
    }

    /**
     * Writes the configured check key and value to every server, so that CAU writes made
     * afterwards pass the server check.
     */
    public static void setCauCheckKey() throws Exception {
        Properties p = CauConfigure.getProperties("server.validate", true);
        CauQuery.getInstance().setKeyAndValue2AllServerWithException(p.getProperty("key"), p.getProperty("value"));
    }

    /**
     * Returns the message of what the call throws. A call that returns normally fails the test, so
     * the final return is not reached.
     */
    public static String err(Callable c) {
        try {
            c.call();
        } catch (Exception e) {
            return e.getMessage();
        }
        fail("no exception");
        return null;
    }
}
