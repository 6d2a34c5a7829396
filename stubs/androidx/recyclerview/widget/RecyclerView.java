// Stand-in for androidx's RecyclerView, which has no A(): a ViewGroup whose A() names the view.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.ViewGroup;

public class RecyclerView extends ViewGroup {

    public RecyclerView(Context context) {
        super(context);
    }

    /**
     * Empty, so no children are laid out here, unlike RecyclerView, whose LayoutManager lays them
     * out.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    /** The view's class name and id, e.g. "RecyclerView#12". */
    public String A() {
        return getClass().getSimpleName() + "#" + getId();
    }
}
