/*
 * Answers time-provider stub calls with the stored timestampMillis value.
 */
package unnamed;

@AdsComponent
public final class TimestampHolder extends ITimeProvider.TimeProviderStub {
  private long timestampMillis;

  @Override
  public final long getTimestampMillis() {
    return timestampMillis;
  }
}
