package com.ai.common.provider.bj.util;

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
 * 生成ID驱动程序
 */
public class SNUtilImpl implements ISNUtil {

	/**
	 * 大客户客户ID驱动程序.
	 * @param custType int
	 * @return long
	 * @throws Exception
	 */
	private long generatorCustId(int custType) throws Exception {
		// The layout is 2, then custType, then a 12-digit sequence, e.g. type 1 and seq 57 give
		// 21000000000057. getCustTypeByCustomerId reads the type from the second digit, so the
		// sequence must stay below 10^12.
		long id = 20000000000000L;
		id += (custType * 1000000000000L);
		id += ServiceManager.getIdGenerator().getNewId("CUSTOMER".toUpperCase()).
		longValue();
		return id;
	}

	/**
	 * 生成个人客户ID驱动.
	 * 
	 * @param regionId
	 *            String
	 * @throws Exception
	 * @return long
	 */
	public long generatorPersonCustId(String regionId) throws Exception {
		throw new Exception("Not support generatorPersonCustId(String regionId)");
	}

	/**
	 * 生成集团客户ID驱动.
	 * 
	 * @param regionId
	 *            String
	 * @throws Exception
	 * @return long
	 */
	public long generatorGroupCustId(String regionId) throws Exception {
		throw new Exception("Not support generatorGroupCustId(String regionId)");
	}

	/**
	 * 生成家庭客户ID驱动.
	 * 
	 * @param regionId
	 *            String
	 * @throws Exception
	 * @return long
	 */
	public long generatorFamilyCustId(String regionId) throws Exception {
		throw new Exception("Not support generatorFamilyCustId(String regionId)");
	}

	/**
	 * 生成行业客户ID驱动.
	 * 
	 * @param regionId
	 *            String
	 * @throws Exception
	 * @return long
	 */
	public long generatorVpmnCustId(String regionId) throws Exception {
		throw new Exception("Not support generatorVpmnCustId(String regionId)");
	}

	/**
	 * 根据客户ID获取客户类型驱动.
	 * @param custId long,客户ID.
	 * @throws Exception
	 * @return int,客户类型,1:个人客户;2:家庭客户;3:集团公司客户;4:行业客户;
	 */
	public int getCustTypeByCustomerId(long custId) throws Exception {
		int type = -1;
		int len = String.valueOf(custId).length();
		// Only second digits 1 to 4 are accepted for 14-digit ids. For other lengths, a
		// non-numeric CAU value makes parseInt throw NumberFormatException.
		if (len == 14) {
			// 如果是新系统客户ID，只要取其中的第2位获取到客户类型即可
			String tmp = StringUtils.substring(String.valueOf(custId), 1, 2);
			int num = Integer.parseInt(tmp);
			if(num==1){
				type = 1;
			}else if(num==2){
				type = 2;
			}else if(num==3){
				type = 3;
			}else if(num==4){
				type = 4;
			}else{
				throw new Exception("根据客户ID:" + custId + ",无法获得客户类型");
			}
		} else {
			String strType = (String) CauQuery.getInstance()
					.get("M" + custId);
			if (StringUtils.isBlank(strType)) {
				throw new Exception("客户ID:" + custId + ",是老系统ID,但是无法获得客户类型");
			}
			type = Integer.parseInt(strType);
		}
		return type;
	}

	/**
	 * 生成用户ID驱动.
	 * 
	 * @param regionId
	 *            String
	 * @throws Exception
	 * @return long
	 */
	public long generatorUserId(String regionId) throws Exception {
        Long regionNumber = CenterUtil.getRegionNumberByRegionId(regionId);
        // The layout is 4, then the region number, then a 12-digit sequence, e.g. region number 2
        // and seq 9 give 42000000000009. The region number must be a single digit for
        // getRegionIdByUserId to read it back.
        long id=40000000000000L;
        id = id + regionNumber*1000000000000L;
        long  seq = ServiceManager.getIdGenerator().getNewId(("USER_"+ regionId).toUpperCase()).longValue();
        id+= seq;
		return id;
	}

	/**
	 * 生成账户ID驱动.
	 * 
	 * @param regionId
	 *            String
	 * @throws Exception
	 * @return long
	 */
	public long generatorAcctId(String regionId) throws Exception {
		throw new Exception("Not support generatorAcctId(String regionId)");
	}

