/*
 * Runs an Apache FtpServer on a loopback port with a temporary home holding in and his folders. It
 * then registers three bs_ftp rows for that server: the right password, a wrong password, and a
 * port with no listener, each reached through a bs_ftp_path code. FtpUtil, built from a path code,
 * lists, reads and moves files under /in, with /his as the history folder. The server starts in
 * setUp and stops in tearDown.
 */
package com.ai.common.util;

import static org.junit.Assert.*;

import com.ai.common.TestDb;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.Scanner;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class FtpUtilTest {
    private static FtpServer server;
    private static File home;
    private static int port;

    @BeforeClass
    public static void setUp() throws Exception {
        home = Files.createTempDirectory("ftp").toFile();
        // in/sub is a directory, and the listing test expects only a.txt and b.dat, so directories
        // must not be listed.
        new File(home, "in/sub").mkdirs();
        new File(home, "his").mkdirs();
        write("in/a.txt", "hello");
        write("in/b.dat", "x");
        FtpServerFactory sf = new FtpServerFactory();
        ListenerFactory lf = new ListenerFactory();
        lf.setServerAddress("127.0.0.1");
        // Port 0 lets the listener pick a free port; the real port can be read only after the
        // server starts.
        lf.setPort(0);
        sf.addListener("default", lf.createListener());
        UserManager um = new PropertiesUserManagerFactory().createUserManager();
        BaseUser u = new BaseUser();
        u.setName("tester");
        u.setPassword("pw1");
        u.setHomeDirectory(home.getAbsolutePath());
        // Write permission is needed to move files into /his.
        u.setAuthorities(Collections.singletonList(new WritePermission()));
        um.save(u);
        sf.setUserManager(um);
        server = sf.createServer();
        server.start();
        port = sf.getListener("default").getPort();
        // Binding and then closing a socket yields a port that nothing listens on, used for the
        // unreachable FTP_OFF row.
        ServerSocket s = new ServerSocket(0);
        int closed = s.getLocalPort();
        s.close();
        // Each row embeds the port found above. FTP_OK and FTP_BAD differ only in password, and
        // FTP_OFF only in port.
        TestDb.exec("delete from bs_ftp", "delete from bs_ftp_path",
                "insert into bs_ftp(ftp_code,host,port,username,password) values ('FTP_OK','127.0.0.1'," + port
                        + ",'tester','pw1'),('FTP_BAD','127.0.0.1'," + port + ",'tester','bad'),('FTP_OFF','127.0.0.1'," + closed + ",'tester','pw1')",
                "insert into bs_ftp_path(ftp_path_code,ftp_code,remote_path,remote_path_his) values"
                        + " ('FTP_P','FTP_OK','/in','/his'),('FTP_PBAD','FTP_BAD','/in','/his'),('FTP_POFF','FTP_OFF','/in','/his')");
    }

    private static void write(String name, String text) throws Exception {
        FileOutputStream out = new FileOutputStream(new File(home, name));
        out.write(text.getBytes("UTF-8"));
        out.close();
    }

    @AfterClass
    public static void tearDown() {
        server.stop();
    }

    @Test
    public void listReadMoveClose() throws Exception {
        FtpUtil ftp = new FtpUtil("FTP_P");
        String[] names = ftp.list();
        // Sorted because the server's listing order is not asserted.
        Arrays.sort(names);
        assertArrayEquals(new String[] {"a.txt", "b.dat"}, names);
        // With a name argument, only the matching file is returned.
        assertArrayEquals(new String[] {"a.txt"}, ftp.list("a.txt"));
        assertEquals("hello", new Scanner(ftp.readRemote("a.txt"), "UTF-8").next());
        // A missing remote file yields null rather than an exception.
        assertNull(ftp.readRemote("none.txt"));
        // After the move, /in lists only b.dat, and the file exists on disk under his.
        ftp.moveFileToRemoteHisDir("a.txt");
        assertArrayEquals(new String[] {"b.dat"}, ftp.list());
        assertTrue(new File(home, "his/a.txt").isFile());
        ftp.close();
        // The second close call must not throw.
        ftp.close();
    }

    @Test
    public void refused() throws Exception {
        // The unknown code's message names the code. The bad password's message names host and
        // port. The closed port's message names the FTP code FTP_OFF, not the path code.
        assertTrue(assertThrows(Exception.class, () -> new FtpUtil("FTP_NONE")).getMessage().contains("FTP_NONE"));
        assertTrue(assertThrows(Exception.class, () -> new FtpUtil("FTP_PBAD")).getMessage().contains(":" + port));
        assertTrue(assertThrows(Exception.class, () -> new FtpUtil("FTP_POFF")).getMessage().contains("FTP_OFF"));
    }
}
