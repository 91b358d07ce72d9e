/*
 * Draws a per-channel overlay on a video preview tile. It shows full-tile bitmaps for a missing
 * channel, a missing device or an undecrypted stream, and up to three record/alarm icons along the
 * bottom. It also draws the channel label, a plate number, optional centre text, a guide grid, a
 * red centre cross, AI rectangles and two calibration crosses. State arrives through EventBus
 * handlers, registered on attach and removed on detach; each handler updates fields and requests a
 * redraw, and onDraw reads those fields in a fixed layering order. Every status bit, rectangle
 * list and calibration entry is picked by mChannel, so setChannel must run before the overlay is
 * meaningful. Rectangles live in a static map shared by all instances, and calibration points come
 * from a static list in Constant.
 */
package com.seldetor.video.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.media.ThumbnailUtils;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.seldetor.video.entity.GuidlineEvent;
import com.seldetor.video.entity.MessageEvent;
import com.seldetor.video.entity.RecordStatusEntity;
import com.seldetor.video.utils.GlobalDataUtils;
import com.socks.library.KLog;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.calibrate.c27.C27DotEntity;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.entity.MsgEvent;
import com.prirotor.mdvr.direct.util.SharedPreferencesUtil;
import com.prirotor.mdvr.direct.versions.VersionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Each instance overlays one channel; most state is per instance, except the static record flags
 * and the static rectangle map declared below.
 */
public class IconView extends View implements IBaseView {

    private final static String TAG = "IconView";

    /**
     * Size of the source image in which calibration cross points are given; drawSingleCross scales
     * each coordinate by the view size over these values.
     */
    public static final int C27_ORIGIN_IMAGE_WIDTH = 2592;
    public static final int C27_ORIGIN_IMAGE_HEIGHT = 1920;
    /**
     * Half-length of each cross arm in source-image pixels, so an arm spans 200 source pixels
     * before alignment and scaling.
     */
    public static final int CROSS_SIZE = 100;

    /**
     * Static, so every instance writes these in setRevAlarmStatus; they hold the result from
     * whichever view processed a status last, computed for that view's channel.
     */
    public static boolean isAlarmRecord;
    public static boolean isNormalRecord;
    /**
     * 设备无通道
     */
    private boolean isUnable;
    /**
     * Set from CameraInvalidState for this channel; when true, the no-device bitmap is stretched
     * over the tile and calibration crosses are not drawn.
     */
    private boolean isNoDevice;
    /**
     * Zero-based index; it selects the bit in every status mask, the rectangle list and the
     * calibration entry, and is shown to the user as CH plus one.
     */
    private int mChannel;

    /**
     * When true, onDraw covers the tile with the locale-specific not-decrypted bitmap chosen in
     * initIcon.
     */
    private boolean mIsNotDecrypted;

    /**
     * Spans from the left/top padding to the full width and height, set in onSizeChanged; it stays
     * empty until the first layout, so earlier draws place everything at the origin.
     */
    private RectF mContentRectF = new RectF();
    /**
     * 主存储盘录像状态
     */
    private boolean isMainStorageMainStreamRecord = false;
    private boolean isMainStorageSubStreamRecord = false;
    /**
     * 子存储盘录像状态
     */
    private boolean isSubStorageSubStreamRecord = false;
    private boolean isSubStorageMirrorStreamRecord = false;
    /**
     * 主存储盘的报警
     */
    private boolean isMainStorageMainStreamAlarm = false;
    private boolean isMainStorageSubStreamAlarm = false;
    /**
     * 子盘的报警
     */
    private boolean isSubStorageSubStreamAlarm = false;
    private boolean isSubStorageMirrorStreamAlarm = false;

    /**
     * 主存储盘-主码流-报警事件图标
     */
    private Bitmap mMainStorageMainStreamAlarmBitmap;
    /**
     * 主存储盘-主码流-普通事件图标
     */
    private Bitmap mMainStorageMainStreamNormalBitmap;
    /**
     * 主存储盘-子码流-报警事件图标
     */
    private Bitmap mMainStorageSubStreamAlarmBitmap;
    /**
     * 主存储盘-子码流-普通事件图标
     */
    private Bitmap mMainStorageSubStreamNormalBitmap;

    /**
     * 子存储盘-子码流-3G码流-报警事件图标
     */
    private Bitmap mSubStorageAlarmBitmap;
    /**
     * 子存储盘-子码流-3G码流-普通事件图标
     */
    private Bitmap mSubStorageNormalBitmap;

    /**
     * Per-view grid switch: a single-channel event changes it only on the view with the matching
     * channel, while an all-channels event overwrites it on every registered view.
     */
    private boolean isCurrentChannelGuidelineEnable;
    private boolean isAllChannelsGuidelineEnable;//控制所有画面的引导线

    /**
     * 设备无通道图标
     */
    private Bitmap mUnableBitmap;

    /**
     * Drawn over the whole tile while isNoDevice is set.
     */
    private Bitmap mNoDeviceBitmap;
    private Bitmap mEncryptionBitmap;