	/**
	 * 生成账单ID驱动.
	 * 
	 * @param regionId
	 *            String
	 * @throws Exception
	 * @return long
	 */
	public long generatorGroupBillId(String regionId) throws Exception {
        Long number = CenterUtil.getRegionNumberByRegionId(regionId);
        // The id is 9*10^10 + number*10^9 + seq, e.g. number 3 and seq 42 give 93000000042.
        // getRegionIdByBillId reads the number back from the second digit, which holds only while
        // number is 0 to 9 and seq stays below 10^9. The GROUP_BILL sequence is shared by all
        // regions.
        long id=number*1000000000L;
        long seq = ServiceManager.getIdGenerator().getNewId("GROUP_BILL").longValue();
        id+=seq;
        id+=90000000000L;
        return id;
	}

	/**
	 * 生成VPMN组ID驱动.
	 * 
	 * @param regionId
	 *            String
	 * @throws Exception
	 * @return long
	 */
	public long generatorVpmnGroupId(String regionId) throws Exception {
        // The region id is followed by seven zeros, so the sequence must stay below 10^7 to leave
        // the leading region digits intact. A non-numeric regionId throws NumberFormatException.
        long id =   Long.parseLong(regionId+"0000000");
        long seq = ServiceManager.getIdGenerator().getNewId("VPMN_GROUP").longValue();
        id+=seq;
		return id;
	}

	/**
	 * 生成订单编码驱动方法.
	 * @param regionId String
	 * @throws Exception
	 * @return String
	 */
	public String generatorOrderCode(String regionId) throws Exception {
		// regionId(3位）+yyyyMMddHHmmss(14位）+"B"(1位）+8位顺序号
		DateFormat dateformat = new SimpleDateFormat("yyyyMMddHHmmss");
		String dateStr = dateformat.format(TimeUtil.getPrimaryDataSourceSysDate());
		String seq = String.valueOf(ServiceManager.getIdGenerator().getNewId(
				"ORDER_CODE").longValue());
		int len = seq.length();
		StringBuilder sb = new StringBuilder(26);
		sb.append(regionId.trim());
		sb.append(dateStr);
		sb.append("B");
		// Shorter sequences are left-padded with zeros, e.g. 123 becomes "00000123", and longer
		// ones raise BAS0000017. The result is 26 characters only when the trimmed regionId has 3,
		// which getRegionIdByOrderCode requires.
		if (len == 8) {
			sb.append(seq);
		} else if (len > 8) {
			ExceptionUtil.throwBusinessException("BAS0000017", "8");
		} else {
			for (int i = len; i < 8; i++) {
				sb.append("0");
			}
			sb.append(seq);
		}
		return sb.toString();

	}

	/**
	 * 生成付款流水号驱动.
	 * 
	 * @param regionId
	 *            String
	 * @throws Exception
	 * @return String
	 */
	public String generatorPaymentId(String regionId) throws Exception {
		throw new Exception("Not support generatorPaymentId");
	}

	/**
	 * 生成账户ID驱动.
	 * @throws Exception
	 * @return long
	 */
	public long generatorAcctId() throws Exception {
		// Account ids are 3 followed by the sequence, e.g. seq 88 gives 30000000000088.
		return 30000000000000L
				+ ServiceManager.getIdGenerator().getNewId("ACCT".toUpperCase())
						.longValue();
	}
	
	/**
	 * 生成个人客户ID驱动.
	 * @throws Exception
	 * @return long
	 */
	public long generatorPersonCustId() throws Exception {
		return this.generatorCustId(SNUtil.PERSON_CUST_TYPE);
	}

	/**
	 * 生成集团客户ID驱动.
	 * @throws Exception
	 * @return long
	 */
	public long generatorGroupCustId() throws Exception {
		return this.generatorCustId(SNUtil.GROUP_CUST_TYPE);
	}

	/**
	 * 生成家庭客户ID驱动.
	 * @throws Exception
	 * @return long
	 */
	public long generatorFamilyCustId() throws Exception {
		return this.generatorCustId(SNUtil.FAMILY_CUST_TYPE);
	}

	/**
	 * 生成行业客户ID驱动.
	 * @throws Exception
	 * @return long
	 */
	public long generatorVpmnCustId() throws Exception {
		return this.generatorCustId(SNUtil.VPMN_CUST_TYPE);
	}
	
}
