/*
 * Describes newspaper or magazine issues: the outer class wraps a list of NewsdatasBean entries
 * and NewsdatasBean holds one issue's fields. Unlike the public fields of the other beans, every
 * field here is private, so code reads and writes them only through the plain accessors, which
 * store and return values without checks or copies.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;
import java.util.List;

public class PdfInFor implements Serializable {

    /**
     * newsdatas is null until setNewsdatas is called; getNewsdatas returns the stored list, so
     * callers share it with this object.
     */
    private List<NewsdatasBean> newsdatas;

    public List<NewsdatasBean> getNewsdatas() {
        return newsdatas;
    }

    public void setNewsdatas(List<NewsdatasBean> newsdatas) {
        this.newsdatas = newsdatas;
    }

    /**
     * One issue of a newspaper or magazine (PDF), as the issue lists and the issue detail
     * (PdfInForDetail.content) deliver it.
     */
    public static class NewsdatasBean implements Serializable {

        /**
         * id, type and typeId are separate ints set independently; nothing keeps type and typeId
         * consistent.
         */
        private int id;
        private int type;
        private int typeId;
        private String title;
        private String summary;
        private String desc;
        private String info;
        private String share;
        private String imgurl;
        private String thumbnail;
        private String newspapertype;
        private String newspaper_describe;
        /**
         * updatetime and modifytime are kept as Strings, so any ordering or date arithmetic needs
         * parsing, and text ordering matches time ordering only if every value uses the same
         * fixed-width format.
         */
        private String updatetime;
        private String modifytime;
        /**
         * totalnum, size and enpdfsize are ints stored as given, with no check on sign or range.
         */
        private int totalnum;
        private int size;
        private int enpdfsize;
        /**
         * pdfurl and enpdfurl are separate String fields, each beside its own size int above;
         * nothing here requires either to be set.
         */
        private String pdfurl;
        private String enpdfurl;
        private String user_pass;
        private boolean text_mode;
        /**
         * dir takes elements of any type; serializing an issue throws NotSerializableException if
         * an element does not implement Serializable.
         */
        private List<Object> dir;
        /**
         * pay is an int while pay_show and pay_discount_show are Strings; the three are set
         * separately and nothing derives the display strings from pay.
         */
        private int pay;
        private String pay_show;
        private String pay_discount_show;
        /**
         * is_new is an int, but the subscription and member flags after it are booleans, so their
         * getters are named isIs_subscribe, isIs_member and so on while is_new's is getIs_new.
         */
        private int is_new;
        private boolean is_subscribe;
        private boolean is_tb_subscribe;
        private boolean is_member;
        private boolean is_new_member;
        private boolean is_year_member;
        /**
         * newMemberExpire is a String, so comparing it with the current time needs parsing; it is
         * null when unset.
         */
        private String newMemberExpire;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getShare() {
            return share;
        }

        public void setShare(String share) {
            this.share = share;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public String getNewspapertype() {
            return newspapertype;
        }

        public void setNewspapertype(String newspapertype) {
            this.newspapertype = newspapertype;
        }

        public String getNewspaper_describe() {
            return newspaper_describe;
        }

        public void setNewspaper_describe(String newspaper_describe) {
            this.newspaper_describe = newspaper_describe;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        public String getModifytime() {
            return modifytime;
        }

        public void setModifytime(String modifytime) {
            this.modifytime = modifytime;
        }

        public int getTotalnum() {
            return totalnum;
        }

        public void setTotalnum(int totalnum) {
            this.totalnum = totalnum;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public int getEnpdfsize() {
            return enpdfsize;
        }

        public void setEnpdfsize(int enpdfsize) {
            this.enpdfsize = enpdfsize;
        }

        /**
         * Returns null when no pdfurl was set and the value as set otherwise; nothing here checks
         * that it is a URL.
         */
        public String getPdfurl() {
            return pdfurl;
        }

        public void setPdfurl(String pdfurl) {
            this.pdfurl = pdfurl;
        }

        public String getEnpdfurl() {
            return enpdfurl;
        }

        public void setEnpdfurl(String enpdfurl) {
            this.enpdfurl = enpdfurl;
        }

        public String getUser_pass() {
            return user_pass;
        }

        public void setUser_pass(String user_pass) {
            this.user_pass = user_pass;
        }

        /**
         * Boolean getters here keep the is prefix before the field name, giving names such as
         * isText_mode; renaming a field means renaming its getter and setter too.
         */
        public boolean isText_mode() {
            return text_mode;
        }

        public void setText_mode(boolean text_mode) {
            this.text_mode = text_mode;
        }

        /**
         * Returns the stored list itself, so changes made through the result alter this issue.
         */
        public List<Object> getDir() {
            return dir;
        }

        /**
         * Stores the caller's list, not a copy.
         */
        public void setDir(List<Object> dir) {
            this.dir = dir;
        }

        public int getPay() {
            return pay;
        }

        public void setPay(int pay) {
            this.pay = pay;
        }

        public String getPay_show() {
            return pay_show;
        }

        public void setPay_show(String pay_show) {
            this.pay_show = pay_show;
        }

        public String getPay_discount_show() {
            return pay_discount_show;
        }

        public void setPay_discount_show(String pay_discount_show) {
            this.pay_discount_show = pay_discount_show;
        }

        public int getIs_new() {
            return is_new;
        }

        public void setIs_new(int is_new) {
            this.is_new = is_new;
        }

        public boolean isIs_subscribe() {
            return is_subscribe;
        }

        public void setIs_subscribe(boolean is_subscribe) {
            this.is_subscribe = is_subscribe;
        }

        public boolean isIs_tb_subscribe() {
            return is_tb_subscribe;
        }

        public void setIs_tb_subscribe(boolean is_tb_subscribe) {
            this.is_tb_subscribe = is_tb_subscribe;
        }

        public boolean isIs_member() {
            return is_member;
        }

        public void setIs_member(boolean is_member) {
            this.is_member = is_member;
        }

        public boolean isIs_new_member() {
            return is_new_member;
        }

        public void setIs_new_member(boolean is_new_member) {
            this.is_new_member = is_new_member;
        }

        public boolean isIs_year_member() {
            return is_year_member;
        }

        public void setIs_year_member(boolean is_year_member) {
            this.is_year_member = is_year_member;
        }

        public String getNewMemberExpire() {
            return newMemberExpire;
        }

        public void setNewMemberExpire(String newMemberExpire) {
            this.newMemberExpire = newMemberExpire;
        }
    }
}
