package com.velvoto.titan.commad.inter;

import com.velvoto.titan.bean.MatchResponseBean;
import com.velvoto.titan.bean.MatchTimelyBean;
import com.velvoto.titan.bean.MatchWatchListResponse;

/**
 * Casts a match list reply (and the user's watch list) into the list the schedule shows. update
 * hands it its input; execute, run by an IControl, does the cast and answers the callback.
 */
public interface MatchCommad {

    void update(MatchResponseBean response, MatchWatchListResponse watchList, MatchCommadCallback<MatchTimelyBean> callback);

    /** Cast without a watch list: every match is taken as not watched. */
    void update(MatchResponseBean response, MatchCommadCallback<MatchTimelyBean> callback);

    void execute();
}
