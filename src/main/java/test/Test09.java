/*
 * Prints the region id that CenterUtil gives for a sample bill id.
 */
package test;

import com.ai.common.util.CenterUtil;

public class Test09
{
    public static void main(String[] args) throws Exception
    {
        System.out.println(CenterUtil.getRegionIdByBillId("13905710000"));
    }
}
