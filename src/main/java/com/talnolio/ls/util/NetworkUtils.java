/*
 * Finds this machine's MAC addresses through NetworkInterface, normalizes MAC strings, splits
 * comma-separated address lists and builds absolute URLs for the current Play request.
 * getMacAddress and hasMacAddress both use the Arrays.toString form of a MAC, such as "[0, 27, -1,
 * 10, 5, 6]", and normalizeMacAddress turns that form into colon-separated hex. The URL helpers
 * read Http.Context.current(), so they must run while a request is being handled.
 */
package com.talnolio.ls.util;

import controllers.routes;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import play.mvc.Call;
import play.mvc.Http;

public class NetworkUtils {
    private static final Logger log = LoggerFactory.getLogger(NetworkUtils.class);

    /**
     * Matches six signed integers of up to three digits inside brackets, which is the output
     * format of Arrays.toString on a byte array.
     */
    private static final Pattern MAC_PATTERN = Pattern
        .compile("^\\[\\s*([-]?\\d{1,3})\\s*,\\s*([-]?\\d{1,3})\\s*,\\s*([-]?\\d{1,3})\\s*," +
            "\\s*([-]?\\d{1,3})\\s*,\\s*([-]?\\d{1,3})\\s*,\\s*([-]?\\d{1,3})\\s*\\]$");

    /* package */static final String[] IGNORED_PREFIXES = new String[] {
        "eth", "en", "wlan", "wireless",
        "rai", "apcli", "br", "lo", "vbox"
    };

    /**
     * Each match skips leading spaces and at most one comma, then captures the next run of
     * characters that are neither spaces nor commas.
     */
    private static final Pattern ADDRESS_SPLIT_PATTERN = Pattern.compile("\\s*\\,?\\s*([^\\s,]+)");

    /**
     * The check ignores case, and a null interface or null name counts as not Ethernet.
     */
    public static boolean isEthernet(NetworkInterface networkInterface) {
        if (networkInterface == null) {
            return false;
        }
        String name = networkInterface.getName();

        if (name == null) {
            return false;
        }

        name = name.toLowerCase(Locale.ENGLISH);

        return name.startsWith("eth") || name.startsWith("en");
    }

    /**
     * Returns the string representation (as by Arrays.toString) of the first interface's non zero length
     * MAC address. Returns null if there are no such interfaces or an exception is thrown.
     *
     * @param preferEthernet - if set to true and the interfaces sorted by name prefix start with an
     *                         ethernet interface, the interfaces are tried in that order; otherwise
     *                         they are tried in the order the system lists them.
     * @return string representation of MAC address
     */
    public static String getMacAddress(boolean preferEthernet) {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            List<NetworkInterface> networkInterfaces = new ArrayList<>();
            while (interfaces.hasMoreElements()) {
                networkInterfaces.add(interfaces.nextElement());
            }

            if (preferEthernet) {
                // Snapshot of the system order, taken before the sort so that order can be
                // restored.
                NetworkInterface[] nics = networkInterfaces.toArray(new NetworkInterface[networkInterfaces.size()]);
                Collections.sort(networkInterfaces, new InterfaceComparator());
                // The sorted order is kept only when it puts an Ethernet interface first, for
                // instance "eth0" ahead of "wlan0". If the first one is, say, "lo", the system
                // order is used instead.
                if (!networkInterfaces.isEmpty() && !isEthernet(networkInterfaces.get(0))) {
                    networkInterfaces.clear();
                    Collections.addAll(networkInterfaces, nics);
                }
            }

            for (NetworkInterface nic : networkInterfaces) {
                byte[] macAddress = nic.getHardwareAddress();
                if (macAddress != null && macAddress.length > 0) {
                    return Arrays.toString(macAddress);
                }
            }
        } catch (Exception e) {
            // Ignore, just return null
        }

