/*
 * Lists the .264 recordings in the app's external Downloads folder, sorted by start and then end
 * time, and lets the user open one in LocalPlaybackActivity or delete it after a long press.
 * Scanning runs on an io thread through RxJava, and the result replaces the contents of mEntities
 * on the main thread. A running scan is disposed when a new one starts, when the fragment is
 * hidden, and when its view is destroyed; scans run on view creation and each time the fragment is
 * shown.
 */
package com.prirotor.mdvr.direct.LocalPlayback;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.com.timeline.DownloadRecordToLocalManager;
import com.socks.library.KLog;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.fragment.BaseFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FragmentLocalList extends BaseFragment {

    LocalRecordAdapter mRecordAdapter;
    /**
     * Parses the HHmmss times from file names, so 083015 becomes 08:30:15. SimpleDateFormat is not
     * thread-safe and sortWithTime, its only user, runs on an io thread, which is why that method
     * is synchronized.
     */
    SimpleDateFormat timeOrigin = new SimpleDateFormat("HHmmss", Locale.ENGLISH);

    ListView mListView;
    private Disposable mSubscribe;
    /**
     * The adapter holds this same list, so it is never reassigned; its contents are replaced on
     * the main thread and followed by notifyDataSetChanged.
     */
    List<LocalRecordEntity> mEntities = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_local, container, false);
        mListView = rootView.findViewById(R.id.listview);
        mRecordAdapter = new LocalRecordAdapter(mEntities, getActivity());
        mListView.setAdapter(mRecordAdapter);
        getLocalFiles();
        // Returning true consumes the long press so the item click that opens playback does not
        // also fire.
        mListView.setOnItemLongClickListener((adapterView, view, i, l) -> {
            showDeleteDialog(i);
            return true;
        });
        mListView.setOnItemClickListener((adapterView, view, i, l) -> {
            Intent intent = new Intent(getContext(), LocalPlaybackActivity.class);
            intent.putExtra("path", mEntities.get(i).getAbsPath());
            startActivity(intent);
        });
        rootView.findViewById(R.id.back).setOnClickListener(view -> {
            getActivity().finish();
        });
        return rootView;
    }

    private void showDeleteDialog(int i) {
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.setTitle(getString(R.string.message));
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getActivity().getString(R.string.cancel), (dialog, which) -> {
            dialog.dismiss();
        });
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getActivity().getString(R.string.confirm), (dialog, which) -> {
            // The entry is removed only when the file is actually deleted; on failure the list
            // stays as it was.
            if (new File(mEntities.get(i).getAbsPath()).delete()) {
                mEntities.remove(i);
            }
            mRecordAdapter.notifyDataSetChanged();
        });
        alertDialog.show();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        KLog.e("ai", "hidden : " + hidden);
        // Rescanning on show picks up recordings saved while the fragment was hidden; hiding
        // disposes a pending scan so its result is dropped.
        if (!hidden) {
            getLocalFiles();
        } else {
            if (mSubscribe != null && !mSubscribe.isDisposed()) {
                mSubscribe.dispose();
            }
        }
    }

    private void getLocalFiles() {
        // Disposing the previous scan keeps an older, slower scan from overwriting newer results.
        if (mSubscribe != null && !mSubscribe.isDisposed()) {
            mSubscribe.dispose();
        }
        // doGetLocalFiles runs on an io thread; on error the stack trace is printed and the
        // current list is left unchanged.
        mSubscribe = Observable.fromCallable(() -> doGetLocalFiles())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entities -> {
                    mEntities.clear();
                    mEntities.addAll(entities);
                    mRecordAdapter.notifyDataSetChanged();
                }, Throwable::printStackTrace);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mSubscribe != null && !mSubscribe.isDisposed()) {
            mSubscribe.dispose();
        }
    }

    private List<LocalRecordEntity> doGetLocalFiles() {
        List<LocalRecordEntity> entities = new ArrayList<>();
        // Also writes the shared static floderPath, so other readers of
        // DownloadRecordToLocalManager see this folder.
        DownloadRecordToLocalManager.floderPath = getActivity().getApplication()
                .getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        File directory = new File(DownloadRecordToLocalManager.floderPath);
        if (directory.exists() && directory.isDirectory()) {
            // Keeps names that end in .264 and contain an underscore. For example,
            // cam1_083015_084500.264 loses its extension and splits into cam1, 083015 and 084500,
            // giving start 083015 and end 084500.
            String[] files = directory.list((dir, name) -> name.endsWith(".264") && name.contains("_"));
            // File.list returns null when the directory cannot be read.
            if (files == null) return entities;
            for (String file : files) {
                KLog.e("ai", "name :" + file);
                String[] s = file.replace(".264", "").split("_");
                // name is expected as <prefix>_<start>_<end>.264
                if (s.length < 3) continue;
                String start = s[1];
                String end = s[2];
                LocalRecordEntity entity = new LocalRecordEntity();
                entity.setStartTime(start);
                entity.setEndTime(end);
                entity.setAbsPath(directory.getAbsolutePath() + File.separator + file);
                entity.setFileName(file);
                entities.add(entity);
            }
            sortWithTime(entities);
        }
        return entities;
    }

    private synchronized void sortWithTime(List<LocalRecordEntity> list){
        // Orders by start time, then end time: 083015 to 084500 sorts before 083015 to 090000, and
        // both sort before 091000 to 092000.
        Collections.sort(list, (c1, c2) -> {
            try {
                Date d1 = timeOrigin.parse(c1.getStartTime());
                Date d2 = timeOrigin.parse(c2.getStartTime());
                Date d3 = timeOrigin.parse(c1.getEndTime());
                Date d4 = timeOrigin.parse(c2.getEndTime());

                if (d1.compareTo(d2) == 0) {
                    if (d3.compareTo(d4) == 0)
                        return 0;
                    else
                        return d3.compareTo(d4);
                } else {
                    return d1.compareTo(d2);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Reached only when a time fails to parse. The entries are then ordered by their time
            // text.
            int byStart = c1.getStartTime().compareTo(c2.getStartTime());
            return byStart != 0 ? byStart : c1.getEndTime().compareTo(c2.getEndTime());
        });
    }
}
