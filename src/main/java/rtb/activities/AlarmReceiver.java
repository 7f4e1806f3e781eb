package rtb.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// Le réveil : la radio joue et l'alarme revient à aucune
public class AlarmReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Gestion_Application app = (Gestion_Application) context.getApplicationContext();
		if ((app.mainActivity == null) || app.mainActivity.isFinishing()) {
			Intent ouverture = new Intent(context, LeftAndRightActivity.class);
			ouverture.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(ouverture);
		}
		if ((app.monPlayer != null) && (app.monPlayer.etatPlayer == EtatPlayer.STOP))
			app.monPlayer.start();
		app.Retour_Alarme_Javascript(true);
	}
}
