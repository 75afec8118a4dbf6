/*
 * A single callback through which an observer receives YState changes.
 */
package com.tallenor.framework.lifecycle;

public interface YFragmentLifeObserver {
    void onLifeChange(YState state);
}
