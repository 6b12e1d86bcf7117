/*
 * Binds messages to rows that show the message text and two buttons: one passes the text to
 * Comunes.onClickWhatsApp, and the other opens the system share sheet with the text and a subject
 * string. Each button carries its row position in its tag, set on every bind, so listeners created
 * once per inflated view act on the row shown now. items is the live list the view reads, and
 * filter rebuilds it from itemsBackup, an array copy kept by the constructor and by setItems.
 */
package com.calroria.lovewhatsappmessages.adaptadores;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.calroria.lovewhatsappmessages.R;
import com.calroria.lovewhatsappmessages.comunes.Comunes;
import com.calroria.lovewhatsappmessages.objetos.Mensaje;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Locale;

/**
 * Adapter for messages, each with a share button and a WhatsApp button. filter narrows items in
 * place by matching against the snapshot of the list last given.
 */
public class AdapterListaPersonal extends BaseAdapter {
	protected Activity activity;
    protected List<Mensaje> items;
    private Menu menu;
    /**
     * It is an array copy rather than the list itself, so clearing items in filter does not lose
     * the entries it refills from.
     */
    private Mensaje[]  itemsBackup;

    
    public AdapterListaPersonal(Activity activity, List<Mensaje> items) {
            this.activity = activity;
            this.items = items;
            // The snapshot is taken here and again by setItems, so filter brings back the list
            // last given.
            this.itemsBackup = new Mensaje[items.size()];
            
            // For an empty list the array has length 0, and filter then leaves items empty
            // whatever the text.
            for(int i=0; i < items.size(); i++ ){
            	itemsBackup[i] = items.get(i);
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
            final ViewHolderLista lista;
           
            if (v == null) {
            v = inf.inflate(R.layout.lista_personalizada, null);//Usamos el inflador para 

            lista = new ViewHolderLista();
            lista.BtnShare = (ImageButton)v.findViewById(R.id.ButtonShare);
          
            lista.BtnWhatsapp = (ImageButton)v.findViewById(R.id.buttonWhatsapp);
            lista.mensaje = (TextView)v.findViewById(R.id.txtListaperso);
          
            // The position is read from the tag at click time; it is set at each bind below, so it
            // is present before any click.
            lista.BtnWhatsapp.setOnClickListener(new View.OnClickListener(){
    	 		@SuppressLint("ShowToast") public void onClick(View V){
    	 			int Position = (Integer) V.getTag();
    	 			lista.posicion = Position;
    	 			
    	 			// onClickWhatsApp adds FLAG_ACTIVITY_NEW_TASK to its chooser, which Android
    	 			// requires when an activity is started from a non-activity context like this
    	 			// base context.
    	 			Context contexto = AdapterListaPersonal.this.activity.getBaseContext();
    	 			Comunes.onClickWhatsApp(contexto, items.get(Position).getMensaje());
    	 		
    	 			
    	 		}

    	 	});
          

    		
    		
           lista.BtnShare.setOnClickListener(new View.OnClickListener(){

    	 		public void onClick(View vista){
    	 			
    	 			int Position = (Integer) vista.getTag();
    	 			lista.posicion = Position;
					
					final Resources res = activity.getApplicationContext().getResources();
			
					final Intent intent = new Intent(Intent.ACTION_SEND);
					intent.setType("text/plain");
					
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					
					// EXTRA_TEXT carries the clicked row's message, and the subject comes from the
					// app's string resources.
					intent.putExtra(android.content.Intent.EXTRA_TEXT, 
							items.get(Position).getMensaje());
					intent.putExtra(android.content.Intent.EXTRA_SUBJECT, 
							res.getString(R.string.sharestring));
					activity.startActivity(intent);
    	 		}
    		});
            v.setTag(lista);
            } else {
            lista = (ViewHolderLista) v.getTag();
          
            }
            // This runs on every bind, new or recycled, so the shared listeners always resolve the
            // row now shown.
            lista.BtnWhatsapp.setTag(position);
            lista.BtnShare.setTag(position);
        	String Decode;
        	try {
				Decode = new String(items.get(position).getMensaje().getBytes("ISO-8859-1"), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
        	
            lista.mensaje.setText(items.get(position).getMensaje());
            
            
            return v; 
    }
    private void setOptionIcon (int id, int iconRes) {
        MenuItem item = menu.findItem(id);
        item.setIcon(iconRes);
    }
    
	 /**
	  * Queries the content URI held in the intent's data, steps through every row of the result,
	  * and closes the cursor afterwards.
	  */
	 protected void getContactInfo(Intent intent) {

		 Cursor cursor =  activity.getContentResolver().query(intent.getData(), null, null, null, null);

		 while (cursor.moveToNext())  {

		String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));

		 }
		 cursor.close();

		 }

    static class ViewHolderLista {
    	TextView mensaje;
    	ImageButton BtnShare;
    	public int posicion;
    	ImageButton BtnWhatsapp;
    }
    
    /**
     * Replaces the list that filter clears and refills, and the snapshot it restores from.
     */
    public void setItems(List<Mensaje> mensajes) {
        // The caller's list object itself is kept, so later filter calls clear and refill that
        // same list.
        this.items = mensajes;
        // toArray fixes the snapshot as it is now; later changes to mensajes are not in it.
        this.itemsBackup = mensajes.toArray(new Mensaje[mensajes.size()]);
        notifyDataSetChanged();
    }
    
    public void filter(String charText) {
		// The text is lowercased with the default locale, as each message is below, so matching
		// ignores case: "Hola" matches "hola mundo".
		charText = charText.toLowerCase(Locale.getDefault());
		// The list is emptied before the refill. Because it may be the caller's list, the caller
		// sees it emptied too, and the list must support clear and add.
		items.clear();
		
		// An empty filter restores every backup entry in its original order.
		if (charText.length() == 0) {
			
			for(int i=0; i< itemsBackup.length; i++){
				items.add(itemsBackup[i]);
			
			}
		
		}
		else
		{
			 for (Mensaje obj: itemsBackup) {
				 String textoAFiltrar = obj.getMensaje();
				 // Messages with null text are dropped under a non-empty filter but kept when the
				 // filter is empty.
				 if(textoAFiltrar!=null && textoAFiltrar.toLowerCase(Locale.getDefault()).contains(charText)){
					 items.add(obj);
				 }
		
			 }
		}
		// Tells the ListView to reread the count and rebind its rows after the list was rebuilt.
		notifyDataSetChanged();
	}
 
      

}
