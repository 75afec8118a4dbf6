/*
 * Launch screen that shows a background image and a skip countdown, starts image preloading and
 * leaves the page when the background is tapped. The presenter drives it through the view
 * callbacks: tickTimer updates the countdown, startHomeActivity opens the login page and closes
 * the activity, and preloadSuccess passes the image list and version to TaskService. A tap reaches
 * onClick through the ButterKnife binding. onClick wraps the real action in a
 * StartFragmentOnClickClosure and hands it to FastClickAspectj, and if that closure runs it calls
 * onClickAround, which asks the presenter to jump.
 */
package com.ty.allgame.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.lib_webimage.TaskService;
import com.ty.allgame.R;
import com.ty.allgame.base.BaseFragment;
import com.ty.allgame.dialog.update.UpdateUtil;
import com.ty.allgame.entity.PreloadEntity;
import com.ty.allgame.presenter.StartContract;
import com.ty.allgame.presenter.StartPresenter;
import com.ty.allgame.utils.LaunchUtil;
import com.tallenor.framework.aspectj.fastclick.FastClickAspectj;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class StartFragment extends BaseFragment<StartPresenter> implements StartContract.IStartView {

    /**
     * Built once in the static initializer; onClick needs it set before its first call to make a
     * join point.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    @BindView(R.id.tvJump)
    TextView mCountdownTextView;

    @BindView(R.id.ivBg)
    ImageView ivBg;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("StartFragment.java", StartFragment.class);
        // The method signature here mirrors onClick(View v) returning void.
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ty.allgame.ui.StartFragment", "android.view.View", "v", "",
                        "void"), 67);
    }

    public static StartFragment newInstance(Bundle args) {
        StartFragment fragment = new StartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        ivBg.setImageResource(R.mipmap.allgame_start);
        // Preloading starts on lazy init, and its result comes back through preloadSuccess.
        presenter.imagePreload();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_start;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        setBackActivity(true);
        // Clears the shared update-ignore flag each time this view is set up.
        UpdateUtil.isUpdateIgnore = false;
    }

    /**
     * Holds the real click action; only the fragment argument is used.
     */
    static final void onClickAround(StartFragment fragment, View view, JoinPoint point) {
        fragment.presenter.jumpActivity();
    }

    /**
     * 点击经由快速点击切面处理，防止重复点击
     */
    @Override
    @OnClick({R.id.ivBg})
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            FastClickAspectj aspectj = FastClickAspectj.aspectOf();
            // The order fragment, view, join point must match the indexes
            // StartFragmentOnClickClosure.run reads.
            Object[] state = {this, view, point};
            // Whether the closure runs, and so whether the jump happens, is left to the aspect.
            aspectj.onClickListener(new StartFragmentOnClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows any Throwable, checked ones included, unchanged rather than wrapped.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * 计秒
     */
    @Override
    public void tickTimer(long seconds) {
        // Values at or below zero are shown as 1, so 0 displays "1s跳过".
        seconds = seconds <= 0 ? 1 : seconds;
        mCountdownTextView.setText(String.format("%ss跳过", seconds));
    }

    @Override
    public void startHomeActivity() {
        LaunchUtil.launchLoginPageAndUpdatePreInfo(false);
        // The activity is finished after the login page is launched, so Back does not return to
        // this screen.
        finishActivity();
    }

    @Override
    public void startSplash() {

    }

    @Override
    public void preloadSuccess(PreloadEntity data) {
        List<String> imageList = data.getImageList();
        Intent intent = new Intent(getActivity(), TaskService.class);
        intent.putExtra("image_version", data.getVersion());
        // The cast requires getImageList to return an ArrayList, otherwise it throws
        // ClassCastException.
        intent.putStringArrayListExtra("image_task", (ArrayList<String>) imageList);
        getActivity().startService(intent);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates as is, and
        // the declared return type lets callers write throw.
        throw (T) thrown;
    }

}
