/* Stand-in for the host framework: the dialect of the primary database. */
package com.ai.appframe2.bo.dialect;

import com.ai.appframe2.common.AIConfigManager;
import com.ai.appframe2.complex.datasource.DataSourceFactory;

public class DialectFactory {
    private static final Dialect DIALECT = new Dialect();

    public static Dialect getDialect() {
        return DIALECT;
    }

    public static class Dialect {
        /**
         * The jdbc subprotocol of the primary's url in capitals, e.g. POSTGRESQL or MYSQL.
         */
        public String getDatabaseType() {
            String name = DataSourceFactory.getDataSource().getPrimaryDataSource();
            String url = AIConfigManager.getConfigItem("datasource." + name + ".url");
            return url.split(":")[1].toUpperCase();
        }
    }
}
