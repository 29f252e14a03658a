package controllers;

import play.api.mvc.Call;

/** Reverse router for controller Reports. */
public class ReverseReports {

    public Call roiCalculator() {
        return new Call("GET", routes.path("reports/roi"));
    }

    /**
     * Same reports/roi path as roiCalculator(), with POST.
     */
    public Call save() {
        return new Call("POST", routes.path("reports/roi"));
    }
}
