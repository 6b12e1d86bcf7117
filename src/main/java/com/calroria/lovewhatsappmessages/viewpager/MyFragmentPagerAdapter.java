/*
 * Supplies the message pager with one page per message, inflating each page fresh with the message
 * text, the shared font, color and background from Comunes, and a row of buttons. Style dialogs
 * and ad loads are handed to the InterfazLista host, and sharing goes through Comunes helpers with
 * the page's text layout. The next and previous buttons step a background index held by the
 * adapter. Because getItemPosition returns POSITION_NONE, each notifyDataSetChanged makes the
 * pager rebuild its pages, which is how a new font, color or background reaches pages already on
 * screen.
 */
package com.calroria.lovewhatsappmessages.viewpager;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calroria.lovewhatsappmessages.R;
import com.calroria.lovewhatsappmessages.comunes.Comunes;
import com.calroria.lovewhatsappmessages.comunes.Constantes;
import com.calroria.lovewhatsappmessages.interfaces.InterfazLista;
import com.calroria.lovewhatsappmessages.objetos.Mensaje;

import java.util.List;

public class MyFragmentPagerAdapter extends PagerAdapter {

	/**
	 * Index into Constantes.listaImagenesFondo shared by all pages; it starts at 0 even if Comunes
	 * already holds another background.
	 */
	int posImagenFondo = 0;
	Context context;
	List<Mensaje> lstmensajes;
	LayoutInflater inflater;
	int posicion;
	private InterfazLista interfaz;
	private int color;
	private Typeface fuente;
	/**
	 * Set on each instantiateItem, so it holds the layout of the page built last, which can be a
	 * preloaded neighbor rather than the visible page.
	 */
	LinearLayout layoutLetters;// Layout para el fondo
	public MyFragmentPagerAdapter(Context con, List<Mensaje> lstMensajes,
			int posicion, InterfazLista interfaz) {
		this.context = con;
		this.lstmensajes = lstMensajes;
		this.posicion = posicion;
		this.interfaz = interfaz;

	}

	@Override
	public int getCount() {
		// A null list gives zero pages.
		int numero = 0;
		if (lstmensajes != null) {
			numero = lstmensajes.size();
		}
		return numero;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The key object is the inflated page root returned by instantiateItem.
		return view == ((LinearLayout) object);
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View itemView = inflater.inflate(R.layout.fragment_screen_slide_page,
				container, false);

		Log.v("ViewPagerAdapterGrupos", "ObjGrupo id: "
				+ lstmensajes.get(position).getMensaje());
		LinearLayout layout = (LinearLayout) itemView
				.findViewById(R.id.layoutLetters);
		Mensaje obj = lstmensajes.get(position);

		TextView texto = (TextView) layout.findViewById(R.id.tvIndex);
		texto.setText(obj.getMensaje());
		// Without a chosen font the layout's typeface stays.
		if (Comunes.fuente != null) {
			texto.setTypeface(Comunes.fuente);
		}

		// Imagenes Drawables
		layoutLetters = (LinearLayout) itemView
				.findViewById(R.id.layoutLetters);
		// Comprobamos si hay cambio de color.
		if (Comunes.color!=1) {
			// A Comunes.color of 1 leaves the layout's text color; any other value is applied.
			texto.setTextColor(Comunes.color);
		}
		// Comprobamos si hay fondo.
		if (Comunes.drawableLetter != 123) {
			// A Comunes.drawableLetter of 123 leaves the layout's own background.
			layoutLetters.setBackgroundResource(Comunes.drawableLetter);
		}

		// Boton para cargar el siguiente fondo
		Button btnNextImage = (Button) itemView
				.findViewById(R.id.BtnNextImage);
		// Boton para cargar la galeria de fondos
		Button btnGallery = (Button) itemView.findViewById(R.id.btnGallery);
		// Boton para cargar el fondo anterior
		Button btnpreviousImage = (Button) itemView
				.findViewById(R.id.btnPreviousImage);
		// Boton para compartir por Whatsapp
		ImageButton ShareWhatsApp = (ImageButton) itemView
				.findViewById(R.id.btnShareWhatsapp);
		// Boton para compartir por todos
		ImageButton ShareAll = (ImageButton) itemView
				.findViewById(R.id.BtnShareAll);
		// Boton para la fuente
		ImageButton btnTypeFont = (ImageButton) itemView
				.findViewById(R.id.btnchangefont);
		ImageButton btnColorFont = (ImageButton) itemView
				.findViewById(R.id.Btnchangecolor);
		btnGallery.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				interfaz.abrirDialogGaleria();
			}
		});
		btnNextImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Wraps past the end: at 54 the index becomes 55, exceeds 54 and resets to 0.
				posImagenFondo = posImagenFondo + 1;
				if (posImagenFondo > Constantes.listaImagenesFondo.length - 1) {
					posImagenFondo = 0;
				}
				// Stored in Comunes so that every page rebuilt by notifyDataSetChanged uses the
				// new background.
				Comunes.drawableLetter = Constantes.listaImagenesFondo[posImagenFondo];
				if (layoutLetters != null) {
					layoutLetters
							.setBackgroundResource(Comunes.drawableLetter);

				}
				notifyDataSetChanged();
			}
		});

		btnpreviousImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				posImagenFondo = posImagenFondo - 1;
				// At 0 the index drops to -1 and wraps to the last entry, 54.
				if (posImagenFondo < 0) {
					posImagenFondo = Constantes.listaImagenesFondo.length - 1;
				}
				Comunes.drawableLetter = Constantes.listaImagenesFondo[posImagenFondo];
				if (layoutLetters != null) {
					layoutLetters
							.setBackgroundResource(Comunes.drawableLetter);

				}
				notifyDataSetChanged();
			}
		});

		ShareWhatsApp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The page's text layout, with its background and text, is what the share helper
				// receives.
				Comunes.onClickWhatsAppImage(context, layout);
				interfaz.cargaAds();
			}
		});
		ShareAll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				interfaz.cargaAds();
				Comunes.onClickShareImage(context, layout);
			}

		});
		btnTypeFont.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				interfaz.abrirDialogFuente();

			}
		});
		btnColorFont.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				interfaz.abrirDialogColor();

			}
		});
		container.addView(itemView);

		return itemView;
	}

	/**
	 * Rebuilt pages read Comunes.fuente, not this field, so callers set Comunes.fuente first, as
	 * the font dialog does.
	 */
	public void setFont(Typeface font) {
		fuente = font;
		notifyDataSetChanged();
	}

	/**
	 * As with setFont, rebuilt pages read Comunes.color, which the color dialog sets before
	 * calling this.
	 */
	public void setColor(int color) {
		this.color = color;
		notifyDataSetChanged();
	}

	/**
	 * @param position
	 *            Posición en el array de imagen
	 */
	public void setBackGroundImage(int position) {
		// Position must be 0 to 54; syncing the index lets next and previous continue from the
		// picked background.
		posImagenFondo = position;
		Comunes.drawableLetter = Constantes.listaImagenesFondo[posImagenFondo];
		if (layoutLetters != null) {
			layoutLetters
					.setBackgroundResource(Comunes.drawableLetter);

		}
		notifyDataSetChanged();
	}

	@Override
	public int getItemPosition(Object object) {
		// this should cause all pages to be re-instantiated
		return POSITION_NONE;
	}
}
