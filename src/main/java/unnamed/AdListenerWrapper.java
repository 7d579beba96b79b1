/*
 * Forwards each ad lifecycle callback to an optional delegate listener. Every call holds one
 * shared lock, so a callback cannot interleave with a change of delegate made under the same lock.
 * Calls that arrive while delegate is null are dropped.
 */
package unnamed;

@AdsComponent
public class AdListenerWrapper extends AdListener {
  AdListener delegate;
  final Object lock;

  public AdListenerWrapper()
  {
    lock = new Object();
  }

  @Override
  public void onAdClosed()
  {
    synchronized (lock) {
      if(delegate != null)
        delegate.onAdClosed();
    }
  }

  @Override
  public void onAdFailedToLoad(int errorCode)
  {
    synchronized (lock) {
      if(delegate != null)
        delegate.onAdFailedToLoad(errorCode);
    }
  }

  @Override
  public void onAdLeftApplication()
  {
    synchronized (lock) {
      if(delegate != null)
        delegate.onAdLeftApplication();
    }
  }

  @Override
  public void onAdLoaded()
  {
    synchronized (lock) {
      if(delegate != null)
        delegate.onAdLoaded();
    }
  }

  @Override
  public void onAdOpened()
  {
    synchronized (lock) {
      if(delegate != null)
        delegate.onAdOpened();
    }
  }
}
