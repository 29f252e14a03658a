package com.talnolio.ls.util;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.lang3.StringUtils;

import play.mvc.Http;

public class WebUtils {

    /**
     * Interruption ends the sleep early and clears the thread's interrupt flag.
     */
    public static void sleepQuietly(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // ignore
        }
    }

    @SuppressWarnings("ConstantConditions")
    public static boolean isTrue(Boolean value) {
        return (value != null) && value;
    }

    public static String decodeHex(String string) {
        try {
            // Decoded bytes are read with the platform default charset.
            return new String( Hex.decodeHex(string.toCharArray()) );
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Joins host and path with exactly one slash, switching the host to https when the request
     * came over https.
     */
    public static String buildUrl(String host, String path) {
        boolean https = WebUtils.isHttps();

        // Special case for running behind a load balancer with https:
        // the original scheme comes in the X-Forwarded-Proto header.
        String[] proto = Http.Context.current().request().headers().get("X-Forwarded-Proto");
        if (proto != null && "https".equals(proto[0])) {
            https = true;
        }

        if (https) {
            // Only the scheme is switched; a host already starting with "https" stays as it is.
            host = StringUtils.replaceOnce(host, "http://", "https://");
        }

        // Strip trailing slashes before appending the path
        return StringUtils.stripEnd(host, "/") + "/" + path;
    }

    /**
     * Guesses https from the request's host port compared with the configured https.port.
     */
    private static boolean isHttps() {
        String customPort = Http.Context.current().request().host();
        String httpsPort = play.Play.application().configuration().getString("https.port");

        if (httpsPort == null) {
            // https port has not been explicitly configured
            return false;
        } else if (customPort.contains(":")) {
            // port has been specified. Let's compare with the https one
            String actualPort = customPort.split(":")[1];
            return actualPort != null && actualPort.equals(httpsPort);
        } else {
            // if http port is default and https port is not, ls is over http
            if (isHttpPortDefault() && !isHttpsPortDefault()) {
                return false;
            }
            // if http port not default and https port default, ls is over https
            else if (!isHttpPortDefault() && isHttpsPortDefault()) {
                return true;
            }
            // otherwise assume http
            else {
                return false;
            }
        }
    }

    private static boolean isHttpPortDefault() {
        String httpPort = play.Play.application().configuration().getString("http.port");
        return httpPort != null && httpPort.equals("80");
    }
    private static boolean isHttpsPortDefault() {
        String httpsPort = play.Play.application().configuration().getString("https.port");
        return httpsPort != null && httpsPort.equals("443");
    }

}
