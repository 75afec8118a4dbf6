/*
 * Holds a paging reply of the e-game lobby: the page's game items plus the page number, page size
 * and total count. Each item also serves as an adapter row.
 */
package com.ty.allgame.entity.game;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One page of the e-game lobby (list, search, collect and uncollect all answer with it).
 */
public class EGameResponseV2 {

    private List<ContentBean> list;
    private int page;
    private int page_size;
    private int total;

    public List<ContentBean> getList() {
        return list;
    }

    public int getPage() {
        return page;
    }

    public int getPage_size() {
        return page_size;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Implements MultiItemEntity so the multi-type adapter picks the row layout from getItemType,
     * which returns the same value for every item.
     */
    public static class ContentBean implements MultiItemEntity {
        private String id;
        private String name;
        private String img_cover;
        private String game_id;
        /** "1" = hot */
        private String is_hot;
        /** "1" = collected, "0" = not */
        private String is_like;

        @Override
        public int getItemType() {
            // EGameAdapter.TYPE_LEVEL_1, the game row
            return 1;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImg_cover() {
            return img_cover;
        }

        public String getGame_id() {
            return game_id;
        }

        public String getIs_hot() {
            return is_hot;
        }

        public String getIs_like() {
            return is_like;
        }

        /**
         * This is the only setter, so the collected flag can be changed on an item already in the
         * list, for example from "0" to "1", without replacing the item.
         */
        public void setIs_like(String is_like) {
            this.is_like = is_like;
        }
    }
}
