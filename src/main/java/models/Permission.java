package models;

/**
 * Permissions a role grants; stored by name in role.permissions.
 */
public enum Permission implements be.objectify.deadbolt.core.models.Permission {
    MANAGE_CONFIGURATION_V2,
    MANAGE_GROUPS_V2,
    MANAGE_LICENSES_V2,
    MANAGE_ROLES_V2,
    MANAGE_USERS_V2,
    VIEW_GROUPS_V2;

    @Override
    public String getValue() {
        // The stored name is the constant's name, so renaming a constant stops matching stored
        // rows.
        return name();
    }
}
