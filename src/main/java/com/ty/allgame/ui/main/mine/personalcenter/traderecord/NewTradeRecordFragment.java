/*
 * Drives the account-change record query screen: the user picks a record type from an options
 * picker, then sets a date range either by tapping one of four preset chips or by choosing start
 * and end days in two time pickers, and presses query to send one request to the presenter.
 * selectedDate is the one place that keeps the start and stop Date fields, their text views and
 * the pickers in step. changeRadioGroupCheck works out which preset chip, if any, a hand-picked
 * range equals. initData runs first so the pickers exist before today's date is pushed into them.
 * The strings read by the view getters are filled only when query is pressed.
 */
package com.ty.allgame.ui.main.mine.personalcenter.traderecord;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.entity.trade.RequestRecordRequest;
import com.ty.allgame.R;
import com.ty.allgame.base.BaseFragment;
import com.ty.allgame.constant.Key;
import com.ty.allgame.presenter.main.mine.transferrecord.TradeRecordContact;
import com.ty.allgame.presenter.main.mine.transferrecord.TradeRecordPresenter;
import com.tallenor.framework.utils.DateUtil;
import com.tallenor.framework.utils.ResUtils;
import com.tallenor.framework.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 账变记录
 */
public class NewTradeRecordFragment extends BaseFragment<TradeRecordPresenter> implements View.OnClickListener, TradeRecordContact.RecordQueryView {
    /**
     * Shows the label of the chosen record type; the matching request code is kept in mRecordType.
     */
    @BindView(R.id.tvTransferType)
    TextView mTvTransferType;
    @BindView(R.id.tvStartDate)
    TextView mTvStartDate;
    @BindView(R.id.tvStopDate)
    TextView mTvStopDate;

    /**
     * Each preset has a label, a check icon and a tappable container. initAll highlights the label
     * and shows the icon of the chosen preset, and clearCheck resets all four.
     */
    @BindView(R.id.tv_today)
    TextView mTodayTv;
    @BindView(R.id.iv_button_1)
    ImageView mButton1Iv;
    @BindView(R.id.rv_today)
    RelativeLayout mTodayRv;
    @BindView(R.id.tv_week)
    TextView mWeekTv;
    @BindView(R.id.iv_button_2)
    ImageView mButton2Iv;
    @BindView(R.id.rv_week)
    RelativeLayout mWeekRv;
    @BindView(R.id.tv_two_week)
    TextView mTwoWeekTv;
    @BindView(R.id.iv_button_3)
    ImageView mButton3Iv;
    @BindView(R.id.rv_two_week)
    RelativeLayout mTwoWeekRv;
    @BindView(R.id.tv_month)
    TextView mMonthTv;
    @BindView(R.id.iv_button_4)
    ImageView mButton4Iv;
    @BindView(R.id.rv_month)
    RelativeLayout mMonthRv;

    private TimePickerView timeStartPickerView; // 起始时间选择器
    private TimePickerView timeEndPickerView; // 结束时间选择器
    /**
     * These hold the full Date with the time of day, and each picker's callback checks its date
     * against the other end stored here.
     */
    private Date mStartDate;                    // 选择的 起始时间
    private Date mStopDate;                     // 选择的 结束时间

    /**
     * A single-column picker over the display labels. It is built in initTypeData, so showList
     * needs that to have run.
     */
    private OptionsPickerView<String> mOptionsPickerViewType;

