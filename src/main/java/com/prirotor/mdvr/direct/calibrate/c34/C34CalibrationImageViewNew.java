/*
 * Shows a decoded image stretched over the view and lets the user pick and reshape seat boxes
 * drawn on top of it. setImagePath loads the bitmap and its pixel size. initData then scales each
 * seat's image-space box into view space and stores it as a HashRectF key in mHashMap. onDraw
 * paints those boxes, plus four corner handles on the selected enabled box. A first touch selects
 * a box, a later touch on a handle picks a corner, and dragging or step() moves that corner
 * through initRecByMove before initSelRec writes the box back, scaled to image pixels, into the
 * seat. The edited seats are the objects handed to initData, so getC34Seats returns them with
 * their new positions.
 */
package com.prirotor.mdvr.direct.calibrate.c34;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class C34CalibrationImageViewNew extends AppCompatImageView {
    private static final int lineWidth = 6;
    private static final int lineWidthSelect = 16;
    /**
     * Half-size of each corner handle's square hit box, and also the margin added on every side of
     * the selected box to form mRectFBig.
     */
    private static final int PADDING_DOT = 30;
    /**
     * View pixels a corner moves per plain step() call; the _FAST directions use
     * MOVE_STEP_PIXEL_FAST instead.
     */
    private static final int MOVE_STEP_PIXEL = 2;
    private static final int MOVE_STEP_PIXEL_FAST = 15;
    /**
     * Width of the drawn image in view pixels as given to initData, not measured here; with
     * imageWidth it sets the single scale factor used for both x and y.
     */
    private int viewWidth;
    /**
     * Smallest width or height, in view pixels, that a corner move may leave; initRecByMove
     * ignores a move on an axis unless the remaining size stays above this.
     */
    float minDistance = 66;

    float currentX;
    float currentY;
    /**
     * Point of the last ACTION_DOWN; selItem and isSelRecInner hit-test against it.
     */
    float startX;
    float startY;
    private Bitmap drawBitmap;
    /**
     * Pixel size of the loaded bitmap, replaced by setImagePath; these defaults apply until a
     * decode succeeds.
     */
    private int imageWidth = 1280;
    private int imageHeight = 720;
    private Paint mPaintRed, mPaintGrey, mPaintRedSelect, mPaintRedDot, mPaintGreySelect, mPaintGreenDot;
    /**
     * Handle centres in the order top-left, top-right, bottom-right, bottom-left, rebuilt by
     * getDots; f_HashRectF holds the matching hit boxes at the same indexes.
     */
    private List<Point> f_dot = new ArrayList<>();
    private List<HashRectF> f_HashRectF = new ArrayList<>();
    /**
     * Index into f_dot of the corner being moved, 0 to 3, matching the cases in initRecByMove.
     */
    private int currentIndexDot = 0;
    public onSelItemNewListener onSelItemNewListener;

    public C34CalibrationImageViewNew(Context context) {
        this(context, null);
    }

    public C34CalibrationImageViewNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Maps each on-screen box to its seat; after a selection mRectF is one of these key objects,
     * so resizing mRectF resizes the drawn box.
     */
    HashMap<HashRectF, C34Seat> mHashMap = new HashMap<>();

    public C34CalibrationImageViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * Builds a square hit box 2 * PADDING_DOT wide centred on a handle, e.g. a dot at (200, 100)
     * gives left 170, right 230, top 70, bottom 130.
     */
    private HashRectF getHashRectF(float dot_x, float dot_y) {
        HashRectF hashRectF = new HashRectF();
        hashRectF.left = dot_x - PADDING_DOT;
        hashRectF.right = dot_x + PADDING_DOT;
        hashRectF.top = dot_y - PADDING_DOT;
        hashRectF.bottom = dot_y + PADDING_DOT;
        hashRectF.hash = hashRectF.hashCode();
        return hashRectF;
    }

    /**
     * Rebuilds both handle lists from the seat's stored image-space position rather than from
     * mRectF, so the handles follow the truncated values written back by initSelRec. Because
     * onDraw calls it, the hit boxes that onTouchEvent tests are the ones from the last frame
     * drawn.
     */
    private List<Point> getDots(C34Seat.SeatPosition seat) {
        f_dot.clear();
        f_HashRectF.clear();
        float dot_x = getDrawDimension(imageWidth, viewWidth, seat.getLeftTopX());
        // The y coordinate uses the same width-based factor as x.
        float dot_y = getDrawDimension(imageWidth, viewWidth, seat.getLeftTopY());
        f_dot.add(new Point((int) dot_x, (int) dot_y));
        f_HashRectF.add(getHashRectF(dot_x, dot_y));

        dot_x = getDrawDimension(imageWidth, viewWidth, seat.getLeftTopX() + seat.getWidth());
        dot_y = getDrawDimension(imageWidth, viewWidth, seat.getLeftTopY());
        f_dot.add(new Point((int) dot_x, (int) dot_y));
        f_HashRectF.add(getHashRectF(dot_x, dot_y));


        dot_x = getDrawDimension(imageWidth, viewWidth, seat.getLeftTopX() + seat.getWidth());
        dot_y = getDrawDimension(imageWidth, viewWidth, seat.getLeftTopY() + seat.getHeight());
        f_dot.add(new Point((int) dot_x, (int) dot_y));
        f_HashRectF.add(getHashRectF(dot_x, dot_y));

        dot_x = getDrawDimension(imageWidth, viewWidth, seat.getLeftTopX());
        dot_y = getDrawDimension(imageWidth, viewWidth, seat.getLeftTopY() + seat.getHeight());
        f_dot.add(new Point((int) dot_x, (int) dot_y));
        f_HashRectF.add(getHashRectF(dot_x, dot_y));
        return f_dot;
    }

    /**
     * The handle paints use a stroke of 36 with round caps, so drawPoint paints a filled disc 36
     * pixels across. The outline paints are lineWidth strokes, and only the grey selected paint is
     * thicker.
     */
    private void initPaint() {
        mPaintRedDot = new Paint();
        mPaintRedDot.setColor(Color.RED);
        mPaintRedDot.setStrokeCap(Paint.Cap.ROUND);
        mPaintRedDot.setStyle(Paint.Style.FILL);
        mPaintRedDot.setAntiAlias(true);
        mPaintRedDot.setStrokeWidth(36);

        mPaintGreenDot = new Paint();
        mPaintGreenDot.setColor(Color.GREEN);
        mPaintGreenDot.setStrokeCap(Paint.Cap.ROUND);
        mPaintGreenDot.setStyle(Paint.Style.FILL);
        mPaintGreenDot.setAntiAlias(true);
        mPaintGreenDot.setStrokeWidth(36);

        mPaintRed = new Paint();
        mPaintRed.setColor(Color.RED);
        mPaintRed.setStyle(Paint.Style.STROKE);
        mPaintRed.setAntiAlias(true);
        mPaintRed.setStrokeWidth(lineWidth);

        mPaintGrey = new Paint(mPaintRed);
        mPaintGrey.setColor(Color.GRAY);
        mPaintGrey.setStyle(Paint.Style.STROKE);
        mPaintGrey.setStrokeWidth(lineWidth);

        mPaintGreySelect = new Paint(mPaintGrey);
        mPaintGreySelect.setStrokeWidth(lineWidthSelect);

        mPaintRedSelect = new Paint(mPaintRed);
        mPaintRedSelect.setStrokeWidth(lineWidth);
    }

    /**
     * An empty path leaves everything as it was. A path that fails to decode sets drawBitmap to
     * null, so initData returns early and no image is drawn until a later decode succeeds.
     */
    public void setImagePath(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        drawBitmap = BitmapFactory.decodeFile(path);
        if (drawBitmap == null) {
            return;
        }
        imageWidth = drawBitmap.getWidth();
        imageHeight = drawBitmap.getHeight();

        KLog.e("ai", "BSDCalibrationImageView.initData()  width = " + imageWidth + " height = " + imageHeight);
        postInvalidate();
    }

    /**
     * Needs a bitmap from setImagePath first, otherwise it returns without storing anything. It
     * replaces all boxes and clears the selection. Each box is the seat position times viewWidth /
     * imageWidth: with imageWidth 1280 and viewWidth 640, a seat at x 400 with width 200 becomes
     * left 200, right 300.
     */
    public void initData(List<C34Seat> seats, int viewWidth) {
        if (drawBitmap == null) {
            return;
        }

        this.viewWidth = viewWidth;
        mHashMap.clear();
        mC34Seats.clear();
        mC34Seats.addAll(seats);
        // A fresh empty HashRectF drops any previous selection, and with isSelAbleNow false the
        // next touch goes to selItem.
        mRectF = new HashRectF();
        isSelAbleNow = false;
        for (int i = 0; i < seats.size(); i++) {
            C34Seat seat = seats.get(i);
            C34Seat.SeatPosition seatPosition = seat.getSeatPosition();
            HashRectF hashRectF = new HashRectF();
            hashRectF.left = getDrawDimension(imageWidth, viewWidth, seatPosition.getLeftTopX());
            hashRectF.top = getDrawDimension(imageWidth, viewWidth, seatPosition.getLeftTopY());
            hashRectF.right = hashRectF.left + getDrawDimension(imageWidth, viewWidth, seatPosition.getWidth());
            hashRectF.bottom = hashRectF.top + getDrawDimension(imageWidth, viewWidth, seatPosition.getHeight());
            // Adding the loop index gives two seats with identical boxes different hash values.
            hashRectF.hash = hashRectF.hashCode() + i;
            mHashMap.put(hashRectF, seat);
        }
        postInvalidate();
    }

    /**
     * Box of the selected seat, which after selItem is a reference to one of mHashMap's keys;
     * initRecByMove edits its edges in place. mRectFBig is that box grown by PADDING_DOT on each
     * side and is the area in which a down is checked against the handles.
     */
    HashRectF mRectF = new HashRectF();
    HashRectF mRectFBig = new HashRectF();
    /**
     * Holds the seats passed to initData; the same objects are the map values, so position edits
     * show up here.
     */
    List<C34Seat> mC34Seats = new ArrayList<>();

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The bitmap is scaled to fill the whole measured view, regardless of its own aspect
        // ratio.
        RectF mrecF = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
        if (drawBitmap != null) {
            canvas.drawBitmap(drawBitmap, null, mrecF, mPaintRed);
        }

        // Four looks: enabled and selected gives a red outline with handles, the current handle
        // green; enabled only gives a red outline; disabled and selected gives a thick grey
        // outline; disabled only gives a thin grey one.
        for (Iterator<HashRectF> iterator = mHashMap.keySet().iterator(); iterator.hasNext(); ) {
            RectF rectF = iterator.next();
            C34Seat c34Seat = mHashMap.get(rectF);
            if (c34Seat == null) continue;
            if (mHashMap.get(rectF).getEnable()) {
                if (rectF.equals(mRectF)) {
                    canvas.drawRect(rectF, mPaintRedSelect);

                    getDots(mHashMap.get(rectF).getSeatPosition());
                    if (f_dot != null && f_dot.size() > 0) {
                        for (int i = 0; i < f_dot.size(); i++) {
                            Point point = f_dot.get(i);
                            if (currentIndexDot == i) {
                                canvas.drawPoint(point.x, point.y, mPaintGreenDot);
                            } else {
                                canvas.drawPoint(point.x, point.y, mPaintRedDot);
                            }
                        }
                    }
                } else {
                    canvas.drawRect(rectF, mPaintRed);
                }
            } else {
                if (rectF.equals(mRectF)) {
                    canvas.drawRect(rectF, mPaintGreySelect);
                } else {
                    canvas.drawRect(rectF, mPaintGrey);
                }
            }
        }
    }

    /**
     * Image to view, show * loc / bmp; e.g. bmp 1280, show 640, loc 401 gives 200.5.
     */
    private float getDrawDimension(int bmp, int show, int loc) {
        return show * 1.0f * loc / bmp;
    }

    /**
     * View to image, truncated by the int cast: bmp 1280, show 640, loc 200.7 gives 401.4, stored
     * as 401, so a round trip through both methods can lose up to one image pixel.
     */
    private int getImageDimension(int bmp, int show, float loc) {
        return (int) (loc * bmp * 1.0f / show);
    }

    /**
     * True when the last down point lies inside any seat box, enabled or not.
     */
    private boolean isSelRecInner() {
        for (Iterator<HashRectF> iterator = mHashMap.keySet().iterator(); iterator.hasNext(); ) {
            RectF rectF = iterator.next();
            C34Seat c34Seat = mHashMap.get(rectF);
            if (c34Seat == null) continue;
            if (rectF.contains(startX, startY)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Recomputes the enlarged box from the current mRectF; it has to run after every change to
     * mRectF, or the handle test in onTouchEvent uses stale bounds.
     */
    private void initBigRec() {
        if (mRectFBig == null) {
            mRectFBig = new HashRectF();
        }

        mRectFBig.left = mRectF.left - PADDING_DOT;
        mRectFBig.right = mRectF.right + PADDING_DOT;
        mRectFBig.top = mRectF.top - PADDING_DOT;
        mRectFBig.bottom = mRectF.bottom + PADDING_DOT;
    }

    /**
     * Converts the edited on-screen box to image pixels and stores it in the seat mapped to
     * mRectF, so it relies on mRectF being a map key, as it is after a selection.
     */
    private void initSelRec() {
        int left = getImageDimension(imageWidth, viewWidth, mRectF.left);
        int top = getImageDimension(imageWidth, viewWidth, mRectF.top);
        int width = getImageDimension(imageWidth, viewWidth, mRectF.width());
        int height = getImageDimension(imageWidth, viewWidth, mRectF.height());

        mHashMap.get(mRectF).getSeatPosition().setLeftTopX(left);
        mHashMap.get(mRectF).getSeatPosition().setLeftTopY(top);
        mHashMap.get(mRectF).getSeatPosition().setWidth(width);
        mHashMap.get(mRectF).getSeatPosition().setHeight(height);
    }

    /**
     * True when the selected seat was enabled at selection time; it gates handle grabbing and
     * step().
     */
    private boolean isSelAbleNow = false;

    /**
     * Selects the first box found that contains the down point. HashMap iteration order is
     * unspecified, so with overlapping boxes the one chosen is not fixed. It always clears
     * isTouchAbleNow, so the touch that selects a box never drags it; a further down on a handle
     * is needed.
     */
    private void selItem() {
        for (Iterator<HashRectF> iterator = mHashMap.keySet().iterator(); iterator.hasNext(); ) {
            HashRectF rectF = iterator.next();
            C34Seat c34Seat = mHashMap.get(rectF);
            if (c34Seat == null) continue;
            if (rectF.contains(startX, startY)) {
                mRectF = rectF;
                isSelAbleNow = c34Seat.getEnable();
                if (onSelItemNewListener != null) {
                    // The listener learns whether the chosen seat can be edited.
                    onSelItemNewListener.selItem(c34Seat.getEnable());
                }
                isTouchAbleNow = false;
                if (isSelAbleNow) {
                    initBigRec();
                }
                postInvalidate();
                break;
            }
        }
    }

    /**
     * Set only when an ACTION_DOWN lands on a handle hit box; ACTION_MOVE does nothing while it is
     * false.
     */
    private boolean isTouchAbleNow = false;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                // With an editable selection, a down inside the enlarged box either grabs the
                // handle it hits or, between handles, grabs nothing. A down outside it may select
                // another box. Without an editable selection, every down goes to selItem.
                if (isSelAbleNow) {
                    if (mRectFBig.contains(startX, startY)) {
                        isTouchAbleNow = false;
                        // Handles are checked in index order, so where hit boxes overlap on a
                        // small box the lower index wins.
                        if (f_HashRectF != null && f_HashRectF.size() > 0) {
                            for (int i = 0; i < f_HashRectF.size(); i++) {
                                HashRectF hashRectF = f_HashRectF.get(i);
                                if (hashRectF.contains(startX, startY)) {
                                    currentIndexDot = i;
                                    isTouchAbleNow = true;
                                    postInvalidate();
                                    return true;
                                }
                            }
                        }
                    } else {
                        Log.d("点击事件", "--->> ACTION_DOWN 在扩大范围内 NONONO");
                        if (isSelRecInner()) {
                            // A newly selected box starts with the top-left handle current.
                            currentIndexDot = 0;
                            selItem();
                        } else {
                            isTouchAbleNow = false;
                        }
                    }
                } else {
                    selItem();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving needs an enabled seat under mRectF and a handle grabbed on the last down.
                C34Seat mC34Seat = mHashMap.get(mRectF);
                if (mC34Seat == null || !mC34Seat.getEnable()) return true;
                if (!isTouchAbleNow) {
                    return true;
                }
                currentX = event.getX();
                currentY = event.getY();
                initRecByMove(currentX, currentY);

                // Order matters: the box is edited first, then written back to the seat, then the
                // enlarged box is recomputed for the next touch.
                initSelRec();
                initBigRec();
                postInvalidate();
                break;
        }
        return true;
    }

    /**
     * Moves the two edges that meet at the current corner toward the given view point, after
     * clamping the point into the view; once clamped, the later range checks always pass. Each
     * axis is decided on its own: with index 0, right 300 and x 250, 300 - 250 = 50 is not over
     * 66, so left stays, while top may still change.
     */
    private void initRecByMove(float currentX, float currentY) {
        //边界判断
        if (currentX < 0) {
            currentX = 0;
        }

        if (currentY < 0) {
            currentY = 0;
        }

        if (currentX > getWidth()) {
            currentX = getWidth();
        }

        if (currentY > getHeight()) {
            currentY = getHeight();
        }


        // Index 0 moves left and top, 1 moves right and top, 2 moves right and bottom, 3 moves
        // left and bottom, matching the order built by getDots.
        if (currentIndexDot == 0) {
            //可移动
            if (currentX >= 0 && currentX <= getWidth()) {
                if (mRectF.right - currentX > minDistance) {
                    mRectF.left = currentX;
                }
            }

            if (currentY >= 0 && currentY <= getHeight()) {
                if (mRectF.bottom - currentY > minDistance) {
                    mRectF.top = currentY;
                }
            }
        } else if (currentIndexDot == 1) {
            //可移动
            if (currentX >= 0 && currentX <= getWidth()) {
                if (currentX - mRectF.left > minDistance) {
                    mRectF.right = currentX;
                }

            }
            if (currentY >= 0 && currentY <= getHeight()) {
                if (mRectF.bottom - currentY > minDistance) {
                    mRectF.top = currentY;
                }
            }
        } else if (currentIndexDot == 2) {
            //可移动
            if (currentX >= 0 && currentX <= getWidth()) {
                if (currentX - mRectF.left > minDistance) {
                    mRectF.right = currentX;
                }

            }
            if (currentY >= 0 && currentY <= getHeight()) {
                if (currentY - mRectF.top > minDistance) {
                    mRectF.bottom = currentY;
                }
            }
        } else if (currentIndexDot == 3) {
            //可移动
            if (currentX >= 0 && currentX <= getWidth()) {
                if (mRectF.right - currentX > minDistance) {
                    mRectF.left = currentX;
                }

            }
            if (currentY >= 0 && currentY <= getHeight()) {
                if (currentY - mRectF.top > minDistance) {
                    mRectF.bottom = currentY;
                }
            }
        }
    }

    /**
     * Changes only the seat's flag and resets the handle index; isSelAbleNow keeps the value from
     * the last selection, so handles and step() become usable only after the box is selected
     * again.
     */
    public void enableCurrentRect() {
        C34Seat mC34Seat = mHashMap.get(mRectF);
        if (mC34Seat == null) return;
        mC34Seat.setEnable(true);
        currentIndexDot = 0;
        postInvalidate();
    }

    /**
     * Dragging stops at once because ACTION_MOVE checks the flag, but isSelAbleNow keeps its value
     * until the next selection.
     */
    public void disableCurrentRect() {
        C34Seat mC34Seat = mHashMap.get(mRectF);
        if (mC34Seat == null) return;
        mC34Seat.setEnable(false);
        currentIndexDot = 0;
        postInvalidate();
    }

    /**
     * Returns the live list, not a copy; positions edited in the view are read from these seats.
     */
    public List<C34Seat> getC34Seats() {
        return mC34Seats;
    }


    /**
     * Nudges the current corner: it forms a target point from that corner shifted by 2 or 15 view
     * pixels and passes it to initRecByMove, so the same clamping and minimum size apply. It needs
     * isSelAbleNow but not a grabbed handle. For example, LEFT with index 2 and right 300 targets
     * x 298 at the current bottom.
     */
    public void step(MoveDirection direction) {
        if (!isSelAbleNow) {
            return;
        }
        if (direction == MoveDirection.LEFT) {
            float currentX = 0;
            float currentY = 0;
            if (currentIndexDot == 0) {
                currentX = mRectF.left - MOVE_STEP_PIXEL;
                currentY = mRectF.top;
            } else if (currentIndexDot == 1) {
                currentX = mRectF.right - MOVE_STEP_PIXEL;
                currentY = mRectF.top;
            } else if (currentIndexDot == 2) {
                currentX = mRectF.right - MOVE_STEP_PIXEL;
                currentY = mRectF.bottom;
            } else if (currentIndexDot == 3) {
                currentX = mRectF.left - MOVE_STEP_PIXEL;
                currentY = mRectF.bottom;
            }
            initRecByMove(currentX, currentY);
        } else if (direction == MoveDirection.RIGHT) {
            float currentX = 0;
            float currentY = 0;
            if (currentIndexDot == 0) {
                currentX = mRectF.left + MOVE_STEP_PIXEL;
                currentY = mRectF.top;
            } else if (currentIndexDot == 1) {
                currentX = mRectF.right + MOVE_STEP_PIXEL;
                currentY = mRectF.top;
            } else if (currentIndexDot == 2) {
                currentX = mRectF.right + MOVE_STEP_PIXEL;
                currentY = mRectF.bottom;
            } else if (currentIndexDot == 3) {
                currentX = mRectF.left + MOVE_STEP_PIXEL;
                currentY = mRectF.bottom;
            }
            initRecByMove(currentX, currentY);
        } else if (direction == MoveDirection.UP) {
            float currentX = 0;
            float currentY = 0;
            if (currentIndexDot == 0) {
                currentY = mRectF.top - MOVE_STEP_PIXEL;
                currentX = mRectF.left;
            } else if (currentIndexDot == 1) {
                currentY = mRectF.top - MOVE_STEP_PIXEL;
                currentX = mRectF.right;
            } else if (currentIndexDot == 2) {
                currentY = mRectF.bottom - MOVE_STEP_PIXEL;
                currentX = mRectF.right;
            } else if (currentIndexDot == 3) {
                currentY = mRectF.bottom - MOVE_STEP_PIXEL;
                currentX = mRectF.left;
            }
            initRecByMove(currentX, currentY);
        } else if (direction == MoveDirection.DOWN) {
            float currentX = 0;
            float currentY = 0;
            if (currentIndexDot == 0) {
                currentY = mRectF.top + MOVE_STEP_PIXEL;
                currentX = mRectF.left;
            } else if (currentIndexDot == 1) {
                currentY = mRectF.top + MOVE_STEP_PIXEL;
                currentX = mRectF.right;
            } else if (currentIndexDot == 2) {
                currentY = mRectF.bottom + MOVE_STEP_PIXEL;
                currentX = mRectF.right;
            } else if (currentIndexDot == 3) {
                currentY = mRectF.bottom + MOVE_STEP_PIXEL;
                currentX = mRectF.left;
            }
            initRecByMove(currentX, currentY);
        } else if (direction == MoveDirection.LEFT_FAST) {
            float currentX = 0;
            float currentY = 0;
            if (currentIndexDot == 0) {
                currentX = mRectF.left - MOVE_STEP_PIXEL_FAST;
                currentY = mRectF.top;
            } else if (currentIndexDot == 1) {
                currentX = mRectF.right - MOVE_STEP_PIXEL_FAST;
                currentY = mRectF.top;
            } else if (currentIndexDot == 2) {
                currentX = mRectF.right - MOVE_STEP_PIXEL_FAST;
                currentY = mRectF.bottom;
            } else if (currentIndexDot == 3) {
                currentX = mRectF.left - MOVE_STEP_PIXEL_FAST;
                currentY = mRectF.bottom;
            }
            initRecByMove(currentX, currentY);

        } else if (direction == MoveDirection.RIGHT_FAST) {
            float currentX = 0;
            float currentY = 0;
            if (currentIndexDot == 0) {
                currentX = mRectF.left + MOVE_STEP_PIXEL_FAST;
                currentY = mRectF.top;
            } else if (currentIndexDot == 1) {
                currentX = mRectF.right + MOVE_STEP_PIXEL_FAST;
                currentY = mRectF.top;
            } else if (currentIndexDot == 2) {
                currentX = mRectF.right + MOVE_STEP_PIXEL_FAST;
                currentY = mRectF.bottom;
            } else if (currentIndexDot == 3) {
                currentX = mRectF.left + MOVE_STEP_PIXEL_FAST;
                currentY = mRectF.bottom;
            }
            initRecByMove(currentX, currentY);
        } else if (direction == MoveDirection.UP_FAST) {
            float currentX = 0;
            float currentY = 0;
            if (currentIndexDot == 0) {
                currentY = mRectF.top - MOVE_STEP_PIXEL_FAST;
                currentX = mRectF.left;
            } else if (currentIndexDot == 1) {
                currentY = mRectF.top - MOVE_STEP_PIXEL_FAST;
                currentX = mRectF.right;
            } else if (currentIndexDot == 2) {
                currentY = mRectF.bottom - MOVE_STEP_PIXEL_FAST;
                currentX = mRectF.right;
            } else if (currentIndexDot == 3) {
                currentY = mRectF.bottom - MOVE_STEP_PIXEL_FAST;
                currentX = mRectF.left;
            }
            initRecByMove(currentX, currentY);
        } else if (direction == MoveDirection.DOWN_FAST) {
            float currentX = 0;
            float currentY = 0;
            if (currentIndexDot == 0) {
                currentY = mRectF.top + MOVE_STEP_PIXEL_FAST;
                currentX = mRectF.left;
            } else if (currentIndexDot == 1) {
                currentY = mRectF.top + MOVE_STEP_PIXEL_FAST;
                currentX = mRectF.right;
            } else if (currentIndexDot == 2) {
                currentY = mRectF.bottom + MOVE_STEP_PIXEL_FAST;
                currentX = mRectF.right;
            } else if (currentIndexDot == 3) {
                currentY = mRectF.bottom + MOVE_STEP_PIXEL_FAST;
                currentX = mRectF.left;
            }
            initRecByMove(currentX, currentY);
        }

        // Same write-back order as ACTION_MOVE: seat position first, then the enlarged box.
        initSelRec();
        initBigRec();
        postInvalidate();
    }

    public void setOnSelItemNewListener(C34CalibrationImageViewNew.onSelItemNewListener onSelItemNewListener) {
        this.onSelItemNewListener = onSelItemNewListener;
    }

    /**
     * Called from selItem with the selected seat's enable flag.
     */
    public interface onSelItemNewListener {
        void selItem(boolean isSelAble);
    }

    /**
     * Plain directions move 2 view pixels per call, the _FAST ones 15.
     */
    public enum MoveDirection {
        LEFT, RIGHT, UP, DOWN,
        LEFT_FAST, RIGHT_FAST, UP_FAST, DOWN_FAST
    }
}
