/*
 * Stores and looks up a region id for a number in the CAU cache, keying each entry as "W" followed
 * by the number.
 */
package com.ai.common.cau.query.util;

import com.ai.common.cau.query.CauQuery;

import org.apache.commons.lang.StringUtils;

public final class CauUtil
{
    private CauUtil() {
    }

    public static void setWaiNumberIntoCau(String number,String regionId)throws Exception{
        if(StringUtils.isBlank(number)){
            throw new Exception("外网号码为空");
        }
        if(StringUtils.isBlank(regionId)){
            throw new Exception("外网号码对应的地市为空");
        }
        // The setter writes to every server, and the getter reads back that same key; both inputs
        // must be non-blank or an Exception is thrown before any write.
        CauQuery.getInstance().setKeyAndValue2AllServerWithException("W"+number,regionId);
    }

    public static String getRegionIdByWaiNumber(String number)throws Exception{
        if(StringUtils.isBlank(number)){
            throw new Exception("外网号码为空");
        }
        return (String)CauQuery.getInstance().get("W"+number);
    }
}
