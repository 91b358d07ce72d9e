/*
 * Stand-in for the vehicle around the stand-in recorder: its driver works the turn signals (left,
 * none, right, none; turnSignalRounds rounds, a step every turnSignalMillis) each time the
 * recorder's turn-signal inputs are set (MDVR.IOP entries used as left turn 20 or right turn 19).
 * The recorder reports each step as it is configured to see it: from OBD (GSP.FLR 0) in
 * UPLOADGPSINFO (OBD.TURN), from level inputs (TC 0) in UPDATEIOSTATUS (the inputs' states S,
 * also in GETIOSTATUS), from pulse inputs (TC 1) in DEVINFOCHANGEUPLOAD (IOINFO.TURN). Part of the
 * stand-in recorder; not the real device.
 */
package com.symetia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import static com.symetia.stub.StandInRecorder.*;

class StandInVehicle {

    static final int USE_LEFT_TURN = 20;
    static final int USE_RIGHT_TURN = 19;
    /** The steps' TURN (as IOINFO.TURN and OBD.TURN: 0 none, 1 left, 2 right). */
    static final int[] STEPS = {1, 0, 2, 0};

    static ScheduledFuture<?> turnSignals;

    /** After a SETPARAM: the driver starts again when the turn-signal inputs were among the values set. */
    static void parametersSet(JsonObject mdvrValues) {
        if (mdvrValues == null || !mdvrValues.has("IOP")) {
            return;
        }
        if (input(USE_LEFT_TURN) < 0 && input(USE_RIGHT_TURN) < 0) {
            return;
        }
        if (turnSignals != null) {
            turnSignals.cancel(false);
        }
        int steps = STEPS.length * setting("turnSignalRounds");
        turnSignals = TIMER.scheduleAtFixedRate(new Runnable() {
            int step = 0;

            @Override
            public void run() {
                synchronized (StandInRecorder.class) {
                    if (step >= steps) {
                        turnSignals.cancel(false);
                        return;
                    }
                    if (online) {
                        report(STEPS[step % STEPS.length]);
                    }
                    step++;
                }
            }
        }, setting("turnSignalMillis"), setting("turnSignalMillis"), TimeUnit.MILLISECONDS);
    }

    /** The index of the input used this way (MDVR.IOP USE), or -1. */
    static int input(int use) {
        JsonArray inputs = obj("MDVR").getAsJsonArray("IOP");
        for (int i = 0; inputs != null && i < inputs.size(); i++) {
            JsonObject input = inputs.get(i).getAsJsonObject();
            if (input.has("USE") && input.get("USE").getAsInt() == use) {
                return i;
            }
        }
        return -1;
    }

    static void report(int turn) {
        JsonObject gsp = obj("MDVR").getAsJsonObject("GSP");
        if (gsp != null && gsp.has("FLR") && gsp.get("FLR").getAsInt() == 0) {
            deviceMessage(NMSG_JSON, keyParam("UPLOADGPSINFO", object("OBD", object("TURN", turn))));
            return;
        }
        int left = input(USE_LEFT_TURN);
        int right = input(USE_RIGHT_TURN);
        JsonObject used = obj("MDVR").getAsJsonArray("IOP").get(left >= 0 ? left : right).getAsJsonObject();
        if (used.has("TC") && used.get("TC").getAsInt() == 1) {
            deviceMessage(NMSG_JSON, keyParam("DEVINFOCHANGEUPLOAD", object("IOINFO", object("TURN", turn))));
            return;
        }
        // Level inputs: an input that is on stands at its active level EL, else at the other one.
        JsonArray states = obj("io").getAsJsonArray("IO");
        setInput(states, left, turn == 1);
        setInput(states, right, turn == 2);
        deviceMessage(NMSG_JSON, keyParam("UPDATEIOSTATUS", object("IO", states.deepCopy())));
    }

    static void setInput(JsonArray states, int index, boolean on) {
        if (index < 0 || index >= states.size()) {
            return;
        }
        JsonElement level = obj("MDVR").getAsJsonArray("IOP").get(index).getAsJsonObject().get("EL");
        int active = level == null ? 1 : level.getAsInt();
        states.get(index).getAsJsonObject().addProperty("S", on ? active : 1 - active);
    }
}
