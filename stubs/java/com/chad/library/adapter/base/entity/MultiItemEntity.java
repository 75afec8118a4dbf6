/* Stand-in for the BaseRecyclerViewAdapterHelper library (not served by any registry here),
 * written from the app's calls: an item that names its own view type. */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
