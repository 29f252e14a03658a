/*
 * Renders an HTML option element for one product, using the product's name as both the value and
 * the visible label. The option is marked selected when the product equals the one passed to the
 * constructor. apply casts its argument to Product and forwards to render, so the instance can be
 * mapped over a product collection to build a whole select list.
 */
package views.html.accessgroups;

import models.Product;

import play.core.enhancers.PropertiesEnhancer;
import play.twirl.api.Html;

import scala.Predef$;
import scala.Serializable;
import scala.collection.Seq$;
import scala.reflect.ManifestFactory$;
import scala.runtime.AbstractFunction1;
import scala.runtime.BoxedUnit;

@PropertiesEnhancer.RewrittenAccessor
public final class ProductOption extends AbstractFunction1 implements Serializable {
    public final Html render(final Product p) {
        // Selection compares with Product.equals against selectedProduct. A match adds
        // selected="", and otherwise BoxedUnit contributes no text, so at most the matching
        // entries of the list carry the attribute.
        return UsersPage.instance._display_(Seq$.MODULE$.apply(Predef$.MODULE$.genericWrapArray(new Object[]{UsersPage.instance.format().raw("\n                        "), UsersPage.instance.format().raw("<option value=\""), UsersPage.instance._display_(p.name()), UsersPage.instance.format().raw("\" "), UsersPage.instance._display_(((p == null) ? selectedProduct == null : p.equals(selectedProduct)) ? UsersPage.instance._display_(Seq$.MODULE$.apply(Predef$.MODULE$.genericWrapArray(new Object[]{UsersPage.instance.format().raw(" "), UsersPage.instance.format().raw("selected=\"\" ")})), ManifestFactory$.MODULE$.classType(Html.class)) : BoxedUnit.UNIT, ManifestFactory$.MODULE$.classType(Html.class)), UsersPage.instance.format().raw(">"), UsersPage.instance._display_(p.name()), UsersPage.instance.format().raw("</option>\n                      "), })), ManifestFactory$.MODULE$.classType(Html.class));
    }

    @Override
	public final Object apply(Object v1) {
        return this.render((Product) v1);
    }

    /**
     * selectedProduct stays fixed for every option this instance renders.
     */
    public ProductOption(final Product selectedProduct) {
        super();
        this.selectedProduct = selectedProduct;
    }

    public static final long serialVersionUID = 0L;
    private final Product selectedProduct;
}
