/*
 * Prints the long value 90 to standard output.
 */
package test;

public class Test16
{
    public static void main(String[] args) throws Exception
    {
        long a = 90L;
        System.out.println(a);
    }
}
