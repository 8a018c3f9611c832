/*
 * Serves an already built list of BoardingPassView pages to a ViewPager, with the count equal to
 * the list size. instantiateItem adds the page at a position to the container and returns that
 * same view as the page key, which is why isViewFromObject only compares the view with its key.
 * destroyItem removes the container child whose index equals the position.
 */
package app.boardingpass;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import app.boardingpass.view.BoardingPassView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BoardingPassPagerAdapter extends PagerAdapter {
    private List<BoardingPassView> boardingPasses;

    public BoardingPassPagerAdapter(List<BoardingPassView> list) {
        Intrinsics.checkNotNullParameter(list, "boardingPassesToBeInjected");
        // The list is stored as given; its order is the page order.
        this.boardingPasses = list;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        Intrinsics.checkNotNullParameter(viewGroup, "container");
        Intrinsics.checkNotNullParameter(object, "object");
        viewGroup.removeViewAt(position);
    }

    @Override
    public int getCount() {
        return this.boardingPasses.size();
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        Intrinsics.checkNotNullParameter(viewGroup, "container");
        viewGroup.addView(this.boardingPasses.get(position));
        return this.boardingPasses.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(obj, "object");
        return Intrinsics.areEqual(view, obj);
    }
}
