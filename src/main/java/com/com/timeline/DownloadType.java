package com.com.timeline;

/**
 * How an export to the phone ended, for its notification.
 */
public enum DownloadType {
    SUCCESS,
    FAILED
}
