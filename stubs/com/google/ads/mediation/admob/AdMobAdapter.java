// Stand-in for Google's AdMob mediation adapter, which no registry here serves: only its class
// name is used, as the key of the AdMob extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
