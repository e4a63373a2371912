/*
 * Holds the chat input bar's views: the text field, the send and voice icons, and a nested holder
 * for the file-picking button. bind builds it by searching the bar's own root for each id. The
 * constructor instead accepts views found elsewhere.
 */
package app.support;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;

import com.example.chat.ViewIds;

/**
 * 描述:聊天输入栏绑定 (layout_chatting_main_bottom_input)
 */
public final class InputtingBarBinding {
  /** 根布局 */
  public final LinearLayout rootView;

  /** 输入框 */
  public final AppCompatEditText inputEdit;

  /** 发送按钮 */
  public final ImageView sendButton;

  /** 语音按钮 */
  public final ImageView voiceButton;

  /** 选择文件 */
  public final SelectFilesBinding selectFiles;

  public InputtingBarBinding(LinearLayout rootView, AppCompatEditText inputEdit, ImageView sendButton, ImageView voiceButton, SelectFilesBinding selectFiles) {
    this.rootView = rootView;
    this.inputEdit = inputEdit;
    this.sendButton = sendButton;
    this.voiceButton = voiceButton;
    this.selectFiles = selectFiles;
  }

  /**
   * The root must be a LinearLayout or the cast throws. Lookups are scoped to this root, so ids
   * only need to be unique within the bar. An id that is not found leaves its field null without
   * any error. The nested SelectFilesBinding is filled from the same root.
   */
  public static InputtingBarBinding bind(View root) {
    return new InputtingBarBinding((LinearLayout) root,
            root.findViewById(ViewIds.editText),
            root.findViewById(ViewIds.iv_send),
            root.findViewById(ViewIds.inputtingVoice),
            new SelectFilesBinding(root.findViewById(ViewIds.selectFiles), root.findViewById(ViewIds.ivChoose)));
  }

  /**
   * 描述:选择文件按钮绑定
   */
  public static final class SelectFilesBinding {
    /** 按钮容器 */
    public final FrameLayout root;

    /** 按钮图标，弹窗锚点 */
    public final ImageView ivChoose;

    public SelectFilesBinding(FrameLayout root, ImageView ivChoose) {
      this.root = root;
      this.ivChoose = ivChoose;
    }
  }
}
