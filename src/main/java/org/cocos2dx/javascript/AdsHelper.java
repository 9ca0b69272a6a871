/*
 * Connects a Cocos2d-x JavaScript game to an ad SDK and to a few Android services, all through
 * static methods and static state. init stores the activity, reads the CHANNEL and PRODUCT
 * meta-data, adds three FrameLayout layers on the UI thread, then sets sdkInit and creates and
 * loads the banner. Splash, interstitial and reward-video calls each build a new SDK worker whose
 * listener reports results to JS through JavaCallJsBack, which evaluates JavaManager-style calls
 * on the GL thread. Shared flags such as isReturnReward, isVideo_Inter and isShowVideoAD carry
 * state from a show call into its later callbacks. Most methods read content, so init or
 * checkPermission must run before them.
 */
package org.cocos2dx.javascript;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.ad.IRewardVideoAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;
import com.xiaomi.ad.common.pojo.AdType;

import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AdsHelper {
    public static final String TAG = "xiaomiAD";
    //打开文件url参数类型
    public static final String OPENTYPE_URL = "url";
    public static final String OPENTYPE_BROWSER = "browser";
    public static final String OPENTYPE_FILE = "file";
    public static final String OPENTYPE_IMAGE = "image";
    /**
     * URL of the file download in progress, or null when none is running. jumpFunc sets it and the
     * DownloadTask finish callback clears it, which allows one file download at a time.
     */
    public static String downLoadURL = null;
    private static final int FETCH_TIME_OUT = 3 * 1000;
    public static final String APP_ID = "YOUR_XIAOMI_APP_ID";
    public static final String APP_TITLE = "";

    public static final String APP_DESC = "快乐游戏，快乐消消消";
    /**
     * Passed to loadAndShow by both createBanner and showBannerAD.
     */
    public static final String BANNER_POS_ID = "YOUR_BANNER_POS_ID";

    /**
     * 记录hide和show的时间戳
     */
    private static long hideTime = new Date().getTime();
    /**
     * Both timestamps start at class-load time in milliseconds, so getDtTime gives "0" or a few
     * milliseconds when neither setter has run since the last reset.
     */
    private static long showTime = new Date().getTime();
    /**
     * Built once by createBanner and reused by showBannerAD; the splash, interstitial and reward
     * workers below are replaced on every show call.
     */
    private static IAdWorker mBannerAd;
    private static IRewardVideoAdWorker mRewardVideoAd;
    private static IAdWorker mInterstitialAd;
    private static IAdWorker mSplashAd;
    /**
     * Activity that every UI, package, permission and JS-bridge call goes through; set by init and
     * by checkPermission.
     */
    private static AppActivity content = null;
    /**
     * The three layers stay null until the runnable posted by createAdsContainer has run, which is
     * why showBannerAD checks bannerContainer first.
     */
    private static FrameLayout container = null;
    private static FrameLayout splashContainer = null;
    private static FrameLayout bannerContainer = null;
    /**
     * Defaults that initADSID overwrites from manifest meta-data; returned by getProductID and
     * getProjectID.
     */
    private static String ProductID = "10000156";
    private static String ProjectID = "44440";
    /**
     * Request code handed to requestPermissions, so the activity's permission-result callback can
     * recognise this request.
     */
    private static final int REQUEST_PERMISSIONS_CODE = 100;
    /**
     * 0=默认值SDK未初始化
     * 1=SDK初始化完成
     */
    public static int sdkInit = 0;
    public static String SPLASH_POS_ID = "YOUR_SPLASH_POS_ID";
    public static String INTERSTITIAL_POS_ID = "YOUR_INTERSTITIAL_POS_ID";
    public static String REWARD_VIDEO_POS_ID = "YOUR_REWARD_VIDEO_POS_ID";
    public static boolean isShowFullVideoAD = false;
    /**
     * Decides whether a dismissal reports "played" to JS. Reward completion, an interstitial click
     * or an interstitial load sets it; dismissals and the start of playVideoAd clear it.
     */
    public static boolean isReturnReward = false;

    /**
     * Stored as given; getDtTime later subtracts it from showTime.
     */
    public static void setHideTime(long hideTime) {
        AdsHelper.hideTime = hideTime;
        Log.w(TAG, "setHideTime AdsHelper.hideTime:" + AdsHelper.hideTime);
    }

    public static void setShowTime(long showTime) {
        AdsHelper.showTime = showTime;
        Log.w(TAG, "setShowTime AdsHelper.showTime:" + AdsHelper.showTime);
    }

    /**
     * 获取时间差
     */
    public static String getDtTime() {
        // Example: hideTime 1000 and showTime 4500 give "3500". Both are then reset to the current
        // time, so each interval is reported once.
        long dt = (AdsHelper.showTime - AdsHelper.hideTime);
        Log.w(TAG, "getDtTime dt:" + dt);
        AdsHelper.hideTime = new Date().getTime();
        AdsHelper.showTime = new Date().getTime();
        return "" + dt;
    }

    /**
     * 初始化
     *
     * @param context
     */
    public static void init(Activity context) {
        // The cast needs an AppActivity and throws ClassCastException for any other Activity. If
        // init runs on the UI thread, runOnUiThread runs the container setup at once, so
        // bannerContainer exists before createBanner hands it to the ad factory.
        content = (AppActivity) context;
        initADSID();
        createAdsContainer();
        initAds();
    }

    public static void initAds() {
        // Set without any SDK callback. This flag gates createBanner, showBannerAD,
        // showInterstitialAD and showFullVideoAD.
        sdkInit = 1;
        createBanner();
    }

    private static void initSdk() {
    }

    private static void initADSID() {
        try {
            PackageManager pm = content.getPackageManager();
            // GET_META_DATA is needed, or appInfo.metaData would not be filled in.
            ApplicationInfo appInfo = pm.getApplicationInfo(content.getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getInt returns 0 for a missing or non-integer key, so the ID becomes "0".
            // When the manifest has no meta-data, metaData is null and the exception handler keeps
            // the default IDs.
            ProjectID = "" + appInfo.metaData.getInt("CHANNEL");
            ProductID = "" + appInfo.metaData.getInt("PRODUCT");
            initSdk();
        } catch (Exception e) {
            Log.e(TAG, "initADSID:" + e.getMessage());
        }
    }

    public static void createAdsContainer() {
        // Views must be created and added on the UI thread, so this method only posts the work and
        // returns.
        content.runOnUiThread(new Runnable() {
            public void run() {
                bannerContainer = new FrameLayout(content);
                splashContainer = new FrameLayout(content);
                container = new FrameLayout(content);
                FrameLayout.LayoutParams contentView = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                FrameLayout.LayoutParams bannerView = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

                FrameLayout.LayoutParams splashView = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
                // The banner layer stays hidden until showBannerAD sizes it and makes it visible,
                // even though createBanner may already have loaded an ad into it.
                bannerContainer.setVisibility(ViewGroup.GONE);
                // Layers added later are drawn on top, so the full-screen splash layer covers the
                // other two. A second call adds another set of layers and replaces the three
                // references.
                content.addContentView(bannerContainer, bannerView);
                content.addContentView(container, contentView);
                content.addContentView(splashContainer, splashView);
            }
        });
    }

    /**
     * Needs no sdkInit and uses neither argument for loading. Each call binds a new splash worker
     * to splashContainer.
     */
    public static void showSplashAD(String key, String vaule) {
        // 开屏广告
        Log.d(TAG, "xiaomi showSplashAD vaule=1111==" + vaule);
        content.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    mSplashAd = AdWorkerFactory.getAdWorker(content, splashContainer, new MimoAdListener() {
                        public void onStimulateSuccess() {
                        }

                        @Override
                        public void onAdPresent() {
                            Log.d(TAG, "mSplashAd onAdPresent");
                        }

                        @Override
                        public void onAdClick() {
                            Log.d(TAG, "mSplashAd onAdClick");
                        }

                        @Override
                        public void onAdDismissed() {
                            Log.d(TAG, "mSplashAd onAdDismissed");
                            // JS is told to continue before recycle runs, so the game moves on
                            // even if recycle throws.
                            AdsHelper.JavaCallJsBack("showSplashAD", "goToMainScene");
                            if (mSplashAd != null) {
                                try {
                                    mSplashAd.recycle();
                                } catch (Exception e) {
                                    Log.e(TAG, "mSplashAd onAdDismissed:" + e.getMessage());
                                }
                            }
                        }

                        @Override
                        public void onAdFailed(String s) {
                            Log.e(TAG, "mSplashAd ad fail message : " + s);
                            // A failed splash sends the same "goToMainScene" message as a
                            // dismissed one, so the game leaves the splash whatever the result.
                            AdsHelper.JavaCallJsBack("showSplashAD", "goToMainScene");
                            if (mSplashAd != null) {
                                try {
                                    mSplashAd.recycle();
                                } catch (Exception e) {
                                    Log.e(TAG, "mSplashAd onAdFailed:" + e.getMessage());
                                }
                            }
                        }

                        @Override
                        public void onAdLoaded(int i) {
                        }
                    }, AdType.AD_SPLASH);

                    // loadAndShow loads and displays in one step, unlike the interstitial path,
                    // which loads and shows later in onAdLoaded.
                    mSplashAd.loadAndShow(SPLASH_POS_ID);
                    isShowVideoAD = false;
                } catch (Exception e) {
                    Log.e(TAG, "mSplashAd :" + e.getMessage());
                    // A worker that cannot be created still lets the game move on to its main
                    // scene.
                    AdsHelper.JavaCallJsBack("showSplashAD", "goToMainScene");
                }
            }
        });
    }

    /**
     * startP and endP are fractions of the real screen height, measured up from the bottom edge.
     * The method returns without posting anything until the containers exist and sdkInit is 1.
     */
    public static void showBannerAD(String key, final float endP, final float startP, final int isRefresh) {
        Log.e(TAG, "showBannerAD ----------1111111111" + "endP==" + endP + "startP==" + startP);
        if (bannerContainer == null) {
            Log.e(TAG, "showBannerAD return AdsHelper.bannerContainer == null");
            return;
        }
        if (sdkInit != 1) {
            Log.e(TAG, "showBannerAD return sdkInit != 1");
            return;
        }
        content.runOnUiThread(new Runnable() {
            public void run() {
                FrameLayout.LayoutParams bannerView = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                DisplayMetrics dm = content.getResources().getDisplayMetrics();
                Display dd = content.getWindowManager().getDefaultDisplay();
                int realWidth = 0;
                int realHeight = 0;
                try {

                    // getRealSize includes the system bars. API 14 to 16 reach the same values
                    // through getRawWidth and getRawHeight by reflection, and older versions fall
                    // back to DisplayMetrics, which leaves the bars out.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        Point realSize = new Point();
                        dd.getRealSize(realSize);
                        realWidth = realSize.x;
                        realHeight = realSize.y;
                    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1
                            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        Method mGetRawH = Display.class.getMethod("getRawHeight");
                        Method mGetRawW = Display.class.getMethod("getRawWidth");
                        realWidth = (Integer) mGetRawW.invoke(dd);
                        realHeight = (Integer) mGetRawH.invoke(dd);
                    } else {
                        realWidth = dm.widthPixels;
                        realHeight = dm.heightPixels;
                    }
                    Log.e(TAG, "showBannerAD ----------222222222");
                } catch (Exception e) {
                    // After a reflection failure, realWidth and realHeight stay 0, so the banner
                    // below gets height 0 and margin 0.
                    Log.e(TAG, "showBannerAD ----------e" + e.getMessage());
                }
                // Example: realHeight 1920, startP 0.25 and endP 0.5 give height 480 and
                // bottomMargin 480, so the banner fills the band from one quarter to one half of
                // the screen height above the bottom.
                bannerView.height = (int) (realHeight * (endP - startP));
                bannerView.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                bannerView.bottomMargin = (int) (realHeight * startP);
                bannerContainer.setLayoutParams(bannerView);
                bannerContainer.setVisibility(ViewGroup.VISIBLE);
                Log.e(TAG, "showBannerAD ----------3333333333333333");
                try {
                    // Reuses the worker from createBanner. Without one, only the layout and
                    // visibility change.
                    if (mBannerAd != null) {
                        mBannerAd.loadAndShow(BANNER_POS_ID);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "mBannerAd loadAndShow:" + e.getMessage());
                }
            }
        });
    }

    /**
     * Binds one banner worker to bannerContainer and starts loading at once. The ad only becomes
     * visible after showBannerAD makes the container VISIBLE.
     */
    public static void createBanner() {
        Log.e(TAG, "createBanner ----------0000000000");
        if (sdkInit != 1) {
            Log.e(TAG, "createBanner return----------sdkInit != 1");
            return;
        }
        try {
            mBannerAd = AdWorkerFactory.getAdWorker(content, bannerContainer, new MimoAdListener() {
                public void onStimulateSuccess() {
                    Log.e(TAG, "mBannerAd onStimulateSuccess");
                }

                @Override
                public void onAdPresent() {
                    Log.e(TAG, "mBannerAd onAdPresent");
                }

                @Override
                public void onAdClick() {
                    Log.e(TAG, "mBannerAd onAdClick");

                }

                @Override
                public void onAdDismissed() {
                    Log.e(TAG, "mBannerAd onAdDismissed");
                }

                @Override
                public void onAdFailed(String s) {
                    Log.e(TAG, "mBannerAd onAdFailed:" + s);
                }

                @Override
                public void onAdLoaded(int i) {
                    Log.e(TAG, "mBannerAd onAdLoaded:" + i);
                }
            }, AdType.AD_BANNER);
        } catch (Exception e) {
            Log.e(TAG, "mBannerAd :" + e.getMessage());
        }
        // Kept in a separate try, so when the factory call fails, the call on a null or old worker
        // is caught and logged here.
        try {
            mBannerAd.loadAndShow(BANNER_POS_ID);
        } catch (Exception e) {
            Log.e(TAG, "mBannerAd loadAndShow:" + e.getMessage());
        }

    }

    /**
     * Set while a reward video is loading or playing. It is cleared on completion, failure,
     * dismissal and after a splash load; showInterstitialAD only logs it.
     */
    public static boolean isShowVideoAD = false;
    /**
     * True once an interstitial has loaded; cleared when it is dismissed or fails.
     */
    public static boolean isShowInterstialAd = false;

    /**
     * A new worker on the window's decor view is created on every call. It is only loaded here,
     * and display waits until onAdLoaded finds it ready. The key decides later whether a dismissal
     * counts as a video reward.
     */
    public static void showInterstitialAD(String key, String vaule) {
        Log.d(TAG, "xiaomi showInterstitialAD:" + key + ", " + vaule + ",sdkInit:" + sdkInit);
        if (sdkInit != 1) {
            Log.d(TAG, "xiaomi showInterstitialAD return sdkInit==" + sdkInit
                            + ",isShowVideoAD:" + isShowVideoAD + ",isShowInterstialAd:" + isShowInterstialAd
            );
            return;
        }
        // Each interstitial request clears the full-video flag first.
        isShowFullVideoAD = false;
        // 插屏广告
        content.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    mInterstitialAd = AdWorkerFactory.getAdWorker(content,
                            (ViewGroup) content.getWindow().getDecorView(), new MimoAdListener() {
                                public void onStimulateSuccess() {
                                    Log.e(TAG, "InterstiitalAD onStimulateSuccess");
                                }

                                @Override
                                public void onAdPresent() {
                                    Log.e(TAG, "InterstiitalAD onAdPresent");
                                }

                                @Override
                                public void onAdClick() {
                                    Log.e(TAG, "InterstiitalAD onAdClick");
                                    // A click counts toward the reward as well as a finished load.
                                    isReturnReward = true;
                                }

                                @Override
                                public void onAdDismissed() {
                                    Log.e(TAG, "InterstiitalAD onAdDismissed");
                                    if (isReturnReward) {
                                        // Example: playVideoAd("showVideo", v, n, true) sets
                                        // isVideo_Inter and arrives here with key "showVideo", so
                                        // JS gets "played". showFullVideoAD passes "" and never
                                        // reports.
                                        if (key.equals("showVideo") && isVideo_Inter) {
                                            AdsHelper.JavaCallJsBack(key, "played");
                                        }
                                    }
                                    try {
                                        mInterstitialAd.recycle();
                                    } catch (Exception e) {
                                        Log.e(TAG, "InterstiitalAD onAdDismissed:" + e.getMessage());
                                    }
                                    // All three flags are reset so the next interstitial or video
                                    // starts clean.
                                    isReturnReward = false;
                                    isShowInterstialAd = false;
                                    isVideo_Inter = false;
                                }

                                @Override
                                public void onAdFailed(String s) {
                                    Log.e(TAG, "InterstiitalAD onAdFailed");
                                    try {
                                        mInterstitialAd.recycle();
                                    } catch (Exception e) {
                                        Log.e(TAG, "InterstiitalAD onAdFailed:" + e.getMessage());
                                    }
                                    // A failure sends nothing to JS and leaves isReturnReward and
                                    // isVideo_Inter unchanged.
                                    isShowInterstialAd = false;
                                }

                                @Override
                                public void onAdLoaded(int size) {
                                    Log.e(TAG, "InterstiitalAD ad loaded");
                                    try {
                                        if (mInterstitialAd.isReady()) {
                                            mInterstitialAd.show();
                                        }
                                    } catch (Exception e) {
                                        Log.e(TAG, "mInterstitialAd onAdLoaded:" + e.getMessage());
                                    }
                                    // Set after the show attempt whether or not the ad was ready,
                                    // so a later dismissal of this loaded ad counts as played.
                                    isReturnReward = true;
                                    isShowInterstialAd = true;
                                }
                            }, AdType.AD_INTERSTITIAL);
                    mInterstitialAd.load(INTERSTITIAL_POS_ID);

                } catch (Exception e) {
                    Log.e(TAG, "InterstiitalAD :" + e.getMessage());
                }
            }
        });
    }

    /**
     * True only from playVideoAd's isWxCheck branch until the interstitial it started is
     * dismissed.
     */
    public static boolean isVideo_Inter = false;

    /**
     * The reward is reported only on dismissal, and only if onVideoComplete ran before it, as
     * "played" under the caller's key. A failure reports nothing to JS.
     */
    public static void playVideoAd(String key, String vaule, int isInstantShow, boolean isWxCheck) {
        Log.d(TAG, "xiaomi playVideoAd begin key:" + key
                + ",value:" + vaule + " isInstantShow:" + isInstantShow + " isWxCheck:" + isWxCheck
        );
        // Cleared first so a reward earned by an earlier ad cannot carry over into this one.
        isReturnReward = false;
        try {
            // Uses the application context and the reward position ID. A new worker is built on
            // every call.
            mRewardVideoAd = AdWorkerFactory.getRewardVideoAdWorker(content.getApplicationContext(), REWARD_VIDEO_POS_ID, AdType.AD_REWARDED_VIDEO);
            mRewardVideoAd.setListener(new MimoRewardVideoListener() {
                @Override
                public void onAdPresent() {
                    Log.e(TAG, "playVideoAd onAdPresent");
                }

                @Override
                public void onAdClick() {
                    Log.e(TAG, "playVideoAd onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.e(TAG, "playVideoAd onAdDismissed");
                    if (isReturnReward) {
                        // Only a video that reached onVideoComplete reports "played"; closing it
                        // early sends nothing.
                        AdsHelper.JavaCallJsBack(key, "played");
                    }
                    try {
                        mRewardVideoAd.recycle();
                    } catch (Exception e) {
                        Log.e(TAG, "playVideoAd onAdDismissed:" + e.getMessage());
                    }
                    isReturnReward = false;
                    isShowVideoAD = false;
                }

                @Override
                public void onAdFailed(String s) {
                    Log.e(TAG, "playVideoAd onAdFailed");
                    try {
                        mRewardVideoAd.recycle();
                    } catch (Exception e) {
                        Log.e(TAG, "playVideoAd onAdFailed:" + e.getMessage());
                    }
                    isShowVideoAD = false;
                    Log.d(TAG, "xiaomi onAdFailed ==");
                }

                @Override
                public void onAdLoaded(int size) {
                    Log.e(TAG, "playVideoAd onAdLoaded");
                    // The video plays straight after loading when the worker reports it ready.
                    if (mRewardVideoAd.isReady()) {
                        try {
                            mRewardVideoAd.show();
                        } catch (Exception e) {
                            Log.e(TAG, "playVideoAd onAdLoaded:" + e.getMessage());
                        }
                    }

                }

                @Override
                public void onStimulateSuccess() {
                    Log.e(TAG, "playVideoAd onStimulateSuccess");
                }

                @Override
                public void onVideoStart() {
                    Log.e(TAG, "playVideoAd onVideoStart");
                    isShowVideoAD = true;
                }

                @Override
                public void onVideoPause() {
                    Log.e(TAG, "playVideoAd onVideoPause");

                }

                @Override
                public void onVideoComplete() {//验证是否看完广告
                    Log.e(TAG, "playVideoAd onVideoComplete");
                    // Completion is the one reward-video event that grants the reward, and
                    // dismissal then passes it on to JS.
                    isReturnReward = true;
                    isShowVideoAD = false;
                }
            });
            // With isWxCheck no video is loaded and the unused reward worker is recycled. An
            // interstitial is shown instead, and isVideo_Inter marks its dismissal as a video reward.
            if (isWxCheck) {
                mRewardVideoAd.recycle();
                isVideo_Inter = true;
                showInterstitialAD(key, vaule);
            } else {
                // Set before load so the flag already reads true while the video downloads.
                isShowVideoAD = true;
                mRewardVideoAd.load();
            }


        } catch (Exception e) {
            Log.e(TAG, "playVideoAd:" + e.getMessage());
        }

    }

    /**
     * SDK销毁
     */
    public static void onSDKDestroy() {
        // Each worker is recycled in its own try, so one failure does not stop the rest. The
        // fields are not cleared afterwards.
        Log.d(TAG, "xiaomi onSDKDestroy");
        try {
            if (mBannerAd != null) {
                mBannerAd.recycle();
            }
        } catch (Exception e) {
            Log.e(TAG, "onSDKDestroy:" + e.getMessage());
        }
        try {
            if (mInterstitialAd != null) {
                mInterstitialAd.recycle();
            }
        } catch (Exception e) {
            Log.e(TAG, "onSDKDestroy:" + e.getMessage());
        }
        try {
            if (mSplashAd != null) {
                mSplashAd.recycle();
            }
        } catch (Exception e) {
            Log.e(TAG, "onSDKDestroy:" + e.getMessage());
        }
        if (mRewardVideoAd != null) {
            try {
                mRewardVideoAd.recycle();
            } catch (Exception e) {
                Log.e(TAG, "onSDKDestroy:" + e.getMessage());
            }
        }
    }

    /**
     * Returns the manifest label of this package, read through the application context's
     * PackageManager.
     */
    public static String getApplicationName() {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = content.getApplicationContext().getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(content.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {

        }
        String applicationName =
                (String) packageManager.getApplicationLabel(applicationInfo);
        return applicationName;
    }
    //播放完整看广告
    public static void showFullVideoAD(String vaule) {
        // The empty key means a dismissal never reports "played" to JS.
        if (sdkInit == 1) {
            showInterstitialAD("", vaule);
        }
    }

    private static boolean isShowAlert = true;

    /**
     * Synchronized on the class. Each call flips isShowAlert, which starts true, so odd calls
     * leave it false.
     */
    public static synchronized void showBackAlert() {
        Log.d(TAG, "showBackAlert 1");
        isShowAlert = !isShowAlert;
    }

    /**
     * Empty or null arguments return at once. An opentype outside the four constants matches no
     * case, and nothing happens.
     */
    public static void jumpFunc(String opentype, String url) {
        Log.e("jswrapper", "opentype = " + opentype + "  ," + "url = " + url);
        if (TextUtils.isEmpty(opentype) || TextUtils.isEmpty(url)) {
            return;
        }
        switch (opentype) {
            case OPENTYPE_URL:
                // JumpActicity gets the address under the "url" extra, and the image case below
                // uses the "image" extra instead.
                Intent intent = new Intent(content, JumpActicity.class);
                intent.putExtra("url", url);
                content.startActivity(intent);
                break;
            case OPENTYPE_BROWSER:
                downloadByBrowser(content, url);
                break;
            case OPENTYPE_FILE: {
                // Example: while file A downloads, asking for A again shows one toast and asking
                // for B shows another; neither starts a new task. The field is cleared when
                // DownloadTask calls downloadFinish.
                if (TextUtils.isEmpty(downLoadURL)) {
                    downLoadURL = url;
                    new DownloadTask(content, null, new DownloadTask.DownLoadListener() {
                        @Override
                        public void downloadFinish() {
                            downLoadURL = null;
                        }
                    }).execute(url);
                    toast("开始下载");
                } else {
                    if (downLoadURL.equals(url)) {
                        toast("正在下载");
                    } else {
                        toast("正在下载其他游戏，请稍后再下载...");
                    }
                }
            }
            break;
            case OPENTYPE_IMAGE:
                Intent intent1 = new Intent(content, JumpActicity.class);
                intent1.putExtra("image", url);
                content.startActivity(intent1);
                break;
        }
    }

    /**
     * 使用浏览器下载
     */
    private static void downloadByBrowser(Context context, String apkPath) {

        Uri uri = Uri.parse(apkPath);
        // ACTION_VIEW lets the system pick the app for the URI, which is usually a browser for an
        // http address. FLAG_ACTIVITY_NEW_TASK lets any Context start it, not only an Activity.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static void toast(final String str) {
        // The toast is posted to the UI thread, so callers on the JS or download threads can use
        // it.
        content.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(content, str, Toast.LENGTH_SHORT).show();
            }
        });
    }

    // 转义后放入JS字符串字面量
    private static String escapeJs(String s) {
        // A null passes through, and String.format then writes the text null into the JS call.
        if (s == null) {
            return null;
        }
        // Backslashes are escaped first so the ones added for quotes are not doubled. Example:
        // a"b\c becomes a\"b\\c, which stays one JS string literal.
        return s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r");
    }

    public static void JavaCallJsBack(final String key, final String data) {
        // evalString has to run on the Cocos GL thread where the JS engine lives. Example:
        // ("showVideo", "played") evaluates JavaCallJsManager.JavaCall("showVideo","played").
        content.runOnGLThread(new Runnable() {

            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(
                        String.format("JavaCallJsManager.JavaCall(\"%s\",\"%s\")", escapeJs(key), escapeJs(data))
                );
            }
        });
    }

    public static String getProjectID() {
        return ProjectID;
    }

    public static String getProductID() {
        return ProductID;
    }

    /**
     * 获取当前版本号
     */
    public static String getVersionName() {
        // "1.0.0" is returned only when the package lookup fails. Otherwise the manifest's
        // versionName is returned as it is.
        String versionName = "1.0.0";
        try {
            // 获取packagemanager的实例
            PackageManager packageManager = content.getPackageManager();
            // getPackageName()是你当前类的包名
            PackageInfo packInfo = packageManager.getPackageInfo(content.getPackageName(), 0);
            versionName = packInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "getVersionName:" + e.getMessage());
        }
        return versionName;
    }

    /**
     * 获取当前包名
     */
    public static String getPakageName() {
        // Returns an empty string if the lookup throws, for example when content is still null.
        String pakageName = "";
        try {
            pakageName = content.getPackageName();
        } catch (Exception e) {
            Log.e(TAG, "getPakageName:" + e.getMessage());
        }
        return pakageName;
    }

    /**
     * Rebuilt on every check, holding only the permissions not yet granted.
     */
    private static List<String> mNeedRequestPMSList = new ArrayList<>();
    private static boolean mCanJump = false;


    /**
     * Also stores the activity, so it can run before init. Below API 23 permissions are granted at
     * install and this returns true. A false result means a request dialog was opened and the
     * answer will come later to the activity under REQUEST_PERMISSIONS_CODE.
     */
    public static boolean checkPermission(AppActivity context) {
        content = context;
        boolean requestDone = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Log.d("jswrapper", "请求权限 - " + Build.VERSION.SDK_INT);
            requestDone = checkAndRequestPermission();
        }
        return requestDone;
    }

    /**
     * 检查是否需要申请运行时权限
     */
    private static boolean checkAndRequestPermission() {
        // Cleared so permissions granted since the last call are not requested again.
        mNeedRequestPMSList.clear();
        if (ActivityCompat.checkSelfPermission(content, Manifest.permission.READ_PHONE_STATE) !=
                PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (ActivityCompat.checkSelfPermission(content, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (ActivityCompat.checkSelfPermission(content, Manifest.permission.WRITE_CALENDAR) !=
                PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_CALENDAR);
        }

        if (ActivityCompat.checkSelfPermission(content, Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        // Returns true without a dialog when all four permissions are already granted.
        if (mNeedRequestPMSList.size() == 0) {
            return true;
        }

        // An array of exactly the list's size is filled in place by toArray.
        String[] temp = new String[mNeedRequestPMSList.size()];
        mNeedRequestPMSList.toArray(temp);
        ActivityCompat.requestPermissions(content, temp, REQUEST_PERMISSIONS_CODE);
        return false;
    }

    /**
     * 获取IMEI码
     */
    @TargetApi(Build.VERSION_CODES.O)
    public static String getIMEI() {
        String imei = "";
        try {
            TelephonyManager tm = (TelephonyManager) content.getSystemService(Context.TELEPHONY_SERVICE);
            // getImei exists from API 26 and needs READ_PHONE_STATE. Below API 26, or on a
            // SecurityException, the answer is "".
            imei = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? tm.getImei() : "";
            // getImei can return null, for example on a device without telephony, so null is
            // turned into "".
            if (imei == null) {
                imei = "";
            }
            Log.d("jswrapper", "getIMEI" + imei);
        } catch (Exception e) {
            Log.e(TAG, "getIMEI:" + e.getMessage());
            imei = "";
        }
        return imei;
    }


    /**
     * Takes the hardware address of the interface named wlan0, compared without case. It returns
     * "" when that interface has no address, and the fixed fallback string when no wlan0 exists or
     * the lookup throws.
     */
    public static String getLocalMacAddressFromWifiInfo() {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : interfaces) {
                if (nif.getName().equalsIgnoreCase("wlan0")) {
                    byte[] macBytes = nif.getHardwareAddress();
                    if (macBytes == null) {
                        return "";
                    }

                    StringBuilder res1 = new StringBuilder();
                    for (byte b : macBytes) {
                        // %02X formats a negative byte as its unsigned value, so 0xAB prints "AB".
                        // Example: bytes 0A 1B give "0A:1B:" before the trailing colon is removed.
                        res1.append(String.format("%02X:", b));
                    }

                    if (res1.length() > 0) {
                        res1.deleteCharAt(res1.length() - 1);
                    }
                    return res1.toString();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "getLocalMacAddressFromWifiInfo:" + e.getMessage());
        }
        return "02:00:00:00:00:00";
    }

    public static String getMac() {
        // The interfaces are enumerated twice, once for the log line and once for the returned
        // value.
        Log.e("xxx", "getMac()===  " + getLocalMacAddressFromWifiInfo());
        return getLocalMacAddressFromWifiInfo();
    }

    /**
     * Only logs the id; nothing is stored or passed to the SDK.
     */
    public static void setUserId(String userId) {
        Log.d("setUserId", "userId:" + userId);
    }
}
