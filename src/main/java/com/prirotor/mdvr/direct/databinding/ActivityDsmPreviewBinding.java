/*
 * Binds the five views of the activity_dsm_preview layout to typed final fields: three buttons, a
 * guideline and a VideoSurfaceView named preview. inflate creates the tree and passes its root to
 * bind. bind finds each view by ID and either builds the binding or throws, naming the first view
 * it could not find.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;

import com.seldetor.video.view.VideoSurfaceView;
import com.prirotor.mdvr.direct.R;

public final class ActivityDsmPreviewBinding implements ViewBinding {
    @NonNull
    public final Button btnComplete;

    @NonNull
    public final Button btnExit;

    @NonNull
    public final Button btnPrevious;

    @NonNull
    public final Guideline guideline;

    /**
     * Looked up by the preview ID from the smartpad R class; btn_complete and guideline are the
     * only IDs here taken from this module's R.
     */
    @NonNull
    public final VideoSurfaceView preview;

    @NonNull
    private final ConstraintLayout rootView;

    private ActivityDsmPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnComplete,
            @NonNull Button btnExit, @NonNull Button btnPrevious, @NonNull Guideline guideline,
            @NonNull VideoSurfaceView preview) {
        this.rootView = rootView;
        this.btnComplete = btnComplete;
        this.btnExit = btnExit;
        this.btnPrevious = btnPrevious;
        this.guideline = guideline;
        this.preview = preview;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDsmPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since the root is added to it with
     * addView after inflation; the inflater itself never attaches.
     */
    @NonNull
    public static ActivityDsmPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_dsm_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Needs rootView to be a ConstraintLayout for the final cast. The five lookups run in field
     * order, so if both guideline and preview are missing, the error names only guideline.
     */
    @NonNull
    public static ActivityDsmPreviewBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its field name.
        String missingId;
        missingView: {
            Button btnComplete = rootView.findViewById(R.id.btn_complete);
            if (btnComplete == null) {
                missingId = "btnComplete";
                break missingView;
            }

            Button btnExit = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.btn_exit);
            if (btnExit == null) {
                missingId = "btnExit";
                break missingView;
            }

            Button btnPrevious = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.btn_previous);
            if (btnPrevious == null) {
                missingId = "btnPrevious";
                break missingView;
            }

            Guideline guideline = rootView.findViewById(R.id.guideline);
            if (guideline == null) {
                missingId = "guideline";
                break missingView;
            }

            VideoSurfaceView preview = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.preview);
            if (preview == null) {
                missingId = "preview";
                break missingView;
            }

            return new ActivityDsmPreviewBinding((ConstraintLayout) rootView, btnComplete, btnExit, btnPrevious,
                    guideline, preview);
        }
        // Reached only through a break, so missingId always holds the name of the first view not
        // found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
