/* Stands in for AppFrame's UserInfoInterface: a logged-in user. */
package com.ai.appframe2.privilege;

import java.util.Date;

public interface UserInfoInterface
{
    public String getIP();

    public String getCode();

    public String getName();

    public String getOrgName();

    public Date getLoginTime();

    public String getSessionID();

    public String getSerialID();
}
