// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public abstract class FullScreenAd {

    private FullScreenContentCallback callback;

    /**
     * Answers at once from connectivity alone in this stub, whereas the SDK loads an ad
     * asynchronously over the network.
     */
    protected static <T extends FullScreenAd> void load(Context context, T ad, AdLoadCallback<T> callback) {
        NetworkInfo network = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        if (network != null && network.isConnected()) {
            callback.onAdLoaded(ad);
        } else {
            callback.onAdFailedToLoad(new LoadAdError("No network connection."));
        }
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    protected void play(Activity activity, Runnable watched) {
        if (activity == null || activity.isFinishing()) {
            callback.onAdFailedToShowFullScreenContent(new AdError("The app is not in the foreground."));
            return;
        }
        callback.onAdShowedFullScreenContent();
        watched.run();
        callback.onAdDismissedFullScreenContent();
    }
}
