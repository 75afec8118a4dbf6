/*
 * Base fragment that binds ButterKnife views and sets a transparent status bar on the host window.
 * It also gives subclasses a title bar, a loading dialog, argument reading and view lookup. The
 * binding and the loading dialog made while the view exists are released in onDestroyView. Back
 * presses are consumed and either finish the host activity after its transition or call finish(),
 * depending on setBackActivity.
 */
package com.ty.allgame.base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.apkfuns.logutils.LogUtils;
import com.ty.allgame.R;
import com.ty.allgame.dialog.DialogFactory;
import com.ty.allgame.dialog.loading.DialogControl;
import com.tallenor.framework.app.YaboFragment;
import com.tallenor.framework.mvp.BasePresenter;
import com.tallenor.framework.utils.NetworkUtils;
import com.tallenor.framework.utils.ResUtils;
import com.tallenor.framework.utils.ToastUtil;

import java.io.Serializable;

public abstract class BaseFragment<P extends BasePresenter> extends YaboFragment<P> {

    protected Unbinder bind;

    private boolean isBackActivity;
    private DialogControl loadingDialog;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Status bar and bindings are set before super.onViewCreated, so the bound fields are
        // ready when the base class continues.
        setStatus();
        bind = ButterKnife.bind(this, view);
        super.onViewCreated(view, savedInstanceState);

    }

    public TextView tvLeft;
    public TextView tvCenter;
    public TextView tvRight;
    public ImageView ivRight;

    /**
     * Looks up the shared title bar views by id; the layout must contain them or the fields stay
     * null.
     */
    protected void bindViews() {
        tvLeft = (TextView) findViewById(R.id.tv_title_left);
        tvCenter = (TextView) findViewById(R.id.tv_title_center);
        tvRight = (TextView) findViewById(R.id.tv_title_right);
        ivRight = (ImageView) findViewById(R.id.tv_title_right_image);
    }

    public void initTitle(String titles, View.OnClickListener backClick) {
        // Views are bound lazily on first use. An empty title leaves the existing text, and the
        // click listener is always replaced.
        if (null == tvLeft) {
            bindViews();
        }
        if (!TextUtils.isEmpty(titles))
            tvCenter.setText(titles);
        tvLeft.setOnClickListener(backClick);
    }

    public void setTitleBackgroundTrans() {
        View toolbar = findViewById(R.id.tool_bar);
        toolbar.setBackgroundColor(ResUtils.getColor(android.R.color.transparent));
    }

    public void initTitle(String titles, String leftText, View.OnClickListener backClick) {
        if (null == tvLeft) {
            bindViews();
        }
        if (!TextUtils.isEmpty(titles))
            tvCenter.setText(titles);
        if (!TextUtils.isEmpty(leftText))
            tvLeft.setText(leftText);
        tvLeft.setOnClickListener(backClick);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The loading dialog is dismissed together with the view so it does not outlive it.
        hideLoading();
        if (bind != null)
            bind.unbind();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        LogUtils.e("当前界面:%s", getClass().getName());
    }

    public void setBackActivity(boolean isBackActivity) {
        this.isBackActivity = isBackActivity;
    }


    @Override
    public boolean onBackPressedSupport() {
        exitActivity();
        // Returning true marks the back press as handled, so it is not passed further.
        return true;
    }

    protected void exitActivity() {
        // setBackActivity(true) selects finishAfterTransition on the host activity; otherwise
        // finish() is used.
        if (isBackActivity) {
            ActivityCompat.finishAfterTransition(getActivity());
        } else {
            finish();
        }
    }

    public <T extends Serializable> T initArgs(Class<T> deliverType) {
        // Arguments must be set. A nested Bundle under "bundle" takes priority; otherwise
        // "ui_param" is read from the arguments themselves.
        Bundle bundle = getArguments().getBundle("bundle");
        if (null != bundle) {
            return initBundle(deliverType, bundle, "ui_param");
        }
        return initBundle(deliverType, getArguments(), "ui_param");
    }

    private <T extends Serializable> T initBundle(Class<T> deliverType, Bundle bundle, String key) {
        Serializable serializable = bundle.getSerializable(key);
        // The cast is unchecked, so a stored value of another type fails only where the caller
        // uses it as T. A missing key returns null.
        if (serializable != null) {
            return (T) serializable;
        }
        return null;

    }

    /**
     * 显示默认的Loading
     */
    public void showLoading() {
        // The dialog is created once and reused on later calls.
        if (loadingDialog == null) {
            loadingDialog = DialogFactory.createLoadingDialog(getActivity());
        }
        loadingDialog.show();
    }

    /**
     * 关闭默认的Loading
     */
    public void hideLoading() {
        // Does nothing if showLoading was never called.
        if (null != loadingDialog) {
            loadingDialog.dissmiss();
        }
    }

    /**
     * Same window setup as BaseActivity.setStatus without the Flyme step, applied to the host
     * activity's window each time a view is created.
     */
    private void setStatus() {
        //设置状态栏透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            //取消状态栏透明
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //设置系统UI元素的可见性
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //添加Flag把状态栏设为可绘制模式
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 判断网络是否连接，没有连接则弹出无网络Toast
     */
    protected boolean checkNetwork() {
        // Returns true when there is no connection, after showing the network error toast, so
        // callers stop on true.
        boolean isError = !NetworkUtils.isConnected();
        if (isError) {
            ToastUtil.show(getString(R.string.network_error));
        }
        return isError;
    }

    /*
     * 查找一个View控件。
     *
     * @param id  控件id
     * @param <T> 控件对应的类型
     * @return View
     */
    @SuppressWarnings({"unchecked", "NullableProblems"})
    public <T extends View> T findView(int id) {
        // Throws when the root view does not exist yet or the id is not in the layout, instead of
        // returning null.
        if (getView() == null) {
            throw new NullPointerException("PageViewDelegate：rootView not be null.");
        }
        View view = getView().findViewById(id);
        if (view == null) {
            throw new NullPointerException("PageViewDelegate：findView result is null. please check the layoutRes");
        }
        return (T) view;
    }
}
