/*
 * Holds one comment record as plain data: its own identity, author, reply target, like counts and
 * member fields, an optional ParentBean with a smaller set of the same fields, and a block of
 * title, image, link, video, count and author fields for an item. Each field is public and also
 * has a getter and setter that read or write it directly, with no checks, copies or conversion, so
 * direct field access and the accessors always see the same value. Both classes implement
 * Serializable, and a nested parent is written along with its comment.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every non-static field here, including parent and imgList, so writing
 * an instance fails with NotSerializableException if any object reached through them does not
 * implement Serializable. A field that nothing assigns keeps its Java default: 0 for the numbers,
 * false for commnet and null for every String, List and parent.
 */
public class NewComment implements Serializable {

    /**
     * id, cid, pid and news_id are plain ints with no range check; 0 is also what they hold before
     * anything sets them, so a stored 0 cannot be told apart from an unset value.
     */
    public int id;
    public int cid;
    public int pid;
    public int news_id;
    /**
     * content is kept exactly as given; nothing here trims, escapes or limits its length.
     */
    public String content;
    /**
     * time is a long, as are newstime and ParentBean.time; no unit is fixed here, so every reader
     * must interpret them the same way as the code that sets them.
     */
    public long time;
    /**
     * userid is an int but touserid below is a String, so matching a reply target against an
     * author needs a conversion, and a touserid that is not numeric will not convert.
     */
    public int userid;
    public String username;
    public String usericonurl;
    public String touserid;
    public String tousername;
    /**
     * The like counters and is_like are ints that the setters accept unchanged, negative values
     * included; is_like is an int rather than a boolean, so any value, not just 0 and 1, can be
     * stored in it.
     */
    public int likenum;
    public int unlikenum;
    public int is_like;
    /**
     * relation_id is a String while relation_likenum is an int; the two are set independently and
     * nothing keeps them consistent.
     */
    public String relation_id;
    public int relation_likenum;
    /**
     * commnet keeps this spelling in its accessors isCommnet and setCommnet, so renaming the field
     * means renaming both accessors with it.
     */
    public boolean commnet;
    /**
     * The member code and the two member type ids appear twice, once plain and once with the p_
     * prefix, and ParentBean repeats all six under the same names and types, so both classes must
     * change together to stay in step.
     */
    public String member_code;
    public int member_type_id;
    public int n_member_type_id;
    public String p_member_code;
    public int p_member_type_id;
    public int p_n_member_type_id;
    /**
     * parent is null when no parent has been set; ParentBean has no parent field of its own, so
     * this chain is at most one level deep.
     */
    public ParentBean parent;
    /**
     * From type to authorSubscribe the fields have the same names and types as the matching fields
     * of RelationVideo.ContentBean, which also has likenum among them; here likenum is the earlier
     * field next to unlikenum.
     */
    public String type;
    public String title;
    public String shorttitle;
    public String summary;
    public String source;
    public String label;
    public String keyword;
    public String keywords;
    public String searchcontent;
    public String columns;
    public String inchannel;
    public String thumbnail;
    public String imgurl;
    /**
     * imgType is an int stored independently of imgList; nothing here checks that it matches the
     * number or kind of images in the list.
     */
    public int imgType;
    /**
     * imgList uses TTNews.Img as its element type, the same as RelationVideo.ContentBean.imgList,
     * so a list can be passed between the two without conversion.
     */
    public List<TTNews.Img> imgList;
    public String detailurl;
    public String shareurl;
    public String videourl;
    public String videodesc;
    public String pcVideourl;
    public String superVideourl;
    public String standardVideourl;
    /**
     * duration is a String, not a number, so any arithmetic on it needs parsing first and must
     * handle null and non-numeric text.
     */
    public String duration;
    public long newstime;
    public int commentnum;
    public int hot_value;
    public int is_best;
    public int best_order;
    /**
     * day_date_order is a long while best_order is an int; both are stored as given and no
     * ordering between items is enforced here.
     */
    public long day_date_order;
    public String authorId;
    public String authorName;
    public String authorHeadImage;
    public String authorAuthentication;
    public String authorDescription;
    public String authorSubscribe;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getNews_id() {
        return news_id;
    }

