/*
 * Shows the snapshot images saved in a directory as a swipeable pager with indicator dots, a
 * licence label and a channel label, and publishes the selected channel through
 * Constant.CURRENT_CHANNEL. A load starts on resume and when the fragment is shown again. An io
 * thread reads and decodes the files, then the main thread rebuilds the views, and EventBus
 * messages mark the start and end of the load. The background step fills the bitmap list and a map
 * from pager position to channel together, and the page-change callback reads that map. The
 * selected position is a static field, so every instance shares it.
 */
package com.prirotor.mdvr.direct.maintenance;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldetor.video.entity.MessageEvent;
import com.seldetor.video.utils.GlobalDataUtils;
import com.symetia.ibase.entity.LoginResult;
import com.symetia.sdk2.ExceptionHandler;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.adapter.CapturePageAdapter;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.fragment.BaseFragment;
import com.prirotor.mdvr.direct.util.DialogUtil;
import com.prirotor.mdvr.direct.util.FileComparator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

public class FragmentCaptureSlip extends BaseFragment implements ViewPager.OnPageChangeListener {

    /**
     * Argument key for the pager position to open, written by getInstance and read in onCreate.
     */
    private static final String CURRENT_SELECTED_POS = "CURRENT_SELECTED_POS";
    private static final int SCREEN_HEIGTH = 720;
    /**
     * Static, so the value carries across instances; initViews seeds it from the argument,
     * onPageSelected updates it, and initSlipViews uses it to restore the page.
     */
    private static int CURRENT_SELECTED;
    /**
     * Left and right margin in pixels for each indicator dot; a negative value draws neighbouring
     * dots closer together.
     */
    private static int MARGIN_SIZE = -100;
    public ViewGroup group;
    public ViewPager mSlipViewPager;
    public View mLayPagerView;
    public View mLayNoPicturesView;
    //channel
    public TextView mChannelTextView;
    public TextView mLicenseTextView;
    Disposable mDisposable;
    private LoginResult mLoginResult;
    private int mCurrentSelected;
    private ImageView[] mImageViewTips;
    /**
     * Cleared and refilled by getAllPicture on the io thread, then read on the main thread once
     * the load completes.
     */
    private List<Bitmap> mBitmapsList;
    //special record the position in viewpage and the absolute channel number in the layout.
    private Map<Integer, Integer> mChannelPosiMap;

    /**
     * The position goes into the arguments Bundle, which Android restores when it re-creates the
     * fragment.
     */
    public static FragmentCaptureSlip getInstance(int pos) {
        Bundle bundle = new Bundle();
        bundle.putInt(CURRENT_SELECTED_POS, pos);
        FragmentCaptureSlip instance = new FragmentCaptureSlip();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public int bindLayout() {
        return R.layout.device_profile_operations_slip_capture;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The login result is read before the arguments check, so it is set even without
        // arguments; in that case mCurrentSelected stays 0.
        mLoginResult = GlobalDataUtils.getInstance().getLoginResult();
        if (getArguments() == null) {
            return;
        }
        mCurrentSelected = getArguments().getInt(CURRENT_SELECTED_POS);
    }

    @Override
    public void initViews(View... view) {
        super.initViews(view);
        mSlipViewPager.setOnPageChangeListener(this);
        mBitmapsList = new ArrayList<>();
        Log.e("size", "width is " + DialogUtil.getScreenWidth(getActivity()) + " heigth is " + DialogUtil.getScreenHeight(getActivity()));
        if (DialogUtil.getScreenHeight(getActivity()) >= SCREEN_HEIGTH) {
            MARGIN_SIZE = -80;
        } else {
            MARGIN_SIZE = -80;
        }
        // The shared channel is reset to 1 until a load completes and initSlipViews sets it from
        // the position map.
        Constant.CURRENT_CHANNEL = 1;
        CURRENT_SELECTED = mCurrentSelected;
        String carName = mLoginResult.getCarName();
        // A car number held in GlobalDataUtils takes precedence over the login's car name when it
        // is not null.
        if (GlobalDataUtils.getInstance().getCarNumber() != null) {
            carName = GlobalDataUtils.getInstance().getCarNumber();
        }
        mLicenseTextView.setText(carName);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadPicture();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Hiding the fragment cancels a pending load so its callback does not rebuild views
            // that are not shown; showing it again starts a new load.
            if (mDisposable != null && !mDisposable.isDisposed()) {
                mDisposable.dispose();
            }
        } else {
            loadPicture();
        }
    }

    public void onTakePic(View view) {

    }

    public void onReturnToThumbnail(View view) {
        EventBus.getDefault().post(new MessageEvent.ScreenSnotSlipToThumbnail());
    }

