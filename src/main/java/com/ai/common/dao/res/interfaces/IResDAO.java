package com.ai.common.dao.res.interfaces;

import com.ai.common.bo.ResNumHlr;

/**
 * Read access to the number resources.
 */
public interface IResDAO
{
    /**
     * Returns every number head of RES_NUMBER_HLR with its HLR and region.
     */
    public ResNumHlr[] getAllResNumHlr() throws Exception;
}
