/*
 * Declares the view callbacks screens expose: showing toasts or messages and handing over an Rx
 * request.
 */
package com.norreza.welfarepur.android.base;

import rx.Subscription;

public interface BaseView
{
    interface ViewActions
    {
        /** 提示Toast消息 */
        void showToast( String message );

        void showMessage(String message);

        /** 链接请求 */
        void setRequest( Subscription request );
    }
}
