/* Stand-in for the host framework: a cache that CacheFactory loads once. */
package com.ai.appframe2.complex.cache.impl;

import java.util.HashMap;

public abstract class AbstractCache {
    public abstract HashMap getData() throws Exception;
}
