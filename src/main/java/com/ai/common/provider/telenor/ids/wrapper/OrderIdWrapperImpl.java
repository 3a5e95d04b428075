/*
 * Builds an order id by inserting the current center's region code after the first digit of an
 * 11-digit sequence number; it throws when the region is blank or the sequence has any other
 * length.
 */
package com.ai.common.provider.telenor.ids.wrapper;

import com.ai.appframe2.complex.center.CenterFactory;
import com.ai.appframe2.complex.tab.id.IIdGeneratorWrapper;

import org.apache.commons.lang.StringUtils;

public class OrderIdWrapperImpl implements IIdGeneratorWrapper
{
    /**
     * 将11位的订单序列号转换为新的订单号：
     * 在序列号的第1位之后插入当前中心的区域编码
     */
    public long wrapper(long oldOrderId)
    {
        String regionId = CenterFactory.getCenterInfo().getRegion();
        if (StringUtils.isBlank(regionId))
            throw new RuntimeException("RegionId is null");

        String seqStr = String.valueOf(oldOrderId);
        if (seqStr.length() != 11)
        {
            throw new RuntimeException("Order Sequence " + seqStr + " length is not 11");
        }

        String firstStr = seqStr.substring(0,1);
        // For sequence 12345678901 and region "21", the result is 1212345678901; parseLong throws
        // if the region contains non-digits.
        String newSeqStr = firstStr + regionId + seqStr.substring(1);

        return Long.parseLong(newSeqStr);
    }
}
