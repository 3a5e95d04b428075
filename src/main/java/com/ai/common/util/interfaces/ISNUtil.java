package com.ai.common.util.interfaces;

/**
 * <p>ISNUtil</p>
 * 流水号生成器
 * 
 * 
 */
public interface ISNUtil {
	
	/*个人客户流水号*/
	public long generatorPersonCustId(String regionId)throws Exception;
	/*集团客户流水号*/
	public long generatorGroupCustId(String regionId)throws Exception;
	/*家庭客户流水号*/
	public long generatorFamilyCustId(String regionId)throws Exception;
	/*VPMN客户流水号*/
	public long generatorVpmnCustId(String regionId)throws Exception;
	/*根据客户编号获取客户类型*/	
	public int getCustTypeByCustomerId(long customerId)throws Exception;
	
	/*用户流水号*/
	public long generatorUserId(String regionId)throws Exception;
	/*账户流水号*/
	public long generatorAcctId(String regionId)throws Exception;
	/*集团账单流水号*/
    public long generatorGroupBillId(String regionId)throws Exception;
	
	/*VPMN集团ID生成*/
	public long generatorVpmnGroupId(String regionId)throws Exception;
	
	/*订单号流水号 */
	public String generatorOrderCode(String regionId)throws Exception;

	/*支付流水号 */
	public String generatorPaymentId(String payRegionId)throws Exception;
	
	
	/*不关联区域的生成*/

	/*得到账户流水号*/
	public long generatorAcctId()throws Exception;
	
	/*个人客户流水号*/
	public long generatorPersonCustId()throws Exception;
	
	/*集团客户流水号*/
	public long generatorGroupCustId()throws Exception;
	
	/*家庭客户流水号*/
	public long generatorFamilyCustId()throws Exception;
	
	/*VPMN客户流水号*/
	public long generatorVpmnCustId()throws Exception;


}
