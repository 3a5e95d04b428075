/*
 * Static entry point for mapping business identifiers (bill, customer, account, user, VPMN group,
 * order, payment) to region ids. It also maps regions to centers, and regions to numeric region
 * numbers and back. Every method fetches the provider from ProviderLoader on each call and
 * forwards its arguments unchanged, so all behavior, including null handling and failures, comes
 * from that provider. The class holds no state besides constants and cannot be instantiated.
 */
package com.ai.common.util;

import com.ai.common.provider.ProviderLoader;

import java.util.Date;

public final class CenterUtil {
    /**
     * Private constructor: the class only offers static methods.
     */
    private CenterUtil() {
    }
    /**
     * Key-name constants for the identifier kinds; the lookup methods here take identifier values
     * directly and do not read these names.
     */
    public static final String BILL_ID = "BillId";
    public static final String CUST_ID = "CustId";
    public static final String ACCT_ID = "AcctId";
    public static final String USER_ID = "UserId";
    public static final String ORDER_CODE = "OrderCode";
    public static final String ORDER_ID = "OrderId";
    public static final String REGION_ID = "RegionId";
    public static final String PAYMENT_ID = "PaymentId";

    /**
     * 通过计费标识获取所在域标识
     * @param billId 计费标识
     * @return 域标识
     * @throws Exception
     */
    public static String getRegionIdByBillId(String billId) throws Exception {
        // The provider is fetched again on every call rather than kept in a field, so any change
        // in what ProviderLoader returns is seen on the next call.
        return ProviderLoader.getCenterUtilInstance().getRegionIdByBillId(billId);
    }

    /**
     * 通过客户标示获取所在域标识
     * @param custId 客户标示
     * @return 域标识
     * @throws Exception
     */
    public static String getRegionIdByCustId(long custId) throws Exception {
        // Customer, account, user, VPMN group and order ids are primitive longs, so null cannot be
        // passed; bill id, order code and payment id are strings.
        return ProviderLoader.getCenterUtilInstance().getRegionIdByCustId(custId);
    }

    public static String getRegionIdByAcctId(long acctId) throws Exception {
        return ProviderLoader.getCenterUtilInstance().getRegionIdByAcctId(acctId);
    }

    public static String getRegionIdByUserId(long userId) throws Exception {
        return ProviderLoader.getCenterUtilInstance().getRegionIdByUserId(userId);
    }

    public static String getRegionIdByVpmnGroupId(long vpmnGroupId) throws Exception {
        return ProviderLoader.getCenterUtilInstance().getRegionIdByVpmnGroupId(vpmnGroupId);
    }

    public static String getRegionIdByOrderCode(String orderCode) throws Exception{
        return ProviderLoader.getCenterUtilInstance().getRegionIdByOrderCode(orderCode);
    }

    public static String getRegionIdByPaymentId(String paymentId) throws Exception {
        return ProviderLoader.getCenterUtilInstance().getRegionIdByPaymentId(paymentId);
    }

    public static String getRegionIdByOrderId(long orderId) throws Exception {
        return ProviderLoader.getCenterUtilInstance().getRegionIdByOrderId(orderId);
    }

    /**
     * 通过计费标识判断是否跨中心用户
     * @param billId 计费标识
     * @return
     * @throws Exception
     */
    public static boolean isCrossByBillId(String[] billId) throws Exception {
        // Takes an array of bill ids, and the provider gives one boolean answer for the whole set.
        return ProviderLoader.getCenterUtilInstance().isCrossByBillId(billId);

    }

    /**
     * Region-id counterpart of isCrossByBillId, also taking a whole array and returning a single
     * answer.
     */
    public static boolean isCrossByRegionId(String[] regionId) throws Exception {
        return ProviderLoader.getCenterUtilInstance().isCrossByRegionId(regionId);
    }

    /**
     * 根据账务体系编码判定是否当前域的用户
     * @param billId 账务体系编码
     * @return true:是当前域用户
     * @throws Exception
     */
    public static boolean isSelfBillId(String billId) throws Exception {
        return ProviderLoader.getCenterUtilInstance().isSelfBillId(billId);
    }

    /**
     * 通过域标识获取它所在的大中心
     * @param regionId 域标识
     * @return 中心标识
     * @throws Exception
     */
    public static String getCenterByRegionId(String regionId) throws Exception {
        return ProviderLoader.getCenterUtilInstance().getCenterByRegionId(regionId);
    }

    /**
     * 通过域标识返回对应的流水
     * @param regionId 域标识
     * @return
     * @throws Exception
     */
    public static Long getRegionNumberByRegionId(String regionId) throws Exception {
        // Returns a boxed Long that getRegionIdByRegionNumber accepts back, making the two methods
        // paired conversions between region ids and region numbers.
        return ProviderLoader.getCenterUtilInstance().getRegionNumberByRegionId(regionId);
    }

    /**
     * 通过流水反转成域标识
     * @param regionNumber 流水
     * @return
     * @throws Exception
     */
    public static String getRegionIdByRegionNumber(Long regionNumber) throws Exception {
        return ProviderLoader.getCenterUtilInstance().getRegionIdByRegionNumber(regionNumber);
    }

    /**
     * 通过中心编码获得它的分省
     * @param centerId 中心编码
     * @return 分省
     * @throws Exception
     */
    public static String[] getRegionIdsByCenter(String centerId) throws Exception {
        // Goes the opposite way from getCenterByRegionId, from a center to the regions under it.
        return ProviderLoader.getCenterUtilInstance().getRegionIdsByCenter(centerId);
    }

    /**
     * 获取所有的中心编码
     * @return
     * @throws Exception
     */
    public static String[] getAllCenter() throws Exception {
        return ProviderLoader.getCenterUtilInstance().getAllCenter();
    }

    /**
     * 获取所有的域标识
     * @return
     * @throws Exception
     */
    public static String[] getAllRegionIds() throws Exception {
        // CommonSVImpl indexes this array for round-robin region assignment, so its length and
        // order decide which region a new user gets.
        return ProviderLoader.getCenterUtilInstance().getAllRegionIds();
    }

    /**
     * The effective-date overloads pass the date to the provider along with the id; the date-less
     * forms above pass none.
     */
    public static String getRegionIdByBillId(String billId, Date effDate) throws Exception {
        return ProviderLoader.getCenterUtilInstance().getRegionIdByBillId(billId, effDate);
    }

    public static String getRegionIdByCustId(long custId, Date effDate) throws Exception {
        return ProviderLoader.getCenterUtilInstance().getRegionIdByCustId(custId, effDate);
    }

    public static String getRegionIdByAcctId(long acctId, Date effDate)throws Exception {
        return ProviderLoader.getCenterUtilInstance().getRegionIdByAcctId(acctId, effDate);
    }

    public static String getRegionIdByUserId(long userId, Date effDate) throws Exception{
        return ProviderLoader.getCenterUtilInstance().getRegionIdByUserId(userId, effDate);
    }

    /**
    * 将TransferBean对象转储到Cau中心
    * @param centerType 中心类型
    * @param currentCycle
    * @param nextCycle
    * @throws Exception
    */
    public static void setTransferBean2Cau(String centerType,
    		TransferBean currentCycle, TransferBean nextCycle)throws Exception {
    	// Passes the center type and both transfer beans, for the current and the next cycle, to
    	// the provider in one call. TransferBean is used without an import, so it resolves from
    	// this package.
    	ProviderLoader.getCenterUtilInstance().setTransferBean2Cau(centerType, 
    			currentCycle, nextCycle);
    }
}
