/*
 * Base fragment that ties a screen's layout, presenter, event subscription and optional swipe-back
 * wrapper to the fragment lifecycle. onCreateView inflates and caches the root view. onViewCreated
 * then builds the presenter from the subclass's generic type, runs subclass setup, registers for
 * events and replays any queued events. Later lifecycle and visibility callbacks are forwarded to
 * the presenter, and visibility is recorded in a YLifeRegistry. Clicks on views wired through the
 * helper setters reach onClick, which hands a closure to FastClickAspectj. exitApp posts an
 * ExitAppEvent so subscribed fragments finish their activity, then kills the process.
 */
package com.tallenor.framework.app;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.FloatRange;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.apkfuns.logutils.LogUtils;
import com.tallenor.framework.aspectj.fastclick.FastClickAspectj;
import com.tallenor.framework.event.EventUtils;
import com.tallenor.framework.event.ExitAppEvent;
import com.tallenor.framework.event.YaboEvent;
import com.tallenor.framework.lifecycle.YLifeRegistry;
import com.tallenor.framework.lifecycle.YState;
import com.tallenor.framework.mvp.BasePresenter;
import com.tallenor.framework.utils.ResUtils;
import com.tallenor.framework.utils.ToastUtil;
import com.tallenor.framework.widget.clickanim.ClickSelector;
import com.tallenor.framework.widget.clickanim.DownAlphaAnim;
import com.tallenor.framework.widget.empty.StatusViewHelper;
import com.tallenor.framework.widget.swipeback.SwipeBackLayout;
import com.tallenor.framework.widget.swipeback.core.ISwipeBackFragment;
import com.tallenor.framework.widget.swipeback.core.SwipeBackFragmentDelegate;

