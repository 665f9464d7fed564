/*
 * Types a response whose content is a list of year-card entries, by binding ContentResponse's type
 * parameter to List<YearCard.ContentBean>. Each entry holds an id, a name, price and info text, an
 * end date as a long and a subscribe flag as an int.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;
import java.util.List;

public class YearCard extends ContentResponse<List<YearCard.ContentBean>> {

    public static class ContentBean implements Serializable {

        private int id;
        private String name;
        /**
         * The price is a string, so no numeric rounding happens here; any arithmetic on it needs
         * parsing first.
         */
        private String year_price;
        private String year_info;
        private long end_date;
        /**
         * Int flag that reads 0 when unset; the bean gives no meaning to other values.
         */
        private int is_subscribe;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getYear_price() {
            return year_price;
        }

        public void setYear_price(String year_price) {
            this.year_price = year_price;
        }

        public String getYear_info() {
            return year_info;
        }

        public void setYear_info(String year_info) {
            this.year_info = year_info;
        }

        public long getEnd_date() {
            return end_date;
        }

        public void setEnd_date(long end_date) {
            this.end_date = end_date;
        }

        public int getIs_subscribe() {
            return is_subscribe;
        }

        public void setIs_subscribe(int is_subscribe) {
            this.is_subscribe = is_subscribe;
        }
    }
}
