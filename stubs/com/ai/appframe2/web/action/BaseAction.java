/* Stand-in for the host framework: a servlet that dispatches to its action methods. */
package com.ai.appframe2.web.action;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Answers a request by calling the public method (HttpServletRequest, HttpServletResponse)
 * named by the request parameter action.
 */
public class BaseAction extends HttpServlet {
    protected void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        doPost(request, response);
    }

    protected void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        String action = request.getParameter("action");
        Method method;
        try {
            method = getClass().getMethod(String.valueOf(action),
                    new Class[] { HttpServletRequest.class, HttpServletResponse.class });
        }
        catch (NoSuchMethodException ex) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND, "No such action");
            return;
        }
        try {
            method.invoke(this, new Object[] { request, response });
        }
        catch (InvocationTargetException ex) {
            throw new ServletException(ex.getTargetException());
        }
        catch (IllegalAccessException ex) {
            throw new ServletException(ex);
        }
    }
}
