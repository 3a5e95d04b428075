/*
 * Generates IDs and codes for customers, users, accounts, group bills, VPMN groups and orders by
 * adding fixed prefixes, region data or database time to a value from the framework's ID
 * generator. User and group-bill IDs take the region number from CenterUtil. Customer type is read
 * back from the second digit of a 14-digit ID, or from CAU for other lengths. Overloads that take
 * a region ID for customers, accounts and payments throw instead.
 */
package com.ai.common.provider.sh.util;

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

/**
 * 省中心流水应用服务
 * 
 */
public class SNUtilImpl implements ISNUtil {
	/**
	 * The type lands in the second digit: type 1 with sequence 5 gives 20000000000000 +
	 * 1000000000000 + 5 = 21000000000005.
	 */
	private long generatorCustId(int custType) throws Exception{
		//客户ID：2（1位）+客户类型（1位）+序列值
		long id = 20000000000000l + custType*1000000000000L + ServiceManager.getIdGenerator().getNewId("CUSTOMER".toUpperCase()).longValue();
		return id;
	}
	public long generatorPersonCustId(String regionId) throws Exception{
		throw new Exception("Not support generatorPersonCustId(String regionId)");
	}
	public long generatorGroupCustId(String regionId) throws Exception{
		throw new Exception("Not support generatorGroupCustId(String regionId)");
	}
	
	public long generatorFamilyCustId(String regionId) throws Exception{
		throw new Exception("Not support generatorFamilyCustId(String regionId)");
	}
	
	public long generatorVpmnCustId(String regionId) throws Exception{
		throw new Exception("Not support generatorVpmnCustId(String regionId)");
	}

	/**
	 * Reverses generatorCustId: for 14 digits the second digit must be 1 to 4, else it throws; any
	 * other length is looked up in CAU under "M" plus the ID.
	 */
	public int getCustTypeByCustomerId(long custId) throws Exception{
		int type = -1;
		int len=String.valueOf(custId).length();
		if(len==14){
			String tmp = StringUtils.substring(String.valueOf(custId), 1, 2);
			int num=Integer.parseInt(tmp);
			if(num==1){
				type = 1;
			}else if(num==2){
				type = 2;				
			}else if(num==3){		
				type = 3;			
			}else if(num==4){			
				type = 4;		
			}else{
				throw(new Exception ("根据客户ID:"+custId+",无法获得客户类型"));
			}
		}else{
			String strType=(String)CauQuery.getInstance().get("M"+custId);
			if(StringUtils.isBlank(strType)){
				throw(new Exception ("客户ID:"+custId+",是老系统ID,但是无法获得客户类型"));
			}
			// A non-numeric CAU value makes parseInt throw NumberFormatException.
			type=Integer.parseInt(strType);
		}

		return type;
	}

	public long generatorUserId(String regionId)   throws Exception{
		//用户ID的最后一位为部数，所以部数必须在0-9之间
		Long regionNumber=CenterUtil.getRegionNumberByRegionId(regionId);
		// The region number is appended as a single final digit, so a value outside 0-9 would
		// change the ID length.
		if(regionNumber<0||regionNumber>9){
			throw new Exception("region_number必须在0-9");
		}
		long seq = ServiceManager.getIdGenerator().getNewId(("USER_"+regionId).toUpperCase()).longValue();
		if(seq<0||seq>999999999999L){
			throw new Exception(("USER_"+regionId).toUpperCase()+"值必须在0-999999999999之间");	
		}
		// The sequence is left-padded to 12 digits: sequence 123 with region number 5 gives "4" +
		// "000000000" + "123" + "5" = 40000000001235, always 14 digits.
		int len=Long.toString(seq).length();

		StringBuilder sb =new StringBuilder(14);
		//用户ID的规则如下：
		//4 为用户ID的标示
		//12位 为用户ID的sequences，如果seq没有12位，中间以0补位
		//最后一位为部数
		//序列名为大写的USER_+REGION_ID
		sb.append("4");
		for(int i=len;i<12;i++){
			sb.append("0");
		}
		sb.append(seq);
		sb.append(regionNumber);

		return Long.parseLong(sb.toString());
	}
	public long generatorAcctId(String regionId)   throws Exception{
		throw new Exception("Not support generatorFamilyCustId(String regionId)");
	}

	public long generatorGroupBillId(String regionId)   throws Exception{
		long id = 0L;
		//GROUP_BILL：90000000000 + 部数*1000000000 + 序列值
		Long regionNumber=CenterUtil.getRegionNumberByRegionId(regionId);
		// Region number 3 and sequence 42 give 3000000000 + 42 + 90000000000 = 93000000042.
		id=regionNumber*1000000000L;
		long seq = ServiceManager.getIdGenerator().getNewId("GROUP_BILL").longValue();
		id+=seq;
		id+=90000000000L;
		return id;
	}
	public long generatorVpmnGroupId(String regionId) throws Exception {
		//vpmngroupid生成规则：省ID后接7个0，再加上序列值
		long id = Long.parseLong(regionId+"0000000");
		long seq = ServiceManager.getIdGenerator().getNewId("VPMN_GROUP").longValue();
		id+=seq;
		return id;
	}
	
	public String generatorOrderCode(String regionId) throws Exception {
		//ORDER CODE规则：
		//省ID （3位）+yyyyMMddHHmmss（14位）+B（1位）+SEQ（8位，不足补0）
		DateFormat dateformat=new SimpleDateFormat("yyyyMMddHHmmss");
		String dateStr=dateformat.format(TimeUtil.getPrimaryDataSourceSysDate());
		
        // The sequence is padded to 8 digits, e.g. "123" becomes "00000123"; a longer one raises
        // BAS0000017. With a 3-character region ID the code is 26 characters, the length
        // getRegionIdByOrderCode requires.
        String seq = String.valueOf(ServiceManager.getIdGenerator().getNewId("ORDER_CODE").longValue());
        int len=seq.length();
        StringBuilder sb = new StringBuilder(26);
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
	
	public String generatorPaymentId(String regionId) throws Exception {
		throw(new Exception ("Not support generatorPaymentId"));
	}

	@Override
	public long generatorAcctId() throws Exception {
		//帐户ID：30000000000加上不超过10位的序列值
        long id=30000000000L;
        long seq = ServiceManager.getIdGenerator().getNewId("ACCT".toUpperCase()).longValue();
        // The limit keeps the result at 11 digits: sequence 7 gives 30000000007.
        if(seq>9999999999L){
        	throw new Exception("帐户ID的获得的sequence不能大于11位");
        }
        id+=seq;

		return id;
	}

	/**
	 * Each no-argument customer generator passes its SNUtil type constant, which becomes the ID's
	 * second digit.
	 */
	@Override
	public long generatorPersonCustId() throws Exception {
		return generatorCustId(SNUtil.PERSON_CUST_TYPE);
	}

	@Override
	public long generatorGroupCustId() throws Exception {
		return generatorCustId(SNUtil.GROUP_CUST_TYPE);
	}

	@Override
	public long generatorFamilyCustId() throws Exception {
		return generatorCustId(SNUtil.FAMILY_CUST_TYPE);
	}

	@Override
	public long generatorVpmnCustId() throws Exception {
		return generatorCustId(SNUtil.VPMN_CUST_TYPE);
	}
}
