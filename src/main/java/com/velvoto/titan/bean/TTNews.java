/*
 * Represents one content item of any shape in a single flat class of public fields, plus nested
 * serializable types for images, third-party links, custom-news levels, authors, jobs, points,
 * profile values, tags and answers. The xUtils annotations map just five fields onto the table;
 * every other field lives only in memory and in Java serialization, so a row read back carries
 * defaults (0, false, null) for them. Several lists (pic_list, mark_list, packages, options_guess,
 * section) hold further TTNews objects, so one item can carry a tree of items.
 */
package com.velvoto.titan.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A news list item of any kind (article, gallery, video, live, flash, comment, notice, ...),
 * filled field by field by JsonParserUtils. The recommend grid keeps its chosen items in the
 * TTNews table (id, type, content, imgurl, isChecked).
 */
@Table(name = "TTNews")
public class TTNews implements Serializable {

    /**
     * Primary key; with autoGen = false xUtils does not generate it, so the caller must set it
     * before saving, and two stored rows cannot share one value.
     */
    @Column(name = "id", isId = true, autoGen = false)
    public String id;
    @Column(name = "type")
    public String type;
    @Column(name = "imgurl")
    public String imgurl;
    @Column(name = "content")
    public String content;
    /**
     * Stored flag; an item on which it was never set reads false, the Java default.
     */
    @Column(name = "isChecked")
    public boolean isChecked;
    public ArrayList<Img> img;
    public String title;
    public String authorName;
    public long newstime;
    public String thumbnail;
    public String shorttitle;
    public int imgType;
    public String summary;
    public String videourl;
    public String detailurl;
    public String suggest_type;
    /**
     * Nested items of the same class; serializing this item writes the whole nested tree, and Java
     * serialization writes an object met a second time as a back-reference rather than recursing
     * again.
     */
    public List<TTNews> pic_list;
    public String shareurl;
    public String url;
    public String authorHeadImage;
    public int commentnum;
    public String authorAuthentication;
    public String authorSubscribe;
    public String authorId;
    public String picsList;
    public String autohrDescription;
    public int jump_id;
    public int pid;
    public int picnum;
    public String standardVideourl;
    public String superVideourl;
    public int live_status;
    public int likenum;
    /**
     * A single nested object rather than a list; null until filled.
     */
    public Point point;
    public String icon;
    public String roomId;
    public String source;
    public String columns;
    public String name;
    public int news_id;
    public String newspaper_id;
    public String picimgurl;
    public int relation_news_id;
    public List<Jobs> jobs;
    public String description;
    public boolean go_from_viewpager;
    public int is_like;
    public String label;
    public String relation_news_imgurl;
    /**
     * Declared as List, so the concrete list placed here must itself be serializable for the item
     * to serialize; ArrayList is.
     */
    public List<ThirdPartyData> thirdPartyDatas;
    public String author;
    public int height;
    public long live_time;
    public double videoDuration;
    public int width;
    public int gold;
    public int hot_count;
    public String live_url;
    public String package_id;
    public String picthumbnailimgurl;
    public int position;
    public int relation_news_type;
    public String search_word;
    public List<TTNews> mark_list;
    public String newsId;
    public String nickname;
    public String relation_news_title;
    public String video_url;
    public int amount;
    public int deleted;
    public String detail;
    public long duration;
    public String label_type;
    public List<TTNews> packages;
    public int tgold;
    public int chatRoomId;
    public long createtime;
    public boolean hasPreview;
    public String keywords;
    public String play_type;
    public String sharetext;
    public String status;
    public int userid;
    public String audiourl;
    public int best_order;
    public String comment_content;
    public int comment_id;
    public int count;
    public long day_date_order;
    public String font_color;
    public String lable;
    public int n_member_type_id;
    public int play_count;
    public int superLiveStatus;
    public boolean allow4GPlay;
    public String authorDescription;
    public int clientuser_id;
    public long comment_time;
    public String cu_nick;
    public String details;
    public String htmlurl;
    public int is_best;
    public int is_new_vip;
    public int jump_type;
    public String keyword;
    public int mode;
    public int newInfoCount;
    public String nick_name;
    public int pushstatus;
    public String videoid;
    public boolean added;
    public int commentCount;
    public long create_date;
    public String desc;
    public int favoriteCount;
    public String flashnews_content;
    public String grade;
    public String headimage;
    public int imageId;
    public String lu_icon;
    public String lu_nick;
    public String new_vip_expire;
    public int new_vip_id;
    public String newspaper_img_url;
    public String nextLastId;
    public String notice_content;
    public String notice_title;
    public String optionName;
    public String p_comment_content;
    public String perDesc;
    public int perReturncode;
    public List<redImgs> redImgs;
    public List<Tag> redTags;
    public String searchcontent;
    public int subscribeCount;
    public long time;
    public long time_create;
    public String topic_name;
    public int total;
    public String tousername;
    public String typename;
    public String user_create;
    public int user_id;
    public String username;
    public String utour_name;
    public int vip_day_points;
    public String adv;
    public int authentication;
    public long begin_date;
    public String cName;
    public String channelType;
    public int cid;
    public String comment;
    public long createDate;
    public long createTime;
    public String cu_icon;
    public long deadline;
    public long end_date;
    public int followTopicCount;
    public int gold_type;
    public int guessAmount;
    public int guessCount;
    public String handle;
    public boolean hasNewInfo;
    public boolean hasNewLike;
    public boolean hasNewNotice;
    public boolean hasNewReply;
    public boolean hasNewSubscribe;
    public boolean hasNewTopicLike;
    public boolean hasNewTopicReply;
    public String headDuration;
    public String html5path;
    public int is_vip;
    public int isoftop;
    public String member_code;
    public int member_type_id;
    public long modifyDate;
    public int notice_type;
    public double odds;
    public double optionOdds;
    public List<TTNews> options_guess;
    public int package_count;
    public String package_name;
    public int package_type;
    public String pcVideourl;
    public String perIcon;
    public String perNickname;
    public int perUid;
    public String perUuid;
    /**
     * Nested profile-values object; null unless filled.
     */
    public PerValues perValues;
    public double profit;
    public int pubdate;
    public String redContent;
    public long redCreateDate;
    public String redIcon;
    public int redId;
    public int redIsFollow;
    public boolean redIsRecommand;
    public long redModifyDate;
    public int redStatus;
    public int redSumofAnswer;
    public int redSumofFollow;
    public String redTitle;
    public int red_packet_id;
    public String regiontitle;
    public int result;
    public double returnAmount;
    public int score;
    public List<TTNews> section;
    public int sort;
    public int sortType;
    public int sourceid;
    public String specialContent;
    public String specialIsofhidden;
    public String specialIsoftop;
    public String specialNewsList;
    public String specialTitle;
    public int suggest;
    public String topic_description;
    public String topic_icon;
    public int touserid;
    public int unlikenum;
    public String usericonurl;
    public int utour_id;
    /**
     * Field and type share the name vAnswer; Java keeps type and variable names apart, so this
     * compiles, but renaming one does not rename the other.
     */
    public vAnswer vAnswer;
    public String vip_code;
    public String vip_expire;
    public int vip_id;

