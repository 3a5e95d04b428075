/*
 * Plain serializable holder of a parameter code and its first value; BsParaDetailCacheImpl keys
 * IBOBsParaDetailValue rows by getParaCode(), and both fields are null until set.
 */
package com.ai.common.bo;

import com.ai.common.ivalues.IBOBsParaDetailValue;

import java.io.Serializable;

/**
 * Plain bean of a BS_PARA_DETAIL row.
 */
public class BOBsParaDetailBean implements IBOBsParaDetailValue, Serializable {
    private String paraCode;
    private String para1;

    public String getParaCode() {
        return paraCode;
    }

    public void setParaCode(String paraCode) {
        this.paraCode = paraCode;
    }

    public String getPara1() {
        return para1;
    }

    public void setPara1(String para1) {
        this.para1 = para1;
    }
}
