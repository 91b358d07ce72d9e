package com.prirotor.mdvr.direct.listener;

/**
 * Told while frames are edited whether what is drawn can be saved.
 */
public interface OnEditListener {
    void onEdit(boolean isEnableOK);
}
