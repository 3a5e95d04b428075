/*
 * Checks that a socket to a cache server is usable by creating the configured driver through
 * reflection and issuing a get for the key "test". Any answer counts as valid, including no value.
 * Errors are logged and rethrown, so the method returns true or throws, never false.
 */
package com.ai.common.bcc.validate;

import com.ai.common.bcc.DefaultBccMemClient;
import com.ai.common.bcc.driver.IBccMemDriver;

import java.net.Socket;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BasicValidateImpl implements IValidate {
    private static transient Log log = LogFactory.getLog(BasicValidateImpl.class);

    public BasicValidateImpl() {
        super();
    }

    public boolean validate(Socket socket, Properties properties) throws Exception {
        boolean rtn = false;
        try {
            IBccMemDriver objBccMemDriver = (IBccMemDriver) Class.forName(
                    DefaultBccMemClient.DRIVER_CLASS_NAME).newInstance();
            objBccMemDriver.get(socket, "test");
            rtn = true;
        }
        catch (Exception ex) {
            log.error("验证出现错误", ex);
            throw ex;
        }
        return rtn;
    }

}
