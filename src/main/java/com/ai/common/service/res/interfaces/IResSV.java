package com.ai.common.service.res.interfaces;

import com.ai.common.bo.ResNumHlr;

/**
 * Number resource service.
 */
public interface IResSV {
    /**
     * Returns every number head with its HLR and region.
     */
    public ResNumHlr[] getAllResNumHlr() throws Exception;
}
