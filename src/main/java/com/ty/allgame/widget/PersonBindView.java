/*
 * Builds a card-like vertical layout with a shadow for binding an account value: a label, a value
 * field, and a verification-code field with a get-code button. The host screen supplies a
 * BindViewCallBack. The callback is told whether the two inputs allow the submit button to be
 * enabled, and when the get-code button is tapped. The host drives the countdown text, reads back
 * the entered values and shows the already-bound state through the public setters. Clicks on the
 * get-code button pass through FastClickAspectj before onClickAroundBody runs.
 */
package com.ty.allgame.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.ty.allgame.R;
import com.ty.allgame.utils.InputResultCalculator;
import com.ty.allgame.utils.ShadowDrawable;
import com.tallenor.framework.aspectj.fastclick.FastClickAspectj;
import com.tallenor.framework.utils.ResUtils;

import java.util.Arrays;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 用户账户绑定Layout
 */
public class PersonBindView extends LinearLayout implements View.OnClickListener {

    TextView tvBingKey;
    EditText etBingValue;
    EditText etCode;
    TextView tvGetCode;
    LinearLayout codeLayout;
    /**
     * Null until setBindViewCallBack is called; input results and clicks that arrive before then
     * are dropped.
     */
    BindViewCallBack bindViewCallBack;

    public PersonBindView(Context context) {
        this(context, null);
    }

    public PersonBindView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        setPadding(0, 0, 0, ResUtils.dp2px(4f));
        ShadowDrawable.setShadowDrawable(this, Color.WHITE,
                DensityUtil.dp2px(4f),
                Color.parseColor("#332979FF"),
                DensityUtil.dp2px(4f), -3, 6);

        // 得到自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PersonBindView);

        View inflate = LayoutInflater.from(context).inflate(R.layout.item_person_bindview, this,
                true);
        codeLayout = inflate.findViewById(R.id.codeLayout);
        // 绑定关键词
        tvBingKey = inflate.findViewById(R.id.tvBingKey);
        // 绑定的账号信息
        etBingValue =inflate.findViewById(R.id.etBingValue);
        etCode = inflate.findViewById(R.id.etCode);
        tvGetCode =  inflate.findViewById(R.id.tvGetCode);

        // Attributes are read by position in R.styleable.PersonBindView: index 2 is the label, 0
        // the value hint and 1 the hint placed on tvGetCode; empty or missing values keep the
        // layout's defaults.
        String bindKey = typedArray.getString(2);
        String bindHintValue = typedArray.getString(0);
        String bindHintCode = typedArray.getString(1);

        if (!TextUtils.isEmpty(bindKey)) {
            tvBingKey.setText(bindKey);
        }

        if (!TextUtils.isEmpty(bindHintValue)) {
            etBingValue.setHint(bindHintValue);
        }

        if (!TextUtils.isEmpty(bindHintCode)) {
            tvGetCode.setHint(bindHintCode);
        }

        // The calculator watches both fields and reports a single boolean, which is forwarded to
        // setCommitBtnEnabled.
        new InputResultCalculator(Arrays.asList(etBingValue ,etCode
        ), isInputResult -> {
            if (bindViewCallBack != null) {
                bindViewCallBack.setCommitBtnEnabled(isInputResult);
            }
        });
        tvGetCode.setOnClickListener(this);
        // Recycled only after all three reads, because a recycled TypedArray must not be read
        // again.
        typedArray.recycle();
    }

    /**
     * 设置绑定值的输入类型
     */
    public void setBindValueInputType(int identity) {
        etBingValue.setInputType(identity);
    }

    /**
     * 设置绑定值输入的最长长度
     */
    public void setBindValueMaxLength(int identity) {
        // Replaces any filters already on the field with a single length limit.
        etBingValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(identity)});
    }

    public void setBindViewCallBack(BindViewCallBack bindViewCallBack) {
        this.bindViewCallBack = bindViewCallBack;
    }


    /**
     * 设置绑定倒计时的文本
     */
    public void setBtnCodeText(long time) {
        // Shows the remaining count with an s suffix, e.g. 59 gives "59s", and blocks repeat
        // requests until setBtnCodeEndText makes the button clickable again.
        tvGetCode.setText((time)+"s");
        tvGetCode.setClickable(false);
    }

    /**
     * 获取验证码倒计时完成
     */
    public void setBtnCodeEndText() {
        tvGetCode.setClickable(true);
        tvGetCode.setText(ResUtils.getString(R.string.get_code2));
    }

    /**
     * 得到绑定所在输入的值
     */
    public String getBindTextVlaue() {
        // Trimmed, so input made only of whitespace reads as an empty string.
        return etBingValue.getText().toString().trim();
    }

    /**
     * 得到绑定验证码的值
     */
    public String getBindTextCode() {
        return etCode.getText().toString().trim();
    }

    /**
     * 已经绑定了记载回显切禁用输入狂和获取验证码
     * @param bindTextValue
     */
    public void onBinding(String bindTextValue) {
        // Shows the already-bound value, locks the field and hides the whole code row, so the
        // get-code button can no longer be tapped.
        etBingValue.setText(bindTextValue);
        etBingValue.setEnabled(false);
        codeLayout.setVisibility(GONE);
    }

    /**
     * Runs only when FastClickAspectj lets the click through; only tvGetCode is handled, and
     * without a callback nothing happens.
     */
    static final void onClickAroundBody(PersonBindView dialog, View v, JoinPoint joinPoint) {
        switch (v.getId()) {
            case R.id.tvGetCode:
                if(dialog.bindViewCallBack != null)
                    dialog.bindViewCallBack.codeBtnOnClick();
                break;
        }
    }

    // 点击经由 FastClickAspectj 的 around 通知执行 onClickAroundBody
    @Override
    public void onClick(View v) {
        try {
            // Describes this call as a join point built from onClickJoinPoint, this view and the
            // clicked view.
            JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, v);
            FastClickAspectj fastClick = FastClickAspectj.aspectOf();
            // The closure carries this view, the clicked view and the join point in that order,
            // which PersonBindViewOnClickClosure.run relies on; the aspect decides whether to run
            // it.
            fastClick.onClickListener(new PersonBindViewOnClickClosure(new Object[]{
                    this, v, point
            }).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the aspect or the handler is rethrown unchanged.
            throw rethrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Runs at class load, so the join point exists before the first click.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory e;
        e = new Factory("PersonBindView.java", PersonBindView.class);
        onClickJoinPoint = e.makeSJP("method-execution", e.makeMethodSig("1", "onClick",
                "com.ty.allgame.widget.PersonBindView",
                "android.view.View", "view", "", "void"), 119);
    }

    /**
     * Must stay without an initializer: field initializers run in textual order after the static
     * block above, so one here would overwrite the value set by initJoinPoints.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;

    /**
     * Implemented by the host: setCommitBtnEnabled receives the calculator's verdict on the two
     * fields, and codeBtnOnClick fires on each tap of tvGetCode that the aspect lets through.
     */
    public interface BindViewCallBack {
        void setCommitBtnEnabled(boolean b);

        void codeBtnOnClick();
    }
}
