package com.lorsalin.bussong;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.MediaController;
import android.widget.VideoView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class BaseActivity extends Activity {

	private InterstitialAd interstitialAd;
	private AdRequest adRequest;
	
	/**
	 * Este metodo preparara la reproduccion del video en el videoPlayer
	 * 
	 * @param videoPlayer: VideoView que mostrara el video
	 * @param videoFile: Identificador del video en el directorio <b>"raw"</b> de la apk
	 * @param playButton: Boton que imita al boton de "reproducir", este sera el encargado 
	 *                     de mostrar u ocultar el VideoPlayer de forma dinamica
	 * @param flagHideAfterFinish: indica si debe o no ocultarse el video y mostrar el play button una vez que este ha concluido su ejecucion
	 */
	
	protected void playVideo(final VideoView videoPlayer, int videoFile, final ImageButton playButton, boolean flagHideAfterFinish) {
		
		// Any failure while setting up or starting playback is only logged, so callers get no
		// signal that the video did not play.
		try {
			
			// Keeps the display on while the video plays.
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			
			//Preparamos la publicidad
			prepareAds();
			
			//Ocultamos tambien el boton de reproducir..
			playButton.setVisibility(View.INVISIBLE);
			
			//se determina la ruta de acceso del video
			Uri videoUri = Uri.parse("android.resource://" + getPackageName()
						+ "/" + videoFile);
			
			//mostramos y comenzamos la reproduccion en el player
			videoPlayer.setVisibility(View.VISIBLE);
			// The URI points at a raw resource of this package by its numeric id, so videoFile
			// must be an R.raw identifier.
			videoPlayer.setVideoURI(videoUri);
			videoPlayer.setMediaController(new MediaController(this));
			videoPlayer.requestFocus();
			videoPlayer.postInvalidateDelayed(2000);
			
			//Se establece el listener para cuando se complete la ejecucion del video
			if(flagHideAfterFinish) {
				// Without the flag no completion listener is set here, so the player stays visible
				// and no interstitial is shown.
				videoPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					
					@Override
					public void onCompletion(MediaPlayer mediaPlayer) {
						videoPlayer.setVisibility(View.INVISIBLE);
						playButton.setVisibility(View.VISIBLE);
						getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
					
						//Mostraremos ahora la publicidad luego de termiar
						showInterstitialAds();
					}
					
				});
			}
			
			videoPlayer.start();
			
		} catch(Exception e) {
			Log.e("TEST", "Error tocando video..");
		}
	}
	
	/**
	 * Este metodo pausa la ejecucion de un video en determinada VideoView
	 * @param videoPlayer: el VideoPlayer que forma parte del GUI de la aplicacion
	 */
	protected void pauseVideo(VideoView videoPlayer) {
		videoPlayer.pause();
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	
	/**
	 * Resume la ejecucion de un video en un VideoView
	 * @param videoPlayer: el VideoPlayer que forma parte del GUI de la aplicacion
	 * @param stopPosition: Posicion donde se guardo el video, generalmente al cambiar de actividad se ejecuta un saveInstanceState(). Si se solicita resume y este valor es 0, entonces se comenzara la ejecucion de inicio 
	 */
	protected void resumeVideo(VideoView videoPlayer, int stopPosition) {
		// stopPosition is in milliseconds; 0 restarts the video from the beginning.
		videoPlayer.seekTo(stopPosition);
		videoPlayer.start();
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	
	/**
	 * Este metodo se utilizara para lanzar el navegador por defecto apuntando a la url pasada como parametro
	 * 
	 * @param targetUrl: URL donde apuntara el navegador
	 */
	protected void launchToURL(String targetUrl) {
		Uri uri = Uri.parse(targetUrl);
		Intent goToURL = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(goToURL);
	}
	/**
	 * Este metodo se encarga de preparar la publicidad a utilizar..
	 * Setea los parametros del objeto InterstitialAd
	 */
	private void prepareAds() {
		try {
			// Each playVideo call builds and loads a new ad, replacing any earlier one that may
			// already have loaded.
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(this.getString(R.string.admob_interstitial));
			
			adRequest = new AdRequest.Builder().build();
			
			//Se carga la publicidad..
			interstitialAd.loadAd(adRequest);
			
		} catch (Exception ex) {
			Log.e("ERROR", "Ha ocurrido un error cargando la publicidad..:", ex);
		}
	}
	
	/**
	 * Este metodo, es el encargado de mostrar la publicidad en pantalla cuando se requiere..
	 * Se llama al concluir la reproduccion del video
	 */
	private void showInterstitialAds() {
		try {
			// The ad is shown only if its load finished before the video ended; otherwise it is
			// skipped.
			if(interstitialAd.isLoaded()) {
				interstitialAd.show();
			}
			
		} catch(Exception ex) {
			Log.e("ERROR", "Ha ocurrido un error cargando la publicidad..:", ex);
		}
	}
	
	/**
	 * The shared text links to the store page built from this app's package name.
	 */
	public void shareApp() {
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		String shareBody = "Download this app at >> https://play.google.com/store/apps/details?id="+getPackageName();
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, String.format("Try %s for Android now!",getString(R.string.app_name)));
		sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
		sharingIntent.putExtra(Intent.EXTRA_TITLE, String.format("Try %s for Android now!",getString(R.string.app_name)));
		startActivity(Intent.createChooser(sharingIntent, "Share via:"));
	}
}
