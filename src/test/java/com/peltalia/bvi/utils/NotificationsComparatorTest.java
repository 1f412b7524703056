/*
 * Pins down NotificationsComparator's order on Messages: the newest lastUpdated comes first, and
 * text that is not a timestamp compares equal to anything. Plain JUnit, with no Android host.
 */
package com.peltalia.bvi.utils;

import static org.junit.Assert.assertEquals;

import com.peltalia.bvi.db.Messages;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NotificationsComparatorTest {

    /**
     * Sets lastUpdated, the only field Messages has.
     */
    private static Messages message(String lastUpdated) {
        Messages message = new Messages();
        message.setLastUpdated(lastUpdated);
        return message;
    }

    @Test
    public void sortsNewestFirst() {
        // The list is copied into an ArrayList because List.of is immutable and Collections.sort
        // must write elements back.
        List<Messages> messages = new ArrayList<>(List.of(message("2020-01-01T10:00:00.000"),
                message("2021-06-01T00:00:00.000"), message("2020-03-01T00:00:00.000")));
        Collections.sort(messages, new NotificationsComparator());
        assertEquals("2021-06-01T00:00:00.000", messages.get(0).getLastUpdated());
        assertEquals("2020-03-01T00:00:00.000", messages.get(1).getLastUpdated());
        assertEquals("2020-01-01T10:00:00.000", messages.get(2).getLastUpdated());
    }

    @Test
    public void unparseableTextComparesEqual() {
        NotificationsComparator comparator = new NotificationsComparator();
        // Both argument orders give 0, so an unreadable date ties with any date instead of sorting
        // before or after it.
        assertEquals(0, comparator.compare(message("soon"), message("2020-01-01T00:00:00.000")));
        assertEquals(0, comparator.compare(message("2020-01-01T00:00:00.000"), message("soon")));
    }
}
