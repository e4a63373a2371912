package app.tasks;

import com.android.billingclient.api.a0_2;

import java.util.concurrent.Executor;

/**
 * On completion, ignores failed tasks; for a successful one, checks under lock that
 * successListener is set and then passes an a0_2 built from this dispatcher, the task and 7 to the
 * executor.
 */
public final class SuccessDispatcher implements CompletionListener {

  public final Object lock = new Object();
  public final Executor executor;
  public final SuccessListener successListener;

  public SuccessDispatcher(Executor executor, SuccessListener successListener) {
    this.executor = executor;
    this.successListener = successListener;
  }

  @Override
  public final void onComplete(Task result) {
    if (result.isSuccessful()) {
      synchronized (lock) {
        if (successListener == null) {
          return;
        }
      }
      executor.execute(
          new a0_2(
              this, result, 7));
      return;
    }
  }
}
