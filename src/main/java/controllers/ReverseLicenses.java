package controllers;

import play.api.mvc.Call;

/** Reverse router for controller Licenses. */
public class ReverseLicenses {

    public Call index() {
        return new Call("GET", routes.path("licenses"));
    }

    /**
     * Alias of index(); upload() posts to the same licenses path.
     */
    public Call list() {
        return index();
    }

    public Call upload() {
        return new Call("POST", routes.path("licenses"));
    }

    public Call delete(long licenseId) {
        return new Call("POST", routes.path("licenses/" + licenseId + "/delete"));
    }
}
