/*
 * Holds eleven 4-byte values and moves them to and from a big-endian byte buffer in one fixed
 * field order. fromBytes reads from the buffer's current position and returns this same object,
 * and toBytes writes the same order into a new 44-byte buffer.
 */
package com.prirotor.mdvr.direct.HuanShi

import java.nio.ByteBuffer
import java.nio.ByteOrder

class AVMLeftRightViewAdjustEntity: BaseBytesEntity() {
     var fScale: Float = 0f
     var nFunc: Int = 0
     var nXOffset: Int = 0
     var nYOffset: Int = 0
     var fWHRatio: Float = 0f
     var fXScroll: Float = 0f
     var fYScroll: Float = 0f
     var fZScroll: Float = 0f
     var fLookXOff: Float = 0f
     var fFarParam1: Float = 0f
     var fFarParam2: Float = 0f

    override fun fromBytes(bytes: ByteBuffer): BaseBytesEntity {
        // This sets the order on the caller's buffer, which stays big-endian after the call.
        bytes.order(ByteOrder.BIG_ENDIAN)
        fScale=bytes.float
        nFunc=bytes.int
        nXOffset=bytes.int
        nYOffset=bytes.int
        fWHRatio=bytes.float
        fXScroll=bytes.float
        fYScroll=bytes.float
        fZScroll=bytes.float
        fLookXOff=bytes.float
        fFarParam1=bytes.float
        fFarParam2=bytes.float

        return this
    }

    override fun toBytes(): ByteBuffer {

        // 11 fields at 4 bytes each gives 44 bytes.
        val sb = ByteBuffer.allocate(11 * 4).order(ByteOrder.BIG_ENDIAN)
        sb.putFloat(fScale)
        sb.putInt(nFunc)
        sb.putInt(nXOffset)
        sb.putInt(nYOffset)

        sb.putFloat(fWHRatio)
        sb.putFloat(fXScroll)
        sb.putFloat(fYScroll)
        sb.putFloat(fZScroll)

        sb.putFloat(fLookXOff)

        sb.putFloat(fFarParam1)
        sb.putFloat(fFarParam2)

        // The buffer's position is left at 44, its limit, so a caller reading it must rewind or
        // flip it first.
        return sb
    }
    override fun toString(): String {
        return "AVMLeftRightViewAdjustEntity(fScale=$fScale, nFunc=$nFunc, nXOffset=$nXOffset, nYOffset=$nYOffset, fWHRatio=$fWHRatio, fXScroll=$fXScroll, fYScroll=$fYScroll, fZScroll=$fZScroll, fLookXOff=$fLookXOff, fFarParam1=$fFarParam1, fFarParam2=$fFarParam2)"
    }
}
