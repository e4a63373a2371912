package app.tasks;

/**
 * Called with a Task once it completes, from ListenerQueue.dispatch.
 */
public interface CompletionListener {

  public void onComplete(Task task);
}
