package com.prirotor.mdvr.direct.InportExportEntity;

/**
 * State of one import/export row: nothing run yet, running, or finished with a result.
 */
public enum ExportState {
    DEFAULT_STATE,
    EXECUTING_STATE,
    FINISHED_STATE
}
