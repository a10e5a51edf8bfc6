/* Stands in for AppFrame's StringUtils. */
package com.ai.appframe2.util;

import java.util.regex.Pattern;

public class StringUtils
{
    /** the pieces of text between delimiters, empty ones kept; null for null */
    public static String[] splitString(String text, String delimiter)
    {
        return text == null ? null : text.split(Pattern.quote(delimiter), -1);
    }
}
