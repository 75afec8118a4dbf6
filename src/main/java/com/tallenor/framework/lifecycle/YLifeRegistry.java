package com.tallenor.framework.lifecycle;

import java.util.ArrayList;
import java.util.List;

/**
 * Visibility lifecycle of a YaboFragment: observers are told each state change.
 */
public class YLifeRegistry {
    private final List<YFragmentLifeObserver> mObservers = new ArrayList<>();

    public void addObserver(YFragmentLifeObserver observer) {
        if (observer != null && !mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    public void markState(YState state) {
        // A copy, so observers may remove themselves while being notified.
        for (YFragmentLifeObserver observer : new ArrayList<>(mObservers)) {
            observer.onLifeChange(state);
        }
    }

    public void clear() {
        mObservers.clear();
    }
}
