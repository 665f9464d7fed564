/*
 * Wraps membership data as nested beans: a content object holds a list of member types, and each
 * member type holds a list of benefits with name, icon and info strings. Accessors store and
 * return fields as given, with no checks and no copies.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;
import java.util.List;

public class UserVip implements Serializable {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {

        private List<MemberTypeBean> memberType;

        /**
         * Returns the stored list itself, so changes made through it affect this bean; it is null
         * until set, and iterating it then throws NullPointerException.
         */
        public List<MemberTypeBean> getMemberType() {
            return memberType;
        }

        public void setMemberType(List<MemberTypeBean> memberType) {
            this.memberType = memberType;
        }

        public static class MemberTypeBean implements Serializable {

            private List<BenefitsBean> benefits;

            /**
             * Same pattern one level down: each member type owns its own benefits list, returned
             * as stored and null until set.
             */
            public List<BenefitsBean> getBenefits() {
                return benefits;
            }

            public void setBenefits(List<BenefitsBean> benefits) {
                this.benefits = benefits;
            }

            public static class BenefitsBean implements Serializable {

                private String name;
                private String icon;
                private String info;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getIcon() {
                    return icon;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public String getInfo() {
                    return info;
                }

                public void setInfo(String info) {
                    this.info = info;
                }
            }
        }
    }
}
