/*
 * Clips everything the image view draws to a rounded rectangle with 8 dp corners. onDraw rebuilds
 * the path from the current size each time, so it follows resizing.
 */
package player.limitedtech.jazze.Lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

// An ImageView whose picture is clipped to a rectangle with rounded corners.
public class RoundRectCornerImageView extends AppCompatImageView {

    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final float radius;

    public RoundRectCornerImageView(Context context) {
        this(context, null);
    }

    public RoundRectCornerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRectCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 8 dp converted to pixels; at density 2.0 the corner radius is 16 px.
        radius = 8 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // The save and restore around the clip keep it from affecting anything drawn on this
        // canvas afterwards.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
