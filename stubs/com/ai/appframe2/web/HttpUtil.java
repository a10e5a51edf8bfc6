/* Stands in for AppFrame's HttpUtil. */
package com.ai.appframe2.web;

import java.io.BufferedReader;
import java.io.IOException;

import javax.servlet.ServletRequest;

public class HttpUtil
{
    /** the request parameter, or "" when the request has none */
    public static String getParameter(ServletRequest request, String name)
    {
        String value = request.getParameter(name);
        return value == null ? "" : value;
    }

    /** the request body as text */
    public static String getStringFromBufferedReader(ServletRequest request) throws IOException
    {
        BufferedReader reader = request.getReader();
        StringBuffer text = new StringBuffer();
        char[] buffer = new char[1024];
        for (int n; (n = reader.read(buffer)) != -1;)
            text.append(buffer, 0, n);
        return text.toString();
    }
}
