/*
 * Plain holder of texts and display switches for a deposit screen; the boolean flags start false
 * and the strings start null.
 */
package com.ty.allgame.entity.main.deposit;

public class DepositActivityInfo {

    public String hintText;//入款内容
    public String tips01;//温馨提示01
    public String tips02;//温馨提示02
    public boolean isCenter = false;//文字布局是居中，还是和输入框对齐

    //第2步，跳转页面时，是否要输入支付成功后的存款单号
    public boolean showInpuName;
    public boolean showChooseBank;//是否显示选择银行

    public String btnFirstText;//第一步按钮文字（已支付...）
    public String btnSecondText;//第二步按钮文字（充值成功...）
}
