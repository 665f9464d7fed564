/*
 * Binds the content of ContentResponse to the nested ContentBean, which carries a member flag, the
 * list of StarCradDetailListBean cards and the list of MemberCardDetail discounts.
 */
package com.velvoto.titan.bean.starcard;

import com.velvoto.titan.bean.ContentResponse;

import java.io.Serializable;
import java.util.List;

public class StarCradDetailBean extends ContentResponse<StarCradDetailBean.ContentBean> {

    public static class ContentBean implements Serializable {

        /**
         * The boolean is read with is_member and written with set_member, and it is false until
         * set; both lists are null until set.
         */
        private boolean _member;
        private List<StarCradDetailListBean> details;
        /**
         * The discount entries are kept apart from the card list, and this class does not match
         * them to cards.
         */
        private List<MemberCardDetail> member_discount;

        public boolean is_member() {
            return _member;
        }

        public void set_member(boolean _member) {
            this._member = _member;
        }

        public List<StarCradDetailListBean> getDetails() {
            return details;
        }

        public void setDetails(List<StarCradDetailListBean> details) {
            this.details = details;
        }

        public List<MemberCardDetail> getMember_discount() {
            return member_discount;
        }

        public void setMember_discount(List<MemberCardDetail> member_discount) {
            this.member_discount = member_discount;
        }
    }
}
