package com.velvoto.titan.bean;

import com.velvoto.titan.adapter.manager.bean.FastGifBean;
import com.velvoto.titan.view.TTJCVideoPlayerStandardList;

import java.util.List;

/**
 * The row of the live text list that plays on its own: a video (its player and URL) or a set of
 * gifs, with its adapter position, so that playback can resume when the list shows again.
 */
public class CurrentPlayItem {

    public String play_type;
    public int playPosition;
    public TTJCVideoPlayerStandardList video;
    public String videoUrl;
    public List<FastGifBean> beans;

    public CurrentPlayItem(String play_type, int playPosition, TTJCVideoPlayerStandardList video, String videoUrl) {
        this.play_type = play_type;
        this.playPosition = playPosition;
        this.video = video;
        this.videoUrl = videoUrl;
    }

    public CurrentPlayItem(String play_type, int playPosition, List<FastGifBean> beans) {
        this.play_type = play_type;
        this.playPosition = playPosition;
        this.beans = beans;
    }
}
