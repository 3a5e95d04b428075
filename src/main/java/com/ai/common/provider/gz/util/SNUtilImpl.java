/*
 * Builds identifiers for customers, users, accounts, group bills, VPMN groups, orders and
 * payments. Numeric ids add a fixed leading base, a region number from CenterUtil and a value from
 * the framework id generator, so each kind and region gets its own range. Order and payment codes
 * join a database timestamp, a letter and a zero-padded sequence. getCustTypeByCustomerId reads
 * back the type digit that generatorCustId writes.
 */
package com.ai.common.provider.gz.util;

import com.ai.appframe2.common.ServiceManager;
import com.ai.common.cau.query.CauQuery;
import com.ai.common.util.CenterUtil;
import com.ai.common.util.ExceptionUtil;
import com.ai.common.util.SNUtil;
import com.ai.common.util.TimeUtil;
import com.ai.common.util.interfaces.ISNUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

import org.apache.commons.lang.StringUtils;

public class SNUtilImpl implements ISNUtil {
	
	/**
	 * Computes base + custType×10^12 + regionNumber×10^10 + a per-region CUSTOMER_ sequence;
	 * custType 1, region number 5 and sequence 123 give 21050000000123. The fields stay apart only
	 * while custType is one digit, the region number is below 100 and the sequence is below 10^10.
	 */
	private long generatorCustId(int custType, String regionId) throws Exception {
		long id = 20000000000000L;
		id += (custType * 1000000000000L);
		id += (CenterUtil.getRegionNumberByRegionId(regionId) * 10000000000L);
		id += ServiceManager.getIdGenerator().getNewId(("customer_" + regionId).toUpperCase());
		return id;
	}
	
	public long generatorPersonCustId(String regionId) throws Exception {
		return generatorCustId(SNUtil.PERSON_CUST_TYPE, regionId);
	}

	public long generatorGroupCustId(String regionId) throws Exception {
		return generatorCustId(SNUtil.GROUP_CUST_TYPE, regionId);
	}

	public long generatorFamilyCustId(String regionId) throws Exception {
		return generatorCustId(SNUtil.FAMILY_CUST_TYPE, regionId);
	}

	public long generatorVpmnCustId(String regionId) throws Exception {
		return generatorCustId(SNUtil.VPMN_CUST_TYPE, regionId);
	}
	
	/**
	 * A 14-digit id carries the type in its second digit, so 21050000000123 yields 1, and other
	 * digits throw. Ids of any other length need a cached type string stored under "M" plus the
	 * id.
	 */
	public int getCustTypeByCustomerId(long custId) throws Exception {
		int type = -1;
	
		int len = String.valueOf(custId).length();
		if(len == 14){
			String tmp = StringUtils.substring(String.valueOf(custId), 1, 2);
			int num = Integer.parseInt(tmp);
			if(num == 1){
				type = 1;
			}else if(num == 2){
				type = 2;
			}else if(num == 3){
				type = 3;
			}else if(num == 4){
				type = 4;
			}else{
				throw new Exception("根据客户ID:" + custId + ",无法获得客户类型");
			}
		}else{//可能是老系统ID,需查询缓存
			String strType = (String)CauQuery.getInstance().get("M" + custId);
			
			if(StringUtils.isBlank(strType)){
				throw new Exception("客户ID:" + custId + ",是老系统ID,但是无法获得客户类型");
			}
			
			type = Integer.parseInt(strType);
		}
		
        return type;
	}
	
	/**
	 * Computes base 4×10^13 plus region number×10^11 plus the USER_ sequence; region number 5 and
	 * sequence 7 give 40500000000007.
	 */
	public long generatorUserId(String regionId) throws Exception {
		Long regionNumber = CenterUtil.getRegionNumberByRegionId(regionId);
		long id = 40000000000000L;
		id += regionNumber * 100000000000L;
		long seq = ServiceManager.getIdGenerator().getNewId(("user_"+ regionId).toUpperCase());
		id += seq;
		return id;
	}

