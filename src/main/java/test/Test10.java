/*
 * Builds a 26-character order code from the prefix 108, a 14-digit timestamp, the letter B and an
 * eight-digit zero-padded sequence. It prints the code, checks its length and then prints its
 * first three characters.
 */
package test;

import com.ai.common.util.ExceptionUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang.StringUtils;

public class Test10
{
    public static void main(String[] args) throws Exception
    {
        DateFormat dateformat = new SimpleDateFormat("yyyyMMddHHmmss");
        String dateStr = dateformat.format(new Date());
        String seq = String.valueOf(111);
        int len = seq.length();
        // The capacity matches 3 + 14 + 1 + 8 = 26, so the builder never grows.
        StringBuilder sb = new StringBuilder(26);
        sb.append("108");
        sb.append(dateStr);
        sb.append("B");
        
        if (len == 8)
        {
            sb.append(seq);
        }
        else if (len > 8)
        {
            // A sequence longer than eight digits raises a business error with 8 as the limit,
            // before any length check.
            ExceptionUtil.throwBusinessException("BAS0000017", "8");
        }
        else
        {
            // Left-pads with zeros; seq 111 has length 3, so five zeros give 00000111.
            for (int i = len; i < 8; i++)
            {
                sb.append("0");
            }
            
            sb.append(seq);
        }
        
        System.out.println(sb.toString());
        String rtn = null;
        String orderCodeStr = sb.toString();
        
        // A timestamp format of any other width would change the total; this check rejects such a
        // code and passes it as the error detail.
        if (orderCodeStr.length() != 26)
        {
            ExceptionUtil.throwBusinessException("BAS0000015", orderCodeStr);
        }
        
        // For a 26-character code this always yields 108.
        rtn = StringUtils.substring(orderCodeStr, 0, 3);
        
        System.out.println(rtn);
    }
}
