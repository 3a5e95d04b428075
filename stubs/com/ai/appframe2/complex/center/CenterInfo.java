/* Stand-in for the host framework: a center and the region it serves. */
package com.ai.appframe2.complex.center;

public class CenterInfo {
    private final String center;

    private final String region;

    public CenterInfo(String center, String region) {
        this.center = center;
        this.region = region;
    }

    public String getRegion() {
        return region;
    }
}
