package com.ai.common.ivalues;

/**
 * A row of BS_FTP_PATH: a remote directory and its history directory on an FTP server.
 */
public interface IBOBsFtpPathValue {
    public String getFtpPathCode();

    public String getFtpCode();

    public String getRemotePath();

    /**
     * FtpUtil renames processed files into this directory; a trailing slash is optional.
     */
    public String getRemotePathHis();
}
