/*
 * Checks client addresses against CIDR subnets, picks the first address of a comma-separated list
 * and makes random dotted IPv4 strings.
 */
package com.talnolio.ls.util;

import java.util.List;
import java.util.Random;

import org.apache.commons.net.util.SubnetUtils;

public class IpAddresses {

    private static final Random random = new Random();

    public static boolean isInSubnet(String checkedAddress, String subnetMask) {
        if (checkedAddress == null || "".equals(checkedAddress)) {
            throw new IllegalArgumentException("can't check ip against mask with empty ip!");
        }

        SubnetUtils.SubnetInfo subnetInfo = new SubnetUtils(subnetMask).getInfo();
        boolean inRange = subnetInfo.isInRange(checkedAddress);

        // The broadcast and network addresses count as part of the subnet too
        if (!inRange && (checkedAddress.equals(subnetInfo.getBroadcastAddress())
                || checkedAddress.equals(subnetInfo.getNetworkAddress()))) {
            return true;
        }

        return inRange;
    }

    /**
     * One match of any listed address against any subnet is enough; clientIp must not be null.
     */
    public static boolean isInAnySubnet(String clientIp, List<String> subnets) {
        String[] addresses = NetworkUtils.splitAddresses(clientIp);

        for (String address : addresses) {
            for (String subnet : subnets) {
                if (isInSubnet(address, subnet)) {
                    return true;
                }
            }
        }

        return false;
    }

    public static String getClientIp(String ipsString) {
        if (ipsString == null || ipsString.trim().isEmpty()) {
            throw new IllegalArgumentException("Cannot get client IP [" + ipsString + ']');
        }

        String[] ips = NetworkUtils.splitAddresses(ipsString);
        // A string of only commas, such as ",", splits into no addresses and yields "".
        if (ips == null || ips.length == 0) {
            return "";
        }

        return ips[0];
    }

    public static String randomIp() {
        // Each octet comes from nextInt(255), so it lies between 0 and 254.
        return String.format("%d.%d.%d.%d", random.nextInt(255), random.nextInt(255), random.nextInt(255), random.nextInt(255));
    }
}
