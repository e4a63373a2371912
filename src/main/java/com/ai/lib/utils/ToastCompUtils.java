/*
 * Provides what ToastUtils needs to show styled toasts: reflection handles to a Toast's inner
 * handler, found only on API 25, a handler wrapper that catches exceptions, and an enum that maps
 * each toast style to its layout.
 */
package com.ai.lib.utils;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import app.res.ids.LayoutIds;

import java.lang.reflect.Field;

public class ToastCompUtils {
    // Swallows exceptions thrown while the wrapped handler processes a message.
    public static class SafeHandler extends Handler {
        /**
         * Every message is passed to this handler, and any exception it throws is printed rather
         * than propagated.
         */
        public Handler delegate;

        public SafeHandler(Handler delegate) {
            this.delegate = delegate;
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                delegate.handleMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static Field tnField;
    public static Field handlerField;

    static {
        // On other API levels, or if the lookup throws, both fields stay null because the
        // exception is discarded.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            try {
                tnField = Toast.class.getDeclaredField("mTN");
                tnField.setAccessible(true);
                handlerField = tnField.getType().getDeclaredField("mHandler");
                handlerField.setAccessible(true);
            } catch (Exception ignore) {
            }
        }
    }

    public enum ToastStyle {
        CHAT_BOT(LayoutIds.layout_chat_bot_toast),

        CHAT_BOT_NO_ICON(LayoutIds.layout_chat_bot_toast_no_icon),

        SPARK_AI(LayoutIds.layout_ai_toast);

        /**
         * Layout inflated for this style; it has to contain the tv_toast_content view that
         * ToastUtils fills.
         */
        public int layoutId;

        ToastStyle(int layoutId) {
            this.layoutId = layoutId;
        }
    }
}
