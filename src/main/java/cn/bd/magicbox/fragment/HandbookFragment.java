/*
 * Shows the handbook grid: onCreateView inflates the layout and onViewCreated binds a
 * HandbookAdapter, which reads AppData.handbooks, to its GridView.
 */
package cn.bd.magicbox.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import cn.bd.magicbox.R;
import cn.bd.magicbox.abs.AbsFragment;

public class HandbookFragment extends AbsFragment {

    private GridView gridView;

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_handbook, container, false);
    }

    @Override
    protected final void onViewCreated(View view) {
        gridView = view.findViewById(R.id.gridView_handbook);
        // GridView asks the adapter for its count here, so AppData.handbooks must already be set.
        gridView.setAdapter(new HandbookAdapter(this));
    }
}
