/*
 * Shows a searchable list of messages stored in SQLite, filtered by the shared language in
 * Comunes.idioma and by the categories the user has checked. onCreate calls init, which starts the
 * ads, wires the two filter buttons and calls generarListas to open the database and load
 * categories, languages and messages before the list adapter is built. The category dialog edits
 * estadosCategoria in place and, on accept, queries Mensajes again; the language dialog sets
 * Comunes.idioma and reruns generarListas. Each reload hands the new list to adapterBase and
 * writes the new message count into the action bar title. Tapping a row publishes Mensajes through
 * Comunes.listaMensajes and opens the pager at that row.
 */
package com.calroria.lovewhatsappmessages;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.widget.SearchView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.calroria.lovewhatsappmessages.adaptadores.AdapterDialog;
import com.calroria.lovewhatsappmessages.adaptadores.AdapterListaPersonal;
import com.calroria.lovewhatsappmessages.adaptadores.ImageAdapter;
import com.calroria.lovewhatsappmessages.comunes.Comunes;
import com.calroria.lovewhatsappmessages.objetos.Categoria;
import com.calroria.lovewhatsappmessages.objetos.Item;
import com.calroria.lovewhatsappmessages.objetos.Mensaje;
import com.calroria.lovewhatsappmessages.sql.ListasSql;
import com.calroria.lovewhatsappmessages.sql.Repository;
import com.calroria.lovewhatsappmessages.viewpager.ViewPagerMensajes;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Main list screen. Mensajes holds the messages for the current Comunes.idioma and the checked
 * categories, and adapterBase shows them.
 */
public class Base extends SherlockActivity implements View.OnClickListener {

	private Menu menu;
	private ActionBar ab = null;
	/**
	 * Every reload passes the new list to this adapter through setItems, and the search box
	 * filters it.
	 */
	private AdapterListaPersonal adapterBase;
	private AdView adView;
	private InterstitialAd interstitial;

	/**
	 * Writable database from the Repository singleton, opened in generarListas and reused by the
	 * accept handler of the category dialog.
	 */
	private SQLiteDatabase db;
	private List<Item> Idiomas;
	private List<Boolean> estadosIdioma;
	private List<Categoria> Categorias;
	/**
	 * One flag per entry of Categorias, in the same order; the category dialog's adapter and its
	 * check-all and uncheck-all buttons change this same list object.
	 */
	private List<Boolean> estadosCategoria;
	/**
	 * Reassigned on each reload rather than changed in place, so the pager gets whichever list is
	 * current when a row is tapped.
	 */
	private List<Mensaje> Mensajes;
	private File file;
	private int contador;
	private boolean flag_loading;
	private Typeface face;

