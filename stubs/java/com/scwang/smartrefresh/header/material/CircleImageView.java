/* Stand-in for the SmartRefreshLayout library (not served by any registry here), written from
 * the app's calls: a round ImageView on a filled circle of the given colour. */
package com.scwang.smartrefresh.header.material;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.support.v4.view.ViewCompat;
import android.widget.ImageView;

import com.scwang.smartrefresh.layout.util.DensityUtil;

public class CircleImageView extends ImageView {

    private final int mDiameter;

    public CircleImageView(Context context, int color) {
        super(context);
        mDiameter = DensityUtil.dp2px(40);
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.getPaint().setColor(color);
        setBackground(circle);
        ViewCompat.setElevation(this, DensityUtil.dp2px(4));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(mDiameter, mDiameter);
    }
}
