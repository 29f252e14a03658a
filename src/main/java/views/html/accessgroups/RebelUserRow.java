/*
 * Turns one RebelUserDto into a table row for the users page. Every piece of markup passes through
 * UsersPage.instance, with raw for fixed text and _display_ for values. The group, product and
 * offline columns come from mapping LeaseGroupCell, LeaseProductCell and LeaseOfflineCell over the
 * user's lease list, each built with this row as argument. The actions column passes a
 * UserActionsCell to PermissionGuard. The userView given at construction decides which optional
 * columns appear, the same way for every row this instance renders.
 */
package views.html.accessgroups;

import com.talnolio.ls.dto.RebelUserDto;

import controllers.RebelUsers;

import models.Permission;

import play.core.enhancers.PropertiesEnhancer;
import play.twirl.api.Html;

import scala.Predef$;
import scala.Serializable;
import scala.collection.JavaConversions$;
import scala.collection.Seq$;
import scala.collection.mutable.Buffer$;
import scala.reflect.ManifestFactory$;
import scala.runtime.AbstractFunction1;
import scala.runtime.BoxedUnit;
import scala.runtime.BoxesRunTime;

import views.html.security.PermissionGuard;

@PropertiesEnhancer.RewrittenAccessor
public final class RebelUserRow extends AbstractFunction1 implements Serializable {
    /**
     * The row's data attributes hold the id, the time saved and the last timestamp, each boxed
     * with BoxesRunTime before display. data-name holds the email, or the name only when the email
     * is null. data-group and data-product come from getFirstLease alone, while the visible group
     * and product cells list every lease.
     */
    public final Html render(final RebelUserDto u) {
        // Conditional parts render BoxedUnit when false, which displays as nothing: the second-row
        // name appears only for a non-null name, and "(blocked)" only when getIsBlocked is true.
        // Lease lists are wrapped with asScalaBuffer and mapped into a Buffer of Html shown in
        // list order. A user with two leases therefore gets two group spans and two product lines,
        // and an empty list leaves those cells empty. The offline cell is added only under
        // showOffline and the actions cell only under showActions, so a row's column count depends
        // on both flags. Actions content is handed to PermissionGuard.instance.render with
        // MANAGE_USERS_V2.
        return UsersPage.instance._display_(Seq$.MODULE$.apply(Predef$.MODULE$.genericWrapArray(new Object[]{UsersPage.instance.format().raw("\n                  "), UsersPage.instance.format().raw("<tr class=\"sort\"\n                    data-id=\""), UsersPage.instance._display_(BoxesRunTime.boxToLong(u.getId())), UsersPage.instance.format().raw("\"\n                    data-name=\""), UsersPage.instance._display_((u.getEmail() == null) ? UsersPage.instance._display_(UsersPage.instance._display_(u.getName())) : UsersPage.instance._display_(UsersPage.instance._display_(u.getEmail()))), UsersPage.instance.format().raw("\"\n                    data-group=\""), UsersPage.instance._display_(u.getFirstLease().getGroup()), UsersPage.instance.format().raw("\"\n                    data-product=\""), UsersPage.instance._display_(u.getFirstLease().getProduct(), ManifestFactory$.MODULE$.classType(Html.class)), UsersPage.instance.format().raw("\"\n                    data-time-saved=\""), UsersPage.instance._display_(BoxesRunTime.boxToLong(u.getTimeSaved())), UsersPage.instance.format().raw("\"\n                    data-time=\""), UsersPage.instance._display_(BoxesRunTime.boxToLong(u.getLastTimestamp())), UsersPage.instance.format().raw("\"\n                  >\n                    <td title=\"User\">\n                      <span data-role=\"email\" title=\""), UsersPage.instance._display_(u.getEmail()), UsersPage.instance.format().raw("\">"), UsersPage.instance._display_(u.getMailForCharts()), UsersPage.instance.format().raw("</span>\n                      "), UsersPage.instance._display_((u.getName() == null) ? BoxedUnit.UNIT : UsersPage.instance._display_(Seq$.MODULE$.apply(Predef$.MODULE$.genericWrapArray(new Object[]{UsersPage.instance.format().raw("\n                        "), UsersPage.instance.format().raw("<br />\n                        <span class=\"second-row\">"), UsersPage.instance._display_(u.getName()), UsersPage.instance.format().raw("</span>\n                      "), })), ManifestFactory$.MODULE$.classType(Html.class)), ManifestFactory$.MODULE$.classType(Html.class)), UsersPage.instance.format().raw("\n                      "), UsersPage.instance._display_(u.getIsBlocked() ? UsersPage.instance._display_(Seq$.MODULE$.apply(Predef$.MODULE$.genericWrapArray(new Object[]{UsersPage.instance.format().raw("\n                        "), UsersPage.instance.format().raw("<br />\n                        <span>(blocked)</span>\n                      "), })), ManifestFactory$.MODULE$.classType(Html.class)) : BoxedUnit.UNIT, ManifestFactory$.MODULE$.classType(Html.class)), UsersPage.instance.format().raw("\n                    "), UsersPage.instance.format().raw("</td>\n                    <td title=\"Group\">\n                    "), UsersPage.instance._display_(((scala.collection.TraversableLike) JavaConversions$.MODULE$.asScalaBuffer(u.leases)).map(new LeaseGroupCell(RebelUserRow.this), Buffer$.MODULE$.canBuildFrom()), ManifestFactory$.MODULE$.classType(Html.class)), UsersPage.instance.format().raw("\n                    "), UsersPage.instance.format().raw("</td>\n                    <td title=\"Product\">\n                      "), UsersPage.instance._display_(((scala.collection.TraversableLike) JavaConversions$.MODULE$.asScalaBuffer(u.leases)).map(new LeaseProductCell(RebelUserRow.this), Buffer$.MODULE$.canBuildFrom()), ManifestFactory$.MODULE$.classType(Html.class)), UsersPage.instance.format().raw("\n                    "), UsersPage.instance.format().raw("</td>\n                    <td title=\"Total time saved since "), UsersPage.instance._display_(UsersPage.instance.formatThirtyDaysAgo()), UsersPage.instance.format().raw(".\" class=\"text-right\">\n                      "), UsersPage.instance._display_(u.getFormattedTimeSaved()), UsersPage.instance.format().raw("\n                    "), UsersPage.instance.format().raw("<br/>\n                    <td title=\"Last Active\">\n                      "), UsersPage.instance._display_(u.getLastActive()), UsersPage.instance.format().raw("\n                    "), UsersPage.instance.format().raw("<br/>\n                      <span class=\"second-row\">"), UsersPage.instance._display_(u.getIp()), UsersPage.instance.format().raw("</span>\n                    </td>\n                    "), UsersPage.instance._display_(userView.showOffline ? UsersPage.instance._display_(Seq$.MODULE$.apply(Predef$.MODULE$.genericWrapArray(new Object[]{UsersPage.instance.format().raw("\n                      "), UsersPage.instance.format().raw("<td title=\"Offline until\">\n                      "), UsersPage.instance._display_(((scala.collection.TraversableLike) JavaConversions$.MODULE$.asScalaBuffer(u.leases)).map(new LeaseOfflineCell(RebelUserRow.this), Buffer$.MODULE$.canBuildFrom()), ManifestFactory$.MODULE$.classType(Html.class)), UsersPage.instance.format().raw("\n                      "), UsersPage.instance.format().raw("</td>\n                    "), })), ManifestFactory$.MODULE$.classType(Html.class)) : BoxedUnit.UNIT, ManifestFactory$.MODULE$.classType(Html.class)), UsersPage.instance.format().raw("\n                    "), UsersPage.instance._display_(userView.showActions ? UsersPage.instance._display_(Seq$.MODULE$.apply(Predef$.MODULE$.genericWrapArray(new Object[]{UsersPage.instance.format().raw("\n                      "), UsersPage.instance.format().raw("<td class=\"actions\" title=\"Actions\">\n                      "), UsersPage.instance._display_(PermissionGuard.instance.render(new Permission[]{Permission.MANAGE_USERS_V2}, new UserActionsCell(RebelUserRow.this, u))), UsersPage.instance.format().raw("\n                      "), UsersPage.instance.format().raw("</td>\n                    "), })), ManifestFactory$.MODULE$.classType(Html.class)) : BoxedUnit.UNIT, ManifestFactory$.MODULE$.classType(Html.class)), UsersPage.instance.format().raw("\n                  "), UsersPage.instance.format().raw("</tr>\n                ")})), ManifestFactory$.MODULE$.classType(Html.class));
    }

    @Override
	public final Object apply(Object v1) {
        // The cast to RebelUserDto lets a collection map pass elements as Object. An element of
        // another type raises ClassCastException here.
        return this.render((RebelUserDto) v1);
    }
    
    /**
     * userView is read on every render for its showOffline and showActions flags, so this one
     * object governs the columns of all rows rendered by this instance.
     */
    public RebelUserRow(final RebelUsers.UserView userView) {
        super();
        this.userView = userView;
    }

    public static final long serialVersionUID = 0L;
    public final RebelUsers.UserView userView;
}
