/*
 * Backs a list view with an ArrayList of mItemsHolder. The count and the items come straight from
 * that list, and getView fills a custom_row with each holder's main and sub text, inflating a new
 * row only when the list view offers none to reuse.
 */
package independent.android.medicine.heartsounds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows each holder in a custom_row: the main item in row_txt_main, the sub item in row_txt_sub.
 */
public class mListAdapter extends BaseAdapter {

	private ArrayList<mItemsHolder> mItems;
	private LayoutInflater mInflater;

	public mListAdapter(Context context, ArrayList<mItemsHolder> items) {
		mItems = items;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mItems.size();
	}

	@Override
	public Object getItem(int position) {
		return mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so an id follows list order rather than a particular item.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is, and only its two texts are replaced.
		if (convertView == null)
			convertView = mInflater.inflate(R.layout.custom_row, parent, false);
		mItemsHolder item = mItems.get(position);
		((TextView) convertView.findViewById(R.id.row_txt_main)).setText(item.getMainItem());
		((TextView) convertView.findViewById(R.id.row_txt_sub)).setText(item.getSubItem());
		return convertView;
	}
}
