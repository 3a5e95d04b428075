/*
 * Maps one FTP path row to plain mutable String fields behind IBOBsFtpPathValue; each getter
 * returns what its setter last stored, or null before that.
 */
package com.ai.common.bo;

import com.ai.common.ivalues.IBOBsFtpPathValue;

import java.io.Serializable;

/**
 * Plain bean of a BS_FTP_PATH row.
 */
public class BOBsFtpPathBean implements IBOBsFtpPathValue, Serializable {
    private String ftpPathCode;
    /**
     * Holds the code of an FTP row by value only; the bean neither resolves nor checks it against
     * any FTP row.
     */
    private String ftpCode;
    private String remotePath;
    private String remotePathHis;

    public String getFtpPathCode() {
        return ftpPathCode;
    }

    public void setFtpPathCode(String ftpPathCode) {
        this.ftpPathCode = ftpPathCode;
    }

    public String getFtpCode() {
        return ftpCode;
    }

    public void setFtpCode(String ftpCode) {
        this.ftpCode = ftpCode;
    }

    public String getRemotePath() {
        return remotePath;
    }

    public void setRemotePath(String remotePath) {
        this.remotePath = remotePath;
    }

    public String getRemotePathHis() {
        return remotePathHis;
    }

    public void setRemotePathHis(String remotePathHis) {
        this.remotePathHis = remotePathHis;
    }
}
