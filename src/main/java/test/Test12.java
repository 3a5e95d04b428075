/*
 * Runs a set of rejection rules on one sample account string, using its first character and
 * length. It prints whether the first character is a digit, whether the second is a letter, and
 * 1111111 when any rule matches.
 */
package test;

public class Test12
{
    public static void main(String[] args) throws Exception
    {
        String value = "9@mail.example";
        char[] billIdCharArray = value.toCharArray();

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
            
            System.out.println(isFirstDigit);
            
            System.out.println(Character.isLetter(second));
            
            if(Character.isLetter(first)
                    || (isFirstDigit && firstIntValue == 0 && (!(billIdLen == 12)))
                    || (isFirstDigit && firstIntValue == 1 && (!(billIdLen == 11)))
                    || (isFirstDigit && firstIntValue == 2)
                    || (isFirstDigit && firstIntValue == 3)
                    || (isFirstDigit && firstIntValue == 5 && (!(billIdLen == 11)))
                    || (isFirstDigit && firstIntValue == 6)
                    || (isFirstDigit && firstIntValue == 7)
                    || (isFirstDigit && firstIntValue == 8)
                    || (isFirstDigit && firstIntValue == 9 && Character.isLetter(second)))
            {
                System.out.println("1111111");
            }
            
    }
}
