/*
 * Callbacks a message page uses to ask its host for style dialogs and ad loading.
 */
package com.calroria.lovewhatsappmessages.interfaces;

import java.io.File;

public interface InterfazLista {
	public void contactringtone(File archivo);
	public void abrirDialogFuente();
	public void abrirDialogColor();
	public void abrirDialogGaleria();
	public void cargaAds();
	
}
