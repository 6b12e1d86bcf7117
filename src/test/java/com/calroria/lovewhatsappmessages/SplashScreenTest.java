/*
 * Starts whatever activity the manifest marks as the launcher and polls up to 1000 times, 10 ms
 * apart, until it starts Base. It then checks that all 55 thumbnails were built, that the bar is
 * full and that the splash is finishing. Last, it builds Base from the intent that was sent and
 * checks the English list.
 */
package com.calroria.lovewhatsappmessages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.calroria.lovewhatsappmessages.comunes.Comunes;
import com.calroria.lovewhatsappmessages.objetos.Mensaje;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: the launcher entry's activity loads the thumbnails, then Base lists the messages of
 * the detected language. Run alone, it prints what Base shows.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

	@Test
	public void launcherLoadsThumbnailsThenBaseListsTheDetectedLanguage() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The launcher class is taken from the package manager, so the test follows the manifest
		// rather than a fixed activity.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		ActivityController<? extends Activity> splash = Robolectric.buildActivity(launcher, launch).setup();

		Intent started = null;
		// The sleep lets the background build advance, idle() runs its progress and finish
		// callbacks on the main looper, and the started intent is checked after each round. If
		// nothing is started, started stays null and the check on the started component fails.
		for (int i = 0; i < 1000 && started == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
			started = shadowOf(splash.get()).getNextStartedActivity();
		}
		ProgressBar bar = splash.get().findViewById(R.id.activity_splash_progress_bar);
		assertEquals(55, Comunes.listaImagenesGalleria.size());
		assertEquals(bar.getMax(), bar.getProgress());
		assertTrue(splash.get().isFinishing());
		assertEquals(Base.class.getName(), started.getComponent().getClassName());

		// Base is built from the intent the splash sent, so any extras it carries reach Base as
		// they would in the app.
		Base base = Robolectric.buildActivity(Base.class, started).setup().get();
		ListView lista = (ListView) base.findViewById(R.id.lista);
		String title = base.getSupportActionBar().getTitle().toString();
		System.out.println(title);
		for (int i = 0; i < lista.getAdapter().getCount(); i++) {
			System.out.println("  " + ((Mensaje) lista.getAdapter().getItem(i)).getMensaje());
		}
		// The test expects English to be the detected language: 4 messages, with the count written
		// with no space.
		assertEquals("4" + base.getString(R.string.sms), title);
		assertEquals(4, lista.getAdapter().getCount());
		assertEquals("Every day with you is a gift.", ((Mensaje) lista.getAdapter().getItem(1)).getMensaje());
	}
}
