/*
 * Base activity for MVP screens. onCreate sets the layout, starts the Fragmentation delegate and,
 * if enabled, the swipe-back delegate, then resolves the presenter from the generic type argument
 * and lets the subclass build its views. Only after that does it register for events and start the
 * presenter. Each later lifecycle callback is forwarded to the presenter when one exists. Touch,
 * back and fragment calls go to SupportActivityDelegate, clicks go through FastClickAspectj, and
 * exitApp ends the process at once or on a second press within a time window.
 */
package com.tallenor.framework.app;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.apkfuns.logutils.LogUtils;
import com.tallenor.framework.aspectj.fastclick.FastClickAspectj;
import com.tallenor.framework.event.EventUtils;
import com.tallenor.framework.event.ExitAppEvent;
import com.tallenor.framework.event.YaboEvent;
import com.tallenor.framework.mvp.BasePresenter;
import com.tallenor.framework.utils.ResUtils;
import com.tallenor.framework.utils.ToastUtil;
import com.tallenor.framework.widget.clickanim.ClickSelector;
import com.tallenor.framework.widget.clickanim.DownAlphaAnim;
import com.tallenor.framework.widget.empty.StatusViewHelper;
import com.tallenor.framework.widget.swipeback.SwipeBackLayout;
import com.tallenor.framework.widget.swipeback.core.ISwipeBackActivity;
import com.tallenor.framework.widget.swipeback.core.SwipeBackActivityDelegate;

import java.util.LinkedList;

