/*
 * Renders a run of frames, with an optional touch, then saves the picture and prints the fish
 * positions so the result can be checked by eye; nothing is asserted.
 */
package com.callenia.live.wallpaper.aquarium;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the wallpaper as the host does and saves the last frame to target/aquarium.png.
 * Options: -Dsize=WxH (1080x1920), -Dframes=N (200), -Dtouch=X,Y (a touch halfway).
 */
@RunWith(RobolectricTestRunner.class)
public class AquariumExample {
  @Test
  public void run() throws Exception {
    String[] size = System.getProperty("size", "1080x1920").split("x");
    int frames = Integer.parseInt(System.getProperty("frames", "200"));
    String touch = System.getProperty("touch");
    WallpaperHost host = new WallpaperHost(Integer.parseInt(size[0]), Integer.parseInt(size[1]));
    host.show();
    // Starts at 1 because show() already drew the first frame, so the total number of frames
    // equals -Dframes.
    for (int frame = 1; frame < frames; frame++) {
      // The touch comes at frame frames / 2, for example frame 100 of 200; with frames below 2 the
      // loop never runs.
      if (touch != null && frame == frames / 2) {
        String[] point = touch.split(",");
        host.touch(Float.parseFloat(point[0]), Float.parseFloat(point[1]));
      }
      host.frames(1);
    }
    // A relative path, so the target directory must exist under the working directory.
    try (OutputStream out = new FileOutputStream("target/aquarium.png")) {
      host.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    LiveWallpaperService s = host.service;
    System.out.printf("red fish (%.0f, %.0f)%nlongtail (%.0f, %.0f)%ngolden fish (%.0f, %.0f)%nzebra fish (%.0f, %.0f)%n",
        s.redFishX, s.redFishY, s.longtailX, s.longtailY, s.goldenFishX, s.goldenFishY, s.zebraFishX, s.zebraFishY);
    System.out.println("saved target/aquarium.png");
  }
}
