package app.transform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public class RoundedTransformation implements Transformation {

    /** The corners that are rounded; this transformation rounds all four. */
    public enum CornerType {
        ALL
    }

    public int diameter;

    private final int radius;
    private final int margin;

    public RoundedTransformation(final int radius, final int margin) {
        // diameter only feeds key(), which keeps results cached under different radii apart.
        this.diameter = radius * 2;
        this.radius = radius;
        this.margin = margin;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();

        // The output keeps the source size. For example, 100x100 with margin 15 yields a 70x70
        // rounded area with a transparent 15-pixel border.
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        // Margin and corner radius come from the constructor arguments.
        RectF rectF = new RectF(margin, margin, width - margin, height - margin);
        canvas.drawRoundRect(rectF, radius, radius, paint);

        // Picasso expects the source to be recycled when a different bitmap is returned.
        source.recycle();

        return output;
    }

    @Override
    public String key() {
        // Picasso caches by this key, so it must change whenever the drawing changes; otherwise
        // stale results are served.
        return "RoundedTransformation(radius=" + radius + ", margin=" + margin + ", diameter=" + diameter + ", " +
                "cornerType=" + CornerType.ALL.name() + ")";
    }
}
