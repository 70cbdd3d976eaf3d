/*
 * Landing screen shown after a push. It downloads an image from the stored redirect URL in the
 * background and shows it, then wires up the confirm and close buttons. LandingImageTask shows the
 * progress bar and hides both buttons as soon as it is built. It shows the buttons again once the
 * download ends, whether or not it succeeded.
 */
package com.bradezo.testgcminter.navegacion;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bradezo.testgcminter.PushLayoutResources;
import com.bradezo.testgcminter.RegistrarReceptorActivity;
import com.bradezo.testgcminter.WebViewIdResources;
import com.bradezo.testgcminter.utilidades.LandingImageTask;
import com.bradezo.testgcminter.utilidades.SAutoBgButton;

public class PostPushActivity1 extends Activity {

    SAutoBgButton button;
    ProgressBar progressBar;
    private ImageView landingImage;
    private Button confirmButton;
    private ImageView closeButton;
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(PushLayoutResources.activity_post_push_activity1);

        landingImage=(ImageView)findViewById(WebViewIdResources.imageLanding);
        progressBar=(ProgressBar)findViewById(WebViewIdResources.progreso2);
        confirmButton=(Button) findViewById(WebViewIdResources.botonConfirma2SMS);
        closeButton=(ImageView)findViewById(WebViewIdResources.botonCerrar2);

        LandingImageTask landingImageTask
                = new LandingImageTask(this, landingImage, progressBar, confirmButton, closeButton);
        landingImageTask.execute(new String[]{RegistrarReceptorActivity.redirectUrl});

        // Same view as confirmButton, looked up again by the same id. The SAutoBgButton cast is
        // what ProgressShowListener reaches through the package-private button field.
        button=(SAutoBgButton) findViewById(WebViewIdResources.botonConfirma2SMS);
        // The label comes from RegistrarReceptorActivity's static pendingTitle, read at creation
        // time.
        button.setText(RegistrarReceptorActivity.pendingTitle);
        button.setOnClickListener(new ProgressShowListener(this));

        // Tapping close launches SplashIntersticial for a result instead of finishing this screen.
        closeButton.setOnClickListener(new OpenSplashListener(this));
    }

}
