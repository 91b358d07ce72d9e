/*
 * A Gson-mapped, Serializable holder for a server state record. Each field is bound to a short
 * JSON key through @SerializedName, so Gson fills it when parsing and writes those keys back when
 * serializing. The getters and setters hand out and store the array references as they are.
 * toString prints each array's elements with Arrays.toString and leaves out the SSI array.
 */
package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;

public class ServerState implements Serializable {
    @SerializedName("CMSN")
    private Integer cmsn;
    @SerializedName("CPT")
    private Integer[] cpt;
    @SerializedName("CS")
    private Integer[] cs;
    @SerializedName("ADD")
    private String[] add;
    @SerializedName("M")
    private Integer[] m;

    /**
     * The accessors for this field are named getSecurityServerInfos and setSecurityServerInfos,
     * but Gson goes by the field and its annotation, so JSON still uses the key SSI.
     */
    @SerializedName("SSI")
    private SafetyServerInfo[] safetyServerInfos;

    @SerializedName("E")
    private Integer[] enables;

    public Integer getCmsn() {
        return cmsn;
    }

    public Integer[] getCpt() {
        return cpt;
    }

    public Integer[] getCs() {
        return cs;
    }

    public String[] getAdd() {
        return add;
    }

    public Integer[] getM() {
        return m;
    }

    public Integer[] getEnables() {
        return enables;
    }

    public SafetyServerInfo[] getSecurityServerInfos() {
        return safetyServerInfos;
    }

    public void setSecurityServerInfos(SafetyServerInfo[] safetyServerInfos) {
        this.safetyServerInfos = safetyServerInfos;
    }

    public void setCmsn(Integer cmsn) {
        this.cmsn = cmsn;
    }

    public void setCpt(Integer[] cpt) {
        this.cpt = cpt;
    }

    public void setCs(Integer[] cs) {
        this.cs = cs;
    }

    public void setAdd(String[] add) {
        this.add = add;
    }

    public void setM(Integer[] m) {
        this.m = m;
    }

    public void setEnables(Integer[] enables) {
        this.enables = enables;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the elements rather than the array identity and yields "null" for
        // an unset array.
        return "ServerState{" +
                "cmsn=" + cmsn +
                ", cpt=" + Arrays.toString(cpt) +
                ", cs=" + Arrays.toString(cs) +
                ", add=" + Arrays.toString(add) +
                ", m=" + Arrays.toString(m) +
                ", enables=" + Arrays.toString(enables) +
                '}';
    }
}
