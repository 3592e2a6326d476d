// Shared by the Baidu and HMS map stand-ins (stubs/baidu-map, stubs/hms-map): a marker image, from a bitmap or from a
// drawable resource drawn when first needed, and where a marker's image stands and is drawn on the flat map. Each
// SDK's BitmapDescriptor stand-in is one.
package stubs.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

public class MarkerImage {
    private final int resId;
    private Bitmap bitmap;

    protected MarkerImage(Bitmap bitmap, int resId) {
        this.bitmap = bitmap;
        this.resId = resId;
    }

    public Bitmap bitmap(Context context) {
        if (bitmap == null && resId != 0) {
            Drawable drawable = context.getDrawable(resId);
            int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 48;
            int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 48;
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, w, h);
            drawable.draw(new Canvas(bitmap));
        }
        return bitmap;
    }

    /** Where the icon stands with its anchor (fractions of its size) on the pixel; 48 px square without an image. */
    public static RectF bounds(MarkerImage icon, Point at, Context context, float anchorX, float anchorY) {
        Bitmap b = icon == null ? null : icon.bitmap(context);
        int w = b == null ? 48 : b.getWidth(), h = b == null ? 48 : b.getHeight();
        return new RectF(at.x - anchorX * w, at.y - anchorY * h, at.x + (1 - anchorX) * w, at.y + (1 - anchorY) * h);
    }

    /** Draws the icon, if it has an image, where {@link #bounds} puts it. */
    public static void draw(Canvas canvas, MarkerImage icon, Point at, Context context, float anchorX, float anchorY) {
        Bitmap b = icon == null ? null : icon.bitmap(context);
        if (b != null) canvas.drawBitmap(b, null, bounds(icon, at, context, anchorX, anchorY), null);
    }

    /** Lays the view out at its wanted size and draws it, as the SDKs do. */
    public static Bitmap ofView(View view) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        int w = Math.max(1, view.getMeasuredWidth()), h = Math.max(1, view.getMeasuredHeight());
        view.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
