// Stand-in for the kit's subscription server (LIVE_BASE_URL) and its connector: a licence server
// that always refuses. It answers, on the main thread as a network reply would arrive, that the app
// is not subscribed (status 0) and gives no expiry date.
package com.dorberia.pentabitessentials.api;

import android.os.Handler;
import android.os.Looper;

public final class ServerConnector {
    public static final ServerConnector INSTANCE = new ServerConnector();

    private ServerConnector() {
    }

    public void checkAppSubscriptionStatus(SubscriptionStatusListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onStatusReceived(0, ""));
    }
}
