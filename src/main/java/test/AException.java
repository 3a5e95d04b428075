/*
 * Prints system property test as an Integer, or 120 when absent or malformed.
 */
package test;

public class AException
{
    public static void main(String[] args) throws Exception
    {
        
        System.out.println( Integer.getInteger("test", 120) );
        
    }
}
