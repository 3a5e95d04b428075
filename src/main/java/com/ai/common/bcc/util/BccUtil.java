/*
 * Guards business operations against running concurrently by writing a key to every cache server,
 * and remembers the last key written on the current thread so it can be removed later. The add is
 * gated by a global switch read from the parameter cache. A successful add stores the key in a
 * ThreadLocal, a refused add raises BusinessConcurrentControlException, and other failures are
 * only logged. delete removes the remote key only while the thread still holds a key, then empties
 * the thread's slot.
 */
package com.ai.common.bcc.util;

import com.ai.appframe2.complex.cache.CacheFactory;
import com.ai.common.bcc.DefaultBccMemClient;
import com.ai.common.bcc.exception.BusinessConcurrentControlException;
import com.ai.common.cache.BsParaDetailCacheImpl;
import com.ai.common.ivalues.IBOBsParaDetailValue;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class BccUtil {
    private static transient Log log = LogFactory.getLog(BccUtil.class);

    private BccUtil() {
        super();
    }

    /**
     * Uses the client's configured expiry; if it can't be read, or is zero or negative, nothing is
     * added and no conflict is raised.
     */
    public static void addKeyAndValue2AllServer(String key, String value) {
        short expireSeconds = -1;
        try {
            expireSeconds = DefaultBccMemClient.getInstance().getExipreSeconds();
        }
        catch (Throwable ex) {
            log.error("DefaultBccMemClient.getInstance().getExipreSeconds() exception", ex);
        }
        if (expireSeconds > 0) {
            addKeyAndValue2AllServer(key, value, expireSeconds);
        }
    }

    public static void addKeyAndValue2AllServer(String key, String value, short expireSeconds) {
        //检测bs_para_detail中的X_GLOBAL_SWITCH_BCC全球开关对应的属性是为0或者不存在,直接返回
        IBOBsParaDetailValue objIBOBsParaDetailValue = null;
        try {
            objIBOBsParaDetailValue = (IBOBsParaDetailValue) CacheFactory.get(BsParaDetailCacheImpl.class,
                    "X_GLOBAL_SWITCH_BCC");
        }
        catch (Throwable ex) {
            log.error("CacheFactory.get(BsParaDetailCacheImpl.class, \"X_GLOBAL_SWITCH_BCC\")出现异常", ex);
        }
        // A missing entry, a blank para1 or a para1 of "0" after trimming turns control off; for
        // example " 0 " skips the add, while "1" lets it proceed.
        if (objIBOBsParaDetailValue == null || StringUtils.isBlank(objIBOBsParaDetailValue.getPara1())
                || objIBOBsParaDetailValue.getPara1().trim().equals("0")) {
            if (log.isDebugEnabled()) {
                log.debug("bs_para_detail中的X_GLOBAL_SWITCH_BCC没有配置或者没有打开全局开关,不进行bcc控制,直接返回");
            }
            return;
        }

        boolean rtn = false;
        try {

            if (log.isDebugEnabled()) {
                log.debug("begin addKeyAndValue2AllServer key[" + key + "],expireSeconds[" + expireSeconds + "]");
            }
            rtn = DefaultBccMemClient.getInstance().addKeyAndValue2AllServer(key, value, expireSeconds);

        }
        catch (Throwable ex) {
            log.error("addKeyAndValue2AllServer出现异常", ex);
            // A client failure lets the caller go on as if there were no conflict; no key is
            // stored, so nothing is deleted at completion.
            return;
        }
        // A false result is reported as a business conflict, and the key is not stored for this
        // thread.
        if (!rtn) {
            throw new BusinessConcurrentControlException("Business Conflict key[" + key + "],expireSeconds["
                    + expireSeconds + "]");
        }
        //将本次的key保存到ThreadLocal中，用于事务结束时删除关联的bccmem中的key
        setBccCache(key);
        if (log.isDebugEnabled()) {
            log.debug("success addKeyAndValue2AllServer key[" + key + "],expireSeconds[" + expireSeconds + "]");
        }
    }

    public static void delete(String key) {
        try {
            // Only checks that the thread holds some key; the held key is not compared with the
            // argument. The slot is cleared after the delete even when the client returns false,
            // but not when the delete throws.
            if (BccUtil.getBccCache() != null) {
                if (log.isDebugEnabled()) {
                    log.debug("getBccCache is not null ,delete bccmem key[" + key + "]");
                }
                boolean rtn = DefaultBccMemClient.getInstance().delete(key);
                if (!rtn) {
                    log.error("DefaultBccMemClient.getInstance().delete, key[" + key + "] , return false");
                }
                BccUtil.clearBccCache();
            }
            else {
                if (log.isDebugEnabled()) {
                    log.debug("getBccCache is null , key[" + key + "] , empty process");
                }
            }
        }
        catch (Throwable ex) {
            log.error("delete出现异常", ex);
        }
    }

    /**
     * Untyped ThreadLocal holding at most one String key per thread; null means no key is held.
     */
    private static final ThreadLocal BCC_CACHE = new ThreadLocal();

    public static void setBccCache(String key) {
        clearBccCache();
        BCC_CACHE.set(key);
    }

    /**
     * Returns null when the thread holds no key.
     */
    public static String getBccCache() {
        String rtn = null;
        if (BCC_CACHE.get() != null) {
            rtn = (String) BCC_CACHE.get();
        }
        return rtn;
    }

    public static void clearBccCache() {
        BCC_CACHE.set(null);
    }

}
