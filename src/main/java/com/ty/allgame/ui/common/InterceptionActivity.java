/*
 * Full-screen block shown in one of two modes: maintenance or regional restriction. setData reads
 * the mode and its texts from the launching Intent and shows either the maintenance time or the IP
 * row. While the block is shown, the activity listens for pre-info results through TYSdk. Each
 * resume after the first requests a fresh load, and any successful result finishes the activity.
 * The back key is swallowed, so the user leaves through that success or through the call-service
 * button.
 */
package com.ty.allgame.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.common.TYSdk;
import com.common.base.net.TYError;
import com.common.entity.PreinfoBean;
import com.common.manager.OnPreInfoResultListener;
import com.ty.allgame.R;
import com.ty.allgame.base.BaseActivity;

public class InterceptionActivity extends BaseActivity {
    private View layout;
    private TextView maintain_time, ip_tv, call_service, interception_context;
    /**
     * setData overwrites these defaults with the Intent extras, and those extras are null when the
     * launching Intent lacks them.
     */
    private String ip = "", maintainTime = "", maintainContext = "", ipContext = "";
    private View ip_layout;
    /**
     * Intent extra keys that callers must use. A true TYPECOMMAND selects maintenance mode; false
     * or absent selects regional restriction.
     */
    public static String IPCOMMAND = "IPCOMMAND", MAINTAINTIMECOMMAND = "MAINTAINTIMECOMMAND", IPCONTEXTCOMMAND = "IPCONTEXTCOMMAND", MAINTAINCONTEXTCOMMAND = "MAINTAINCONTEXTCOMMAND", TYPECOMMAND = "TYPE";
    private boolean isMaintain;
    private ImageView interception_icon;
    private TextView interception_title;
    /**
     * Lets onResume skip the reload on the first resume, which comes right after creation.
     */
    private boolean isFirstIn = true;


    /**
     * Callbacks from the pre-info loader. A failure does nothing, so the block screen stays up.
     */
    private OnPreInfoResultListener mPreInfoResultListener = new OnPreInfoResultListener() {

        @Override
        public void success(PreinfoBean bean) {
            finish();
        }

        @Override
        public void fails(TYError error) {

        }
    };

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        layout = findViewById(R.id.layout);
        interception_icon = (ImageView) findViewById(R.id.interception_icon);
        interception_title = (TextView) findViewById(R.id.interception_title);
        ip_layout = findViewById(R.id.ip_layout);
        ip_tv = (TextView) findViewById(R.id.ip_tv);
        maintain_time = (TextView) findViewById(R.id.maintain_time);
        interception_context = (TextView) findViewById(R.id.interception_context);
        call_service = (TextView) findViewById(R.id.call_service);
        call_service.setOnClickListener(new CallServiceClickListener(this));

        // ivPerson comes from the ButterKnife binding rather than findViewById, so it must already
        // be bound when this runs.
        setData(getIntent());
        // The listener is registered only after the views are filled. It stays registered until
        // onStop sees the activity finishing or the activity is destroyed.
        TYSdk.app().getPreInfo().addListener(mPreInfoResultListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reload the pre-info on every resume after the first one
        if (isFirstIn) {
            isFirstIn = false;
        } else {
            TYSdk.app().getPreInfo().loadPreInfo(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The listener is removed here only when finishing, so a stopped but kept activity still closes
        // once a later load succeeds.
        if (isFinishing()) {
            TYSdk.app().getPreInfo().removeListener(mPreInfoResultListener);
        }
    }

    @Override
    public void onDestroy() {
        // Also covers a destroy whose onStop did not see a finishing activity, such as a
        // configuration change.
        TYSdk.app().getPreInfo().removeListener(mPreInfoResultListener);
        super.onDestroy();
    }

    private void setData(Intent intent) {
        // A missing TYPE extra reads as false, so an Intent with no extras shows the
        // regional-restriction layout.
        isMaintain = intent.getBooleanExtra(TYPECOMMAND, false);
        ip = intent.getStringExtra(IPCOMMAND);
        maintainTime = intent.getStringExtra(MAINTAINTIMECOMMAND);
        maintainContext = intent.getStringExtra(MAINTAINCONTEXTCOMMAND);
        ipContext = intent.getStringExtra(IPCONTEXTCOMMAND);
        if (isMaintain) {
            ip_layout.setVisibility(View.GONE);
            maintain_time.setVisibility(View.VISIBLE);
            maintain_time.setText(maintainTime);
            // TextUtils.isEmpty treats null and "" alike, so a missing or blank extra falls back
            // to the bundled text.
            if (!TextUtils.isEmpty(maintainContext)) {
                interception_context.setText(maintainContext);
            } else {
                interception_context.setText(getResources().getString(R.string.maintain_context));
            }
            ivPerson.setImageResource(R.mipmap.pic_ban_repair);
            interception_icon.setImageResource(R.mipmap.icon_ban_repair);
            interception_title.setText(getResources().getString(R.string.maintain));
        } else {
            ip_layout.setVisibility(View.VISIBLE);
            maintain_time.setVisibility(View.GONE);
            // The same null-or-empty fallback as the maintenance branch, using the ip_context
            // text.
            if (!TextUtils.isEmpty(ipContext)) {
                interception_context.setText(ipContext);
            } else {
                interception_context.setText(getResources().getString(R.string.ip_context));
            }
            ip_tv.setText(ip);
            interception_title.setText(getResources().getString(R.string.regional_restrictions));
            ivPerson.setImageResource(R.mipmap.pic_ban_limit);
            interception_icon.setImageResource(R.mipmap.icon_ban_lock);
        }
    }

    /**
     * Filled by InterceptionActivity_ViewBinding, not by initViewsAndEvents. It is package-private
     * so the binding class can assign it.
     */
    @BindView(R.id.ivPerson)
    ImageView ivPerson;



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //拦截返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return true;
        } else {
            // Handles other keys, and back events that auto-repeat while the key is held, with the
            // default behaviour.
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.regional_restrictions_activity;
    }
}
