package com.ai.common.util;

import com.ai.common.provider.ProviderLoader;

/**
 * Static facade for id generation; the provider embeds a region or type marker in the generated
 * ids.
 */
public final class SNUtil {

    private SNUtil() {
    }

    /**
     * 个人客户的类型标识
     */
    public static final int PERSON_CUST_TYPE =1;
    /**
     * These type codes should match the values getCustTypeByCustomerId returns for the matching
     * generator.
     */
    public static final int FAMILY_CUST_TYPE = 2;
    public static final int GROUP_CUST_TYPE = 3;
    public static final int VPMN_CUST_TYPE = 4;

    /**
     * 个人客户Id生成，带区分位
     * @param regionId 域标识
     * @return custId
     * @throws Exception
     */
    public static long generatorPersonCustId(String regionId) throws Exception {
        return ProviderLoader.getSNUtilInstance().generatorPersonCustId(regionId);
    }

    /**
     * 集团客户Id生成，带区分位
     * @param regionId 域标识
     * @return custId
     * @throws Exception
     */
    public static long generatorGroupCustId(String regionId) throws Exception {
        return ProviderLoader.getSNUtilInstance().generatorGroupCustId(regionId);
    }

    /**
     * 家庭客户custId生成，带区分位
     * @param regionId
     * @return custId
     * @throws Exception
     */
    public static long generatorFamilyCustId(String regionId) throws Exception {
        return ProviderLoader.getSNUtilInstance().generatorFamilyCustId(regionId);
    }

    /**
     * Vpmn客户custId生成，带区分位
     * @param regionId 域标识
     * @return custId
     * @throws Exception
     */
    public static long generatorVpmnCustId(String regionId) throws Exception {
        return ProviderLoader.getSNUtilInstance().generatorVpmnCustId(regionId);
    }

    /**
     * 通过custId获取其类型
     * @param custId 客户标识
     * @return 客户类型
     * @throws Exception
     */
    public static int getCustTypeByCustomerId(long custId) throws Exception {
        return ProviderLoader.getSNUtilInstance().getCustTypeByCustomerId(custId);
    }

    /**
     * userId生成，带区分位
     * @param regionId 域标识
     * @return userId
     * @throws Exception
     */
    public static long generatorUserId(String regionId) throws Exception {
        // The region-specific marker lets the region be recovered from the id later.
        return ProviderLoader.getSNUtilInstance().generatorUserId(regionId);
    }

    /**
     * AcctId生成，带区分位
     * @param regionId
     * @return
     * @throws Exception
     */
    public static long generatorAcctId(String regionId) throws Exception {
        // Region-marked variant; the overload without arguments lets the provider choose the
        // marker.
        return ProviderLoader.getSNUtilInstance().generatorAcctId(regionId);
    }

    /**
     * 集团计费id标识，带分区
     * @param regionId
     * @return
     * @throws Exception
     */
    public static long generatorGroupBillId(String regionId) throws Exception {
        return ProviderLoader.getSNUtilInstance().generatorGroupBillId(regionId);
    }

    /**
     * 生成集团ID
     * @param regionId
     * @return
     * @throws Exception
     */
    public static long generatorVpmnGroupId(String regionId) throws Exception {
        return ProviderLoader.getSNUtilInstance().generatorVpmnGroupId(regionId);
    }

    /**
     * 生成订单标识
     * @param regionId
     * @return
     * @throws Exception
     */
    public static String generatorOrderCode(String regionId) throws Exception {
        // Order codes and payment ids are Strings, not longs, matching the String arguments of the
        // CenterUtil lookups.
        return ProviderLoader.getSNUtilInstance().generatorOrderCode(regionId);
    }

    /**
     * 生成支付标识
     * @param regionId
     * @return
     * @throws Exception
     */
    public static String generatorPaymentId(String regionId) throws Exception {
        return ProviderLoader.getSNUtilInstance().generatorPaymentId(regionId);
    }

    /**
     * 生成AcctId
     * @return
     * @throws Exception
     */
    public static long generatorAcctId() throws Exception{
        // Overload without a region; the provider decides which marker goes into the id.
        return ProviderLoader.getSNUtilInstance().generatorAcctId();
    }
    
    /**
     * 根据产品策略配置的区分标识生成相应的客户ＩＤ
     * @return
     * @throws Exception
     */
    public static long generatorPersonCustId() throws Exception{
        return ProviderLoader.getSNUtilInstance().generatorPersonCustId();
    }
    
    /**
     * 根据产品策略配置的区分标识生成相应的客户ＩＤ
     * @return
     * @throws Exception
     */
    public static long generatorGroupCustId() throws Exception{
        return ProviderLoader.getSNUtilInstance().generatorGroupCustId();
    }
    
    /**
     * 根据产品策略配置的区分标识生成相应的客户ＩＤ
     * @return
     * @throws Exception
     */
    public static long generatorFamilyCustId() throws Exception{
        return ProviderLoader.getSNUtilInstance().generatorFamilyCustId();
    }
    
    /**
     * 根据产品策略配置的区分标识生成相应的客户ＩＤ
     * @return
     * @throws Exception
     */
    public static long generatorVpmnCustId() throws Exception{
        return ProviderLoader.getSNUtilInstance().generatorVpmnCustId();
    }
    
}
