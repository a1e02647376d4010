/*
 * Hosts the strategy screen: two panels inside one scroll view, filled by StrategyLoader and
 * toggled by StrategyCheckListener through package-visible fields set in onViewCreated.
 */
package cn.bd.magicbox.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import cn.bd.magicbox.R;
import cn.bd.magicbox.abs.AbsFragment;

public class StrategyFragment extends AbsFragment {

    private RadioGroup tabGroup;

    ScrollView scrollView;

    LinearLayout firstPanel;

    LinearLayout secondPanel;

    /**
     * Kept so StrategyLoader can find the per-category target layouts by id.
     */
    View rootView;

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_strategy, container, false);
    }

    @Override
    protected final void onViewCreated(View view) {
        rootView = view;

        scrollView = view.findViewById(R.id.scrollview_strategy);

        firstPanel = view.findViewById(R.id.strategy_first);
        secondPanel = view.findViewById(R.id.strategy_second);
        // The loader reads rootView, which is set above, so it must be posted after that
        // assignment.
        post(new StrategyLoader(this));

        tabGroup = view.findViewById(R.id.radioGroup_strategy);
        tabGroup.setOnCheckedChangeListener(new StrategyCheckListener(this));

    }
}