    /**
     * getData always requests this page.
     */
    private static final int FIRST_PAGE = 1;
    /**
     * Set only by getData, so the getters below return null until the first query.
     */
    private String mStartDateStr;    //起始时间String
    private String mStopDateStr;     //结束时间String
    /**
     * The code from ACCOUNT_RECORD_TYPE_FINAL at the same index as the label shown in
     * mTvTransferType.
     */
    private String mRecordType;      //账变类型
    /**
     * Set to entry 0 to 3 of ACCOUNT_RECORD_DATE_FINAL by initAll or changeRadioGroupCheck. A
     * custom range that matches no preset leaves the previous value in place.
     */
    private String mDateType;        //日期类型

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // initData builds both date pickers before it calls selectedDate. initTypeData can come
        // later because selectedType(0) only touches a text view and a field.
        initData();
        initTypeData();
    }

    private void initTypeData() {
        initTitle(getString(R.string.transfer_record), getString(R.string.back), view -> {
            onBackPressedSupport();
        });
        // Only the first-level position is used; it indexes the same arrays that fill the picker,
        // so it maps straight to a label and a code.
        mOptionsPickerViewType = new OptionsPickerBuilder(getActivity(), (options1, options2, options3, view) -> {
            //返回的分别是三个级别的选中位置
            selectedType(options1);
        }).setCancelText("\u53d6\u6d88").build();
        // The picker lists display labels, while the code sent in the request comes from the
        // parallel ACCOUNT_RECORD_TYPE_FINAL array, so the two arrays must keep the same order and
        // length.
        ArrayList<String> items = new ArrayList(Arrays.asList(Key.AccountRecordDate.ACCOUNT_RECORD_TYPE));
        mOptionsPickerViewType.setPicker(items);
    }

    /**
     * These getters implement the view contract with the values of the last query; the two time
     * strings stay null until getData runs.
     */
    @Override
    public String getstartTime() {
        return mStartDateStr;
    }

    @Override
    public String getEndTime() {
        return mStopDateStr;
    }

    @Override
    public String getType() {
        return mRecordType;
    }

    @Override
    public String getdateType() {
        return mDateType;
    }

    /**
     * Hides the indicator that getData showed before sending the request.
     */
    @Override
    public void loadFinish() {
        hideLoading();
    }

    /**
     * Commits a date to one end of the range. It stores the Date, shows it in the R.string.ymd
     * pattern, and moves that end's picker to the same day so reopening it starts there. The null
     * checks let it run before a picker has been built.
     */
    private void selectedDate(Date date, boolean isStart) {
        SimpleDateFormat sd = new SimpleDateFormat(getString(R.string.ymd), Locale.CHINA);
        String date2 = sd.format(date);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        if (isStart) {
            mStartDate = date;
            mTvStartDate.setText(date2);
            if (timeStartPickerView != null) {
                timeStartPickerView.setDate(calendar);
            }
        } else {
            mStopDate = date;
            mTvStopDate.setText(date2);
            if (timeEndPickerView != null) {
                timeEndPickerView.setDate(calendar);
            }
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        //默认选中第一个账变类型 结束时间和开始时间为今天
        selectedType(0);
        initStartDatePicker();
        initEndDate();
        // Start and end both default to the current moment; initAll(0) below then marks the today
        // chip and sets the matching date type.
        selectedDate(new Date(), true);
        selectedDate(new Date(), false);
        initAll(0);
    }

    /**
     * Applies preset 0 to 3. It resets every chip and sets the end to now, then highlights the
     * chosen chip, sets mDateType and moves the start by 0, -6, -13 or -29 through
     * DateUtil.getOtherDate. Any other id leaves every chip cleared and the start unchanged,
     * resetting only the end.
     */
    private void initAll(int id) {
        clearCheck();
        selectedDate(new Date(), false);
        switch (id) {
            case 0:
                mTodayTv.setBackground(ResUtils.getDrawable(R.drawable.date_choose_gradient_bg));
                mButton1Iv.setVisibility(View.VISIBLE);
                mDateType = Key.AccountRecordDate.ACCOUNT_RECORD_DATE_FINAL[0];
                selectedDate(new Date(), true);
                break;
            case 1:
                mWeekTv.setBackground(ResUtils.getDrawable(R.drawable.date_choose_gradient_bg));
                mButton2Iv.setVisibility(View.VISIBLE);
                mDateType = Key.AccountRecordDate.ACCOUNT_RECORD_DATE_FINAL[1];
                selectedDate(DateUtil.getOtherDate(-6), true);
                break;
            case 2:
                mTwoWeekTv.setBackground(ResUtils.getDrawable(R.drawable.date_choose_gradient_bg));
                mButton3Iv.setVisibility(View.VISIBLE);
                mDateType = Key.AccountRecordDate.ACCOUNT_RECORD_DATE_FINAL[2];
                selectedDate(DateUtil.getOtherDate(-13), true);
                break;
            case 3:
                mMonthTv.setBackground(ResUtils.getDrawable(R.drawable.date_choose_gradient_bg));
                mButton4Iv.setVisibility(View.VISIBLE);
                mDateType = Key.AccountRecordDate.ACCOUNT_RECORD_DATE_FINAL[3];
                selectedDate(DateUtil.getOtherDate(-29), true);
                break;
            default:
                break;
        }
    }

    /**
     * Returns all four chips to the unselected background and hides their icons; it changes
     * neither mDateType nor either date.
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
     * One handler for all eight clickable views, which the binding class forwards here. An id not
     * listed falls through to default and does nothing.
     */
    @OnClick({R.id.rlayTransferType, R.id.rlayChoiceStartDate, R.id.btnQuerys, R.id.rlayChoiceStopDate, R.id.rv_today, R.id.rv_week, R.id.rv_two_week, R.id.rv_month})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlayTransferType:
                showList();
                break;
            case R.id.rlayChoiceStartDate:
                setStartDate();
                break;
            case R.id.btnQuerys:
                getData();
                break;
            case R.id.rlayChoiceStopDate:
                setEndDate();
                break;
            case R.id.rv_today:
                initAll(0);
                break;
            case R.id.rv_week:
                initAll(1);
                break;
            case R.id.rv_two_week:
                initAll(2);
                break;
            case R.id.rv_month:
                initAll(3);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.new_record_query_fragment;
    }

    /**
     * 账变类型
     */
    private void showList() {
        mOptionsPickerViewType.show();
    }

    /**
     * 结束时间
     */
    private void setEndDate() {
        // Shows the end picker only once initEndDate has built it.
        if (timeEndPickerView != null) {
            timeEndPickerView.show();
        }
    }

    /**
     * 结束时间设置
     */
    private void initEndDate() {
        // Built once. The callback checks the picked day and, if it is accepted, passes it to
        // changeRadioGroupCheck, which updates the range and the chips.
        if (timeEndPickerView == null) {
            timeEndPickerView = new TimePickerBuilder(getActivity(), (date, v) -> {//选中事件回调

                // Rejects an end later than the current time and returns without touching the
                // range.
                if (date != null && date.getTime() > System.currentTimeMillis()) {
                    ToastUtil.show(getString(R.string.end_no_more_than_now));
                    return;
                }
                // Rejects an end before the stored start. The comparison uses full timestamps, so
                // the time of day in mStartDate counts.
                if (mStartDate != null && mStartDate.getTime() > date.getTime()) {
                    ToastUtil.show(getString(R.string.end_no_more_than_begin));
                    return;
                }
                changeRadioGroupCheck(date, false);
            })
                    .setSubmitText("\u786e\u5b9a")//确定按钮文字
                    .setCancelText("\u53d6\u6d88")//取消按钮文字
                    .setTitleText("\u9009\u62e9\u7ed3\u675f\u65e5\u671f")//标题文字
                    .setSubCalSize(14)//确定和取消文字大小
                    .setTitleSize(18)//标题文字大小
                    .setLineSpacingMultiplier(2.5f)
                    .setTitleColor(ResUtils.getColor(R.color.color_333333))//标题文字颜色
                    .setSubmitColor(ResUtils.getColor(R.color.color_007aff))//确定按钮文字颜色
                    .setCancelColor(ResUtils.getColor(R.color.color_007aff))//取消按钮文字颜色
                    .setTitleBgColor(ResUtils.getColor(R.color.color_f1f1f1))//标题背景颜色
                    .setTextColorCenter(ResUtils.getColor(R.color.color_292929))
                    .setBgColor(ResUtils.getColor(R.color.white))//滚轮背景颜色
                    .setContentTextSize(16)
                    .isCenterLabel(false)
                    .setOutSideCancelable(true)
                    .isDialog(false)//是否显示为对话框样式
                    .build();
        }
    }

    /**
     * 账变类型点击事件传送代码
     */
    private void selectedType(int options1) {
        // options1 indexes both the code array and the label array, so it must be a valid position
        // in each.
        mRecordType = Key.AccountRecordDate.ACCOUNT_RECORD_TYPE_FINAL[options1];
        mTvTransferType.setText(Key.AccountRecordDate.ACCOUNT_RECORD_TYPE[options1]);
    }

    /**
     * 起始时间
     */
    private void setStartDate() {
        if (timeStartPickerView != null) {
            timeStartPickerView.show();
        }
    }

    /**
     * 起始时间设置
     */
    private void initStartDatePicker() {
        // Built once. The callback requires a start that is not after the stored end and not
        // earlier than the bound from DateUtil.getOldDateMonth(-1), then hands the day to
        // changeRadioGroupCheck.
        if (timeStartPickerView == null) {
            timeStartPickerView = new TimePickerBuilder(getActivity(), (date, v) -> {
                if (mStopDate != null && date != null && (date.getTime() > mStopDate.getTime())) {
                    ToastUtil.show(getString(R.string.begin_no_more_than_end));
                    return;
                }

                // Runs only after the end check passes; a start earlier than this bound is dropped
                // with a toast.
                if (date.getTime() < com.ty.allgame.utils.DateUtil.getOldDateMonth(-1).getTime()) {
                    ToastUtil.showToast(getString(R.string.begin_time_in_one_month));
                    return;
                }
                changeRadioGroupCheck(date, true);
            })
                    .setSubmitText("\u786e\u5b9a")//确定按钮文字
                    .setCancelText("\u53d6\u6d88")//取消按钮文字
                    .setTitleText("\u9009\u62e9\u5f00\u59cb\u65e5\u671f")//标题文字
                    .setSubCalSize(14)//确定和取消文字大小
                    .setTitleSize(18)//标题文字大小
                    .setLineSpacingMultiplier(2.5f)
                    .setTitleColor(ResUtils.getColor(R.color.color_333333))//标题文字颜色
                    .setSubmitColor(ResUtils.getColor(R.color.color_007aff))//确定按钮文字颜色
                    .setCancelColor(ResUtils.getColor(R.color.color_007aff))//取消按钮文字颜色
                    .setTitleBgColor(ResUtils.getColor(R.color.color_f1f1f1))//标题背景颜色
                    .setTextColorCenter(ResUtils.getColor(R.color.color_292929))
                    .setBgColor(ResUtils.getColor(R.color.white))//滚轮背景颜色
                    .setContentTextSize(16)
                    .isCenterLabel(false)
                    .setOutSideCancelable(true)
                    .isDialog(false)//是否显示为对话框样式
                    .build();
        }
    }

    /**
     * 查询记录
     */
    private void getData() {
        // The range is read from the text views rather than the Date fields, so the query covers
        // whole days: the shown start day runs from 00:00:00 and the shown end day to 23:59:59,
        // both days included.
        mStartDateStr = mTvStartDate.getText().toString() + " 00:00:00";   //起始日期拼接当天开始时刻
        mStopDateStr = mTvStopDate.getText().toString() + " 23:59:59";     //结束日期拼接当天结束时刻
        // Carries the current type code, date type and the two time strings, always for the first
        // page.
        RequestRecordRequest request = RequestRecordRequest.init()
                .setType(mRecordType)
                .setDateType(mDateType)
                .setBeginTime(mStartDateStr)
                .setEndTime(mStopDateStr)
                .setPage(FIRST_PAGE);
        // The loading indicator stays up until loadFinish is called.
        showLoading();
        presenter.getTransferRecordList(request);
    }

    /**
     * Commits a picked start or end, then decides which preset the new range equals, comparing
     * only day strings from getTimeFormat so times of day are ignored. Example: the end is today
     * and the user picks a start whose day equals getOldDate(-13). timeStartStr then matches
     * timeTwoWeek, so the two-week chip lights and mDateType becomes entry 2. A range that matches
     * no preset, or whose end is not today, just clears the chips.
     */
    private void changeRadioGroupCheck(Date date, boolean isStart) {
        Date today = new Date();
        // Both old ends are saved because initAll below overwrites start and end with its own
        // computed dates.
        Date oldStopDate = mStopDate;
        Date oldStartDate = mStartDate;
        if (!isStart) {   //假设选择了结束日期
            mStopDate = date;
            mTvStopDate.setText(com.ty.allgame.utils.DateUtil.getDateFormat(date));
        } else {
            mStartDate = date;
            mTvStartDate.setText(com.ty.allgame.utils.DateUtil.getDateFormat(date));
        }

        // Reference day strings for each preset, computed on each call so they follow the current
        // date.
        String timeToday = getTimeFormat(today);
        String timeWeek = getTimeFormat(com.ty.allgame.utils.DateUtil.getOldDate(-6));
        String timeTwoWeek = getTimeFormat(com.ty.allgame.utils.DateUtil.getOldDate(-13));
        String timeMouth = getTimeFormat(com.ty.allgame.utils.DateUtil.getOldDate(-29));
        String timeStartStr = getTimeFormat(mStartDate);     //起始时间格式化字符串
        String timeStopStr = getTimeFormat(mStopDate);     //结束时间格式化字符串

        if (TextUtils.equals(timeStopStr, timeToday)) {   //如果结束时间是今天
            if (TextUtils.equals(timeStartStr, timeToday)) { //如果开始时间是今天
                mDateType = Key.AccountRecordDate.ACCOUNT_RECORD_DATE_FINAL[0];
                initAll(0);
            } else if (TextUtils.equals(timeStartStr, timeWeek)) { //如果开始时间是一周内
                mDateType = Key.AccountRecordDate.ACCOUNT_RECORD_DATE_FINAL[1];
                initAll(1);
            } else if (TextUtils.equals(timeStartStr, timeTwoWeek)) { //如果开始时间是两周内
                mDateType = Key.AccountRecordDate.ACCOUNT_RECORD_DATE_FINAL[2];
                initAll(2);
            } else if (TextUtils.equals(timeStartStr, timeMouth)) { //如果开始时间是一月内
                mDateType = Key.AccountRecordDate.ACCOUNT_RECORD_DATE_FINAL[3];
                initAll(3);
            } else {
                clearCheck();   //选择其他时间
            }
        } else {
            clearCheck();
        }
        // Restores the range after any initAll call. The picked date goes back on its own end and
        // the other end gets its value from before this call, so a preset match lights the chip
        // without replacing the user's dates. This also rewrites both texts in the R.string.ymd
        // pattern and syncs both pickers.
        if (!isStart) {
            selectedDate(date, false);
            selectedDate(oldStartDate, true);
        } else {
            selectedDate(oldStopDate, false);
            selectedDate(date, true);
        }
    }

    /**
     * Uses the same pattern and locale as selectedDate, so for the same day these strings equal
     * what the text views show.
     */
    private String getTimeFormat(Date date) {
        SimpleDateFormat sd = new SimpleDateFormat(getString(R.string.ymd), Locale.CHINA);
        return sd.format(date);
    }

    @Override
    public boolean onBackPressedSupport() {
        // Finishes the host activity and returns true to mark the back press handled; the back
        // action in the title bar also routes here.
        finishActivity();
        return true;
    }
}
