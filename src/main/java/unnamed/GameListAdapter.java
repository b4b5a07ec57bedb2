/*
 * Adapts the DropDownMenu's items list to a list view. Count, item and position come straight from
 * host.items, and each row is a dropdown_item layout whose label shows the item text, with an
 * ItemViewHolder kept in the row's tag.
 */
package unnamed;

import com.torvatro.sns.dicegame.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

final class GameListAdapter extends BaseAdapter {

    final DropDownMenu host;

    GameListAdapter(DropDownMenu host)
    {
        super();
        this.host = host;
    }

    @Override
    public final int getCount()
    {
        return host.items.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return host.items.get(position);
    }

    @Override
    public final long getItemId(int position)
    {
        // The position itself serves as the id, so ids are not stable across changes to the list.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        ItemViewHolder holder;
        // A recycled row already carries its holder in its tag, so inflation and findViewById run
        // only for a new row.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(host.context).inflate(R.layout.dropdown_item, null);
            holder = new ItemViewHolder(this);
            convertView.setTag(holder);
            holder.label = (TextView) convertView.findViewById(R.id.label);
        }
        else
        {
            holder = (ItemViewHolder) convertView.getTag();
        }
        // The cast requires every item to be a CharSequence, such as a String; any other type
        // throws ClassCastException.
        holder.label.setText((CharSequence) host.items.get(position));
        return convertView;
    }
}
