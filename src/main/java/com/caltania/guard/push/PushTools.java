/*
 * Keeps one process-wide MessageReceiver and registers it on a context for the in-app message
 * action, so incoming push messages reach the given listener. Unregistering uses the same shared
 * receiver, so it must follow a registration on that context.
 */
package com.caltania.guard.push;

import android.content.Context;
import android.content.IntentFilter;

public class PushTools {

    private MessageReceiver mMessageReceiver;
    private static PushTools instance;

    public static PushTools getinstance() {
        if (instance == null) {
            instance = new PushTools();
        }
        return instance;
    }
    public MessageReceiver getReceiver() {
        if (mMessageReceiver == null) {
            mMessageReceiver = new MessageReceiver();
        }
        return mMessageReceiver;
    }
    /**
     * Reuses the shared receiver, so calling this again replaces the listener for every context it
     * is registered on.
     */
    public void registerMessageReceiver(Context mContext, MessageReceiver.OnPushEventListener pushEventListener) {
        mMessageReceiver = getReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000);
        filter.addAction(MessageReceiver.MESSAGE_RECEIVED_ACTION);
        mContext.registerReceiver(mMessageReceiver, filter);
        mMessageReceiver.setOnPushEventListener(pushEventListener);
    }

    /**
     * Android throws IllegalArgumentException if the shared receiver is not currently registered
     * on this context.
     */
    public void unregisterReceiver(Context mContext){
        mContext.unregisterReceiver(mMessageReceiver);
    }
}
