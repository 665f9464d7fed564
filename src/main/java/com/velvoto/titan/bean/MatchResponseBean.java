/*
 * Holds a match-list reply: an int status and a DataBean that splits matches into a list of
 * SoccerBean and a list of BasketBean, alongside sportType and the flags hasSoccer and hasBasket.
 * Every class in the tree is static nested and Serializable, so each level can be built and
 * serialized on its own. All fields are private behind getter/setter pairs that store and return
 * values as given, with no copy, no check and no link between fields. Unset fields read as 0,
 * false or null, so a missing list is null rather than empty.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;
import java.util.List;

public class MatchResponseBean implements Serializable {

    /**
     * Stored as given and never read inside this class, so callers must decide what counts as
     * success before trusting data.
     */
    private int status;
    /**
     * Null until setData is called; check it before reading the lists.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * Held as text with no link to which of the lists below are filled.
         */
        private String sportType;
        /**
         * hasSoccer and hasBasket are kept apart from the lists. setSoccer does not set hasSoccer,
         * so a flag can be true while its list is null or empty, and a list can be filled while
         * its flag is false.
         */
        private boolean hasSoccer;
        private boolean hasBasket;
        private List<SoccerBean> soccer;
        private List<BasketBean> basket;

        public String getSportType() {
            return sportType;
        }

        public void setSportType(String sportType) {
            this.sportType = sportType;
        }

        /**
         * Named by the JavaBeans is-prefix rule for booleans, so the property is hasSoccer and its
         * reader is isHasSoccer.
         */
        public boolean isHasSoccer() {
            return hasSoccer;
        }

        public void setHasSoccer(boolean hasSoccer) {
            this.hasSoccer = hasSoccer;
        }

        public boolean isHasBasket() {
            return hasBasket;
        }

        public void setHasBasket(boolean hasBasket) {
            this.hasBasket = hasBasket;
        }

        /**
         * Returns the stored list itself, not a copy, so a caller's edits change this bean.
         */
        public List<SoccerBean> getSoccer() {
            return soccer;
        }

        public void setSoccer(List<SoccerBean> soccer) {
            this.soccer = soccer;
        }

        public List<BasketBean> getBasket() {
            return basket;
        }

        public void setBasket(List<BasketBean> basket) {
            this.basket = basket;
        }

        /**
         * One soccer match. It has type, grouping, round and openTime, which BasketBean lacks, and
         * it uses plain name fields where BasketBean uses Zhs-suffixed ones.
         */
        public static class SoccerBean implements Serializable {

            /**
             * matchID, leagueID, homeID and guestID are ints whose unset value is 0, so an id of 0
             * cannot be told apart from a missing one.
             */
            private int matchID;
            private int type;
            private int leagueID;
            private String leagueName;
            private String grouping;
            private String round;
            private int homeID;
            private String homeName;
            private String homelogo;
            /**
             * Scores are plain ints stored as given, with no range check.
             */
            private int homeScore;
            private int guestID;
            private String guestName;
            private String guestlogo;
            private int guestScore;
            /**
             * An int code stored as given; this class gives its values no meaning.
             */
            private int matchStatus;
            /**
             * matchTime and matchTimeLong are separate fields, and setting one leaves the other
             * unchanged, so a writer must keep both in step. The same holds for openTime and
             * openTimeLong.
             */
            private String matchTime;
            private long matchTimeLong;
            private String openTime;
            private long openTimeLong;
            /**
             * An int stored as given, not a boolean flag.
             */
            private int video;
            /**
             * Free text that is null until set.
             */
            private String tips;

            public int getMatchID() {
                return matchID;
            }

            public void setMatchID(int matchID) {
                this.matchID = matchID;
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
        }

        /**
         * One basketball match. It shares the id, team logo, score, status, time, video and tips
         * fields with SoccerBean. It names the league and teams through leagueNameZhs, homeNameZhs
         * and guestNameZhs, has leagueType where SoccerBean has type, and carries stageLastTime
         * instead of openTime.
         */
        public static class BasketBean implements Serializable {

            private int matchID;
            /**
             * A separate int from leagueID; the two are never checked against each other.
             */
            private int leagueType;
            private int leagueID;
            private String leagueNameZhs;
            private int homeID;
            private String homeNameZhs;
            private String homelogo;
            private int homeScore;
            private int guestID;
            private String guestNameZhs;
            private String guestlogo;
            private int guestScore;
            private int matchStatus;
            /**
             * As in SoccerBean, matchTime and matchTimeLong are set separately and nothing keeps
             * them in agreement.
             */
            private String matchTime;
            private long matchTimeLong;
            /**
             * Held as text, not a number, so any time arithmetic must parse it first.
             */
            private String stageLastTime;
            private int video;
            private String tips;

            public int getMatchID() {
                return matchID;
            }

            public void setMatchID(int matchID) {
                this.matchID = matchID;
            }

            public int getLeagueType() {
                return leagueType;
            }

            public void setLeagueType(int leagueType) {
                this.leagueType = leagueType;
            }

            public int getLeagueID() {
                return leagueID;
            }

            public void setLeagueID(int leagueID) {
                this.leagueID = leagueID;
            }

            public String getLeagueNameZhs() {
                return leagueNameZhs;
            }

            public void setLeagueNameZhs(String leagueNameZhs) {
                this.leagueNameZhs = leagueNameZhs;
            }

            public int getHomeID() {
                return homeID;
            }

            public void setHomeID(int homeID) {
                this.homeID = homeID;
            }

            public String getHomeNameZhs() {
                return homeNameZhs;
            }

            public void setHomeNameZhs(String homeNameZhs) {
                this.homeNameZhs = homeNameZhs;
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

            public String getGuestNameZhs() {
                return guestNameZhs;
            }

            public void setGuestNameZhs(String guestNameZhs) {
                this.guestNameZhs = guestNameZhs;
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

            public String getStageLastTime() {
                return stageLastTime;
            }

            public void setStageLastTime(String stageLastTime) {
                this.stageLastTime = stageLastTime;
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
        }
    }
}
