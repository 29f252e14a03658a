package controllers;

import play.api.mvc.Call;

/** Reverse router for controller RebelUsers. */
public class ReverseRebelUsers {

    public Call index() {
        return new Call("GET", routes.path("groups"));
    }

    public Call users(String view) {
        // A null or empty view gives plain users; otherwise the view is one URL-encoded segment,
        // e.g. users/<view>.
        return new Call("GET", routes.path(view == null || view.isEmpty() ? "users" : "users/" + routes.segment(view)));
    }

    public Call list(String view) {
        return users(view);
    }

    public Call blockUser(long userId, String view) {
        return new Call("POST", routes.path(userPath(userId, view) + "/block"));
    }

    public Call unBlockUser(long userId, String view) {
        return new Call("POST", routes.path(userPath(userId, view) + "/unblock"));
    }

    /**
     * Same null-or-empty rule as users(), e.g. users/5 or users/<view>/5.
     */
    private static String userPath(long userId, String view) {
        return view == null || view.isEmpty() ? "users/" + userId : "users/" + routes.segment(view) + "/" + userId;
    }
}
