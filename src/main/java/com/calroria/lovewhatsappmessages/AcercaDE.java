/*
 * Shows the acerca_de layout and nothing else; it keeps no state and reads nothing from its
 * intent.
 */
package com.calroria.lovewhatsappmessages;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockActivity;

/**
 * About screen: the app's name and a line about it.
 */
public class AcercaDE extends SherlockActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acerca_de);
	}
}
