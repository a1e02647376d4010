/*
 * Caches a grid cell's image view in the cell's tag so rebinding skips the lookup.
 */
package cn.bd.magicbox.fragment;

import cn.bd.magicbox.view.imageview.SmartImageView;

final class HandbookViewHolder {

    final HandbookFragment fragment;

    SmartImageView image;

    HandbookViewHolder(HandbookFragment fragment) {
        this.fragment = fragment;
    }
}
