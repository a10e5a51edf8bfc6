/* Stands in for AppFrame's UserManagerFactory: the one user manager of the process. */
package com.ai.appframe2.privilege;

public class UserManagerFactory
{
    private static final UserManager userManager = new UserManager();

    public static UserManager getUserManager()
    {
        return userManager;
    }
}
