/*
 * Circular ImageView whose background is an oval ShapeDrawable filled with the given color. On API
 * 21 and later the shadow comes from elevation. Below that, a ShadowOval draws a gradient ring,
 * the view is padded by shadowRadius on each side, and onMeasure adds twice that radius so the
 * ring fits. setBackgroundColor recolors the existing shape instead of replacing the background.
 */
package com.music.four;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.widget.ImageView;

@SuppressLint({"ViewConstructor", "AppCompatCustomView"})
public class ShadowCircleView extends ImageView {

  public int shadowRadius;

  public ShadowCircleView(Context context, int bgColor) {
    super(context);

    // Sizes are in dp scaled by density. At density 2 the vertical offset is 3 px (3.5 truncated),
    // the shadow radius 7 px and the elevation 8 px.
    float density = getResources().getDisplayMetrics().density;
    int sDy = (int) (1.75f * density);
    int sDx = (int) (0f * density);
    shadowRadius = (int) (3.5f * density);

    ShapeDrawable circle;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      circle = new ShapeDrawable(new OvalShape());
      setElevation(4 * density);
    } else {
      // Below API 21 the shadow is drawn in software and the view is padded to make room for it
      ShadowOval oval = new ShadowOval(shadowRadius);
      circle = new ShapeDrawable(oval);
      setLayerType(LAYER_TYPE_SOFTWARE, circle.getPaint());
      // Paint shadow layers on shapes need the software layer set on the line above.
      circle.getPaint().setShadowLayer(shadowRadius, sDx, sDy, 0x1E000000);
      setPadding(shadowRadius, shadowRadius, shadowRadius, shadowRadius);
    }
    circle.getPaint().setColor(bgColor);
    setBackground(circle);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
      // For example, a 40 px measured width with a 7 px shadow radius becomes 54 px.
      setMeasuredDimension(getMeasuredWidth() + shadowRadius * 2,
          getMeasuredHeight() + shadowRadius * 2);
    }
  }

  @Override
  public void setBackgroundColor(int color) {
    // Only the paint of the existing ShapeDrawable changes; with any other background this call
    // does nothing.
    if (getBackground() instanceof ShapeDrawable) {
      ((ShapeDrawable) getBackground()).getPaint().setColor(color);
    }
  }

  public class ShadowOval extends OvalShape {
    public RadialGradient gradient;
    public Paint paint;

    public ShadowOval(int shadowRadius) {
      super();
      paint = new Paint();
      // Writes the outer view's shadowRadius, the same field that updateGradient and draw read.
      ShadowCircleView.this.shadowRadius = shadowRadius;
      // The shape has no size yet at construction, so this first gradient is rebuilt once onResize
      // supplies the real width.
      updateGradient((int) super.rect().width());
    }

    @Override
    public void onResize(float width, float height) {
      super.onResize(width, height);
      updateGradient((int) width);
    }

    /**
     * Both circles are centered on the view and use half its width as the outer radius. The
     * gradient paint fills the full circle, then the drawable's own paint, which carries the
     * background color, fills a circle shrunk by shadowRadius. With width 54 and radius 7 that
     * gives 27 and 20.
     */
    @Override
    public void draw(Canvas canvas, Paint paint) {
      int viewWidth = ShadowCircleView.this.getWidth();
      int viewHeight = ShadowCircleView.this.getHeight();
      canvas.drawCircle(viewWidth / 2f, viewHeight / 2f, (float) viewWidth / 2f, this.paint);
      canvas.drawCircle(viewWidth / 2f, viewHeight / 2f,
          (float) (viewWidth / 2f - shadowRadius), paint);

    }

    /**
     * The gradient centers at size/2 and fades from translucent black to transparent over
     * shadowRadius pixels, clamped beyond that.
     */
    public final void updateGradient(int size) {
      gradient = new RadialGradient(size / 2f, size / 2f, shadowRadius,
          new int[]{0x3D000000, Color.TRANSPARENT}, null, Shader.TileMode.CLAMP);
      paint.setShader(gradient);
    }
  }

}
