/*
 * Feeds the reinforce grid from AppData.reinforces, one image cell per item, whose image is looked
 * up by drawable name and whose click opens the item's page.
 */
package cn.bd.magicbox.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.bd.magicbox.R;
import cn.bd.magicbox.data.AppData;
import cn.bd.magicbox.entity.ReinforceItem;
import cn.bd.magicbox.util.ResUtil;

final class ReinforceAdapter extends BaseAdapter {

    final ReinforceFragment fragment;

    ReinforceAdapter(ReinforceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return AppData.reinforces.items.size();
    }

    @Override
    public Object getItem(int position) {
        return AppData.reinforces.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReinforceViewHolder holder;

        // Reused cells already hold their holder in the tag set below; only fresh cells are
        // inflated and have their image view found.
        if (convertView != null) {
            holder = (ReinforceViewHolder) convertView.getTag();

        } else {
            convertView = LayoutInflater.from(fragment.getActivity()).inflate(
                    R.layout.item_reinforce, null);

            holder = new ReinforceViewHolder(fragment);

            holder.image = convertView.findViewById(R.id.imageview_reinforce);
        }

        ReinforceItem info = (ReinforceItem) getItem(position);
        // ResUtil resolves the item's image name to a drawable id at bind time.
        holder.image.setImageResource(ResUtil.getResourceId(fragment.getActivity(),
                "drawable", info.getImageName()));

        // The listener is replaced on each bind, so a recycled cell opens the item it now shows.
        convertView.setOnClickListener(new ReinforceClickListener(this, info));
        convertView.setTag(holder);

        return convertView;
    }
}
