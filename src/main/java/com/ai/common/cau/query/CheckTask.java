package com.ai.common.cau.query;

import com.ai.common.cau.query.driver.CauBufferedDriver;
import com.ai.common.cau.query.validate.IValidate;

import java.net.Socket;
import java.util.Properties;
import java.util.TimerTask;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Checks every CAU server with the validator of the settings (server.validate.class, with
 * server.validate.key and server.validate.value given to it as "key" and "value"). A server counts
 * as up only when it connects and the validator returns true; the driver skips the others until a
 * later run finds them up again.
 */
public class CheckTask extends TimerTask {
    private static transient Log log = LogFactory.getLog(CheckTask.class);

    public CheckTask() {
    }

    public void run() {
        // Read on every run, from the settings loaded at class initialisation.
        Properties properties = CauConfigure.getProperties("server.validate", true);
        String[] servers = CauBufferedDriver.getServers();
        for (int i = 0; i < servers.length; i++) {
            boolean isUp = false;
            Socket socket = null;
            try {
                socket = CauBufferedDriver.openSocket(servers[i]);
                // A new validator for each server on each run. With no class setting, forName
                // throws, and that server counts as down.
                IValidate objIValidate = (IValidate) Class.forName(properties.getProperty("class")).newInstance();
                isUp = objIValidate.validate(socket, properties);
            }
            catch (Throwable ex) {
                // Caught per server, so one failing server neither stops the timer nor the checks
                // of the others.
                log.error("check of CAU server[" + servers[i] + "] failed", ex);
            }
            finally {
                if (socket != null) {
                    try {
                        socket.close();
                    }
                    catch (Exception ex) {
                        log.error(ex.getMessage(), ex);
                    }
                }
            }
            // Compared with the state before this run, so only a change is logged, not every run
            // of a server that stays down.
            if (isUp && !CauBufferedDriver.isServerUp(servers[i])) {
                log.info("CAU server[" + servers[i] + "] is up again");
            }
            else if (!isUp && CauBufferedDriver.isServerUp(servers[i])) {
                log.error("CAU server[" + servers[i] + "] is down, skipped until it answers again");
            }
            // Set after the logging above, which needs the previous state.
            CauBufferedDriver.setServerUp(servers[i], isUp);
        }
    }
}
