/*
 * Binds a list of Item to grid cells inflated from one layout resource, which must hold an
 * ImageView with id image and a TextView with id text.
 */
package com.calroria.lovewhatsappmessages.adaptadores;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calroria.lovewhatsappmessages.R;
import com.calroria.lovewhatsappmessages.objetos.Item;

import java.util.List;

/**
 * Grid adapter: each cell shows an Item's bitmap and its title.
 */
public class ImageAdapter extends ArrayAdapter<Item> {

	private int layoutResourceId;

	public ImageAdapter(Context context, int layoutResourceId, List<Item> data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		// A recycled cell is reused as it is, and only a missing one is inflated. attachToRoot is
		// false because the AdapterView adds the cell to the parent itself.
		if (row == null) {
			row = LayoutInflater.from(getContext()).inflate(layoutResourceId,
					parent, false);
		}
		// The same cell can show another Item after recycling, so both the bitmap and the title
		// are set on every call.
		Item item = getItem(position);
		((ImageView) row.findViewById(R.id.image))
				.setImageBitmap(item.getImageBitmap());
		((TextView) row.findViewById(R.id.text))
				.setText(item.getTitle());
		return row;
	}
}
