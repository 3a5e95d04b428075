/*
 * Assigns a new user to a region and publishes or removes the user's bill-to-region mapping on
 * every CAU server.
 */
package com.ai.common.service.base.impl;

import com.ai.appframe2.common.ServiceManager;
import com.ai.common.cau.query.CauQuery;
import com.ai.common.service.base.interfaces.ICommonSV;
import com.ai.common.util.CenterUtil;

public class CommonSVImpl implements ICommonSV {

    public String getRegionIdByNewUser() throws Exception {
        long seq = ServiceManager.getIdGenerator().getNewId("USER_RR").longValue();
        String[] allRegionIds = CenterUtil.getAllRegionIds();
        // round-robin over all regions by sequence
        int index = (int) (seq % allRegionIds.length);
        // Example: sequence value 17 with 4 regions gives index 1, the second region; an empty
        // region list makes the modulo throw ArithmeticException.
        return allRegionIds[index];
    }

    public void putNewUser(String billId, String regionId) throws Exception {
        // putNewUser and deleteOldUser must build the key the same way ("B" + billId) so that a
        // delete finds the entry a put created.
        CauQuery.getInstance().setKeyAndValue2AllServerWithException("B" + billId, regionId);
    }

    public void deleteOldUser(String billId) throws Exception {
        CauQuery.getInstance().delete2AllServerWithException("B" + billId);
    }

}
