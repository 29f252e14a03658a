package com.talnolio.ls.auth;

import com.talnolio.ls.security.SecurityHandler;

import play.mvc.Http;

/**
 * The signed-in admin of the current request.
 */
public class Session {

  private final Http.Session session;

  private Session(Http.Session session) {
    this.session = session;
  }

  public static Session current() {
    // Needs a current HTTP context; Http.Context.current() throws outside a request.
    return new Session(Http.Context.current().session());
  }

  /** Null when no valid login is in the session. */
  public String getEmail() {
    return SecurityHandler.getSessionEmail(session);
  }
}
