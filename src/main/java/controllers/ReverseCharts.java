package controllers;

import play.api.mvc.Call;

/** Reverse router for controller Charts. */
public class ReverseCharts {

    /**
     * Alias of usageHistory, giving the same URL.
     */
    public Call index(String productName) {
        return usageHistory(productName);
    }

    public Call usageHistory(String productName) {
        // A null product leaves a trailing slash, e.g. charts/usage-history/; any other name is
        // URL-encoded as one segment.
        return new Call("GET", routes.path("charts/usage-history/" + (productName == null ? "" : routes.segment(productName))));
    }

    public Call timeSaved(String productName) {
        return new Call("GET", routes.path("charts/time-saved/" + (productName == null ? "" : routes.segment(productName))));
    }

    public Call seatsInUseData() {
        return new Call("GET", routes.path("charts/data/seats-in-use"));
    }

    public Call timeSavedData() {
        return new Call("GET", routes.path("charts/data/time-saved"));
    }

    public Call timeSavedCsv() {
        return new Call("GET", routes.path("charts/csv/time-saved"));
    }

    public Call seatsInUseCsv() {
        return new Call("GET", routes.path("charts/csv/seats-in-use"));
    }
}
