/* Stand-in for the host framework: result-set size checks. */
package com.ai.appframe2.complex.datasource;

import java.sql.Connection;

public class CheckResultSet {
    /**
     * The host limits how many rows a result set may return unless a connection is exempted.
     * The stand-in checks no result-set sizes, so there is nothing to ignore.
     */
    public static void ignoreCheckByConneciton(Connection conn) {
    }
}
