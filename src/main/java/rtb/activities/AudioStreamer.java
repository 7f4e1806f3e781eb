package rtb.activities;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;

public class AudioStreamer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {
	public String url;
	public EtatPlayer etatPlayer = EtatPlayer.STOP;
	private LeftAndRightActivity activite;
	private MediaPlayer mediaPlayer = null;

	public AudioStreamer(LeftAndRightActivity activite, String url) {
		this.activite = activite;
		this.url = url;
	}

	public void start() {
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.setOnPreparedListener(this);
		mediaPlayer.setOnErrorListener(this);
		try {
			mediaPlayer.setDataSource(url);
			Modifier_Etat(EtatPlayer.WAITING);
			mediaPlayer.prepareAsync();
		} catch (Exception e) {
			Log.e("AudioStreamer", "Lecture impossible -> " + url);
			stop();
		}
	}

	public void stop() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		Modifier_Etat(EtatPlayer.STOP);
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
		Modifier_Etat(EtatPlayer.PLAY);
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Log.e("AudioStreamer", "Erreur du flux -> " + what);
		stop();
		return true;
	}

	private void Modifier_Etat(EtatPlayer etat) {
		etatPlayer = etat;
		Afficher_Etat();
	}

	// Montre le loader pendant l'attente, sinon le bouton lecture ou pause
	public void Afficher_Etat() {
		final Gestion_Application app = (Gestion_Application) activite.getApplication();
		activite.runOnUiThread(new Runnable() {
			public void run() {
				app.img_loader.setVisibility(etatPlayer == EtatPlayer.WAITING ? View.VISIBLE : View.GONE);
				app.img_playPause.setImageResource(etatPlayer == EtatPlayer.STOP ? R.drawable.play : R.drawable.pause);
			}
		});
	}
}
