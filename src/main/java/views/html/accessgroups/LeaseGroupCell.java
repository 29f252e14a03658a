/*
 * Renders the group part of one lease as HTML. A span shows the chart-formatted group name, with
 * the full group as its tooltip. A second-row span then holds UsersPage.instance.renderLeaseInfo
 * for the same lease. RebelUserRow maps this cell over a user's leases, calling apply, which casts
 * to LeaseInfo and forwards to render.
 */
package views.html.accessgroups;

import com.talnolio.ls.dto.RebelUserDto.LeaseInfo;

import play.core.enhancers.PropertiesEnhancer;
import play.twirl.api.Html;

import scala.Predef$;
import scala.Serializable;
import scala.collection.Seq$;
import scala.reflect.ManifestFactory$;
import scala.runtime.AbstractFunction1;

@PropertiesEnhancer.RewrittenAccessor
public final class LeaseGroupCell extends AbstractFunction1 implements Serializable {
    public final Html render(final LeaseInfo lease) {
        return UsersPage.instance._display_(Seq$.MODULE$.apply(Predef$.MODULE$.genericWrapArray(new Object[]{UsersPage.instance.format().raw("\n                      "), UsersPage.instance.format().raw("<span data-role=\"group\" title=\""), UsersPage.instance._display_(lease.getGroup()), UsersPage.instance.format().raw("\">"), UsersPage.instance._display_(lease.getGroupForCharts()), UsersPage.instance.format().raw("</span> <br />\n                      <span class=\"second-row\">("), UsersPage.instance._display_(UsersPage.instance.renderLeaseInfo(lease)), UsersPage.instance.format().raw(")</span> <br />\n                    "), })), ManifestFactory$.MODULE$.classType(Html.class));
    }
    
	@Override
    public final Object apply(Object v1) {
        return this.render((LeaseInfo) v1);
    }

	/**
	 * The row argument is accepted but not stored, so the cell holds no state of its own.
	 */
	public LeaseGroupCell(RebelUserRow row) {
		super();
	}

	public static final long serialVersionUID = 0L;
}
