// Stand-in for an ad-service internal whose work no caller shows: AdServiceLocator only builds it.
package unnamed;

public final class ErrorReporter {
}
