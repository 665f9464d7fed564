/*
 * Maps a favourite news item onto an xUtils database table, with one public field per column. The
 * TTNews constructor copies a news object into a row and turns its String id and type into ints
 * through toInt. The no-argument constructor gives an empty instance for rows built from the
 * table.
 */
package com.velvoto.titan.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * A favourite news item, kept in the CollectNews table until it is uploaded after login.
 */
@Table(name = "CollectNews")
public class CollectNews implements Serializable {

    /**
     * id is the primary key with autoGen false, so the database does not assign it. Every row
     * needs its id set, and two items with the same id share one key.
     */
    @Column(name = "id", isId = true, autoGen = false)
    public int id;
    @Column(name = "type")
    public int type;
    @Column(name = "title")
    public String title;
    @Column(name = "shorttitle")
    public String shorttitle;
    @Column(name = "summary")
    public String summary;
    /**
     * lable and label are two separate columns, and the constructor copies each from its own news
     * field.
     */
    @Column(name = "lable")
    public String lable;
    @Column(name = "label")
    public String label;
    @Column(name = "columns")
    public String columns;
    @Column(name = "column_value")
    public String column_value;
    @Column(name = "source")
    public String source;
    @Column(name = "author")
    public String author;
    @Column(name = "authorId")
    public String authorId;
    @Column(name = "authorName")
    public String authorName;
    @Column(name = "authorHeadImage")
    public String authorHeadImage;
    @Column(name = "authorAuthentication")
    public String authorAuthentication;
    /**
     * The column name keeps the same spelling as this field and the TTNews field it is copied
     * from.
     */
    @Column(name = "autohrDescription")
    public String autohrDescription;
    @Column(name = "authorSubscribe")
    public String authorSubscribe;
    @Column(name = "authorSignature")
    public String authorSignature;
    @Column(name = "imgurl")
    public String imgurl;
    @Column(name = "thumbnail")
    public String thumbnail;
    @Column(name = "detailurl")
    public String detailurl;
    @Column(name = "shareurl")
    public String shareurl;
    @Column(name = "picsList")
    public String picsList;
    @Column(name = "videourl")
    public String videourl;
    @Column(name = "superVideourl")
    public String superVideourl;
    @Column(name = "standardVideourl")
    public String standardVideourl;
    @Column(name = "audiourl")
    public String audiourl;
    @Column(name = "commentnum")
    public int commentnum;
    @Column(name = "picnum")
    public int picnum;
    @Column(name = "newstime")
    public long newstime;

    public CollectNews() {
    }

    /**
     * The stored copy of a news item for the favourites list; ids and types that are not numbers
     * become 0.
     */
    public CollectNews(TTNews news) {
        // Goes through toInt because the news item holds id and type as Strings.
        id = toInt(news.id);
        type = toInt(news.type);
        title = news.title;
        shorttitle = news.shorttitle;
        summary = news.summary;
        lable = news.lable;
        label = news.label;
        // column_value and authorSignature are not set by this constructor, so they stay null
        // unless assigned afterwards.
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

    /**
     * Returns 0 for null and for text that parseInt rejects. For example " 12 " gives 12, "a1"
     * gives 0, and "2147483648" overflows int and gives 0.
     */
    private static int toInt(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
