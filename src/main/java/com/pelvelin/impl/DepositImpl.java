/*
 * Turns deposit-related DepositSource requests into Flowables whose results arrive on the Android
 * main thread. Each request method starts from a source object's getRxResult() and maps the body
 * through a TyFunction's success to the payload. Some map again, and each ends with
 * observeOn(AndroidSchedulers.mainThread()). The channel list is post-processed: entries whose
 * on_line is "1" are dropped, then four pairs of channel types are folded so one entry of each
 * pair remains, carrying the other's name and money range. The course list is also written to a
 * key-value store before it is emitted, and each payment request wraps its payload in a
 * DepositEntity.
 */
package com.pelvelin.impl;

import com.common.base.entity.BaseEntity;
import com.pelvelin.entity.BanksResponse;
import com.pelvelin.entity.CourseUrlEntity;
import com.pelvelin.entity.DepositBankInfo;
import com.pelvelin.entity.DepositEntity;
import com.pelvelin.entity.DepositListItem;
import com.pelvelin.entity.DepositQuickEntity;
import com.pelvelin.entity.DepositUrlEntity;
import com.pelvelin.source.DepositSource;
import com.pelvelin.source.TyFunction;
import com.melnemex.yabonet.bean.RxResponse;
import com.tallenor.framework.cache.SpUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * All methods are static and package-private, so WalletImpl in the same package reaches them
 * without an instance. The class keeps no fields.
 */
public class DepositImpl {

