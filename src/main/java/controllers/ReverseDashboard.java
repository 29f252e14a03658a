package controllers;

import play.api.mvc.Call;

/** Reverse router for controller Dashboard. */
public class ReverseDashboard {

    public Call index() {
        // An empty relative path gives only the router prefix, "/" when unset.
        return new Call("GET", routes.path(""));
    }
}
