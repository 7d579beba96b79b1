/*
 * Builds AFMA signal messages for ads by running reflective signal methods and task objects
 * against one process-wide SignalsSession. initialize() or the first collection call creates that
 * session once, registers its methods, and publishes it through a volatile field.
 * collectBasicSignals() and buildSignals() bracket their work with session.start() and
 * session.stop(). Between those calls they fill one AFMASignals message: buildSignals() writes
 * touch data directly and adds a few tasks, while collectBasicSignals() queues the full task list.
 * executeTasks() runs the tasks together on the shared session's executor under a configured
 * timeout.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;

import com.google.ads.afma.nano.Google3NanoAfmaSignals;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * AFMA-specific signals collection.
 */
public abstract class AfmaSignalsCollector extends BaseSignalsCollector {
  private static final String logTag = AfmaSignalsCollector.class.getSimpleName();
  /**
   * Overwritten with a fresh lookup on every invokeSignalMethod() call, so it holds whatever the
   * session last returned.
   */
  private static Method signalMethod;
  /**
   * Stays 0 until initialize() runs, so a TimingTask built before then receives a zero start time.
   */
  private static long startTimeSeconds = 0;

  static boolean initialized = false;
  /**
   * Volatile so the unlocked first check in getSharedSession() sees either null or a session whose
   * registrations are complete.
   */
  protected static volatile SignalsSession sharedSession = null;
  protected static final Object sharedLock = new Object();

  protected String afmaVersion;
  protected boolean useTestMode = false;
  protected boolean ready = false;

  protected boolean started = false;

  /**
   * Instantiates a new signals collector.
   *
   * @param context the application context
   * @param afmaVersion the version of afma
   */
  protected AfmaSignalsCollector(Context context, String afmaVersion) {
    super(context);
    this.afmaVersion = afmaVersion;
    useTestMode = false;
  }

  protected AfmaSignalsCollector(Context context, String afmaVersion, boolean useTestMode) {
    super(context);
    this.afmaVersion = afmaVersion;
    this.useTestMode = useTestMode;
  }

  /**
   * Initializes the asynchronous signals collection mechanism.
   *
   * @param applicationContext the context of the application
   * @param isInAppSdkAvailable flag passed on when the shared session is created
   */
  protected static synchronized void initialize(
      Context applicationContext, boolean isInAppSdkAvailable) {
    // The method is static synchronized and checks this flag, so only the first call records the
    // start time, even under concurrent calls.
    if (!initialized) {
      // Record the wall-clock time, in seconds, at which signals collection starts.
      startTimeSeconds = Calendar.getInstance().getTime().getTime() / 1000;

      // The flag lands in the useTestMode parameter of getSharedSession(). It only matters if no
      // session exists yet.
      sharedSession = getSharedSession(applicationContext, isInAppSdkAvailable);
      initialized = true;
    }
  }

  @Override
  protected final Google3NanoAfmaSignals.AFMASignals collectBasicSignals(Context clientContext) {
    Google3NanoAfmaSignals.AFMASignals afmaSignals = new Google3NanoAfmaSignals.AFMASignals();
    if (!TextUtils.isEmpty(afmaVersion)) {
      afmaSignals.afmaVersion = afmaVersion;
    }

    // Creates the shared session if initialize() was never called. In that case startTimeSeconds
    // stays 0.
    SignalsSession session = getSharedSession(clientContext, useTestMode);
    session.start();
    // The tasks write into afmaSignals in place, so the message is complete once collectSignals()
    // returns.
    collectSignals(session, afmaSignals);
    session.stop();
    return afmaSignals;
  }

