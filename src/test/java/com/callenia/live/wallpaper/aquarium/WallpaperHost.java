/*
 * Construction installs a Surface backed by a bitmap and forces the engine's drawing flag before
 * onCreate runs. show() then makes the engine visible and runs what the main Looper has queued.
 * frames() advances the paused Looper clock in 10 ms steps, and the tests count each step as one
 * frame. shows() reads pixels from the bitmap, and touch() feeds the engine down events, so every
 * check sees the latest drawn frame.
 */
package com.callenia.live.wallpaper.aquarium;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.Surface;

import com.android.internal.view.BaseSurfaceHolder;

import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.Robolectric;

/**
 * Does the wallpaper host's part under Robolectric: makes the service and its engine, gives the
 * engine a surface that draws into a bitmap, and runs the engine's Handler loop frame by frame.
 */
final class WallpaperHost {
  final LiveWallpaperService service;
  final WallpaperService.Engine engine;
  final Bitmap bitmap;

  WallpaperHost(int width, int height) throws ReflectiveOperationException {
    service = Robolectric.setupService(LiveWallpaperService.class);
    engine = service.onCreateEngine();
    bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    ((BaseSurfaceHolder) engine.getSurfaceHolder()).mSurface = new Surface() {
      @Override
      public Canvas lockCanvas(Rect dirty) {
        return new Canvas(bitmap);
      }

      @Override
      public void unlockCanvasAndPost(Canvas canvas) {
      }
    };
    // Forced to true by reflection so the engine may draw on the substituted surface.
    Field drawingAllowed = WallpaperService.Engine.class.getDeclaredField("mDrawingAllowed");
    drawingAllowed.setAccessible(true);
    drawingAllowed.setBoolean(engine, true);
    // Runs last, once the surface and the flag are in place.
    engine.onCreate(engine.getSurfaceHolder());
  }

  /** Makes the engine visible and runs its first frame. */
  void show() {
    engine.onVisibilityChanged(true);
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Runs the next frames that the engine's Handler has scheduled. */
  void frames(int count) {
    for (int i = 0; i < count; i++) {
      // Each step advances the Looper clock by 10 ms and runs whatever has come due.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }
  }

  /** Whether any pixel of the last frame has this RGB colour. */
  boolean shows(int rgb) {
    // Copies every pixel, width times height ints, which is 230,400 for 360x640, then compares the
    // RGB bits only.
    int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
    bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
    for (int pixel : pixels) {
      if ((pixel & 0xFFFFFF) == rgb) {
        return true;
      }
    }
    return false;
  }

  void touch(float x, float y) {
    // A down event with times and meta state 0; the tests only ever send ACTION_DOWN.
    engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
  }
}
