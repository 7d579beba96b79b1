/*
 * Formats an exception as its simple class name and its message; a null message prints as "null".
 */
package unnamed;

/**
 * Short texts of exceptions for log lines.
 */
public final class ExceptionFormatter {
  private ExceptionFormatter() {
  }

  public static String format(Throwable throwable) {
    return throwable.getClass().getSimpleName() + ": " + throwable.getMessage();
  }
}
