/*
 * Switches the strategy screen between its two panels when a tab radio button is checked, showing
 * one, hiding the other and scrolling back to the top.
 */
package cn.bd.magicbox.fragment;

import android.view.View;
import android.widget.RadioGroup;

import cn.bd.magicbox.R;

final class StrategyCheckListener implements RadioGroup.OnCheckedChangeListener {

    final StrategyFragment fragment;

    StrategyCheckListener(StrategyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radioButton_strategy_first: {
                fragment.firstPanel.setVisibility(View.VISIBLE);
                fragment.secondPanel.setVisibility(View.GONE);
                // Scrolling to the top keeps the newly shown panel from opening at the old panel's
                // offset.
                fragment.scrollView.scrollTo(0, 0);
            }
            break;

            case R.id.radioButton_strategy_second: {
                fragment.firstPanel.setVisibility(View.GONE);
                fragment.secondPanel.setVisibility(View.VISIBLE);
                fragment.scrollView.scrollTo(0, 0);
            }
            break;
        }
    }
}
