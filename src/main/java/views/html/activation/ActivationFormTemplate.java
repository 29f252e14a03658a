package views.html.activation;

import controllers.forms.OnlineForm;

import play.data.Form;
import play.twirl.api.Html;

/** The online activation page as ActivationResponseHandler calls it; the template is onlineTemplate. */
public final class ActivationFormTemplate {

    private ActivationFormTemplate() {
    }

    public static Html render(final Form<OnlineForm> form) {
        // Output is exactly what onlineTemplate.render gives, so both must take the same form
        // type.
        return onlineTemplate.render(form);
    }

    public static Html apply(final Form<OnlineForm> form) {
        return render(form);
    }
}
