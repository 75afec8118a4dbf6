/*
 * Image view that sets its height from its width so the drawable keeps its aspect ratio. It
 * measures normally when there is no drawable or the drawable reports no size.
 */
package com.ty.allgame.tabcontent;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class AutoScaleWidthImageView extends AppCompatImageView{
	public AutoScaleWidthImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Drawable drawable = getDrawable();
		
		if (drawable !=  null && drawable.getMinimumWidth() > 0 && drawable.getMinimumHeight() > 0){
			int imageWidth = drawable.getMinimumWidth();
			int imageHeight = drawable.getMinimumHeight();
			float height = (imageHeight * 1.f)/imageWidth; //宽高比
			int widthSize = MeasureSpec.getSize(widthMeasureSpec);
			// Example: a 200x100 drawable in a spec 1080 px wide gives a ratio of 0.5 and an exact
			// height of 540. The cast drops any fraction.
			int heightSize = (int) (widthSize * height); //等比缩放
			int heightMode = MeasureSpec.EXACTLY;
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, heightMode);
		}
		
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
