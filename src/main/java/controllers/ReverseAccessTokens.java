package controllers;

import play.api.mvc.Call;

/** Reverse router for controller AccessTokens. */
public class ReverseAccessTokens {

    /**
     * Creates at the same groups path that ReverseRebelUsers.index() reads with GET.
     */
    public Call create() {
        return new Call("POST", routes.path("groups"));
    }

    public Call rename(long id) {
        return new Call("POST", routes.path("groups/" + id + "/name"));
    }

    public Call configure(long id) {
        return new Call("GET", routes.path("groups/" + id + "/configure"));
    }

    /**
     * Same path as configure(id); only POST instead of GET tells the two apart.
     */
    public Call saveSubnetMask(long id) {
        return new Call("POST", routes.path("groups/" + id + "/configure"));
    }

    public Call regenerate(long id) {
        return new Call("POST", routes.path("groups/" + id + "/regenerate"));
    }

    public Call delete(long id) {
        return new Call("POST", routes.path("groups/" + id + "/delete"));
    }

    public Call sendToken() {
        return new Call("POST", routes.path("groups/send-token"));
    }
}
