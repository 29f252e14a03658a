/*
 * Shared helpers for the REST controllers here: two system-property switches for the deprecated
 * endpoints, a fixed 400 error to return when a switch is off, and a record of the last endpoint
 * called.
 */
package controllers.api;

import controllers.JsonController;

import models.InternalStorage;

import play.mvc.Result;

class DeprecatedRestController extends JsonController {

    static boolean isDeprecatedRestApisEnabled() {
        // Boolean.getBoolean is false unless the JVM system property is set to true, in any case.
        return Boolean.getBoolean("rebel.ls.enableDeprecatedRestApis");
    }

    static boolean isDeprecatedRestApis2Enabled() {
        return Boolean.getBoolean("rebel.ls.enableDeprecatedRestApis2");
    }

    static Result deprecatedApiError() {
        return error(400, "This REST API method has been deprecated. If you were using it, please contact support@license-server.example.");
    }

    static void recordRestApiUsage(String command) {
        InternalStorage.updateOrCreate(InternalStorage.Key.REST_API_LAST_USED_TIME, System.currentTimeMillis());
        InternalStorage.updateOrCreate(InternalStorage.Key.REST_API_LAST_USED_CMD, command);
    }

}
