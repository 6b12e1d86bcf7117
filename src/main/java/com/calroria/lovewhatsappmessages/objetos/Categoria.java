/*
 * Pairs a category id with its name; both are set once in the constructor and only read
 * afterwards.
 */
package com.calroria.lovewhatsappmessages.objetos;

/**
 * A message category: its _id in the categorias table and its name.
 */
public class Categoria {

	private int Id;
	private String Categoria;

	public Categoria(int id, String categoria) {
		this.Id = id;
		this.Categoria = categoria;
	}

	public int getId() {
		return Id;
	}

	public String getCategoria() {
		return Categoria;
	}
}
