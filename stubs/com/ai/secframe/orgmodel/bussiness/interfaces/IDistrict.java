/* Stand-in for the host framework: the districts the security frame asks for. */
package com.ai.secframe.orgmodel.bussiness.interfaces;

import com.ai.secframe.orgmodel.ivalues.IDistrictValue;

public interface IDistrict {
    public IDistrictValue getDistrictByDistrictId(long districtId) throws Exception;

    public IDistrictValue[] getAllDistrict() throws Exception;
}
