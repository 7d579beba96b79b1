/*
 * Groups the ad component's seven services in one object whose package-private final fields are
 * set once, in the constructor, so code in this package reads them directly without getters.
 */
package unnamed;

/**
 * Holds the services of the ad component, made once by AdServiceLocator.
 */
public final class AdServices {
  final ConfigLoader configLoader;
  final CookieManager cookieManager;
  final ErrorReporter errorReporter;
  final MediaAdapter mediaAdapter;
  final NetworkMonitor networkMonitor;
  final SignalCollector signalCollector;
  final TokenProvider tokenProvider;

  /**
   * Each argument is stored as given with no null check, so a missing service shows up only when
   * its field is used.
   */
  AdServices(ConfigLoader configLoader, CookieManager cookieManager, ErrorReporter errorReporter,
      MediaAdapter mediaAdapter, NetworkMonitor networkMonitor, SignalCollector signalCollector,
      TokenProvider tokenProvider) {
    this.configLoader = configLoader;
    this.cookieManager = cookieManager;
    this.errorReporter = errorReporter;
    this.mediaAdapter = mediaAdapter;
    this.networkMonitor = networkMonitor;
    this.signalCollector = signalCollector;
    this.tokenProvider = tokenProvider;
  }
}
