/*
 * Public string fields for a role's level, id, name and server.
 */
package com.callalix.h5sdk.template.proxy.model;

public class RoleInfo {
    public String roleLevel;
    public String roleId;
    public String roleName;
    public String serverId;
    public String serverName;
}
