/*
 * Drives a progress bar while the gallery thumbnails are built on another thread. doInBackground
 * starts the build, then polls every 10 ms until Comunes.listaImagenesGalleria holds one Item per
 * entry of Constantes.listaImagenesFondo. Each change in size reaches onProgressUpdate through
 * publishProgress, and onPostExecute tells the listener once the loop ends.
 */
package com.calroria.lovewhatsappmessages;

import android.os.AsyncTask;
import android.widget.ProgressBar;

import com.calroria.lovewhatsappmessages.comunes.Comunes;
import com.calroria.lovewhatsappmessages.comunes.Constantes;
import com.calroria.lovewhatsappmessages.objetos.Item;

import java.util.List;

/**
 * Makes the background thumbnails of Comunes.listaImagenesGalleria, moving the bar one step per
 * thumbnail, and tells the listener on the UI thread once all of them are made.
 */
public class LoadingTask extends AsyncTask<Void, Integer, Void> {

	public interface LoadingTaskFinishedListener {
		void onTaskFinished();
	}

	private final ProgressBar progressBar;
	private final LoadingTaskFinishedListener finishedListener;

	public LoadingTask(ProgressBar progressBar,
			LoadingTaskFinishedListener finishedListener) {
		this.progressBar = progressBar;
		this.finishedListener = finishedListener;
	}

	/**
	 * The shared list is cleared before the build starts, so the loop cannot end at once on a full
	 * list left by an earlier run.
	 */
	@Override
	protected Void doInBackground(Void... params) {
		// crearListaImagenesFondo fills a new list on its own thread, so the count is polled.
		Comunes.listaImagenesGalleria = null;
		Comunes.crearListaImagenesFondo(progressBar.getContext());
		int hechas = 0;
		while (hechas < Constantes.listaImagenesFondo.length) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				return null;
			}
			// Read once into a local, so the null check and size() see the same list even if
			// another thread replaces the field meanwhile.
			List<Item> lista = Comunes.listaImagenesGalleria;
			if (lista != null && lista.size() != hechas) {
				hechas = lista.size();
				publishProgress(hechas);
			}
		}
		return null;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		progressBar.setProgress(values[0]);
	}

	@Override
	protected void onPostExecute(Void result) {
		finishedListener.onTaskFinished();
	}
}
