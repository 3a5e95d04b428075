/* Stand-in for the host framework: services named in the settings, called inside transactions. */
package com.ai.appframe2.service;

import com.ai.appframe2.common.AIConfigManager;
import com.ai.appframe2.complex.transaction.listener.ITransactionListener;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * getService(I) gives the one instance of the implementation that service.I names, behind a
 * proxy. A call that is not inside another proxied call on the same thread is a transaction:
 * the listeners of transaction.listeners get onStartTransaction before it, onCommitTransaction
 * or onRollbackTransaction after it, then onCompleteTransaction.
 */
public class ServiceFactory {
    private static final HashMap SERVICES = new HashMap();

    private static List listeners = null;

    /** depth of proxied calls on this thread */
    private static final ThreadLocal DEPTH = new ThreadLocal() {
        protected Object initialValue() {
            return new int[1];
        }
    };

    public static synchronized Object getService(Class iface) {
        Object service = SERVICES.get(iface);
        if (service == null) {
            String impl = AIConfigManager.getConfigItem("service." + iface.getName());
            if (StringUtils.isBlank(impl)) {
                throw new RuntimeException("No service." + iface.getName() + " in the settings");
            }
            final Object target;
            try {
                target = Class.forName(impl.trim()).newInstance();
            }
            catch (Exception ex) {
                throw new RuntimeException("Cannot create " + impl, ex);
            }
            service = Proxy.newProxyInstance(iface.getClassLoader(), new Class[] { iface },
                    new InvocationHandler() {
                        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                            return call(target, method, args);
                        }
                    });
            SERVICES.put(iface, service);
        }
        return service;
    }

    private static Object call(Object target, Method method, Object[] args) throws Throwable {
        int[] depth = (int[]) DEPTH.get();
        if (depth[0] > 0 || method.getDeclaringClass() == Object.class) {
            return invoke(target, method, args);
        }
        List list = getListeners();
        depth[0]++;
        try {
            for (int i = 0; i < list.size(); i++) {
                ((ITransactionListener) list.get(i)).onStartTransaction();
            }
            Object rtn;
            try {
                rtn = invoke(target, method, args);
            }
            catch (Throwable ex) {
                for (int i = 0; i < list.size(); i++) {
                    ((ITransactionListener) list.get(i)).onRollbackTransaction();
                }
                throw ex;
            }
            for (int i = 0; i < list.size(); i++) {
                ((ITransactionListener) list.get(i)).onCommitTransaction();
            }
            return rtn;
        }
        finally {
            try {
                for (int i = 0; i < list.size(); i++) {
                    ((ITransactionListener) list.get(i)).onCompleteTransaction();
                }
            }
            finally {
                depth[0]--;
            }
        }
    }

    private static Object invoke(Object target, Method method, Object[] args) throws Throwable {
        try {
            return method.invoke(target, args);
        }
        catch (InvocationTargetException ex) {
            throw ex.getTargetException();
        }
    }

    private static synchronized List getListeners() throws Exception {
        if (listeners == null) {
            List list = new ArrayList();
            String[] names = StringUtils.split(AIConfigManager.getConfigItem("transaction.listeners"), ',');
            for (int i = 0; names != null && i < names.length; i++) {
                if (!StringUtils.isBlank(names[i])) {
                    list.add(Class.forName(names[i].trim()).newInstance());
                }
            }
            listeners = list;
        }
        return listeners;
    }
}
