/*
 * Owns a Task and completes it directly under the task's lock; the try methods return false when
 * the task is already complete, and true when this call completed it and dispatched its listeners.
 */
package app.tasks;

public final class TaskSource {
  public final Task task = new Task<>();

  public TaskSource() {}

  public final boolean trySetException(Exception e) {
    Task task = this.task;
    synchronized (task.lock) {
      if (task.complete) {
        return false;
      }
      task.complete = true;
      task.exception = e;
    }
    task.listeners.dispatch(task);
    return true;
  }

  public final boolean trySetResult(Object result) {
    Task task = this.task;
    synchronized (task.lock) {
      if (task.complete) {
        return false;
      }
      task.complete = true;
      task.result = result;
    }
    task.listeners.dispatch(task);
    return true;
  }
}
