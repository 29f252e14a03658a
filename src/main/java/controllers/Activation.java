/*
 * Drives first-time server setup. The user activates either online, where the server sends the
 * registration details to the vendor backend over HTTP and waits for the reply, or offline, by
 * pasting a Base64 activation code. The first admin account is then created, and its email is put
 * in the session. activateWithCode verifies a code, stores the activation details, updates the
 * activation time and sends an activation report, adding any error to whichever form it is given.
 */
package controllers;

import com.talnolio.licensing.verification.LicenseCheck;
import com.talnolio.licensing.verification.LicenseData;
import com.talnolio.ls.Global;
import com.talnolio.ls.dto.reporting.ActivationEvent;
import com.talnolio.ls.license.ServerActivation;
import com.talnolio.ls.license.ActivationData;
import com.talnolio.ls.license.ProductVersion;
import com.talnolio.ls.security.SecurityHandler;
import com.talnolio.ls.util.FormUtil;

import controllers.forms.OfflineForm;
import controllers.forms.OnlineForm;
import controllers.forms.UserForm;

import java.io.IOException;

import models.LicenseServerUser;
import models.Setting;

import org.bouncycastle.util.encoders.Base64;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import play.data.Form;
import play.libs.F;
import play.libs.ws.WS;
import play.mvc.Result;
import play.mvc.With;

import views.html.activation.adminTemplate;
import views.html.activation.offlineTemplate;
import views.html.activation.onlineTemplate;

public class Activation extends PrettyController {

  final static Logger LOG = LoggerFactory.getLogger(Activation.class);

  private static final String JSON_CONTENT_TYPE = "application/json; charset=utf8";

  /**
   * Chosen once, when the class loads: the staging backend when test metrics storage is in use,
   * and the production one otherwise.
   */
  private static final String BACKEND_URL = getBackendUrl();

  private static final String UNREACHABLE_MESSAGE =
      "Cannot reach vendor.example. Please use <a href=\"./activation/offline\">offline activation</a>.";

  private static final String ACTIVATION_FAILED_MESSAGE =
      "Activation failed on vendor.example backend. Try again or <a href=\"./activation/offline\">use offline activation</a>.";

  private static String getBackendUrl() {
    if (Global.useTestMetricsStorage()) {
      return "http://update-staging.vendor.example/license-server/registration/v2/";
    } else {
      return "http://update.vendor.example/license-server/registration/v2/";
    }
  }

  @With(ValidActivationAction.class)
  public static Result index() {
    return ok(onlineTemplate.render(Form.form(OnlineForm.class)));
  }

  @With(ValidActivationAction.class)
  public static Result offline() {
    return ok(offlineTemplate.render(Form.form(OfflineForm.class)));
  }

  @With(ValidActivationAction.class)
  public static Result activateOnline() {
    // backend request, the response is handled asynchronously
    Form<OnlineForm> form = Form.form(OnlineForm.class).bindFromRequest();

    if (form.hasErrors()) {
      return badRequest(onlineTemplate.render(form));
    }
    OnlineForm instance = form.get();
    // The registration details travel as query parameters of a GET request, and
    // ActivationResponseHandler maps the reply to the page result.
    F.Promise<Result> promise = WS.url(BACKEND_URL)
        .setQueryParameter("email", instance.email)
        .setQueryParameter("first_name", instance.getFirstName())
        .setQueryParameter("last_name", instance.getLastName())
        .setQueryParameter("organization", instance.getCompany())
        .setQueryParameter("version", ProductVersion.getCurrentVersion())
        .get()
        .map(new ActivationResponseHandler(form));
    try {
      // Blocks for up to 20000 ms; a timeout, or any failure while the reply is being handled,
      // ends in the unreachable message.
      return promise.get(20000L);
    } catch (Exception e) {
      LOG.error("Failed to connect to vendor backend for activation");
      FormUtil.addError(form, "", UNREACHABLE_MESSAGE);
      return badRequest(onlineTemplate.render(form));
    }
  }

  @With(ValidActivationAction.class)
  public static Result activateOffline() {
    Form<OfflineForm> form = Form.form(OfflineForm.class).bindFromRequest();
    if (form.hasErrors()) {
      return badRequest(offlineTemplate.render(form));
    }
    String code = form.get().getCode();
    // Drops the CRLF pairs that a pasted multi-line code carries; a lone LF is left in place.
    code = code.replaceAll("\\r\\n", "");
    // Passing false selects the "Invalid activation code" error when the code is bad.
    form = activateWithCode(form, code, false);
    if (form.hasErrors()) {
      return badRequest(offlineTemplate.render(form));
    }
    return redirect(routes.Activation.createAdmin());
  }

  @With(ValidAdminAction.class)
  public static Result createAdmin() {
    ActivationData activationData = ServerActivation.getActivationData();

    UserForm userForm = new UserForm();
    // Prefills the admin form with the email stored at activation.
    userForm.setEmail(activationData.getEmail());

    return ok(adminTemplate.render(Form.form(UserForm.class).fill(userForm)));
  }

  @With(ValidAdminAction.class)
  public static Result saveAdmin() {
    Form<UserForm> form = Form.form(UserForm.class).bindFromRequest();

    // All checks run before hasErrors so the page shows every problem at once; a duplicate email
    // is reported as a form-level error rather than on the field.
    if (LicenseServerUser.find.where().eq("email", form.field("email").value()).findRowCount() > 0) {
      FormUtil.addError(form, "", "User already exists.");
    }
    if (FormUtil.isFieldEmpty(form, "password")) {
      FormUtil.addError(form, "password", "This field is required");
    }
    if (FormUtil.isFieldEmpty(form, "confirmPassword")) {
      FormUtil.addError(form, "confirmPassword", "This field is required");
    }

    if (form.hasErrors()) {
      return badRequest(adminTemplate.render(form));
    }

    LicenseServerUser user = form.get().toUser();
    user.generateToken();
    user.save();
    // Storing the email in the session signs the new admin in before the redirect to the
    // dashboard.
    SecurityHandler.setSessionEmail(session(), user.getEmail());

    return redirect(routes.Dashboard.index());
  }


  /**
   * Decodes and verifies the code, then stores the name, email and organization attributes read
   * from it. The activation time is updated and a report sent only after storing succeeds. An
   * IOException gets the storage error, and any other failure gets the unreachable or invalid-code
   * error depending on online. The given form is returned with any errors added, and the caller
   * checks hasErrors.
   */
  static<T> Form<T> activateWithCode(Form<T> form, String code, boolean online) {
    try {
      LicenseData licenseData = LicenseData.fromBytes(Base64.decode(code));
      LicenseCheck.forLicense(licenseData).verify();

      String firstName = (String) licenseData.getAttribute("firstName");
      String lastName = (String) licenseData.getAttribute("lastName");
      String email = (String) licenseData.getAttribute("Email");
      String company = (String) licenseData.getAttribute("Organization");
      ServerActivation.storeActivation(firstName, lastName, email, company);
      Setting.updateActivationTime();
      Global.sendReport(new ActivationEvent());
    } catch (IOException e) {
      FormUtil.addError(form, "", "Unable to store activation information.");
      LOG.error("Unable to store activation information.", e);
    } catch (Exception e) {
      if (online) {
        FormUtil.addError(form, "", UNREACHABLE_MESSAGE);
        LOG.error("Unable to activate at ExampleVendor.", e);
      } else {
        FormUtil.addError(form, "", "Invalid activation code.");
        LOG.error("Error occurred during activating with code.", e);
      }
    }
    return form;
  }
}
