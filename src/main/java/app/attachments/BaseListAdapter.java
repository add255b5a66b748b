package app.attachments;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ixretec.ixretec.api.utils.ContentComparable;
import com.ixretec.ixretec.api.utils.ContentComparableChanges;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A recycler view adapter over a list of items that is replaced as a whole.
 */
public abstract class BaseListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected final Context context;

    protected final LayoutInflater inflater;

    private List<T> items = Collections.emptyList();

    public BaseListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * The item at the position, or null where no row stands (a row between layouts reports
     * NO_POSITION), as the callers' null checks expect.
     */
    public T getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * Shows the items in place of the ones before; null shows none. Items that tell their changes
     * (ContentComparableChanges) are diffed against the ones before: a kept row keeps its position
     * and is told what changed as the payload of its rebind.
     */
    public void setItems(List<? extends T> items) {
        // A change met while a list lays out its rows (a row's own edit reported back) is shown
        // once that layout is done.
        for (RecyclerView view : lists) {
            if (view.isComputingLayout()) {
                view.post(() -> setItems(items));
                return;
            }
        }
        List<T> before = this.items;
        this.items = items == null ? Collections.emptyList() : new ArrayList<>(items);
        if (tellChanges(before) && tellChanges(this.items)) {
            DiffUtil.calculateDiff(new Changes(before, this.items)).dispatchUpdatesTo(this);
        } else {
            notifyDataSetChanged();
        }
    }

    private static boolean tellChanges(List<?> items) {
        for (Object item : items) {
            if (!(item instanceof ContentComparableChanges)) return false;
        }
        return true;
    }

    /** The changes between two lists of items that tell their changes. */
    private static final class Changes extends DiffUtil.Callback {
        private final List<?> before;
        private final List<?> after;

        Changes(List<?> before, List<?> after) {
            this.before = before;
            this.after = after;
        }

        @Override
        public int getOldListSize() {
            return before.size();
        }

        @Override
        public int getNewListSize() {
            return after.size();
        }

        @Override
        public boolean areItemsTheSame(int oldPosition, int newPosition) {
            return ((ContentComparable) before.get(oldPosition)).areIdsEqual((ContentComparable) after.get(newPosition));
        }

        @Override
        public boolean areContentsTheSame(int oldPosition, int newPosition) {
            return ((ContentComparable) before.get(oldPosition)).areContentsEqual((ContentComparable) after.get(newPosition));
        }

        @Override
        public Object getChangePayload(int oldPosition, int newPosition) {
            return ((ContentComparableChanges) before.get(oldPosition)).getChangePayload((ContentComparable) after.get(newPosition));
        }
    }

    private final List<RecyclerView> lists = new ArrayList<>();

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        lists.add(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        lists.remove(recyclerView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
