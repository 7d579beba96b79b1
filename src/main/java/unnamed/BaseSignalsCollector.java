/*
 * Base state shared by signal collectors: a subclass records touches and counters in these fields
 * and turns them into AFMASignals in its two abstract methods.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import com.google.ads.afma.nano.Google3NanoAfmaSignals;

import java.util.ArrayList;
import java.util.List;

/**
 * The touch and click state that a signals collector turns into signals.
 */
public abstract class BaseSignalsCollector {
  /** The current touch, or null before the first one. */
  protected MotionEvent motionEvent;
  /**
   * Read once from the context's resources at construction, so it reflects the display at that
   * moment.
   */
  protected DisplayMetrics displayMetrics;
  /** The recorded touches, the current one last. */
  protected List<MotionEvent> touches = new ArrayList<>();
  /**
   * Counters left for subclasses; this class declares them and never updates them.
   */
  protected long tcdn;
  protected long tcm;
  protected long tcu;
  protected long tcc;
  protected long stkDepth;

  protected BaseSignalsCollector(Context context) {
    displayMetrics = context.getResources().getDisplayMetrics();
  }

  protected abstract Google3NanoAfmaSignals.AFMASignals collectBasicSignals(Context context);

  protected abstract Google3NanoAfmaSignals.AFMASignals buildSignals(Context context);
}