    private void loadPicture() {
        // Disposing the earlier load stops its main-thread callback from rebuilding the views
        // after, or on top of, this one.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        // MaintainLoadMsg(0) is posted before loading and MaintainLoadMsg(1) after the views are
        // updated or the load fails.
        EventBus.getDefault().post(new MessageEvent.MaintainLoadMsg(0));
        // The returned 0 only marks completion; the results reach the main thread through
        // mBitmapsList and mChannelPosiMap.
        mDisposable = io.reactivex.Observable.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() {
                getAllPicture();
                return 0;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer a) {
                        setViewVisibity(mBitmapsList);
                        EventBus.getDefault().post(new MessageEvent.MaintainLoadMsg(1));
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        ExceptionHandler.INSTANCE.handle(e);
                        setViewVisibity(mBitmapsList);
                        EventBus.getDefault().post(new MessageEvent.MaintainLoadMsg(1));
                    }
                });
    }

    /**
     * Lists the snapshot directory, sorts the files with FileComparator, and for each file decodes
     * a bitmap and records its channel. The channel is the integer after the first underscore in
     * the file name, so "cap_3_a.jpg" gives channel 3. A name without that part throws, and the
     * error consumer in loadPicture handles it.
     */
    private synchronized void getAllPicture() {
        mBitmapsList.clear();
        // Each load creates a new map instead of clearing the old one.
        mChannelPosiMap = new ConcurrentHashMap<>();
        Map<Integer, Bitmap> map = new ConcurrentHashMap<>();
        File file = new File(Constant.SAVE_SNOPSHOT_FILES_PATH);

        File[] files = file.listFiles();
        List<File> mFileList = new ArrayList<>();
        // listFiles returns null when the path is not a readable directory; the lists then stay
        // empty and the no-pictures layout is shown.
        if (files != null && files.length > 0) {
            Collections.addAll(mFileList, files);
            Collections.sort(mFileList, new FileComparator());
            for (int i = 0; i < mFileList.size(); i++) {
                int channelNum = Integer.valueOf(mFileList.get(i).getName().split("_")[1]);
                Bitmap bitmap = BitmapFactory.decodeFile(mFileList.get(i).getAbsolutePath());
                // A file that does not decode is shown with the no_device drawable, so each page
                // still matches its sorted file.
                if (bitmap == null) {
                    try (InputStream in = getResources().openRawResource(R.drawable.no_device)) {
                        bitmap = BitmapFactory.decodeStream(in);
                    } catch (IOException ignored) {
                    }
                }
                map.put(channelNum, bitmap);
                mBitmapsList.add(bitmap);
                // The key is the pager position and the value is the file's channel plus one, so
                // "cap_0_a.jpg" is labelled CH-1.
                mChannelPosiMap.put(i, channelNum + 1);
            }
        }
    }

    private void addBitMapList(Map<Integer, Bitmap> map) {
        for (int i = 0; i < mLoginResult.getChannel(); i++) {
            mBitmapsList.add(map.get(i));
            mChannelPosiMap.put(i, i + 1);
        }
    }

    private void setViewVisibity(List<Bitmap> bitmapList) {
        // The pager is shown when at least one bitmap was loaded, otherwise the no-pictures
        // layout; the pages are rebuilt only in the non-empty case.
        boolean isPicNotEmpty = (bitmapList != null && bitmapList.size() > 0);
        mLayPagerView.setVisibility((isPicNotEmpty ? View.VISIBLE : View.GONE));
        mLayNoPicturesView.setVisibility((isPicNotEmpty ? View.GONE : View.VISIBLE));
        if (isPicNotEmpty) {
            initSlipViews(bitmapList);
        }
    }

    private void initSlipViews(List<Bitmap> bitmapList) {
        mImageViewTips = new ImageView[bitmapList.size()];
        // Removing the old views drops the dots from the previous load before one dot per bitmap
        // is added.
        group.removeAllViews();
        for (int i = 0; i < mImageViewTips.length; i++) {
            //add tips
            ImageView imageView = new ImageView(getActivity());
            // These zero-size params are replaced by the params passed to addView below.
            imageView.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
            mImageViewTips[i] = imageView;
            if (i == 0) {
                mImageViewTips[i].setBackgroundResource(R.drawable.point_one);
            } else {
                mImageViewTips[i].setBackgroundResource(R.drawable.point_two);
            }

            LinearLayout.LayoutParams mViewGroupLayoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            mViewGroupLayoutParams.setMargins(MARGIN_SIZE, 0, MARGIN_SIZE, 0);
            group.addView(imageView, mViewGroupLayoutParams);
        }

        ImageView[] mImageViews = new ImageView[bitmapList.size()];
        for (int i = 0; i < mImageViews.length; i++) {
            ImageView mImageView = new ImageView(getActivity());
            mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            mImageView.setImageBitmap(bitmapList.get(i));
            // Tapping a page posts the same event as the return button.
            mImageView.setOnClickListener(view -> {
                EventBus.getDefault().post(new MessageEvent.ScreenSnotSlipToThumbnail());
            });

            mImageViews[i] = mImageView;
        }
        mSlipViewPager.setAdapter(new CapturePageAdapter(mImageViews));
        mSlipViewPager.setOnPageChangeListener(this);
        // This restores the page from the shared static position.
        mSlipViewPager.setCurrentItem(CURRENT_SELECTED);

        mChannelTextView.setVisibility(View.VISIBLE);
        // The label and the shared channel come from the map entry for the restored position.
        Integer channel = mChannelPosiMap.get(CURRENT_SELECTED);
        mChannelTextView.setText(String.format(Locale.ENGLISH, "CH-%s", channel));
        Constant.CURRENT_CHANNEL = channel;
    }

    /**
     * Highlights the dot at selectItems and dims all other dots.
     */
    private void setImageBackground(int selectItems) {
        for (int i = 0; i < mImageViewTips.length; i++) {
            if (i == selectItems) {
                mImageViewTips[i].setBackgroundResource(R.drawable.point_one);
            } else {
                mImageViewTips[i].setBackgroundResource(R.drawable.point_two);
            }
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the static position, label, shared channel and dots in step with the swiped page;
        // for example, position 2 loaded from a channel-5 file shows "CH-6".
        CURRENT_SELECTED = position;
        Integer channel = mChannelPosiMap.get(position);
        mChannelTextView.setText(String.format(Locale.ENGLISH, "CH-%s", channel));

        Constant.CURRENT_CHANNEL = channel;
        setImageBackground(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onDestroyView() {
        // Cancelling before the views are released stops the main-thread callback from touching
        // them afterwards.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        super.onDestroyView();
    }
}
