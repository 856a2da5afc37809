/*
 * Crops a bitmap to a circle whose diameter is its shorter side. The centered square is painted
 * through a shader onto a new ARGB bitmap, so pixels outside the circle stay transparent. The
 * source is recycled after drawing, and the fixed key lets Picasso cache the result once for every
 * instance.
 */
package app.transform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public class CropCircleTransformation implements Transformation {
    @Override
    public Bitmap transform(Bitmap bitmap) {
        int min = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // Offsets of the centered square; for 200x100, min is 100, width is 50 and height is 0.
        int width = (bitmap.getWidth() - min) / 2;
        int height = (bitmap.getHeight() - min) / 2;

        Bitmap bitmap2 = Bitmap.createBitmap(min, min, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap2);
        Paint paint = new Paint();
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Shift the shader so the square crop is centered on the source.
        if (width != 0 || height != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate((float) (-width), (float) (-height));
            bitmapShader.setLocalMatrix(matrix);
        }
        paint.setShader(bitmapShader);
        paint.setAntiAlias(true);
        // The circle's center and radius share one value: min 100 draws a circle centered at (50,
        // 50) with radius 50, filling the square.
        float f = ((float) min) / 2.0f;
        canvas.drawCircle(f, f, f, paint);
        // Picasso expects the input to be recycled when a new bitmap is returned; the source must
        // not be used afterwards.
        bitmap.recycle();
        return bitmap2;
    }

    @Override
    public String key() {
        return "CropCircleTransformation()";
    }
}
