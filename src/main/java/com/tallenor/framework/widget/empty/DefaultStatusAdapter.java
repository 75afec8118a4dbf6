/*
 * Supplies the default status view: it inflates one layout holding a progress bar, a loading
 * label, an icon, a description and a retry label, and keeps references to them. It switches
 * between a loading group and an error group by changing visibility. getView must run before
 * showError or showLoadding, because both use the fields it sets; StatusViewHelper does this when
 * it first creates the view. The retry label gets a StatusClickListener, so taps on it reach
 * whatever callback was registered through setOnChildClickListener.
 */
package com.tallenor.framework.widget.empty;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tallenor.framework.R;

public class DefaultStatusAdapter extends StatusAdapter {
    private ProgressBar mProgressBar;
    private TextView    mTvLoadding;
    private TextView    mTvDesc;
    private TextView    mTvRetry;
    private ImageView   mIvIcon;

    @Override
    public View getView(Context context) {
        // The layout is inflated with no root, so the XML root's layout attributes are not
        // applied; StatusViewHelper sets MATCH_PARENT params on the returned view.
        View statusView = LayoutInflater.from(context).inflate(R.layout.layout_status, null);
        mProgressBar = statusView.findViewById(R.id.pb_status_loadding);
        mTvLoadding = statusView.findViewById(R.id.tv_status_loadding);
        mTvDesc = statusView.findViewById(R.id.tv_status_desc);
        mTvRetry = statusView.findViewById(R.id.tv_status_retry);
        mIvIcon = statusView.findViewById(R.id.iv_status_icon);
        setOnClickListener(mTvRetry);
        return statusView;
    }

    @Override
    public void showError(int errorType, String msg) {
        showErrorUi();
        // A code outside the three ErrorType values matches no case and leaves the icon from the
        // previous call, or none on the first call.
        switch (errorType) {
            case ErrorType.TIMEOUT:
                mIvIcon.setImageResource(R.drawable.timeout);
                break;
            case ErrorType.EMPTY:
                mIvIcon.setImageResource(R.drawable.empty);
                break;
            case ErrorType.ERROR:
                mIvIcon.setImageResource(R.drawable.error);
                break;
        }
        // The message is set for every errorType, including unmatched ones.
        mTvDesc.setText(msg);
    }

    private void showErrorUi() {
        mProgressBar.setVisibility(View.GONE);
        mTvLoadding.setVisibility(View.GONE);
        mIvIcon.setVisibility(View.VISIBLE);
        mTvRetry.setVisibility(View.VISIBLE);
        mTvDesc.setVisibility(View.VISIBLE);
    }


    /**
     * Mirror image of showErrorUi: each of the five views gets the opposite visibility.
     */
    private void showLoaddingUi() {
        mProgressBar.setVisibility(View.VISIBLE);
        mTvLoadding.setVisibility(View.VISIBLE);
        mIvIcon.setVisibility(View.GONE);
        mTvRetry.setVisibility(View.GONE);
        mTvDesc.setVisibility(View.GONE);
    }

    @Override
    public void showLoadding(String msg) {
        showLoaddingUi();
        mTvLoadding.setText(msg);
    }
}
