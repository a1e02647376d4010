/*
 * Keeps a reinforce cell's image view in the cell's tag so rebinding skips findViewById.
 */
package cn.bd.magicbox.fragment;

import cn.bd.magicbox.view.imageview.SmartImageView;

final class ReinforceViewHolder {

    final ReinforceFragment fragment;

    SmartImageView image;

    ReinforceViewHolder(ReinforceFragment fragment) {
        this.fragment = fragment;
    }
}
