/*
 * Service contract for reading every tenant and every currency measure; the measures come back
 * with their currency type name and symbol filled in.
 */
package com.valvalio.common.service.base.interfaces;

import com.valvalio.common.bo.BsCurrencyMeasure;
import com.valvalio.common.bo.BsTenant;

public interface IBsTenantSV
{
    /**
     * 获取所有租户信息
     * @return
     * @throws Exception 
     */
    public BsTenant[] getAllBsTenantData() throws Exception;
    
    /**
     * 获取所有系统货币单价信息
     * 
     * @return
     * @throws Exception
     */
    public BsCurrencyMeasure[] getAllBsCurrencyMeasure() throws Exception;
}
