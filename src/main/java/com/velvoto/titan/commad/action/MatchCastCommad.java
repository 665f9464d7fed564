package com.velvoto.titan.commad.action;

import com.velvoto.titan.bean.MatchResponseBean;
import com.velvoto.titan.bean.MatchTimelyBean;
import com.velvoto.titan.bean.MatchWatchListResponse;
import com.velvoto.titan.commad.inter.MatchCommad;
import com.velvoto.titan.commad.inter.MatchCommadCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The cast both sports share: a reply with status 0 and data becomes a MatchTimelyBean of the
 * sport's matches in reply order, each marked watched when its id is in the watch list; any other
 * reply is a failure. Each sport supplies its own match list.
 */
abstract class MatchCastCommad implements MatchCommad {

    private MatchResponseBean response;
    private MatchWatchListResponse watchList;
    private MatchCommadCallback<MatchTimelyBean> callback;

    @Override
    public void update(MatchResponseBean response, MatchWatchListResponse watchList, MatchCommadCallback<MatchTimelyBean> callback) {
        this.response = response;
        this.watchList = watchList;
        this.callback = callback;
    }

    @Override
    public void update(MatchResponseBean response, MatchCommadCallback<MatchTimelyBean> callback) {
        update(response, null, callback);
    }

    @Override
    public void execute() {
        MatchCommadCallback<MatchTimelyBean> cb = callback;
        if (cb == null) return;
        if (response == null || response.getStatus() != 0 || response.getData() == null) {
            cb.castFailed();
            return;
        }
        Set<Integer> watched = new HashSet<>();
        if (watchList != null && watchList.getContent() != null && watchList.getContent().getList() != null) {
            watched.addAll(watchList.getContent().getList());
        }
        List<MatchTimelyBean.MatchBean> matches = cast(response.getData());
        for (MatchTimelyBean.MatchBean match : matches) {
            match.setWatch(watched.contains(match.getMatchID()));
        }
        MatchTimelyBean bean = new MatchTimelyBean();
        bean.setSportType(sportsType());
        bean.setMatchBean(matches);
        cb.castFinish(bean);
    }

    protected abstract String sportsType();

    protected abstract List<MatchTimelyBean.MatchBean> cast(MatchResponseBean.DataBean data);

    protected static <T> List<T> orEmpty(List<T> list) {
        return list == null ? new ArrayList<T>() : list;
    }
}
