/*
 * The contract for entities that read themselves from ByteBuffers and write themselves to them.
 */
package com.prirotor.mdvr.direct.HuanShi

import java.nio.ByteBuffer

abstract class BaseBytesEntity {
    abstract fun fromBytes(bytes: ByteBuffer): BaseBytesEntity?
    abstract fun toBytes(): ByteBuffer?
}
