/*
 * Checks a cache connection by reading the entry for the "key" property over the given socket and
 * comparing it with the "value" property.
 */
package com.ai.common.cau.query.validate;

import com.ai.common.cau.query.driver.CauBufferedDriver;

import java.net.Socket;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class NormalValidateImpl implements IValidate
{
    private transient static Log log = LogFactory.getLog(NormalValidateImpl.class);
    public NormalValidateImpl() {
    }

    /**
     * 验证KEY和VALUE
     * @param socket Socket
     * @param property 属性
     * @return True或者false
     * @throws Exception
     */
    public boolean validate(Socket socket, Properties property) throws
    Exception {
        boolean rtn = false;
        try{
            String key = property.getProperty("key");
            String value = property.getProperty("value");

            CauBufferedDriver cauBufferedDriver = new CauBufferedDriver();
            String cacheValue = (String)cauBufferedDriver.get(socket,key);

            // An unset key counts as an error rather than a mismatch, and the catch below logs
            // this exception and rethrows it.
            if(cacheValue == null){
                throw new Exception("在cau中没有设置对应的key的value");
            }

            // A differing cached value, or a missing "value" property, leaves the result false.
            if(cacheValue.equals(value)){
                rtn = true;
            }
        }catch(Exception ex){
            //打印错误到日志当中
            log.error("验证出现错误",ex);
            throw ex;
        }

        return rtn;
    }
}
