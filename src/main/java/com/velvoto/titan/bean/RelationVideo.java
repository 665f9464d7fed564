/*
 * Holds a list of related items, each a ContentBean of title, image, link, video, count and author
 * fields, stored and returned through plain accessors without checks or copies. The whole tree
 * implements Serializable, so an instance can be written with Java serialization as long as every
 * object reached through its lists does too.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;
import java.util.List;

public class RelationVideo implements Serializable {

    /**
     * content is null until setContent is called, and getContent returns that same list, so
     * callers that change it change this object.
     */
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * Passing null clears the list; the given list is kept by reference.
     */
    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    /**
     * Static nested, so a ContentBean needs no enclosing RelationVideo. Its fields from type to
     * authorSubscribe have the same names and types as NewComment's, with likenum added among
     * them, and both classes have pid as an int; id, however, is a String here and an int in
     * NewComment, so copying between the two needs a conversion, which fails on non-numeric text.
     */
    public static class ContentBean implements Serializable {

        /**
         * id is a String, so it may be null or empty and must be compared with equals, not ==.
         */
        private String id;
        private int pid;
        private String type;
        private String title;
        /**
         * title, shorttitle and summary are separate Strings; nothing derives one from another.
         */
        private String shorttitle;
        private String summary;
        private String source;
        private String label;
        /**
         * keyword and keywords are two independent fields; setting one leaves the other unchanged.
         */
        private String keyword;
        private String keywords;
        private String searchcontent;
        /**
         * columns and inchannel are single Strings; nothing here splits or validates them.
         */
        private String columns;
        private String inchannel;
        private String thumbnail;
        private String imgurl;
        /**
         * imgType is stored apart from imgList; nothing checks that it matches the list's
         * contents.
         */
        private int imgType;
        /**
         * imgList shares TTNews.Img as its element type with NewComment.imgList and is null until
         * set.
         */
        private List<TTNews.Img> imgList;
        /**
         * detailurl and shareurl are stored as given; nothing here checks that they are URLs.
         */
        private String detailurl;
        private String shareurl;
        /**
         * videourl, pcVideourl, superVideourl and standardVideourl are four independent Strings;
         * any may be null, so code choosing one must check each.
         */
        private String videourl;
        private String videodesc;
        private String pcVideourl;
        private String superVideourl;
        private String standardVideourl;
        /**
         * duration is text, not a number, so arithmetic on it needs parsing and must handle null.
         */
        private String duration;
        /**
         * newstime and day_date_order are longs and keep the full long range, while the counts
         * below are ints.
         */
        private long newstime;
        /**
         * commentnum, likenum and hot_value are ints stored as given; none is checked for sign or
         * range.
         */
        private int commentnum;
        private int likenum;
        private int hot_value;
        /**
         * is_best is an int rather than a boolean, so its getter is getIs_best.
         */
        private int is_best;
        private int best_order;
        private long day_date_order;
        /**
         * The author fields are all Strings, including authorId and authorSubscribe, and each may
         * be null independently.
         */
        private String authorId;
        private String authorName;
        private String authorHeadImage;
        private String authorAuthentication;
        private String authorDescription;
        private String authorSubscribe;

        /**
         * Returns the id text unchanged, or null if it was never set.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getShorttitle() {
            return shorttitle;
        }

        public void setShorttitle(String shorttitle) {
            this.shorttitle = shorttitle;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public String getKeywords() {
            return keywords;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        public String getSearchcontent() {
            return searchcontent;
        }

        public void setSearchcontent(String searchcontent) {
            this.searchcontent = searchcontent;
        }

        public String getColumns() {
            return columns;
        }

        public void setColumns(String columns) {
            this.columns = columns;
        }

        public String getInchannel() {
            return inchannel;
        }

        public void setInchannel(String inchannel) {
            this.inchannel = inchannel;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public int getImgType() {
            return imgType;
        }

        public void setImgType(int imgType) {
            this.imgType = imgType;
        }

        /**
         * Returns the stored list, not a copy.
         */
        public List<TTNews.Img> getImgList() {
            return imgList;
        }

        /**
         * Keeps the caller's list, so later changes by the caller show here.
         */
        public void setImgList(List<TTNews.Img> imgList) {
            this.imgList = imgList;
        }

        public String getDetailurl() {
            return detailurl;
        }

        public void setDetailurl(String detailurl) {
            this.detailurl = detailurl;
        }

        public String getShareurl() {
            return shareurl;
        }

        public void setShareurl(String shareurl) {
            this.shareurl = shareurl;
        }

        public String getVideourl() {
            return videourl;
        }

        public void setVideourl(String videourl) {
            this.videourl = videourl;
        }

        public String getVideodesc() {
            return videodesc;
        }

        public void setVideodesc(String videodesc) {
            this.videodesc = videodesc;
        }

        public String getPcVideourl() {
            return pcVideourl;
        }

        public void setPcVideourl(String pcVideourl) {
            this.pcVideourl = pcVideourl;
        }

        public String getSuperVideourl() {
            return superVideourl;
        }

        public void setSuperVideourl(String superVideourl) {
            this.superVideourl = superVideourl;
        }

        public String getStandardVideourl() {
            return standardVideourl;
        }

        public void setStandardVideourl(String standardVideourl) {
            this.standardVideourl = standardVideourl;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public long getNewstime() {
            return newstime;
        }

        public void setNewstime(long newstime) {
            this.newstime = newstime;
        }

        public int getCommentnum() {
            return commentnum;
        }

        public void setCommentnum(int commentnum) {
            this.commentnum = commentnum;
        }

        public int getLikenum() {
            return likenum;
        }

        public void setLikenum(int likenum) {
            this.likenum = likenum;
        }

        public int getHot_value() {
            return hot_value;
        }

        public void setHot_value(int hot_value) {
            this.hot_value = hot_value;
        }

        public int getIs_best() {
            return is_best;
        }

        public void setIs_best(int is_best) {
            this.is_best = is_best;
        }

        public int getBest_order() {
            return best_order;
        }

        public void setBest_order(int best_order) {
            this.best_order = best_order;
        }

        public long getDay_date_order() {
            return day_date_order;
        }

        public void setDay_date_order(long day_date_order) {
            this.day_date_order = day_date_order;
        }

        public String getAuthorId() {
            return authorId;
        }

        public void setAuthorId(String authorId) {
            this.authorId = authorId;
        }

        public String getAuthorName() {
            return authorName;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public String getAuthorHeadImage() {
            return authorHeadImage;
        }

        public void setAuthorHeadImage(String authorHeadImage) {
            this.authorHeadImage = authorHeadImage;
        }

        public String getAuthorAuthentication() {
            return authorAuthentication;
        }

        public void setAuthorAuthentication(String authorAuthentication) {
            this.authorAuthentication = authorAuthentication;
        }

        public String getAuthorDescription() {
            return authorDescription;
        }

        public void setAuthorDescription(String authorDescription) {
            this.authorDescription = authorDescription;
        }

        public String getAuthorSubscribe() {
            return authorSubscribe;
        }

        public void setAuthorSubscribe(String authorSubscribe) {
            this.authorSubscribe = authorSubscribe;
        }
    }
}
