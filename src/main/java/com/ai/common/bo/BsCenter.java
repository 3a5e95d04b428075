package com.ai.common.bo;

import java.io.Serializable;

/**
 * A row of BS_CENTER: the data center of a region and the region's number.
 */
public class BsCenter implements Serializable {
    private String regionId;
    private String center;
    /**
     * A primitive, so it reads 0 until set, while regionId and center read null.
     */
    private long regionNumber;

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getCenter() {
        return center;
    }

    public void setCenter(String center) {
        this.center = center;
    }

    public long getRegionNumber() {
        return regionNumber;
    }

    public void setRegionNumber(long regionNumber) {
        this.regionNumber = regionNumber;
    }
}
