package views.html.ticket;

import java.io.File;
import java.util.List;

import models.Ticket;

import play.data.Form;
import play.twirl.api.Html;

/** Help & Support page as the Tickets controller calls it; forwards to SupportPage. */
public final class TicketTemplate {

    private TicketTemplate() {
    }

    /**
     * Both arguments reach SupportPage.instance unchanged. apply is the same call under the name
     * Scala callers use.
     */
    public static Html render(final Form<Ticket> form, final List<File> files) {
        return SupportPage.instance.show(form, files);
    }

    public static Html apply(final Form<Ticket> form, final List<File> files) {
        return render(form, files);
    }
}
