/*
 * Each test starts a fresh AppActivity under Robolectric, which runs SdkManager's start-up, then
 * drives SdkManager's static calls. Results are checked through Robolectric shadows: the TTAdSdk
 * log lines the ad loader writes, toasts, dialogs and the children of the content view. Ad loads
 * answer only when the main looper runs their delayed callbacks. So idle(1) before a call means
 * the start's ads have arrived, and leaving it out means none has.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.zallavel.lib_commons.HeightAndWidthUtil;
import com.zallavel.lib_gdt_sdk.SplashActivity;
import com.zallavel.sdk_manager.PlatformManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Each job as the game runs it: the app started from the manifest, then the scripts' calls.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkManagerTest {

    private AppActivity game;

    @Before
    public void startGame() {
        // setup() runs create, start and resume, so AppActivity.onCreate has already asked for the
        // first video, interstitial and banner and queued the splash.
        game = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @Test
    public void startInitialisesAdSdkAndRequestsFirstLoads() {
        // Each line must appear exactly once, so a second init or a duplicate preload fails here.
        assertEquals(1, adSdkLogs("init appId=YOUR_APP_ID appName=假如清朝有手机 debug=false"));
        assertEquals(1, adSdkLogs("load reward video 946666661"));
        assertEquals(1, adSdkLogs("load interstitial 946666650"));
        assertEquals(1, adSdkLogs("load banner 946666556"));
        // Robolectric records the started intent without launching it, so the splash has not run
        // yet.
        assertEquals(SplashActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rewardReachesScriptOnGlThreadAndLoadsNextVideo() throws InterruptedException {
        // Lets the preloaded reward video arrive, so showVideoAd has an ad to show.
        idle(1);
        SdkManager.showVideoAd("onReward", "x");
        CountDownLatch glDone = new CountDownLatch(1);
        // Waits for the GL thread to reach this task, so the reward's script call queued before it
        // has run.
        game.runOnGLThread(glDone::countDown);
        assertTrue(glDone.await(5, TimeUnit.SECONDS));
        assertTrue(ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge").stream()
                .anyMatch(log -> log.msg.equals("evalString on GLThread: onReward()")));
        // More than one load means a new video was requested after the reward.
        assertTrue(adSdkLogs("load reward video 946666661") > 1);
    }

    @Test
    public void videoNotLoadedYetShowsNoAdToast() {
        // No idle here, so the start's video has not arrived yet.
        SdkManager.showVideoAd("onReward", "x");
        assertEquals("当前暂无广告，请稍后再试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoWithoutNetworkShowsNetworkToastAndNoVideo() {
        idle(1);
        // Clearing the network only after the video has loaded tests the show-time network check
        // rather than a failed load.
        shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SdkManager.showVideoAd("onReward", "x");
        assertEquals("当前网络异常", ShadowToast.getTextOfLatestToast());
        assertEquals(0, adSdkLogs("show reward video 946666661 (CUSTOMIZE_SCENES, scenes_test)"));
    }

    @Test
    public void bannerRetriesFailedLoadAttachesHidesShowsAgainAndEmptiesOnDislike() {
        // The network drops while the start's banner loads, so that load fails.
        ConnectivityManager connectivity = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // Dropping the network before the first idle makes the start's banner load fail when its
        // delayed answer runs.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        idle(1);
        ViewGroup content = game.findViewById(android.R.id.content);
        SdkManager.showBanner();
        // Only the child present before any banner: the failed load attached nothing.
        assertEquals(1, content.getChildCount());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // With the network back, the reload requested after the failure gets its answer.
        idle(1);
        SdkManager.showBanner();
        assertEquals(2, content.getChildCount());
        // Index 1 is the banner container, added after the existing child.
        ViewGroup banner = (ViewGroup) content.getChildAt(1);
        assertEquals(1, banner.getChildCount());

        // A second render of the attached banner swaps its view in place.
        PlatformManager.loadBanner();
        assertEquals(2, content.getChildCount());
        // Still one inner view with a single child, so the new render replaced the old one instead
        // of stacking on it.
        assertEquals(1, ((ViewGroup) banner.getChildAt(0)).getChildCount());

        SdkManager.hideBanner();
        // Hiding only changes visibility; the container stays attached, as the unchanged child
        // count below shows.
        assertEquals(View.GONE, banner.getVisibility());
        SdkManager.showBanner();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(2, content.getChildCount());

        ArrayList<View> dislike = new ArrayList<>();
        banner.findViewsWithText(dislike, "不感兴趣", View.FIND_VIEWS_WITH_TEXT);
        dislike.get(0).performClick();
        // Choosing a dislike reason empties the banner container but leaves it attached.
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void interstitialShowsLoadedAdOnceAndLoadsNext() {
        idle(1);
        SdkManager.showInsertAd("x");
        // This second call comes before the next interstitial has loaded, so only one show is
        // logged.
        SdkManager.showInsertAd("x");
        assertEquals(1, adSdkLogs("show interstitial 946666650"));
        idle(1);
        SdkManager.showInsertAd("x");
        assertEquals(2, adSdkLogs("show interstitial 946666650"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ArrayList<View> ad = new ArrayList<>();
        // The ad's view is found in the dialog by the code id its view displays.
        dialog.getWindow().getDecorView().findViewsWithText(ad, "946666650", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, ad.size());
        assertEquals(4, adSdkLogs("load interstitial 946666650"));
    }

    @Test
    public void iconAdCallsReachPlatformWithScreenWidth() {
        // AppActivity stored the display width in pixels at start-up.
        assertEquals(game.getResources().getDisplayMetrics().widthPixels, HeightAndWidthUtil.screenWidth);
        // These calls only have to run without throwing; nothing they do is checked.
        SdkManager.initIconAd("icon");
        SdkManager.showIconAd("icon", 50, 50);
        SdkManager.hideIconAd("icon");
    }

    @Test
    public void splashShowsAdThenReturnsToGame() {
        // The splash is built directly, relying on the static fields that startGame's start-up
        // set.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(1);
        ArrayList<View> ad = new ArrayList<>();
        splash.getWindow().getDecorView().findViewsWithText(ad, "887559330", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, ad.size());
        assertFalse(splash.isFinishing());
        // Three more seconds of main-looper time let the shown ad end, and its callback finishes
        // the activity.
        idle(3);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashFinishesWhenLoadFails() {
        // An empty code id makes the load report an error, so the activity finishes without ever
        // showing an ad.
        SplashActivity.sfAdConfig.splashId = "";
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(1);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void privacyPolicyShowsYszcText() throws Exception {
        SdkManager.showUserProxy();
        assertPage("隐私政策", "yszc.txt");
    }

    @Test
    public void customerServiceShowsKefuText() throws Exception {
        SdkManager.showKeFu();
        assertPage("客服邮箱", "kefu.txt");
    }

    private static void assertPage(String title, String asset) throws Exception {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        // The message must equal the asset's exact UTF-8 text, read from the source tree relative
        // to the working directory.
        assertEquals(new String(Files.readAllBytes(Paths.get("src/main/assets", asset)), StandardCharsets.UTF_8),
                shadowOf(dialog).getMessage().toString());
    }

    private static long adSdkLogs(String message) {
        // Counts exact matches only, so a message with any extra text is not counted.
        return ShadowLog.getLogsForTag("TTAdSdk").stream().filter(log -> log.msg.equals(message)).count();
    }

    private static void idle(int seconds) {
        // Advances the main looper's clock, running any delayed posts that fall due within that
        // time, such as the ad loads' answers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
