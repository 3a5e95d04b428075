/*
 * Resolves a region id, and through it a data center, from phone numbers and from customer,
 * account, user, group, order and payment ids, and answers district-cache queries for region
 * numbers, centers and region lists. The phone, customer, account and user resolvers first ask
 * getTransferBean4Cau for a time-bounded transfer record in the CAU cache under a type-prefixed
 * key ("TB^", "TC^", "TA^", "TU^"). Only when no record covers the date do they parse the id or
 * read the "J", "C", "A" or "U" CAU entries. setTransferBean2Cau writes the records that
 * getTransferBean4Cau parses, as "regionId,startMillis,endMillis;" entries, so both must keep the
 * same keys and format. Region numbers become region ids through the "MNR^" entries of
 * DistrictCacheImpl.
 */
package com.ai.common.provider.telenor.util;

import com.ai.appframe2.complex.cache.CacheFactory;
import com.ai.appframe2.complex.center.CenterFactory;
import com.ai.common.cache.DistrictCacheImpl;
import com.ai.common.cau.query.CauQuery;
import com.ai.common.util.DistrictUtil;
import com.ai.common.util.ExceptionUtil;
import com.ai.common.util.TransferBean;
import com.ai.common.util.interfaces.ICenterUtil;
import com.valvalio.common.cache.ResNumHlrCacheImpl;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 功能简述:根据号码、客户、帐户、用户等标识获取区域及数据中心信息。
 * isSelfBillId只是判断调用getRegionIdByBillId(billId)是否抛异常。
 *
 */
public class CenterUtilImpl implements ICenterUtil {
	/**
	 * Shared static logger; in this class it is used only to record each transfer written by
	 * setTransferBean2Cau.
	 */
	private static transient Log log = LogFactory.getLog(CenterUtilImpl.class);
	
	public CenterUtilImpl() {
	}
	
	/**
	 * 功能简述:根据流水号码得到区域标识
	 * 
	 * @param billId
	 * @return
	 * @throws Exception
	 */
	public String getRegionIdByBillId(String billId) throws Exception {
		// A null date makes getTransferBean4Cau match transfer periods against the current time.
		return getRegionIdByBillId(billId, null);
	}	
	
