/*
 * Builds a pressed/unpressed StateListDrawable and installs it on a view. The overloads taking
 * resource ids load both drawables through ResUtils and delegate to the Drawable overload with the
 * same static view type. An ImageView is therefore handled by the ImageView variant only when its
 * static type is ImageView.
 */
package com.tallenor.framework.widget.clickanim;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.ImageView;

import com.tallenor.framework.utils.ResUtils;

public class ClickSelector {

    public static void addSelectorFromDrawable(ImageView v, int idNormal, int idPositive) {
        addSelectorFromDrawable(v, ResUtils.getDrawable(idNormal), ResUtils.getDrawable(idPositive));
    }

    public static void addSelectorFromDrawable(View v, int idNormal, int idPositive) {
        addSelectorFromDrawable(v, ResUtils.getDrawable(idNormal), ResUtils.getDrawable(idPositive));
    }

    public static void addSelectorFromDrawable(ImageView v, Drawable drawableNormal, Drawable drawablePositive) {
        StateListDrawable stateList = new StateListDrawable();
        // The pressed entry is added first because a StateListDrawable uses the first entry that
        // matches. The negated attribute then matches every non-pressed state.
        stateList.addState(new int[]{android.R.attr.state_pressed}, drawablePositive);
        stateList.addState(new int[]{-android.R.attr.state_pressed}, drawableNormal);
        // An ImageView that already has a background gets the selector as its background;
        // otherwise the selector becomes its image.
        if (v.getBackground() != null) {
            v.setBackground(stateList);
        } else {
            v.setImageDrawable(stateList);
        }
    }

    public static void addSelectorFromDrawable(View v, Drawable drawableNormal, Drawable drawablePositive) {
        StateListDrawable stateList = new StateListDrawable();
        stateList.addState(new int[]{android.R.attr.state_pressed}, drawablePositive);
        stateList.addState(new int[]{-android.R.attr.state_pressed}, drawableNormal);
        v.setBackground(stateList);
    }

}
