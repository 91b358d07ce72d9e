/*
 * Shows the live view as a pager in which every page holds four VideoSurfaceView tiles, the page
 * index being the channel in single view and channel / 4 in group view. When a page is selected,
 * all streams are closed and then the channels of the page shown are opened; a tile whose surface
 * becomes ready later is opened through the ChannelMsgEvent on the event bus. Every open and close
 * runs on RxJava's single scheduler, which keeps those calls and the mOpened flags in the order
 * they were queued. Changing the frame type closes all streams and rebuilds every page.
 */
package com.seldetor.video.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.seldetor.video.entity.Account;
import com.seldetor.video.entity.MessageEvent;
import com.seldetor.video.entity.VideoFrameType;
import com.seldetor.video.listener.IndicatorViewPager;
import com.seldetor.video.listener.OnVideoFrameChangedListener;
import com.seldetor.video.listener.OnVideoPageChangeListener;
import com.seldetor.video.transformer.ScrollOffsetTransformer;
import com.seldetor.video.view.VideoLayout;
import com.seldetor.video.view.VideoSurfaceView;
import com.seldetor.video.view.VideoViewPager;
import com.symetia.common.STEnumType;
import com.symetia.ibase.IPreview;
import com.symetia.ibase.entity.MdvrInfo;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.PreviewImpl;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Live view as a pager: pages of four channels (group) or of one channel (single); a double tap
 * on a tile switches between them. The channels of the page shown are streamed (sub stream in
 * group view, main stream in single view); sound follows the focused channel unless muted.
 */
