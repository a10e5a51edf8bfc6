/* Stands in for AppFrame's AIException. */
package com.ai.appframe2.common;

public class AIException extends Exception
{
    public AIException(String message)
    {
        super(message);
    }
}
