/*
 * Overrides the density values in the application's DisplayMetrics, and in an activity's when one
 * is given, so dp sizes map onto a fixed design grid. Both public entry points call
 * setCustomDensity, which differ only in whether the long or the short screen edge drives the
 * scale. On its first call, setCustomDensity saves the system density and scaledDensity in static
 * fields. It then gets a new density from getTargetDensity and derives scaledDensity from the
 * saved ratio, so the user's font scale is kept. printCurrentDpi logs the values that result.
 */
package com.symetia.ibase.utils;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.util.Log;

public class ScreenUtil {

    private static String TAG = ScreenUtil.class.getSimpleName();

    /**
     * Zero means not yet saved. These originals feed the scaledDensity ratio on every later call.
     */
    private static float originalDensity = 0; //保存最开始值
    private static float originalScaledDensity = 0;

    /**
     * 以长边算
     *
     * @param activity
     * @param application
     */
    public static void setCustomDensityByLongEdge(Activity activity, final Application application) {
        setCustomDensity(activity, application, true);
    }

    /**
     * 以短边算
     *
     * @param activity
     * @param application
     */
    public static void setCustomDensityByShortEdge(Activity activity, final Application application) {
        setCustomDensity(activity, application, false);
    }


    private static void setCustomDensity(Activity activity, final Application application, boolean isAdaptationLandscape) {
        DisplayMetrics appDisplayMetrics = application.getApplicationContext().getResources().getDisplayMetrics();

        //app  系统基准 DisplayMetrics值
        if (originalDensity == 0) { //第一次设置值需要保存原始的值
            originalDensity = appDisplayMetrics.density;
            originalScaledDensity = appDisplayMetrics.scaledDensity;

            // 字体缩放变化时更新原始 scaledDensity
            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    // Only the saved scaledDensity is refreshed. originalDensity keeps its first
                    // value.
                    if (newConfig != null && newConfig.fontScale > 0) {
                        originalScaledDensity = application.getResources().getDisplayMetrics().scaledDensity;
                    }
                }

                @Override
                public void onLowMemory() {

                }
            });
        }

        float targetDensity = getTargetDensity(activity, isAdaptationLandscape, appDisplayMetrics);

        // Keeps the font scale ratio. For example, original density 2.0, scaledDensity 2.3 and
        // target 1.6 give 2.3 / 2.0 * 1.6 = 1.84.
        float targetScaledDensity = originalScaledDensity / originalDensity * targetDensity;
        // 160 dpi corresponds to density 1.0, so a target of 1.6 gives 256 dpi.
        int targetDensityDpi = (int) (160 * targetDensity);

        appDisplayMetrics.density = targetDensity;
        appDisplayMetrics.scaledDensity = targetScaledDensity;
        appDisplayMetrics.densityDpi = targetDensityDpi;

        // The activity's metrics are written too, so views inflated through the activity use the
        // same density as the application.
        if (activity != null) {
            DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
            activityDisplayMetrics.density = targetDensity;
            activityDisplayMetrics.scaledDensity = targetScaledDensity;
            activityDisplayMetrics.densityDpi = targetDensityDpi;
        }
    }

    /**
     * Returns pixels per design unit. It puts the short edge in screenSmallWidth and the long edge
     * in screenHeight, picks a design grid by aspect ratio, and divides the chosen edge by its
     * design size.
     */
    private static float getTargetDensity(Activity activity, boolean isAdaptationLandscape, DisplayMetrics appDisplayMetrics) {
        int screenSmallWidth = 0;
        int screenHeight = 0;
        // With no activity the metrics are treated as landscape. Any requested orientation other
        // than SCREEN_ORIENTATION_LANDSCAPE takes the else branch.
        boolean isLandscape = true;
        if (activity != null) {
            isLandscape = activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        }
        if (isLandscape) {
            screenSmallWidth = appDisplayMetrics.widthPixels;
            screenHeight = appDisplayMetrics.heightPixels;
        } else {
            screenSmallWidth = appDisplayMetrics.heightPixels;
            screenHeight = appDisplayMetrics.widthPixels;
        }
        // After this swap, screenSmallWidth holds the smaller pixel count and screenHeight the
        // larger, whichever branch ran above.
        if (screenSmallWidth > screenHeight){//保证 screenHeight 为长边
            int i = screenSmallWidth;
            screenSmallWidth = screenHeight;
            screenHeight = i;
        }
        float designWidth; //设计图宽(pt)
        float designHeight; //设计图高(pt)


        float screenRatio = screenHeight * 1f / screenSmallWidth;

        // Ratios within 0.2 of 4:3, that is 1.133 to 1.533, use a fixed 480 by 640 grid. For
        // example, 1536x2048 has ratio 1.333, and the short edge gives 1536 / 480 = 3.2.
        if (Math.abs(screenRatio - 4 / 3f) <= 0.2f) {
            designWidth = 480;
            designHeight = 640;
        } else {
            // Otherwise the width is 380 and the height follows the screen ratio. For example,
            // 1080x2340 has ratio 2.1667, giving designHeight 823.3; both edges then yield about
            // 2.842.
            designWidth = 380;
            //非标准长宽比时高度按比例算
            designHeight = designWidth * screenRatio;
        }

        float hopeDensity;
        // Only the 4:3 grid can make the two choices differ. For example, 1200x1500 (ratio 1.25)
        // gives 1500 / 640 = 2.34 by the long edge but 1200 / 480 = 2.5 by the short edge.
        if (isAdaptationLandscape) { //以长边算
            hopeDensity = screenHeight * 1f / designHeight;
        } else { //以短边算
            hopeDensity = screenSmallWidth * 1f / designWidth;
        }
        return hopeDensity;
    }


    /**
     * Logs the application metrics, and the activity metrics when an activity is passed, to check
     * that an override has taken effect.
     */
    public static void printCurrentDpi(Activity activity, Application application) {
        DisplayMetrics appDisplayMetrics = application.getApplicationContext().getResources().getDisplayMetrics();

        Log.i(TAG, "printCurrentDpi:Application Density=" + appDisplayMetrics.density + " ScaledDensity=" + appDisplayMetrics.scaledDensity + " densityDpi=" + appDisplayMetrics.densityDpi);

        if (activity != null) {
            DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
            Log.i(TAG, "printCurrentDpi:Activity Density=" + activityDisplayMetrics.density + " ScaledDensity=" + activityDisplayMetrics.scaledDensity + " densityDpi=" + activityDisplayMetrics.densityDpi);
        }

    }
}
