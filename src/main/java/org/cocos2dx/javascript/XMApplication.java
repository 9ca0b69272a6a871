/*
 * Application subclass that runs once at process start, before any activity. It first initializes
 * the MiMo ad SDK with the class's credential constants, then registers a foreground/background
 * listener that records timestamps in AdsHelper.
 */
package org.cocos2dx.javascript;

import android.app.Application;
import android.util.Log;

import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.api.IMimoSdkListener;

import java.util.Date;

public class XMApplication extends Application {
    private static final String APP_ID = "YOUR_MIMO_APP_ID";
    private static final String APP_KEY = "YOUR_MIMO_APP_KEY";
    private static final String APP_TOKEN = "YOUR_MIMO_APP_TOKEN";

    @Override
    public void onCreate() {
        super.onCreate();
        // The result of initialization is only logged, and startup goes on whether it succeeds or
        // fails.
        MimoSdk.init(this, APP_ID, APP_KEY, APP_TOKEN, new IMimoSdkListener() {
            @Override
            public void onSdkInitSuccess() {
                Log.e("xiaomiAD", "onSdkInitSuccess ++++++++++++");
            }

            @Override
            public void onSdkInitFailed() {
                Log.e("xiaomi", "onSdkInitFailed !!!!!!!!!!!!");
            }
        });

        // Each switch to the foreground stores the current time as AdsHelper's show time, and each
        // switch to the background stores it as the hide time, so AdsHelper can compare the two.
        AppFrontBackHelper helper = new AppFrontBackHelper();
        helper.register(this, new AppFrontBackHelper.OnAppStatusListener() {

            @Override
            public void onFront() {
                Log.w("application", "onfont+++++++++++++++ onfont +++++++++++++++++onfont 111");
                // getTime gives milliseconds since the epoch, the same value as
                // System.currentTimeMillis.
                AdsHelper.setShowTime(new Date().getTime());
            }

            @Override
            public void onBack() {
                Log.w("application", "onBack+++++++++++++++ onBack +++++++++++++++++onBack 111");
                AdsHelper.setHideTime(new Date().getTime());
            }
        });
    }
}
