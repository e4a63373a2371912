package app.tasks;

/**
 * Receives the exception of a failed operation.
 */
public interface FailureListener {

  public void onFailure(Exception e);
}
