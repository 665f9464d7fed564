package com.velvoto.titan.bean;

import java.io.Serializable;

public class CollectNews implements Serializable {

    public int id;
    public int type;
    public String title;
    public String shorttitle;
    public String summary;
    public String lable;
    public String label;
    public String columns;
    public String column_value;
    public String source;
    public String author;
    public String authorId;
    public String authorName;
    public String authorHeadImage;
    public String authorAuthentication;
    public String autohrDescription;
    public String authorSubscribe;
    public String authorSignature;
    public String imgurl;
    public String thumbnail;
    public String detailurl;
    public String shareurl;
    public String picsList;
    public String videourl;
    public String superVideourl;
    public String standardVideourl;
    public String audiourl;
    public int commentnum;
    public int picnum;
    public long newstime;

    public CollectNews() {
    }

    /**
     * The stored copy of a news item for the favourites list; ids and types that are not numbers
     * become 0.
     */
    public CollectNews(TTNews news) {
        id = toInt(news.id);
        type = toInt(news.type);
        title = news.title;
        shorttitle = news.shorttitle;
        summary = news.summary;
        lable = news.lable;
        label = news.label;
        columns = news.columns;
        source = news.source;
        author = news.author;
        authorId = news.authorId;
        authorName = news.authorName;
        authorHeadImage = news.authorHeadImage;
        authorAuthentication = news.authorAuthentication;
        autohrDescription = news.autohrDescription;
        authorSubscribe = news.authorSubscribe;
        imgurl = news.imgurl;
        thumbnail = news.thumbnail;
        detailurl = news.detailurl;
        shareurl = news.shareurl;
        picsList = news.picsList;
        videourl = news.videourl;
        superVideourl = news.superVideourl;
        standardVideourl = news.standardVideourl;
        audiourl = news.audiourl;
        commentnum = news.commentnum;
        picnum = news.picnum;
        newstime = news.newstime;
    }

    private static int toInt(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
