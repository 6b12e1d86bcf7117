/*
 * Activity that pages through the messages held in Comunes.listaMensajes, opening at the page
 * given by the intent's "posicion" extra, and acts as the InterfazLista host for those pages. Font
 * and color picks from its dialogs are written to Comunes and then pushed to the adapter, which
 * rebuilds every page; a gallery pick sets the background by index. Gallery images come from
 * Comunes.listaImagenesGalleria, or when that is null from a LoadingTask whose onTaskFinished
 * callback opens the dialog. It also loads a banner and an interstitial ad and shows an action bar
 * menu with an about entry.
 */
package com.calroria.lovewhatsappmessages.viewpager;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.calroria.lovewhatsappmessages.AcercaDE;
import com.calroria.lovewhatsappmessages.LoadingTask;
import com.calroria.lovewhatsappmessages.R;
import com.calroria.lovewhatsappmessages.adaptadores.AdapterDialogColor;
import com.calroria.lovewhatsappmessages.adaptadores.AdapterDialogFuente;
import com.calroria.lovewhatsappmessages.adaptadores.ImageAdapter;
import com.calroria.lovewhatsappmessages.comunes.Comunes;
import com.calroria.lovewhatsappmessages.comunes.Constantes;
import com.calroria.lovewhatsappmessages.interfaces.InterfazLista;
import com.calroria.lovewhatsappmessages.objetos.Item;
import com.calroria.lovewhatsappmessages.objetos.Mensaje;
import com.calroria.lovewhatsappmessages.sql.Repository;

import java.io.File;
import java.util.List;

