package com.ai.common.cau.query;

import java.io.InputStream;
import java.util.Iterator;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The CAU settings, read once from cau.properties on the classpath.
 */
public final class CauConfigure {
    private static transient Log log = LogFactory.getLog(CauConfigure.class);

    /**
     * getProperties() hands out this object itself, so a change a caller makes is seen by every
     * later caller.
     */
    private static Properties PROPERTIES = new Properties();

    static {
        // Throwable is caught so a missing or unreadable file never fails the class
        // initialisation. Otherwise every later use of the class would throw NoClassDefFoundError.
        try {
            InputStream input = Thread.currentThread().getContextClassLoader().getResourceAsStream("cau.properties");
            if (input == null) {
                throw new Exception("Can not found cau.properties in classpath");
            }
            try {
                PROPERTIES.load(input);
            }
            finally {
                // Closed even when load throws.
                input.close();
            }
        }
        catch (Throwable ex) {
            // The settings stay empty, so the callers fall back to their defaults.
            log.error("Init cau.properties Error", ex);
        }
    }

    private CauConfigure() {
    }

    /**
     * All the settings.
     */
    public static Properties getProperties() {
        return PROPERTIES;
    }

    /**
     * The settings whose names start with prefix + "."; with isRemovePrefix the names lose that
     * part, e.g. "server.checktask.delay" under "server.checktask" becomes "delay".
     */
    public static Properties getProperties(String prefix, boolean isRemovePrefix) {
        // A new object on each call; a prefix with no settings gives an empty one.
        Properties rtn = new Properties();
        // The "." keeps prefix "server" from matching a name such as "serverX.y".
        String start = prefix + ".";
        for (Iterator iter = PROPERTIES.keySet().iterator(); iter.hasNext();) {
            String name = (String) iter.next();
            if (name.startsWith(start)) {
                if (isRemovePrefix) {
                    rtn.setProperty(name.substring(start.length()), PROPERTIES.getProperty(name));
                }
                else {
                    rtn.setProperty(name, PROPERTIES.getProperty(name));
                }
            }
        }
        return rtn;
    }
}
