/*
 * Feeds the handbook grid from AppData.handbooks, one image cell per item, and attaches a click
 * listener that opens the item's page.
 */
package cn.bd.magicbox.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.bd.magicbox.R;
import cn.bd.magicbox.data.AppData;
import cn.bd.magicbox.entity.HandbookItem;
import cn.bd.magicbox.util.ResUtil;

final class HandbookAdapter extends BaseAdapter {

    final HandbookFragment fragment;

    HandbookAdapter(HandbookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return AppData.handbooks.items.size();
    }

    @Override
    public Object getItem(int position) {
        return AppData.handbooks.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as id, so ids are not stable if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HandbookViewHolder holder;

        // A recycled cell already carries its holder in the tag set below, so only new cells are
        // inflated and looked up.
        if (convertView != null) {
            holder = (HandbookViewHolder) convertView.getTag();

        } else {
            convertView = LayoutInflater.from(fragment.getActivity()).inflate(
                    R.layout.item_handbook, null);

            holder = new HandbookViewHolder(fragment);

            holder.image = convertView.findViewById(R.id.imageview_handbook);
        }

        HandbookItem info = (HandbookItem) getItem(position);
        holder.image.setImageResource(ResUtil.getResourceId(fragment.getActivity(),
                "drawable", info.getImageName()));

        // A new listener is set on every bind so a recycled cell opens its current item, not the
        // one it first showed.
        convertView.setOnClickListener(new HandbookClickListener(this, info));
        convertView.setTag(holder);

        return convertView;
    }
}
