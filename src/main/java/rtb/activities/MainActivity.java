package rtb.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

public class MainActivity extends Activity {
	Gestion_Application app;
	final Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		app = (Gestion_Application) getApplication();
		app.activityDemarrage = this;
		if (!app.Test_ConnexionInternet())
			app.Afficher_Toast(this, getString(R.string.pas_de_connexion), Toast.LENGTH_LONG);
		app.AfficherPub_Demarrage();
	}

	public void Afficher_WebViewPub() {
		runOnUiThread(new Runnable() {
			public void run() {
				LeftAndRightActivity.Afficher_Vue(findViewById(R.id.contenu_pub), app.webViewPub);
				Ouverture_Application();
			}
		});
	}

	// La page à propos de a fini de charger : l'écran principal s'ouvre
	void Ouverture_Application() {
		if (app.etatApplication) {
			startActivity(new Intent(this, LeftAndRightActivity.class));
			finish();
		} else {
			handler.postDelayed(new Runnable() {
				public void run() {
					Ouverture_Application();
				}
			}, 100);
		}
	}
}
