/*
 * Plain serializable holder of one static data row; StaticDataCacheImpl keys rows by code type,
 * "^" and code value, so a null type or value becomes the text "null" in that key.
 */
package com.ai.common.bo;

import com.ai.common.ivalues.IBOBsStaticDataValue;

import java.io.Serializable;

/**
 * Plain bean of a BS_STATIC_DATA row.
 */
public class BOBsStaticDataBean implements IBOBsStaticDataValue, Serializable {
    private String codeType;
    private String codeValue;
    private String codeName;

    public String getCodeType() {
        return codeType;
    }

    public void setCodeType(String codeType) {
        this.codeType = codeType;
    }

    public String getCodeValue() {
        return codeValue;
    }

    public void setCodeValue(String codeValue) {
        this.codeValue = codeValue;
    }

    public String getCodeName() {
        return codeName;
    }

    public void setCodeName(String codeName) {
        this.codeName = codeName;
    }
}
