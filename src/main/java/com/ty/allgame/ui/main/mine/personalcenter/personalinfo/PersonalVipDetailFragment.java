/*
 * Shows a two-column list of VIP labels and values taken from a VipInfoResponse handed over
 * through setType. Type 0 builds the privilege rows from vip_info; any other type builds the gift
 * and discount rows from vip_gift_info, followed by one rebate row per fs_info entry. Labels are
 * kept in order in vipName, and values go in vipInfo keyed by label. VipInfoAdapter receives both
 * and looks each row's value up by its label.
 */
package com.ty.allgame.ui.main.mine.personalcenter.personalinfo;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.entity.VipInfoResponse;
import com.ty.allgame.R;
import com.ty.allgame.base.BaseFragment;
import com.ty.allgame.constant.common.ConstantParams;
import com.tallenor.framework.utils.ResUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalVipDetailFragment extends BaseFragment {
    @BindView(R.id.vip_info_list)
    RecyclerView vip_info_list;
    /**
     * Zero selects the privilege rows; any other value selects the detail rows.
     */
    private int type;
    private VipInfoResponse vipInfoResponse;
    private Map<String, String> vipInfo;
    private List<String> vipName;

    public static PersonalVipDetailFragment newInstance() {
        return new PersonalVipDetailFragment();
    }

    @Override
    public boolean onBackPressedSupport() {
        return Boolean.FALSE;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.vip_info;
    }

    /**
     * Must be called before initViewsAndEvents; without it the response is null and no list is
     * built.
     */
    public void setType(int type, VipInfoResponse result) {
        this.type = type;
        this.vipInfoResponse = result;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // With no response the RecyclerView gets neither a layout manager nor an adapter.
        if (this.vipInfoResponse == null) {
            return;
        }
        this.vipName = new ArrayList();
        this.vipInfo = new HashMap();
        VipInfoResponse.VipInfoBean specialInfo = this.vipInfoResponse.vip_info;
        VipInfoResponse.VipGiftInfoBean info = this.vipInfoResponse.vip_gift_info;
        String yuan = ResUtils.getString(R.string.yuan_str);
        String times = ResUtils.getString(R.string.times_str);
        int i;
        List<String> list;
        Map<String, String> map;
        StringBuilder stringBuilder;
        // Values are matched to labels by position, so vipPrivilege needs at least five entries.
        // For example, a withdraw_count of 5 becomes 5 followed by the times string under the
        // first label.
        if (this.type == 0) {
            for (String name : ConstantParams.VIPInfoType.vipPrivilege) {
                this.vipName.add(name);
            }
            map = this.vipInfo;
            list = this.vipName;
            stringBuilder = new StringBuilder();
            stringBuilder.append(specialInfo.withdraw_count);
            stringBuilder.append(times);
            map.put(list.get(0), stringBuilder.toString());
            map = this.vipInfo;
            list = this.vipName;
            stringBuilder = new StringBuilder();
            stringBuilder.append(specialInfo.withdraw_max);
            stringBuilder.append(yuan);
            map.put(list.get(1), stringBuilder.toString());
            map = this.vipInfo;
            list = this.vipName;
            stringBuilder = new StringBuilder();
            stringBuilder.append(specialInfo.upgrade_gift);
            stringBuilder.append(yuan);
            map.put(list.get(2), stringBuilder.toString());
            map = this.vipInfo;
            list = this.vipName;
            stringBuilder = new StringBuilder();
            stringBuilder.append(specialInfo.birth_gift);
            stringBuilder.append(yuan);
            map.put(list.get(3), stringBuilder.toString());
            map = this.vipInfo;
            list = this.vipName;
            stringBuilder = new StringBuilder();
            stringBuilder.append(specialInfo.every_month_gift);
            stringBuilder.append(yuan);
            map.put(list.get(4), stringBuilder.toString());
        } else {
            // The first three labels of vipInfoDetail receive grade_discount, discount_describe
            // and grade_gift, so that array needs at least three entries.
            for (String name2 : ConstantParams.VIPInfoType.vipInfoDetail) {
                this.vipName.add(name2);
            }
            this.vipInfo.put(this.vipName.get(0), getStringValue(info.grade_discount));
            // Turns <br/> markup into newlines for a plain TextView; the null check keeps
            // replaceAll from running on null, and getStringValue then shows the fallback.
            this.vipInfo.put(this.vipName.get(1), getStringValue(info.discount_describe == null ? null : info.discount_describe.replaceAll("<br/>", "\n")));
            this.vipInfo.put(this.vipName.get(2), getStringValue(info.grade_gift));
            for (VipInfoResponse.FsInfoBean item : this.vipInfoResponse.fs_info) {
                String gameTitle = item.game_type_name;
                String fanshui =getString(R.string.fanshui);
                // A game title gets the rebate suffix unless it already contains it; an empty
                // title is added unchanged.
                if (!TextUtils.isEmpty(gameTitle) && !gameTitle.contains(fanshui)) {
                    gameTitle = gameTitle+fanshui;
                }
                this.vipName.add(gameTitle);
                // Duplicate titles add two rows, but the map keeps only the later rate, so both
                // rows show it.
                this.vipInfo.put(gameTitle, item.rate + "%");
            }
        }
        this.vip_info_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        VipInfoAdapter adapter = new VipInfoAdapter(this.vipName, this.getActivity());
        adapter.setMapData(this.vipInfo);
        // Removes the matching label from the name list before it reaches the adapter; its map
        // entry stays but is never looked up.
        for (i = 0; i < this.vipName.size(); i++) {

            if (this.vipName.get(i).equals("网银转账赠送")) {
                this.vipName.remove(i);
            }
        }
        adapter.setNewData(this.vipName);
        this.vip_info_list.setAdapter(adapter);
    }

    private String getStringValue(String value) {
        // Null or empty values are shown as the fallback text instead of a blank cell.
        return TextUtils.isEmpty(value) ? "无" : value;
    }
}
