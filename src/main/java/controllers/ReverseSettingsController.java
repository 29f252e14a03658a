package controllers;

import play.api.mvc.Call;

/** Reverse router for controller SettingsController. */
public class ReverseSettingsController {

    public Call smtpIndex() {
        return new Call("GET", routes.path("configuration/mail"));
    }

    /**
     * Alias of smtpIndex().
     */
    public Call mailSettings() {
        return smtpIndex();
    }

    public Call miscSettingsIndex() {
        return new Call("GET", routes.path("configuration/misc"));
    }

    public Call ipRestrictionsEdit(String subnetMask, String oldSubnetMask) {
        return new Call("GET", routes.path("configuration/ip-restrictions/edit?" + routes.param("subnetMask", subnetMask) + "&" + routes.param("oldSubnetMask", oldSubnetMask)));
    }

    public Call smtpSave() {
        return new Call("POST", routes.path("configuration/mail"));
    }

    public Call smtpReset() {
        return new Call("POST", routes.path("configuration/mail/reset"));
    }

    public Call smtpTestConnection() {
        return new Call("POST", routes.path("configuration/mail/test"));
    }

    /**
     * The zt paths sit under configuration/mail/zt, apart from the SMTP test at
     * configuration/mail/test.
     */
    public Call ztTestConnection() {
        return new Call("POST", routes.path("configuration/mail/zt/test"));
    }

    public Call ztServiceSelected() {
        return new Call("POST", routes.path("configuration/mail/zt"));
    }

    public Call ipRestrictionsIndex() {
        return new Call("GET", routes.path("configuration/ip-restrictions"));
    }

    public Call ipRestrictionsAdd() {
        return new Call("GET", routes.path("configuration/ip-restrictions/add"));
    }

    public Call ipRestrictionsDelete(String subnetMask) {
        // Even though this is a POST, the mask is carried as a query parameter, not in the form
        // body.
        return new Call("POST", routes.path("configuration/ip-restrictions/delete?" + routes.param("subnetMask", subnetMask)));
    }

    public Call ipRestrictionsUpdate() {
        return new Call("POST", routes.path("configuration/ip-restrictions"));
    }

    public Call miscSettingsSave() {
        return new Call("POST", routes.path("configuration/misc"));
    }

    public Call databaseBackup() {
        return new Call("GET", routes.path("configuration/backup"));
    }

    public Call doDatabaseBackup() {
        return new Call("POST", routes.path("configuration/backup"));
    }
}
