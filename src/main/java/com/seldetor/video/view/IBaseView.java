package com.seldetor.video.view;

/**
 * A view that shows one channel of the device.
 */
public interface IBaseView {
    void setChannel(int channel);

    int getChannel();
}
