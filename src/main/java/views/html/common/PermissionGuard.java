package views.html.common;

import com.talnolio.ls.security.PermissionAction;

import models.Permission;

import play.core.enhancers.PropertiesEnhancer;
import play.twirl.api.BaseScalaTemplate;
import play.twirl.api.Format;
import play.twirl.api.Html;
import play.twirl.api.HtmlFormat$;
import play.twirl.api.Template2;

import scala.Function0;
import scala.reflect.ManifestFactory$;
import scala.runtime.BoxedUnit;

/**
 * Renders the body only when the current user has any of the permissions; the body is not
 * evaluated otherwise. Also reached as auth.PermissionGuard and security.PermissionGuard.
 */
@PropertiesEnhancer.RewrittenAccessor
public final class PermissionGuard extends BaseScalaTemplate<Html, Format<Html>> implements Template2 {

    public static PermissionGuard instance;

    static {
        new PermissionGuard();
    }

    private PermissionGuard() {
        super(HtmlFormat$.MODULE$);
        instance = this;
    }

    public Html apply(final Permission[] permissions, final Function0<Html> body) {
        // A denied user gets empty output, not an error. What an empty permissions array yields
        // depends on PermissionAction.hasAnyPermission.
        return _display_(PermissionAction.hasAnyPermission(permissions) ? _display_(body.apply(), ManifestFactory$.MODULE$.classType(Html.class)) : BoxedUnit.UNIT,
                ManifestFactory$.MODULE$.classType(Html.class));
    }

    public Html render(final Permission[] permissions, final Function0<Html> body) {
        // Same as apply, typed for Java callers.
        return apply(permissions, body);
    }

    @Override
    public Object render(final Object permissions, final Object body) {
        // Permissions must arrive as a Permission[]; a List fails the cast.
        return apply((Permission[]) permissions, (Function0<Html>) body);
    }
}
