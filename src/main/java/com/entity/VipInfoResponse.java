/*
 * Plain response model for VIP data. It holds gift settings, per-game-type rebate rates, current
 * and next level details, member progress, two discounts and a completion time. All members are
 * public fields with no logic.
 */
package com.entity;

import java.util.List;

public class VipInfoResponse {
    public VipGiftInfoBean vip_gift_info;
    /**
     * One entry per game type with its rebate rate; it is null if the response never filled it.
     */
    public List<FsInfoBean> fs_info;
    public VipInfoNextBean vip_info_next;
    public VipInfoBean vip_info;
    public MemberInfoBean member_info;
    /**
     * Progress to the next level is kept as text, while the two discounts beside it are doubles
     * that read 0.0 if never filled.
     */
    public String to_next_level_percent;
    public double offline_discount;
    public double union_pay_discount;
    /**
     * Kept as a String, so any date arithmetic needs parsing first.
     */
    public String completed_info_at;

    /**
     * Every nested bean stores amounts, rates and times as Strings, so callers must parse them
     * before comparing or adding.
     */
    public static class VipGiftInfoBean {
        public String vip_level;// 会员等级
        public String up_grade_money;// 升级礼金
        public String birthday_money;// 生日礼金
        public String mouth_money;// 每月领取金额
        public String grade_gift;// 升级奖励
        public String grade_discount;// 晋升会员返水礼金
        public String discount_describe;// 晋升会员返水红包-说明
        public String status;// 是否可用
        public String created_at;// 创建时间
        public String updated_at;// 更新时间
        public String id;// 主键
    }

    /**
     * status, rate and id fields in these beans are text as well, so a numeric check needs
     * conversion.
     */
    public static class FsInfoBean {
        public String game_type_name;// 游戏类型名称
        public String game_type;// 游戏类型
        public String rate;// 返水比例
        public String id;// 主键
    }

    /**
     * Has the same field set as VipInfoBean, but the two are separate classes, so an instance of
     * one cannot be passed where the other is expected.
     */
    public static class VipInfoNextBean {
        public String level;// 标签等级
        public String level_name;// 等级名称（VIP等级）
        public String upgrade_deposit;// 升级存款
        public String relegation_flowing;// 保级流水
        public String withdraw_max;// 单笔最高提款
        public String withdraw_count;// 提款次数
        public String upgrade_gift;// 升级礼金
        public String birth_gift;// 生日礼金
        public String every_month_gift;// 每月礼金
        public String upgrade_record;// 行业升级纪录
        public String recharge_num;// 单笔充值
        public String created_at;// 创建时间
        public String updated_at;// 更新时间
        public String id;// 主键
    }

    /**
     * Describes the current level with the same fields that VipInfoNextBean uses for the next one.
     */
    public static class VipInfoBean {
        public String level;// 标签等级
        public String level_name;// 等级名称（VIP等级）
        public String upgrade_deposit;// 升级存款
        public String relegation_flowing;// 保级流水
        public String withdraw_max;// 单笔最高提款
        public String withdraw_count;// 提款次数
        public String upgrade_gift;// 升级礼金
        public String birth_gift;// 生日礼金
        public String every_month_gift;// 每月礼金
        public String upgrade_record;// 行业升级纪录
        public String recharge_num;// 单笔充值
        public String created_at;// 创建时间
        public String updated_at;// 更新时间
        public String id;// 主键
    }

    /**
     * Progress toward a level as two text fields with no methods.
     */
    public static class MemberInfoBean {
        public String completed_record;// 完成纪录
        public String completed_recharge;// 完成充值
    }
}
