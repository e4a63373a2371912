/*
 * Holds one Boolean flag that is true by default unless the constructor sets it, including to
 * null.
 */
package app.model;

public class FlagHolder {
  public Boolean enabled = true;

  public FlagHolder(Boolean value) {
    enabled = value;
  }

  public FlagHolder() {
  }
}
