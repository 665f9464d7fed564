/*
 * Declares abstract request models for books, matches, membership and year cards, each extending
 * BaseRequestModel. Every method returns void and takes a CustomCallback, so any result has to
 * reach the caller through that callback rather than a return value. Several requests come in
 * overload pairs, one narrowed by a type id or match id and one without it.
 */
package com.velvoto.titan.contract;

import com.velvoto.titan.model.BaseRequestModel;
import com.velvoto.titan.network.CustomCallback;

import java.util.List;

/**
 * Request models shared by several presenters (books, matches, membership, year cards).
 */
public final class RequestContract {

    /**
     * Private, so the class only serves as a holder for the nested abstract models.
     */
    private RequestContract() {
    }

    public abstract static class IBookRequestModel extends BaseRequestModel {
        public abstract void requestAllBook(String typeId, int pageNumber, CustomCallback customCallback);
        /**
         * Overload without a typeId; the request is chosen by pageNumber alone.
         */
        public abstract void requestAllBook(int pageNumber, CustomCallback customCallback);
        /**
         * The only request here with a boolean, isAll, and the only one taking the callback first.
         */
        public abstract void requestBookType(CustomCallback customCallback, boolean isAll);
        public abstract void requestSubBook(String typeId, int pageNumber, CustomCallback customCallback);
        public abstract void requestSubBook(int pageNumber, CustomCallback customCallback);
    }

    public abstract static class IMatchRequestModel extends BaseRequestModel {
        public abstract void requestChangeMatch(String sprotsType, CustomCallback customCallback);
        public abstract void requestChangeSingleMatch(String sprotsType, String matchId, CustomCallback customCallback);
        public abstract void requestImprotantMatchs(String sprotsType, String dateStr, CustomCallback customCallback);
        public abstract void requestMatchData(CustomCallback customCallback);
        public abstract void requestMatchs(String sprotsType, String dateStr, CustomCallback customCallback);
        /**
         * Takes a List<Integer> of ids instead of a single matchId, so several matches go in one
         * call.
         */
        public abstract void requestMatchsForIds(String sportType, List<Integer> ids, CustomCallback customCallback);
        public abstract void requestPlayerDetail(String teamId, String sportType, CustomCallback customCallback);
        public abstract void requestSingleMatch(String sprotsType, String matchId, CustomCallback customCallback);
        public abstract void requestTeamDetail(String teamId, String sportType, CustomCallback customCallback);
        public abstract void requestVideoUrl(String id, CustomCallback customCallback);
        /**
         * All four values are passed as strings, including the match time and status.
         */
        public abstract void requestWatchMatch(String matchId, String matchTime, String sportType, String status, CustomCallback customCallback);
        public abstract void requestWatchStatusList(String sportsType, CustomCallback customCallback);
    }

    public abstract static class IMemberRequestModel extends BaseRequestModel {
        public abstract void requestIsMember(CustomCallback callback);
        /**
         * Overload of requestIsMember that adds a matchId.
         */
        public abstract void requestIsMember(String matchId, CustomCallback callback);
    }

    public abstract static class IYearCardModel extends BaseRequestModel {
        /**
         * Paged by pageNumber only, like the book requests without a typeId.
         */
        public abstract void requestYearCardList(int pageNumber, CustomCallback customCallback);
    }
}
