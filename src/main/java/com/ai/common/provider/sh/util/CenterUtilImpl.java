package com.ai.common.provider.sh.util;

import com.ai.appframe2.complex.cache.CacheFactory;
import com.ai.appframe2.complex.center.CenterFactory;
import com.ai.common.cache.BsCenterCacheImpl;
import com.ai.common.cau.query.CauQuery;
import com.ai.common.util.ExceptionUtil;
import com.ai.common.util.TransferBean;
import com.ai.common.util.interfaces.ICenterUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 省中心工具应用服务
 * 根据各类ID获取所在省ID，以及省ID、部数、中心之间的转换
 */
public class CenterUtilImpl implements ICenterUtil {
	/**
	 * 根据账目ID获取所在省ID，先按"B"前缀从CAU中查询，查不到再按"W"前缀查询
	 * 
	 * @param billId
	 *            要查询的账目ID
	 * @return 账目ID所在省ID
	 * @throws Exception
	 */
	public String getRegionIdByBillId(String billId) throws Exception {
		String rtn = null;
		if (StringUtils.isBlank(billId)) {
			ExceptionUtil.throwBusinessException("BAS0000002");
		}

		// The "B" key is tried first, so an ID present under both prefixes resolves to the "B"
		// region; "W" is only a fallback.
		String regionId=(String)CauQuery.getInstance().get("B"+billId);
		if(StringUtils.isBlank(regionId)){
			regionId=(String)CauQuery.getInstance().get("W"+billId);
			if(StringUtils.isBlank(regionId)){
				ExceptionUtil.throwBusinessException("BAS0000004", billId);
			}
		}
		rtn=regionId;

		return rtn;
	}

	/**
	 * 根据客户ID获取所在省ID，当前不支持
	 * @param custId
	 *            要查询的客户ID
	 * @return 客户ID所在省ID
	 * @throws Exception
	 */
	public String getRegionIdByCustId(long custId) throws Exception {
		throw new Exception("Not support getRegionIdByCustId");
	}

	/**
	 * 根据帐户ID获取所在省ID，当前不支持
	 * @param acctId
	 *            要查询的帐户ID
	 * @return 帐户ID所在省ID
	 * @throws Exception
	 */
	public String getRegionIdByAcctId(long acctId) throws Exception {
		throw new Exception("Not support getRegionIdByAcctId");
	}

	/**
	 * 根据用户ID,获取所在省ID
	 * @param userId
	 *            要查询的用户ID
	 * @return 用户ID所在省ID
	 * @throws Exception
	 */
	public String getRegionIdByUserId(long userId) throws Exception {
		//14位的新系统用户ID最后一位为部数，通过部数获取省ID；其他用户ID从CAU中查询
		String rtn = null;
		int len=String.valueOf(userId).length();
		// Only 14-digit IDs carry the region number in the last digit, e.g. 40000000012343 gives
		// region number 3, which is then mapped to a region ID through the cache.
		if(len==14){
			//获取新系统生成的用户ID中所标示的部数，然后再根据部数获取对应的本系统的省ID
			String tmp = StringUtils.substring(String.valueOf(userId), 13, 14);
			rtn = getRegionIdByRegionNumber(new Long(tmp));
		}else{
			// IDs of any other length are looked up in CAU under the "U" prefix; a blank result is
			// treated as an unknown ID.
			String regionId=(String)CauQuery.getInstance().get("U"+userId);
			if(StringUtils.isBlank(regionId)){
				throw new Exception ("用户ID:"+userId+",不是新系统ID,也不是老系统ID");
			}
			rtn=regionId;
		}
		return rtn;
	}

	/**
	 * 根据VPMN GROUP ID,获取所在省ID，VPMN GROUP ID的前3位为省ID
	 * @param vpmnGroupId
	 *            要查询的VPMN GROUP ID
	 * @return VPMN GROUP ID所在省ID
	 * @throws Exception
	 */
	public String getRegionIdByVpmnGroupId(long vpmnGroupId) throws Exception {
		// No length check: an ID shorter than three digits returns all of its digits.
		return StringUtils.substring(String.valueOf(vpmnGroupId), 0, 3);
	}

