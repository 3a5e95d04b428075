/* Stand-in for the host framework: new JDBC connections to the data sources of the settings. */
package com.ai.appframe2.common;

import com.ai.appframe2.complex.datasource.DataSourceFactory;

import java.sql.Connection;
import java.sql.DriverManager;

import org.apache.commons.lang.StringUtils;

/**
 * Each call opens a new connection (autocommit on); the caller closes it.
 */
public class Session {
    Session() {
    }

    public Connection getConnection() throws Exception {
        return getConnection(DataSourceFactory.getDataSource().getPrimaryDataSource());
    }

    /**
     * The data source of that name: datasource.NAME.url, .user and .password.
     */
    public Connection getConnection(String name) throws Exception {
        String url = AIConfigManager.getConfigItem("datasource." + name + ".url");
        if (StringUtils.isBlank(url)) {
            throw new Exception("No data source " + name + " in the settings");
        }
        return DriverManager.getConnection(url, AIConfigManager.getConfigItem("datasource." + name + ".user"),
                AIConfigManager.getConfigItem("datasource." + name + ".password"));
    }
}
