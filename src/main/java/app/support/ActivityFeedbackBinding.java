/*
 * Holds seven of the feedback screen's views as final fields, with a FrameLayout as the root. It
 * does no lookup: the caller finds the views and passes all nine in the declared order, and each
 * kept field then stays fixed for the life of the binding.
 */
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

  /** 反馈内容输入框 */
  public final AppCompatEditText editContentView;

  /** 姓名输入框 */
  public final EditText etName;

  /** 关闭 */
  public final ImageView navClose;

  /** 提交 */
  public final TextView tvContinue;

  /** 字数 */
  public final TextView tvInputTextCount;

  /** 发送日志选项 */
  public final TextView tvLog;

  /**
   * llTitle and scrollView are not kept. The three TextViews at the end are told apart only by
   * position.
   */
  public ActivityFeedbackBinding(
          FrameLayout frameRoot,
          AppCompatEditText editContentView,
          EditText etName,
          RelativeLayout llTitle,
          ImageView navClose,
          NestedScrollView scrollView,
          TextView tvContinue,
          TextView tvInputTextCount,
          TextView tvLog
  ) {
    // editContentView is an AppCompatEditText and etName a plain EditText. Passing etName's view
    // in editContentView's slot fails to compile, but the opposite swap compiles, because
    // AppCompatEditText extends EditText.
    this.frameRoot = frameRoot;
    this.editContentView = editContentView;
    this.etName = etName;
    this.navClose = navClose;
    this.tvContinue = tvContinue;
    this.tvInputTextCount = tvInputTextCount;
    this.tvLog = tvLog;
  }
}
