/*
 * Connects an ItemTouchHelper to any adapter that implements ItemTouchHelperAdapter, allowing
 * long-press drag in four directions and no swipe. The helper calls onSelectedChanged when a drag
 * starts, onMove each time the item passes over another holder, and clearView when the gesture
 * ends. Each of these is forwarded to the adapter.
 */
package com.alvito.siliconvalley.module.ui.adapter;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback{
    private ItemTouchHelperAdapter mAdapter;

    public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter)
    {
        mAdapter = adapter;
    }

    /**
     * 你可以拖动或者滑动Item的方向
     * 这个方法是ItemTouchHelper的一个抽象方法
     * 它的作用是，当你持续长按Item的时候，使这个Item可以被拖动
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        //UP 向上
        //DOWN  向下
        //LEFT  向左
        //RIGHT 向右
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN|ItemTouchHelper.LEFT|ItemTouchHelper.RIGHT;//拖动
        //只允许拖动，不允许滑动
        final int swipeFlags = ItemTouchHelper.ACTION_STATE_IDLE;//不滑动
        //返回由拖动方向和滑动方向组成的标志
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        //是否可以进行长按拖动
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        //是否可以进行滑动删除
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        mAdapter.onItemMove(viewHolder,target);
        // Returning true tells the helper the move was accepted. The reordering of the data itself
        // happens only in the adapter's onItemMove.
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // Only an active drag reaches onItemSelect. When the gesture ends, the helper calls this
        // with ACTION_STATE_IDLE and a null holder, and this check skips that call.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE)
        {
            mAdapter.onItemSelect(viewHolder);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // The clear callback is skipped while the RecyclerView is computing layout, because
        // notifying adapter changes during layout throws.
        if (!recyclerView.isComputingLayout())
        {
            mAdapter.onItemClear(viewHolder);
        }

    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    public interface ItemTouchHelperAdapter
    {
        void onItemMove(RecyclerView.ViewHolder from,RecyclerView.ViewHolder to);
        void onItemDissmiss(RecyclerView.ViewHolder position);
        void onItemSelect(RecyclerView.ViewHolder holder);
        void onItemClear(RecyclerView.ViewHolder holder);
    }
}
