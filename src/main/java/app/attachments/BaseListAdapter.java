package app.attachments;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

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
     * Shows the items in place of the ones before; null shows none.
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
        this.items = items == null ? Collections.emptyList() : new ArrayList<>(items);
        notifyDataSetChanged();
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
