/*
 * Looks up one active (state 'U') bs_cau row by code and spreads its load SQL over THREAD_COUNT
 * CreateDataThread workers, each writing its own file. main needs exactly three arguments: the
 * code, the output directory and the file-name prefix. For thread index i, {MOD} in the SQL
 * becomes the thread count and {VALUE} becomes i. With a count of 4, the threads get values 0 to 3
 * and write prefix_0.dat to prefix_3.dat. The threads are started and never joined, so main
 * returns while they still run.
 */
package com.ai.common.cau.create;

import com.ai.appframe2.common.ServiceManager;
import com.ai.appframe2.complex.datasource.DataSourceFactory;
import com.ai.common.cau.create.po.BsCau;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class CreateDataFrameWork {
    /**
     * Reads from the primary data source and returns an empty array when no row matches. The
     * finally block closes the result set, statement and connection whether or not the query
     * fails.
     */
    private static BsCau[] getBsCauByCode(String code) throws Exception {
        List list = new ArrayList();
        Connection conn = null;
        PreparedStatement ptmt = null;
        ResultSet rs = null;
        try {
            conn = ServiceManager.getSession().getConnection(DataSourceFactory.getDataSource().getPrimaryDataSource());
            ptmt = conn.prepareStatement("select CAU_CODE,DB_ACCT_CODE,LOAD_SQL,THREAD_COUNT from bs_cau where cau_code=? and state ='U'");
            ptmt.setString(1, code);
            rs = ptmt.executeQuery();
            while (rs.next()) {
                BsCau objBsCau = new BsCau();
                objBsCau.setCauCode(rs.getString("CAU_CODE"));
                objBsCau.setDbAcctCode(rs.getString("DB_ACCT_CODE"));
                objBsCau.setLoadSql(rs.getString("LOAD_SQL"));
                objBsCau.setThreadCount(rs.getInt("THREAD_COUNT"));
                list.add(objBsCau);
            }
        } catch (Exception ex) {
            throw ex;
        } finally {
            if (rs != null)
                rs.close();
            if (ptmt != null)
                ptmt.close();
            if (conn != null)
                conn.close();
        }
        return (BsCau[]) list.toArray(new BsCau[0]);
    }

    public static void main(String[] args) throws Exception {
        if(args==null||args.length!=3){
            System.out.println("CAU装载框架必须传入3个参数[ 编码 文件目录 文件名前缀 ]");
            System.exit(-1);
        }
        String code = args[0].trim();
        String path = args[1].trim();
        String fileNamePrefix = args[2].trim();


        BsCau[] bsCaus = getBsCauByCode(code);
        // A code with no active row also falls through to the exception below, not only a code
        // with several rows.
        if (bsCaus != null && bsCaus.length == 1) {
            BsCau objBsCau = bsCaus[0];
            // A thread count of zero or less starts no thread, and main still returns normally.
            for (int i = 0; i < objBsCau.getThreadCount(); i++) {
                String sql = objBsCau.getLoadSql();
                sql = StringUtils.replace(sql, "{MOD}", "" + objBsCau.getThreadCount());
                sql = StringUtils.replace(sql, "{VALUE}", "" + i);
                System.out.println(sql);
                CreateDataThread loadThread = new CreateDataThread(objBsCau.getDbAcctCode(), sql,path,fileNamePrefix+"_"+i+".dat");
                loadThread.start();
            }
            return;
        }
        throw new Exception("根据编码:" + code + "获得的数据不唯一");
    }
}
