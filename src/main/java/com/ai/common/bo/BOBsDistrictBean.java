/*
 * Holds one district row as mutable fields behind the IBOBsDistrictValue getters and setters, with
 * no checks or conversion; being Serializable, it can be carried as a plain value.
 */
package com.ai.common.bo;

import com.ai.common.ivalues.IBOBsDistrictValue;

import java.io.Serializable;

/**
 * Plain bean of a BS_DISTRICT row.
 */
public class BOBsDistrictBean implements IBOBsDistrictValue, Serializable {
    /**
     * The four long fields read 0 until set, so an id of 0 cannot be told apart from one never
     * filled; the two String fields read null until set.
     */
    private long districtId;
    private String regionId;
    private long districtTypeId;
    private long parentDistrictId;
    private String centerInfoCode;
    private long districtTwoNumber;

    public long getDistrictId() {
        return districtId;
    }

    public void setDistrictId(long districtId) {
        this.districtId = districtId;
    }

    /**
     * The region id is kept as a String, while the district ids in this bean are longs.
     */
    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public long getDistrictTypeId() {
        return districtTypeId;
    }

    public void setDistrictTypeId(long districtTypeId) {
        this.districtTypeId = districtTypeId;
    }

    public long getParentDistrictId() {
        return parentDistrictId;
    }

    public void setParentDistrictId(long parentDistrictId) {
        this.parentDistrictId = parentDistrictId;
    }

    public String getCenterInfoCode() {
        return centerInfoCode;
    }

    public void setCenterInfoCode(String centerInfoCode) {
        this.centerInfoCode = centerInfoCode;
    }

    public long getDistrictTwoNumber() {
        return districtTwoNumber;
    }

    public void setDistrictTwoNumber(long districtTwoNumber) {
        this.districtTwoNumber = districtTwoNumber;
    }
}
