/*
 * Downloads an image from a URL on a background thread and shows it in an ImageView, toggling a
 * progress bar, an action button and a close button around the download. The five-argument
 * constructor must run on the main thread because it changes view visibility at once. execute then
 * passes the URL to doInBackground, which stores the decoded bitmap in a field and returns it to
 * onPostExecute.
 */
package com.bradezo.testgcminter.utilidades;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class LandingImageTask extends AsyncTask<String, Void, Bitmap> {

    private URL url;
    private Bitmap bitmap;
    private ImageView imageView;
    private ProgressBar progressBar;
    private Button button;
    private ImageView closeButton;
    private Context context;

    public LandingImageTask () {
		super();
    }

	public LandingImageTask(Context context, ImageView image, ProgressBar progress, Button button, ImageView closeButton) {
        this.context = context;
        this.imageView = image;
        this.progressBar = progress;
        this.button = button;
        this.closeButton = closeButton;

        progressBar.setVisibility(View.VISIBLE);
        button.setVisibility(View.INVISIBLE);
        closeButton.setVisibility(View.INVISIBLE);
	}

    @Override
    protected Bitmap doInBackground(String... args) {
        return loadBitmap(args);
    }

    protected Bitmap loadBitmap(String[] objects) {
        // downloadBitmap writes the bitmap field instead of returning it. A failed download
        // therefore returns whatever that field held, which is null on a fresh task.
        downloadBitmap(objects[0]);
        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        // A null bitmap still goes on to showImage, which brings the buttons back and clears the
        // image view.
        if (result == null)
            Toast.makeText(context, "fallo en la carga de la landing", Toast.LENGTH_SHORT).show();
        showImage(result);
    }

    protected void showImage(Bitmap result) {
        progressBar.setVisibility(View.GONE);
        button.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.VISIBLE);
        imageView.setImageBitmap(result);
    }

    public void downloadBitmap (String redirect){
        url = null;
        HttpURLConnection conexion = null;

        try {
            url = new URL(redirect);
            conexion = (HttpURLConnection) url.openConnection();
            conexion.setDoInput(true);
            conexion.connect();
            InputStream input = conexion.getInputStream();
            // decodeStream returns null for data it cannot decode, and that reaches onPostExecute
            // just like a network failure.
            bitmap = BitmapFactory.decodeStream(input);
        }catch (MalformedURLException eurl){
            Log.e("malurl", "Url mal formato");
        }catch (IOException io){
            Log.e("io", "Excepci\ufffdn de IO");
        }finally {
            // The connection is closed whether or not decoding succeeded. MalformedURLException
            // and IOException are only logged.
            if (conexion != null)
                conexion.disconnect();
        }
	}

}
