package com.ai.common.ivalues;

/**
 * A row of BS_FTP: an FTP server and its account.
 */
public interface IBOBsFtpValue {
    public String getFtpCode();

    public String getHost();

    /**
     * Zero when the PORT column is NULL in BaseDAOImpl.
     */
    public int getPort();

    public String getUsername();

    public String getPassword();
}
