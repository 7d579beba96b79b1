/*
 * Checked exception for a signal that could not be collected; the second form wraps the underlying
 * error as the cause.
 */
package unnamed;

/**
 * Thrown when a signal cannot be collected.
 */
public class SignalsException extends Exception {
  public SignalsException() {
  }

  public SignalsException(Throwable cause) {
    super(cause);
  }
}
