package com.ai.common.util;

import com.ai.appframe2.complex.cache.CacheFactory;
import com.ai.common.cache.BsFtpCacheImpl;
import com.ai.common.cache.BsFtpPathCacheImpl;
import com.ai.common.ivalues.IBOBsFtpPathValue;
import com.ai.common.ivalues.IBOBsFtpValue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

/**
 * One FTP connection for an FTP path code (BS_FTP_PATH), logged in to its server (BS_FTP) and
 * placed in the path's remote directory. Binary transfers, passive mode.
 */
public class FtpUtil {
    private static transient Log log = LogFactory.getLog(FtpUtil.class);

    private FTPClient ftpClient = null;
    private IBOBsFtpPathValue ftpPath = null;

    public FtpUtil(String ftpPathCode) throws Exception {
        // A missing path or server code fails before any connection is made.
        ftpPath = (IBOBsFtpPathValue) CacheFactory.get(BsFtpPathCacheImpl.class, ftpPathCode);
        if (ftpPath == null) {
            throw new Exception("FTP path code not found: " + ftpPathCode);
        }
        IBOBsFtpValue ftp = (IBOBsFtpValue) CacheFactory.get(BsFtpCacheImpl.class, ftpPath.getFtpCode());
        if (ftp == null) {
            throw new Exception("FTP code not found: " + ftpPath.getFtpCode() + " (path code " + ftpPathCode + ")");
        }
        String server = ftp.getHost() + ":" + ftp.getPort() + " (ftp code " + ftp.getFtpCode() + ")";

        ftpClient = new FTPClient();
        try {
            ftpClient.connect(ftp.getHost(), ftp.getPort());
        } catch (Exception ex) {
            throw new Exception("Cannot connect to FTP server " + server, ex);
        }
        // connect returns even when the server greets with an error reply, so the reply code has
        // to be checked.
        if (!FTPReply.isPositiveCompletion(ftpClient.getReplyCode())) {
            String reply = ftpClient.getReplyString();
            ftpClient.disconnect();
            throw new Exception("FTP server " + server + " refused the connection: " + reply);
        }
        // A rejected login returns false rather than throwing; the socket is dropped so it does
        // not stay open.
        if (!ftpClient.login(ftp.getUsername(), ftp.getPassword())) {
            ftpClient.disconnect();
            throw new Exception("FTP login failed on server " + server + " for user " + ftp.getUsername());
        }
        // Binary type is set after login, so files come across byte for byte with no line-end
        // conversion.
        ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
        // This sends no command; it only makes later data connections passive, and a new connect
        // resets it.
        ftpClient.enterLocalPassiveMode();
        if (!ftpClient.changeWorkingDirectory(ftpPath.getRemotePath())) {
            // close rather than disconnect, because the session is already logged in.
            close();
            throw new Exception("No remote directory " + ftpPath.getRemotePath() + " on FTP server " + server);
        }
        if (log.isDebugEnabled()) {
            log.debug("FTP connected: " + server + ", directory " + ftpPath.getRemotePath());
        }
    }

    /**
     * Names of the files (not directories) in the remote directory.
     */
    public String[] list() throws Exception {
        // Directories and links are left out by names.
        return names(ftpClient.listFiles());
    }

    /**
     * Names of the files in the remote directory that match name (wildcards as the server allows).
     */
    public String[] list(String name) throws Exception {
        return names(ftpClient.listFiles(name));
    }

    public String getCurrentWorkingDirectory() throws Exception {
        return ftpClient.printWorkingDirectory();
    }

    /**
     * Reads the whole file into memory, so the connection is free again when this returns.
     * Null when the server does not give the file.
     */
    public InputStream readRemote(String name) throws Exception {
        // Heap use equals the file size.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (!ftpClient.retrieveFile(name, out)) {
            log.error("FTP read failed: " + name + ", " + ftpClient.getReplyString().trim());
            // A failure returns null instead of throwing, so callers must check the result.
            return null;
        }
        return new ByteArrayInputStream(out.toByteArray());
    }

    /**
     * Renames the file into the history directory of the path.
     */
    public void moveFileToRemoteHisDir(String name) throws Exception {
        // "/his/" or "/his" with "a.txt" both give "/his/a.txt"; name is taken relative to the
        // remote directory.
        String to = StringUtils.removeEnd(ftpPath.getRemotePathHis(), "/") + "/" + name;
        // Unlike readRemote, a failure here throws.
        if (!ftpClient.rename(name, to)) {
            throw new Exception("FTP move of " + name + " to " + to + " failed: " + ftpClient.getReplyString().trim());
        }
    }

    /**
     * Logs out and disconnects; a failed logout still disconnects.
     */
    public void close() throws Exception {
        // A second call does nothing, since the client is then no longer connected.
        if (ftpClient.isConnected()) {
            try {
                ftpClient.logout();
            } finally {
                ftpClient.disconnect();
            }
        }
    }

    private static String[] names(FTPFile[] files) {
        List rtn = new ArrayList();
        for (int i = 0; i < files.length; i++) {
            // isFile is false for directories and symbolic links.
            if (files[i].isFile()) {
                rtn.add(files[i].getName());
            }
        }
        return (String[]) rtn.toArray(new String[0]);
    }
}
