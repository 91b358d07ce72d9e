/*
 * Stand-in for android.viewbinding.ViewBinding (the Android build's view-binding interface,
 * not served as a Maven artifact): the one member the generated databinding classes implement.
 */
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
