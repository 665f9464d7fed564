/*
 * Holds a wallet's gold total beside a list of records, each with ids, type codes, a double
 * amount, remark, two icons and a long creation time.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;
import java.util.List;

public class WalletRecords implements Serializable {

    public int gold;
    public List<WalletRecord> list;

    public static class WalletRecord implements Serializable {

        public int id;
        public int userId;
        public int type;
        public int sourceId;
        public int sourceType;
        public double amount;
        public String remark;
        public String icon;
        public String otherIcon;
        public long createTime;
    }
}
