/* Stand-in for the host framework: functions (url -> function id) of the security frame. */
package com.ai.secframe.sysmgr.service.interfaces;

import com.ai.secframe.sysmgr.ivalues.IBOSecFunctionHideValue;

import java.util.HashMap;

public interface ISecFunctionSV {
    /**
     * url -> function id (Long) of every function.
     */
    public HashMap getAllAccess() throws Exception;

    public IBOSecFunctionHideValue[] getAllHideFunctions() throws Exception;

    /**
     * url -> function id (Long) of the functions granted to the operator.
     */
    public HashMap getOperatorAccessByOperatorId(long operatorId) throws Exception;
}
