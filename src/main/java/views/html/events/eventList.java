package views.html.events;

import com.avaje.ebean.Page;
import com.fasterxml.jackson.databind.JsonNode;
import com.talnolio.ls.util.DateFormatter;

import controllers.routes;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import models.Event;

import play.core.enhancers.PropertiesEnhancer;
import play.twirl.api.BaseScalaTemplate;
import play.twirl.api.Format;
import play.twirl.api.Html;
import play.twirl.api.HtmlFormat$;
import play.twirl.api.Template3;

import scala.Predef$;
import scala.collection.JavaConversions$;
import scala.reflect.ManifestFactory$;

import views.html.navigation.Layout;

/**
 * Audit log: one page of events (newest first) with a GET filter on the event group (type prefix)
 * and the user's e-mail, and links to the neighbouring pages.
 */
@PropertiesEnhancer.RewrittenAccessor
public final class eventList extends BaseScalaTemplate<Html, Format<Html>> implements Template3 {

    /**
     * The single shared instance, assigned by the constructor during static initialization.
     */
    public static eventList instance;

    /** Event type prefixes offered by the group filter, with their labels. */
    private static final Map<String, String> GROUPS = new LinkedHashMap<String, String>();

    static {
        // Insertion order is the order of the select options, because GROUPS is a LinkedHashMap.
        // The keys are written into the markup unescaped, so they must stay plain identifiers.
        GROUPS.put("ACCESS_TOKEN", "Groups");
        GROUPS.put("LICENSE", "Licenses");
        GROUPS.put("PRODUCT_ACTIVATION", "Product activation");
        GROUPS.put("NO_MORE_SEATS", "Seats");
        GROUPS.put("REBEL_USER", "Rebel users");
        GROUPS.put("USER", "License Server users");
        GROUPS.put("ROLE", "Roles");
        GROUPS.put("LDAP_DOMAIN", "LDAP domains");
        // Created after GROUPS is filled, so the map is complete before any render.
        new eventList();
    }

    private eventList() {
        super(HtmlFormat$.MODULE$);
        instance = this;
    }

    public static Html render(final Page<Event> page, final String group, final String emailFilter) {
        return instance.apply(page, group, emailFilter);
    }

    public Html apply(final Page<Event> page, final String group, final String emailFilter) {
        List<Object> parts = new ArrayList<Object>();
        parts.add(format().raw("<div class=\"row\">\n  <div class=\"span12 boxed with-table\">\n    <div class=\"boxed-header\"><h3>Events</h3></div>\n    <form method=\"GET\" class=\"form-inline\" action=\""));
        // The form posts to page 0 with no filters; the group select and e-mail input add their
        // own query parameters. Filtering therefore always restarts at the first page.
        parts.add(routes.Events.index(0, null, null).url());
        parts.add(format().raw("\">\n      <select name=\"group\">\n        <option value=\"\">All events</option>"));
        for (Map.Entry<String, String> option : GROUPS.entrySet()) {
            // Marks the option whose key equals the current group. A null or unknown group matches
            // nothing, so the browser shows "All events".
            parts.add(format().raw("\n        <option value=\"" + option.getKey() + "\"" + (option.getKey().equals(group) ? " selected=\"selected\"" : "") + ">"));
            parts.add(option.getValue());
            parts.add(format().raw("</option>"));
        }
        parts.add(format().raw("\n      </select>\n      <input type=\"text\" name=\"emailFilter\" placeholder=\"User e-mail\" value=\""));
        parts.add(emailFilter);
        parts.add(format().raw("\" />\n      <button type=\"submit\" class=\"btn\"><i class=\"icon-filter\"></i> Filter</button>\n    </form>\n"));
        parts.add(table(page.getList()));
        parts.add(format().raw("    <ul class=\"pager\">\n      "));
        if (page.hasPrev()) {
            parts.add(format().raw("<li class=\"previous\"><a href=\""));
            // Pages are ordered newest first, so the previous index holds newer events. Both links
            // carry the current filters forward.
            parts.add(routes.Events.index(page.getPageIndex() - 1, group, emailFilter).url());
            parts.add(format().raw("\">&larr; Newer</a></li>\n      "));
        }
        parts.add(format().raw("<li>"));
        // Shows a range such as "21 to 40 of 45". It is left empty when there are no rows at all.
        parts.add(page.getTotalRowCount() == 0 ? "" : page.getDisplayXtoYofZ(" to ", " of "));
        parts.add(format().raw("</li>\n      "));
        if (page.hasNext()) {
            parts.add(format().raw("<li class=\"next\"><a href=\""));
            parts.add(routes.Events.index(page.getPageIndex() + 1, group, emailFilter).url());
            parts.add(format().raw("\">Older &rarr;</a></li>\n"));
        }
        parts.add(format().raw("\n    </ul>\n  </div>\n</div>\n"));
        return Layout.instance.apply("Events", Predef$.MODULE$.wrapRefArray(new String[0]), html(parts));
    }

