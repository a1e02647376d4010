/*
 * Opens a strategy button's URL in WebViewActivity, always titled with the shared strategy title
 * resource rather than a per-button title.
 */
package cn.bd.magicbox.fragment;

import android.view.View;

import cn.bd.magicbox.R;
import cn.bd.magicbox.common.WebViewActivity;

final class StrategyClickListener implements View.OnClickListener {

    final StrategyFragment fragment;
    final String url;

    StrategyClickListener(StrategyFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        WebViewActivity.start(fragment.getActivity(), url,
                fragment.getString(R.string.title_strategy));
    }
}
