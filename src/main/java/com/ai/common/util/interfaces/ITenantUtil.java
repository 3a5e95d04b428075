/*
 * Declares lookups of BsTenant and BsCurrencyMeasure records: all tenants, a tenant by id or by
 * the current user's information, and a currency by id. Each lookup may throw a checked Exception.
 */
package com.ai.common.util.interfaces;

import com.valvalio.common.bo.BsCurrencyMeasure;
import com.valvalio.common.bo.BsTenant;

/**
 * <p>
 * <code>ITenantUtil</code> 获得租户相关对应工具的接口
 * </p>
 * 
 * 
 */
public interface ITenantUtil {

	public BsTenant[] getAllBsTenant() throws Exception;
	public BsTenant getBsTenantByUserInfo() throws Exception;
	public BsTenant getBsTenantByTenantId(String tenantId) throws Exception;
	public BsCurrencyMeasure getBsCurrencyMeasureByUserInfo() throws Exception;
	public BsCurrencyMeasure getBsCurrencyMeasureByTenantId(String tenantId) throws Exception;
	public BsCurrencyMeasure getBsCurrencyMeasureByCurrencyId(long currencyId) throws Exception;
	
}
