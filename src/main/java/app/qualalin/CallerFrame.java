package app.qualalin;

public interface CallerFrame { // a stack frame that links to the frame of its caller
  CallerFrame getCallerFrame();
  /**
   * Gives this frame's position as a standard stack trace element.
   */
  StackTraceElement getStackTraceElement();
}
