/*
 * Stand-in for the Fragmentation library (me.yokeyword.fragmentation), which no package registry
 * serves. Written from this app's calls only: what YaboActivity implements.
 */
package me.yokeyword.fragmentation;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public interface ISupportActivity {
    SupportActivityDelegate getSupportDelegate();

    ExtraTransaction extraTransaction();

    FragmentAnimator getFragmentAnimator();

    void setFragmentAnimator(FragmentAnimator fragmentAnimator);

    FragmentAnimator onCreateFragmentAnimator();

    void post(Runnable runnable);

    /** Called when no fragment consumed the back key. */
    void onBackPressedSupport();
}
