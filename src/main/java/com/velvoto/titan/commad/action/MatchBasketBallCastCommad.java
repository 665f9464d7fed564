/*
 * Turns the basketball list of a match reply into MatchTimelyBean.MatchBean entries. The shared
 * execute of MatchCastCommad calls cast, sets each entry's watch flag, then wraps the list with
 * the tag from sportsType.
 */
package com.velvoto.titan.commad.action;

import com.velvoto.titan.bean.MatchResponseBean;
import com.velvoto.titan.bean.MatchTimelyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Casts the basketball matches of a match list reply (names in simplified Chinese, the league
 * type as the match type, the time left in the quarter).
 */
public class MatchBasketBallCastCommad extends MatchCastCommad {

    /**
     * This fixed tag is placed on each match and, through execute, on the wrapping
     * MatchTimelyBean.
     */
    @Override
    protected String sportsType() {
        return "basket";
    }

    @Override
    protected List<MatchTimelyBean.MatchBean> cast(MatchResponseBean.DataBean data) {
        List<MatchTimelyBean.MatchBean> list = new ArrayList<>();
        // orEmpty turns a null basket list into an empty one, so a reply with no basketball gives
        // an empty list. For example, two entries give two MatchBeans in the same order.
        for (MatchResponseBean.DataBean.BasketBean b : orEmpty(data.getBasket())) {
            MatchTimelyBean.MatchBean m = new MatchTimelyBean.MatchBean();
            m.setSportsType(sportsType());
            m.setMatchID(b.getMatchID());
            m.setType(b.getLeagueType());
            m.setLeagueID(b.getLeagueID());
            m.setLeagueName(b.getLeagueNameZhs());
            m.setHomeID(b.getHomeID());
            m.setHomeName(b.getHomeNameZhs());
            m.setHomelogo(b.getHomelogo());
            m.setHomeScore(b.getHomeScore());
            m.setGuestID(b.getGuestID());
            m.setGuestName(b.getGuestNameZhs());
            m.setGuestlogo(b.getGuestlogo());
            m.setGuestScore(b.getGuestScore());
            m.setMatchStatus(b.getMatchStatus());
            m.setMatchTime(b.getMatchTime());
            m.setMatchTimeLong(b.getMatchTimeLong());
            // Only the basketball cast fills the stage time; grouping, round and the open times
            // are left unset here.
            m.setStatgeLastTime(b.getStageLastTime());
            m.setVideo(b.getVideo());
            m.setTips(b.getTips());
            list.add(m);
        }
        return list;
    }
}
