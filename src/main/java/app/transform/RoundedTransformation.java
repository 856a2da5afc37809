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

    public RoundedTransformation(final int radius, final int margin) {
        // diameter only feeds key(), which keeps results cached under different radii apart.
        this.diameter = radius * 2;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();

        // The output keeps the source size. For example, 100x100 yields a 70x70 rounded area with
        // a transparent 15-pixel border.
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        // Fixed margin of 15 and corner radius of 20, independent of the constructor arguments.
        RectF rectF = new RectF(15, 15, width - 15, height - 15);
        canvas.drawRoundRect(rectF, 20, 20, paint);

        // Picasso expects the source to be recycled when a different bitmap is returned.
        source.recycle();

        return output;
    }

    @Override
    public String key() {
        // Picasso caches by this key, so it must change whenever the drawing changes; otherwise
        // stale results are served.
        return "RoundedTransformation(radius=" + 20 + ", margin=" + 15 + ", diameter=" + diameter + ", " +
                "cornerType=" + CornerType.ALL.name() + ")";
    }
}
