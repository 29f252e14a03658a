package controllers;

import play.api.mvc.Call;

/** Reverse router for controller Permissions. */
public class ReversePermissions {

    public Call index() {
        return new Call("GET", routes.path("configuration/roles"));
    }

    /**
     * A GET despite its name; the POST on configuration/roles is save().
     */
    public Call create() {
        return new Call("GET", routes.path("configuration/roles/new"));
    }

    public Call save() {
        return new Call("POST", routes.path("configuration/roles"));
    }

    public Call updatePermission() {
        return new Call("POST", routes.path("configuration/roles/permission"));
    }

    /**
     * The role's own path with POST; appending /delete gives delete().
     */
    public Call ajaxUpdate(long roleId) {
        return new Call("POST", routes.path("configuration/roles/" + roleId));
    }

    public Call delete(long roleId) {
        return new Call("POST", routes.path("configuration/roles/" + roleId + "/delete"));
    }
}
