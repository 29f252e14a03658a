/*
 * Handles the admin pages and AJAX calls for access groups and their per-product tokens: creating,
 * renaming, reconfiguring, deleting and regenerating a group's shared auth token, and mailing a
 * token to a user. Actions load the group by id and redirect to the users index with a flash
 * message when it is missing. Binding errors come back either as a rerendered page or as JSON.
 * Regeneration keeps the replaced token as an expired AccessTokenUrl record, which deleteOldToken
 * can later remove, and the main changes are written to the audit log.
 */
package controllers;

import com.talnolio.licensing.LicenseType;
import com.talnolio.ls.license.ServerActivation;
import com.talnolio.ls.mail.MailServiceException;
import com.talnolio.ls.mail.MailServiceFactory;
import com.talnolio.ls.security.PermissionRequired;
import com.talnolio.ls.util.FormUtil;
import com.talnolio.ls.util.SeatReservationService;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;

import models.AccessGroup;
import models.AccessToken;
import models.AccessTokenUrl;
import models.EventType;
import models.Lease;
import models.License;
import models.Permission;
import models.Setting;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import play.data.DynamicForm;
import play.data.Form;
import play.data.validation.Constraints;
import play.data.validation.ValidationError;
import play.libs.Json;
import play.mvc.Result;

import views.html.accessgroups.formTemplate;
import views.html.accesstokens.ipRestrictionsTemplate;

import audit.AuditService;

@PermissionRequired(permission = Permission.MANAGE_GROUPS_V2)
public class AccessTokens extends BaseController {

  private static final Logger LOG = LoggerFactory.getLogger(AccessTokens.class);

  public static Result save() {
    Form<AccessGroup> form = Form.form(AccessGroup.class).bindFromRequest();
    // Runs before hasErrors so an unknown license type appears next to any binding errors on the
    // same rerendered form.
    validateLicenseType(form);
    if (form.hasErrors()) {
      return badRequest(formTemplate.render(form, AccessGroup.allActive(), License.isFloatingLicenseUploaded(), License.isManagedLicenseUploaded(), License.getProductsWithUploadedLicenses()));
    }

    AccessGroup accessGroup = form.get();
    // The group receives a fresh auth token before its first save.
    accessGroup.generateAuthToken();

    // Walks backwards so that removing a token does not shift the ones not yet visited; form rows
    // left without a product are dropped and never saved.
    for (int j = accessGroup.getTokens().size() - 1; j >= 0; j--) {
      AccessToken accessToken = accessGroup.getTokens().get(j);
      if (accessToken.getProduct() == null) {
        accessGroup.getTokens().remove(accessToken);
      }
    }

    accessGroup.save();

    AuditService.record(EventType.ACCESS_TOKEN_CREATION, getCurrentUser(), accessGroup);
    LOG.info("{} was created.", accessGroup.toString());

    return redirect(routes.RebelUsers.index());
  }

  private static void validateLicenseType(Form<AccessGroup> form) {
    String licenseType = form.field("licenseType").value();

    Collection<Integer> allowedCodes = LicenseType.getCodes();
    // A missing or non-numeric value is not a code, so it gets the same form error.
    boolean valid = StringUtils.isNumeric(licenseType) && allowedCodes.contains(Integer.valueOf(licenseType));
    if (!valid) {
      FormUtil.addError(form, "licenseType", "Unknown license type");
    }
  }

  public static Result delete(Long id) {
    AccessGroup group = AccessGroup.findById(id);
    if (group == null) {
      flash("error", "Group not found.");
      return redirect(routes.RebelUsers.index());
    }

    // Seat reservations tied to the group are deactivated before the group row is deleted.
    SeatReservationService.deactivateForDeletedGroup(group);
    group.delete();

    // The in-memory group still supplies the audit details after its row is gone.
    AuditService.record(EventType.ACCESS_TOKEN_REMOVAL, getCurrentUser(), group);
    LOG.info("{} was deleted.", group.toString());

    flash("success", "Group deleted.");
    LOG.info("Token {} deleted.", id);
    return redirect(routes.RebelUsers.index());
  }

  /**
   * Deletes an old (deactivated) access token URL.
   */
  public static Result deleteOldToken(Long id) {
    AccessTokenUrl token = AccessTokenUrl.find.byId(id);
    if (token == null) {
      flash("error", "Old Access Token not found.");
      return redirect(routes.RebelUsers.index());
    }
    flash("success", "Deactivated Group deleted.");
    token.delete();
    LOG.info("Old token {} deleted.", id);
    return redirect(routes.RebelUsers.index());
  }


