package views.html.ldap;

import com.talnolio.ls.service.LdapAuthenticator;

import controllers.routes;

import java.util.LinkedHashMap;
import java.util.Map;

import models.LdapDomain;
import models.Role;

import org.apache.commons.lang3.StringUtils;

import play.core.enhancers.PropertiesEnhancer;
import play.data.Form;
import play.twirl.api.BaseScalaTemplate;
import play.twirl.api.Format;
import play.twirl.api.Html;
import play.twirl.api.HtmlFormat$;
import play.twirl.api.Template1;

import scala.Predef$;

import views.html.common.FormErrors;
import views.html.navigation.Layout;
import views.html.settings.Fields;

/**
 * Add / edit an LDAP domain. Two extra submit buttons refill the directory fields with Active
 * Directory or OpenLDAP defaults; "Test connection" posts the form to testConnection. An existing
 * domain also shows its group role mappings (ldap.groups).
 */
@PropertiesEnhancer.RewrittenAccessor
public final class domainForm extends BaseScalaTemplate<Html, Format<Html>> implements Template1 {

    /**
     * The single shared instance, assigned by the constructor during static initialization.
     */
    public static domainForm instance;

    static {
        new domainForm();
    }

    private domainForm() {
        super(HtmlFormat$.MODULE$);
        instance = this;
    }

    public static Html render(final Form<LdapDomain> form) {
        return instance.apply(form);
    }

    public Html apply(final Form<LdapDomain> form) {
        // The id is empty for a new domain.
        String id = form.field("id").value();
        // An empty or non-numeric id, or one with no stored domain, leaves existing null. The page
        // then renders as Add, without the group mappings.
        LdapDomain existing = StringUtils.isNumeric(id) ? LdapDomain.find.byId(Long.valueOf(id)) : null;
        // Role id to name, in name order. The LinkedHashMap keeps that order for the select.
        Map<String, String> roles = new LinkedHashMap<String, String>();
        for (Role role : Role.find.order("name").findList()) {
            roles.put(String.valueOf(role.id), role.getName());
        }
        // Notes on the page script. When editing, an empty password input is disabled before
        // submit, so it is not posted and the stored password stays as the placeholder says. The
        // two fill buttons skip browser validation (formnovalidate); their names tell the server
        // which defaults to apply. The test button is type="button", so it posts the serialized
        // form without submitting it. A JSON error body is shown as "field: messages"; anything
        // else shows "Connection test failed.". The handlers for #ldap-groups are bound on
        // document because that fragment is replaced by the HTML each post returns.
        Html body = Fields.html(Fields.configurationMenu("LDAP"),
                Fields.raw("<div class=\"row\">\n  <div class=\"span7 boxed\">\n    <div class=\"boxed-header\"><h3>" + (existing == null ? "Add" : "Edit") + " LDAP Domain</h3></div>\n"),
                Fields.formStart(routes.LdapController.saveDomain(), "form-horizontal ldap-domain"),
                FormErrors.instance.apply(form),
                Fields.raw("      <input type=\"hidden\" name=\"id\" value=\""), id, Fields.raw("\" />\n"),
                Fields.text(form, "name", "Name", Fields.arg("required", "true")),
                Fields.text(form, "hostname", "Host", Fields.arg("required", "true")),
                Fields.text(form, "port", "Port", Fields.arg("class", "input-small"), Fields.arg("required", "true")),
                Fields.checkbox(form, "secure", "Use SSL (ldaps)"),
                Fields.text(form, "admin", "Bind DN", Fields.arg("placeholder", "CN=admin,DC=example,DC=com")),
                Fields.password(form, "password", "Bind password", Fields.arg("autocomplete", "off"),
                        Fields.arg("placeholder", existing == null ? "" : "unchanged when empty")),
                Fields.text(form, "baseDN", "Base DN", Fields.arg("required", "true"), Fields.arg("placeholder", "DC=example,DC=com")),
                Fields.text(form, "userDN", "Users DN"),
                Fields.text(form, "groupDN", "Groups DN"),
                Fields.text(form, "userAttribute", "User filter", Fields.arg("required", "true")),
                Fields.text(form, "groupAttribute", "Group attribute", Fields.arg("required", "true")),
                Fields.text(form, "memberAttribute", "Member filter", Fields.arg("required", "true")),
                Fields.select(form, "defaultRole.id", "Default role", roles, Fields.arg("_default", "-- Select Role --")),
                Fields.raw("      <div class=\"form-actions\">\n        <button type=\"submit\" class=\"btn btn-primary\">Save</button>\n        <button type=\"button\" class=\"btn test-connection\" data-url=\""),
                routes.LdapController.testConnection().url(),
                Fields.raw("\">Test connection</button>\n        <a class=\"btn\" href=\""), routes.LdapController.index().url(),
                Fields.raw("\">Cancel</a>\n        <span id=\"test-result\"></span>\n      </div>\n      <p>Fill the directory fields with the defaults of\n        <button type=\"submit\" class=\"btn btn-link\" name=\"fill-with-active-directory\" formnovalidate=\"formnovalidate\">Active Directory</button> or\n        <button type=\"submit\" class=\"btn btn-link\" name=\"fill-with-openldap\" formnovalidate=\"formnovalidate\">OpenLDAP</button></p>\n    </form>\n  </div>\n  <div class=\"span5\">\n"),
                existing == null ? null : groups.instance.apply(existing, LdapAuthenticator.forDomain(existing)),
                Fields.raw("  </div>\n</div>\n<script type=\"text/javascript\">\n  $(function () {\n    var form = $('form.ldap-domain'), editing = !!form.find('[name=id]').val();\n    form.submit(function () {\n      var password = form.find('[name=password]');\n      if (editing && !password.val()) { password.prop('disabled', true); }\n    });\n    form.find('.test-connection').click(function () {\n      var result = $('#test-result').text('Testing...');\n      $.post($(this).attr('data-url'), form.serialize())\n        .done(function (html) { result.html(html); })\n        .fail(function (xhr) {\n          var messages = [];\n          try { $.each($.parseJSON(xhr.responseText), function (key, list) { messages.push(key + ': ' + list.join(', ')); }); } catch (e) {}\n          result.html($('<span class=\"red bold\"></span>').text(messages.join(' ') || 'Connection test failed.'));\n        });\n    });\n    $(document).on('change', '#ldap-groups .group-role', function () {\n      $.post($(this).attr('data-url'), {role: $(this).val()});\n    });\n    $(document).on('click', '#ldap-groups .delete-group', function () {\n      if (confirm('Remove this group mapping?')) {\n        $.post($(this).attr('data-url'), function (html) { $('#ldap-groups').replaceWith(html); });\n      }\n    });\n    $(document).on('submit', '#ldap-groups form.add-group-role', function (e) {\n      e.preventDefault();\n      $.post($(this).attr('action'), $(this).serialize(), function (html) { $('#ldap-groups').replaceWith(html); });\n    });\n  });\n</script>\n"));
        // Shares the "Configuration" title with the other configuration pages.
        return Layout.instance.apply("Configuration", Predef$.MODULE$.wrapRefArray(new String[0]), body);
    }

    @Override
    public Object render(final Object form) {
        return apply((Form<LdapDomain>) form);
    }
}
