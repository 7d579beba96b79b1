// Stand-in for one of the ad library's signal collection tasks (see SignalTask).
package unnamed;

import com.google.ads.afma.nano.Google3NanoAfmaSignals;

final class ClickTask extends SignalTask {
  ClickTask(SignalsSession session, String className, String methodName,
      Google3NanoAfmaSignals.AFMASignals signals, int collectionId) {
    super(session, className, methodName, signals, collectionId);
  }
}
