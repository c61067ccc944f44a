/*
 * Two-stage task that chooses the card text colour from the brightness of the card art. Type 1
 * runs on the worker thread started by CardImageLoadListener: it sleeps 200 ms and then posts a
 * type 0 instance to the UI thread. Type 0 reads the card image view's drawing cache, averages
 * every colour channel of every pixel, and switches the four text views to a second colour
 * resource when the result is bright. The hop back through runOnUiThread is needed because Android
 * views may only be changed on the UI thread.
 */
package com.quadadex.loyalty;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import androidx.core.content.ContextCompat;

public final class CardTextColorTask implements Runnable {
    public final int type;
    public final CardImageLoadListener object;

    public CardTextColorTask(CardImageLoadListener cardImageLoadListener, int i) {
        this.type = i;
        this.object = cardImageLoadListener;
    }

    public final void run() {
        switch (type) {
            case 0:
                this.object.activity.card.buildDrawingCache();
                Bitmap drawingCache = this.object.activity.card.getDrawingCache();
                int height = drawingCache.getHeight();
                int width = drawingCache.getWidth();
                int pixelCount = width * height;
                int[] pixels = new int[pixelCount];
                // Copies the whole cache into one int per pixel, row by row, with a stride equal
                // to the width.
                drawingCache.getPixels(pixels, 0, width, 0, 0, width, height);
                int red = 0;
                int blue = 0;
                int green = 0;
                int count = 0;
                for (int i = 0; i < pixelCount; i++) {
                    int pixel = pixels[i];
                    red += Color.red(pixel);
                    green += Color.green(pixel);
                    blue += Color.blue(pixel);
                    count++;
                }
                // Average brightness of the card art decides the text colour
                if ((red + blue + green) / (count * 3) > 127) {
                    this.object.activity.tier.setTextColor(ContextCompat.getColor(this.object.activity, 2131099692));
                    this.object.activity.cardNumberLabel.setTextColor(ContextCompat.getColor(this.object.activity, 2131099692));
                    this.object.activity.cardNumber.setTextColor(ContextCompat.getColor(this.object.activity, 2131099692));
                    this.object.activity.customerName.setTextColor(ContextCompat.getColor(this.object.activity, 2131099692));
                }
                break;
            default:
                SystemClock.sleep(200);
                this.object.activity.runOnUiThread(new CardTextColorTask(this.object, 0));
                break;
        }
    }
}