    /** Event table: time, user (or System), type and a short description. */
    public Html table(final List<Event> events) {
        List<Object> parts = new ArrayList<Object>();
        parts.add(format().raw("    <table class=\"table table-striped events\">\n      <thead><tr><th>Time</th><th>User</th><th>Event</th><th>Details</th></tr></thead>\n      <tbody>"));
        for (Event event : events) {
            parts.add(format().raw("\n        <tr><td class=\"no-wrap\">"));
            parts.add(DateFormatter.formatLongDateTime(event.getCreatedAt()));
            parts.add(format().raw("</td><td>"));
            // Events without a user are shown as produced by the system.
            parts.add(event.getUser() == null ? "System" : event.getUser().getEmail());
            parts.add(format().raw("</td><td>"));
            // For example, PRODUCT_ACTIVATION becomes "product activation".
            parts.add(event.getType() == null ? "" : event.getType().name().replace('_', ' ').toLowerCase());
            parts.add(format().raw("</td><td>"));
            parts.add(describe(event));
            parts.add(format().raw("</td></tr>"));
        }
        // An empty page gets one row spanning all four columns.
        if (events.isEmpty()) {
            parts.add(format().raw("\n        <tr><td colspan=\"4\">No events.</td></tr>"));
        }
        parts.add(format().raw("\n      </tbody>\n    </table>\n"));
        return html(parts);
    }

    /** The payload's name, e-mail or organization when it has one, else its text cut to 120 characters. */
    private static String describe(final Event event) {
        JsonNode description;
        try {
            // A description that cannot be read throws IllegalStateException. It is shown as empty
            // instead of failing the whole page.
            description = event.getDescription();
        } catch (IllegalStateException e) {
            return "";
        }
        if (description == null || description.isNull()) {
            return "";
        }
        if (description.isValueNode()) {
            return description.asText();
        }
        // The first key present, non-null and holding a scalar wins, in this order.
        for (String key : new String[]{"name", "email", "organization", "groupName"}) {
            if (description.hasNonNull(key) && description.get(key).isValueNode()) {
                return description.get(key).asText();
            }
        }
        String text = description.toString();
        // Longer text is cut to 117 characters plus "...", exactly 120. A 150-character payload
        // shows its first 117 characters. Text of 120 or fewer is kept whole.
        return text.length() > 120 ? text.substring(0, 117) + "..." : text;
    }

    private Html html(final List<Object> parts) {
        return _display_(JavaConversions$.MODULE$.asScalaBuffer(parts), ManifestFactory$.MODULE$.classType(Html.class));
    }

    @Override
    public Object render(final Object page, final Object group, final Object emailFilter) {
        // Unchecked cast; the caller must pass a Page of Event.
        return apply((Page<Event>) page, (String) group, (String) emailFilter);
    }
}
