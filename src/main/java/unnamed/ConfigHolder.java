/*
 * A single eagerly created instance answers every lookup, and get(key) returns the key's
 * defaultValue unchanged, so each result equals the value fixed in ConfigKeys.
 */
package unnamed;

/**
 * The one holder of the signals settings. Nothing overrides a setting, so each key reads as its
 * default.
 */
public final class ConfigHolder {
  private static final ConfigHolder instance = new ConfigHolder();

  private ConfigHolder() {
  }

  public static ConfigHolder get() {
    return instance;
  }

  public <T> T get(ConfigKeys.Key<T> key) {
    return key.defaultValue;
  }
}
