package com.prirotor.mdvr.direct.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.WindowManager

/**
 * Keeps one view floating over every screen of the app (and over other apps), e.g. the
 * acceptance-mode speed. The view needs the "draw over other apps" permission.
 */
object FloatingWindowManager {

    /** Where the floating view sits on the screen. */
    enum class Position {
        CENTER
    }

    /** Request code of the overlay-permission settings page opened by checkFloatingPermission. */
    const val REQUEST_CODE_OVERLAY = 100

    private var floatingView: View? = null
    private var isShown = false
    private var clickBlock: (() -> Unit)? = null

    /** Runs when the floating view is tapped. */
    fun setClickBlock(block: () -> Unit) {
        clickBlock = block
    }

    /** The view to float; one that is already shown is taken off the screen first. */
    fun setFLOATING_VIEW(view: View) {
        removeFloatingView()
        floatingView = view
        view.setOnClickListener { clickBlock?.invoke() }
    }

    /**
     * True when the app may draw over other apps. Otherwise shows the tip and opens the system page
     * where the user allows it, and returns false.
     */
    fun checkFloatingPermission(activity: Activity, tip: String): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(activity)) {
            return true
        }
        ToastUtils.getInstance().showToast(activity, tip)
        activity.startActivityForResult(
            Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName)),
            REQUEST_CODE_OVERLAY
        )
        return false
    }

    fun showFloatingView(position: Position) {
        val view = floatingView ?: return
        if (isShown) {
            return
        }
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            else WindowManager.LayoutParams.TYPE_PHONE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        )
        params.gravity = when (position) {
            Position.CENTER -> Gravity.CENTER
        }
        windowManager(view).addView(view, params)
        isShown = true
    }

    private fun removeFloatingView() {
        val view = floatingView ?: return
        if (isShown) {
            windowManager(view).removeView(view)
            isShown = false
        }
    }

    private fun windowManager(view: View): WindowManager =
        view.context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
}
