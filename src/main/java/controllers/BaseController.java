package controllers;

import com.talnolio.ls.security.SecurityHandler;

import models.LicenseServerUser;

import play.data.DynamicForm;
import play.data.Form;
import play.mvc.Http;

/**
 * Base controller of the admin pages.
 */
public class BaseController extends PrettyController {

  /**
   * @return the signed-in user, or null when the request has no user session
   */
  public static LicenseServerUser getCurrentUser() {
    // Needs a current Http.Context; outside a request, Http.Context.current() throws.
    String email = SecurityHandler.getSessionEmail(Http.Context.current().session());
    return email == null ? null : LicenseServerUser.findByEmail(email);
  }

  /**
   * Thin wrappers so subclasses can call form() without naming play.data.Form.
   */
  public static DynamicForm form() {
    return Form.form();
  }

  public static <T> Form<T> form(Class<T> clazz) {
    return Form.form(clazz);
  }
}
