package views.html.reports;

import controllers.routes;

import java.util.Map;
import java.util.TreeMap;

import models.RoiCalculator;

import play.core.enhancers.PropertiesEnhancer;
import play.data.Form;
import play.twirl.api.BaseScalaTemplate;
import play.twirl.api.Format;
import play.twirl.api.Html;
import play.twirl.api.HtmlFormat$;
import play.twirl.api.Template2;

import scala.Predef$;

import views.html.common.FormErrors;
import views.html.navigation.Layout;
import views.html.settings.Fields;

/**
 * ROI calculator: the saved (or default) figures and the yearly return they give against the
 * per-developer license price in the chosen currency (currencyRates). Reset clears the saved figures.
 */
@PropertiesEnhancer.RewrittenAccessor
public final class RoiCalculatorPage extends BaseScalaTemplate<Html, Format<Html>> implements Template2 {

    /** Working hours in a year: 8 hours a day, 220 days. */
    private static final int HOURS_PER_YEAR = 8 * 220;

    public static RoiCalculatorPage instance;

    static {
        new RoiCalculatorPage();
    }

    private RoiCalculatorPage() {
        super(HtmlFormat$.MODULE$);
        instance = this;
    }

    public static Html render(final Form<RoiCalculator> form, final Map<String, Double> currencyRates) {
        return instance.apply(form, currencyRates);
    }

    public Html apply(final Form<RoiCalculator> form, final Map<String, Double> currencyRates) {
        // TreeMap lists the currencies in alphabetical order, with the code as both value and
        // label. An empty rate map gives an empty select.
        Map<String, String> currencies = new TreeMap<String, String>();
        for (String currency : currencyRates.keySet()) {
            currencies.put(currency, currency);
        }
        // The hidden id carries the record's id back on save. For a new form value() is null,
        // which Fields.html leaves out. Reset has formnovalidate, so the browser's required and
        // min checks don't block it.
        Html body = Fields.html(
                Fields.raw("<div class=\"row\">\n  <div class=\"span6 boxed\">\n    <div class=\"boxed-header\"><h3>ROI Calculator</h3></div>\n"),
                Fields.formStart(routes.Reports.save(), "form-horizontal"),
                FormErrors.instance.apply(form),
                Fields.raw("      <input type=\"hidden\" name=\"id\" value=\""), form.field("id").value(), Fields.raw("\" />\n"),
                Fields.text(form, "devCount", "Developers", Fields.arg("type", "number"), Fields.arg("min", "0"), Fields.arg("required", "true")),
                Fields.text(form, "hourlyWage", "Hourly wage", Fields.arg("type", "number"), Fields.arg("min", "0"), Fields.arg("required", "true")),
                Fields.select(form, "currency", "Currency", currencies),
                Fields.text(form, "redeployTime", "Redeploy time (minutes)", Fields.arg("type", "number"), Fields.arg("min", "0"), Fields.arg("required", "true")),
                Fields.text(form, "redeploysPerHour", "Redeploys per hour", Fields.arg("type", "number"), Fields.arg("min", "0"), Fields.arg("required", "true")),
                Fields.raw("      <div class=\"form-actions\">\n        <button type=\"submit\" name=\"button\" value=\"save\" class=\"btn btn-primary\">Calculate</button>\n        <button type=\"submit\" name=\"button\" value=\"reset\" class=\"btn\" formnovalidate=\"formnovalidate\">Reset</button>\n      </div>\n    </form>\n  </div>\n  <div class=\"span6 boxed\">\n    <div class=\"boxed-header\"><h3>Yearly Return</h3></div>\n"),
                result(form, currencyRates),
                Fields.raw("  </div>\n</div>\n"));
        // No page scripts. The title also picks the navbar section.
        return Layout.instance.apply("Analytics & Reporting", Predef$.MODULE$.wrapRefArray(new String[0]), body);
    }

    /** Time saved, its value, the license cost and the ROI, when every figure is a number. */
    private Html result(final Form<RoiCalculator> form, final Map<String, Double> currencyRates) {
        // A blank or non-integer figure (value() null, "", or "12.5") makes parseInt throw
        // NumberFormatException, and the catch shows a prompt instead of the table.
        try {
            int developers = Integer.parseInt(form.field("devCount").value());
            int wage = Integer.parseInt(form.field("hourlyWage").value());
            int redeployMinutes = Integer.parseInt(form.field("redeployTime").value());
            int redeploysPerHour = Integer.parseInt(form.field("redeploysPerHour").value());
            String currency = form.field("currency").value();
            // The map value is used as the price of one developer's license. A missing or unknown
            // currency stops here, before any arithmetic.
            Double seatPrice = currency == null ? null : currencyRates.get(currency);
            if (seatPrice == null) {
                return Fields.raw("    <p>Choose a currency to see the return.</p>\n");
            }
            // Casting first keeps the product in double, so it cannot overflow int. Example: 2 min
            // × 4 per hour × 1760 h / 60 = 234.67 h per developer, so 10 developers give 2,346.67
            // h.
            double hoursSaved = (double) redeployMinutes * redeploysPerHour * HOURS_PER_YEAR / 60 * developers;
            // Continuing the example, a wage of 50 gives 117,333.33.
            double value = hoursSaved * wage;
            double cost = seatPrice * developers;
            // With a seat price of 500 for 10 developers, cost is 5,000 and ROI is (117,333.33 −
            // 5,000) / 5,000 × 100, shown as "2247 %". Zero developers or a zero price give cost
            // 0, which shows "-" instead of dividing by zero.
            String roi = cost > 0 ? String.format("%.0f %%", (value - cost) / cost * 100) : "-";
            // String.format uses the server's default locale for grouping and decimal marks. The
            // formatted strings are escaped by Fields.html.
            return Fields.html(Fields.raw("    <table class=\"table\">\n      <tr><th>Redeploy time avoided</th><td>"), String.format("%,.0f hours", hoursSaved),
                    Fields.raw("</td></tr>\n      <tr><th>Value of that time</th><td>"), String.format("%,.2f %s", value, currency),
                    Fields.raw("</td></tr>\n      <tr><th>License cost</th><td>"), String.format("%,.2f %s", cost, currency),
                    Fields.raw("</td></tr>\n      <tr><th>Return on investment</th><td><strong>"), roi,
                    Fields.raw("</strong></td></tr>\n    </table>\n    <p class=\"second-row\">Assumes " + HOURS_PER_YEAR + " working hours a year.</p>\n"));
        } catch (NumberFormatException e) {
            return Fields.raw("    <p>Enter the figures to see the return.</p>\n");
        }
    }

    @Override
    public Object render(final Object form, final Object currencyRates) {
        return apply((Form<RoiCalculator>) form, (Map<String, Double>) currencyRates);
    }
}
