/*
 * Watches the chat input and, after each edit, sets the send button and picks which callback to
 * fire. Text that is empty or only whitespace calls onInputCleared and disables send. Text whose
 * length after trimming passes edit.maxLength is cut back to maxLength chars, written into the
 * field, and marked overLimit, with a toast shown once per crossing. Any other text clears
 * overLimit, refreshes the send button and reports the trimmed text. State is shared with the edit
 * through its overLimit, maxLength and inputCallback fields.
 */
package com.example.chat.ui.chat.chatting.views.inputting;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.annotation.NonNull;

import com.ai.lib.utils.ToastUtils;
import com.example.chat.StringIds;
import com.example.chat.ui.chat.chatting.views.ChattingInputting;

import kotlin.text.CharsKt;

public final class InputEditWatcher implements TextWatcher {
    /**
     * The watched edit, whose fields this watcher both reads and writes.
     */
    public final ChattingInputEdit edit;

    public InputEditWatcher(@NonNull ChattingInputEdit edit) {
        this.edit = edit;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // String.valueOf turns a null Editable into the text "null", so a null s never takes the
        // empty branch.
        String content = String.valueOf(s);

        // text without its leading whitespace
        String text = "";
        // Drops leading whitespace. If every char is whitespace, text stays empty.
        for (int i = 0; i < content.length(); ++i) {
            if (!CharsKt.isWhitespace(content.charAt(i))) {
                text = content.subSequence(i, content.length()).toString();
                break;
            }
        }
        // Reached when content is empty or all whitespace, since text then stays "".
        if (TextUtils.isEmpty(text)) {
            // inputCallback may be unset, so each use is checked against null first.
            ChattingInputting.ChattingInputListener callback = edit.inputCallback;
            if (callback != null) {
                callback.onInputCleared();
            }
            edit.setSendEnabled(false);
        } else {
            // The check uses the trimmed length, but the cut below counts from the raw start: with
            // maxLength 5, "  abcdef" trims to six chars, passes the check, and is cut to "  abc".
            if(text.length() > edit.maxLength) {
            // The toast shows only if the text was not over the limit before this change.
            if (!edit.overLimit) {
                ToastUtils.showNoIconToast(StringIds.chatting_message_input_limit);
            }

            // Staying true suppresses the toast for later over-limit edits until a within-limit
            // edit resets it in the else branch.
            edit.overLimit = true;
            edit.setSendEnabled(false);

            text = "";
            if (s != null) {
                // subSequence(0, maxLength) is safe here, because the raw text is at least as long
                // as the trimmed text, which already passes maxLength.
                CharSequence c = s.subSequence(0, edit.maxLength);
                text = c != null ? c.toString() : "";

            }
            // Writes the shortened text back into the field, replacing what the user typed.
            edit.setInputText(text);

            ChattingInputting.ChattingInputListener callback = edit.inputCallback;
            if (callback != null) {
                // Listeners get the cut text with its leading whitespace kept, unlike the trimmed
                // text the else branch reports.
                callback.onInputTextChanged(text);
            }
        }else{
             // Resetting here lets the next crossing of the limit show the toast again.
             edit.overLimit = false;
            edit.updateSendButton();
            ChattingInputting.ChattingInputListener callback = edit.inputCallback;
            if (callback != null) {
                callback.onInputTextChanged(text);
            }
        }
        }
       }
}
