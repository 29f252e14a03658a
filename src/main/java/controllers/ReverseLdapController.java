package controllers;

import play.api.mvc.Call;

/** Reverse router for controller LdapController. */
public class ReverseLdapController {

    public Call index() {
        return new Call("GET", routes.path("configuration/ldap"));
    }
}
