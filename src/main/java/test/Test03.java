/*
 * Connects to an FTP server on port 21 with Commons Net, logs in and prints the working directory.
 * It then lists that directory, printing the name and size of each plain file and a prefixed name
 * for every other entry.
 */
package test;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;

public class Test03
{
    public static void main(String[] args) throws Exception
    {
        FTPClient client = new FTPClient();

        // The host comes from the ftp.host system property, with the built-in address as the
        // fallback.
        client.connect(System.getProperty("ftp.host", "10.70.193.19"), 21);
        client.login("query", "PASSWORD");

        System.out.println(client.printWorkingDirectory());
        FTPFile[] files = client.listFiles();
        for (int i = 0; i < files.length; i++)

        {
            // Directories and links fail isFile, so they take the aaa= branch.
            if (files[i].isFile())
            {
                System.out.println("name=" + files[i].getName()
                        + ",size=" + files[i].getSize());
            }
            else
            {
                System.out.println("aaa=" + files[i].getName());
            }
        }
    }
}
