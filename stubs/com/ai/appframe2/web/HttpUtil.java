/* Stand-in for the host framework: request helpers. */
package com.ai.appframe2.web;

import javax.servlet.http.HttpServletRequest;

public class HttpUtil {
    public static String getAsString(HttpServletRequest request, String name) {
        return request.getParameter(name);
    }
}
