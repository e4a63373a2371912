/*
 * Holds completion listeners until a task dispatches them. Listeners are removed as they run, so
 * each added listener is called at most once, and a single thread drains the queue at a time.
 */
package app.tasks;

import java.util.ArrayDeque;
import java.util.Queue;

public final class ListenerQueue {

  public final Object lock = new Object();

  public Queue listeners;
  public boolean dispatching;

  public ListenerQueue() {}

  public final void addListener(CompletionListener completionListener) {
    synchronized (lock) {
      if (listeners == null) {
        listeners = new ArrayDeque<>();
      }
      listeners.add(completionListener);
    }
  }

  public final void dispatch(Task task) {
    synchronized (lock) {
      // A call during an active drain returns at once; the running loop still polls listeners
      // added meanwhile.
      if (listeners == null || dispatching) {
        return;
      }
      dispatching = true;
    }
    while (true) {
      CompletionListener listener;
      synchronized (lock) {
        listener = (CompletionListener) listeners.poll();
        if (listener == null) {
          dispatching = false;
          return;
        }
      }
      // Runs outside lock, so a listener may add listeners without blocking.
      listener.onComplete(task);
    }
  }
}
