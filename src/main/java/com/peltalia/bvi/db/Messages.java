package com.peltalia.bvi.db;

/**
 * A message; NotificationsComparator orders messages by their lastUpdated text.
 */
public class Messages {

    private String lastUpdated;

    public String getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }
}
