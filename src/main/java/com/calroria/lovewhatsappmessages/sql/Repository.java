/*
 * Keeps one SQLiteOpenHelper for version 1 of mensajes.db. getInstance creates it lazily on the
 * application context. On the first open, when no database file exists yet, SQLiteOpenHelper calls
 * onCreate, which fills the database from the asset script.
 */
package com.calroria.lovewhatsappmessages.sql;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The one database of the app. onCreate runs the statements of the asset mensajes.sql, which
 * holds the categorias and mensajes tables and their rows, one statement per ';'.
 */
public class Repository extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "mensajes.db";
	private static final String SCRIPT = "mensajes.sql";
	private static Repository instance;
	private final Context context;

	private Repository(Context context) {
		super(context, DATABASE_NAME, null, 1);
		this.context = context;
	}

	public static synchronized Repository getInstance(Context context) {
		if (instance == null) {
			// The application context is kept so that the static instance never holds on to the
			// activity that first asked for it.
			instance = new Repository(context.getApplicationContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			InputStream in = context.getAssets().open(SCRIPT);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			in.close();
			// Every ';' ends a statement, even one inside a quoted message, so the script's texts
			// must not contain one. Blank pieces, such as the text after the last ';', are
			// skipped.
			for (String sentencia : out.toString("UTF-8").split(";")) {
				if (sentencia.trim().length() > 0) {
					db.execSQL(sentencia);
				}
			}
		} catch (IOException e) {
			// SQLiteOpenHelper runs onCreate inside a transaction, so this rethrow aborts the open
			// without keeping partial tables, and the next open runs the script again.
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
