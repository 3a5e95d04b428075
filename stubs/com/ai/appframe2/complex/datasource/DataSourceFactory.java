/* Stand-in for the host framework: the data sources of the settings. */
package com.ai.appframe2.complex.datasource;

import com.ai.appframe2.common.AIConfigManager;

public class DataSourceFactory {
    private static final DataSource DATA_SOURCE = new DataSource();

    public static DataSource getDataSource() {
        return DATA_SOURCE;
    }

    public static class DataSource {
        /**
         * The name of the primary data source (datasource.primary).
         */
        public String getPrimaryDataSource() {
            return AIConfigManager.getConfigItem("datasource.primary");
        }
    }
}
