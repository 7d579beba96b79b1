/*
 * Animates an aquarium as an Android live wallpaper: a two-panel background that slides back and
 * forth, coral and grass, rising bubbles and four fish, redrawn roughly every 10 ms while the
 * wallpaper is visible. The service makes an AquariumEngine, and the engine's drawFrame locks the
 * surface canvas, lays everything out in proportion to the canvas size, draws it back to front,
 * and then reposts itself through a Handler. All scene state lives in fields of the outer service,
 * so drawFrame, onTouchEvent, the four draw* methods and updateBubbles all read and write the same
 * positions. A touch in the middle band of the screen drops food and sets per-fish step sizes.
 * While that food is showing, drawFrame steers every fish toward the touch instead of letting them
 * swim freely.
 */
package com.callenia.live.wallpaper.aquarium;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import java.util.Random;

/**
 * Holds the whole scene as plain fields shared by the inner engine and the drawing helpers below.
 * Because these fields are shared, all of them must be touched only from the engine's Handler
 * thread, which is where the drawing and touch callbacks run.
 */
public class LiveWallpaperService extends WallpaperService implements View.OnTouchListener{
     /**
      * Zero until the first drawFrame copies the canvas size in, so anything computed from these
      * before then comes out as 0.
      */
     float screenWidth;
     float screenHeight;
     /**
      * Raw position of the latest touch, truncated to whole pixels. It is updated on every touch,
      * even one outside the food band, and the chase steers toward it.
      */
     float touchX = 0.0F;
     float touchY = 0.0F;
     /**
      * Used as a flag: 1.0 while food is showing and the fish chase it, 0.0 otherwise. It is
      * cleared when any fish reaches the food or steps past it horizontally.
      */
     float isTouching = 0.0F;
     /**
      * Used as a flag: 0.0 until the first drawFrame has a canvas size and lays out the scene,
      * then set to 1.0. The shown code does not set it back, so the layout block runs once per
      * service instance.
      */
     float backgroundInitialized = 0.0F;
     /**
      * Fish sprite size, recomputed each frame. The width is 5/16 of the screen and the height is
      * 1/12, so a 1080x1920 canvas gives 337.5 by 160.
      */
     float fishWidth;
     float fishHeight;
     /**
      * Counts 0 to 5 to alternate the two food images every three frames.
      */
     int foodFrame;
     boolean pendingFlag = false;
     /**
      * The canvas locked for the current frame. updateBubbles reads its width, so it only works
      * while drawFrame holds a lock.
      */
     Canvas surfaceCanvas = null;
    public Bitmap backgroundBitmap1;
    public Bitmap backgroundBitmap2;
    public Bitmap foodBitmap1;
    public Bitmap foodBitmap2;
    public Bitmap bubbleBitmap;
    public Bitmap coralBitmap;
    public Bitmap grassShortBitmap;
    public Bitmap grassLongBitmap;
    /**
     * Destination rectangles. drawFrame rebuilds them every frame from the current positions and
     * the screen size, and some, such as the grass and bubble rectangles, are reused several times
     * in one frame.
     */
    Rect backgroundRect1;
    Rect backgroundRect2;
    Rect sunlightRect;
    Rect foodRect;
    Rect bubbleRect;
    Rect coralRect;
    Rect grassShortRect;
    Rect grassLongRect;
    /**
     * Edges of the two background panels. Panel 2 sits directly right of panel 1, so together they
     * span two screen widths that slide as one strip.
     */
    int background1Left;
    int background1Right;
    int background1Top;
    int background1Bottom;
    int background2Left;
    int background2Right;
    int background2Top;
    int background2Bottom;
    /**
     * Top-left corner of the coral rectangle. The top is set to 40% of the screen height on the
     * first frame.
     */
    int seaFloorX;
    int seaFloorY;
    /**
     * Horizontal slide of the background in pixels per frame. It starts at -1 and afterwards
     * bounces between +2 and -2.
     */
    int backgroundScrollSpeed;
    Bitmap redFishBitmap;
    Rect redFishRect;
    Bitmap longtailBitmap;
    Rect longtailRect;
    Bitmap goldenFishBitmap;
    Rect goldenFishRect;
    Bitmap zebraFishBitmap;
    Rect zebraFishRect;
     /**
      * Top-left corners of the 18 bubbles. Y falls each frame as the bubble rises, and the bubble
      * wraps to the bottom at a random X once Y drops to 10 or less.
      */
     float bubble0X;
     float bubble0Y;
     float bubble1X;
     float bubble1Y;
     float bubble2X;
     float bubble2Y;
     float bubble3X;
     float bubble3Y;
     float bubble4X;
     float bubble4Y;
     float bubble5X;
     float bubble5Y;
     float bubble6X;
     float bubble6Y;
     float bubble7X;
     float bubble7Y;
     float bubble8X;
     float bubble8Y;
     float bubble9X;
     float bubble9Y;
     float bubble10X;
     float bubble10Y;
     float bubble11X;
     float bubble11Y;
     float bubble12X;
     float bubble12Y;
     float bubble13X;
     float bubble13Y;
     float bubble14X;
     float bubble14Y;
     float bubble15X;
     float bubble15Y;
     float bubble16X;
     float bubble16Y;
     float bubble17X;
     float bubble17Y;
     /**
      * Leading edge of the red fish. When it faces right the sprite spans X-fishWidth to X, and
      * when it faces left it spans X to X+fishWidth.
      */
     float redFishX;
     float redFishY;
     float redFishTouchOffset;
     /**
      * Free-swim velocity in pixels per frame. The draw method adds an extra 1 to Y each frame, so
      * a speedY of 0 makes the fish sink by 1.
      */
     int redFishSpeedX;
     int redFishSpeedY;
     /**
      * Animation counter that picks between the two sprite images. Its range differs between the
      * chase in drawFrame and the free-swim draw method.
      */
     int redFishFrame;
     float longtailX;
     float longtailY;
     int longtailSpeedX;
     int longtailSpeedY;
     int longtailFrame;
     float goldenFishX;
     float goldenFishY;
     int goldenFishSpeedX;
     int goldenFishSpeedY;
     int goldenFishFrame;
     float zebraFishX;
     float zebraFishY;
     int zebraSpeedX;
     int zebraSpeedY;
     int zebraFrame;
     /**
      * Per-frame chase steps toward the food, set by onTouchEvent. The axis with the larger
      * distance gets the larger step.
      */
     float redFishStepX;
     float redFishStepY;
     float zebraStepX;
     float zebraStepY;
     float longtailStepX;
     float longtailStepY;
     float goldenFishStepX;
     float goldenFishStepY;
     /**
      * Where the food is drawn: the last touch that fell inside the accepted band.
      */
     float lastTouchX;
     float lastTouchY;
    // Direction codes: 6 = swimming right, 4 = swimming left
    int redFishDirection;
    /**
     * Half of the fish height truncated to an int. It is used to centre each sprite vertically on
     * its Y.
     */
    int fishHalfHeight;
    int longtailDirection;
    int goldenFishDirection;
    int zebraDirection;
    /**
     * Shared source for bubble X positions, fish respawn heights and randomised animation frames.
     */
    Random random;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Engine onCreateEngine() {
        return new AquariumEngine();
    }


    /**
     * Owns the frame loop: the Handler and drawRunnable repeatedly call drawFrame, which reposts
     * itself only while visible is true.
     */
    final class AquariumEngine extends Engine {

        /**
         * The no-argument Handler binds to the looper of the thread constructing the engine, so
         * drawFrame and the posted frames run on that thread.
         */
        private final Handler handler = new Handler();

        private final Runnable drawRunnable = new Runnable() {
            @Override
            public final void run() {
                drawFrame();
            }

        };
        /**
         * Gates rescheduling. drawFrame posts the next frame only while this is true.
         */
        private boolean visible;


