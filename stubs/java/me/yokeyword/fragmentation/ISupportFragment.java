/*
 * Stand-in for the Fragmentation library (me.yokeyword.fragmentation), which no package registry
 * serves. Written from this app's calls only: what SupportFragment implements.
 */
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.support.annotation.Nullable;

public interface ISupportFragment {
    /** Launch modes for start(fragment, mode). */
    int STANDARD = 0;
    int SINGLETOP = 1;
    int SINGLETASK = 2;

    /** First time the fragment becomes visible after its view was created. */
    void onLazyInitView(@Nullable Bundle savedInstanceState);

    void onSupportVisible();

    void onSupportInvisible();

    /** @return true when the back key was consumed. */
    boolean onBackPressedSupport();
}
