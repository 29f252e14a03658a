package controllers;

import play.api.mvc.Call;

/** Reverse router for controller Activation. */
public class ReverseActivation {

    public Call index() {
        return new Call("GET", routes.path("activation"));
    }

    public Call createAdmin() {
        return new Call("GET", routes.path("activation/admin"));
    }

    /**
     * Alias of createAdmin(): both give the same GET activation/admin call.
     */
    public Call success() {
        return createAdmin();
    }

    public Call activateOnline() {
        return new Call("POST", routes.path("activation"));
    }

    public Call offline() {
        return new Call("GET", routes.path("activation/offline"));
    }

    public Call activateOffline() {
        return new Call("POST", routes.path("activation/offline"));
    }

    /**
     * Same path as createAdmin(), with POST.
     */
    public Call saveAdmin() {
        return new Call("POST", routes.path("activation/admin"));
    }
}
