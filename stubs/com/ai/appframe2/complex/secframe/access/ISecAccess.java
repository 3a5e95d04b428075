/* Stand-in for the host framework: the url access map of the security frame. */
package com.ai.appframe2.complex.secframe.access;

import java.util.HashMap;

public interface ISecAccess {
    public HashMap getAllAccess() throws Exception;

    public HashMap getStaffAccessByStaffId(long staffId) throws Exception;

    public boolean isEnable();
}
