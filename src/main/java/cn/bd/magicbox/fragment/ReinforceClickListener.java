/*
 * Opens the clicked reinforce item's URL in WebViewActivity under the item's title, reaching the
 * activity through the adapter's fragment.
 */
package cn.bd.magicbox.fragment;

import android.view.View;

import cn.bd.magicbox.common.WebViewActivity;
import cn.bd.magicbox.entity.ReinforceItem;

final class ReinforceClickListener implements View.OnClickListener {

    final ReinforceAdapter adapter;
    final ReinforceItem item;

    ReinforceClickListener(ReinforceAdapter adapter, ReinforceItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        WebViewActivity.start(adapter.fragment.getActivity(), item.getUrl(), item.getTitle());
    }
}
