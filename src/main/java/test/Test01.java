/*
 * Builds an FtpUtil from XXT_FTP and prints the first entry listed for a.aaa; an empty result
 * throws.
 */
package test;

import com.ai.common.util.FtpUtil;

public class Test01
{
    public static void main(String[] args) throws Exception
    {
        FtpUtil util = new FtpUtil("XXT_FTP");
        System.out.println(util.list("a.aaa")[0]);
       
    }


}