    public void setNews_id(int news_id) {
        this.news_id = news_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsericonurl() {
        return usericonurl;
    }

    public void setUsericonurl(String usericonurl) {
        this.usericonurl = usericonurl;
    }

    public String getTouserid() {
        return touserid;
    }

    public void setTouserid(String touserid) {
        this.touserid = touserid;
    }

    public String getTousername() {
        return tousername;
    }

    public void setTousername(String tousername) {
        this.tousername = tousername;
    }

    public int getLikenum() {
        return likenum;
    }

    public void setLikenum(int likenum) {
        this.likenum = likenum;
    }

    public int getUnlikenum() {
        return unlikenum;
    }

    public void setUnlikenum(int unlikenum) {
        this.unlikenum = unlikenum;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public String getRelation_id() {
        return relation_id;
    }

    public void setRelation_id(String relation_id) {
        this.relation_id = relation_id;
    }

    public int getRelation_likenum() {
        return relation_likenum;
    }

    public void setRelation_likenum(int relation_likenum) {
        this.relation_likenum = relation_likenum;
    }

    /**
     * Unlike the int flags is_like and is_best, whose getters are getIs_like and getIs_best, this
     * boolean's getter uses the is prefix.
     */
    public boolean isCommnet() {
        return commnet;
    }

    public void setCommnet(boolean commnet) {
        this.commnet = commnet;
    }

    public String getMember_code() {
        return member_code;
    }

    public void setMember_code(String member_code) {
        this.member_code = member_code;
    }

    public int getMember_type_id() {
        return member_type_id;
    }

    public void setMember_type_id(int member_type_id) {
        this.member_type_id = member_type_id;
    }

    public int getN_member_type_id() {
        return n_member_type_id;
    }

    public void setN_member_type_id(int n_member_type_id) {
        this.n_member_type_id = n_member_type_id;
    }

    public String getP_member_code() {
        return p_member_code;
    }

    public void setP_member_code(String p_member_code) {
        this.p_member_code = p_member_code;
    }

    public int getP_member_type_id() {
        return p_member_type_id;
    }

    public void setP_member_type_id(int p_member_type_id) {
        this.p_member_type_id = p_member_type_id;
    }

    public int getP_n_member_type_id() {
        return p_n_member_type_id;
    }

    public void setP_n_member_type_id(int p_n_member_type_id) {
        this.p_n_member_type_id = p_n_member_type_id;
    }

    /**
     * Returns the stored ParentBean itself, not a copy, so changes made through the result show up
     * in this comment; returns null when no parent has been set.
     */
    public ParentBean getParent() {
        return parent;
    }

    /**
     * Stores the given object by reference; passing null removes the parent.
     */
    public void setParent(ParentBean parent) {
        this.parent = parent;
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
     * Returns the list object held by this comment, so adding or removing images through the
     * result changes this comment's list; null when unset.
     */
    public List<TTNews.Img> getImgList() {
        return imgList;
    }

    /**
     * Keeps the caller's list rather than a copy, so later changes by the caller are seen here
     * too.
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

    /**
     * Being a static nested class, ParentBean holds no reference to an enclosing NewComment, so it
     * can be created, kept and serialized on its own. It carries status, which NewComment lacks,
     * and has no cid, pid, relation fields, commnet, parent or any of the title, image, video and
     * author fields.
     */
    public static class ParentBean implements Serializable {

        public int id;
        public int news_id;
        public String content;
        /**
         * status is an int stored as given and exists only in ParentBean.
         */
        public int status;
        public long time;
        public int userid;
        public String username;
        public String usericonurl;
        /**
         * As in NewComment, touserid is a String while userid is an int.
         */
        public String touserid;
        public String tousername;
        public int likenum;
        public int unlikenum;
        public int is_like;
        public String member_code;
        public int member_type_id;
        public int n_member_type_id;
        public String p_member_code;
        public int p_member_type_id;
        public int p_n_member_type_id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getNews_id() {
            return news_id;
        }

        public void setNews_id(int news_id) {
            this.news_id = news_id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getUsericonurl() {
            return usericonurl;
        }

        public void setUsericonurl(String usericonurl) {
            this.usericonurl = usericonurl;
        }

        public String getTouserid() {
            return touserid;
        }

        public void setTouserid(String touserid) {
            this.touserid = touserid;
        }

        public String getTousername() {
            return tousername;
        }

        public void setTousername(String tousername) {
            this.tousername = tousername;
        }

        public int getLikenum() {
            return likenum;
        }

        public void setLikenum(int likenum) {
            this.likenum = likenum;
        }

        public int getUnlikenum() {
            return unlikenum;
        }

        public void setUnlikenum(int unlikenum) {
            this.unlikenum = unlikenum;
        }

        public int getIs_like() {
            return is_like;
        }

        public void setIs_like(int is_like) {
            this.is_like = is_like;
        }

        public String getMember_code() {
            return member_code;
        }

        public void setMember_code(String member_code) {
            this.member_code = member_code;
        }

        public int getMember_type_id() {
            return member_type_id;
        }

        public void setMember_type_id(int member_type_id) {
            this.member_type_id = member_type_id;
        }

        public int getN_member_type_id() {
            return n_member_type_id;
        }

        public void setN_member_type_id(int n_member_type_id) {
            this.n_member_type_id = n_member_type_id;
        }

        public String getP_member_code() {
            return p_member_code;
        }

        public void setP_member_code(String p_member_code) {
            this.p_member_code = p_member_code;
        }

        public int getP_member_type_id() {
            return p_member_type_id;
        }

        public void setP_member_type_id(int p_member_type_id) {
            this.p_member_type_id = p_member_type_id;
        }

        public int getP_n_member_type_id() {
            return p_n_member_type_id;
        }

        public void setP_n_member_type_id(int p_n_member_type_id) {
            this.p_n_member_type_id = p_n_member_type_id;
        }
    }
}
