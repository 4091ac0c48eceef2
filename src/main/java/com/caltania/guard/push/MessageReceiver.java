/*
 * Receives the in-app broadcast that MyReceiver sends for each custom push message and passes its
 * message and extras text to the one listener set on it.
 */
package com.caltania.guard.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MessageReceiver extends BroadcastReceiver {

    public static final String MESSAGE_RECEIVED_ACTION = "com.muge.push.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";

    private OnPushEventListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored, and a matching one is dropped when no
        // listener has been set.
        if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
            String messge = intent.getStringExtra(KEY_MESSAGE);
            String extras = intent.getStringExtra(KEY_EXTRAS);
            if (listener != null) {
                listener.onPushEvent(messge, extras);
            }
        }
    }
    /**
     * Replaces any earlier listener, since only one callback is held at a time.
     */
    public void setOnPushEventListener(OnPushEventListener l) {
        this.listener = l;
    }
    public interface OnPushEventListener {
        public void onPushEvent(String message, String extras);
    }
}
