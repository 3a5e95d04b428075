/*
 * Declares reads that return every tenant, currency measure and currency measure type as arrays;
 * the service joins measures with types.
 */
package com.valvalio.common.dao.base.interfaces;

import com.valvalio.common.bo.BsCurrencyMeasure;
import com.valvalio.common.bo.BsCurrencyMeasureType;
import com.valvalio.common.bo.BsTenant;

public interface IBsTenantDAO
{
    public BsTenant[] getAllBsTenant() throws Exception;
    
    public BsCurrencyMeasure[] getAllCurrencyMeasure() throws Exception;
    
    public BsCurrencyMeasureType[] getAllCurrencyMeasureType() throws Exception;
}
