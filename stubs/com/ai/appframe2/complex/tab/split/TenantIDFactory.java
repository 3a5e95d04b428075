/* Stand-in for the host framework: the tenant of the current thread. */
package com.ai.appframe2.complex.tab.split;

public class TenantIDFactory {
    private static final ThreadLocal TENANT = new ThreadLocal();

    /**
     * The tenant the host set for this thread, else the system property tenant.id.
     */
    public static String getTenant() {
        String tenant = (String) TENANT.get();
        if (tenant != null) {
            return tenant;
        }
        return System.getProperty("tenant.id");
    }

    /**
     * Host only: the host sets the logged-in tenant on each request thread (here the example
     * and the tests).
     */
    public static void setTenant(String tenantId) {
        TENANT.set(tenantId);
    }
}
