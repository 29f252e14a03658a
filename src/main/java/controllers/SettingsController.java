/*
 * Serves the admin pages for mail delivery, IP access restrictions, miscellaneous settings and
 * database backup, all behind the configuration permission. Each action reads or writes through
 * Setting or AppConfig, then answers with a rendered template, with a flash message and a
 * redirect, or with a small HTML fragment for the connection tests. SMTP and the built-in mail
 * service are alternatives: saving SMTP settings clears the service flag and selecting the service
 * sets it, and both mark the mail configuration as saved. Every IP range change goes through
 * saveIpRestrictions, which refuses a list that would shut out a non-local client.
 */
package controllers;

import com.talnolio.ls.AppConfig;
import com.talnolio.ls.dto.DatabaseBackupResultDto;
import com.talnolio.ls.dto.reporting.DisabledReportingEvent;
import com.talnolio.ls.mail.SmtpMailService;
import com.talnolio.ls.mail.ZtMailService;
import com.talnolio.ls.util.IpAddresses;
import com.talnolio.ls.util.NetworkUtils;
import com.talnolio.ls.validation.IPAddressRangeValidator;
import com.talnolio.ls.jobs.EventMessengerJob;
import com.talnolio.ls.security.PermissionRequired;
import com.talnolio.ls.service.DatabaseBackup;

import controllers.forms.MiscSettingsForm;

import java.util.ArrayList;
import java.util.List;

import models.Permission;
import models.Setting;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import play.data.DynamicForm;
import play.data.Form;
import play.mvc.Http;
import play.mvc.Result;

@PermissionRequired(permission = Permission.MANAGE_CONFIGURATION_V2)
public class SettingsController extends BaseController {
  private static final Logger logger = LoggerFactory.getLogger(SettingsController.class);

  public static Result smtpIndex() {
    Setting.SmtpSettings smtpSettings = Setting.getSmtpSettings();
    // The password is blanked before filling the form so it is not sent to the page; smtpSave and
    // smtpTestConnection treat an empty password as keeping the stored one.
    smtpSettings.setPassword("");

    Form<Setting.SmtpSettings> f = Form.form(Setting.SmtpSettings.class).fill(smtpSettings);
    return ok(views.html.settings.SmtpSettingsTemplate.render(f));
  }

  public static Result smtpSave() {
    Form<Setting.SmtpSettings> form = Form.form(Setting.SmtpSettings.class).bindFromRequest();

    if (form.hasErrors()) {
      return badRequest(views.html.settings.SmtpSettingsTemplate.render(form));
    }

    // The two flags are set only once the form is valid, so a refused form leaves the mail
    // service as it was.
    Setting.setUseZTMailService(false);
    Setting.setMailServerConfigurationSaved();

    Setting.SmtpSettings settings = form.get();
    // As in the connection test, an empty password keeps the stored one.
    if (StringUtils.isEmpty(settings.getPassword())) {
      settings.setPassword(Setting.getSmtpSettings().getPassword());
    }
    Setting.saveSmtpSettings(settings);

    flash("success", "SMTP settings saved successfully.");
    return redirect(routes.SettingsController.smtpIndex());
  }

  public static Result smtpReset() {
    logger.info("Deleting SMTP configuration");
    Setting.resetSmtpSettings();
    flash("success", "SMTP settings were reset.");
    return redirect(routes.SettingsController.smtpIndex());
  }

  public static Result smtpTestConnection() {
    Form<Setting.SmtpSettings> form = Form.form(Setting.SmtpSettings.class).bindFromRequest();
    if (form.hasErrors()) {
      // Unlike smtpSave, validation errors come back as JSON, and both test outcomes are HTML
      // fragments sent with status 200.
      return badRequest(form.errorsAsJson());
    }

    Setting.SmtpSettings settings = form.get();
    if (StringUtils.isEmpty(settings.getPassword())) {
      settings.setPassword(Setting.getSmtpSettings().getPassword());
    }
    logger.info("Testing SMTP connection for settings " + settings);

    String result = SmtpMailService.sendConnectionTest(settings);
    // Only the exact string "SUCCESS" counts; any other result, null included, gives the failure
    // fragment.
    if ("SUCCESS".equals(result)) {
      return ok("<span class='green bold'>Connection succeeded.</span>");
    }

    return ok("<span class='red bold'>Connection failed.</span>");
  }

  public static Result ztTestConnection() {
    logger.info("Testing ZT connection");

    ZtMailService ztMail = new ZtMailService();
    String result = ztMail.sendPing();

    if ("SUCCESS".equals(result)) {
      return ok("<span class='green bold'>Connection succeeded.</span>");
    }

    return ok("<span class='red bold'>Connection failed.</span>");
  }

  public static Result ztServiceSelected() {
    // Makes the same two flag calls as smtpSave, with the service flag set the other way.
    Setting.setUseZTMailService(true);
    Setting.setMailServerConfigurationSaved();
    flash("success", "ZT Mail Service selected successfully.");
    return redirect(routes.SettingsController.smtpIndex());
  }

  @PermissionRequired(permission = Permission.MANAGE_CONFIGURATION_V2)
  public static Result ipRestrictionsIndex() {
    return ok(views.html.settings.IpRestrictionsTemplate.render(Setting.getIpRestrictionSubnets()));
  }

  @PermissionRequired(permission = Permission.MANAGE_CONFIGURATION_V2)
  public static Result ipRestrictionsAdd() {
    return ok(views.html.settings.IpRestrictionFormTemplate.render(null, null));
  }

