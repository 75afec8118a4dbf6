package com.tallenor.framework.lifecycle;

/**
 * States reported through YFragmentLifeObserver.onLifeChange.
 */
public enum YState {
    VISIBLE,     // 可见
    INVISIBLE,   // 不可见
    INITIALIZED  // 初始化
}
