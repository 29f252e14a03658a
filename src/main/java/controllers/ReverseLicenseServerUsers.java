package controllers;

import play.api.mvc.Call;

/** Reverse router for controller LicenseServerUsers. */
public class ReverseLicenseServerUsers {

    public Call index() {
        return new Call("GET", routes.path("configuration/users"));
    }

    public Call list() {
        return index();
    }

    public Call configuration() {
        return index();
    }

    public Call create() {
        return new Call("POST", routes.path("configuration/users"));
    }

    public Call update(long userId) {
        return new Call("POST", routes.path("configuration/users/" + userId));
    }

    public Call settings() {
        return new Call("GET", routes.path("account"));
    }

    public Call account() {
        return settings();
    }
}
