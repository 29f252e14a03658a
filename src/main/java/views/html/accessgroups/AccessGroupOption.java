/*
 * Renders one HTML option element of a group select list from an (access group, value) pair. The
 * option is marked selected when the group id equals the id given at construction. Each instance
 * is a one-argument Scala function, so a collection's map can call apply, which casts its argument
 * and forwards to render. All fixed text goes through UsersPage.instance.format().raw, and values
 * go through UsersPage.instance._display_.
 */
package views.html.accessgroups;

import models.AccessGroup;

import play.core.enhancers.PropertiesEnhancer;
import play.twirl.api.Html;

import scala.MatchError;
import scala.Predef$;
import scala.Serializable;
import scala.Tuple2;
import scala.collection.Seq$;
import scala.reflect.ManifestFactory$;
import scala.runtime.AbstractFunction1;
import scala.runtime.BoxedUnit;

@PropertiesEnhancer.RewrittenAccessor
public final class AccessGroupOption extends AbstractFunction1 implements Serializable {
    public final Html render(final Tuple2<AccessGroup, Object> entry) {
        // A null pair takes the else branch and raises MatchError. Only the pair's first element
        // is read; the second is never used.
        if (entry != null) {
            final AccessGroup g = entry._1();
                // The id test handles null: a group with a null id is selected only when
                // selectedGroupId is also null. Otherwise Long.equals decides, so group id 7
                // against a selected 7L adds selected="". Any other option gets BoxedUnit, which
                // displays nothing.
                return UsersPage.instance._display_(Seq$.MODULE$.apply(Predef$.MODULE$.genericWrapArray(new Object[]{UsersPage.instance.format().raw("\n                      "), UsersPage.instance.format().raw("<option value=\""), UsersPage.instance._display_(g.id, ManifestFactory$.MODULE$.classType(Html.class)), UsersPage.instance.format().raw("\" "), UsersPage.instance._display_(((g.id == null) ? selectedGroupId == null : g.id.equals(selectedGroupId)) ? UsersPage.instance._display_(Seq$.MODULE$.apply(Predef$.MODULE$.genericWrapArray(new Object[]{UsersPage.instance.format().raw(" "), UsersPage.instance.format().raw("selected=\"\" ")})), ManifestFactory$.MODULE$.classType(Html.class)) : BoxedUnit.UNIT, ManifestFactory$.MODULE$.classType(Html.class)), UsersPage.instance.format().raw(">"), UsersPage.instance._display_(g.getNameForCharts()), UsersPage.instance.format().raw("</option>\n                    "), })), ManifestFactory$.MODULE$.classType(Html.class));
        } else {
            throw new MatchError(entry);
        }
    }
    
    @Override
	public final Object apply(Object v1) {
        return this.render((Tuple2) v1);
    }
    
    /**
     * selectedGroupId may be null. It stays fixed for every option this instance renders.
     */
    public AccessGroupOption(final Long selectedGroupId) {
        super();
        this.selectedGroupId = selectedGroupId;
    }

    public static final long serialVersionUID = 0L;
    private final Long selectedGroupId;
}
