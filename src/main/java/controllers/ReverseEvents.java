package controllers;

import play.api.mvc.Call;

/** Reverse router for controller Events. */
public class ReverseEvents {

    public Call index(int page, String group, String emailFilter) {
        // A null group or emailFilter still appears in the query, as an empty value.
        return new Call("GET", routes.path("events?" + routes.param("page", String.valueOf(page)) + "&" + routes.param("group", group) + "&" + routes.param("emailFilter", emailFilter)));
    }
}