  /**
   * Builds the signals for the current touch, including previous touches and click data.
   *
   * @param context the context in which signals are collected
   * @return the collected Google3NanoAfmaSignals.AFMASignals
   */
  @Override
  protected Google3NanoAfmaSignals.AFMASignals buildSignals(Context context) {
    Google3NanoAfmaSignals.AFMASignals afmaSignals = new Google3NanoAfmaSignals.AFMASignals();
    if (!TextUtils.isEmpty(afmaVersion)) {
      afmaSignals.afmaVersion = afmaVersion;
    }
    SignalsSession session = getSharedSession(context, useTestMode);
    session.start();

    // List will have 5 elements
    try {
      // A SignalsException here, such as a null motionEvent or an unregistered method, skips all
      // five touch fields together.
      List<Long> rawSignals = invokeSignalMethod(session, motionEvent, displayMetrics);
      afmaSignals.tcxSignal = rawSignals.get(0);
      afmaSignals.tcySignal = rawSignals.get(1);
      // A negative value at index 2 is not copied, which leaves tctSignal at its default.
      if (rawSignals.get(2) >= 0) {
        afmaSignals.tctSignal = rawSignals.get(2);
      }
      afmaSignals.tcpSignal = rawSignals.get(3);
      afmaSignals.tcdSignal = rawSignals.get(4);
    } catch (SignalsException e) {
      // The touch signals are left unset.
    }

    // Add any click signal data if applicable.
    if (tcdn > 0) {
      afmaSignals.tcdnSignal = tcdn;
    }
    if (tcm > 0) {
      afmaSignals.tcmSignal = tcm;
    }
    if (tcu > 0) {
      afmaSignals.tcuSignal = tcu;
    }
    if (tcc > 0) {
      afmaSignals.tccSignal = tcc;
    }


    // Add any touch signal data if applicable.
    if (stkDepth > 0) {
      afmaSignals.stkDepthSignal = stkDepth;
    }
    
    // The last recorded touch is not included among the previous touches.
    try {
      // With three recorded touches, size is 2, so touches 0 and 1 become TouchInfo entries. With
      // zero or one touch, size is 0 or -1 and previousTouches is left unset.
      int size = touches.size() - 1;
      if (size > 0) {
        afmaSignals.previousTouches = new Google3NanoAfmaSignals.AFMASignals.TouchInfo[size];
        for (int i = 0; i < size; i++) {
          // One failing touch throws out of the loop, and the catch below drops the whole array
          // rather than keeping a partial one.
          List<Long> rawSignalsXT = invokeSignalMethod(session, touches.get(i), displayMetrics);
          Google3NanoAfmaSignals.AFMASignals.TouchInfo touch =
              new Google3NanoAfmaSignals.AFMASignals.TouchInfo();
          touch.tcxSignal = rawSignalsXT.get(0);
          touch.tcySignal = rawSignalsXT.get(1);
          afmaSignals.previousTouches[i] = touch;
        }
      }
    } catch (SignalsException e) {
      // Unset this field so it isn't serialized. The presence of this field indicates the
      // collection of these touches worked reliably.
      afmaSignals.previousTouches = null;
    }
    
    List<Callable<Void>> tasks = new ArrayList<Callable<Void>>();
    // Without an executor, the task list stays empty and executeTasks() returns at once.
    if (session.executor != null) {
      // All tasks of this collection share one id from the session.
      int collectionId = session.nextTaskId();
      // Signals collection tasks, run on the session's executor.
      tasks.add(new ContextTask(session, "", "", afmaSignals, collectionId));
      tasks.add(new TimingTask(session, "", "", afmaSignals, startTimeSeconds,
          collectionId));

      if (ConfigHolder.get().get(ConfigKeys.clickSignalsOnTouchEnabled)) {

        tasks.add(new ClickTask(session, "", "", afmaSignals, collectionId));
      }
      tasks.add(new DeviceTask(session, "", "", afmaSignals, collectionId));

      if (ConfigHolder.get().get(ConfigKeys.scrollSignalsOnTouchEnabled)) {
        tasks.add(new ScrollTask(session, "", "", afmaSignals,
            collectionId));
      }
    }
    // Runs on sharedSession's executor, which is the same object as session because
    // getSharedSession() returns the one published instance.
    executeTasks(tasks);
    session.stop();
    return afmaSignals;
  }

  protected List<Callable<Void>> createTasks(SignalsSession session,
      Google3NanoAfmaSignals.AFMASignals afmaSignals) {
    // One id per call is shared by every task in the returned list.
    int collectionId = session.nextTaskId();
    List<Callable<Void>> tasks = new ArrayList<Callable<Void>>();

    // Signals collection tasks, run on the session's executor.
    tasks.add(new LayoutTask(session, "", "", afmaSignals, collectionId));
    tasks.add(new TimingTask(session, "", "", afmaSignals, startTimeSeconds,
        collectionId));
    tasks.add(new ContextTask(session, "", "", afmaSignals, collectionId));
    tasks.add(new ViewTask(session, "", "", afmaSignals, collectionId));
    tasks.add(new WindowTask(session, "", "", afmaSignals, collectionId));
    tasks.add(new SensorTask(session, "", "", afmaSignals, collectionId));
    tasks.add(new AudioTask(session, "", "", afmaSignals,
        collectionId));
    tasks.add(new InputTask(session, "", "", afmaSignals,
        collectionId));
    tasks.add(new DeviceTask(session, "", "", afmaSignals, collectionId));
    tasks.add(new NetworkTask(session, "", "", afmaSignals, collectionId));
    tasks.add(new StorageTask(session, "", "", afmaSignals, collectionId));

    // Click and scroll tasks are added only when their config flags are on. The other eleven tasks
    // are always added.
    if (ConfigHolder.get().get(ConfigKeys.clickSignalsEnabled)) {
      tasks.add(new ClickTask(session, "", "", afmaSignals, collectionId));
    }
    if (ConfigHolder.get().get(ConfigKeys.scrollSignalsEnabled)) {
      tasks.add(new ScrollTask(session, "", "", afmaSignals,
          collectionId));
    }
    return tasks;
  }

