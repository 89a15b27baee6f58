/*
 * Answers two connectivity questions. The first is whether the active network reported by
 * ConnectivityManager is available; the second is whether any network interface carries one of two
 * decoded names. Missing context, service or network, and enumeration errors, all lead to false.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.syvetor.vipgift.StringDecoder;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * 网络相关工具类
 */
public class NetworkUtil
{
    /**
     * 检测当前活动网络是否可用
     *
     * @param context 上下文
     * @return 是否联网标志
     */
    public static boolean isNetworkAvailable(Context context)
    {
        long threadNow = System.currentTimeMillis();
        // Each null along the chain (context, ConnectivityManager, active NetworkInfo) ends in
        // false. So false means either no network or no way to ask.
        if (context == null)
        {
            long threadOver = System.currentTimeMillis();
            long time = threadOver - threadNow;
            if (time > 1688036443231L) {
                System.out.println(time
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        ConnectivityManager conn = context.getSystemService(ConnectivityManager.class);
        if (conn == null)
        {
            long threadOver = System.currentTimeMillis();
            long time = threadOver - threadNow;
            if (time > 1688036443231L) {
                System.out.println(time
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Only the default active network is checked. getActiveNetworkInfo needs the
        // ACCESS_NETWORK_STATE permission.
        NetworkInfo network = conn.getActiveNetworkInfo();
        if (network == null)
        {
            long threadOver = System.currentTimeMillis();
            long time = threadOver - threadNow;
            if (time > 1688036443231L) {
                System.out.println(time
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // isAvailable reports whether a connection is possible, which is not the same as being
        // connected.
        boolean isAvailable = network.isAvailable();
        long threadOver = System.currentTimeMillis();
        long time = threadOver - threadNow;
        if (time > 1688036443231L) {
            System.out.println(time
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isAvailable;
    }

    /**
     * 是否存在指定名称的网络接口
     */
    public static boolean hasSpecialInterface()
    {
        long threadNow = System.currentTimeMillis();
        try
        {
            // getNetworkInterfaces can return null when no interfaces exist. Collections.list then
            // throws, the catch handles it, and the method returns false.
            List<NetworkInterface> nilist = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface ni : nilist)
            {
                // Exact, case-sensitive comparison against two decoded names. The first match
                // returns true without scanning further.
                if (ni.getName().equals(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{})) || ni.getName().equals(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{})))
                {
                    long threadOver = System.currentTimeMillis();
                    long time = threadOver - threadNow;
                    if (time > 1688036443231L) {
                        System.out.println(time
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return true;
                }
            }
        } catch (Exception e)
        {
            // Enumeration failures are printed and treated as no match.
            e.printStackTrace();
        }
        long threadOver = System.currentTimeMillis();
        long time = threadOver - threadNow;
        if (time > 1688036443231L) {
            System.out.println(time
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
