/* Stand-in for the host framework: a url hidden behind a function (menu). */
package com.ai.secframe.sysmgr.ivalues;

public interface IBOSecFunctionHideValue {
    public long getFuncId();

    public String getHideUrl();
}
