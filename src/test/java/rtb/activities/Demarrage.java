package rtb.activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

// Starts the app in Robolectric, its Android host here, and prints what the main screen shows:
// mvn -q test -Dtest=Demarrage
@RunWith(RobolectricTestRunner.class)
public class Demarrage {

	@Test
	public void demarrer() throws Exception {
		Gestion_Application app = (Gestion_Application) RuntimeEnvironment.getApplication();
		LeftAndRightActivity ecran = ecranPrincipal(app).get();
		attendre(() -> app.monPlayer.etatPlayer == EtatPlayer.PLAY);
		System.out.println("Titre : " + ecran.getTitle());
		System.out.println("Rubrique : " + ecran.rubriqueAffichee + " -> " + shadowOf(ecran.WebView_Rubrique(ecran.rubriqueAffichee)).getLastLoadedUrl());
		System.out.println("Lecteur : " + app.monPlayer.etatPlayer);
	}

	// Lance l'application comme Android, joue le rôle de l'hôte (le flux répond,
	// la page à propos de a fini de charger) et suit l'écran de démarrage jusqu'à l'écran principal
	static ActivityController<LeftAndRightActivity> ecranPrincipal(Gestion_Application app) {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app.DEFAULT_URL_OUAGA_FM_SELECT), new ShadowMediaPlayer.MediaInfo(600000, 10));
		Intent lancement = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		MainActivity demarrage = Robolectric.buildActivity(MainActivity.class, lancement).setup().get();
		WebView aproposde = app.webViewAproposde;
		shadowOf(aproposde).getWebViewClient().onPageFinished(aproposde, Constantes.url_pageAproposde);
		attendre(() -> demarrage.isFinishing());
		return Robolectric.buildActivity(LeftAndRightActivity.class, shadowOf(demarrage).getNextStartedActivity()).setup();
	}

	// Les Timers de l'application tournent sur leurs propres threads : on attend et on fait tourner le thread UI
	static void attendre(BooleanSupplier condition) {
		for (int i = 0; (i < 4000) && !condition.getAsBoolean(); i++) {
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		assertTrue(condition.getAsBoolean());
	}
}
