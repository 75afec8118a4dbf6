/*
 * Lets the user pick a platform and a date range, requests the matching order records, and opens
 * OrderListFragment when any come back. Dates come either from four preset ranges ending today or
 * from two time pickers. selectedDate writes startDate or stopDate together with its label and
 * picker position, and changeRadioGroupCheck keeps the preset highlights in step with hand-picked
 * dates. Platform names arrive through getPlatformList, which fills the options picker, and
 * getData builds the request from the chosen apiId and the two date labels. Clicks reach
 * onClickAroundBody only through a closure handed to FastClickAspectj.
 */
package com.ty.allgame.ui.main.mine.personalcenter.orderrecord;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.entity.trade.OrderListResponse;
import com.entity.trade.PlatformListEntity;
import com.entity.trade.RequestRecordRequest;
import com.ty.allgame.R;
import com.ty.allgame.base.BaseFragment;
import com.ty.allgame.constant.Key;
import com.ty.allgame.presenter.main.mine.orderrecord.OrderContract;
import com.ty.allgame.presenter.main.mine.orderrecord.OrderRecordPresenter;
import com.ty.allgame.utils.FragmentUtil;
import com.tallenor.framework.aspectj.fastclick.FastClickAspectj;
import com.tallenor.framework.event.YaboEvent;
import com.tallenor.framework.utils.DateUtil;
import com.tallenor.framework.utils.ResUtils;
import com.tallenor.framework.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * ================================================
 * 类描述：账单记录查询界面
 * ================================================
 */
