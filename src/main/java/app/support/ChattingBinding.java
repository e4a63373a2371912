/*
 * Gathers every view of the chat screen into final fields, looked up once by id when the binding
 * is built. inflate creates the layout and hands its FrameLayout root to the constructor. The
 * constructor searches the whole tree under that root and groups related views into small nested
 * holders: title bar, message list, input bar, voice panel and limit guide. The input bar is the
 * one group that does its own lookups, through InputtingBarBinding.bind on the input bar view. No
 * other lookup result is checked, so an id absent from the layout leaves its field null.
 */
package app.support;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.chat.LayoutIds;
import com.example.chat.ViewIds;
import com.example.chat.comm.view.vicewaveview.VoiceWaveView;

import eightbitlab.com.blurview.BlurView;

/**
 * 描述:聊天页面绑定 (activity_chating)
 */
public final class ChattingBinding {
  /** 根布局 */
  public final FrameLayout rootView;

  /** 标题栏 */
  public final TitleBarBinding titleBar;

  /** 消息列表 */
  public final MessagesBinding messages;

  /** 输入栏 */
  public final InputtingBarBinding inputtingBar;

  /** 语音面板 */
  public final VoicePanelBinding voicePanel;

  /** 语音遮罩，点击停止识别 */
  public final View voiceMask;

  /** 免费次数用完的会员引导 */
  public final LimitGuideBinding limitGuide;

  /** 快捷回复 */
  public final LinearLayout llTextOptions;
  /**
   * The three quick-reply TextViews and three BlurViews are found from rootView, not from
   * llTextOptions, so they resolve wherever they sit in the layout. findViewById returns the first
   * match in the tree, so each id must be unique across the whole screen.
   */
  public final TextView btnTextOption1;
  public final TextView btnTextOption2;
  public final TextView btnTextOption3;
  public final BlurView btnTextOption1BlurBg;
  public final BlurView btnTextOption2BlurBg;
  public final BlurView btnTextOption3BlurBg;

  /** 音乐会话选项 */
  public final LinearLayout clMusicOptions;
  /**
   * The music option groups and buttons are likewise looked up from rootView rather than from
   * clMusicOptions, so moving a button between groups in the layout needs no change here.
   */
  public final LinearLayout clMusicStyle;
  public final LinearLayout clMusicRate;
  public final LinearLayout clMusicLast;
  public final TextView btnMusicStyle;
  public final TextView btnMusicOk;
  public final TextView btnMusicVeryNice;
  public final TextView btnMusicNotGood;
  public final TextView btnMusicOneMore;
  public final TextView btnMusicNextTime;
  public final TextView btnMusicOneMoreAgain;
  public final TextView btnMusicOnceMore;

