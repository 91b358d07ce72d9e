package com.prirotor.mdvr.direct.util

object FtUtils {

     /**
      * Returns a single-bit mask, e.g. channel 3 gives 8. The shift is done in Long.
      */
     fun getChannelMask(channelIndex:Int):Long{//通道编号
        return 1L shl channelIndex
    }


}
