package com.ai.common.cau.create.po;

/**
 * One bs_cau row: the CAU code, the data source account to load from, the load SQL (with {MOD}
 * and {VALUE} placeholders) and the number of load threads.
 */
public class BsCau {
    private String cauCode;
    private String dbAcctCode;
    /**
     * {MOD} and {VALUE} are kept in the text as given; this class does not fill them.
     */
    private String loadSql;
    /**
     * 0 until set; no range is checked here.
     */
    private int threadCount;

    public void setCauCode(String cauCode) {
        this.cauCode = cauCode;
    }

    public String getDbAcctCode() {
        return dbAcctCode;
    }

    public void setDbAcctCode(String dbAcctCode) {
        this.dbAcctCode = dbAcctCode;
    }

    public String getLoadSql() {
        return loadSql;
    }

    public void setLoadSql(String loadSql) {
        this.loadSql = loadSql;
    }

    public int getThreadCount() {
        return threadCount;
    }

    public void setThreadCount(int threadCount) {
        this.threadCount = threadCount;
    }
}
