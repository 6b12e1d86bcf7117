/*
 * Builds Base in English, taps row 2 and builds ViewPagerMensajes from the intent Base started, so
 * the pager reads the same Comunes.listaMensajes. setUp resets the static Comunes fields that the
 * pager reads and writes, since they persist between tests whatever the run order. page() finds
 * the page on screen, and the other helpers work inside it.
 */
package com.calroria.lovewhatsappmessages.viewpager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.calroria.lovewhatsappmessages.AcercaDE;
import com.calroria.lovewhatsappmessages.Base;
import com.calroria.lovewhatsappmessages.BaseTest;
import com.calroria.lovewhatsappmessages.R;
import com.calroria.lovewhatsappmessages.comunes.Comunes;
import com.calroria.lovewhatsappmessages.comunes.Constantes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The message pager, started as Base starts it, used through its pages' buttons and dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewPagerMensajesTest {

	private ViewPagerMensajes activity;
	private ViewPager pager;

	@Before
	public void setUp() {
		Comunes.idioma = "en";
		Comunes.color = 1;
		Comunes.fuente = null;
		Comunes.drawableLetter = 0x7B;
		// Cleared so that the gallery test sees the thumbnails built within that test.
		Comunes.listaImagenesGalleria = null;
		Base base = Robolectric.buildActivity(Base.class).setup().get();
		idle();
		ListView lista = (ListView) base.findViewById(R.id.lista);
		lista.performItemClick(lista.getChildAt(2), 2, 0);
		Intent intent = shadowOf(base).getNextStartedActivity();
		activity = Robolectric.buildActivity(ViewPagerMensajes.class, intent).setup().get();
		pager = (ViewPager) activity.findViewById(R.id.pager);
		// Lets the pager lay out its pages and settle on item 2 before the tests look for the
		// visible page.
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The page on screen. */
	private View page() {
		// ViewPager keeps the current page and its neighbours as children. The one whose left edge
		// equals the scroll offset is on screen; with pages of width w, item 2 sits at 2w when
		// scrollX is 2w. The method gives null if none match.
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
				return pager.getChildAt(i);
			}
		}
		return null;
	}

	private TextView texto() {
		return (TextView) page().findViewById(R.id.tvIndex);
	}

	private AlertDialog click(int id) {
		page().findViewById(id).performClick();
		idle();
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private int background() {
		// Robolectric records which resource a drawable was created from, so backgrounds are
		// compared by resource id, not by pixels.
		return shadowOf(page().findViewById(R.id.layoutLetters).getBackground()).getCreatedFromResId();
	}

	private Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void opensOnTheGivenMessage() {
		// One page per English message, opened on the row tapped in setUp.
		assertEquals(4, pager.getAdapter().getCount());
		assertEquals(2, pager.getCurrentItem());
		assertEquals("A true friend is a treasure, and you are mine.", texto().getText().toString());
	}

	@Test
	public void nextAndPreviousCycleTheBackgroundsAndWrap() {
		// The first Previous gives the last of the 55 backgrounds, and Next then gives index 0, so
		// the index wraps both ways. Both Comunes.drawableLetter and the visible page change.
		click(R.id.btnPreviousImage);
		assertEquals(Constantes.listaImagenesFondo[54], Comunes.drawableLetter);
		assertEquals(Constantes.listaImagenesFondo[54], background());
		click(R.id.BtnNextImage);
		assertEquals(Constantes.listaImagenesFondo[0], Comunes.drawableLetter);
		click(R.id.BtnNextImage);
		assertEquals(Constantes.listaImagenesFondo[1], Comunes.drawableLetter);
		assertEquals(Constantes.listaImagenesFondo[1], background());
	}

	@Test
	public void galleryLoadsTheThumbnailsThenSetsTheTappedBackground() throws Exception {
		View bar = activity.findViewById(R.id.progressBarViewpager);
		click(R.id.btnGallery);
		// The bar on the activity is hidden once the thumbnails exist. Sleeping lets the build
		// thread run, and idle() runs its UI callbacks, for up to 1000 rounds.
		for (int i = 0; i < 1000 && bar.getVisibility() != View.GONE; i++) {
			Thread.sleep(10);
			idle();
		}
		assertEquals(View.GONE, bar.getVisibility());
		assertEquals(55, Comunes.listaImagenesGalleria.size());

		// The gallery dialog opens by itself after loading; no second click is made.
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("55 " + activity.getString(R.string.Values),
				((TextView) dialog.findViewById(R.id.title)).getText().toString());
		GridView grid = (GridView) dialog.findViewById(R.id.gridView);
		assertEquals(55, grid.getAdapter().getCount());
		// Tapping cell 5 sets background 5 on the page and closes the dialog.
		grid.performItemClick(grid.getChildAt(5), 5, 0);
		idle();
		assertEquals(Constantes.listaImagenesFondo[5], Comunes.drawableLetter);
		assertEquals(Constantes.listaImagenesFondo[5], background());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void fontDialogSetsTheTappedFontOnThePages() {
		AlertDialog dialog = click(R.id.btnchangefont);
		assertEquals(activity.getString(R.string.eligeFont),
				((TextView) dialog.findViewById(R.id.title)).getText().toString());
		ListView filas = (ListView) dialog.findViewById(R.id.dialog_listview);
		// The dialog offers 10 fonts, and each row is a TextView drawn in its own Typeface.
		assertEquals(10, filas.getAdapter().getCount());
		TextView fila = (TextView) filas.getChildAt(3);
		filas.performItemClick(fila, 3, 0);
		idle();
		// assertSame checks that the stored font is the row's very Typeface object, which then
		// reaches the page text.
		assertSame(fila.getTypeface(), Comunes.fuente);
		assertSame(Comunes.fuente, texto().getTypeface());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void colourDialogSetsTheTappedColourOnThePages() {
		AlertDialog dialog = click(R.id.Btnchangecolor);
		assertEquals(activity.getString(R.string.eligeColor),
				((TextView) dialog.findViewById(R.id.title)).getText().toString());
		ListView filas = (ListView) dialog.findViewById(R.id.dialog_listview);
		assertEquals(Constantes.colores.length, filas.getAdapter().getCount());
		// Each row is drawn in its colour, and row 2 is blue. Tapping it stores that colour int in
		// Comunes.color and applies it to the page text.
		assertEquals(Color.BLUE, ((TextView) filas.getChildAt(2)).getCurrentTextColor());
		filas.performItemClick(filas.getChildAt(2), 2, 0);
		idle();
		assertEquals(Color.BLUE, Comunes.color);
		assertEquals(Color.BLUE, texto().getCurrentTextColor());
		assertFalse(dialog.isShowing());
	}

	/**
	 * Both share buttons send a chooser around a SEND of image/png, with a content: Uri, and first
	 * write the page image to a file named sharedSMS in external storage.
	 */
	private Intent sharedImage(int button) {
		click(button);
		Intent chooser = nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		Uri imagen = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("content", imagen.getScheme());
		// File.length() is 0 for a missing file, so this checks that the file exists and holds
		// bytes.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "sharedSMS").length() > 0);
		return send;
	}

	@Test
	public void whatsappButtonSharesThePageAsAnImage() throws Exception {
		BaseTest.installWhatsapp();
		assertEquals("com.whatsapp", sharedImage(R.id.btnShareWhatsapp).getPackage());
	}

	@Test
	public void shareButtonSharesThePageAsAnImageToAnyApp() {
		// With no package set, any app that takes image SENDs can receive it.
		assertNull(sharedImage(R.id.BtnShareAll).getPackage());
	}

	@Test
	public void imageThatCannotBeStoredIsToldByAToast() {
		// A directory made at the sharedSMS path means that no file can be written there. mkdirs
		// returning true shows that nothing was at that path before.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "sharedSMS").mkdirs());
		click(R.id.btnShareWhatsapp);
		assertNull(nextStarted());
		// The toast text is compared exactly, spelling included.
		assertEquals("Not enought space or SD Card not available", ShadowToast.getTextOfLatestToast());
		click(R.id.BtnShareAll);
		assertNull(nextStarted());
	}

	@Test
	public void messageWrittenBeforeAColourIsPickedShows() {
		// The plain background is copied to a mutable ARGB_8888 bitmap. sameAs also compares
		// configs, so any difference left comes from the written text, drawn with the colour setUp
		// gave Comunes.color.
		Bitmap fondo = BitmapFactory.decodeResource(activity.getResources(), Constantes.listaImagenesFondo[0])
				.copy(Bitmap.Config.ARGB_8888, true);
		Bitmap escrito = Comunes.writeOnDrawable(Constantes.listaImagenesFondo[0], "Every day with you is a gift.", activity);
		assertFalse(escrito.sameAs(fondo));
	}

	@Test
	public void settingsOpensAboutAndHomeDoesNothing() {
		// Same menu behaviour as Base: home starts nothing, and settings opens AcercaDE.
		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertNull(nextStarted());
		assertFalse(activity.isFinishing());
		shadowOf(activity).clickMenuItem(R.id.action_settings);
		assertEquals(AcercaDE.class.getName(), nextStarted().getComponent().getClassName());
	}
}
