/*
 * Derives a background color and a contrasting text color from an image. extractPalette scales the
 * drawable to about 22,500 pixels and stores the dominant color of its left half in textColor,
 * where it serves as the background. It then builds a palette of the right part, filtered by
 * lightness and, when dominantHsl is set, by hue distance, and picks a swatch that contrasts with
 * that color. ensureContrast turns the swatch into bodyColor and contrastLevel. extract and
 * extractAsync run this on a new thread and then notify the listener, which reads the results from
 * the public fields.
 */
package com.music.four;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import java.util.Iterator;
import java.util.List;

public class ImageColorPicker {
  public Drawable drawable;
  public Context context;
  /**
   * Target sample area in pixels: images are scaled so width times height comes to about this,
   * e.g. 150 by 150.
   */
  private static final int MAX_PIXEL = 22500;
  public int textColor;
  public int bodyColor;
  public int contrastLevel;
  /**
   * HSL of the color chosen by extractDominant, or null when it kept a near-black or near-white
   * swatch; when set, extractPalette adds a hue filter against it.
   */
  public float[] dominantHsl = null;
  /**
   * Rejects swatches whose lightness is at most 0.08 or at least 0.9.
   */
  public ColorPalette.SwatchFilter boundsFilter = new ColorPalette.SwatchFilter() {
    @Override
    public boolean isAllowed(int rgb, float[] hsl) {
      return !isExcludedHsl(hsl);
    }
  };

  public interface ExtractListener {
    void onColorExtracted(ImageColorPicker picker);
  }

  /**
   * Per-thread scratch array used by luminanceOf, so extraction threads each get their own and no
   * array is allocated per call.
   */
  public static final ThreadLocal<double[]> xyzBuffer = new ThreadLocal<>();

  public static double[] getXyzBuffer() {
    double[] buffer = xyzBuffer.get();
    if (buffer == null) {
      buffer = new double[3];
      xyzBuffer.set(buffer);
    }
    return buffer;
  }

  public static void toXyz(int color, double[] xyz) {
    ColorConverter.rgbToXyz(Color.red(color), Color.green(color), Color.blue(color), xyz);
  }

  public ImageColorPicker(Context context) {
    this.context = context;
  }

  /**
   * For a light color (luminance above 0.5) the dark swatches are tried, for a dark one the light
   * swatches; the dominant swatch is the competing option, and black or white is the last resort.
   */
  public final int pickTextColor(int darkOrLight, ColorPalette palette) {
    if (isLight(darkOrLight)) {
      return findSwatch(palette.getDarkVibrantSwatch(), palette.getVibrantSwatch(),
          palette.getDarkMutedSwatch(), palette.getMutedSwatch(), palette.getDominantSwatch(),
          Color.BLACK);
    } else {
      return findSwatch(palette.getLightVibrantSwatch(), palette.getVibrantSwatch(),
          palette.getLightMutedSwatch(), palette.getMutedSwatch(), palette.getDominantSwatch(),
          Color.WHITE);
    }
  }

  /**
   * Takes the larger of the first two swatches, else the preferred of the muted pair passed as
   * lessMuted then mostMuted. The candidate loses to opposite when it has under 1% of opposite's
   * population and opposite's saturation exceeds 0.19; e.g. 40 against 5000 pixels gives 0.008.
   * With no candidate, opposite is used only if it has enough area.
   */
  public final int findSwatch(ColorPalette.ColorSwatch mostVibrant,
                              ColorPalette.ColorSwatch lessVibrant, ColorPalette.ColorSwatch mostMuted,
                              ColorPalette.ColorSwatch lessMuted, ColorPalette.ColorSwatch opposite,
                              int backupColor) {
    ColorPalette.ColorSwatch swatch = pickLargerSwatch(mostVibrant, lessVibrant);
    if (swatch == null) {
      swatch = findPreferredSwatch(lessMuted, mostMuted);
    }

    if (swatch != null) {
      if (opposite == swatch) {
        return swatch.getRgb();
      } else {
        float populationRatio = (float) swatch.getPopulation()
            / opposite.getPopulation();
        if (populationRatio < 0.01f && opposite.getHsl()[1] > 0.19f) {
          return opposite.getRgb();
        }
        return swatch.getRgb();
      }
    } else if (hasEnoughArea(opposite)) {
      return opposite.getRgb();
    }
    return backupColor;
  }

