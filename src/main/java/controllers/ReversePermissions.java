package controllers;

import play.api.mvc.Call;

/** Reverse router for controller Permissions. */
public class ReversePermissions {

    public Call index() {
        return new Call("GET", routes.path("configuration/roles"));
    }
}
