/* Stand-in for the host framework: the center of the current thread. */
package com.ai.appframe2.complex.center;

import com.ai.appframe2.common.AIConfigManager;
import com.ai.appframe2.complex.center.interfaces.ICenter;
import com.ai.appframe2.complex.tab.split.TenantIDFactory;

public class CenterFactory {
    private static ICenter center = null;

    /**
     * What the ICenter of center.impl gives for the thread's tenant (null when it knows none).
     */
    public static CenterInfo getCenterInfo() {
        try {
            return getCenter().getCenterByValue(TenantIDFactory.getTenant());
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    private static synchronized ICenter getCenter() throws Exception {
        if (center == null) {
            center = (ICenter) Class.forName(AIConfigManager.getConfigItem("center.impl").trim()).newInstance();
        }
        return center;
    }
}
