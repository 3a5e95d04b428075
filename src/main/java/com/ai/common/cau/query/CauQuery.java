/*
 * Singleton facade over one shared CauBufferedDriver. The first getInstance call schedules a
 * daemon Timer running CheckTask, reads the retry count from "server.failover.retry" and creates
 * the instance. get and getMultiArray call the driver and, on failure, retry up to retry more
 * times, rethrowing the first exception if every attempt fails. get also trims string results and
 * strips a trailing "^M". Writes, deletes and stats pass straight through to the driver.
 */
package com.ai.common.cau.query;

import com.ai.common.cau.query.driver.CauBufferedDriver;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CauQuery {
    private static transient Log log = LogFactory.getLog(CauQuery.class);
    public static String DRIVER_CLASS_NAME = null;
    private static CauQuery instance = null;

    /**
     * Static, so every caller shares one driver for reads, writes, deletes and stats.
     */
    private static CauBufferedDriver driver = new CauBufferedDriver();
    /**
     * 重试次数
     */
    private static int retry = 0;
    /**
     * Guard for the one-time setup in getInstance. It is set to TRUE only after the timer, the
     * retry count and the instance are ready.
     */
    private static Boolean isInit=Boolean.FALSE;
    /**
     * 保护构造
     */
    private CauQuery() {
    }

    public static CauQuery getInstance() throws Exception {
        if (instance == null) {
            synchronized (isInit) {
                if(isInit.equals(Boolean.FALSE)){
                    /**
                     * 开启后台线程定期访问节点，得到最新信息
                     */
                    /**
                     * 得到访问配置信息
                     */
                    Timer timer = new Timer(true);
                    int delay = 0;
                    int period = 0;
                    // Both settings are given in seconds and converted to milliseconds, so a delay
                    // of "10" gives 10000. If either value is missing or not a number, both fall
                    // back to a 5 s delay and a 30 s period.
                    try {
                        String strDelay = CauConfigure.getProperties(
                                "server.checktask", true)
                                .getProperty("delay");
                        String strPeriod = CauConfigure.getProperties(
                                "server.checktask", true)
                                .getProperty("period");
                        delay = Integer.parseInt(strDelay) * 1000;
                        period = Integer.parseInt(strPeriod) * 1000;
                    } catch (Exception ex) {
                        log.error("格式出错,采用默认设置", ex);
                        delay = 5 * 1000;
                        period = 30 * 1000;
                    }
                    // The timer thread is a daemon, so it does not keep the JVM alive. CheckTask
                    // first runs after delay ms and then every period ms.
                    timer.schedule(new CheckTask(), delay, period);
                    String strRetry = CauConfigure.getProperties().getProperty(
                            "server.failover.retry");
                    try {
                        retry = Integer.parseInt(strRetry);
                    } catch (Throwable ex) {
                        log.error("格式出错,采用默认设置", ex);
                        // A missing or invalid retry setting means no retries: the first failure
                        // is thrown.
                        retry =0;
                    }
                    instance = new CauQuery();
                    isInit=Boolean.TRUE;
                }
            }

        }
        return instance;
    }

    public HashMap getStat() throws Exception{
        return this.driver.stats();
    }

    public Map getMultiArray(String[] keys) throws Exception{
        Map rtn = null;
        try{
            rtn=driver.get(keys);
            return rtn;
        }catch(Exception ex) {
            // The driver is called at most retry+1 times in all. With retry 2, if the first call
            // and both retries fail, the exception from the first call is thrown, not the one from
            // the last retry. A successful retry is still logged at error level.
            for (int i = 0; i < CauQuery.retry; i++) {
                try {
                    rtn = driver.get(keys);
                    log.error("第"+(i+1)+"次重试成功",ex);
                    return rtn;
                } catch (Exception ex1) {
                    log.error("第"+(i+1)+"次重试失败", ex1);
                    if(i+1==CauQuery.retry){
                        log.error("到达重试最大次数,抛出异常");
                        throw ex;
                    }
                }
            }
            // with retry 0 the loop does not run and the first failure is thrown
            throw ex;
        }
    }
    /**
     * Writes and deletes go straight to the driver, without the retry loop used by the reads.
     */
    public void setKeyAndValue2AllServerWithException(String key,String value) throws Exception{
        this.driver.setKeyAndValue2AllServerWithException(key,value);
    }

    public void delete2AllServerWithException(String key) throws Exception{
        this.driver.delete2AllServerWithException(key);
    }
    public Object get(String key) throws Exception {
        Object rtn = null;
        try {
            rtn = driver.get(key);
        } catch (Exception ex) {
            // Same retry rule as getMultiArray. The break keeps the result of a successful retry,
            // so the string clean-up below still applies to it.
            if (CauQuery.retry <= 0) {
                throw ex;
            }
            for (int i = 0; i < CauQuery.retry; i++) {
                try {
                    rtn = driver.get(key);
                    log.error("第"+(i+1)+"次重试成功");
                    break;
                } catch (Exception ex1) {
                    log.error("第"+(i+1)+"次重试失败", ex1);
                    if(i+1==CauQuery.retry){
                        log.error("到达重试最大次数,抛出异常");
                        throw ex;
                    }
                }
            }
        }
        // String results are trimmed and a trailing two-character "^M" is cut off, so " abc^M "
        // becomes "abc^M" and then "abc". Other types and null are returned unchanged.
        if (rtn != null && rtn instanceof String) {
            String tmp = ((String) rtn).trim();
            if(tmp.endsWith("^M")){
                tmp=StringUtils.substring(tmp,0,tmp.length()-2);
            }
            rtn = tmp;
        }
        return rtn;
    }


}