        return null;
    }

    /**
     * Renders the bytes as lower-case two-digit hex joined by colons. The & 0xFF turns a signed
     * byte such as -1 into 255, printed "ff", and 10 gives "a", which is padded to "0a". A null
     * array gives "null".
     */
    private static String formatMacAddress(byte[] mac) {
        StringBuilder sb = new StringBuilder(20);
        if (mac == null) {
            sb.append("null");
        } else {
            for (byte octet : mac) {
                if (sb.length() > 0) {
                    sb.append(':');
                }
                String ts = Integer.toHexString(octet & 0xFF);
                if (ts.length() < 2) {
                    sb.append('0');
                }
                sb.append(ts);
            }
        }
        return sb.toString();
    }

    public static String normalizeMacAddress(String mac) {
        if (mac == null) {
            return null;
        } else if (MAC_PATTERN.matcher(mac.trim()).matches()) {
            try {
                byte[] m = new byte[6];
                Matcher mt = MAC_PATTERN.matcher(mac.trim());
                if (mt.matches()) {
                    for (int i = 0; i < 6; i++) {
                        // Each number is cast to a byte, which keeps its low eight bits: -1
                        // becomes 0xff and 300 becomes 0x2c. "[0, 27, -1, 10, 5, 6]" returns
                        // "00:1b:ff:0a:05:06".
                        int v = Integer.parseInt(mt.group(i + 1));
                        m[i] = (byte) v;
                    }
                }
                return formatMacAddress(m);
            } catch (Exception e) {
                //ignore
            }
        }
        // Strings that do not match the pattern, or fail to parse, come back unchanged.
        return mac;
    }

    /**
     * Walks all interfaces and their sub-interfaces depth-first and returns each 6-byte hardware
     * address found. When sb is given, it also appends one "name (display name):<tab>mac" line per
     * address, with lines separated by newlines. A failure on one interface is logged and that
     * interface is skipped.
     */
    public static List<byte[]> collectMacAddresses(boolean ignoreVirtualInterfaces, StringBuilder sb) {
        List<byte[]> macAddresses = new ArrayList<>();
        Stack<Enumeration<NetworkInterface>> stack = new Stack<>();
        try {
            if (NetworkInterface.getNetworkInterfaces() == null) {
                log.warn("There is not any detected network interface on the machine");
                return macAddresses;
            }
            stack.push(NetworkInterface.getNetworkInterfaces());
        } catch (Exception e) {
            log.error("Can't get network interfaces", e);
            return macAddresses;
        }
        //Depth first search through network interfaces and sub-interfaces
        while (!stack.isEmpty()) {
            if (stack.peek().hasMoreElements()) {
                NetworkInterface netInter = stack.peek().nextElement();
                // continue comes before the sub-interfaces are pushed, so the children of a
                // skipped virtual interface are never visited.
                if (netInter.isVirtual() && ignoreVirtualInterfaces) {
                    continue;
                }
                //inner try-catch to skip a faulty network-interface if such exists
                try {
                    byte[] mac = netInter.getHardwareAddress();
                    if (mac != null && mac.length == 6) { //only 48-bit MAC addresses are supported
                        macAddresses.add(mac);

                        if (sb != null) {
                            if (sb.length() > 0) {
                                sb.append('\n');
                            }

                            sb.append(netInter.getName())
                                    .append(" (")
                                    .append(netInter.getDisplayName())
                                    .append("):\t")
                                    .append(formatMacAddress(mac));
                        }
                    }
                } catch (Exception e) {
                    log.error("Can't get hardware addresses for a network interface", e);
                }
                try {
                    stack.push(netInter.getSubInterfaces());
                } catch (Exception e) {
                    log.error("Can't get subinterfaces", e);
                }
            } else {
                // An exhausted enumeration is popped, which returns the walk to its parent; the
                // loop ends once the top-level enumeration is done.
                stack.pop();
            }
        }
        return macAddresses;
    }

    /**
     * macAddress must be in the Arrays.toString form that getMacAddress produces. Only top-level
     * interfaces are compared, and any exception yields false.
     */
    public static boolean hasMacAddress(String macAddress) {
        try {
            for (Enumeration<NetworkInterface> e = NetworkInterface.getNetworkInterfaces(); e.hasMoreElements();) {
                NetworkInterface networkInterface = e.nextElement();

                byte[] mac = networkInterface.getHardwareAddress();
                if (mac != null && mac.length > 0 && Arrays.toString(mac).equals(macAddress)) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    public static String getOwnUrl() {
        String myUrl = routes.Dashboard.index().absoluteURL(Http.Context.current().request());

        // Special case for running behind a load balancer with https:
        // the original scheme comes in the X-Forwarded-Proto header.
        String[] proto = Http.Context.current().request().headers().get("X-Forwarded-Proto");
        if (proto != null && "https".equals(proto[0])) {
            // Only the scheme is switched, not any "http" in the host or path.
            myUrl = StringUtils.replaceOnce(myUrl, "http://", "https://");
        }

        myUrl = StringUtils.stripEnd(myUrl, "/");

        log.debug("I detected my own url. I think it is: " + myUrl);
        return myUrl;
    }

    public static String[] splitAddresses(final String addresses) {
        if (addresses == null) {
            return null;
        }
        final String[] result;
        if (addresses.indexOf(',') >= 0) {
            Matcher matcher = ADDRESS_SPLIT_PATTERN.matcher(addresses);
            List<String> splitAddresses = new ArrayList<>();

            while (matcher.find()) {
                splitAddresses.add(matcher.group(1));
            }

            result = splitAddresses.toArray(new String[splitAddresses.size()]);
        } else {
            result = new String[] {addresses.trim()};
        }
        return result;
    }

    /**
     * addresses must not be null. Names are resolved with InetAddress.getByName, which may query
     * DNS, and a name that cannot be resolved is logged and skipped.
     */
    public static boolean anyAddressIsLocal(String addresses) {
        String[] addressList = splitAddresses(addresses);
        for (String address : addressList) {
            try {
                if (isLocalAddress(InetAddress.getByName(address))) {
                    return true;
                }
            } catch (UnknownHostException e) {
                log.info("UnknownHostException : [" + address + ']', e);
            }
        }
        return false;
    }

    public static String absoluteUrl(Call call) {
        // A rebel.ls.host system property replaces the host taken from the request, and the URL is
        // then built as non-secure.
        String hostName = System.getProperty("rebel.ls.host");
        if (hostName == null) {
            return call.absoluteURL(Http.Context.current().request());
        } else {
            return call.absoluteURL(false, hostName);
        }
    }

    /**
     * Wildcard and loopback addresses count as local, as does any address assigned to one of this
     * machine's interfaces; a socket error counts as not local.
     */
    private static boolean isLocalAddress(InetAddress addr) {
        if (addr.isAnyLocalAddress() || addr.isLoopbackAddress()) {
            return true;
        } else {
            try {
                return NetworkInterface.getByInetAddress(addr) != null;
            } catch (SocketException e) {
                return false;
            }
        }
    }
}
