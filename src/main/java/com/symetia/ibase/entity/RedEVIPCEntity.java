package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A remote device (IPC) of the MDVR.REDEV parameters, as the IPC binding keeps it: its name and
 * whether it is enabled. The binding only reorders the entries and hands them back to the page.
 */
public class RedEVIPCEntity {
    @SerializedName("NAME")
    private String name;
    @SerializedName("EN")
    private int enable;
}
