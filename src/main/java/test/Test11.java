/*
 * Times one million runs of a check on the first three characters of a fixed bill id and prints
 * the elapsed milliseconds. Each run turns every digit among those three characters into its int
 * value, or -1 if it is not a digit. It then tests the values against a set of prefix and length
 * rules.
 */
package test;

public class Test11
{
    public static void main(String[] args) throws Exception
    {
        String value = "13805710000";
        char[] billIdCharArray = value.toCharArray();
        long start = System.currentTimeMillis();
        for (int i = 0; i < 1000000; i++)
        {
            // The value needs at least three characters, or the indexing below throws.
            int billIdLen = billIdCharArray.length;
            //账号的前三位
            char first = billIdCharArray[0];
            char second = billIdCharArray[1];
            char third = billIdCharArray[2];
            boolean isFirstDigit = Character.isDigit(first);
            int firstIntValue = -1;
            
            if (isFirstDigit)
            {
                firstIntValue = Integer.parseInt(String.valueOf(first));
            }
            
            boolean isSecondDigit = Character.isDigit(second);
            int secondIntValue = -1;
            
            if (isSecondDigit)
            {
                secondIntValue = Integer.parseInt(String.valueOf(second));
            }
            
            boolean isThirdDigit = Character.isDigit(third);
            int thirdIntValue = -1;
            
            if (isThirdDigit)
            {
                thirdIntValue = Integer.parseInt(String.valueOf(third));
            }
            
            // A run is skipped by any of these: a non-digit first character, a 9 followed by a
            // digit, a leading 5, the prefixes 155 or 148, or a leading 0 with a length other than
            // 12. For 13805710000 the digits are 1, 3 and 8, so no rule matches.
            if( (isFirstDigit && firstIntValue == 9 && Character.isDigit(second)) ||
                    ( isFirstDigit && firstIntValue == 1 && isSecondDigit && secondIntValue == 5 && isThirdDigit && thirdIntValue  == 5 ) ||
                    ( isFirstDigit && firstIntValue == 1 && isSecondDigit && secondIntValue == 4 && isThirdDigit && thirdIntValue  == 8 ) ||
                    ( isFirstDigit && firstIntValue == 5 )
                     || !isFirstDigit  
                      || (isFirstDigit && firstIntValue == 0 && (!(billIdLen == 12)) )
            )
            {
                continue ;
            }
            
        }
        
        // Wall-clock milliseconds, so timer resolution and JIT warm-up affect the number.
        long elapsed = System.currentTimeMillis() - start;
        System.out.println("耗时:" + elapsed + ":ms");
        
    }
}