  /**
   * Can wrap any root that already holds the screen's views, not only one made by inflate. Each
   * lookup walks the view tree, so the binding is meant to be built once and its fields reused.
   */
  public ChattingBinding(FrameLayout rootView) {
    this.rootView = rootView;
    this.titleBar = new TitleBarBinding(rootView.findViewById(ViewIds.ivBack), rootView.findViewById(ViewIds.ivShare), rootView.findViewById(ViewIds.ivSpeaker));
    this.messages = new MessagesBinding(rootView.findViewById(ViewIds.chattingRecyclerView));
    // bind casts the found view to LinearLayout and calls findViewById on it. The inputtingBar id
    // must therefore be present and be a LinearLayout, unlike the other ids here, whose absence
    // only leaves a null field.
    this.inputtingBar = InputtingBarBinding.bind(rootView.findViewById(ViewIds.inputtingBar));
    this.voicePanel = new VoicePanelBinding(rootView.findViewById(ViewIds.inputTextVoice), rootView.findViewById(ViewIds.voiceWaveView));
    this.voiceMask = rootView.findViewById(ViewIds.cancel_view);
    this.limitGuide = new LimitGuideBinding(rootView.findViewById(ViewIds.sparkPremium));
    this.llTextOptions = rootView.findViewById(ViewIds.ll_text_options);
    this.btnTextOption1 = rootView.findViewById(ViewIds.btn_text_option1);
    this.btnTextOption2 = rootView.findViewById(ViewIds.btn_text_option2);
    this.btnTextOption3 = rootView.findViewById(ViewIds.btn_text_option3);
    this.btnTextOption1BlurBg = rootView.findViewById(ViewIds.btn_text_option1_blur_bg);
    this.btnTextOption2BlurBg = rootView.findViewById(ViewIds.btn_text_option2_blur_bg);
    this.btnTextOption3BlurBg = rootView.findViewById(ViewIds.btn_text_option3_blur_bg);
    this.clMusicOptions = rootView.findViewById(ViewIds.cl_music_options);
    this.clMusicStyle = rootView.findViewById(ViewIds.cl_music_style);
    this.clMusicRate = rootView.findViewById(ViewIds.cl_music_rate);
    this.clMusicLast = rootView.findViewById(ViewIds.cl_music_last);
    this.btnMusicStyle = rootView.findViewById(ViewIds.btn_music_style);
    this.btnMusicOk = rootView.findViewById(ViewIds.btn_music_ok);
    this.btnMusicVeryNice = rootView.findViewById(ViewIds.btn_music_very_nice);
    this.btnMusicNotGood = rootView.findViewById(ViewIds.btn_music_not_good);
    this.btnMusicOneMore = rootView.findViewById(ViewIds.btn_music_one_more);
    this.btnMusicNextTime = rootView.findViewById(ViewIds.btn_music_next_time);
    this.btnMusicOneMoreAgain = rootView.findViewById(ViewIds.btn_music_one_more_again);
    this.btnMusicOnceMore = rootView.findViewById(ViewIds.btn_music_once_more);
  }

  /**
   * Inflates with no parent and attaches nothing, so the caller must place rootView itself. The
   * cast requires the layout's top view to be a FrameLayout, otherwise a ClassCastException is
   * thrown.
   */
  public static ChattingBinding inflate(LayoutInflater inflater) {
    return new ChattingBinding((FrameLayout) inflater.inflate(LayoutIds.activity_chating, null, false));
  }

  /**
   * 描述:标题栏绑定 (layout_chatting_main_header_title): 返回、分享、朗读开关
   */
  public static final class TitleBarBinding {
    public final ImageView ivBack;
    public final ImageView ivShare;
    public final ImageView ivSpeaker;

    /**
     * Takes views that ChattingBinding has already found and does no lookup of its own.
     */
    public TitleBarBinding(ImageView ivBack, ImageView ivShare, ImageView ivSpeaker) {
      this.ivBack = ivBack;
      this.ivShare = ivShare;
      this.ivSpeaker = ivSpeaker;
    }
  }

  /**
   * 描述:消息列表绑定 (layout_chatting_main_messages)
   */
  public static final class MessagesBinding {
    public final RecyclerView recyclerView;

    public MessagesBinding(RecyclerView recyclerView) {
      this.recyclerView = recyclerView;
    }
  }

  /**
   * 描述:语音面板绑定 (layout_chatting_voice_indicator)
   */
  public static final class VoicePanelBinding {
    /** 面板 */
    public final FrameLayout inputTextVoice;

    /** 声波 */
    public final VoiceWaveView voiceWaveView;

    public VoicePanelBinding(FrameLayout inputTextVoice, VoiceWaveView voiceWaveView) {
      this.inputTextVoice = inputTextVoice;
      this.voiceWaveView = voiceWaveView;
    }
  }

  /**
   * 描述:会员引导绑定 (layout_chatting_main_bottom_premium)
   */
  public static final class LimitGuideBinding {
    public final FrameLayout content;

    public LimitGuideBinding(FrameLayout content) {
      this.content = content;
    }
  }
}
