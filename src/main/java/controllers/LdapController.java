/*
 * Admin pages for LDAP domains and for mapping LDAP groups to roles, all behind the
 * MANAGE_USERS_V2 permission. Domains are created and edited through a bound form, and a blank
 * password when editing or testing reuses the stored one. The save action can instead pre-fill the
 * form with Active Directory or OpenLDAP defaults. Group mappings are added, changed and removed
 * through actions that render the domain's group view again.
 */
package controllers;

import com.talnolio.ls.AppConfig;
import com.talnolio.ls.security.PermissionRequired;
import com.talnolio.ls.service.LdapAuthenticator;
import com.talnolio.ls.util.FormUtil;

import java.util.Map;

import models.EventType;
import models.LdapDomain;
import models.LdapGroupRole;
import models.Permission;
import models.Role;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import play.core.enhancers.PropertiesEnhancer;
import play.data.DynamicForm;
import play.data.Form;
import play.mvc.Result;

import views.html.ldap.domainForm;
import views.html.ldap.domains;
import views.html.ldap.groups;

import audit.AuditService;

@PropertiesEnhancer.GeneratedAccessor
@PropertiesEnhancer.RewrittenAccessor
@PermissionRequired(permission = Permission.MANAGE_USERS_V2)
public class LdapController extends BaseController {

  private static final Logger logger = LoggerFactory.getLogger(LdapController.class);
  /**
   * Computed once when the class is initialised: true if the configuration reports LDAP as
   * available or any domain row exists. Adding or deleting domains afterwards does not change it
   * while the application runs.
   */
  private static final boolean showLdap = AppConfig.isLdapAvailable() || LdapDomain.find.findRowCount() > 0;

  public static Result index() {
    return ok(domains.render(LdapDomain.find.all()));
  }

  public static boolean showLdap() {
    return showLdap;
  }

  public static Result newDomain() {
    Form<LdapDomain> form = Form.form(LdapDomain.class);
    return ok(domainForm.render(form));
  }

  public static Result edit(Long id) {
    Form<LdapDomain> form = Form.form(LdapDomain.class).fill(LdapDomain.find.byId(id));
    return ok(domainForm.render(form));
  }

  public static Result delete(Long id) {
    LdapDomain.find.byId(id).delete();
    return redirect(routes.LdapController.index());
  }

  public static Result testConnection() {
    Form<LdapDomain> form = bindDomainForm();
    if (form.hasErrors()) {
      return badRequest(form.errorsAsJson());
    }
    LdapDomain domain = form.get();
    // With a blank password, an existing domain (id set) reuses its stored password. A new domain
    // is rejected with 400, and a required error is added only if the password field was sent as
    // an empty string; if the field is absent, the response carries only the earlier errors.
    if (StringUtils.isEmpty(domain.getPassword())) {
      if (domain.id != null) {
        domain.setPassword(LdapDomain.find.byId(domain.id).getPassword());
      } else {
        if ("".equals(form.data().get("password"))) {
          FormUtil.addError(form, "password", "This field is required");
        }
        return badRequest(form.errorsAsJson());
      }
    }
    boolean result = LdapAuthenticator.forDomain(domain).testConnection();
    if (result) {
      // Both outcomes answer 200 with an HTML fragment; only the text and CSS classes differ.
      return ok("<span class='green bold'>Connection succeeded.</span>");
    } else {
      return ok("<span class='red bold'>Connection failed.</span>");
    }
  }

  private static Form<LdapDomain> bindDomainForm() {
    Form<LdapDomain> form = Form.form(LdapDomain.class).bindFromRequest();
    // An empty defaultRole.id is flagged as required by hand; a request without that key gets no
    // such error.
    if ("".equals(form.data().get("defaultRole.id"))) {
      FormUtil.addError(form, "defaultRole.id", "This field is required");
    }
    return form;
  }

