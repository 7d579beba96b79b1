/*
 * Holds one process-wide instance, built in the static initializer, that owns a DeviceIdHelper and
 * an AdServices bundle of seven helpers. Both static getters read the instance under the same lock
 * that published it.
 */
package unnamed;

@AdsComponent
public final class AdServiceLocator {
  private static final Object lock = new Object();
  private static AdServiceLocator instance;
  private final DeviceIdHelper deviceHelper;
  private final AdServices services;

  static {
    AdServiceLocator locator = new AdServiceLocator();
    synchronized (lock) {
      instance = locator;
    }
  }

  protected AdServiceLocator() {
    deviceHelper = new DeviceIdHelper();
    services = new AdServices(new ConfigLoader(), new CookieManager(), new ErrorReporter(), new MediaAdapter(), new NetworkMonitor(), new SignalCollector(), new TokenProvider());
  }

  public static AdServices getServices() {
    return getInstance().services;
  }

  private static AdServiceLocator getInstance() {
    synchronized (lock) {
      return instance;
    }
  }

  public static DeviceIdHelper getDeviceHelper() {
    return getInstance().deviceHelper;
  }
}
