/*
 * Loads a single AdMob interstitial into mInterstitialAd and reports each stage to
 * AppActivity.listener_InsertAd as a string event: "loadSuccess", "loadError", "showSuccess",
 * "showError" or "close". init must run first to start the load, and showAd then displays whatever
 * ad is cached. The cached ad is cleared as soon as it appears, so each ad shows once, and the
 * next ad is loaded after dismissal or a failed show. All loads and shows go through
 * AppActivity.activity.
 */
package org.cocos2dx.javascript.admob;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.AppUrlConfig;
import org.cocos2dx.javascript.util.FMLog;

public class AppGInterstitialAd {

    /**
     * The one ready ad, or null when nothing is ready; showAd checks only this field.
     */
    private InterstitialAd mInterstitialAd;
    private boolean isAutoPlayer=false;

    /**
     * Clears the pending flag and starts the first load; without this call showAd finds no ad and
     * only logs.
     */
    public void init(){
        isAutoPlayer=false;
        loadAd();
    }

    private void loadAd(){
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading is asynchronous, so a showAd call made right after init still finds the field
        // null until onAdLoaded runs.
        InterstitialAd.load(AppActivity.activity,AppUrlConfig.AdmobInterstitialId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                FMLog.log("插屏 加载成功");
                AppActivity.listener_InsertAd("loadSuccess", "");
                if (isAutoPlayer){
                    showAd();
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                FMLog.error("插屏 加载失败 " + loadAdError.getMessage());
                // Dropping any older ad makes showAd report "not ready" instead of using a stale
                // one.
                mInterstitialAd = null;
                AppActivity.listener_InsertAd("loadError", "");
                if (isAutoPlayer){
                    AppActivity.showToast("ad load failed");
                }
            }
        });
    }

    public void showAd(){
        if (mInterstitialAd != null) {
            // The callback is attached before show() so that the show and dismissal events reach
            // this object.
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    mInterstitialAd = null;
                    isAutoPlayer=false;
                    FMLog.log("插屏 关闭");
                    AppActivity.listener_InsertAd("close", "");
                    // Preloading here lets the next showAd display at once.
                    loadAd();
                }
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    FMLog.error("插屏 显示失败 " + adError.getMessage());
                    AppActivity.listener_InsertAd("showError", "");
                    if (isAutoPlayer){AppActivity.showToast("ad show failed");}
                    mInterstitialAd = null;
                    // Clearing the ad and reloading gives the next showAd a fresh ad rather than
                    // the one that failed.
                    loadAd();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // The ad is cleared as soon as it appears, so a showAd call during display
                    // logs "not ready"; the reload waits until dismissal.
                    mInterstitialAd = null;
                    isAutoPlayer=false;
                    FMLog.log("插屏 显示成功 ");
                    AppActivity.listener_InsertAd("showSuccess", "");
                }
            });
            mInterstitialAd.show(AppActivity.activity);
        }else{
            // No load is started here, so after a "loadError" a new ad is requested only when init
            // runs again.
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

}
