package controllers;

import play.api.mvc.Call;

/** Reverse router for controller RebelUsers. */
public class ReverseRebelUsers {

    public Call index() {
        return new Call("GET", routes.path("groups"));
    }

    public Call users(String view) {
        return new Call("GET", routes.path(view == null || view.isEmpty() ? "users" : "users/" + routes.segment(view)));
    }

    public Call list(String view) {
        return users(view);
    }
}
