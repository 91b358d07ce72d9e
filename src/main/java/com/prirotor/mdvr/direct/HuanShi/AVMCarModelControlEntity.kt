package com.prirotor.mdvr.direct.HuanShi

import com.google.gson.Gson

enum class Direction { Front, Back, Left, Right }

enum class Value { Plus, Minus }

enum class DirectionRotate { Rotate_Left, Rotate_Right }

fun toJson(any: Any): String = Gson().toJson(any)

/**
 * 车模位置控制命令: each call returns the command to be sent as the proxied message's body. OPERATE: 0 scale, 1 move, 2 rotate, 3 save, 4 cancel.
 */
class AVMCarModelControlEntity {
    var OPERATE: Int = 0
    var DIRECTION: Int = 0
    var VALUE: Int = 0

    /** A command of its own, so that one still waiting to be sent is not changed by the next. */
    private fun command(operate: Int, direction: Int, value: Int) = AVMCarModelControlEntity().also {
        it.OPERATE = operate
        it.DIRECTION = direction
        it.VALUE = value
    }

    fun scale(direction: Direction, value: Value) = command(0, direction.ordinal, value.ordinal)

    fun move(direction: Direction) = command(1, direction.ordinal, 0)

    fun rotate(direction: DirectionRotate) = command(2, direction.ordinal, 0)

    fun save() = command(3, 0, 0)

    fun cancel() = command(4, 0, 0)
}
