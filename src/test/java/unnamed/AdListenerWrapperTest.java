/*
 * Checks that AdListenerWrapper forwards all five listener events to its delegate, with the error
 * code intact. Events sent before any delegate is set must neither throw nor reach the delegate
 * set later.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class AdListenerWrapperTest {
  @Test
  public void forwardsEachEventToItsDelegateAndDropsThemWithoutOne() {
    List<String> events = new ArrayList<>();
    AdListenerWrapper wrapper = new AdListenerWrapper();
    // No delegate is set yet, so these calls must not throw and must not show up in events
    // afterwards.
    wrapper.onAdLoaded();
    wrapper.onAdFailedToLoad(1);
    wrapper.delegate = new AdListener() {
      @Override
      public void onAdClosed() {
        events.add("closed");
      }

      @Override
      public void onAdFailedToLoad(int errorCode) {
        events.add("failed " + errorCode);
      }

      @Override
      public void onAdLeftApplication() {
        events.add("left");
      }

      @Override
      public void onAdLoaded() {
        events.add("loaded");
      }

      @Override
      public void onAdOpened() {
        events.add("opened");
      }
    };
    wrapper.onAdClosed();
    wrapper.onAdFailedToLoad(3);
    wrapper.onAdLeftApplication();
    wrapper.onAdLoaded();
    wrapper.onAdOpened();
    assertEquals(Arrays.asList("closed", "failed 3", "left", "loaded", "opened"), events);
  }
}
