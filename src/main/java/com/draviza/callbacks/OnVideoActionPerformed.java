/*
 * Callback reporting an operation's success flag with a message, plus a filter test.
 */
package com.draviza.callbacks;

public interface OnVideoActionPerformed {
    void operationResponse(boolean isSuccess,String message);
    void onTestFilter(String filterName);
}
