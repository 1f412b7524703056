/*
 * Runs several utilities on sample data under Robolectric and prints what they return, without
 * asserting anything. Three messages with timestamp text are sorted by NotificationsComparator,
 * and each is printed with its relative time span. It then prints a time-ago value, stores and
 * reads back a token, and shows and then dismisses the progress dialog. dismissDialog takes no
 * argument, so it must come after showDialog, which opens the dialog it acts on.
 */
package com.peltalia.bvi.example;

import android.app.Activity;
import android.content.Context;

import com.peltalia.bvi.db.Messages;
import com.peltalia.bvi.utils.AppPropertiesUtil;
import com.peltalia.bvi.utils.NotificationsComparator;
import com.peltalia.bvi.utils.ProgressDialogUtils;
import com.peltalia.bvi.utils.Utilities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Calls the utilities on sample data, with Robolectric as the Android host:
 * mvn -q test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() {
        // The application Robolectric creates for this test; every later call shares it, so the
        // token stored below is read back from the same context.
        Context context = RuntimeEnvironment.getApplication();

        List<Messages> messages = new ArrayList<>();
        // The dates are deliberately out of order so the sort has work to do.
        // NotificationsComparatorTest expects newest first, so the printout runs 2026-03-01, then
        // 2026-01-05, then 2025-12-24.
        for (String lastUpdated : new String[]{"2026-01-05T09:30:00.000", "2026-03-01T18:00:00.000", "2025-12-24T12:00:00.000"}) {
            Messages message = new Messages();
            message.setLastUpdated(lastUpdated);
            messages.add(message);
        }
        Collections.sort(messages, new NotificationsComparator());
        for (Messages message : messages) {
            System.out.println("message of " + message.getLastUpdated() + ": "
                    + Utilities.getRelativeTimeSpan(context, message.getLastUpdated()));
        }
        // 2 * 3600 * 1000L is 7,200,000 ms, which is two hours in epoch milliseconds.
        System.out.println("two hours back: " + Utilities.getTimeAgo(System.currentTimeMillis() - 2 * 3600 * 1000L, context));

        AppPropertiesUtil properties = new AppPropertiesUtil();
        properties.setToken(context, "sample-token");
        System.out.println("stored token: " + properties.getToken(context));

        // setup() drives the activity through create, start and resume, so it can host a dialog.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ProgressDialogUtils.showDialog(activity);
        System.out.println("dialog showing: " + ShadowDialog.getLatestDialog().isShowing());
        ProgressDialogUtils.dismissDialog();
        // getLatestDialog is still the same dialog, so this should now print false.
        System.out.println("dialog showing after dismiss: " + ShadowDialog.getLatestDialog().isShowing());
    }
}