  /**
   * Returns whichever swatch has enough area; when both do, the one with more pixels, with ties
   * going to the first; null if neither does.
   */
  public final ColorPalette.ColorSwatch pickLargerSwatch(
      ColorPalette.ColorSwatch firstSorted, ColorPalette.ColorSwatch secondSorted) {
    boolean firstSwatchEnough = hasEnoughArea(firstSorted);
    boolean secondSwatchEnough = hasEnoughArea(secondSorted);

    if (firstSwatchEnough && secondSwatchEnough) {
      if ((float) firstSorted.getPopulation() / secondSorted.getPopulation() >= 1f) {
        return firstSorted;
      } else {
        return secondSorted;
      }
    } else if (firstSwatchEnough) {
      return firstSorted;
    } else if (secondSwatchEnough) {
      return secondSorted;
    }
    return null;
  }

  /**
   * A swatch counts when it covers more than 0.2% of the 22,500-pixel sample, so 46 pixels or
   * more; 45 gives exactly 0.002 and fails. Null never counts.
   */
  public final boolean hasEnoughArea(ColorPalette.ColorSwatch swatch) {
    if (swatch == null) {
      return false;
    }
    double population = swatch.getPopulation()
        / (float) MAX_PIXEL;
    // 色块像素比例
    if (population > 0.002) {
      return true;
    }
    return false;
  }

  /**
   * When both have enough area, the first wins if its saturation times its population ratio beats
   * the second's saturation: 0.4 saturation with 200 pixels against 0.6 with 100 gives 0.4 times 2
   * = 0.8, which is above 0.6.
   */
  public final ColorPalette.ColorSwatch findPreferredSwatch(
      ColorPalette.ColorSwatch vibrantSwatch, ColorPalette.ColorSwatch lightVibrantSwatch) {
    boolean vibrantSwatchEnough = hasEnoughArea(vibrantSwatch);
    boolean lightVibrantSwatchEnough = hasEnoughArea(lightVibrantSwatch);

    if (vibrantSwatchEnough && lightVibrantSwatchEnough) {
      float score1 = vibrantSwatch.getHsl()[1];
      float score2 = lightVibrantSwatch.getHsl()[1];
      float ratio1 = (float) vibrantSwatch.getPopulation()
          / lightVibrantSwatch.getPopulation();
      if (score1 * ratio1 > score2) {
        return vibrantSwatch;
      } else {
        return lightVibrantSwatch;
      }
    } else if (vibrantSwatchEnough) {
      return vibrantSwatch;
    } else if (lightVibrantSwatchEnough) {
      return lightVibrantSwatch;
    }

    return null;
  }