         /**
          * Decodes the static bitmaps and seeds the starting state. screenHeight is still 0 here,
          * so every position based on it starts at 0 until the first drawFrame lays the scene out
          * again.
          */
         AquariumEngine() {
            super();
            visible = true;
            backgroundBitmap1 = BitmapFactory.decodeResource(getResources(), R.drawable.bg1);
            backgroundBitmap2 = BitmapFactory.decodeResource(getResources(), R.drawable.bg2);
            foodBitmap1 = BitmapFactory.decodeResource(getResources(), R.drawable.food1);
            foodBitmap2 = BitmapFactory.decodeResource(getResources(), R.drawable.food2);
            // These four fish bitmaps are placeholders. Every draw path decodes a fresh sprite
            // into the same field, draws it and then recycles it.
            redFishBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.redngreenright1);
            longtailBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.longtailright1);
            goldenFishBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.goldenfish1right1);
            zebraFishBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zibrafishright1);
            grassShortBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.grassshort);
            grassLongBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.grasslong);
            coralBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.coralplants);
            bubbleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bubbl1);
            // Provisional positions: drawFrame's first-frame block overwrites every fish position
            // using the real canvas size.
            redFishX = 75F;
            redFishY = screenHeight / 4F;
            longtailX = 10F;
            longtailY = screenHeight / 3F;
            goldenFishX = 250F;
            goldenFishY = screenHeight / 2F;
            zebraFishX = 100F;
            zebraFishY = screenHeight;
            // Bubbles 12 to 17 keep the positions set here until their first wrap, because
            // drawFrame's first-frame block resets only bubbles 0 to 11.
            bubble0X = 10F;
            bubble1X = 20F;
            bubble2X = 30F;
            bubble3X = 40F;
            bubble4X = 15F;
            bubble5X = 25F;
            bubble6X = 10F;
            bubble7X = 20F;
            bubble8X = 30F;
            bubble9X = 40F;
            bubble10X = 15F;
            bubble11X = 25F;
            bubble12X = 10F;
            bubble13X = 20F;
            bubble14X = 30F;
            bubble15X = 40F;
            bubble16X = 15F;
            bubble17X = 25F;
            redFishSpeedX = 1;
            redFishSpeedY = 1;
            longtailSpeedX = 1;
            longtailSpeedY = 1;
            goldenFishSpeedX = 1;
            goldenFishSpeedY = 1;
            zebraSpeedX = 1;
            zebraSpeedY = 1;
            // Evaluates to 0 at this point, because screenHeight has not been set yet. drawFrame
            // sets it to the real height on the first frame.
            bubble0Y = screenHeight;
            bubble1Y = 50F;
            bubble2Y = 100F;
            bubble3Y = 150F;
            bubble4Y = 200F;
            bubble5Y = 250F;
            bubble6Y = 300F;
            bubble7Y = 350F;
            bubble8Y = 400F;
            bubble9Y = 450F;
            bubble10Y = 500F;
            bubble11Y = 550F;
            bubble12Y = 300F;
            bubble13Y = 350F;
            bubble14Y = 400F;
            bubble15Y = 450F;
            bubble16Y = 500F;
            bubble17Y = 550F;
            // Staggered starting frames, so the fish do not switch sprite images on the same
            // frame.
            redFishFrame = 0;
            longtailFrame = 5;
            goldenFishFrame = 10;
            zebraFrame = 15;
            // Every fish starts facing right.
            redFishDirection = 6;
            longtailDirection = 6;
            goldenFishDirection = 6;
            zebraDirection = 6;
            random = new Random();
        }

        @Override
        public final void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            // Without this the wallpaper host delivers no touches to onTouchEvent.
            setTouchEventsEnabled(true);
        }

        @Override
        public final void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            if (visible) {
                handler.post(drawRunnable);
            } else {
                handler.removeCallbacks(drawRunnable);
            }
        }

        @Override
        public final void onSurfaceDestroyed(SurfaceHolder surfaceHolder) {
            super.onSurfaceDestroyed(surfaceHolder);
            visible = false;
            handler.removeCallbacks(drawRunnable);
        }

        @Override
        public final void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
            drawFrame();
        }

        @Override
        public final void onTouchEvent(MotionEvent event) {
            // The int cast drops the fraction, so the touch and the chase target are whole pixels.
            touchX = (int)event.getX();
            touchY = (int)event.getY();

            // The band limits use the height from the last drawn frame. Before the first frame
            // both limits are 0, and no touch passes.
            if (touchY > (screenHeight / 6F) && touchY < ((screenHeight * 5F) / 6F))
            {
                // Raising the flag here sends drawFrame into the chase branch on its next frame.
                isTouching = 1.0F;
                lastTouchX = touchX;
                lastTouchY = touchY;
                // Picks step sizes so that both coordinates reach the touch in about the same
                // number of frames. For a fish at (100, 500) and a touch at (400, 600), dx is 300
                // and dy is 100, so stepX is 3 and stepY is 1, and both distances close after
                // about 100 frames.
                if ((touchX - redFishX) != 0.0F && (touchY - redFishY) != 0.0F && Math.abs(touchX - redFishX) >= Math.abs(touchY - redFishY))
                {
                    redFishTouchOffset = redFishX - fishWidth;
                    // The non-zero tests above keep this division from dividing by zero. If |dx|
                    // equals |dy|, both steps are 1. A touch level with the fish moves it only
                    // along X, and one directly above or below only along Y.
                    redFishStepX = Math.abs((touchX - redFishX) / (touchY - redFishY));
                    redFishStepY = 1.0F;
                } else
                if ((touchX - redFishX) != 0.0F && (touchY - redFishY) != 0.0F && Math.abs(touchX - redFishX) < Math.abs(touchY - redFishY))
                {
                    redFishStepY = Math.abs((touchY - redFishY) / (touchX - redFishX));
                    redFishStepX = 1.0F;
                } else
                if (Math.abs(touchY - redFishY) == 0.0F)
                {
                    redFishStepX = 10F;
                    redFishStepY = 0.0F;
                } else
                if (Math.abs(touchX - redFishX) == 0.0F)
                {
                    redFishStepX = 0.0F;
                    redFishStepY = 10F;
                }
                // The same step selection as for the red fish, measured from the long-tail fish's
                // own position.
                if ((touchX - longtailX) != 0.0F && (touchY - longtailY) != 0.0F && Math.abs(touchX - longtailX) >= Math.abs(touchY - longtailY))
                {
                    longtailStepX = Math.abs((touchX - longtailX) / (touchY - longtailY));
                    longtailStepY = 1.0F;
                } else
                if ((touchX - longtailX) != 0.0F && (touchY - longtailY) != 0.0F && Math.abs(touchX - longtailX) < Math.abs(touchY - longtailY))
                {
                    longtailStepY = Math.abs((touchY - longtailY) / (touchX - longtailX));
                    longtailStepX = 1.0F;
                } else
                if (Math.abs(touchY - longtailY) == 0.0F)
                {
                    longtailStepX = 10F;
                    longtailStepY = 0.0F;
                } else
                if (Math.abs(touchX - longtailX) == 0.0F)
                {
                    longtailStepX = 0.0F;
                    longtailStepY = 10F;
                }
                // The same step selection for the golden fish.
                if ((touchX - goldenFishX) != 0.0F && (touchY - goldenFishY) != 0.0F && Math.abs(touchX - goldenFishX) >= Math.abs(touchY - goldenFishY))
                {
                    goldenFishStepX = Math.abs((touchX - goldenFishX) / (touchY - goldenFishY));
                    goldenFishStepY = 1.0F;
                } else
                if ((touchX - goldenFishX) != 0.0F && (touchY - goldenFishY) != 0.0F && Math.abs(touchX - goldenFishX) < Math.abs(touchY - goldenFishY))
                {
                    goldenFishStepY = Math.abs((touchY - goldenFishY) / (touchX - goldenFishX));
                    goldenFishStepX = 1.0F;
                } else
                if (Math.abs(touchY - goldenFishY) == 0.0F)
                {
                    goldenFishStepX = 10F;
                    goldenFishStepY = 0.0F;
                } else
                if (Math.abs(touchX - goldenFishX) == 0.0F)
                {
                    goldenFishStepX = 0.0F;
                    goldenFishStepY = 10F;
                }
                // The same step selection for the zebra fish.
                if ((touchX - zebraFishX) != 0.0F && (touchY - zebraFishY) != 0.0F && Math.abs(touchX - zebraFishX) >= Math.abs(touchY - zebraFishY))
                {
                    zebraStepX = Math.abs((touchX - zebraFishX) / (touchY - zebraFishY));
                    zebraStepY = 1.0F;
                } else
                if ((touchX - zebraFishX) != 0.0F && (touchY - zebraFishY) != 0.0F && Math.abs(touchX - zebraFishX) < Math.abs(touchY - zebraFishY))
                {
                    zebraStepY = Math.abs((touchY - zebraFishY) / (touchX - zebraFishX));
                    zebraStepX = 1.0F;
                } else
                if (Math.abs(touchY - zebraFishY) == 0.0F)
                {
                    zebraStepX = 10F;
                    zebraStepY = 0.0F;
                } else
                if (Math.abs(touchX - zebraFishX) == 0.0F)
                {
                    zebraStepX = 0.0F;
                    zebraStepY = 10F;
                }
            }
        }

        /**
         * Draws one frame back to front: background, back bubbles, plants and coral, food, each
         * fish with grass between them, front bubbles. It then moves the bubbles and schedules the
         * next frame. If the surface gives no canvas, it draws nothing but still reschedules.
         */
        final void drawFrame() {
            SurfaceHolder surfaceHolder = getSurfaceHolder();
            try {
               // lockCanvas returns null when the surface is not ready. The null check below skips
               // the whole frame in that case.
               surfaceCanvas = surfaceHolder.lockCanvas();
                  if (surfaceCanvas != null) {
                      // The size is read on every frame, so the proportional layout follows the
                      // canvas. Positions that are already placed are not rescaled.
                      screenWidth = surfaceCanvas.getWidth();
                      screenHeight = surfaceCanvas.getHeight();
                      fishWidth = (5F * screenWidth) / 16F;
                      fishHeight = screenHeight / 12F;
                      // The cast applies before the division, so a height of 161.7 becomes 161 and
                      // then 80 by integer division.
                      fishHalfHeight = (int) fishHeight / 2;
                      // The first frame with a real canvas places the fish at fractions of the
                      // screen. For example, the golden and zebra fish start at two-thirds of the
                      // width.
                      if (backgroundInitialized == 0.0F) {
                          redFishX = 0.0F;
                          redFishY = screenHeight / 4F;
                          longtailX = screenWidth - screenWidth / 2F;
                          longtailY = screenHeight / 3F;
                          goldenFishX = screenWidth - screenWidth / 3F;
                          goldenFishY = screenHeight / 2F;
                          zebraFishX = screenWidth - screenWidth / 3F;
                          zebraFishY = screenHeight - screenHeight / 3F;
                          bubble0X = 10F;
                          bubble1X = 20F;
                          bubble2X = 30F;
                          bubble3X = 40F;
                          bubble4X = 15F;
                          bubble5X = 25F;
                          bubble6X = 10F;
                          bubble7X = 20F;
                          bubble8X = 30F;
                          bubble9X = 40F;
                          bubble10X = 15F;
                          bubble11X = 25F;
                          seaFloorX = 0;
                          // Puts the coral top at 40% of the height: 768 on a 1920-pixel-high
                          // screen.
                          seaFloorY = (4 * ((int) screenHeight)) / 10;
                          bubble0Y = screenHeight;
                          bubble1Y = 50F;
                          bubble2Y = 100F;
                          bubble3Y = 150F;
                          bubble4Y = 200F;
                          bubble5Y = 250F;
                          bubble6Y = 300F;
                          bubble7Y = 350F;
                          bubble8Y = 400F;
                          bubble9Y = 450F;
                          bubble10Y = 500F;
                          bubble11Y = 550F;
                          backgroundInitialized = 1.0F;
                          background1Left = 0;
                          background1Right = (int) screenWidth;
                          background1Top = 0;
                          background1Bottom = (int) screenHeight;
                          // Panel 2 starts exactly at panel 1's right edge and ends two screen
                          // widths from the left, so there is no gap between them.
                          background2Left = background1Right;
                          background2Right = (int) (screenWidth * 2F);
                          background2Top = 0;
                          background2Bottom = (int) screenHeight;
                          backgroundScrollSpeed = -1;
                      }
                      // Rebuilt every frame from the moving edges. The food rectangle is 1/30 of
                      // the width by 1/50 of the height at the last accepted touch, which is 36 by
                      // 38 pixels on 1080x1920.
                      backgroundRect1 = new Rect(background1Left, background1Top, background1Right, background1Bottom);
                      backgroundRect2 = new Rect(background2Left, background2Top, background2Right, background2Bottom);
                      foodRect = new Rect((int) lastTouchX, (int) lastTouchY, (int) (lastTouchX + screenWidth / 30F), (int) (lastTouchY + screenHeight / 50F));
                      // The coral covers the left two-thirds of the screen from the sea floor line
                      // down to the bottom.
                      coralRect = new Rect(seaFloorX, seaFloorY, seaFloorX + (2 * ((int) screenWidth)) / 3, (int) screenHeight);
                      grassLongRect = new Rect((2 * ((int) screenWidth)) / 10, (3 * ((int) screenHeight)) / 10, (2 * ((int) screenWidth)) / 10 + ((int) screenWidth) / 30, (int) screenHeight);
                      grassShortRect = new Rect((3 * ((int) screenWidth)) / 10, (5 * ((int) screenHeight)) / 10, (3 * ((int) screenWidth)) / 10 + ((int) screenWidth) / 35, (int) screenHeight);
                      sunlightRect = new Rect((int) screenWidth / 2, 0, (int) screenWidth, (int) screenHeight);
                      // Drawing order is the layering: everything drawn later covers what was
                      // drawn before, so the background must come first.
                      surfaceCanvas.drawBitmap(backgroundBitmap1, null, backgroundRect1, null);
                      surfaceCanvas.drawBitmap(backgroundBitmap2, null, backgroundRect2, null);
                      // Panel 2's left edge is recomputed from panel 1's right edge rather than
                      // shifted on its own, which keeps the seam closed even when the speed
                      // changes.
                      background1Left = background1Left + backgroundScrollSpeed;
                      background1Right = background1Right + backgroundScrollSpeed;
                      background2Left = background1Right;
                      background2Right = background2Right + backgroundScrollSpeed;
                      // Bounces the strip. On a 1080-wide screen, panel 1 moves left 1 pixel per
                      // frame until its left edge reaches -1081, then right 2 per frame until it
                      // passes 0, and then it keeps reversing at 2 pixels per frame.
                      if (background1Left < -screenWidth)
                          backgroundScrollSpeed = 2;
                      else
                      if (background1Left > 0)
                          backgroundScrollSpeed = -2;
                      // The back bubble group (0 to 5 and 12 to 14) is drawn before the plants and
                      // fish so they cover it. The sizes are fixed pixel counts from 5 to 35 and
                      // do not scale with the screen.
                      bubbleRect = new Rect((int) bubble0X, (int) bubble0Y, (int) (bubble0X + 12F), (int) (bubble0Y + 12F));
                      surfaceCanvas.drawBitmap(bubbleBitmap, null, bubbleRect, null);
                      bubbleRect = new Rect((int) bubble1X, (int) bubble1Y, (int) (bubble1X + 15F), (int) (bubble1Y + 15F));
                      surfaceCanvas.drawBitmap(bubbleBitmap, null, bubbleRect, null);
                      bubbleRect = new Rect((int) bubble2X, (int) bubble2Y, (int) (bubble2X + 5F), (int) (bubble2Y + 5F));
                      surfaceCanvas.drawBitmap(bubbleBitmap, null, bubbleRect, null);
                      bubbleRect = new Rect((int) bubble3X, (int) bubble3Y, (int) (bubble3X + 25F), (int) (bubble3Y + 25F));
                      surfaceCanvas.drawBitmap(bubbleBitmap, null, bubbleRect, null);
                      bubbleRect = new Rect((int) bubble4X, (int) bubble4Y, (int) (bubble4X + 30F), (int) (bubble4Y + 30F));
                      surfaceCanvas.drawBitmap(bubbleBitmap, null, bubbleRect, null);
                      bubbleRect = new Rect((int) bubble5X, (int) bubble5Y, (int) (bubble5X + 35F), (int) (bubble5Y + 35F));
                      surfaceCanvas.drawBitmap(bubbleBitmap, null, bubbleRect, null);
                      bubbleRect = new Rect((int) bubble12X, (int) bubble12Y, (int) (bubble12X + 12F), (int) (bubble12Y + 12F));
                      surfaceCanvas.drawBitmap(bubbleBitmap, null, bubbleRect, null);
                      bubbleRect = new Rect((int) bubble13X, (int) bubble13Y, (int) (bubble13X + 15F), (int) (bubble13Y + 15F));
                      surfaceCanvas.drawBitmap(bubbleBitmap, null, bubbleRect, null);
                      bubbleRect = new Rect((int) bubble14X, (int) bubble14Y, (int) (bubble14X + 5F), (int) (bubble14Y + 5F));
                      surfaceCanvas.drawBitmap(bubbleBitmap, null, bubbleRect, null);
                      // The grass rectangles computed above are drawn here, then moved and drawn
                      // again so one pair of bitmaps yields two tufts of each kind.
                      surfaceCanvas.drawBitmap(grassShortBitmap, null, grassShortRect, null);
                      surfaceCanvas.drawBitmap(grassLongBitmap, null, grassLongRect, null);
                      surfaceCanvas.drawBitmap(coralBitmap, null, coralRect, null);
                      grassLongRect = new Rect((19 * ((int) screenWidth)) / 20, (3 * ((int) screenHeight)) / 10, (19 * ((int) screenWidth)) / 20 + ((int) screenWidth) / 30, (int) screenHeight);
                      grassShortRect = new Rect((2 * ((int) screenWidth)) / 10, (5 * ((int) screenHeight)) / 10, (2 * ((int) screenWidth)) / 10 + ((int) screenWidth) / 35, (int) screenHeight);
                      surfaceCanvas.drawBitmap(grassShortBitmap, null, grassShortRect, null);
                      surfaceCanvas.drawBitmap(grassLongBitmap, null, grassLongRect, null);
                      // foodFrame is incremented before it is tested, so it cycles 1, 2, 3, 4, 5,
                      // 0. Values 1, 2 and 0 show the first image and 3 to 5 show the second,
                      // three frames each.
                      if (isTouching == 1.0F) {
                          foodFrame = foodFrame + 1;
                          if (foodFrame >= 6) {
                              foodFrame = 0;
                          }
                          if (foodFrame < 3) {
                              surfaceCanvas.drawBitmap(foodBitmap1, null, foodRect, null);
                          } else {
                              surfaceCanvas.drawBitmap(foodBitmap2, null, foodRect, null);
                          }
                      }
                      // The chase branch: each fish steps toward the latest touch by its own step
                      // sizes. The direction fields are not updated here, so the free swim
                      // afterwards resumes in the fish's earlier direction.
                      if (isTouching == 1.0F) {
                          // In the chase the counter runs 0 to 10. The right-facing image switches
                          // at 5 and the left-facing image at 1.
                          redFishFrame = redFishFrame + 1;
                          if (redFishFrame > 10) {
                              redFishFrame = 0;
                          }
                          // The touchX and touchY > 0 tests mean a touch at the very top or left
                          // edge does not move the fish. If touchX equals the fish's X, neither
                          // horizontal branch runs and the fish is not drawn this frame.
                          if (touchX > redFishX && touchY > 0.0F && touchX > 0.0F) {
                              redFishX = redFishX + redFishStepX;
                              redFishRect = new Rect((int) (redFishX - fishWidth), (int) redFishY - fishHalfHeight, (int) redFishX, (int) (redFishY + fishHalfHeight));
                              if (redFishFrame > 5) {
                                  redFishBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.redngreenright1);
                                  surfaceCanvas.drawBitmap(redFishBitmap, null, redFishRect, null);
                                  redFishBitmap.recycle();
                              } else {
                                  redFishBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.redngreenright2);
                                  surfaceCanvas.drawBitmap(redFishBitmap, null, redFishRect, null);
                                  redFishBitmap.recycle();
                              }
                              // After the step, a fish that has passed the target clears the food
                              // for all fish. For example, at X 398 with a step of 3 and a target
                              // of 400, X becomes 401. The rest of this frame still runs the chase
                              // code.
                              if (touchX < redFishX)
                                  isTouching = 0.0F;
                          } else if (touchX < redFishX && touchY > 0.0F && touchX > 0.0F) {
                              redFishX = redFishX - redFishStepX;
                              redFishRect = new Rect((int) redFishX, (int) redFishY - fishHalfHeight, (int) (redFishX + fishWidth), (int) (redFishY + fishHalfHeight));
                              if (redFishFrame > 1) {
                                  redFishBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.redngreenleft1);
                                  surfaceCanvas.drawBitmap(redFishBitmap, null, redFishRect, null);
                                  redFishBitmap.recycle();
                              } else {
                                  redFishBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.redngreenleft2);
                                  surfaceCanvas.drawBitmap(redFishBitmap, null, redFishRect, null);
                                  redFishBitmap.recycle();
                              }
                              if (touchX > redFishX)
                                  isTouching = 0.0F;
                          }
                          // Vertical movement is applied separately and can overshoot by up to one
                          // step. The fish then moves back the other way on later frames.
                          if (redFishY < touchY && touchY > 0.0F && touchX > 0.0F)
                              redFishY = redFishY + redFishStepY;
                          if (touchY < redFishY && touchY > 0.0F && touchX > 0.0F)
                              redFishY = redFishY - redFishStepY;
                          // Arrival means Y is in [touchY-5, touchY+5) and X is in [touchX-5,
                          // touchX+5]. The food is cleared, and the fish is nudged 1 pixel forward
                          // and 10 down and given a free-swim speed. Here speedY -5 plus the draw
                          // method's +1 makes it rise 4 pixels per frame.
                          if (redFishY >= touchY - 5F && redFishY < touchY + 5F && redFishX >= touchX - 5F && redFishX <= touchX + 5F) {
                              isTouching = 0.0F;
                              if (redFishDirection == 4) {
                                  redFishSpeedX = -5;
                                  redFishSpeedY = -5;
                                  redFishX = redFishX - 1.0F;
                                  redFishY = redFishY + 10F;
                              } else {
                                  redFishSpeedX = 5;
                                  redFishSpeedY = -5;
                                  redFishX = redFishX + 1.0F;
                                  redFishY = redFishY + 10F;
                              }
                          }
                          // The same chase for the long-tail fish. On arrival it gets speedY -2,
                          // which makes it rise by 1 pixel per frame in the free swim.
                          longtailFrame = longtailFrame + 1;
                          if (longtailFrame > 10) {
                              longtailFrame = 0;
                          }
                          if (touchX > longtailX && touchY > 0.0F && touchX > 0.0F) {
                              longtailX = longtailX + longtailStepX;
                              longtailRect = new Rect((int) (longtailX - fishWidth), (int) longtailY - fishHalfHeight, (int) longtailX, (int) (longtailY + fishHalfHeight));
                              if (longtailFrame > 5) {
                                  longtailBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.longtailright1);
                                  surfaceCanvas.drawBitmap(longtailBitmap, null, longtailRect, null);
                                  longtailBitmap.recycle();
                              } else {
                                  longtailBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.longtailright2);
                                  surfaceCanvas.drawBitmap(longtailBitmap, null, longtailRect, null);
                                  longtailBitmap.recycle();
                              }
                              if (touchX < longtailX)
                                  isTouching = 0.0F;
                          } else if (touchX < longtailX && touchY > 0.0F && touchX > 0.0F) {
                              longtailX = longtailX - longtailStepX;
                              longtailRect = new Rect((int) longtailX, (int) longtailY - fishHalfHeight, (int) (longtailX + fishWidth), (int) (longtailY + fishHalfHeight));
                              if (longtailFrame > 1) {
                                  longtailBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.longtailleft1);
                                  surfaceCanvas.drawBitmap(longtailBitmap, null, longtailRect, null);
                                  longtailBitmap.recycle();
                              } else {
                                  longtailBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.longtailleft2);
                                  surfaceCanvas.drawBitmap(longtailBitmap, null, longtailRect, null);
                                  longtailBitmap.recycle();
                              }
                              if (touchX > longtailX)
                                  isTouching = 0.0F;
                          }
                          if (longtailY < touchY && touchY > 0.0F && touchX > 0.0F)
                              longtailY = longtailY + longtailStepY;
                          if (touchY < longtailY && touchY > 0.0F && touchX > 0.0F)
                              longtailY = longtailY - longtailStepY;
                          if (longtailY >= touchY - 5F && longtailY < touchY + 5F && longtailX >= touchX - 5F && longtailX <= touchX + 5F) {
                              isTouching = 0.0F;
                              if (longtailDirection == 4) {
                                  longtailSpeedX = -5;
                                  longtailSpeedY = -2;
                                  longtailX = longtailX - 1.0F;
                                  longtailY = longtailY + 10F;
                              } else {
                                  longtailSpeedX = 5;
                                  longtailSpeedY = -2;
                                  longtailX = longtailX + 1.0F;
                                  longtailY = longtailY + 10F;
                              }
                          }
                          // This short grass tuft is drawn between the long-tail and golden fish,
                          // so it covers the first two fish and is covered by the other two.
                          grassShortRect = new Rect(((int) screenWidth) / 10, (5 * ((int) screenHeight)) / 10, ((int) screenWidth) / 10 + ((int) screenWidth) / 16, (int) screenHeight);
                          surfaceCanvas.drawBitmap(grassShortBitmap, null, grassShortRect, null);
                          goldenFishFrame = goldenFishFrame + 1;
                          if (goldenFishFrame > 10) {
                              goldenFishFrame = 0;
                          }
                          if (touchX > goldenFishX && touchY > 0.0F && touchX > 0.0F) {
                              goldenFishX = goldenFishX + goldenFishStepX;
                              goldenFishRect = new Rect((int) (goldenFishX - fishWidth), (int) goldenFishY - fishHalfHeight, (int) goldenFishX, (int) (goldenFishY + fishHalfHeight));
                              if (goldenFishFrame > 5) {
                                  goldenFishBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.goldenfish1right1);
                                  surfaceCanvas.drawBitmap(goldenFishBitmap, null, goldenFishRect, null);
                                  goldenFishBitmap.recycle();
                              } else {
                                  goldenFishBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.goldenfish1right2);
                                  surfaceCanvas.drawBitmap(goldenFishBitmap, null, goldenFishRect, null);
                                  goldenFishBitmap.recycle();
                              }
                              if (touchX < goldenFishX)
                                  isTouching = 0.0F;
                          } else if (touchX < goldenFishX && touchY > 0.0F && touchX > 0.0F) {
                              goldenFishX = goldenFishX - goldenFishStepX;
                              goldenFishRect = new Rect((int) goldenFishX, (int) goldenFishY - fishHalfHeight, (int) (goldenFishX + fishWidth), (int) (goldenFishY + fishHalfHeight));
                              if (goldenFishFrame > 1) {
                                  goldenFishBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.goldenfish1left1);
                                  surfaceCanvas.drawBitmap(goldenFishBitmap, null, goldenFishRect, null);
                                  goldenFishBitmap.recycle();
                              } else {
                                  goldenFishBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.goldenfish1left2);
                                  surfaceCanvas.drawBitmap(goldenFishBitmap, null, goldenFishRect, null);
                                  goldenFishBitmap.recycle();
                              }
                              if (touchX > goldenFishX)
                                  isTouching = 0.0F;
                          }
                          if (goldenFishY < touchY && touchY > 0.0F && touchX > 0.0F)
                              goldenFishY = goldenFishY + goldenFishStepY;
                          if (touchY < goldenFishY && touchY > 0.0F && touchX > 0.0F)
                              goldenFishY = goldenFishY - goldenFishStepY;
                          // The golden fish tests for facing right first. Its speedY of 2 plus the
                          // draw method's +1 makes it sink 3 pixels per frame after eating.
                          if (goldenFishY >= touchY - 5F && goldenFishY < touchY + 5F && goldenFishX >= touchX - 5F && goldenFishX <= touchX + 5F) {
                              isTouching = 0.0F;
                              if (goldenFishDirection == 6) {
                                  goldenFishSpeedX = 5;
                                  goldenFishSpeedY = 2;
                                  goldenFishX = goldenFishX + 1.0F;
                                  goldenFishY = goldenFishY + 10F;
                              } else {
                                  goldenFishSpeedX = -5;
                                  goldenFishSpeedY = 2;
                                  goldenFishX = goldenFishX - 1.0F;
                                  goldenFishY = goldenFishY + 10F;
                              }
                          }
                          // The same chase for the zebra fish. After eating it gets speedY 5, so
                          // it sinks by 6 pixels per frame in the free swim.
                          zebraFrame = zebraFrame + 1;
                          if (zebraFrame > 10) {
                              zebraFrame = 0;
                          }
                          if (touchX > zebraFishX && touchY > 0.0F && touchX > 0.0F) {
                              zebraFishX = zebraFishX + zebraStepX;
                              zebraFishRect = new Rect((int) (zebraFishX - fishWidth), (int) zebraFishY - fishHalfHeight, (int) zebraFishX, (int) (zebraFishY + fishHalfHeight));
                              if (zebraFrame > 5) {
                                  zebraFishBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zibrafishright1);
                                  surfaceCanvas.drawBitmap(zebraFishBitmap, null, zebraFishRect, null);
                                  zebraFishBitmap.recycle();
                              } else {
                                  zebraFishBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zibrafishright2);
                                  surfaceCanvas.drawBitmap(zebraFishBitmap, null, zebraFishRect, null);
                                  zebraFishBitmap.recycle();
                              }
                              if (touchX < zebraFishX)
                                  isTouching = 0.0F;
                          } else if (touchX < zebraFishX && touchY > 0.0F && touchX > 0.0F) {
                              zebraFishX = zebraFishX - zebraStepX;
                              zebraFishRect = new Rect((int) zebraFishX, (int) zebraFishY - fishHalfHeight, (int) (zebraFishX + fishWidth), (int) (zebraFishY + fishHalfHeight));
                              if (zebraFrame > 1) {
                                  zebraFishBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zibrafishleft1);
                                  surfaceCanvas.drawBitmap(zebraFishBitmap, null, zebraFishRect, null);
                                  zebraFishBitmap.recycle();
                              } else {
                                  zebraFishBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zibrafishleft2);
                                  surfaceCanvas.drawBitmap(zebraFishBitmap, null, zebraFishRect, null);
                                  zebraFishBitmap.recycle();
                              }
                              if (touchX > zebraFishX)
                                  isTouching = 0.0F;
                          }
                          if (zebraFishY < touchY && touchY > 0.0F && touchX > 0.0F)
                              zebraFishY = zebraFishY + zebraStepY;
                          if (touchY < zebraFishY && touchY > 0.0F && touchX > 0.0F)
                              zebraFishY = zebraFishY - zebraStepY;
                          if (zebraFishY >= touchY - 5F && zebraFishY < touchY + 5F && zebraFishX >= touchX - 5F && zebraFishX <= touchX + 5F) {
                              isTouching = 0.0F;
                              if (zebraDirection == 6) {
                                  zebraSpeedX = 5;
                                  zebraSpeedY = 5;
                                  zebraFishX = zebraFishX + 1.0F;
                                  zebraFishY = zebraFishY + 10F;
                              } else {
                                  zebraSpeedX = -5;
                                  zebraSpeedY = 5;
                                  zebraFishX = zebraFishX - 1.0F;
                                  zebraFishY = zebraFishY + 10F;
                              }
                          }
                          // The long grass tuft is drawn after all four fish, so it stays in front
                          // of them.
                          grassLongRect = new Rect((6 * ((int) screenWidth)) / 10, ((int) screenHeight) / 10, (6 * ((int) screenWidth)) / 10 + ((int) screenWidth) / 12, (int) screenHeight);
                          surfaceCanvas.drawBitmap(grassLongBitmap, null, grassLongRect, null);
                          // The front bubble group (6 to 11 and 15 to 17) is drawn after the fish,
                          // so these bubbles pass in front of them.
                          bubbleRect = new Rect((int) bubble6X, (int) bubble6Y, (int) (bubble6X + 12F), (int) (bubble6Y + 12F));
                          surfaceCanvas.drawBitmap(bubbleBitmap, null, bubbleRect, null);
                          bubbleRect = new Rect((int) bubble7X, (int) bubble7Y, (int) (bubble7X + 15F), (int) (bubble7Y + 15F));
                          surfaceCanvas.drawBitmap(bubbleBitmap, null, bubbleRect, null);
                          bubbleRect = new Rect((int) bubble8X, (int) bubble8Y, (int) (bubble8X + 5F), (int) (bubble8Y + 5F));
                          surfaceCanvas.drawBitmap(bubbleBitmap, null, bubbleRect, null);
                          bubbleRect = new Rect((int) bubble9X, (int) bubble9Y, (int) (bubble9X + 25F), (int) (bubble9Y + 25F));
                          surfaceCanvas.drawBitmap(bubbleBitmap, null, bubbleRect, null);
                          bubbleRect = new Rect((int) bubble10X, (int) bubble10Y, (int) (bubble10X + 30F), (int) (bubble10Y + 30F));
                          surfaceCanvas.drawBitmap(bubbleBitmap, null, bubbleRect, null);
                          bubbleRect = new Rect((int) bubble11X, (int) bubble11Y, (int) (bubble11X + 35F), (int) (bubble11Y + 35F));
                          surfaceCanvas.drawBitmap(bubbleBitmap, null, bubbleRect, null);
                          bubbleRect = new Rect((int) bubble15X, (int) bubble15Y, (int) (bubble15X + 25F), (int) (bubble15Y + 25F));
                          surfaceCanvas.drawBitmap(bubbleBitmap, null, bubbleRect, null);
                          bubbleRect = new Rect((int) bubble16X, (int) bubble16Y, (int) (bubble16X + 30F), (int) (bubble16Y + 30F));
                          surfaceCanvas.drawBitmap(bubbleBitmap, null, bubbleRect, null);
                          bubbleRect = new Rect((int) bubble17X, (int) bubble17Y, (int) (bubble17X + 35F), (int) (bubble17Y + 35F));
                          surfaceCanvas.drawBitmap(bubbleBitmap, null, bubbleRect, null);
                          // Runs after every bubble has been drawn, so this frame shows the old
                          // positions. It must stay inside the locked-canvas block because it
                          // reads the canvas width.
                          updateBubbles();
                      } else {
                          // The free-swim branch keeps the same layering as the chase: two fish,
                          // short grass, two fish, long grass, then the front bubbles.
                          drawRedFish(surfaceCanvas);
                          drawLongtail(surfaceCanvas);
                          grassShortRect = new Rect(((int) screenWidth) / 10, (5 * ((int) screenHeight)) / 10, ((int) screenWidth) / 10 + ((int) screenWidth) / 16, (int) screenHeight);
                          surfaceCanvas.drawBitmap(grassShortBitmap, null, grassShortRect, null);
                          drawGoldenFish(surfaceCanvas);

                          drawZebraFish(surfaceCanvas);
                          grassLongRect = new Rect((6 * ((int) screenWidth)) / 10, ((int) screenHeight) / 10, (6 * ((int) screenWidth)) / 10 + ((int) screenWidth) / 12, (int) screenHeight);
                          surfaceCanvas.drawBitmap(grassLongBitmap, null, grassLongRect, null);
                          bubbleRect = new Rect((int) bubble6X, (int) bubble6Y, (int) (bubble6X + 12F), (int) (bubble6Y + 12F));
                          surfaceCanvas.drawBitmap(bubbleBitmap, null, bubbleRect, null);
                          bubbleRect = new Rect((int) bubble7X, (int) bubble7Y, (int) (bubble7X + 15F), (int) (bubble7Y + 15F));
                          surfaceCanvas.drawBitmap(bubbleBitmap, null, bubbleRect, null);
                          bubbleRect = new Rect((int) bubble8X, (int) bubble8Y, (int) (bubble8X + 5F), (int) (bubble8Y + 5F));
                          surfaceCanvas.drawBitmap(bubbleBitmap, null, bubbleRect, null);
                          bubbleRect = new Rect((int) bubble9X, (int) bubble9Y, (int) (bubble9X + 25F), (int) (bubble9Y + 25F));
                          surfaceCanvas.drawBitmap(bubbleBitmap, null, bubbleRect, null);
                          bubbleRect = new Rect((int) bubble10X, (int) bubble10Y, (int) (bubble10X + 30F), (int) (bubble10Y + 30F));
                          surfaceCanvas.drawBitmap(bubbleBitmap, null, bubbleRect, null);
                          bubbleRect = new Rect((int) bubble11X, (int) bubble11Y, (int) (bubble11X + 35F), (int) (bubble11Y + 35F));
                          surfaceCanvas.drawBitmap(bubbleBitmap, null, bubbleRect, null);
                          bubbleRect = new Rect((int) bubble15X, (int) bubble15Y, (int) (bubble15X + 25F), (int) (bubble15Y + 25F));
                          surfaceCanvas.drawBitmap(bubbleBitmap, null, bubbleRect, null);
                          bubbleRect = new Rect((int) bubble16X, (int) bubble16Y, (int) (bubble16X + 30F), (int) (bubble16Y + 30F));
                          surfaceCanvas.drawBitmap(bubbleBitmap, null, bubbleRect, null);
                          bubbleRect = new Rect((int) bubble17X, (int) bubble17Y, (int) (bubble17X + 35F), (int) (bubble17Y + 35F));
                          surfaceCanvas.drawBitmap(bubbleBitmap, null, bubbleRect, null);
                          updateBubbles();
                      }
                  }
               }
               finally {
                // Only a canvas that was actually locked is posted back. Posting it is what puts
                // the frame on screen.
                if(surfaceCanvas != null)
                   surfaceHolder.unlockCanvasAndPost(surfaceCanvas);
               }
            // Removing before posting keeps at most one frame queued, even when this run came from
            // onOffsetsChanged or onVisibilityChanged. The 10 ms delay comes on top of the time
            // spent drawing.
            handler.removeCallbacks(drawRunnable);
            if (visible)
                handler.postDelayed(drawRunnable, 10);
        }

    }

    /**
     * Free swim for the red fish: it moves by its speed, sinks 1 extra pixel per frame, shows its
     * second image on about 2 frames of each cycle, and respawns at a side edge once it leaves the
     * screen.
     */
    public final void drawRedFish(Canvas surfaceCanvas) {
        redFishX = redFishX + redFishSpeedX;
        // The extra 1.0 is a constant sink, so a speedY of 0 means drifting down by 1 pixel per
        // frame.
        redFishY = redFishY + 1.0F + redFishSpeedY;
        redFishFrame = redFishFrame + 1;
        if (redFishDirection == 6) {
            redFishRect = new Rect((int) (redFishX - fishWidth), (int) redFishY - fishHalfHeight, (int) redFishX, (int) (redFishY + fishHalfHeight));
            // Past 20 the counter jumps to a random 0 to 19, so the gaps between the image changes
            // vary. Only counts 19 and 20 show the first image.
            if (redFishFrame > 20) {
                redFishFrame = random.nextInt(20);
            }
            if (redFishFrame > 18) {
                redFishBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.redngreenright1);
                surfaceCanvas.drawBitmap(redFishBitmap, null, redFishRect, null);
                redFishBitmap.recycle();
            } else {
                redFishBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.redngreenright2);
                surfaceCanvas.drawBitmap(redFishBitmap, null, redFishRect, null);
                redFishBitmap.recycle();
            }
        } else
        if (redFishDirection == 4) {
            redFishRect = new Rect((int) redFishX, (int) redFishY - fishHalfHeight, (int) (redFishX + fishWidth), (int) (redFishY + fishHalfHeight));
            if (redFishFrame > 20) {
                redFishFrame = random.nextInt(20);
            }
            if (redFishFrame > 18) {
                redFishBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.redngreenleft1);
                surfaceCanvas.drawBitmap(redFishBitmap, null, redFishRect, null);
                redFishBitmap.recycle();
            } else {
                redFishBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.redngreenleft2);
                surfaceCanvas.drawBitmap(redFishBitmap, null, redFishRect, null);
                redFishBitmap.recycle();
            }
        }
        // Leaving past the right edge, or through the top or bottom, respawns the fish at the
        // right edge facing left at 3 pixels per frame with a random height. A left-facing sprite
        // then starts just off screen to the right.
        if (redFishX > screenWidth + fishWidth || redFishY >= screenHeight || redFishY < 0.0F) {
            redFishX = screenWidth;
            // nextInt needs a positive bound. This is only reached from drawFrame after
            // screenHeight has been read from a locked canvas.
            redFishY = random.nextInt((int) screenHeight);
            redFishSpeedY = 0;
            redFishSpeedX = -3;
            redFishDirection = 4;
        }
        // Leaving past the left edge respawns the fish at X 0 facing right, with its sprite just
        // off screen to the left. Because this test uses <= 0, it also fires after the block above
        // when the random height is exactly 0.
        if (redFishX < -fishWidth || redFishY >= screenHeight || redFishY <= 0.0F) {
            redFishX = 0.0F;
            redFishY = random.nextInt((int) screenHeight);
            redFishSpeedY = 0;
            redFishSpeedX = 3;
            redFishDirection = 6;
        }
    }

    /**
     * Free swim for the long-tail fish, with the same structure as drawRedFish but slower (1 pixel
     * per frame after respawn) and a 0 to 30 animation counter.
     */
    public final void drawLongtail(Canvas surfaceCanvas) {
        longtailX = longtailX + longtailSpeedX;
        // The extra 1 makes the fish sink 1 pixel per frame on top of its speed.
        longtailY = longtailY + 1 + longtailSpeedY;
        longtailFrame = longtailFrame + 1;
        if (longtailDirection == 6) {
            longtailRect = new Rect((int) (longtailX - fishWidth), (int) longtailY - fishHalfHeight, (int) longtailX, (int) (longtailY + fishHalfHeight));
            // Past 30 the counter restarts at a random 0 to 29, and only counts 29 and 30 show the
            // first image.
            if (longtailFrame > 30) {
                    longtailFrame = random.nextInt(30);
            }
            if (longtailFrame > 28) {
                longtailBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.longtailright1);
                surfaceCanvas.drawBitmap(longtailBitmap, null, longtailRect, null);
                longtailBitmap.recycle();
            } else {
                longtailBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.longtailright2);
                surfaceCanvas.drawBitmap(longtailBitmap, null, longtailRect, null);
                longtailBitmap.recycle();
            }
        } else
        if (longtailDirection == 4) {
            longtailRect = new Rect((int) longtailX, (int) longtailY - fishHalfHeight, (int) (longtailX + fishWidth), (int) (longtailY + fishHalfHeight));
            if (longtailFrame > 30) {
                longtailFrame = random.nextInt(30);
            }
            if (longtailFrame > 28) {
                longtailBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.longtailleft1);
                surfaceCanvas.drawBitmap(longtailBitmap, null, longtailRect, null);
                longtailBitmap.recycle();
            } else {
                longtailBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.longtailleft2);
                surfaceCanvas.drawBitmap(longtailBitmap, null, longtailRect, null);
                longtailBitmap.recycle();
            }
        }
        // Exiting past the right edge or vertically respawns the fish at the right edge heading
        // left at 1 pixel per frame.
        if (longtailX > screenWidth + fishWidth || longtailY >= screenHeight || longtailY < 0.0F) {
            longtailX = screenWidth;
                longtailY = random.nextInt((int) screenHeight);
            longtailSpeedY = 0;
            longtailSpeedX = -1;
            longtailDirection = 4;
        }
        // With < 0 here, this test does not match right after a vertical respawn from the block
        // above, since the new height is in [0, height). Only a left-edge exit reaches it.
        if (longtailX < -fishWidth || longtailY >= screenHeight || longtailY < 0.0F) {
            longtailX = 0.0F;
                longtailY = random.nextInt((int) screenHeight);
            longtailSpeedY = 0;
            longtailSpeedX = 1;
            longtailDirection = 6;
        }
    }

    /**
     * Free swim for the golden fish, with a wider 0 to 50 counter that shows the first image for
     * counts 41 to 50 and respawn speeds of ±3.
     */
    public final void drawGoldenFish(Canvas surfaceCanvas) {
        goldenFishX = goldenFishX + goldenFishSpeedX;
        goldenFishY = goldenFishY + 1.0F + goldenFishSpeedY;
        goldenFishFrame = goldenFishFrame + 1;
        if (goldenFishDirection == 6) {
            goldenFishRect = new Rect((int) (goldenFishX - fishWidth), (int) goldenFishY - fishHalfHeight, (int) goldenFishX, (int) (goldenFishY + fishHalfHeight));
            // Past 50 the counter restarts at a random 0 to 49, so the first image shows on about
            // a fifth of the frames.
            if (goldenFishFrame > 50) {
                goldenFishFrame = random.nextInt(50);
            }
            if (goldenFishFrame > 40) {
                goldenFishBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.goldenfish1right1);
                surfaceCanvas.drawBitmap(goldenFishBitmap, null, goldenFishRect, null);
                goldenFishBitmap.recycle();
            } else {
                goldenFishBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.goldenfish1right2);
                surfaceCanvas.drawBitmap(goldenFishBitmap, null, goldenFishRect, null);
                goldenFishBitmap.recycle();
            }
        } else
        if (goldenFishDirection == 4) {
            goldenFishRect = new Rect((int) goldenFishX, (int) goldenFishY - fishHalfHeight, (int) (goldenFishX + fishWidth), (int) (goldenFishY + fishHalfHeight));
            if (goldenFishFrame > 50) {
                goldenFishFrame = random.nextInt(50);
            }
            if (goldenFishFrame > 40) {
                goldenFishBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.goldenfish1left1);
                surfaceCanvas.drawBitmap(goldenFishBitmap, null, goldenFishRect, null);
                goldenFishBitmap.recycle();
            } else {
                goldenFishBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.goldenfish1left2);
                surfaceCanvas.drawBitmap(goldenFishBitmap, null, goldenFishRect, null);
                goldenFishBitmap.recycle();
            }
        }
        // The else-if means at most one respawn happens per frame. Any vertical exit lands at the
        // right edge heading left.
        if (goldenFishX > screenWidth + fishWidth || goldenFishY >= screenHeight || goldenFishY < 0.0F) {
            goldenFishX = screenWidth;
            goldenFishY = random.nextInt((int) screenHeight);
            goldenFishSpeedY = 0;
            goldenFishSpeedX = -3;
            goldenFishDirection = 4;
        } else if (goldenFishX < -fishWidth || goldenFishY >= screenHeight || goldenFishY < 0.0F) {
            goldenFishX = 0.0F;
            goldenFishY = random.nextInt((int) screenHeight);
            goldenFishSpeedY = 0;
            goldenFishSpeedX = 3;
            goldenFishDirection = 6;
        }
    }

    /**
     * Free swim for the zebra fish, with a 0 to 30 counter, the first image for counts 26 to 30
     * and respawn speeds of ±2.
     */
    public final void drawZebraFish(Canvas surfaceCanvas) {
        zebraFishX = zebraFishX + zebraSpeedX;
        zebraFishY = zebraFishY + 1.0F + zebraSpeedY;
        // After respawning with speedY 0, the fish sinks 1 pixel per frame. From mid-height on a
        // 1920-pixel screen, that takes about 960 frames to reach the bottom and respawn.
        zebraFrame = zebraFrame + 1;
        if (zebraDirection == 6) {
            zebraFishRect = new Rect((int) (zebraFishX - fishWidth), (int) zebraFishY - fishHalfHeight, (int) zebraFishX, (int) (zebraFishY + fishHalfHeight));
            // Past 30 the counter restarts at a random 0 to 29.
            if (zebraFrame > 30) {
                    zebraFrame = random.nextInt(30);
            }
            if (zebraFrame > 25) {
                zebraFishBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zibrafishright1);
                surfaceCanvas.drawBitmap(zebraFishBitmap, null, zebraFishRect, null);
                zebraFishBitmap.recycle();
            } else {
                zebraFishBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zibrafishright2);
                surfaceCanvas.drawBitmap(zebraFishBitmap, null, zebraFishRect, null);
                zebraFishBitmap.recycle();
            }
        } else
        if (zebraDirection == 4) {
            zebraFishRect = new Rect((int) zebraFishX, (int) zebraFishY - fishHalfHeight, (int) (zebraFishX + fishWidth), (int) (zebraFishY + fishHalfHeight));
            if (zebraFrame > 30) {
                zebraFrame = random.nextInt(30);
            }
            if (zebraFrame > 25) {
                zebraFishBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zibrafishleft1);
                surfaceCanvas.drawBitmap(zebraFishBitmap, null, zebraFishRect, null);
                zebraFishBitmap.recycle();
            } else {
                zebraFishBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zibrafishleft2);
                surfaceCanvas.drawBitmap(zebraFishBitmap, null, zebraFishRect, null);
                zebraFishBitmap.recycle();
            }
        }
        // Exiting past the right edge or vertically sends the fish back in from the right, heading
        // left at 2 pixels per frame.
        if (zebraFishX > screenWidth + fishWidth || zebraFishY >= screenHeight || zebraFishY < 0.0F) {
            zebraFishX = screenWidth;
            zebraFishY = random.nextInt((int) screenHeight);
            zebraSpeedY = 0;
            zebraSpeedX = -2;
            zebraDirection = 4;
        }
        // Exiting past the left edge sends the fish back in from the left, heading right at 2
        // pixels per frame.
        if (zebraFishX < -fishWidth || zebraFishY >= screenHeight || zebraFishY < 0.0F) {
            zebraFishX = 0.0F;
            zebraFishY = random.nextInt((int) screenHeight);
            zebraSpeedY = 0;
            zebraSpeedX = 2;
            zebraDirection = 6;
        }
    }

    /**
     * Moves each bubble up at its own fixed speed of 3 to 12 pixels per frame. Once its Y is at or
     * below 10, it wraps to the bottom of the screen at a random X across the canvas width. For
     * example, bubble 5 starts at 250, rises 12 per frame, and wraps after 20 frames when it
     * reaches exactly 10.
     */
    public final void updateBubbles() {
        bubble0Y = bubble0Y - 5F;
        if (bubble0Y <= 10F) {
            bubble0Y = screenHeight;
            // The X bound comes from the locked canvas, so this must run only while drawFrame
            // holds a non-null canvas.
            bubble0X = random.nextInt(surfaceCanvas.getWidth());
        }
        bubble1Y = bubble1Y - 7F;
        if (bubble1Y <= 10F) {
            bubble1Y = screenHeight;
            bubble1X = random.nextInt(surfaceCanvas.getWidth());
        }
        bubble2Y = bubble2Y - 3F;
        if (bubble2Y <= 10F) {
            bubble2Y = screenHeight;
            bubble2X = random.nextInt(surfaceCanvas.getWidth());
        }
        bubble3Y = bubble3Y - 9F;
        if (bubble3Y <= 10F) {
            bubble3Y = screenHeight;
            bubble3X = random.nextInt(surfaceCanvas.getWidth());
        }
        bubble4Y = bubble4Y - 10F;
        if (bubble4Y <= 10F) {
            bubble4Y = screenHeight;
            bubble4X = random.nextInt(surfaceCanvas.getWidth());
        }
        bubble5Y = bubble5Y - 12F;
        if (bubble5Y <= 10F) {
            bubble5Y = screenHeight;
            bubble5X = random.nextInt(surfaceCanvas.getWidth());
        }
        // Bubbles 6 to 11 repeat the speed pattern 7, 5, 3, 9, 10, 12, in a different order from
        // bubbles 0 to 5.
        bubble6Y = bubble6Y - 7F;
        if (bubble6Y <= 10F) {
            bubble6Y = screenHeight;
            bubble6X = random.nextInt(surfaceCanvas.getWidth());
        }
        bubble7Y = bubble7Y - 5F;
        if (bubble7Y <= 10F) {
            bubble7Y = screenHeight;
            bubble7X = random.nextInt(surfaceCanvas.getWidth());
        }
        bubble8Y = bubble8Y - 3F;
        if (bubble8Y <= 10F) {
            bubble8Y = screenHeight;
            bubble8X = random.nextInt(surfaceCanvas.getWidth());
        }
        bubble9Y = bubble9Y - 9F;
        if (bubble9Y <= 10F) {
            bubble9Y = screenHeight;
            bubble9X = random.nextInt(surfaceCanvas.getWidth());
        }
        bubble10Y = bubble10Y - 10F;
        if (bubble10Y <= 10F) {
            bubble10Y = screenHeight;
            bubble10X = random.nextInt(surfaceCanvas.getWidth());
        }
        bubble11Y = bubble11Y - 12F;
        if (bubble11Y <= 10F) {
            bubble11Y = screenHeight;
            bubble11X = random.nextInt(surfaceCanvas.getWidth());
        }
        // Bubbles 12 to 17 have their own speeds, 7, 5, 3, 9, 10 and 12, but their starting
        // positions come only from the engine constructor.
        bubble12Y = bubble12Y - 7F;
        if (bubble12Y <= 10F) {
            bubble12Y = screenHeight;
            bubble12X = random.nextInt(surfaceCanvas.getWidth());
        }
        bubble13Y = bubble13Y - 5F;
        if (bubble13Y <= 10F) {
            bubble13Y = screenHeight;
            bubble13X = random.nextInt(surfaceCanvas.getWidth());
        }
        bubble14Y = bubble14Y - 3F;
        if (bubble14Y <= 10F) {
            bubble14Y = screenHeight;
            bubble14X = random.nextInt(surfaceCanvas.getWidth());
        }
        bubble15Y = bubble15Y - 9F;
        if (bubble15Y <= 10F) {
            bubble15Y = screenHeight;
            bubble15X = random.nextInt(surfaceCanvas.getWidth());
        }
        bubble16Y = bubble16Y - 10F;
        if (bubble16Y <= 10F) {
            bubble16Y = screenHeight;
            bubble16X = random.nextInt(surfaceCanvas.getWidth());
        }
        bubble17Y = bubble17Y - 12F;
        if (bubble17Y <= 10F) {
            bubble17Y = screenHeight;
            bubble17X = random.nextInt(surfaceCanvas.getWidth());
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        redFishX=0;
      return false;
    }
}
