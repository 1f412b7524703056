/*
 * Exercises Utilities under Robolectric: the network check and its toast, singular and plural
 * count words, showing a toast, switchable logging, date formatting and parsing, relative time
 * text and cancelling notifications. Time inputs are built from the current clock plus a small
 * margin past each boundary, so whole units rounded down still land on the expected count. Tests
 * that change global state, SHOW_LOG and the default time zone, restore it in finally so later
 * tests start from the usual values.
 */
package com.peltalia.bvi.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {

    /**
     * Durations in milliseconds. The L suffix makes every product a long.
     */
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void onlineWithActiveNetwork() {
        // Robolectric's ConnectivityManager reports an active network by default, so no setup is
        // needed here.
        assertTrue(Utilities.isOnline(context));
    }

    @Test
    public void offlineShowsToast() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Removing the active network makes isOnline return false and show the connection toast. A
        // null context also gives false.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(Utilities.isOnline(context));
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
        assertFalse(Utilities.isOnline(null));
    }

    @Test
    public void countsInWords() {
        // Each helper is expected to use the singular form for 1 and the plural form otherwise.
        assertEquals("1 day", Utilities.getDaysString(context, 1));
        assertEquals("3 days", Utilities.getDaysString(context, 3));
        assertEquals("1 hour", Utilities.getHoursString(context, 1));
        assertEquals("5 hours", Utilities.getHoursString(context, 5));
        assertEquals("1 minute", Utilities.getMinutesString(context, 1));
        assertEquals("10 minutes", Utilities.getMinutesString(context, 10));
    }

    @Test
    public void showsToast() {
        Utilities.showToast(context, "hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logsOnlyWhenSwitchedOn() {
        // SHOW_LOG starts out true, so each call lands in ShadowLog at its own level, in call
        // order.
        Utilities.debug("on", "d");
        Utilities.info("on", "i");
        Utilities.error("on", "e");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("on");
        assertEquals(3, logs.size());
        assertEquals(Log.DEBUG, logs.get(0).type);
        assertEquals(Log.INFO, logs.get(1).type);
        assertEquals(Log.ERROR, logs.get(2).type);

        // SHOW_LOG is a public static flag, and switching it off must silence all three levels.
        Utilities.SHOW_LOG = false;
        try {
            Utilities.debug("off", "d");
            Utilities.info("off", "i");
            Utilities.error("off", "e");
            assertTrue(ShadowLog.getLogsForTag("off").isEmpty());
        } finally {
            Utilities.SHOW_LOG = true;
        }
    }

    @Test
    public void formatsDate() {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes every field, including seconds and milliseconds, so only the date and
        // time set here count. The expected text assumes getDate formats in the same default zone
        // the Calendar used.
        calendar.clear();
        calendar.set(2020, Calendar.FEBRUARY, 3, 4, 5);
        assertEquals("2020-02-03 04:05", Utilities.getDate(calendar.getTimeInMillis(), "yyyy-MM-dd HH:mm"));
    }

    private static String utcTextOf(long ago) {
        // The same pattern getDateAsLong parses, written out in UTC.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(System.currentTimeMillis() - ago));
    }

    @Test
    public void relativeTimeSpan() {
        TimeZone zone = TimeZone.getDefault();
        // Moving the default zone to Kolkata (UTC+5:30) makes local time differ from UTC. The
        // counts below only come out right if getRelativeTimeSpan reads the text as UTC; read as
        // Kolkata time, "5 hours ago" would be off by five and a half hours.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            assertEquals("3 days ago", Utilities.getRelativeTimeSpan(context, utcTextOf(3 * DAY + MINUTE)));
            assertEquals("5 hours ago", Utilities.getRelativeTimeSpan(context, utcTextOf(5 * HOUR + MINUTE)));
            assertEquals("10 minutes ago", Utilities.getRelativeTimeSpan(context, utcTextOf(10 * MINUTE + 1000)));
            // Text that is not a timestamp comes back unchanged.
            assertEquals("last week", Utilities.getRelativeTimeSpan(context, "last week"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void cancelsAllNotifications() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(1, new Notification());
        // size() on the shadow counts the notifications posted so far.
        assertEquals(1, shadowOf(manager).size());
        Utilities.cancelAllNotifications(context);
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void timeAgo() {
        long fiveMinutesAgo = System.currentTimeMillis() - 5 * MINUTE - 1000;
        assertEquals("5 minutes ago", Utilities.getTimeAgo(fiveMinutesAgo, context));
        // The same instant given in seconds yields the same text, so getTimeAgo accepts epoch
        // seconds as well as milliseconds.
        assertEquals("5 minutes ago", Utilities.getTimeAgo(fiveMinutesAgo / 1000, context));
        // A time one minute in the future is reported as "just now", not as a negative span.
        assertEquals("just now", Utilities.getTimeAgo(System.currentTimeMillis() + MINUTE, context));
        // Thirty hours back gives "yesterday" rather than "1 day ago". Three days and an hour back
        // gives "3 days ago".
        assertEquals("yesterday", Utilities.getTimeAgo(System.currentTimeMillis() - 30 * HOUR, context));
        assertEquals("3 days ago", Utilities.getTimeAgo(System.currentTimeMillis() - 3 * DAY - HOUR, context));
    }

    @Test
    public void dateAsLong() throws ParseException {
        // One and a half seconds past the epoch parses to 1500 ms. Text without the .SSS part
        // throws ParseException, so the milliseconds are required.
        assertEquals(1500L, Utilities.getDateAsLong("1970-01-01T00:00:01.500"));
        assertThrows(ParseException.class, () -> Utilities.getDateAsLong("1970-01-01T00:00:01"));
    }
}
