/*
 * Manages a shared, reference-counted executor and a cache of static methods resolved by
 * reflection. Callers pair each start() with a stop(), register methods by class and method name,
 * and then fetch them with findMethod. Task ids come from a counter that is independent of both.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The signal methods and the executor that the collection tasks run on. The executor lives from
 * the first start() to the matching last stop().
 */
public final class SignalsSession {
  final Context context;
  /**
   * A concurrent map, so registerMethod and findMethod work from any thread without the session
   * lock; keys are "className#methodName".
   */
  private final Map<String, Method> methods = new ConcurrentHashMap<>();
  private final AtomicInteger taskIds = new AtomicInteger();
  /**
   * The number of start() calls not yet matched by stop(); it is guarded by this object's monitor.
   */
  private int running;
  /**
   * Volatile, so threads that do not take the lock still see the current executor, or null after
   * the last stop().
   */
  volatile ExecutorService executor;

  private SignalsSession(Context context) {
    this.context = context;
  }

  /**
   * The two names identify the signals code that the session is made for; they are passed on as
   * given and the session does not read them.
   */
  public static SignalsSession create(Context context, String name, String version, boolean useTestMode) {
    return new SignalsSession(context);
  }

  public synchronized void start() {
    // Only the change from 0 to 1 creates a pool, so start, start, stop keeps the same executor
    // running.
    if (running++ == 0) {
      executor = Executors.newCachedThreadPool();
    }
  }

  public synchronized void stop() {
    // A stop() with no outstanding start() is ignored, so the count never goes negative.
    if (running > 0 && --running == 0) {
      // After shutdown, queued tasks still finish but no new ones are accepted; new work needs
      // another start().
      executor.shutdown();
      executor = null;
    }
  }

  public int nextTaskId() {
    // Ids start at 1 and stay unique across threads.
    return taskIds.incrementAndGet();
  }

  /** Resolves the static method by reflection and keeps it; a method that does not resolve is left out. */
  public void registerMethod(String className, String methodName, List<Class<?>> parameterTypes) {
    try {
      // Initializes the class with the app's class loader and matches the exact parameter types
      // among declared methods only, so inherited methods are not found.
      Method method = Class.forName(className, true, context.getClassLoader())
          .getDeclaredMethod(methodName, parameterTypes.toArray(new Class<?>[0]));
      // Instance methods are not stored, so findMethod returns null for them, just as for names
      // that did not resolve.
      if (Modifier.isStatic(method.getModifiers())) {
        method.setAccessible(true);
        // The key ignores parameter types, so registering an overload or the same name again
        // replaces the earlier method.
        methods.put(className + "#" + methodName, method);
      }
    } catch (ClassNotFoundException | NoSuchMethodException e) {
      // Not resolved: findMethod answers null for it.
    }
  }

  public Method findMethod(String className, String methodName) {
    return methods.get(className + "#" + methodName);
  }
}