	/**
	 * 根据ORDER CODE,获取所在省ID，ORDER CODE的规则是：
	 * 省ID （3位）+yyyyMMddHHmmss（14位）+B（1位）+SEQ（8位，不足补0），共26位
	 * @param orderCode
	 *            要查询的ORDER CODE
	 * @return ORDER CODE所在省ID
	 * @throws Exception
	 */
	public String getRegionIdByOrderCode(String orderCode) throws Exception {
		String rtn=null;
		String orderCodeStr=String.valueOf(orderCode);
		// A null orderCode becomes the four-character text "null" here, so it fails the length
		// check instead of throwing a NullPointerException.
		if(orderCodeStr.length()!=26){
			ExceptionUtil.throwBusinessException("BAS0000015", orderCodeStr);		
		}
		rtn=StringUtils.substring(orderCodeStr, 0, 3);
		return rtn;
	}

	/**
	 * 根据paymentId,获取所在省ID，当前不支持
	 * @param paymentId
	 *            要查询的paymentId
	 * @return paymentId所在省ID
	 * @throws Exception
	 */
	public String getRegionIdByPaymentId(String paymentId) throws Exception {
		throw(new Exception ("Not support getRegionIdByPaymentId"));

	}

	public String getRegionIdByOrderId(long orderId) throws Exception {
		//返回省ID的字符串
		String orderIdStr=String.valueOf(orderId);
		if(orderIdStr.length()!=14){
			ExceptionUtil.throwBusinessException("BAS0000217", "14");		
		}
		//14位订单ID的前3位为省ID
		long region=orderId/100000000000L;
		return String.valueOf(region);
	}	

	/**
	 * 判断账目ID是否跨省
	 * @param billId
	 *            要查询的账目ID，只有一个时与本中心省ID比较，多个时比较彼此所在省
	 * @return 跨省返回true
	 * @throws Exception
	 */
	public boolean isCrossByBillId(String[] billId) throws Exception {
		boolean rtn = false;
		if (billId != null) {
			// A single ID is compared with this center's own region; an empty array goes to the
			// other branch, where it yields an empty map and returns false.
			if (billId.length == 1) {
				String regionId = getRegionIdByBillId(billId[0]);
				if (!CenterFactory.getCenterInfo().getRegion().equalsIgnoreCase(regionId)) {
					rtn = true;
				}
			} else {
				// 大于1的情况下进行处理，通过HashMap,比较
				HashMap distinct = new HashMap();
				// Any ID that cannot be resolved throws from getRegionIdByBillId, so the whole
				// check fails rather than skipping that ID.
				for (int i = 0; i < billId.length; i++) {
					String regionId = getRegionIdByBillId(billId[i]);
					distinct.put(regionId, regionId);
				}
				// Duplicate regions collapse in the map, so true means at least two distinct
				// region IDs.
				if (distinct.size() > 1) {
					rtn = true;
				}
			}
		}
		return rtn;
	}

	/**
	 * 判断region是否跨省
	 * @param regionId
	 *            要比较的省ID，只有一个时与本中心省ID比较，多个时比较彼此是否相同
	 * @return 跨省返回true
	 * @throws Exception
	 */
	public boolean isCrossByRegionId(String[] regionId) throws Exception {
		boolean rtn = false;
		if (regionId != null) {
			if (regionId.length == 1) {

				// The comparison ignores case, but the map in the multi-ID branch does not, so "a"
				// and "A" count as different regions there.
				if (!CenterFactory.getCenterInfo().getRegion().equalsIgnoreCase(regionId[0])) {
					rtn = true;
				}
			} else {
				// 大于1的情况下进行处理，通过HashMap,比较
				HashMap distinct = new HashMap();
				for (int i = 0; i < regionId.length; i++) {
					distinct.put(regionId[i], regionId[i]);
				}
				if (distinct.size() > 1) {
					rtn = true;
				}
			}
		}
		return rtn;
	}

	/**
	 * 判断给定的账目ID是否本省数据，能查到所在省ID即为本省
	 * @param billId 要比较的账目ID
	 * @return 本省返回true
	 * @throws Exception
	 */
	public boolean isSelfBillId(String billId) throws Exception {
		boolean rtn = false;

		// Any exception, including a blank billId or a CAU failure, is reported as "not local".
		try{
			getRegionIdByBillId(billId);
			rtn = true;
		}catch(Exception ex){
			rtn=false;
		}
		return rtn;
	}

