/*
 * Validates a cache-server connection by reading the key named in the properties through a driver
 * created by reflection, then comparing the stored value with the expected value from the same
 * properties.
 */
package com.ai.common.bcc.validate;

import com.ai.common.bcc.DefaultBccMemClient;
import com.ai.common.bcc.driver.IBccMemDriver;

import java.net.Socket;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class NormalValidateImpl implements IValidate {

    private static transient Log log = LogFactory.getLog(NormalValidateImpl.class);

    public NormalValidateImpl() {
        super();
    }

    public boolean validate(Socket socket, Properties properties) throws Exception {
        boolean rtn = false;
        try {
            String key = properties.getProperty("key");
            String expectedValue = properties.getProperty("value");
            IBccMemDriver objBccMemDriver = (IBccMemDriver) Class.forName(
                    DefaultBccMemClient.DRIVER_CLASS_NAME).newInstance();
            // A stored value that is not a String fails the cast and is logged and rethrown like
            // any other error.
            String cacheValue = (String) objBccMemDriver.get(socket, key);
            // A missing value is thrown as an error rather than treated as a mismatch. A differing
            // value returns false; for example, if the stored value is "a" and the expected value
            // is "b", the result is false.
            if (cacheValue == null) {
                throw new Exception("在BccMem中没有设置对应的key的value");
            }
            else if (cacheValue.equals(expectedValue)) {
                rtn = true;
            }
        }
        catch (Exception ex) {
            log.error("验证出现错误", ex);
            throw ex;
        }
        return rtn;
    }

}
