/*
 * Reacts to every completion, success or failure: unless listener is null, it hands a w_2 built
 * from this object, the task, 6 and null to the executor.
 */
package app.tasks;

import com.android.billingclient.api.w_2;
import com.bumptech.glide.load.engine.p_2;

import java.util.concurrent.Executor;

public final class GuardedCompletionListener implements CompletionListener {

  public final Object lock = new Object();
  public final Executor executor;
  public final p_2 listener;

  public GuardedCompletionListener(Executor executor, p_2 listener) {
    this.executor = executor;
    this.listener = listener;
  }

  @Override
  public final void onComplete(Task result) {
    synchronized (lock) {
      if (listener == null) {
        return;
      }
    }
    executor.execute(
        new w_2(
            this, result, 6, null));
  }
}
