/* Stands in for AppFrame's data store: saves data containers to their type's table and reads them back.
 * A condition's :NAME parameters are bound from the parameter map. */
package com.ai.appframe2.common;

import com.ai.appframe2.bo.DataContainer;

import java.lang.reflect.Array;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DataStore
{
    private static final Pattern PARAMETER = Pattern.compile(":([A-Za-z_][A-Za-z0-9_]*)");

    public void save(Connection conn, DataContainer dc) throws Exception
    {
        Map values = dc.getProperties();
        StringBuffer cols = new StringBuffer();
        StringBuffer marks = new StringBuffer();
        for (Iterator it = values.keySet().iterator(); it.hasNext();)
        {
            cols.append(cols.length() == 0 ? "" : ",").append(it.next());
            marks.append(marks.length() == 0 ? "?" : ",?");
        }
        PreparedStatement ptmt = conn.prepareStatement("insert into " + dc.getObjectType().getTableName()
                + " (" + cols + ") values (" + marks + ")");
        try
        {
            int i = 0;
            for (Iterator it = values.values().iterator(); it.hasNext();)
                ptmt.setObject(++i, it.next());
            ptmt.executeUpdate();
        }
        finally
        {
            ptmt.close();
        }
    }

    /** rows startNum to endNum (from 1, both included; -1 for all) as beans of beanClass, all columns when cols is null */
    public Object retrieve(Connection conn, Class beanClass, ObjectType type, String[] cols, String condition,
            Map params, int startNum, int endNum, boolean isShowFK, boolean bDistinct, String[] extendBOs)
            throws Exception
    {
        String select = "select " + (bDistinct ? "distinct " : "")
                + (cols == null || cols.length == 0 ? "*" : String.join(",", cols));
        PreparedStatement ptmt = prepare(conn, select, type, condition, params);
        List beans = new ArrayList();
        try
        {
            ResultSet rs = ptmt.executeQuery();
            ResultSetMetaData meta = rs.getMetaData();
            for (int row = 1; rs.next() && (endNum == -1 || row <= endNum); row++)
            {
                if (startNum != -1 && row < startNum)
                    continue;
                DataContainer bean = (DataContainer) beanClass.getDeclaredConstructor().newInstance();
                for (int i = 1; i <= meta.getColumnCount(); i++)
                    bean.initProperty(meta.getColumnLabel(i), rs.getObject(i));
                beans.add(bean);
            }
        }
        finally
        {
            ptmt.close();
        }
        return beans.toArray((Object[]) Array.newInstance(beanClass, beans.size()));
    }

    public int retrieveCount(Connection conn, ObjectType type, String condition, Map params) throws Exception
    {
        PreparedStatement ptmt = prepare(conn, "select count(*)", type, condition, params);
        try
        {
            ResultSet rs = ptmt.executeQuery();
            rs.next();
            return rs.getInt(1);
        }
        finally
        {
            ptmt.close();
        }
    }

    private PreparedStatement prepare(Connection conn, String select, ObjectType type, String condition, Map params)
            throws SQLException
    {
        List names = new ArrayList();
        StringBuffer sql = new StringBuffer(select).append(" from ").append(type.getTableName());
        if (condition != null && condition.trim().length() > 0)
        {
            sql.append(" where ");
            Matcher m = PARAMETER.matcher(condition);
            while (m.find())
            {
                names.add(m.group(1));
                m.appendReplacement(sql, "?");
            }
            m.appendTail(sql);
        }
        PreparedStatement ptmt = conn.prepareStatement(sql.toString());
        for (int i = 0; i < names.size(); i++)
            ptmt.setObject(i + 1, params.get(names.get(i)));
        return ptmt;
    }
}
