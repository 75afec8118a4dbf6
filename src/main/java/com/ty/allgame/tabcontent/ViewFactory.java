/*
 * Maps a tab tag from 0 to 5 to one of six item layouts, returning either an inflated view or just
 * the layout resource ID. Both methods share the same tag-to-layout table, so a new tag has to be
 * added to both.
 */
package com.ty.allgame.tabcontent;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ty.allgame.R;

public final class ViewFactory {

    /**
     * Inflates with attachToRoot set to false, so viewGroup only supplies layout parameters and
     * the caller must add the returned view itself.
     */
    public static View build(@NonNull LayoutInflater inflater, ViewGroup viewGroup, int tag) {
        switch (tag) {
            case 0: {
                return inflater.inflate(R.layout.item_sport_layout, viewGroup, false);
            }
            case 3: {
                return inflater.inflate(R.layout.item_e_sport_layout, viewGroup, false);
            }
            case 5: {
                return inflater.inflate(R.layout.item_chess_layout, viewGroup, false);
            }
            case 1: {
                return inflater.inflate(R.layout.item_entertainment_layout, viewGroup, false);
            }
            case 2: {
                return inflater.inflate(R.layout.item_lottery_layout, viewGroup, false);
            }
            case 4: {
                return inflater.inflate(R.layout.item_fish_sport_layout, viewGroup, false);

            }
            default:
                // Any tag outside 0 to 5 yields null.
                return null;
        }
    }

    /**
     * 对应的view的包含ID
     */
    public static int build(int tag) {
        // TabFragment returns this ID as its content layout, so it must stay in step with the
        // inflating overload above.
        switch (tag) {
            case 0: {
                return R.layout.item_sport_layout;
            }
            case 3: {
                return R.layout.item_e_sport_layout;
            }
            case 5: {
                return R.layout.item_chess_layout;
            }
            case 1: {
                return R.layout.item_entertainment_layout;
            }
            case 2: {
                return R.layout.item_lottery_layout;
            }
            case 4: {
                return R.layout.item_fish_sport_layout;

            }
            default:
                // 0 is not a valid resource ID, so callers get no layout for an unknown tag.
                return 0;
        }
    }
}
