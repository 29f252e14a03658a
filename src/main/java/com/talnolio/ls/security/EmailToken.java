/*
 * Builds and checks tokens of the form email,HMAC, where the HMAC-SHA256 of the email is keyed
 * with the server GUID read from Setting.
 */
package com.talnolio.ls.security;

import java.security.MessageDigest;

import models.Setting;

import org.apache.commons.codec.digest.HmacUtils;
import org.apache.commons.lang3.StringUtils;

public class EmailToken {

    /**
     * Read once at class load; reloadGuid must run after the GUID setting changes, or tokens keep
     * being signed and checked with the old value.
     */
    private static String guidSalt = Setting.getLsGuid();

    private final String token;

    EmailToken(String token) {
        this.token = token;
    }

    public static String encodeEmail(String email) {
        // An HMAC-SHA256 of the whole email keyed with the GUID, so no part of either is cut off.
        return email + "," + HmacUtils.hmacSha256Hex(guidSalt, email);
    }

    final boolean isTokenValid() {
        String[] parts = StringUtils.split(token, ",", 2);
        return parts != null && parts.length == 2
            && MessageDigest.isEqual(HmacUtils.hmacSha256Hex(guidSalt, parts[0]).getBytes(), parts[1].getBytes());
    }

    final String getEmail() {
        // Call only after isTokenValid, since a null token fails here.
        return StringUtils.split(token, ",", 2)[0];
    }

    public static synchronized void reloadGuid() {
        guidSalt = Setting.getLsGuid();
    }
}
