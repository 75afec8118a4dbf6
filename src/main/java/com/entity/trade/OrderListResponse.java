/*
 * Betting record response: it pairs a Total of summed bet, net and valid-bet amounts with a Record
 * page that holds paging metadata and the list of single bets. All amounts stay as strings. Only
 * the page counters and each bet's flag are parsed to int, through StringUtil.parseInt on every
 * getter call. Record and RecordData are inner classes, and this RecordData is a different type
 * from the empty one in BaseAccountRecordEntity.
 */
package com.entity.trade;

import com.tallenor.framework.utils.StringUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 投注记录
 */
public class OrderListResponse implements Serializable {

    private Total total;
    private Record record;

    public Total getTotal() {
        return total;
    }

    public Record getRecord() {
        return record;
    }


    /**
     * Static nested, so it exists without an enclosing response. The three sums come back as
     * received text with no numeric parsing, and callers convert them if they need arithmetic.
     */
    public static class Total implements Serializable{

        private String betAmount;
        private String netAmount;
        private String validBetAmount;

        public String getBetAmount() {
            return betAmount;
        }

        public String getNetAmount() {
            return netAmount;
        }

        public String getValidBetAmount() {
            return validBetAmount;
        }
    }

    /**
     * Repeats the paging fields of BaseAccountRecordEntity instead of extending it, so that data
     * can be typed to this file's RecordData rows.
     */
    public class Record implements Serializable {
        private String current_page;//当前页码
        private List<RecordData> data;
        private String from;//当前页列表中第一条记录是第几条。
        private String last_page;//分页的总页数。
        private String next_page_url;//下一页的请求接口。
        private String path;//请求接口的路由路径。
        private String per_page;//一页显示的条数。
        private String prev_page_url;//上一页的请求接口。
        private String to;//当前页列表中最后一条记录是第几条。
        /**
         * Like the other counters, this is kept as text and turned into an int only when getTotal
         * is called.
         */
        private String total;//获取数据的所有条数。

        public int getCurrent_page() {
            return StringUtil.parseInt(current_page);
        }

        public List<RecordData> getData() {
            return data;
        }

        public int getFrom() {
            return StringUtil.parseInt(from);
        }

        public int getLast_page() {
            return StringUtil.parseInt(last_page);
        }

        public String getNext_page_url() {
            return next_page_url;
        }

        public String getPath() {
            return path;
        }

        public int getPer_page() {
            return StringUtil.parseInt(per_page);
        }

        public String getPrev_page_url() {
            return prev_page_url;
        }

        public int getTo() {
            return StringUtil.parseInt(to);
        }

        public int getTotal() {
            return StringUtil.parseInt(total);
        }

    }

    /**
     * One bet row. Every value is returned as text except flag, which getFlag turns into an int
     * with StringUtil.parseInt.
     */
    public class RecordData implements Serializable {
        private String api_name;
        private String betTime;
        private String billNo;
        private String gameType;
        private String gamename;
        private String flag;
        private String betAmount;
        private String netAmount;
        private String validBetAmount;
        private String playType;
        private String handicap;
        private String odds;

        public String getApi_name() {
            return api_name;
        }

        public String getBetTime() {
            return betTime;
        }

        public String getBillNo() {
            return billNo;
        }

        public String getGameType() {
            return gameType;
        }

        public String getGamename() {
            return gamename;
        }

        public int getFlag() {
            return StringUtil.parseInt(flag);
        }

        public String getBetAmount() {
            return betAmount;
        }

        public String getNetAmount() {
            return netAmount;
        }

        public String getValidBetAmount() {
            return validBetAmount;
        }

        public String getPlayType() {
            return playType;
        }

        public String getHandicap() {
            return handicap;
        }

        public String getOdds() {
            return odds;
        }
    }



}
