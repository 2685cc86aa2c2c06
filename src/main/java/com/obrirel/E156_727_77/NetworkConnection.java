/*
 * Reports whether an active network exists and is connected; with no active network the info is
 * null, giving false.
 */
package com.obrirel.E156_727_77;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkConnection {

	public static boolean CheckInternetConnection(Context context) {
		NetworkInfo info = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
