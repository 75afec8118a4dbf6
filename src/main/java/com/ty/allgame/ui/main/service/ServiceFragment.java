/*
 * Shows the customer-service entries from the app's pre-loaded info as a vertical list and opens
 * the chosen entry's URL in a CustomServiceFragment web page. Setup happens in two steps:
 * initViewsAndEvents configures the toolbar and layout manager, and onLazyInitView asks for camera
 * and storage permissions, fills the adapter and wires the click handler. A click opens the page
 * only if the entry has a URL and all three permissions are granted at that moment; otherwise it
 * shows a toast. Request code 1001 links the permission request to its result handler.
 */
package com.ty.allgame.ui.main.service;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.common.TYSdk;
import com.common.entity.H5UrlBean;
import com.ty.allgame.R;
import com.ty.allgame.base.BaseFragment;
import com.ty.allgame.ui.main.sponsor.CustomServiceFragment;
import com.ty.allgame.utils.FragmentUtil;
import com.tallenor.framework.utils.ResUtils;
import com.tallenor.framework.utils.ToastUtil;
import com.tallenor.lib_web_service.BundleFactory;
import com.tallenor.lib_web_service.Param;

public class ServiceFragment extends BaseFragment {

    @BindView(R.id.rvServiceList)
    RecyclerView rvServiceList;
    @BindView(R.id.ivBg)
    ImageView ivBg;
    private ServiceAdapter mServiceAdapter;

    public static ServiceFragment newInstance() {
        return new ServiceFragment();
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // The toolbar and back-to-activity mode are enabled only when the caller passes
        // isBackActivity=true; with no arguments the fragment behaves as an embedded screen with
        // its toolbar hidden.
        boolean isBackActivity = false;
        Bundle bundle = getArguments();
        if (bundle != null) {
            isBackActivity = bundle.getBoolean("isBackActivity", false);
        }
        setBackActivity(isBackActivity);
        findViewById(R.id.custom_tool_bar).setVisibility(isBackActivity ? View.VISIBLE : View.GONE);
        initTitle(getString(R.string.customer_service), getString(R.string.back), v -> finishActivity());
        rvServiceList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_service;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        ivBg.setImageResource(R.mipmap.bg_service);
        // The permissions are requested before any click so that a later tap usually finds them
        // granted; the answer arrives in onRequestPermissionsResult under the same code 1001.
        requestPermissions(new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, 1001);
        mServiceAdapter = new ServiceAdapter();
        rvServiceList.setAdapter(mServiceAdapter);
        mServiceAdapter.setNewData(TYSdk.app().getPreInfo().getServiceList());
        mServiceAdapter.setOnItemClickListener(
                (adapter, view, position) -> {
                    H5UrlBean bean = mServiceAdapter.getData().get(position);
                    // An entry without a URL cannot be opened, so the user gets the
                    // network-failure message instead.
                    if (TextUtils.isEmpty(bean.getUrl())) {
                        ToastUtil.show(ResUtils.getString(R.string.connected_fails_please_check_net));
                        return;
                    }
                    // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only
                    // when all three are granted; for example, camera granted and both storage
                    // permissions denied gives 0 + -1 + -1 = -2.
                    int permission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                            + ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                            + ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (permission == 0) {
                        FragmentUtil
                                .createPlugin()
                                .putExtra("bundle", buildServiceArgs(bean.getUrl()))
                                .go2(CustomServiceFragment.class);
                    } else {
                        ToastUtil.showToast("请授予应用相机、内存访问权限");
                    }
                });
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back closes the hosting activity only when this list is the top fragment; the super call
        // still runs in every case and its result is returned.
        if (getTopFragment() instanceof ServiceFragment) {
            finishActivity();
        }
        return super.onBackPressedSupport();
    }

    /**
     * Packs the URL into a Param under the key ui_param, which BaseH5Fragment reads back through
     * initArgs; backPressSupport is false, so the web page's onBackPressedSupport returns false
     * after finishing its activity.
     */
    public Bundle buildServiceArgs(String url) {
        Param param = new Param();
        param.barTitle = "客服";
        param.isService = true;
        param.url = url;
        param.backPressSupport = false;
        return BundleFactory
                .ins()
                .newBundle()
                .serial("ui_param", param)
                .ok();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Stops at the first denied result and shows a single toast; an empty results array, as
        // when the request is interrupted, shows nothing.
        if (requestCode == 1001) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.showToast("请授予应用相机、内存访问权限");
                    return;
                }
            }
        }
    }
}
