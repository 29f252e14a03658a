package com.talnolio.ls.security;

import models.Setting;

import org.apache.commons.lang3.StringUtils;
import org.mindrot.jbcrypt.BCrypt;

public class EmailToken {

    /**
     * Read once at class load; reloadGuid must be called after the GUID changes, or new tokens
     * keep the old salt. Tokens made with the old salt then fail.
     */
    private static String guidSalt = Setting.getLsGuid();

    private final String token;

    EmailToken(String token) {
        this.token = token;
    }

    public static String encodeEmail(String email) {
        // BCrypt adds its own random salt, so the same email gives a different token each time;
        // the GUID acts as a fixed extra salt.
        return email + "," + BCrypt.hashpw(email + guidSalt, BCrypt.gensalt());
    }

    final boolean isTokenValid() {
        // The split limit of two keeps any further commas inside the hash part; a null token gives
        // null parts and fails.
        String[] parts = StringUtils.split(token, ",", 2);
        return parts != null && parts.length == 2 && BCrypt.checkpw(parts[0] + guidSalt, parts[1]);
    }

    final String getEmail() {
        // Throws on a null token, so call it only after isTokenValid returns true.
        return StringUtils.split(token, ",", 2)[0];
    }

    public static synchronized void reloadGuid() {
        guidSalt = Setting.getLsGuid();
    }
}