  protected void collectSignals(SignalsSession session,
      Google3NanoAfmaSignals.AFMASignals afmaSignals) {
    if (session.executor == null) {
      // Without an executor the tasks cannot run.
      return;
    }
    executeTasks(createTasks(session, afmaSignals));
  }

  /**
   * Executes the signals collection tasks.
   *
   * @param tasks the list of tasks
   */
  protected static void executeTasks(List<Callable<Void>> tasks) {
    // An empty list or a missing session or executor makes this a no-op.
    if (sharedSession == null || sharedSession.executor == null || tasks.isEmpty()) {
      return;
    }
    try {
      // invokeAll blocks until every task finishes or the timeout passes. At the timeout it
      // cancels the unfinished tasks. The returned futures are ignored, so task exceptions are not
      // seen here.
      sharedSession.executor.invokeAll(tasks,
          ConfigHolder.get().get(ConfigKeys.taskTimeoutMillis),
          TimeUnit.MILLISECONDS);
    } catch (InterruptedException e) {
      Log.d(logTag, String.format("class methods got exception: %s", 
          ExceptionFormatter.format(e)));
      // Keep the interrupt visible to the caller, whose signals may be incomplete.
      Thread.currentThread().interrupt();
    }
  }

  /** Gets the session singleton object, creating it if necessary. */
  private static SignalsSession getSharedSession(Context context, boolean useTestMode) {
    // Double-checked locking: the unlocked read avoids the lock after the first creation, and the
    // second check inside the lock stops two threads from both creating a session.
    if (sharedSession == null) {
      synchronized (sharedLock) {
        if (sharedSession == null) {
          // The session is built and fully registered in a local variable. It is assigned to the
          // volatile field only after that, so other threads never see a half-registered session.
          SignalsSession session =
              SignalsSession.create(context, "", "", useTestMode);
          // Nine methods are registered taking a Context, one taking a MotionEvent and
          // DisplayMetrics, and five taking no arguments.
          List<Class<?>> signature = Collections.<Class<?>>singletonList(Context.class);
          session.registerMethod("", "", signature);
          session.registerMethod("", "", signature);
          session.registerMethod("", "", signature);
          session.registerMethod("", "", signature);
          session.registerMethod("", "", signature);
          session.registerMethod("", "", signature);
          session.registerMethod("", "", signature);
          session.registerMethod("", "", signature);
          session.registerMethod("", "", signature);

          signature = Arrays.<Class<?>>asList(MotionEvent.class, DisplayMetrics.class);
          session.registerMethod("", "", signature);

          session.registerMethod("", "",
              Collections.<Class<?>>emptyList());
          session.registerMethod("", "",
              Collections.<Class<?>>emptyList());
          session.registerMethod("", "",
              Collections.<Class<?>>emptyList());
          session.registerMethod("", "",
              Collections.<Class<?>>emptyList());
          session.registerMethod("", "",
              Collections.<Class<?>>emptyList());
          sharedSession = session;
        }
      }
    }
    return sharedSession;
  }

  private static List<Long> invokeSignalMethod(
      SignalsSession session, MotionEvent motionEvent, DisplayMetrics displayMetrics)
      throws SignalsException {
    signalMethod = session.findMethod("", "");

    // A null motionEvent is rejected here, before reflection, so the method is never called
    // without an event.
    if (signalMethod == null || motionEvent == null) {
      throw new SignalsException();
    }

    try {
      // The method is invoked with a null receiver, so it is called as a static method. The
      // unchecked cast assumes it returns an ArrayList of Long.
      return (ArrayList<Long>) signalMethod.invoke(null, motionEvent, displayMetrics);
    } catch (IllegalAccessException e) {
      // Both reflection failures are wrapped in SignalsException, the only exception type that
      // callers of this method catch.
      throw new SignalsException(e);
    } catch (InvocationTargetException e) {
      throw new SignalsException(e);
    }
  }
}
