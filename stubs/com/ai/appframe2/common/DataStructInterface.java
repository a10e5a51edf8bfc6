/* Stands in for AppFrame's DataStructInterface: named values read and written by name. */
package com.ai.appframe2.common;

public interface DataStructInterface
{
    public void set(String name, Object value);

    public Object get(String name);
}
