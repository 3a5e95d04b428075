/*
 * Loads every row of the number HLR table into ResNumHlr objects, building each head number by
 * joining net id and HLR segment. Before it runs, the SQL is adjusted for the project name and the
 * database type.
 */
package com.ai.common.dao.res.impl;

import com.ai.appframe2.bo.dialect.DialectFactory;
import com.ai.appframe2.common.AIConfigManager;
import com.ai.appframe2.common.ServiceManager;
import com.ai.appframe2.complex.tab.split.SplitTableFactory;
import com.ai.common.bo.ResNumHlr;
import com.ai.common.dao.res.interfaces.IResDAO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ResDAOImpl implements IResDAO
{
    /***
     * 获得所有的号码
     * @return 号码信息
     * @throws Exception
     */
    public ResNumHlr[] getAllResNumHlr()  throws Exception{
        List rtn = new ArrayList();
        Connection conn = null;
        PreparedStatement statement = null;
        ResultSet rs = null;
        try {
            conn = ServiceManager.getSession().getConnection();
            //特定项目单独处理
            String projectName = AIConfigManager.getConfigItem("PROJECT_NAME");
            // The braced name is kept when PROJECT_NAME is blank or matches, ignoring case, the
            // one project name the code checks; any other project uses the plain table name.
            String tableName = "{RES_NUMBER_HLR}";
            if(!StringUtils.isBlank(projectName)){
                if(!projectName.equalsIgnoreCase("telenor")){
                    tableName =  "RES_NUMBER_HLR";
                }
            }
            String sql = "select h.net_id||h.hlr_segment as HEADNUM,h.region_id  as REGION_ID,h.hlr_name as  HLR from "+tableName+" h ";
            
            // MySQL treats || as logical OR by default, so it needs CONCAT. For net_id 138 and
            // hlr_segment 0001, either form yields HEADNUM 1380001.
            if(DialectFactory.getDialect().getDatabaseType().equalsIgnoreCase("MYSQL")){
            	sql = "select CONCAT(h.net_id,h.hlr_segment) as HEADNUM,h.region_id  as REGION_ID,h.hlr_name as  HLR from "+tableName+" h ";
            }
               
            sql = SplitTableFactory.createQuerySQL(sql,new HashMap());
            statement = conn.prepareStatement(sql);
            // Asks the driver to fetch 1000 rows per round trip, since the whole table is read.
            statement.setFetchSize(1000);
            rs = statement.executeQuery();
            while (rs.next()) {
                ResNumHlr objResNumHlr = new ResNumHlr();
                objResNumHlr.setHlr(rs.getString("HLR"));
                objResNumHlr.setHeadnum(rs.getString("HEADNUM"));
                objResNumHlr.setRegionId(rs.getString("REGION_ID"));
                rtn.add(objResNumHlr);
            }
        } catch (Exception ex) {
            throw ex;
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (statement != null) {
                statement.close();
            }
            if (conn != null) {
                conn.close();
            }
        }
        return (ResNumHlr[]) rtn.toArray(new ResNumHlr[0]);
    }
}
