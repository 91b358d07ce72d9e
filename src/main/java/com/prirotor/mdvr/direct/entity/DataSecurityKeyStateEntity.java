/*
 * Holds a key-state reply parsed by Gson from upper-case JSON keys. It exposes each value
 * read-only, as an int status or the key name, and also defines the enum of key operation codes.
 */
package com.prirotor.mdvr.direct.entity;

import com.google.gson.annotations.SerializedName;

public class DataSecurityKeyStateEntity {
    /**
     * Gson fills fields by these serialized names; a missing key leaves an int at 0 and keyName at
     * null.
     */
    @SerializedName("PUBKEYSTATUS")
    private int publicKeyStatus;
    @SerializedName("PRIKEYSTATUS")
    private int privateKeyStatus;
    @SerializedName("PRIKEYEXIST")
    private int privateExistStatus;
    @SerializedName("PUBKEYEXIST")
    private int publicExistSKeyStatus;
    @SerializedName("PUBKEYCTL")
    private int enable;
    @SerializedName("KEYNAME")
    private String keyName;

    public int getKeyEnable() {
        return enable;
    }

    /**
     * Each constant carries an explicit code, 0 through 5 in declaration order; getType returns
     * that code, not ordinal(), so reordering the constants keeps the codes.
     */
    public enum DataSecurityType {
        IMPORT_PUBLIC_KEY(0),
        IMPORT_PRIVATE_KEY(1),
        DELETE_PUBLIC_KEY(2),
        DELETE_PRIVATE_KEY(3),
        ENABLE_PUBLIC_KEY(4),
        DISABLE_PUBLIC_KEY(5),
        ;

        private int mType;

        DataSecurityType(int type) {
            mType = type;
        }

        public int getType() {
            return mType;
        }
    }

    public int getPublicKeyStatus() {
        return publicKeyStatus;
    }

    public int getPrivateKeyStatus() {
        return privateKeyStatus;
    }

    public int getPrivateKeyExist() {
        return privateExistStatus;
    }

    public int getPublicKeyExist() {
        return publicExistSKeyStatus;
    }

    public String getKeyName() {
        return keyName;
    }
}
