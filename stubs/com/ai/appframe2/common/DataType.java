/* Stands in for AppFrame's DataType: converts a stored value to the type a bean hands out. */
package com.ai.appframe2.common;

public class DataType
{
    public static String getAsString(Object value)
    {
        return value == null ? null : value.toString();
    }

    public static long getAsLong(Object value)
    {
        if (value == null)
            return 0L;
        if (value instanceof Number)
            return ((Number) value).longValue();
        return Long.parseLong(value.toString().trim());
    }
}