	/**
	 * Tries the branches in a fixed order (fixed line, mobile broadband, special ranges, ordinary
	 * mobile), so a number that fits an earlier pattern never reaches the later lookups.
	 */
	public String getRegionIdByBillId(String billId, Date dateFlag) throws Exception {
		String rtn = null;
		
		if(StringUtils.isBlank(billId)) {
			ExceptionUtil.throwBusinessException("BAS0000002");
		}
		
		// The branch tests below read the first four characters directly, so without this check a
		// value such as "123" would fail at billIdCharArray[3] with an index error.
		if(billId.length() < 4) {
			throw new Exception("BillId length cannot be less than 4");
		}
		
		// A CAU transfer record whose period covers dateFlag takes precedence over every pattern
		// rule below.
		TransferBean transferBean = getTransferBean4Cau("BillId", billId, dateFlag);
		if(transferBean != null) return transferBean.getRegionId();
		
		char[] billIdCharArray = billId.toCharArray();
		int length = billIdCharArray.length;
		char first = billIdCharArray[0];
		char second = billIdCharArray[1];
		char third = billIdCharArray[2];
		char fourth = billIdCharArray[3];
		
		//对第一个数字的处理
		boolean isFirstDigit = Character.isDigit(first);
		// -1 marks a non-digit first character; it is read only when isFirstDigit is true.
		int firstIntValue = -1;
		if(isFirstDigit)
			firstIntValue = Integer.parseInt(String.valueOf(first));
		
		//1.固话指标的处理
		if(isFirstDigit && firstIntValue == 9 && Character.isDigit(second) && length == 11) {
	            if (billId.length() != 11) {

	                ExceptionUtil.throwBusinessException("BAS0000003", billId);
	            }
			
			// Characters 1 and 2 are the region number, and going through Long drops a leading
			// zero, e.g. 90512345678 gives "05", then 5, then key "MNR^5".
			String regionNumber = billId.substring(1, 3);
			String regionId = getRegionIdByRegionNumber(new Long(regionNumber));
			if(StringUtils.isBlank(regionId)) {
				ExceptionUtil.throwBusinessException("BAS0000004", billId);
			}
			rtn = regionId;
		} 
		
		//2.宽带指标的处理
		// 12位的服务号码，以D开头，则系统判断为移动宽带服务
		else if(Character.isLetter(first) && first == 'D' && length == 12) {
			if(billId.length() != 12) {
				throw new Exception("服务号码:"+billId+",系统判断是移动宽带号码,但不是12位");
			}
			// The leading 'D' is dropped and the remaining 11 digits go through the HLR prefix
			// cache, the 8-digit prefix first, e.g. D13812345678 tries "13812345", then "1381234".
			String tmp = billId.substring(1);
			String regionId = null;
			String prefix8 = tmp.substring(0,8);
			String prefix7 = tmp.substring(0,7);
			if(CacheFactory.containsKey(ResNumHlrCacheImpl.class, prefix8)){
				regionId = (String)CacheFactory.get(ResNumHlrCacheImpl.class, prefix8);
			}
			
			if (StringUtils.isBlank(regionId) && CacheFactory.containsKey(ResNumHlrCacheImpl.class, prefix7)){
				regionId = (String)CacheFactory.get(ResNumHlrCacheImpl.class, prefix7);
			}
			if (StringUtils.isBlank(regionId)) ExceptionUtil.throwBusinessException("BAS0000004", billId);
			rtn = regionId;
		}
		
		//3.特殊号段资源的处理,从携转信息中取区域
		else if(isFirstDigit && ((first == '8' && second == '9' && length == 11)
				||(first == '1' && second =='0' && third == '6'
						&& fourth == '5' && length ==14)
				||(first == '1' && second =='2' && third == '5'
						&& fourth == '8' && length ==14)
				|| (first == '4' && second == '0' && third == '0' && length == 10))) { //十位400指标
			// These ranges never use the prefix cache; the region comes only from CAU under "J"
			// plus the whole number, e.g. "J4001234567".
			String regionId = (String)CauQuery.getInstance().get("J"+ billId);
			if (StringUtils.isBlank(regionId)) ExceptionUtil.throwBusinessException("BAS0000004",billId);
			rtn = regionId;
		} 			
		
		//4.普通移动指标的处理(号段查询,查不到再取携转信息)
		else {
			String regionId = null;
			// Only 11-digit numbers, or 12-digit numbers starting with 0411, are looked up by
			// prefix; any other length goes straight to the CAU fallback.
			if ((length == 11) || (length == 12 && billId.startsWith("0411"))){
				String prefix8 = billId.substring(0,8);
				String prefix7 = billId.substring(0,7);
				if(CacheFactory.containsKey(ResNumHlrCacheImpl.class, prefix8)){
				    regionId = (String)CacheFactory.get(ResNumHlrCacheImpl.class,prefix8);
				}
				
				if (StringUtils.isBlank(regionId) && CacheFactory.containsKey(ResNumHlrCacheImpl.class, prefix7)){
				    regionId = (String)CacheFactory.get(ResNumHlrCacheImpl.class,prefix7);
				}
				
				// The 9-digit prefix is tried last, so for 13812345678 the order is 13812345,
				// 1381234, then 138123456.
				if (StringUtils.isBlank(regionId)) {
					String prefix9 = billId.substring(0,9);
					//号码前9位在ResNumHlr缓存中有记录
					if (CacheFactory.containsKey(ResNumHlrCacheImpl.class, prefix9))
						regionId = (String)CacheFactory.get(ResNumHlrCacheImpl.class,prefix9);	
				}
			}
			//携转处理
			if (StringUtils.isBlank(regionId)) {
					
				// Any number in this branch that misses the prefix cache falls back to the same
				// "J" CAU entry that the special ranges use.
				regionId = (String)CauQuery.getInstance().get("J"+billId);
				
				if (StringUtils.isBlank(regionId)){
					ExceptionUtil.throwBusinessException("BAS0000004",billId);
				}
				
			}
			rtn = regionId;	
		}
		return rtn;
	}
	
