package com.ai.common.ivalues;

/**
 * A row of BS_STATIC_DATA: a code value of a code type with its display name.
 */
public interface IBOBsStaticDataValue {
    public String getCodeType();

    public String getCodeValue();

    public String getCodeName();

    /**
     * The only setter, so a display name can be replaced after loading.
     */
    public void setCodeName(String codeName);
}
