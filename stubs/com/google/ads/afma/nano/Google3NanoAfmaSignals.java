// Stand-in for Google's AFMA signals message, which no registry here serves: the fields that
// AfmaSignalsCollector sets, each null until set.
package com.google.ads.afma.nano;

public final class Google3NanoAfmaSignals {
  private Google3NanoAfmaSignals() {
  }

  /**
   * Unlike a generated nano message, this class cannot serialize itself.
   */
  public static final class AFMASignals {
    public String afmaVersion;
    public Long tcxSignal;
    public Long tcySignal;
    public Long tctSignal;
    public Long tcpSignal;
    public Long tcdSignal;
    public Long tcdnSignal;
    public Long tcmSignal;
    public Long tcuSignal;
    public Long tccSignal;
    public Long stkDepthSignal;
    public TouchInfo[] previousTouches;

    public static final class TouchInfo {
      public Long tcxSignal;
      public Long tcySignal;
    }
  }
}