	/**
	 * 功能简述:根据客户ID取区域ID
	 * 
	 * @param custId
	 * @return
	 * @throws Exception
	 */
	public String getRegionIdByCustId(long custId) throws Exception {
		return getRegionIdByCustId(custId, null);
	}
	
	/**
	 * A 14-digit id carries its region number in characters 2 and 3. For example 12345678901234
	 * gives "34", resolved through "MNR^34". Any other length must have a "C" entry in CAU.
	 */
	public String getRegionIdByCustId(long custId, Date dateFlag) throws Exception {
		// Unlike the account and user resolvers, a 14-digit customer id takes its region number
		// from characters 2 and 3.
		TransferBean transferBean = getTransferBean4Cau("CustId", String.valueOf(custId), dateFlag);
		if(transferBean != null) return transferBean.getRegionId();
		
		String rtn = null;
		
		//1.取自己的逻辑
		int len = String.valueOf(custId).length();
		if(len == 14) {
			String regionNumber = StringUtils.substring(String.valueOf(custId), 2, 4);
			rtn = getRegionIdByRegionNumber(new Long(regionNumber));
		} else {
			//2.取携转信息表的逻辑
			String regionId = (String)CauQuery.getInstance().get("C"+ custId);
			if (StringUtils.isBlank(regionId)){				
				throw new Exception("客户ID:"+custId+",不是新系统ID,也不是老系统ID");
			}			
			rtn = regionId;	
		}
		
		return rtn;
		
	}
	
	/**
	 * 功能简述:根据帐户ID取区域ID
	 * 
	 * @param acctId
	 * @return
	 * @throws Exception
	 */
	public String getRegionIdByAcctId(long acctId) throws Exception {
		return getRegionIdByAcctId(acctId, null);
	}
	
	/**
	 * Same scheme as the customer resolver, but a 14-digit account id takes its region number from
	 * characters 1 and 2, e.g. 12345678901234 gives "23" and key "MNR^23"; other lengths need an
	 * "A" CAU entry.
	 */
	public String getRegionIdByAcctId(long acctId, Date dateFlag) throws Exception {
		TransferBean transferBean = getTransferBean4Cau("AcctId", String.valueOf(acctId), dateFlag);
		if(transferBean != null) return transferBean.getRegionId();
		String rtn = null;
		
		//1.取自己的逻辑
		int len = String.valueOf(acctId).length();
		if(len == 14) {
			String regionNumber = StringUtils.substring(String.valueOf(acctId), 1, 3);
			rtn = getRegionIdByRegionNumber(new Long(regionNumber));
		} else {
			//2.取携转信息表的逻辑
			String regionId = (String)CauQuery.getInstance().get("A"+ acctId);
			if (StringUtils.isBlank(regionId)){
				throw new Exception("帐户ID:"+acctId+",不是新系统ID,也不是老系统ID");
			}
			rtn = regionId;	
		}
		
		return rtn;
	}
	
	/**
	 * 功能简述:根据用户ID得到区域ID
	 * 
	 * @param userId
	 * @return
	 * @throws Exception
	 */
	public String getRegionIdByUserId(long userId) throws Exception {
		return getRegionIdByUserId(userId, null);
	}
	
	/**
	 * Same as the account resolver: a 14-digit user id uses characters 1 and 2 as its region
	 * number, and any other length needs a "U" CAU entry.
	 */
	public String getRegionIdByUserId(long userId, Date dateFlag) throws Exception {
		TransferBean transferBean = getTransferBean4Cau("UserId", String.valueOf(userId), dateFlag);
		if(transferBean != null) return transferBean.getRegionId();
		String rtn = null;
		
		//1.取自己的逻辑
			int len = String.valueOf(userId).length();
			if(len == 14) {
				String regionNumber = StringUtils.substring(String.valueOf(userId), 1, 3);
				rtn = getRegionIdByRegionNumber(new Long(regionNumber));
			} else {
				//2.取携转信息表的逻辑
				String regionId = (String)CauQuery.getInstance().get("U"+ userId);
				if (StringUtils.isBlank(regionId)){				
					throw new Exception("用户ID:"+userId+",不是新系统ID,也不是老系统ID");
				}			
				rtn = regionId;	
			}
		return rtn;
	}
	/**
	 * 功能简述:根据群组ID得到区域ID
	 * 
	 * @param vpmnGroupId
	 * @return
	 * @throws Exception
	 */
    public String getRegionIdByVpmnGroupId(long vpmnGroupId) throws Exception {
		// Takes the first three digits with no cache or CAU lookup, e.g. 571000123 gives "571";
		// StringUtils.substring clamps, so a two-digit id returns both digits.
		return StringUtils.substring(String.valueOf(vpmnGroupId), 0, 3);
    }
	
