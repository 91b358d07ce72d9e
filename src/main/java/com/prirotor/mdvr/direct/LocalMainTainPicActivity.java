/*
 * Lists the non-empty files in the maintenance camera folder and lets the user add to it or open
 * one in a viewer app. takePicture hands the camera app a FileProvider URI for a new time-stamped
 * file. onActivityResult then rescans through showPictures, which rebuilds mPictures and the
 * list's names in the same order so a tapped position maps to its file. Every URI given to another
 * app comes from getUri with the same authority.
 */
package com.prirotor.mdvr.direct;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.prirotor.mdvr.direct.common.Constant;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Maintenance pictures taken on the login screen, without a login (maintenance type OFFLINE):
 * the phone's camera app saves each one in the offline maintenance picture folder, which the list
 * shows; tapping one opens it.
 */
public class LocalMainTainPicActivity extends FragmentActivity {

    private static final int REQUEST_TAKE_PICTURE = 1;
    /**
     * Must match the authority of a FileProvider configured for this folder, or
     * FileProvider.getUriForFile throws IllegalArgumentException.
     */
    private static final String AUTHORITY = "com.prirotor.mdvr.smartpad.fileprovider";

    private ListView mPictureListView;
    private View mEmptyText;
    private final List<File> mPictures = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_maintain_pic);
        // Sets a shared static, and this activity never resets it when it closes.
        Constant.CURRENT_MAINTAIN_TYPE = Constant.MAINTAIN_TYPE.OFFLINE;
        ((TextView) findViewById(R.id.local_pic_path_text)).setText(getPictureDir().getAbsolutePath());
        mEmptyText = findViewById(R.id.local_pic_empty_text);
        mPictureListView = (ListView) findViewById(R.id.local_pic_listview);
        // position indexes mPictures, which showPictures fills in step with the adapter's names,
        // so the two lists must stay aligned.
        mPictureListView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(getUri(mPictures.get(position)), "image/*");
            // The viewer gets a content URI rather than a file path, so it needs this read grant
            // to open it.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        });
        findViewById(R.id.local_pic_back_btn).setOnClickListener(v -> finish());
        findViewById(R.id.local_pic_take_btn).setOnClickListener(v -> takePicture());
        showPictures();
    }

    private File getPictureDir() {
        return new File(Constant.getMaintainCameraDirPath());
    }

    private Uri getUri(File file) {
        return FileProvider.getUriForFile(getApplicationContext(), AUTHORITY, file);
    }

    private void takePicture() {
        File dir = getPictureDir();
        // Creates the folder if it is missing so the camera app has somewhere to write.
        dir.mkdirs();
        // Locale.ENGLISH keeps the digits ASCII. Names are eight date digits, an underscore and
        // six time digits, so two shots in the same second get the same name.
        String name = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date()) + ".jpg";
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getUri(new File(dir, name)));
        // The camera app needs write access to save the picture into the URI, and read access is
        // granted along with it.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_TAKE_PICTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any resultCode, including a cancel, triggers a rescan, so the list always reflects what
        // is on disk.
        if (requestCode == REQUEST_TAKE_PICTURE) {
            showPictures();
        }
    }

    private void showPictures() {
        mPictures.clear();
        List<String> names = new ArrayList<>();
        // listFiles returns null when the folder is missing or unreadable, which leaves the list
        // empty and shows the empty text.
        File[] files = getPictureDir().listFiles();
        if (files != null) {
            // File ordering is by path, so the fixed-width time-stamped names come out oldest
            // first.
            Arrays.sort(files);
            for (File file : files) {
                // Subfolders and zero-length files are left out of both lists.
                if (file.isFile() && file.length() > 0) {
                    mPictures.add(file);
                    names.add(file.getName());
                }
            }
        }
        mEmptyText.setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
        // A fresh adapter is built on each scan, using the spinner dropdown item layout for each
        // row.
        mPictureListView.setAdapter(new ArrayAdapter<>(this, R.layout.simple_spinner_dropdown_item, names));
    }
}