	/**
	 * 根据省ID返回他所在的多部数中心ID，从缓存中获取
	 * 
	 * @param regionId
	 *            地市ID
	 * @return 该地市所在中心ID
	 * @throws Exception
	 */
	public String getCenterByRegionId(String regionId) throws Exception {
		// The cache keys use these prefixes: RC_ region to center, RN_ region to number, NR_
		// number to region, CR_ center to regions, AC_ all centers, AR_ all regions.
		return (String)CacheFactory.get(BsCenterCacheImpl.class,"RC_"+regionId);
	}


	/**
	 * 根据省ID返回他所在的多部数中心的部数号，从缓存中获取
	 * @param regionId
	 *            地市ID
	 * @return 该地市所在部数号
	 * @throws Exception
	 */
	public Long getRegionNumberByRegionId(String regionId) throws Exception {
		return (Long)CacheFactory.get(BsCenterCacheImpl.class,"RN_"+regionId);
	}

	/**
	 * 取得地市的ID通过部数号；
	 * @param regionNumber
	 *            部数号
	 * @return 地市ID
	 * @throws Exception
	 */
	public String getRegionIdByRegionNumber(Long regionNumber)
	throws Exception {
		// A null regionNumber throws a NullPointerException here.
		return (String)CacheFactory.get(BsCenterCacheImpl.class,"NR_"+regionNumber.toString());

	}

	/**
	 * 根据中心ID,获取所有的地市ID
	 * @param center
	 *            中心ID
	 * @throws Exception
	 */
	public String[] getRegionIdsByCenter(String center)
	throws Exception {
		List list= (List)CacheFactory.get(BsCenterCacheImpl.class,"CR_"+center);
		// A missing cache entry gives a null list, which throws a NullPointerException here.
		return (String[])list.toArray(new String[0]);
	}

	/**
	 * 获取所有的中心ID
	 * @throws Exception
	 */
	public String[] getAllCenter()
	throws Exception {
		List list= (List)CacheFactory.get(BsCenterCacheImpl.class,"AC_");
		return (String[])list.toArray(new String[0]);


	}

	/**
	 * 获取所有的地市的ID
	 * @throws Exception
	 */
	public String[] getAllRegionIds()
	throws Exception {
		List list= (List)CacheFactory.get(BsCenterCacheImpl.class,"AR_");
		return (String[])list.toArray(new String[0]);
	}

	/**
	 * 根据账目ID获取所在省以及所处账期，当前不支持
	 * @param billId 账目ID
	 * @param date 检查时间
	 * @return 账目ID所在省ID
	 * @throws Exception
	 */
	public String getRegionIdByBillId(String billId,Date date) throws Exception {
		throw(new Exception ("Not support getRegionIdByBillId(String billId,Date date)"));
	}

	/**
	 * 根据客户ID获取所在省以及所处账期，当前不支持
	 * @param custId 客户ID
	 * @param date 检查时间
	 * @return 客户ID所在省ID
	 * @throws Exception
	 */
	public String getRegionIdByCustId(long custId,Date date) throws Exception {
		throw(new Exception ("Not support getRegionIdByBillId(String billId,Date date)"));
	}

	/**
	 * 根据帐户ID获取所在省以及所处账期，当前不支持
	 * @param acctId 帐户ID
	 * @param date 检查时间
	 * @return 帐户ID所在省ID
	 * @throws Exception
	 */
	public String getRegionIdByAcctId(long acctId,Date date) throws Exception {
		throw(new Exception ("Not support getRegionIdByAcctId(long acctId, Date date)"));
	}

	/**
	 * 根据用户ID获取所在省以及所处账期，当前不支持
	 * @param userId 用户ID
	 * @param date 检查时间
	 * @return 用户ID所在省ID
	 * @throws Exception
	 */
	public String getRegionIdByUserId(long userId,Date date) throws Exception {
		throw(new Exception ("Not support getRegionIdByUserId(long userId, Date date)"));
	}

	/**
	 * cau账期切换使用，当前不支持
	 * @throws Exception
	 */
	public void setTransferBean2Cau(String centerType,TransferBean currentCycle,TransferBean nextCycle)
	throws Exception{
		throw(new Exception ("Not support setTransferBean2Cau(String centerType, TransferBean currentCycle, TransferBean nextCycle)"));

	}
	
	
	
}
