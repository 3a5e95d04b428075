package com.ai.common.cau.query.driver;

import com.ai.common.bcc.driver.IBccMemDriver;
import com.ai.common.cau.query.CauConfigure;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * The memcached text protocol client of the CAU servers (server.list in cau.properties), and the
 * IBccMemDriver of the BccMem servers. Each call opens its own socket to a server and closes it;
 * the get(Socket, ...), add and delete calls use the caller's socket and leave it open. Values are
 * UTF-8 strings.
 */
public class CauBufferedDriver implements IBccMemDriver {
    /**
     * Byte counts sent to the server are those of the UTF-8 encoding, e.g. "é" counts 2.
     */
    private static final String ENCODING = "UTF-8";
    /**
     * connect and read timeout in milliseconds, so a dead server does not hang the caller
     */
    private static final int TIMEOUT = 3000;

    /**
     * host:port of each CAU server, in the order of the settings
     */
    private static final String[] SERVERS = StringUtils.split(CauConfigure.getProperties().getProperty(
            "server.list", ""), ", ");
    /**
     * servers the last CheckTask run found down; every server counts as up until it is checked
     */
    private static final HashSet DOWN_SERVERS = new HashSet();

    public CauBufferedDriver() {
    }

    public static String[] getServers() {
        return SERVERS;
    }

    public static void setServerUp(String server, boolean isUp) {
        synchronized (DOWN_SERVERS) {
            if (isUp) {
                DOWN_SERVERS.remove(server);
            }
            else {
                DOWN_SERVERS.add(server);
            }
        }
    }

    public static boolean isServerUp(String server) {
        synchronized (DOWN_SERVERS) {
            return !DOWN_SERVERS.contains(server);
        }
    }

