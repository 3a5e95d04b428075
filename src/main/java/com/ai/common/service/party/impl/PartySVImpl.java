package com.ai.common.service.party.impl;

import com.ai.appframe2.common.ServiceManager;
import com.ai.common.provider.ProviderLoader;
import com.ai.common.service.party.interfaces.IPartySV;

import java.sql.Connection;
import java.util.HashMap;

/**
 * Reads the transfer data through the provider on a connection to the primary data source.
 */
public class PartySVImpl implements IPartySV {
    public HashMap getAllTransferData() throws Exception {
        Connection conn = null;
        try {
            // The connection is closed only after the provider has returned, and also when it
            // throws. The provider must not keep it.
            conn = ServiceManager.getSession().getConnection();
            return ProviderLoader.getTransferInstance().getAllTransferDataFromDB(conn);
        } finally {
            if (conn != null) {
                conn.close();
            }
        }
    }
}
