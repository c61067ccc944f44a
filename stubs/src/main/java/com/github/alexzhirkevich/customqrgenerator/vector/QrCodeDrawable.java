// Stand-in for com.github.alexzhirkevich:custom-qr-generator (see QrData): QrCodeDrawable, a drawable
// of the QR code for some data, drawn in the given style. The modules come from ZXing's encoder
// (served); the finder patterns take the ball and frame colours and shapes, the logo sits in the
// middle over cleared modules, and the whole fits the drawable's bounds with a quiet zone.
package com.github.alexzhirkevich.customqrgenerator.vector;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.github.alexzhirkevich.customqrgenerator.QrData;
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorLogo;
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorLogoPadding;
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorLogoShape;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;

import java.nio.charset.Charset;
import java.util.EnumMap;
import java.util.Map;

/**
 * draw fits the largest square centred in the bounds and paints the background colour and
 * drawable. It then paints every module as its own rectangle, rounded by the matching shape's
 * corner radius times the cell size, and skips each module whose centre lies in the logo area
 * widened by the logo padding. The logo is drawn last, clipped to an oval only for the circle
 * shape.
 */
public class QrCodeDrawable extends Drawable {
    private final QrVectorOptions options;
    private final ByteMatrix matrix;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int alpha = 255;
    private ColorFilter colorFilter;

    public QrCodeDrawable(QrData data, QrVectorOptions options) {
        this(data, options, null);
    }

    public QrCodeDrawable(QrData data, QrVectorOptions options, Charset charset) {
        this.options = options;
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        if (charset != null) {
            hints.put(EncodeHintType.CHARACTER_SET, charset.name());
        }
        // A logo hides modules, so the code then carries the highest error correction.
        ErrorCorrectionLevel level = options.getLogo().getDrawable() != null ? ErrorCorrectionLevel.H : ErrorCorrectionLevel.M;
        try {
            matrix = Encoder.encode(data.encode(), level, hints).getMatrix();
        } catch (WriterException e) {
            throw new IllegalArgumentException("The data can't be encoded as a QR code", e);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float size = Math.min(bounds.width(), bounds.height());
        if (size <= 0) {
            return;
        }
        float left = bounds.left + (bounds.width() - size) / 2f;
        float top = bounds.top + (bounds.height() - size) / 2f;

        int background = options.getBackground().getColor().argb(Color.TRANSPARENT);
        if (Color.alpha(background) != 0) {
            fill(canvas, new RectF(left, top, left + size, top + size), background, 0f);
        }
        Drawable backgroundDrawable = options.getBackground().getDrawable();
        if (backgroundDrawable != null) {
            backgroundDrawable.setBounds((int) left, (int) top, (int) (left + size), (int) (top + size));
            backgroundDrawable.draw(canvas);
        }

        int n = matrix.getWidth();
        float pad = options.getPadding() * size;
        // The encoder's matrix carries no quiet zone of its own, so the padding supplies it. For
        // example, a 200 px square with padding 0.125 gets 25 px on each side, which leaves 150 px
        // over a 21-module matrix, about 7.14 px per cell.
        float cell = (size - 2 * pad) / n;
        float originX = left + pad;
        float originY = top + pad;

        int dark = options.getColors().getDark().argb(Color.BLACK);
        int light = options.getColors().getLight().argb(Color.TRANSPARENT);
        int ball = options.getColors().getBall().argb(dark);
        int frame = options.getColors().getFrame().argb(dark);

        QrVectorLogo logo = options.getLogo();
        RectF logoRect = null;
        RectF clearRect = null;
        if (logo.getDrawable() != null) {
            float logoSize = logo.getSize() * n * cell;
            float cx = originX + n * cell / 2f;
            float cy = originY + n * cell / 2f;
            logoRect = new RectF(cx - logoSize / 2f, cy - logoSize / 2f, cx + logoSize / 2f, cy + logoSize / 2f);
            float margin = logo.getPadding() instanceof QrVectorLogoPadding.Empty ? 0f : logo.getPadding().getValue() * logoSize;
            clearRect = new RectF(logoRect.left - margin, logoRect.top - margin, logoRect.right + margin, logoRect.bottom + margin);
        }

        for (int y = 0; y < n; y++) {
            for (int x = 0; x < n; x++) {
                RectF r = new RectF(originX + x * cell, originY + y * cell, originX + (x + 1) * cell, originY + (y + 1) * cell);
                if (clearRect != null && clearRect.contains(r.centerX(), r.centerY())) {
                    continue;
                }
                int finder = finderPart(x, y, n);
                if (matrix.get(x, y) == 1) {
                    if (finder == 1) {
                        fill(canvas, r, frame, options.getShapes().getFrame().getCornerRadius() * cell);
                    } else if (finder == 2) {
                        fill(canvas, r, ball, options.getShapes().getBall().getCornerRadius() * cell);
                    } else {
                        fill(canvas, r, dark, options.getShapes().getDarkPixel().getCornerRadius() * cell);
                    }
                } else if (Color.alpha(light) != 0) {
                    fill(canvas, r, light, 0f);
                }
            }
        }

        if (logoRect != null) {
            Drawable logoDrawable = logo.getDrawable();
            int save = canvas.save();
            if (logo.getShape() instanceof QrVectorLogoShape.Circle) {
                Path clip = new Path();
                clip.addOval(logoRect, Path.Direction.CW);
                canvas.clipPath(clip);
            }
            logoDrawable.setBounds((int) logoRect.left, (int) logoRect.top, (int) logoRect.right, (int) logoRect.bottom);
            logoDrawable.draw(canvas);
            canvas.restoreToCount(save);
        }
    }

    /** 0 outside the finder patterns, 1 on a finder's outer ring (frame), 2 in its 3x3 centre (ball). */
    private static int finderPart(int x, int y, int n) {
        int fx;
        int fy;
        if (x < 7 && y < 7) {
            fx = x;
            fy = y;
        } else if (x >= n - 7 && y < 7) {
            fx = x - (n - 7);
            fy = y;
        } else if (x < 7 && y >= n - 7) {
            fx = x;
            fy = y - (n - 7);
        } else {
            return 0;
        }
        if (fx >= 2 && fx <= 4 && fy >= 2 && fy <= 4) {
            return 2;
        }
        return fx == 0 || fx == 6 || fy == 0 || fy == 6 ? 1 : 0;
    }

    private void fill(Canvas canvas, RectF r, int color, float radius) {
        paint.setColor(color);
        paint.setAlpha(Color.alpha(color) * alpha / 255);
        paint.setColorFilter(colorFilter);
        if (radius > 0f) {
            canvas.drawRoundRect(r, radius, radius, paint);
        } else {
            canvas.drawRect(r, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
