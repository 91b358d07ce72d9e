package com.prirotor.mdvr.direct.calibrate.bsd_side;

/**
 * The BSD camera's debug mode as the live preview keeps it (FragmentLivePreview_back holds the current one).
 */
public class BSDDebugModeEntity {
}
