package com.ai.common;

import com.ai.appframe2.common.ServiceManager;
import com.ai.common.cau.query.CauConfigure;
import com.ai.common.cau.query.CauQuery;

import java.sql.Connection;
import java.sql.Statement;
import java.util.Properties;

/**
 * Test data: runs SQL on the primary data source, and sets the key CAU's CheckTask checks.
 */
public final class TestDb {
    private TestDb() {
    }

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

    public static void setCauCheckKey() throws Exception {
        Properties p = CauConfigure.getProperties("server.validate", true);
        CauQuery.getInstance().setKeyAndValue2AllServerWithException(p.getProperty("key"), p.getProperty("value"));
    }
}
