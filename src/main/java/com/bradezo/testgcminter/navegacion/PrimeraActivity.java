/*
 * Entry screen that starts InterstitialConfigTask with this app's package name once its layout is
 * set. The task fetches the interstitial settings and may open SplashIntersticial over this
 * screen.
 */
package com.bradezo.testgcminter.navegacion;

import android.app.Activity;
import android.os.Bundle;

import com.bradezo.testgcminter.PushLayoutResources;
import com.bradezo.testgcminter.utilidades.InterstitialConfigTask;

public class PrimeraActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(PushLayoutResources.activity_pimera);
		// The local class name is passed on to SplashIntersticial as the actOrig extra.
		InterstitialConfigTask interstitialConfigTask = 
				new InterstitialConfigTask(this, this.getLocalClassName());
		interstitialConfigTask.execute(new String[]{this.getPackageName()});
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
