/*
 * Animated view that decodes a movie resource, sizes itself to a density-dependent fraction of the
 * movie, centres it, and redraws continuously to advance frames. The resource comes from the
 * styleable attribute at construction or from setMovieResource, which also requests a new layout.
 * onMeasure fixes scale and scaled size, onLayout derives the centring offsets from them, and
 * onDraw uses all three. onDraw schedules the next frame through invalidate only while the visible
 * flag, refreshed on layout and visibility changes, is true; when paused it redraws the current
 * frame without scheduling another.
 */
package archer.client.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

import gamebai.phom.tienlen.xito.R.styleable;

import gamebai.phom.tienlen.xito.R;

public class GifMovieView extends View {
  private Movie movie;
  private int movieResId;
  private long startTime;
  private float scale;
  /**
   * Position in the movie in milliseconds, recomputed on each unpaused draw and reused as-is while
   * paused.
   */
  private int frameTime = 0;
  private volatile boolean paused = false;
  private boolean visible = true;
  private int scaledWidth;
  private int scaledHeight;
  private float offsetX;
  private float offsetY;

  public GifMovieView(Context context) {
    this(context, null);
  }

  public GifMovieView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public GifMovieView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    TypedArray a =
        context.obtainStyledAttributes(attrs, styleable.GifMoviewView, defStyle,
            R.style.Widget_GifMoviewView);
    // -1 marks that no resource was given; the movie then stays null and onMeasure falls back to
    // the suggested minimum size.
    movieResId = a.getResourceId(0, -1);
    paused = a.getBoolean(1, false);
    a.recycle();
    if (movieResId != -1) {
      movie = decodeMovie(movieResId);
    }
  }

  public final void setMovieResource(int movieResId) {
    this.movieResId = movieResId;
    movie = decodeMovie(this.movieResId);
    requestLayout();
  }

  private Movie decodeMovie(int resId) {
    InputStream is = getResources().openRawResource(resId);
    try {
      return Movie.decodeStream(is);
    } finally {
      try {
        is.close();
      } catch (IOException ignored) {
      }
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    if (null != movie) {
      int movieWidth = movie.width();
      int movieHeight = movie.height();
      int maxWidth = MeasureSpec.getMode(widthMeasureSpec);
      if (maxWidth != MeasureSpec.UNSPECIFIED) {
        maxWidth = MeasureSpec.getSize(widthMeasureSpec);
      }
      int maxHeight = MeasureSpec.getMode(heightMeasureSpec);
      if (maxHeight != MeasureSpec.UNSPECIFIED) {
        maxHeight = MeasureSpec.getSize(heightMeasureSpec);
      }
      // Scale is 0.4 on high-density screens and 0.3 for every other density; e.g. a 200×100 movie
      // measures 80×40 at high density.
      scale = 0.3F;
      switch (getContext().getResources().getDisplayMetrics().densityDpi) {
        case DisplayMetrics.DENSITY_HIGH:
          scale = 0.4F;
          break;
        case DisplayMetrics.DENSITY_LOW:
        case DisplayMetrics.DENSITY_MEDIUM:
        default:
          scale = 0.3F;
          break;
      }
      scaledWidth = (int) (movieWidth * scale);
      scaledHeight = (int) (movieHeight * scale);
      setMeasuredDimension(scaledWidth, scaledHeight);
    } else {
      setMeasuredDimension(getSuggestedMinimumWidth(), getSuggestedMinimumHeight());
    }
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
    // Centring offsets in view pixels: a 100-pixel-wide view holding an 80-pixel-wide scaled movie
    // gets offsetX 10.
    offsetX = (getWidth() - scaledWidth) / 2.f;
    offsetY = (getHeight() - scaledHeight) / 2.f;
    visible = getVisibility() == View.VISIBLE;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    if (movie != null) {
      if (!paused) {
        long now = SystemClock.uptimeMillis();
        // The first unpaused draw anchors the animation clock; later frame times are measured from
        // it.
        if (startTime == 0) {
          startTime = now;
        }
        int duration = movie.duration();
        // Integer modulo by zero would throw, so a zero duration is treated as one second.
        if (duration == 0) {
          duration = 1000;
        }
        // Elapsed time wraps around the duration, e.g. 2500 ms elapsed on a 1000 ms movie gives
        // frame time 500.
        frameTime = (int) ((now - startTime) % duration);
        drawMovie(canvas);
        invalidateIfVisible();
      } else {
        drawMovie(canvas);
      }
    }
  }

  private void invalidateIfVisible() {
    if (visible) {
      invalidate();
    }
  }

  private void drawMovie(Canvas canvas) {
    movie.setTime(frameTime);
    canvas.save(Canvas.MATRIX_SAVE_FLAG);
    canvas.scale(scale, scale);
    // The canvas is scaled, so offsets are divided by scale to land at the pixel offsets from
    // onLayout: offsetX 30 at scale 0.3 is drawn at 100 in scaled units.
    movie.draw(canvas, offsetX / scale, offsetY / scale);
    canvas.restore();
  }

  @Override
  protected void onVisibilityChanged(View changedView, int visibility) {
    super.onVisibilityChanged(changedView, visibility);
    // Hiding the view stops the invalidate loop; becoming visible again restarts it with one
    // invalidate.
    visible = visibility == View.VISIBLE;
    invalidateIfVisible();
  }

  @Override
  protected void onWindowVisibilityChanged(int visibility) {
    super.onWindowVisibilityChanged(visibility);
    visible = visibility == View.VISIBLE;
    invalidateIfVisible();
  }
}
