/*
 * Static WeChat login and share entry points that currently do nothing: only init keeps state,
 * storing the activity, and isWXAppInstalled returns 0 for every app ID.
 */
package org.cocos2dx.javascript;

import android.os.Handler;
import android.os.Message;

public class WeChatLogin {
    public static String mAppID = "";
    public static int mHandlerID = -1;

    public static AppActivity mActivity = null;

    public static void init(AppActivity act) {
        mActivity = act;
    }

    public static void initByWechatID(final String AppID) {

    }

    public static void weChatShare(final String key,
                                   final String title,
                                   final String des,
                                   final String url,
                                   final String appID) {

    }

    public static int isWXAppInstalled(final String AppID) {
        return 0;
    }

    /**
     * Message codes for login and share results.
     */
    public static final int WECHAT_LOGIN_CB = 1;
    public static final int WECHAT_SHARE_CB = 2;

    public static void sendAutoReq(final String AppID, final int handlerId) {

    }



    /**
     * The no-argument Handler binds to the Looper of the thread that first loads this class, and
     * handleMessage ignores every message.
     */
    public static Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg){

        }
    };

    public static void callbackLua(String code) {

    }

    public static void JavaCallJsBack(String key, String data) {

    }
}