  /**
   * Scales the drawable to about MAX_PIXEL pixels and builds an unfiltered palette of its left
   * half; e.g. 300 by 300 gives ratio 0.5 and a 150 by 150 bitmap. The dominant swatch is returned
   * unless it is near black or white. In that case the most populous other swatch that is not is
   * used, unless the dominant has more than 2.5 times its pixels.
   */
  public int extractDominant(Drawable drawable) {
    int w = drawable.getIntrinsicWidth();
    int h = drawable.getIntrinsicHeight();
    float maxPixel = MAX_PIXEL;

    double ratio = Math.sqrt(
        maxPixel / (w * h));
    w = (int) (w * ratio);
    h = (int) (h * ratio);
    Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    drawable.setBounds(0, 0, w, h);
    drawable.draw(canvas);

    ColorPalette.PaletteBuilder builder =
        ColorPalette.from(bitmap);
    builder.setRegion(0, 0, bitmap.getWidth() / 2, bitmap.getHeight());
    builder.clearFilters();
    builder.resizeBitmapArea(MAX_PIXEL);
    ColorPalette palette = builder.generate();
    ColorPalette.ColorSwatch dominantSwatch = palette.getDominantSwatch();
    // An empty palette yields white and clears dominantHsl.
    if (dominantSwatch == null) {
      dominantHsl = null;
      return Color.WHITE;
    }
    if (!isExcludedHsl(dominantSwatch.getHsl())) {
      dominantHsl = dominantSwatch.getHsl();
      return dominantSwatch.getRgb();
    } else {
      float totalPopulation = -1;
      ColorPalette.ColorSwatch colorfulSwatch = null;
      List<ColorPalette.ColorSwatch> swatches = palette.getSwatches();

      Iterator<ColorPalette.ColorSwatch> iter = swatches.iterator();
      while (iter.hasNext()) {
        ColorPalette.ColorSwatch swatch = iter.next();
        // The population test runs before the exclusion test, and excluded swatches are skipped
        // without raising the bar.
        if (swatch != dominantSwatch && swatch.getPopulation() > totalPopulation) {
          if (isExcludedHsl(swatch.getHsl())) {
            continue;
          }
          totalPopulation = swatch.getPopulation();
          colorfulSwatch = swatch;
        }
      }
      if (colorfulSwatch != null) {
        float res = dominantSwatch.getPopulation()
            / totalPopulation;
        // E.g. 1000 dominant pixels against 300 gives 3.33 and keeps the dominant; against 500 it
        // gives 2, so the colorful swatch wins.
        if (res > 2.5f) {
          // dominantHsl stays null for a near-black or near-white result, so extractPalette adds
          // no hue filter.
          dominantHsl = null;
          return dominantSwatch.getRgb();
        } else {
          dominantHsl = colorfulSwatch.getHsl();
          return colorfulSwatch.getRgb();
        }
      } else {
        dominantHsl = null;
        return dominantSwatch.getRgb();
      }
    }

  }

  public final boolean isExcludedHsl(float[] hsl) {
    return isNearBlack(hsl) || isNearWhite(hsl);
  }

  public final boolean isNearWhite(float[] hslColor) {
    return hslColor[2] >= 0.9f;
  }

  public final boolean isNearBlack(float[] hslColor) {
    return hslColor[2] <= 0.08f;
  }

  /**
   * Allows a swatch only when its hue differs from the dominant hue by more than 10 degrees around
   * the circle. Dominant 5 against 30 gives 25 and passes; against 358 it gives 353, which lies
   * within 10 of 360 and fails. Any exception, e.g. from a null dominantHsl, rejects the swatch.
   */
  private boolean isHueInRange(int rgb, float[] hsl) {
    double threshold = 10;
    try {
      float hueDiff = Math.abs(hsl[0] - dominantHsl[0]);
      if (hueDiff > threshold && hueDiff < (360 - threshold)) {
        return true;
      }
      return false;
    } catch (Exception e) {
      return false;
    }
  }

  /**
   * Here background is the dominant color and textColor the picked swatch. The method sets
   * bodyColor and contrastLevel, then passes the background to applyColor. increase is true when
   * the background is brighter but close to black, or not brighter and not close to white.
   */
  public final void ensureContrast(int background, int textColor) {
    double backgroundLuminance = ColorContrastHelper.calculateLuminance(background);
    double textLuminance = ColorContrastHelper.calculateLuminance(textColor);
    double contrast = ColorContrastHelper.calculateContrast(textColor, background);
    boolean increase = backgroundLuminance > textLuminance && ColorContrastHelper.isColorClose(background, Color.BLACK)
        || backgroundLuminance <= textLuminance && !ColorContrastHelper.isColorClose(background, Color.WHITE);

    // Below 4.5:1 the helper adjusts the text color itself against the background, and
    // contrastLevel is derived from that result by a lightness shift of -20 or +10.
    if (contrast < 4.5D) {
      if (increase) {
        bodyColor = ColorContrastHelper.increaseForContrast(textColor, background, true, 4.5);
        contrastLevel = ColorContrastHelper.adjustLightness(bodyColor, -20);
      } else {
        bodyColor = ColorContrastHelper.decreaseForContrast(textColor, background, true, 4.5);
        contrastLevel = ColorContrastHelper.adjustLightness(bodyColor, 10);
      }
    } else {
      // Otherwise contrastLevel keeps the picked color and bodyColor shifts its lightness by +20
      // or -10. If that shift drops contrast below 4.5, bodyColor is readjusted and contrastLevel
      // is derived again from it.
      contrastLevel = textColor;
      bodyColor = ColorContrastHelper.adjustLightness(textColor, increase ? 20 : -10);
      if (ColorContrastHelper.calculateContrast(bodyColor, background) < 4.5D) {
        if (increase) {
          bodyColor = ColorContrastHelper.increaseForContrast(bodyColor, background, true, 4.5);
        } else {
          bodyColor = ColorContrastHelper.decreaseForContrast(bodyColor, background, true, 4.5);
        }
        contrastLevel = ColorContrastHelper.adjustLightness(bodyColor, increase ? -20 : 10);
      }
    }

    ColorContrastHelper.applyColor(context, background);
  }

