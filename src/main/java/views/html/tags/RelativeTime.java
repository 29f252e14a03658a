package views.html.tags;

import java.util.Date;

import play.core.enhancers.PropertiesEnhancer;
import play.twirl.api.BaseScalaTemplate;
import play.twirl.api.Format;
import play.twirl.api.Html;
import play.twirl.api.HtmlFormat$;
import play.twirl.api.Template1;

import scala.reflect.ManifestFactory$;
import scala.runtime.BoxedUnit;

/** A date relative to now: "just now", "5 minutes ago", "in 3 days"; nothing for a null date. */
@PropertiesEnhancer.RewrittenAccessor
public final class RelativeTime extends BaseScalaTemplate<Html, Format<Html>> implements Template1 {

    public static RelativeTime INSTANCE;

    static {
        // The constructor publishes the only INSTANCE.
        new RelativeTime();
    }

    private RelativeTime() {
        super(HtmlFormat$.MODULE$);
        INSTANCE = this;
    }

    public Html apply(final Date date) {
        // A positive difference lies in the future.
        return _display_(date == null ? BoxedUnit.UNIT : describe(date.getTime() - System.currentTimeMillis()), ManifestFactory$.MODULE$.classType(Html.class));
    }

    private static String describe(final long diffMillis) {
        // Integer division truncates at each step: 119 seconds is 1 minute, 150 minutes is "2
        // hours", 59 days is "1 month". A month counts as 30 days and a year as 365, so 400 days
        // gives "1 year".
        long minutes = Math.abs(diffMillis) / 60000L;
        String amount;
        // Under a minute in either direction gives "just now" with no "in" or "ago".
        if (minutes < 1) {
            return "just now";
        } else if (minutes < 60) {
            amount = count(minutes, "minute");
        } else if (minutes < 60 * 24) {
            amount = count(minutes / 60, "hour");
        } else if (minutes < 60 * 24 * 30) {
            amount = count(minutes / (60 * 24), "day");
        } else if (minutes < 60 * 24 * 365) {
            amount = count(minutes / (60 * 24 * 30), "month");
        } else {
            amount = count(minutes / (60 * 24 * 365), "year");
        }
        // Only the sign decides direction: 3 days ahead gives "in 3 days", 3 days behind gives "3
        // days ago".
        return diffMillis > 0 ? "in " + amount : amount + " ago";
    }

    private static String count(final long n, final String unit) {
        // n is always at least 1 here; exactly 1 takes the singular.
        return n + " " + unit + (n == 1 ? "" : "s");
    }

    @Override
    public Object render(final Object date) {
        return apply((Date) date);
    }
}
