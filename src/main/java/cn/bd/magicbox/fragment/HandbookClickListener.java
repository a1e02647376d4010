/*
 * Opens the clicked handbook item's URL in WebViewActivity with the item's title, using the
 * activity of the adapter's fragment.
 */
package cn.bd.magicbox.fragment;

import android.view.View;

import cn.bd.magicbox.common.WebViewActivity;
import cn.bd.magicbox.entity.HandbookItem;

final class HandbookClickListener implements View.OnClickListener {

    final HandbookAdapter adapter;
    final HandbookItem item;

    HandbookClickListener(HandbookAdapter adapter, HandbookItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        WebViewActivity.start(adapter.fragment.getActivity(), item.getUrl(), item.getTitle());
    }
}
