package views.html.common;

import views.html.tags.RelativeTime;

/** The relative date label under the name common.DateLabel; the template is views.html.tags.RelativeTime. */
public final class DateLabel {

    /**
     * Same object as RelativeTime.INSTANCE, read when this class is initialized.
     */
    public static final RelativeTime instance = RelativeTime.INSTANCE;

    private DateLabel() {
    }
}
