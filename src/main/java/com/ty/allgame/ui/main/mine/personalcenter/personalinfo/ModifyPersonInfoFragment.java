/*
 * Lets the user view and fill in their real name and birth date, and submit them. On start,
 * showCacheUserInfoEntity reads the cached user info from TYUserSDK. Based on which of birth and
 * real name are already set, it locks, masks, hides or defaults each widget. The submit button is
 * enabled only when presenter.isOlderThan18 accepts the shown birth date and the name check
 * passes; both the InputResultCalculator callback and the date-picker callback apply this check.
 * Clicks go through onClick, which packs the fragment, view and an AspectJ join point into an
 * OnClickClosure so FastClickAspectj can decide whether handleClick runs.
 */
package com.ty.allgame.ui.main.mine.personalcenter.personalinfo;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.TYUserSDK;
import com.entity.UserInfoEntity;
import com.ty.allgame.R;
import com.ty.allgame.base.BaseFragment;
import com.ty.allgame.base.BaseSubscriber;
import com.ty.allgame.presenter.personalcenter.personalinfo.ModifyPersonInfoContract;
import com.ty.allgame.presenter.personalcenter.personalinfo.ModifyPersonInfoPresenter;
import com.ty.allgame.ui.main.service.ServiceFragment;
import com.ty.allgame.utils.DateUtil;
import com.ty.allgame.utils.EditTextFilter;
import com.ty.allgame.utils.FragmentUtil;
import com.ty.allgame.utils.InputResultCalculator;
import com.ty.allgame.utils.QMUIDisplayHelper;
import com.ty.allgame.utils.ShadowDrawable;
import com.ty.allgame.utils.StringReplaceUtil;
import com.ty.allgame.utils.YaboTextWatcher;
import com.ty.allgame.widget.ClearEditText;
import com.ty.allgame.widget.data_picker.CustomDatePicker;
import com.tallenor.framework.aspectj.fastclick.FastClickAspectj;
import com.tallenor.framework.utils.ResUtils;
import com.tallenor.framework.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

