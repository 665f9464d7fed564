/*
 * Turns the soccer list of a match reply into MatchTimelyBean.MatchBean entries in reply order.
 * The shared execute of MatchCastCommad then marks each one watched or not and wraps the list with
 * the sport tag.
 */
package com.velvoto.titan.commad.action;

import com.velvoto.titan.bean.MatchResponseBean;
import com.velvoto.titan.bean.MatchTimelyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Casts the soccer matches of a match list reply.
 */
public class MatchSccoreBallCastCommad extends MatchCastCommad {

    /**
     * This tag goes on each match and, through execute, on the whole MatchTimelyBean.
     */
    @Override
    protected String sportsType() {
        return "soccer";
    }

    @Override
    protected List<MatchTimelyBean.MatchBean> cast(MatchResponseBean.DataBean data) {
        List<MatchTimelyBean.MatchBean> list = new ArrayList<>();
        // A null soccer list is read as empty via orEmpty, so cast returns an empty list rather
        // than failing. data itself is non-null because execute checks it before calling cast.
        for (MatchResponseBean.DataBean.SoccerBean s : orEmpty(data.getSoccer())) {
            MatchTimelyBean.MatchBean m = new MatchTimelyBean.MatchBean();
            m.setSportsType(sportsType());
            m.setMatchID(s.getMatchID());
            m.setType(s.getType());
            m.setLeagueID(s.getLeagueID());
            m.setLeagueName(s.getLeagueName());
            // Grouping and round, and the open times below, are filled only for soccer; the stage
            // time is left unset.
            m.setGrouping(s.getGrouping());
            m.setRound(s.getRound());
            m.setHomeID(s.getHomeID());
            m.setHomeName(s.getHomeName());
            m.setHomelogo(s.getHomelogo());
            m.setHomeScore(s.getHomeScore());
            m.setGuestID(s.getGuestID());
            m.setGuestName(s.getGuestName());
            m.setGuestlogo(s.getGuestlogo());
            m.setGuestScore(s.getGuestScore());
            m.setMatchStatus(s.getMatchStatus());
            m.setMatchTime(s.getMatchTime());
            m.setMatchTimeLong(s.getMatchTimeLong());
            m.setOpenTime(s.getOpenTime());
            m.setOpenTimeLong(s.getOpenTimeLong());
            m.setVideo(s.getVideo());
            m.setTips(s.getTips());
            list.add(m);
        }
        return list;
    }
}
