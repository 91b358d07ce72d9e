/*
 * A FrameLayout control that edits a float within a range using a SeekBar, which only holds
 * integer progress, plus minus and plus buttons. init shifts a negative start up to zero with
 * offset and multiplies by scale = 1/step when step is below 1, so that one progress unit is one
 * step. Every read converts back with (seekbarStart + progress) / scale - offset. The callback
 * passed to setOnValueModified must be set before a button click or the end of a drag, because the
 * lateinit property throws if it is still unset.
 */
package com.prirotor.mdvr.direct.HuanShi

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.socks.library.KLog
import com.prirotor.mdvr.direct.R
import com.prirotor.mdvr.direct.util.ToastUtils
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

open class AVMViewModifier : FrameLayout {
    /**
     * Reading this before setOnValueModified throws UninitializedPropertyAccessException.
     */
    private lateinit var blockOnValueChange: (Float) -> Unit
    /**
     * Added to values so that a negative start maps to progress 0.
     */
    var offset = 0f
    var originStart = 0f
    var originEnd = 0f
    var seekbarStart = 0f
    var seekbarEnd = 0f
    var step = 0f
    /**
     * Progress units per value unit, either 1 or 1/step.
     */
    var scale = 1f

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet, styleDef: Int) : super(
        context,
        attributeSet,
        styleDef
    )

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Keeps a reattached view from inflating and adding the layout a second time.
        if (findViewById<SeekBar>(R.id.seekbar) != null) return
        val contentView = LayoutInflater.from(context).inflate(R.layout.layout_avm_view_modify, null)
        // minus button
        contentView.findViewById<ImageView>(R.id.img_minus_front).setOnClickListener {
            val result = minus()
            contentView.findViewById<TextView>(R.id.textValue).setText(
                DecimalFormat("###0.00", DecimalFormatSymbols(Locale.ENGLISH)).format(result)
            )
            blockOnValueChange.invoke(result)
        }
        // plus button
        contentView.findViewById<ImageView>(R.id.img_plus_front).setOnClickListener {
            val result = plus()
            contentView.findViewById<TextView>(R.id.textValue).setText(
                DecimalFormat("###0.00", DecimalFormatSymbols(Locale.ENGLISH)).format(result)
            )
            blockOnValueChange.invoke(result)
        }
        contentView.findViewById<SeekBar>(R.id.seekbar)
            .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                // Only refreshes the text and never calls the callback. It also fires when minus
                // or plus sets the progress.
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Example: start -2, end 2, step 0.5 gives offset 2, scale 2 and seekbarStart
                    // 0, so progress 3 maps to 3 / 2 - 2 = -0.5.
                    val value: Float =
                        ((seekbarStart + contentView.findViewById<SeekBar>(R.id.seekbar).progress) / scale) - offset
                    contentView.findViewById<TextView>(R.id.textValue).setText(
                        DecimalFormat("###0.00", DecimalFormatSymbols(Locale.ENGLISH)).format(value)
                    )
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                // The callback fires only when the drag ends, not on each progress change.
                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    val value: Float =
                        ((seekbarStart + contentView.findViewById<SeekBar>(R.id.seekbar).progress) / scale) - offset
                    contentView.findViewById<TextView>(R.id.textValue).setText(
                        DecimalFormat("###0.00", DecimalFormatSymbols(Locale.ENGLISH)).format(value)
                    )
                    blockOnValueChange.invoke(value)
                }
            })

        addView(contentView)
    }

    fun init(
        title: String,
        start: Float,
        end: Float,
        step: Float,
        currentValue: Float
    ) {
        // Bad parameters only show a toast, and init still goes on with them.
        if (step == 0f || (currentValue < start) || (currentValue > end)) {
            Log.i(TAG, "init: param error")
            post {
                ToastUtils.getInstance().showToast(
                    context,
                    title + " " + context.getString(R.string.param_error)
                )
            }
        }
        originStart = start
        originEnd = end
        this.step = step
        offset = 0f
        scale = 1f
        if (start < 0) {
            offset = Math.abs(start)
            seekbarStart = 0f
            // end + offset, e.g. start -2, end 2 gives a range from 0 to 4.
            seekbarEnd = originEnd + offset
        } else {
            seekbarStart = start
            seekbarEnd = end
        }
        // A step of 1 or more keeps scale at 1, so each button press moves progress by step.
        if (step < 1) {
            scale = 1 / step
            seekbarStart *= scale
            seekbarEnd *= scale
        }
        // SeekBar setup is posted to the view's queue, so the calls at 187 to 202 run later on the
        // UI thread.
        this.post {
            findViewById<SeekBar>(R.id.seekbar).max = ((seekbarEnd - seekbarStart).toInt())
            findViewById<SeekBar>(R.id.seekbar).progress =
                ((currentValue + offset) * scale - seekbarStart).toInt()
            findViewById<SeekBar>(R.id.seekbar).keyProgressIncrement = 1
            KLog.e(
                TAG,
                "seekbar max " + findViewById<SeekBar>(R.id.seekbar).max + ", progress " +
                        findViewById<SeekBar>(R.id.seekbar).progress + ", start " + seekbarStart + ", end " + seekbarEnd
            )
            findViewById<TextView>(R.id.textTitle).text = title
            Log.i(
                TAG,
                "init: $title $start $end $step $currentValue"
            )

            // Shows the given value, not one derived from the possibly truncated progress.
            findViewById<TextView>(R.id.textValue).text =
                DecimalFormat("###0.00", DecimalFormatSymbols(Locale.ENGLISH)).format(currentValue)
        }
    }

    fun setOnValueModified(block: (Float) -> Unit) {
        blockOnValueChange = block
    }

    private fun minus(): Float {
        // SeekBar clamps progress to the range 0 to max, so minus at 0 stays at 0 and the returned
        // value is the range start.
        findViewById<SeekBar>(R.id.seekbar).progress =
            (findViewById<SeekBar>(R.id.seekbar).progress - (step * scale)).toInt()
        KLog.e(
            TAG, "seekbar minus " + " progress " +
                    findViewById<SeekBar>(R.id.seekbar).progress
        )
        return ((seekbarStart + findViewById<SeekBar>(R.id.seekbar).progress) / scale - offset)
    }

    /**
     * Mirrors minus, and the clamp holds it at max.
     */
    private fun plus(): Float {
        findViewById<SeekBar>(R.id.seekbar).progress =
            (findViewById<SeekBar>(R.id.seekbar).progress + (step * scale)).toInt()
        return ((seekbarStart + findViewById<SeekBar>(R.id.seekbar).progress) / scale - offset)
    }
}
