/*
 * Lists an array of color ints, each row showing the same sample text drawn in that row's color.
 * The array is both the adapter's data and the text color, and getColor hands back the entry for a
 * picked row. getIntemsFilters always returns a new empty list.
 */
package com.calroria.lovewhatsappmessages.adaptadores;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calroria.lovewhatsappmessages.R;
import com.calroria.lovewhatsappmessages.objetos.Categoria;

import java.util.ArrayList;
import java.util.List;

public class AdapterDialogColor extends BaseAdapter {
	protected Activity activity;
    /**
     * Holds ARGB color ints, which getView passes straight to setTextColor.
     */
    protected int[] items;
    private List<Integer> listaColores;
    private List<String> Samples;
   
    
    public AdapterDialogColor(Activity activity, int[] items) {
            this.activity = activity;
            this.items = items;
            this.listaColores = new ArrayList<Integer>();
            this.Samples = new ArrayList<String>();
           
		
            int size = items.length;
           
            // Adds one sample string per color, so Samples.get(position) is valid for every
            // position getCount reports; 4 colors give indices 0..3. An empty array adds nothing.
            for(int i = 0; i<=size-1; i++){
                Samples.add("Aa Bb Cc Dd Ee Ff"); 
                    }
			
           
    }
    @Override
    public int getCount() {
            return items.length;
    }
    @Override
    public Object getItem(int position) {
            return items[position];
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
            
            // The holder is stored in the view's tag on first inflate and read back when the view
            // is recycled.
            if (v == null) {
            v = inf.inflate(R.layout.item_dialog_fuente, null);//Usamos el inflador para 

            lista = new ViewHolderLista();
            lista.nombre = (TextView) v.findViewById(R.id.dialogText);
           
						
            
            
        v.setTag(lista);
            } else {
            lista = (ViewHolderLista) v.getTag();
          
            }
            // Recycled views must get the color of the current position
            lista.nombre.setTextColor(items[position]);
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
    * Returns the raw color int for a row. The position must be in 0..items.length-1 or the array
    * access throws.
    */
   public int getColor(int position){
	   return items[position];
	   
   }
}
