/*
 * Connects to an FTP server, logs in and prints the name of each entry returned for a wildcard
 * path listing.
 */
package test;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;

public class Test06
{
    public static void main(String[] args) throws Exception
    {
        FTPClient client = new FTPClient();
        // The timeout is in milliseconds and is used when the socket is opened, so 100000 gives
        // 100 seconds.
        client.setDefaultTimeout(100000);
        client.connect(System.getProperty("ftp.host", "10.70.181.4"), 21);
        client.login("ftpuser", "PASSWORD");
        
        // The result is never null, so an empty listing just prints nothing.
        FTPFile[] f = client.listFiles("/app/ftpuser/tmp66/*.war");
        for(int i = 0 ; i < f.length  ; i++ )
        {
            System.out.println(f[i].getName());
        }
    }
}
