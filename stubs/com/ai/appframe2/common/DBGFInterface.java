/* Stands in for AppFrame's DBGFInterface: the grid's own settings, handed to a grid model's init. */
package com.ai.appframe2.common;

public interface DBGFInterface
{
}
