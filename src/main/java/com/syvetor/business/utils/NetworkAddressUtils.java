package com.syvetor.business.utils;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.syvetor.vipgift.StringDecoder;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NetworkAddressUtils {

    public static String getActiveIpAddress() {
        ConnectivityManager cm = AppUtils2.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                return getLocalIpv4Address();
            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                return formatIpAddress((AppUtils2.getApplication().getSystemService(WifiManager.class)).getConnectionInfo().getIpAddress());
            }
        }
        return null;
    }

    public static String getLocalIpv4Address() {
        ConnectivityManager cm = AppUtils2.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected() && activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
            try {
                for (Enumeration<NetworkInterface> networkInterfaces = NetworkInterface
                        .getNetworkInterfaces(); networkInterfaces.hasMoreElements(); ) {
                    NetworkInterface networkInterface = networkInterfaces.nextElement();
                    for (Enumeration<InetAddress> enumIpAddr = networkInterface.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                            return inetAddress.getHostAddress();
                        }
                    }
                }
            } catch (SocketException ex) {
                ex.printStackTrace();
            }
        }
        return null;
    }

    public static String formatIpAddress(int ipInt) {
        return (ipInt & 0xFF) + StringDecoder.decode(new byte[]{}, new byte[]{})
                + ((ipInt >> 8) & 0xFF) + StringDecoder.decode(new byte[]{}, new byte[]{})
                + ((ipInt >> 16) & 0xFF) + StringDecoder.decode(new byte[]{}, new byte[]{})
                + ((ipInt >> 24) & 0xFF);
    }
}
