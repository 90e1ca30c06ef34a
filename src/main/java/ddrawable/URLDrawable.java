package ddrawable;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * The drawable Html.fromHtml gets for an inline image: empty until the image arrives, then it
 * draws drawable. beingBigger asks for the image to be stretched to the text's width; msg is a
 * note for the log.
 */
public class URLDrawable extends BitmapDrawable {
    public Drawable drawable;
    public boolean beingBigger;
    public String msg;

    @Override
    public void draw(Canvas canvas) {
        if (drawable != null) {
            drawable.draw(canvas);
        }
    }
}
