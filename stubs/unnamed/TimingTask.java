// Stand-in for one of the ad library's signal collection tasks (see SignalTask).
package unnamed;

import com.google.ads.afma.nano.Google3NanoAfmaSignals;

final class TimingTask extends SignalTask {
  /** When signals collection started, in seconds since the epoch. */
  final long startTimeSeconds;

  TimingTask(SignalsSession session, String className, String methodName,
      Google3NanoAfmaSignals.AFMASignals signals, long startTimeSeconds, int collectionId) {
    super(session, className, methodName, signals, collectionId);
    this.startTimeSeconds = startTimeSeconds;
  }
}
