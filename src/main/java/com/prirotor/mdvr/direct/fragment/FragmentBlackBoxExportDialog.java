/*
 * Declares an empty class with no fields or methods.
 */
package com.prirotor.mdvr.direct.fragment;

public class FragmentBlackBoxExportDialog {
}
