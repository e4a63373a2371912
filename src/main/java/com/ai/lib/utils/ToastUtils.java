/*
 * Shows custom toasts from any thread by posting to a main-looper handler, which inflates the
 * chosen style's layout, sets the text and centers the toast. The four convenience methods pick a
 * style and the short duration, and their resource-id forms resolve the text through the
 * application context. On API 25 the toast's inner handler is swapped for
 * ToastCompUtils.SafeHandler before show.
 */
package com.ai.lib.utils;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.res.ids.ViewIds;

import java.lang.reflect.Field;


public class ToastUtils {
    /**
     * Bound to the main looper, so toast creation and show run on the UI thread whatever thread
     * the caller is on.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void showChatBotToast(int resId) {
        showToast(ToastCompUtils.ToastStyle.CHAT_BOT, AppState.application.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showChatBotToast(String msg) {
        showToast(ToastCompUtils.ToastStyle.CHAT_BOT, msg, Toast.LENGTH_SHORT);
    }

    public static void showNoIconToast(int resId) {
        showToast(ToastCompUtils.ToastStyle.CHAT_BOT_NO_ICON, AppState.application.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showNoIconToast(String msg) {
        showToast(ToastCompUtils.ToastStyle.CHAT_BOT_NO_ICON, msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(final ToastCompUtils.ToastStyle style, final String msg, final int duration) {
        // Null or empty text is dropped before anything is posted.
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast toast = new Toast(AppState.application);
                View view = View.inflate(AppState.application, style.layoutId, null);
                // If a style's layout lacks this id, setText throws NullPointerException on the
                // main thread.
                TextView tvContent = view.findViewById(ViewIds.tv_toast_content);
                tvContent.setText(msg);
                toast.setView(view);
                toast.setDuration(duration);
                toast.setGravity(Gravity.CENTER, 0, 0);
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                    try {
                        // Uses the Field handles that ToastCompUtils looks up once; if they are
                        // null, the exception is caught and the toast shows with its own handler.
                        Object mTN = ToastCompUtils.tnField.get(toast);
                        Field mHandlerField = ToastCompUtils.handlerField;
                        Handler mHandler = (Handler) mHandlerField.get(mTN);
                        // With the wrapper in place, exceptions raised while the toast handles its
                        // own messages are printed instead of propagated.
                        mHandlerField.set(mTN, new ToastCompUtils.SafeHandler(mHandler));
                    } catch (Exception e) {

                    }
                }
                toast.show();
            }
        });
    }
}