  /**
   * AJAX endpoint to update settings of a group and its tokens
   */
  public static Result ajaxUpdateSettings(Long id) {
    AccessGroup group = AccessGroup.findById(id);
    if (group == null) {
      flash("error", "Group not found.");
      LOG.error("Group with ID {} not found.", id);
      return redirect(routes.RebelUsers.index());
    }

    Form<AccessGroup> form = Form.form(AccessGroup.class).bindFromRequest();
    LOG.debug("ajaxUpdateSettings: " + form);
    if (form.hasErrors()) {
      LOG.warn("ajaxUpdateSettings has form errors.");
      // Turns an int overflow error on maxUsers into that field's Min or Max message before the
      // errors go back as JSON.
      rejectInvalidMaxUsers(form);
      return badRequest(form.errorsAsJson());
    }

    AccessGroup accessGroup = form.get();

    // Only the subnet mask and the per-token active and limit values are copied onto the stored
    // group; the name is changed through ajaxUpdateName.
    group.setSubnetMask(accessGroup.getSubnetMask());

    for (AccessToken token : accessGroup.getTokens()) {
      AccessToken dbToken = group.getToken(token.id);
      // ORed with the stored flag, so a submission can activate a token but never deactivate one.
      dbToken.setActive(dbToken.isActive() || token.isActive());
      dbToken.setMaxUsers(token.getMaxUsers());
      // check whether at least as many licenses as currently active users
      if (dbToken.getMaxUsers() != null && !hasCapacity(dbToken, group.isUsingManagedLicense())) {
        form.reject("maxUsers-"+dbToken.id, "Limit can't be less than currently active users");
        return badRequest(form.errorsAsJson());
      }
    }


    group.save();

    LOG.info("{} settings updated.", accessGroup.toString());
    return ok(Json.toJson(group));
  }

  /**
   * Compares the limit with the token's current users, counted as managed users under a managed
   * license and as active leases otherwise; a limit of 5 with 7 active leases gives false, and
   * with 5 gives true.
   */
  private static boolean hasCapacity(AccessToken dbToken, boolean isUsingManagedLicense) {
    Integer activeLeasesCountForToken;
    if (isUsingManagedLicense) {
      activeLeasesCountForToken = AccessToken.findActiveManagedUsersCount(dbToken.id);
    } else {
      activeLeasesCountForToken = Lease.getActiveLeasesCountForToken(dbToken.id);
    }
    return dbToken.getMaxUsers() >= activeLeasesCountForToken;
  }

  /**
   * AJAX endpoint to update name of a group
   */
  public static Result ajaxUpdateName(Long id) {
    AccessGroup group = AccessGroup.findById(id);
    if (group == null) {
      flash("error", "Group not found.");
      LOG.error("Group with ID {} not found.", id);
      return redirect(routes.RebelUsers.index());
    }

    Form<AccessGroup> form = Form.form(AccessGroup.class).bindFromRequest();
    LOG.debug("ajaxUpdateName: " + form);
    if (form.hasErrors()) {
      LOG.warn("ajaxUpdateName has form errors.");
      rejectInvalidMaxUsers(form);
      return badRequest(form.errorsAsJson());
    }

    AccessGroup accessGroup = form.get();
    group.setName(accessGroup.getName());

    group.save();

    LOG.info("{} name updated.", accessGroup.toString());

    // Applied after the save, so the stored name stays the submitted one while the JSON reply
    // carries the chart form of the name.
    group.setName(accessGroup.getNameForCharts());

    return ok(Json.toJson(group));
  }

  /**
   * Replaces the integer parse error of the max users field with the error of the field's
   * Min or Max constraint, depending on which side of the int range the value lies.
   */
  private static void rejectInvalidMaxUsers(Form<AccessGroup> form) {
    String fieldName = "maxUsers";
    ValidationError error = form.error(fieldName);
    if (error != null) {
      for (String message : error.messages()) {
        // This key marks a value that could not be bound as an int.
        if ("error.invalid.java.lang.Integer".equals(message)) {
          try {
            // Re-reads the raw text as a long. Text that is not a number, or that exceeds a long,
            // throws and is logged, and the original error then stays.
            long value = Long.parseLong(form.data().get(fieldName));
            rejectWithBound(form, fieldName, value);
          } catch (Exception e) {
            LOG.warn(e.getMessage(), e);
          }

          break;
        }
      }
    }
  }

