package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the page given in the extra "url", or else the picture given in the extra "image".
 */
public class JumpActicity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        String url = getIntent().getStringExtra("url");
        if (url == null) {
            url = getIntent().getStringExtra("image");
        }
        webView.loadUrl(url);
    }
}
