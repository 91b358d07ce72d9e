/*
 * Binds R.layout.activity_c34_eg, whose ten child views are plain platform and ConstraintLayout
 * widgets with no custom view types. Both inflate overloads build the tree and then call bind.
 * bind finds each child by id in field order, throws NullPointerException naming the first one it
 * cannot find, and otherwise passes all of them to the private constructor. getRoot returns the
 * root ConstraintLayout that bind received.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

/**
 * C34校准图例
 */
public final class ActivityC34EgBinding implements ViewBinding {

    /**
     * Held privately and returned by getRoot; set once in the constructor.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Button btnExit;
    @NonNull
    public final Button btnNext;
    @NonNull
    public final Button btnPrevious;
    /**
     * guideline, guideline1 and guideline2 are three separate Guideline views, each with its own
     * id and its own lookup.
     */
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final Guideline guideline1;
    @NonNull
    public final Guideline guideline2;
    /**
     * imageEg and layoutConstraint are nested ConstraintLayouts inside rootView, not the root
     * itself.
     */
    @NonNull
    public final ConstraintLayout imageEg;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    public final ConstraintLayout layoutConstraint;
    @NonNull
    public final TextView textView14;

    /**
     * Private; bind is the only caller, and it never passes null.
     */
    private ActivityC34EgBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnExit,
                                @NonNull Button btnNext, @NonNull Button btnPrevious,
                                @NonNull Guideline guideline, @NonNull Guideline guideline1,
                                @NonNull Guideline guideline2, @NonNull ConstraintLayout imageEg,
                                @NonNull ImageView imageView3, @NonNull ConstraintLayout layoutConstraint,
                                @NonNull TextView textView14) {
        this.rootView = rootView;
        this.btnExit = btnExit;
        this.btnNext = btnNext;
        this.btnPrevious = btnPrevious;
        this.guideline = guideline;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.imageEg = imageEg;
        this.imageView3 = imageView3;
        this.layoutConstraint = layoutConstraint;
        this.textView14 = textView14;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityC34EgBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a root that belongs to no parent and has no LayoutParams from a container yet.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityC34EgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // parent is passed for LayoutParams only; the manual addView attaches it. attachToParent
        // true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_c34_eg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a lookup failure leaves the root already in parent.
        return bind(root);
    }

    @NonNull
    public static ActivityC34EgBinding bind(@NonNull View rootView) {
        // Assigned before each findViewById, so at the throw it names the view that was not found.
        String missingId;
        // Each missing view breaks out with its field name for the error message
        missingId: {
        missingId = "btnExit";
        // btn_exit and btn_previous come from the smartpad R class; the other ids come from this
        // module's R.
        Button btnExit = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.btn_exit);
        if (btnExit == null) {
            break missingId;
        }

        missingId = "btnNext";
        Button btnNext = rootView.findViewById(R.id.btn_next);
        if (btnNext == null) {
            break missingId;
        }

        missingId = "btnPrevious";
        Button btnPrevious = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.btn_previous);
        if (btnPrevious == null) {
            break missingId;
        }

        missingId = "guideline";
        // Each Guideline lookup must find a Guideline, or the assignment throws
        // ClassCastException.
        Guideline guideline = rootView.findViewById(R.id.guideline);
        if (guideline == null) {
            break missingId;
        }

        missingId = "guideline1";
        Guideline guideline1 = rootView.findViewById(R.id.guideline1);
        if (guideline1 == null) {
            break missingId;
        }

        missingId = "guideline2";
        Guideline guideline2 = rootView.findViewById(R.id.guideline2);
        if (guideline2 == null) {
            break missingId;
        }

        missingId = "imageEg";
        ConstraintLayout imageEg = rootView.findViewById(R.id.image_eg);
        if (imageEg == null) {
            break missingId;
        }

        missingId = "imageView3";
        ImageView imageView3 = rootView.findViewById(R.id.imageView3);
        if (imageView3 == null) {
            break missingId;
        }

        missingId = "layoutConstraint";
        ConstraintLayout layoutConstraint = rootView.findViewById(R.id.layout_constraint);
        if (layoutConstraint == null) {
            break missingId;
        }

        missingId = "textView14";
        TextView textView14 = rootView.findViewById(R.id.textView14);
        if (textView14 == null) {
            break missingId;
        }

        // Reached only after all ten lookups succeed; the root must be a ConstraintLayout, or the
        // cast throws ClassCastException.
        return new ActivityC34EgBinding((ConstraintLayout) rootView, btnExit, btnNext, btnPrevious, guideline, guideline1,
                guideline2, imageEg, imageView3, layoutConstraint, textView14);
        }
        // Reached only through a break. Names are reported in lookup order: if guideline1 and
        // textView14 are both missing, the message ends in guideline1.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
