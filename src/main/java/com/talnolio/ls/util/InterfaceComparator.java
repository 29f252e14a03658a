/*
 * Orders network interfaces by which entry of NetworkUtils.IGNORED_PREFIXES their lower-cased name
 * starts with, earlier entries first. The raw Comparator casts both arguments to NetworkInterface.
 */
package com.talnolio.ls.util;

import java.net.NetworkInterface;
import java.util.Comparator;
import java.util.Locale;

final class InterfaceComparator implements Comparator {

    public int compareByPrefix(NetworkInterface ni1, NetworkInterface ni2) {
        String name1 = ni1.getName().toLowerCase(Locale.ENGLISH);
        String name2 = ni2.getName().toLowerCase(Locale.ENGLISH);
        // Each index is the position of the first matching prefix, or the array length when none
        // matches: "eth0" gets 0, "wlan0" gets 2 and "docker0" gets 9, so "docker0" sorts after
        // both.
        int prefix1 = 0;
        int prefix2 = 0;
        for (String prefix : NetworkUtils.IGNORED_PREFIXES) {
            if (name1.startsWith(prefix)) {
                break;
            }
            prefix1++;
        }
        for (String prefix : NetworkUtils.IGNORED_PREFIXES) {
            if (name2.startsWith(prefix)) {
                break;
            }
            prefix2++;
        }

        if (prefix1 == prefix2) {
            return 0;
        }

        return prefix1 < prefix2 ? -1 : 1;
    }

    @Override
    public int compare(Object o1, Object o2) {
        NetworkInterface ni1 = (NetworkInterface) o1;
        NetworkInterface ni2 = (NetworkInterface) o2;
        return compareByPrefix(ni1, ni2);
    }
}
