/*
 * Renders one lease's product followed by a line break. A table cell built from it lists one
 * product per lease, in lease-list order. apply casts its argument to LeaseInfo and forwards to
 * render, so RebelUserRow can map the cell over a user's leases.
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
public final class LeaseProductCell extends AbstractFunction1 implements Serializable {
    public final Html render(final LeaseInfo lease) {
        return UsersPage.instance._display_(Seq$.MODULE$.apply(Predef$.MODULE$.genericWrapArray(new Object[]{UsersPage.instance.format().raw("\n                        "), UsersPage.instance._display_(lease.getProduct(), ManifestFactory$.MODULE$.classType(Html.class)), UsersPage.instance.format().raw("<br />\n                      "), })), ManifestFactory$.MODULE$.classType(Html.class));
    }

    
    @Override
	public final Object apply(Object v1) {
        return this.render((LeaseInfo) v1);
    }

	/**
	 * The row argument is not kept.
	 */
	public LeaseProductCell(RebelUserRow row) {
		super();
	}

	public static final long serialVersionUID = 0L;
}
