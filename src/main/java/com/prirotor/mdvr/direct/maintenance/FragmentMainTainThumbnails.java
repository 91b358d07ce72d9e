/*
 * Shows a grid of picture thumbnails taken either from the device media store (type 0) or from the
 * files in the snapshot directory (any other type). getInstance stores the type in the arguments,
 * onCreate reads it back, and initViews starts the matching background task when the view is
 * built. Each task calls load() before and unLoad() after on a parent that is a FragmentProfile,
 * then passes its bitmaps to setBitMapAdapter or shows the no-pictures text. Tapping a cell posts
 * a MaintainSlipEvent with the type and position, and pending tasks are cancelled when the view or
 * fragment is destroyed.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldetor.video.entity.MessageEvent;
import com.prirotor.mdvr.direct.MainActivity;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.adapter.CommonAdapter;
import com.prirotor.mdvr.direct.adapter.ViewHolder;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.fragment.FragmentProfile;
import com.prirotor.mdvr.direct.util.FileComparator;
import com.prirotor.mdvr.direct.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FragmentMainTainThumbnails extends Fragment {

    private static final String TYPE = "TYPE";

    /**
     * Number of grid columns that setImageSize divides the available width by.
     */
    private static final int SPLIT_NUM = 4;
    private static final int MARGIN_WIDTH = 15;

    private MainActivity mainActivity;

    private Fragment mParentFragment;
    private ShowThumbnailAsyTask mShowThumbnailAsyTask;
    private LoadImageAsyncTask mLoadImageAsyTask;

    private List<Bitmap> mBitmapsList;

    private CommonAdapter<Bitmap> mBitmapAdapter;


    private GridView mGridView;

    private View mThumbnailsView;

    private TextView mNoPictureTextView;

    private FragmentDeviceMaintenance mFragmentDeviceOperations;

    /**
     * 0 selects the media store source and any other value selects the snapshot directory; it is
     * also sent in each click event.
     */
    private int mCurrentType;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getInt returns 0 when the key is missing, and with no arguments the field keeps its
            // default 0, so both cases fall back to the media store source.
            mCurrentType = getArguments().getInt(TYPE);
        }
    }

    public static FragmentMainTainThumbnails getInstance(int type) {
        FragmentMainTainThumbnails fragmentInstance = new FragmentMainTainThumbnails();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        fragmentInstance.setArguments(bundle);
        return fragmentInstance;
    }

    /**
     * Only used when it is a FragmentProfile, to call load() and unLoad() around each background
     * load.
     */
    public void setParentFragment(Fragment fragment) {
        mParentFragment = fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mThumbnailsView = inflater.inflate(R.layout.fragment_maintain_thumbnails, container, false);
        initViews(mThumbnailsView);
        return mThumbnailsView;
    }


    private void initViews(View view) {
        mGridView = (GridView) view.findViewById(R.id.gv_thumbnails);
        mNoPictureTextView = (TextView) view.findViewById(R.id.tv_operations_no_pictures);
        // Recreated on every view creation; ShowThumbnailAsyTask later replaces it through
        // getAllPicture, while LoadImageAsyncTask keeps its own list.
        mBitmapsList = new ArrayList<Bitmap>();

        if (mCurrentType == 0) {
            // Cancels any earlier task first so only one media store load runs at a time.
            freeLoadImageAsyncTask();
            mLoadImageAsyTask = new LoadImageAsyncTask();
            mLoadImageAsyTask.execute();
        } else {
            UpdateData();
        }
    }

    private void freeLoadImageAsyncTask() {
        if (mLoadImageAsyTask != null) {
            mLoadImageAsyTask.cancel(true);
            mLoadImageAsyTask = null;
        }
    }

    @Override
    public void onDestroy() {
        // onDestroyView has usually cleared both tasks already; the null checks make this second
        // call do nothing.
        freeLoadImageAsyncTask();
        freeShowThumbnailAsyTask();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        freeLoadImageAsyncTask();
        freeShowThumbnailAsyTask();
        super.onDestroyView();
    }

    private void freeShowThumbnailAsyTask() {
        if (mShowThumbnailAsyTask != null) {
            mShowThumbnailAsyTask.cancel(true);
            mShowThumbnailAsyTask = null;
        }
    }


    private class LoadImageAsyncTask extends AsyncTask<Void, Void, List<Bitmap>> {

        private Cursor mCursor;
        /**
         * Shadows the fragment's list of the same name, so this task never writes to the fragment
         * field.
         */
        private List<Bitmap> mBitmapsList;

        @Override
        protected void onPreExecute() {
            if (mParentFragment instanceof FragmentProfile) {
                ((FragmentProfile) mParentFragment).load();
            }
            mBitmapsList = new ArrayList<Bitmap>();
            super.onPreExecute();
        }

        @Override
        protected List<Bitmap> doInBackground(Void... params) {
            // mainActivity is only set in onAttach when the host is a MainActivity. The null
            // projection returns every column, which getBitMap needs for DISPLAY_NAME and DATA.
            mCursor = mainActivity.getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);

            try {
                while (mCursor.moveToNext()) {
                    if (FileUtils.getPicturesFromPath(mCursor, Constant.SAVE_PICTURE_FILES_PATH)) {
                        Bitmap bitmap = getBitMap(mCursor);
                        if (bitmap != null) {
                            mBitmapsList.add(bitmap);
                            System.gc();
                        }
                    }
                }

                // moveToLast is false only for a cursor with no rows, so zero rows gives null
                // while any rows give the list, which may still be empty; onPostExecute treats
                // both the same way.
                if (mCursor.moveToLast()) {
                    return mBitmapsList;
                }
                return null;
            } finally {
                mCursor.close();
            }
        }


        @Override
        protected void onPostExecute(List<Bitmap> result) {
            if (mParentFragment instanceof FragmentProfile) {
                ((FragmentProfile) mParentFragment).unLoad();
            }
            if (result != null && result.size() > 0) {
                setBitMapAdapter(result);
                mNoPictureTextView.setVisibility(View.GONE);
            } else {
                mNoPictureTextView.setVisibility(View.VISIBLE);
            }
            super.onPostExecute(result);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        if (activity instanceof MainActivity) {
            mainActivity = (MainActivity) activity;
        }
        super.onAttach(activity);
    }


    private void setBitMapAdapter(List<Bitmap> list) {
        // A new adapter is built on every call, and convert resizes each cell before setting its
        // bitmap.
        mBitmapAdapter = new CommonAdapter<Bitmap>(mainActivity, list, R.layout.layout_thumbnails_item) {
            @Override
            public void convert(ViewHolder holder, Bitmap item, int position) {
                ImageView imageView = (ImageView) holder.getConvertView().findViewById(R.id.iv_show_pic);
                setImageSize(imageView);
                imageView.setImageBitmap(item);
            }
        };

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position follows list order, which is cursor order for type 0 and
                // FileComparator order otherwise.
                EventBus.getDefault().post(new MessageEvent.MaintainSlipEvent(mCurrentType, position));
            }
        });

        mGridView.setAdapter(mBitmapAdapter);
    }


    /**
     * The DATA column is read as a blob and its final byte is dropped before the bytes become a
     * file path. Only names starting with "CAM_" are decoded; anything else returns null, and the
     * caller skips null.
     */
    private synchronized Bitmap getBitMap(Cursor cursor) {
        Bitmap bitmap = null;

        String name = cursor.getString(cursor
                .getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME));
        byte[] byteArray = cursor.getBlob(cursor
                .getColumnIndex(MediaStore.MediaColumns.DATA));
        if (name.startsWith("CAM_")) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inDither = false;
            options.inPurgeable = true;
            // BitmapFactory rounds the sample size down to a power of two, so 5 acts as 4; a
            // 1920x1080 file decodes to 480x270.
            options.inSampleSize = 5;
            options.inTempStorage = new byte[12 * 1024];
            bitmap = BitmapFactory.decodeFile(new String(byteArray,
                    0, byteArray.length - 1), options);
        }
        return bitmap;
    }


    private void setImageSize(ImageView imageView) {
        // Uses the fragment's root view width when the cell is bound. For example, a width of 1095
        // gives (1095 - 15) / 4 = 270, so each cell is 270x270.
        int width = (mThumbnailsView.getWidth() - MARGIN_WIDTH) / SPLIT_NUM;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
        imageView.setLayoutParams(layoutParams);
    }


    /**
     * Runs on ShowThumbnailAsyTask's background thread and does file I/O and decoding there.
     */
    private void getAllPicture() {
        List<Bitmap> list = new ArrayList<Bitmap>();

        // Convert snapshot .bmp files to png, deleting those that cannot be decoded
        {
            File file = new File(Constant.SAVE_SNOPSHOT_FILES_PATH);
            File[] childFiles = file.listFiles();
            if (childFiles != null && childFiles.length > 0) {
                Bitmap bitmap = null;
                for (int i = 0; i < childFiles.length; i++) {
                    String path = childFiles[i].getAbsolutePath();
                    String name = childFiles[i].getName();
                    // Any name containing ".bmp" anywhere is treated as a bitmap snapshot.
                    if (!name.contains(".bmp")) {
                        continue;
                    }
                    bitmap = BitmapFactory.decodeFile(path);
                    if (bitmap == null) {
                        FileUtils.deleteFile(path);
                        continue;
                    } else {
                        // The part of the name before the first dot is parsed as an integer. A
                        // name such as "snap.bmp" throws NumberFormatException, and that exception
                        // leaves doInBackground.
                        FileUtils.bmp2png(bitmap, Integer.valueOf(name.split("\\.")[0]));
                    }
                }
            }
        }


        // Lists the directory again so the result reflects the files deleted in the block above.
        File file = new File(Constant.SAVE_SNOPSHOT_FILES_PATH);
        File[] childFiles = file.listFiles();
        if (childFiles != null && childFiles.length > 0) {
            List<File> image = new ArrayList<File>();
            Collections.addAll(image, childFiles);
            Collections.sort(image, new FileComparator());
            Bitmap bitmap = null;
            for (int i = 0; i < image.size(); i++) {
                // Every file is decoded, not only images. Any file that fails gets the no_device
                // placeholder, so the list keeps one entry per file and the grid positions line up
                // with the sorted files.
                bitmap = BitmapFactory.decodeFile(image.get(i).getAbsolutePath());

                if (bitmap == null) {
                    InputStream in = getResources().openRawResource(R.drawable.no_device);
                    try {
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        try {
                            in.close();
                        } catch (IOException e) {
                        }
                    }
                }
                list.add(bitmap);
            }
        }
        // The field is replaced only once the whole list is built, so the UI thread never sees a
        // partly filled list.
        mBitmapsList = list;
    }

    private class ShowThumbnailAsyTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            // Paired with unLoad() in onPostExecute, so the parent's load() and unLoad() calls
            // bracket the whole refresh.
            if (mParentFragment instanceof FragmentProfile) {
                ((FragmentProfile) mParentFragment).load();
            }

            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Runs off the UI thread and replaces the fragment's mBitmapsList with a newly built
            // list, which onPostExecute then reads on the UI thread.
            getAllPicture();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (mBitmapsList != null && mBitmapsList.size() > 0) {
                setBitMapAdapter(mBitmapsList);
                mNoPictureTextView.setVisibility(View.GONE);
            } else {
                mNoPictureTextView.setVisibility(View.VISIBLE);
            }

            if (mParentFragment instanceof FragmentProfile) {
                ((FragmentProfile) mParentFragment).unLoad();
            }
            super.onPostExecute(result);
        }
    }

    public void UpdateData() {
        // A task cancelled here gets onCancelled instead of onPostExecute from AsyncTask, so only
        // the newest task fills the grid.
        freeShowThumbnailAsyTask();
        mShowThumbnailAsyTask = new ShowThumbnailAsyTask();
        mShowThumbnailAsyTask.execute();
    }
}
