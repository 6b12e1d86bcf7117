/*
 * Shows a progress bar while LoadingTask runs, after first setting Comunes.idioma from the device
 * language. When the task calls back through onTaskFinished, the screen starts Base and then
 * finishes itself.
 */
package com.calroria.lovewhatsappmessages;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;

import com.calroria.lovewhatsappmessages.comunes.Comunes;
import com.calroria.lovewhatsappmessages.comunes.Constantes;

import java.util.Locale;

public class SplashScreen extends Activity implements LoadingTask.LoadingTaskFinishedListener {

	private long splashDelay = 2000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash_screen);
		ProgressBar progressBar = (ProgressBar) findViewById(R.id.activity_splash_progress_bar);
		// The bar's maximum is the number of entries in Constantes.listaImagenesFondo; the bar is
		// passed to LoadingTask below.
		progressBar.setMax(Constantes.listaImagenesFondo.length);
		System.gc();

		// Deteccion automatica de idioma
		if (Locale.getDefault().getLanguage().equalsIgnoreCase("es")) {
			Comunes.idioma = "es";
		}

		if (Locale.getDefault().getLanguage().equalsIgnoreCase("en")) {
			Comunes.idioma = "en";
		}

		if (Locale.getDefault().getLanguage().equalsIgnoreCase("it")) {
			Comunes.idioma = "it";
		}

		if (Locale.getDefault().getLanguage().equalsIgnoreCase("fr")) {
			Comunes.idioma = "fr";
		}

		if (Locale.getDefault().getLanguage().equalsIgnoreCase("de")) {
			Comunes.idioma = "de";
		}

		// Passing this as the listener is what makes LoadingTask call onTaskFinished when it is
		// done.
		new LoadingTask(progressBar, this).execute();
	}

	// Call back function of executing asynctask
	@Override
	public void onTaskFinished() {
		completeSplash();
	}

	private void completeSplash() {
		startApp();
		// Finishing after startActivity takes the splash screen off the back stack, so Back from
		// Base does not return to it.
		finish();
	}

	private void startApp() {
		Intent intent = new Intent(this, Base.class);
		startActivity(intent);
	}
}
