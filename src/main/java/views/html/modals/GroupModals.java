package views.html.modals;

import play.core.enhancers.PropertiesEnhancer;
import play.twirl.api.BaseScalaTemplate;
import play.twirl.api.Format;
import play.twirl.api.Html;
import play.twirl.api.HtmlFormat$;
import play.twirl.api.Template0;

import views.html.settings.SendEmailDialog;

/** Dialogs of the groups page: the send-group-URL dialog. */
@PropertiesEnhancer.RewrittenAccessor
public final class GroupModals extends BaseScalaTemplate<Html, Format<Html>> implements Template0 {

    /**
     * Upper-case name, unlike the other templates' "instance" field. It is set when the class
     * loads.
     */
    public static GroupModals INSTANCE;

    static {
        new GroupModals();
    }

    private GroupModals() {
        super(HtmlFormat$.MODULE$);
        INSTANCE = this;
    }

    /**
     * The output is exactly SendEmailDialog's markup; further group dialogs would be joined here.
     */
    public Html apply() {
        return _display_(SendEmailDialog.instance.apply());
    }

    @Override
    public Object render() {
        return apply();
    }
}
