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

    public Call success() {
        return createAdmin();
    }
}
