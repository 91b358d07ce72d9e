/*
 * Shows a dialog in which the user adjusts a line over a still image and saves its endpoints into
 * a P3DataNewEntity. newInstance keeps the bitmap in a static field and puts the detection band
 * (top and height) and the entity into the arguments. onCreate reads them back, and onCreateDialog
 * wires the buttons. onResume builds a P3NewDrawManager over the image view and then draws the
 * entity's stored points. Confirm orders the endpoints, checks the width, writes them into the
 * entity and tells the OnSaveListener whether the start point lies outside the band.
 */
package com.prirotor.mdvr.direct.p3_new;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;

import com.symetia.ibase.utils.ScreenUtil;
import com.symetia.sdk2.ExceptionHandler;
import com.prirotor.mdvr.direct.CommonCalibrateImageView;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.listener.OnEditListener;
import com.prirotor.mdvr.direct.p3common.RectangleEntity;
import com.prirotor.mdvr.direct.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class FragmentP3NewEditImageDialog extends DialogFragment {

	/**
	 * 编辑框标识
	 */
	private static final String TAG = "FragmentP3EditImageDialog";
	/** bitmap图片 */
	private static Bitmap mBmtmap;
	/** 检测区域上边界 */
	int dectRectTop=0;
	/**
	 * Height of the detection band: a start Y is in range when it lies between dectRectTop and
	 * dectRectTop plus this value, both ends included.
	 */
	private int dectRectHeight=0;
	private OnEditListener onEditListener;
	/** 标定编辑的对话框取消监听器 */
	private OnDismissListener onDismissListener;

    private OnSaveListener onSaveListener;
	/** 是否是初始化模式 */
	private boolean isInitMode = true;

	/**
	 * The current press-and-hold repeat, disposed on release, on cancel, in onStop, or by its own
	 * tick once movable is false.
	 */
	Disposable mTouchDisposable;
	/**
	 * Cleared in onStop and set again in onResume; a repeat tick that finds it false disposes its
	 * subscription instead of stepping.
	 */
	private boolean movable = true;
	/**
	 * The argument keys "top", "height" and "data_p3" must match the ones read back in onCreate.
	 */
	public static FragmentP3NewEditImageDialog newInstance(Bitmap bitmap, int top, int height,P3DataNewEntity p3DataNewEntity) {
		FragmentP3NewEditImageDialog dialog = new FragmentP3NewEditImageDialog();
		Bundle bundle = new Bundle();
		mBmtmap = bitmap;
		bundle.putInt("top", top);
		bundle.putInt("height", height);
		bundle.putSerializable("data_p3", p3DataNewEntity);
		dialog.setArguments(bundle);
		return dialog;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ScreenUtil.setCustomDensityByLongEdge(getActivity(), getActivity().getApplication());
		if (getArguments() != null) {
			dectRectTop = getArguments().getInt("top");
			dectRectHeight = getArguments().getInt("height");
			p3DataNewEntityData=(P3DataNewEntity)getArguments().getSerializable("data_p3");
		}
	}

	@Nullable
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new Dialog(getActivity(), R.style.DateTimeDialogStyle);

		View view = getActivity().getLayoutInflater().inflate(R.layout.p3_fragment_edit_image_new, null);
		//	设置Content前设定
		Animation rotate = AnimationUtils.loadAnimation(getActivity(),
				R.anim.anim_round_rotate);
		LinearInterpolator lin = new LinearInterpolator();
		rotate.setInterpolator(lin);

		Button confirmBtn = view.findViewById(R.id.btn_draw_save);
		ImageView stepUpBtn = view.findViewById(R.id.tv_step_up);
		ImageView stepDownBtn = view.findViewById(R.id.tv_step_down);

		commonCalibrateImageView=view.findViewById(R.id.p2_dialog_image_content);
		// In the initial mode the drawn check is skipped and the endpoints are saved as they
		// stand; in edit mode with nothing drawn, the dialog closes without saving.
		confirmBtn.setOnClickListener(v -> {
			if (!isInitMode) {
				if (!drawManager.getHasDraw()) {
					ToastUtils.getInstance().showToast(getContext(), getString(R.string.P3_calibrate_check_width));
					FragmentP3NewEditImageDialog.this.dismiss();

					return;
				}
			}
			int tempStartX = drawManager.getStartX();
			int tempStartY = drawManager.getStartY();
			int tempEndX = drawManager.getEndX();
			int tempEndY = drawManager.getEndY();
			Log.d("新P3逻辑","tempStartX = "+ tempStartX);
			Log.d("新P3逻辑","tempStartY = "+ tempStartY );
			Log.d("新P3逻辑","tempEndX = "+ tempEndX );
			Log.d("新P3逻辑","tempEndY = "+ tempEndY );
			int startX;
			int endX;
			int startY;
			int endY;
			// Makes start the left point and keeps each Y with its X: start (1500,300) and end
			// (200,600) become start (200,600) and end (1500,300).
			if (tempStartX <= tempEndX) {
				startX = tempStartX;
				startY = tempStartY;
				endX = tempEndX;
				endY = tempEndY;
			} else {
				startX = tempEndX;
				startY = tempEndY;
				endX = tempStartX;
				endY = tempStartY;
			}

			Log.d("新P3逻辑","计算 startX = "+ startX);
			Log.d("新P3逻辑","计算 startY = "+ startY );
			Log.d("新P3逻辑","计算 endX = "+ endX );
			Log.d("新P3逻辑","计算 endY = "+ endY );

			// Lines narrower than 240 in X are refused and the dialog stays open: 200 to 400 spans
			// 200, so it is rejected.
			if (endX-startX<240){
				ToastUtils.getInstance().showToast(getContext(), getString(R.string.P3_calibrate_check_width));
				return;
			}
			Log.d("新P3逻辑","计算 dectRectTop = "+ dectRectTop);
			Log.d("新P3逻辑","计算 dectRectHeight = "+ dectRectHeight );

            // Only the start Y is tested, inclusively: with top 300 and height 400, startY 250 or
            // 701 reports out of range (true), and 300 to 700 reports false; both branches write
            // the same fields.
            if (startY<dectRectTop||startY>dectRectTop+dectRectHeight) {
                // 起点不在检测区域的高度范围内
                p3DataNewEntityData.setFlux(""+startX);
                p3DataNewEntityData.setFluy(""+startY);

                p3DataNewEntityData.setFrdx(""+endX);
                p3DataNewEntityData.setFrdy(""+endY);
                onSaveListener.onSave(p3DataNewEntityData,true);
                dismiss();
            } else {
                p3DataNewEntityData.setFlux(""+startX);
                p3DataNewEntityData.setFluy(""+startY);

                p3DataNewEntityData.setFrdx(""+endX);
                p3DataNewEntityData.setFrdy(""+endY);
                onSaveListener.onSave(p3DataNewEntityData,false);
                dismiss();

            }

		});

		stepUpBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				drawManager.step(true, false);
			}
		});

		stepDownBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				drawManager.step(false, false);
			}
		});
		// The touch listener returns false, so a tap still reaches the click listener for a single
		// step, while holding also starts repeating steps.
		stepUpBtn.setOnTouchListener(new MyTouchListener());
		stepDownBtn.setOnTouchListener(new MyTouchListener());

		Button resetBtn = view.findViewById(R.id.btn_draw_redraw);
		// The first press leaves the initial mode, switches the manager to editing and relabels
		// the button; each later press resets the drawing.
		resetBtn.setOnClickListener(v -> {
			if (isInitMode){
				isInitMode=false;
				drawManager.switchModeEdit();
				resetBtn.setText(""+getResources().getString(R.string.p3_draw_redraw));
			}else {
				drawManager.reset();
			}
		});

		dialog.setContentView(view);
		return dialog;
	}

	public static String getDownDir() {
		File dir = Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		return dir.getAbsolutePath();
	}

	@Override public void onStop() {
		super.onStop();
		movable = false;
		if (mTouchDisposable != null && !mTouchDisposable.isDisposed()) {
			mTouchDisposable.dispose();
		}
	}
	P3NewDrawManager  drawManager;
	CommonCalibrateImageView commonCalibrateImageView;
	@Override
	public void onResume() {
		super.onResume();
		movable = true;
		// The manager is built inside a handler post nested in a decor-view post, and the stored
		// points are drawn 100 ms after that; each resume replaces the manager, set up for a 1920
		// by 1080 frame.
		getDialog().getWindow().getDecorView().post(() -> {
			new Handler().post(() -> {
				drawManager =new P3NewDrawManager();
				drawManager.init(commonCalibrateImageView,mBmtmap, 1920, 1080);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						commonCalibrateImageView.post(()->{
							commonCalibrateImageView.invalidate();
						});
						// The defaults span the full 1920 width at the band top. Parsing stops at
						// the first failure, so an unparsable frdy leaves y1 from the entity and
						// y2, x1 and x2 at their defaults.
						int y1=dectRectTop;
						int y2=dectRectTop;
						int x1=0;
						int x2=1920;
						try {
							y1=Integer.valueOf(p3DataNewEntityData.getFluy());
							y2=Integer.valueOf(p3DataNewEntityData.getFrdy());
							x1=Integer.valueOf(p3DataNewEntityData.getFlux());
							x2=Integer.valueOf(p3DataNewEntityData.getFrdx());
						}catch (Exception e){}
						drawManager.drawPointsByP3(new Point(x1,y1),new Point(x2,y2));
					}
				},100);

			});
		});

	}

	/** 向编辑框设置编辑监听器 */
	public void setOnEditListener(OnEditListener onEditListener) {
		this.onEditListener = onEditListener;
	}

	/** 向dialog设置取消监听器 */
	public void setOnDismissListener(OnDismissListener onDismissListener) {
		this.onDismissListener = onDismissListener;
	}

    public void setOnSaveListener(OnSaveListener onSaveListener) {
        this.onSaveListener = onSaveListener;
    }

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		if (onDismissListener == null) {

		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	/** p3数据 */
	P3DataNewEntity p3DataNewEntityData;



	/** 标定编辑框取消监听器回调接口 */
    public interface OnDismissListener {
		void onDismiss(RectangleEntity entity, RectangleEntity rightEntity,
					   float displayRatio, boolean horizontalMirror, int p2projectType,
					   int mRotateCfg, int mRecogConfidence);
	}

	//回传数据给上层接口
    public interface OnSaveListener {
        /**
         * isOverRange is true when the start point's Y lies outside the detection band.
         */
        void onSave(P3DataNewEntity entity, boolean isOverRange);
    }



	/**
	 * Both step buttons share this class; on each tick the pressed view's id picks the direction.
	 */
	class MyTouchListener implements View.OnTouchListener {

		@Override public boolean onTouch(View v, MotionEvent event) {
			int id = v.getId();
			switch (event.getAction()) {
				// The first tick comes 500 ms after the press, so a short tap gives no repeat.
				// Ticks run on the main thread and call step with true as the second argument, and
				// errors go to ExceptionHandler.
				case MotionEvent.ACTION_DOWN:
					// 按住后每100ms连续微调一次
					mTouchDisposable =
							Observable.interval(500, 100, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
									.map(aLong -> id)
									.subscribe(viewId -> {
										if (!movable) {
											if (mTouchDisposable != null && !mTouchDisposable.isDisposed()) {
												mTouchDisposable.dispose();
											}
											return;
										}
										if (viewId == R.id.tv_step_up) {
											drawManager.step(true,true);
										} else if (viewId == R.id.tv_step_down){
											drawManager.step(false,true);
										}
									}, throwable -> ExceptionHandler.INSTANCE.handle(throwable));
					break;
				// Release or cancel stops the repeating steps.
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					if (mTouchDisposable != null && !mTouchDisposable.isDisposed()) {
						mTouchDisposable.dispose();
					}
					break;
				default:
			}
			return false;
		}
	}

}
