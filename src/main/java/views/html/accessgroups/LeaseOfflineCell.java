package views.html.accessgroups;

import com.talnolio.ls.dto.RebelUserDto.LeaseInfo;
import com.talnolio.ls.util.DateFormatter;

import play.core.enhancers.PropertiesEnhancer;
import play.twirl.api.Html;

import scala.Predef$;
import scala.Serializable;
import scala.collection.Seq$;
import scala.reflect.ManifestFactory$;
import scala.runtime.AbstractFunction1;
import scala.runtime.BoxedUnit;

/** "Offline until" of one lease, one line per lease like the group and product cells; empty for an online lease. */
@PropertiesEnhancer.RewrittenAccessor
public final class LeaseOfflineCell extends AbstractFunction1 implements Serializable {
    public static final long serialVersionUID = 0L;

    public final Html render(final LeaseInfo lease) {
        // The <br /> is written even when offlineUntil is null, so each lease still takes one line
        // and stays level with its group and product cells.
        return UsersPage.instance._display_(Seq$.MODULE$.apply(Predef$.MODULE$.genericWrapArray(new Object[]{UsersPage.instance.format().raw("\n                        "),
                UsersPage.instance._display_(lease.getOfflineUntil() == null ? BoxedUnit.UNIT : UsersPage.instance._display_(DateFormatter.formatLongDate(lease.getOfflineUntil())), ManifestFactory$.MODULE$.classType(Html.class)),
                UsersPage.instance.format().raw("<br />")})), ManifestFactory$.MODULE$.classType(Html.class));
    }

    @Override
    public final Object apply(Object lease) {
        return render((LeaseInfo) lease);
    }

    /** The row is not kept. */
    public LeaseOfflineCell(RebelUserRow row) {
        // The row argument is ignored; the output depends only on the lease.
        super();
    }
}
