/*
 * Wraps each added item before the popup is built, so that its rendered view is recoloured: text
 * views take the title colour, image views the icon tint, groups pass the style down to their
 * children, and the item's root view takes the background colour. The render callback then gets
 * that view and the item's position in the list.
 */
package com.shehabic.droppy;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the members of a modified Droppy that no registry serves: a builder that takes a
 * menu style and a callback for each rendered item. Everything else is the served Droppy 0.6.0.
 */
public class StyledDroppyMenuBuilder extends DroppyMenuPopup.Builder {

    /** Colours of the menu's items: title text, icon tint and item background. */
    public static class MenuStyle {
        final Integer titleColor;
        final Integer iconColor;
        final Integer backgroundColor;

        public MenuStyle(Integer titleColor, Integer iconColor, Integer backgroundColor) {
            this.titleColor = titleColor;
            this.iconColor = iconColor;
            this.backgroundColor = backgroundColor;
        }
    }

    private MenuStyle style;
    private DroppyClickCallbackInterface renderCallback;

    public StyledDroppyMenuBuilder(Context context, View anchor) {
        super(context, anchor);
    }

    public StyledDroppyMenuBuilder setMenuStyle(MenuStyle style) {
        this.style = style;
        return this;
    }

    /** Called with each item's view and position once the item is rendered. */
    public StyledDroppyMenuBuilder setOnItemRendered(DroppyClickCallbackInterface callback) {
        this.renderCallback = callback;
        return this;
    }

    @Override
    public DroppyMenuPopup build() {
        List<DroppyMenuItemInterface> styled = new ArrayList<>();
        for (int i = 0; i < menuItems.size(); i++) {
            DroppyMenuItemInterface item = menuItems.get(i);
            styled.add(item instanceof StyledItem ? item : new StyledItem(item, i));
        }
        menuItems = styled;
        return super.build();
    }

    private void applyStyle(View view) {
        if (style == null || view == null) {
            return;
        }
        if (view instanceof TextView && style.titleColor != null) {
            ((TextView) view).setTextColor(style.titleColor);
        } else if (view instanceof ImageView && style.iconColor != null) {
            ((ImageView) view).setColorFilter(style.iconColor);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyStyle(group.getChildAt(i));
            }
        }
    }

    private class StyledItem implements DroppyMenuItemInterface {
        private final DroppyMenuItemInterface item;
        private final int position;

        StyledItem(DroppyMenuItemInterface item, int position) {
            this.item = item;
            this.position = position;
        }

        @Override
        public View render(Context context) {
            View view = item.render(context);
            applyStyle(view);
            if (style != null && style.backgroundColor != null && view != null) {
                view.setBackgroundColor(style.backgroundColor);
            }
            if (renderCallback != null) {
                renderCallback.call(view, position);
            }
            return view;
        }

        @Override public int getType() { return item.getType(); }
        @Override public DroppyMenuItemInterface setId(int id) { item.setId(id); return this; }
        @Override public DroppyMenuItemInterface setClickable(boolean clickable) { item.setClickable(clickable); return this; }
        @Override public int getId() { return item.getId(); }
        @Override public boolean isClickable() { return item.isClickable(); }
        @Override public View getView() { return item.getView(); }
    }
}
