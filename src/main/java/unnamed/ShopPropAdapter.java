/*
 * Renders shop props with an icon, name, introduction, a price whose format depends on pKind, a
 * discount badge and a hot badge. pKind 2 shows a gold icon with the price times 100, pKind 1 a
 * grape icon with the price as given, and pKind 3 a yuan sign before the price. The discount badge
 * shows whenever pDiscount is not exactly 1.0, and the hot badge follows pHot values 1 and 0.
 * Views come from a ShopPropViewHolder tag, and addProps appends more props and then notifies the
 * view.
 */
package unnamed;

import com.torvatro.sns.dicegame.entity.ResponseObject;

import com.torvatro.sns.dicegame.R;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvatro.sns.dicegame.entity.ResponseObject.Prop;

import java.util.List;

// class: ShopPropAdapter
public final class ShopPropAdapter extends BaseAdapter {

	public Context context;
	public List dataList;
	
	public ShopPropAdapter(Context context, List dataList) {
		
		this.context = context;
		this.dataList = dataList;
	}
	
	public int getCount() {
		return dataList.size();
	}
	
	public long getItemId(int position) {
		return position;
	}
	
	public Object getItem(int position) {
		// Returns the real Prop at that position.
		return dataList.get(position);
	}

	public View getView(int position, View view, ViewGroup arg2) {
		
		ShopPropViewHolder holder;
		
		if (view == null) {

			holder = new ShopPropViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.shop_prop_row, null);
			
			holder.iconView = (ImageView) view.findViewById(R.id.prop_icon);
			holder.nameView = (TextView) view.findViewById(R.id.shop_prop_name);
			holder.introView = (TextView) view.findViewById(R.id.shop_prop_introduce);
			holder.priceView = (TextView) view.findViewById(R.id.prop_price);
			holder.hotView = (ImageView) view.findViewById(R.id.hot_logo);
			holder.discountView = (ImageView) view.findViewById(R.id.shop_prop_discount);
			
			view.setTag(holder);
			
		} else {
			
			holder = (ShopPropViewHolder) view.getTag();
		}
		
		Prop prop = (Prop) dataList.get(position);
		holder.nameView.setText(prop.pName);
		
		ImageLoader.getInstance().displayImage(prop.pLogo, holder.iconView, true);
		
		holder.introView.setText(prop.pIntroduce);
		
		// Only pKind 1, 2 and 3 are handled; for any other value the price view is not touched.
		if (prop.pKind == 2) {
			
			Drawable drawable = context.getResources().getDrawable(R.drawable.gold_small);
			
			// setCompoundDrawables draws with the drawable's existing bounds, so they are set to
			// its minimum size first or the icon would not appear.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			holder.priceView.setCompoundDrawables(drawable, null, null, null);
			// pPrice is parsed as an integer and multiplied by 100, e.g. "5" shows "500"; a
			// non-numeric price makes Integer.valueOf throw NumberFormatException.
			holder.priceView.setText("" + (Integer.valueOf(prop.pPrice) * 100));
			
		} else if (prop.pKind == 1) {
			
			Drawable drawable = context.getResources().getDrawable(R.drawable.grape);

			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			holder.priceView.setCompoundDrawables(drawable, null, null, null);
			holder.priceView.setText(prop.pPrice);
			
		} else if (prop.pKind == 3) {

			// The price is shown as text after a yuan sign, e.g. "12" becomes "￥12".
			holder.priceView.setText("￥" + prop.pPrice);
		}
		
		// This is an exact double comparison: only 1.0 hides the badge, and any other value, even
		// 0.99, shows it.
		if (prop.pDiscount == 1.0) {
			holder.discountView.setVisibility(View.GONE);
			
		} else {
			holder.discountView.setImageResource(R.drawable.xianshi);
			holder.discountView.setVisibility(View.VISIBLE);
		}
		
		// Only pHot 1 and 0 are handled; other values leave the badge's image and visibility
		// unchanged.
		if (prop.pHot == 1) {
			
			holder.hotView.setImageResource(R.drawable.hot);
			holder.hotView.setVisibility(View.VISIBLE);
			
		} else if (prop.pHot == 0) {
			
			holder.hotView.setVisibility(View.GONE);
		}
		
		return view;
	}
	
	
	public void addProps(List dataList) {
		
		this.dataList.addAll(dataList);
		// Without this notify the list keeps its old count and the appended props stay hidden.
		notifyDataSetChanged();
	}

}
