/*
 * Robolectric tests that start AppActivity and check which script calls reach the engine bridge,
 * which writes each script it evaluates to the log under its class name. script() runs the queued
 * main-looper tasks, then reads and clears those log entries. calls() builds the expected strings
 * from a short form. Connectivity is set on the shadow ConnectivityManager, and the ad load checks
 * it to decide between success and failure.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.util.Log;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    private static AppActivity start() {
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /** What reached the script side since the last call. */
    private static List<String> script() {
        // Runs any tasks still queued on the main looper before the logs are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> scripts = ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge").stream()
                .map(log -> log.msg).collect(Collectors.toList());
        // Clearing means each call returns only what was logged since the previous one, so tests
        // call script() once to drop the load events from start().
        ShadowLog.clear();
        return scripts;
    }

    /** "Video reward" stands for window.listener_Video('reward',''). */
    private static List<String> calls(String... events) {
        // Only the first two words are used and the data argument is always empty, so this form
        // cannot express an event that carries data.
        return Stream.of(events).map(event -> event.replaceFirst("(\\w+) (\\w+)", "window.listener_$1('$2','')"))
                .collect(Collectors.toList());
    }

    private static void setNetwork(NetworkInfo network) {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
                .setActiveNetworkInfo(network);
    }

    @Test
    public void startPreloadsBothAdsAndTakesOrientationFromConfig() {
        AppActivity activity = start();
        assertSame(activity, AppActivity.activity);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(calls("InsertAd loadSuccess", "Video loadSuccess"), script());

        AppUrlConfig.VERTICAL = false;
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, start().getRequestedOrientation());
        // Reset afterwards because the static flag outlives this test.
        AppUrlConfig.VERTICAL = true;
    }

    @Test
    public void interstitialShowsClosesAndLoadsTheNext() {
        start();
        script();
        AppActivity.showInsertAd();
        assertEquals(calls("InsertAd showSuccess", "InsertAd close", "InsertAd loadSuccess"), script());
    }

    @Test
    public void rewardedVideoShowsRewardsClosesAndLoadsTheNext() {
        start();
        script();
        AppActivity.showVideo();
        assertEquals(calls("Video showSuccess", "Video reward", "Video close", "Video loadSuccess"), script());
    }

    @Test
    public void offlineLoadsFailAndTheVideoRequestWaitsForTheNextLoad() {
        setNetwork(null);
        start();
        // Checks only the levels of the entries under the app tag, not their messages.
        assertEquals(List.of(Log.ERROR, Log.DEBUG, Log.ERROR), ShadowLog.getLogsForTag(AppUrlConfig.TAG).stream()
                .map(log -> log.type).collect(Collectors.toList()));
        assertEquals(calls("InsertAd loadError", "Video loadError"), script());

        AppActivity.showInsertAd();
        // With no interstitial loaded, showing sends nothing to the script, not even a load error.
        assertEquals(calls(), script());
        AppActivity.showVideo();
        // The video request instead loads again, which fails again and also raises a toast.
        assertEquals(calls("Video loadError"), script());
        assertEquals("ad load failed", ShadowToast.getTextOfLatestToast());

        setNetwork(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Once online, the new load succeeds, the waiting show runs straight after it, and a fresh
        // ad is then loaded.
        AppActivity.showVideo();
        assertEquals(calls("Video loadSuccess", "Video showSuccess", "Video reward", "Video close",
                "Video loadSuccess"), script());
    }

    @Test
    public void aFailedShowSendsShowErrorAndLoadsAFreshAd() {
        // A finishing activity makes each show fail with showError, and a replacement ad is still
        // loaded after it.
        start().finish();
        script();
        AppActivity.showVideo();
        AppActivity.showInsertAd();
        assertEquals(calls("Video showError", "Video loadSuccess", "InsertAd showError", "InsertAd loadSuccess"), script());
    }
}
