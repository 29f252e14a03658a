/*
 * Renders the user-count entry for one token of a group, as the function AccessGroupRow maps over
 * that group's tokens. An active token produces a link to the users page, filtered by the token's
 * product and the group id, showing a user count followed by the product. An inactive token
 * produces only whitespace. The count comes from a call made for each token, which picks the
 * managed or the floating active-user count according to the group's license mode.
 */
package views.html.accessgroups;

import models.AccessGroup;
import models.AccessToken;

import play.core.enhancers.PropertiesEnhancer;
import play.twirl.api.Html;

import scala.Predef$;
import scala.Serializable;
import scala.collection.Seq$;
import scala.reflect.ManifestFactory$;
import scala.runtime.AbstractFunction1;
import scala.runtime.BoxedUnit;

@PropertiesEnhancer.RewrittenAccessor
public final class AccessTokenItem extends AbstractFunction1 implements Serializable {
    public static final long serialVersionUID = 0L;
    /**
     * Group shared by every token passed to this instance; its id and license mode shape each
     * link.
     */
    private final AccessGroup group;

    public final Html renderToken(final AccessToken token) {
        AccessGroupsTemplate template = AccessGroupsTemplate.INSTANCE;
        return template._display_(Seq$.MODULE$.apply(Predef$.MODULE$.genericWrapArray(new Object[]{template.format()
                .raw("\n                  "),
                template._display_(token.isActive()
                ? template._display_(Seq$.MODULE$.apply(Predef$.MODULE$.genericWrapArray(new Object[]{template.format()
                .raw("\n                    "), template.format().raw("<a href=\""),
                template._display_(template.userUrl(token.getProduct(), group.getId())),
                template.format().raw("\" class=\"uniquesButtton no-wrap\" id=\"maxUsers_"),
                template._display_(group.getId(), ManifestFactory$.MODULE$.classType(Html.class)),
                template.format().raw("\">\n                      "),
                template._display_(group.isUsingManagedLicense()
                ? template._display_(Seq$.MODULE$.apply(Predef$.MODULE$.genericWrapArray(new Object[]{template.format()
                .raw("\n                          "),
                template._display_(AccessToken.findActiveManagedUsersCount(token.getId()),
                ManifestFactory$.MODULE$.classType(Html.class)), template.format().raw("\n                      ")})),
                ManifestFactory$.MODULE$.classType(Html.class))
                : template._display_(Seq$.MODULE$.apply(Predef$.MODULE$.genericWrapArray(new Object[]{template.format()
                .raw("\n                          "),
                template._display_(AccessToken.findActiveFloatingUsersCount(token.getId()),
                ManifestFactory$.MODULE$.classType(Html.class)), template.format().raw("\n                      ")})),
                ManifestFactory$.MODULE$.classType(Html.class))), template.format().raw("\n                    "),
                template._display_(token.getProduct(), ManifestFactory$.MODULE$.classType(Html.class)),
                template.format().raw("</a> <br/>\n                  ")})), ManifestFactory$.MODULE$.classType(Html.class))
                : BoxedUnit.UNIT, ManifestFactory$.MODULE$.classType(Html.class)),
                template.format().raw("\n                ")})), ManifestFactory$.MODULE$.classType(Html.class));
    }

    /**
     * Untyped entry called by Scala's map; it casts each element to AccessToken.
     */
    @Override
    public final Object apply(Object token) {
        return renderToken((AccessToken) token);
    }

    /**
     * The group must not be null, because renderToken dereferences it for every active token.
     */
    public AccessTokenItem(AccessGroupRow row, final AccessGroup group) {
        super();
        this.group = group;
    }
}
