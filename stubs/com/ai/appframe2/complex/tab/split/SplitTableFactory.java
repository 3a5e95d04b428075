/* Stand-in for the host framework: names of split tables in SQL. */
package com.ai.appframe2.complex.tab.split;

import com.ai.appframe2.common.AIConfigManager;
import com.ai.appframe2.complex.tab.split.function.IFunction;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

/**
 * split.TABLE=COLUMN,IFunction in the settings splits TABLE by COLUMN: {TABLE} in a SQL becomes
 * TABLE_ followed by the function's value of the column's split value. Any other {TABLE}, or one
 * with no split value, becomes TABLE.
 */
public class SplitTableFactory {
    private static final Pattern TABLE = Pattern.compile("\\{(\\w+)\\}");

    /** column -> split value, for this thread */
    private static final ThreadLocal TMP_VALUES = new ThreadLocal() {
        protected Object initialValue() {
            return new HashMap();
        }
    };

    /** IFunction class name -> instance */
    private static final Map FUNCTIONS = new HashMap();

    public static void setTmpSplitValue(String column, Object value) {
        ((Map) TMP_VALUES.get()).put(column, value);
    }

    public static void clearTmpSplitValue() {
        ((Map) TMP_VALUES.get()).clear();
    }

    /**
     * The split value of a column is the one set for the thread, else the one in params.
     */
    public static String createQuerySQL(String sql, Map params) throws Exception {
        Matcher m = TABLE.matcher(sql);
        StringBuffer rtn = new StringBuffer();
        while (m.find()) {
            String table = m.group(1);
            String split = AIConfigManager.getConfigItem("split." + table);
            String name = table;
            if (!StringUtils.isBlank(split)) {
                String column = StringUtils.substringBefore(split, ",").trim();
                Object value = ((Map) TMP_VALUES.get()).get(column);
                if (value == null && params != null) {
                    value = params.get(column);
                }
                if (value != null) {
                    name = table + "_" + getFunction(StringUtils.substringAfter(split, ",").trim()).convert(value);
                }
            }
            m.appendReplacement(rtn, Matcher.quoteReplacement(name));
        }
        m.appendTail(rtn);
        return rtn.toString();
    }

    private static synchronized IFunction getFunction(String className) throws Exception {
        IFunction f = (IFunction) FUNCTIONS.get(className);
        if (f == null) {
            f = (IFunction) Class.forName(className).newInstance();
            FUNCTIONS.put(className, f);
        }
        return f;
    }
}
