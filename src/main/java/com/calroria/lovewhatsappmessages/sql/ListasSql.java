/*
 * Reads the messages database into lists through static queries: categories that have messages in
 * the current language, messages filtered by language and an optional category condition, and the
 * distinct languages with their icons. Each method runs one query on the caller's open database
 * and walks the cursor from first row to last, building one object per row. It then closes the
 * cursor and returns the list, which is empty when no rows match.
 */
package com.calroria.lovewhatsappmessages.sql;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.calroria.lovewhatsappmessages.comunes.Comunes;
import com.calroria.lovewhatsappmessages.objetos.Categoria;
import com.calroria.lovewhatsappmessages.objetos.Item;
import com.calroria.lovewhatsappmessages.objetos.Mensaje;

import java.util.ArrayList;

public class ListasSql {
	// Funcion para devolver las categorias
			public static ArrayList<Categoria> listaCategorias(SQLiteDatabase db,Context context)
			{
		      
		      
		      String[] cols=new String[]{"t1.categoria","_id"};
		      Categoria obj=null;
		      ArrayList<Categoria> lista= new ArrayList<Categoria>();
		      
		      
		          Cursor result=null;
		      
		      
		          // Joining the two tables on the category id and grouping by category name
		          // returns one row per category with at least one message in Comunes.idioma.
		          result=db.query("categorias AS t1 , mensajes AS t2", cols, "t2.idioma=? AND t1._id=t2.categoria", new String[]{String.valueOf(Comunes.idioma)}, "t1.categoria", null, null);
		      
		      if(result!=null && result.moveToFirst()){
		    	  do{
		    		  
		    		  obj=new Categoria(Integer.valueOf(result.getString(result.getColumnIndex("_id"))),
		    				  			result.getString(result.getColumnIndex("categoria")));  
		    		 
		    		  
		    		  lista.add(obj);
		    		  obj=null;
		    	  }
		      while(result.moveToNext());
		      }
		      result.close();
		      
		      return lista;
			}
			/**
			 * Categorias must be non-null whenever Idioma is set, since equals is called on it; it
			 * is a raw SQL condition pasted into the query.
			 */
			public static ArrayList<Mensaje> ListaMensajes(SQLiteDatabase db,Context context,String Idioma,String Categorias){
		    	Mensaje obj=null;
			      ArrayList<Mensaje> lista= new ArrayList<Mensaje>();
			      
			      
			          Cursor result=null;
		         // Fallback for a null Idioma; the branches below close and replace this cursor
		         // when Idioma is set.
		         result= db.query("mensajes", null, null, null, null, null, null);
		      
			         // An empty condition filters by language only.
			         if (Idioma!=null && Categorias.equals("")) {
						result.close();
						result= db.query("mensajes", null, "idioma=?", new String[]{Idioma}, null, null, null);
					}
					// Categorias holds the category condition; Idioma is applied beside it.
					if (Idioma!=null && !Categorias.equals("")) {
				 // The parentheses keep an OR list together: Categorias "categoria=3 OR
				 // categoria=5" gives idioma=? AND (categoria=3 OR categoria=5), so the language
				 // filter applies to both.
				 String sql="SELECT * FROM mensajes WHERE idioma=? AND (" + Categorias + ")";
					 Cursor cur = db.rawQuery(sql, new String[]{Idioma});
					 result.close();
					 result=cur;
				
					}
			      if (result.moveToFirst()) {
					do {
						obj = new Mensaje(result.getString(result
								.getColumnIndex("mensaje")),
								result.getInt(result
										.getColumnIndex("categoria")), result
										.getString(result.getColumnIndex("idioma")));
						lista.add(obj);
						obj = null;
					} while (result.moveToNext());

			  }
			      result.close();
			      
			      return lista;
			}
		    public static ArrayList<Item> listaIdiomas(SQLiteDatabase db,Context context)
			{
		      
		      
		    	String[] cols=new String[]{"idioma"};
			      ArrayList<Item> lista= new ArrayList<Item>();
		      
		      
			          Cursor result=null;
		      
			          // Grouping by idioma yields one row per distinct language.
			          result=db.query("mensajes", cols, null, null, "idioma", null, null);
		      if(result!=null && result.moveToFirst()){
		    	  do{
		    		  
		    		String nombre=result.getString(result.getColumnIndex("idioma"));  
		    	
		    		  // El icono de cada idioma es un drawable con el mismo nombre
		    		  int resID = context.getResources().getIdentifier(nombre , "drawable", context.getPackageName());
		    		  Bitmap homeIcon = BitmapFactory.decodeResource(context.getResources(), resID); 
		    		  // The title is the language name, read from the same column again.
		    		  lista.add(new Item(homeIcon,result.getString(result.getColumnIndex("idioma"))));  
		    	  }
		      while(result.moveToNext());
		      }
		      result.close();
		      
		      return lista;
			}

}
