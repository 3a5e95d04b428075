package com.ai.common.util;

import com.ai.common.i18n.CrmLocaleFactory;

/**
 * Raises business errors whose message is the text of a resource code.
 */
public final class ExceptionUtil {

    /**
     * Throws an Exception whose message is the text of the code.
     */
    public static void throwBusinessException(String code) throws Exception {
        // A code without text gives the code itself as the message.
        throw new Exception(CrmLocaleFactory.getResource(code, (Object[]) null));
    }

    /**
     * Throws an Exception whose message is the text of the code with arg filled in, e.g.
     * BAS0000004 with the bill id.
     */
    public static void throwBusinessException(String code, String arg) throws Exception {
        // arg fills only {0}; any other placeholders stay in the message.
        throw new Exception(CrmLocaleFactory.getResource(code, new Object[] { arg }));
    }

    private ExceptionUtil() {
    }
}