  @PermissionRequired(permission = Permission.MANAGE_CONFIGURATION_V2)
  public static Result ipRestrictionsEdit(String subnetMask, String oldSubnetMask) {
    return ok(views.html.settings.IpRestrictionFormTemplate.render(subnetMask, oldSubnetMask));
  }

  @PermissionRequired(permission = Permission.MANAGE_CONFIGURATION_V2)
  public static Result ipRestrictionsDelete(String subnetMask) {
    List<String> subnets = Setting.getIpRestrictionSubnets();
    // Removing a mask that is not in the list changes nothing, but the list is still saved and
    // checked against the client's address.
    subnets.remove(subnetMask);
    return saveIpRestrictions(subnets);
  }

  @PermissionRequired(permission = Permission.MANAGE_CONFIGURATION_V2)
  public static Result ipRestrictionsUpdate() {
    DynamicForm dynamicForm = form().bindFromRequest();

    String subnetMask = dynamicForm.get("subnetMask");
    String oldSubnetMask = dynamicForm.get("oldSubnetMask");

    if (!new IPAddressRangeValidator().isValid(subnetMask)) {
      flash("error", "Incorrect IP range format; required: \"0-255.0-255.0-255.0-255/1-32\" ");
      // The redirect carries both masks back to the edit form, so the rejected input and the entry
      // being edited are kept.
      return redirect(routes.SettingsController.ipRestrictionsEdit(subnetMask, oldSubnetMask));
    }

    List<String> subnets = Setting.getIpRestrictionSubnets();

    // An empty old mask marks a new entry; ipRestrictionsAdd opens the form with no masks.
    if (StringUtils.isEmpty(oldSubnetMask)) {
      subnets.add(subnetMask);
    } else {
      // If the old mask is no longer in the list, the new one is added instead.
      int position = subnets.indexOf(oldSubnetMask);
      if (position < 0) {
        subnets.add(subnetMask);
      } else {
        subnets.set(position, subnetMask);
      }
    }

    return saveIpRestrictions(subnets);
  }

  // A non-local client may only save ranges that still include its own address.
  private static Result saveIpRestrictions(List<String> newSubnets) {
    // A null list is saved as an empty one.
    if (newSubnets == null) {
      newSubnets = new ArrayList<>();
    }

    String clientIP = IpAddresses.getClientIp(Http.Context.current().request().remoteAddress());
    // A client judged local can save any list, even one with no range covering its own address.
    if (NetworkUtils.anyAddressIsLocal(clientIP)) {
      Setting.saveIpRestrictionSubnets(newSubnets);
      flash("success", "IP ranges updated");
    } else if (newSubnets.isEmpty() || IpAddresses.isInAnySubnet(clientIP, newSubnets)) {
      Setting.saveIpRestrictionSubnets(newSubnets);
      flash("success", "IP ranges updated");
    } else {
      flash("error", "Your own IP address does not match any of the allowed IP ranges - cannot save!");
    }

    // The page is rendered directly rather than redirected, from the list read back from Setting
    // after any save.
    return ok(views.html.settings.IpRestrictionsTemplate.render(Setting.getIpRestrictionSubnets()));
  }

  @PermissionRequired(permission = Permission.MANAGE_CONFIGURATION_V2)
  public static Result miscSettingsIndex() {
    MiscSettingsForm miscSettings = Setting.getMiscSettings();

    Form<MiscSettingsForm> f = Form.form(MiscSettingsForm.class).fill(miscSettings);
    return ok(views.html.settings.MiscSettingsTemplate.render(f));
  }


  @PermissionRequired(permission = Permission.MANAGE_CONFIGURATION_V2)
  public static Result miscSettingsSave() {
    logger.debug("Saving changes to miscSettings .. ");
    MiscSettingsForm form = Form.form(MiscSettingsForm.class).bindFromRequest().get();

    if (!isAverageRedeployTimeValid(form)) {
      flash("error", "Average redeploy time has to be a number higher than zero.");
      return redirect(routes.SettingsController.miscSettingsIndex());
    }

    // The disabled-reporting event is sent only while reporting is available and the submitted
    // form turns it off, and it runs before AppConfig.save stores the new value.
    if (AppConfig.isUsageReportingAvailable()
      && !form.getAllowUsageReporting()) {
      new EventMessengerJob(new DisabledReportingEvent(request().username())).run();
    }

    AppConfig.save(form);

    flash("success", "Settings saved");
    return redirect(routes.SettingsController.miscSettingsIndex());
  }

  @PermissionRequired(permission = Permission.MANAGE_CONFIGURATION_V2)
  public static Result databaseBackup() {
    return ok(views.html.settings.DatabaseBackupTemplate.render(null));
  }

  @PermissionRequired(permission = Permission.MANAGE_CONFIGURATION_V2)
  public static Result doDatabaseBackup() {
    // The backup runs within the request and its result is shown on the same page; databaseBackup
    // passes null when there is no result yet.
    DatabaseBackupResultDto result = new DatabaseBackup().backup();
    return ok(views.html.settings.DatabaseBackupTemplate.render(result));
  }

  /**
   * The time is checked only when overriding is on: "30" passes, while "0", "-5", "abc", an empty
   * string or null fail. With overriding off, any value passes.
   */
  private static boolean isAverageRedeployTimeValid(MiscSettingsForm form) {
    if (form.getOverrideAverageRedeployTime()) {
      try {
        long value = Long.parseLong(form.getAverageRedeployTime());
        return (value > 0);
      } catch (NumberFormatException e) {
        return false;
      }
    } else {
      return true;
    }
  }
}
