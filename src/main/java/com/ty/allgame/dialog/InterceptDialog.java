/*
 * A generic tip dialog with a title, scrolling content, a close icon and up to two buttons.
 * Setters called before showing only store values. onCreate, run by the first show(), finds the
 * views and applies those values, so the storing setters have no visible effect once the dialog
 * has been created. setBlueContent, setTitleNext and setContentNext write to the views directly
 * and therefore need the dialog shown first. Each call to show() also sizes the window to 80% of
 * the display width and dims what is behind it.
 */
package com.ty.allgame.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ty.allgame.R;
import com.ty.allgame.utils.Utils;
import com.tallenor.framework.utils.ResUtils;

/**
 * 提示弹框
 */
@SuppressWarnings("all")
public class InterceptDialog extends Dialog {

    private Context mContext;

    /**
     * Shared by every instance and passed to Dialog as the window style.
     */
    private static int mTheme = R.style.dialog_tips_style;
    private TextView dialog_title;
    private TextView dialog_content;
    private LinearLayout llayContentLayout;//内容整体布局

    private Button red_button;
    private Button blue_button;
    private String title;
    private String content;
    private String redText;
    private String blueText;
    /**
     * Both buttons and the close icon are shown unless a setter turns them off before the first
     * show.
     */
    private boolean isShowRedBtn = true;
    private boolean isShowClose = true;

    private boolean isShowBlueBtn = true;


    private View.OnClickListener redOnclick;
    private View.OnClickListener blueOnclick;

    private ImageView ivClose ;

    private int contentTextCount ;

    public InterceptDialog(@NonNull Context context) {
        super(context, mTheme);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views exist only from this point on; every view field is null before the first
        // show().
        setContentView(R.layout.dialog_login_intercept);
        initView();
        // An empty or null title hides the title row entirely, and the same rule applies to the
        // content below.
        if (TextUtils.isEmpty(title)) {
            dialog_title.setVisibility(View.GONE);
        } else {
            dialog_title.setVisibility(View.VISIBLE);
        }

        dialog_title.setText(title);
        if (TextUtils.isEmpty(content)) {
            dialog_content.setVisibility(View.GONE);
        } else {
            dialog_content.setVisibility(View.VISIBLE);
        }

        // The listener runs once. It removes itself, records the laid-out line count, and by
        // returning false cancels that single draw pass.
        dialog_content.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                dialog_content.getViewTreeObserver().removeOnPreDrawListener(this);
                contentTextCount = dialog_content.getLineCount();
                return false;
            }
        });

        dialog_content.setText(content);

        if(isShowRedBtn) {
            red_button.setVisibility(View.VISIBLE);
            // The red button always gets the brown background and theme-coloured text, whatever
            // its label.
            red_button.setBackground(ResUtils.getDrawable(R.drawable.brown_4_bg));
            red_button.setOnClickListener(redOnclick);
            red_button.setText(redText);
            red_button.setTextColor(ResUtils.getColor(R.color.theme_color));
        } else {
            red_button.setVisibility(View.GONE);
        }
        // initView gives the close icon a dismiss handler in every case, so hiding the icon is the
        // only way to remove that exit.
        if (!isShowClose) {
            findViewById(R.id.ivClose).setVisibility(View.GONE);
        }
        if (isShowBlueBtn) {
            blue_button.setOnClickListener(blueOnclick);
            blue_button.setText(blueText);
            blue_button.setVisibility(View.VISIBLE);
        } else {
            blue_button.setVisibility(View.GONE);
        }
    }

    private void initView() {
        llayContentLayout = (LinearLayout) findViewById(R.id.llayContentLayout);
        dialog_title = (TextView) findViewById(R.id.dialog_title);
        dialog_content = (TextView) findViewById(R.id.dialog_content);
        // Lets long content scroll inside its TextView instead of growing the dialog.
        dialog_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        red_button = (Button) findViewById(R.id.red_button);
        blue_button = (Button) findViewById(R.id.blue_button);
        ivClose = (ImageView) findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InterceptDialog.this.dismiss();
            }
        });
    }

    /**
     * 设置标题，不调用则不显示
     *
     * @param title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void setTitle(int title) {
        setTitle(mContext.getResources().getString(title));
    }

    /**
     * 设置内容
     *
     * @param content
     */
    public void setContent(String content) {
        this.content = content;
    }

    public void setContent(int content) {
        setContent(mContext.getResources().getString(content));
    }

    /**
     * 红色按钮
     *
     * @param isSetText 是否显示
     * @param onClick
     * @param title
     */
    public void setLeftButton(boolean isSetText, View.OnClickListener onClick, String title) {
        // The value is stored for onCreate. Because the last call wins, calling this after
        // setHiddenRedButton with isSetText true shows the button again.
        this.isShowRedBtn = isSetText;
        this.redOnclick = onClick;
        this.redText = title;
    }

    /**
     * 隐藏红色按钮
     */
    public void setHiddenRedButton() {
        isShowRedBtn = false;
    }

    /**
     * 隐藏关闭按钮
     */
    public void setHiddenClose() {
        isShowClose = false;
    }

    /**
     * 蓝色按钮
     *
     * @param isSetText 是否显示
     * @param onClick
     * @param title
     */
    public void setRightButton(boolean isSetText, View.OnClickListener onClick, String title) {
        this.isShowBlueBtn = isSetText;
        this.blueOnclick = onClick;
        this.blueText = title;
    }

    /**
     * 隐藏红色按钮，蓝色按钮居中
     */
    public void onlyCenterButton() {
        // Works on the views directly, so it only has an effect after the first show() has created
        // them.
        if (this.red_button != null) {
            this.red_button.setVisibility(View.GONE);
        }
        if (this.blue_button != null) {
            // Weight 0 with the fixed width from Utils.dip2px(…, 102) stops the button from taking
            // a share of the row, and the gravity centres it.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)this.blue_button.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.weight = 0;
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.width = Utils.dip2px(getContext(), 102);
                this.blue_button.setLayoutParams(layoutParams);
            } else {
                // When the button has no layout params yet, new ones are built with the same width
                // and weight but without the centring gravity.
                layoutParams = new LinearLayout.LayoutParams(Utils.dip2px(getContext(), 102), ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.weight = 0;
                this.blue_button.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public void show() {
        // super.show() must come first, because on the first call it runs onCreate, so
        // dialog_content exists before setText below.
        super.show();
        Window dialogWindow = getWindow();
        Display display = dialogWindow.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The window is 80% of the display width; for example, a 900-pixel display gives 720
        // pixels. The area behind is dimmed to half.
        params.width = (int) (display.getWidth() * 0.8);
        params.dimAmount = 0.5f;
        params.alpha = 1f;
        dialogWindow.setAttributes(params);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Setting the content again on each show means text changed through setContent while the
        // dialog was hidden appears when it is shown again.
        dialog_content.setText(content);
    }

    /**
     * Needs the views created by onCreate, so call it only after the dialog has been shown.
     */
    public void setBlueContent(String content) {
        blueText = content;
        blue_button.setText(blueText);
    }

    /**
     * Updates both the stored value and the visible title. Unlike onCreate, it does not change the
     * row's visibility, so a title hidden for being empty stays hidden; setContentNext behaves the
     * same way for content.
     */
    public void setTitleNext(String title) {
        this.title = title;
        dialog_title.setText(title);
    }

    public void setContentNext(String content) {
        this.content = content;
        dialog_content.setText(content);
    }
}
