/*
 * Gives any object a log tag equal to its runtime class's simple name.
 */
@file:JvmName("AVMViewModifierKt")

package com.prirotor.mdvr.direct.HuanShi

val Any.TAG: String get() = this.javaClass.simpleName
