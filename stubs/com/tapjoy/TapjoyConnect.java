// Stand-in for the Tapjoy SDK's connect call (no ad service here): the connect request, with its
// app id and key, is logged instead of sent.
package com.tapjoy;

import android.content.Context;
import android.util.Log;

public final class TapjoyConnect {
	public static void requestTapjoyConnect(Context context, String appId, String secretKey) {
		TapjoyLog.d("connecting from " + context.getPackageName());
		// Only logs; nothing is sent to Tapjoy.
		Log.i("Tapjoy", "connect request appId=" + appId + " appKey=" + secretKey);
	}
}
