/* Stand-in for the host framework: finds the center of a value (here the tenant). */
package com.ai.appframe2.complex.center.interfaces;

import com.ai.appframe2.complex.center.CenterInfo;

public interface ICenter {
    public CenterInfo getCenterByValue(String value) throws Exception;
}