	/**
	 * Uses the same layout as generatorUserId, with base 3×10^13 and a per-region ACCT_ sequence.
	 */
	public long generatorAcctId(String regionId) throws Exception{
		long id = 30000000000000L;
		id += CenterUtil.getRegionNumberByRegionId(regionId) * 100000000000L;
		id += ServiceManager.getIdGenerator().getNewId(("acct_"+ regionId).toUpperCase());
		return id;
	}
	/**
	 * Uses one GROUP_BILL sequence for all regions, adding region number×10^8 and 9×10^10; region
	 * number 5 and sequence 12 give 90500000012.
	 */
	public long generatorGroupBillId(String regionId) throws Exception {
		Long number =CenterUtil.getRegionNumberByRegionId(regionId);
		long id = number * 100000000L;
		long seq = ServiceManager.getIdGenerator().getNewId("GROUP_BILL");
		id += seq;
		id+=90000000000L;
		return id;
	}
	/**
	 * Seven zeros are appended to regionId before parsing, so "851" with sequence 3 gives
	 * 8510000003; a non-numeric regionId throws NumberFormatException.
	 */
	public long generatorVpmnGroupId(String regionId) throws Exception {
		long id = Long.parseLong(regionId + "0000000");
		long seq = ServiceManager.getIdGenerator().getNewId("VPMN_GROUP");
		id +=seq;
		return id;
	}
	
	/**
	 * Joins the trimmed region id, a 14-digit timestamp, the letter B and the sequence left-padded
	 * to 8 digits, so 42 becomes 00000042. Sequences longer than 8 digits go to ExceptionUtil
	 * instead of being cut.
	 */
	@Override
	public String generatorOrderCode(String regionId) throws Exception {
		DateFormat dateformat =  new SimpleDateFormat("yyyyMMddHHmmss"); 
		String dateStr = dateformat.format(TimeUtil.getPrimaryDataSourceSysDate());
      String seq=String.valueOf(ServiceManager.getIdGenerator().getNewId("ORDER_CODE"));
      int len=seq.length();
      StringBuilder sb=new StringBuilder(26);
		sb.append(regionId.trim());
		sb.append(dateStr);
		sb.append("B");
		if(len==8){
			sb.append(seq);
		}else if(len>8){
			ExceptionUtil.throwBusinessException("BAS0000017", "8");
		}else{
			for(int i=len;i<8;i++){
				sb.append("0");
			}
			sb.append(seq);
		}
		return sb.toString();
	}
	
	/**
	 * Works like generatorOrderCode but uses the letter A, has no region prefix, and appends the
	 * unpadded region number last, so the length grows with its digits.
	 */
	@Override
	public String generatorPaymentId(String regionId) throws Exception {
		Long regionNumber = CenterUtil.getRegionNumberByRegionId(regionId);
		DateFormat dateformat =  new SimpleDateFormat("yyyyMMddHHmmss"); 
		String dateStr = dateformat.format(TimeUtil.getPrimaryDataSourceSysDate());
        String seq=String.valueOf(ServiceManager.getIdGenerator().getNewId("AM_PAYMENT"));
        int len=seq.length();
        StringBuilder sb=new StringBuilder(25);
		sb.append(dateStr);
		sb.append("A");

		if(len==8){
			sb.append(seq);
		}else if(len>8){
			ExceptionUtil.throwBusinessException("BAS0000018", "8");
		}else{
			for(int i=len;i<8;i++){
				sb.append("0");
			}
			sb.append(seq);
		}
		sb.append(regionNumber.longValue());
		return sb.toString();
	}

	/**
	 * Each region-less overload throws; only the regionId variants produce ids.
	 */
	@Override
	public long generatorAcctId() throws Exception {
		throw new Exception("Not support generatorAcctId()");
	}
	//编码修改后，使用以上带有地州的编码方法，不带地州的方法没用，每次调用都抛出异常，以提示。
	@Override
	public long generatorPersonCustId() throws Exception {
		throw new Exception("Not support generatorPersonCustId()");
	}
	//编码修改后，使用以上带有地州的编码方法，不带地州的方法没用，每次调用都抛出异常，以提示。
	@Override
	public long generatorGroupCustId() throws Exception {
		throw new Exception("Not support generatorGroupCustId()");
	}
	//编码修改后，使用以上带有地州的编码方法，不带地州的方法没用，每次调用都抛出异常，以提示。
	@Override
	public long generatorFamilyCustId() throws Exception {
		throw new Exception("Not support generatorFamilyCustId()");
	}
	//编码修改后，使用以上带有地州的编码方法，不带地州的方法没用，每次调用都抛出异常，以提示。
	@Override
	public long generatorVpmnCustId() throws Exception {
		throw new Exception("Not support generatorVpmnCustId()");
	}
	
}
