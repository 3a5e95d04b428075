/*
 * Lookup of district values: all regions, the counties under a region, all districts, one district
 * by district id or by region id, and the data centre of a region.
 */
package com.ai.common.util.interfaces;

import com.ai.common.ivalues.IBOBsDistrictValue;

/**
 * <p>IDistrictUtil</p>
 * 区域信息查询
 */
public interface IDistrictUtil {

	/*所有地市*/
	public IBOBsDistrictValue[] getRegion() throws Exception;

	/*地市下的区县*/
	public IBOBsDistrictValue[] getCountyByRegionDistrictId(long districtId) throws Exception;

	/*所有区域*/
	public IBOBsDistrictValue[] getAllDistrict() throws Exception;

	public IBOBsDistrictValue getDistrictByDistrictId(long districtId) throws Exception;

	public IBOBsDistrictValue getDistrictByRegionId(String regionId) throws Exception;

	/*区域所在的数据中心标识*/
	public String getCenterByRegionId(String regionid) throws Exception;
}
