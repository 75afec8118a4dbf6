/*
 * Holds two lists from one reply: banner images with their links, and notice items. Only the
 * notices are Parcelable; they write and read their three strings in one fixed order.
 */
package com.ty.allgame.entity.main;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The home page's banners and notices.
 */
public class BannerNoticeEntity {

    private List<BannerEntity> banner;
    private List<NoticeItem> items;

    public List<BannerEntity> getBanner() {
        return banner;
    }

    public List<NoticeItem> getItems() {
        return items;
    }

    /**
     * A banner holds an image address and a link address. It is not Parcelable, so it cannot go
     * into a Bundle as is.
     */
    public static class BannerEntity {
        private String title_img;
        private String link_url;

        public String getTitle_img() {
            return title_img;
        }

        public String getLink_url() {
            return link_url;
        }
    }

    /**
     * A notice; Parcelable because the notice list goes to the announcement screen in a Bundle.
     */
    public static class NoticeItem implements Parcelable {
        private String title;
        private String content;
        private String created_at;

        public NoticeItem() {
        }

        /**
         * Reads title, content and created_at in the order writeToParcel wrote them; changing one
         * order without the other swaps the fields.
         */
        protected NoticeItem(Parcel in) {
            title = in.readString();
            content = in.readString();
            created_at = in.readString();
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreated_at() {
            return created_at;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(content);
            dest.writeString(created_at);
        }

        @Override
        public int describeContents() {
            // Returns 0 because the item holds no file descriptors.
            return 0;
        }

        /**
         * Parcelable requires this static CREATOR; the system uses it to rebuild items, and arrays
         * of them, from a Parcel.
         */
        public static final Creator<NoticeItem> CREATOR = new Creator<NoticeItem>() {
            @Override
            public NoticeItem createFromParcel(Parcel in) {
                return new NoticeItem(in);
            }

            @Override
            public NoticeItem[] newArray(int size) {
                return new NoticeItem[size];
            }
        };
    }
}