	/**
	 * 功能简述:根据订单号码得到区域ID
	 * 
	 * @param orderCode
	 * @return
	 * @throws Exception
	 */
	
	public String getRegionIdByOrderCode(String orderCode) throws Exception {
		String rtn = null;
		// String.valueOf(null) gives "null", four characters long, so a null code fails the length
		// check instead of throwing NullPointerException.
		String orderCodeStr = String.valueOf(orderCode);
		if(orderCodeStr.length() != 26) {
			ExceptionUtil.throwBusinessException("BAS0000015",orderCodeStr);
		}
		// Only a 26-character code reaches here; its first three characters are returned as the
		// region id, e.g. "571..." gives "571".
		rtn = StringUtils.substring(orderCodeStr, 0,3);
		return rtn;
	}
	
	/**
	 * 功能简述:根据缴费流水号码得到区域ID
	 * 
	 * @param paymentId
	 * @return
	 * @throws Exception
	 */
	
	public String getRegionIdByPaymentId(String paymentId) throws Exception {
		String rtn = null;
		String paymentIdStr = String.valueOf(paymentId);
		if(paymentIdStr.length() != 25) {
			ExceptionUtil.throwBusinessException("BAS0000016",paymentIdStr);
		}
		// The last two of the 25 characters are the region number, e.g. an id ending in "07"
		// parses to 7 and looks up "MNR^7"; non-digits there throw NumberFormatException.
		long regionNumber = Long.parseLong(StringUtils.substring(paymentIdStr, 23,25));
		rtn = getRegionIdByRegionNumber(new Long(regionNumber));
		return rtn;
	}
	
	public String getRegionIdByOrderId(long orderId) throws Exception {
		String orderIdStr = String.valueOf(orderId);
		if(orderIdStr.length() != 14) {
			ExceptionUtil.throwBusinessException("BAS0000217","14");
		}
		
		// Characters 1 to 3 of the 14-digit id are returned as the region id, e.g. 15710000000001
		// gives "571".
		String regionId = orderIdStr.substring(1,4);
		return regionId;
	}
	/**
	 * 功能简述:判断号码列表是否携号
	 * 
	 * @param billId
	 * @return
	 * @throws Exception
	 */
	public boolean isCrossByBillId(String[] billId) throws Exception {
		boolean rtn = false;
		if(billId != null) {
			// One number is cross-region when its region differs, ignoring case, from the current
			// center's region; several numbers are cross-region when they resolve to more than one
			// distinct region, whatever the current region is. A null or empty array gives false.
			if(billId.length == 1) {
				String regionId = getRegionIdByBillId(billId[0]);
				if(!CenterFactory.getCenterInfo().getRegion().equalsIgnoreCase(regionId)) {
					rtn = true;
				}
			} else {
				HashMap distinct = new HashMap();
				for(int i = 0; i < billId.length; i++) {
					// An exception from resolving any single number propagates and aborts the
					// whole check.
					String regionId = getRegionIdByBillId(billId[i]);
					distinct.put(regionId, regionId);
				}
				if(distinct.size() > 1) {
					rtn = true;
				}
			}
		}
		return rtn;
	}
	/**
	 * 功能简述:判断regionId列表是否携号
	 * 
	 * @param regionId
	 * @return
	 * @throws Exception
	 */
	public boolean isCrossByRegionId(String[] regionId) throws Exception {
		boolean rtn = false;
		if(regionId != null) {
			if(regionId.length == 1) {
				// Same rule as isCrossByBillId, applied to region ids directly; duplicates
				// collapse in the map, so {"A","A"} gives false.
				if(!CenterFactory.getCenterInfo().getRegion().equalsIgnoreCase(regionId[0])) {
					rtn = true;
				}
			} else {
				HashMap distinct = new HashMap();
				for(int i = 0; i < regionId.length; i++) {
					distinct.put(regionId[i], regionId[i]);
				}
				if(distinct.size() > 1) {
					rtn = true;
				}
			}
		}
		return rtn;
	}
	
