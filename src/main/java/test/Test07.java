/*
 * Prints three TimeUtil results for the current moment: month end, month first date and day start.
 */
package test;

import com.ai.common.util.TimeUtil;

import java.util.Date;

public class Test07
{
    public static void main(String[] args) throws Exception
    {
        Date date = new Date();
        System.out.println(TimeUtil.getCurrentMonthEndDate(date));
        System.out.println(TimeUtil.getCurrentMonthFirstDate(date));
        System.out.println(TimeUtil.getCurrentDayStartDate(date));
    }
}