  /**
   * Picks the side from the parsed value: "-3000000000" is at or below Integer.MIN_VALUE and gets
   * the Min error, while "3000000000" gets the Max error. Bound and message key are read by
   * reflection from the annotations on AccessToken's field, falling back to 1 and "error.min" or
   * 999999 and "error.max" if that lookup fails. The old error is removed first, then the new one
   * is added with the bound as its argument.
   */
  private static void rejectWithBound(Form<AccessGroup> form, String fieldName, long value) {
    long bound;
    String messageTemplate;
    if (value <= Integer.MIN_VALUE) {
      try {
        Constraints.Min constraint = AccessToken.class.getDeclaredField(fieldName).getAnnotation(Constraints.Min.class);
        bound = constraint.value();
        messageTemplate = constraint.message();
      } catch (Exception e) {
        bound = 1;
        messageTemplate = "error.min";
      }
    } else {
      try {
        Constraints.Max constraint = AccessToken.class.getDeclaredField(fieldName).getAnnotation(Constraints.Max.class);
        bound = constraint.value();
        messageTemplate = constraint.message();
      } catch (Exception e) {
        bound = 999999;
        messageTemplate = "error.max";
      }
    }
    form.errors().remove(fieldName);
    form.reject(fieldName, messageTemplate, Arrays.<Object>asList(bound));
  }

  public static Result ajaxIpRestrictionsPopup(Long id) {
    AccessGroup group = AccessGroup.findById(id);
    if (group == null) {
      flash("error", "Access Token not found.");
      return redirect(routes.RebelUsers.index());
    }
    // Sorts the group's own token list in place before rendering.
    Collections.sort(group.getTokens(), new AccessTokenComparator());
    return ok(ipRestrictionsTemplate.render(group));
  }

  public static Result regenerate(Long id) {
    AccessGroup group = AccessGroup.findById(id);
    if (group == null) {
      flash("error", "Access Token not found.");
      return redirect(routes.RebelUsers.index());
    }

    DynamicForm form = Form.form().bindFromRequest();
    Date date = new Date();

    // Archives the current token before generateAuthToken replaces it: the record spans the
    // group's old creation time up to now and keeps the reason given in the form.
    AccessTokenUrl oldToken = new AccessTokenUrl();
    oldToken.setGroup(group);
    oldToken.setCreatedAt(group.getCreatedAt());
    oldToken.setExpiredAt(date);
    oldToken.setAuthToken(group.getAuthToken());
    oldToken.setReason(form.get("reason"));
    oldToken.save();

    AuditService.record(EventType.ACCESS_TOKEN_REGENERATION, getCurrentUser(), group);
    LOG.info("{} was regenerated.", group.toString());

    group.generateAuthToken();
    // The new token's creation time equals the archived token's expiry, so the two periods meet
    // without a gap.
    group.setCreatedAt(date);
    group.save();

    return redirect(routes.RebelUsers.index());
  }


  public static Result sendToken() {
    // Checked first so that no mail call is attempted without a mail configuration; the reply is
    // HTML that links to the settings page.
    if (!Setting.isMailServiceConfigured()) {
      return badRequest("Mail Service not configured. Please head over to the <a href='" + controllers.routes.SettingsController.mailSettings().url() + "'>configuration page</a> for setup.");
    }

    DynamicForm form = Form.form().bindFromRequest();
    String token = form.get("token");
    String email = form.get("email");

    String result;

    try {
      result = MailServiceFactory.getService().sendToken(email, token, ServerActivation.getActivationData().getEmail());
    } catch (MailServiceException e) {
      return badRequest(e.getMessage());
    }

    // Only the "SUCCESS" status is audited and answered with an empty 200; any other status gets
    // the failure reply below.
    if ("SUCCESS".equals(result)) {
      AuditService.record(EventType.ACCESS_TOKEN_EMAIL_SENT, getCurrentUser(), new EmailTokenMap(email, token));
      LOG.info("Sent token to {}.", email);
      return ok();
    }

    LOG.info("Failed sending token to {}.", email);
    // The address is HTML-escaped because it is embedded in a reply that carries HTML markup.
    return badRequest("Failed to send email(s): " + StringEscapeUtils.escapeHtml4(email) + ".</br></br>Please head over to the <a href='" + controllers.routes.SettingsController.mailSettings().url() + "'>configuration page</a> for setup.");
  }
}
