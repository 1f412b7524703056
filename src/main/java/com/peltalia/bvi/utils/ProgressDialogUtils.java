/*
 * Keeps one shared ACProgressFlower spinner in a static field. showDialog builds and shows a new
 * spinner only when none is currently showing, so repeated calls do not stack dialogs.
 * dismissDialog hides whichever spinner is stored there, so a single dismiss closes the spinner no
 * matter how many times it was requested.
 */
package com.peltalia.bvi.utils;

import android.content.Context;
import android.graphics.Color;

import cc.cloudist.acplibrary.ACProgressFlower;

/**
 * Wrapper class to handle ACProgressFlower .
 */
public class ProgressDialogUtils {

    private static final int PETAL_THICKNESS = 4;
    private static final int PETAL_COUNT = 30;
    /**
     * Zero alpha makes the box behind the petals fully transparent, while PETAL_ALPHA at one keeps
     * the petals opaque.
     */
    private static final float BG_ALPHA = 0.0f;
    private static final float PETAL_ALPHA = 1.f;
    private static final float BG_CORNER_RADIUS = 5.f;

    /**
     * Shared by every caller; showing from a new screen replaces the reference only once the
     * previous spinner is no longer showing.
     */
    private static ACProgressFlower progressDialog;

    /**
     * Shows the progress dialog.
     *
     * @param context the context
     */
    public static void showDialog(Context context) {
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = new ACProgressFlower.Builder(context)
                    .direction(100)
                    .bgColor(Color.BLACK)
                    .bgAlpha(BG_ALPHA)
                    .themeColor(Color.BLACK)
                    .petalCount(PETAL_COUNT)
                    .petalThickness(PETAL_THICKNESS)
                    .petalAlpha(PETAL_ALPHA)
                    .bgCornerRadius(BG_CORNER_RADIUS)
                    .fadeColor(Color.DKGRAY)
                    .build();
            progressDialog.show();
        }
    }

    /**
     * Dismisses the progress dialog.
     */
    public static void dismissDialog() {
        // Any exception thrown while dismissing is printed and dropped, so callers never see a
        // failure from this call.
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
