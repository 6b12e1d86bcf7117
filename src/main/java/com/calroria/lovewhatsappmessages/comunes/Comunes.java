/*
 * Holds app-wide static state and helpers shared across screens. These include a thumbnail list of
 * background images built on a worker thread, the font and color used when text is painted onto
 * images, checkbox-state lists for category dialogs, and a WHERE fragment built from chosen
 * categories. Routines here send text or a rendered view to WhatsApp or to the system share sheet.
 * The static fields are plain public fields, so a value set on one screen is what later calls
 * read. The image-sharing helpers write a PNG to external storage and pass on its MediaStore URI.
 */
package com.calroria.lovewhatsappmessages.comunes;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.calroria.lovewhatsappmessages.R;
import com.calroria.lovewhatsappmessages.objetos.Categoria;
import com.calroria.lovewhatsappmessages.objetos.Item;
import com.calroria.lovewhatsappmessages.objetos.Mensaje;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Comunes {
	/**
	 * Stays null until the thread in crearListaImagenesFondo assigns a new list, which it then
	 * fills one thumbnail at a time.
	 */
	public static List<Item> listaImagenesGalleria = null;
	public static String idioma = "en";
	/**
	 * Read by writeOnDrawable; a null value leaves Paint with its default typeface.
	 */
	public static Typeface fuente;
	/**
	 * 1 until the user picks a color, which leaves the default text color; otherwise used as an
	 * ARGB int by Paint.setColor in writeOnDrawable.
	 */
	public static int color = 1;
	public static List<Mensaje> listaMensajes;
	public static int drawableLetter = 0x7B;
	public static Bitmap Icon;

	/**
	 * Returns at once; the background thread decodes each resource id in
	 * Constantes.listaImagenesFondo and stores it as an Item with blank text.
	 */
	public static void crearListaImagenesFondo(final Context contexto) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Creamos la lista que va a contener las imagenes
				listaImagenesGalleria = new ArrayList<Item>();

				// Realizamos un bucle para leer todos los resultados
				for (int i = 0; i < Constantes.listaImagenesFondo.length; i++) {

					Bitmap bitmap = BitmapFactory.decodeResource(contexto.getResources(), Constantes.listaImagenesFondo[i]);
					// extractThumbnail scales and center-crops each image to 64x64 pixels.
					bitmap = ThumbnailUtils.extractThumbnail(bitmap,
							64, 64);

					// Creamos un item con el bitmap y lo añadimos a la lista
					listaImagenesGalleria.add(new Item(bitmap,""));

				}
			}
		}).start();
	}

	/**
	 * Appends index+2 false values, because the loop runs through index+1 inclusive: for index 4,
	 * i runs 0..5, giving six entries. AdapterDialog.getIntemsFilters ignores states beyond its
	 * item count.
	 */
	public static void createEstados(List<Boolean> lista, int index) {
		for (int i = 0; i <= index + 1; i++) {
			lista.add(false);

		}
	}

	/**
	 * Clears every state in place without changing the list size.
	 */
	public static void reseteaEstado(List<Boolean> estados) {
		for (int i = 0; i < estados.size(); i++) {
			estados.set(i, false);
		}
	}

	/**
	 * Joins the chosen category ids into OR'd terms; ids 2 and 5 give categoria= '2' OR categoria=
	 * '5'. An empty selection returns the empty string.
	 */
	public static String FiltroCategorias(List<Categoria> SeleccionCategoria) {

		String whereQuery = "";
		if(!SeleccionCategoria.isEmpty()){
			for (Categoria categoria : SeleccionCategoria) {
				// An empty whereQuery marks the first term, which gets no OR prefix.
				if(whereQuery.equals("")){
					whereQuery += "categoria= '" + categoria.getId() + "'";  
				}
				else
				{
					whereQuery += " OR categoria= '" + categoria.getId() + "'";
				}
				
			}

			return whereQuery;
		}
		return whereQuery;
		
	}

	// ---- Funcion de compartir en WhatsaPp
	public static void onClickWhatsApp(Context context, String mensaje) {
		Intent waIntent = new Intent(Intent.ACTION_SEND);
		waIntent.setType("text/plain");

		// setPackage limits resolution to the WhatsApp package, so resolveActivity returns null
		// when no activity in that package accepts the intent, and the toast below is shown
		// instead.
		waIntent.setPackage("com.whatsapp");

		if (waIntent.resolveActivity(context.getPackageManager()) != null) {
			waIntent.putExtra(Intent.EXTRA_TEXT, mensaje);
			Intent intent2 = Intent.createChooser(waIntent, "Share with");
			// NEW_TASK is needed because callers may pass a non-activity context, such as a base
			// context.
			intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent2);
			return;

		}
		Ttoast(context.getResources().getString(R.string.noWhatsapp), context);

	}

	// Share image to WhatsApp
	public static void onClickWhatsAppImage(Context context , View v) {
		Bitmap bitmap;

		// Draws the view at its current size; it must already be laid out, since createBitmap
		// rejects a zero width or height.
		bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bitmap);
		v.draw(c);

		String strDirectory = Environment.getExternalStorageDirectory()
				.toString();

		// The file name is fixed, so each share overwrites the previous image at the root of
		// external storage.
		File f = new File(strDirectory, "sharedSMS");

		OutputStream fout = null;
		// save the file to sdcard
		String pathofBmp = null;

		try {
			fout = new FileOutputStream(f);
			// PNG is lossless, so the quality value 25 is ignored.
			bitmap.compress(Bitmap.CompressFormat.PNG, 25, fout);

			fout.flush();
			fout.close();
			// insertImage copies the file into MediaStore and returns its content URI as a string,
			// or null if storing fails.
			pathofBmp = MediaStore.Images.Media.insertImage(context.getContentResolver(),
					f.getAbsolutePath(), f.getName(), f.getName());
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			try {
				fout.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}

		// pathofBmp stays null after any exception above, so those cases end in the storage toast.
		if (pathofBmp != null) {

			Uri bmpUri = Uri.parse(pathofBmp);

			// ...create the share intent and start the share activity
			Intent waIntent = new Intent(Intent.ACTION_SEND);
			waIntent.setType("image/png");
			waIntent.setPackage("com.whatsapp");

			if (waIntent.resolveActivity(context.getPackageManager()) != null) {
				waIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
				Intent intent2 = Intent.createChooser(waIntent, "Share with");
				intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent2);

			} else
				Ttoast("WhatsApp not Installed", context);

		} else {
			Ttoast("Not enought space or SD Card not available", context);
		}
	}

	/**
	 * Blocks the calling thread for one second; an interruption ends the wait early and is
	 * ignored.
	 */
	public static void onceTenMinutesAdd(boolean letAddShow) {

		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {

		}

	}

	// Share image to shared
	public static void onClickShareImage(Context context , View v) {
		// Same capture and save steps as onClickWhatsAppImage, but the send intent names no
		// package, so the chooser lists every app that accepts image/png.
		Bitmap bitmap;

		bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bitmap);
		v.draw(c);

		String strDirectory = Environment.getExternalStorageDirectory()
				.toString();

		File f = new File(strDirectory, "sharedSMS");

		OutputStream fout = null;
		// save the file to sdcard
		String pathofBmp = null;

		try {
			fout = new FileOutputStream(f);
			bitmap.compress(Bitmap.CompressFormat.PNG, 25, fout);

			fout.flush();
			fout.close();
			pathofBmp = MediaStore.Images.Media.insertImage(context.getContentResolver(),
					f.getAbsolutePath(), f.getName(), f.getName());
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			try {
				fout.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}

		if (pathofBmp != null) {

			Uri bmpUri = Uri.parse(pathofBmp);

			// ...create the share intent and start the share activity
			Intent waIntent = new Intent(Intent.ACTION_SEND);
			waIntent.setType("image/png");

			if (waIntent != null && bmpUri != null) {
				waIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
				Intent intent2 = Intent.createChooser(waIntent, "Share with");
				intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent2);
			}

		} else {
			Ttoast("Not enought space or SD Card not available", context);
		}
	}

	// -------------Toast -------------------------------------------

	public static void Ttoast(String texto, Context context) {
		// Shows a short toast; the context must be able to reach the UI thread's looper.
		Toast.makeText(context, texto, Toast.LENGTH_SHORT).show();

	}

	// -- manipulacion de imagenes----------------------------------
	public static Bitmap writeOnDrawable(int drawableId, String text,Context contexto) {

		// decodeResource returns an immutable bitmap, and copy with true makes a mutable one so
		// the Canvas below can draw on it.
		Bitmap bm = BitmapFactory.decodeResource(contexto.getResources(),
				drawableId).copy(Bitmap.Config.ARGB_8888, true);
		// Text starts a sixth of the width from the left, and y is the first baseline a third of
		// the way down: a 600x300 image gives x=100 and y=100.
		float x = bm.getWidth()/6.0f;
		float y =bm.getHeight()/3;

		Paint paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.BLACK);
		int TextSize = 35;
		int LineSize = 20;
		
		// The thresholds are checked in order, and each later match overrides the earlier ones.
		// Lengths 10, 50, 100 and 200 give size/chars-per-line of 35/20, 30/30, 25/28 and 20/25.
		if (text.length() > 15) {
			TextSize = 30;
			LineSize = 30;
		}

		if (text.length() > 60) {
			TextSize = 25;
			LineSize = 28;
		}

		if (text.length() > 120) {
			TextSize = 20;
			LineSize = 25;

		}
		
		Rect bounds = new Rect();
		paint.setTextSize(TextSize);
		paint.setTypeface(fuente);
		if (color != 1) {
			paint.setColor(color);
		}
		Canvas canvas = new Canvas(bm);

	
		
		// Cuts the text into chunks of LineSize characters with no regard for word breaks. For 70
		// characters with LineSize 28, the chunks are 0-28, 28-56 and 56-70, each drawn one line
		// height lower, because ascent is negative.
		for (int j = 0; j < text.length();j=j+LineSize){
			
			  int linea = j+LineSize;
			  // Clamps the end index to the text length, so the last chunk can be shorter than
			  // LineSize.
			  if (linea >= text.length()){
				  linea = text.length();
			  }
			  
			  canvas.drawText(text.substring(j,linea),x,y,paint);
			  y += -paint.ascent() + paint.descent();
				
			
		}
		

		return bm;

	}
	
	public static Bitmap writeOnDrawable2(int drawableId, TextView text,Context contexto) {

		// Measures the TextView with UNSPECIFIED specs and lays it out at its natural size, then
		// draws its drawing cache at the top-left corner of a mutable copy of the drawable.
		text.setDrawingCacheEnabled(true);
		text.buildDrawingCache();

		text.measure(View.MeasureSpec.makeMeasureSpec(0,
		            View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
		            View.MeasureSpec.UNSPECIFIED));
		text.layout(0, 0, text.getMeasuredWidth(), text.getMeasuredHeight());

		Bitmap bmp = text.getDrawingCache();
		Bitmap bm = BitmapFactory.decodeResource(contexto.getResources(),
				drawableId).copy(Bitmap.Config.ARGB_8888, true);
	
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.BLACK);
		
		paint.setTextSize(20);
		
		Canvas canvas = new Canvas(bm);
	
		canvas.drawBitmap(bmp, 0f, 0f, paint);
		
	
		return bm;

	}

	
	public static Bitmap combineImages(int drawableId, TextView text,Context contexto) {
	    
	    Bitmap c;
	    // Builds a bitmap as wide as the drawable plus the rendered TextView and as tall as the
	    // drawable. Both images are drawn at the top-left corner, so the text overlaps the image,
	    // and text taller than the drawable is clipped.
	    Bitmap bitmap_one = BitmapFactory.decodeResource(contexto.getResources(),drawableId).copy(Bitmap.Config.ARGB_8888, true);

	    text.setDrawingCacheEnabled(true);
	    text.buildDrawingCache();

		text.measure(View.MeasureSpec.makeMeasureSpec(0,
		            View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
		            View.MeasureSpec.UNSPECIFIED));
		// Measuring with UNSPECIFIED and laying out at the measured size gives the view real
		// bounds, so the drawing cache holds its whole text.
		text.layout(0, 0, text.getMeasuredWidth(), text.getMeasuredHeight());
	            Bitmap bitmap_two = text.getDrawingCache();
	                        
	            if (bitmap_one.getWidth() > bitmap_two.getWidth()) {
	                    c = Bitmap.createBitmap(bitmap_one.getWidth() + bitmap_two.getWidth(),
	                                    bitmap_one.getHeight(), Bitmap.Config.ARGB_8888);
	            } else {
	                    c = Bitmap.createBitmap(bitmap_one.getWidth() + bitmap_two.getWidth(),
	                                    bitmap_one.getHeight(), Bitmap.Config.ARGB_8888);
	            }

	            Canvas comboImage = new Canvas(c);
        comboImage.drawBitmap(bitmap_one, 0f, 0f, null);
        comboImage.drawBitmap(bitmap_two, 0f, 0f, null);
        return c;
    }



}
