/*
 * Handles sign-in, sign-out and a shutdown endpoint. login shows an empty Login form. authenticate
 * validates the submitted form, writes the user's email into the session and, if asked, into a
 * remember cookie; logout removes both again. shutdown decides access by the client address rather
 * than by a signed-in subject, and can be turned off entirely with a system property.
 */
package controllers;

import be.objectify.deadbolt.java.actions.SubjectNotPresent;
import be.objectify.deadbolt.java.actions.SubjectPresent;

import com.talnolio.ls.security.EmailToken;
import com.talnolio.ls.security.SecurityHandler;
import com.talnolio.ls.util.IpAddresses;

import controllers.forms.Login;

import java.net.InetAddress;
import java.net.UnknownHostException;

import models.LicenseServerUser;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import play.core.enhancers.PropertiesEnhancer;
import play.data.Form;
import play.libs.F;
import play.mvc.Result;

@PropertiesEnhancer.GeneratedAccessor
@PropertiesEnhancer.RewrittenAccessor
public class Application extends PrettyController {

  public static final Logger log = LoggerFactory.getLogger(Application.class);
  
  @SubjectPresent
  public static Result logout() {
    // Both the remember cookie written by authenticate and the session holding the email are
    // removed; the flash message is separate from the session, so it survives into the login page
    // after the redirect.
    response().discardCookie("remember");
    session().clear();
    flash("success", "You've been logged out");
    return redirect(routes.Application.login());
  }

  @SubjectNotPresent
  public static Result login() {
    return ok(views.html.login.render(Form.form(Login.class)));
  }

  @SubjectNotPresent
  public static Result authenticate() {
    // bindFromRequest runs Login's validation; on errors the bound form is rendered again with a
    // 400, keeping what the user typed.
    Form<Login> form = Form.form(Login.class).bindFromRequest();
    if (form.hasErrors()) {
      return badRequest(views.html.login.render(form));
    } else {
      // Only reached when validation passed; the user is looked up again by the submitted email,
      // and its stored email is what goes into the cookie and the session.
      LicenseServerUser user = LicenseServerUser.findByEmail(form.get().getEmail());
      if (form.get().getRemember()) {
        // Cookie max age is in seconds: 1209600 = 14 × 86400, so the encoded email token lasts 14
        // days.
        response().setCookie("remember", EmailToken.encodeEmail(user.getEmail()), 1209600);
      }
      SecurityHandler.setSessionEmail(session(), user.getEmail());
      return redirect(routes.Dashboard.index());
    }
  }

  /**
   * Unless the system property rebel.ls.forbidWebShutdown is exactly "true", a client address that
   * resolves to a wildcard or loopback address schedules the exit and gets "Shutdown"; any other
   * address is logged as unauthorized, and every non-shutdown path redirects to the dashboard.
   */
  public static Result shutdown() {
    // check the permissions via Play's view of remoteAddress
    String alleged = IpAddresses.getClientIp(request().remoteAddress());
    
    if (!"true".equals(System.getProperty("rebel.ls.forbidWebShutdown"))) {
      try {
        // getByName also resolves host names; a value that cannot be resolved throws and drops to
        // the unauthorized log below.
        InetAddress iu = InetAddress.getByName(alleged);
        if (iu.isAnyLocalAddress() || iu.isLoopbackAddress() ) {
          log.info("Shutdown by [" + request().remoteAddress() + "]");
          // The promise runs ExitProcessFunction asynchronously, so this request can return its ok
          // response without waiting on it.
          F.Promise.promise(new ExitProcessFunction());
          return ok("Shutdown");
        }
      } catch (UnknownHostException e) {
        // an unresolvable address is treated as unauthorized
      }
      log.error("Unauthorized shutdown from [" + request().remoteAddress() + "]");
    } else {
      log.info("Shutdown not allowed");
    }
    return redirect(routes.Dashboard.index());
  }
}
