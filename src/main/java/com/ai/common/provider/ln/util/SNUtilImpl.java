/*
 * Builds numeric and string identifiers for customers, users, accounts, group bills, VPMN groups,
 * orders and payments, and reads a customer's type back from a customer ID. Most numeric IDs
 * combine a fixed leading digit, a region number from CenterUtil and the next value of a named
 * sequence from the ServiceManager id generator. Order and payment codes instead join a timestamp
 * from the primary data source, a one-letter marker and an eight-digit zero-padded sequence value.
 * The no-argument generators only throw.
 */
package com.ai.common.provider.ln.util;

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
     * 生成客户ID
     * 
     * @param custType
     *            1=个人客户 2=家庭客户 3=集团客户 4=VPMN客户
     * @param regionId
     *            地市编码
     * @throws Exception
     */
    private long generatorCustId(int custType, String regionId) throws Exception {
        // The 14-digit layout is 2, then one type digit, then two region-number digits, then a
        // sequence value expected to fit ten digits; custType 1, region number 5 and sequence 123
        // give 21050000000123.
        long id = 20000000000000L;// 14位,高位为2
        // The int type is widened to long by the long literal, so this product does not overflow
        // int.
        id += custType * 1000000000000l;
        id += CenterUtil.getRegionNumberByRegionId(regionId) * 10000000000l;
        // Each region has its own customer sequence, named "CUSTOMER_" plus the region ID and
        // upper-cased.
        id += ServiceManager.getIdGenerator().getNewId(("CUSTOMER_" + regionId).toUpperCase()).longValue();// 客户号序列

        return id;
    }

    /**
     * 个人ID
     * 
     * @param regionId
     *            地市编码
     * @throws Exception
     */
    public long generatorPersonCustId(String regionId) throws Exception {
        // The four public customer generators differ only in the type constant passed, which
        // becomes the second digit that getCustTypeByCustomerId later reads.
        return generatorCustId(SNUtil.PERSON_CUST_TYPE, regionId);
    }

    /**
     * 集团客户ID
     * 
     * @param regionId
     *            地市编码
     * @throws Exception
     */
    public long generatorGroupCustId(String regionId) throws Exception {
        return generatorCustId(SNUtil.GROUP_CUST_TYPE, regionId);
    }

    /**
     * 家庭客户ID
     * 
     * @param regionId
     *            地市编码
     * @throws Exception
     */
    public long generatorFamilyCustId(String regionId) throws Exception {
        return generatorCustId(SNUtil.FAMILY_CUST_TYPE, regionId);
    }

    /**
     * VPMN客户ID
     * 
     * @param regionId
     *            地市编码
     * @throws Exception
     */
    public long generatorVpmnCustId(String regionId) throws Exception {
        return generatorCustId(SNUtil.VPMN_CUST_TYPE, regionId);
    }

    /**
     * 根据客户ID获得客户的类型
     * 
     * @param custId
     * @return 客户类型
     */
    public int getCustTypeByCustomerId(long custId) throws Exception {
        int type = -1;
        // Only 14-digit IDs are decoded from their digits; any other length is looked up as an
        // older ID.
        int len = String.valueOf(custId).length();
        if (len == 14) {// 新系统的
            // Takes the second character, the type digit placed by generatorCustId; 21050000000123
            // yields 1. Digits other than 1 to 4 raise an exception.
            String tmp = StringUtils.substring(String.valueOf(custId), 1, 2);
            int num = Integer.parseInt(tmp);
            if (num == 1) {
                type = 1;
            } else if (num == 2) {
                type = 2;
            } else if (num == 3) {
                type = 3;
            } else if (num == 4) {
                type = 4;
            } else {
                throw new Exception("根据客户ID:" + custId + ",无法获得客户类型");
            }
        } else {// 是老系统的,从缓存查询客户类型
            // The cache key is "M" followed by the ID, and the cached value is read as the type's
            // decimal string.
            String strType = (String) CauQuery.getInstance().get("M" + custId);
            if (StringUtils.isBlank(strType)) {
                throw new Exception("客户ID:" + custId + ",是老系统ID,但是无法获得客户类型");
            }
            // A non-blank value that is not an integer makes parseInt throw NumberFormatException.
            type = Integer.parseInt(strType);
        }
        return type;
    }

    /**
     * 产生用户ID
     * 
     * @param regionId
     *            地市编码
     * @throws Exception
     */
    public long generatorUserId(String regionId) throws Exception {
        Long regionNumber = CenterUtil.getRegionNumberByRegionId(regionId);
        // User IDs are 4, then the region number times 10^11, plus a per-region "USER_" sequence;
        // region number 5 and sequence 7 give 40500000000007.
        long id = 40000000000000L;// 固定的
        id += regionNumber * 100000000000L;// 地市编码
        long seq = ServiceManager.getIdGenerator().getNewId(("USER_" + regionId).toUpperCase()).longValue();// 用户号序列
        id += seq;
        return id;
    }

    /**
     * 根据地市编码,产生账户号
     * 
     * @param regionId
     *            地市编码
     * @throws Exception
     */
    public long generatorAcctId(String regionId) throws Exception {
        // Account IDs use the same scheme with leading 3 and the "ACCT_" sequence; region number 5
        // and sequence 7 give 30500000000007.
        long id = 30000000000000L;// 固定的
        id += CenterUtil.getRegionNumberByRegionId(regionId) * 100000000000L;// 地市编码
        long seq = ServiceManager.getIdGenerator().getNewId(("ACCT_" + regionId).toUpperCase()).longValue();// 账户号序列
        id += seq;
        return id;
    }

    /**
     * 集团账单ID：地市编号 * 100000000 + 序列GROUP_BILL + 90000000000
     * 
     * @param regionId
     * @throws Exception
     */
    public long generatorGroupBillId(String regionId) throws Exception {
        // One "GROUP_BILL" sequence serves all regions; region number 5 and sequence 42 give
        // 500000000 + 42 + 90000000000 = 90500000042.
        Long number = CenterUtil.getRegionNumberByRegionId(regionId);
        long id = number * 100000000l;// 地市编码
        long seq = ServiceManager.getIdGenerator().getNewId("GROUP_BILL").longValue();
        id += seq;
        id += 90000000000l;
        return id;
    }

    /**
     * 生成VPMN集团编号
     * 
     */
    public long generatorVpmnGroupId(String regionId) throws Exception {
        // The region ID text itself must be numeric, or parseLong throws; region "24" and sequence
        // 3 give 240000003 from the shared "VPMN_GROUP" sequence.
        long id = Long.parseLong(regionId + "0000000");
        long seq = ServiceManager.getIdGenerator().getNewId("VPMN_GROUP").longValue();
        id += seq;
        return id;
    }

    /**
     * 订单编码：地市编码 + 日期（yyyyMMddHHmmss）+ 请求方标识（B）+ 流水（8位定长，不足前面补0）
     * 
     */
    public String generatorOrderCode(String regionId) throws Exception {
        // 获取当前时间
        DateFormat dateformat = new SimpleDateFormat("yyyyMMddHHmmss");
        // The timestamp comes from the primary data source's system date, not the JVM clock; the
        // formatter is created per call because SimpleDateFormat is not thread-safe.
        String dateStr = dateformat.format(TimeUtil.getPrimaryDataSourceSysDate());
        // 从序列中获取字符串
        String seq = String.valueOf(ServiceManager.getIdGenerator().getNewId(
                "ORDER_CODE").longValue());
        // The sequence length decides the serial part, which must be exactly eight characters.
        int len = seq.length();
        StringBuilder sb = new StringBuilder(26);
        // 地市编码
        sb.append(regionId.trim());
        // 时间
        sb.append(dateStr);
        // 请求方标识
        sb.append("B");
        // 流水
        if (len == 8) {
            sb.append(seq);
        } else if (len > 8) {
            // A sequence value over eight digits is passed to a business exception with code
            // BAS0000017 and the limit 8.
            ExceptionUtil
                    .throwBusinessException("BAS0000017", String.valueOf(8));
        } else {
            // Zeros are prepended up to eight characters, so sequence 123 becomes 00000123 and
            // region "24" at that second gives "24" + 14 date digits + "B00000123".
            for (int l = len; l < 8; l++) {
                sb.append("0");
            }
            sb.append(seq);
        }
        return sb.toString();
    }

    /**
     * 支付流水号，格式：
     * 支付时间戳（14位）+ 请求方标识（A）+ 支付流水（8位定长，不足前面补0）+ 地市编号
     * 
     */
    public String generatorPaymentId(String regionId) throws Exception {
        // Unlike the order code, the region number, not the region ID text, ends this string.
        Long regionNumber = CenterUtil.getRegionNumberByRegionId(regionId);
        // 获取当前时间
        DateFormat dateformat = new SimpleDateFormat("yyyyMMddHHmmss");
        String dateStr = dateformat.format(TimeUtil.getPrimaryDataSourceSysDate());
        // 从序列中获取字符串
        String seq = String.valueOf(ServiceManager.getIdGenerator().getNewId(
                "AM_PAYMENT").longValue());
        int len = seq.length();
        StringBuilder sb = new StringBuilder(25);
        // 时间
        sb.append(dateStr);
        // 请求方标识
        sb.append("A");
        // 流水
        if (len == 8) {
            sb.append(seq);
        } else if (len > 8) {
            ExceptionUtil
                    .throwBusinessException("BAS0000018", String.valueOf(8));
        } else {
            for (int l = len; l < 8; l++) {
                sb.append("0");
            }
            sb.append(seq);
        }
        // 地市编码
        sb.append(regionNumber.longValue());

        // The region number is appended without padding, so the total length varies with how many
        // digits it has.
        return sb.toString();
    }

    /**
     * These no-argument overloads are not supported here and always throw; callers must use the
     * region-ID versions.
     */
    public long generatorAcctId() throws Exception {
        throw new Exception("Not support generatorAcctId()");
    }

    public long generatorPersonCustId() throws Exception {
        throw new Exception("Not support generatorPersonCustId()");
    }

    public long generatorGroupCustId() throws Exception {
        throw new Exception("Not support generatorGroupCustId()");
    }

    public long generatorFamilyCustId() throws Exception {
        throw new Exception("Not support generatorFamilyCustId()");
    }

    public long generatorVpmnCustId() throws Exception {
        throw new Exception("Not support generatorVpmnCustId()");
    }
}