public class ViewPagerMensajes extends SherlockFragmentActivity implements
		InterfazLista, LoadingTask.LoadingTaskFinishedListener {

	ViewPager pager = null;
	private int contador;
	private List<Mensaje> lstMensajes;
	private SQLiteDatabase db;
	private LinearLayout lytMain;
	private InterstitialAd interstitial;
	private AdView adView;
	private InterfazLista interfaz;
	int posImagenFondo;
	MyFragmentPagerAdapter pagerAdapter;
	private ActionBar ab = null;
	private Menu menu;
	ProgressBar pBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.viewpager);
		pBar = (ProgressBar) findViewById(R.id.progressBarViewpager);
		pager = (ViewPager) findViewById(R.id.pager);

		// The list is read from Comunes rather than the intent, so it must be filled before this
		// activity starts.
		lstMensajes = Comunes.listaMensajes;

		// Needs an intent with extras; a missing "posicion" key gives 0, the first page.
		int posicion = getIntent().getExtras().getInt("posicion");

		interfaz = this;
		Repository repo = Repository.getInstance(getBaseContext());
		db = repo.getWritableDatabase();
		init();
		// Ad loading is asynchronous, so this call right after init shows the interstitial only if
		// it already reports loaded.
		displayInterstitial();

		pagerAdapter = new MyFragmentPagerAdapter(getApplicationContext(),
				lstMensajes, posicion, interfaz);

		if (pagerAdapter != null) {
			pager.setAdapter(pagerAdapter);
			// Set after the adapter so the pager opens on the chosen message.
			pager.setCurrentItem(posicion);

		}

	}

	/**
	 * Carga el anuncio en el fragmente
	 */

	private void init() {
		adView = (AdView) findViewById(R.id.adView);

		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		AdRequest adRequestInterst = new AdRequest.Builder().build();
		interstitial.loadAd(adRequestInterst);

	}

	/**
	 * Does nothing until the interstitial has loaded; also called from contactringtone.
	 */
	public void displayInterstitial() {
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

	}

	@Override
	public void contactringtone(File archivo) {
		displayInterstitial();

	}

	@Override
	public void abrirDialogFuente() {
		crearDialogoPersonalizadoFuente();

	}

	@Override
	public void abrirDialogColor() {
		crearDialogoPersonalizadoColor();

	}

	/**
	 * Lists Constantes.listaFonts in the dialog_fuente layout; a pick applies the font to all
	 * pages and closes the dialog.
	 */
	private void crearDialogoPersonalizadoFuente() {
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		ListView lista;
		View layout = getLayoutInflater()
				.inflate(R.layout.dialog_fuente, null);
		lista = (ListView) layout.findViewById(R.id.dialog_listview);
		TextView title = (TextView) layout.findViewById(R.id.title);
		title.setText(getResources().getString(R.string.eligeFont));
		builder.setView(layout);
		final AlertDialog dialog = builder.create();

		final AdapterDialogFuente dialogadapter = new AdapterDialogFuente(this,
				Constantes.listaFonts);

		lista.setAdapter(dialogadapter);

		lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, // The
															// AdapterView
															// where
															// the
															// click
															// happened
					View v, // The view within the AdapterView that
								// was clicked (this will be a TextView)
					int position, // The position of the view in the
									// adapter
					long id // The row id of the item that was clicked
			)

			{
				// Comunes.fuente is set before setFont because the rebuilt pages read the font
				// from Comunes.
				Comunes.fuente = dialogadapter.getFont(position);

				pagerAdapter.setFont(dialogadapter.getFont(position));

				pager.destroyDrawingCache();
				pagerAdapter.notifyDataSetChanged();
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	/**
	 * Reuses the dialog_fuente layout to list Constantes.colores, with the same pick, apply and
	 * dismiss flow as the font dialog.
	 */
	private void crearDialogoPersonalizadoColor() {
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		ListView lista;
		View layout = getLayoutInflater()
				.inflate(R.layout.dialog_fuente, null);
		lista = (ListView) layout.findViewById(R.id.dialog_listview);
		TextView title = (TextView) layout.findViewById(R.id.title);
		title.setText(getResources().getString(R.string.eligeColor));
		builder.setView(layout);
		final AlertDialog dialog = builder.create();
		final AdapterDialogColor dialogadapter = new AdapterDialogColor(this,
				Constantes.colores);
		lista.setAdapter(dialogadapter);
		lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, // The
															// AdapterView
															// where
															// the
															// click
															// happened
					View v, // The view within the AdapterView that
								// was clicked (this will be a TextView)
					int position, // The position of the view in the
									// adapter
					long id // The row id of the item that was clicked
			)

			{
				// Same order as the font dialog: Comunes.color first, since rebuilt pages read it
				// from there.
				Comunes.color = dialogadapter.getColor(position);

				pagerAdapter.setColor(dialogadapter.getColor(position));

				pager.destroyDrawingCache();
				pagerAdapter.notifyDataSetChanged();
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	/**
	 * The grid position picked is used as an index into Constantes.listaImagenesFondo, so imagenes
	 * must follow that order and have at most 55 entries.
	 */
	private void crearDialogoPersonalizadoGaleria(List<Item> imagenes) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		GridView gridview;
		View layout = getLayoutInflater().inflate(R.layout.dialog_idiomas,
				null);

		TextView title = (TextView) layout.findViewById(R.id.title);

		Resources res = getResources();
		gridview = (GridView) layout.findViewById(R.id.gridView);
		// With a null list the title keeps its layout text.
		if (imagenes != null) {
			title.setText(String.valueOf(imagenes.size()) + " "
					+ res.getString(R.string.Values));
		}
		builder.setView(layout);
		final AlertDialog dialog = builder.create();

		Repository repo = Repository.getInstance(getBaseContext());
		repo.getWritableDatabase();

		ImageAdapter adapter = new ImageAdapter(this, R.layout.row_grid,
				imagenes);
		gridview.setAdapter(adapter);

		gridview.setOnItemClickListener(new GridView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				// The grid position is passed as is and used as the background index.
				pagerAdapter.setBackGroundImage(position);
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	@Override
	public void abrirDialogGaleria() {
		// A cached list opens the dialog at once; otherwise LoadingTask runs with the progress
		// bar, and its finish callback opens the dialog.
		if (Comunes.listaImagenesGalleria != null) {
			crearDialogoPersonalizadoGaleria(Comunes.listaImagenesGalleria);
		} else
			new LoadingTask(pBar, this).execute();
	}

	/**
	 * Share buttons call this, and in this activity it does nothing.
	 */
	@Override
	public void cargaAds() {

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		this.menu = menu;
		// Keeps the menu, shows the up arrow and inflates language_chooser into it.
		ab = getSupportActionBar();
		ab.setDisplayHomeAsUpEnabled(true);
		getSupportMenuInflater().inflate(R.menu.language_chooser, menu);
		getSupportActionBar().setIcon(R.drawable.icon);
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId,
			com.actionbarsherlock.view.MenuItem item) {
		// Items are consumed by default; the up arrow is consumed without navigating, the settings
		// item opens AcercaDE, and others go to the superclass handler.
		boolean handled = true;
		switch (item.getItemId()) {

		case R.id.action_settings:
			Intent about = new Intent(getApplicationContext(), AcercaDE.class);

			startActivity(about);
			break;
		case android.R.id.home:
			break;
		default:
			handled = super.onOptionsItemSelected(item);
			break;
		}
		return handled;
	}

	/**
	 * Hides the loading progress bar and, unless the screen is closing, opens the gallery dialog on
	 * the loaded list.
	 */
	@Override
	public void onTaskFinished() {
		pBar.setVisibility(View.GONE);
		// A dialog shown for a finishing activity can fail to attach its window, so the gallery
		// opens only while the activity stays.
		if (!isFinishing()) {
			crearDialogoPersonalizadoGaleria(Comunes.listaImagenesGalleria);
		}

	}
}
