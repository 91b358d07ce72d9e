/*
 * Builds a labelled integer field from a layout: a title, an EditText that accepts only digits
 * with a leading sign, a range-and-unit label and an optional help icon. Settings come from XML
 * attributes in init or later from initTitle, initLimitValue and switchEditStatus. Each of these
 * stores its field and then calls the matching refresh method, and only the refresh methods update
 * the child views. isOkLimit checks the text against the range and shows a toast on failure, while
 * getCurrentValue parses the text with no range check.
 */
package com.prirotor.mdvr.direct.view.essab;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.calibrate.essa_essb.EssInputViewData;
import com.prirotor.mdvr.direct.util.ToastUtils;

public class MyInputView extends LinearLayout {

    private final String TAG = "自定义输入";


    /**
     * 当前显示的标题
     */
    private String mTitleStr = "";

    /**
     * 帮助内容
     * 优先点击下面方法回调 ；如果没有实现，展示此帮助内容提示
     */
    private String mHelpStr = "";

    /**
     * 范围值
     */
    private int mMinLimit = -1;
    /**
     * A value of -1 in both bounds means no range is set: needLimit then returns false, isOkLimit
     * accepts anything and the unit label stays empty.
     */
    private int mMaxLimit = -1;


    /**
     * 单位
     */
    private String mUnit = "";

    /**
     * 标题
     */
    private TextView mTitleTextView;
    /**
     * 输入框
     */
    private EditText mInputEditView;
    /**
     * 单位 & 范围值
     */
    private TextView mUnitTextView;

    /**
     * 帮助界面
     */
    private ImageView mHelpImageView;

    /**
     * 是否需要显示"问题"
     */

    private boolean mNeedHelp = false;

    private Context mContext;

    /**
     * 是否编辑状态
     */
    private boolean mIsEditStatus = false;

    public MyInputView(Context context) {
        super(context);
        init(context, null);
    }