	/**
	 * 功能简述:判断号码能否取到区域
	 * 
	 * @param billId
	 * @return
	 * @throws Exception
	 */
	public boolean isSelfBillId(String billId) throws Exception {
		boolean rtn = false;
		try {
			// The region found is discarded and need not match the current center; any exception,
			// including the blank and length checks, gives false.
			getRegionIdByBillId(billId);
			rtn = true;
		} catch(Exception ex) {
			rtn = false;
		}
		return rtn;
	}
	
	/**
	 * 功能简述:取指定区域的数据中心标识
	 * 
	 * @param regionId
	 * @return
	 * @throws Exception
	 */
	public String getCenterByRegionId(String regionId) throws Exception {
		return DistrictUtil.getCenterByRegionId(regionId);
	}
	
	/**
	 * 功能简述:根据区域ID得到指定的区号
	 * 
	 * @param regionId
	 * @return
	 * @throws Exception
	 */
	public Long getRegionNumberByRegionId(String regionId) throws Exception {
		// Reads the "MRN^" entry, the reverse direction of the "MNR^" mapping used by
		// getRegionIdByRegionNumber.
		return (Long)CacheFactory.get(DistrictCacheImpl.class, "MRN^" + regionId);
	}
	
	/**
	 * 功能简述:根据区号获取对应的区域
	 * 
	 * @param regionNumber
	 * @return
	 * @throws Exception
	 */
	public String getRegionIdByRegionNumber(Long regionNumber) throws Exception {
		// Long.toString writes no leading zeros, so region number 5 is looked up as "MNR^5"; a
		// null regionNumber throws NullPointerException.
		return (String)CacheFactory.get(DistrictCacheImpl.class, "MNR^" + regionNumber.toString());
	}
	
	/**
	 * 功能简述:根据数据中心编码获取对应的区域列表
	 * 
	 * @param center
	 * @return
	 * @throws Exception
	 */
	public String[] getRegionIdsByCenter(String center) throws Exception {
		List list = (List)CacheFactory.get(DistrictCacheImpl.class, "MCR^" + center);
		// The cached list is copied into a new String array, so every element must be a String or
		// toArray throws ArrayStoreException.
		return (String [])list.toArray(new String[0]);
	}
	
	/**
	 * 功能简述:取所有的数据中心
	 * 
	 * @return
	 * @throws Exception
	 */
	public String[] getAllCenter() throws Exception {
		List list = (List)CacheFactory.get(DistrictCacheImpl.class, "MAC^");
		return (String [])list.toArray(new String[0]);
	}
	
	/**
	 * 功能简述:取所有的区域
	 * 
	 * @return
	 * @throws Exception
	 */
	public String[] getAllRegionIds() throws Exception {
		List list = (List)CacheFactory.get(DistrictCacheImpl.class, "MAR^");
		return (String [])list.toArray(new String[0]);
	}
	
