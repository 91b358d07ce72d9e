package com.prirotor.mdvr.direct.entity;

import java.util.List;

/**
 * The device's Bluetooth module: its name, whether it is present (STATE 0 absent) and the devices
 * it knows (CONNLIST, STAT 2 connected). Field names are the device's keys.
 */
public class BluetoothEntity {
    private String NAME;
    private int STATE;
    private List<CONNLISTEntity> CONNLIST;

    public String getName() {
        return NAME;
    }

    public int getState() {
        return STATE;
    }

    public List<CONNLISTEntity> getCONNLIST() {
        return CONNLIST;
    }

    public static class CONNLISTEntity {
        private String NAME;
        private String ADDRESS;
        private int STAT;

        public String getNAME() {
            return NAME;
        }

        public String getADDRESS() {
            return ADDRESS;
        }

        public int getSTAT() {
            return STAT;
        }
    }
}
