package com.ai.common.bo;

import java.io.Serializable;

/**
 * A number head (net id and HLR segment) with its HLR name and region.
 */
public class ResNumHlr implements Serializable {
    /**
     * All three fields are Strings that stay null until set; headnum is kept as text, not parsed.
     */
    private String hlr;
    private String headnum;
    private String regionId;

    public String getHlr() {
        return hlr;
    }

    public void setHlr(String hlr) {
        this.hlr = hlr;
    }

    public String getHeadnum() {
        return headnum;
    }

    public void setHeadnum(String headnum) {
        this.headnum = headnum;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }
}
