package com.ai.common.bcc.driver;

import java.net.Socket;

/**
 * Speaks to one BccMem server over a socket the caller opened and closes.
 */
public interface IBccMemDriver {

    /**
     * The value of key, null when the server does not hold it.
     */
    public Object get(Socket socket, String key) throws Exception;

    /**
     * Stores key only when the server does not hold it yet; false when it does.
     */
    public boolean add(Socket socket, String key, String value, short expireSeconds) throws Exception;

    /**
     * Removes key; false when the server did not hold it.
     */
    public boolean delete(Socket socket, String key) throws Exception;

}
