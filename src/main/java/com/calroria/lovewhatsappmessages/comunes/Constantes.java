/*
 * Static configuration shared across the app: a server address and script name, database table and
 * column names, and the style choices offered on the message pages. colores feeds the color dialog
 * and listaFonts the font dialog. listaImagenesFondo is the ordered background list that the
 * pager's next and previous buttons and the gallery dialog index into.
 */
package com.calroria.lovewhatsappmessages.comunes;

import android.graphics.Color;

import com.calroria.lovewhatsappmessages.R;

public class Constantes {
	public static String server1 = "http://messages-server.example/";
	public static String phpjson="ListadoDirectoriosJson.php";
	
	
	public static final String tablaCategorias="categorias";
	public static final String tablaMensajes="mensajes";
	
	public static final String KEY_TABLE1_ID = "mensaje";
	public static final String KEY_TABLE1_COL1 = "categoria";
	public static final String KEY_TABLE1_COL2 = "idioma";
	/**
	 * Eleven text colors shown by the color dialog; the picked entry is copied into Comunes.color
	 * and applied to every rebuilt page.
	 */
	public static final int colores[] = { Color.WHITE, Color.BLACK, Color.BLUE,Color.CYAN, Color.DKGRAY, Color.GRAY, Color.LTGRAY, Color.GREEN,Color.MAGENTA, Color.RED, Color.YELLOW};
/**
 * Fifty-five backgrounds indexed 0 to 54; next and previous wrap around, so 54 plus one becomes 0
 * and 0 minus one becomes 54.
 */
public static final int []listaImagenesFondo={R.drawable.letter,
	R.drawable.letter2,
	R.drawable.letter3,
	R.drawable.letter4,
	R.drawable.letter5,
	R.drawable.letter6,
	R.drawable.letter7,
	R.drawable.letter8,
	R.drawable.letter9,
	R.drawable.letter10,
	R.drawable.letter11,
	R.drawable.letter12,
	R.drawable.letter13,
	R.drawable.letter14,
	R.drawable.letter15,
	R.drawable.letter16,
	R.drawable.letter17,
	R.drawable.letter18,
	R.drawable.letter19,
	R.drawable.letter20,
	R.drawable.letter21,
	R.drawable.letter22,
	R.drawable.letter23,
	R.drawable.letter24,
	R.drawable.letter25,
	R.drawable.letter26,
	R.drawable.letter27,
	R.drawable.letter28,
	R.drawable.letter29,
	R.drawable.letter30,
	R.drawable.letter31,
	R.drawable.letter32,
	R.drawable.letter33,
	R.drawable.letter34,
	R.drawable.letter35,
	R.drawable.letter36,
	R.drawable.letter37,
	R.drawable.letter38,
	R.drawable.letter39,
	R.drawable.letter40,
	R.drawable.letter41,
	R.drawable.letter42,
	R.drawable.letter43,
	R.drawable.letter44,
	R.drawable.letter45,
	R.drawable.letter46,
	R.drawable.letter47,
	R.drawable.letter48,
	R.drawable.letter49,
	R.drawable.letter50,
	R.drawable.letter51,
	R.drawable.letter52,
	R.drawable.letter53,
	R.drawable.letter54,
	R.drawable.letter55};
/**
 * Font paths listed by the font dialog, whose getFont(position) supplies the typeface stored in
 * Comunes.fuente.
 */
public final static String[] listaFonts={"fonts/BirdsofParadise.ttf",
		"fonts/CupiddeLocke.ttf",
		"fonts/DolceVita.ttf",
		"fonts/Filxgirl.ttf",
		"fonts/Gabrielle.ttf",
		"fonts/Love_and_Passion.ttf",
		"fonts/Lovelt.ttf",
		"fonts/MutterKrauseNormal.ttf",	
		"fonts/UrbanElegance.ttf",
		"fonts/WeAreInLove.ttf"
		};
}
