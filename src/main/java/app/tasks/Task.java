/*
 * Holds the single outcome of an asynchronous operation, a result or an exception, guarded by
 * lock. Completion happens once; each completing call then dispatches the ListenerQueue after
 * releasing lock, so listeners run on the completing thread and can read the task without blocking
 * on it.
 */
package app.tasks;

import common.Checks;

import com.google.android.play.core.tasks.RuntimeExecutionException;

public final class Task<ResultT> {
  public final Object lock = new Object();
  public final ListenerQueue listeners = new ListenerQueue();
  public boolean complete;
  public Object result;
  public Exception exception;

  public Task() {}

  public final ResultT getResult() {
    synchronized (lock) {
      // Checks.checkState is given a not-yet-complete message here; a stored exception is rethrown
      // wrapped in RuntimeExecutionException.
      Checks.checkState(complete, "Task is not yet complete");
      if (exception != null) {
        throw new RuntimeExecutionException(exception);
      }
      return (ResultT) result;
    }
  }

  public final boolean isSuccessful() {
    synchronized (lock) {
      return complete && exception == null;
    }
  }

  public final void setException(Exception e) {
    synchronized (lock) {
      // Guards against a second completion with a checkState call.
      Checks.checkState(!complete, "Task is already complete");
      complete = true;
      this.exception = e;
    }
    listeners.dispatch(this);
  }

  public final void setResult(Object result) {
    synchronized (lock) {
      Checks.checkState(!complete, "Task is already complete");
      complete = true;
      this.result = result;
    }
    listeners.dispatch(this);
  }

  /**
   * Lets listeners added after completion run; before completion it does nothing.
   */
  public final void notifyIfComplete() {
    synchronized (lock) {
      if (!complete) {
        return;
      }
    }
    listeners.dispatch(this);
  }
}
