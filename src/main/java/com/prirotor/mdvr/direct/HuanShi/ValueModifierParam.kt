package com.prirotor.mdvr.direct.HuanShi

/**
 * Nothing clamps currentValue to start..end; its default 0f may fall outside.
 */
data class ValueModifierParam(
    val title: String,//显示标题
    val start: Float,//最小值
    val end: Float,//最大值
    val step: Float,//每步变化值
    var currentValue: Float=0f,//当前值
    var viewId: Int=0,
)
