/*
 * Runs an app update prompt as a DialogFragment. newInstance stores the entity and manager,
 * setAdapter supplies the layout and view ids, and onCreateView wires the adapter's cancel and
 * install views. A tap on install either installs an APK that is already downloaded or starts one
 * download through the manager. The download callbacks feed progress to the adapter and, when
 * allowed, install the file after a toast and a delay. Dismissing by any route cancels the
 * manager's download and then notifies the optional dismiss listener.
 */
package com.ty.allgame.dialog.update;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.tallenor.framework.utils.ToastUtil;
import com.xuexiang.xupdate.UpdateManager;
import com.xuexiang.xupdate.adapter.UpdateUiAdapter;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.widget.UpdateUiControl;

import java.io.File;

/**
 * 版本更新弹窗. Shows the adapter's layout for an UpdateEntity; the install view downloads the APK
 * through the UpdateManager (progress goes to the adapter) and then installs it, the cancel view
 * closes the dialog. A forced update cannot be cancelled.
 */
public class UpdateDialogFragment extends DialogFragment implements UpdateUiControl {

    private static final String TAG = "update_dialog";

    private UpdateEntity updateEntity;
    private UpdateManager updateManager;
    private UpdateUiAdapter adapter;
    private DialogInterface.OnDismissListener onDismissListener;
    private View contentView;
    private File apkFile;
    private boolean downloading;

    /**
     * The entity and manager are kept in fields, not in fragment arguments, so they are lost if
     * the system recreates the fragment; onCreate checks for that.
     */
    public static UpdateDialogFragment newInstance(UpdateEntity updateEntity, UpdateManager updateManager) {
        UpdateDialogFragment fragment = new UpdateDialogFragment();
        fragment.updateEntity = updateEntity;
        fragment.updateManager = updateManager;
        return fragment;
    }

    public UpdateDialogFragment setAdapter(UpdateUiAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    public void show(FragmentManager fm) {
        show(fm, TAG);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (updateEntity == null || adapter == null) {
            // Recreated by the system without its entity: nothing to show.
            dismissAllowingStateLoss();
            return;
        }
        // A non-cancelable dialog ignores the back key and outside taps; dismiss() calls in code
        // still close it.
        setCancelable(!updateEntity.isForce());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            // The title feature must be requested before the dialog gets its content, which
            // happens after onCreateView returns.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        if (adapter == null) {
            return null;
        }
        contentView = inflater.inflate(adapter.getLayoutId(), container, false);
        // contentView is assigned first so the adapter can look up its views through findView
        // while it initialises.
        adapter.initView(this, updateEntity);
        View cancel = contentView.findViewById(adapter.getCancelViewId());
        if (cancel != null) {
            cancel.setOnClickListener(v -> dismiss());
        }
        View install = contentView.findViewById(adapter.getInstallViewId());
        if (install != null) {
            install.setOnClickListener(v -> onInstallClick());
        }
        return contentView;
    }

    @Override
    public View findView(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    /**
     * There are three cases. A file already downloaded is installed again. A running download or a
     * missing manager makes the tap do nothing. Otherwise one download starts, and the downloading
     * flag keeps a double tap from starting two.
     */
    private void onInstallClick() {
        if (apkFile != null) {
            install();
            return;
        }
        if (downloading || updateManager == null) {
            return;
        }
        downloading = true;
        adapter.startDownloadApk();
        updateManager.download(updateEntity, new IUpdateHttpService.DownloadCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(float progress, long total) {
                // Callbacks can arrive after the fragment is removed, so the adapter is updated
                // only while the fragment is added.
                if (isAdded()) {
                    adapter.onProgress(progress, total);
                }
            }

            @Override
            public void onSuccess(File file) {
                downloading = false;
                apkFile = file;
                // apkFile is kept even when the install is skipped here, so the next install tap
                // installs without downloading again.
                if (isAdded() && adapter.onCompletedDownloadApk() && updateEntity.isAutoInstall()) {
                    install();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Clearing the flag lets a later tap retry the download.
                downloading = false;
            }
        });
    }

    /**
     * Tells the user the app is about to update, then opens the installer after the entity's delay.
     */
    private void install() {
        ToastUtil.show(updateEntity.getUpdateInstallMsg());
        // The values are copied into locals so the delayed task uses what they were at the time of
        // posting.
        final File file = apkFile;
        final UpdateManager manager = updateManager;
        // The delay is taken in milliseconds, as postDelayed expects.
        new Handler(Looper.getMainLooper()).postDelayed(() -> manager.installApk(file),
                updateEntity.getUpdateInstallDelayedTime());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (updateManager != null) {
            // Closing the dialog by any route stops a download that is still in progress.
            updateManager.cancelDownload();
        }
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }
}