	boolean letAddShow = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base);
		ab = getSupportActionBar();
		init();
	}

	/**
	 * Loads the banner ad and the interstitial; the listener shows the interstitial as soon as it
	 * finishes loading.
	 */
	private void admob() {

		adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		AdRequest adRequestInterst = new AdRequest.Builder().build();
		interstitial.loadAd(adRequestInterst);

		interstitial.setAdListener(new AdListener() {
			public void onAdLoaded() {
				displayInterstitial();
			}
		});
	}

	/**
	 * The isLoaded check keeps show from being called before the interstitial has loaded.
	 */
	public void displayInterstitial() {
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	/**
	 * generarListas() must run before the adapter is built, because Mensajes is only assigned there.
	 * ab must already be set, which onCreate does before calling this.
	 */
	private void init() {

		admob();
		flag_loading = false;
		final Resources res = getResources();
		final ListView lista = (ListView) findViewById(R.id.lista);

		botones();

		generarListas();

		adapterBase = new AdapterListaPersonal(this, Mensajes);
		lista.setFastScrollEnabled(true);
		lista.setAdapter(adapterBase);
		lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v,
					int posicion, long id) {
				Intent intent = new Intent(Base.this, ViewPagerMensajes.class);
				intent.putExtra("posicion", posicion);
				// The pager reads the shared list, so it is set to the current Mensajes just before
				// the screen starts.
				Comunes.listaMensajes = Mensajes;
				Base.this.startActivity(intent);
				Base.this.overridePendingTransition(R.anim.slide_out,
						R.anim.slide_in);
			}
		});
		// The count is joined directly to the R.string.sms text with no separator, so 42 messages
		// gives "42" followed by that text.
		ab.setTitle(String.valueOf(Mensajes.size())
				+ res.getString(R.string.sms));
	}

	/**
	 * Tags 1 and 2 pick the branch in onClick; a changed tag needs a matching case there.
	 */
	private void botones() {

		Button categoria = (Button) findViewById(R.id.BtnCategoria);
		Button idioma = (Button) findViewById(R.id.BtnIdiom);

		categoria.setTag(1);
		idioma.setTag(2);

		categoria.setOnClickListener(this);
		idioma.setOnClickListener(this);
	}

	/**
	 * Because a fresh estadosCategoria is created here, sized to the category count by
	 * Comunes.createEstados, every call discards the check marks set in the category dialog.
	 * Messages are then loaded for Comunes.idioma using the filter built from the full Categorias
	 * list.
	 */
	private void generarListas() {

		Repository repo = Repository.getInstance(getBaseContext());
		db = repo.getWritableDatabase();

		Categorias = ListasSql.listaCategorias(db, this);
		Idiomas = ListasSql.listaIdiomas(db, getBaseContext());

		estadosCategoria = new ArrayList<Boolean>();
		Comunes.createEstados(estadosCategoria, Categorias.size());
		Mensajes = ListasSql.ListaMensajes(db, this, Comunes.idioma,
				Comunes.FiltroCategorias(Categorias));
	}

	public void onClick(View v) {
		// Unboxes the Integer tag set in botones; a tag other than 1 or 2 matches no case and the
		// click does nothing.
		switch ((Integer) v.getTag()) {

		case 1:
			crearDialogoPersonalizado(Categorias, estadosCategoria);
			break;

		case 2:
			crearDialogoPersonalizadoIdiomas(Idiomas);
			break;

		}
	}

	/**
	 * AdapterDialog is given the same estados list the caller holds, so the check-all and
	 * uncheck-all loops only have to change that list and call notifyDataSetChanged to redraw the
	 * rows.
	 */
	private void crearDialogoPersonalizado(List<Categoria> tipo,
			final List<Boolean> estados) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.dialog_filtro, null);
		final ListView lista = (ListView) layout
				.findViewById(R.id.dialog_listview);
		TextView title = (TextView) layout.findViewById(R.id.title);
		final ImageButton checkall = (ImageButton) layout
				.findViewById(R.id.BtnCkechAll);
		final ImageButton uncheckall = (ImageButton) layout
				.findViewById(R.id.BtnUnCkechAll);
		final Button aceptar = (Button) layout.findViewById(R.id.aceptar);
		final Button cancelar = (Button) layout.findViewById(R.id.cancelar);

		final Resources res = getResources();

		// For example, 12 categories give "12 " followed by the R.string.Values text.
		title.setText(String.valueOf(tipo.size()) + " "
				+ res.getString(R.string.Values));

		builder.setView(layout);
		final AdapterDialog dialogadapter = new AdapterDialog(this, tipo,
				estados);
		lista.setAdapter(dialogadapter);

		checkall.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				for (int i = 0; i < estados.size(); i++) {
					estados.set(i, true);
				}
				dialogadapter.notifyDataSetChanged();

			}
		});

		uncheckall.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				for (int i = 0; i < estados.size(); i++) {
					estados.set(i, false);
				}
				dialogadapter.notifyDataSetChanged();
			}
		});

		// The dialog is created before the accept and cancel listeners so that both can capture it
		// and dismiss it.
		final AlertDialog dialog = builder.create();

		aceptar.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// The filter comes from the dialog adapter's current choices rather than from
				// Categorias, and the query uses db, so generarListas must already have run.
				Mensajes = ListasSql.ListaMensajes(db, getApplicationContext(),
						Comunes.idioma, Comunes
								.FiltroCategorias(dialogadapter
										.getIntemsFilters()));

				ab.setTitle(String.valueOf(Mensajes.size()) + "Mensajes");
				adapterBase.setItems(Mensajes);
				dialog.dismiss();
			}
		});

		cancelar.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// estados is the activity's estadosCategoria, so this reset also applies the next
				// time the dialog is opened.
				Comunes.reseteaEstado(estados); // resetear el estado
				adapterBase.notifyDataSetChanged();
				dialog.dismiss();
			}
		});

		dialog.show();

	}

	/**
	 * Shows the languages in a grid; picking one changes the shared language and reloads
	 * categories, their flags and the messages.
	 */
	private void crearDialogoPersonalizadoIdiomas(final List<Item> idiomas) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.dialog_idiomas, null);
		TextView title = (TextView) layout.findViewById(R.id.title);
		final Resources res = getResources();
		GridView gridview = (GridView) layout.findViewById(R.id.gridView);
		title.setText(String.valueOf(idiomas.size()) + " "
				+ res.getString(R.string.Values));

		builder.setView(layout);
		final AlertDialog dialog = builder.create();
		Repository repo = Repository.getInstance(getBaseContext());
		repo.getWritableDatabase();

		final ImageAdapter adapter = new ImageAdapter(this,
				R.layout.row_grid, idiomas);
		gridview.setAdapter(adapter);

		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				// The title of the chosen item becomes the language value that generarListas
				// passes to the message query.
				Comunes.idioma = adapter.getItem(position).getTitle();
				generarListas();
				adapterBase.setItems(Mensajes);
				adapterBase.notifyDataSetChanged();
				ab.setTitle(String.valueOf(Mensajes.size()) + res.getString(R.string.sms));
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Sets up the search field in the action bar; each change of its text filters adapterBase, and
	 * returning false leaves the SearchView's default handling in place.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {

		this.menu = menu;
		ab = getSupportActionBar();
		ab.setDisplayHomeAsUpEnabled(true);
		getSupportMenuInflater().inflate(R.menu.base, menu);
		getSupportActionBar().setIcon(R.drawable.icon);

		final SearchView searchView = (SearchView) menu.findItem(
				R.id.menu_search).getActionView();

		searchView.setVisibility(View.VISIBLE);
		menu.findItem(R.id.menu_search).setVisible(true);

		searchView.setQueryHint("buscar");

		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

			public boolean onQueryTextSubmit(String query) {
				adapterBase.filter(query);
				return false;
			}

			public boolean onQueryTextChange(String newText) {
				// Skips filtering if text arrives while the adapter is still null.
				if (adapterBase != null) {
					adapterBase.filter(newText);
				}
				return false;
			}
		});

		return true;
	}

	/**
	 * Home does nothing but still reports the item as handled; settings opens AcercaDE; every
	 * other item goes to the superclass.
	 */
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		boolean processed = true;
		switch (item.getItemId()) {

		case android.R.id.home:
			break;

		case R.id.action_settings:
			Intent about = new Intent(getApplicationContext(), AcercaDE.class);
			startActivity(about);
			break;

		default:
			processed = super.onOptionsItemSelected(item);

		}
		return processed;
	}

}
