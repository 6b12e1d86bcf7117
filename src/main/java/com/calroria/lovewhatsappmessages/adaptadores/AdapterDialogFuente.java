/*
 * Lists font asset paths, each row showing the same sample text in the matching typeface. The
 * constructor loads every typeface from the app assets up front, so getView only looks the font up
 * by position. getFont returns the loaded typeface for a chosen row, and getIntemsFilters always
 * returns a new empty list.
 */
package com.calroria.lovewhatsappmessages.adaptadores;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calroria.lovewhatsappmessages.R;
import com.calroria.lovewhatsappmessages.objetos.Categoria;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdapterDialogFuente extends BaseAdapter {
	protected Activity activity;
    protected List<String> items;
    private List<Typeface> listaFuentes;
    private List<String> Samples;
   
    
    public AdapterDialogFuente(Activity activity, String[] items) {
            this.activity = activity;
            // Arrays.asList returns a fixed-size list backed by the array. getCount and getItem
            // read it, but it cannot grow or shrink.
            this.items = Arrays.asList(items);
            this.listaFuentes = new ArrayList<Typeface>();
            this.Samples = new ArrayList<String>();
           
			
            for(String fuente: items){
                    // Each entry is read as a path inside the app's assets. listaFuentes and
                    // Samples grow in step, so index i in both lists matches items[i].
                    listaFuentes.add(Typeface.createFromAsset(activity.getAssets(),fuente)); 
                    Samples.add("Aa Bb Cc Dd Ee Ff"); 
                    }
			
           
    }
    @Override
    public int getCount() {
            return items.size();
    }
    @Override
    public Object getItem(int position) {
            return items.get(position);
    }
    @Override
    public long getItemId(int position) {
            return 0;
    }
    @SuppressLint("ViewHolder") @Override
    public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            LayoutInflater inf = activity.getLayoutInflater();//Obtenemos el inflador de l
            ViewHolderLista lista;
            
            // The holder is kept in the view's tag, so a recycled view skips findViewById.
            if (v == null) {
            v = inf.inflate(R.layout.item_dialog_fuente, null);//Usamos el inflador para 

            lista = new ViewHolderLista();
            lista.nombre = (TextView) v.findViewById(R.id.dialogText);
            
            
        v.setTag(lista);
            } else {
            lista = (ViewHolderLista) v.getTag();
          
            }
            // Recycled views must get the font of the current position
			lista.nombre.setTypeface(listaFuentes.get(position));
            lista.nombre.setText(Samples.get(position));

            return v; 
    }
    static class ViewHolderLista {
    	TextView nombre;
    	public int posicion;
    }
  
 
   
   public List<Categoria> getIntemsFilters() {
     
    ArrayList<Categoria> lista = new ArrayList<Categoria>();

  
 
    return  lista;
   }
   /**
    * Returns the same Typeface object loaded in the constructor that the rows use. The position
    * must be below items.size().
    */
   public Typeface getFont(int position){
	   return listaFuentes.get(position);
	   
   }
}
