/*
 * Renders one table row of the groups page for an active access group, as the function that the
 * page template maps over (group, index) pairs. The row is built as a 56-slot array of raw markup
 * and escaped values, all made through the AccessGroupsTemplate singleton, then joined into one
 * Html. Cells for each token are delegated to TokenProductCell and AccessTokenItem, the regenerate
 * form body to RegenerateTokenFormBody, and the delete button to ConfirmButton. The flash scope of
 * the current Play request decides whether the send button opens right away, so rendering needs an
 * active request context.
 */
package views.html.accessgroups;

import controllers.routes;

import models.AccessGroup;

import play.core.enhancers.PropertiesEnhancer;
import play.mvc.Http;
import play.twirl.api.Html;

import scala.MatchError;
import scala.Predef$;
import scala.Serializable;
import scala.Symbol$;
import scala.Tuple2;
import scala.collection.JavaConversions$;
import scala.collection.Seq$;
import scala.collection.mutable.Buffer$;
import scala.reflect.ManifestFactory$;
import scala.runtime.AbstractFunction1;
import scala.runtime.BoxedUnit;

import views.html.helper.form$;

@PropertiesEnhancer.RewrittenAccessor
public final class AccessGroupRow extends AbstractFunction1 implements Serializable {
    public static final long serialVersionUID = 0L;

