/*
 * Contract for new-user region assignment and CAU bill-to-region mapping upkeep.
 */
package com.ai.common.service.base.interfaces;

public interface ICommonSV {

    public String getRegionIdByNewUser() throws Exception;

    public void putNewUser(String billId, String regionId) throws Exception;

    public void deleteOldUser(String billId) throws Exception;
}
