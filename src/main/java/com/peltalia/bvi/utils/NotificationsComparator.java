/*
 * Orders Messages newest first by parsing each message's last-updated text with a millisecond
 * timestamp pattern in the default time zone. If either text fails to parse, the pair compares as
 * equal.
 */
package com.peltalia.bvi.utils;

import com.peltalia.bvi.db.Messages;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

public class NotificationsComparator implements Comparator<Messages> {

    @Override
    public int compare(Messages notification1, Messages notification2) {

        String entityUpdatedDate1 = notification1.getLastUpdated();
        String entityUpdatedDate2 = notification2.getLastUpdated();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
        Date date2 = null;
        Date date1 = null;
        try {
            // If this parse throws, date2 is never assigned and stays null, so the pair falls
            // through to 0 below.
            date1 = simpleDateFormat.parse(entityUpdatedDate1);
            date2 = simpleDateFormat.parse(entityUpdatedDate2);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        if(date2 != null) {
            // The arguments are reversed, so a later date sorts before an earlier one.
            return date2.compareTo(date1);
        }else {
            return 0;
        }

    }
}
