/*
 * Loads a three-level province, city and area list from the city.json asset and shows it in wheel
 * pickers from the pickerview library. Every constructor parses the asset into three parallel
 * lists, where index i of the province list matches entry i of the city and area lists; two
 * constructors also build the three-wheel picker that show() opens. initProvinceSelect and
 * initCitySelect build one-wheel pickers on demand. Choosing a province stores its index in
 * selectProvince, but initCitySelect reads that index only when it builds, so it must be called
 * again after a new province is chosen for showCity to list that province's cities.
 */
package com.ty.allgame.widget;

import android.content.Context;
import android.content.res.AssetManager;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;

import com.apkfuns.logutils.LogUtils;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.ty.allgame.R;

import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityPickerView {

    private final Context mContext;

    /**
     * Three-wheel picker built by initCityData, which only the first two constructors call, so
     * show() is for those.
     */
    private OptionsPickerView pvOptions;
    /**
     * Province-only picker built by initProvinceSelect and opened by showPovince.
     */
    private OptionsPickerView pvOptionsDialog;
    /**
     * City-only picker built by initCitySelect and opened by showCity.
     */
    private OptionsPickerView cityOptions;

    public OnCitySelectListener mOnCitySelectListener;

    /**
     * mListCity.get(i) holds the cities of mListProvince.get(i), and mListArea.get(i).get(j) holds
     * the areas of that city, which is empty when the city has none.
     */
    private ArrayList<String> mListProvince = new ArrayList<>();
    private ArrayList<ArrayList<String>> mListCity = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> mListArea = new ArrayList<>();

    /**
     * Index of the last province chosen in the province picker; 0 until then, so the city picker
     * starts with the first province's cities.
     */
    private int selectProvince = 0;

    private TitleConfig mTitleBarConfig;

    /**
     * Parsed asset, held only between initJsonData and initJsonDatas and then dropped.
     */
    private JSONArray mJsonArray;

    public CityPickerView(Context context) {
        this.mContext = context;
        // The asset must be parsed and split into lists before initCityData hands the lists to the
        // picker.
        initJsonData();
        initJsonDatas();
        initCityData();
    }

    public CityPickerView(Context context, @NonNull TitleConfig config) {
        this.mTitleBarConfig = config;
        this.mContext = context;
        initJsonData();
        initJsonDatas();
        initCityData();
    }

    /**
     * Parses the data but builds no three-wheel picker; the flag is not read.
     */
    public CityPickerView(Context context, boolean initCitySelect) {
        this.mContext = context;
        initJsonData();
        initJsonDatas();
    }

    private void initCityData() {
        // Without a config, TitleConfig's default texts and colors are used.
        if (mTitleBarConfig == null) {
            mTitleBarConfig = new TitleConfig(mContext);
        }
        pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                // The checks keep positions inside the lists. A city with an empty area list still
                // passes and yields an empty area string; for example, the third province's first
                // city with no areas gives options1 2, option2 0 and no area.
                if (mOnCitySelectListener != null) {
                    //返回的分别是三个级别的选中位置
                    if (mListCity.size() > options1
                            && mListCity.get(options1).size() > option2
                            && mListArea.size() > options1
                            && mListArea.get(options1).size() > option2
                            && (mListArea.get(options1).get(option2).isEmpty()
                            || mListArea.get(options1).get(option2).size() > options3)) {

                        String province = mListProvince.get(options1);
                        String city = mListCity.get(options1).get(option2);
                        String area = mListArea.get(options1).get(option2).size() > 0 ?
                                mListArea.get(options1).get(option2).get(options3) : "";

                        mOnCitySelectListener.onCitySelect(province, city, area);
                    }

                }
            }
        }).setSubmitText(mTitleBarConfig.rightText)//确定按钮文字
                .setCancelText(mTitleBarConfig.leftText)//取消按钮文字
                .setTitleText(mTitleBarConfig.centerText)//标题
                .setSubCalSize(16)//确定和取消文字大小
                .setTitleSize(16)//标题文字大小
                .setLineSpacingMultiplier(2.5f)
                .setTitleColor(mTitleBarConfig.centerColor)//标题文字颜色
                .setSubmitColor(mTitleBarConfig.rightColor)//确定按钮文字颜色
                .setCancelColor(mTitleBarConfig.leftColor)//取消按钮文字颜色
                .setTitleBgColor(color(R.color.background_ffffff))
                .setBgColor(color(R.color.background_f5f5f9))
                .setTextColorCenter(color(R.color.text_43494d))
                .setDividerColor(color(R.color.line_e6e6e6))// 分隔线颜色
                .setContentTextSize(16)//滚轮文字大小
                .setLabels("", "", "")//设置选择的三级单位
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(0, 0, 0)  //设置默认选中项
                .setOutSideCancelable(true)//点击外部dismiss default true
                .isDialog(false)//是否显示为对话框样式
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .build();

        // Passing all three lists gives linked wheels for province, city and area.
        pvOptions.setPicker(mListProvince, mListCity, mListArea);//添加数据
    }

    /**
     * Resolves a color resource without a theme.
     */
    public int color(@ColorRes int id) {
        return ResourcesCompat.getColor(mContext.getResources(), id, null);
    }

    /**
     * Builds the one-wheel province picker but does not show it. The parameter hides the field, so
     * this picker reports only to the listener passed in here.
     */
    public void initProvinceSelect(final OnCitySelectListener mOnCitySelectListener) {

        pvOptionsDialog = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                //返回的分别是三个级别的选中位置
                selectProvince = options1;

                if (null != mOnCitySelectListener) {
                    String province = mListProvince.get(options1);
                    mOnCitySelectListener.onCitySelect(province, "", "");
                }
            }
        })
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("选择城市")//标题
                .setSubCalSize(16)//确定和取消文字大小
                .setTitleSize(16)//标题文字大小
                .setLineSpacingMultiplier(2.5f)
                .setTitleColor(color(R.color.text_43494d))//标题文字颜色
                .setSubmitColor(mContext.getResources().getColor(R.color.mainColor))//确定按钮文字颜色
                .setCancelColor(mContext.getResources().getColor(R.color.text_999999))//取消按钮文字颜色
                .setTitleBgColor(color(R.color.background_ffffff))
                .setBgColor(color(R.color.background_f5f5f9))
                .setTextColorCenter(color(R.color.text_43494d))
                .setDividerColor(color(R.color.line_e6e6e6))// 分隔线颜色
                .setContentTextSize(16)//滚轮文字大小
                .setLabels("", "", "")//设置选择的三级单位
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(0, 0, 0)  //设置默认选中项
                .setOutSideCancelable(true)//点击外部dismiss default true
                .isDialog(false)//是否显示为对话框样式
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .build();
        // Null second and third lists give a single wheel.
        pvOptionsDialog.setPicker(mListProvince, null, null);
    }

    /**
     * Builds a one-wheel city picker from the cities of the province at selectProvince when it is
     * called; its list is not refreshed when selectProvince changes later.
     */
    public void initCitySelect(final OnCitySelectListener mOnCitySelectListener) {
        cityOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                //单列选择，只取第一级选中位置
                if (null != mOnCitySelectListener) {
                    String city = mListCity.get(selectProvince).get(options1);
                    mOnCitySelectListener.onCitySelect("", city, "");
                }
            }
        })
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("选择城市")//标题
                .setSubCalSize(16)//确定和取消文字大小
                .setTitleSize(16)//标题文字大小
                .setLineSpacingMultiplier(2.5f)
                .setTitleColor(color(R.color.text_43494d))//标题文字颜色
                .setSubmitColor(mContext.getResources().getColor(R.color.mainColor))//确定按钮文字颜色
                .setCancelColor(mContext.getResources().getColor(R.color.text_999999))//取消按钮文字颜色
                .setTitleBgColor(color(R.color.background_ffffff))
                .setBgColor(color(R.color.background_f5f5f9))
                .setTextColorCenter(color(R.color.text_43494d))
                .setDividerColor(color(R.color.line_e6e6e6))// 分隔线颜色
                .setContentTextSize(16)//滚轮文字大小
                .setLabels("", "", "")//设置选择的三级单位
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(0, 0, 0)  //设置默认选中项
                .setOutSideCancelable(true)//点击外部dismiss default true
                .isDialog(false)//是否显示为对话框样式
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .build();
        cityOptions.setPicker(mListCity.get(selectProvince), null, null);
    }

    /**
     * 解析数据
     */
    private void initJsonData() {//解析数据
        // 获取assets目录下的json文件数据
        AssetManager assetManager = mContext.getAssets();
        try {
            // Sizes the buffer from available(), reads it in one call, then decodes it as UTF-8.
            InputStream is = assetManager.open("city.json");
            int length = is.available();
            byte[] buffer = new byte[length];
            is.read(buffer);
            String result = new String(buffer, "UTF-8");
            mJsonArray = new JSONArray(result);
            is.close();
        } catch (Exception e) {
            // A failure is only logged, and mJsonArray stays null.
            LogUtils.e(e);
        }
    }

    /**
     * 将解析的数据放到实体当中
     */
    private void initJsonDatas() {//解析数据

        try {

            int length = mJsonArray.length();

            // Each province object needs a name and a sub array of cities; each city needs a name
            // and may have a sub array of areas, each with a name.
            for (int i = 0; i < length; i++) {

                JSONObject jsonProvinceObject = mJsonArray.getJSONObject(i);

                String province = jsonProvinceObject.getString("name");

                ArrayList<String> cityList = new ArrayList<>();
                ArrayList<ArrayList<String>> areaList = new ArrayList<>();

                JSONArray cities = jsonProvinceObject.getJSONArray("sub");

                for (int j = 0; j < cities.length(); j++) {
                    JSONObject jsonCityObject = cities.getJSONObject(j);

                    String city = jsonCityObject.getString("name");

                    cityList.add(city);

                    ArrayList<String> cityAreaList = new ArrayList<>();

                    // A missing or null city sub gives that city an empty area list, so the area
                    // lists stay aligned with the cities.
                    if (!jsonCityObject.isNull("sub")) {
                        JSONArray citiyAreas = jsonCityObject.getJSONArray("sub");

                        for (int k = 0; k < citiyAreas.length(); k++) {
                            JSONObject jsonAreaObject = citiyAreas.getJSONObject(k);
                            cityAreaList.add(jsonAreaObject.getString("name"));
                        }
                    }
                    areaList.add(cityAreaList);
                }
                // A province and its lists are added together only after all its cities are read.
                // A JSON error part way through therefore drops that whole province, and the three
                // lists stay the same length.
                mListProvince.add(province);
                mListCity.add(cityList);
                mListArea.add(areaList);
            }

        } catch (JSONException e) {
            // Parsing stops at the first error; provinces read before it are kept.
            LogUtils.e(e);
        }
        // Frees the parsed tree once the lists are filled.
        mJsonArray = null;
    }

    /**
     * Used only by the three-wheel picker; the province and city pickers take their own listener.
     */
    public void setOnCitySelectListener(OnCitySelectListener l) {
        this.mOnCitySelectListener = l;
    }


    /**
     * show
     */
    public void show() {
        pvOptions.show();
    }

    public void showPovince() {
        pvOptionsDialog.show();
    }

    public void showCity() {
        cityOptions.show();
    }


    /**
     * Title bar texts and colors for the three-wheel picker; the public fields can be changed
     * before the config is passed to the constructor.
     */
    public static class TitleConfig {
        Context context;
        public String leftText = "取消";
        public String centerText = "选择城市";
        public String rightText = "确定";
        public int leftColor;
        public int centerColor;
        public int rightColor;

        public TitleConfig(Context context) {
            this.context = context;
            leftColor = context.getResources().getColor(R.color.text_999999);
            centerColor = context.getResources().getColor(R.color.text_43494d);
            rightColor = context.getResources().getColor(R.color.mainColor);
        }
    }

    /**
     * 选择回调
     */
    public interface OnCitySelectListener {
        /**
         * The one-wheel pickers pass empty strings for the levels they do not choose.
         */
        void onCitySelect(String province, String city, String area);
    }
}
