package rtb.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;

// Les préférences de l'utilisateur : chaque changement atteint Gestion_Application
public class ParametresActivity extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
	Gestion_Application app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (Gestion_Application) getApplication();
		addPreferencesFromResource(R.xml.parametres);
		getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	protected void onDestroy() {
		getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences preferences, String cle) {
		String ancienneValeur;
		if (cle.equals("play_player")) {
			app.preferencePlayer_PlayPlayer = preferences.getBoolean(cle, true);
		} else if (cle.equals("arriere_plan_player")) {
			app.preferencePlayer_ArrierePlanPlayer = preferences.getBoolean(cle, true);
		} else if (cle.equals("FLUX")) {
			ancienneValeur = app.preferenceRadio_FluxRadio;
			app.preferenceRadio_FluxRadio = preferences.getString(cle, "SON_SD");
			app.Modification_Parametre(cle, ancienneValeur, app.preferenceRadio_FluxRadio);
		} else if (cle.equals("FAVORIS")) {
			ancienneValeur = app.preferenceRadio_FavorisRadio;
			app.preferenceRadio_FavorisRadio = preferences.getString(cle, "OUAGA_FM");
			app.Modification_Parametre(cle, ancienneValeur, app.preferenceRadio_FavorisRadio);
		}
	}
}
