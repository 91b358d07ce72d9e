/*
 * Pages through example pictures and their help texts, which toImageExample passes as two arrays
 * of resource ids. mIndex is the only page state: the buttons change it and showPage redraws from
 * it. Next is hidden on the last picture, and Previous closes the screen from the first page.
 */
package com.prirotor.mdvr.direct;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirotor.mdvr.direct.calibrate.AIbaseActivity;

/**
 * Example pictures of a calibration, each with its help text, shown one after another: Next goes
 * on, Previous goes back and closes the screen from the first one.
 */
public class ImageExampleActivity extends AIbaseActivity {

    private static final String PARAM_IMAGES = "PARAM_IMAGES";
    private static final String PARAM_TEXTS = "PARAM_TEXTS";

    Button mBtnPrevious;
    Button mBtnNext;
    ImageView mImageEg;
    TextView textHelp;
    ConstraintLayout mLayoutConstraint;

    private int[] mImages;
    private int[] mTexts;
    private int mIndex = 0;

    /**
     * Shows images[i] with the text texts[i].
     */
    public static void toImageExample(Context context, int[] images, int[] texts) {
        Intent intent = new Intent(context, ImageExampleActivity.class);
        // Both extras are int arrays, read back with getIntArrayExtra in initViews.
        intent.putExtra(PARAM_IMAGES, images);
        intent.putExtra(PARAM_TEXTS, texts);
        context.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_image_example;
    }

    @Override
    public void initViews(View... views) {
        mImages = getIntent().getIntArrayExtra(PARAM_IMAGES);
        mTexts = getIntent().getIntArrayExtra(PARAM_TEXTS);
        // A missing image array becomes empty, so the length checks in showPage hold. Missing
        // texts stay null, and showPage checks for that.
        if (mImages == null) {
            mImages = new int[0];
        }
        mBtnPrevious.setOnClickListener(v -> {
            // Going back from the first page closes the screen instead of making the index
            // negative.
            if (mIndex == 0) {
                finish();
            } else {
                mIndex--;
                showPage();
            }
        });
        mBtnNext.setOnClickListener(v -> {
            mIndex++;
            showPage();
        });
        showPage();
    }

    private void showPage() {
        // With no picture for this index, the previous image stays on screen.
        if (mIndex < mImages.length) {
            mImageEg.setImageResource(mImages[mIndex]);
        }
        // The texts may be missing or fewer than the images. A page without one gets an empty help
        // text.
        if (mTexts != null && mIndex < mTexts.length) {
            textHelp.setText(mTexts[mIndex]);
        } else {
            textHelp.setText("");
        }
        // With 3 images, index 2 gives 2 < 2, which is false, so Next is hidden. With no images, 0
        // < -1 is also false. INVISIBLE keeps the button's space in the layout.
        mBtnNext.setVisibility(mIndex < mImages.length - 1 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void doBusiness(Context mContext) {
    }
}