  /**
   * Wraps the bitmap with the context's resources and extracts from it asynchronously.
   */
  public void extract(ExtractListener listener, Bitmap cover) {
    drawable = new BitmapDrawable(context.getResources(), cover);
    extractAsync(listener, drawable);
  }

  /**
   * The Handler is created on the calling thread, which needs a Looper; the listener runs there
   * once the worker finishes. Each call starts a new thread.
   */
  public void extractAsync(final ExtractListener listener, Drawable image) {
    drawable = image;
    final Handler handler = new Handler();
    Thread thread = new Thread(new Runnable() {

      @Override
      public void run() {

        // Fields are written on the worker thread and read in the listener callback; a later
        // extraction may have replaced them by then.
        extractPalette();

        if (listener != null) {
          handler.post(new Runnable() {
            @Override
            public void run() {
              listener.onColorExtracted(ImageColorPicker.this);
            }
          });
        }
      }
    });
    thread.start();
  }

  public final synchronized void extractPalette() {
    // One extraction runs at a time, on the drawable it starts with, even if extract is called
    // again meanwhile. Without a drawable the fields stay unchanged and the listener still fires.
    Drawable drawable = this.drawable;
    if (drawable == null) {
      return;
    }

    int w = drawable.getIntrinsicWidth();
    int h = drawable.getIntrinsicHeight();
    float maxPixel = MAX_PIXEL;

    // Only images larger than the sampling area are analysed
    if (w * h > maxPixel) {
      double ratio = Math.sqrt(
          maxPixel / (w * h));
      w = (int) (w * ratio);
      h = (int) (h * ratio);

      Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);
      drawable.setBounds(0, 0, w, h);
      drawable.draw(canvas);

      ColorPalette.PaletteBuilder builder =
          ColorPalette.from(bitmap);
      // The first pass samples the left half; its dominant color becomes textColor through
      // extractDominant.
      builder.setRegion(0, 0, bitmap.getWidth() / 2, bitmap.getHeight());
      builder.clearFilters();
      builder.resizeBitmapArea(MAX_PIXEL);
      builder.generate();
      // extractDominant draws the drawable again into its own bitmap and sets dominantHsl, which
      // the hue filter below reads.
      textColor = extractDominant(drawable);

      // The second pass reuses the builder on the region from 40% of the width to the right edge,
      // so it overlaps the left half by a tenth of the width. The filters added here apply on top
      // of the cleared set.
      builder.setRegion((int) (bitmap.getWidth() * 0.4f), 0, bitmap.getWidth(), bitmap.getHeight());
      if (dominantHsl != null && dominantHsl.length > 0) {
        builder.addFilter(new ColorPalette.SwatchFilter() {
          @Override
          public boolean isAllowed(int rgb, float[] hsl) {
            return isHueInRange(rgb, hsl);
          }
        });
      }
      builder.addFilter(boundsFilter);
      ColorPalette palette = builder.generate();

      // The color picked from the filtered palette runs opposite in lightness to textColor.
      int bodyTextColor = pickTextColor(textColor, palette);

      ensureContrast(textColor, bodyTextColor);
    }
  }

  /**
   * Uses the Y value of the XYZ conversion divided by 100 as luminance; above 0.5 counts as light.
   */
  public static boolean isLight(int color) {
    return luminanceOf(color) > 0.5D;
  }

  public static double luminanceOf(int color) {
    double[] xyz = getXyzBuffer();
    toXyz(color, xyz);
    return xyz[1] / 100.0D;
  }
}
