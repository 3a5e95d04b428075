package com.ai.common.provider.bj.util;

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
 * 获取中心相关信息
 */
public class CenterUtilImpl implements ICenterUtil {
	/**
	 * 根据账单流水号反馈账单所在的地区ID驱动方法.
	 *
	 * @param billId
	 *            账单流水.
	 * @return 地区ID.
	 * @throws Exception
	 *             如果根据账单流水号,获取不到地区ID,则抛出此异常.
	 */
	public String getRegionIdByBillId(String billId) throws Exception {
		String rtn = null;
		if (StringUtils.isBlank(billId)) {
			ExceptionUtil.throwBusinessException("BAS0000002");
		}
		char[] billIdCharArray = billId.toCharArray();
		int length = billIdCharArray.length;
		char first = billIdCharArray[0];
		char second = billIdCharArray[1];
		boolean isFirstDigit = Character.isDigit(first);
		int firstIntValue = -1;
		if (isFirstDigit) {
			firstIntValue = Integer.parseInt(String.valueOf(first));
		}
		// 如果是新系统的账单流水
		if (isFirstDigit && firstIntValue == 9 && Character.isDigit(second)
				&& length == 11) {
			if (billId.length() != 11) {
				ExceptionUtil.throwBusinessException("BAS0000003", billId);
			}
			String regionNumber = billId.substring(1, 2);
			String regionId = this.getRegionIdByRegionNumber(new Long(
					regionNumber));
			if (StringUtils.isBlank(regionId)) {
				ExceptionUtil.throwBusinessException("BAS0000004", billId);
			}
			rtn = regionId;
		} else {// 如果是老系统的账单流水
			// Any other id is looked up in CAU with the "B" prefix first, then the "W" prefix. If
			// both are blank, BAS0000004 is raised.
			String regionId = (String) CauQuery.getInstance().get("B" + billId);
			if (StringUtils.isBlank(regionId)) {
				regionId = (String) CauQuery.getInstance().get("W" + billId);
				if (StringUtils.isBlank(regionId)) {
					ExceptionUtil.throwBusinessException("BAS0000004", billId);
				}
			}
			rtn = regionId;
		}
		return rtn;
	}

	/**
	 * 根据客户ID反馈客户在中心ID驱动方法.
	 *
	 * @param custId
	 *            客户ID.
	 * @throws Exception
	 *             不支持该方法.
	 * @return String
	 */
	public String getRegionIdByCustId(long custId) throws Exception {
		throw new Exception("Not support getRegionIdByCustId");
	}

	/**
	 * 根据账户ID反馈账户所在地区ID驱动方法.
	 *
	 * @param acctId
	 *            账户ID.
	 * @throws Exception
	 *             不支持该方法.
	 * @return String
	 */
	public String getRegionIdByAcctId(long acctId) throws Exception {
		throw new Exception("Not support getRegionIdByAcctId");
	}

	/**
	 * 由用户ID获取对应区号，如果是新系统用户ID则直接截取其中区号，否则到CAU里查询
	 * 
	 * @param userId
	 * @return String
	 * @throws Exception
	 */
	public String getRegionIdByUserId(long userId) throws Exception {
		String rtn = null;
		int len = String.valueOf(userId).length();
		// 14-digit user ids carry the region number as their second digit, e.g. 42000000000009
		// gives "NR_2". This is the layout built by SNUtilImpl.generatorUserId. Ids of any other
		// length go to CAU under "U".
		if (len == 14) {
			// 如果是新系统用户ID，只要取其中的第2位获取到号码归属区号即可
			String tmp = StringUtils.substring(String.valueOf(userId), 1, 2);
			rtn = this.getRegionIdByRegionNumber(new Long(tmp));
		} else {
			String regionId = (String) CauQuery.getInstance()
					.get("U" + userId);
			if (StringUtils.isBlank(regionId)) {
				throw new Exception("用户ID:" + userId + ",不是新系统ID,也不是老系统ID");
			}
			rtn = regionId;
		}
		return rtn;
	}

	/**
	 * 根据vpmn组ID反馈归属地区ID驱动方法.
	 *
	 * @param vpmnGroupId
	 *            vpmn组ID.
	 * @throws Exception
	 * @return String
	 */
	public String getRegionIdByVpmnGroupId(long vpmnGroupId) throws Exception {
		// The first three digits are taken as the region id, as laid out by
		// SNUtilImpl.generatorVpmnGroupId, e.g. 1000000005 gives "100".
		return StringUtils
				.substring(String.valueOf(vpmnGroupId), 0, 3);
	}

