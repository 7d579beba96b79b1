/*
 * Typed constant keys whose type parameter fixes what ConfigHolder.get returns; the four signal
 * switches default to true and the task timeout defaults to 2000.
 */
package unnamed;

/**
 * The settings of signals collection, each with its default.
 */
public final class ConfigKeys {
  public static final Key<Boolean> clickSignalsOnTouchEnabled = new Key<>(true);
  public static final Key<Boolean> scrollSignalsOnTouchEnabled = new Key<>(true);
  public static final Key<Boolean> clickSignalsEnabled = new Key<>(true);
  public static final Key<Boolean> scrollSignalsEnabled = new Key<>(true);
  public static final Key<Long> taskTimeoutMillis = new Key<>(2000L);

  private ConfigKeys() {
  }

  /**
   * The constructor is package-private, so new keys can only be created inside this package;
   * defaultValue is a key's only state.
   */
  public static final class Key<T> {
    final T defaultValue;

    Key(T defaultValue) {
      this.defaultValue = defaultValue;
    }
  }
}