public class FragmentVideoView extends Fragment implements ViewPager.OnPageChangeListener,
        VideoSurfaceView.OnVideoFrameDoubleTapListener, VideoSurfaceView.OnVideoFrameFocusListener {
    private static final String ARG_ACCOUNT = "account";
    /**
     * Channels per page in group view; instantiateItem builds this many tiles on every page.
     */
    private static final int CHANNELS_OF_PAGE = 4;

    private Account mAccount;
    /**
     * Per-channel device info, read for each stream's rotation and passed to every page; may be
     * null.
     */
    private MdvrInfo[] mMdvrInfos;
    /**
     * Checked only by openSound, so it blocks later starts of sound.
     */
    private boolean mMute;
    private VideoFrameType mVideoFrameType;
    private int mFocusChannel;
    private IPreview mPreview;
    private boolean[] mOpened;
    private VideoViewPager mViewPager;
    /**
     * The page shown, found by its position tag; while null, findSurface returns null.
     */
    private VideoLayout mCurrentPage;
    private OnVideoFrameChangedListener mOnVideoFrameChangedListener;
    private OnVideoPageChangeListener mOnVideoPageChangeListener;
    private IndicatorViewPager mIndicatorViewPager;

    public static FragmentVideoView newInstance(Account account) {
        FragmentVideoView fragment = new FragmentVideoView();
        Bundle args = new Bundle();
        args.putSerializable(ARG_ACCOUNT, account);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAccount = (Account) getArguments().getSerializable(ARG_ACCOUNT);
        // Any stored value other than SINGLE's is taken as group view.
        mVideoFrameType = mAccount.getVideoFrameType() == VideoFrameType.SINGLE.get() ? VideoFrameType.SINGLE : VideoFrameType.GROUP;
        mFocusChannel = mAccount.getFocusChannel();
        mPreview = PreviewImpl.getInstance(mAccount.getChannelCount());
        mOpened = new boolean[mAccount.getChannelCount()];
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mViewPager = new VideoViewPager(getContext());
        mViewPager.setId(View.generateViewId());
        mViewPager.setAdapter(new VideoPagerAdapter());
        mViewPager.setPageTransformer(true, new ScrollOffsetTransformer());
        mViewPager.addOnPageChangeListener(this);
        // Set after the adapter so the pager starts on the page holding the focused channel; e.g.
        // in group view channel 6 gives page 1.
        mViewPager.setCurrentItem(getPageOf(mFocusChannel));
        if (mIndicatorViewPager != null) {
            mIndicatorViewPager.setIndicatorViewPager(mViewPager);
        }
        return mViewPager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // -1 keeps no channel, so every open stream is closed.
        closeStreams(-1);
    }

    /**
     * A tile's surface is ready: its channel is streamed if it is on the page shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSurfaceCreated(MessageEvent.ChannelMsgEvent event) {
        // Only channels on the page shown have a surface found here; tiles of other pages are
        // skipped.
        VideoSurfaceView surfaceView = findSurface(event.getChannel());
        if (surfaceView != null) {
            openStream(surfaceView);
        }
    }

    private int getPageOf(int channel) {
        // E.g. channel 5 is page 5 in single view and page 1 in group view, by integer division.
        return mVideoFrameType == VideoFrameType.SINGLE ? channel : channel / CHANNELS_OF_PAGE;
    }

    private VideoSurfaceView findSurface(int channel) {
        if (mCurrentPage == null) {
            return null;
        }
        for (int i = 0; i < mCurrentPage.getChildCount(); i++) {
            // Each child of a page is a RelativeLayout tile whose first child is the surface, as
            // instantiateItem builds it; hidden surfaces are skipped.
            VideoSurfaceView surfaceView = (VideoSurfaceView) ((ViewGroup) mCurrentPage.getChildAt(i)).getChildAt(0);
            if (surfaceView.getVisibility() == View.VISIBLE && surfaceView.getChannel() == channel) {
                return surfaceView;
            }
        }
        return null;
    }

    private void openStream(VideoSurfaceView surfaceView) {
        int channel = surfaceView.getChannel();
        // Skips channels outside the flag array and surfaces whose native handle is still 0.
        if (channel < 0 || channel >= mOpened.length || surfaceView.getNativePoint() == 0) {
            return;
        }
        STEnumType.STStreamType streamType = mVideoFrameType == VideoFrameType.SINGLE ? STEnumType.STStreamType.MAIN : STEnumType.STStreamType.SUB;
        // Rotation comes from the channel's MdvrInfo when there is one, else 0.
        int rotate = mMdvrInfos != null && channel < mMdvrInfos.length && mMdvrInfos[channel] != null ? mMdvrInfos[channel].getRt() : 0;
        Observable.fromCallable(() -> {
            // An already open channel moves its stream to this surface rather than opening again.
            if (mOpened[channel]) {
                return mPreview.switchSurface(channel, surfaceView, streamType, rotate, true);
            }
            // The flag is set before openVideo runs, so any later request for this channel takes
            // the switchSurface path.
            mOpened[channel] = true;
            return mPreview.openVideo(channel, streamType, surfaceView, rotate, true);
        }).subscribeOn(Schedulers.single())
                .subscribe(result -> {
                    // Runs once the open call returns; sound is opened only when this channel is
                    // the one in focus at that moment.
                    if (channel == mFocusChannel) {
                        openSound();
                    }
                }, e -> ExceptionHandler.INSTANCE.handle(e));
    }

    /**
     * Closes the streams of every channel but keepChannel (-1: all).
     */
    private void closeStreams(int keepChannel) {
        // Queued on the same single scheduler as openStream, so a close queued before an open runs
        // first.
        Observable.fromCallable(() -> {
            for (int channel = 0; channel < mOpened.length; channel++) {
                if (mOpened[channel] && channel != keepChannel) {
                    mOpened[channel] = false;
                    mPreview.closeVideo(channel);
                }
            }
            return 0;
        }).subscribeOn(Schedulers.single())
                .subscribe(result -> {
                }, e -> ExceptionHandler.INSTANCE.handle(e));
    }

    public void setMdvrInfos(MdvrInfo[] mdvrInfos) {
        mMdvrInfos = mdvrInfos;
    }

    public void setMute(boolean mute) {
        mMute = mute;
    }

    public void openSound() {
        if (mMute) {
            return;
        }
        int channel = mFocusChannel;
        // The focus is copied before queuing, so the task opens sound for the channel focused at
        // the time of the call.
        Observable.fromCallable(() -> mPreview.openSound(channel))
                .subscribeOn(Schedulers.single())
                .subscribe(result -> {
                }, e -> ExceptionHandler.INSTANCE.handle(e));
    }

    public void closeSound() {
        Observable.fromCallable(() -> mPreview.closeSound())
                .subscribeOn(Schedulers.single())
                .subscribe(result -> {
                }, e -> ExceptionHandler.INSTANCE.handle(e));
    }

    public void setOnVideoFrameChangedListener(OnVideoFrameChangedListener listener) {
        mOnVideoFrameChangedListener = listener;
    }

    public void setOnVideoPageChangeListener(OnVideoPageChangeListener listener) {
        mOnVideoPageChangeListener = listener;
    }

    public void setIndicatorViewPager(IndicatorViewPager indicatorViewPager) {
        mIndicatorViewPager = indicatorViewPager;
    }

    public VideoFrameType getmVideoFrameType() {
        return mVideoFrameType;
    }

    public int getFocusChannel() {
        return mFocusChannel;
    }

    public int getFirstChannelOfPage() {
        // Before the view exists, the page is worked out from the focused channel.
        int page = mViewPager == null ? getPageOf(mFocusChannel) : mViewPager.getCurrentItem();
        return mVideoFrameType == VideoFrameType.SINGLE ? page : page * CHANNELS_OF_PAGE;
    }

    /**
     * Shows the page of the channel and focuses it.
     */
    public void setCurrentPosition(int channel) {
        mFocusChannel = channel;
        // Focus is set first so that onPageSelected, if it fires, finds the channel on the new
        // page and keeps it.
        mViewPager.setCurrentItem(getPageOf(channel));
    }

    /**
     * Shows the channel in single view or its group page in group view.
     */
    public void onVideoFrameChangedListener(int channel, VideoFrameType videoFrameType) {
        mVideoFrameType = videoFrameType;
        mFocusChannel = channel;
        // All streams close first because the stream type differs between the views and every page
        // is rebuilt.
        closeStreams(-1);
        // getItemPosition returns POSITION_NONE, so this drops and recreates every page for the
        // new layout.
        mViewPager.getAdapter().notifyDataSetChanged();
        mViewPager.setCurrentItem(getPageOf(channel), false);
        if (mOnVideoFrameChangedListener != null) {
            mOnVideoFrameChangedListener.onVideoFrameChangedListener(channel, videoFrameType);
        }
        if (mIndicatorViewPager != null) {
            mIndicatorViewPager.setIndicatorViewPager(mViewPager);
        }
    }

    @Override
    public void onVideoFrameDoubleTapListener(int channel) {
        // A double tap flips views around the tapped channel: from group to single on that
        // channel, or from single back to its group page.
        onVideoFrameChangedListener(channel, mVideoFrameType == VideoFrameType.GROUP ? VideoFrameType.SINGLE : VideoFrameType.GROUP);
    }

    @Override
    public void onVideoFrameFocusListener(int channel) {
        mFocusChannel = channel;
        // Sound is closed and reopened so that it follows the newly focused channel; when muted
        // only the close takes effect.
        closeSound();
        openSound();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mIndicatorViewPager != null) {
            mIndicatorViewPager.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (mIndicatorViewPager != null) {
            mIndicatorViewPager.onPageSelected(position);
        }
        int firstChannel = getFirstChannelOfPage();
        // Focus is kept when it is already on the new page, otherwise it moves to the page's first
        // channel; e.g. in group view with focus 2, selecting page 1 moves the focus to 4.
        if (getPageOf(mFocusChannel) != position) {
            mFocusChannel = firstChannel;
        }
        // Closes and opens share the single scheduler, so the closes queued here finish before the
        // opens below.
        closeStreams(-1);
        // Pages carry their position as tag; when the page is not built yet this is null,
        // findSurface finds nothing and the surface event opens the streams later.
        mCurrentPage = mViewPager.findViewWithTag(position);
        for (int channel = firstChannel; channel < firstChannel + (mVideoFrameType == VideoFrameType.SINGLE ? 1 : CHANNELS_OF_PAGE); channel++) {
            VideoSurfaceView surfaceView = findSurface(channel);
            if (surfaceView != null) {
                openStream(surfaceView);
            }
        }
        if (mOnVideoPageChangeListener != null) {
            mOnVideoPageChangeListener.onVideoPageChangeListener(mVideoFrameType, mFocusChannel);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mIndicatorViewPager != null) {
            mIndicatorViewPager.onPageScrollStateChanged(state);
        }
    }

    /**
     * Each page is a VideoLayout of four tiles, tagged with its position.
     */
    private class VideoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            int channelCount = mAccount.getChannelCount();
            // Group view rounds up: e.g. 6 channels give (6 + 3) / 4 = 2 pages.
            return mVideoFrameType == VideoFrameType.SINGLE ? channelCount : (channelCount + CHANNELS_OF_PAGE - 1) / CHANNELS_OF_PAGE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Every page counts as gone on a data change, so none is reused with the old layout.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            VideoLayout page = new VideoLayout(getContext());
            for (int i = 0; i < CHANNELS_OF_PAGE; i++) {
                RelativeLayout tile = new RelativeLayout(getContext());
                tile.addView(new VideoSurfaceView(getContext()), new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                page.addView(tile);
            }
            page.setTag(position);
            page.setVideoFrameFocusListener(FragmentVideoView.this);
            page.setVideoFrameDoubleTapListener(FragmentVideoView.this);
            page.setOnSurfaceListener(isZoom -> {
            });
            boolean isSingle = mVideoFrameType == VideoFrameType.SINGLE;
            page.initParam(isSingle, position, Math.min(mAccount.getChannelCount(), CHANNELS_OF_PAGE), mMdvrInfos);
            if (isSingle) {
                page.showSingleSurface(position);
            } else {
                // Group pages start at channel position * 4; e.g. page 2 starts at channel 8.
                page.showMultiSurface(position * CHANNELS_OF_PAGE);
            }
            container.addView(page);
            // The shown page is recorded as soon as it is built, so surface events for its tiles
            // can find them through findSurface.
            if (position == mViewPager.getCurrentItem()) {
                mCurrentPage = page;
            }
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