	/**
	 * 根据订单编号反馈省地区ID驱动方法.
	 *
	 * @param orderCode
	 *            订单编号.
	 * @return 省地区ID.
	 * @throws Exception
	 *             如果订单编号长度不为26
	 */
	public String getRegionIdByOrderCode(String orderCode) throws Exception {
		String rtn = null;
		// String.valueOf turns null into "null". That has length 4, so a null code is rejected
		// with BAS0000015 instead of failing on the length check.
		String orderCodeStr = String.valueOf(orderCode);
		if (orderCodeStr.length() != 26) {
			ExceptionUtil.throwBusinessException("BAS0000015", orderCodeStr);
		}
		// The first three characters are the region id, matching the layout built by
		// SNUtilImpl.generatorOrderCode.
		rtn = StringUtils.substring(orderCodeStr, 0, 3);
		return rtn;
	}

	/**
	 * 根据支付流水反馈省地区ID驱动方法.
	 *
	 * @param paymentId
	 *            支付流水.
	 * @throws Exception
	 *             不支持该方法.
	 * @return String
	 */
	public String getRegionIdByPaymentId(String paymentId) throws Exception {
		throw new Exception("Not support getRegionIdByPaymentId");
	}

	/**
	 * 根据订单流水反馈账单所在省地区ID驱动方法.
	 *
	 * @param orderId
	 *            订单流水.
	 * @throws Exception
	 *             异常.
	 * @return String
	 */
	public String getRegionIdByOrderId(long orderId) throws Exception {
		String orderIdStr = String.valueOf(orderId);
		if (orderIdStr.length() != 14) {
			ExceptionUtil.throwBusinessException("BAS0000217", "14");
		}
		// Dividing a 14-digit id by 10^11 keeps its first three digits, e.g. 10020240000001 /
		// 100000000000 = 100.
		long region = orderId / 100000000000L;
		return String.valueOf(region);
	}

	/**
	 * 判断一批流水号是否存在跨中心的驱动方法.
	 *
	 * @param billId
	 *            流水号数组
	 * @throws Exception
	 *             异常
	 * @return boolean
	 */
	public boolean isCrossByBillId(String[] billId) throws Exception {
		boolean rtn = false;
		if (billId != null) {
			// A single id counts as cross when its region differs, ignoring case, from this
			// center's region. Several ids count as cross only when they differ among themselves,
			// and this center's region is not consulted. An empty array gives false, and any id
			// that cannot be resolved throws.
			if (billId.length == 1) {// 如果数组中只有一个元素
				String regionId = this.getRegionIdByBillId(billId[0]);
				if (!CenterFactory.getCenterInfo().getRegion().equalsIgnoreCase(
						regionId)) {
					rtn = true;
				}

			} else {
				HashMap distinct = new HashMap();
				for (int i = 0; i < billId.length; i++) {
					String regionId = this.getRegionIdByBillId(billId[i]);
					distinct.put(regionId, regionId);
				}
				if (distinct.size() > 1) {
					rtn = true;
				}
			}
		}
		return rtn;
	}

