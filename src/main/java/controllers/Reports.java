/*
 * Shows and stores the signed-in user's ROI calculator, with the class-level @SubjectPresent
 * covering both actions. roiCalculator() uses the user's saved calculator or builds unsaved
 * defaults from live data. The developer count comes from RebelClient rows or licensed seats, and
 * redeploy time and rate come from Statistics, with fixed fallbacks. save() either detaches the
 * calculator on "reset" or inserts or updates it and links it to the user. Both actions pass the
 * same fixed currency map to the view.
 */
package controllers;

import be.objectify.deadbolt.java.actions.SubjectPresent;

import java.util.HashMap;
import java.util.Map;

import models.License;
import models.LicenseServerUser;
import models.Product;
import models.RebelClient;
import models.RoiCalculator;
import models.Statistics;

import org.apache.commons.lang3.ObjectUtils;

import play.data.Form;
import play.mvc.Result;

import views.html.reports.RoiCalculatorPage;

@SubjectPresent
public class Reports extends BaseController {

    public static Result roiCalculator() {
        LicenseServerUser user = getCurrentUser();

        RoiCalculator roiInfo = user.getRoiCalculator();
        // Defaults are built only when the user has no stored calculator, and they are not saved
        // here.
        if (roiInfo == null) {
            roiInfo = new RoiCalculator();
            roiInfo.setHourlyWage(40);
            Integer devCount = RebelClient.find.findRowCount();
            // The count of client rows is preferred; with none, the product's licensed seat count
            // is used instead.
            if (devCount > 0) {
                roiInfo.setDevCount(devCount);
            } else {
                roiInfo.setDevCount(License.getTotalSeatsCount(Product.JRebel));
            }
            Double avgRedeploy = ObjectUtils.defaultIfNull(Statistics.avgRedeployTime(), 0.0);
            if (avgRedeploy > 0) {
                // The average is divided by 60 and rounded, so 150 gives 2.5, which rounds to 3; a
                // missing or zero average falls back to 3.
                roiInfo.setRedeployTime(Long.valueOf(Math.round(avgRedeploy / 60)).intValue());
            } else {
                roiInfo.setRedeployTime(3);
            }
            Double redeploysPerHour = ObjectUtils.defaultIfNull(Statistics.redeploysPerHour(), 0.0);
            if (redeploysPerHour > 0) {
                // The rate is rounded, so 3.6 becomes 4; a missing or zero value falls back to 4.
                roiInfo.setRedeploysPerHour(Long.valueOf(Math.round(redeploysPerHour)).intValue());
            } else {
                roiInfo.setRedeploysPerHour(4);
            }
        }
        Map<String, Double> currencyRates = currencyRates();
        return ok(
                RoiCalculatorPage.render(Form.form(RoiCalculator.class).fill(roiInfo), currencyRates)
        );
    }

    private static Map<String, Double> currencyRates() {
        // The rates are constants rebuilt on each call and shared by the normal and error renders.
        Map<String, Double> currencyRates = new HashMap<String, Double>();
        currencyRates.put("USD", 4.75 / 0.01);
        currencyRates.put("EUR", 427.9279279279279);
        return currencyRates;
    }


    public static Result save() {
        Form<RoiCalculator> form = Form.form(RoiCalculator.class).bindFromRequest();
        LicenseServerUser user = getCurrentUser();
        // Reset is checked before validation, so it works even when the other fields are invalid.
        if ("reset".equals(form.field("button").value())) {
            user.setRoiCalculator(null);
        } else if (form.hasErrors()) {
            return badRequest(
                    RoiCalculatorPage.render(form, currencyRates())
            );
        } else {
            RoiCalculator calculator = form.get();
            RoiCalculator own = user.getRoiCalculator();
            user.setRoiCalculator(calculator);
            // A null id, or one that is not the user's own calculator, means a new calculator, so
            // it is inserted; otherwise the user's existing row is updated.
            if (calculator.id == null || own == null || !calculator.id.equals(own.getId())) {
                // Clearing the id keeps a submitted id that belongs to another calculator from
                // being reused for the insert.
                calculator.setId(null);
                calculator.save();
            } else {
                calculator.update();
            }
        }
        // The user is saved on both the reset and the store path, which persists the cleared or
        // new calculator link.
        user.save();
        return redirect(routes.Reports.roiCalculator());
    }
}
