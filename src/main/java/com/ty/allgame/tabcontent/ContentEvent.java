/*
 * Callback for an item click, with its position and data, and for a scroll flag.
 */
package com.ty.allgame.tabcontent;

public interface ContentEvent {
    void contentClick(int itemPosition, GamePlatFormDataEntity.Data model);
    void scrollEvent(boolean isFully);
}
