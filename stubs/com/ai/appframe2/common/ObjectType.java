/* Stands in for AppFrame's ObjectType: a business object and the table it is bound to. */
package com.ai.appframe2.common;

import java.io.Serializable;

public class ObjectType implements Serializable
{
    private final String name;
    private final String tableName;

    public ObjectType(String name, String tableName)
    {
        this.name = name;
        this.tableName = tableName;
    }

    public String getName()
    {
        return name;
    }

    public String getTableName()
    {
        return tableName;
    }
}
