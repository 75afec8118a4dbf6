/*
 * Supplies the layout and view bindings for XUpdate's update dialog. initView fills in the title,
 * a scrollable changelog, a 0% progress label and the ignore button. After that, the library's
 * download callbacks drive the progress bar and label. The views are kept in fields by initView,
 * so startDownloadApk, onProgress and onCompletedDownloadApk depend on initView having run with a
 * non-null entity first.
 */
package com.ty.allgame.dialog.update;

import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ty.allgame.R;
import com.ty.allgame.utils.TypefaceUtils;
import com.xuexiang.xupdate.adapter.UpdateUiAdapter;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.widget.UpdateUiControl;
import com.tallenor.framework.utils.ResUtils;
import com.tallenor.framework.utils.StringUtil;

public class VersionControlAdapter implements UpdateUiAdapter {

    private TextView btnUpdate;
    private TextView btnIgnore;
    private TextView tvProgress;
    private ProgressBar progressBar;

    @Override
    public void initView(UpdateUiControl updateUiControl, UpdateEntity updateEntity) {
        if(updateEntity != null){
            ((TextView)updateUiControl.findView(R.id.tv_base_dialog_title)).setText(String.format("是否升级到V%s",updateEntity.getVersionName()));
            TextView txtContent = (TextView) updateUiControl.findView(R.id.tv_dialog_content);
            // ScrollingMovementMethod lets a long changelog scroll inside the fixed text view.
            txtContent.setMovementMethod(ScrollingMovementMethod.getInstance());
            txtContent.setText(updateEntity.getUpdateContent());
            progressBar = (ProgressBar) updateUiControl.findView(R.id.npb_progress);
            tvProgress = (TextView) updateUiControl.findView(R.id.tvProgress);

            // Starts the label at 0% with the same font, bold italic style and colour that
            // onProgress uses, so its look does not change once progress begins.
            tvProgress.setText(StringUtil.getSpanBuilder()
                    .append(String.format("%s%%", 0))
                    .setTypeface(TypefaceUtils.rateNumTypeface)
                    .setBoldItalic()
                    .setForegroundColor(ResUtils.getColor(R.color.c_886f5d))
                    .create());
            btnUpdate = (TextView) updateUiControl.findView(R.id.btn_update);
            btnIgnore = (TextView) updateUiControl.findView(R.id.tv_ignore);

            // Forced updates set the cancel view from getCancelViewId to GONE; otherwise it is
            // shown.
            if(updateEntity.isForce()){
                btnIgnore.setVisibility(View.GONE);
            }else{
                btnIgnore.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void startDownloadApk() {
        progressBar.setVisibility(View.VISIBLE);
        tvProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onProgress(float progress, long total) {
        // progress is treated as a fraction from 0 to 1. For example, 0.456 becomes
        // Math.round(45.6) = 46, shown as 46% against a max of 100.
        int rate = Math.round(progress * 100);
        progressBar.setProgress(rate);
        progressBar.setMax(100);

        // This plain text is replaced straight away by the styled text set next.
        tvProgress.setText(String.format("%s%%",rate));
        tvProgress.setText(StringUtil.getSpanBuilder()
                .append(String.format("%s%%",rate))
                .setTypeface(TypefaceUtils.rateNumTypeface)
                .setBoldItalic()
                .setForegroundColor(ResUtils.getColor(R.color.c_886f5d))
                .create());
    }

    @Override
    public boolean onCompletedDownloadApk() {
        // Relabels the install view (btn_update) with the library's install string once the
        // download finishes.
        btnUpdate.setText(R.string.xupdate_lab_install);
        progressBar.setVisibility(View.INVISIBLE);
        tvProgress.setVisibility(View.GONE);
        return true;
    }

    @Override
    public int getCancelViewId() {
        return R.id.tv_ignore;
    }

    @Override
    public int getInstallViewId() {
        return R.id.btn_update;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_update;
    }

}
