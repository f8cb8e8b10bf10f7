/*
 * Callbacks for showing or hiding the children of a parent entry, each receiving that parent
 * InformationEntry.
 */
package com.alvito.siliconvalley.module.ui.adapter.informationAdapter;

import com.alvito.siliconvalley.module.entry.InformationEntry;

public interface ItemClickListener {

      void onExpandChildren(InformationEntry parentItem);

      void onHideChildren(InformationEntry parentItem);
}
