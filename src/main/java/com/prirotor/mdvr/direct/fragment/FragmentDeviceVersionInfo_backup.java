/*
 * Declares an empty BaseFragment subclass that adds no members.
 */
package com.prirotor.mdvr.direct.fragment;

public class FragmentDeviceVersionInfo_backup extends BaseFragment {
}
