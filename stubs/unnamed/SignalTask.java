// Stand-in for the ad library's signal collection tasks: the shared base of the thirteen tasks
// that AfmaSignalsCollector creates. What a signal method's result means is not known here.
package unnamed;

import com.google.ads.afma.nano.Google3NanoAfmaSignals;

import java.lang.reflect.Method;
import java.util.concurrent.Callable;

abstract class SignalTask implements Callable<Void> {
  final SignalsSession session;
  final String className;
  final String methodName;
  final Google3NanoAfmaSignals.AFMASignals signals;
  final int collectionId;

  SignalTask(SignalsSession session, String className, String methodName,
      Google3NanoAfmaSignals.AFMASignals signals, int collectionId) {
    this.session = session;
    this.className = className;
    this.methodName = methodName;
    this.signals = signals;
    this.collectionId = collectionId;
  }

  /**
   * Looks the task's method up in the session and calls it when it resolved, with the session's
   * context where the method takes one.
   */
  @Override
  public Void call() throws Exception {
    Method method = session.findMethod(className, methodName);
    if (method != null) {
      method.invoke(null, method.getParameterCount() == 0 ? new Object[0] : new Object[] {session.context});
    }
    return null;
  }
}
