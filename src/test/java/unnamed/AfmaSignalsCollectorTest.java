/*
 * Tests AfmaSignalsCollector through a minimal subclass. collectBasicSignals copies the AFMA
 * version, giving null for an empty one, and every collector uses one static shared session.
 * buildSignals copies only the click counters and stack depth that are above zero. With no signal
 * method behind them, the touch coordinates and previous touches stay null.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.MotionEvent;

import com.google.ads.afma.nano.Google3NanoAfmaSignals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AfmaSignalsCollectorTest {
  /** A caller's collector. */
  static final class Collector extends AfmaSignalsCollector {
    Collector(String afmaVersion) {
      super(RuntimeEnvironment.getApplication(), afmaVersion);
    }
  }

  private final Context context = RuntimeEnvironment.getApplication();

  @Test
  public void basicSignalsCarryTheAfmaVersionThroughTheSharedSession() {
    assertEquals("1.2", new Collector("1.2").collectBasicSignals(context).afmaVersion);
    // Saved after the first collection so that the second collector can be checked against the
    // same instance.
    SignalsSession session = AfmaSignalsCollector.sharedSession;
    assertNull(new Collector("").collectBasicSignals(context).afmaVersion);
    assertSame(session, AfmaSignalsCollector.sharedSession);
  }

  @Test
  public void buildSignalsAddsTheClickDataAboveZeroAndNoTouchesWithoutTheSignalMethod() {
    Collector collector = new Collector("1.2");
    // The values sit on both sides of zero: 2, 5 and 7 are copied, while 0 and -1 leave their
    // signals null.
    collector.tcdn = 2;
    collector.tcm = 0;
    collector.tcu = 5;
    collector.tcc = -1;
    collector.stkDepth = 7;
    for (int i = 0; i < 3; i++) {
      // Three down events at (0,0), (10,20) and (20,40) are kept both as the current event and in
      // touches, yet they yield no tcx signal or previous touches.
      collector.motionEvent = MotionEvent.obtain(0, i, MotionEvent.ACTION_DOWN, 10 * i, 20 * i, 0);
      collector.touches.add(collector.motionEvent);
    }
    Google3NanoAfmaSignals.AFMASignals signals = collector.buildSignals(context);
    assertEquals("1.2", signals.afmaVersion);
    assertEquals(Long.valueOf(2), signals.tcdnSignal);
    assertNull(signals.tcmSignal);
    assertEquals(Long.valueOf(5), signals.tcuSignal);
    assertNull(signals.tccSignal);
    assertEquals(Long.valueOf(7), signals.stkDepthSignal);
    assertNull(signals.tcxSignal);
    assertNull(signals.previousTouches);
  }
}
