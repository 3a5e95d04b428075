/*
 * Carries one FTP connection row (code, host, port, user name and password) as plain mutable
 * fields behind the IBOBsFtpValue accessors; setters store values unchanged.
 */
package com.ai.common.bo;

import com.ai.common.ivalues.IBOBsFtpValue;

import java.io.Serializable;

/**
 * Plain bean of a BS_FTP row.
 */
public class BOBsFtpBean implements IBOBsFtpValue, Serializable {
    private String ftpCode;
    private String host;
    /**
     * Reads 0 until set, and the bean does no range check, so any int a caller stores is returned
     * as is.
     */
    private int port;
    private String username;
    private String password;

    public String getFtpCode() {
        return ftpCode;
    }

    public void setFtpCode(String ftpCode) {
        this.ftpCode = ftpCode;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