    /**
     * 从CAU缓存查询携号转地市信息
     * 
     * @param centerType   类型：（BillId/CustId/AcctId/UserId）
     * @param centerValue  值
     * @param date         时间
     * @return
     */
    private TransferBean getTransferBean4Cau(String centerType, String centerValue, Date date) throws Exception {
    	// Builds the key from the type and the value, e.g. ("BillId", "13812345678") gives
    	// "TB^13812345678". Returns the first stored entry whose period contains the date, or null
    	// when the key has no value or no period matches.
    	TransferBean rtn = null;
    	
    	String key = null;
    	if(StringUtils.isBlank(centerType)) {
    		throw new Exception("centerType不能为空");
    	}
    	if(StringUtils.isBlank(centerValue)) {
    		throw new Exception("centerValue不能为空");
    	}
    	if(date == null) {
    		// A null date is replaced by the current time.
    		date = new Date();
    	}
    	
    	if(centerType.equals("BillId")) {
    		key = "TB" + "^" + centerValue;
    	} else if(centerType.equals("CustId")) {
    		key = "TC" + "^" + centerValue;
    	} else if(centerType.equals("AcctId")) {
    		key = "TA" + "^" + centerValue;
    	} else if(centerType.equals("UserId")) {
    		key = "TU" + "^" + centerValue;
    	} else {
    		throw new Exception("无法识别的携号转地市类型:" + centerType);
    	}
    	
		String val = (String)CauQuery.getInstance().get(key);
		if(!StringUtils.isBlank(val)) {
			// StringUtils.split skips empty tokens, so the trailing ';' that setTransferBean2Cau
			// writes does not produce an empty entry.
			String[] entries = StringUtils.split(val, ";");
			if(entries != null && entries.length != 0) {
				TransferBean[] beans = new TransferBean[entries.length];
				for(int i = 0; i < entries.length; i++) {
					String[] fields = StringUtils.split(entries[i], ",");
					// Every entry is parsed before any is matched, so one malformed entry makes
					// the lookup throw even when an earlier entry would have matched.
					if(fields.length != 3) {
						throw new Exception("数据必须符合 regionId,开始时间,结束时间格式,数据为:" + entries[i]);
					}
					String regionId = fields[0];
					Date start = new Date(Long.parseLong(fields[1]));
					Date end = new Date(Long.parseLong(fields[2]));
					beans[i] = new TransferBean (centerType, centerValue, regionId, start, end);
				}
				for(int i = 0; i < beans.length; i++) {
					Date start = beans[i].getStartDate();
					Date end = beans[i].getEndDate();
					// Both ends are inclusive: with start 1000 and end 2000, dates 1000 and 2000
					// both match; entries are tried in stored order, so the current cycle is tried
					// before the next one.
					if(date.getTime() <= end.getTime() && date.getTime() >= start.getTime()) {
						rtn = beans[i];
						break;
					}
				}
			}
		}
    	return rtn;
    }
    
