/*
 * Shows camera pictures or snapshot files as a swipeable pager with one dot indicator per page.
 * Type 0 reads MediaStore rows through LoadImageAsyncTask, decodes only names starting with CAM_,
 * and records each decoded file's path for deletion; type 1 runs ShowAllPictureAsyTask, which
 * reads the snapshot directory and records file names to derive a channel number. Both tasks call
 * load() on a FragmentProfile parent before working and unLoad() afterwards, then setViewVisibity
 * chooses between the pager and the empty layout, and initSlipViews builds the pages and dots. The
 * selected page lives in a static field shared by every instance, and the channel shown is written
 * to Constant.CURRENT_CHANNEL. onAttach must supply the MainActivity before onCreateView, because
 * view setup and both loads use it.
 */
package com.prirotor.mdvr.direct.maintenance;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirotor.mdvr.direct.MainActivity;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.adapter.SlipViewPageAdapter;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.fragment.FragmentProfile;
import com.prirotor.mdvr.direct.util.DialogUtil;
import com.prirotor.mdvr.direct.util.FileComparator;
import com.prirotor.mdvr.direct.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentSlipPicture extends Fragment implements ViewPager.OnPageChangeListener {
    private View mSlipPictureView;
    private ViewPager mSlipViewPager;
    private ImageView[] mImageViews;
    private View mLayNoPicturesView;
    private View mLayPagerView;
    private ImageView[] mImageViewTips;
    private ViewGroup group;
    private MainActivity mainActivity;
    private Map<Integer, String> mCameraPicturePaths;
    /**
     * Static, so the selected page is shared by all instances of this fragment; onPageSelected
     * updates it, and initSlipViews reads it to restore the page.
     */
    private static int CURRENT_SELECTED;
    private LoadImageAsyncTask mLoadImageAsyTask;
    private ShowAllPictureAsyTask mShowAllPictureAsyTask;
    private TextView mChannelTextView;
    /**
     * 0 loads camera pictures and 1 loads snapshots; any other value starts no load and leaves
     * both layouts as inflated.
     */
    private int mCurrentType;
    private int mCurrentSelected;
    /**
     * Filled only by the snapshot load; the camera task keeps its own list of the same name.
     */
    private List<Bitmap> mBitmapsList;
    /**
     * Maps pager position to snapshot file name, with indices matching mBitmapsList positions.
     */
    private Map<Integer, String> mSnapshotNames;
    private static final int SCREEN_HEIGTH = 720;
    /**
     * Negative horizontal margin for each dot, chosen in initViews by screen height: -50 at 720
     * pixels or more, -70 below.
     */
    private static int MARGIN_SIZE = -50;
    private Fragment mParentFragment;
    private Button mDeleteButton;
    /**
     * Next key for mCameraPicturePaths; it must restart at 0 before each camera load so that keys
     * match bitmap positions.
     */
    private int filePathIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setParentFragment(Fragment fragment) {
        mParentFragment = fragment;
    }

    /**
     * The no-argument constructor leaves both values at 0, so a fragment built that way loads
     * camera pictures and opens on page 0.
     */
    public FragmentSlipPicture(int type, int position) {
        mCurrentType = type;
        mCurrentSelected = position;
    }

    public FragmentSlipPicture() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mSlipPictureView = inflater.inflate(R.layout.device_profile_operations_slip_picture, container, false);
        initViews(mSlipPictureView);
        return mSlipPictureView;
    }

    private void initViews(View parentView) {
        mLayPagerView = parentView.findViewById(R.id.layout_pager);
        mLayNoPicturesView = parentView.findViewById(R.id.layout_no_picture);
        mSlipViewPager = (ViewPager) parentView.findViewById(R.id.slip_viewpager);
        mSlipViewPager.setOnPageChangeListener(this);
        group = (ViewGroup) parentView.findViewById(R.id.viewGroup);
        mChannelTextView = (TextView) parentView.findViewById(R.id.tv_picture_channel_num);
        mBitmapsList = new ArrayList<Bitmap>();
        mCameraPicturePaths = new HashMap<Integer, String>();
        filePathIndex = 0;
        Log.e("size",
                "width is " + DialogUtil.getScreenWidth(mainActivity) + " heigth is "
                        + DialogUtil.getScreenHeight(mainActivity));
        // Example: a screen 800 pixels high gets margins of -50, and one 480 pixels high gets -70.
        if (DialogUtil.getScreenHeight(mainActivity) >= SCREEN_HEIGTH) {
            MARGIN_SIZE = -50;
        } else {
            MARGIN_SIZE = -70;
        }
        // Resets the shared channel before loading; the snapshot path overwrites it once names are
        // parsed.
        Constant.CURRENT_CHANNEL = 1;
        // Copies the requested position into the shared static before either task reads it in
        // initSlipViews.
        CURRENT_SELECTED = mCurrentSelected;
        if (mCurrentType == 0) {
            // Cancels any earlier task of the same kind before starting a new one, so only one
            // load of each type is in flight.
            freeLoadImageAsyTask();
            mLoadImageAsyTask = new LoadImageAsyncTask();
            mLoadImageAsyTask.execute();
        } else if (mCurrentType == 1) {
            freeAllPictureAsyTask();
            mShowAllPictureAsyTask = new ShowAllPictureAsyTask();
            mShowAllPictureAsyTask.execute();
        }
    }

    private void freeAllPictureAsyTask() {
        if (mShowAllPictureAsyTask != null) {
            mShowAllPictureAsyTask.cancel(true);
            mShowAllPictureAsyTask = null;
        }
    }

    /**
     * Runs on the background thread. It first passes every name containing ".bmp" to
     * FileUtils.bmp2png, together with the number before the first dot (12.bmp gives 12); a
     * non-numeric stem makes Integer.valueOf throw and ends the load. It then lists the directory
     * again, so the second pass sees whatever the first left behind.
     */
    private void getAllPicture() {
        mBitmapsList.clear();
        mSnapshotNames = new HashMap<Integer, String>();
        // listFiles returns null when the directory is missing or unreadable; both passes then add
        // nothing, and the empty layout is shown.
        File[] allImagePath = new File(Constant.SAVE_SNOPSHOT_FILES_PATH).listFiles();
        if (allImagePath != null && allImagePath.length > 0) {
            for (int i = 0; i < allImagePath.length; i++) {
                String pathName = allImagePath[i].getAbsolutePath();
                String fileName = allImagePath[i].getName();
                if (fileName.contains(".bmp")) {
                    Bitmap bitmap = BitmapFactory.decodeFile(pathName);
                    FileUtils.bmp2png(bitmap, Integer.valueOf(fileName.split("\\.")[0]));
                }
            }
        }
        allImagePath = new File(Constant.SAVE_SNOPSHOT_FILES_PATH).listFiles();
        List<File> tempFiles = new ArrayList<File>();
        if (allImagePath != null && allImagePath.length > 0) {
            Collections.addAll(tempFiles, allImagePath);
            // Sorting fixes the order, so pager position i, mSnapshotNames key i and mBitmapsList
            // index i all refer to the same file.
            Collections.sort(tempFiles, new FileComparator());
            for (int i = 0; i < tempFiles.size(); i++) {
                Bitmap bitmap = BitmapFactory.decodeFile(tempFiles.get(i).getAbsolutePath());
                // An undecodable file gets a placeholder bitmap instead of being skipped, keeping
                // mSnapshotNames index i and mBitmapsList position i on the same file.
                if (bitmap == null) {
                    InputStream placeholder = getResources().openRawResource(R.drawable.no_device);
                    bitmap = BitmapFactory.decodeStream(placeholder);
                    try {
                        placeholder.close();
                    } catch (IOException e) {
                        Log.e("close", "placeholder stream", e);
                    }
                }
                mSnapshotNames.put(i, tempFiles.get(i).getName());
                mBitmapsList.add(bitmap);
            }
        }
    }

    /**
     * A null or empty list hides the pager and the delete button; otherwise the pager is built.
     * mDeleteButton stays null until deletePicture has run, so the button is only toggled after
     * that.
     */
    private void setViewVisibity(List<Bitmap> bitmapsList) {
        if (bitmapsList != null && bitmapsList.size() > 0) {
            mLayPagerView.setVisibility(View.VISIBLE);
            mLayNoPicturesView.setVisibility(View.GONE);
            initSlipViews(bitmapsList);
            if (mDeleteButton != null) {
                mDeleteButton.setVisibility(View.VISIBLE);
            }
        } else {
            mLayPagerView.setVisibility(View.GONE);
            mLayNoPicturesView.setVisibility(View.VISIBLE);
            if (mDeleteButton != null) {
                mDeleteButton.setVisibility(View.GONE);
            }
        }
    }

    private class ShowAllPictureAsyTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            // load() here is paired with unLoad() in onPostExecute or onCancelled on the same parent.
            if (mParentFragment instanceof FragmentProfile) {
                ((FragmentProfile) mParentFragment).load();
            }
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            getAllPicture();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on the main thread after getAllPicture has filled the fragment's shared bitmap
            // list.
            setViewVisibity(mBitmapsList);
            if (mParentFragment instanceof FragmentProfile) {
                ((FragmentProfile) mParentFragment).unLoad();
            }
            super.onPostExecute(result);
        }

        @Override
        protected void onCancelled() {
            // A reload that replaced this task hides the loading view itself when it ends.
            if (mShowAllPictureAsyTask == null && mParentFragment instanceof FragmentProfile) {
                ((FragmentProfile) mParentFragment).unLoad();
            }
            super.onCancelled();
        }
    }

    /**
     * Collects decoded bitmaps in its own list, which shadows the fragment's list of the same
     * name, and returns it to onPostExecute.
     */
    private class LoadImageAsyncTask extends AsyncTask<Void, Void, List<Bitmap>> {
        private Cursor mCursor;
        private List<Bitmap> mBitmapsList;

        @Override
        protected void onPreExecute() {
            mBitmapsList = new ArrayList<Bitmap>();
            if (mParentFragment instanceof FragmentProfile) {
                ((FragmentProfile) mParentFragment).load();
            }
            super.onPreExecute();
        }

        @Override
        protected List<Bitmap> doInBackground(Void... params) {
            // All external images are queried with no filter; selection happens per row below.
            mCursor = mainActivity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null,
                    null, null);
            while (mCursor.moveToNext()) {
                // Only rows accepted by FileUtils.getPicturesFromPath for the picture path are
                // decoded, and null results from getBitMap are dropped.
                if (FileUtils.getPicturesFromPath(mCursor, Constant.SAVE_PICTURE_FILES_PATH)) {
                    Bitmap bitmap = getBitMap(mCursor);
                    if (bitmap != null) {
                        mBitmapsList.add(bitmap);
                        // Requests a collection after each decode to reduce memory pressure while
                        // many bitmaps are held.
                        System.gc();
                    }
                }
            }
            // moveToLast is false only when the cursor has no rows. An empty MediaStore therefore
            // returns null, and onPostExecute leaves the layouts unchanged, while rows with no
            // matching picture return an empty list and show the no-pictures layout.
            boolean hasRows = mCursor.moveToLast();
            mCursor.close();
            if (hasRows) {
                return mBitmapsList;
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<Bitmap> result) {

            if (result != null) {
                // With exactly one picture, page 0 is the only valid index, so the shared
                // selection is reset, for example after a deletion leaves one file.
                if (mBitmapsList.size() == 1) {
                    CURRENT_SELECTED = 0;
                }
                setViewVisibity(result);
            }
            // unLoad runs whether or not results came back, matching the load() in onPreExecute.
            if (mParentFragment instanceof FragmentProfile) {
                ((FragmentProfile) mParentFragment).unLoad();
            }
            super.onPostExecute(result);
        }

        @Override
        protected void onCancelled() {
            // The task field is nulled by the free methods before this callback runs, so after
            // onDestroyView the cancelled task clears the loading view itself.
            if (mLoadImageAsyTask == null && mParentFragment instanceof FragmentProfile) {
                ((FragmentProfile) mParentFragment).unLoad();
            }
            super.onCancelled();
        }

    }

    /**
     * Decodes only names starting with CAM_, returning null for all others. A path is stored only
     * when decoding succeeds, so key filePathIndex matches the bitmap's list position: if the
     * second CAM_ file fails, the third file's path goes to key 1, beside bitmap 1.
     */
    private synchronized Bitmap getBitMap(Cursor mCursor) {
        String displayName = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
        byte[] path = mCursor.getBlob(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));
        if (displayName.startsWith("CAM_")) {
            // A subsampled, purgeable decode with a small temporary buffer keeps memory low when
            // many pictures load at once.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inDither = false;
            options.inPurgeable = true;
            options.inSampleSize = 5;
            options.inTempStorage = new byte[12 * 1024];
            // The stored path blob ends with a terminating byte, which is dropped here
            Bitmap bm = BitmapFactory.decodeFile(new String(path, 0, path.length - 1), options);
            if (bm != null) {
                mCameraPicturePaths.put(filePathIndex, new String(path, 0, path.length - 1));
                filePathIndex++;
            }
            return bm;
        }
        return null;
    }

    /**
     * Builds one dot per bitmap in the indicator group and one full-size ImageView per bitmap,
     * then hands the views to SlipViewPageAdapter. For snapshots it also shows the channel of the
     * selected page.
     */
    private void initSlipViews(List<Bitmap> bitmapList) {
        mImageViewTips = new ImageView[bitmapList.size()];
        // Clears the dots from an earlier load so that a reload does not append a second set.
        group.removeAllViews();
        for (int i = 0; i < mImageViewTips.length; i++) {
            ImageView imageView = new ImageView(mainActivity);
            // These placeholder params are replaced by the LinearLayout params passed to addView
            // below.
            imageView.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
            mImageViewTips[i] = imageView;
            if (i == 0) {
                // Dot 0 starts highlighted; setImageBackground moves the highlight when a page is
                // selected.
                mImageViewTips[i].setBackgroundResource(R.drawable.point_one);
            } else {
                mImageViewTips[i].setBackgroundResource(R.drawable.point_two);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layoutParams.setMargins(MARGIN_SIZE, 0, MARGIN_SIZE, 0);
            group.addView(imageView, layoutParams);
        }
        mImageViews = new ImageView[bitmapList.size()];
        for (int i = 0; i < mImageViews.length; i++) {
            ImageView imageView = new ImageView(mainActivity);
            mImageViews[i] = imageView;
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageBitmap(bitmapList.get(i));
        }
        mSlipViewPager.setAdapter(new SlipViewPageAdapter(mImageViews));
        mSlipViewPager.setOnPageChangeListener(this);
        mSlipViewPager.setCurrentItem(CURRENT_SELECTED);
        if (mCurrentType == 1) {
            mChannelTextView.setVisibility(View.VISIBLE);
            try {
                // The channel is the second underscore-separated field of the name: for a name
                // such as x_2_y it is 2, shown as CH3, with Constant.CURRENT_CHANNEL set to 2.
                Integer channel = Integer.valueOf(mSnapshotNames.get(CURRENT_SELECTED).split("_")[1]);
                mChannelTextView.setText("CH" + (channel + 1));
                Constant.CURRENT_CHANNEL = channel;
            } catch (Exception e) {
                // When the name at the selected position is missing or does not parse, the
                // previous position's name is tried; if that fails too, the text keeps its last
                // value.
                if (CURRENT_SELECTED > 0) {
                    try {
                        Integer channel = Integer.valueOf(mSnapshotNames.get(CURRENT_SELECTED - 1).split("_")[1]);
                        mChannelTextView.setText("CH" + (channel + 1));
                        Constant.CURRENT_CHANNEL = channel;
                    } catch (Exception ignored) {
                    }
                }
            }
        } else if (mCurrentType == 0) {
            mChannelTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Highlights exactly one dot; it assumes initSlipViews has already created mImageViewTips for
     * the current pages.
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
    public void onPageSelected(int position) {
        // Records the page in the shared static so deletePicture and later rebuilds use the same
        // position.
        CURRENT_SELECTED = position;
        if (mCurrentType == 0) {
            mChannelTextView.setVisibility(View.GONE);
        } else {
            mChannelTextView.setVisibility(View.VISIBLE);
            if (mSnapshotNames.get(position) != null) {
                try {
                    Integer channel = Integer.valueOf(mSnapshotNames.get(position).split("_")[1]);
                    mChannelTextView.setText("CH" + (channel + 1));
                    Constant.CURRENT_CHANNEL = channel;
                } catch (Exception e) {
                    // A name that is missing or does not parse shows CH1 and sets channel 1,
                    // unlike the parsed case, where the label is one more than the stored channel.
                    mChannelTextView.setText("CH1");
                    Constant.CURRENT_CHANNEL = 1;
                }
            } else {
                mChannelTextView.setText("CH1");
                Constant.CURRENT_CHANNEL = 1;
            }
        }
        setImageBackground(position);
    }

    @Override
    public void onAttach(Activity activity) {
        // mainActivity stays null when the host is any other activity.
        if (activity instanceof MainActivity)
            mainActivity = (MainActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public void onDestroyView() {
        // Both free methods cancel the task and null its field, so the cancelled task's
        // onCancelled calls unLoad on the parent.
        freeAllPictureAsyTask();
        freeLoadImageAsyTask();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Reset the support library's child fragment manager so it is not reused after detaching
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            // A missing field or blocked access is rethrown unchecked, so a failure here crashes
            // instead of being ignored.
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Always reloads snapshots, whatever mCurrentType is, and cancels any snapshot load still
     * running first.
     */
    public void UpdateData() {
        freeAllPictureAsyTask();
        mShowAllPictureAsyTask = new ShowAllPictureAsyTask();
        mShowAllPictureAsyTask.execute();
    }

    private void freeLoadImageAsyTask() {
        if (mLoadImageAsyTask != null) {
            mLoadImageAsyTask.cancel(true);
            mLoadImageAsyTask = null;
        }
    }

    /**
     * Shows a confirmation dialog. On OK it deletes the file at the selected page's stored path
     * and restarts the camera-picture load. The button is kept so that the next load can hide it
     * when no pictures remain.
     */
    public void deletePicture(Button deleteButton) {
        final DialogUtil deleteDialog = new DialogUtil(mainActivity, R.layout.common_dialog, 0.5, 0.5625);
        TextView tvTitle = ((TextView) deleteDialog.mCommonDialog.findViewById(R.id.common_title));
        TextView tvContent = ((TextView) deleteDialog.mCommonDialog.findViewById(R.id.common_content));
        tvTitle.setText(mainActivity.getResources().getString(R.string.tv_slip_picture_delete_title));
        tvContent.setText(mainActivity.getResources().getString(R.string.tv_slip_picture_delete_content));
        deleteDialog.mCommonDialog.show();
        mDeleteButton = deleteButton;
        View btnOKClose = deleteDialog.mCommonDialog.findViewById(R.id.common_ok_btn);
        btnOKClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
                // The path is looked up by page position in mCameraPicturePaths, which only the
                // camera-picture load fills.
                FileUtils.deleteFile(mCameraPicturePaths.get(CURRENT_SELECTED));
                // The running camera load is cancelled before the reload, so two tasks never fill
                // mCameraPicturePaths together.
                freeLoadImageAsyTask();
                // Restarting at key 0 makes the reload overwrite paths from the first page; keys
                // at or past the new picture count keep the paths they held before.
                filePathIndex = 0;
                mLoadImageAsyTask = new LoadImageAsyncTask();
                mLoadImageAsyTask.execute();
            }
        });
        View btnCancelClose = deleteDialog.mCommonDialog.findViewById(R.id.common_cancel_btn);
        btnCancelClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
    }

}
