/*
 * Draws a layer filled with one animated color, using the paint and drawing it inherits from
 * BaseLayer. The color animation, and any color filter animation added through a callback, are
 * registered on the AnimatableLayer with this layer as listener, so value changes reach it. Before
 * each draw, the current color and, when present, the filter value are set on the paint.
 */
package lottie.content;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.LottieDrawable;
import animation.CallbackAnimation;
import animation.ColorAnimation;
import animation.ValueAnimation;
import model.SolidLayerData;
import layer.AnimatableLayer;
import value.ValueCallback;

public class SolidColorLayer extends BaseLayer
{
    private final AnimatableLayer layer;
    private final String name;
    private final ValueAnimation<Integer, Integer> colorAnimation;
    private final boolean hidden;

    private ValueAnimation<ColorFilter, ColorFilter> colorFilterAnimation;

    public SolidColorLayer(LottieDrawable drawable, AnimatableLayer animatableLayer, SolidLayerData solidLayerData)
    {
        super(drawable, animatableLayer, solidLayerData.getTransform().getValue(), solidLayerData.getOpacity().getValue(), solidLayerData.getMatteType(), solidLayerData.getInPoint(), solidLayerData.getOutPoint(), solidLayerData.getDuration(), solidLayerData.getParentId());
        layer = animatableLayer;
        name = solidLayerData.getName();
        hidden = solidLayerData.isHidden();
        colorAnimation = solidLayerData.getColor().createAnimation();
        // Registering this as listener and adding the animation to the layer lets frame updates
        // change the color and notify this layer.
        colorAnimation.addListener(this);

        animatableLayer.addAnimation(colorAnimation);
    }

    @Override
    public <T> void addValueCallback(T property, ValueCallback<T> callback)
    {
        super.addValueCallback(property, callback);
        // Properties are compared by identity with the LottieProperty constants. COLOR hands the
        // callback to the existing color animation instead of creating a new one.
        if (property == LottieProperty.COLOR)
        {
            colorAnimation.setValueCallback((ValueCallback<Integer>) callback);
        }
        else if (property == LottieProperty.COLOR_FILTER)
        {
            // The previous filter animation is removed first so that only one stays registered; a
            // null callback leaves none.
            if (colorFilterAnimation != null)
            {
                layer.removeAnimation(colorFilterAnimation);
            }

            if (callback == null)
            {
                colorFilterAnimation = null;
            }
            else
            {
                colorFilterAnimation = new CallbackAnimation<>((ValueCallback<ColorFilter>) callback);
                colorFilterAnimation.addListener(this);
                layer.addAnimation(colorFilterAnimation);
            }
        }
    }

    @Override
    public void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha)
    {
        // A hidden layer draws nothing, not even through BaseLayer.
        if (hidden)
        {
            return;
        }

        // colorAnimation must be a ColorAnimation here, or the cast fails.
        paint.setColor(((ColorAnimation) colorAnimation).getColor());
        if (colorFilterAnimation != null)
        {
            paint.setColorFilter(colorFilterAnimation.getValue());
        }
        super.drawLayer(canvas, parentMatrix, parentAlpha);
    }

    @Override
    public String getName()
    {
        return name;
    }
}