import me.yokeyword.fragmentation.ExtraTransaction;
import me.yokeyword.fragmentation.ISupportActivity;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportActivityDelegate;
import me.yokeyword.fragmentation.SupportHelper;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressWarnings("unused")
public abstract class YaboActivity<P extends BasePresenter> extends AppCompatActivity implements View.OnClickListener,
        ISupportActivity, ISwipeBackActivity {
    /**
     * Describes onClick's execution for the aspect. It is built once by the static initializer and
     * then reused to make a fresh JoinPoint on each click.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    static {
        initStaticParts();
    }

    /**
     * 页面是否初始化
     */
    private boolean isInitView;
    /**
     * 保存传入的数据
     */
    private LinkedList<YaboEvent> mYaboEventLinkedList = new LinkedList<>();

    /**
     * Created with this activity at construction, so it exists before onCreate forwards to it. It
     * handles fragments, back presses, touch dispatch and the fragment animator.
     */
    final SupportActivityDelegate mDelegate = new SupportActivityDelegate(this);

    /**
     * Used only when isSwipeBackEnable returns true; otherwise its onCreate and onPostCreate are
     * never called.
     */
    final SwipeBackActivityDelegate mSwipeBackDelegate = new SwipeBackActivityDelegate(this);

    /**
     * Null until setStatusView is called.
     */
    protected StatusViewHelper mStatusViewHelper;

    private static void initStaticParts() {
        Factory factory;
        onClickJoinPoint = (factory = new Factory("YaboActivity.java", YaboActivity.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.tallenor.framework.app.YaboActivity", "android.view.View", "v",
                "", "void"), 176);
    }

    @Override
    public SupportActivityDelegate getSupportDelegate() {
        return mDelegate;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A layout id of 0 skips setContentView, so the subclass can set its content itself in
        // initViewsAndEvents.
        if (getContentViewLayoutID() != 0) {
            setContentView(getContentViewLayoutID());
        }
        mDelegate.onCreate(savedInstanceState);
        if (isSwipeBackEnable()) {
            mSwipeBackDelegate.onCreate(savedInstanceState);
        }

        // The presenter is resolved before initViewsAndEvents, so subclass setup code can already
        // use it. isInitView is set only after setup, so events that getEvent receives before that
        // are queued rather than handled against half-built views.
        initPresenter();
        initViewsAndEvents(savedInstanceState);
        isInitView = true;
        EventUtils.register(this);
        if (presenter != null)
            presenter.onCreate();
    }

    /**
     * Wraps the view in a new StatusViewHelper and passes it to the presenter. This reaches the
     * presenter only when called after initPresenter, for example from initViewsAndEvents; an
     * earlier call finds presenter null.
     */
    public StatusViewHelper setStatusView(View view) {
        mStatusViewHelper = new StatusViewHelper(view);
        if (presenter != null)
            presenter.setStatusView(mStatusViewHelper);
        return mStatusViewHelper;
    }

    /**
     * Time of the last warning press in exitApp. It starts at 0, so the first press with a
     * positive delay always shows the toast.
     */
    private long mExitTime;

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mDelegate.onPostCreate(savedInstanceState);
        if (isSwipeBackEnable()) {
            mSwipeBackDelegate.onPostCreate(savedInstanceState);
        } else {
            setSwipeBackEnable(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (presenter != null)
            presenter.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (presenter != null)
            presenter.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume is also reported to the presenter as becoming visible, and onPause mirrors this
        // with onInVisible.
        if (presenter != null)
            presenter.onResume();
        if (presenter != null)
            presenter.onVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null)
            presenter.onPause();
        if (presenter != null)
            presenter.onInVisible();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (presenter != null)
            presenter.onStop();
    }


    @Override
    protected void onDestroy() {
        // Delegate teardown and unregistering happen before super.onDestroy. The presenter is told
        // last, after the activity's own teardown.
        mDelegate.onDestroy();
        EventUtils.unregister(this);
        super.onDestroy();
        if (presenter != null)
            presenter.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Builds a JoinPoint for this click and hands a closure carrying this, the view and the
        // point to FastClickAspectj's onClickListener advice, instead of running a click body
        // directly. A subclass that overrides onClick without calling super bypasses this path.
        try {
            // the click body runs through FastClickAspectj's around advice
            JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, v);
            FastClickAspectj aspectj = FastClickAspectj.aspectOf();
            Object[] args = {this, v, point};
            aspectj.onClickListener(new YaboActivityOnClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets checked throwables from the advice propagate unchanged, without being
            // declared or wrapped.
            throw rethrow(throwable);
        }
    }

    static final void onClickBody(YaboActivity activity, View v, JoinPoint point) {

    }

    /**
     * Drains the queue one event per recursive call. Because getEvent adds with addFirst and this
     * removes from the end, events are handled oldest first. Example: A then B arrive, the list is
     * [B, A], A is handled, then B.
     */
    private void handleData() {
        if (mYaboEventLinkedList.size() == 0) {
            return;
        }
        handleEvent(mYaboEventLinkedList.removeLast());
        handleData();
    }

    /**
     * Sticky delivery on the main thread, so an event posted before this activity registered is
     * still received. Events whose needGetEvent(this) is false are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getEvent(YaboEvent yaboEvent) {
        if (yaboEvent.needGetEvent(this)) {
            if (isInitView) {
                handleEvent(yaboEvent);
            } else {
                mYaboEventLinkedList.addFirst(yaboEvent);
            }
        }

    }


    /**
     * Empty hook; subclasses override it to react to YaboEvents meant for them.
     */
    public void handleEvent(YaboEvent yaboEvent) {

    }


    /**
     * 初始化试图和事件
     *
     * @param savedInstanceState 类似于onCreate方法中的参数
     */
    protected abstract void initViewsAndEvents(@Nullable Bundle savedInstanceState);

    /**
     * 获取试图id
     */
    protected abstract int getContentViewLayoutID();

    /**
     * Defaults to false; subclasses return true to turn on swipe-back. The result gates the swipe
     * delegate in onCreate, onPostCreate and each swipe setter.
     */
    public boolean isSwipeBackEnable() {
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The delegate sees the touch first; if it returns true, the normal activity dispatch is
        // skipped.
        return mDelegate.dispatchTouchEvent(ev) || super.dispatchTouchEvent(ev);
    }

    /**
     * Final, so every back press goes through the delegate. Subclasses customise back handling by
     * overriding onBackPressedSupport and calling super.
     */
    @Override
    public final void onBackPressed() {
        mDelegate.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the fragment animator's pop animations to the activity's own exit transition.
        overridePendingTransition(getFragmentAnimator().getPopEnter(), getFragmentAnimator().getPopExit());
    }

    @Override
    @CallSuper
    public void onBackPressedSupport() {
        mDelegate.onBackPressedSupport();
    }

    @Override
    public FragmentAnimator getFragmentAnimator() {
        return mDelegate.getFragmentAnimator();
    }

    @Override
    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        mDelegate.setFragmentAnimator(fragmentAnimator);
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return mDelegate.onCreateFragmentAnimator();
    }

    @Override
    public void post(Runnable runnable) {
        mDelegate.post(runnable);
    }

    public void loadRootFragment(int containerId, @NonNull ISupportFragment toFragment) {
        mDelegate.loadRootFragment(containerId, toFragment);
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment, boolean addToBackStack, boolean allowAnimation) {
        mDelegate.loadRootFragment(containerId, toFragment, addToBackStack, allowAnimation);
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        mDelegate.loadMultipleRootFragment(containerId, showPosition, toFragments);
    }

    public void showHideFragment(ISupportFragment showFragment) {
        mDelegate.showHideFragment(showFragment);
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        mDelegate.showHideFragment(showFragment, hideFragment);
    }

    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return SupportHelper.findFragment(getSupportFragmentManager(), fragmentClass);
    }


    /**
     * Stays null when no generic type argument resolves to a BasePresenter. Every lifecycle
     * forward checks for this.
     */
    protected P presenter;

    public void pop() {
        mDelegate.pop();
    }

    /**
     * Starts from the runtime class's generic superclass and climbs the hierarchy until a
     * presenter is found, stopping at null or at YaboActivity (matched by name, ignoring case).
     * Example: for LoginActivity extends BaseAct extends YaboActivity<LoginPresenter>, the first
     * lookup sees plain BaseAct and returns null, and the second sees YaboActivity<LoginPresenter>
     * and succeeds.
     */
    private void initPresenter() {
        try {
            Class clazz = getClass();
            presenter = Util.<P>createPresenter(clazz.getGenericSuperclass());
            while (presenter == null) {
                clazz = clazz.getSuperclass();
                if (clazz == null || YaboActivity.class.getName().equalsIgnoreCase(clazz.getName())) {
                    break;
                }
                presenter = Util.<P>createPresenter(clazz.getGenericSuperclass());
            }
            if (presenter != null) {
                presenter.setView(this);
            }
        } catch (Exception e) {
            // A failed lookup is logged, not thrown, and the activity continues.
            LogUtils.e(e);
        }
    }

    /**
     * Searches only the given view's subtree, not the whole content view.
     */
    protected  <T extends View> T findViewById(View view, @IdRes int idRes) {
        return view.findViewById(idRes);
    }

    protected void setOnClickListener(@IdRes int idRes) {
        // The found view is used directly, so the id must exist in the current content view.
        setOnClickListener(findViewById(idRes));
    }

    protected void setOnClickListener(View view) {
        view.setOnClickListener(this);
        new DownAlphaAnim(view).setOnTouchEvent(null);
    }

    protected void setOnClickListener(@IdRes int idRes, int selector, int selectorPressed) {
        setOnClickListener(findViewById(idRes), ResUtils.getDrawable(selector), ResUtils.getDrawable(selectorPressed));
    }

    protected void setOnClickListener(View view, Drawable selector, Drawable selectorPressed) {
        view.setOnClickListener(this);
        // Overloads are chosen at compile time, so the cast is what reaches the ImageView-specific
        // addSelectorFromDrawable; other views use the View version.
        if (view instanceof ImageView) {
            ClickSelector.addSelectorFromDrawable(((ImageView) view), selector, selectorPressed);
        } else {
            ClickSelector.addSelectorFromDrawable(view, selector, selectorPressed);
        }
    }

    @Override
    public ExtraTransaction extraTransaction() {
        return mDelegate.extraTransaction();
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackDelegate.getSwipeBackLayout();
    }

    /**
     * 设置滑动返回是否可用
     *
     * @param swipeBackEnable 滑动返回是否可用
     */
    @Override
    public void setSwipeBackEnable(boolean swipeBackEnable) {
        // Ignored when swipe-back is disabled, because the delegate was never set up in onCreate.
        // The edge-level setters below follow the same rule.
        if (isSwipeBackEnable()) {
            mSwipeBackDelegate.setSwipeBackEnable(swipeBackEnable);
        }
    }

    @Override
    public void setEdgeLevel(SwipeBackLayout.EdgeLevel edgeLevel) {

        if (isSwipeBackEnable()) {
            mSwipeBackDelegate.setEdgeLevel(edgeLevel);
        }
    }

    @Override
    public void setEdgeLevel(int edgeLevel) {
        if (isSwipeBackEnable()) {
            mSwipeBackDelegate.setEdgeLevel(edgeLevel);
        }
    }

    @Override
    public boolean swipeBackPriority() {
        // Not gated, unlike the setters, so it asks the delegate even when swipe-back is disabled.
        return mSwipeBackDelegate.swipeBackPriority();
    }



    protected void onExitApp(){

    }

    /**
     * 按两次退出程序
     * @param delayTwo  两次按下的时间间隔（超过则进行提示）
     */
    public void exitApp(long delayTwo) {
        try {
            // A non-positive delay exits at once. The onExitApp hook runs first, then an
            // ExitAppEvent is posted so subscribed activities can finish through handlerExitApp,
            // and then the process is killed.
            if (delayTwo <= 0) {
                onExitApp();
                EventBus.getDefault().post(new ExitAppEvent());
                // 程序退出
                android.os.Process.killProcess(android.os.Process.myPid());
                System.gc();
                System.exit(0);
            } else {
                // 两次点击
                if ((System.currentTimeMillis() - mExitTime) > delayTwo) {
                    // Reached when more than delayTwo ms have passed since the last warning.
                    // Example with delayTwo 2000: a press at 10000 shows the toast and stores
                    // 10000. A press at 11500 (gap 1500) exits, while a press at 12500 (gap 2500)
                    // warns again and restarts the window.
                    ToastUtil.show("\u518d\u6309\u4e00\u6b21\u9000\u51fa\u7a0b\u5e8f");
                    mExitTime = System.currentTimeMillis();
                } else {
                    onExitApp();
                    EventBus.getDefault().post(new ExitAppEvent());
                    // 程序退出
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.gc();
                    System.exit(0);
                }
            }
        } catch (Exception e) {
            // Failures while exiting are logged and the method returns normally.
            LogUtils.e(e);
        }
    }

    /**
     * Runs on the main thread for each ExitAppEvent delivered to this subscriber and closes the
     * activity, so each registered screen finishes when exitApp posts the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerExitApp(ExitAppEvent exitAppEvent) {
        finish();
    }

    // throws any Throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so checked throwables satisfy the
        // compiler. The cast is unchecked and erased, so the original object is thrown as is, and
        // the RuntimeException return type lets callers write throw rethrow(t).
        throw (T) thrown;
    }


}
