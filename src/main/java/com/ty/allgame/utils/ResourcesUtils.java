package com.ty.allgame.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Mipmaps looked up by name (bank logos by bank code, VIP icons by level). A missing image gives
 * a transparent placeholder, never 0, because callers pass the id to getDrawable.
 */
public class ResourcesUtils {

    public static int getMipmapId(Context context, String name) {
        int id = 0;
        if (context != null && !TextUtils.isEmpty(name)) {
            id = context.getResources().getIdentifier(name.toLowerCase(Locale.ROOT), "mipmap", context.getPackageName());
        }
        return id != 0 ? id : android.R.color.transparent;
    }

    /** The large VIP emblem of a level: mipmap "vip_level_<level>". */
    public static int getVipLevelId(Context context, String level) {
        return getMipmapId(context, "vip_level_" + level);
    }

    /** The small VIP badge of a level: mipmap "vip_level_b_<level>". */
    public static int getVipLevelBId(Context context, String level) {
        return getMipmapId(context, "vip_level_b_" + level);
    }
}
