package controllers;

import play.api.mvc.Call;

/** Reverse router for controller Assets. */
public class ReverseAssets {

    public Call at(String file) {
        // file is appended without encoding, so its slashes keep their path meaning.
        return new Call("GET", routes.path("assets/" + file));
    }
}
