package com.com.timeline;

/**
 * A panel of the timeline screen that shows a black-box export (FragmentTimeLine.exportBlackbox).
 */
public interface ShowPanel {
}
