// Stand-in for the MiMo ad SDK's ad worker: no ad is fetched or drawn. Every answer is posted to the
// main looper, never given inside the call; an empty position id fails, any other loads.
package com.miui.zeus.mimo.sdk.ad;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;
import com.xiaomi.ad.common.pojo.AdType;

class AdWorker implements IAdWorker, IRewardVideoAdWorker {
    static final String TAG = "MimoSdk";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AdType type;
    private final String posId;
    private MimoAdListener listener;
    private boolean ready = false;

    AdWorker(MimoAdListener listener, AdType type, String posId) {
        this.listener = listener;
        this.type = type;
        this.posId = posId;
    }

    @Override
    public void setListener(MimoRewardVideoListener listener) {
        this.listener = listener;
    }

    @Override
    public void load() {
        load(posId);
    }

    @Override
    public void load(String posId) {
        answerLoad(posId, false);
    }

    @Override
    public void loadAndShow(String posId) {
        answerLoad(posId, true);
    }

    private void answerLoad(final String posId, final boolean andShow) {
        Log.d(TAG, type + " load " + posId);
        handler.post(new Runnable() {
            public void run() {
                if (TextUtils.isEmpty(posId)) {
                    listener.onAdFailed("empty position id");
                    return;
                }
                ready = true;
                listener.onAdLoaded(1);
                if (andShow) {
                    present();
                }
            }
        });
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void show() {
        handler.post(new Runnable() {
            public void run() {
                if (ready) {
                    present();
                } else {
                    listener.onAdFailed("not loaded");
                }
            }
        });
    }

    /** A splash, interstitial or video closes after it is shown; a banner stays. */
    private void present() {
        Log.d(TAG, type + " show");
        listener.onAdPresent();
        if (type == AdType.AD_REWARDED_VIDEO) {
            ((MimoRewardVideoListener) listener).onVideoStart();
            ((MimoRewardVideoListener) listener).onVideoComplete();
        }
        if (type != AdType.AD_BANNER) {
            listener.onAdDismissed();
        }
    }

    @Override
    public void recycle() {
        Log.d(TAG, type + " recycle");
        ready = false;
        handler.removeCallbacksAndMessages(null);
    }
}
