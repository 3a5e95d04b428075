package com.ai.common.service.party.interfaces;

import java.util.HashMap;

/**
 * Party service: the numbers, users and accounts moved between regions.
 */
public interface IPartySV {
    /**
     * Returns the transfer data of the configured ITransfer provider, read from the primary data
     * source.
     */
    public HashMap getAllTransferData() throws Exception;
}
