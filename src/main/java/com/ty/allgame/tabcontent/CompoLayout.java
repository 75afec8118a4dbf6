/*
 * Stacks two images in a frame: a rounded, matrix-scaled ClipImageView that fills the layout, and
 * a wrap-content ImageView placed over it by gravity and margin. The source ids, the margin and a
 * small gravity code come from XML attributes. The code is mapped to Gravity flags in
 * mFontGravity, which both construction and setFontGravity read when placing the top image.
 */
package com.ty.allgame.tabcontent;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ty.allgame.R;
import com.ty.allgame.utils.Utils;

public class CompoLayout extends FrameLayout {
	private ClipImageView clipImageView;
	private ImageView font;

	private int mClipSource;
	private int mFontSource;
	private int mFontMargin;
	private int mFontGravity;

	/**
	 * These values match codes 9, 1 and 2 accepted by setGravity.
	 */
	public static final int RIGHT_CENTER_HORIZONTAL = 9;
	public static final int LEFT_CENTER_VERTICAL = 0x01;
	public static final int RIGHT_CENTER_VERTICAL = 0x01 << 1;

	public CompoLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		// Attributes must be read before initView runs, because initView uses the stored sources,
		// margin and gravity.
		initAttrs(context, attrs);
	}

	private void initAttrs(Context context, AttributeSet attrs) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CompoLayout);
		mFontGravity = typedArray.getInt(R.styleable.CompoLayout_font_gravity, 0);
		// mFontGravity first holds the raw code, and setGravity then replaces it with Gravity
		// flags. A code outside 0–9 stays as the raw value.
		setGravity(mFontGravity);
		mFontSource = typedArray.getResourceId(R.styleable.CompoLayout_font_source,0);
		mClipSource = typedArray.getResourceId(R.styleable.CompoLayout_clip_source,0);
		// getDimension returns pixels as a float, and the cast truncates it, so 10.5 becomes 10.
		mFontMargin = (int) typedArray.getDimension(R.styleable.CompoLayout_font_margin, 0);

		typedArray.recycle();

		initView(context);
	}

	private void initView(Context context) {
		clipImageView = new ClipImageView(context);
		clipImageView.setScaleType(ImageView.ScaleType.MATRIX);
		clipImageView.setRadius(Utils.dip2px(context,5));
		clipImageView.setImageResource(mClipSource);
		clipImageView.setScaleTypeMatrixExt(1);
		// -1 is MATCH_PARENT in both directions.
		LayoutParams clp = new LayoutParams(-1,-1);
		clipImageView.setLayoutParams(clp);
		addView(clipImageView);

		font = new ImageView(context);
		// -2 is WRAP_CONTENT, and the same margin is applied on all four sides.
		LayoutParams flp = new LayoutParams(-2, -2);
		font.setImageResource(mFontSource);
		flp.gravity = mFontGravity;
		flp.setMargins(mFontMargin, mFontMargin, mFontMargin, mFontMargin);
		font.setLayoutParams(flp);
		addView(font);
	}

	public void setFontSource(int iconSource) {
		font.setImageResource(iconSource);
	}

	public void setMainImageSource(int mainImageSource) {
		clipImageView.setImageResource(mainImageSource);
	}

	public void setFontGravity(int fontGravity) {
		setGravity(fontGravity);
		LayoutParams payLoad;
		// After initView the params exist, so only the gravity changes and the margins set at
		// construction stay.
		if (font.getLayoutParams() != null) {
		     payLoad =
					 (LayoutParams) font.getLayoutParams();
		     payLoad.gravity = mFontGravity;
		}else{
			payLoad = new LayoutParams(-2,-2);
			payLoad.gravity = mFontGravity;
			payLoad.setMargins(mFontMargin, mFontMargin, mFontMargin, mFontMargin);
		}

		font.setLayoutParams(payLoad);
	}

	/**
	 * Maps codes 0–9 to Gravity flags in mFontGravity. Any other code leaves mFontGravity
	 * unchanged, so setFontGravity with an unknown code reapplies the previous gravity.
	 */
	private void setGravity(int gravity) {
		switch (gravity) {
			case 0:// center
				mFontGravity = Gravity.CENTER;
				break;
			case 1:
				mFontGravity =  Gravity.CENTER_VERTICAL | Gravity.LEFT;
				break;
			case 2:
				mFontGravity =  Gravity.CENTER_VERTICAL | Gravity.RIGHT;
				break;
			case 3:
				mFontGravity =  Gravity.CENTER_HORIZONTAL | Gravity.TOP;
				break;
			case 4:
				mFontGravity =  Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
				break;
			case 5:
				mFontGravity =  Gravity.LEFT;
				break;
			case 6:
				mFontGravity =  Gravity.TOP;
				break;
			case 7:
				mFontGravity =  Gravity.RIGHT;
				break;
			case 8:
				mFontGravity =  Gravity.BOTTOM;
				break;
			case 9:
				mFontGravity =  Gravity.RIGHT;
				break;
			default:
				break;
		}
	}


}
