/*
 * Shows a flat list of InformationEntry rows where each entry's itemType picks the row kind: type
 * 2 inflates item_information_child with a ChildViewHolder, and other types inflate
 * item_information_super with a ParentViewHolder. onBindViewHolder binds type 1 rows as parents,
 * passing the adapter's ItemClickListener, and type 2 rows as children. add and remove edit the
 * list given to the constructor and send the matching insert or remove notification.
 */
package com.alvito.siliconvalley.module.ui.adapter.informationAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.module.entry.InformationEntry;

import java.util.List;

public class InformationItemAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context context;
    /**
     * The caller's list, held by reference: edits made here show in the caller's list, and the
     * caller's own edits need a notify call to appear.
     */
    private List<InformationEntry> data;
    private LayoutInflater mInflater;

    public InformationItemAdapter(Context context, List<InformationEntry> data) {
        this.context = context;
        this.data = data;
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // view type 2 is a child row, anything else a parent row
        if (viewType != 2) {
            View view = mInflater.inflate(R.layout.item_information_super, parent, false);
            return new ParentViewHolder(context, view);
        }
        View view = mInflater.inflate(R.layout.item_information_child, parent, false);
        return new ChildViewHolder(context, view);
    }

    @Override
    public int getItemCount() {
        // Reports one row per entry in data; every position reads its type and content from it.
        return this.data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        // A type other than 1 or 2 gets a parent holder from onCreateViewHolder but no binding
        // here.
        switch (viewType) {
            case 1:
                ((ParentViewHolder) holder).bindView(this.data.get(position), position, itemClickListener);
                break;
            case 2:
                ChildViewHolder childViewHolder = (ChildViewHolder) holder;
                childViewHolder.bindView(this.data.get(position),position);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each entry carries its own type, so both holder creation and binding follow it.
        return this.data.get(position).getItemType();
    }

    /**
     * Inserting before notifying keeps the list and RecyclerView in step; position must lie
     * between 0 and the current size, or List.add throws IndexOutOfBoundsException.
     */
    public void add(InformationEntry item, int position) {
        this.data.add(position, item);
        notifyItemInserted(position);
    }

    /**
     * Removes by index, since the int overload of List.remove is chosen rather than removal by
     * object.
     */
    protected void remove(int position) {
        this.data.remove(position);
        notifyItemRemoved(position);
    }

    private InformationEntry getChildInformationEntry(InformationEntry parentItem) {
        InformationEntry informationEntry = new InformationEntry();
        return informationEntry;
    }


    private ItemClickListener itemClickListener = new ItemClickListener() {
        @Override
        public void onExpandChildren(InformationEntry data) {

        }

        @Override
        public void onHideChildren(InformationEntry data) {

        }
    };


    private OnScrollListener mOnScrollListener;
    public void setOnScrollListener(OnScrollListener listener){
        mOnScrollListener = listener;
    }
    public interface OnScrollListener{
        void scrollTo(int target);
    }
    protected int getCurrentPosition(String uuid) {
        return -1;
    }

}
