/*
 * Builds a focusable PopupWindow around a ListView of the given titles. Picking a row closes the
 * popup and then passes that row's position and title to the callback.
 */
package com.prirotor.mdvr.direct.util

import android.content.Context
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.PopupWindow

import com.prirotor.mdvr.direct.R

/**
 * 创建列表弹窗
 */
fun makeListPopupWindow(
        context: Context,
        titles: List<String>,
        width: Int,
        height: Int,
        onItemSelect: (Int, String) -> Unit
): PopupWindow {
    val view = ListView(context)
    with(view) {
        dividerHeight = 0
        adapter = ArrayAdapter(context, R.layout.spinner_textview_big_text, titles)
    }
    val popupWindow = PopupWindow(view, width, height)
    with(popupWindow) {
        // Together these let a touch outside the list close the popup.
        isOutsideTouchable = true
        isFocusable = true
    }
    view.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
        popupWindow.dismiss()
        onItemSelect(position, titles[position])
    }
    return popupWindow
}