  public static Result saveDomain() {
    Form<LdapDomain> form = bindDomainForm();
    // A fill button writes the preset attribute names into the raw form data, discards all
    // validation errors and renders the form again without saving, so even an incomplete form can
    // be pre-filled.
    if (form.data().containsKey("fill-with-active-directory")) {
      form.data().put("userDN", LdapDomain.DEFAULT_AD_USER_DN);
      form.data().put("groupDN", LdapDomain.DEFAULT_AD_GROUP_DN);
      form.data().put("userAttribute", LdapDomain.DEFAULT_AD_USER_ATTRIBUTE);
      form.data().put("groupAttribute", LdapDomain.DEFAULT_AD_GROUP_ATTRIBUTE);
      form.data().put("memberAttribute", LdapDomain.DEFAULT_AD_MEMBER_ATTRIBUTE);
      form.discardErrors();
      return ok(domainForm.render(form));
    } else if (form.data().containsKey("fill-with-openldap")) {
      form.data().put("userDN", LdapDomain.DEFAULT_OPENLDAP_USER_DN);
      form.data().put("groupDN", LdapDomain.DEFAULT_OPENLDAP_GROUP_DN);
      form.data().put("userAttribute", LdapDomain.DEFAULT_OPENLDAP_USER_ATTRIBUTE);
      form.data().put("groupAttribute", LdapDomain.DEFAULT_OPENLDAP_GROUP_ATTRIBUTE);
      form.data().put("memberAttribute", LdapDomain.DEFAULT_OPENLDAP_MEMBER_ATTRIBUTE);
      form.discardErrors();
      return ok(domainForm.render(form));
    } else if (form.hasErrors()) {
      return badRequest(domainForm.render(form));
    } else {
      LdapDomain domain = form.get();
      if (domain.id != null) {
        LdapDomain existing = LdapDomain.find.byId(domain.id);
        // When editing, an empty password keeps the existing one, so the form need not send the
        // secret again.
        if (StringUtils.isEmpty(domain.getPassword())) {
          domain.setPassword(existing.getPassword());
        }
        domain.update();
      } else {
        // Only creation is written to the audit log and the info log; updates are not.
        domain.save();
        AuditService.logAuditEvent(EventType.LDAP_DOMAIN_CREATION, getCurrentUser(), domain);
        logger.info("{} was created.", domain.toString());
      }
      return redirect(routes.LdapController.index());
    }
  }

  public static Result deleteGroup(Long groupRoleId) {
    LdapGroupRole ldapGroupRole = LdapGroupRole.find.byId(groupRoleId);
    LdapDomain domain = ldapGroupRole.getDomain();
    // Logs an LDAP_DOMAIN_REMOVAL audit event for the owning domain before the group mapping
    // itself is deleted.
    AuditService.logAuditEvent(EventType.LDAP_DOMAIN_REMOVAL, getCurrentUser(), domain);
    logger.info("{} was deleted.", domain.toString());
    ldapGroupRole.delete();
    // Reloads the domain so the group view rendered below is built from current data, after the
    // mapping was removed.
    domain.refresh();
    return ok(groups.render(domain, LdapAuthenticator.forDomain(domain)));
  }

  public static Result saveGroup() {
    DynamicForm form = Form.form().bindFromRequest();
    // domainId and role are parsed with Long.parseLong, which throws when either is missing or not
    // numeric.
    Long domainId = Long.parseLong(form.get("domainId"));
    LdapDomain domain = LdapDomain.find.byId(domainId);
    Long roleId = Long.parseLong(form.get("role"));
    Role role = Role.find.byId(roleId);
    String group = form.get("group");
    // The display name comes from the domain's user groups, looked up by the submitted group id.
    String groupName = LdapAuthenticator.forDomain(domain).getUserGroups().get(group);
    LdapGroupRole ldapGroupRole = new LdapGroupRole();
    ldapGroupRole.setRole(role);
    ldapGroupRole.setDomain(domain);
    ldapGroupRole.setGroupId(group);
    ldapGroupRole.setGroupName(groupName);
    ldapGroupRole.save();
    return ok(groups.render(domain, LdapAuthenticator.forDomain(domain)));
  }

  public static Result updateGroup(Long groupRoleId) {
    // Reads the raw url-encoded body and takes the first value of role; the response is an empty
    // 200 with no view.
    Map<String, String[]> form = request().body().asFormUrlEncoded();
    Long roleId = Long.parseLong(form.get("role")[0]);
    Role role = Role.find.byId(roleId);
    LdapGroupRole ldapGroupRole= LdapGroupRole.find.byId(groupRoleId);
    ldapGroupRole.setRole(role);
    ldapGroupRole.save();
    return ok();
  }
}
