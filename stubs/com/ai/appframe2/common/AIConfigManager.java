/* Stand-in for the host framework: the settings of src/main/resources/appframe.properties. */
package com.ai.appframe2.common;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;

/**
 * The one place that reads appframe.properties. A system property of the same name overrides
 * the value in the file.
 */
public class AIConfigManager {
    private static final String FILE = "appframe.properties";

    private static Properties settings = load();

    private static Properties load() {
        Properties prop = new Properties();
        try {
            InputStream in = AIConfigManager.class.getClassLoader().getResourceAsStream(FILE);
            if (in == null) {
                throw new RuntimeException(FILE + " is not on the classpath");
            }
            try {
                prop.load(in);
            }
            finally {
                in.close();
            }
        }
        catch (java.io.IOException ex) {
            throw new RuntimeException("Cannot read " + FILE, ex);
        }
        return prop;
    }

    public static String getConfigItem(String name) {
        String value = System.getProperty(name);
        if (value != null) {
            return value;
        }
        return settings.getProperty(name);
    }

    /**
     * Items written as kind.KIND.name=value, as a Map of name to value.
     */
    public static HashMap getConfigItemsByKind(String kind) {
        String prefix = "kind." + kind + ".";
        HashMap rtn = new HashMap();
        addByPrefix(rtn, settings, prefix);
        addByPrefix(rtn, System.getProperties(), prefix);
        return rtn;
    }

    private static void addByPrefix(HashMap map, Properties prop, String prefix) {
        Iterator it = prop.stringPropertyNames().iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            if (key.startsWith(prefix)) {
                map.put(key.substring(prefix.length()), getConfigItem(key));
            }
        }
    }
}
