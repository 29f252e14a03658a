/*
 * Deadbolt handler that identifies the user from a signed email kept in the Play session,
 * restoring it from a remember cookie when one is present. beforeAuthCheck and onAuthFailure both
 * call getSubject, so each call can rewrite the session from the cookie. Failures are routed to
 * activation, login or the dashboard. getSessionEmail and setSessionEmail wrap the session value
 * in EmailToken, so a value whose HMAC does not match reads as no user.
 */
package com.talnolio.ls.security;

import be.objectify.deadbolt.core.models.Subject;
import be.objectify.deadbolt.java.AbstractDeadboltHandler;
import be.objectify.deadbolt.java.DynamicResourceHandler;

import com.talnolio.ls.ManagedGroupTask;
import com.talnolio.ls.license.ServerActivation;

import controllers.routes;

import models.LicenseServerUser;

import play.libs.F;
import play.mvc.Http;
import play.mvc.Result;

public class SecurityHandler extends AbstractDeadboltHandler implements ManagedGroupTask {

    @Override
    public F.Promise<Result> beforeAuthCheck(Http.Context context) {
        // getSubject first restores the session from a valid remember cookie; it is null when
        // neither the session nor the cookie names a user.
        if (getSubject(context) == null) {
            return F.Promise.pure(redirect(routes.Application.login()));
        }

        // A promise of null tells Deadbolt to go on with the check.
        return F.Promise.pure(null);
    }

    @Override
    public Subject getSubject(Http.Context context) {
        // see if there's a remember cookie
        Http.Cookie cookie = context.request().cookies().get("remember");
        if (cookie != null) {
            // cookie and token match
            EmailToken token = new EmailToken(cookie.value());
            // Only a valid cookie is copied into the session; an invalid one is ignored and the
            // existing session decides.
            if (token.isTokenValid()) {
                // set a new session
                setSessionEmail(context.session(), token.getEmail());
            }
        }
        String email = getSessionEmail(context.session());
        if (email == null) {
            return null;
        }

        // The request username is set before the lookup, so it is set even if no user record
        // matches.
        context.request().setUsername(email);
        return LicenseServerUser.findByEmail(email);
    }

    @Override
    public F.Promise<Result> onAuthFailure(Http.Context context, String content) {
        // Activation is checked first, so an unactivated server sends every failure to activation;
        // a logged-in user lacking the permission goes to the dashboard.
        if (!ServerActivation.isReady()) {
            return F.Promise.pure(redirect(routes.Activation.index()));
        } else if (getSubject(context) == null) {
            return F.Promise.pure(redirect(routes.Application.login()));
        } else {
            return F.Promise.pure(redirect(routes.Dashboard.index()));
        }
    }

    @Override
    public DynamicResourceHandler getDynamicResourceHandler(Http.Context context) {
        return null;
    }

    public static String getSessionEmail(Http.Session session) {
        // A missing session key gives a null token, which isTokenValid rejects.
        EmailToken token = new EmailToken(session.get("email"));
        if (!token.isTokenValid()) {
            return null;
        } else {
            return token.getEmail();
        }
    }

    public static void setSessionEmail(Http.Session session, String email) {
        session.put("email", EmailToken.encodeEmail(email));
    }

}
