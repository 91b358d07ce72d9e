/*
 * Serializes view-adjustment parameters as a fixed big-endian sequence of ten 4-byte floats and
 * ints, used as the nested payload of AVMViewCommonEntity. fromBytes reads the 40 bytes in
 * declaration order. toBytes writes the same fields in the same order and then four align bytes.
 */
package com.prirotor.mdvr.direct.HuanShi

import java.nio.ByteBuffer
import java.nio.ByteOrder

class AvmFrontBackViewAdjustEntity() : BaseBytesEntity() {

    var range = 0f // 量程
    var radian = 0f // 弧度
    var xOffset = 0
    var yOffset = 0
    var heightWidthRatio = 0f // 长宽比
    var function = 0 // 功能
    var angleOffset = 0f // 画面角度偏移
    var verticalParam = 0f // 纵向参数
    var horizontalParamUp = 0f // 横向参数 - 上
    var horizontalParamDown = 0f // 横向参数 - 下
    /**
     * Written after the ten fields by toBytes but never read by fromBytes.
     */
    var align = ByteArray(4)

    override fun fromBytes(bytes: ByteBuffer): BaseBytesEntity {
        // Sets the order on the caller's buffer itself, so it also affects any later reads the
        // caller makes.
        bytes.order(ByteOrder.BIG_ENDIAN)
        bytes.apply {
            range = getFloat()
            radian = getFloat()
            xOffset = getInt()
            yOffset = getInt()
            heightWidthRatio = getFloat()
            function = getInt()
            angleOffset = getFloat()
            verticalParam = getFloat()
            horizontalParamUp = getFloat()
            horizontalParamDown = getFloat()
        }
        return this
    }

    override fun toBytes(): ByteBuffer {
        // Ten 4-byte fields plus the 4 align bytes gives 44.
        val buffer = ByteBuffer.allocate(44).order(ByteOrder.BIG_ENDIAN)
        buffer.apply {
            putFloat(range)
            putFloat(radian)
            putInt(xOffset)
            putInt(yOffset)
            putFloat(heightWidthRatio)
            putInt(function)
            putFloat(angleOffset)
            putFloat(verticalParam)
            putFloat(horizontalParamUp)
            putFloat(horizontalParamDown)
            put(align)
        }
        // Returned unflipped with position 44, which AVMViewCommonEntity.toBytes relies on when it
        // flips the buffer.
        return buffer
    }

    override fun toString(): String {
        return "AvmFrontBackViewAdjustEntity(range=$range, radian=$radian, xOffset=$xOffset, yOffset=$yOffset, heightWidthRatio=$heightWidthRatio, function=$function, angleOffset=$angleOffset, verticalParam=$verticalParam, horizontalParamUp=$horizontalParamUp, horizontalParamDown=$horizontalParamDown)"
    }


}
