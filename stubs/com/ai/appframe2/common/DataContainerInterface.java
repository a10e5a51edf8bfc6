/* Stands in for AppFrame's DataContainerInterface: a grid row. */
package com.ai.appframe2.common;

public interface DataContainerInterface extends DataStructInterface
{
}
