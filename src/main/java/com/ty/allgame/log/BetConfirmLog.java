/*
 * Reports a bet's order number, amount and post-deduction balance to the confirmOrder endpoint.
 * The setters chain, and submit sends whatever has been set. Each empty field triggers an error
 * log but does not stop the request.
 */
package com.ty.allgame.log;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.melnemex.yabonet.YaboNet;

/**
 * 上报投注金额日志
 */
public class BetConfirmLog implements Log {

    private String orderNo;//订单号，用于匹配订单确认，如果订单号为空或者不正确，请求失败
    private String orderAmount;//订单金额
    private String userBalance;//会员余额（扣款后的余额）

    public BetConfirmLog setOrderNo(String orderNo) {
        this.orderNo = orderNo;
        return this;
    }

    public BetConfirmLog setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
        return this;
    }

    public BetConfirmLog setUserBalance(String userBalance) {
        this.userBalance = userBalance;
        return this;
    }

    @Override
    public void submit() {
        if (TextUtils.isEmpty(orderNo)) {
            LogUtils.e("上报投注金额日志的orderNo为空");
        }
        if (TextUtils.isEmpty(orderAmount)) {
            LogUtils.e("上报投注金额日志的orderAmount为空");
        }
        if (TextUtils.isEmpty(userBalance)) {
            LogUtils.e("上报投注金额日志的userBalance为空");
        }
        // No baseUrl override is applied, so this request uses the client's default host; the
        // subscription has no callbacks, so the reply is not inspected here.
        YaboNet.create(LogApi.class)
                .confirmOrder()
                .params("orderNo", orderNo)
                .params("orderAmount", orderAmount)
                .params("userBalance", userBalance)
                .getRxResult()
                .subscribe();
    }
}
