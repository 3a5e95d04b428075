/*
 * Writes "aaa" in the platform default charset through a 16 KB buffer to a fixed file path,
 * replacing any earlier content.
 */
package test;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;

public class Test08
{
    public static void main(String[] args) throws Exception
    {
        
        FileOutputStream out = new FileOutputStream("d:/a.txt");
        BufferedOutputStream bo  = new BufferedOutputStream(out, 16 * 1024);
        bo.write("aaa".getBytes());
        bo.flush();
        bo.close();
        out.close();
    }
}