    /**
     * Fetches the channel list, filters and merges it with filterDepositChannelList, then marks
     * each remaining item with the response-level is_test flag. A null or empty data list becomes
     * a new empty list because an RxJava 2 map function may not return null.
     */
    static Flowable<List<DepositListItem>> depositChannelList() {
        return DepositSource.getDepositGetList().getRxResult()
                .map(new TyFunction<RxResponse<BaseEntity<List<DepositListItem>>>, List<DepositListItem>>() {
                    @Override
                    public List<DepositListItem> success(BaseEntity<List<DepositListItem>> response) {
                        List<DepositListItem> depositListItems = response.getData();
                        if (depositListItems == null || depositListItems.size() == 0) {
                            return new ArrayList<>();
                        } else {
                            List<DepositListItem> list = filterDepositChannelList(depositListItems);
                            // is_test is true only when the envelope's is_test is exactly "1". For
                            // example, "0", null or "true" all give false, and the same value is
                            // written to every item.
                            for (DepositListItem item : list)
                                item.is_test = "1".equals(response.getIs_test());
                            return list;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Removes in place every item whose on_line equals "1" and returns the same list object, so
     * the list passed in is changed too. Items with a null on_line are kept, since
     * "1".equals(null) is false. Removal goes through the iterator because removing from the list
     * inside a for-each loop would throw ConcurrentModificationException.
     */
    private static List<DepositListItem> removOffLineData(List<DepositListItem> list) {
        Iterator<DepositListItem> it = list.iterator(); // 遍历集合;拿到迭代器
        while (it.hasNext()) {
            DepositListItem s = it.next();
            if ("1".equals(s.on_line)) {
                it.remove(); // 移除当前元素
            }
        }
        return list;
    }

    /**
     * Folds paired channel types so only one of each pair stays: 13 into 3, 12 into 2, 15 into 14
     * and 29 into 28. The kept item gets isMerge = true, plus card_name2, min_money2 and
     * max_money2 copied from the dropped one. A pair is folded only when both types are present; a
     * lone 13, for example, stays as it is. The list is changed in place and also returned.
     */
    private static List<DepositListItem> filterDepositChannelList(List<DepositListItem> list) {
        list = removOffLineData(list);
        DepositListItem s13 = null;
        DepositListItem s3 = null;

        DepositListItem s2 = null;
        DepositListItem s12 = null;

        DepositListItem s14 = null;
        DepositListItem s15 = null;

        DepositListItem s28 = null;
        DepositListItem s29 = null;

        // Records the last item seen of each of the eight paired types and skips any other type.
        // If two items have type 3, the later one becomes s3 and only that one receives the merged
        // fields below, while every item of a dropped type is removed.
        for (DepositListItem item : list) {
            if ("13".equals(item.type)) {
                s13 = item;
                continue;
            }
            if ("3".equals(item.type)) {
                s3 = item;
                continue;
            }
            if ("12".equals(item.type)) {
                s12 = item;
                continue;
            }
            if ("2".equals(item.type)) {
                s2 = item;
                continue;
            }
            if ("14".equals(item.type)) {
                s14 = item;
                continue;
            }
            if ("15".equals(item.type)) {
                s15 = item;
                continue;
            }
            if ("28".equals(item.type)) {
                s28 = item;
                continue;
            }
            if ("29".equals(item.type)) {
                s29 = item;
                continue;
            }
        }

        // 合并逻辑：成对的渠道只保留一个，并记录另一个的名称和金额范围
        for (Iterator<DepositListItem> iterator = list.iterator(); iterator.hasNext(); ) {
            DepositListItem item = iterator.next();
            // Worked example: types [3, 13, 5]. Item 3 sets s3.isMerge and copies 13's card_name
            // and money range into s3. Item 13 is removed. Item 5 matches no pair and stays,
            // giving [3 (merged), 5]. The continue after a match skips the later pair checks,
            // which could not match that item anyway because the types differ.
            if ((s13 != null && s3 != null)) {
                if (item.type.equals(s13.type)) {
                    iterator.remove();
                    continue;
                } else if (item.type.equals(s3.type)) {
                    s3.isMerge = true;
                    s3.card_name2 = s13.card_name;
                    s3.min_money2 = s13.min_money;
                    s3.max_money2 = s13.max_money;
                    continue;
                }
            }

            if ((s12 != null && s2 != null)) {
                if (item.type.equals(s12.type)) {
                    iterator.remove();
                    continue;
                } else if (item.type.equals(s2.type)) {
                    s2.isMerge = true;
                    s2.card_name2 = s12.card_name;
                    s2.min_money2 = s12.min_money;
                    s2.max_money2 = s12.max_money;
                    continue;
                }
            }

            // In this pair and the 28/29 pair, the higher type is the one removed: 15 folds into
            // 14 and 29 into 28. The first two pairs go the other way, where 13 and 12 are
            // dropped.
            if ((s14 != null && s15 != null)) {
                if (item.type.equals(s15.type)) {
                    iterator.remove();
                    continue;
                } else if (item.type.equals(s14.type)) {
                    s14.isMerge = true;
                    s14.card_name2 = s15.card_name;
                    s14.min_money2 = s15.min_money;
                    s14.max_money2 = s15.max_money;
                    continue;
                }
            }

            if (s28 != null && s29 != null) {
                if (item.type.equals(s29.type)) {
                    iterator.remove();
                    continue;
                } else if (item.type.equals(s28.type)) {
                    s28.isMerge = true;
                    s28.card_name2 = s29.card_name;
                    s28.min_money2 = s29.min_money;
                    s28.max_money2 = s29.max_money;
                    continue;
                }
            }
        }
        return list;
    }

    /**
     * Fetches course links and saves each entry's URL under its name in the store opened by
     * SpUtils.newSp("course_url"). It commits with a single apply() after the loop, then emits the
     * list unchanged. The writes run inside map, before the switch to the main thread. A null or
     * empty list returns a new empty list and writes nothing.
     */
    static Flowable<List<CourseUrlEntity>> getCourseUrl() {
        return DepositSource.getCourseUrl().getRxResult()
                .map(new TyFunction<RxResponse<BaseEntity<List<CourseUrlEntity>>>, List<CourseUrlEntity>>() {
                    @Override
                    public List<CourseUrlEntity> success(BaseEntity<List<CourseUrlEntity>> response) {
                        List<CourseUrlEntity> list = response.getData();
                        if (list == null || list.isEmpty()) {
                            return new ArrayList<>();
                        } else {
                            SpUtils sp = SpUtils.newSp("course_url");
                            for (CourseUrlEntity entity : list) {
                                sp.put(entity.getName(), entity.getUrl());
                            }
                            sp.apply();
                            return list;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Two maps: the first unwraps the envelope and replaces a null body with one holding an empty
     * list, the second returns its data field.
     */
    static Flowable<List<BanksResponse.Data>> getDepositFylxBankList() {
        return DepositSource.getDepositFylxBankList().getRxResult()
                .map(new TyFunction<RxResponse<BaseEntity<BanksResponse>>, BanksResponse>() {
                    @Override
                    public BanksResponse success(BaseEntity<BanksResponse> response) {
                        BanksResponse banksResponse = response.getData();
                        if (banksResponse == null) {
                            banksResponse = new BanksResponse();
                            banksResponse.data = new ArrayList<>();
                        }
                        return banksResponse;
                    }
                })
                .map(new Function<BanksResponse, List<BanksResponse.Data>>() {
                    @Override
                    public List<BanksResponse.Data> apply(BanksResponse banksEntity) throws Exception {
                        // RxJava 2 map may not return null, so the first map replaces a null body. A
                        // null data field inside a non-null body would still end the stream with a
                        // NullPointerException.
                        if (banksEntity == null)
                            return new ArrayList<>();
                        else
                            return banksEntity.data;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unlike getDepositFylxBankList, the body here is the list itself, so a single map passes it
     * through as received.
     */
    static Flowable<List<BanksResponse.Data>> getDepositBankList() {
        return DepositSource.getDepositBankList().getRxResult()
                .map(new TyFunction<RxResponse<BaseEntity<List<BanksResponse.Data>>>, List<BanksResponse.Data>>() {
                    @Override
                    public List<BanksResponse.Data> success(BaseEntity<List<BanksResponse.Data>> response) {
                        return response.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Requests the channel names for depositType and emits the body's list of strings as received.
     */
    static Flowable<List<String>> channelWithType(final String depositType) {
        return DepositSource.getChannelListByType(depositType).getRxResult()
                .map(new TyFunction<RxResponse<BaseEntity<List<String>>>, List<String>>() {
                    @Override
                    public List<String> success(BaseEntity<List<String>> response) {
                        return response.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Sends a test payment with paySourceId, money, bankCode and payType; WalletImpl passes the
     * deposit type as payType. The second map wraps the returned DepositUrlEntity in a new
     * DepositEntity with only urlEntity set.
     */
    static Flowable<DepositEntity> testDeposit(String paySourceId, String money, String bankCode, String payType) {
        return DepositSource.payTestUserPayUrl(paySourceId, money, bankCode, payType).getRxResult()
                .map(new TyFunction<RxResponse<BaseEntity<DepositUrlEntity>>, DepositUrlEntity>() {
                    @Override
                    public DepositUrlEntity success(BaseEntity<DepositUrlEntity> response) {
                        return response.getData();
                    }
                })
                .map(new Function<DepositUrlEntity, DepositEntity>() {
                    @Override
                    public DepositEntity apply(DepositUrlEntity depositUrlEntity) throws Exception {
                        DepositEntity entity = new DepositEntity();
                        entity.urlEntity = depositUrlEntity;
                        return entity;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The returned DepositBankInfo is wrapped in a DepositEntity with only bankInfo set.
     * sendOfflineBank and sendOfflineDepositPost emit the same shape.
     */
    static Flowable<DepositEntity> sendNewBankPay(String depositName, String money, String bankCode, String bankFlag) {
        return DepositSource.sendNewBankPay(depositName, money, bankCode, bankFlag).getRxResult()
                .map(new TyFunction<RxResponse<BaseEntity<DepositBankInfo>>, DepositBankInfo>() {
                    @Override
                    public DepositBankInfo success(BaseEntity<DepositBankInfo> response) {
                        return response.getData();
                    }
                })
                .map(new Function<DepositBankInfo, DepositEntity>() {
                    @Override
                    public DepositEntity apply(DepositBankInfo bankInfo) throws Exception {
                        DepositEntity entity = new DepositEntity();
                        entity.bankInfo = bankInfo;
                        return entity;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Differs from sendNewBankPay by taking accountName and having no bankFlag. The result is the
     * same bankInfo-only DepositEntity.
     */
    static Flowable<DepositEntity> sendOfflineBank(String accountName, String depositName, String money, String bankCode) {
        return DepositSource.sendOfflineBank(accountName, depositName, money, bankCode).getRxResult()
                .map(new TyFunction<RxResponse<BaseEntity<DepositBankInfo>>, DepositBankInfo>() {
                    @Override
                    public DepositBankInfo success(BaseEntity<DepositBankInfo> response) {
                        return response.getData();
                    }
                })
                .map(new Function<DepositBankInfo, DepositEntity>() {
                    @Override
                    public DepositEntity apply(DepositBankInfo bankInfo) throws Exception {
                        DepositEntity entity = new DepositEntity();
                        entity.bankInfo = bankInfo;
                        return entity;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same request-then-wrap flow as sendNewBankPay with the same four arguments, sent through
     * DepositSource.sendOfflineDepositPost instead.
     */
    static Flowable<DepositEntity> sendOfflineDepositPost(String depositName, final String money, String bankCode, String bankFlag) {
        return DepositSource.sendOfflineDepositPost(depositName, money, bankCode, bankFlag).getRxResult()
                .map(new TyFunction<RxResponse<BaseEntity<DepositBankInfo>>, DepositBankInfo>() {
                    @Override
                    public DepositBankInfo success(BaseEntity<DepositBankInfo> response) {
                        return response.getData();
                    }
                })
                .map(new Function<DepositBankInfo, DepositEntity>() {
                    @Override
                    public DepositEntity apply(DepositBankInfo bankInfo) throws Exception {
                        DepositEntity entity = new DepositEntity();
                        entity.bankInfo = bankInfo;
                        return entity;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends a quick deposit with accountName, money and bankCode, and wraps the DepositQuickEntity
     * in a DepositEntity with only quickEntity set. The calls from WalletImpl pass "1" or "2" as
     * the bank code.
     */
    static Flowable<DepositEntity> sendQuickDepositInfo(String accountName, String money, String bankCode) {
        return DepositSource.sendQuickDepositInfo(accountName, money, bankCode).getRxResult()
                .map(new TyFunction<RxResponse<BaseEntity<DepositQuickEntity>>, DepositQuickEntity>() {
                    @Override
                    public DepositQuickEntity success(BaseEntity<DepositQuickEntity> response) {
                        return response.getData();
                    }
                })
                .map(new Function<DepositQuickEntity, DepositEntity>() {
                    @Override
                    public DepositEntity apply(DepositQuickEntity quickEntity) throws Exception {
                        DepositEntity entity = new DepositEntity();
                        entity.quickEntity = quickEntity;
                        return entity;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Requests an online payment for the given bank code, amount and deposit type, and wraps the
     * DepositUrlEntity in a DepositEntity with only urlEntity set, the same shape testDeposit
     * emits.
     */
    static Flowable<DepositEntity> onlineDeposit(String bankCode, String money, String depositType) {
        return DepositSource.onlineDeposit(bankCode, money, depositType).getRxResult()
                .map(new TyFunction<RxResponse<BaseEntity<DepositUrlEntity>>, DepositUrlEntity>() {
                    @Override
                    public DepositUrlEntity success(BaseEntity<DepositUrlEntity> response) {
                        return response.getData();
                    }
                })
                .map(new Function<DepositUrlEntity, DepositEntity>() {
                    @Override
                    public DepositEntity apply(DepositUrlEntity depositUrlEntity) throws Exception {
                        DepositEntity entity = new DepositEntity();
                        entity.urlEntity = depositUrlEntity;
                        return entity;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }


}