	/**
	 * 设置携号转地市
	 * 设置当前周期时，startDate要小于endDate，startDate要小于当前时刻，endDate要大于当前时刻
	 * 如果同时传入下个周期的数据，那么currentCycle和nextCycle的centerValue必须相同
	 *  
	 * @param centerType       类型：（BillId/CustId/AcctId/UserId）
	 * @param currentCycle     当前周期（包含centerType/centerValue/regionId的startDate/endDate）,禁止为null
	 * @param nextCycle        下个周期（包含centerType/centerValue/regionId的startDate/endDate）,可能为null
	 */
	public void setTransferBean2Cau(String centerType,
			TransferBean currentCycle,
			TransferBean nextCycle) throws Exception {

		// The current cycle must strictly contain the present moment (start < now < end); a
		// non-null nextCycle must start and end after now and share the current cycle's
		// centerValue.
		if(currentCycle == null) {
			throw new Exception("当前周期的数据不能为空");
		}
		
		StringBuilder sb = new StringBuilder(20);
		
		if(StringUtils.isBlank(currentCycle.getCenterValue())) {
			throw new Exception("当前周期的id不能为空");
		}
		if(StringUtils.isBlank(currentCycle.getRegionId())) {
			throw new Exception("当前周期的regionId不能为空");
		}
		
		Date currentCycleStartDate = currentCycle.getStartDate();
		Date currentCycleEndDate = currentCycle.getEndDate();
		if(currentCycleStartDate == null) {
			throw new Exception("当前周期的开始时间不能为空");
		}
		
		if(currentCycleEndDate == null) {
			throw new Exception("当前周期的结束时间不能为空");
		}
		
		if(currentCycleEndDate.getTime() <= currentCycleStartDate.getTime()) {
			throw new Exception("当前周期结束时间[" + currentCycleEndDate + "]不能小于等于当前周期开始时间[" + currentCycleStartDate + "]");
		}
		
		if(currentCycleStartDate.getTime() >= System.currentTimeMillis()) {
			throw new Exception("当前周期开始时间[" + currentCycleStartDate + "]不能大于等于当前时间[" + new Date(System.currentTimeMillis()) + "]");
		}
		
		if(currentCycleEndDate.getTime() <= System.currentTimeMillis()) {
			throw new Exception("当前周期结束时间[" + currentCycleEndDate + "]不能小于等于当前时间[" + new Date(System.currentTimeMillis()) + "]");
		}
		
		// This entry format must stay in step with the parsing in getTransferBean4Cau.
		sb.append(currentCycle.getRegionId() + "," +
				currentCycleStartDate.getTime() + "," +
				currentCycleEndDate.getTime() + ";");
		
		if(nextCycle != null) {
			if(StringUtils.isBlank(nextCycle.getCenterValue())) {
				throw new Exception("下个周期的id不能为空");
			}
			if(StringUtils.isBlank(nextCycle.getRegionId())) {
				throw new Exception("下个周期的regionId不能为空");
			}
			
			//当前周期的centerValue必须等于下个周期的centerValue
			if(!currentCycle.getCenterValue().equals(nextCycle.getCenterValue())) {
				throw new Exception("当前周期的centerValue[" + currentCycle.getCenterValue() + "]必须和下个周期的centerValue[" 
						+ nextCycle.getCenterValue() + "]相同");
			}
			
			Date nextCycleStartDate = nextCycle.getStartDate();
			Date nextCycleEndDate = nextCycle.getEndDate();
			if(nextCycleStartDate == null) {
				throw new Exception("下个周期的开始时间不能为空");
			}
			
			if(nextCycleEndDate == null) {
				throw new Exception("下个周期的开始时间不能为空");
			}
			
			if(nextCycleEndDate.getTime() <= nextCycleStartDate.getTime()) {
				throw new Exception("下个周期结束时间[" + nextCycleEndDate + "]不能小于等于下个周期开始时间[" + nextCycleStartDate + "]");
			}
			
			if(nextCycleStartDate.getTime() <= System.currentTimeMillis()) {
				throw new Exception("下个周期开始时间[" + nextCycleStartDate + "]不能大于等于当前时间[" + new Date(System.currentTimeMillis()) + "]");
			}
			
			if(nextCycleEndDate.getTime() <= System.currentTimeMillis()) {
				throw new Exception("下个周期结束时间[" + nextCycleEndDate + "]不能小于等于当前时间[" + new Date(System.currentTimeMillis()) + "]");
			}
			// The next cycle is appended after the current one, which keeps the current period
			// first when lookups scan in order.
			sb.append(nextCycle.getRegionId() + "," +
					nextCycleStartDate.getTime() + "," +
					nextCycleEndDate.getTime() + ";");
		}
		
		String key = null;
		String val = sb.toString();
		
    	// The type is matched ignoring case, and the key is built from currentCycle's centerValue;
    	// a null centerType throws NullPointerException.
    	if(centerType.equalsIgnoreCase("BillId")) {
    		key = "TB" + "^" + currentCycle.getCenterValue();
    	} else if(centerType.equalsIgnoreCase("CustId")) {
    		key = "TC" + "^" + currentCycle.getCenterValue();
    	} else if(centerType.equalsIgnoreCase("AcctId")) {
    		key = "TA" + "^" + currentCycle.getCenterValue();
    	} else if(centerType.equalsIgnoreCase("UserId")) {
    		key = "TU" + "^" + currentCycle.getCenterValue();
    	} else {
    		throw new Exception("无法识别的携号转地市类型:" + centerType);
    	}
		
    	// The value written holds exactly the cycles passed in, so a call without nextCycle stores
    	// only the current cycle.
    	CauQuery.getInstance().setKeyAndValue2AllServerWithException(key, val);
    	
    	log.error("设置携号转地市数据key=" + key + ",value=" + val);
	}
}
