/*
 * Keeps a local list of games and updates it when one game's like state changes, returning the
 * same list object each time. The category fixed at construction picks the behaviour. For like,
 * the game is removed or marked liked and appended; for all and hot, only the like flag on the
 * matching entry is flipped. Entries are matched by id, and bindData replaces the list or extends
 * it.
 */
package com.ty.allgame.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.ty.allgame.entity.game.EGameResponseV2;

import java.util.ArrayList;
import java.util.List;

public class GameDataFilter implements DataFilter<EGameResponseV2.ContentBean> {

    /**
     * Final and set once, so one filter instance always applies the same category rule.
     */
    private final Cate mCate;
    private List<EGameResponseV2.ContentBean> mBeans = new ArrayList<>();

    public enum Cate {
        ALL("all"),
        HOT("hot"),
        LIKE("like");

        public String cate;

        Cate(String cate) {
            this.cate = cate;
        }
    }


    public GameDataFilter(@NonNull Cate cate) {
        mCate = cate;
    }

    @Override
    public List<EGameResponseV2.ContentBean> filter(EGameResponseV2.ContentBean beans, boolean onOff) {

        // Dispatches on the category's string; null comes back only if that string matches no
        // case.
        switch (mCate.cate) {
            case "all":
                return filterAll(beans, onOff);
            case "hot":
                return filterHot(beans, onOff);
            case "like":
                return filterLike(beans, onOff);
        }
        return null;
    }

    @Override
    public void bindData(List<EGameResponseV2.ContentBean> beans, boolean clear) {
        // Without clear, incoming games are appended even if their ids are already present; later
        // lookups affect only the first match.
        if (clear) mBeans.clear();
        mBeans.addAll(beans);
    }

    private List<EGameResponseV2.ContentBean> filterLike(EGameResponseV2.ContentBean bean, boolean onOff) {

        // A null bean leaves the list unchanged and just returns it.
        if (bean == null) return mBeans;

        // Turning off removes the first entry with the same id, and returns at once so iteration
        // never continues after the list changes.
        if (!onOff) {
            for (EGameResponseV2.ContentBean bean1 : mBeans) {
                if (TextUtils.equals(bean.getId(), bean1.getId())) {
                    mBeans.remove(bean1);
                    return mBeans;
                }
            }
        } else {
            // Turning on marks the passed bean itself liked and appends it without checking for an
            // existing entry with that id.
            bean.setIs_like("1");
            mBeans.add(bean);
        }

        return mBeans;
    }

    private List<EGameResponseV2.ContentBean> filterHot(EGameResponseV2.ContentBean bean, boolean onOff) {
        if (bean == null) return mBeans;

        // Only the first matching entry's flag changes; an unknown id leaves the list as it is.
        for (EGameResponseV2.ContentBean bean1 : mBeans) {
            if (TextUtils.equals(bean.getId(), bean1.getId())) {
                bean1.setIs_like(onOff ? "1" : "0");
                return mBeans;
            }
        }
        return mBeans;

    }

    private List<EGameResponseV2.ContentBean> filterAll(EGameResponseV2.ContentBean bean, boolean onOff) {
        if (bean == null) return mBeans;

        // Same as hot: "1" when on, "0" when off, on the first entry with a matching id.
        for (EGameResponseV2.ContentBean bean1 : mBeans) {
            if (TextUtils.equals(bean.getId(), bean1.getId())) {
                bean1.setIs_like(onOff ? "1" : "0");
                return mBeans;
            }
        }

        return mBeans;
    }
}
