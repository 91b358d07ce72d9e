/*
 * Groups small message classes as nested static types; some carry a payload through the
 * constructor, while the empty ones signal only by their type.
 */
package com.prirotor.mdvr.direct.entity;

import com.seldetor.video.view.IconView;

import java.util.List;

public class MsgEvent {
    public static class LostRactMsg {
        public int channel;
        /**
         * Holds the caller's list itself, not a copy, so later changes to that list show here.
         */
        public List<IconView.ColorRect> mRectList;

        public LostRactMsg(int channel, List<IconView.ColorRect> rect) {
            this.channel = channel;
            mRectList = rect;
        }
    }

    public static class RefreshPreviewBwcStatus {
        /**
         * Codes 0 to 4 for bwcStatus; the constructor accepts any int without checking it against
         * these.
         */
        public static final int UPDATE_COLOR_WHITE = 0;
        public static final int UPDATE_COLOR_RED = 1;
        public static final int UPDATE_COLOR_GREEN = 2;
        public static final int UPDATE_COLOR_2HZ = 3;
        public static final int UPDATE_COLOR_BLACK = 4;

        private int bwcStatus;

        public int getBwcStatus() {
            return bwcStatus;
        }

        public RefreshPreviewBwcStatus(int status) {
            bwcStatus = status;
        }
    }

    public static class WifiTextClickEvent {

    }
    public static class GotC27Param {

    }

    public static class ReLoadWebView {}


    public static class UserPrivacy {}

    public static class UpdateBwcStatus {
        BwcInfo bwcInfo;

        public BwcInfo getBwcInfo() {
            return bwcInfo;
        }

        public UpdateBwcStatus(BwcInfo bwcInfo) {
            this.bwcInfo = bwcInfo;
        }
    }
}