	/**
	 * 判断一批地区ID是否存在跨中心的驱动方法.
	 *
	 * @param regionId
	 * @throws Exception
	 * @return boolean
	 */
	public boolean isCrossByRegionId(String[] regionId) throws Exception {
		boolean rtn = false;
		if (regionId != null) {
			if (regionId.length == 1) {// 如果数组中只有一个元素
				if (!CenterFactory.getCenterInfo().getRegion().equalsIgnoreCase(
						regionId[0])) {
					rtn = true;
				}
			} else {
				// Duplicates collapse as map keys. A HashMap accepts a null key, so null elements
				// count as one distinct value.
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
	 * 根据账单流水号判断本中心是否含有该流水的驱动方法.
	 *
	 * @param billId
	 *            账单流水.
	 * @throws Exception
	 *             异常
	 * @return boolean
	 */
	public boolean isSelfBillId(String billId) throws Exception {
		// Any exception, including one for blank input, gives false. A true result only means the
		// id resolved to some region; that region is not compared with this center.
		boolean rtn = false;
		try {
			this.getRegionIdByBillId(billId);
			rtn = true;
		} catch (Exception ex) {
			rtn = false;
		}
		return rtn;
	}

	/**
	 * 根据省地区标识返回中心名称的驱动方法.
	 *
	 * @param regionId
	 *            省地区标识
	 * @throws Exception
	 *             异常
	 * @return String
	 */
	public String getCenterByRegionId(String regionId) throws Exception {
		return (String) CacheFactory.get(BsCenterCacheImpl.class, "RC_"
				+ regionId);
	}

	/**
	 * 根据省地区标识返回流水前缀的驱动方法.
	 *
	 * @param regionId
	 *            省地区标识
	 * @throws Exception
	 *             异常
	 * @return Long
	 */
	public Long getRegionNumberByRegionId(String regionId) throws Exception {
		return (Long) CacheFactory.get(BsCenterCacheImpl.class, "RN_"
				+ regionId);
	}

	/**
	 * 根据流水前缀返回省地区标识的驱动方法.
	 *
	 * @param regionNumber
	 *            流水前缀
	 * @throws Exception
	 *             异常
	 * @return String
	 */
	public String getRegionIdByRegionNumber(Long regionNumber) throws Exception {
		// The key is built from the number's text, e.g. 3 gives "NR_3". A null regionNumber throws
		// NullPointerException here.
		return (String) CacheFactory.get(BsCenterCacheImpl.class, "NR_"
				+ regionNumber.toString());
	}

	/**
	 * 根据中心标识返回省地区标识列表的驱动方法.
	 *
	 * @param center
	 *            中心标识
	 * @throws Exception
	 *             异常
	 * @return String[]
	 */
	public String[] getRegionIdsByCenter(String center) throws Exception {
		List list = (List) CacheFactory.get(BsCenterCacheImpl.class, "CR_"
				+ center);
		return (String[]) list.toArray(new String[0]);
	}

	/**
	 * 获取中心标识定义的所有列表的驱动方法.
	 *
	 * @throws Exception
	 *             异常
	 * @return String[]
	 */
	public String[] getAllCenter() throws Exception {
		List list = (List) CacheFactory.get(BsCenterCacheImpl.class, "AC_");
		return (String[]) list.toArray(new String[0]);
	}

	/**
	 * 获取省地区标识定义的所有列表的驱动方法.
	 *
	 * @throws Exception
	 *             异常
	 * @return String[]
	 */
	public String[] getAllRegionIds() throws Exception {
		List list = (List) CacheFactory.get(BsCenterCacheImpl.class, "AR_");
		return (String[]) list.toArray(new String[0]);
	}

	/**
	 * 根据账单流水号反馈账单所在的地区ID驱动方法，需要时点
	 * 
	 * @param billId
	 *            账单流水
	 * @param date
	 *            时点
	 * @return 地区ID
	 * @throws Exception
	 *             不支持该方法
	 */

	public String getRegionIdByBillId(String billId, Date date)
			throws Exception {
		throw new Exception("Not support getRegionIdByBillId(String billId,Date date)");
	}

	/**
	 * 根据客户ID反馈客户在中心ID驱动方法,需要时点
	 * 
	 * @param custId
	 *            客户ID
	 * @param date
	 *            时点
	 * @return regionId
	 * @throws Exception
	 *             不支持该方法
	 */
	public String getRegionIdByCustId(long custId, Date date) throws Exception {
		throw new Exception("Not support getRegionIdByBillId(String billId,Date date)");
	}

	/**
	 * 根据账户ID反馈账户所在地区ID驱动方法,需要时点
	 * 
	 * @param acctId
	 *            账户ID
	 * @param date
	 *            时点
	 * @return regionId
	 * @throws Exception
	 *             不支持该方法
	 */
	public String getRegionIdByAcctId(long acctId, Date date) throws Exception {
		throw new Exception("Not support getRegionIdByAcctId(long acctId, Date date)");
	}

	/**
	 * 由用户ID和时点获取对应区号
	 * 
	 * @param userId
	 *            用户ID
	 * @param date
	 *            时点
	 * @return regionId
	 * @throws Exception
	 *             不支持该方法
	 */
	public String getRegionIdByUserId(long userId, Date date) throws Exception {
		throw new Exception("Not support getRegionIdByUserId(long userId, Date date)");
	}

	/**
	 * 保存中心两个账期的用户(包括停机、预约、欠费、预销户、正常、正常换卡)的驱动方法.
	 * 
	 * @param centerType
	 *            中心类型。
	 * @param currentCycle
	 *            当前账期用户
	 * @param nextCycle
	 *            下一账期用户
	 * @throws Exception
	 *             不支持该方法
	 */

	public void setTransferBean2Cau(String centerType,
			TransferBean currentCycle, TransferBean nextCycle)
			throws Exception {
		throw new Exception("Not support setTransferBean2Cau(String centerType, TransferBean currentCycle, TransferBean nextCycle)");
	}
}
