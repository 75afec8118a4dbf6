/*
 * Shows the app version and hides a gesture for switching environments. When
 * AppConfig.isReleaseHttps() is false, five taps on the logo within three seconds arm the gesture,
 * and the next tap opens EnvironmentFragment. The last five tap times are kept in a sliding
 * window.
 */
package com.ty.allgame.ui.main.mine;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ty.allgame.R;
import com.ty.allgame.base.BaseFragment;
import com.ty.allgame.config.AppConfig;
import com.ty.allgame.utils.FragmentUtil;
import com.tallenor.framework.utils.ToastUtil;

public class AboutFragment extends BaseFragment {
    @BindView(R.id.text_version)
    TextView text_version;

    /*点击次数*/
    private static final int COUNTS = 5;
    /*规定有效时间*/
    private static final long DURATION = 3 * 1000;

    /**
     * Uptime timestamps of the last COUNTS taps, oldest first.
     */
    private long[] mHits = new long[COUNTS];
    /**
     * Once set, this flag is never cleared in this class, so every later tap opens the switcher
     * for as long as the fragment lives.
     */
    private boolean canEnviron = false;

    public static AboutFragment newInstance(Bundle args) {
        AboutFragment fragment = new AboutFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_about;
    }


    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        initTitle("", v -> {
            onBackPressedSupport();
        });
        setTitleBackgroundTrans();
        // The version string is filled with two literal values: a version name and a build stamp.
        text_version.setText(String.format(getContext().getResources().getString(R.string.version_text), "3.1.0", "201905031619"));
    }

    @Override
    public boolean onBackPressedSupport() {
        finishActivity();
        // The activity is finished here, and false is returned to the caller.
        return false;
    }

    @OnClick(R.id.image_yabo)
    public void clickEnvironment(View view) {
        if (!AppConfig.isReleaseHttps()) {
            if (!canEnviron) {
                // Shifts the window one slot left, dropping the oldest time, then stores the
                // newest time in the last slot. For example, taps at 1000, 1500, 2000, 2500 and
                // 3000 ms leave mHits[0] = 1000, which is at least 3000 − 3000 = 0, so the gesture
                // is armed.
                System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
                mHits[mHits.length - 1] = SystemClock.uptimeMillis();
                if (mHits[0] >= SystemClock.uptimeMillis() - DURATION) {
                    canEnviron = true;
                    ToastUtil.show("再次点击进行进入环境切换界面");
                }
            } else {
                FragmentUtil.createPlugin().go2(EnvironmentFragment.class);
            }
        }
    }
}
