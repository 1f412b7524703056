/*
 * Static helpers for connectivity checks, toasts, log output gated by SHOW_LOG, notification
 * clearing and time formatting. Two methods turn a timestamp into a relative phrase.
 * getRelativeTimeSpan parses UTC text with a millisecond pattern and builds counts through the
 * plural resources. getTimeAgo takes epoch seconds or milliseconds and uses fixed English phrases.
 * getDateAsLong parses the same pattern as getRelativeTimeSpan.
 */
package com.peltalia.bvi.utils;

import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.peltalia.bvi.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class Utilities {

    /**
     * Public and mutable; setting it to false silences debug, info and error at once.
     */
    public static boolean SHOW_LOG = true;
    private static final int SECOND_MILLIS = 1000;
    private static final int MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private static final int HOUR_MILLIS  = 60 * MINUTE_MILLIS;
    private static final int DAY_MILLIS   = 24 * HOUR_MILLIS;

    /**
     * @param context
     * @return true if network is available.
     */
    public static boolean isOnline(Context context) {

        // A null context reports offline without any toast.
        if (context == null) return false;

        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // When there is no active network, the user also sees a toast before false is returned.
        if (networkInfo != null)
            return networkInfo.isConnectedOrConnecting();
        else
            Utilities.showToast(context,"Please check your internet connection");
        return false;
    }


    public static String getDaysString(Context context,int value)
    {
        // The value is passed both to pick the plural form and as the format argument, e.g. 3
        // selects the plural entry and fills it with 3.
        return context.getResources().getQuantityString(R.plurals.days,value,value);
    }

    public static String getHoursString(Context context,int value)
    {
        return context.getResources().getQuantityString(R.plurals.hours,value,value);

    }

    public static String getMinutesString(Context context,int value)
    {
        return context.getResources().getQuantityString(R.plurals.minutes,value,value);

    }

    public static void showToast(Context context,String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void debug(String tag, String message) {
        if (SHOW_LOG)
            Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        if (SHOW_LOG)
            Log.i(tag, message);
    }

    public static void error(String tag, String message) {
        if (SHOW_LOG)
            Log.e(tag, message);
    }


    public static String getDate(long milliSeconds, String dateFormat)
    {
        // Create a DateFormatter object for displaying date in specified format.
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);

        // Create a calendar object that will convert the date and time value in milliseconds to date.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        // Formats with the device's default time zone and locale, so the same milliseconds can
        // give different text on different devices.
        return formatter.format(calendar.getTime());
    }

    public static String getRelativeTimeSpan(Context context,String createdAt){

        SimpleDateFormat createdformat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
        createdformat.setTimeZone(TimeZone.getTimeZone("UTC"));
        String time =null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date date = sdf.parse(createdAt);
            sdf.setTimeZone(TimeZone.getDefault());
            time = sdf.format(date);
        }catch (Exception e){
            e.printStackTrace();
        }
        Date date = null;
        try {
            // createdAt is read as UTC. The pattern requires the .SSS milliseconds part.
            date = createdformat.parse(createdAt);

            // Example: a timestamp 3 days old gives difference 259,200,000 ms, diffHour 72 and
            // diffDays 3, so the days branch runs.
            long relTime = date.getTime();
            long now = System.currentTimeMillis();
            long difference = now-relTime;

            long diffHour = difference / HOUR_MILLIS;
            long diffDays = diffHour / 24;
            long diffMinute =0;
            // Minutes are computed only when the span is under one hour; otherwise diffMinute is
            // never used.
            if(diffHour == 0 && diffDays == 0)
            diffMinute = difference / MINUTE_MILLIS;
            String time1;
            if(diffDays >= 1){
                time1 = getDaysString(context,(int)diffDays);
                // The " ago" suffix is appended in English whatever the plural resources return.
                time1+=" ago";
            }
            else if(diffHour >=1){
                time1 = getHoursString(context,(int)diffHour);
                time1+=" ago";
            }else{
                time1 = getMinutesString(context,(int)diffMinute);
                time1+=" ago";
            }
            return time1;
        }catch (Exception e){
            // Unparseable input is returned unchanged
        }
        return createdAt;

    }

    public static void cancelAllNotifications(Context context) {
        NotificationManager nMgr = (NotificationManager)
                context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        nMgr.cancelAll();
    }

    public static String getTimeAgo(long time, Context ctx) {
        // Values below 10^12 are read as epoch seconds, e.g. 1,500,000,000 becomes
        // 1,500,000,000,000 ms.
        if (time < 1000000000000L) {
            // if timestamp given in seconds, convert to millis
            time *= SECOND_MILLIS;
        }

        long now = System.currentTimeMillis();
        // Timestamps in the future and non-positive ones both map to "just now".
        if (time > now || time <= 0) {
            return "just now";
        }

        // TODO: localize
        final long diff = now - time;
        // The branches are checked in ascending order, so each one only sees spans that are at
        // least the previous limit. Example: 75 minutes skips the 50-minute branch and gives "an
        // hour ago", and 3 hours gives "3 hours ago".
        if (diff < SECOND_MILLIS) {
            return "just now";
        } else if (diff < MINUTE_MILLIS) {
            return diff / SECOND_MILLIS + " seconds ago";
        } else if (diff < 2 * MINUTE_MILLIS) {
            return  "a minute ago";
        } else if (diff < 50 * MINUTE_MILLIS) {
            return diff / MINUTE_MILLIS + " minutes ago";
        } else if (diff < 90 * MINUTE_MILLIS) {
            return "an hour ago";
        } else if (diff < 24 * HOUR_MILLIS) {
            return diff / HOUR_MILLIS + " hours ago";
        } else if (diff < 48 * HOUR_MILLIS) {
            return "yesterday";
        } else {
            // Integer division truncates, e.g. 60 hours gives "2 days ago".
            return diff / DAY_MILLIS + " days ago";
        }
    }

    /**
     * Reads the text as UTC, like the parse in getRelativeTimeSpan; throws ParseException when
     * the milliseconds part is missing.
     */
    public static long getDateAsLong(String isoDate) throws ParseException {
        // The default locale is used here, unlike the English-locale formatter in
        // getRelativeTimeSpan.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return simpleDateFormat.parse(isoDate).getTime();
    }

}
