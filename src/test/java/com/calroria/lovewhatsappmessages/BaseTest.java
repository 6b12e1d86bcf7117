/*
 * Starts Base under Robolectric and drives it through its views. Each click is followed by idle(),
 * so work posted to the main looper runs before the assertions, and the dialog a click opens is
 * taken from ShadowDialog.getLatestDialog. The expected values come from the bundled data: four
 * English and four Spanish messages, two Italian ones, five languages and three English
 * categories. Comunes fields are static and outlive a test, so every test first sets the language
 * through open. installWhatsapp is public so the pager tests can reuse it.
 */
package com.calroria.lovewhatsappmessages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.widget.SearchView;
import com.calroria.lovewhatsappmessages.comunes.Comunes;
import com.calroria.lovewhatsappmessages.objetos.Mensaje;
import com.calroria.lovewhatsappmessages.viewpager.ViewPagerMensajes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The main list screen, used as a person does: its buttons, dialogs, search and menu.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseTest {

	private Base base;
	private ListView lista;

	@Before
	public void setUp() {
		open("en");
	}

	/**
	 * Comunes.idioma is set before the build because the tests expect Base to choose its messages
	 * from it while it is created.
	 */
	private void open(String idioma) {
		Comunes.idioma = idioma;
		base = Robolectric.buildActivity(Base.class).setup().get();
		lista = (ListView) base.findViewById(R.id.lista);
		// Runs anything posted to the main looper during setup, so the list rows exist before a
		// test reads them.
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String title() {
		return base.getSupportActionBar().getTitle().toString();
	}

	/**
	 * Reads the adapter's data rather than the drawn row, so it also sees items that are not laid
	 * out.
	 */
	private String row(int position) {
		return ((Mensaje) lista.getAdapter().getItem(position)).getMensaje();
	}

	private AlertDialog click(int id) {
		base.findViewById(id).performClick();
		idle();
		// This is the latest dialog shown in the test; it is the clicked button's dialog only if
		// that click opened one.
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/** The SearchView that the action bar shows. */
	private static SearchView searchView(View view) {
		// A depth-first walk that returns the first SearchView found, or null. For a view that is
		// not a ViewGroup, the loop condition fails at once.
		if (view instanceof SearchView) {
			return (SearchView) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			SearchView found = searchView(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Installs an app as com.whatsapp that takes every share. */
	public static void installWhatsapp() throws Exception {
		ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.Share");
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		pm.addActivityIfNotPresent(whatsapp);
		// The filter matches a SEND of any MIME type. CATEGORY_DEFAULT is added because an
		// implicit intent given to startActivity only resolves to activities whose filter has that
		// category.
		IntentFilter send = IntentFilter.create(Intent.ACTION_SEND, "*/*");
		send.addCategory(Intent.CATEGORY_DEFAULT);
		pm.addIntentFilterForActivity(whatsapp, send);
	}

	private Intent nextStarted() {
		// Each call removes the intent it returns from Robolectric's queue, and it gives null when
		// nothing more was started.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void listShowsTheCurrentLanguageWithItsCount() {
		// This builds a second Base after setUp's English one, and base and lista now point to the
		// Spanish screen.
		open("es");

		// The count and the sms string have no space between them, unlike the dialog titles such
		// as "5 " plus Values.
		assertEquals("4" + base.getString(R.string.sms), title());
		assertEquals(4, lista.getChildCount());
		assertEquals("Eres lo mejor que me ha pasado en la vida.",
				((TextView) lista.getChildAt(0).findViewById(R.id.txtListaperso)).getText().toString());
	}

	@Test
	public void languageCellSwitchesTheList() {
		AlertDialog dialog = click(R.id.BtnIdiom);
		GridView grid = (GridView) dialog.findViewById(R.id.gridView);
		assertEquals("5 " + base.getString(R.string.Values),
				((TextView) dialog.findViewById(R.id.title)).getText().toString());
		assertEquals(5, grid.getAdapter().getCount());

		// The fifth language cell is the one whose text is "it".
		int italiano = 4;
		assertEquals("it", ((TextView) grid.getChildAt(italiano).findViewById(R.id.text)).getText().toString());
		grid.performItemClick(grid.getChildAt(italiano), italiano, 0);
		idle();

		assertEquals("it", Comunes.idioma);
		assertEquals(2, lista.getAdapter().getCount());
		assertEquals("Sei la cosa più bella della mia vita.", row(0));
		// Picking a language also closes the dialog.
		assertFalse(dialog.isShowing());
	}

	@Test
	public void categoryDialogFiltersTheCurrentLanguage() {
		AlertDialog dialog = click(R.id.BtnCategoria);
		ListView filas = (ListView) dialog.findViewById(R.id.dialog_listview);
		assertEquals("3 " + base.getString(R.string.Values),
				((TextView) dialog.findViewById(R.id.title)).getText().toString());
		// Three category rows are shown for English, and each holds a checkbox that the two
		// buttons below set and clear together.
		assertEquals(3, filas.getChildCount());

		dialog.findViewById(R.id.BtnCkechAll).performClick();
		idle();
		for (int i = 0; i < 3; i++) {
			assertTrue(((CheckBox) filas.getChildAt(i).findViewById(R.id.dialogCheckBox)).isChecked());
		}
		dialog.findViewById(R.id.BtnUnCkechAll).performClick();
		idle();
		for (int i = 0; i < 3; i++) {
			assertFalse(((CheckBox) filas.getChildAt(i).findViewById(R.id.dialogCheckBox)).isChecked());
		}

		// Categories are grouped by name: Friendship, Good night, Love.
		filas.getChildAt(2).findViewById(R.id.dialogCheckBox).performClick();
		// Only the third category is checked, so accepting leaves the two English messages of that
		// category, and the title count follows the filtered list.
		dialog.findViewById(R.id.aceptar).performClick();
		idle();
		assertEquals(2, lista.getAdapter().getCount());
		assertEquals("You are the best thing that ever happened to me.", row(0));
		assertEquals("Every day with you is a gift.", row(1));
		assertTrue(title().startsWith("2"));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void acceptWithNoneCheckedShowsAllAndCancelClearsTheChecks() {
		AlertDialog dialog = click(R.id.BtnCategoria);
		// Accepting with nothing checked applies no filter, so all 4 messages stay.
		dialog.findViewById(R.id.aceptar).performClick();
		idle();
		assertEquals(4, lista.getAdapter().getCount());

		dialog = click(R.id.BtnCategoria);
		ListView filas = (ListView) dialog.findViewById(R.id.dialog_listview);
		filas.getChildAt(0).findViewById(R.id.dialogCheckBox).performClick();
		// Cancel drops the check made above, so the next time the dialog opens the first row is
		// unchecked again.
		dialog.findViewById(R.id.cancelar).performClick();
		idle();
		assertFalse(dialog.isShowing());
		dialog = click(R.id.BtnCategoria);
		filas = (ListView) dialog.findViewById(R.id.dialog_listview);
		assertFalse(((CheckBox) filas.getChildAt(0).findViewById(R.id.dialogCheckBox)).isChecked());
	}

	@Test
	public void searchFiltersTheListShownAfterAFilterOrALanguage() {
		SearchView search = searchView(base.getWindow().getDecorView());
		// The query is not submitted, yet the list is filtered without idle(). "GIFT" matching
		// "gift" shows that the filter ignores case.
		search.setQuery("GIFT", false);
		assertEquals(1, lista.getAdapter().getCount());
		assertEquals("Every day with you is a gift.", row(0));
		search.setQuery("", false);
		assertEquals(4, lista.getAdapter().getCount());

		AlertDialog dialog = click(R.id.BtnIdiom);
		GridView grid = (GridView) dialog.findViewById(R.id.gridView);
		// Cell 2 is Spanish, as the rows checked below show. The search that follows filters the
		// new language's list rather than the English one.
		grid.performItemClick(grid.getChildAt(2), 2, 0);
		idle();
		search.setQuery("eres", false);
		assertEquals(2, lista.getAdapter().getCount());
		assertEquals("Eres lo mejor que me ha pasado en la vida.", row(0));
		search.setQuery("", false);
		assertEquals(4, lista.getAdapter().getCount());
		// Clearing the query brings back all 4 Spanish rows in their order.
		assertEquals("Cada día a tu lado es un regalo.", row(1));
	}

	@Test
	public void shareButtonSendsTheMessageAsText() {
		// The share button starts its SEND intent directly, with no chooser, unlike the WhatsApp
		// button below.
		lista.getChildAt(1).findViewById(R.id.ButtonShare).performClick();
		Intent send = nextStarted();
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("Every day with you is a gift.", send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(base.getString(R.string.sharestring), send.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void whatsappButtonSendsTheMessageToWhatsapp() throws Exception {
		// The package manager is set up before the click so that an app named com.whatsapp can
		// take the share.
		installWhatsapp();
		lista.getChildAt(2).findViewById(R.id.buttonWhatsapp).performClick();
		Intent chooser = nextStarted();
		// The WhatsApp button wraps a SEND pinned to the com.whatsapp package in a chooser.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("com.whatsapp", send.getPackage());
		assertEquals("A true friend is a treasure, and you are mine.", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void tappingARowOpensThePagerOnTheListShown() {
		SearchView search = searchView(base.getWindow().getDecorView());
		// "is a" matches two of the English messages.
		search.setQuery("is a", false);
		idle();
		lista.performItemClick(lista.getChildAt(1), 1, 0);
		Intent pager = nextStarted();
		assertEquals(ViewPagerMensajes.class.getName(), pager.getComponent().getClassName());
		// The position is counted in the filtered list, and Comunes.listaMensajes is replaced by
		// that same list, so the pager opens on the tapped message.
		assertEquals(1, pager.getIntExtra("posicion", -1));
		assertEquals(2, Comunes.listaMensajes.size());
		assertEquals("A true friend is a treasure, and you are mine.", Comunes.listaMensajes.get(1).getMensaje());
	}

	@Test
	public void settingsOpensAboutAndHomeDoesNothing() {
		// The home item starts nothing and does not finish the activity.
		shadowOf(base).clickMenuItem(android.R.id.home);
		assertNull(nextStarted());
		assertFalse(base.isFinishing());
		shadowOf(base).clickMenuItem(R.id.action_settings);
		assertEquals(AcercaDE.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void adsGoThroughTheStandIn() {
		assertTrue(base.findViewById(R.id.adView) instanceof com.google.android.gms.ads.AdView);
		// displayInterstitial opens no activity here.
		base.displayInterstitial();
		assertNull(nextStarted());
	}
}
