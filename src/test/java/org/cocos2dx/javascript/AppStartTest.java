package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsWithAdsContainersBannerAndPermissionRequest() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof XMApplication);
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(3, content.getChildCount());
        for (int i = 0; i < 3; i++) {
            assertTrue(content.getChildAt(i) instanceof FrameLayout);
        }
        assertFalse(ShadowLog.getLogsForTag("MimoSdk").isEmpty());
        assertEquals("AD_BANNER load YOUR_BANNER_POS_ID", ShadowLog.getLogsForTag("MimoSdk").get(0).msg);

        String[] requested = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertNotNull(requested);
        assertTrue(Arrays.asList(requested).contains(Manifest.permission.READ_PHONE_STATE));
        assertSame(activity, WeChatLogin.mActivity);
    }
}