    /**
     * A socket connected to server ("host:port") with the connect and read timeout set.
     */
    public static Socket openSocket(String server) throws Exception {
        String host = StringUtils.substringBeforeLast(server, ":");
        int port = Integer.parseInt(StringUtils.substringAfterLast(server, ":"));
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(host, port), TIMEOUT);
            socket.setSoTimeout(TIMEOUT);
        }
        catch (IOException ex) {
            // Closed so a failed connect does not leave the socket open; the new message names the
            // server.
            socket.close();
            throw new IOException("server[" + server + "]: " + ex.getMessage(), ex);
        }
        return socket;
    }

    /**
     * The value of key on the first server that is up, null when it does not hold the key.
     */
    public Object get(String key) throws Exception {
        // Asks only the first server that is up, so a key held only on a later server is not
        // found.
        Socket socket = openSocket(getUpServer());
        try {
            return get(socket, key);
        }
        finally {
            socket.close();
        }
    }

    /**
     * key -> value of the keys that the first server that is up holds, in one multi-get; keys it
     * does not hold are left out.
     */
    public Map get(String[] keys) throws Exception {
        Socket socket = openSocket(getUpServer());
        try {
            // The keys are joined with single spaces, so no key may contain a space.
            return getValues(socket, "get " + StringUtils.join(keys, ' '));
        }
        finally {
            socket.close();
        }
    }

    /**
     * server ("host:port") -> HashMap of its statistics (name -> value, as the server prints them),
     * for every server of the settings; a server that does not answer throws.
     */
    public HashMap stats() throws Exception {
        HashMap rtn = new HashMap();
        for (int i = 0; i < SERVERS.length; i++) {
            Socket socket = openSocket(SERVERS[i]);
            try {
                DataInputStream in = request(socket, ("stats\r\n").getBytes(ENCODING));
                HashMap stats = new HashMap();
                String line = readLine(in);
                while (line.startsWith("STAT ")) {
                    // STAT <name> <value>
                    String[] fields = StringUtils.split(line, " ", 3);
                    stats.put(fields[1], fields[2]);
                    line = readLine(in);
                }
                checkReply(line, "END", SERVERS[i]);
                rtn.put(SERVERS[i], stats);
            }
            finally {
                socket.close();
            }
        }
        return rtn;
    }

    /**
     * Sets key on every server of the settings, up or not; the first server that does not store it
     * throws.
     */
    public void setKeyAndValue2AllServerWithException(String key, String value) throws Exception {
        // Stops at the first failure; the servers before it keep the new value.
        for (int i = 0; i < SERVERS.length; i++) {
            Socket socket = openSocket(SERVERS[i]);
            try {
                // Exptime 0: the key does not expire.
                checkReply(store(socket, "set", key, value, 0), "STORED", SERVERS[i]);
            }
            finally {
                socket.close();
            }
        }
    }

    /**
     * Deletes key on every server of the settings, up or not; a server without the key is no
     * failure, any other answer throws.
     */
    public void delete2AllServerWithException(String key) throws Exception {
        for (int i = 0; i < SERVERS.length; i++) {
            Socket socket = openSocket(SERVERS[i]);
            try {
                // A false result (NOT_FOUND) is ignored; any other unexpected answer throws.
                delete(socket, key);
            }
            finally {
                socket.close();
            }
        }
    }

    public Object get(Socket socket, String key) throws Exception {
        return getValues(socket, "get " + key).get(key);
    }

    public boolean add(Socket socket, String key, String value, short expireSeconds) throws Exception {
        String reply = store(socket, "add", key, value, expireSeconds);
        // The memcached answer when the key already exists, which is the expected outcome of a
        // lost race rather than an error.
        if (reply.equals("NOT_STORED")) {
            return false;
        }
        checkReply(reply, "STORED", socket.getRemoteSocketAddress());
        return true;
    }

    public boolean delete(Socket socket, String key) throws Exception {
        String reply = readLine(request(socket, ("delete " + key + "\r\n").getBytes(ENCODING)));
        if (reply.equals("NOT_FOUND")) {
            return false;
        }
        checkReply(reply, "DELETED", socket.getRemoteSocketAddress());
        return true;
    }

    private String getUpServer() throws Exception {
        for (int i = 0; i < SERVERS.length; i++) {
            // The order of server.list decides which server answers the reads.
            if (isServerUp(SERVERS[i])) {
                return SERVERS[i];
            }
        }
        throw new Exception("no CAU server is up");
    }

    /**
     * "get k1 k2 ..." -> key -> value; the reply is VALUE key flags bytes [cas], the data, ..., END.
     */
    private HashMap getValues(Socket socket, String command) throws Exception {
        DataInputStream in = request(socket, (command + "\r\n").getBytes(ENCODING));
        HashMap rtn = new HashMap();
        String line = readLine(in);
        while (line.startsWith("VALUE ")) {
            String[] fields = StringUtils.split(line, ' ');
            // fields[3] is the byte count, e.g. "VALUE k 0 5" gives 5. readFully waits for all of
            // it or fails on close or timeout.
            byte[] data = new byte[Integer.parseInt(fields[3])];
            in.readFully(data);
            // the CRLF after the data
            readLine(in);
            // Decoded only after all bytes have arrived, so a multibyte character is never split.
            rtn.put(fields[1], new String(data, ENCODING));
            line = readLine(in);
        }
        checkReply(line, "END", socket.getRemoteSocketAddress());
        return rtn;
    }

    /**
     * "set"/"add" key 0 exptime bytes, the data; returns the reply line (STORED, NOT_STORED ...).
     */
    private String store(Socket socket, String command, String key, String value, int expireSeconds)
            throws Exception {
        byte[] data = value.getBytes(ENCODING);
        ByteArrayOutputStream request = new ByteArrayOutputStream();
        // Flags are always 0, e.g. "add k 0 60 5" for a 5-byte value that lives 60 seconds.
        request.write((command + " " + key + " 0 " + expireSeconds + " " + data.length + "\r\n").getBytes(ENCODING));
        request.write(data);
        request.write("\r\n".getBytes(ENCODING));
        return readLine(request(socket, request.toByteArray()));
    }

    /**
     * Sends one request; the returned stream reads its reply, which the caller reads to the end so
     * the socket can take the next request.
     */
    private DataInputStream request(Socket socket, byte[] request) throws Exception {
        OutputStream out = socket.getOutputStream();
        out.write(request);
        out.flush();
        // The server sends nothing it was not asked for, so the read-ahead of this buffer holds
        // only bytes of this reply.
        return new DataInputStream(new BufferedInputStream(socket.getInputStream()));
    }

    private String readLine(DataInputStream in) throws Exception {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b = in.read();
        // A line ends at "\n", and every "\r" in it is dropped. A silent server ends the read with
        // a timeout after 3000 ms.
        while (b != '\n') {
            if (b == -1) {
                throw new IOException("connection closed by the server");
            }
            if (b != '\r') {
                line.write(b);
            }
            b = in.read();
        }
        // Decoded once the whole line is collected, so multibyte UTF-8 stays intact.
        return line.toString(ENCODING);
    }

    private void checkReply(String reply, String expected, Object server) throws Exception {
        // Error answers such as ERROR or SERVER_ERROR end up in the message.
        if (!reply.equals(expected)) {
            throw new Exception("server[" + server + "] answered [" + reply + "], expected [" + expected + "]");
        }
    }
}
