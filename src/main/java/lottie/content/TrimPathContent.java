/*
 * Holds the start, end and offset animations of a trim path, each registered on the owning
 * AnimatableLayer with this as listener. Any change in one of them is passed on to every listener
 * added through addListener, so dependents are told to update.
 */
package lottie.content;

import java.util.ArrayList;
import java.util.List;

import animation.ValueAnimation;
import model.TrimPathData;
import layer.AnimatableLayer;

public class TrimPathContent implements Content, ValueAnimation.Listener
{
    /**
     * Filled by addListener and notified in the order the listeners were added.
     */
    private final List<ValueAnimation.Listener> listeners = new ArrayList<>();
    private final boolean hidden;
    private final String name;
    private final TrimPathData.Type type;
    private final ValueAnimation<?, Float> start;
    private final ValueAnimation<?, Float> end;
    private final ValueAnimation<?, Float> offset;

    public TrimPathContent(AnimatableLayer layer, TrimPathData trimPathData)
    {
        name = trimPathData.getName();
        hidden = trimPathData.isHidden();
        type = trimPathData.getType();
        start = trimPathData.getStart().createAnimation();
        end = trimPathData.getEnd().createAnimation();
        offset = trimPathData.getOffset().createAnimation();

        layer.addAnimation(start);
        layer.addAnimation(end);
        layer.addAnimation(offset);

        start.addListener(this);
        end.addListener(this);
        offset.addListener(this);
    }

    @Override
    public void onValueChanged()
    {
        // Each change from start, end or offset notifies every registered listener once.
        for (int i = 0; i < listeners.size(); i++)
        {
            listeners.get(i).onValueChanged();
        }
    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter)
    {

    }

    void addListener(ValueAnimation.Listener listener)
    {
        listeners.add(listener);
    }

    /**
     * Package-private, so only code in this package reads the trim type.
     */
    TrimPathData.Type getType()
    {
        return type;
    }

    public ValueAnimation<?, Float> getEnd()
    {
        return end;
    }

    public ValueAnimation<?, Float> getOffset()
    {
        return offset;
    }

    public ValueAnimation<?, Float> getStart()
    {
        return start;
    }

    public boolean isHidden()
    {
        return hidden;
    }
}
