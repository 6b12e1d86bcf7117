/*
 * Pairs a bitmap with a title; the language query builds one per language from the drawable of the
 * same name, and the gallery dialog shows a list of them.
 */
package com.calroria.lovewhatsappmessages.objetos;

import android.graphics.Bitmap;

public class Item {
	 
    private Bitmap ImageBitmap;
    private String Title;
 

    public Item(Bitmap homeIcon, String title) {
    	this.Title=title;
    	this.ImageBitmap=homeIcon;
	}
    
    
	public Bitmap getImageBitmap() {
		return ImageBitmap;
	}
	public void setImageBitmap(Bitmap imageBitmap) {
		ImageBitmap = imageBitmap;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
 

 
}
