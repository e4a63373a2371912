package app.tasks;

import com.android.billingclient.api.f0_2;

import java.util.concurrent.Executor;

/**
 * On completion, ignores successful tasks; for a failed one, checks under lock that
 * failureListener is set and then hands an f0_2 built from this dispatcher, the task and 3 to the
 * executor, so the call runs on the executor's thread.
 */
public final class FailureDispatcher implements CompletionListener {

  public final Object lock = new Object();
  public final Executor executor;
  public final FailureListener failureListener;

  public FailureDispatcher(Executor executor, FailureListener failureListener) {
    this.executor = executor;
    this.failureListener = failureListener;
  }

  @Override
  public final void onComplete(Task result) {
    if (!result.isSuccessful()) {
      synchronized (lock) {
        if (failureListener == null) {
          return;
        }
      }
      executor.execute(
          new f0_2(
              this, result, 3));
      return;
    }
  }
}
