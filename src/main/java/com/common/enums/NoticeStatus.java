package com.common.enums;

/**
 * Used by the managers to avoid notifying handlers again about the same state.
 */
public enum NoticeStatus {
    // 未知
    NONE,
    // 公告中
    NOTICED,
    // 待公告
    WAIT_NOTICE
}
