/*
 * Role is a persisted Deadbolt role that keeps its permissions in one text column as a
 * comma-delimited list of Permission enum names. The list overloads of setPermissions and
 * getPermissions convert between that column and enum values, while the String overload writes the
 * column as given. Static finders query through the shared Ebean finder.
 */
package models;

import com.fasterxml.jackson.annotation.JsonBackReference;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.persistence.Entity;
import javax.persistence.OneToMany;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.springframework.util.StringUtils;

import play.data.validation.Constraints;
import play.db.ebean.Model;

/**
 * Deadbolt role holding its permissions as a comma separated list of names
 */
@Entity
public class Role extends KeyedEntity implements be.objectify.deadbolt.core.models.Role {
    @Constraints.Required
    public String name;

    public String description;

    /**
     * Holds comma-delimited Permission constant names, such as "A,B". getPermissions drops any
     * entry that is not a constant name.
     */
    public String permissions;

    @OneToMany
    @JsonBackReference
    public Set<LicenseServerUser> users;

    public static Model.Finder<Long, Role> find = new Model.Finder<Long, Role>(Long.class, Role.class);

    /**
     * Starts the permission column as an empty string rather than null.
     */
    public Role() {
        setPermissions("");
    }

    public Role(String name, List<Permission> permissions) {
        setPermissions("");
        setName(name);
        setPermissions(permissions);
    }

    /**
     * Stores each permission's enum name joined by commas, so a list of A then B becomes "A,B".
     */
    public void setPermissions(List<Permission> permissions) {
        List<String> permissionStringList = new ArrayList<String>();
        for (Permission permission : permissions) {
            permissionStringList.add(permission.name());
        }
        this.permissions = StringUtils.collectionToCommaDelimitedString(permissionStringList);
    }

    public List<Permission> getPermissions() {
        List<Permission> result = new ArrayList<Permission>();

        // Parsing into a set collapses repeated names, so "A,A" yields A only once.
        Set<String> permissions = StringUtils.commaDelimitedListToSet(this.permissions);
        for (String per: permissions) {
            try {
                result.add(Permission.valueOf(per));
            } catch (IllegalArgumentException e) {
                // unknown permission names are skipped
            };
        }

        return result;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * Ebean's findUnique returns null when no role has this name and throws if several roles
     * match.
     */
    public static Role findByName(String name) {
        return find
                .where()
                .eq("name", name)
                .findUnique();
    }

    public static List<Role> findAll() {
        return find.all();
    }

    @Override
    public String toString() {
        // A null permission column is shown as "None", and each comma gets a trailing space, so
        // "A,B" prints as "A, B".
        return new ToStringBuilder(this, ToStringStyle.DEFAULT_STYLE)
                .append("id", id)
                .append("name", name)
                .append("description", getDescription())
                .append("permissions", org.apache.commons.lang3.StringUtils.defaultString(this.permissions,"None").replaceAll(",", ", "))
                .toString();
    }

    /**
     * Gives a short form for log messages that prints "null" for a null role instead of throwing.
     */
    public static String toStringShort(Role role) {
        return role == null ? "null" : String.format("Role[id=%d; name=%s]", role.id, role.name);
    }

    // accessors
    public void setName(String name) { this.name = name; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public void setPermissions(String permissions) { this.permissions = permissions; }
    public Set<LicenseServerUser> getUsers() { return users; }
    public void setUsers(Set<LicenseServerUser> users) { this.users = users; }
}