    private Paint mVideoPaint;
    private Paint mRecordIconPaint;
    private Paint mCrossLinePaint;
    /**
     * Same red as mCrossLinePaint but six pixels wide; it is used only for the calibration
     * crosses.
     */
    private Paint mC27CrossLinePaint;
    /**
     * 边框宽度
     */
    private float mFrameThickness = 1f;
    private Paint mGuidlinePaint;

    private float mLabelTextSize = 30f;
    /**
     * White at alpha 100 of 255, so the channel label and plate number are semi-transparent over
     * video.
     */
    private int mLabelTextColor = Color.argb(100, 255, 255, 255);
    private TextPaint mLabelTextPaint;
    /**
     * Positive ascent of the label font; adding it to the top edge puts the baseline low enough
     * that glyphs start at that edge.
     */
    private float mLabelTextHeight;
    private TextPaint mCarNumberTextPaint;

    private TextPaint mCenterTextPaint;
    /**
     * Layout width for the centre text; it equals the view width while text is set, and zero after
     * the text is cleared.
     */
    private float mCenterTextWidth;
    private float mCenterTextHeight;
    /**
     * Defaults to true, so centre text appears as soon as setCenterText gives a non-empty string.
     */
    private boolean isShowCenterText = true;
    //双硬盘录像图标
    private float mVideoIconLeft = 50f;
    /**
     * Replaced in onSizeChanged by one twelfth of the height; each icon's bottom edge sits this
     * far above the content bottom.
     */
    private float mVideoIconTop = 50f;
    private float mVideoIconInterval = 20f;
    private float mVideoIconSideLength = 50f;
    private String mChannelLabelText = "";
    private String centerText = "";
    private String mCarNumberText = "";


    /**
     * Last size given to onSizeChanged.
     */
    int width = 0;
    int height = 0;
    boolean drawHddDualIcon = false;
    boolean drawMainIcon = false;
    boolean drawSDSubIcon = false;


    //车道线标志
    private boolean hasCrossLine = false;

    /**
     * Keyed by channel and shared by every instance: a list is created the first time a channel
     * gets rectangles, later events clear and refill it in place, and clearData empties the whole
     * map.
     */
    static Map<Integer, List<ColorRect>> LostRectsOfChannels = new HashMap<>();
    private Paint mLostRectsPaint;

    public IconView(Context context) {
        super(context);
        initPaint();
    }

