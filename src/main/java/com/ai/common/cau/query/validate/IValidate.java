package com.ai.common.cau.query.validate;

import java.net.Socket;
import java.util.Properties;

/**
 * Checks a CAU server over an open socket; the properties are the validator's settings (key, value).
 */
public interface IValidate {
    /**
     * True when the server passes the check; any error of the check itself is thrown to the
     * caller.
     */
    public boolean validate(Socket socket, Properties property) throws Exception;
}