    /**
     * Keeps a no-argument constructor: once the image-list constructor is declared Java supplies
     * none, so without this one every new TTNews() call and any reflective no-argument creation
     * would fail.
     */
    public TTNews() {
    }

    /**
     * A carrier for an image list alone, as the image pager takes it.
     */
    public TTNews(ArrayList<Img> img) {
        // Stores the given list reference as is, without copying; every other field keeps its
        // default.
        this.img = img;
    }

    /**
     * Image entry. Like every nested type here it implements Serializable, because a
     * non-serializable object in any field of a TTNews makes writing that item throw
     * NotSerializableException.
     */
    public static class Img implements Serializable {

        public String thumbnail;
        public String imgurl;
        /**
         * Sizes read 0 when never set; an int ratio such as imgwidth / imgheight then throws
         * ArithmeticException for division by zero.
         */
        public int imgheight;
        public int imgwidth;
        public boolean isSingleFrame;
    }

    public static class ThirdPartyData implements Serializable {

        public String thirdPartyName;
        public String thirdPartyUrl;
        public String sort;
    }

    /**
     * CustomNewsBase, CustomNewsRoot and CustomNewsSecondary share id, name, icon and keywords;
     * Base adds an int type, Root adds code and count, Secondary adds code and status.
     */
    public static class CustomNewsBase implements Serializable {

        public int id;
        public String name;
        public String icon;
        public String keywords;
        public int type;
    }

    public static class CustomNewsRoot implements Serializable {

        public int id;
        public String code;
        public String name;
        public String icon;
        public String keywords;
        public int count;
    }

    public static class CustomNewsSecondary implements Serializable {

        public int id;
        public String code;
        public String name;
        public String icon;
        public String keywords;
        public int status;
    }

    public static class RecommendAuthor implements Serializable {

        public String authorId;
        public String authorName;
        public String authorHeadImage;
        public String authorProfile;
        public String authorDescription;
    }

    public static class Jobs implements Serializable {

        public int id;
        public String jobname;
        public String icon;
        public int jobcount;
        public int jobpoints;
        public int finished;
    }

    /**
     * All seven fields are ints, each 0 when unset.
     */
    public static class Point implements Serializable {

        public int grade;
        public int userpoint;
        public int pointmin;
        public int pointmax;
        public int distances;
        public int gold;
        public int tgold;
    }

    public static class PerValues implements Serializable {

        public String perVBirthday;
        public int perVGender;
        public String perVContact;
        public String perVLocation;
        public String perVLocationno;
    }

    public static class Tag implements Serializable {

        public int tagId;
        public String tagName;
    }

    /**
     * Lower-case class whose name the redImgs list field reuses; the two names resolve separately
     * as type and as field.
     */
    public static class redImgs implements Serializable {

        public String redImgsIarge;
        public String redImgsThumb;
        public int redImgsHeight;
        public int redImgsWidth;
    }

    /**
     * Holds ids, names, icon, content, like counts, two longs and its own vImgs list; vImgs names
     * both the nested type and that field.
     */
    public static class vAnswer implements Serializable {

        public int vId;
        public int vTopicId;
        public int vUserId;
        public String vNickName;
        public String vAutherName;
        public String vIcon;
        public String vContent;
        public int vIsLike;
        public int vSumofLike;
        public int getvSumofComment;
        public long vCreateDate;
        public long vModifyData;
        public List<vImgs> vImgs;

        /**
         * Same four-field shape as redImgs under different names.
         */
        public static class vImgs implements Serializable {

            public String vImgsIarge;
            public String vImgsThumb;
            public int vImgsHeight;
            public int vImgsWidth;
        }
    }
}
