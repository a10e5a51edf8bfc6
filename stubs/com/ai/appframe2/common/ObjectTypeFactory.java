/* Stands in for AppFrame's object type factory: a business object a.b.C is read from the class path file a/b/C.bo,
 * whose property "table" names its table. */
package com.ai.appframe2.common;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class ObjectTypeFactory
{
    private final Map types = new HashMap();

    public synchronized ObjectType getInstance(String boName) throws AIException
    {
        ObjectType type = (ObjectType) types.get(boName);
        if (type != null)
            return type;
        Properties bo = new Properties();
        try
        {
            InputStream in = ObjectTypeFactory.class.getClassLoader()
                    .getResourceAsStream(boName.replace('.', '/') + ".bo");
            if (in == null)
                throw new AIException("no business object " + boName);
            bo.load(in);
            in.close();
        }
        catch (java.io.IOException e)
        {
            throw new AIException("cannot read business object " + boName + ": " + e);
        }
        type = new ObjectType(boName, bo.getProperty("table"));
        types.put(boName, type);
        return type;
    }
}
