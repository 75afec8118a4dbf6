/*
 * Hands the helper a new DefaultStatusAdapter each time it asks for an adapter.
 */
package com.tallenor.framework.widget.empty;

public class DefaultStatusFactory implements StatusViewHelper.Factory {

    @Override
    public StatusAdapter adapter() {
        return new DefaultStatusAdapter();
    }
}
