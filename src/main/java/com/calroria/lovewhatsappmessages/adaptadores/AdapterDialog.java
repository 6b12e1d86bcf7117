/*
 * Backs a list of categories, each row showing the category name and a checkbox, with a parallel
 * list of booleans holding each row's checked state. The checkbox listener writes into that list,
 * getView reads it back when a row is bound, and getIntemsFilters walks it to return the checked
 * categories. The state list is supplied by the caller and changed in place, so the caller sees
 * every tick.
 */
package com.calroria.lovewhatsappmessages.adaptadores;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.calroria.lovewhatsappmessages.R;
import com.calroria.lovewhatsappmessages.objetos.Categoria;

import java.util.ArrayList;
import java.util.List;

public class AdapterDialog extends BaseAdapter {
	protected Activity activity;
	protected List<Boolean> estados;
	protected List<Categoria> items;

	public AdapterDialog(Activity activity, List<Categoria> items,
			List<Boolean> estados) {
		this.activity = activity;
		this.items = items;
		this.estados = estados;

	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View v = convertView;
		final ViewHolderLista lista;
		LayoutInflater inf = activity.getLayoutInflater();// Obtenemos el inflador de l
		if (v == null) {
			v = inf.inflate(R.layout.item_dialog, null);// Usamos el inflador para

			lista = new ViewHolderLista();
			lista.nombre = (TextView) v.findViewById(R.id.dialogText);
			lista.seleccion = (CheckBox) v.findViewById(R.id.dialogCheckBox);
			// The listener is attached once per inflated view. It writes to the position in the
			// checkbox tag if one is set, or else to the position captured when the view was
			// built.
			lista.seleccion
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
							final int Position;
							if (buttonView.getTag() != null) {
								Position = ((Integer) buttonView.getTag())
										.intValue();
							} else {
								Position = position;
							}

							estados.set(Position, lista.seleccion.isChecked());

						}
					});

			v.setTag(lista);
		} else {
			lista = (ViewHolderLista) v.getTag();
			// A recycled row keeps its first listener, so the tag carries the position that
			// listener must now write to. Without it, ticks would land on the row this view was
			// first built for.
			lista.seleccion.setTag(position);
		}
		lista.nombre.setText(items.get(position).getCategoria());
		// When the value changes, setChecked fires the listener, which writes the same value back
		// to estados at this position.
		lista.seleccion.setChecked(estados.get(position));

		return v;
	}

	static class ViewHolderLista {
		TextView nombre;
		CheckBox seleccion;
		public int posicion;
	}

	public List<Categoria> getIntemsFilters() {

		ArrayList<Categoria> lista = new ArrayList<Categoria>();
		int i = 0;
		// The counter i pairs each state with the item at the same index. States past items.size()
		// are skipped: with 3 items and 5 states (createEstados adds index+2), only the first 3
		// count.
		for (boolean estado : estados) {
			if (estado && i < items.size()) {
				lista.add(items.get(i));
			}
			i++;
		}
		return lista;
	}
}
