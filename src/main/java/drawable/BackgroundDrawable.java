package drawable;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

import app.style.StyleKit;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Themed background of cards, widgets and buttons, drawn from style kit colour keys.
 * <p>
 * The kind says what the keys mean: 1 (card) and 4 (outlined button) draw a border in the first
 * key's colour around a fill in the second key's colour; 2 (plain card) and 5 (filled button) fill
 * with the first key's colour. A shadow key adds a shadow below the shape. Cards round their corners
 * by the corner radius (8dp unless set); buttons by half their height times the radius multiplier.
 * The corner list ("TL,TR,BR,BL") names the rounded corners; null rounds all four, "" none.
 */
public class BackgroundDrawable extends Drawable {
    private static final float DEFAULT_CARD_RADIUS_DP = 8f;

    private final int kind;
    private final List<String> borderColors;
    private final List<String> fillColors;
    private final List<String> shadowColors;
    private final String cornerTypes;
    private final float radiusMultiplier;
    private float cornerRadiusDp = DEFAULT_CARD_RADIUS_DP;
    private float shadowElevationDp = 1f;
    private float strokeWidthDp = 1f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int alpha = 255;

    public BackgroundDrawable(String firstKey, int kind, String secondKey, String shadowKey, String cornerTypes, float radiusMultiplier) {
        this.kind = kind;
        boolean outlined = kind == 1 || kind == 4;
        this.borderColors = outlined ? colors(firstKey) : new ArrayList<>();
        this.fillColors = outlined ? colors(secondKey) : colors(firstKey);
        this.shadowColors = colors(shadowKey);
        this.cornerTypes = cornerTypes;
        this.radiusMultiplier = radiusMultiplier;
    }

    // Kotlin default-argument form: bits 4, 8, 16 and 32 of the mask give the second key, the
    // shadow key and the corner list null and the radius multiplier 0
    public BackgroundDrawable(String firstKey, int kind, String secondKey, String shadowKey, String cornerTypes, float radiusMultiplier, int mask, DefaultConstructorMarker marker) {
        this(firstKey, kind, (mask & 4) != 0 ? null : secondKey, (mask & 8) != 0 ? null : shadowKey,
                (mask & 16) != 0 ? null : cornerTypes, (mask & 32) != 0 ? 0f : radiusMultiplier);
    }

    private static List<String> colors(String key) {
        return key == null ? new ArrayList<>() : StyleKit.Companion.resolveColorList(key);
    }

    /** Corner radius of cards, in dp. */
    public final void setCornerRadius(float radiusDp) {
        this.cornerRadiusDp = radiusDp;
        invalidateSelf();
    }

    /** Width of the border, in dp. */
    public final void setStrokeWidth(float widthDp) {
        this.strokeWidthDp = widthDp;
        invalidateSelf();
    }

    /** How far the shadow reaches below the shape, in dp. */
    public final void setShadowElevation(float elevationDp) {
        this.shadowElevationDp = elevationDp;
        invalidateSelf();
    }

    private static float dp(float value) {
        return value * Resources.getSystem().getDisplayMetrics().density;
    }

    private static int parse(String color) {
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return Color.TRANSPARENT;
        }
    }

    private Path roundedPath(RectF rect) {
        float radius = (kind == 4 || kind == 5)
                ? rect.height() / 2f * radiusMultiplier
                : dp(cornerRadiusDp);
        radius = Math.min(radius, Math.min(rect.width(), rect.height()) / 2f);
        float tl = corner("TL", radius), tr = corner("TR", radius), br = corner("BR", radius), bl = corner("BL", radius);
        Path path = new Path();
        path.addRoundRect(rect, new float[]{tl, tl, tr, tr, br, br, bl, bl}, Path.Direction.CW);
        return path;
    }

    private float corner(String name, float radius) {
        return cornerTypes == null || cornerTypes.contains(name) ? radius : 0f;
    }

    private void fill(Canvas canvas, RectF rect, List<String> colorList) {
        if (colorList.isEmpty()) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(null);
        if (colorList.size() >= 2) {
            int[] values = new int[colorList.size()];
            for (int i = 0; i < values.length; i++) {
                values[i] = parse(colorList.get(i));
            }
            paint.setShader(new LinearGradient(rect.left, rect.top, rect.right, rect.top, values, null, Shader.TileMode.CLAMP));
            paint.setAlpha(alpha);
        } else {
            int color = parse(colorList.get(0));
            paint.setColor(color);
            paint.setAlpha(Color.alpha(color) * alpha / 255);
        }
        canvas.drawPath(roundedPath(rect), paint);
        paint.setShader(null);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        RectF shape = new RectF(bounds);
        if (!shadowColors.isEmpty()) {
            float elevation = dp(shadowElevationDp);
            shape.bottom -= elevation;
            RectF shadow = new RectF(shape);
            shadow.offset(0f, elevation);
            fill(canvas, shadow, shadowColors);
        }
        if (!borderColors.isEmpty()) {
            fill(canvas, shape, borderColors);
            float stroke = dp(strokeWidthDp);
            shape.inset(stroke, stroke);
        }
        fill(canvas, shape, fillColors);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
