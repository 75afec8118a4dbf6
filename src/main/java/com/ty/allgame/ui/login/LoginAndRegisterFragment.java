/*
 * Runs a combined login and registration screen whose two forms share one layout and swap in
 * place. Text watchers remove spaces from every field and call setBtnStatus, which keeps each
 * form's submit button clickable only while its required fields are non-empty. Clicks pass through
 * the fast-click aspect into onClickBody, which checks the input through the presenter and then
 * starts login, registration, a captcha load or a form switch. The presenter's results arrive
 * through the LiveData observers and the public callbacks further down. A form switch starts five
 * timed animations at once, and the background animation's end listener does the final visibility
 * swap; initViewLayoutParams must run before any focus, captcha or switch callback, because all of
 * them write through the shared spaceParams.
 */
package com.ty.allgame.ui.login;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.TYUserSDK;
import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.lzy.imagepicker.util.Utils;
import com.ty.allgame.R;
import com.ty.allgame.base.BaseFragment;
import com.ty.allgame.presenter.login.LoginRegisterPresenter;
import com.ty.allgame.ui.debuginfo.DebugInfoActivity;
import com.ty.allgame.ui.login.forgetpwd.ForgetPwdFragment;
import com.ty.allgame.ui.main.MainActivity;
import com.ty.allgame.utils.AesEncodeUtil;
import com.ty.allgame.utils.CacheUtil;
import com.ty.allgame.utils.CommonUtil;
import com.ty.allgame.utils.DoubleClickUtils;
import com.ty.allgame.utils.FragmentUtil;
import com.ty.allgame.utils.ICodeManager;
import com.ty.allgame.utils.SoftInputUtils;
import com.ty.allgame.utils.SoftKeyboardHelper;
import com.ty.allgame.utils.StatusBarUtils;
import com.ty.allgame.utils.ViewUtils;
import com.ty.allgame.utils.WeakHandler;
import com.ty.allgame.widget.ClearEditText;
import com.ty.allgame.widget.PassWordEditText;
import com.tallenor.framework.YaboLib;
import com.tallenor.framework.aspectj.fastclick.FastClickAspectj;
import com.tallenor.framework.utils.NetworkUtils;
import com.tallenor.framework.utils.ResUtils;
import com.tallenor.framework.utils.ScreenUtil;
import com.tallenor.livevideo.YaboVideo;
import com.tallenor.livevideo.widget.media.LiveVideoView;
import com.tallenor.livevideo.widget.media.Settings;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LoginAndRegisterFragment extends BaseFragment<LoginRegisterPresenter> implements View.OnClickListener {
    /**
     * Values for pageType in the animation methods. pageType names the form being left, so LOGIN
     * (1) drives the switch to the register form and REGISTER (2) drives the switch back to login.
     */
    private static final int LOGIN = 1;
    private static final int REGISTER = 2;

    /**
     * Static part of the join point for the execution of onClick(View). The static initializer
     * builds it once, and every onClick combines it with the fragment and the clicked view.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.topContainer)
    LinearLayout topContainer;
    @BindView(R.id.tv_go_register)
    TextView tv_go_register;
    @BindView(R.id.tv_register)
    TextView tv_register;
    @BindView(R.id.et_register_user_name)
    ClearEditText et_register_user_name;
    @BindView(R.id.et_register_pwd)
    PassWordEditText et_register_pwd;
    @BindView(R.id.et_register_confirm_pwd)
    PassWordEditText et_register_confirm_pwd;
    @BindView(R.id.et_register_vertify)
    EditText et_register_verify;
    @BindView(R.id.btn_register)
    TextView btn_register;
    @BindView(R.id.tv_go_see)
    TextView tv_go_see;
    @BindView(R.id.rl_error_view)
    RelativeLayout rl_error_view;
    @BindView(R.id.tv_error)
    TextView tv_error;
    @BindView(R.id.ll_left_bg)
    LinearLayout ll_left_bg;
    @BindView(R.id.ll_right_bg)
    LinearLayout ll_right_bg;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.tv_go_login)
    TextView tv_go_login;
    @BindView(R.id.et_login_user_name)
    ClearEditText et_login_user_name;
    @BindView(R.id.et_login_pwd)
    PassWordEditText et_login_pwd;
    @BindView(R.id.btn_login)
    TextView btn_login;
    @BindView(R.id.ll_content_login_view)
    LinearLayout ll_content_login_view;
    @BindView(R.id.ll_content_register_view)
    LinearLayout ll_content_register_view;
    @BindView(R.id.tv_forget_pwd)
    TextView tv_forget_pwd;
    @BindView(R.id.ll_login_vertify)
    LinearLayout ll_login_verify;
    @BindView(R.id.et_login_vertify)
    EditText et_login_verify;
    @BindView(R.id.iv_login_vertify)
    ImageView iv_login_verify;
    @BindView(R.id.ll_space)
    LinearLayout ll_space;
    @BindView(R.id.iv_go_register)
    ImageView iv_go_register;
    @BindView(R.id.iv_go_login)
    ImageView iv_go_login;
    @BindView(R.id.cb_pwd)
    CheckBox cb_pwd;
    @BindView(R.id.iv_register_vertify)
    ImageView iv_register_verify;
    @BindView(R.id.ll_login_pwd)
    LinearLayout ll_login_pwd;
    @BindView(R.id.ll_register_pwd)
    LinearLayout ll_register_pwd;
    @BindView(R.id.ll_register_confirm_pwd)
    LinearLayout ll_register_confirm_pwd;
    @BindView(R.id.ll_login_user_name)
    LinearLayout ll_login_user_name;
    @BindView(R.id.ll_register_user_name)
    LinearLayout ll_register_user_name;
    @BindView(R.id.ll_register_vertify)
    LinearLayout ll_register_verify;
    @BindView(R.id.ll_partner)
    LinearLayout ll_partner;
    @BindView(R.id.rl_remember_pwd)
    RelativeLayout rl_remember_pwd;
    @BindView(R.id.ll_remember_pwd)
    LinearLayout ll_remember_pwd;
    @BindView(R.id.contentContainer)
    ViewGroup contentContainer;
    @BindView(R.id.ll_register_user_name_tips)
    LinearLayout ll_register_user_name_tips;
    @BindView(R.id.ll_register_pwd_tips)
    LinearLayout ll_register_pwd_tips;
    @BindView(R.id.rl_content)
    ConstraintLayout rl_content;

    @BindView(R.id.lvv_login_video)
    LiveVideoView mLoginVideoLvv;


    /**
     * Width that the growing background panel reaches in startBackgroundChange; for example, a
     * 1080 px wide screen where dp_70 resolves to 210 px gives 870 px. These three widths are
     * computed once, when the fragment is constructed, and nothing here recomputes them.
     */
    private int max_width = ScreenUtil.getScreenWidth() - getDimen(R.dimen.dp_70); //右边背景最大宽度
    /**
     * Width that the shrinking panel ends at. During the animation the two panel widths always add
     * up to max_width plus min_width.
     */
    private int min_width = getDimen(R.dimen.dp_50);    //右边背景最小宽度
    /**
     * Width that initViewLayoutParams gives to every input row, both submit buttons, the
     * btnForeground overlay and tv_go_see: the screen width minus 100dp.
     */
    private int btn_width = ScreenUtil.getScreenWidth() - getDimen(R.dimen.dp_100); //内容最大宽度

    /**
     * Duration in milliseconds of every switch animation, and also the delay before the root
     * background is made transparent once the video is prepared.
     */
    private long TIME = 300;//动画执行时间
    /**
     * Baseline spacer height; initViewLayoutParams sets it to 50dp on small screens and to 90dp
     * otherwise. Each state subtracts from it: 35dp for the register form, 54dp or 45dp while a
     * register tip is shown, and 55dp while the login captcha row is visible.
     */
    private int spaceHeight = getDimen(R.dimen.dp_90);//空白间隙高度，根据不同状态变更
    /**
     * LayoutParams object of ll_space. initViewLayoutParams captures it, and every spacer change
     * then mutates it in place; it is null until that call.
     */
    private ViewGroup.LayoutParams spaceParams;//空白间隙参数

    /**
     * Username taken from the fragment arguments. Once it is non-empty, checkRememberPwd no longer
     * overwrites the login name with the cached one, and together with passwordParams it triggers
     * automatic login.
     */
    String nameParams = "";    //跳转登录传的用户名
    /**
     * Password from the "pass" argument. When it is non-empty, checkRememberPwd leaves the
     * password field alone instead of restoring or clearing it.
     */
    String passwordParams = "";//跳转登录传的密码

    /**
     * Per-field "is non-empty" flags written by setBtnStatus. The three login flags gate btn_login
     * and the four register flags gate btn_register.
     */
    private boolean mBtnLoginUserNameEnable;//登录用户名输入框判断
    private boolean mBtnLoginPwdEnable;//登录密码输入框判断
    /**
     * Forced to true whenever the login captcha row is not visible, so a hidden captcha does not
     * block the login button.
     */
    private boolean mBtnLoginVerifyEnable;//登录验证码输入框判断

    private boolean mBtnRegisterUserNameEnable;//注册用户名输入框判断
    private boolean mBtnRegisterPwdEnable;//注册密码输入框判断
    private boolean mBtnRegisterPwdConfirmEnable;//注册密码确认输入框判断
    private boolean mBtnRegisterVerifyEnable;//注册验证码输入框判断

    /**
     * Countdown value for startLoginCountDownTimer. It starts at the given seconds plus one and is
     * decremented once per tick.
     */
    int mDownTime;
    /**
     * Timer of the running countdown; starting a new countdown cancels the previous timer, and
     * onDestroy also cancels it.
     */
    Timer mTimer;
    /**
     * Flag read from the UPDATE_PREINFO argument; within this class only the public accessors at
     * the end read it.
     */
    private boolean isUpdatePreInfo;//更改账号密码

    static {
        // Runs once when the class is loaded, so onClickJoinPoint is set before any click can
        // arrive.
        initJoinPoints();
    }

    /**
     * 创建 onClick 的连接点，供 FastClickAspectj 使用
     */
    private static void initJoinPoints() {
        // The Factory is bound to this class, and makeSJP describes the execution of the public
        // void onClick(View v) method that the aspect intercepts.
        Factory factory = new Factory("LoginAndRegisterFragment.java", LoginAndRegisterFragment.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ty.allgame.ui.login.LoginAndRegisterFragment",
                        "android.view.View", "v", "", "void"), 410);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_login_register;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // The order matters. The listeners are attached first but fire only on user input, and
        // initViewLayoutParams then captures spaceParams. The video start is wrapped in a try, so
        // a playback failure does not skip the result observers and screen adaptation that follow.
        setBackActivity(true);
        setListener();
        initViewLayoutParams();
        try {
            startLiveVideo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        addResultListener();
        adaptivePhone();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        checkRememberPwd();
        jumpAutoLogin();
    }

    private void jumpAutoLogin() {
        // The arguments may carry "name", "pass" and "UPDATE_PREINFO"; a missing key leaves the
        // matching field as it was.
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("name")) {
                nameParams = bundle.getString("name");
                et_login_user_name.setText(nameParams);
            }
            if (bundle.containsKey("pass")) {
                passwordParams = bundle.getString("pass");
                et_login_pwd.setText(passwordParams);
            }
            if (bundle.containsKey("UPDATE_PREINFO")) {
                isUpdatePreInfo = bundle.getBoolean("UPDATE_PREINFO");
            }
        }
        // Login starts only when both the name and the password are non-empty; presenter.login()
        // takes no arguments. nameParams and passwordParams keep their values, so each later
        // return to visibility repeats this call.
        if (!TextUtils.isEmpty(nameParams) && !TextUtils.isEmpty(passwordParams)) {
            presenter.login();
        }
    }

    /**
     * 公共UI适配手机
     */
    private void adaptivePhone() {
        // Pins the content to the top and pads the top icon 70dp down.
        rootView.setGravity(Gravity.TOP);
        findViewById(R.id.topIcon)
                .setPadding(0, getDimen(R.dimen.dp_70), 0, 0);
        // Posted, so the size change runs after the current layout pass; the null check covers a
        // view that is gone by the time the runnable runs.
        contentContainer.post(() -> {
            try {
                if (contentContainer == null) {
                    return;
                }
                ViewGroup.LayoutParams layoutParams = contentContainer.getLayoutParams();
                // When the usable height is under 640dp the container gets a fixed height of
                // 360dp; larger screens keep the height from the layout.
                if (isSmallScreen()) {
                    //小屏幕调整大小
                    layoutParams.height = getDimen(R.dimen.dp_360);
                }
                contentContainer.setLayoutParams(layoutParams);
            } catch (Exception e) {
                LogUtils.e(e);
            }

        });

        //小屏手机布局太挤时 去掉合作伙伴logo
        rl_content.post(() -> {
            try {
                Rect rect = new Rect();
                if (rl_content == null) {
                    return;
                }
                rl_content.getGlobalVisibleRect(rect);

                // The partner row is hidden when the bottom of rl_content's visible rectangle lies
                // within 5dp of the usable screen bottom and the usable height is under 1200 px.
                // For example, a usable height of 1100 px, rect.bottom at 1096 px and a dp_5 of 10
                // px give 4 < 10 and 1100 < 1200, so the row is hidden.
                boolean needHidePartnerView =
                        getScreenHeight() - rect.bottom < getDimen(R.dimen.dp_5)
                                && getScreenHeight() < 1200;
                ViewUtils.setVisibility(ll_partner, !needHidePartnerView);
            } catch (Exception e) {
                LogUtils.e(e);
            }
        });

        //适配刘海屏
        int statusBarHeight = Utils.getStatusHeight(getActivity());
        // On Lollipop and later, a status bar of at least 30dp is treated as a notch and the error
        // banner gets a fixed top padding of 32dp. Otherwise the padding equals the status bar
        // height, so the banner starts below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (statusBarHeight >= getDimen(R.dimen.dp_30)) {
                //刘海屏
                rl_error_view.setPadding(0, getDimen(R.dimen.dp_32), 0, 0);
            } else {
                //没有刘海屏
                rl_error_view.setPadding(0, statusBarHeight, 0, 0);
            }
        } else {
            rl_error_view.setPadding(0, statusBarHeight, 0, 0);
        }


        //适配滚动
        mSoftKeyboardHelper = new SoftKeyboardHelper()
                .registerFragment(this)
                .setOnSoftKeyboardChangeListener(new SoftKeyboardHelper.OnSoftKeyboardChangeListener() {
                    @Override
                    public void onSoftKeyboardOpened(int keyboardHeight) {
                        // When the keyboard opens, the whole root scrolls up by 60dp plus the
                        // navigation bar height, whatever keyboard height is reported; closing the
                        // keyboard scrolls back to 0.
                        rootView.scrollTo(0, getDimen(R.dimen.dp_60) + StatusBarUtils.getNavigationBarHeight());
                    }

                    @Override
                    public void onSoftKeyboardClosed() {
                        rootView.scrollTo(0, 0);
                    }

                    @Override
                    public void onSoftKeyboardChanged(int keyboardHeight) {
                    }
                });

        // Registers the seven input rows with SoftInputUtils; onDestroy empties this list through
        // clearFilterView.
        SoftInputUtils.addFilterView(ll_login_user_name,
                ll_login_pwd,
                ll_login_verify,
                ll_register_user_name,
                ll_register_pwd,
                ll_register_confirm_pwd,
                ll_register_verify);
    }

    private int getScreenHeight() {
        // Usable height, meaning the full screen height minus the navigation bar. Both the
        // small-screen test and the partner-row check use it.
        return ScreenUtil.getScreenHeight() - StatusBarUtils.getNavigationBarHeight();
    }

    /**
     * Small means a usable height below 640dp; this choice sets both the spacer baseline and the
     * 360dp content container.
     */
    private boolean isSmallScreen() {
        //小屏幕调整大小
        return getScreenHeight() < getDimen(R.dimen.dp_640);
    }

    private void setListener() {
        // Every clickable control is routed to this fragment's onClick, so the switch in
        // onClickBody has to list each of their ids.
        tv_go_login.setOnClickListener(this);
        tv_go_register.setOnClickListener(this);
        tv_go_see.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        btn_register.setOnClickListener(this);
        tv_forget_pwd.setOnClickListener(this);
        iv_login_verify.setOnClickListener(this);
        iv_register_verify.setOnClickListener(this);
        ll_remember_pwd.setOnClickListener(this);
        iv_go_login.setOnClickListener(this);
        iv_go_register.setOnClickListener(this);

        // Focusing the register username shows its tips and cuts the spacer to spaceHeight minus
        // 54dp. Losing focus hides the tips and returns the spacer to the register baseline of
        // spaceHeight minus 35dp; with a 90dp baseline that is about 36dp while focused and 55dp
        // after.
        et_register_user_name.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                ViewUtils.setVisible(ll_register_user_name_tips);
                if (ll_space != null) {
                    spaceParams.height = spaceHeight - getDimen(R.dimen.dp_54);
                    ll_space.setLayoutParams(spaceParams);
                }
            } else {
                ViewUtils.setGone(ll_register_user_name_tips);
                if (ll_space != null) {
                    spaceParams.height = spaceHeight - getDimen(R.dimen.dp_35);
                    ll_space.setLayoutParams(spaceParams);
                }
            }
        });

        // Same pattern for the register password tips, with a 45dp cut while focused, which leaves
        // about 45dp of spacer from a 90dp baseline.
        et_register_pwd.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                ViewUtils.setVisible(ll_register_pwd_tips);
                if (ll_space != null) {
                    spaceParams.height = spaceHeight - getDimen(R.dimen.dp_45);
                    ll_space.setLayoutParams(spaceParams);
                }
            } else {
                ViewUtils.setGone(ll_register_pwd_tips);
                if (ll_space != null) {
                    spaceParams.height = spaceHeight - getDimen(R.dimen.dp_35);
                    ll_space.setLayoutParams(spaceParams);
                }
            }
        });
        // Each field gets its own watcher, which removes spaces and then recomputes both buttons
        // through setBtnStatus.
        et_register_user_name.addTextChangedListener(new InputTextWatcher(et_register_user_name));
        et_register_pwd.addTextChangedListener(new InputTextWatcher(et_register_pwd));
        et_register_confirm_pwd.addTextChangedListener(new InputTextWatcher(et_register_confirm_pwd));
        et_register_verify.addTextChangedListener(new InputTextWatcher(et_register_verify));
        et_login_pwd.addTextChangedListener(new InputTextWatcher(et_login_pwd));
        et_login_user_name.addTextChangedListener(new InputTextWatcher(et_login_user_name));
        et_login_verify.addTextChangedListener(new InputTextWatcher(et_login_verify));
    }

    private void onEditTextChanged(EditText editText, String text, int end) {
        // Rewrites only the focused field, so text that code puts into an unfocused field keeps
        // its spaces. setText re-enters the watcher, but that second pass finds no spaces and only
        // refreshes the button state. The caret goes to end, the index where the edit began.
        if (editText.hasFocus()) {
            editText.setText(text);
            editText.setSelection(end);
        }
    }


    /**
     * Watches a single field through a weak reference, so the watcher does not keep the EditText
     * reachable on its own.
     */
    private class InputTextWatcher implements TextWatcher {
        private WeakReference<EditText> editText;

        InputTextWatcher(EditText editText) {
            this.editText = new WeakReference<>(editText);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            EditText edtContent = editText.get();
            // Removes every space in the whole text, not just the typed ones. Typing a space after
            // "ab" gives s = "ab " with start 2; split yields ["ab"], and the field is reset to
            // "ab" with the caret at 2. Typing a space between "ab" and "c" gives "abc" with the
            // caret before "c".
            if (s.toString().contains(" ")) {
                String[] str = s.toString().split(" ");
                StringBuilder newStr = new StringBuilder();
                for (String sItem : str) {
                    newStr.append(sItem);
                }
                if (edtContent != null) {
                    onEditTextChanged(edtContent, newStr.toString(), start);
                }
            }

            // While the field is still reachable, its current, already stripped text decides the
            // button state; otherwise the raw sequence is used.
            setBtnStatus(edtContent, edtContent != null ? edtContent.getText().toString() : s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Plain holder for a public i_code value with a getter.
     */
    public class ChannelEntity {
        public String getIcode() {
            return i_code;
        }

        public String i_code;

    }

    private void addResultListener() {
        presenter.loginLiveData.observe(this, aBoolean -> {
            // On login success both fields are cleared before the screen leaves for the main
            // activity.
            et_login_user_name.setText("");
            et_login_pwd.setText("");
            hideLoadingView();
            goMainActivity();
        });

        // The forget-password result opens ForgetPwdFragment through FragmentUtil.
        presenter.forgetPwdLiveData.observe(this, aBoolean -> {
            hideLoadingView();
            FragmentUtil.createPlugin()
                    .go2(ForgetPwdFragment.class);
        });

        presenter.goSeeLiveData.observe(this, aBoolean -> {
            hideLoadingView();
            // This path clears the stored token through the user SDK before opening the main
            // screen.
            TYUserSDK.with(getActivity()).clearToken();
            goMainActivity();
        });

        // Each toggle of the checkbox writes remember_pwd at once, and checkRememberPwd reads it
        // back on the next visibility.
        cb_pwd.setOnCheckedChangeListener((buttonView, isChecked) -> CacheUtil.getSp()
                .put("remember_pwd", isChecked)
                .apply());
    }

    public void onLoginSuccess() {
        // Leaves the screen, then records the checkbox state under remember_pwd. The null check
        // skips that write when the checkbox is not bound.
        hideLoadingView();
        goMainActivity();
        if (cb_pwd != null) {
            //记住密码
            CacheUtil.getSp()
                    .put("remember_pwd", cb_pwd.isChecked())
                    .apply();
        }
    }


    /**
     * 点击事件先交给 FastClickAspectj 处理，再执行 onClickBody
     */
    @Override
    public void onClick(View v) {
        try {
            // Packs the fragment, the view and a join point built from onClickJoinPoint into an
            // OnClickClosure and hands it to FastClickAspectj.onClickListener. onClickBody runs
            // only if the aspect proceeds with the closure.
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            FastClickAspectj aspect = FastClickAspectj.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspect.onClickListener(new OnClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the aspect is passed on unchanged, without wrapping, through
            // rethrow.
            throw rethrow(throwable);
        }
    }

    /**
     * Static, so the closure can call it with the fragment passed in explicitly; every field
     * access goes through that reference.
     */
    static void onClickBody(LoginAndRegisterFragment fragment, View v, JoinPoint joinPoint) {
        // A second guard against rapid repeats, separate from the aspect: a click that
        // DoubleClickUtils flags is dropped before any branch runs.
        if (DoubleClickUtils.isDoubleClick2()) {
            return;
        }

        boolean isVertifyVisible;
        switch (v.getId()) {
            case R.id.tv_forget_pwd:
                fragment.presenter.findPwd();
                break;
            case R.id.btn_login:
                String userName = fragment.et_login_user_name.getText()
                        .toString()
                        .trim();
                String pwd = fragment.et_login_pwd.getText()
                        .toString()
                        .trim();
                String vertifyCode = fragment.et_login_verify.getText()
                        .toString()
                        .trim();
                // Passed on so the presenter's emptiness check knows whether the captcha row is
                // shown or hidden.
                isVertifyVisible = fragment.ll_login_verify.getVisibility() == View.VISIBLE;
                // One fixed username, compared ignoring case, opens DebugInfoActivity instead of
                // logging in, and the password is not consulted.
                if ("#*v587".equalsIgnoreCase(userName)) {
                    fragment.getActivity().startActivity(new Intent(fragment.getActivity(), DebugInfoActivity.class));
                    return;
                }

                // The checked values are not handed to login(), which takes no arguments.
                if (fragment.presenter.isNotEmptyOfLoginParams(userName, pwd, vertifyCode, isVertifyVisible)) {
                    fragment.presenter.login();
                }
                break;
            case R.id.btn_register:
                // The register username is trimmed and lowercased before the check, whereas
                // getRegisterUsername only trims.
                userName = fragment.et_register_user_name.getText()
                        .toString()
                        .trim()
                        .toLowerCase();
                pwd = fragment.et_register_pwd.getText()
                        .toString()
                        .trim();
                String confirmPwd = fragment.et_register_confirm_pwd.getText()
                        .toString()
                        .trim();
                vertifyCode = fragment.et_register_verify.getText()
                        .toString()
                        .trim();
                if (fragment.presenter.isNotEmptyOfParams(userName, pwd, confirmPwd, vertifyCode)) {
                    fragment.presenter.requestRegister();
                }
                break;
            case R.id.iv_go_login:
            case R.id.tv_go_login:
                // Going back to login passes REGISTER, the form being left. The panels are passed
                // in the order left, right, the reverse of the register case, so the opposite
                // panel grows. All five animations start on the same click and share TIME, so
                // their end listeners fire at roughly the same moment.
                fragment.startBackgroundChange(REGISTER, fragment.ll_left_bg, fragment.ll_right_bg);
                fragment.startBtnChange(REGISTER, fragment.btn_register);
                fragment.startRightTextChange(REGISTER);
                fragment.startLeftTextChange(REGISTER);
                fragment.startContentViewChange(REGISTER, fragment.ll_content_login_view);
                break;
            case R.id.iv_go_register:
            case R.id.tv_go_register:
                fragment.startBackgroundChange(LOGIN, fragment.ll_right_bg, fragment.ll_left_bg);
                fragment.startBtnChange(LOGIN, fragment.btn_login);
                fragment.startRightTextChange(LOGIN);
                fragment.startLeftTextChange(LOGIN);
                fragment.startContentViewChange(LOGIN, fragment.ll_content_register_view);
                break;
            case R.id.iv_login_vertify:
                fragment.presenter.loadLoginVerify();
                break;
            case R.id.iv_register_vertify:
                fragment.presenter.loadRegisterVerify();
                break;
            case R.id.tv_go_see:
                // Checks connectivity first; when offline, the error banner shows the network
                // error text and goSee is not called.
                if (NetworkUtils.isConnected()) {
                    fragment.presenter.goSee();
                } else {
                    fragment.showErrorToastView(fragment.getString(R.string.network_error));
                }

                break;
            case R.id.ll_remember_pwd:
                // Flipping the checkbox fires its change listener from addResultListener, which
                // stores remember_pwd.
                if (fragment.cb_pwd.isChecked()) {
                    fragment.cb_pwd.setChecked(false);
                } else {
                    fragment.cb_pwd.setChecked(true);
                }
            default:
                break;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * 不同登录注册页面的列表切换
     *
     * @param pageType    当前页面  1表示登录页面
     * @param contentView 执行动画的View
     */
    private void startContentViewChange(int pageType, LinearLayout contentView) {
        // Shows the target form and hides the other at once, then slides contentView by 50dp over
        // TIME: to the right when leaving login, to the left when leaving register. contentView is
        // the form being shown, and the end listener snaps it back to 0 with a zero-duration
        // animation.
        float downX = getDimen(R.dimen.dp_50);

        AnimatorSet animatorSet = new AnimatorSet();
        if (pageType == LOGIN) {
            ViewUtils.setVisible(ll_content_register_view);
            ViewUtils.setGone(ll_content_login_view);
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(contentView, "translationX", 0, downX)
            );
        } else {
            ViewUtils.setVisible(ll_content_login_view);
            ViewUtils.setGone(ll_content_register_view);
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(contentView, "translationX", 0, -downX)
            );
        }
        animatorSet.setDuration(TIME);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                AnimatorSet animatorSet = new AnimatorSet();
                if (pageType == LOGIN) {
                    animatorSet.playTogether(
                            ObjectAnimator.ofFloat(contentView, "translationX", downX, 0)
                    );
                } else {
                    animatorSet.playTogether(
                            ObjectAnimator.ofFloat(contentView, "translationX", -downX, 0)
                    );
                }
                animatorSet.setDuration(0);
                animatorSet.start();
            }
        });
        animatorSet.start();
    }

    /**
     * 进入首页
     */
    private void goMainActivity() {
        // Starts MainActivity and then finishes the host activity, so this screen does not stay
        // beneath it.
        MainActivity.go(getActivity());
        finishActivity();
    }


    private void startLiveVideo() {
        // Initialises the video library, then sets up mLoginVideoLvv to play the raw "login"
        // resource.
        YaboVideo.init(YaboLib.getApp(), false);

        mLoginVideoLvv.setRatio(1);
        Settings settings = mLoginVideoLvv.getSettings();
        settings.setEnableSurfaceView(true);
        settings.setSuingOpenSlEs(true);
        settings.setEnableDetachedSurfaceTextureView(true);
        settings.setPlayer(4);
        mLoginVideoLvv.setVideoURI(Uri.parse(ResUtils.getRawPath("login")));

        // When the video is prepared, playback starts, and TIME ms later the root background is
        // set to transparent. The null checks cover a view that onDestroy has already released.
        mLoginVideoLvv.setOnPreparedListener(mp -> {
            if (mLoginVideoLvv != null) {
                try {
                    mLoginVideoLvv.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            CommonUtil.doOnUiDelay(TIME, () -> {
                if (rootView != null && getContext() != null) {
                    rootView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
                }
            }, TimeUnit.MILLISECONDS);
        });

        // Restarting on completion loops the video until onDestroy stops it.
        mLoginVideoLvv.setOnCompletionListener(mp -> {
            if (mLoginVideoLvv != null) {
                try {
                    mLoginVideoLvv.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Kept in a field so onDestroy can unregister it and drop the reference.
     */
    private SoftKeyboardHelper mSoftKeyboardHelper;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Playback is paused and stopped before the field is nulled, which turns the prepared and
        // completion callbacks into no-ops. The video library is destroyed only when
        // checkLoadIjkStatus returns true, and any exception here is printed so the remaining
        // cleanup still runs.
        try {
            if (mLoginVideoLvv != null) {
                mLoginVideoLvv.pause();
                mLoginVideoLvv.stop(true);
                mLoginVideoLvv = null;
            }
            if (YaboVideo.checkLoadIjkStatus()) {
                YaboVideo.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mSoftKeyboardHelper != null) {
            mSoftKeyboardHelper.unregisterView();
            mSoftKeyboardHelper = null;
        }
        if (et_register_user_name != null) {
            et_register_user_name.addTextChangedListener(null);
        }
        if (et_register_pwd != null) {
            et_register_pwd.addTextChangedListener(null);
        }
        if (et_register_confirm_pwd != null) {
            et_register_confirm_pwd.addTextChangedListener(null);
        }
        if (et_register_verify != null) {
            et_register_verify.addTextChangedListener(null);
        }
        if (et_login_pwd != null) {
            et_login_pwd.addTextChangedListener(null);
        }
        if (et_login_user_name != null) {
            et_login_user_name.addTextChangedListener(null);
        }
        if (et_login_verify != null) {
            et_login_verify.addTextChangedListener(null);
        }
        // Cancelling stops further countdown ticks after the fragment is destroyed.
        if (mTimer != null) {
            mTimer.cancel();
        }
        // Empties the list that adaptivePhone filled with addFilterView.
        SoftInputUtils.clearFilterView();
    }

    /**
     * This getter and the next three read their field on every call and return its trimmed text;
     * an empty field yields an empty string.
     */
    public String getRegisterUsername() {
        String userName = et_register_user_name.getText()
                .toString()
                .trim();
        return userName;
    }

    public String getRegisterFirstPassword() {
        String pwd = et_register_pwd.getText()
                .toString()
                .trim();
        return pwd;
    }

    public String getRegisterConfirmPassword() {
        String confirmPwd = et_register_confirm_pwd.getText()
                .toString()
                .trim();
        return confirmPwd;
    }

    public String getRegisterVerifyCode() {
        return et_register_verify.getText()
                .toString()
                .trim();
    }

    /**
     * 注册验证码加载成功
     *
     * @param bitmap
     */
    public void loadRegisterVerifySuccess(Bitmap bitmap) {
        // Loads only while a context is attached. CENTER_CROP fills the image view with the
        // bitmap, unlike the centred refresh icon set on failure.
        if (getContext() != null) {
            Glide.with(getContext())
                    .load(bitmap)
                    .into(iv_register_verify);
            iv_register_verify.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    public void loadRegisterVerifyFail() {
        if (iv_register_verify != null) {
            // On failure the captcha image becomes a refresh icon; iv_register_verify has a click
            // listener, so tapping it calls loadRegisterVerify again.
            iv_register_verify.setImageResource(R.mipmap.ico_refresh);
            iv_register_verify.setScaleType(ImageView.ScaleType.CENTER);
        }
    }

    public String getICode() {
        // Delegates to the ICodeManager singleton; nothing in this class stores the value.
        return ICodeManager.getInstance()
                .getIcode();
    }

    private WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Handles the delayed message from showErrorToastView by hiding the error banner; the
            // message's what value is not checked.
            if (rl_error_view != null) {
                rl_error_view.setVisibility(View.GONE);
            }
            return false;
        }
    });

    public void showErrorToastView(String msgContent) {
        ViewUtils.setVisible(rl_error_view);
        ViewUtils.setText(tv_error, msgContent);
        if (handler != null) {
            // Removing the pending message first gives every new error a full 2 s. For example, an
            // error at 0 s and another at 1.5 s keep the banner shown until 3.5 s.
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 2000);
        }
    }

    /**
     * Login getters, trimmed like the register ones above.
     */
    public String getUsername() {
        return et_login_user_name.getText()
                .toString()
                .trim();
    }

    public String getPassword() {
        return et_login_pwd.getText()
                .toString()
                .trim();
    }

    public String getVerifyLoginCode() {
        return et_login_verify.getText()
                .toString()
                .trim();
    }

    public void loadLoginVerifySuccess(Bitmap bitmap) {
        // Shows the captcha row, cuts the spacer by 55dp to make room, then disables the login
        // button. setBtnStatus recomputes the button on the next text change or visibility.
        ViewUtils.setVisible(ll_login_verify);
        if (getActivity() != null) {
            Glide.with(getActivity())
                    .load(bitmap)
                    .into(iv_login_verify);
        }
        spaceParams.height = spaceHeight - getDimen(R.dimen.dp_55);
        ll_space.setLayoutParams(spaceParams);

        iv_login_verify.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (btn_login != null) {
            btn_login.setBackgroundResource(R.drawable.btn_login_register_unable);
            btn_login.setClickable(false);
        }
    }

    public void loadLoginVerifyFail() {
        // A failed load still shows the captcha row, with a centred refresh icon that reloads the
        // captcha when tapped.
        if (iv_login_verify != null) {
            ll_login_verify.setVisibility(View.VISIBLE);
            iv_login_verify.setScaleType(ImageView.ScaleType.CENTER);
            iv_login_verify.setImageResource(R.mipmap.icon_refresh);
        }
    }

    public void showLoadingView() {
        showLoading();
    }

    public void hideLoadingView() {
        hideLoading();
    }

    private void checkRememberPwd() {
        // Restores the cached name only when no name came from the arguments.
        if (TextUtils.isEmpty(nameParams)) {
            et_login_user_name.setText(CacheUtil.getSp()
                    .getString("name"));
        }

        // Setting the checkbox fires its listener, which writes the same value back to the cache.
        cb_pwd.setChecked(CacheUtil.getSp()
                .getBoolean("remember_pwd"));

        // With no password argument, a remembered password is decrypted with AesEncodeUtil and
        // shown. A failed decryption is logged and leaves the field empty, and when remembering is
        // off the field is cleared.
        if (TextUtils.isEmpty(passwordParams)) {
            if (CacheUtil.getSp()
                    .getBoolean("remember_pwd")) {
                try {
                    String decrypt = AesEncodeUtil.decrypt(AesEncodeUtil.key, CacheUtil.getSp()
                            .getString("pass"), false);
                    et_login_pwd.setText(decrypt);
                    setBtnStatus(et_login_pwd, decrypt);
                } catch (Exception e) {
                    LogUtils.e(e);
                    et_login_pwd.setText("");
                }
            } else {
                et_login_pwd.setText("");
            }
        }
        // The name flag is computed from the cached name rather than from the field's current
        // text.
        setBtnStatus(et_login_user_name, CacheUtil.getSp()
                .getString("name"));

    }

    /**
     * 初始化控件参数 每个布局
     */
    private void initViewLayoutParams() {
        // Must run before any spacer change, because it captures spaceParams and sets the baseline
        // spacer height.
        spaceParams = ll_space.getLayoutParams();
        if (isSmallScreen()) {
            spaceHeight = getDimen(R.dimen.dp_50);
        } else {
            spaceHeight = getDimen(R.dimen.dp_90);
        }
        spaceParams.height = spaceHeight;
        ll_space.setLayoutParams(spaceParams);

        // Every row, both submit buttons, the btnForeground overlay used by the countdown and
        // tv_go_see get the same btn_width.
        ViewGroup.LayoutParams paramsUserNameLogin = ll_login_user_name.getLayoutParams();
        paramsUserNameLogin.width = btn_width;
        ll_login_user_name.setLayoutParams(paramsUserNameLogin);

        ViewGroup.LayoutParams paramsPwdLogin = ll_login_pwd.getLayoutParams();
        paramsPwdLogin.width = btn_width;
        ll_login_pwd.setLayoutParams(paramsPwdLogin);

        ViewGroup.LayoutParams paramsVertifyLogin = ll_login_verify.getLayoutParams();
        paramsVertifyLogin.width = btn_width;
        ll_login_verify.setLayoutParams(paramsVertifyLogin);

        ViewGroup.LayoutParams paramsRememberLogin = rl_remember_pwd.getLayoutParams();
        paramsRememberLogin.width = btn_width;
        rl_remember_pwd.setLayoutParams(paramsRememberLogin);

        ViewGroup.LayoutParams paramsLogin = btn_login.getLayoutParams();
        paramsLogin.width = btn_width;
        btn_login.setLayoutParams(paramsLogin);
        ViewGroup.LayoutParams cover = findViewById(R.id.btnForeground).getLayoutParams();
        cover.width = btn_width;
        findViewById(R.id.btnForeground).setLayoutParams(cover);

        ViewGroup.LayoutParams paramsUserNameRegister = ll_register_user_name.getLayoutParams();
        paramsUserNameRegister.width = btn_width;
        ll_register_user_name.setLayoutParams(paramsUserNameRegister);

        ViewGroup.LayoutParams paramsPwdRegister = ll_register_pwd.getLayoutParams();
        paramsPwdRegister.width = btn_width;
        ll_register_pwd.setLayoutParams(paramsPwdRegister);

        ViewGroup.LayoutParams paramsConfirmPwdRegister = ll_register_confirm_pwd.getLayoutParams();
        paramsConfirmPwdRegister.width = btn_width;
        ll_register_confirm_pwd.setLayoutParams(paramsConfirmPwdRegister);

        ViewGroup.LayoutParams paramsVertifyRegister = ll_register_verify.getLayoutParams();
        paramsVertifyRegister.width = btn_width;
        ll_register_verify.setLayoutParams(paramsVertifyRegister);

        ViewGroup.LayoutParams paramsRegister = btn_register.getLayoutParams();
        paramsRegister.width = btn_width;
        btn_register.setLayoutParams(paramsRegister);

        ViewGroup.LayoutParams paramsSee = tv_go_see.getLayoutParams();
        paramsSee.width = btn_width;
        tv_go_see.setLayoutParams(paramsSee);
    }

    /**
     * 两个登录注册的定位
     *
     * @param pageType 当前页面  1表示登录页面
     */
    private void startLeftTextChange(int pageType) {
        // Leaving login, tv_login moves down by downY and horizontally by -downX. Leaving
        // register, tv_go_login moves up by downY and horizontally by downX. The offsets come from
        // the current layout positions, so the views must already be laid out. iv_go_login is made
        // invisible for the move, and startBackgroundChange's end listener sets its final
        // visibility.
        if (iv_go_login != null) {
            iv_go_login.setVisibility(View.INVISIBLE);
        }
        int downY;
        int downX;
        AnimatorSet animatorSet = new AnimatorSet();
        if (pageType == LOGIN) {
            // Example: a tv_go_register top of 400 px, a tv_login top of 100 px and a tv_go_login
            // height of 60 px give downY = 300 + 20 = 320 px.
            downY = tv_go_register.getTop() - tv_login.getTop() + tv_go_login.getHeight() / 3;//往下移动逻辑
            // Example: tv_go_register left 700 px, tv_login left 100 px and width 200 px, and
            // dp_50 of 150 px give downX = 700 - 100 - 100 - 150 = 350 px, so the label's
            // translationX runs from 0 to -350.
            downX = tv_go_register.getLeft() - tv_login.getLeft() - tv_login.getWidth() / 2 - getDimen(R.dimen.dp_50);//往右移动逻辑

            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(tv_login, "translationY", 0, downY);
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(tv_login, "translationX", 0, -downX),
                    objectAnimator
            );
        } else {
            downY = tv_go_login.getTop() - tv_register.getTop();//往下移动逻辑
            // Example: tv_register left 700 px, tv_go_login left 100 px, dp_50 of 150 px and a
            // tv_register width of 200 px give 700 - 100 - 150 + 76 = 526 px; the integer division
            // truncates, so a width of 205 px adds 77.
            downX = tv_register.getLeft() - tv_go_login.getLeft() - getDimen(R.dimen.dp_50)
                    + tv_register.getWidth() * 38 / 100;//往右移动逻辑

            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(tv_go_login, "translationY", 0, -downY);
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(tv_go_login, "translationX", 0, downX),
                    objectAnimator
            );
        }
        animatorSet.setDuration(TIME);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The zero-duration set puts the label back at translation 0 in one step, while
                // startBackgroundChange, running for the same TIME, swaps the labels' visibility
                // in its own end listener.
                AnimatorSet animatorSet = new AnimatorSet();
                if (pageType == LOGIN) {
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(tv_login, "translationY", downY, 0);
                    animatorSet.playTogether(
                            ObjectAnimator.ofFloat(tv_login, "translationX", -downX, 0),
                            objectAnimator
                    );
                } else {
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(tv_go_login, "translationY", -downY, 0);
                    animatorSet.playTogether(
                            ObjectAnimator.ofFloat(tv_go_login, "translationX", downX, 0),
                            objectAnimator
                    );
                }
                animatorSet.setDuration(0);
                animatorSet.start();
            }
        });
        animatorSet.start();
    }

    /**
     * 两个登录注册的定位
     *
     * @param pageType 当前页面  1表示登录页面
     */
    private void startRightTextChange(int pageType) {

        // Counterpart for the right label. Leaving login, tv_go_register moves up by downY and
        // horizontally by -downX; leaving register, tv_register moves down by downY and
        // horizontally by downX. iv_go_register is made invisible for the move, and
        // startBackgroundChange's end listener later hides it for the register state or shows it
        // for the login state.
        if (iv_go_register != null) {
            iv_go_register.setVisibility(View.INVISIBLE);
        }
        int downY;
        int downX;
        AnimatorSet animatorSet = new AnimatorSet();
        if (pageType == LOGIN) {
            downY = tv_go_register.getTop() - tv_login.getTop();//往下移动逻辑
            // Example: tv_go_register left 700 px, tv_login left 100 px, a tv_login width of 200
            // px (85% of that is 170) and dp_50 of 150 px give downX = 700 - 100 - 170 - 150 = 280
            // px.
            downX = tv_go_register.getLeft() - tv_login.getLeft() - tv_login.getWidth() * 85 / 100
                    - getDimen(R.dimen.dp_50);//往右移动逻辑

            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(tv_go_register, "translationY", 0, -downY);
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(tv_go_register, "translationX", 0, -downX),
                    objectAnimator
            );
        } else {
            downY = tv_go_login.getTop() - tv_register.getTop() + tv_go_login.getHeight() / 3;//往下移动逻辑
            // Example: tv_register left 700 px, tv_go_login left 100 px, dp_50 of 150 px and three
            // quarters of a 200 px width (150 px) give downX = 600 px.
            downX = tv_register.getLeft() - tv_go_login.getLeft() - getDimen(R.dimen.dp_50)
                    + tv_register.getWidth() * 3 / 4;//往右移动逻辑

            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(tv_register, "translationY", 0, downY);
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(tv_register, "translationX", 0, downX),
                    objectAnimator
            );
        }

        animatorSet.setDuration(TIME);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                AnimatorSet animatorSet = new AnimatorSet();
                if (pageType == LOGIN) {
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(tv_go_register, "translationY", downY, 0);
                    animatorSet.playTogether(
                            ObjectAnimator.ofFloat(tv_go_register, "translationX", downX, 0),
                            objectAnimator
                    );
                } else {
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(tv_register, "translationY", -downY, 0);
                    animatorSet.playTogether(
                            ObjectAnimator.ofFloat(tv_register, "translationX", -downX, 0),
                            objectAnimator
                    );
                }
                animatorSet.setDuration(0);
                animatorSet.start();
            }
        });
        animatorSet.start();
    }

    /**
     * 两个登录注册界面的转化
     *
     * @param pageType 当前页面  1表示登录页面
     * @param btn      执行动画的按钮
     */
    private void startBtnChange(int pageType, TextView btn) {
        // The button passed in belongs to the form being left: btn_login when leaving login,
        // btn_register when leaving register. It slides 50dp sideways and 40dp vertically, right
        // and down for login and left and up for register, then snaps back to 0.
        float downX = getDimen(R.dimen.dp_50);
        float downY = getDimen(R.dimen.dp_40);
        AnimatorSet animatorSet = new AnimatorSet();
        if (pageType == LOGIN) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(btn, "translationY", 0, downY);
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(btn, "translationX", 0, downX),
                    objectAnimator
            );
        } else {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(btn, "translationY", 0, -downY);
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(btn, "translationX", 0, -downX),
                    objectAnimator
            );
        }
        animatorSet.setDuration(TIME);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                AnimatorSet animatorSet = new AnimatorSet();
                if (pageType == LOGIN) {
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(btn, "translationY", downY, 0);
                    animatorSet.playTogether(
                            ObjectAnimator.ofFloat(btn, "translationX", downX, 0),
                            objectAnimator
                    );
                } else {
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(btn, "translationY", -downY, 0);
                    animatorSet.playTogether(
                            ObjectAnimator.ofFloat(btn, "translationX", -downX, 0),
                            objectAnimator
                    );
                }
                animatorSet.setDuration(0);
                animatorSet.start();
            }
        });
        animatorSet.start();
    }

    /**
     * 登录注册的布局和背景设置
     *
     * @param pageType
     * @param ll_right_bg
     * @param ll_left_bg
     */
    private void startBackgroundChange(int pageType, LinearLayout ll_right_bg, LinearLayout ll_left_bg) {
        // The parameters shadow the fields of the same names: the first panel argument is the one
        // that grows from min_width to max_width, and the caller decides which real panel that is.
        // Forms, arrows and the spacer are swapped at once, and the label text is enlarged to
        // 20sp; the end listener then sets the final widths, visibilities, margins and label
        // texts.
        if (pageType == LOGIN) {
            ll_content_login_view.setVisibility(View.GONE);
            ll_content_register_view.setVisibility(View.VISIBLE);
            iv_go_register.setVisibility(View.INVISIBLE);
            iv_go_login.setVisibility(View.VISIBLE);
            spaceParams.height = spaceHeight - getDimen(R.dimen.dp_35);
            ll_space.setLayoutParams(spaceParams);
            tv_go_register.setText(getString(R.string.register_simple));
            tv_go_register.setTextSize(20);
        } else {
            ll_content_register_view.setVisibility(View.GONE);
            ll_content_login_view.setVisibility(View.VISIBLE);
            iv_go_login.setVisibility(View.INVISIBLE);
            iv_go_register.setVisibility(View.VISIBLE);
            // Going back to login keeps room for a visible captcha row: spaceHeight minus 55dp if
            // the row is shown, otherwise the full baseline.
            if (ll_login_verify.getVisibility() == View.VISIBLE) {
                spaceParams.height = spaceHeight - getDimen(R.dimen.dp_55);
            } else {
                spaceParams.height = spaceHeight;
            }
            ll_space.setLayoutParams(spaceParams);
            tv_go_login.setText(getString(R.string.login));
            tv_go_login.setTextSize(20);
        }

        // Example with min_width 150 px and max_width 870 px: at an animated value of 510 the
        // growing panel is 510 px and the other is 870 - (510 - 150) = 510 px, so the pair stays
        // 1020 px wide throughout.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(min_width, max_width);
        valueAnimator.setDuration(TIME);
        valueAnimator.addUpdateListener(animation -> {
            int currentWidth = (int) animation.getAnimatedValue();
            ViewGroup.LayoutParams params = ll_right_bg.getLayoutParams();
            params.width = currentWidth;
            ll_right_bg.setLayoutParams(params);
            ViewGroup.LayoutParams params2 = ll_left_bg.getLayoutParams();
            params2.width = max_width - (currentWidth - min_width);
            ll_left_bg.setLayoutParams(params2);

        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Sets the exact end widths, max_width for the grown panel and min_width for the
                // other, independent of the last update frame.
                ViewGroup.LayoutParams params = ll_right_bg.getLayoutParams();
                params.width = max_width;
                ll_right_bg.setLayoutParams(params);
                ViewGroup.LayoutParams params2 = ll_left_bg.getLayoutParams();
                params2.width = min_width;
                ll_left_bg.setLayoutParams(params2);
                if (pageType == LOGIN) {
                    tv_login.setVisibility(View.GONE);
                    tv_register.setVisibility(View.VISIBLE);
                    spaceParams.height = spaceHeight - getDimen(R.dimen.dp_35);
                    ll_space.setLayoutParams(spaceParams);
                    // Replaces both forms' LayoutParams with new MATCH_PARENT by WRAP_CONTENT
                    // params that carry a 50dp left margin in the register state; the login state
                    // below uses a 50dp right margin instead. Any other parameters from the layout
                    // file are dropped.
                    LinearLayout.LayoutParams contentRegisterParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    contentRegisterParams.leftMargin = getDimen(R.dimen.dp_50);
                    ll_content_register_view.setLayoutParams(contentRegisterParams);

                    LinearLayout.LayoutParams contentLoginParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    contentLoginParams.leftMargin = getDimen(R.dimen.dp_50);
                    ll_content_login_view.setLayoutParams(contentLoginParams);

                    ll_content_login_view.setVisibility(View.GONE);
                    ll_content_register_view.setVisibility(View.VISIBLE);
                    btn_login.setVisibility(View.GONE);
                    btn_register.setVisibility(View.VISIBLE);
                    tv_go_see.setVisibility(View.GONE);
                    tv_go_login.setVisibility(View.VISIBLE);
                    iv_go_login.setVisibility(View.VISIBLE);
                    tv_go_register.setVisibility(View.GONE);
                    iv_go_register.setVisibility(View.GONE);
                    // tv_go_register is hidden in this state, but its text and its 16sp size are
                    // reset for when the login state shows it again.
                    tv_go_register.setText(getString(R.string.register_new_user));
                    tv_go_register.setTextSize(16);
                } else {
                    tv_login.setVisibility(View.VISIBLE);
                    tv_register.setVisibility(View.GONE);
                    if (ll_login_verify.getVisibility() == View.VISIBLE) {
                        spaceParams.height = spaceHeight - getDimen(R.dimen.dp_55);
                    } else {
                        spaceParams.height = spaceHeight;
                    }
                    ll_space.setLayoutParams(spaceParams);
                    LinearLayout.LayoutParams contentRegisterParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    contentRegisterParams.rightMargin = getDimen(R.dimen.dp_50);
                    ll_content_register_view.setLayoutParams(contentRegisterParams);

                    LinearLayout.LayoutParams contentLoginParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    contentLoginParams.rightMargin = getDimen(R.dimen.dp_50);
                    ll_content_login_view.setLayoutParams(contentLoginParams);


                    ll_content_login_view.setVisibility(View.VISIBLE);
                    ll_content_register_view.setVisibility(View.GONE);
                    btn_login.setVisibility(View.VISIBLE);
                    btn_register.setVisibility(View.GONE);
                    tv_go_see.setVisibility(View.VISIBLE);
                    tv_go_login.setVisibility(View.GONE);
                    iv_go_login.setVisibility(View.GONE);
                    tv_go_register.setVisibility(View.VISIBLE);
                    iv_go_register.setVisibility(View.VISIBLE);
                    // Likewise tv_go_login is hidden here, with its back-to-login text and 16sp
                    // size ready for the register state.
                    tv_go_login.setText(getString(R.string.back_login));
                    tv_go_login.setTextSize(16);
                }

            }
        });
        valueAnimator.start();

    }

    private int getDimen(int id) {
        // Converts a dimension resource to pixels through ResUtils; every dp value in this class
        // goes through it, including the field initialisers.
        return ResUtils.getDimensionPixelOffset(id);
    }

    /**
     * 设置按钮是否可以点击
     *
     * @param editText
     * @param text
     */
    private void setBtnStatus(EditText editText, String text) {
        // Updates only the flag of the field passed in, matched by identity, then recomputes both
        // buttons from all seven flags; a field that matches none changes no flag but still
        // triggers the recomputation. Example: a login name "a", an empty password and a hidden
        // captcha give true, false, true, so btn_login gets the disabled background and is not
        // clickable.
        boolean isTextEnabled = !TextUtils.isEmpty(text);
        boolean btnEnable;
        boolean canBtnEnabled;
        boolean loginVerifyStatus = ll_login_verify.getVisibility() == View.VISIBLE;
        if (editText == et_login_user_name) {
            mBtnLoginUserNameEnable = isTextEnabled;
        } else if (editText == et_login_pwd) {
            mBtnLoginPwdEnable = isTextEnabled;
        } else if (editText == et_login_verify) {
            // With the captcha row hidden the flag is true whatever the text; the check below
            // repeats this for calls made from other fields.
            if (loginVerifyStatus) {
                mBtnLoginVerifyEnable = isTextEnabled;
            } else {
                mBtnLoginVerifyEnable = true;
            }
        } else if (editText == et_register_user_name) {
            mBtnRegisterUserNameEnable = isTextEnabled;
        } else if (editText == et_register_pwd) {
            mBtnRegisterPwdEnable = isTextEnabled;
        } else if (editText == et_register_confirm_pwd) {
            mBtnRegisterPwdConfirmEnable = isTextEnabled;
        } else if (editText == et_register_verify) {
            mBtnRegisterVerifyEnable = isTextEnabled;
        }
        if (!loginVerifyStatus) {
            mBtnLoginVerifyEnable = true;
        }

        canBtnEnabled = mBtnLoginUserNameEnable && mBtnLoginPwdEnable && mBtnLoginVerifyEnable;
        if (canBtnEnabled) {
            btnEnable = true;
            btn_login.setBackgroundResource(R.drawable.btn_login);
        } else {
            btnEnable = false;
            btn_login.setBackgroundResource(R.drawable.btn_login_register_unable);
        }

        btn_login.setClickable(btnEnable);

        canBtnEnabled = mBtnRegisterUserNameEnable
                && mBtnRegisterPwdEnable
                && mBtnRegisterPwdConfirmEnable
                && mBtnRegisterVerifyEnable;
        if (canBtnEnabled) {
            btnEnable = true;
            btn_register.setBackgroundResource(R.drawable.btn_register);
        } else {
            btnEnable = false;
            btn_register.setBackgroundResource(R.drawable.btn_login_register_unable);
        }
        btn_register.setClickable(btnEnable);
    }

    public void startLoginCountDownTimer(String seconds) {
        if (btn_login == null) {
            return;
        }
        // Disables btn_login and shows the btnForeground overlay, then ticks once per second from
        // a Timer. For seconds "3", mDownTime starts at 4: the ticks at 0, 1 and 2 s show 3, 2 and
        // 1, and the tick at 3 s restores the login text, hides the overlay, re-enables the button
        // and cancels the timer. A non-numeric string makes Integer.valueOf throw
        // NumberFormatException after the button is already disabled.
        btn_login.setClickable(false);
        findViewById(R.id.btnForeground).setVisibility(View.VISIBLE);

        mDownTime = Integer.valueOf(seconds) + 1;
        // Cancels a previous countdown so that two timers do not both decrement mDownTime.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Timer calls run() on its own thread, and the view changes are deferred through
                // post.
                post(() -> {
                    if (btn_login != null) {
                        if (mDownTime == 1) {
                            findViewById(R.id.btnForeground).setVisibility(View.GONE);
                            btn_login.setClickable(true);
                            btn_login.setText(getString(R.string.login));
                            mTimer.cancel();
                        } else {
                            // The pre-decrement both counts down and supplies the number that is
                            // shown.
                            String downSecondsStr = String.format(getString(R.string.login_timer_down), --
                                    mDownTime);
                            btn_login.setText(downSecondsStr);
                        }
                    }
                });
            }
        }, 0, 1000);

    }


    public boolean isUpdatePreInfo() {
        return isUpdatePreInfo;
    }

    /**
     * setUpdatePreInfo unboxes its argument, so passing a null Boolean throws
     * NullPointerException.
     */
    public void setUpdatePreInfo(Boolean b) {
        isUpdatePreInfo = b;
    }

}
