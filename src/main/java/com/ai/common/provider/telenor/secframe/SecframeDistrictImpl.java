/*
 * Passes each district lookup required by the security framework's IDistrict interface straight
 * through to DistrictUtil, adding no logic of its own.
 */
package com.ai.common.provider.telenor.secframe;

import com.ai.common.util.DistrictUtil;
import com.ai.secframe.orgmodel.bussiness.interfaces.IDistrict;
import com.ai.secframe.orgmodel.ivalues.IDistrictValue;

public class SecframeDistrictImpl implements IDistrict
{
    public SecframeDistrictImpl()
    {
    }

    public IDistrictValue getDistrictByDistrictId(long districtId) throws Exception
    {
        return DistrictUtil.getDistrictByDistrictId(districtId);
    }

    public IDistrictValue[] getAllDistrict() throws Exception
    {
        return DistrictUtil.getAllDistrict();
    }
}
