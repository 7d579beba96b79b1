/*
 * Derives a device fingerprint from the Android id and finds the app's own calling class in a
 * stack trace.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DeviceIdHelper {
  /**
   * The MD5 of this device's Android id, in upper-case hex. A device without an id hashes the
   * empty string.
   */
  public String getHashedDeviceId(Context context) {
    String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    try {
      // MD5 is a required MessageDigest algorithm in Java, so the catch below is not expected to
      // run.
      byte[] digest = MessageDigest.getInstance("MD5")
          .digest((deviceId == null ? "" : deviceId).getBytes(StandardCharsets.UTF_8));
      StringBuilder hex = new StringBuilder();
      for (byte b : digest) {
        // Writes two upper-case digits per byte with a leading zero, so byte 0x0A becomes "0A" and
        // the 16-byte digest always gives 32 characters.
        hex.append(String.format("%02X", b));
      }
      return hex.toString();
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * The class of the first frame that lies in the app's package, or null when none does.
   */
  public String findCallerName(StackTraceElement[] stackTrace, String packageName) {
    for (StackTraceElement frame : stackTrace) {
      // The trailing dot keeps package "com.app" from matching a class in "com.apple"; the first
      // match wins, so frames earlier in the array take precedence.
      if (frame.getClassName().startsWith(packageName + ".")) {
        return frame.getClassName();
      }
    }
    return null;
  }
}
