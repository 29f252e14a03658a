/*
 * Reports the license type of the access token that RebelAuthAction holds for the current request,
 * or unknown when there is no token.
 */
package com.talnolio.ls.util;

import com.talnolio.ls.dto.json.JsonLicenseType;
import com.talnolio.ls.security.RebelAuthAction;

import models.AccessToken;

public abstract class CurrentLicense {
    public static JsonLicenseType currentLicenseType() {
        AccessToken token = RebelAuthAction.currentAccessToken();

        if (token == null) {
            return JsonLicenseType.unknown;
        }

        return JsonLicenseType.fromType(token.getLicenseType());
    }
}
