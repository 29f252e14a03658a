package controllers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import play.core.Router$;

/** Reverse router of the application: one ReverseX instance per controller that views and controllers reverse. */
public class routes {

    public static final ReverseAccessTokens AccessTokens = new ReverseAccessTokens();
    public static final ReverseActivation Activation = new ReverseActivation();
    public static final ReverseApplication Application = new ReverseApplication();
    public static final ReverseAssets Assets = new ReverseAssets();
    public static final ReverseCharts Charts = new ReverseCharts();
    public static final ReverseDashboard Dashboard = new ReverseDashboard();
    public static final ReverseLdapController LdapController = new ReverseLdapController();
    public static final ReverseLicenseServerUsers LicenseServerUsers = new ReverseLicenseServerUsers();
    public static final ReverseLicenses Licenses = new ReverseLicenses();
    public static final ReversePermissions Permissions = new ReversePermissions();
    public static final ReverseRebelUsers RebelUsers = new ReverseRebelUsers();
    public static final ReverseReports Reports = new ReverseReports();
    public static final ReverseSettingsController SettingsController = new ReverseSettingsController();
    public static final ReverseEvents Events = new ReverseEvents();
    public static final ReverseTickets Tickets = new ReverseTickets();

    /** Router prefix + relative path; the prefix is application.context (as Global reads it), "/" when unset. */
    public static String path(String relative) {
        // Read from system properties on every call, so a change after startup applies to later
        // URLs.
        String prefix = System.getProperty("application.context", "");
        if (prefix.isEmpty()) {
            prefix = "/";
        }
        // An empty relative path gives the prefix alone, e.g. "/app", not "/app/".
        if (relative.isEmpty()) {
            return prefix;
        }
        // Adds a slash only when the prefix lacks one: "/app" with "users" gives "/app/users", and
        // "/" with "users" gives "/users".
        return prefix + (prefix.endsWith("/") ? "" : "/") + relative;
    }

    /** URL-encodes one path segment. */
    static String segment(String value) {
        return Router$.MODULE$.dynamicString(value);
    }

    /** {@code name=value} with the value URL-encoded (null as empty). */
    static String param(String name, String value) {
        try {
            return name + "=" + URLEncoder.encode(value == null ? "" : value, "utf-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every JVM must support, so this is not reached.
            throw new IllegalStateException(e);
        }
    }
}
