package controllers;

import play.api.mvc.Call;

/** Reverse router for controller Tickets. */
public class ReverseTickets {

    public Call index() {
        return new Call("GET", routes.path("support"));
    }

    public Call submit() {
        return new Call("POST", routes.path("support"));
    }

    public Call serveFile(String fileName) {
        // fileName is encoded as one segment, so a slash in it does not add a path level.
        return new Call("GET", routes.path("support/logs/" + routes.segment(fileName)));
    }
}
