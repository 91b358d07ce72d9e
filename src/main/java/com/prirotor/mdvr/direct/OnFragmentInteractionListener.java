package com.prirotor.mdvr.direct;

/**
 * Implemented by the activity that hosts a fragment, which reports what the user did through it
 * (the first value is usually the id of the view that was used).
 */
public interface OnFragmentInteractionListener {
    void onFragmentInteraction(Object... datas);
}
