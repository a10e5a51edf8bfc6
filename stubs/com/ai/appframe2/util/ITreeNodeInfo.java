/* Stands in for AppFrame's ITreeNodeInfo: a row that SortTreeNode puts in tree order. */
package com.ai.appframe2.util;

public interface ITreeNodeInfo
{
    public long getId();

    public long getParentId();

    public long getSortId();

    public int getLevel();

    public void setLevel(int level);

    public int getChildCount();

    public void setChildCount(int count);

    public String getChildRowIndexs();

    public void setChildRowIndexs(String rows);
}