//填写个人个人信息的碎片
public class ModifyPersonInfoFragment extends BaseFragment<ModifyPersonInfoPresenter> implements ModifyPersonInfoContract
        .IModifyPersonInfoView {
    @BindView(R.id.modifyLayout)
    LinearLayout modifyLayout;
    @BindView(R.id.iv_modify_top)
    ImageView ivModifyTop;
    @BindView(R.id.tv_real_name)
    TextView tvRealName;
    @BindView(R.id.user_name_edittext)
    ClearEditText userNameEdittext;
    @BindView(R.id.user_name_tv)
    TextView userNameText;
    @BindView(R.id.tv_birth)
    TextView tvBirth;
    private CustomDatePicker customDatePicker1;
    @BindView(R.id.iv_arraw)
    ImageView iv_arrow;
    @BindView(R.id.tvRealNameMsg)
    TextView tvRealNameMsg;
    @BindView(R.id.login_textview)
    TextView loginTextview;
    @BindView(R.id.tvChangeRealnameMsg)
    TextView tvChangeRealnameMsg;
    /**
     * HTML text rendered with Html.fromHtml so the font tag colours the service link; it is shown
     * only in the branches where a real name is already cached.
     */
    private final String PHONE_SERVICE="如需更换真实姓名，请联系<font color='#00AFE2'>客服</font>";
    public static ModifyPersonInfoFragment newInstance() {
        return new ModifyPersonInfoFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_modifypersonalinfo;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        initTitle(ResUtils.getString(R.string.personal_change_info), ResUtils.getString(R.string.back), v -> onBackPressedSupport());
        // The shared input filter is applied first, and the watcher below then enforces the length
        // cap on whatever the filter lets through.
        userNameEdittext.setFilters(new InputFilter[]{EditTextFilter.inputFilter});
        userNameEdittext.addTextChangedListener(new YaboTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Caps the name at 30 characters; for example, pasting 35 characters keeps the
                // first 30. The setText call fires afterTextChanged again, but the length is then
                // exactly 30, so it does not recurse.
                if (userNameEdittext.getText().toString().length() > 30) {
                    userNameEdittext.setText(userNameEdittext.getText().toString().substring(0, 30));
                    // setText moves the cursor to the start, so it is put back at the end of the
                    // trimmed text.
                    userNameEdittext.setSelection(userNameEdittext.getText().toString().length());
                }
            }
        });
        ShadowDrawable.setShadowDrawable(modifyLayout, Color.parseColor("#ffffff"), QMUIDisplayHelper.dpToPx(4), Color.parseColor("#332979FF"), QMUIDisplayHelper.dpToPx(4),
                -3, 6);
        // Only the name field is watched, so the birth date reaches the callback through
        // getBirthText rather than through this list.
        List list = Arrays.asList(userNameEdittext);
        // Runs before the calculator is built so tvBirth already holds the cached or default date
        // when the callback reads it.
        showCacheUserInfoEntity();
        new InputResultCalculator(list, b -> {
            // Button enabled only when b is true and the birth date shown is accepted as 18 or
            // older; any other combination disables it and swaps in the grey background.
            if (presenter.isOlderThan18(getBirthText()) && b) {
                loginTextview.setEnabled(true);
                loginTextview.setBackgroundResource(R.drawable.btn_blue_corners_bg);
            } else {
                loginTextview.setEnabled(false);
                loginTextview.setBackgroundResource(R.drawable.btn_disable_corners_bg);
            }
        });
    }



    /**
     * Built once in the static initializer; each click creates a fresh JoinPoint from this static
     * part.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;
    static {
        initJoinPoints();
    }

    private static  void initJoinPoints() {
        Factory factory = new Factory("ModifyPersonInfoFragment.java", ModifyPersonInfoFragment.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ty.allgame.ui.main.mine.personalcenter.personalinfo.ModifyPersonInfoFragment", "android.view.View", "v", "", "void"), 118);
    }

    @Override
    @OnClick({R.id.user_name_edittext
            , R.id.tv_birth
            , R.id.login_textview
            , R.id.tvChangeRealnameMsg})
    public void onClick(View v) {
        try {
            // The order this, v, join point must match the indices 0, 1 and 2 that
            // OnClickClosure.run casts back.
            JoinPoint makeJP = Factory.makeJP(onClickJoinPoint, this, this, v);
            FastClickAspectj aspectj=FastClickAspectj.aspectOf();
            Object[] state = new Object[]{this, v, makeJP};
            //交给防快速点击切面处理，再回调handleClick
            aspectj.onClickListener(new OnClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows the original Throwable unchanged, checked or not; the throw keyword only
            // satisfies flow analysis, since sneakyThrow never returns normally.
            throw sneakyThrow(throwable);
        }
    }
    /**
     * Static and given the fragment explicitly because the closure calls it without an instance;
     * it runs only if the fast-click aspect proceeds.
     */
    static final void handleClick(ModifyPersonInfoFragment fragment,View v, JoinPoint point) {
        switch (v.getId()) {
            case R.id.login_textview:
                //点击完成消息
                fragment.presenter.modifyUserInfo().subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        fragment.onBackPressedSupport();
                    }
                });
                break;
            //输入真实姓名
            case R.id.user_name_edittext:
                fragment.showSoftInput(v);
                break;
            //选择出生日期
            case R.id.tv_birth:
                fragment.hideSoftInput();
                // The picker is built on the first birth tap and reused afterwards until onDestroy
                // dismisses it.
                if (fragment.customDatePicker1 == null) {
                    fragment.createDatePicker();
                }
                String birthBefore = fragment.tvBirth.getText().toString();
                // A text already in yyyy-MM-dd form, such as a cached 1990-05-01, opens the picker
                // at that date; any other text opens it at today.
                if (fragment.customDatePicker1.isValidDate(birthBefore, "yyyy-MM-dd")) {
                    fragment.customDatePicker1.show(birthBefore);
                } else {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                    String birthSet = sdf.format(new Date());
                    fragment.customDatePicker1.show(birthSet);
                }
                break;
            case R.id.tvChangeRealnameMsg:
                // Opens the customer service page with isBackActivity set to true.
                FragmentUtil.createPlugin().putExtra("isBackActivity",true).go2(ServiceFragment.class);
                break;
        }
    }
    @Override
    public String getRealName() {
        String name;
        // When a real name is cached, the edit field is hidden and this returns an empty string,
        // not the masked text in userNameText.
        if (userNameEdittext.getVisibility() == View.VISIBLE) {
            name = userNameEdittext.getText().toString().trim();
        } else {
            name = "";
        }
        return name;
    }

    @Override
    public String getBirthText() {
        return tvBirth.getText().toString().trim();
    }

    @Override
    public void showLoadingDialog() {
        // Hides the keyboard before showing the loading overlay.
        hideSoftInput();
        showLoading();
    }

    @Override
    public void hideLoadingDialog() {
        hideLoading();
    }

    /**
     * Four cases. With both values cached, everything is read-only: birth is locked, the submit
     * button is hidden and the name is masked. With only birth cached, birth is locked but the
     * name stays editable. With only a name, it is masked and birth defaults to today's date and
     * stays editable. With neither, only the birth default is set.
     */
    private void showCacheUserInfoEntity() {
        UserInfoEntity userInfoEntity = TYUserSDK.with(getActivity()).getUserInfo();
        String birthtime = userInfoEntity.getBirth();
        String realName = userInfoEntity.getReal_name();
        if (!TextUtils.isEmpty(birthtime) && !TextUtils.isEmpty(realName)) {
            tvBirth.setText(birthtime);
            tvBirth.setEnabled(false);
            iv_arrow.setVisibility(View.GONE);
            ivModifyTop.setVisibility(View.VISIBLE);
            tvChangeRealnameMsg.setText(Html.fromHtml(PHONE_SERVICE));
            tvChangeRealnameMsg.setVisibility(View.VISIBLE);
            tvRealNameMsg.setVisibility(View.GONE);
            loginTextview.setVisibility(View.GONE);
            userNameText.setText(StringReplaceUtil.getStarString(realName));
            userNameText.setVisibility(View.VISIBLE);
            userNameEdittext.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(birthtime)) {
            tvBirth.setText(birthtime);
            tvBirth.setEnabled(false);
            iv_arrow.setVisibility(View.GONE);
            ivModifyTop.setVisibility(View.GONE);
            tvChangeRealnameMsg.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(realName)) {
            tvChangeRealnameMsg.setVisibility(View.GONE);
            ivModifyTop.setVisibility(View.GONE);
            userNameEdittext.setVisibility(View.GONE);
            userNameText.setVisibility(View.VISIBLE);
            userNameText.setText(StringReplaceUtil.getStarString(realName));
            tvBirth.setText(DateUtil.getNowDate());
            tvChangeRealnameMsg.setText(Html.fromHtml(PHONE_SERVICE));
            tvChangeRealnameMsg.setVisibility(View.VISIBLE);
            tvRealNameMsg.setVisibility(View.GONE);
        } else {
            tvBirth.setText(DateUtil.getNowDate());
            ivModifyTop.setVisibility(View.GONE);
        }
    }


    /**
     * The picker offers dates from 1900-01-01 up to today, formatted with Locale.CHINA.
     */
    private void createDatePicker() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String now = sdf.format(new Date());
        customDatePicker1 = new CustomDatePicker(getActivity(), timestamp -> {
            // Only the part of the callback string before the first space is used as the date. If
            // it is under 18, the button is disabled, a toast is shown and tvBirth keeps its old
            // text.
            if (presenter.isOlderThan18(timestamp.split(" ")[0])) {
                String now1 = timestamp.split(" ")[0];
                // A hidden name field means the name is already cached, so age alone enables the
                // button; otherwise a non-empty typed name is also required.
                if (userNameEdittext.getVisibility() == View.GONE) {
                    loginTextview.setEnabled(true);
                    loginTextview.setBackgroundResource(R.drawable.btn_blue_corners_bg);
                } else if (TextUtils.isEmpty(getRealName())) {
                    loginTextview.setEnabled(false);
                    loginTextview.setBackgroundResource(R.drawable.btn_disable_corners_bg);
                } else {
                    loginTextview.setEnabled(true);
                    loginTextview.setBackgroundResource(R.drawable.btn_blue_corners_bg);
                }
                tvBirth.setText(now1);
            } else {
                loginTextview.setEnabled(false);
                loginTextview.setBackgroundResource(R.drawable.btn_disable_corners_bg);
                ToastUtil.showMyToast("年龄未满十八岁,无法游戏", Toast.LENGTH_SHORT);
            }
        }, "1900-01-01", now);
        customDatePicker1.showSpecificTime(false);
        customDatePicker1.setIsLoop(false);
    }

    /**
     * Hides the keyboard and then finishes the host activity, returning false.
     */
    @Override
    public boolean onBackPressedSupport() {
        hideSoftInput();
        finishActivity();
        return Boolean.FALSE;
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // The picker exists only after a birth tap, hence the null check before dismissing it.
        if (customDatePicker1 != null){
            customDatePicker1.dismiss();
        }
    }

    /**
     * The unchecked cast to T erases to Throwable, so the caught throwable is thrown as-is without
     * being wrapped.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
