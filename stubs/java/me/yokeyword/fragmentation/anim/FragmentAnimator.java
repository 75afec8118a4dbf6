/*
 * Stand-in for the Fragmentation library (me.yokeyword.fragmentation), which no package registry
 * serves. Written from this app's calls only: the transition resources a screen's close reads.
 */
package me.yokeyword.fragmentation.anim;

/** No transition: every resource id is 0. */
public class FragmentAnimator {

    public int getPopEnter() {
        return 0;
    }

    public int getPopExit() {
        return 0;
    }
}