public class OrderRecordFragment extends BaseFragment<OrderRecordPresenter>
        implements View.OnClickListener, OrderContract.PlatQueryView {

    /**
     * Static description of the onClick execution, built once in initJoinPoints and combined with
     * each click's runtime values in onClick.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;

    private TextView mTitleLeftTv, mTitleCenterTv;

    //日期
    private TimePickerView timeEndPickerView;
    private TimePickerView timeStartPickerView;

    private TextView mTvTransferType, mTvStartDate, mTvStopDate;
    /**
     * The current range as Date objects, written through selectedDate and changeRadioGroupCheck
     * and read by the pickers' validation callbacks; the request itself is built from the label
     * texts, not from these.
     */
    private Date startDate, stopDate;
    /**
     * Holds the ACCOUNT_RECORD_DATE_FINAL entry of the last preset applied; clearCheck does not
     * reset it.
     */
    private String dateType;

    /**
     * 额度转换类型
     */
    private OptionsPickerView<String> optionsPickerViewType;
    /**
     * Full platform list from the last non-empty getPlatformList call, including entries with
     * empty titles, which getShownPlatform skips so its positions line up with the picker rows.
     */
    private List<PlatformListEntity.DataBean> productData = new ArrayList<>();
    /**
     * Platform id sent with each request; selectedType sets it to "0" for the all-platforms row,
     * and it stays unset until a platform list has arrived.
     */
    private String apiId;
    private String apiName;

    private TextView mTodayTv, mWeekTv, mTwoWeekTv, mMonthTv;
    private ImageView mButton1Iv, mButton2Iv, mButton3Iv, mButton4Iv;

    /**
     * Full timestamp strings from the last getData call, kept so geOrderList can hand the same
     * range to OrderListFragment.
     */
    private String startDateStr, stopDateStr;

    static {
        // Runs before any instance exists, so onClickJoinPoint is set before the first onClick can read
        // it.
        initJoinPoints();
    }

    /**
     * Builds the static part describing the public void onClick(View v) method of this class,
     * which every click's join point refers back to.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("OrderRecordFragment.java", OrderRecordFragment.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.ty.allgame.ui.main.mine.personalcenter.orderrecord.OrderRecordFragment",
                        "android.view.View", "v", "", "void"), 229);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.order_record_query_fragment;
    }

    /**
     * Order matters: initView binds the labels that initData writes through selectedDate, and
     * initTypeData creates optionsPickerViewType, which getPlatformList and the transfer-type
     * click both use.
     */
    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        initView();
        initData();
        initTypeData();
    }

    /**
     * 初始化views
     */
    private void initView() {
        mTitleLeftTv = (TextView) findViewById(R.id.tv_title_left);
        mTitleLeftTv.setOnClickListener(this);
        mTitleCenterTv = (TextView) findViewById(R.id.tv_title_center);
        mTvTransferType = (TextView) findViewById(R.id.tvTransferType);
        findViewById(R.id.rlayTransferType).setOnClickListener(this);
        mTvStartDate = (TextView) findViewById(R.id.tvStartDate);
        findViewById(R.id.rlayChoiceStartDate).setOnClickListener(this);
        mTvStopDate = (TextView) findViewById(R.id.tvStopDate);
        findViewById(R.id.rlayChoiceStopDate).setOnClickListener(this);
        findViewById(R.id.bTnQuery).setOnClickListener(this);

        mTodayTv = (TextView) findViewById(R.id.tv_today);
        mButton1Iv = (ImageView) findViewById(R.id.iv_button_1);
        findViewById(R.id.rv_today).setOnClickListener(this);

        mWeekTv = (TextView) findViewById(R.id.tv_week);
        mButton2Iv = (ImageView) findViewById(R.id.iv_button_2);
        findViewById(R.id.rv_week).setOnClickListener(this);

        mTwoWeekTv = (TextView) findViewById(R.id.tv_two_week);
        mButton3Iv = (ImageView) findViewById(R.id.iv_button_3);
        findViewById(R.id.rv_two_week).setOnClickListener(this);

        mMonthTv = (TextView) findViewById(R.id.tv_month);
        mButton4Iv = (ImageView) findViewById(R.id.iv_button_4);
        findViewById(R.id.rv_month).setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    private void initTypeData() {
        mTitleLeftTv.setText(ResUtils.getString(R.string.back));
        mTitleCenterTv.setText(ResUtils.getString(R.string.order_record));
        // The callback reports the picked row index; row 0 is the all-platforms entry that
        // getPlatformList puts first.
        optionsPickerViewType = new OptionsPickerBuilder(getActivity(), (options1, options2, options3, v) -> {
            selectedType(options1);
        }).setCancelText("取消").build();
    }

    /**
     * 基本初始化
     */
    private void initAll(int type) {
        // All presets are unhighlighted and the stop date reset to today before the chosen preset
        // is applied, so every preset range ends on the current day.
        clearCheck();
        selectedDate(new Date(), false);
        // The start date goes back from today by the preset's offset: 0, -6, -13 or -29 days. Any
        // other type leaves every preset cleared and the start date unchanged.
        switch (type) {
            case 0:
                mTodayTv.setBackground(ResUtils.getDrawable(R.drawable.date_choose_gradient_bg));
                mButton1Iv.setVisibility(View.VISIBLE);
                dateType = Key.AccountRecordDate.ACCOUNT_RECORD_DATE_FINAL[0];
                selectedDate(new Date(), true);
                break;
            case 1:
                mWeekTv.setBackground(ResUtils.getDrawable(R.drawable.date_choose_gradient_bg));
                mButton2Iv.setVisibility(View.VISIBLE);
                dateType = Key.AccountRecordDate.ACCOUNT_RECORD_DATE_FINAL[1];
                selectedDate(DateUtil.getOtherDate(-6), true);
                break;
            case 2:
                mTwoWeekTv.setBackground(ResUtils.getDrawable(R.drawable.date_choose_gradient_bg));
                mButton3Iv.setVisibility(View.VISIBLE);
                dateType = Key.AccountRecordDate.ACCOUNT_RECORD_DATE_FINAL[2];
                selectedDate(com.ty.allgame.utils.DateUtil.getOldDate(-13), true);
                break;
            case 3:
                mMonthTv.setBackground(ResUtils.getDrawable(R.drawable.date_choose_gradient_bg));
                mButton4Iv.setVisibility(View.VISIBLE);
                dateType = Key.AccountRecordDate.ACCOUNT_RECORD_DATE_FINAL[3];
                selectedDate(com.ty.allgame.utils.DateUtil.getOldDate(-29), true);
                break;
        }
    }

    /**
     * Restores the unselected background on all four preset labels and hides their indicator
     * images; used on its own when the range matches no preset.
     */
    private void clearCheck() {
        mTodayTv.setBackground(ResUtils.getDrawable(R.drawable.date_choose_shape_bg));
        mButton1Iv.setVisibility(View.GONE);
        mWeekTv.setBackground(ResUtils.getDrawable(R.drawable.date_choose_shape_bg));
        mButton2Iv.setVisibility(View.GONE);
        mTwoWeekTv.setBackground(ResUtils.getDrawable(R.drawable.date_choose_shape_bg));
        mButton3Iv.setVisibility(View.GONE);
        mMonthTv.setBackground(ResUtils.getDrawable(R.drawable.date_choose_shape_bg));
        mButton4Iv.setVisibility(View.GONE);
    }

    /**
     * 选择日期
     *
     * @param selectDate 选择的时间
     * @param isStart    是否是开始时间
     */
    private void selectedDate(Date selectDate, boolean isStart) {
        // The label format comes from the R.string.ymd resource, whereas getTimeFormat compares
        // dates with a fixed yyyy-MM-dd pattern.
        SimpleDateFormat format = new SimpleDateFormat(getString(R.string.ymd), Locale.CHINA);
        String str = format.format(selectDate);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(selectDate);
        if (isStart) {
            startDate = selectDate;
            mTvStartDate.setText(str);
            // The picker may not be built yet; once it exists it is moved to the same date so it
            // opens on the current selection.
            if (null != timeStartPickerView) {
                timeStartPickerView.setDate(calendar);
            }
        } else {
            stopDate = selectDate;
            mTvStopDate.setText(str);
            if (null != timeEndPickerView) {
                timeEndPickerView.setDate(calendar);
            }
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Pickers are built before any date is set so that selectedDate can move them to the
        // initial dates; initAll(0) then leaves both ends on today with the today preset
        // highlighted.
        initEndDatePicker();
        initStartDatePicker();
        selectedDate(new Date(), true);
        selectedDate(new Date(), false);
        initAll(0);
    }

    /**
     * The real click handling. It is static and takes the fragment explicitly because it is
     * invoked through OrderRecordFragmentOnClickClosure.
     */
    static final void onClickAroundBody(OrderRecordFragment fragment, View v, JoinPoint point) {
        // Each listed id maps to one action; a click on any other view does nothing.
        switch (v.getId()) {
            case R.id.tv_title_left:
                fragment.finishActivity();
                break;
            case R.id.rlayTransferType:
                fragment.optionsPickerViewType.show();
                break;
            case R.id.rlayChoiceStartDate:
                fragment.setStartDate();
                break;
            case R.id.rlayChoiceStopDate:
                fragment.setEndDate();
                break;
            case R.id.rv_today:
                // The four presets pass 0 to 3, matching the cases of initAll's switch.
                fragment.initAll(0);
                break;
            case R.id.rv_week:
                fragment.initAll(1);
                break;
            case R.id.rv_two_week:
                fragment.initAll(2);
                break;
            case R.id.rv_month:
                fragment.initAll(3);
                break;
            case R.id.bTnQuery:
                //开始查询
                fragment.getData(1, true);
                break;
        }
    }

    // 点击事件交由 FastClickAspectj 切面处理
    @Override
    public void onClick(View v) {
        // onClick never calls onClickAroundBody itself: it builds a runtime join point from the
        // static part, this fragment and the view, wraps the work in a closure and hands it to
        // FastClickAspectj.onClickListener, and the body runs only through that closure's run.
        try {
            JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, v);
            FastClickAspectj aspectj = FastClickAspectj.aspectOf();
            // Order fragment, view, join point is the order that
            // OrderRecordFragmentOnClickClosure.run reads back by index.
            Object[] args = {this, v, point};
            aspectj.onClickListener(new OrderRecordFragmentOnClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // Any Throwable, checked or not, leaves onClick unchanged through rethrow$.
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back is handled like the title's back label: the hosting activity is finished and the
        // press is reported as consumed.
        finishActivity();
        return true;
    }

    private void setEndDate() {
        // Does nothing if the end picker was never built; initData builds it at startup.
        if (null != timeEndPickerView) {
            timeEndPickerView.show();
        }
    }


    private void initEndDatePicker() {
        if (null == timeEndPickerView) {
            timeEndPickerView = new TimePickerBuilder(getActivity(), (date, v) -> {
                // 当前选择时间大于当前时间
                if (date != null && date.getTime() > System.currentTimeMillis()) {
                    ToastUtil.show(getString(R.string.end_no_more_than_now));
                } else if (startDate != null && startDate.getTime() > date.getTime()) {
                    ToastUtil.show(getString(R.string.end_no_more_than_begin));
                } else {
                    // changeRadioGroupCheck stores the date and re-evaluates which preset, if any,
                    // the new range matches.
                    changeRadioGroupCheck(date, false);
                }
            }).setSubmitText("确定")
                    .setCancelText("取消")
                    .setTitleText("选择结束日期")
                    .setSubCalSize(14)
                    .setTitleSize(18)
                    .setLineSpacingMultiplier(2.5f)
                    .setTitleColor(ResUtils.getColor(R.color.color_333333))
                    .setSubmitColor(ResUtils.getColor(R.color.color_007aff))
                    .setCancelColor(ResUtils.getColor(R.color.color_007aff))
                    .setTitleBgColor(ResUtils.getColor(R.color.color_f1f1f1))
                    .setTextColorCenter(ResUtils.getColor(R.color.color_292929))
                    .setBgColor(ResUtils.getColor(R.color.white))
                    .setContentTextSize(16)
                    .isCenterLabel(false)
                    .setOutSideCancelable(true)
                    .isDialog(false).build();
        }
    }

    private void selectedType(int options1) {
        // Picks are ignored until a non-empty platform list has arrived, so apiId keeps its
        // previous value.
        if (productData != null && productData.size() > 0) {
            if (options1 == 0) {
                apiId = "0";
                mTvTransferType.setText(getString(R.string.all_platform));
                apiName = getString(R.string.all_platform);
            } else {
                // Rows after the first are shifted by one for the all-platforms row. Example:
                // titles A, empty, B give rows all, A, B; row 2 asks for shown index 1, which
                // skips the empty entry and returns B.
                PlatformListEntity.DataBean bean = getShownPlatform(options1 - 1);
                apiId = String.valueOf(bean.getApi_id());
                apiName = bean.getApi_title();
                mTvTransferType.setText(apiName);
            }
        }
    }

    /**
     * Returns the platform at the given position among entries with a non-empty title.
     */
    private PlatformListEntity.DataBean getShownPlatform(int index) {
        // Walks productData counting index down only on titled entries and returns the entry where
        // it reaches zero, or null if the list runs out first.
        for (PlatformListEntity.DataBean bean : productData) {
            if (!TextUtils.isEmpty(bean.getApi_title()) && index-- == 0) {
                return bean;
            }
        }
        return null;
    }

    private void setStartDate() {
        if (null != timeStartPickerView) {
            timeStartPickerView.show();
        }
    }

    private void initStartDatePicker() {
        if (null == timeStartPickerView) {
            timeStartPickerView = new TimePickerBuilder(getActivity(), (date, v) -> {
                // A start later than the stop date is rejected first, then one earlier than the
                // date from getOldDateMonth(-1); otherwise the start is applied.
                if (null != stopDate && null != date && date.getTime() > stopDate.getTime()) {
                    ToastUtil.show(getString(R.string.begin_no_more_than_end));
                } else {
                    if (date.getTime() < com.ty.allgame.utils.DateUtil.getOldDateMonth(-1).getTime()) {
                        ToastUtil.showToast(getString(R.string.begin_time_in_one_month));
                    } else {
                        changeRadioGroupCheck(date, true);
                    }
                }
            }).setSubmitText("确定")
                    .setCancelText("取消")
                    .setTitleText("选择开始日期")
                    .setSubCalSize(14)
                    .setTitleSize(18)
                    .setLineSpacingMultiplier(2.5f)
                    .setTitleColor(ResUtils.getColor(R.color.color_333333))
                    .setSubmitColor(ResUtils.getColor(R.color.color_007aff))
                    .setCancelColor(ResUtils.getColor(R.color.color_007aff))
                    .setTitleBgColor(ResUtils.getColor(R.color.color_f1f1f1))
                    .setTextColorCenter(ResUtils.getColor(R.color.color_292929))
                    .setBgColor(ResUtils.getColor(R.color.white))
                    .setContentTextSize(16)
                    .isCenterLabel(false)
                    .setOutSideCancelable(true)
                    .isDialog(false).build();
        }
    }


    /**
     * 获取记录
     *
     * @param page 页数
     */
    private void getData(int page, boolean isDisplay) {
        // The labels hold only a day, so fixed times are appended to make the range cover the
        // whole first and last day; because the text is read here, the request reflects whatever
        // selectedDate or changeRadioGroupCheck last wrote to the labels.
        startDateStr = mTvStartDate.getText().toString() + " 00:00:00";
        stopDateStr = mTvStopDate.getText().toString() + " 23:59:59";

        RequestRecordRequest request = RequestRecordRequest.init()
                .setPage(page)
                .setApiId(apiId)
                .setBeginTime(startDateStr)
                .setEndTime(stopDateStr);
        // The loading indicator shown here is hidden in loadFinish and getPlatformList.
        showLoading();
        presenter.getOrderList(request);
    }


    /**
     * 根据选择的时间更新日期显示及快捷选项
     *
     * @param pickedDate 选择的时间
     */
    private void changeRadioGroupCheck(Date pickedDate, boolean isStart) {
        // Both previous dates are captured before the fields change, because initAll below can
        // overwrite startDate and stopDate with preset values.
        Date nowDate = new Date();
        Date beginPick = startDate;
        Date endPick = stopDate;

        if (!isStart) {//结束时间  先设置 重组
            stopDate = pickedDate;
            mTvStopDate.setText(com.ty.allgame.utils.DateUtil.getDateFormat(pickedDate));
        } else {//开始时间  先设置 重组
            startDate = pickedDate;
            mTvStartDate.setText(com.ty.allgame.utils.DateUtil.getDateFormat(pickedDate));
        }

        // Preset start days use the same offsets as initAll and are formatted to the day, so the
        // time of day does not affect matching.
        String nowEnd = getTimeFormat(nowDate);
        String nowTwo = getTimeFormat(com.ty.allgame.utils.DateUtil.getOldDate(-6));
        String nowTwoAndWeek = getTimeFormat(com.ty.allgame.utils.DateUtil.getOldDate(-13));
        String nowMonth = getTimeFormat(com.ty.allgame.utils.DateUtil.getOldDate(-29));

        // These locals shadow the Date fields; from here to the end of the method, startDate and
        // stopDate are day strings.
        String startDate = getTimeFormat(this.startDate);
        String stopDate = getTimeFormat(this.stopDate);

        //结束日期
        if (!TextUtils.equals(stopDate, nowEnd)) {
            clearCheck();
        } else {
            if (TextUtils.equals(startDate, nowEnd)) {
                dateType = Key.AccountRecordDate.ACCOUNT_RECORD_DATE_FINAL[0];
                initAll(0);
            } else if (TextUtils.equals(startDate, nowTwo)) {
                dateType = Key.AccountRecordDate.ACCOUNT_RECORD_DATE_FINAL[1];
                initAll(1);
            } else if (TextUtils.equals(startDate, nowTwoAndWeek)) {
                dateType = Key.AccountRecordDate.ACCOUNT_RECORD_DATE_FINAL[2];
                initAll(2);
            } else if (TextUtils.equals(startDate, nowMonth)) {
                dateType = Key.AccountRecordDate.ACCOUNT_RECORD_DATE_FINAL[3];
                initAll(3);
            } else {
                // 除结束时间经常情况之外的其他情况
                clearCheck();
            }
        }

        // initAll may have replaced either end with a preset value, so the picked date and the
        // other end captured earlier are written back, which also moves both pickers to them.
        if (!isStart) {
            selectedDate(pickedDate, false);
            selectedDate(beginPick, true);
        } else {
            selectedDate(endPick, false);
            selectedDate(pickedDate, true);
        }
    }

    /**
     * 参数格式化
     */
    private String getTimeFormat(Date date) {
        // Fixed day-level pattern, used only for the date comparisons in changeRadioGroupCheck.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return format.format(date);
    }


    @Override
    public void getPlatformList(List<PlatformListEntity.DataBean> dataBeans) {
        hideLoading();
        // A null or empty list leaves productData, the picker rows and the current platform
        // selection unchanged.
        if (dataBeans != null && dataBeans.size() > 0) {
            this.productData = dataBeans;
            List<String> data = new ArrayList<>();
            for (PlatformListEntity.DataBean bean : dataBeans) {
                if (!TextUtils.isEmpty(bean.getApi_title())) {
                    data.add(bean.getApi_title());
                }
            }
            //过滤空数据 并在首位添加全部平台
            data.add(0, getString(R.string.all_platform));
            // Row 0 is the all-platforms entry and the rest follow productData's titled entries in
            // order, which is the mapping getShownPlatform relies on.
            optionsPickerViewType.setPicker(data);
            //默认选中 全部
            selectedType(0);
        }
    }


    @Override
    public void geOrderList(OrderListResponse response) {
        // Only a response holding at least one record leads to the list screen; a null response
        // does nothing and an empty one shows a toast.
        if (response != null) {
            if (response.getRecord() != null && response.getRecord().getData() != null
                    && response.getRecord().getData().size() > 0) {

                // The bundle repeats this request's platform id and name, its range and page 1
                // along with the response, and is posted to OrderListFragment before navigating to
                // it.
                Bundle bundle = new Bundle();
                bundle.putString("apiId", apiId);
                bundle.putString("productName", apiName);//产品名称
                bundle.putString("beginTime", startDateStr);//开始时间
                bundle.putString("endTime", stopDateStr);//结束时间
                bundle.putInt("page", 1);
                bundle.putSerializable("transResponse", response);
                YaboEvent.getDefault().what(1202)
                        .data(bundle)
                        .sendEvent(OrderListFragment.class);

                FragmentUtil.createPlugin().go2(OrderListFragment.class);
            } else {
                ToastUtil.show("暂无记录");
            }

        }

    }

    @Override
    public void geMoreOrderList(OrderListResponse orderListResponses) {

    }

    @Override
    public void loadFinish() {
        // The presenter's signal that a request ended, used here only to hide the loading
        // indicator.
        hideLoading();
    }

    /**
     * The unchecked cast lets any Throwable leave onClick without a throws clause, and the
     * RuntimeException return type lets the caller write throw rethrow$(...) so the statement ends
     * the method.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
