package app.support;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;

/**
 * 描述:反馈页绑定 (activity_feedback)
 */
public final class ActivityFeedbackBinding {
  /** 根布局 */
  public final FrameLayout frameRoot;

  /** 搜索框 */
  public final AppCompatEditText searchInput;

  /** 过滤框 */
  public final EditText filterInput;

  /** 清除按钮 */
  public final ImageView clearButton;

  /** 提示 */
  public final TextView hintView;

  /** 计数 */
  public final TextView countView;

  /** 标签 */
  public final TextView labelView;

  /**
   * filterInput is filled from userInput. passwordContainer and loginCard are not kept. The three
   * TextViews at the end are told apart only by position.
   */
  public ActivityFeedbackBinding(
          FrameLayout frameRoot,
          AppCompatEditText searchInput,
          EditText userInput,
          RelativeLayout passwordContainer,
          ImageView clearButton,
          NestedScrollView loginCard,
          TextView hintView,
          TextView countView,
          TextView labelView
  ) {
    this.frameRoot = frameRoot;
    this.searchInput = searchInput;
    this.filterInput = userInput;
    this.clearButton = clearButton;
    this.hintView = hintView;
    this.countView = countView;
    this.labelView = labelView;
  }
}
