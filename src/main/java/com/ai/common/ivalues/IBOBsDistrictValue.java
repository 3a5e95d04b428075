package com.ai.common.ivalues;

import com.ai.secframe.orgmodel.ivalues.IDistrictValue;

/**
 * A row of BS_DISTRICT: a province (type 1), region (type 2) or county (type 3).
 */
public interface IBOBsDistrictValue extends IDistrictValue {
    public long getDistrictId();

    public String getRegionId();

    public long getDistrictTypeId();

    /**
     * In rows read by BaseDAOImpl, a NULL parent comes back as 0.
     */
    public long getParentDistrictId();

    public String getCenterInfoCode();

    public long getDistrictTwoNumber();
}
