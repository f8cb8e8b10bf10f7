package com.alvito.siliconvalley.common.listener;

/**
 * A click on a list item, by its position.
 */
public interface OnItemsClickListener {

    void onClick(int position);
}