    public IconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public IconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();

    }

    /**
     * Reached from every constructor: it builds all paints, decodes the icons and reads the stored
     * guideline setting, so each new view starts with that setting.
     */
    private void initPaint() {
        mLabelTextPaint = new TextPaint();
        mLabelTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mLabelTextPaint.setTextAlign(Paint.Align.LEFT);
        mLabelTextPaint.setTextSize(mLabelTextSize);
        mLabelTextPaint.setColor(mLabelTextColor);


        mCenterTextPaint = new TextPaint();
        mCenterTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mCenterTextPaint.setTextAlign(Paint.Align.LEFT);
        mCenterTextPaint.setTypeface(Typeface.DEFAULT);
        mCenterTextPaint.setTextSize(36);
        mCenterTextPaint.setColor(Color.RED);
        mCenterTextPaint.setStrokeWidth(3);
        mCenterTextPaint.setAntiAlias(true);
        // Positive ascent of the 36-pixel font; drawCenterText lifts the text by half of it to
        // centre the first line vertically.
        mCenterTextHeight = Math.abs(mCenterTextPaint.getFontMetrics().top);

        mCarNumberTextPaint = new TextPaint();
        mCarNumberTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mCarNumberTextPaint.setTextAlign(Paint.Align.LEFT);
        mCarNumberTextPaint.setTextSize(mLabelTextSize);
        mCarNumberTextPaint.setColor(mLabelTextColor);
        mLabelTextHeight = Math.abs(mLabelTextPaint.getFontMetrics().top);

        mVideoPaint = new Paint();
        mVideoPaint.setAntiAlias(true);
        mVideoPaint.setFilterBitmap(true);

        mRecordIconPaint = new Paint();
        mRecordIconPaint.setAntiAlias(true);
        mRecordIconPaint.setFilterBitmap(true);
        // Alpha 180 of 255 leaves the record icons slightly translucent over the video.
        mRecordIconPaint.setAlpha(180);

        mCrossLinePaint = new Paint();
        mCrossLinePaint.setStyle(Paint.Style.STROKE);
        mCrossLinePaint.setColor(Color.argb(255, 255, 0, 0));
        mCrossLinePaint.setStrokeWidth(1f);

        mC27CrossLinePaint = new Paint();
        mC27CrossLinePaint.setStyle(Paint.Style.STROKE);
        mC27CrossLinePaint.setColor(Color.argb(255, 255, 0, 0));
        mC27CrossLinePaint.setStrokeWidth(6f);

        mGuidlinePaint = new Paint();
        mGuidlinePaint.setStyle(Paint.Style.STROKE);//添加指南线
        mGuidlinePaint.setColor(Color.GREEN);
        mGuidlinePaint.setStrokeWidth(mFrameThickness);


        mLostRectsPaint = new Paint();
        mLostRectsPaint.setStyle(Paint.Style.STROKE);
        mLostRectsPaint.setColor(Color.GREEN);
        mLostRectsPaint.setStrokeWidth(3);


        // Each instance decodes and scales its own copies of every icon here.
        initIcon();

        // Both flags start from the stored value; later guideline events may set them apart.
        isAllChannelsGuidelineEnable = SharedPreferencesUtil.getInstance(getContext()).getGuidelineStatus();
        isCurrentChannelGuidelineEnable = isAllChannelsGuidelineEnable;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Right and bottom are the full width and height, not reduced by the right or bottom
        // padding.
        mContentRectF.set(getPaddingLeft(), getPaddingTop(), getWidth(), getHeight());
        mVideoIconLeft = 50f;
        // Integer division before widening: a 200-pixel-high view gives 16, not 16.67.
        mVideoIconTop = h / 12;
        // Only refreshed when centre text exists, so text set before layout, stored with the width
        // read at that time, gets the laid-out width here, while cleared text keeps width zero.
        if (!TextUtils.isEmpty(centerText)) {
            mCenterTextWidth = w;
        }
        this.width = w;
        this.height = h;

        postInvalidate();
    }

    @Override
    public void setChannel(final int channel) {
        // Channel 0 shows as CH1.
        mChannel = channel;
        mChannelLabelText = "CH" + (mChannel + 1);

        // 获取一次存储盘状态缓存
        RecordStatusEntity statusEntity = GlobalDataUtils.getInstance().getRecordStatusEntity();
        // Replays the cached status through the same path as an event, so the icons take the new
        // channel's bits at once; setRecordStatus also writes the entity back to the cache.
        setRecordStatus(new MessageEvent.RecordStatus(statusEntity));
    }

    public void setCarNumber(String number) {
        // Only stored; it appears at the next redraw because nothing is invalidated here.
        mCarNumberText = number;
    }

    @Override
    public int getChannel() {
        return mChannel;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Inset of 2 pixels on each side, so the full-tile status bitmaps stop short of every
        // edge.
        RectF ra = new RectF();
        ra.set(mContentRectF);
        ra.left = ra.left + 2;
        ra.right = ra.right - 2;
        ra.top = ra.top + 2;
        ra.bottom = ra.bottom - 2;

        // Each status bitmap is scaled to fill ra; if several flags are set they stack in the
        // order no channel, no device, not decrypted, with the later one on top.
        if (isUnable) {
            canvas.drawBitmap(mUnableBitmap, null, ra, mVideoPaint);//设备无通道
        }
        if (isNoDevice) {
            canvas.drawBitmap(mNoDeviceBitmap, null, ra, mVideoPaint);  //无设备
        }
        if (mIsNotDecrypted) {
            canvas.drawBitmap(mEncryptionBitmap, null, ra, mVideoPaint);//未解密
        }
        // Later calls paint over earlier ones, so icons and text sit above the status bitmaps, and
        // the calibration crosses are drawn last, above everything.
        drawRecordVideoEventIcons(canvas);

        drawCarNumberText(canvas);
        drawChannelText(canvas);

        //车道线保偏的线
        drawCrossLine(canvas);
        //指南线
        drawGridlines(canvas);

        //中间文本
        if (isShowCenterText) {
            drawCenterText(canvas);
        }
        //ai 矩形框数据
        drawLostRects(canvas);

        //C27 线
        drawC27CrossLine(canvas);

    }

    /**
     * Iterates a copy of this channel's list. The ColorRect objects in it are shared with every
     * other view of the channel, and each one is rescaled to this view's size on every draw.
     */
    private void drawLostRects(Canvas canvas) {
        if (LostRectsOfChannels != null
                && LostRectsOfChannels.size() != 0
                && LostRectsOfChannels.get(mChannel) != null) {
            KLog.e("ai", "PARSTATE  draw rects");
            List<ColorRect> tempRects = new ArrayList<>(LostRectsOfChannels.get(mChannel));
            for (ColorRect colorRect : tempRects
            ) {
                // For example, left 640 in a 1280-wide source on a 640-wide view becomes 320.
                colorRect.parseOriginSize2UiSize(getWidth(), getHeight());
                mLostRectsPaint.setColor(colorRect.color);

                // A rectangle is skipped when its right or bottom falls beyond the view; left and
                // top are not checked.
                if (colorRect.mInnerRect.right <= (getWidth()) && colorRect.mInnerRect.bottom <= getHeight()) {
                    canvas.drawRect(colorRect.mInnerRect, mLostRectsPaint);
                }
            }
        }
    }

    private void drawChannelText(Canvas canvas) {
        // Baseline at the top plus the ascent, so the label's tallest glyphs start at the top of
        // the content area.
        canvas.drawText(mChannelLabelText, mContentRectF.left, mContentRectF.top + mLabelTextHeight, mLabelTextPaint);
    }

    private void drawCenterText(Canvas canvas) {
        if (TextUtils.isEmpty(centerText)) {
            return;
        }

        // The layout width is the view width captured in setCenterText, and a later resize
        // updates it.
        StaticLayout mTextLayout = new StaticLayout(centerText, mCenterTextPaint, (int) mCenterTextWidth, Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, true);
        // The translation below moves the layout origin, and restore undoes it before later
        // drawing.
        canvas.save();
        // X is the content midpoint minus half the layout width; with a layout as wide as a
        // 640-pixel view this gives 320 − 320 = 0. Y starts half a line above the vertical middle,
        // so one line sits centred and wrapped lines extend downward.
        canvas.translate(mContentRectF.right / 2.0F - mCenterTextWidth / 2.0F, mContentRectF.bottom / 2.0F - mCenterTextHeight / 2.0F);
        mTextLayout.draw(canvas);
        canvas.restore();
    }

    private void drawCarNumberText(Canvas canvas) {
        // Left-aligned text starting at half the content width, so its left edge, not its centre,
        // sits at the midpoint.
        canvas.drawText(mCarNumberText, mContentRectF.width() / 2.0f, mContentRectF.top + mLabelTextHeight, mCarNumberTextPaint);
    }

    private void drawGridlines(Canvas canvas) {
        // The grid is drawn only when the view's Context class name is empty or equals the fully
        // qualified activity name compared below; in any other host the method returns before
        // reading the grid flag.
        String topContextName = getContext().getClass().getName();

        if (!TextUtils.isEmpty(topContextName) && !"com.prirotor.mdvr.direct.MainActivity".equals(topContextName)) {
            return;
        }

        // Drawing reads this view's channel flag, which an all-channels event also sets.
        if (!isCurrentChannelGuidelineEnable) {
            return;
        }

        drawHorizontalGuidlines(canvas);

        drawVerticalGuidelines(canvas);
    }

    /**
     * Five lines at 1/6 to 5/6 of the width make six columns, measured from x = 0; a
     * 600-pixel-wide area gets lines at 100, 200, 300, 400 and 500.
     */
    private void drawVerticalGuidelines(Canvas canvas) {
        float startY = mContentRectF.top;
        float stopY = mContentRectF.bottom;
        float partOfPixel = mContentRectF.width() / 6;
        float startX = 0;
        for (int i = 0; i < 5; i++) {
            startX += partOfPixel;
            canvas.drawLine(startX, startY, startX, stopY, mGuidlinePaint);
        }
    }

    /**
     * Seven lines at eighths of the height make eight rows, measured from y = 0; a 400-pixel-high
     * area gets lines at 50, 100, up to 350.
     */
    private void drawHorizontalGuidlines(Canvas canvas) {

        float startX = mContentRectF.left;
        float stopX = mContentRectF.right;
        float partOfPixel = mContentRectF.height() / 8;
        float startY = 0;
        for (int i = 0; i < 7; i++) {
            startY += partOfPixel;
            canvas.drawLine(startX, startY, stopX, startY, mGuidlinePaint);
        }
    }

    /**
     * Coordinates start at 0 and use the content area's size, so with no padding the two lines
     * cross at the centre of the view.
     */
    private void drawCrossLine(Canvas canvas) {
        if (hasCrossLine) {
            canvas.drawLine(0, mContentRectF.height() / 2, mContentRectF.width(), mContentRectF.height() / 2, mCrossLinePaint);
            canvas.drawLine(mContentRectF.width() / 2, 0, mContentRectF.width() / 2, mContentRectF.height(), mCrossLinePaint);
        }
    }

    /**
     * Draws two calibration crosses for this channel's entry when all of these hold: the version
     * flag is on, the tile has a device and a channel, this view is the only visible child, and
     * the entry exists with non-zero points. The list checks run in order, so the get calls never
     * index past the list's end.
     */
    private void drawC27CrossLine(Canvas canvas) {
        if (!VersionManager.preview_drawC27CrossLine) {
            KLog.w(TAG, "c27 cross not enable");
            return;
        }

        if (isNoDevice || isUnable) {
            return;
        }

        if (!checkIsSingleScreen()) {
            return;
        }

        if (Constant.sC27DotEntityList == null || Constant.sC27DotEntityList.isEmpty()) {
            KLog.w(TAG, "sC27DotEntityList is null or empty");
            return;

        }
        if (mChannel >= Constant.sC27DotEntityList.size()) {
            KLog.w(TAG, "mChannel beyond C27DotEntityList size");
            return;
        }

        if (Constant.sC27DotEntityList.get(mChannel) == null) {
            KLog.w(TAG, "C27DotEntity is null");
            return;
        }
        C27DotEntity crossEntity = Constant.sC27DotEntityList.get(mChannel).getCrossEntity();

        // Any zero among the four coordinates means no crosses are drawn for this channel.
        if ((crossEntity.getLeftUpX() == 0)
                || (crossEntity.getLeftUpY() == 0)
                || (crossEntity.getLeftDownX() == 0)
                || crossEntity.getLeftDownY() == 0) {
            KLog.w(TAG, "crossEntity dot value is zero");
            return;
        }
        drawSingleCross(canvas, crossEntity.getLeftUpX(), crossEntity.getLeftUpY());

        drawSingleCross(canvas, crossEntity.getLeftDownX(), crossEntity.getLeftDownY());

    }

    /**
     * Each source coordinate is aligned to a multiple of 4 before scaling. On a 1296×960 view,
     * half the 2592×1920 source, centre (1001, 800) gives horizontal ends 904 and 1104, drawn at x
     * 452 and 552 on y 400, and a vertical arm at x 502 from y 350 to 450.
     */
    private void drawSingleCross(Canvas canvas, int origin_center_x, int origin_center_y) {
        //横线 直接在原图坐标对齐，中心点左右各偏移100的2个点绘制线
        float sizeInView_leftX = getsizeInView(getWidth(), alignToFour(origin_center_x - CROSS_SIZE), C27_ORIGIN_IMAGE_WIDTH);
        float sizeInView_rightX = getsizeInView(getWidth(), alignToFour(origin_center_x + CROSS_SIZE), C27_ORIGIN_IMAGE_WIDTH);

        canvas.drawLine(sizeInView_leftX,
                getsizeInView(getHeight(), alignToFour(origin_center_y), C27_ORIGIN_IMAGE_HEIGHT),
                sizeInView_rightX,
                getsizeInView(getHeight(), alignToFour(origin_center_y), C27_ORIGIN_IMAGE_HEIGHT), mC27CrossLinePaint);

        //竖线
        float sizeInView_topX = getsizeInView(getWidth(), alignToFour(origin_center_x), C27_ORIGIN_IMAGE_WIDTH);
        // Equal to the top x, which makes the second line vertical.
        float sizeInView_bottomX = getsizeInView(getWidth(), alignToFour(origin_center_x), C27_ORIGIN_IMAGE_WIDTH);
        canvas.drawLine(sizeInView_topX,
                getsizeInView(getHeight(), alignToFour(origin_center_y - IconView.CROSS_SIZE), C27_ORIGIN_IMAGE_HEIGHT),
                sizeInView_bottomX,
                getsizeInView(getHeight(), alignToFour(origin_center_y + IconView.CROSS_SIZE), C27_ORIGIN_IMAGE_HEIGHT), mC27CrossLinePaint);
    }

    /**
     * 将数值向上调整成4的倍数
     */
    private int alignToFour(int value) {
        // Rounds non-negative values up: 5 gives 8 and 8 stays 8. Java division truncates toward
        // zero, so a negative input such as −5 gives (−2 / 4) × 4 = 0.
        return ((value + 3) / 4) * 4;
    }

    /**
     * 将原图数值的坐标长度按比例转换成view的长度
     */
    private float getsizeInView(float sizeOfView, int sizeInOriginImage, int originImageSize) {

        // Linear scaling in float: source x 1296 on a 648-wide view with a 2592-wide source gives
        // 324, and fractions are kept.
        return sizeInOriginImage * sizeOfView * 1.0f / originImageSize;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onC27ParamUpdated(MsgEvent.GotC27Param c27SerialParamEvent) {
        // Only requests a redraw; drawC27CrossLine reads the new points from the static list when
        // it runs.
        postInvalidate();
    }

    /**
     * 检查是不是单画面，父布局中只有一个可见的子控件也算单画面
     */
    private boolean checkIsSingleScreen() {

        // With no parent, or a parent that is not a ViewGroup, the view counts as single screen.
        if (!(this.getParent() instanceof ViewGroup)) {
            return true;
        }

        ViewGroup parent = (ViewGroup) this.getParent();

        if (null == parent) {
            return true;
        }
        final int count = parent.getChildCount();

        // Counts every visible child, this view included; more than one visible child means a
        // multi-tile layout and suppresses the crosses.
        int count_visible = 0;
        for (int i = 0; i < count; i++) {
            View current = parent.getChildAt(i);
            if (current.getVisibility() == VISIBLE) {
                ++count_visible;
            }
        }

        if (count_visible > 1) {
            return false;
        }
        return true;
    }

    /**
     * 绘制告警事件、报警事件图标
     *
     * @param canvas 画布
     */
    private void drawRecordVideoEventIcons(Canvas canvas) {
        // 绘制主存储-主码流
        if (isMainStorageMainStreamAlarm) {
            // Slot 1 prefers the alarm icon. Since setRevAlarmStatus only sets an alarm flag
            // together with its record flag, the alarm icon always implies recording. Y is the
            // bottom minus the icon height minus the top offset: 480 − 50 − 40 = 390 on a
            // 480-pixel view.
            if (mMainStorageMainStreamAlarmBitmap != null)
                canvas.drawBitmap(mMainStorageMainStreamAlarmBitmap, mContentRectF.left + mVideoIconLeft,
                        mContentRectF.bottom - mMainStorageMainStreamAlarmBitmap.getHeight() - mVideoIconTop, mRecordIconPaint);
        } else if (isMainStorageMainStreamRecord) {
            if (mMainStorageMainStreamNormalBitmap != null)
                canvas.drawBitmap(mMainStorageMainStreamNormalBitmap, mContentRectF.left + mVideoIconLeft,
                        mContentRectF.bottom - mMainStorageMainStreamNormalBitmap.getHeight() - mVideoIconTop, mRecordIconPaint);
        }

        // 绘制主存储-子码流
        if (isMainStorageMainStreamAlarm && isMainStorageSubStreamAlarm) {
            // Slot 2 depends on the main stream as well: the alarm icon needs both main and sub
            // alarms, and the normal icon needs both main and sub recording. A main alarm with
            // only sub recording therefore falls through to the normal icon.
            if (mMainStorageSubStreamAlarmBitmap != null)
                canvas.drawBitmap(mMainStorageSubStreamAlarmBitmap, mContentRectF.left + mVideoIconLeft * 2 + mVideoIconInterval,
                        mContentRectF.bottom - mMainStorageSubStreamAlarmBitmap.getHeight() - mVideoIconTop, mRecordIconPaint);
        } else if (isMainStorageMainStreamRecord && isMainStorageSubStreamRecord) {
            if (mMainStorageSubStreamNormalBitmap != null)
                canvas.drawBitmap(mMainStorageSubStreamNormalBitmap, mContentRectF.left + mVideoIconLeft * 2 + mVideoIconInterval,
                        mContentRectF.bottom - mMainStorageSubStreamNormalBitmap.getHeight() - mVideoIconTop, mRecordIconPaint);
        }

        // 绘制子存储
        if (isSubStorageSubStreamAlarm || isSubStorageMirrorStreamAlarm) {
            // Slot 3 merges the sub and mirror streams of the sub storage: either alarm shows the
            // alarm icon, otherwise either recording shows the normal icon.
            if (mSubStorageAlarmBitmap != null)
                canvas.drawBitmap(mSubStorageAlarmBitmap, mContentRectF.left + mVideoIconLeft * 3 + mVideoIconInterval * 2,
                        mContentRectF.bottom - mSubStorageAlarmBitmap.getHeight() - mVideoIconTop, mRecordIconPaint);
        } else if (isSubStorageSubStreamRecord || isSubStorageMirrorStreamRecord) {
            if (mSubStorageNormalBitmap != null)
                canvas.drawBitmap(mSubStorageNormalBitmap, mContentRectF.left + mVideoIconLeft * 3 + mVideoIconInterval * 2,
                        mContentRectF.bottom - mSubStorageNormalBitmap.getHeight() - mVideoIconTop, mRecordIconPaint);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void setRecordStatus(MessageEvent.RecordStatus recordStatus) {
        // Sticky subscription, so EventBus delivers the last posted status as soon as the view
        // registers. The entity is cached before the null check, so a null status also replaces
        // the cached one.
        RecordStatusEntity statusEntity = recordStatus.getStatusEntity();
        // 存储盘状态保存
        GlobalDataUtils.getInstance().setRecordStatusEntity(statusEntity);

        if (statusEntity == null) {
            return;
        }

        // Argument order maps to rev, res, msrs, mt, st, msrst, remi and mit in setRevAlarmStatus.
        setRevAlarmStatus(statusEntity.getRev(), statusEntity.getRes(),
                statusEntity.getMsrs(), statusEntity.getMt(),
                statusEntity.getSt(), statusEntity.getMsrst(),
                statusEntity.getRemi(), statusEntity.getMit());
    }

    /**
     * 处理设备状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCameraInvalid(CameraInvalidState cameraInvalidState) {
        // Events for other channels are ignored; otherwise all three flags are replaced together
        // from the event.
        if (cameraInvalidState.getChannel() != mChannel) return;
        isNoDevice = cameraInvalidState.isNoDevice();
        isUnable = cameraInvalidState.isUnabale();
        mIsNotDecrypted = cameraInvalidState.isEncryption();
        postInvalidate();
    }

    /**
     * 设置事件状态，每个参数按通道号取对应的位
     *
     * @param rev   主存储主码流录像
     * @param res   子存储子码流录像
     * @param msrs  主存储子码流录像
     * @param mt    主存储主码流报警
     * @param st    子存储子码流报警
     * @param msrst 主存储子码流报警
     * @param remi  镜像码流录像
     * @param mit   镜像码流报警
     */
    public void setRevAlarmStatus(int rev, int res, int msrs, int mt, int st, int msrst, int remi, int mit) {
        // Bit n of each mask belongs to channel n; for example, rev 0b0101 on channel 2 gives (5
        // >> 2) & 1 = 1, so recording is on.
        isMainStorageMainStreamRecord = ((rev >> mChannel) & 0x1) == 0x1;
        isSubStorageMirrorStreamRecord = ((remi >> mChannel) & 0x1) == 0x1;
        isSubStorageSubStreamRecord = ((res >> mChannel) & 0x1) == 0x1;
        isMainStorageSubStreamRecord = ((msrs >> mChannel) & 0x1) == 0x1;

        // An alarm bit counts only while the matching record bit is set, so an alarm without
        // recording draws no icon.
        isMainStorageMainStreamAlarm = ((mt >> mChannel) & 0x1) == 0x1 && isMainStorageMainStreamRecord;
        isSubStorageMirrorStreamAlarm = ((mit >> mChannel) & 0x1) == 0x1 && isSubStorageMirrorStreamRecord;
        isSubStorageSubStreamAlarm = ((st >> mChannel) & 0x1) == 0x1 && isSubStorageSubStreamRecord;
        isMainStorageSubStreamAlarm = ((msrst >> mChannel) & 0x1) == 0x1 && isMainStorageSubStreamRecord;

        // Both flags ignore the main-storage sub stream, and as statics they reflect the channel
        // of the view that ran this last.
        isNormalRecord = isMainStorageMainStreamRecord || isSubStorageMirrorStreamRecord || isSubStorageSubStreamRecord;
        isAlarmRecord = isMainStorageMainStreamAlarm || isSubStorageMirrorStreamAlarm || isSubStorageSubStreamAlarm;
        postInvalidate();
    }

    /**
     * hasCrossLine true为有，false为无，刷新后用控制显示隐藏
     *
     * @param hasCrossLine
     */
    public void setCrossLineStatus(boolean hasCrossLine) {
        // Uses invalidate rather than postInvalidate, so this must be called on the UI thread.
        this.hasCrossLine = hasCrossLine;
        invalidate();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveGuidlineEvent(GuidlineEvent event) {
        if (null == event) {
            return;
        }

        // Only the view whose channel matches takes a single-channel event; an all-channels event
        // sets both flags on every registered view.
        if (event.isForSingleChannel()) {
            if (mChannel == event.getnChannel()) {
                isCurrentChannelGuidelineEnable = event.isEnableGuildLines();
            }

        } else {
            isAllChannelsGuidelineEnable = event.isEnableGuildLines();
            isCurrentChannelGuidelineEnable = isAllChannelsGuidelineEnable;
        }
        postInvalidate();
    }

    /**
     * The six record icons are decoded and centre-cropped to 50×50 by
     * ThumbnailUtils.extractThumbnail. The three full-tile bitmaps keep their resource size and
     * are copied to RGB_565, which has no alpha channel.
     */
    private void initIcon() {
        Bitmap videoMainStreamNormal = BitmapFactory.decodeResource(getResources(), R.drawable.video_main_stream_normal);
        mMainStorageMainStreamNormalBitmap = ThumbnailUtils.extractThumbnail(videoMainStreamNormal, (int) mVideoIconSideLength, (int) mVideoIconSideLength);

        Bitmap videoMainStreamAlarm = BitmapFactory.decodeResource(getResources(), R.drawable.video_main_stream_alarm);
        mMainStorageMainStreamAlarmBitmap = ThumbnailUtils.extractThumbnail(videoMainStreamAlarm, (int) mVideoIconSideLength, (int) mVideoIconSideLength);

        Bitmap videoSubStreamNormal = BitmapFactory.decodeResource(getResources(), R.drawable.video_sub_stream_normal);
        mSubStorageNormalBitmap = ThumbnailUtils.extractThumbnail(videoSubStreamNormal, (int) mVideoIconSideLength, (int) mVideoIconSideLength);

        Bitmap videoSubStreamAlarm = BitmapFactory.decodeResource(getResources(), R.drawable.video_sub_stream_alarm);
        mSubStorageAlarmBitmap = ThumbnailUtils.extractThumbnail(videoSubStreamAlarm, (int) mVideoIconSideLength, (int) mVideoIconSideLength);

        Bitmap videoHarddiskSubStreamNormal = BitmapFactory.decodeResource(getResources(), R.drawable.video_harddisk_sub_stream_normal);
        mMainStorageSubStreamNormalBitmap = ThumbnailUtils.extractThumbnail(videoHarddiskSubStreamNormal,
                (int) mVideoIconSideLength, (int) mVideoIconSideLength);

        Bitmap videoHarddiskSubStreamAlarm = BitmapFactory.decodeResource(getResources(), R.drawable.video_harddisk_sub_stream_alarm);
        mMainStorageSubStreamAlarmBitmap = ThumbnailUtils.extractThumbnail(videoHarddiskSubStreamAlarm,
                (int) mVideoIconSideLength, (int) mVideoIconSideLength);

        mUnableBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.preview_video_no_ch_icon);
        mUnableBitmap = mUnableBitmap.copy(Bitmap.Config.RGB_565, true);

        mNoDeviceBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.no_device);//无设备
        mNoDeviceBitmap = mNoDeviceBitmap.copy(Bitmap.Config.RGB_565, true);

        // The choice is made once, at construction: language zh selects the Chinese-text bitmap,
        // and any other language gets the default bitmap.
        if (Locale.getDefault().getLanguage().equals("zh")) {
            mEncryptionBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.not_decryption_zh);
        } else {
            mEncryptionBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.not_decryption);
        }
        mEncryptionBitmap = mEncryptionBitmap.copy(Bitmap.Config.RGB_565, true);

    }

    private void registerEventBus() {
        // EventBus throws when an object is registered twice, so repeated attaches must pass
        // through this check.
        if (EventBus.getDefault().isRegistered(this)) return;
        EventBus.getDefault().register(this);
    }

    private void unRegisterEventBus() {
        // Lets a detach that follows a failed or skipped registration return quietly.
        if (!EventBus.getDefault().isRegistered(this)) return;
        KLog.e("ai", "LeakCanary iconview unRegisterEventBus");
        EventBus.getDefault().unregister(this);
    }

    /**
     * These three methods only swap the background drawable; the overlay drawn in onDraw is
     * unaffected.
     */
    public void setSelectedFrameColor() {
        setBackgroundResource(R.drawable.shape_channel_bg);
    }

    public void restoreDefaultFrameColor() {
        setBackgroundResource(R.drawable.shape_channel_bg_default);
    }

    public void setTranspanrentColor() {
        setBackgroundResource(R.drawable.video_highlight_icon);
    }


    public void recycle() {

    }

    /**
     * Neither branch invalidates, so new text shows at the next redraw.
     */
    public void setCenterText(String s) {

        if (TextUtils.isEmpty(s)) {
            centerText = "";
            mCenterTextWidth = 0;
        } else {
            centerText = s;
            // The width is read now; a call made before layout stores whatever getWidth()
            // returns at that moment, and onSizeChanged replaces it with the laid-out width.
            mCenterTextWidth = getWidth();
            KLog.e("ai", "IconView.setCenterText() width :" + mCenterTextWidth);
        }
    }

    /**
     * Only sets the flag; the change appears at the next redraw.
     */
    public void setShowCenterText(boolean show) {
        this.isShowCenterText = show;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveLostPropertyRectEvent(MsgEvent.LostRactMsg aiBeanEvent) {

        // Every visible registered view handles this event and writes the entry for the event's
        // channel, not its own. With several visible views the same list is cleared and refilled
        // once per view, ending with the same contents.
        if (IconView.this.getVisibility() == View.VISIBLE) {
            // A null list keeps the earlier rectangles; an empty list clears them.
            if (aiBeanEvent.mRectList == null) return;
            KLog.e("ai", "PARSTATE  update rects");
            // The first event for a channel creates its list; later events reuse it, so copies
            // taken in drawLostRects never see a replaced list object.
            if (LostRectsOfChannels.get(aiBeanEvent.channel) == null) {
                LostRectsOfChannels.put(aiBeanEvent.channel, new ArrayList<ColorRect>());
            }
            LostRectsOfChannels.get(aiBeanEvent.channel).clear();
            LostRectsOfChannels.get(aiBeanEvent.channel).addAll(aiBeanEvent.mRectList);
            postInvalidate();
        }
    }

    public static void clearData() {
        // Removes rectangles for every channel across all instances, because the map is static.
        LostRectsOfChannels.clear();

    }

    /**
     * Registration here triggers immediate delivery of the sticky record status.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerEventBus();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering here stops handlers from running while the view is off screen.
        unRegisterEventBus();
    }

    /**
     * Carries three tile states for one channel; onCameraInvalid applies all of them only to the
     * view showing that channel.
     */
    public static class CameraInvalidState {
        private boolean isUnabale;
        private boolean isNoDevice;
        private boolean mIsEncryption;
        private int channel;

        public CameraInvalidState(boolean isUnabale, boolean isNoDevice, boolean isEncryption, int channel) {
            this.isUnabale = isUnabale;
            this.isNoDevice = isNoDevice;
            this.channel = channel;
            this.mIsEncryption = isEncryption;
        }

        public boolean isUnabale() {
            return isUnabale;
        }

        public boolean isEncryption() {
            return mIsEncryption;
        }

        public void setEncryption(boolean encryption) {
            mIsEncryption = encryption;
        }

        public boolean isNoDevice() {
            return isNoDevice;
        }

        public int getChannel() {
            return channel;
        }
    }

    /**
     * A rectangle in source-image pixels together with its source size; mInnerRect holds the
     * latest conversion to view pixels and is overwritten on every draw.
     */
    public static class ColorRect {
        int color;
        Rect mInnerRect = new Rect();
        private int leftTopX;
        private int leftTopY;
        private int widthInOriginImage;
        private int heightInOriginImage;
        private int originImageWidth;
        private int originImageHeight;

        /**
         * @param leftTopX            需要画的矩形左上角坐标
         * @param leftTopY
         * @param widthInOriginImage  矩形宽度
         * @param heightInOriginImage
         * @param originImageWidth    原图宽度
         * @param originImageHeight
         */
        public ColorRect(int color, int leftTopX, int leftTopY, int widthInOriginImage, int heightInOriginImage, int originImageWidth, int originImageHeight) {
            this.color = color;
            this.leftTopX = leftTopX;
            this.leftTopY = leftTopY;
            this.widthInOriginImage = widthInOriginImage;
            this.heightInOriginImage = heightInOriginImage;
            this.originImageWidth = originImageWidth;
            this.originImageHeight = originImageHeight;
        }

        /**
         * @param widthOfView  视图宽度
         * @param heightOfView 视图高度
         */
        public void parseOriginSize2UiSize(int widthOfView, int heightOfView) {
            // For a 1920×1080 source, a rectangle at (480, 270) of size 960×540 on a 640×360 view
            // gives left 160, top 90, right 480 and bottom 270.
            mInnerRect.left = getsizeInView(widthOfView, leftTopX, originImageWidth);
            mInnerRect.top = getsizeInView(heightOfView, leftTopY, originImageHeight);
            mInnerRect.right = getsizeInView(widthOfView, leftTopX + widthInOriginImage, originImageWidth);
            mInnerRect.bottom = getsizeInView(heightOfView, leftTopY + heightInOriginImage, originImageHeight);
        }

        /**
         * 将原图数值的坐标长度按比例转换成view的长度
         */
        private int getsizeInView(int sizeOfView, int sizeInOriginImage, int originImageSize) {

            // The cast truncates toward zero, so a scaled value of 0.9 becomes 0.
            return (int) (sizeInOriginImage * sizeOfView * 1.0 / originImageSize);// 先乘1.0避免整数除法得0
        }
    }
}
