package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Point;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsJobsTest {
    private ActivityController<AppActivity> controller;
    private AppActivity activity;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
        idle();
        ShadowLog.clear();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static List<String> js() {
        return logs(Cocos2dxJavascriptJavaBridge.TAG);
    }

    @Test
    public void splashReportsGoToMainSceneWhenClosedOrFailed() {
        AdsHelper.showSplashAD("showSplashAD", "1");
        idle();
        assertTrue(logs("MimoSdk").contains("AD_SPLASH show"));
        assertEquals(Arrays.asList("JavaCallJsManager.JavaCall(\"showSplashAD\",\"goToMainScene\")"), js());

        String posId = AdsHelper.SPLASH_POS_ID;
        AdsHelper.SPLASH_POS_ID = "";
        try {
            ShadowLog.clear();
            AdsHelper.showSplashAD("showSplashAD", "1");
            idle();
            assertEquals(Arrays.asList("JavaCallJsManager.JavaCall(\"showSplashAD\",\"goToMainScene\")"), js());
        } finally {
            AdsHelper.SPLASH_POS_ID = posId;
        }
    }

    @Test
    public void bannerIsSizedFromScreenFractions() {
        View banner = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(View.GONE, banner.getVisibility());
        AdsHelper.showBannerAD("banner", 0.15f, 0.05f, 1);
        idle();
        Point real = new Point();
        activity.getWindowManager().getDefaultDisplay().getRealSize(real);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(real.y * 0.10, params.height, 1.0);
        assertEquals(real.y * 0.05, params.bottomMargin, 1.0);
    }

    @Test
    public void interstitialAndFullVideoAreShownWithoutReport() {
        AdsHelper.showInterstitialAD("inter", "1");
        idle();
        assertEquals(Arrays.asList("AD_INTERSTITIAL load YOUR_INTERSTITIAL_POS_ID", "AD_INTERSTITIAL show",
                "AD_INTERSTITIAL recycle"), logs("MimoSdk"));

        ShadowLog.clear();
        AdsHelper.showFullVideoAD("1");
        idle();
        assertTrue(logs("MimoSdk").contains("AD_INTERSTITIAL show"));
        assertEquals(0, js().size());
    }

    @Test
    public void rewardVideoReportsPlayedOnlyWhenWatched() {
        AdsHelper.playVideoAd("reward", "1", 1, false);
        idle();
        assertEquals(Arrays.asList("JavaCallJsManager.JavaCall(\"reward\",\"played\")"), js());

        String posId = AdsHelper.REWARD_VIDEO_POS_ID;
        AdsHelper.REWARD_VIDEO_POS_ID = "";
        try {
            ShadowLog.clear();
            AdsHelper.playVideoAd("reward", "1", 1, false);
            idle();
            assertEquals(0, js().size());
        } finally {
            AdsHelper.REWARD_VIDEO_POS_ID = posId;
        }
    }

    @Test
    public void wxCheckVideoGoesThroughInterstitial() {
        AdsHelper.playVideoAd("showVideo", "1", 1, true);
        idle();
        assertTrue(logs("MimoSdk").contains("AD_INTERSTITIAL show"));
        assertEquals(Arrays.asList("JavaCallJsManager.JavaCall(\"showVideo\",\"played\")"), js());
    }

    @Test
    public void destroyRecyclesEveryWorker() {
        AdsHelper.showSplashAD("showSplashAD", "1");
        AdsHelper.showInterstitialAD("inter", "1");
        AdsHelper.playVideoAd("reward", "1", 1, false);
        idle();
        ShadowLog.clear();
        controller.pause().stop().destroy();
        assertEquals(Arrays.asList("AD_BANNER recycle", "AD_INTERSTITIAL recycle", "AD_SPLASH recycle",
                "AD_REWARDED_VIDEO recycle"), logs("MimoSdk"));
    }

    @Test
    public void javaCallJsBackEscapesQuotesAndBackslashes() {
        AdsHelper.JavaCallJsBack("k\"", "a\\b\n");
        assertEquals(Arrays.asList("JavaCallJsManager.JavaCall(\"k\\\"\",\"a\\\\b\\n\")"), js());
    }
}
