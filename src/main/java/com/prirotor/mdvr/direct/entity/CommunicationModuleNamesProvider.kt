/*
 * Builds a lookup table that turns a numeric module index into a display name. Slot 0 holds a
 * localized unknown label and slots 1 to 47 hold fixed model strings. Callers invoke the object as
 * a function and index the returned array.
 */
package com.prirotor.mdvr.direct.entity

import com.prirotor.mdvr.direct.MyApp
import com.prirotor.mdvr.direct.R

/**
 * Implementing the function type () -> Array<String?> lets callers write
 * CommunicationModuleNamesProvider() to get the table. An index of 48 or more, or below 0, throws
 * ArrayIndexOutOfBoundsException instead of returning null.
 */
internal object CommunicationModuleNamesProvider : () -> Array<String?> {
    /**
     * Each call allocates a fresh array and resolves the string resource again, so the label
     * follows the current locale and a caller may change its copy without affecting others. All 48
     * slots are assigned, so none stay null despite the nullable element type.
     */
    override fun invoke(): Array<String?> =
        arrayOfNulls<String>(48).apply {
            //0
            this[0] = MyApp.newInstance().getString(R.string.unknown)
            //1
            this[1] = "U6300"
            //2
            this[2] = "C5300"
            //3
            this[3] = "U8300"
            //4
            this[4] = "U8300W"
            //5
            this[5] = "U8300C"
            //6
            this[6] = "MU709s-2"
            //7
            this[7] = "MU709s-6"
            //8
            this[8] = "ME909s-821"
            //9
            this[9] = "ME909s-120"
            //10
            this[10] = "MS43B"
            //11
            this[11] = "MC7354"
            //12
            this[12] = "EM350"
            //13
            this[13] = "ME3760"
            //14
            this[14] = "LE910"
            //15
            this[15] = "SLM630B"
            //16
            this[16] = "SIM7100C"
            //17
            this[17] = "SIM7100CE"
            //18
            this[18] = "EC20CEQD"
            //19
            this[19] = "EC20CEFD"
            //20
            this[20] = "WP7603"
            //21
            this[21] = "WP7607"
            //22
            this[22] = "WP7610"
            //23
            this[23] = "CLM920"
            //24
            this[24] = "SLM730"
            //25
            this[25] = "EC25"
            //26
            this[26] = "SLM790"
            //27
            this[27] = "L610"
            //28
            this[28] = "EC200"
            //29
            this[29] = "RM815"
            //30
            this[30] = "SIM7600CE"
            //31
            this[31] = "MC7455"
            //32
            this[32] = "RM500U"
            //33
            this[33] = "EM7411"
            //34
            this[34] = "EM9191"
            //35
            this[35] = "ME3630"
            //36
            this[36] = "HL7539"
            //37
            this[37] = "MC7421"
            //38
            this[38] = "MC7411"
            //39
            this[39] = "SLM320"
            //40
            this[40] = "N720V5"
            //41
            this[41] = "F03X"
            //42
            this[42] = "EC200D"
            //43
            this[43] = "SLM750"
            //44
            this[44] = "SLM750VSA"
            //45
            this[45] = "SLM770A"
            //46
            this[46] = "SLM332U"
            //47
            this[47] = "MG661"
        }

}
