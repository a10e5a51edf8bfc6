/* Stands in for AppFrame's SortTreeNode: puts rows in tree order, each parent before its children, siblings by
 * sort id. A row whose parent is not among the rows is a root, of level 0. */
package com.ai.appframe2.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SortTreeNode
{
    private static final Comparator BY_SORT_ID = new Comparator()
    {
        public int compare(Object a, Object b)
        {
            return Long.compare(((SortTreeNode) a).data.getSortId(), ((SortTreeNode) b).data.getSortId());
        }
    };

    private final ITreeNodeInfo data;
    private final List children = new ArrayList();

    private SortTreeNode(ITreeNodeInfo data)
    {
        this.data = data;
    }

    public static SortTreeNode buildTree(ITreeNodeInfo[] rows)
    {
        SortTreeNode top = new SortTreeNode(null);
        Map byId = new HashMap();
        for (int i = 0; i < rows.length; i++)
            byId.put(Long.valueOf(rows[i].getId()), new SortTreeNode(rows[i]));
        for (int i = 0; i < rows.length; i++)
        {
            SortTreeNode parent = (SortTreeNode) byId.get(Long.valueOf(rows[i].getParentId()));
            if (parent == null || rows[i].getParentId() == rows[i].getId())
                parent = top;
            parent.children.add(byId.get(Long.valueOf(rows[i].getId())));
        }
        return top;
    }

    /** the rows in tree order, with level, child count and child row indexes filled, in an array of a's type */
    public Object[] toArrayOfData(Object[] a)
    {
        List rows = new ArrayList();
        addChildren(rows, 0);
        return rows.toArray(a);
    }

    private void addChildren(List rows, int level)
    {
        Collections.sort(children, BY_SORT_ID);
        StringBuffer indexes = new StringBuffer();
        for (Iterator it = children.iterator(); it.hasNext();)
        {
            SortTreeNode child = (SortTreeNode) it.next();
            indexes.append(indexes.length() == 0 ? "" : ",").append(rows.size());
            child.data.setLevel(level);
            rows.add(child.data);
            child.addChildren(rows, level + 1);
        }
        if (data != null)
        {
            data.setChildCount(children.size());
            data.setChildRowIndexs(indexes.toString());
        }
    }
}