import java.util.LinkedList;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class YaboFragment<P extends BasePresenter> extends SupportFragment implements View.OnClickListener, ISwipeBackFragment {

    private View               view;
    private boolean            isInitView;
    private View               rootView;
    protected P                presenter;
    protected StatusViewHelper mStatusViewHelper;
    /**
     * Time in milliseconds of the last exitApp press that showed the toast. It starts at 0, so a
     * first press with a positive window shows the toast.
     */
    private long mExitTime;

    final SwipeBackFragmentDelegate mSwipeBackDelegate = new SwipeBackFragmentDelegate(this);

    /**
     * Events that arrived before the view was initialised. New ones go to the head and are drained
     * from the tail, so they replay oldest first.
     */
    private LinkedList<YaboEvent> mYaboEventLinkedList = new LinkedList<>();

    /**
     * Records VISIBLE and INVISIBLE as the fragment is shown or hidden. It is cleared in
     * onDestroy.
     */
    private YLifeRegistry mLifeRegistry = new YLifeRegistry();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSwipeBackDelegate.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A layout id of 0 means the subclass supplies no layout, so the framework default view is
        // used. An exception while inflating is logged and also falls through to the default.
        if (getContentViewLayoutID() != 0) {
            try {
                // The root view is cached and reused when the view is recreated. It is first
                // detached from any old parent and from the container, because a view may have
                // only one parent.
                if (null == rootView) {
                    rootView = inflater.inflate(getContentViewLayoutID(), container, false);
                } else {
                    ViewGroup parent = (ViewGroup) rootView.getParent();
                    if (parent != null) {
                        parent.removeView(rootView);
                    }
                    if (null != container) {
                        container.removeView(rootView);
                    }
                }
                if (isSwipeBackEnable()) {
                    return attachToSwipeBack(rootView);
                }
                // With swipe-back off, the delegate is disabled explicitly and the bare root view
                // is returned.
                setSwipeBackEnable(false);
                return rootView;
            } catch (Exception e) {
                LogUtils.e(e);
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isSwipeBackEnable()) {
            mSwipeBackDelegate.onViewCreated(view, savedInstanceState);
        }
        this.view = view;
        // The presenter is created before initViewsAndEvents so that subclass setup can already
        // use it.
        initPresenter();

        initViewsAndEvents(savedInstanceState);
        // The flag is set before registering so that sticky events delivered during registration
        // go straight to handleEvent instead of the queue.
        isInitView = true;
        EventUtils.register(this);
        handleData();
        if (null != presenter) {
            presenter.onCreate();
        }
    }

    /**
     * The helper reaches the presenter only if it already exists, so call this after onViewCreated
     * to have the presenter see it.
     */
    public StatusViewHelper setStatusView(View view) {
        mStatusViewHelper = new StatusViewHelper(view);
        if (null != presenter) {
            presenter.setStatusView(mStatusViewHelper);
        }
        return mStatusViewHelper;
    }

    @Override
    @CallSuper
    public void onSupportInvisible() {
        super.onSupportInvisible();
        mLifeRegistry.markState(YState.INVISIBLE);
        if (null != presenter) {
            presenter.onInVisible();
        }
    }

    @Override
    @CallSuper
    public void onSupportVisible() {
        super.onSupportVisible();
        mLifeRegistry.markState(YState.VISIBLE);
        if (null != presenter) {
            presenter.onVisible();
        }
    }

    public YLifeRegistry getFragmentLife() {
        return mLifeRegistry;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getEvent(YaboEvent event) {
        // Each event decides whether this fragment should receive it. Accepted events wait in the
        // queue until the view is ready.
        if (event.needGetEvent(this)) {
            if (isInitView) {
                handleEvent(event);
            } else {
                mYaboEventLinkedList.addFirst(event);
            }
        }
    }

    /**
     * Recursively drains the queue from the tail. If A then B arrive, addFirst gives [B, A];
     * removeLast yields A, then B.
     */
    private void handleData() {
        if (mYaboEventLinkedList.size() == 0) {
            return;
        }
        handleEvent(mYaboEventLinkedList.removeLast());
        handleData();
    }

    protected abstract int getContentViewLayoutID();

    protected abstract void initViewsAndEvents(@Nullable Bundle savedInstanceState);

    /**
     * The default does nothing. Subclasses override it to react to events, both live and replayed.
     */
    public synchronized void handleEvent(YaboEvent event) {

    }

    protected void finish() {
        pop();
    }

    /**
     * Guarded by isAdded because a detached fragment has no activity. The activity closes with the
     * fragment animator's pop animations.
     */
    public void finishActivity() {
        if (isAdded()) {
            ActivityCompat.finishAfterTransition(getActivity());
            getActivity().overridePendingTransition(getFragmentAnimator().getPopEnter(), getFragmentAnimator().getPopExit());
        }
    }

    private void initPresenter() {
        try {
            Class clazz = getClass();
            presenter = Util.createPresenter(clazz.getGenericSuperclass());
            // Walks up the class chain until YaboFragment itself, trying each generic superclass
            // until one yields a presenter. An intermediate base class can therefore declare the
            // presenter type.
            while (null == presenter && (clazz = clazz.getSuperclass()) != null && !"com.tallenor.framework.app.YaboFragment".equalsIgnoreCase(clazz.getName())) {
                presenter = Util.createPresenter(clazz.getGenericSuperclass());
            }
            if (null != presenter) {
                presenter.setView(this);
            }

        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (null != presenter) {
            presenter.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != presenter) {
            presenter.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != presenter) {
            presenter.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (null != presenter) {
            presenter.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventUtils.unregister(this);
        mLifeRegistry.clear();
        if (null != presenter) {
            presenter.onDestroy();
        }
    }

    /**
     * 获取 View
     */
    protected <T extends View> T findViewById(@IdRes int id) {
        // Uses the view stored in onViewCreated, so it cannot be called before then.
        return view.findViewById(id);
    }

    /**
     * 为 View 添加点击效果
     */
    protected void setOnClickListener(@IdRes int id) {
        setOnClickListener(findViewById(id));
    }

    protected void setOnClickListener(View view) {
        view.setOnClickListener(this);
        // Routes clicks to this fragment and attaches a DownAlphaAnim to the view.
        new DownAlphaAnim(view).setOnTouchEvent(null);
    }

    /**
     * 为 View 添加点击效果
     */
    protected void setOnClickListener(@IdRes int id, int drawableId, int drawableId_2) {
        setOnClickListener(findViewById(id), ResUtils.getDrawable(drawableId), ResUtils.getDrawable(drawableId_2));
    }

    protected void setOnClickListener(View view, Drawable normalDrawable, Drawable clickedDrawable) {
        view.setOnClickListener(this);
        // ImageViews go through the ImageView overload; all other views use the generic one.
        if (view instanceof ImageView) {
            ClickSelector.addSelectorFromDrawable((ImageView) view, normalDrawable, clickedDrawable);
        } else {
            ClickSelector.addSelectorFromDrawable(view, normalDrawable, clickedDrawable);
        }
    }

    /**
     * 获取 View
     */
    protected <T extends View> T findViewById(View view, @IdRes int id) {
        return view.findViewById(id);
    }

    protected boolean isBindView() {
        return true;
    }

    public void startFragment(ISupportFragment supportFragment) {
        start(supportFragment);
    }

    public void startFragment(ISupportFragment supportFragment, int animType) {
        start(supportFragment, animType);
    }

    public void startFragmentForResult(ISupportFragment supportFragment, int requestCode) {
        startForResult(supportFragment, requestCode);
    }


    /**
     * Off by default. Subclasses return true to have their layout wrapped in a SwipeBackLayout,
     * and the swipe-back setters below are ignored otherwise.
     */
    public boolean isSwipeBackEnable() {
        return false;
    }

    @Override
    public View attachToSwipeBack(View view) {
        return mSwipeBackDelegate.attachToSwipeBack(view);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isSwipeBackEnable()) {
            mSwipeBackDelegate.onHiddenChanged(hidden);
        }
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackDelegate.getSwipeBackLayout();
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        mSwipeBackDelegate.setSwipeBackEnable(enable);
    }

    @Override
    public void setEdgeLevel(SwipeBackLayout.EdgeLevel edgeLevel) {
        if (isSwipeBackEnable()) {
            mSwipeBackDelegate.setEdgeLevel(edgeLevel);
        }
    }

    @Override
    public void setEdgeLevel(int widthPixel) {
        if (isSwipeBackEnable()) {
            mSwipeBackDelegate.setEdgeLevel(widthPixel);
        }
    }

    @Override
    public void setParallaxOffset(@FloatRange(from = 0.0, to = 1.0) float offset) {
        if (isSwipeBackEnable()) {
            mSwipeBackDelegate.setParallaxOffset(offset);
        }
    }

    @Override
    public void onDestroyView() {
        // The delegate is torn down before the fragment's own view is destroyed.
        if (isSwipeBackEnable()) {
            mSwipeBackDelegate.onDestroyView();
        }
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerExitApp(ExitAppEvent event) {
        finishActivity();
    }

    public void exitApp(long time) {
        try {
            // A time of 0 or less exits at once. Otherwise two presses within the window are
            // needed. With time 2000, a press at 10000 shows the toast and stores 10000; a press
            // at 11500 gives 1500, which is not above 2000, so the app exits.
            if (time <= 0) {
                onExitApp();
                EventBus.getDefault().post(new ExitAppEvent());
                // 完全退出应用，释放所有资源
                System.gc();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            } else if ((System.currentTimeMillis() - mExitTime) > time) {
                ToastUtil.show("再按一次退出程序");
                mExitTime = System.currentTimeMillis();
            } else {
                onExitApp();
                EventBus.getDefault().post(new ExitAppEvent());
                // 完全退出应用，释放所有资源
                System.gc();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }

    }

    protected void onExitApp() {

    }

    // Clicks are routed through FastClickAspectj, which decides whether onClickBody runs.
    @Override
    public void onClick(View v) {
        try {
            // The join point carries this fragment as both this and target, with the clicked view
            // as the argument. FastClickAspectj receives the closure and decides whether to run
            // onClickBody.
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            FastClickAspectj aspectj = FastClickAspectj.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspectj.onClickListener(new YaboFragmentOnClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // The exception is thrown from inside rethrow. The throw here only ends the statement
            // for the language's flow analysis.
            throw rethrow(throwable);
        }
    }

    /**
     * This initializer runs before the static block below, so the block's assignment is what
     * remains.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    static final void onClickBody(YaboFragment fragment, View v, JoinPoint joinPoint) {

    }

    // Rethrows any throwable unchecked.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("YaboFragment.java", YaboFragment.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.tallenor.framework.app.YaboFragment", "android.view.View", "v", "", "void"), 164);
    }

}
