/*
 * Manages one AdMob rewarded ad and reports its events to AppActivity.listener_Video. showAd plays
 * the cached ad if one is ready. If none is ready, it sets isAutoPlayer and starts a load, and
 * onAdLoaded then calls showAd again, which now takes the show branch. isAutoPlayer also decides
 * whether load and show failures are shown to the user as toasts. init preloads an ad, and a new
 * one is loaded after each dismissal or failed show.
 */
package org.cocos2dx.javascript.admob;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.AppUrlConfig;
import org.cocos2dx.javascript.util.FMLog;

public class AppGRewardVideo {

    /**
     * The ad is cleared on dismissal, a failed show or a failed load, but not when it appears.
     */
    private RewardedAd mRewardedAd=null;
    /**
     * Set when a show is requested with no ad ready; it is cleared when that ad shows, when it
     * fails to show, or when init runs.
     */
    private boolean isAutoPlayer=false;

    public void init(){
        isAutoPlayer=false;
        loadAd();
    }

    public void showAd() {
        if (mRewardedAd == null) {
            // Each call made while no ad is cached starts another load.
            isAutoPlayer=true;
            loadAd();
        }else{
            mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    FMLog.log("激励视频 解散 ");
                    mRewardedAd = null;
                    // "close" is sent whether or not a reward was earned; only the "reward" event
                    // tells the caller that the user qualified.
                    AppActivity.listener_Video("close", "");
                    // 当广告被用户关闭后预加载下一条广告
                    loadAd();
                }
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    FMLog.error("显示激励视频 显示失败 " + adError.getMessage());
                    AppActivity.listener_Video("showError", "");
                    if (isAutoPlayer){AppActivity.showToast("ad show failed");}
                    mRewardedAd = null;
                    // Clearing the flag stops the reload below from auto-showing an ad the user
                    // did not ask for.
                    isAutoPlayer=false;
                    loadAd();
                }
                @Override
                public void onAdShowedFullScreenContent() {
                    FMLog.log("显示激励视频 显示成功 ");
                    AppActivity.listener_Video("showSuccess", "");
                    // Only the pending flag resets here; the ad stays cached until dismissal
                    // or a failed show clears it.
                    isAutoPlayer=false;

                }


            });
            // The reward comes through this separate listener, not through the content callback
            // above.
            mRewardedAd.show(AppActivity.activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    FMLog.log("奖励发放");
                    AppActivity.listener_Video("reward", "");
                }
            });
        }
    }

    private void loadAd() {
        FMLog.log("加载激励视频");
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(AppActivity.activity, AppUrlConfig.AdmobRewardId,
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        FMLog.error("加载激励视频异常 " + loadAdError.getMessage());
                        mRewardedAd = null;
                        AppActivity.listener_Video("loadError", "");
                        // No retry follows a failure; the next load starts only from another
                        // showAd or init call.
                        if (isAutoPlayer){AppActivity.showToast("ad load failed");}
                    }

                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        mRewardedAd = rewardedAd;
                        FMLog.log("加载激励视频完成 ");
                        AppActivity.listener_Video("loadSuccess", "");
                        if (isAutoPlayer){
                            // mRewardedAd is now set, so this call shows the ad the user requested
                            // earlier.
                            showAd();
                        }
                    }
                });
    }

}
