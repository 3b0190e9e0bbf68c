/*
 * Reports whether the device has an active network, using the system connectivity service.
 */
package com.zaldetec.dataplanegypt.Utilities;

import android.content.Context;
import android.net.ConnectivityManager;

public class ConnectionDetector {
    public static boolean isConnectingToInternet(Context context){
        ConnectivityManager connectivity = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Any non-null active network counts as connected.
        return connectivity.getActiveNetworkInfo() != null;
    }
}
