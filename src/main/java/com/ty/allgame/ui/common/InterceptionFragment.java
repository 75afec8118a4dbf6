/*
 * Event-driven version of the interception screen. handleEvent switches on the event code and
 * fills either the regional-restriction or the maintenance layout from the object the event
 * carries. Its views come from ButterKnife binding, and both initViewsAndEvents and the
 * call-service handler do nothing.
 */
package com.ty.allgame.ui.common;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.base.entity.TYMaintainInfo;
import com.common.entity.TYAccessInfo;
import com.ty.allgame.R;
import com.ty.allgame.base.BaseFragment;
import com.tallenor.framework.event.YaboEvent;

public class InterceptionFragment extends BaseFragment {
    @BindView(R.id.interception_icon)
    ImageView mInterceptionIcon;
    @BindView(R.id.interception_title)
    TextView mInterceptionTitle;
    @BindView(R.id.ip_tv)
    TextView mIpTv;
    @BindView(R.id.ip_layout)
    LinearLayout mIpLayout;
    @BindView(R.id.maintain_time)
    TextView mMaintainTime;
    @BindView(R.id.interception_context)
    TextView mInterceptionContext;
    @BindView(R.id.layout)
    LinearLayout mLayout;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.regional_restrictions_fragment;
    }

    @Override
    protected void initViewsAndEvents(@Nullable Bundle savedInstanceState) {

    }

    @OnClick(R.id.call_service)
    public void onViewClicked() {

    }

    @Override
    public synchronized void handleEvent(YaboEvent event) {
        super.handleEvent(event);
        int what = event.getWhat();

        switch (what) {
            case 1300:
                setLimit(event);
                break;
            case 1302:
                setMaintain(event);
                break;

        }
    }

    private void setMaintain(YaboEvent event) {
        // Assumes the event carries a TYMaintainInfo. Any other type throws ClassCastException,
        // and a null object throws NullPointerException on the next line.
        TYMaintainInfo entity = (TYMaintainInfo) event.getObj();
        String timeDesc = entity.getTime_desc();
        String cause = entity.getCause();
        mIpLayout.setVisibility(View.GONE);
        mMaintainTime.setVisibility(View.VISIBLE);
        mMaintainTime.setText(timeDesc);
        // A null or empty cause falls back to maintain_content, a different resource from the
        // activity's maintain_context.
        if (!TextUtils.isEmpty(cause)) {
            mInterceptionContext.setText(cause);
        } else {
            mInterceptionContext.setText(getResources().getString(R.string.maintain_content));
        }
        // The activity changes ivPerson, but here the art becomes the background of the whole
        // layout.
        mLayout.setBackgroundResource(R.mipmap.pic_ban_repair);
        mInterceptionIcon.setImageResource(R.mipmap.icon_ban_repair);
        mInterceptionTitle.setText(getResources().getString(R.string.maintain));
    }

    private void setLimit(YaboEvent event) {
        // Expects a TYAccessInfo, with the same cast and null rules as setMaintain.
        TYAccessInfo ipAccess = (TYAccessInfo) event.getObj();
        String ip = ipAccess.getIp();
        String ipContext = ipAccess.getInformation();
        mIpLayout.setVisibility(View.VISIBLE);
        mMaintainTime.setVisibility(View.GONE);
        // For example, an access info holding only an IP shows that IP with the default ip_context
        // message.
        if (TextUtils.isEmpty(ipContext)) {
            ipContext = getString(R.string.ip_context);
        }
        mInterceptionContext.setText(ipContext);
        mIpTv.setText(ip);
        mInterceptionTitle.setText(getResources().getString(R.string.regional_restrictions));
        mLayout.setBackgroundResource(R.mipmap.pic_ban_limit);
        mInterceptionIcon.setImageResource(R.mipmap.icon_ban_lock);
    }
}
