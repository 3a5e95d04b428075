/*
 * Serves tenant and currency-measure lookups by taking a DAO from the framework's ServiceFactory
 * on each call. The currency path loads all measures and all measure types. It then copies the
 * name and symbol of the matching type onto each measure's own currency-type object, and returns
 * that same array.
 */
package com.valvalio.common.service.base.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.valvalio.common.bo.BsCurrencyMeasure;
import com.valvalio.common.bo.BsCurrencyMeasureType;
import com.valvalio.common.bo.BsTenant;
import com.valvalio.common.dao.base.interfaces.IBsTenantDAO;
import com.valvalio.common.service.base.interfaces.IBsTenantSV;

public class BsTenantSVImpl implements IBsTenantSV
{
    
    public BsTenant[] getAllBsTenantData() throws Exception
    {
        // The tenant lookup passes the DAO's array straight through, null or empty included.
        IBsTenantDAO objITenantDAO = (IBsTenantDAO)ServiceFactory.getService(IBsTenantDAO.class);
        return objITenantDAO.getAllBsTenant();
    }
    
    /**
     * 获取所有系统货币单价信息
     * 
     * @return
     */
    public BsCurrencyMeasure[] getAllBsCurrencyMeasure() throws Exception
    {
        BsCurrencyMeasure[] result = null;
        IBsTenantDAO objITenantDAO = (IBsTenantDAO)ServiceFactory.getService(IBsTenantDAO.class);
        result = objITenantDAO.getAllCurrencyMeasure();
        // Both reads come from the same DAO instance and happen before any matching, so the join
        // works on one snapshot of each list.
        BsCurrencyMeasureType[] currencyMeasureTypes = objITenantDAO.getAllCurrencyMeasureType();
        
        // If either array is null the loop never runs, so the measures come back as the DAO gave
        // them, with no type names filled in.
        for (int i = 0; result != null && currencyMeasureTypes != null && i < result.length; i++)
        {
            // Measures with no currency type are skipped. Otherwise the scan stops at the first
            // type with an equal id, so later duplicates are ignored and an unmatched measure
            // keeps its fields.
            for (int count = 0; result[i].getCurrencyType() != null && count < currencyMeasureTypes.length; count++)
            {
                //通过币种ID来比较是否相等
                if (result[i].getCurrencyType().getCurrencyTypeId() == currencyMeasureTypes[count].getCurrencyTypeId())
                {
                    result[i].getCurrencyType().setCurrencyTypeName(currencyMeasureTypes[count].getCurrencyTypeName());
                    result[i].getCurrencyType().setCurrencySymbol(currencyMeasureTypes[count].getCurrencySymbol());
                    break;
                }
            }
        }
        // The result is the DAO's own array, changed in place.
        return result;
    }
    
}
