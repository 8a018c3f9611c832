package com.dalrotia.mdp.uikit.pagination;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.ids.LayoutIds;
import pagination.PaginationItem;

/**
 * Row of numbered page steps of a paged form. Indexes are 0-based, so index 0 is page 1. A step
 * appears once a page up to it is selected or completed. The current step is drawn selected; a
 * completed step (its item's visible flag) shows a tick in place of its number.
 */
public final class PaginationSelector extends LinearLayout {
    private final List<PaginationItem> items = new ArrayList<>();

    public PaginationSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Makes the page at index the current one, and no other. */
    public void selectPage(int index) {
        addPagesUpTo(index);
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setCurrent(i == index);
        }
        render();
    }

    /** Marks the page at index as done. */
    public void setCompletion(int index) {
        addPagesUpTo(index);
        items.get(index).setVisible(true);
        render();
    }

    private void addPagesUpTo(int index) {
        while (items.size() <= index) {
            items.add(new PaginationItem(items.size() + 1));
            addView(LayoutInflater.from(getContext()).inflate(LayoutIds.pagination_item, this, false));
        }
    }

    private void render() {
        for (int i = 0; i < items.size(); i++) {
            PaginationItem item = items.get(i);
            TextView step = (TextView) getChildAt(i);
            step.setText(item.isVisible() ? "\u2713" : String.valueOf(item.getItem()));
            step.setSelected(item.isCurrent());
            step.setEnabled(item.isEnabled());
        }
    }
}
