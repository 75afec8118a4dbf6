/*
 * A StatusAdapter that builds the default empty/error view and switches it between a general empty
 * layout and a network-error layout. getView inflates the layout and binds the fields, so it must
 * run before showError, which reads them. showError picks the layout from the error code, sets the
 * message and sets the hint image. showLoadding does nothing.
 */
package com.ty.allgame.widget.state;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ty.allgame.R;
import com.tallenor.framework.widget.empty.StatusAdapter;

/**
 * 默认错误显示
 */

public class DefaultLoadStatusAdapter extends StatusAdapter {

    private TextView mEmptyMessageTv;
    private ImageView mHintImg;
    private ConstraintLayout clEmptyLayout;
    private LinearLayout llNetworkError;

    @Override
    public void showLoadding(String message) {}

    @Override
    public View getView(Context context) {
        View errorView = LayoutInflater.from(context).inflate(R.layout.layout_default_error, null);
        // Android marks a view clickable even when the listener is null, so the error view takes
        // touches instead of passing them to the content beneath it.
        errorView.setOnClickListener(null);
        initView(errorView);
        return errorView;
    }

    private void initView(@NonNull View errorView) {
        clEmptyLayout = (ConstraintLayout)errorView.findViewById(R.id.clEmptyLayout);
        llNetworkError = (LinearLayout)errorView.findViewById(R.id.llNetworkError);
        mHintImg = (ImageView) errorView.findViewById(R.id.img_hint);
        mEmptyMessageTv = (TextView)errorView.findViewById(R.id.tv_empty_message);
        // Hands the network-error block to the base class's setOnClickListener, so its click
        // handling applies only to that block.
        setOnClickListener(llNetworkError);
    }


    @Override
    public void showError(int errorCode, String errorMsg) {
        // Resets to the general layout first, so a network layout left over from an earlier call
        // does not remain for other codes.
        showNetworkErrorUi(false);
        // An empty or null message leaves whatever text the view already showed.
        if(!TextUtils.isEmpty(errorMsg)){
            mEmptyMessageTv.setText(errorMsg);
        }
        // 网络相关错误码
        switch (errorCode){
            case 11001:
            case 11002:
                // Only these two codes show the network-error block. Every other code keeps the
                // general empty layout.
                showNetworkErrorUi(true);
                break;
        }

        // The hint image is the same whichever layout is shown.
        mHintImg.setBackgroundResource(R.mipmap.img_default_no_message);
    }

    /**
     * 是否显示网络空布局还是默认空布局
     * @param isNetworkError 是否为网络错误
     */
    private void showNetworkErrorUi(boolean isNetworkError){
        if(isNetworkError){
            clEmptyLayout.setVisibility(View.GONE);
            llNetworkError.setVisibility(View.VISIBLE);
        }else{
            clEmptyLayout.setVisibility(View.VISIBLE);
            llNetworkError.setVisibility(View.GONE);
        }
    }

}
