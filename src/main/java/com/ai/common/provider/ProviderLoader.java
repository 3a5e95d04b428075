/*
 * Reads crm-common.properties from the context class loader once, when the class is first
 * initialised, and creates one instance per configured implementation class. The static getters
 * then hand out those shared instances cast to their interfaces. Any failure during loading is
 * only logged, so instances not yet created stay null and their getters return null.
 */
package com.ai.common.provider;

import com.ai.common.util.interfaces.ICenterUtil;
import com.ai.common.util.interfaces.IDistrictUtil;
import com.ai.common.util.interfaces.IEncrypt;
import com.ai.common.util.interfaces.ISNUtil;
import com.ai.common.util.interfaces.ITenantUtil;
import com.ai.common.util.interfaces.ITransfer;
import com.ai.secframe.orgmodel.bussiness.interfaces.IDistrict;

import java.io.InputStream;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class ProviderLoader
{
    private transient static Log log = LogFactory.getLog(ProviderLoader.
            class);

    /**
     * Each field holds the single shared instance for one property key; only the static block sets
     * them, and they stay null if loading stopped before reaching them.
     */
    private static Object ENCRYPT_INSTANCE = null;
    private static Object CENTER_UTIL_INSTANCE = null;
    private static Object SN_UTIL_INSTANCE = null;
    private static Object DISTRICT_UTIL_INSTANCE = null;
    private static Object SECFRAME_DISTRICT_INSTANCE = null;
    private static Object TRANSFER_INSTANCE = null;
    private static Object TENANT_UTIL_INSTANCE = null;

    static{
        try{
            InputStream input = Thread.currentThread().getContextClassLoader().getResourceAsStream("crm-common.properties");
            if (input == null)
            {
                throw new Exception(
                        "Can not found crm-common.properties in classpath");
            }

            Properties prop = new Properties();
            try {
                prop.load(input);
            }
            finally {
                input.close();
            }

            // Loading runs in this order and stops at the first key that fails, so one bad entry
            // leaves that instance and every later one null.
            ENCRYPT_INSTANCE = loadObject(prop,"crm.common.EncryptImpl");
            CENTER_UTIL_INSTANCE = loadObject(prop,"crm.common.CenterUtilImpl");
            SN_UTIL_INSTANCE = loadObject(prop,"crm.common.SNUtilImpl");
            DISTRICT_UTIL_INSTANCE = loadObject(prop,"crm.common.DistrictUtilImpl");
            SECFRAME_DISTRICT_INSTANCE = loadObject(prop,"crm.common.SecframeDistrictImpl");
            TRANSFER_INSTANCE = loadObject(prop,"crm.common.TransferImpl");
            TENANT_UTIL_INSTANCE = loadObject(prop,"crm.common.TenantUtilImpl");
        }catch(Throwable ex){
            log.error("Init crm-common.properties Error",ex);
        }
    }

    private ProviderLoader()
    {
    }

    /**
     * Returns null when the encrypt entry failed to load; the cast throws ClassCastException if
     * the configured class does not implement IEncrypt.
     */
    public static IEncrypt getEncryptInstance(){
        return (IEncrypt)ENCRYPT_INSTANCE;
    }

    public static ICenterUtil getCenterUtilInstance(){
        return (ICenterUtil)CENTER_UTIL_INSTANCE;
    }

    public static ISNUtil getSNUtilInstance(){
        return (ISNUtil)SN_UTIL_INSTANCE;
    }

    public static IDistrictUtil getDistrictUtilInstance(){
        return (IDistrictUtil)DISTRICT_UTIL_INSTANCE;
    }

    public static IDistrict getSecframeDistrictInstance(){
        return (IDistrict)SECFRAME_DISTRICT_INSTANCE;
    }

    public static ITransfer getTransferInstance(){
        return (ITransfer)TRANSFER_INSTANCE;
    }

    public static ITenantUtil getTenantUtilInstance(){
        return (ITenantUtil)TENANT_UTIL_INSTANCE;
    }

    private static Object loadObject(
            Properties prop,String key)throws Exception{
        if(prop == null){
            throw new  Exception("Input Properties is null");
        }
        if (StringUtils.isBlank(key))
        {
            throw new Exception("Input key is null");
        }

        // The configured value is a fully qualified class name, and surrounding whitespace is
        // trimmed before it is loaded.
        String className = prop.getProperty(key);
        if (StringUtils.isBlank(className))
        {
            throw new Exception("Can not found " + key +
                                " in crm-common.properties");
        }

        // The first lookup only turns a missing class into an exception that names the class.
        try{
            Class.forName(className.trim());
        }catch (Exception ex)
        {
            throw new Exception("Can not found class " + className.trim() +
                                " in classpath", ex);
        }

        // Creates the instance through its public no-argument constructor; checked errors from
        // that call propagate to the static block.
        return Class.forName(className.trim()).newInstance();
    }
}
