package controllers;

import play.api.mvc.Call;

/** Reverse router for controller Application. */
public class ReverseApplication {

    public Call login() {
        return new Call("GET", routes.path("login"));
    }

    public Call logout() {
        return new Call("GET", routes.path("logout"));
    }

    /**
     * Same path as login() with POST, so changing one path moves both.
     */
    public Call authenticate() {
        return new Call("POST", routes.path("login"));
    }

    public Call shutdown() {
        return new Call("GET", routes.path("shutdown"));
    }
}
