package com.prirotor.mdvr.direct.fragment;

/**
 * The map page of the multi-channel playback (PlaybackLinkageActivity keeps a reference for it;
 * the screen shows the speed chart and the video pages).
 */
public class FragmentPlaybackLinkageMap extends BaseFragment {
}
