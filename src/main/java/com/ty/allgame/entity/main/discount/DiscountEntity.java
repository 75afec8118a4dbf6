/*
 * Parcelable model of a discount listing: a DiscountEntity wraps a page of DiscountDataEntity
 * records, and each record may hold ItemBean tiers. Each Parcelable type writes its fields in
 * writeToParcel and reads them back in the same order in its Parcel constructor, which its CREATOR
 * calls. A field added to one side must be added at the same position on the other. Only the data
 * list crosses the outer parcel, so api_list and per_page come back unset after a round trip.
 */
package com.ty.allgame.entity.main.discount;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Map;

public class DiscountEntity implements Parcelable {

    /**
     * Android looks up CREATOR by name when unparcelling; it delegates to the protected Parcel
     * constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<DiscountEntity> CREATOR = new Creator<DiscountEntity>() {
        @Override
        public DiscountEntity createFromParcel(Parcel in) {
            return new DiscountEntity(in);
        }

        @Override
        public DiscountEntity[] newArray(int size) {
            return new DiscountEntity[size];
        }
    };

    /**
     * 是否存在优惠
     */
    public Map api_list;

    /**
     * Not written by writeToParcel, so it is 0 after unparcelling.
     */
    public int per_page;

    /**
     * Each element is parcelled through DiscountDataEntity's own writeToParcel; the list may be
     * null.
     */
    public List<DiscountDataEntity> data;


    /**
     * Key/value pair parcelled as two strings, key first; the public no-argument constructor
     * leaves both null.
     */
    public static class ApiEntity implements Parcelable {

        public String key;
        public String value;

        public ApiEntity() {
        }

        /**
         * Reads key then value, mirroring writeToParcel; swapping either order would swap the two
         * fields.
         */
        protected ApiEntity(Parcel in) {

            key = in.readString();
            value = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

            dest.writeString(key);
            dest.writeString(value);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ApiEntity> CREATOR = new Creator<ApiEntity>() {
            @Override
            public ApiEntity createFromParcel(Parcel in) {
                return new ApiEntity(in);
            }

            @Override
            public ApiEntity[] newArray(int size) {
                return new ApiEntity[size];
            }
        };
    }


    /**
     * One discount record. Only id and the 23 String fields (type through updated_at, plus
     * rule_content) cross a parcel. content, subtitle, image_height, date_desc, title_content and
     * item are not written, so they are null after unparcelling.
     */
    public static class DiscountDataEntity implements Parcelable {

        public int id; //优惠id
        public String type; //限额优惠：extract_limit
        public String list; //在线游戏：online  离线游戏：offline
        public String join_type; //申请优惠：apply  自动领取：extract  全部一直有效：return
        public String api_type; //存款限额 deposit
        public String is_front; //is_front : Y 前端展示 N 后台
        public String title; //标题
        public String cycle; //周期
        public String vip_require; //vip情况
        public String lsyq; //流水要求
        public String title_img; //标题图片
        public String content_img; //内容图片
        public String money; //金额
        public String game_type_limit; //游戏限制
        public String rate; //比例  0.0100 == 0.01%
        public String gift_limit_money; //存款金额限制
        public String start_at;
        public String end_at;
        public String on_line; //N 下线
        public String is_hot; //Y热门
        public String sort; //权重值 排序
        public String created_at;
        public String updated_at;

        public Object content; //内容 不确认类型
        public Object subtitle;
        public Object image_height; // 图片高度
        public String rule_content; //规则内容 HTML文档
        public Object date_desc; //日期内容描述 null 表示全部一直有效
        public Object title_content;
        public List<ItemBean> item; //二层内容

        /**
         * One tier of a discount: id plus four amount strings, parcelled as an int followed by the
         * four strings in declaration order.
         */
        public static class ItemBean implements Parcelable {

            /**
             * id : 1
             * lsyq : 1
             * money : 100.00
             * rate : 0.0500
             * gift_limit_money : 0.00
             */

            public int id;
            public String lsyq; //流水要求
            public String money;
            public String rate; //比例
            public String gift_limit_money; //存款限制

            /**
             * Reads id with readInt before the strings; this int-then-strings pattern must stay
             * aligned with writeToParcel, or every later field would be misread.
             */
            protected ItemBean(Parcel in) {
                id = in.readInt();
                lsyq = in.readString();
                money = in.readString();
                rate = in.readString();
                gift_limit_money = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(id);
                dest.writeString(lsyq);
                dest.writeString(money);
                dest.writeString(rate);
                dest.writeString(gift_limit_money);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<ItemBean> CREATOR = new Creator<ItemBean>() {
                @Override
                public ItemBean createFromParcel(Parcel in) {
                    return new ItemBean(in);
                }

                @Override
                public ItemBean[] newArray(int size) {
                    return new ItemBean[size];
                }
            };
        }

        /**
         * Reads in exactly the order writeToParcel writes: id first, then the strings.
         * rule_content sits after sort and before created_at, not in declaration order.
         */
        protected DiscountDataEntity(Parcel in) {
            id = in.readInt();
            type = in.readString();
            list = in.readString();
            join_type = in.readString();
            api_type = in.readString();
            is_front = in.readString();
            title = in.readString();
            cycle = in.readString();
            vip_require = in.readString();
            lsyq = in.readString();
            title_img = in.readString();
            content_img = in.readString();
            money = in.readString();
            game_type_limit = in.readString();
            rate = in.readString();
            gift_limit_money = in.readString();
            start_at = in.readString();
            end_at = in.readString();
            on_line = in.readString();
            is_hot = in.readString();
            sort = in.readString();
            rule_content = in.readString();
            created_at = in.readString();
            updated_at = in.readString();
        }

        /**
         * Writes id first and then 23 strings; this sequence is the layout the Parcel constructor
         * above reads, so both lists must be edited together.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(type);
            dest.writeString(list);
            dest.writeString(join_type);
            dest.writeString(api_type);
            dest.writeString(is_front);
            dest.writeString(title);
            dest.writeString(cycle);
            dest.writeString(vip_require);
            dest.writeString(lsyq);
            dest.writeString(title_img);
            dest.writeString(content_img);
            dest.writeString(money);
            dest.writeString(game_type_limit);
            dest.writeString(rate);
            dest.writeString(gift_limit_money);
            dest.writeString(start_at);
            dest.writeString(end_at);
            dest.writeString(on_line);
            dest.writeString(is_hot);
            dest.writeString(sort);
            dest.writeString(rule_content);
            dest.writeString(created_at);
            dest.writeString(updated_at);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<DiscountDataEntity> CREATOR = new Creator<DiscountDataEntity>() {
            @Override
            public DiscountDataEntity createFromParcel(Parcel in) {
                return new DiscountDataEntity(in);
            }

            @Override
            public DiscountDataEntity[] newArray(int size) {
                return new DiscountDataEntity[size];
            }
        };
    }

    /**
     * createTypedArrayList reads the length written by writeTypedList and rebuilds each element
     * through DiscountDataEntity.CREATOR; a list written as null comes back null.
     */
    protected DiscountEntity(Parcel in) {

        data = in.createTypedArrayList(DiscountDataEntity.CREATOR);

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // writeTypedList records the list size and then each element's fields; nothing is written
        // for api_list or per_page.
        dest.writeTypedList(data);

    }

    /**
     * Returns 0 because none of these objects embed file descriptors; the nested types return 0 as
     * well.
     */
    @Override
    public int describeContents() {
        return 0;
    }

}
