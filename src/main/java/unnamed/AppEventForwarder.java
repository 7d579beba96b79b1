/*
 * Adapts app-event calls arriving through the IAppEventListener stub to a plain AppEventListener,
 * passing name and info unchanged.
 */
package unnamed;

@AdsComponent
public final class AppEventForwarder extends IAppEventListener.AppEventListenerStub {
  private final AppEventListener listener;

  public AppEventForwarder(AppEventListener listener) {
    this.listener = listener;
  }

  @Override
  public final void onAppEvent(String name, String info){
    listener.onAppEvent(name, info);
  }
}
