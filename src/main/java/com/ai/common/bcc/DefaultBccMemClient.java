package com.ai.common.bcc;

import com.ai.common.bcc.driver.IBccMemDriver;
import com.ai.common.bcc.validate.IValidate;
import com.ai.common.cau.query.driver.CauBufferedDriver;

import java.io.InputStream;
import java.net.Socket;
import java.util.Iterator;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Takes and frees business keys on every BccMem server of bccmem.properties. Each call opens a
 * socket to each server, checks it with the validator of the settings and closes it afterwards.
 */
public class DefaultBccMemClient {
    private static transient Log log = LogFactory.getLog(DefaultBccMemClient.class);

    /**
     * the IBccMemDriver class of the settings; the validators create their driver from it
     */
    public static String DRIVER_CLASS_NAME = null;

    private static DefaultBccMemClient instance = null;

    private String[] servers = null;
    private short expireSeconds = 0;
    private IBccMemDriver driver = null;
    private IValidate validator = null;
    /**
     * the validate.* settings without the prefix: class, key, value
     */
    private Properties validateProperties = new Properties();

    private DefaultBccMemClient(Properties prop) throws Exception {
        // Servers are split on commas and spaces. An empty list gives no servers, so
        // addKeyAndValue2AllServer and delete both return true without contacting anything.
        servers = StringUtils.split(prop.getProperty("server.list", ""), ", ");
        // A missing setting fails on trim; a value above 32767 or below -32768 throws
        // NumberFormatException.
        expireSeconds = Short.parseShort(prop.getProperty("server.expire.seconds").trim());
        // Set before the validator is created below, because the validators create their driver
        // from this class name.
        DRIVER_CLASS_NAME = prop.getProperty("driver.class").trim();
        driver = (IBccMemDriver) Class.forName(DRIVER_CLASS_NAME).newInstance();
        // Copies each validate.* setting without its prefix and trims its value, e.g.
        // "validate.key" becomes "key".
        for (Iterator iter = prop.keySet().iterator(); iter.hasNext();) {
            String name = (String) iter.next();
            if (name.startsWith("validate.")) {
                validateProperties.setProperty(name.substring("validate.".length()), prop.getProperty(name).trim());
            }
        }
        validator = (IValidate) Class.forName(validateProperties.getProperty("class")).newInstance();
    }

    /**
     * Synchronized so concurrent first calls load the settings only once. A failed load leaves
     * instance null, so the next call tries again.
     */
    public static synchronized DefaultBccMemClient getInstance() throws Exception {
        if (instance == null) {
            InputStream input = Thread.currentThread().getContextClassLoader().getResourceAsStream("bccmem.properties");
            if (input == null) {
                throw new Exception("Can not found bccmem.properties in classpath");
            }
            Properties prop = new Properties();
            try {
                prop.load(input);
            }
            finally {
                input.close();
            }
            instance = new DefaultBccMemClient(prop);
        }
        return instance;
    }

    /**
     * Seconds a taken key lives on the servers when its holder does not free it.
     */
    public short getExipreSeconds() {
        return expireSeconds;
    }

    /**
     * Adds key on every server; false when a server already holds it. Every server is checked
     * before the first add, and the adds already made are undone when a server refuses or fails,
     * so the key is held on all servers or on none.
     */
    public boolean addKeyAndValue2AllServer(String key, String value, short expireSeconds) throws Exception {
        // Every socket stays open until the end, so every server is checked before the first add.
        Socket[] sockets = new Socket[servers.length];
        int added = 0;
        boolean rtn = false;
        try {
            for (int i = 0; i < servers.length; i++) {
                sockets[i] = CauBufferedDriver.openSocket(servers[i]);
                check(sockets[i], servers[i]);
            }
            // Stops at the first refusal or exception. added then counts the servers that took the
            // key and is the index of the one that did not.
            while (added < servers.length && driver.add(sockets[added], key, value, expireSeconds)) {
                added++;
            }
            rtn = (added == servers.length);
            if (!rtn && log.isDebugEnabled()) {
                log.debug("key[" + key + "] is held on server[" + servers[added] + "]");
            }
        }
        finally {
            // Undoes only the first added servers; the server that refused keeps its key, which
            // belongs to another holder.
            if (!rtn) {
                for (int i = 0; i < added; i++) {
                    try {
                        driver.delete(sockets[i], key);
                    }
                    catch (Exception ex) {
                        // Logged rather than thrown, so the remaining undos and closes still run;
                        // such a key lives on until it expires.
                        log.error("undo of key[" + key + "] on server[" + servers[i] + "] failed", ex);
                    }
                }
            }
            // Sockets after a failed open or check are null, and close skips them.
            for (int i = 0; i < sockets.length; i++) {
                close(sockets[i]);
            }
        }
        return rtn;
    }

    /**
     * Deletes key on every server; false when a server could not be checked or did not answer (a
     * server without the key is no failure).
     */
    public boolean delete(String key) throws Exception {
        // Each server has its own try, so one failing server does not stop the deletes on the
        // others.
        boolean rtn = true;
        for (int i = 0; i < servers.length; i++) {
            Socket socket = null;
            try {
                socket = CauBufferedDriver.openSocket(servers[i]);
                check(socket, servers[i]);
                if (!driver.delete(socket, key) && log.isDebugEnabled()) {
                    log.debug("key[" + key + "] was not on server[" + servers[i] + "]");
                }
            }
            catch (Exception ex) {
                log.error("delete of key[" + key + "] on server[" + servers[i] + "] failed", ex);
                rtn = false;
            }
            finally {
                close(socket);
            }
        }
        return rtn;
    }

    /**
     * Throws rather than returning false, so a failed check ends addKeyAndValue2AllServer before
     * any add and counts as a failure in delete.
     */
    private void check(Socket socket, String server) throws Exception {
        if (!validator.validate(socket, validateProperties)) {
            throw new Exception("BccMem server[" + server + "] failed its check");
        }
    }

    private void close(Socket socket) {
        if (socket != null) {
            try {
                socket.close();
            }
            catch (Exception ex) {
                log.error(ex.getMessage(), ex);
            }
        }
    }
}
