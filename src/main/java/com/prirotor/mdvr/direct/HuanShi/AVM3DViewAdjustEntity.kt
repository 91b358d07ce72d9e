/*
 * Keeps eight float fields and converts them to and from a 44-byte big-endian record. toBytes
 * writes the eight floats (32 bytes) and then the 12-byte align padding. fromBytes reads only the
 * eight floats and leaves align unchanged.
 */
package com.prirotor.mdvr.direct.HuanShi

import java.nio.ByteBuffer
import java.nio.ByteOrder

class AVM3DViewAdjustEntity : BaseBytesEntity() {
	var fAngleZ = 0f
	var fAngleY = 0f
	var fLookH = 0f
	var fWHRatio = 0f
	var fLookatX = 0f
	var fLookatY = 0f
	var fLookatZ = 0f
	var fScale = 0f
	/**
	 * Must stay 12 bytes, because a longer array overflows the 44-byte buffer in toBytes.
	 */
	var align = ByteArray(12)
	
	/**
	 * Reads from the buffer's current position and needs at least 32 bytes left. It also switches
	 * the caller's buffer to big-endian.
	 */
	override fun fromBytes(bytes: ByteBuffer): BaseBytesEntity {
		bytes.order(ByteOrder.BIG_ENDIAN)
		fAngleZ = bytes.float
		fAngleY = bytes.float
		fLookH = bytes.float
		fWHRatio = bytes.float
		fLookatX = bytes.float
		fLookatY = bytes.float
		fLookatZ = bytes.float
		fScale = bytes.float
		return this
	}
	
	override fun toBytes(): ByteBuffer {
		val buffer = ByteBuffer.allocate(44)
		buffer.order(ByteOrder.BIG_ENDIAN)
		buffer.putFloat(fAngleZ)
		buffer.putFloat(fAngleY)
		buffer.putFloat(fLookH)
		buffer.putFloat(fWHRatio)
		buffer.putFloat(fLookatX)
		buffer.putFloat(fLookatY)
		buffer.putFloat(fLookatZ)
		buffer.putFloat(fScale)
		buffer.put(align)
		// The buffer is returned with its position at 44, so a caller must flip or rewind it
		// before reading.
		return buffer
	}
	
	override fun toString(): String {
		return "AVM3DViewAdjustEntity(fAngleZ=$fAngleZ, fAngleY=$fAngleY, fLookH=$fLookH, fWHRatio=$fWHRatio, fLookatX=$fLookatX, fLookatY=$fLookatY, fLookatZ=$fLookatZ, fScale=$fScale)"
	}
	
}
