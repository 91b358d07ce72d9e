/*
 * Packs and unpacks a 12-byte big-endian header made of four single-byte fields and 8 reserved
 * bytes, optionally followed by a nested BaseBytesEntity payload. The ByteBuffer constructor reads
 * the header, builds the payload from the given class by reflection, and lets the payload read the
 * rest of the same buffer. toBytes writes the header and then appends the payload's own serialized
 * bytes.
 */
package com.prirotor.mdvr.direct.HuanShi

import android.annotation.SuppressLint
import android.util.Log
import com.socks.library.KLog
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays

class AVMViewCommonEntity<T : BaseBytesEntity?> : BaseBytesEntity {
    var operate: Byte = 0
    var direction: Byte = 0
    var viewId: Byte = 0
    var result: Byte = 0
    private val reseverd = ByteArray(8)
    var avmViewParam: T? = null

    constructor() {}
    @SuppressLint("ByteOrderMismatch")
    constructor(bytes: ByteBuffer, clazz: Class<T>?) {
        bytes.order(ByteOrder.BIG_ENDIAN)
        operate = bytes.get()
        direction = bytes.get()
        viewId = bytes.get()
        result = bytes.get()
        // Fills the 8-byte array and moves the position to 12, so the payload reads start right
        // after the header.
        bytes[reseverd]
        // 创建参数对象，并用剩余数据填充
        avmViewParam = if (clazz != null) {
            // newInstance needs an accessible no-argument constructor and throws if it is missing.
            clazz.newInstance()
        } else {
            null
        }
        avmViewParam?.fromBytes(bytes)

        KLog.d(TAG, "operateAVMView: response $this")
    }

    override fun fromBytes(bytes: ByteBuffer): BaseBytesEntity? {
        // Returns this without reading anything, because parsing happens only in the ByteBuffer
        // constructor.
        return this
    }

    override fun toBytes(): ByteBuffer {
        // Four single bytes plus 8 reserved bytes gives 12.
        var buffer = ByteBuffer.allocate(12).order(ByteOrder.BIG_ENDIAN)
        buffer.put(operate)
        buffer.put(direction)
        buffer.put(viewId)
        buffer.put(this.result)
        buffer.put(reseverd)
        if (avmViewParam != null) {
            val avmParam: ByteBuffer? = avmViewParam!!.toBytes()
            // If the payload yields no buffer, only the header is returned.
            if (avmParam == null) return buffer
            // The size comes from capacities, so a 44-byte AvmFrontBackViewAdjustEntity gives 12 +
            // 44 = 56.
            val temp = ByteBuffer.allocate(buffer.capacity() + avmParam.capacity())
            temp.clear()
            // Flipping limits the copy to the written bytes. The payload flip at 57 assumes its
            // position sits at its written end.
            buffer.flip()
            temp.put(buffer)
            avmParam.flip()
            temp.put(avmParam)
            Log.i(TAG, "operateAVMView:  send toBytes : " + this + "-" +
                    Arrays.toString(temp.array()))
            buffer = temp
        }
        return buffer
    }

    override fun toString(): String {
        return "AVMViewCommonEntity(operate=$operate, direction=$direction, viewId=$viewId, result=$result, reseverd=${Arrays.toString(
            reseverd
        )}, avmViewParam=$avmViewParam)"
    }
}
