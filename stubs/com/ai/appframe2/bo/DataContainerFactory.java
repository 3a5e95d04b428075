/* Stand-in for the host framework: copies between value beans. */
package com.ai.appframe2.bo;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;

public class DataContainerFactory {
    /**
     * Copies every property that from can read to the property of the same name that to can
     * write.
     */
    public static void copy(Object from, Object to) throws Exception {
        PropertyDescriptor[] reads = Introspector.getBeanInfo(from.getClass()).getPropertyDescriptors();
        PropertyDescriptor[] writes = Introspector.getBeanInfo(to.getClass()).getPropertyDescriptors();
        for (int i = 0; i < reads.length; i++) {
            Method read = reads[i].getReadMethod();
            if (read == null) {
                continue;
            }
            for (int j = 0; j < writes.length; j++) {
                Method write = writes[j].getWriteMethod();
                if (write != null && writes[j].getName().equals(reads[i].getName())) {
                    write.invoke(to, new Object[] { read.invoke(from, new Object[0]) });
                }
            }
        }
    }
}
