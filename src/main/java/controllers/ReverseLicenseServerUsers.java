package controllers;

import play.api.mvc.Call;

/** Reverse router for controller LicenseServerUsers. */
public class ReverseLicenseServerUsers {

    public Call index() {
        return new Call("GET", routes.path("configuration/users"));
    }

    /**
     * list() and configuration() are aliases of index() and give the same URL.
     */
    public Call list() {
        return index();
    }

    public Call configuration() {
        return index();
    }

    /**
     * create() and save() produce the identical POST call, so views may use either.
     */
    public Call create() {
        return new Call("POST", routes.path("configuration/users"));
    }

    public Call update(long userId) {
        return new Call("POST", routes.path("configuration/users/" + userId));
    }

    public Call settings() {
        return new Call("GET", routes.path("account"));
    }

    /**
     * Alias of settings(); both are GET account.
     */
    public Call account() {
        return settings();
    }

    public Call save() {
        return new Call("POST", routes.path("configuration/users"));
    }

    public Call edit(long userId) {
        return new Call("GET", routes.path("configuration/users/" + userId));
    }

    public Call delete(long userId) {
        return new Call("POST", routes.path("configuration/users/" + userId + "/delete"));
    }

    public Call changePassword() {
        return new Call("POST", routes.path("account/password"));
    }

    public Call regenerateApiKey() {
        return new Call("POST", routes.path("account/api-key"));
    }

    public Call saveExpirationNotification() {
        return new Call("POST", routes.path("account/notification"));
    }

    public Call add() {
        return new Call("GET", routes.path("configuration/users/new"));
    }
}
