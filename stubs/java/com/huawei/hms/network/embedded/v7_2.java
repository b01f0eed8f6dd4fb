/*
 * Stand-in for the HMS network kit's host lookup (DNS) interface; a(host) is the system lookup.
 */
package com.huawei.hms.network.embedded;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

public interface v7_2 {
    List<InetAddress> lookup(String hostname) throws UnknownHostException;

    static List<InetAddress> a(String hostname) throws UnknownHostException {
        if (hostname == null) {
            throw new UnknownHostException("hostname == null");
        }
        return Arrays.asList(InetAddress.getAllByName(hostname));
    }
}
