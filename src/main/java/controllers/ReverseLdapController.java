package controllers;

import play.api.mvc.Call;

/** Reverse router for controller LdapController. */
public class ReverseLdapController {

    public Call index() {
        return new Call("GET", routes.path("configuration/ldap"));
    }

    public Call newDomain() {
        return new Call("GET", routes.path("configuration/ldap/new"));
    }

    /**
     * Same path as index(), with POST.
     */
    public Call saveDomain() {
        return new Call("POST", routes.path("configuration/ldap"));
    }

    public Call testConnection() {
        return new Call("POST", routes.path("configuration/ldap/test"));
    }

    public Call saveGroup() {
        return new Call("POST", routes.path("configuration/ldap/groups"));
    }

    public Call updateGroup(long groupRoleId) {
        // POST to the group id updates it; the same path plus /delete deletes it.
        return new Call("POST", routes.path("configuration/ldap/groups/" + groupRoleId));
    }

    public Call deleteGroup(long groupRoleId) {
        return new Call("POST", routes.path("configuration/ldap/groups/" + groupRoleId + "/delete"));
    }

    public Call edit(long id) {
        // Domain ids sit at the same level as the fixed words new, test and groups, e.g.
        // configuration/ldap/7.
        return new Call("GET", routes.path("configuration/ldap/" + id));
    }

    public Call delete(long id) {
        return new Call("POST", routes.path("configuration/ldap/" + id + "/delete"));
    }
}
