package com.ai.common.provider.telenor.util;

import com.ai.common.ivalues.IBOBsDistrictValue;
import com.ai.common.util.interfaces.IDistrictUtil;

/**
 * 功能简述:区域信息查询接口
 *
 */
public interface ITelenorDistrictUtil extends IDistrictUtil {

	/**
	 * 根据当前租户获取本租户下所有的区域信息
	 * @return IBOBsDistrictValue[]
	 */
	public IBOBsDistrictValue[] getAllDistrictByCurrentTenantId() throws Exception;
	
	/**
	 * 根据租户id，返回此租户下所有的区域信息
	 * 
	 * @param tenantId
	 * @return IBOBsDistrictValue[]
	 * @throws Exception
	 */
	public IBOBsDistrictValue[] getAllDistrictByTenantId(String tenantId) throws Exception;
}
