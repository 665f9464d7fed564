/*
 * A two-level list of places: each city in citylist has an id, a name and its own list of areas,
 * and each area has a code and a name.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;
import java.util.List;

public class CityBean implements Serializable {

    private List<CitylistBean> citylist;

    public List<CitylistBean> getCitylist() {
        return citylist;
    }

    public void setCitylist(List<CitylistBean> citylist) {
        this.citylist = citylist;
    }

    public static class CitylistBean implements Serializable {

        /**
         * A String, so any text is kept exactly, leading zeros included, which an int would drop.
         */
        private String id;
        private String name;
        /**
         * Null when never set, so iterating it needs a null check first.
         */
        private List<ArealistBean> arealist;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ArealistBean> getArealist() {
            return arealist;
        }

        public void setArealist(List<ArealistBean> arealist) {
            this.arealist = arealist;
        }

        public static class ArealistBean implements Serializable {

            /**
             * Kept as a String for the same reason as the city id.
             */
            private String code;
            private String area;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }
        }
    }
}
