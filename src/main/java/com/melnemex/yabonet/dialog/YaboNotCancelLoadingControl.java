package com.melnemex.yabonet.dialog;

/**
 * The same loading dialog, which the back key does not close.
 */
public class YaboNotCancelLoadingControl extends YaboLoadingDialogControl {

    @Override
    protected boolean cancelable() {
        return false;
    }
}
