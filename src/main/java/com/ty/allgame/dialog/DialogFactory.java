/*
 * Builds the app's common pop-ups on top of InterceptDialog and returns loading-dialog controls.
 * Each notice or confirm method sets up an InterceptDialog through setters that only store values,
 * then calls show(); the first show creates the views and applies those values. The short
 * createNoticeDialog overloads fill in defaults and pass everything on to the seven-argument one.
 * Button handlers run the caller's listener first and then dismiss the dialog. createSpecialDialog
 * also pages through a caller's notice list and removes items from it as the user presses the blue
 * button.
 */
package com.ty.allgame.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.ty.allgame.R;
import com.ty.allgame.dialog.loading.DefaultLoadingDialogControl;
import com.ty.allgame.dialog.loading.DialogControl;
import com.ty.allgame.dialog.loading.LoadingDialog;
import com.ty.allgame.entity.main.BannerNoticeEntity;

import java.util.List;

/**
 * 弹窗工厂
 * 通用类型弹窗
 */
public class DialogFactory {
    /**
     * Only static factory methods are offered, so the class cannot be instantiated.
     */
    private DialogFactory() {
    }
    /**
     * Both loading methods return the DialogControl interface, so callers can switch between
     * DefaultLoadingDialogControl and LoadingDialog without changing their own code.
     */
    public static DialogControl createLoadingDialogControl(Activity activity) {
        return new DefaultLoadingDialogControl(activity);
    }
    public static DialogControl createLoadingDialog(Activity activity) {
        return new LoadingDialog(activity);
    }
    /**
     * 只带关闭按钮的弹窗
     *
     * @param activity activity
     * @param title    标题
     * @param content  内容
     */
    public static void createNoticeDialog(Activity activity, String title, String content) {
        // A null listener means the blue button only dismisses the dialog.
        createNoticeDialog(activity, title, content, null);
    }
    /**
     * 弹窗
     *
     * @param activity     activity
     * @param title        标题
     * @param content      内容
     * @param blueListener 蓝色按钮监听器
     */
    public static void createNoticeDialog(Activity activity, String title, String content,
                                          View.OnClickListener blueListener) {
        // The close string becomes the red-button text, but the next overload passes showRedButton
        // as false, so that button is hidden. For example, createNoticeDialog(a, t, c) ends up
        // with a single blue button labelled with the close string.
        createNoticeDialog(activity, title, content, activity.getResources().getString(R.string.close)
                , blueListener);
    }
    /**
     * 弹窗
     *
     * @param activity     activity
     * @param title        标题
     * @param content      内容
     * @param redText      红色按钮文字
     * @param blueListener 蓝色按钮监听器
     */
    public static void createNoticeDialog(Activity activity, String title, String content,
                                          String redText, View.OnClickListener blueListener) {
        // The blue button also gets the close string, and the red button is turned off.
        createNoticeDialog(activity, title, content, redText, activity.getResources().getString
                (R.string.close), false, blueListener);
    }
    /**
     * 弹窗
     *
     * @param activity      activity
     * @param title         标题
     * @param content       内容
     * @param redText       红按钮文字
     * @param blueText      蓝按钮文字
     * @param showRedButton 是否显示红按钮
     * @param blueListener  蓝按钮监听器
     */
    public static void createNoticeDialog(Activity activity, String title, String content,
                                          String redText, String blueText, boolean showRedButton, View.OnClickListener blueListener) {
        InterceptDialog dialog = new InterceptDialog(activity);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle(title);
        dialog.setContent(content);
        // Hiding the red button here is provisional, because setLeftButton below sets the same
        // flag again from showRedButton.
        dialog.setHiddenRedButton();
        dialog.setHiddenClose();
        // This call comes after the false one above, so the setting in effect lets a touch outside
        // the dialog cancel it.
        dialog.setCanceledOnTouchOutside(true);
        // The caller's listener runs before dismiss, so it gets the clicked view while the dialog
        // is still showing.
        dialog.setRightButton(true, view -> {
            if (blueListener != null) {
                blueListener.onClick(view);
            }
            dialog.dismiss();
        }, blueText);

        dialog.setLeftButton(showRedButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }, redText);
        // The first show() runs InterceptDialog.onCreate, which is where the stored title, content
        // and button settings reach the views.
        dialog.show();
    }
    /**
     * Shows the given title and content first. Each blue-button press then takes the head of
     * mNoticeList, removes it from the caller's list and shows it in place, so the list must be
     * non-null. With two notices: the first press shows notice one with the next-notice label, the
     * second shows notice two with the close-notice label, and the third finds the list empty and
     * dismisses. The returned dialog is already showing.
     */
    public static Dialog createSpecialDialog(Activity activity, String title, String content, List<BannerNoticeEntity.NoticeItem> mNoticeList) {
        InterceptDialog dialog;
        dialog = new InterceptDialog(activity);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle(title);
        dialog.setContent(content);
        dialog.setHiddenRedButton();
        dialog.setHiddenClose();
        dialog.setCanceledOnTouchOutside(true);
        // With an empty list, the only button is a close-notice button that dismisses.
        if (mNoticeList.size() > 0) {
            dialog.setRightButton(true, view -> {
                if (mNoticeList.size() == 0) {
                    dialog.dismiss();
                } else {
                    BannerNoticeEntity.NoticeItem noticeItem = mNoticeList.get(0);
                    mNoticeList.remove(0);
                    // setTitleNext and setContentNext write straight to the views, which exist
                    // because show() has run before any click can happen.
                    dialog.setTitleNext(noticeItem.getTitle());
                    dialog.setContentNext(noticeItem.getContent());
                    if (mNoticeList.size() >= 1) {
                        dialog.setBlueContent(activity.getResources().getString(R.string.next_notice));
                    } else {
                        dialog.setBlueContent(activity.getResources().getString(R.string.close_notice));
                    }
                }
            }, activity.getResources().getString(R.string.next_notice));
        } else {
            dialog.setRightButton(true, view -> {
                dialog.dismiss();
            }, activity.getResources().getString(R.string.close_notice));
        }
        dialog.show();
        return dialog;
    }
    /**
     * 通用确认弹窗
     */
    public static void createDiscountConfirmDialog(Activity activity, String title, String content, View.OnClickListener listener) {
        // No cancelable flags are set here, so Dialog's defaults apply; only the close icon is
        // hidden.
        InterceptDialog dialog = new InterceptDialog(activity);
        dialog.setTitle(title);
        dialog.setContent(content);
        dialog.setHiddenClose();

        // 右侧选择
        dialog.setRightButton(true, view -> {
            // Continue runs the caller's listener, if there is one, and then closes; cancel only
            // closes.
            if (listener != null) {
                listener.onClick(view);
            }
            dialog.dismiss();
        }, activity.getResources().getString(R.string.continue_next));

        // 左侧选择
        dialog.setLeftButton(true, (v) -> {
            dialog.dismiss();
        }, activity.getResources().getString(R.string.cancel));
        dialog.show();
    }
    public static void createTransferConfirmDialog(Activity activity, String content, View.OnClickListener listener) {
        InterceptDialog dialog = new InterceptDialog(activity);
        // Uses the same two-button layout as the discount confirm, but the title is fixed to the
        // warm_tip2 string instead of coming from the caller.
        dialog.setTitle(activity.getResources().getString(R.string.warm_tip2));
        dialog.setContent(content);
        dialog.setHiddenClose();

        // 右侧选择
        dialog.setRightButton(true, view -> {
            if (listener != null) {
                listener.onClick(view);
            }
            dialog.dismiss();
        }, activity.getResources().getString(R.string.continue_next));

        // 左侧选择
        dialog.setLeftButton(true, (v) -> {
            dialog.dismiss();
        }, activity.getResources().getString(R.string.cancel));
        dialog.show();
    }
}
