/*
 * Binds a full-screen preview layout and re-labels its three buttons as back, settings and
 * complete. It then overlays a thin red bar on the video preview. Clicks arrive through
 * onViewClicked: back closes the screen, complete goes home, and settings opens the warehouse
 * dialog.
 */
package com.prirotor.mdvr.direct.calibrate.warehouse_door;

import android.content.Context;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.seldetor.video.view.VideoSurfaceView;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.calibrate.AiBasePreviewActivity;

public class WarehouseDoorActivity extends AiBasePreviewActivity {

    VideoSurfaceView mVideoSurfaceView;
    Guideline mGuideline;
    Button mBtnExit;
    Button mBtnPrevious;
    Button mBtnNext;

    @Override
    public int bindLayout() {
        return R.layout.activity_adas_4_preview;
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void initViews(View... views) {
        // Hands the bound preview view to the base class's field so it is already set when the
        // base initViews runs.
        super.mVideoSurfaceView = mVideoSurfaceView;
        super.initViews(views);
        mBtnExit.setVisibility(View.VISIBLE);
        mBtnExit.setText(R.string.back);
        mBtnPrevious.setText(R.string.setting);
        mBtnNext.setText(getString(R.string.complete));

        // The set is cloned before the bar is added, so it holds the existing children's
        // constraints; the bar's constraints are added afterwards and everything is applied
        // together.
        ConstraintSet set = new ConstraintSet();
        ConstraintLayout parents = ((ConstraintLayout) mVideoSurfaceView.getParent());
        set.clone(parents);

        ImageView image = new ImageView(this);
        // This id is the key the constraint calls below use, including the literal 1000 in
        // constrainHeight, so the two must stay equal.
        image.setId(1000);
        parents.addView(image);
        image.setBackgroundColor(Color.RED);
        // ConstraintSet sizes are in pixels, so the bar is 6 px tall whatever the screen density.
        set.constrainHeight(1000, 6);
        set.connect(image.getId(), ConstraintSet.LEFT, mVideoSurfaceView.getId(), ConstraintSet.LEFT);
        set.connect(image.getId(), ConstraintSet.RIGHT, mVideoSurfaceView.getId(), ConstraintSet.RIGHT);
        // With top and bottom both tied to the preview and a fixed height, the bar is centred
        // vertically over the video.
        set.connect(image.getId(), ConstraintSet.TOP, mVideoSurfaceView.getId(), ConstraintSet.TOP);
        set.connect(image.getId(), ConstraintSet.BOTTOM, mVideoSurfaceView.getId(), ConstraintSet.BOTTOM);
        set.applyTo(parents);
    }

    /**
     * The buttons show other captions than their ids: btn_previous reads "setting" and opens the
     * dialog, and btn_next reads "complete" and goes home.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == com.prirotor.mdvr.smartpad.R.id.btn_exit) {
            finish();
        } else if (id == R.id.btn_next) {
            toHome(this);
        } else if (id == com.prirotor.mdvr.smartpad.R.id.btn_previous) {
            DialogFragmentWareHouse fragmentWareHouse = new DialogFragmentWareHouse();
            fragmentWareHouse.show(getSupportFragmentManager(), "warehouse");
        }
    }
}
