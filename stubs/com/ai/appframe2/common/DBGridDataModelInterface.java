/* Stands in for AppFrame's DBGridDataModelInterface: what the web layer calls to show a grid. */
package com.ai.appframe2.common;

import javax.servlet.ServletRequest;

public interface DBGridDataModelInterface
{
    public void init(ServletRequest request, DBGFInterface pInterface) throws Exception;

    /** rows startRowIndex to endRowIndex, counted from 1, both included */
    public Object getGridData(int startRowIndex, int endRowIndex) throws Exception;

    public int count() throws Exception;
}
