/*
 * A StatusViewHelper factory that returns a new DefaultLoadStatusAdapter from each adapter() call.
 */
package com.ty.allgame.widget.state;

import com.tallenor.framework.widget.empty.StatusAdapter;
import com.tallenor.framework.widget.empty.StatusViewHelper;

/**
 * 默认缺省页工厂类
 */

public class DefaultLoadStatusFactory implements StatusViewHelper.Factory {

    @Override
    public StatusAdapter adapter() {
        return new DefaultLoadStatusAdapter();
    }
}