    public MyInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * findView has to run before the attributes are read, because the refresh calls at the end
     * write into the child views; without attributes the field has an empty title, no range, a
     * hidden help icon and is not editable.
     */
    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.lay_essb_input, this);
        findView();
        if (attrs != null) {
            Log.d(TAG, "--> 属性设置 start ");
            // Values are read by position in the styleable array (0 title, 1 edit status, 2 max, 3
            // min, 4 help flag, 5 unit), so these indices must follow that array's order.
            TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.MyInputView);
            //拿到相应标签属性的值
            String title;
            title = t.getString(0);
            title = TextUtils.isEmpty(title) ? "" : title;
            this.mTitleStr = title;
            this.mMinLimit = t.getInt(3, -1);
            this.mMaxLimit = t.getInt(2, -1);
            this.mUnit = t.getString(5);
            this.mUnit = TextUtils.isEmpty(mUnit) ? "" : mUnit;
            this.mNeedHelp = t.getBoolean(4, false);
            this.mIsEditStatus = t.getBoolean(1, false);

            Log.d(TAG, "--> 属性设置 mTitleStr =  " + mTitleStr);
            Log.d(TAG, "--> 属性设置 mMinLimit =  " + mMinLimit);
            Log.d(TAG, "--> 属性设置 mMaxLimit =  " + mMaxLimit);
            Log.d(TAG, "--> 属性设置 mUnit =  " + mUnit);
            Log.d(TAG, "--> 属性设置 mNeedHelp =  " + mNeedHelp);
            Log.d(TAG, "--> 属性设置 mIsEditStatus =  " + mIsEditStatus);

            t.recycle();
            Log.d(TAG, "--> 属性设置 end ");
        }


        //刷新
        refreshTitle();
        refreshLimit();
        refreshHelp();
        refreshEditStatus();
    }


    /**
     * 是否输入合法
     *
     * @return true=合法；false = 不合法
     */
    public boolean isOkLimit() {
        if (!needLimit()) {
            return true;
        }

        String content = mInputEditView.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.getInstance().showToast(MyApp.newInstance(), mTitleStr + mContext.getString(R.string.setting_server_param_isEmpty));
            return false;
        }

        // The bounds are inclusive: with min 0 and max 100, "100" passes, while "101" and "-1"
        // show the invalid-value toast.
        try {
            int num = Integer.parseInt(content);
            if (num < mMinLimit || num > mMaxLimit) {
                ToastUtils.getInstance().showToast(MyApp.newInstance(), mTitleStr + mContext.getString(R.string.invalid_value));
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            ToastUtils.getInstance().showToast(MyApp.newInstance(), mTitleStr + mContext.getString(R.string.invalid_value));
            return false;
        }


    }

    public void setCurrentValue(int value) {
        mInputEditView.setText(value + "");
    }

    /**
     * Empty text reads as 0; any other text goes straight to Integer.parseInt, so a lone "-" makes
     * it throw NumberFormatException.
     */
    public int getCurrentValue() {
        String value = mInputEditView.getText().toString().trim();
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        return Integer.parseInt(value);
    }

    /**
     * 外部的单击帮助事件回调
     */
    private OnClickHelpListener onClickHelpListener;

    public void setOnClickHelpListener(OnClickHelpListener onClickHelpListener) {
        this.onClickHelpListener = onClickHelpListener;
    }

    public boolean needLimit() {
        if (mMinLimit != -1 || mMaxLimit != -1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 初始化范围值
     *
     * @param min
     * @param max
     */
    public void initLimitValue(int min, int max, String unit) {
        // Equal or reversed bounds, such as min 5 and max 5, are only logged, and the previous
        // range and unit stay in place.
        if (min >= max) {
            Log.d(TAG, "--> 范围设置有误");
            return;
        }

        this.mMinLimit = min;
        this.mMaxLimit = max;
        this.mUnit = unit;
        this.mUnit = TextUtils.isEmpty(mUnit) ? "" : mUnit;
        refreshLimit();
    }


    /**
     * Runs the same bounds check; only when it passes are the help flag and help text also taken
     * from data, and then both the label and the icon are refreshed.
     */
    public void initLimitValue(EssInputViewData data, String unit) {
        if (data.min() >= data.max()) {
            Log.d(TAG, "--> 范围设置有误");
            return;
        }

        this.mMinLimit = data.min();
        this.mMaxLimit = data.max();
        this.mUnit = unit;
        this.mUnit = TextUtils.isEmpty(mUnit) ? "" : mUnit;


        this.mNeedHelp = data.needHelp();
        this.mHelpStr = data.needHelpStr();

        refreshLimit();
        refreshHelp();
    }

    /**
     * 初始化标题
     *
     * @param title
     */
    public void initTitle(String title) {
        mTitleStr = title;
        refreshTitle();
    }

    /**
     * 初始化值
     *
     * @param value 当前显示的值
     */
    public void initValue(String value) {
        mInputEditView.setText(value + "");
    }

    /**
     * 刷新标题
     */
    private void refreshTitle() {
        mTitleTextView.setText(mTitleStr);
    }

    private void refreshLimit() {
        if (needLimit()) {
            // For min 0, max 100 and unit "V" the label reads "(0-100)V".
            mUnitTextView.setText("(" + mMinLimit + "-" + mMaxLimit + ")" + mUnit);
        } else {
            mUnitTextView.setText("");
        }
    }

    /**
     * 切换编辑状态
     *
     * @param isEditStatus true=可编辑状态 ；false= 不可编辑状态
     */
    public void switchEditStatus(boolean isEditStatus) {
        this.mIsEditStatus = isEditStatus;
        refreshEditStatus();
    }


    /**
     * 刷新编辑状态
     */
    private void refreshEditStatus() {
        mInputEditView.setEnabled(mIsEditStatus);
        mInputEditView.setFocusable(mIsEditStatus);
        mInputEditView.setFocusableInTouchMode(mIsEditStatus);
        mInputEditView.setBackgroundResource(mIsEditStatus ? R.color.essa_input_bg : R.color.transparent);
    }


    private void refreshHelp() {
        if (mNeedHelp) {
            mHelpImageView.setVisibility(View.VISIBLE);
            // The listener is looked up at click time, so setOnClickHelpListener takes effect
            // whether it is called before or after this refresh; with no listener the help text is
            // shown as a toast.
            mHelpImageView.setOnClickListener(view -> {
                if (onClickHelpListener != null) {
                    onClickHelpListener.clickHelp();
                } else {
                    ToastUtils.getInstance().showToast(MyApp.newInstance(), mHelpStr);
                }
            });
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift.
            mHelpImageView.setVisibility(View.INVISIBLE);
            mHelpImageView.setOnClickListener(null);
        }
    }

    private void findView() {
        mTitleTextView = findViewById(R.id.tvTitle);
        mInputEditView = findViewById(R.id.etInputValue);
        mInputEditView.setFilters(new InputFilter[]{new IntegerInputFilter()});
        mUnitTextView = findViewById(R.id.tvUnit);
        mHelpImageView = findViewById(R.id.ivHelp);
    }




    /**
     * Returning null accepts the inserted text as it is and returning "" drops it; a deletion has
     * an empty source, so returning "" still lets the deletion through.
     */
    private class IntegerInputFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Any inserted character other than a digit or '-' drops the whole insertion, so '+'
            // cannot be typed.
            for (int i = start; i < end; i++) {
                if (!Character.isDigit(source.charAt(i)) && !(source.charAt(i) == '-')) {
                    return "";
                }
            }
            // 构建输入后的完整字符串
            String input = dest.toString();
            // Rebuilds the text the field would hold: the part before dstart, then the new
            // characters, then the part after dend.
            String result = input.substring(0, dstart) + source.subSequence(start, end) + input.substring(dend);
            // 确保整个字符串中只有一个加号或减号
            if (result.matches(".*[-+].*[-+].*")) {
                return "";
            }
            // 确保加号或减号只出现在开头
            if (result.startsWith("-") || result.startsWith("+") || result.matches("-?\\d+")) {
                return null;
            }
            return "";
        }
    }


    /**
     * Called when the visible help icon is clicked; a registered listener takes the place of the
     * help-text toast.
     */
    public interface OnClickHelpListener {
        void clickHelp();
    }
}
