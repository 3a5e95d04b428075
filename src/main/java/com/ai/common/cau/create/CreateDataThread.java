/*
 * Worker thread that runs one SQL query on the connection named by dbAcctCode. It streams the
 * first two columns of every row into path/fileName, one "col1<TAB>col2" line per row. run first
 * checks that path is an existing directory. Any failure is logged and rethrown as a
 * RuntimeException, which ends only this thread and leaves the other workers running.
 */
package com.ai.common.cau.create;

import com.ai.appframe2.common.ServiceManager;
import com.ai.appframe2.complex.datasource.CheckResultSet;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CreateDataThread extends Thread {
    private static transient Log log = LogFactory.getLog(CreateDataThread.class);

    private String dbAcctCode=null;
    private String loadSql=null;
    private String path=null;
    private String fileName =null;

    /**
     * All four values are fixed here and only read later in run and writeFile.
     */
    public CreateDataThread(String dbAcctCode,String loadSql,String path,String fileName) {
        this.dbAcctCode=dbAcctCode;
        this.loadSql =loadSql;
        this.path=path;
        this.fileName=fileName;
    }

    public void run() {
        try {
            File f = new File(path);
            if(f.isDirectory()==false){
                throw new Exception("目录不存在:"+path);
            }
            writeFile();
        } catch (Exception ex) {
            log.error("执行失败", ex);
            throw new RuntimeException(ex);
        }
    }

    private void writeFile() throws Exception{
            // Opening the stream creates the file, or truncates an existing one, before the query
            // runs.
            FileOutputStream fo =new FileOutputStream(path+"/"+fileName);
            BufferedOutputStream bo = new BufferedOutputStream(fo);

            Connection conn =null;
            PreparedStatement ptmt =null;
            ResultSet rs=null;
            try{
                conn = ServiceManager.getSession().getConnection(dbAcctCode);
                CheckResultSet.ignoreCheckByConneciton(conn);
                ptmt = conn.prepareStatement(loadSql);
                // The fetch size matches the 100000-row interval used below for flushing and
                // progress output.
                ptmt.setFetchSize(100000);
                rs=ptmt.executeQuery();
                int count=0;
                while(rs.next()){
                    // The query must return at least two columns. A null column is written as the
                    // text "null", and bytes use the platform default charset.
                    bo.write((rs.getString(1)+"\t").getBytes());
                    bo.write((rs.getString(2)+"\n").getBytes());
                    count++;
                    // Every 100000 rows the buffer is pushed to the file, so a long export shows
                    // progress on disk and on the console.
                    if(count%100000==0){
                        bo.flush();
                        System.out.println(".....线程["+Thread.currentThread().getName()+"]"+"加载数据条数:"+count);
                    }
                }
                bo.flush();
                bo.close();
                fo.close();
                System.out.println("线程["+Thread.currentThread().getName()+"]"+"总计加载数据条数:"+count+",当前线程加载完成");
            }catch(Exception ex){
                throw ex;
            }finally{
                if(rs!=null)
                    rs.close();
                if(ptmt!=null)
                    ptmt.close();
                if(conn!=null)
                    conn.close();
                // closed again on an exception too, keeping the rows written so far
                bo.close();
            }
    }
}
