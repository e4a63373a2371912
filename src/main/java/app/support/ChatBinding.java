/*
 * Binds the chat fragment's layout, fragment_chat. inflate produces the root, and bind resolves
 * twelve children through ViewBindings.findChildViewById: first the two input bars, each wrapped
 * at once by the nested Input binding, then ten plain views. Each result is cast to its field
 * type, and the binding is created only when every lookup succeeds; a missing id throws a
 * NullPointerException that names it. Input repeats the same pattern inside one included input
 * bar.
 */
package app.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.chat.LayoutIds;
import com.example.chat.ViewIds;

import app.startup.ViewBindings;
import eightbitlab.com.blurview.BlurView;

/**
 * 描述:聊天首页绑定 (fragment_chat)
 */
public final class ChatBinding {
  /** 根布局 */
  public final ConstraintLayout rootView;

  /** 顶部输入栏 */
  public final Input chatting;

  /** 底部输入栏 */
  public final Input chattingInputBottom;

  public final LinearLayout collapsingHeader;

  public final LinearLayout contentContainer;

  public final ImageView ivAiAvatar;

  public final NestedScrollView nsvContent;

  public final RecyclerView rvHistory;

  public final RecyclerView rvPrompts;

  public final TextView tvAiDialogueContent;

  public final TextView tvHomeTitle;

  public final TextView tvPremium;

  public final BlurView tvPremiumBlurBg;

  /**
   * Arguments are stored unchanged, by position; when the constructor is called from bind, none of
   * them is null.
   */
  public ChatBinding(ConstraintLayout rootView, Input chatting, Input chattingInputBottom,
          LinearLayout collapsingHeader, LinearLayout contentContainer, ImageView ivAiAvatar,
          NestedScrollView nsvContent, RecyclerView rvHistory, RecyclerView rvPrompts,
          TextView tvAiDialogueContent, TextView tvHomeTitle, TextView tvPremium,
          BlurView tvPremiumBlurBg) {
    this.rootView = rootView;
    this.chatting = chatting;
    this.chattingInputBottom = chattingInputBottom;
    this.collapsingHeader = collapsingHeader;
    this.contentContainer = contentContainer;
    this.ivAiAvatar = ivAiAvatar;
    this.nsvContent = nsvContent;
    this.rvHistory = rvHistory;
    this.rvPrompts = rvPrompts;
    this.tvAiDialogueContent = tvAiDialogueContent;
    this.tvHomeTitle = tvHomeTitle;
    this.tvPremium = tvPremium;
    this.tvPremiumBlurBg = tvPremiumBlurBg;
  }