    /**
     * Only the group, the first tuple element, is used, and the index added by zipWithIndex is
     * ignored. A null tuple throws MatchError, as a failed pattern match on the pair would.
     */
    public final Html renderRow(final Tuple2<AccessGroup, Object> indexedGroup) {
        if (indexedGroup != null) {
            final AccessGroup group = indexedGroup._1();
            // Reading INSTANCE runs the template's static initializer on first use, and that
            // initializer sets the field, so the singleton is ready before any row renders.
            AccessGroupsTemplate template = AccessGroupsTemplate.INSTANCE;
            // The array length must equal the highest slot written plus one. Adding a fragment
            // means growing the array and renumbering every later slot.
            Object[] parts = new Object[56];
            parts[0] = template.format().raw("\n            ");
            parts[1] = template.format().raw("<tr data-groupname=\"");
            // _display_ of a String escapes it as HTML text, while format().raw inserts markup
            // unchanged, so group names never become tags or break out of the attribute.
            parts[2] = template._display_(group.getName());
            parts[3] = template.format()
                    .raw("\">\n              <td class=\"name-url\">\n                <div class=\"inline-editable\">\n                  <span class=\"readonly\">\n                    <strong><span data-role=\"name\" title=\"");
            parts[4] = template._display_(group.getName());
            parts[5] = template.format().raw("\" id=\"group-name-");
            // The id is appended to build the element id, so a group with id 7 gives
            // "group-name-7" and, below, "group-url-7".
            parts[6] = template._display_(group.getId(), ManifestFactory$.MODULE$.classType(Html.class));
            parts[7] = template.format().raw("\">\n                      ");
            // The visible label uses getNameForCharts, while the title attribute, data-groupname
            // and the edit input all carry getName.
            parts[8] = template._display_(group.getNameForCharts());
            parts[9] = template.format().raw("\n                    ");
            parts[10] = template.format()
                    .raw("</span></strong>\n                    <a href=\"#edit\" class=\"edit\"><i class=\"icon-pencil\"></i></a>\n                    <br />\n                    <span class=\"second-row group-url\" id=\"group-url-");
            parts[11] = template._display_(group.getId(), ManifestFactory$.MODULE$.classType(Html.class));
            parts[12] = template.format().raw("\">");
            parts[13] = template._display_(group.getAccessUrl());
            parts[14] = template.format().raw("</span>\n                    ");
            parts[15] = template._display_(views.html.tags.GroupUrlIcon.INSTANCE.apply(group, "cursor: pointer ; margin-left: 5px ;",
                    Predef$.MODULE$.boolean2Boolean(false)));
            parts[16] = template.format().raw("\n                  ");
            parts[17] = template.format().raw("</span>\n                  <form class=\"form-inline\" action=\"");
            // Long2long unboxes the id for the route call, so a group with a null id throws
            // NullPointerException here.
            parts[18] = template._display_(routes.AccessTokens.rename(Predef$.MODULE$.Long2long(group.getId())),
                    ManifestFactory$.MODULE$.classType(Html.class));
            parts[19] = template.format()
                    .raw("\">\n                    <div class=\"alert alert-error hide\"></div>\n                    <input type=\"text\" name=\"name\" value=\"");
            parts[20] = template._display_(group.getName());
            parts[21] = template.format()
                    .raw("\" required=\"true\" />\n                    <button type=\"submit\" class=\"btn btn-primary save\"><i class=\"icon-save\"></i> Save</button>\n                    <button type=\"button\" class=\"btn cancel\"><i class=\"icon-undo\"></i> Cancel</button>\n                  </form>\n                </div>\n              </td>\n\n              <td class=\"product\" data-groupid=\"");
            parts[22] = template._display_(group.id, ManifestFactory$.MODULE$.classType(Html.class));
            parts[23] = template.format().raw("\" style=\"font-weight: bold\">\n                ");
            // asScalaBuffer wraps the Java token list without copying it. Each token is mapped
            // through TokenProductCell, so this cell holds one fragment per token, in list order.
            parts[24] = template._display_(((scala.collection.TraversableLike) JavaConversions$.MODULE$.asScalaBuffer(group.getTokens())).map(new TokenProductCell(this), Buffer$.MODULE$.canBuildFrom()),
                    ManifestFactory$.MODULE$.classType(Html.class));
            parts[25] = template.format().raw("\n              ");
            parts[26] = template.format()
                    .raw("</td>\n              \n              <td class=\"license-type\">\n                <strong>");
            parts[27] = template._display_(group.getLicenseTypeText());
            parts[28] = template.format()
                    .raw("</strong>\n              </td>\n              \n              <td class=\"creation-date\">\n                <strong class=\"no-wrap\">");
            // The creation date appears twice: as an absolute date and, on the second line, as a
            // RelativeTime fragment.
            parts[29] = template._display_(com.talnolio.ls.util.DateUtil.formatDate(group.getCreatedAt()));
            parts[30] = template.format().raw("</strong>\n                <br/>\n                <span class=\"second-row\">");
            parts[31] = template._display_(views.html.tags.RelativeTime.INSTANCE.apply(group.getCreatedAt()));
            parts[32] = template.format()
                    .raw("</span>\n              </td>\n\n              <td class=\"user-count\">\n                ");
            // The same token list is rendered again, this time with AccessTokenItem. That helper
            // is given the group so its links carry the group id, and inactive tokens add no link.
            parts[33] = template._display_(((scala.collection.TraversableLike) JavaConversions$.MODULE$.asScalaBuffer(group.getTokens()))
                    .map(new AccessTokenItem(this, group), Buffer$.MODULE$.canBuildFrom()),
                    ManifestFactory$.MODULE$.classType(Html.class));
            parts[34] = template.format().raw("\n                ");
            parts[35] = template.format()
                    .raw("<!-- open the ip restrictions popup dialog -->\n                <span id=\"subnetMask_");
            parts[36] = template._display_(group.id, ManifestFactory$.MODULE$.classType(Html.class));
            parts[37] = template.format().raw("\">");
            play.twirl.api.Appendable subnetMask;
            // The mask is escaped twice through nested _display_ calls. When the group has no
            // mask, the literal text "All IPs" is shown instead.
            if (group.hasSubnetMask()) {
                subnetMask = template._display_(template._display_(group.getSubnetMask()));
            } else {
                subnetMask = template._display_(Seq$.MODULE$.apply(Predef$.MODULE$.genericWrapArray(new Object[]{template.format()
                        .raw("All IPs")})), ManifestFactory$.MODULE$.classType(Html.class));
            }
            parts[38] = template._display_(subnetMask);
            parts[39] = template.format()
                    .raw("</span>\n              </td>\n\n              <td class=\"actions\">\n                <button class=\"btn sendToken ");
            // opens the send dialog right away when the flash names this group
            Object openClass;
            // The key check comes first, so get runs only when the flash holds the key. Matching
            // compares strings: a flash value "7" matches the group with id 7, because
            // getId().toString() gives "7".
            if (JavaConversions$.MODULE$.mapAsScalaMap(Http.Context.Implicit.flash()).contains("sendTokenId")) {
                Object sendTokenId = Http.Context.Implicit.flash().get("sendTokenId");
                String groupId = group.getId().toString();
                if (sendTokenId == null ? groupId == null : sendTokenId.equals(groupId)) {
                    openClass = template._display_(Seq$.MODULE$.apply(Predef$.MODULE$.genericWrapArray(new Object[]{template.format()
                            .raw("openRightAway")})), ManifestFactory$.MODULE$.classType(Html.class));
                } else {
                    // BoxedUnit renders as empty output, so the class attribute keeps only "btn
                    // sendToken ".
                    openClass = BoxedUnit.UNIT;
                }
            } else {
                openClass = BoxedUnit.UNIT;
            }
            parts[40] = template._display_(openClass, ManifestFactory$.MODULE$.classType(Html.class));
            parts[41] = template.format().raw("\"\n                  data-token-url=\"");
            parts[42] = template._display_(group.getAccessUrl());
            parts[43] = template.format().raw("\"\n                  data-admin-email=\"");
            parts[44] = template._display_(com.talnolio.ls.auth.Session.current().getEmail());
            parts[45] = template.format()
                    .raw("\"\n                  rel=\"tooltip\" data-placement=\"bottom\"\n                  data-original-title=\"Send to Users\"><i class=\"icon-envelope\"></i>\n                </button>\n\n                <button data-simple-id=\"configure-ip-filter-");
            parts[46] = template._display_(group.id, ManifestFactory$.MODULE$.classType(Html.class));
            parts[47] = template.format()
                    .raw("\" class=\"btn uniquesButtton\" rel=\"tooltip\" data-placement=\"bottom\"\n                  data-original-title=\"Edit Group configuration\"\n                  data-url=\"");
            parts[48] = template._display_(routes.AccessTokens.configure(Predef$.MODULE$.Long2long(group.id)),
                    ManifestFactory$.MODULE$.classType(Html.class));
            parts[49] = template.format()
                    .raw("\"\n                >\n                  <i class=\"icon-wrench\"></i>\n               \t</button>\n\n                <button class=\"btn big deactivation\" rel=\"tooltip\" data-placement=\"bottom\"\n                  data-original-title=\"Regenerate Secret Token\">\n                  <i class=\"icon-refresh green\"></i>\n                </button>\n\n                <div class=\"hide fade\" tabindex=\"-1\" role=\"dialog\"\n                  aria-hidden=\"true\" style=\"display: none\">\n                  ");
            // The regenerate form posts to this group's regenerate route. The empty Tuple2 array
            // adds no extra form attributes, and RegenerateTokenFormBody supplies the body.
            parts[50] = template._display_(form$.MODULE$.apply(routes.AccessTokens.regenerate(Predef$.MODULE$.Long2long(group.id)),
                    Predef$.MODULE$.wrapRefArray(new Tuple2[0]), new RegenerateTokenFormBody(this)));
            parts[51] = template.format().raw("\n                ");
            parts[52] = template.format().raw("</div>\n\n                ");
            // ConfirmButton receives the delete URL as a string, the prompt text, the POST method
            // as a Symbol, the button attributes and the icon markup, each as a separate argument.
            parts[53] = template._display_(views.html.tags.ConfirmButton.INSTANCE.apply(routes.AccessTokens.delete(Predef$.MODULE$.Long2long(group.id))
                    .toString(), "Are you sure you want to delete this Group?", Symbol$.MODULE$.apply("POST"),
                    template._display_(Seq$.MODULE$.apply(Predef$.MODULE$.genericWrapArray(new Object[]{template.format()
                    .raw("\n                    "),
                    template.format()
                    .raw("class=\"btn big\" rel=\"tooltip\"\n                    data-original-title=\"Delete group\"\n                    data-placement=\"bottom\" ")})),
                    ManifestFactory$.MODULE$.classType(Html.class)),
                    template._display_(Seq$.MODULE$.apply(Predef$.MODULE$.genericWrapArray(new Object[]{template.format()
                    .raw("<i class=\"icon-remove red\"></i>")})), ManifestFactory$.MODULE$.classType(Html.class))));
            parts[54] = template.format().raw("\n            ");
            parts[55] = template.format().raw("</td>\n            </tr>\n          ");
            // The 56 fragments are joined in array order into one Html value.
            return template._display_(Seq$.MODULE$.apply(Predef$.MODULE$.genericWrapArray(parts)), ManifestFactory$.MODULE$.classType(Html.class));
        } else {
            throw new MatchError(indexedGroup);
        }
    }

    /**
     * Scala's map calls this untyped entry. An element that is not a Tuple2 fails the cast with
     * ClassCastException before any markup is built.
     */
    @Override
    public final Object apply(Object indexedGroup) {
        return renderRow((Tuple2) indexedGroup);
    }
}
