package controllers;

import play.api.mvc.Call;

/** Reverse router for controller SettingsController. */
public class ReverseSettingsController {

    public Call smtpIndex() {
        return new Call("GET", routes.path("configuration/mail"));
    }

    public Call mailSettings() {
        return smtpIndex();
    }

    public Call miscSettingsIndex() {
        return new Call("GET", routes.path("configuration/misc"));
    }

    public Call ipRestrictionsEdit(String subnetMask, String oldSubnetMask) {
        return new Call("GET", routes.path("configuration/ip-restrictions/edit?" + routes.param("subnetMask", subnetMask) + "&" + routes.param("oldSubnetMask", oldSubnetMask)));
    }
}
