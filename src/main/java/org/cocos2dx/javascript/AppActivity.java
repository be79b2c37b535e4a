/*
 * Runs the game activity and connects the game script to two full-screen ads. onCreate sets the
 * orientation from AppUrlConfig.VERTICAL, then creates and initializes one interstitial and one
 * rewarded video. The script calls the static show methods, which post the ad's showAd to the UI
 * thread. The two listener methods forward an ad event and its data to the script by building a
 * call to a global window function and evaluating it on the GL thread.
 */
package org.cocos2dx.javascript;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.Toast;

import org.cocos2dx.javascript.admob.AppGInterstitialAd;
import org.cocos2dx.javascript.admob.AppGRewardVideo;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AppActivity extends Cocos2dxActivity {

    public static AppActivity activity;
    private static AppGInterstitialAd interstitialAd;
    private static AppGRewardVideo rewardVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every static method below dereferences this field, so calling one before onCreate has
        // run throws NullPointerException.
        activity = this;
        setRequestedOrientation(AppUrlConfig.VERTICAL ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        interstitialAd = new AppGInterstitialAd();
        interstitialAd.init();
        rewardVideo = new AppGRewardVideo();
        rewardVideo.init();
    }

    // Called by the game script through the engine's Java bridge.
    public static void showInsertAd(){
        activity.runOnUiThread(() -> interstitialAd.showAd());
    }

    public static void showVideo(){
        activity.runOnUiThread(() -> rewardVideo.showAd());
    }

    public static void listener_InsertAd(String event, String data){
        callScript("listener_InsertAd", event, data);
    }

    public static void listener_Video(String event, String data){
        callScript("listener_Video", event, data);
    }

    private static void callScript(String function, String event, String data){
        // For example, function "listener_Video", event "reward" and data "" give
        // window.listener_Video('reward','').
        activity.runOnGLThread(() -> Cocos2dxJavascriptJavaBridge.evalString(
                "window." + function + "('" + event + "','" + data + "')"));
    }

    public static void showToast(String msg){
        activity.runOnUiThread(() -> Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show());
    }
}
