/*
 * Adapts a monitor record to the framework's tree-node contract so SortTreeNode can arrange
 * records by call nesting. The node id is CALLID, the parent id is PARENT_CALLID, and every node
 * has sort id 1; level, child count and child row indexes are plain fields that start at -1, -1
 * and an empty string.
 */
package com.ai.monitor.trace.dbpersistence;

import com.ai.appframe2.common.AIException;
import com.ai.appframe2.util.ITreeNodeInfo;

public class MonitorDataTreeBean extends MonitorDataBean implements ITreeNodeInfo
{

	private static final long serialVersionUID = -7228012876956849557L;

	public MonitorDataTreeBean() throws AIException
    {
        super();
    }

    /**
     * Overrides the inherited getId, so on these beans getId returns CALLID, not the ID column.
     */
    public long getId()
    {
        return getCallid();
    }

    public long getSortId()
    {
        return 1L;
    }

    public long getParentId()
    {
        return getParentCallid();
    }

    protected int m_level = -1;
    protected int m_childCount = -1;
    protected String m_childRowIndexs = "";

    public int getChildCount()
    {
        return m_childCount;
    }

    public void setChildCount(int count)
    {
        m_childCount = count;
    }

    public int getLevel()
    {
        return m_level;
    }

    public void setLevel(int level)
    {
        m_level = level;
    }

    public String getChildRowIndexs()
    {
        return m_childRowIndexs;
    }

    public void setChildRowIndexs(String rows)
    {
        m_childRowIndexs = rows;
    }
}
