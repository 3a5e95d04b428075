/* Stand-in for the host framework: reads the tables of stubs/secframe.sql. */
package com.ai.secframe.sysmgr.service.impl;

import com.ai.appframe2.common.ServiceManager;
import com.ai.secframe.sysmgr.ivalues.IBOSecFunctionHideValue;
import com.ai.secframe.sysmgr.service.interfaces.ISecFunctionSV;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SecFunctionSVImpl implements ISecFunctionSV {
    public HashMap getAllAccess() throws Exception {
        return readAccess("select url, func_id from sec_function where state = 'U'", null);
    }

    public HashMap getOperatorAccessByOperatorId(long operatorId) throws Exception {
        return readAccess("select f.url, f.func_id from sec_function f, sec_operator_function o"
                + " where o.func_id = f.func_id and o.operator_id = ? and f.state = 'U' and o.state = 'U'",
                new Long(operatorId));
    }

    public IBOSecFunctionHideValue[] getAllHideFunctions() throws Exception {
        List rtn = new ArrayList();
        Connection conn = ServiceManager.getSession().getConnection();
        try {
            PreparedStatement ps = conn.prepareStatement(
                    "select func_id, hide_url from sec_function_hide where state = 'U'");
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                rtn.add(new HideValue(rs.getLong(1), rs.getString(2)));
            }
            rs.close();
            ps.close();
        }
        finally {
            conn.close();
        }
        return (IBOSecFunctionHideValue[]) rtn.toArray(new IBOSecFunctionHideValue[0]);
    }

    /**
     * url -> function id (Long) of the rows of sql, whose one parameter (if any) is param.
     */
    private HashMap readAccess(String sql, Long param) throws Exception {
        HashMap rtn = new HashMap();
        Connection conn = ServiceManager.getSession().getConnection();
        try {
            PreparedStatement ps = conn.prepareStatement(sql);
            if (param != null) {
                ps.setLong(1, param.longValue());
            }
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                rtn.put(rs.getString(1), new Long(rs.getLong(2)));
            }
            rs.close();
            ps.close();
        }
        finally {
            conn.close();
        }
        return rtn;
    }

    private static class HideValue implements IBOSecFunctionHideValue {
        private final long funcId;

        private final String hideUrl;

        HideValue(long funcId, String hideUrl) {
            this.funcId = funcId;
            this.hideUrl = hideUrl;
        }

        public long getFuncId() {
            return funcId;
        }

        public String getHideUrl() {
            return hideUrl;
        }
    }
}
