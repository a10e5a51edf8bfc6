/* Stands in for AppFrame's DataContainer: a row of named values, each with the value it was read with. */
package com.ai.appframe2.bo;

import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.common.ObjectType;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class DataContainer implements DataContainerInterface, Serializable
{
    private ObjectType objectType;
    private final Map values = new LinkedHashMap();
    private final Map oldValues = new HashMap();

    public DataContainer()
    {
    }

    public DataContainer(ObjectType objectType)
    {
        this.objectType = objectType;
    }

    public ObjectType getObjectType()
    {
        return objectType;
    }

    public void set(String name, Object value)
    {
        values.put(name, value);
    }

    public Object get(String name)
    {
        return values.get(name);
    }

    public void initProperty(String name, Object value)
    {
        values.put(name, value);
        oldValues.put(name, value);
    }

    public Object getOldObj(String name)
    {
        return oldValues.get(name);
    }

    /** the values that are set, by name, in the order they were first set */
    public Map getProperties()
    {
        return values;
    }

    public String toString()
    {
        return values.toString();
    }
}
