/*
 * Lifecycle callbacks for one ad; a subclass overrides only the events it needs, and the others
 * stay no-ops.
 */
package unnamed;

/**
 * Receives ad events. Each callback does nothing until a subclass overrides it.
 */
public abstract class AdListener {
  public void onAdClosed() {
  }

  public void onAdFailedToLoad(int errorCode) {
  }

  public void onAdLeftApplication() {
  }

  public void onAdLoaded() {
  }

  public void onAdOpened() {
  }
}
