/*
 * Robolectric tests that drive LiveWallpaperService's engine through WallpaperHost. Each test
 * builds a 360x640 host and usually shows it, which draws the first frame. It then runs frames or
 * sends touches and checks the service's fields for fish, bubbles and background, along with pixel
 * colours in the host bitmap. Sprite colours are compared with the alpha byte masked off. Expected
 * positions are traced step by step from the layout of the first frame, so changing the size or
 * the speeds changes these numbers.
 */
package com.callenia.live.wallpaper.aquarium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AquariumEngineTest {
  // Colours of the placeholder sprites in src/main/res/drawable.
  static final int BG1 = 0x1E5AA0, BG2 = 0x0F7896, FOOD1 = 0x8B4513, FOOD2 = 0xFFD700;
  static final int RED_RIGHT2 = 0xA00000, LONGTAIL_RIGHT2 = 0x500080, GOLDEN_RIGHT2 = 0xC06000;
  static final int ZEBRA_RIGHT1 = 0x202020, ZEBRA_RIGHT2 = 0x505050;
  static final int GRASS_SHORT = 0x20A020, GRASS_LONG = 0x006400, CORAL = 0xFF1493, BUBBLE = 0xF0FFFF;

  WallpaperHost host;
  LiveWallpaperService aquarium;

  @Before
  public void setUp() throws Exception {
    // All the expected coordinates below are derived from this 360x640 canvas.
    host = new WallpaperHost(360, 640);
    aquarium = host.service;
  }

  @Test
  public void createEngineDecodesSpritesFromResources() {
    // The sprite must decode at width 8, and each colour check reads its top-left pixel.
    assertEquals(8, aquarium.backgroundBitmap1.getWidth());
    assertEquals(BG1, aquarium.backgroundBitmap1.getPixel(0, 0) & 0xFFFFFF);
    assertEquals(FOOD2, aquarium.foodBitmap2.getPixel(0, 0) & 0xFFFFFF);
    assertEquals(BUBBLE, aquarium.bubbleBitmap.getPixel(0, 0) & 0xFFFFFF);
  }

  @Test
  public void visibleEngineLaysOutAndAnimatesEveryTick() {
    host.show();
    // First frame: layout from the canvas size, then one free-swim step (speed 1 plus the drift).
    assertEquals(360F, aquarium.screenWidth, 0F);
    assertEquals(1F, aquarium.redFishX, 0F);
    // The starting row is a quarter of the height, and one step adds 2 in y.
    assertEquals(640F / 4 + 2, aquarium.redFishY, 0F);
    assertEquals(181F, aquarium.longtailX, 0F);
    assertEquals(43F, aquarium.bubble1Y, 0F);
    assertEquals(-1, aquarium.background1Left);
    // Every listed sprite must appear in the first frame, and ZEBRA_RIGHT1 must not; it only
    // appears after the frames below.
    for (int colour : new int[] {BG1, RED_RIGHT2, LONGTAIL_RIGHT2, GOLDEN_RIGHT2, ZEBRA_RIGHT2,
        GRASS_SHORT, GRASS_LONG, CORAL, BUBBLE}) {
      assertTrue(Integer.toHexString(colour), host.shows(colour));
    }
    assertFalse(host.shows(ZEBRA_RIGHT1));
    host.frames(10);
    // Ten more frames at 1 px in x and 2 px in y: 1 + 10 = 11 and 162 + 20 = 182, which is 640/4 +
    // 22.
    assertEquals(11F, aquarium.redFishX, 0F);
    assertEquals(640F / 4 + 22, aquarium.redFishY, 0F);
    // Bubble 2 rises 3 px a frame; bubble 1 rises 7 px, passed y 10 and restarted at the bottom.
    assertEquals(100F - 33, aquarium.bubble2Y, 0F);
    // Bubble 1 goes 43, 36, 29, 22, 15, 8; that fifth frame passes y 10 and restarts it at 640,
    // then five rises of 7 give 605.
    assertEquals(640F - 35, aquarium.bubble1Y, 0F);
    assertTrue(host.shows(ZEBRA_RIGHT1));
    // By now the second background image has scrolled into view.
    assertTrue(host.shows(BG2));
  }

  @Test
  public void touchInsideTheBandFeedsTheFish() throws Exception {
    Field windowFlags = WallpaperService.Engine.class.getDeclaredField("mWindowFlags");
    windowFlags.setAccessible(true);
    // A clear FLAG_NOT_TOUCHABLE bit means the engine has enabled touch events, which onTouchEvent
    // depends on under a real host.
    assertEquals(0, windowFlags.getInt(host.engine) & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    host.show();
    // y 150 lies inside the band 106.67 < y < 533.33 for height 640, so a chase starts.
    host.touch(300, 150);
    // isTouching is a float flag: 1 while a chase runs and 0 otherwise.
    assertEquals(1F, aquarium.isTouching, 0F);
    host.frames(1);
    // The red fish at (1, 162) steps 299/12 px right and 1 px up toward the food.
    assertEquals(1F + 299F / 12F, aquarium.redFishX, 0.001F);
    assertEquals(161F, aquarium.redFishY, 0F);
    // Food is drawn at the touch point; its first image shows after one frame and its second two
    // frames later.
    assertEquals(FOOD1, host.bitmap.getPixel(301, 151) & 0xFFFFFF);
    host.frames(2);
    assertEquals(FOOD2, host.bitmap.getPixel(301, 151) & 0xFFFFFF);
    // A fish that arrives ends the chase and bounces away.
    aquarium.redFishX = 300F;
    aquarium.redFishY = 150F;
    host.frames(1);
    assertEquals(0F, aquarium.isTouching, 0F);
    // On arrival the speeds become 5 and -5, so the fish moves right and up.
    assertEquals(5, aquarium.redFishSpeedX);
    assertEquals(-5, aquarium.redFishSpeedY);
    host.frames(1);
    // One frame after arrival, neither food image is left on screen.
    assertFalse(host.shows(FOOD1) || host.shows(FOOD2));
  }

  @Test
  public void onlyTouchesStrictlyInsideTheBandStartAChase() {
    host.show();
    // Height 640: the band is 106.67 < y < 533.33, on whole pixels.
    for (int y : new int[] {106, 534, 0, 639}) {
      host.touch(300, y);
      assertEquals("y " + y, 0F, aquarium.isTouching, 0F);
    }
    for (int y : new int[] {107, 533}) {
      // Cleared before each touch so the assertions see only the effect of this touch.
      aquarium.isTouching = 0F;
      host.touch(300, y);
      assertEquals("y " + y, 1F, aquarium.isTouching, 0F);
      assertEquals(y, aquarium.lastTouchY, 0F);
    }
  }

  @Test
  public void chaseStepsCoverBothAxesInTheSameNumberOfFrames() {
    host.show();
    // The step count is the smaller distance: dx 300 and dy 100 give 100 frames, so the steps are
    // 3 and 1.
    assertRedFishSteps(100, 400, 400, 500, 3F, 1F);
    // dx 50 and dy 300 give 50 frames, so the steps are 1 and 6.
    assertRedFishSteps(100, 200, 150, 500, 1F, 6F);
    // With no x distance, the fish moves 10 px a frame along the other axis.
    assertRedFishSteps(300, 200, 300, 500, 0F, 10F);
    assertRedFishSteps(100, 500, 300, 500, 10F, 0F);
    // Equal distances of 200 give 200 frames of 1 px each.
    assertRedFishSteps(100, 200, 300, 400, 1F, 1F);
  }

  /**
   * The steps are computed at touch time, so they are read before any frame runs.
   */
  private void assertRedFishSteps(float fishX, float fishY, float x, float y, float stepX, float stepY) {
    aquarium.redFishX = fishX;
    aquarium.redFishY = fishY;
    host.touch(x, y);
    assertEquals(stepX, aquarium.redFishStepX, 0.001F);
    assertEquals(stepY, aquarium.redFishStepY, 0.001F);
  }

  @Test
  public void fishLeavingTheScreenRespawnAtASideEdge() {
    host.show();
    // Seed 1 makes the respawn choices repeatable; the expected directions below depend on it.
    aquarium.random = new Random(1);
    // Puts every fish a margin past the right edge, so all of them count as gone in the next
    // frame.
    float beyondRight = 360F + 112.5F + 10F;
    aquarium.redFishX = beyondRight;
    aquarium.longtailX = beyondRight;
    aquarium.goldenFishX = beyondRight;
    aquarium.zebraFishX = beyondRight;
    host.frames(1);
    // A fish that leaves on the right reappears at x = width with a negative speed, and one that
    // leaves on the left reappears at x 0 with a positive speed.
    assertEquals(360F, aquarium.redFishX, 0F);
    assertEquals(360F, aquarium.longtailX, 0F);
    assertEquals(360F, aquarium.goldenFishX, 0F);
    assertEquals(360F, aquarium.zebraFishX, 0F);
    assertEquals(4, aquarium.redFishDirection);
    assertEquals(-3, aquarium.redFishSpeedX);
    assertEquals(-1, aquarium.longtailSpeedX);
    assertEquals(-3, aquarium.goldenFishSpeedX);
    assertEquals(-2, aquarium.zebraSpeedX);
    float beyondLeft = -112.5F - 10F;
    aquarium.redFishX = beyondLeft;
    aquarium.longtailX = beyondLeft;
    aquarium.goldenFishX = beyondLeft;
    aquarium.zebraFishX = beyondLeft;
    host.frames(1);
    assertEquals(0F, aquarium.redFishX, 0F);
    assertEquals(0F, aquarium.longtailX, 0F);
    assertEquals(0F, aquarium.goldenFishX, 0F);
    assertEquals(0F, aquarium.zebraFishX, 0F);
    assertEquals(6, aquarium.zebraDirection);
    assertEquals(3, aquarium.redFishSpeedX);
    assertEquals(1, aquarium.longtailSpeedX);
    assertEquals(3, aquarium.goldenFishSpeedX);
    assertEquals(2, aquarium.zebraSpeedX);
  }

  @Test
  public void bubblesRestartAtTheBottomInTheirOwnColumn() {
    host.show();
    // Bubbles 6 to 11 sit at y 300 and must keep x 10. Bubbles 12 to 17 start at y 12, so one rise
    // takes them past the top, and they restart at y 640 with an on-screen x, even from x -100.
    for (int column = 0; column < 6; column++) {
      setBubble(column + 6, 10F, 300F);
      setBubble(column + 12, -100F, 12F);
    }
    host.frames(1);
    for (int column = 0; column < 6; column++) {
      assertEquals(10F, bubble(column + 6, "X"), 0F);
      assertEquals(640F, bubble(column + 12, "Y"), 0F);
      float x = bubble(column + 12, "X");
      assertTrue("bubble " + (column + 12) + " x " + x, x >= 0F && x < 360F);
    }
  }

  /**
   * The fields are found by their built name because the index varies; a missing field fails the
   * test.
   */
  private void setBubble(int index, float x, float y) {
    try {
      LiveWallpaperService.class.getDeclaredField("bubble" + index + "X").setFloat(aquarium, x);
      LiveWallpaperService.class.getDeclaredField("bubble" + index + "Y").setFloat(aquarium, y);
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }

  private float bubble(int index, String axis) {
    try {
      return LiveWallpaperService.class.getDeclaredField("bubble" + index + axis).getFloat(aquarium);
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }

  @Test
  public void backgroundTilesBounceBetweenZeroAndMinusTheWidth() {
    host.show();
    // At -360, which is minus the screen width, the tile turns to scroll right at 2; at 0 it turns
    // back to -2.
    aquarium.background1Left = -360;
    host.frames(1);
    assertEquals(2, aquarium.backgroundScrollSpeed);
    aquarium.background1Left = 0;
    host.frames(1);
    assertEquals(-2, aquarium.backgroundScrollSpeed);
  }

  @Test
  public void hiddenOrDestroyedEngineStopsAndOffsetsDrawOneFrame() {
    host.show();
    host.engine.onVisibilityChanged(false);
    float y = aquarium.bubble2Y;
    // While hidden, a second of Looper time runs no frame, so bubble 2 stays put.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertEquals(y, aquarium.bubble2Y, 0F);
    host.engine.onOffsetsChanged(0F, 0F, 0F, 0F, 0, 0);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    // An offsets change draws exactly one frame even while hidden, raising bubble 2 by 3 px.
    assertEquals(y - 3F, aquarium.bubble2Y, 0F);
    host.show();
    host.engine.onSurfaceDestroyed(host.engine.getSurfaceHolder());
    y = aquarium.bubble2Y;
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    // After the surface is destroyed, frames stop again.
    assertEquals(y, aquarium.bubble2Y, 0F);
  }

  @Test
  public void viewTouchPutsTheRedFishAtTheLeftEdge() {
    aquarium.redFishX = 200F;
    View view = new View(RuntimeEnvironment.getApplication());
    // onTouch returns false, leaving the event unconsumed, and moves the red fish to x 0.
    assertFalse(aquarium.onTouch(view, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0)));
    assertEquals(0F, aquarium.redFishX, 0F);
  }
}
