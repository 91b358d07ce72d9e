package com.symetia.sdk2

import android.util.Log

/**
 * Where caught exceptions go: they are logged with their stack trace.
 */
object ExceptionHandler {
    private const val TAG = "ExceptionHandler"

    fun handle(throwable: Throwable?) {
        Log.e(TAG, throwable?.toString() ?: "null", throwable)
    }
}
