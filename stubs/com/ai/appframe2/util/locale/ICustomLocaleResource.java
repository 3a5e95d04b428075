/* Stand-in for the host framework: a named source of localized texts. */
package com.ai.appframe2.util.locale;

import java.util.Locale;

public interface ICustomLocaleResource {
    public String getResourceName();

    public String getResource(Locale locale, String standardText, Object[] val);

    public String getFixResource(Locale locale, String standardText, Object[] val);

    public String getResource(Locale locale, String standardText);

    public String getFixResource(Locale locale, String standardText);
}
