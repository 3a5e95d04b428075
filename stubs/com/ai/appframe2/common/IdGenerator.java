/* Stand-in for the host framework: ids from PostgreSQL sequences of the primary data source. */
package com.ai.appframe2.common;

import com.ai.appframe2.complex.tab.id.IIdGeneratorWrapper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;

import org.apache.commons.lang.StringUtils;

public class IdGenerator {
    /** sequence name -> its IIdGeneratorWrapper, or null when the settings name none */
    private final HashMap wrappers = new HashMap();

    IdGenerator() {
    }

    /**
     * The next value of the sequence of that name (created on first use), passed through the
     * wrapper named by idgenerator.wrapper.NAME when there is one.
     */
    public Long getNewId(String name) throws Exception {
        String seq = "\"" + StringUtils.replace(name, "\"", "\"\"") + "\"";
        long id;
        Connection conn = ServiceManager.getSession().getConnection();
        try {
            Statement st = conn.createStatement();
            try {
                st.execute("create sequence if not exists " + seq);
            }
            finally {
                st.close();
            }
            PreparedStatement ps = conn.prepareStatement("select nextval(cast(? as regclass))");
            try {
                ps.setString(1, seq);
                ResultSet rs = ps.executeQuery();
                rs.next();
                id = rs.getLong(1);
                rs.close();
            }
            finally {
                ps.close();
            }
        }
        finally {
            conn.close();
        }
        IIdGeneratorWrapper wrapper = getWrapper(name);
        if (wrapper != null) {
            id = wrapper.wrapper(id);
        }
        return new Long(id);
    }

    private synchronized IIdGeneratorWrapper getWrapper(String name) throws Exception {
        if (!wrappers.containsKey(name)) {
            String impl = AIConfigManager.getConfigItem("idgenerator.wrapper." + name);
            wrappers.put(name, StringUtils.isBlank(impl) ? null : Class.forName(impl.trim()).newInstance());
        }
        return (IIdGeneratorWrapper) wrappers.get(name);
    }
}
