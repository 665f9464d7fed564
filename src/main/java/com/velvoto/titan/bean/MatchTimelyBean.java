/*
 * Holds one sportType with a list of MatchBean entries. MatchBean is a single shape that mixes
 * fields from both beans of MatchResponseBean: the soccer-side type, grouping, round and openTime
 * sit beside the basketball-side statgeLastTime. Each MatchBean also carries three booleans,
 * watch, homeScoreChange and awayScoreChange, which neither SoccerBean nor BasketBean has. All
 * fields are private behind plain getter/setter pairs with no checks, and unset fields read 0,
 * false or null.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The matches of one sport, soccer and basketball replies alike (see MatchDataParserModel).
 */
public class MatchTimelyBean implements Serializable {

    /**
     * Names the sport for the whole list, while each MatchBean also has its own sportsType;
     * nothing keeps the two the same.
     */
    private String sportType;
    /**
     * Null until setMatchBean is called. The getter returns the stored list itself, so a caller's
     * edits show here.
     */
    private List<MatchBean> matchBean;

    public String getSportType() {
        return sportType;
    }

    public void setSportType(String sportType) {
        this.sportType = sportType;
    }

    public List<MatchBean> getMatchBean() {
        return matchBean;
    }

    public void setMatchBean(List<MatchBean> matchBean) {
        this.matchBean = matchBean;
    }

    /**
     * Static nested and Serializable, so entries can be built and serialized without the outer
     * bean.
     */
    public static class MatchBean implements Serializable {

        /**
         * Ids are ints whose unset value is 0.
         */
        private int matchID;
        private String sportsType;
        private int type;
        private int leagueID;
        private String leagueName;
        private String grouping;
        private String round;
        private int homeID;
        private String homeName;
        private String homelogo;
        /**
         * Scores are stored as given. Setting homeScore or guestScore does not touch
         * homeScoreChange or awayScoreChange, so code that updates a score must set the matching
         * flag itself if it wants one raised.
         */
        private int homeScore;
        private int guestID;
        private String guestName;
        private String guestlogo;
        private int guestScore;
        private int matchStatus;
        /**
         * matchTime/matchTimeLong and openTime/openTimeLong are separate pairs; setting one field
         * of a pair leaves the other as it was.
         */
        private String matchTime;
        private long matchTimeLong;
        private String openTime;
        private long openTimeLong;
        /**
         * The field and its accessors are spelled statgeLastTime, so the bean property is
         * statgeLastTime and not BasketBean's stageLastTime. Any mapping by name between the two
         * must account for the difference.
         */
        private String statgeLastTime;
        private int video;
        private String tips;
        /**
         * Defaults to false and has no counterpart in SoccerBean or BasketBean.
         */
        private boolean watch;
        private boolean homeScoreChange;
        /**
         * Named "away", while the score and team fields of that side are named guest.
         */
        private boolean awayScoreChange;

        public int getMatchID() {
            return matchID;
        }

        public void setMatchID(int matchID) {
            this.matchID = matchID;
        }

        public String getSportsType() {
            return sportsType;
        }

        public void setSportsType(String sportsType) {
            this.sportsType = sportsType;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getLeagueID() {
            return leagueID;
        }

        public void setLeagueID(int leagueID) {
            this.leagueID = leagueID;
        }

        public String getLeagueName() {
            return leagueName;
        }

        public void setLeagueName(String leagueName) {
            this.leagueName = leagueName;
        }

        public String getGrouping() {
            return grouping;
        }

        public void setGrouping(String grouping) {
            this.grouping = grouping;
        }

        public String getRound() {
            return round;
        }

        public void setRound(String round) {
            this.round = round;
        }

        public int getHomeID() {
            return homeID;
        }

        public void setHomeID(int homeID) {
            this.homeID = homeID;
        }

        public String getHomeName() {
            return homeName;
        }

        public void setHomeName(String homeName) {
            this.homeName = homeName;
        }

        public String getHomelogo() {
            return homelogo;
        }

        public void setHomelogo(String homelogo) {
            this.homelogo = homelogo;
        }

        public int getHomeScore() {
            return homeScore;
        }

        public void setHomeScore(int homeScore) {
            this.homeScore = homeScore;
        }

        public int getGuestID() {
            return guestID;
        }

        public void setGuestID(int guestID) {
            this.guestID = guestID;
        }

        public String getGuestName() {
            return guestName;
        }

        public void setGuestName(String guestName) {
            this.guestName = guestName;
        }

        public String getGuestlogo() {
            return guestlogo;
        }

        public void setGuestlogo(String guestlogo) {
            this.guestlogo = guestlogo;
        }

        public int getGuestScore() {
            return guestScore;
        }

        public void setGuestScore(int guestScore) {
            this.guestScore = guestScore;
        }

        public int getMatchStatus() {
            return matchStatus;
        }

        public void setMatchStatus(int matchStatus) {
            this.matchStatus = matchStatus;
        }

        public String getMatchTime() {
            return matchTime;
        }

        public void setMatchTime(String matchTime) {
            this.matchTime = matchTime;
        }

        public long getMatchTimeLong() {
            return matchTimeLong;
        }

        public void setMatchTimeLong(long matchTimeLong) {
            this.matchTimeLong = matchTimeLong;
        }

        public String getOpenTime() {
            return openTime;
        }

        public void setOpenTime(String openTime) {
            this.openTime = openTime;
        }

        public long getOpenTimeLong() {
            return openTimeLong;
        }

        public void setOpenTimeLong(long openTimeLong) {
            this.openTimeLong = openTimeLong;
        }

        public String getStatgeLastTime() {
            return statgeLastTime;
        }

        public void setStatgeLastTime(String statgeLastTime) {
            this.statgeLastTime = statgeLastTime;
        }

        public int getVideo() {
            return video;
        }

        public void setVideo(int video) {
            this.video = video;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public boolean isWatch() {
            return watch;
        }

        public void setWatch(boolean watch) {
            this.watch = watch;
        }

        /**
         * Boolean readers use the is prefix, so the properties are homeScoreChange and
         * awayScoreChange.
         */
        public boolean isHomeScoreChange() {
            return homeScoreChange;
        }

        public void setHomeScoreChange(boolean homeScoreChange) {
            this.homeScoreChange = homeScoreChange;
        }

        public boolean isAwayScoreChange() {
            return awayScoreChange;
        }

        public void setAwayScoreChange(boolean awayScoreChange) {
            this.awayScoreChange = awayScoreChange;
        }
    }
}
