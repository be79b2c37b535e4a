/*
 * Holds the fixed settings the ad classes read: a log tag, an orientation flag and the AdMob ad
 * unit IDs.
 */
package org.cocos2dx.javascript;

public class AppUrlConfig {
    public static boolean VERTICAL = true;
    public static final String TAG = "AD_TAG";
    public static final String AdmobRewardId="ca-app-pub-0000000000000000/0000000002";
    public static final String AdmobInterstitialId="ca-app-pub-0000000000000000/0000000001";
}
