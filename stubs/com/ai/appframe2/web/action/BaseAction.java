/* Stands in for AppFrame's BaseAction: the base of the actions that AppFrame's web layer calls with the page's
 * request and response. */
package com.ai.appframe2.web.action;

public class BaseAction
{
}
