package com.ai.common.ivalues;

/**
 * A row of BS_PARA_DETAIL: a parameter code with its value in para1.
 */
public interface IBOBsParaDetailValue {
    public String getParaCode();

    /**
     * Only para1 is read from BS_PARA_DETAIL by BaseDAOImpl.
     */
    public String getPara1();
}
