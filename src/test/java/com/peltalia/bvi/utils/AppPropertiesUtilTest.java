/*
 * Checks AppPropertiesUtil against Robolectric's in-memory Android. It covers the device id read
 * from Settings.Secure, the stored push id and token with their "none" default, null results for a
 * null context, and clearSP. Robolectric gives each test a fresh application, so values stored in
 * one test are not seen by the next.
 */
package com.peltalia.bvi.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.provider.Settings;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppPropertiesUtilTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final AppPropertiesUtil util = new AppPropertiesUtil();

    @Test
    public void readsDeviceId() {
        // Robolectric lets the test write ANDROID_ID directly, which makes the expected value
        // known.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        assertEquals("device-1", util.getDeviceId(context));
    }

    @Test
    public void nullContextGivesNull() {
        assertNull(util.getDeviceId(null));
        assertNull(AppPropertiesUtil.getGCMID(null));
        assertNull(util.getToken(null));
    }

    @Test
    public void storesGcmId() {
        assertEquals("none", AppPropertiesUtil.getGCMID(context));
        AppPropertiesUtil.setGCMID(context, "gcm-1");
        assertEquals("gcm-1", AppPropertiesUtil.getGCMID(context));
    }

    @Test
    public void storesToken() {
        assertEquals("none", util.getToken(context));
        util.setToken(context, "token-1");
        assertEquals("token-1", util.getToken(context));
    }

    @Test
    public void clearSPKeepsPushId() {
        util.setToken(context, "token-1");
        AppPropertiesUtil.setGCMID(context, "gcm-1");
        util.clearSP(context);
        assertEquals("none", util.getToken(context));
        // After clearSP the token falls back to "none", but the push id reads back as the current
        // Firebase token. The Firebase class here returns the same token on every call, so both
        // sides of the assertion match.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), AppPropertiesUtil.getGCMID(context));
    }
}
