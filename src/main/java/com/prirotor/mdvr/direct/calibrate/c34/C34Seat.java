/*
 * Holds one seat's state for a C34 channel: an enable flag, the channel it belongs to, and a
 * nested SeatPosition giving its rectangle by top-left corner and size. The channel has a setter
 * but no getter here, and seatPosition stays null until setSeatPosition is called.
 */
package com.prirotor.mdvr.direct.calibrate.c34;

/**
 * One seat of a C34 channel as the calibration picture shows it: on or off, the channel, and its
 * rectangle in picture pixels.
 */
public class C34Seat {
    private boolean enable;
    private int channelInC34;
    private SeatPosition seatPosition;

    public boolean getEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setChannelInC34(int channelInC34) {
        this.channelInC34 = channelInC34;
    }

    public SeatPosition getSeatPosition() {
        return seatPosition;
    }

    public void setSeatPosition(SeatPosition seatPosition) {
        this.seatPosition = seatPosition;
    }

    /**
     * The right and bottom edges are leftTopX + width and leftTopY + height; a seat at (100, 50)
     * sized 200 x 300 ends at x 300 and y 350.
     */
    public static class SeatPosition {
        private int leftTopX;
        private int leftTopY;
        private int width;
        private int height;

        public int getLeftTopX() {
            return leftTopX;
        }

        public void setLeftTopX(int leftTopX) {
            this.leftTopX = leftTopX;
        }

        public int getLeftTopY() {
            return leftTopY;
        }

        public void setLeftTopY(int leftTopY) {
            this.leftTopY = leftTopY;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }
}
