/*
 * Hands cache loading to the transfer provider from ProviderLoader and returns the map its
 * packCacheData builds without changing it.
 */
package com.ai.common.cache;

import com.ai.appframe2.complex.cache.impl.AbstractCache;
import com.ai.common.provider.ProviderLoader;

import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TransferCacheImpl extends AbstractCache
{
    private static transient Log log = LogFactory
            .getLog(StaticDataCacheImpl.class);

    @Override
    public HashMap getData() throws Exception
    {
    	return ProviderLoader.getTransferInstance().packCacheData();
    }
}
