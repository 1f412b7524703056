/*
 * Checks that ProgressDialogUtils keeps a single dialog. A second showDialog while one is showing
 * opens nothing new, and dismissDialog hides the dialog.
 */
package com.peltalia.bvi.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProgressDialogUtilsTest {

    @Test
    public void showsOneDialogAndDismissesIt() {
        // Dismissing before anything has been shown must not throw, and the null check confirms no
        // dialog existed yet.
        ProgressDialogUtils.dismissDialog();
        assertNull(ShadowDialog.getLatestDialog());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ProgressDialogUtils.showDialog(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        ProgressDialogUtils.showDialog(activity);
        // assertSame shows the second call reused the showing dialog instead of creating another.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(dialog.isShowing());

        ProgressDialogUtils.dismissDialog();
        assertFalse(dialog.isShowing());
    }
}
