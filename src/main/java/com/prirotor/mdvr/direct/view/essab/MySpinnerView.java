/*
 * Builds a labelled field that works as a drop-down picker, or, after switchAddCarEditStatus, as a
 * free-text box. In picker mode a tap on the value text or the arrow opens a MyListPopupWindow
 * over the current string list. The chosen string is written into the value text and its position
 * is passed on to the external listener. Free-text mode hides the arrow and the value text, shows
 * a filtered EditText and blocks the popup until switchDefSpinnerStatus restores picker mode.
 * getValue reads the picker text and getInputValue reads the typed text.
 */
package com.prirotor.mdvr.direct.view.essab;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.p2common.DensityUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class MySpinnerView extends LinearLayout {


    /**
     * 标题
     */
    private TextView mTitleTextView;
    /**
     * 值
     */
    private TextView mValueTextView;
    /**
     * 箭头
     */
    private ImageView mArrowImageView;

    private Context mContext;

    private List<String> mData = new ArrayList<>();
    private MyListPopupWindow.OnListPopupItemSelectListener onListPopupItemSelectListener;
    /**
     * Set to false through setEditStatus to block the popup even in picker mode.
     */
    private boolean mCanEditSpinner = true;
    private EditText mValueEditView;
    /**
     * True while free-text mode is active; both click handlers check it before opening the popup.
     */
    private boolean isEditStatus = false;

    public MySpinnerView(Context context) {
        super(context);
        init(context, null);
    }

    public MySpinnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * 设置外部回调
     *
     * @param onListPopupItemSelectListener
     */
    public void setOnListPopupItemSelectListener(MyListPopupWindow.OnListPopupItemSelectListener onListPopupItemSelectListener) {
        this.onListPopupItemSelectListener = onListPopupItemSelectListener;
    }

    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.lay_essb_spinner, this);
        findView();
        // Only attribute 0, the title, is read; without attributes the title keeps the text it was
        // inflated with.
        if (attrs != null) {
            TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.MySpinnerView);
            //拿到相应标签属性的值
            String title;
            title = t.getString(0);
            title = TextUtils.isEmpty(title) ? "" : title;

            mTitleTextView.setText(title);


            t.recycle();
        }
    }

    /**
     * 获取输入的值
     *
     * @return
     */
    public String getInputValue() {
        return mValueEditView.getText().toString().trim();
    }


    /**
     * 获取当前值
     *
     * @return
     */
    public String getValue() {
        return mValueTextView.getText().toString().trim();
    }


    /**
     * 切换到添加车辆时的编辑框状态
     */
    public void switchAddCarEditStatus() {
        isEditStatus = true;
        mArrowImageView.setVisibility(View.INVISIBLE);
        mValueTextView.setVisibility(View.GONE);
        mValueEditView.setVisibility(View.VISIBLE);
        // The text is cleared first; after that, the regex filter checks the whole resulting text
        // and the length filter caps it at 20 characters.
        mValueEditView.setText("");
        // The pattern is one repeated character class, so it accepts any text made only of ASCII
        // letters, digits and the listed symbols, and rejects a space or any non-ASCII character.
        RegexInputFilter filter = new RegexInputFilter("[a-zA-Z0-9@#$%^&*()_+\\-=\\[\\]{};':\"\\|,.<>/?!]*");
        mValueEditView.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(20)});
    }


    /**
     * 切换到默认Spinner控件
     */
    public void switchDefSpinnerStatus() {
        isEditStatus = false;
        mArrowImageView.setVisibility(View.VISIBLE);
        mValueTextView.setVisibility(View.VISIBLE);
        mValueEditView.setVisibility(View.GONE);
        mValueEditView.setText("");
        // An empty filter array removes both filters.
        mValueEditView.setFilters(new InputFilter[0]);
    }


    private void findView() {
        mTitleTextView = findViewById(R.id.tvTitle);
        mValueTextView = findViewById(R.id.tvValue);
        mArrowImageView = findViewById(R.id.ivArrow);
        mValueEditView = findViewById(R.id.etValue);

        mArrowImageView.setOnClickListener(view -> {
            if (isEditStatus) {
                return;
            }
            showPop();
        });
        mValueTextView.setOnClickListener(view -> {
            if (isEditStatus) {
                return;
            }
            showPop();
        });
    }

    private void showPop() {
        // Nothing opens when the list is empty or the picker is not editable.
        if (mData.size() == 0) {
            return;
        }

        if (!mCanEditSpinner) {
            return;
        }

        //先显示下拉列表
        MyListPopupWindow popDown = new MyListPopupWindow(mContext, mData, -1, position -> {
            //显示选中的值
            mValueTextView.setText(mData.get(position) + "");
            if (null != onListPopupItemSelectListener) {
                onListPopupItemSelectListener.onItemSel(position);
            }
        });
        // The popup takes the value text's width, replacing the MATCH_PARENT set inside the popup,
        // and opens 3 dp below it after conversion to pixels.
        popDown.setWidth(mValueTextView.getWidth());
        popDown.showAsDropDown(mValueTextView, 0, DensityUtil.dip2px(mContext, 3.0F));
    }


    /**
     * 设置标题
     *
     * @param title
     * @return
     */
    public MySpinnerView initTitle(String title) {
        mTitleTextView.setText("" + title);
        return this;
    }


    /**
     * 设置带默认值的数据集合
     *
     * @param data
     * @return
     */
    public MySpinnerView initDataWithDefault(List<String> data) {
        // The caller's list is stored directly, so later changes to it show up in the popup, and
        // noData clears that same list.
        this.mData = data;
        return this;
    }

    /**
     * 无数据
     */
    public void noData() {
        mValueTextView.setText("");
        mData.clear();
    }

    /**
     * 初始化值
     *
     * @param value
     */
    public void initValue(String value) {
        mValueTextView.setText("" + value);
    }

    /**
     * 是否可编辑Spinner
     *
     * @param canEdit true=可编辑; false=不可编辑
     */
    public void setEditStatus(boolean canEdit) {
        mCanEditSpinner = canEdit;
        // Besides gating the popup, the flag switches the value background between the input
        // colour and transparent, and shows or hides the arrow.
        mValueTextView.setBackgroundResource(mCanEditSpinner ? R.color.essa_input_bg : R.color.transparent);
        mArrowImageView.setVisibility(mCanEditSpinner ? View.VISIBLE : View.INVISIBLE);
    }

    private class RegexInputFilter implements InputFilter {
        private final Pattern mPattern;

        public RegexInputFilter(String regex) {
            mPattern = Pattern.compile(regex);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // 使用正则表达式匹配原内容加上新输入的内容
            if (!mPattern.matcher(dest.toString() + source.subSequence(start, end)).matches()) {
                return "";
            }
            return null;
        }
    }

}
