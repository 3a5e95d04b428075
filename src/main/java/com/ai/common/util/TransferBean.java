package com.ai.common.util;

import java.util.Date;

/**
 * One transfer cycle: the id of a number, customer, account or user, the region it belongs to
 * and the window (both ends inclusive) in which that holds.
 */
public class TransferBean {
    private String centerType;
    private String centerValue;
    private String regionId;
    private Date startDate;
    private Date endDate;

    /**
     * Dates are stored as given, not copied, so changing a passed Date changes the bean.
     */
    public TransferBean(String centerType, String centerValue, String regionId, Date startDate, Date endDate) {
        this.centerType = centerType;
        this.centerValue = centerValue;
        this.regionId = regionId;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public String getCenterValue() {
        return centerValue;
    }

    public String getRegionId() {
        return regionId;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }
}
