package views.html.charts;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.talnolio.ls.util.ProductTokenStatus;

import play.twirl.api.Html;

/** Chart page as the Charts controller calls it; forwards to SeatsInUseChart. */
public final class usageHistory {

    private usageHistory() {
    }

    public static Html render(final ProductTokenStatus status, final ObjectNode series) {
        // Same arguments as timeSaved.render, but here the series is drawn by SeatsInUseChart
        // instead of TimeSavedChart.
        return SeatsInUseChart.INSTANCE.renderTyped(status, series);
    }

    public static Html apply(final ProductTokenStatus status, final ObjectNode series) {
        return render(status, series);
    }
}
