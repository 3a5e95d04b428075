/* Stand-in for the host framework: a cache whose keys carry the tenant. */
package com.ai.appframe2.complex.cache;

import java.util.HashMap;

public interface ISplitTableCache {
    public HashMap getAllData() throws Exception;

    public String getNewKey(String oldKey, String recognitionValue);
}