  /**
   * Returns the same ConstraintLayout that bind received as root.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ChatBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_chat, parent, false);
    // The root is inflated with layout params from parent and added to it only when attachToParent
    // is true; in that case parent must not be null.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /**
   * Children are looked up in order; id keeps the last ID tried, so the exception names the first
   * view that is missing.
   */
  public static ChatBinding bind(View root) {
    int id = ViewIds.chatting;
    View chatting = ViewBindings.findChildViewById(root, id);
    if (chatting != null) {
      // Input.bind runs as soon as the top bar is found, before any later lookup. A view missing
      // inside this include therefore throws from Input.bind with the inner id, for example
      // chat_message, and the rest of the chain is never tried.
      Input chattingBinding = Input.bind(chatting);
      id = ViewIds.chatting_input_bottom;
      View chattingInputBottom = ViewBindings.findChildViewById(root, id);
      if (chattingInputBottom != null) {
        // The two bars share their inner ids, but each Input.bind searches only under its own
        // include root, so the two Input objects hold different views.
        Input chattingInputBottomBinding = Input.bind(chattingInputBottom);
        id = ViewIds.collapsing_header;
        // Each lookup is cast to its field type; a view of another class with this id would throw
        // ClassCastException before the null check is reached.
        LinearLayout collapsingHeader = (LinearLayout) ViewBindings.findChildViewById(root, id);
        if (collapsingHeader != null) {
          id = ViewIds.content_container;
          LinearLayout contentContainer = (LinearLayout) ViewBindings.findChildViewById(root, id);
          if (contentContainer != null) {
            id = ViewIds.iv_ai_avatar;
            ImageView ivAiAvatar = (ImageView) ViewBindings.findChildViewById(root, id);
            if (ivAiAvatar != null) {
              id = ViewIds.nsv_content;
              NestedScrollView nsvContent = (NestedScrollView) ViewBindings.findChildViewById(root, id);
              if (nsvContent != null) {
                id = ViewIds.rv_history;
                RecyclerView rvHistory = (RecyclerView) ViewBindings.findChildViewById(root, id);
                if (rvHistory != null) {
                  id = ViewIds.rv_prompts;
                  RecyclerView rvPrompts = (RecyclerView) ViewBindings.findChildViewById(root, id);
                  if (rvPrompts != null) {
                    id = ViewIds.tv_ai_dialogue_content;
                    TextView tvAiDialogueContent = (TextView) ViewBindings.findChildViewById(root, id);
                    if (tvAiDialogueContent != null) {
                      id = ViewIds.tv_home_title;
                      TextView tvHomeTitle = (TextView) ViewBindings.findChildViewById(root, id);
                      if (tvHomeTitle != null) {
                        id = ViewIds.tv_premium;
                        TextView tvPremium = (TextView) ViewBindings.findChildViewById(root, id);
                        if (tvPremium != null) {
                          id = ViewIds.tv_premium_blur_bg;
                          // BlurView comes from the eightbitlab blurview library; the cast
                          // requires the view with this id to be of that class.
                          BlurView tvPremiumBlurBg = (BlurView) ViewBindings.findChildViewById(root, id);
                          if (tvPremiumBlurBg != null) {
                            // Reached only when all twelve lookups succeed; root must be a
                            // ConstraintLayout or this cast throws.
                            return new ChatBinding((ConstraintLayout) root, chattingBinding,
                                    chattingInputBottomBinding, collapsingHeader, contentContainer,
                                    ivAiAvatar, nsvContent, rvHistory, rvPrompts,
                                    tvAiDialogueContent, tvHomeTitle, tvPremium, tvPremiumBlurBg);
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // For example, if every view up to rv_history is found but rv_prompts is not, id holds
    // ViewIds.rv_prompts and the message names it.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * 描述:首页输入栏绑定 (chat_home_input, included twice)
   */
  public static final class Input {
    /** 根布局 */
    public final ConstraintLayout chattingInput;

    public final TextView chatMessage;

    public final AppCompatImageView inputIcon;

    public final ImageView ivTextCursor;

    /**
     * Stored by position; bind passes the include root as chattingInput.
     */
    public Input(ConstraintLayout chattingInput, TextView chatMessage, AppCompatImageView inputIcon,
            ImageView ivTextCursor) {
      this.chattingInput = chattingInput;
      this.chatMessage = chatMessage;
      this.inputIcon = inputIcon;
      this.ivTextCursor = ivTextCursor;
    }

    /**
     * root is the include's root view. The three inner ids are searched only beneath it, in the
     * order chat_message, input_icon, iv_text_cursor.
     */
    public static Input bind(View root) {
      int id = ViewIds.chat_message;
      TextView chatMessage = (TextView) ViewBindings.findChildViewById(root, id);
      if (chatMessage != null) {
        id = ViewIds.input_icon;
        AppCompatImageView inputIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
        if (inputIcon != null) {
          id = ViewIds.iv_text_cursor;
          ImageView ivTextCursor = (ImageView) ViewBindings.findChildViewById(root, id);
          if (ivTextCursor != null) {
            // The include root must be a ConstraintLayout for this cast to succeed.
            return new Input((ConstraintLayout) root, chatMessage, inputIcon, ivTextCursor);
          }
        }
      }
      // id names the first of the three inner views that was not found, for example input_icon
      // when chat_message was found and input_icon was not.
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
}
