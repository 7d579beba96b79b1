/*
 * The tests pass a lambda of this to AppEventForwarder, which calls it once per event that arrives
 * over the binder.
 */
package unnamed;

/**
 * Receives the app events that an ad sends.
 */
public interface AppEventListener {
  void onAppEvent(String name, String info);
}
