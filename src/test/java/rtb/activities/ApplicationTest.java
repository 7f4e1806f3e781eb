package rtb.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static rtb.activities.Demarrage.attendre;
import static rtb.activities.Demarrage.ecranPrincipal;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ApplicationTest {
	Gestion_Application app;

	@Before
	public void avant() {
		app = (Gestion_Application) RuntimeEnvironment.getApplication();
	}

	static View affichee(LeftAndRightActivity ecran) {
		ViewGroup contenu = ecran.findViewById(R.id.contenu);
		assertEquals(1, contenu.getChildCount());
		return contenu.getChildAt(0);
	}

	static String page(WebView webView) {
		return shadowOf(webView).getLastLoadedUrl();
	}

	ShadowAlarmManager alarmes() {
		return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
	}

	ParametresActivity parametres(LeftAndRightActivity ecran) {
		shadowOf(ecran).clickMenuItem(R.id.menu_parametres);
		return Robolectric.buildActivity(ParametresActivity.class, shadowOf(ecran).getNextStartedActivity()).setup().get();
	}

	@Test
	public void demarrage_avertitSansConnexion_montreLaPub_puisOuvreLePlayer() {
		ShadowConnectivityManager reseau = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
		reseau.setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		reseau.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		LeftAndRightActivity ecran = ecranPrincipal(app).get();
		assertEquals("Pas de connexion Internet", ShadowToast.getTextOfLatestToast());
		assertEquals(R.id.contenu_pub, ((View) app.webViewPub.getParent()).getId());
		assertEquals(Constantes.url_pagePub, page(app.webViewPub));
		assertSame(app.webViewMenuGauche, affichee(ecran));
		assertEquals(Constantes.url_page_menuHtml_Gauche, page(app.webViewMenuGauche));
		assertTrue(ShadowLog.getLogsForTag("Tracker").stream().anyMatch(l -> l.msg.contains("Lancement Application")));
		assertEquals("", app.token);
	}

	@Test
	public void rubriques_ouvertesParLaPage_puisRetourAuPlayer() {
		LeftAndRightActivity ecran = ecranPrincipal(app).get();
		app.OuvrirMenuPosition("ACTU");
		assertSame(app.webViewActu, affichee(ecran));
		assertEquals(Constantes.url_pageActu, page(app.webViewActu));
		assertFalse(app.Page_Html_Player_Visible);
		app.RetourPlayer();
		assertSame(app.webViewMenuGauche, affichee(ecran));
		assertTrue(app.Page_Html_Player_Visible);
	}

	@Test
	public void toucheRetour_detail_puisRubrique_puisFermeture() {
		LeftAndRightActivity ecran = ecranPrincipal(app).get();
		app.OuvrirMenuPosition("ACTU");
		app.commande_js("DETAIL_ACTUS");
		ecran.onBackPressed();
		assertEquals("javascript:Retour()", page(app.webViewActu));
		assertSame(app.webViewActu, affichee(ecran));
		ecran.onBackPressed();
		assertSame(app.webViewMenuGauche, affichee(ecran));
		ecran.onBackPressed();
		assertEquals(EtatPlayer.STOP, app.monPlayer.etatPlayer);
		assertTrue(ShadowLog.getLogsForTag("Tracker").stream().anyMatch(l -> l.msg.equals("closed")));
		assertTrue(ecran.isFinishing());
	}

	@Test
	public void radio_joueSurLePlayer_boutonPlayPause_changementDeRadio() {
		LeftAndRightActivity ecran = ecranPrincipal(app).get();
		attendre(() -> app.monPlayer.etatPlayer == EtatPlayer.PLAY);
		assertEquals(View.GONE, app.img_loader.getVisibility());
		assertEquals(R.drawable.pause, shadowOf(app.img_playPause.getDrawable()).getCreatedFromResId());
		assertEquals("RTB", ecran.getTitle());
		app.img_playPause.performClick();
		assertEquals(EtatPlayer.STOP, app.monPlayer.etatPlayer);
		assertEquals(R.drawable.play, shadowOf(app.img_playPause.getDrawable()).getCreatedFromResId());
		app.img_playPause.performClick();
		assertEquals(EtatPlayer.WAITING, app.monPlayer.etatPlayer);
		assertEquals(View.VISIBLE, app.img_loader.getVisibility());
		AudioStreamer ancien = app.monPlayer;
		app.Modifier_flux_radio_ecouter("RTB");
		assertSame(ancien, app.monPlayer);
		app.Modifier_flux_radio_ecouter("OUAGA_FM");
		assertNotSame(ancien, app.monPlayer);
		assertEquals(EtatPlayer.STOP, ancien.etatPlayer);
		attendre(() -> app.monPlayer.etatPlayer == EtatPlayer.PLAY);
		app.StopMusique(app);
		assertEquals(EtatPlayer.STOP, app.monPlayer.etatPlayer);
	}

	@Test
	public void radio_sansPlayPlayerNeJouePas_fluxEnErreurOuIllisibleArrete() {
		app.preferencePlayer_PlayPlayer = false;
		ecranPrincipal(app);
		assertEquals(EtatPlayer.STOP, app.monPlayer.etatPlayer);
		DataSource flux = DataSource.toDataSource(app.DEFAULT_URL_OUAGA_FM_SELECT);
		ShadowMediaPlayer.MediaInfo coupure = new ShadowMediaPlayer.MediaInfo(600000, 10);
		coupure.scheduleErrorAtOffset(1000, 1, 0);
		ShadowMediaPlayer.addMediaInfo(flux, coupure);
		app.img_playPause.performClick();
		attendre(() -> app.monPlayer.etatPlayer == EtatPlayer.PLAY);
		attendre(() -> app.monPlayer.etatPlayer == EtatPlayer.STOP);
		ShadowMediaPlayer.addException(flux, new IOException("flux illisible"));
		app.img_playPause.performClick();
		assertEquals(EtatPlayer.STOP, app.monPlayer.etatPlayer);
		assertEquals(View.GONE, app.img_loader.getVisibility());
	}

	@Test
	public void arrierePlan_preferenceDecocheeArreteEtRelanceLaRadio() {
		ActivityController<LeftAndRightActivity> ecran = ecranPrincipal(app);
		attendre(() -> app.monPlayer.etatPlayer == EtatPlayer.PLAY);
		((CheckBoxPreference) parametres(ecran.get()).findPreference("arriere_plan_player")).setChecked(false);
		assertFalse(app.preferencePlayer_ArrierePlanPlayer);
		ecran.pause();
		assertEquals(EtatPlayer.STOP, app.monPlayer.etatPlayer);
		ecran.resume();
		attendre(() -> app.monPlayer.etatPlayer == EtatPlayer.PLAY);
	}

	@Test
	public void parametres_radioFavoriteAtteintLaPageMenu() {
		LeftAndRightActivity ecran = ecranPrincipal(app).get();
		((ListPreference) parametres(ecran).findPreference("FAVORIS")).setValue("RTB");
		assertEquals("RTB", app.preferenceRadio_FavorisRadio);
		assertEquals("javascript:Radio_Favorite('RTB')", page(app.webViewMenuGauche));
	}

	@Test
	public void liens_youtubeArreteLaRadioJusquauRetour_facebookNon_etEmail() {
		LeftAndRightActivity ecran = ecranPrincipal(app).get();
		attendre(() -> app.monPlayer.etatPlayer == EtatPlayer.PLAY);
		app.Demande_ouvertureLienWeb("FACEBOOK", "https://www.facebook.com/");
		assertEquals(1, shadowOf(ecran).getNextStartedActivityForResult().requestCode);
		assertEquals(EtatPlayer.PLAY, app.monPlayer.etatPlayer);
		app.Demande_ouvertureLienWeb("YOUTUBE", "https://www.youtube.com/");
		assertEquals(EtatPlayer.STOP, app.monPlayer.etatPlayer);
		ShadowActivity.IntentForResult lien = shadowOf(ecran).getNextStartedActivityForResult();
		assertEquals(2, lien.requestCode);
		assertEquals(Intent.ACTION_VIEW, lien.intent.getAction());
		assertEquals("https://www.youtube.com/", lien.intent.getDataString());
		shadowOf(ecran).receiveResult(lien.intent, Activity.RESULT_OK, null);
		assertEquals(EtatPlayer.WAITING, app.monPlayer.etatPlayer);
		app.Envoyer_Email("contact@example.org");
		Intent mail = shadowOf(ecran).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:contact@example.org", mail.getDataString());
	}

	static void valider(AlertDialog dialogue) {
		dialogue.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void choisirHeure(int heures, int minutes) {
		TimePickerDialog dialogue = (TimePickerDialog) ShadowDialog.getLatestDialog();
		dialogue.updateTime(heures, minutes);
		valider(dialogue);
	}

	@Test
	public void historique_radioEnvoyeeAuChargement_dateEtHeureVontALaPage() {
		LeftAndRightActivity ecran = ecranPrincipal(app).get();
		app.OuvrirMenuPosition("HISTORIQUE");
		WebView historique = app.webViewHistorique;
		shadowOf(historique).getWebViewClient().onPageFinished(historique, Constantes.url_pageHistorique);
		assertEquals("javascript:Radio_Ecouter('RTB')", page(historique));
		app.DemandeCalendrier_Historique();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		date.updateDate(2026, 2, 5);
		valider(date);
		assertEquals("javascript:Retour_Calendrier('05/03/2026')", page(historique));
		app.DemandeHeur_Historique();
		choisirHeure(7, 5);
		assertEquals("javascript:Retour_Heure('07','05')", page(historique));
		app.DemandeHeur_Alarme();
		choisirHeure(22, 30);
		assertEquals("javascript:Retour_Heure('22','30')", page(app.webViewReveil));
		assertEquals("javascript:Retour_Heure('07','05')", page(historique));
	}

	@Test
	public void alarme_reveilFaitJouerLaRadio_puisRevientAAucune() throws Exception {
		ecranPrincipal(app);
		app.StopMusique(app);
		app.ActiverAlarme("ALARME_REVEIL", "07:30");
		assertEquals(Constantes.REVEIL_ALARME, app.preferencesPlayer.getString("MODE", null));
		ShadowAlarmManager.ScheduledAlarm alarme = alarmes().getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarme.type);
		Calendar reveil = Calendar.getInstance();
		reveil.setTimeInMillis(alarme.triggerAtTime);
		assertEquals(7, reveil.get(Calendar.HOUR_OF_DAY));
		assertEquals(30, reveil.get(Calendar.MINUTE));
		assertTrue(alarme.triggerAtTime > System.currentTimeMillis());
		alarme.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(EtatPlayer.WAITING, app.monPlayer.etatPlayer);
		assertEquals(Constantes.ALARME_NONE, app.preferencesPlayer.getString("MODE", null));
		assertEquals("javascript:Retour_Alarme('ALARME_NONE','XX','XX')", page(app.webViewReveil));
	}

	@Test
	public void alarme_champVideAvertit_aucuneAnnule_veilleArreteLaRadio() {
		ecranPrincipal(app);
		attendre(() -> app.monPlayer.etatPlayer == EtatPlayer.PLAY);
		app.ActiverAlarme("ALARME_REVEIL", "");
		assertEquals("Vous n'avez pas rempli les options liée à l'alarme", ShadowToast.getTextOfLatestToast());
		assertNull(alarmes().getNextScheduledAlarm());
		app.ActiverAlarme("ALARME_REVEIL", "07:30");
		app.ActiverAlarme("ALARME_NONE", "XX:XX");
		assertNull(alarmes().getNextScheduledAlarm());
		Calendar veille = Calendar.getInstance();
		veille.add(Calendar.MINUTE, 1);
		String H = String.format("%02d", veille.get(Calendar.HOUR_OF_DAY));
		String M = String.format("%02d", veille.get(Calendar.MINUTE));
		app.ActiverAlarme("ALARME_VEILLE", H + ":" + M);
		WebView reveil = app.webViewReveil;
		shadowOf(reveil).getWebViewClient().onPageFinished(reveil, Constantes.url_pageReveil);
		attendre(() -> ("javascript:Retour_Alarme('ALARME_VEILLE','" + H + "','" + M + "')").equals(page(reveil)));
		assertEquals(EtatPlayer.PLAY, app.monPlayer.etatPlayer);
		attendre(() -> app.monPlayer.etatPlayer == EtatPlayer.STOP);
		attendre(() -> page(reveil).equals("javascript:Retour_Alarme('ALARME_NONE','XX','XX')"));
	}

	@Test
	public void appelsPublics_sha256_etRequeteHttpMontreeEnModeDebug() throws Exception {
		assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", Gestion_Application.SHA256("abc"));
		HttpServer serveur = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		serveur.createContext("/", echange -> {
			byte[] reponse = "bonjour".getBytes();
			echange.sendResponseHeaders(200, reponse.length);
			echange.getResponseBody().write(reponse);
			echange.close();
		});
		serveur.start();
		ecranPrincipal(app);
		Constantes.MODE_DEBUG = true;
		try {
			String url = "http://127.0.0.1:" + serveur.getAddress().getPort() + "/";
			assertEquals(url, Gestion_Application.requeteHttp(url));
			attendre(() -> "bonjour".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			Constantes.MODE_DEBUG = false;
			serveur.stop(0);
		}
	}

	@Test
	public void pages_chaqueUrlDeConstantesEstDansLesAssets() throws Exception {
		for (Field champ : Constantes.class.getFields()) {
			if (champ.getName().startsWith("url_"))
				app.getAssets().open(((String) champ.get(null)).replace("file:///android_asset/", "")).close();
		}
	}
}
