/*
 * Holds what a payment result needs: the context used to show dialogs, an optional progress
 * dialog, the result listener, and a Handler bound to the thread that builds this object.
 * getLocalIpAddress is a standalone helper returning the first non-loopback address.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public final class PayHelper2 {
    public Context context;
    public ProgressDialog progressDialog = null;
    PayCallback listener;

    public Handler resultHandler = new PayResultHandler2(this);

    public PayHelper2(Context context,PayCallback listener) {
        this.context = context;
        this.listener=listener;
    }

    public static String getLocalIpAddress () {
         try {
             // 枚举网络接口
             for (Enumeration<NetworkInterface> en = NetworkInterface.
                     getNetworkInterfaces(); en.hasMoreElements();) {
                 // 取第一个非回环地址
                 for (Enumeration<InetAddress> enumIpAddr =
                             en.nextElement().getInetAddresses(); enumIpAddr.hasMoreElements();) {
                     InetAddress inetAddress = enumIpAddr.nextElement();
                     if (!inetAddress.isLoopbackAddress()) {
                         return inetAddress.getHostAddress().toString();
                     }
                 }
             }
         }
         catch (SocketException ex){

         }
         // Null when no non-loopback address exists or enumerating the interfaces fails.
         return  null;
    }

}
