/*
 * Holds a message's text, category id and language code, all set once in the constructor; only the
 * text has a getter.
 */
package com.calroria.lovewhatsappmessages.objetos;

/**
 * A row of the mensajes table: the text, its category id and its language code.
 */
public class Mensaje {

	private String Mensaje;
	private int Categoria;
	private String Idioma;

	public Mensaje(String mensaje, int categoria, String idioma) {
		this.Mensaje = mensaje;
		this.Categoria = categoria;
		this.Idioma = idioma;
	}

	public String getMensaje() {
		return Mensaje;
	}
}
