/*
 * Declares lookups that map business identifiers to a region id as a String: bill, customer,
 * account, user, VPMN group, order code, payment and order ids. Other lookups map regions to
 * centers and to numeric region indexes and back. Every method may throw a checked Exception, so
 * callers must handle lookup failures.
 */
package com.ai.common.util.interfaces;

import com.ai.common.util.TransferBean;

import java.util.Date;

/**
 * <p>
 * <code>ICenterUtil</code> 获得区域对应中心的工具类
 * </p>
 * 
 * 
 */
public interface ICenterUtil {
    
	public String getRegionIdByBillId(String billId) throws Exception;
	
	public String getRegionIdByCustId(long custId) throws Exception;
	
	public String getRegionIdByAcctId(long acctId) throws Exception;
	
	public String getRegionIdByUserId(long userId) throws Exception;
	
	public String getRegionIdByVpmnGroupId(long vpmcGroupId) throws Exception;
	
	public String getRegionIdByOrderCode(String orderCode) throws Exception;

	public String getRegionIdByPaymentId(String paymentId) throws Exception;
	
	public String getRegionIdByOrderId(long orderId) throws Exception;
	
	/**
	 * Takes an array of bill numbers and gives one boolean for the whole set, not one per element.
	 */
	public boolean isCrossByBillId(String[] billIds) throws Exception;

	public boolean isCrossByRegionId(String[] regionIds) throws Exception;

	public boolean isSelfBillId(String billId) throws Exception;

	public String getCenterByRegionId(String regionId) throws Exception;
	
	/**
	 * This method and getRegionIdByRegionNumber convert between region ids and their Long numbers
	 * in both directions.
	 */
	public Long getRegionNumberByRegionId(String regionId) throws Exception;

	public String getRegionIdByRegionNumber(Long regionIndex) throws Exception;
	
	public String[] getRegionIdsByCenter(String center) throws Exception;

	public String[] getAllCenter() throws Exception;

	public String[] getAllRegionIds() throws Exception;

	/**
	 * These overloads add a Date argument to the lookup, alongside the single-argument forms
	 * above.
	 */
	public String getRegionIdByBillId(String billId, Date payTime) throws Exception;

	public String getRegionIdByCustId(long custId, Date payTime) throws Exception;

	public String getRegionIdByAcctId(long acctId, Date payTime) throws Exception;

	public String getRegionIdByUserId(long userId, Date payTime) throws Exception;
	
	/**
	 * 将拆分出来的东西传给CAU
	 *
	 */
	public void setTransferBean2Cau(String centerType ,TransferBean currentCycle,TransferBean nextCycle)throws Exception;
}
