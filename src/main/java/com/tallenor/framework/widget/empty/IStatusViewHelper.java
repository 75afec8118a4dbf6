/*
 * Operations shared by StatusLayout and StatusViewHelper: show loading or an error, hide on
 * success, and set the click callback and adapter factory.
 */
package com.tallenor.framework.widget.empty;

public interface IStatusViewHelper {
    void showLoadding(String msg);

    void showError(int errorType, String errorMsg);

    void success();

    void setOnChildClickListener(OnStatusClickListener emptyClickListener);

    void setFactory(StatusViewHelper.Factory emptyViewFactory);
}
