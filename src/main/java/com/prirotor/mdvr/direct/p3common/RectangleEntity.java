package com.prirotor.mdvr.direct.p3common;

import java.io.Serializable;

/**
 * A frame drawn on a P3 picture, from its upper-left to its lower-right corner, in pixels of the
 * view it was drawn on. A new entity is empty: both corners at 0.
 */
public class RectangleEntity implements Serializable {

    private Point startPoint;
    private Point endPoint;

    public RectangleEntity() {
        this(new Point(0, 0), new Point(0, 0));
    }

    public RectangleEntity(Point startPoint, Point endPoint) {
        this.startPoint = startPoint;
        this.endPoint = endPoint;
    }

    public Point getStartPoint() {
        return startPoint;
    }

    public Point getEndPoint() {
        return endPoint;
    }

    public static class Point implements Serializable {
        private float x;
        private float y;

        public Point(float x, float y) {
            this.x = x;
            this.y = y;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }
    }
}
