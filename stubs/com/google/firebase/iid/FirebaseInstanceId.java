/*
 * Stand-in for Firebase Instance ID (com.google.firebase:firebase-iid). The real token is issued by
 * Google's servers through Google Play services, neither of which runs here; this one is made once
 * for this install, at random, and is the same on every call.
 */
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }
}
