/*
 * Acts as the Android Application object that keeps app-wide state for a radio player whose
 * screens are HTML pages. At startup it builds one WebView per section, reads preferences, sets
 * the stream URL, and registers for push messages and analytics. Every WebView gets this object as
 * a JavaScript bridge named ProgNatif, so page scripts call the @JavascriptInterface methods, and
 * most of those forward to the LeftAndRightActivity held in mainActivity. Many paths do nothing
 * while mainActivity is null, so an activity must set it before stream changes, alarms or bridge
 * calls take effect. Alarm and sleep settings go from the page through ActiverAlarme to
 * AlarmManager or a Timer, and are mirrored in the default SharedPreferences under MODE, HEURES
 * and MINUTES.
 */
package rtb.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.ParseException;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.google.android.gcm.GCMRegistrar;

import java.io.IOException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

@SuppressLint("SetJavaScriptEnabled")
public class Gestion_Application extends Application {
	/**
	 * Set to this in onCreate, so anonymous TimerTasks and preference lookups can reach the
	 * Application context through a field.
	 */
	public Application application;
	/**
	 * Static handler that requeteHttp uses to post myTask from its worker thread; myTask itself is
	 * only assigned in onCreate.
	 */
	static Handler handler2 = new Handler();
	static Runnable myTask;
	/**
	 * Starts null and becomes an empty list of string rows in onCreate; nothing here fills it.
	 */
	public ArrayList<ArrayList<String>> ContenuMail = null;

	public LecteurAudio lecteurAudio;
	public AudioStreamer monPlayer;
	public Tracker tracker;

	/**
	 * True until the history page first finishes loading; it makes the current radio get pushed to
	 * that page only once per process.
	 */
	public Boolean PREMIER_FOIS = true;

	/**
	 * Must be true, together with the play preference, for the first AudioStreamer created in
	 * Modifier_flux_radio_ecouter to start on its own.
	 */
	public Boolean Page_Html_Player_Visible = false;
	public Boolean demandeArrierePlan = false;

	public WebView webViewPub;
	public WebView webViewActu;
	public WebView webViewHistorique;
	public WebView webViewReveil;
	public WebView webViewVideo;
	public WebView webViewFacebook;
	public WebView webViewTwitter;
	public WebView webViewInstagram;
	public WebView webViewAproposde;
	public WebView webViewPodcasts;

	public WebView webViewMenuGauche;

	/**
	 * Stream URL for every AudioStreamer built here; it stays null until onCreate calls
	 * Modification_Qualiter_FluxRadio.
	 */
	public String DEFAULT_URL_OUAGA_FM_SELECT = null;

	public String Radio_Ecouter_Actuelle_Avant = "";
	/**
	 * Radio id compared with the requested id in Modifier_flux_radio_ecouter; it only changes
	 * while mainActivity is non-null.
	 */
	public String Radio_Ecouter_Actuelle = "RTB";
	public String Radio_Favorite = "RTB";
	public Boolean etatWebView_chargerMenuDroit = false;
	/**
	 * Becomes true only when the about page finishes loading in its WebView.
	 */
	public Boolean etatApplication = false;
	public String token;
	/**
	 * Depth reported by the page through commande_js: 0 before any call, 1 for list views, 2 for
	 * detail views.
	 */
	public int goBack_Javascript = 0;
	public String goBack_Javascript_NomRubrique = null;
	public Boolean retourPlayer = true;
	/**
	 * Records which page ("HISTORIQUE" or "ALARME") last asked for the native time picker, so the
	 * picked time can be routed back to it.
	 */
	public String webView_focusPourHeur = null;

	// //// LOADER ////////////
	public ProgressBar img_loader;
	public ImageView img_playPause;
	public double density_btn_PlayPause_Loader;
	public double density_btn_PlayPause_Loader_MenuDroit;
	public int posY_btnPlayPause_Loader;
	public int posY_btnPlayPause_Loader_MenuDroit;
	public int posX_btnPlayPause_Loader;
	public int posX_BtnPlayPause_Loader_MenuDroit;

	public Toast toast;
	public LeftAndRightActivity mainActivity = null;
	public MainActivity activityDemarrage = null;

	final Timer timer_flux = new Timer();
	final Handler handler = new Handler();
	/**
	 * Null while no sleep timer is pending; it is replaced on each new sleep request and reset to
	 * null when it fires or when ALARME_NONE is chosen.
	 */
	Timer timer_mise_en_Veille = null;

	/**
	 * Starts a background thread that GETs url and returns at once with the url argument itself,
	 * before the request completes. The response body, or an exception message, is only available
	 * later through the static message field.
	 */
	public static String requeteHttp(String url) {
		Thread worker0 = new Thread(new Runnable() {
			@Override
			public void run() {
				DefaultHttpClient httpClient = new DefaultHttpClient();
				HttpGet httpget = new HttpGet(url);
				HttpResponse response = null;
				try {
					// On a protocol or I/O failure response stays null, so nothing below runs and
					// message keeps its previous value.
					response = httpClient.execute(httpget);
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				if (response != null) {
					HttpEntity entity = response.getEntity();
					if (entity != null) {
						try {
							String responseString = EntityUtils.toString(entity);
							responseString = new String(responseString.getBytes(), "UTF-8");

							Log.d("[GET REQUEST]", "REPONSE VALIDE-> " + responseString);
							// Written from the worker thread and read by myTask on the handler's
							// thread.
							message = responseString;
							// In debug mode the response is also shown by posting myTask with no
							// delay.
							if (Constantes.MODE_DEBUG)
								handler2.postDelayed(myTask, 0);

						} catch (ParseException e) {
							e.printStackTrace();
							Log.d("[GET REQUEST]", "REPONSE ERREUR ParseException");
							message = e.getMessage();
						} catch (IOException e) {
							e.printStackTrace();
							Log.d("[GET REQUEST]", "REPONSE ERREUR IOException");
							message = e.getMessage();
						}
					}
				}
			}
		});
		worker0.start();
		return url;

	}

	/**
	 * Holds the last response text or error message from requeteHttp; it starts as "rien" until a
	 * response is read.
	 */
	static String message = "rien";

	/**
	 * Builds lecteurAudio and the ten section WebViews first, because WebView_Pub and
	 * WebView_Aproposde configure these existing instances rather than creating them. The tracker
	 * is created before googleAnalitic_start runs because that method dereferences it.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onCreate() {
		application = this;
		lecteurAudio = new LecteurAudio();

		webViewPub = new WebView(this);
		webViewActu = new WebView(this);
		webViewHistorique = new WebView(this);
		webViewReveil = new WebView(this);
		webViewVideo = new WebView(this);
		webViewFacebook = new WebView(this);
		webViewTwitter = new WebView(this);
		webViewInstagram = new WebView(this);
		webViewAproposde = new WebView(this);
		webViewPodcasts = new WebView(this);

		ContenuMail = new ArrayList<ArrayList<String>>();

		tracker = GoogleAnalytics.getInstance(this).getTracker("UA-XXXXXXXX-X");
		// Queued analytics hits are sent every 20 seconds.
		GAServiceManager.getInstance().setDispatchPeriod(20);
		googleAnalitic_start("Lancement Application");

		// //////Récupération préférence utilisateur ///////
		preferencesPlayer = PreferenceManager.getDefaultSharedPreferences(application);
		// Defaults to true when "play_player" was never saved, so a fresh install autostarts
		// playback once the player page is visible.
		preferencePlayer_PlayPlayer = preferencesPlayer.getBoolean("play_player", true);
		// Passing false only sets the stream URL and leaves the player untouched; mainActivity is
		// still null at this point anyway.
		Modification_Qualiter_FluxRadio(false);

		this.WebView_Pub();
		this.WebView_Aproposde();

		int i = 0;
		try {
			Log.w("MainAct.class", "Demande de Token");
			// Any exception from the device and manifest checks or from registration is swallowed,
			// and token then stays null.
			GCMRegistrar.checkDevice(this);
			GCMRegistrar.checkManifest(this);

			String regId = GCMRegistrar.getRegistrationId(this);

			// An empty id means the device has no registration yet; token then takes whatever
			// getRegistrationId returns right after register().
			if ("".equals(regId)) {
				Log.w("MainAct.class", "Token déjà existant");
				GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID");
				regId = GCMRegistrar.getRegistrationId(this);
				token = regId;
			} else {
				token = regId;
			}
		} catch (Exception e) {
			i++;
		}

		// Shows the last HTTP response in the main activity (debug mode)
		myTask = new Runnable() {
			public void run() {
				if (mainActivity != null)
					mainActivity.Debug(message);
			}
		};
	}

	/**
	 * Returns the SHA-256 of the UTF-8 bytes of text as 64 lowercase hex characters, two per
	 * digest byte. A null text throws on getBytes.
	 */
	public static String SHA256(String text) {
		MessageDigest md;
		try {
			md = MessageDigest.getInstance("SHA-256");

			md.update(text.getBytes("UTF-8"));
			byte[] digest = md.digest();

			StringBuffer hexString = new StringBuffer();
			for (int i = 0; i < digest.length; i++) {
				// Masking with 0xff turns a negative byte such as -1 into 255, giving "ff"; a byte
				// of 10 gives "a", which the next line pads to "0a".
				String hex = Integer.toHexString(0xff & digest[i]);
				if (hex.length() == 1)
					hexString.append('0');
				hexString.append(hex);
			}

			return hexString.toString();
		} catch (Exception ex) {
			// Checked failures such as an unknown algorithm or encoding are rethrown unchecked, so
			// callers never see a partial hash.
			throw new RuntimeException(ex);
		}
	}

	// /// Variable /////
	public Boolean application_ArrierePlan = false;
	public Boolean afficher_pubDemmarage = false;
	public Boolean AffichagePlayer_Demmarage = false;
	public Boolean Image_Demarrage_Fini_de_Charger = false;

	// //Utilisation de la préference utiliateur///

	public Boolean preferencePlayer_PlayPlayer = true;
	/**
	 * When false, ArrierePlan_Player stops the stream on going to background and restarts it on
	 * return.
	 */
	public Boolean preferencePlayer_ArrierePlanPlayer = true;
	public String preferenceRadio_FluxRadio = "SON_SD";
	public String preferenceRadio_FavorisRadio = "OUAGA_FM";
	/**
	 * Reassigned from PreferenceManager in several methods; each read returns the same default
	 * preference file.
	 */
	public SharedPreferences preferencesPlayer = null;
	public Activity activityEnCour = null;

	/**
	 * Stops only a player that is PLAY or WAITING; otherwise, or with no player, it does nothing.
	 */
	public void StopMusique(Context arg_context) {
		if (this.monPlayer != null && ((this.monPlayer.etatPlayer == EtatPlayer.PLAY) || (this.monPlayer.etatPlayer == EtatPlayer.WAITING))) {
			this.monPlayer.stop();
		}
	}

	/**
	 * Always assigns the same fixed stream URL, whatever quality was chosen. With true it then
	 * reapplies the current radio through Modifier_flux_radio_ecouter, which keeps the running
	 * player when both radio and URL are unchanged.
	 */
	public void Modification_Qualiter_FluxRadio(Boolean modificationFlux) {
		DEFAULT_URL_OUAGA_FM_SELECT = "http://stream.example/radio/flux_rtb.php";
		if (modificationFlux)
			Modifier_flux_radio_ecouter(Radio_Ecouter_Actuelle);
	}

	public Context contextEnCour = null;

	// // Determine si la préférence de l'utilisateur à été modifier
	// a ce niveau///
	public void Modification_Parametre(String nomParametre, String ancienneValeur, String nouvelleValeur) {
		// Does nothing when the value did not change; ancienneValeur must not be null, or equals
		// throws.
		if (!(ancienneValeur.equals(nouvelleValeur))) {
			if (nomParametre.equals("FLUX")) {
				Modification_Qualiter_FluxRadio(true);
			} else if (nomParametre.equals("FAVORIS")) {
				Log.w("GestionApp", ".Modification_radioFavorite soit  " + preferenceRadio_FavorisRadio);
				googleAnalitic_start("Radio Favorite : " + preferenceRadio_FavorisRadio);
				// A favorite change is logged to analytics and then pushed to the page through
				// mainActivity.
				Modification_radioFavoris_Javascript();
			}
		}
	}

	public void Modification_radioFavoris_Javascript() {
		if (mainActivity != null) {
			mainActivity.Modification_RadioFavoris_envoiJavascript();
		}
	}

	/**
	 * Creates or swaps the AudioStreamer for arg_id_audio, always using
	 * DEFAULT_URL_OUAGA_FM_SELECT, and does nothing at all while mainActivity is null.
	 */
	public void Modifier_flux_radio_ecouter(String arg_id_audio) {
		String url_radio_ecouter = DEFAULT_URL_OUAGA_FM_SELECT;
		if (mainActivity != null) {
			// First player: it is created and its title shown, but it only starts when the play
			// preference is on and the player page is visible.
			if (monPlayer == null) {
				try {
					Radio_Ecouter_Actuelle = arg_id_audio;
					monPlayer = new AudioStreamer(mainActivity, url_radio_ecouter);
					mainActivity.Gestion_Title_Musique();
					Log.i("GestionApp", "AudioStreamer --> Init");
					Log.i("GestionApp", "AudioStreamer --> preferencePlayer_PlayPlayer --> " + preferencePlayer_PlayPlayer);
					if ((preferencePlayer_PlayPlayer) && (Page_Html_Player_Visible)) {
						Log.i("GestionApp", "monPlayer.start(); --> 3");
						monPlayer.start();
						Log.w("GestionApp", "AudioStreamer --> Start");
					}
				} catch (Exception e) {
					// A failure while creating or starting is only logged; monPlayer may already
					// hold the new instance at that point.
					Log.e("GestionApp", "AudioStreamer --> Erreur", e);
				}
			} else if (monPlayer != null) {
				try {
					// Same radio and same URL: the running player is kept as it is, which avoids
					// restarting the stream.
					if ((Radio_Ecouter_Actuelle.equals(arg_id_audio)) && (url_radio_ecouter.equals(monPlayer.url))) {
						// Same radio and same stream: nothing to change
					} else {
						Radio_Ecouter_Actuelle = arg_id_audio;
						// The old player is stopped before it is replaced, so two streams never
						// play at once through these fields.
						if ((monPlayer != null) && ((monPlayer.etatPlayer == EtatPlayer.PLAY) || (monPlayer.etatPlayer == EtatPlayer.WAITING))) {
							monPlayer.stop();
						}
						monPlayer = new AudioStreamer(mainActivity, url_radio_ecouter);

						Log.i("GestionApp", "monPlayer.start(); --> 1");
						// A replacement always starts, unlike the first creation, which checks the
						// play preference and page visibility.
						monPlayer.start();
						Log.i("GestionApp", "AudioStreamer --> Start1");
					}
				} catch (Exception e) {
					Log.e("GestionApp", "AudioStreamer --> Erreur", e);
				}
			}

		}
	}

	// ///// WEBVIEW MENU GAUCHE ////////

	@SuppressLint("SetJavaScriptEnabled")
	public void WebViewMenuGauche() {
		// Each call creates a new WebView and drops the previous reference, so the menu page loads
		// fresh every time.
		webViewMenuGauche = new WebView(this);
		webViewMenuGauche.setHorizontalScrollBarEnabled(true);
		webViewMenuGauche.setVerticalScrollBarEnabled(true);
		webViewMenuGauche.getSettings().setLoadsImagesAutomatically(true);
		webViewMenuGauche.getSettings().setAllowFileAccess(true);
		webViewMenuGauche.getSettings().setAllowFileAccessFromFileURLs(true);
		webViewMenuGauche.getSettings().setAllowUniversalAccessFromFileURLs(true);
		webViewMenuGauche.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webViewMenuGauche.clearCache(true);
		webViewMenuGauche.getSettings().setJavaScriptEnabled(true);
		// Page scripts reach the @JavascriptInterface methods of this object under the name
		// ProgNatif.
		webViewMenuGauche.addJavascriptInterface(this, "ProgNatif");

		// Enable WebView debugging on debuggable builds
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			if (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
				WebView.setWebContentsDebuggingEnabled(true);
			}
		}

		webViewMenuGauche.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onConsoleMessage(ConsoleMessage cm) {
				// Returning true consumes console messages, so page console output is not logged.
				return true;
			}

		});
		webViewMenuGauche.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true without loading anything means links in the menu page never
				// navigate this view.
				return true;
			}
		});

		webViewMenuGauche.loadUrl(Constantes.url_page_menuHtml_Gauche);
	}

	// //// WEBVIEW PUBLICITE /////////
	public void WebView_Pub() {
		// Configures the ad WebView created in onCreate; onCreate calls this directly, so the ad
		// page starts loading at launch.
		webViewPub.setHorizontalScrollBarEnabled(false);
		webViewPub.setVerticalScrollBarEnabled(false);
		webViewPub.getSettings().setLoadsImagesAutomatically(true);
		webViewPub.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
		webViewPub.clearCache(false);
		webViewPub.getSettings().setJavaScriptEnabled(true);
		webViewPub.getSettings().setAllowFileAccess(true);
		webViewPub.getSettings().setAllowUniversalAccessFromFileURLs(true);
		webViewPub.addJavascriptInterface(this, "ProgNatif");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			if (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
				WebView.setWebContentsDebuggingEnabled(true);
			}
		}
		webViewPub.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onConsoleMessage(ConsoleMessage cm) {
				return true;
			}

		});

		webViewPub.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Any navigation from the ad page reloads the ad page itself, keeping the view on
				// that one URL.
				view.loadUrl(Constantes.url_pagePub);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {

			}
		});

		webViewPub.loadUrl(Constantes.url_pagePub);
	}

	/**
	 * Shows the ad on the startup activity 100 ms later; this is a single run, so if
	 * activityDemarrage is still null then, the ad is not shown and nothing retries.
	 */
	public void AfficherPub_Demarrage() {
		final Timer mon_timer = new Timer();
		mon_timer.schedule(new TimerTask() {

			@Override
			public void run() {
				if (activityDemarrage != null) {
					activityDemarrage.Afficher_WebViewPub();
					mon_timer.cancel();
				}
			}
		}, 100);
	}

	// //// WEBVIEW ACTU //////////////////
	public void WebView_Actu() {
		// Same setup as the ad view: scripts on, bridge attached, and every navigation sent back
		// to the news page.
		webViewActu.setHorizontalScrollBarEnabled(false);
		webViewActu.setVerticalScrollBarEnabled(false);
		webViewActu.getSettings().setLoadsImagesAutomatically(true);
		webViewActu.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
		webViewActu.clearCache(false);
		webViewActu.getSettings().setJavaScriptEnabled(true);
		webViewActu.getSettings().setAllowFileAccess(true);
		webViewActu.getSettings().setAllowUniversalAccessFromFileURLs(true);
		webViewActu.addJavascriptInterface(this, "ProgNatif");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			if (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
				WebView.setWebContentsDebuggingEnabled(true);
			}
		}
		webViewActu.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onConsoleMessage(ConsoleMessage cm) {
				return true;
			}

		});
		webViewActu.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(Constantes.url_pageActu);
				return true;
			}
		});

		webViewActu.loadUrl(Constantes.url_pageActu);
	}

	// //// WEBVIEW HISTORIQUE //////////////////
	public void WebView_Historique() {
		// Same setup as the other section views, plus a hook that pushes the current radio to the
		// history page after its first load.
		webViewHistorique.setHorizontalScrollBarEnabled(false);
		webViewHistorique.setVerticalScrollBarEnabled(false);
		webViewHistorique.getSettings().setLoadsImagesAutomatically(true);
		webViewHistorique.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
		webViewHistorique.clearCache(false);
		webViewHistorique.getSettings().setJavaScriptEnabled(true);
		webViewHistorique.getSettings().setAllowFileAccess(true);
		webViewHistorique.getSettings().setAllowUniversalAccessFromFileURLs(true);
		webViewHistorique.addJavascriptInterface(this, "ProgNatif");

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			if (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
				WebView.setWebContentsDebuggingEnabled(true);
			}
		}

		webViewHistorique.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onConsoleMessage(ConsoleMessage cm) {
				return true;
			}

		});

		webViewHistorique.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(Constantes.url_pageHistorique);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// Only the first finished load sends the radio, because PREMIER_FOIS is cleared
				// before the call; later reloads send nothing.
				if (PREMIER_FOIS) {
					PREMIER_FOIS = false;
					if (mainActivity != null)
						mainActivity.Envoi_RadioEcouter_Historique(Radio_Ecouter_Actuelle);
				}
			}
		});

		webViewHistorique.loadUrl(Constantes.url_pageHistorique);
	}

	// //// WEBVIEW REVEIL //////////////////
	public void WebView_Reveil() {
		// Same setup as the other section views, plus a hook that refreshes the alarm state on the
		// alarm page after each load.
		webViewReveil.setHorizontalScrollBarEnabled(false);
		webViewReveil.setVerticalScrollBarEnabled(false);
		webViewReveil.getSettings().setLoadsImagesAutomatically(true);
		webViewReveil.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
		webViewReveil.clearCache(false);
		webViewReveil.getSettings().setJavaScriptEnabled(true);
		webViewReveil.getSettings().setAllowFileAccess(true);
		webViewReveil.getSettings().setAllowUniversalAccessFromFileURLs(true);
		webViewReveil.addJavascriptInterface(this, "ProgNatif");

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			if (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
				WebView.setWebContentsDebuggingEnabled(true);
			}
		}

		webViewReveil.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onConsoleMessage(ConsoleMessage cm) {
				return true;
			}

		});

		webViewReveil.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(Constantes.url_pageReveil);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {

				// Every finished load of the alarm page, including redirects back to it, starts a
				// new polling timer.
				MaJ_WebView_Reveil();
			}
		});

		webViewReveil.loadUrl(Constantes.url_pageReveil);
	}

	// //// WEBVIEW VIDEO //////////////////
	public void WebView_Video() {
		// Same setup as the other section views for the video page; every navigation returns to
		// that page.
		webViewVideo.setHorizontalScrollBarEnabled(false);
		webViewVideo.setVerticalScrollBarEnabled(false);
		webViewVideo.getSettings().setLoadsImagesAutomatically(true);
		webViewVideo.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
		webViewVideo.clearCache(false);
		webViewVideo.getSettings().setJavaScriptEnabled(true);
		webViewVideo.getSettings().setAllowFileAccess(true);
		webViewVideo.getSettings().setAllowUniversalAccessFromFileURLs(true);
		webViewVideo.addJavascriptInterface(this, "ProgNatif");

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			if (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
				WebView.setWebContentsDebuggingEnabled(true);
			}
		}

		webViewVideo.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onConsoleMessage(ConsoleMessage cm) {
				return true;
			}

		});

		webViewVideo.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(Constantes.url_pageVideo);
				return true;
			}

		});

		webViewVideo.loadUrl(Constantes.url_pageVideo);
	}

	// //// WEBVIEW FACEBOOK //////////////////
	public void WebView_Facebook() {
		// Same setup as the other section views for the Facebook page; every navigation returns to
		// that page.
		webViewFacebook.setHorizontalScrollBarEnabled(false);
		webViewFacebook.setVerticalScrollBarEnabled(false);
		webViewFacebook.getSettings().setLoadsImagesAutomatically(true);
		webViewFacebook.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
		webViewFacebook.clearCache(false);
		webViewFacebook.getSettings().setJavaScriptEnabled(true);
		webViewFacebook.getSettings().setAllowFileAccess(true);
		webViewFacebook.getSettings().setAllowUniversalAccessFromFileURLs(true);
		webViewFacebook.addJavascriptInterface(this, "ProgNatif");

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			if (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
				WebView.setWebContentsDebuggingEnabled(true);
			}
		}

		webViewFacebook.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onConsoleMessage(ConsoleMessage cm) {
				return true;
			}

		});

		webViewFacebook.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(Constantes.url_pageFacebook);
				return true;
			}

		});
		webViewFacebook.loadUrl(Constantes.url_pageFacebook);

	}

	// //// WEBVIEW TWITTER //////////////////
	public void WebView_Twitter() {
		// Same setup as the other section views for the Twitter page; every navigation returns to
		// that page.
		webViewTwitter.setHorizontalScrollBarEnabled(false);
		webViewTwitter.setVerticalScrollBarEnabled(false);
		webViewTwitter.getSettings().setLoadsImagesAutomatically(true);
		webViewTwitter.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
		webViewTwitter.clearCache(false);
		webViewTwitter.getSettings().setJavaScriptEnabled(true);
		webViewTwitter.getSettings().setAllowFileAccess(true);
		webViewTwitter.getSettings().setAllowUniversalAccessFromFileURLs(true);
		webViewTwitter.addJavascriptInterface(this, "ProgNatif");

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			if (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
				WebView.setWebContentsDebuggingEnabled(true);
			}
		}

		webViewTwitter.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onConsoleMessage(ConsoleMessage cm) {
				return true;
			}

		});

		webViewTwitter.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(Constantes.url_pageTwitter);
				return true;
			}

		});
		webViewTwitter.loadUrl(Constantes.url_pageTwitter);

	}

	// //// WEBVIEW INSTAGRAM //////////////////
	public void WebView_Instagram() {
		// Same setup as the other section views for the Instagram page; every navigation returns
		// to that page.
		webViewInstagram.setHorizontalScrollBarEnabled(false);
		webViewInstagram.setVerticalScrollBarEnabled(false);
		webViewInstagram.getSettings().setLoadsImagesAutomatically(true);
		webViewInstagram.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
		webViewInstagram.clearCache(false);
		webViewInstagram.getSettings().setJavaScriptEnabled(true);
		webViewInstagram.getSettings().setAllowFileAccess(true);
		webViewInstagram.getSettings().setAllowUniversalAccessFromFileURLs(true);
		webViewInstagram.addJavascriptInterface(this, "ProgNatif");

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			if (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
				WebView.setWebContentsDebuggingEnabled(true);
			}
		}

		webViewInstagram.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onConsoleMessage(ConsoleMessage cm) {
				return true;
			}

		});

		webViewInstagram.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(Constantes.url_pageInstagram);
				return true;
			}

		});

		webViewInstagram.loadUrl(Constantes.url_pageInstagram);
	}

	// //// WEBVIEW PODCASTS //////////////////
	public void WebView_Podcasts() {
		// Same setup as the other section views for the podcasts page; every navigation returns to
		// that page.
		webViewPodcasts.setHorizontalScrollBarEnabled(false);
		webViewPodcasts.setVerticalScrollBarEnabled(false);
		webViewPodcasts.getSettings().setLoadsImagesAutomatically(true);
		webViewPodcasts.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
		webViewPodcasts.clearCache(false);
		webViewPodcasts.getSettings().setJavaScriptEnabled(true);
		webViewPodcasts.getSettings().setAllowFileAccess(true);
		webViewPodcasts.getSettings().setAllowUniversalAccessFromFileURLs(true);
		webViewPodcasts.addJavascriptInterface(this, "ProgNatif");

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			if (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
				WebView.setWebContentsDebuggingEnabled(true);
			}
		}

		webViewPodcasts.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onConsoleMessage(ConsoleMessage cm) {
				return true;
			}
		});

		webViewPodcasts.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(Constantes.url_pagePodcasts);
				return true;
			}

		});

		webViewPodcasts.loadUrl(Constantes.url_pagePodcasts);

	}

	// //// WEBVIEW APROPOS DE //////////////////
	public void WebView_Aproposde() {
		// Configures the about WebView created in onCreate, which calls this at launch; finishing
		// this page's load is what sets etatApplication.
		webViewAproposde.setHorizontalScrollBarEnabled(false);
		webViewAproposde.setVerticalScrollBarEnabled(false);
		webViewAproposde.getSettings().setLoadsImagesAutomatically(true);
		webViewAproposde.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
		webViewAproposde.clearCache(false);
		webViewAproposde.getSettings().setJavaScriptEnabled(true);
		webViewAproposde.getSettings().setAllowFileAccess(true);
		webViewAproposde.getSettings().setAllowUniversalAccessFromFileURLs(true);
		webViewAproposde.addJavascriptInterface(this, "ProgNatif");

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			if (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
				WebView.setWebContentsDebuggingEnabled(true);
			}
		}

		webViewAproposde.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onConsoleMessage(ConsoleMessage cm) {
				
				return true;
			}

		});

		webViewAproposde.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(Constantes.url_pageAproposde);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// Set on each finished load, including the reload forced by a navigation attempt.
				etatApplication = true;
			}
		});

		webViewAproposde.loadUrl(Constantes.url_pageAproposde);
	}

	/**
	 * Polls every 100 ms, starting immediately, until mainActivity is set, then asks it for the
	 * alarm info once and cancels its own timer. Until an activity attaches, the timer keeps
	 * running.
	 */
	public void MaJ_WebView_Reveil() {
		final Timer timer_majAlarme = new Timer();
		timer_majAlarme.schedule(new TimerTask() {

			@Override
			public void run() {
				preferencesPlayer = PreferenceManager.getDefaultSharedPreferences(application);
				if ((preferencesPlayer != null) && (mainActivity != null)) {
					mainActivity.Retour_Infos_Alarme();
					timer_majAlarme.cancel();
				}
			}
		}, 0, 100);
	}

	/**
	 * Called from page scripts on a binder thread, not the UI thread. It records the reported view
	 * name and maps it to a back-navigation depth.
	 */
	@JavascriptInterface
	public void commande_js(String vueActive) {
		Log.i("MainActivity","webView_ACTU --> affichage des details d'une fiche -> " +vueActive);
		Log.w("MainActivity", "VAUT -> " +vueActive);

		goBack_Javascript_NomRubrique=vueActive;
		// The checks are independent ifs: a name matching none of them still updates
		// goBack_Javascript_NomRubrique but leaves goBack_Javascript unchanged.
		if (vueActive.equals("LISTE_ACTUS")) {
			Log.w("MainActivity", "LISTE_ACTUS");
			goBack_Javascript=1;
		}
		if (vueActive.equals("SELECT_HISTORIQUE")) {
			Log.w("MainActivity", "SELECT_HISTORIQUE ???????????????????????");
			goBack_Javascript=1;
		}
		if (vueActive.equals("DETAIL_HISTORIQUE")) {
			Log.w("MainActivity", "DETAIL_HISTORIQUE ???????????????????????");
			goBack_Javascript=2;
		}
		if (vueActive.equals("DETAIL_ACTUS")) {
			Log.w("MainActivity", "DETAIL_ACTUS");
			goBack_Javascript=2;
		}
		if (vueActive.equals("DETAIL")) {
			Log.w("MainActivity", "DETAIL ???????????????????????");
			goBack_Javascript=2;
		}
	}

	// /// INJECTION JAVASCRIPT ////////////////
	@JavascriptInterface
	public void RetourPlayer() {
		// Asks the activity to open the "PLAYER" section.
		Log.i("MainActivity.java", "Retour Player");
		if (mainActivity != null) {
			mainActivity.ouverture_WebViewSelect_Menu("PLAYER", "true");
		}
	}

	@JavascriptInterface
	public void Demande_ouvertureLienWeb(String typeLien, String url_du_site) {
		Log.i("GESTIONAPP.java", "Ouverture lien web -> " + typeLien);
		if (mainActivity != null) {
			// The request code is 1 by default and becomes 2 only when a YouTube link stopped a
			// playing or waiting stream, so the activity can tell that playback was interrupted.
			int valeurRequestCode = 1;
			if (typeLien.equals("YOUTUBE")) {

				if ((monPlayer != null) && ((monPlayer.etatPlayer == EtatPlayer.PLAY) || (monPlayer.etatPlayer == EtatPlayer.WAITING))) {
					monPlayer.stop();
					valeurRequestCode = 2;
				}
			}
			// This assignment matches the default, so Facebook links always use 1.
			if (typeLien.equals("FACEBOOK"))
				valeurRequestCode = 1;
			mainActivity.OuvertureSiteWeb(url_du_site, valeurRequestCode);
		}
	}

	@JavascriptInterface
	public void OuvrirMenuPosition(String menuSelect) {
		if (mainActivity != null)
			mainActivity.OuvrirMenuPosition(menuSelect);
	}

	@JavascriptInterface
	public void DemandeCalendrier_Historique() {

		// Forwards the request for the native date picker; without an activity it is ignored.
		if (mainActivity != null)
			mainActivity.DemandeCalendrier_Histo();
	}

	@JavascriptInterface
	public void DemandeHeur_Historique() {
		// The focus is stored before the picker is requested, so the result can be routed to the
		// history page.
		webView_focusPourHeur = "HISTORIQUE";
		if (mainActivity != null)
			mainActivity.DemandeHeur_Natif();
	}

	@JavascriptInterface
	public void DemandeHeur_Alarme() {
		// Same as DemandeHeur_Historique, but routes the picked time to the alarm page.
		webView_focusPourHeur = "ALARME";
		if (mainActivity != null) {
			mainActivity.DemandeHeur_Natif();
		}

	}

	@JavascriptInterface
	public void Envoyer_Email(String mailDestinataire) {
		// Forwards the recipient to the activity; without an activity the request is ignored.
		if (mainActivity != null)
			mainActivity.Envoyer_Email(mailDestinataire);
	}

	/**
	 * Entry point for the alarm page: mode is "ALARME_REVEIL", "ALARME_VEILLE" or "ALARME_NONE",
	 * and heurMinute is "HH:MM". An empty argument shows a toast and re-sends the stored alarm
	 * info without resetting it.
	 */
	@JavascriptInterface
	public void ActiverAlarme(String mode, String heurMinute) {
		if ((mode.equals("")) || (heurMinute.equals(""))) {
			Retour_Alarme_Javascript(false);
			Afficher_Toast(this, "Vous n'avez pas rempli les options liée à l'alarme", Toast.LENGTH_LONG);

		} else {
			// For example "07:30" splits into H="07" and M="30"; a value with no colon gives one
			// element and the request is silently ignored.
			String[] tab_heurMinute = heurMinute.split(":");
			if (tab_heurMinute.length >= 2) {
				String H = tab_heurMinute[0];
				String M = tab_heurMinute[1];
				// "XX:XX" with ALARME_NONE cancels any wake-up or sleep alarm, then re-sends the
				// now stored none state to the page.
				if ((H.equals("XX")) && (M.equals("XX")) && (mode.equals("ALARME_NONE"))) {
					Recuperation_Infos_Alarme(Constantes.ALARME_NONE, H, M);
					Retour_Alarme_Javascript(false);
				} else {
					// Any other mode, or ALARME_NONE with a real time, matches neither branch and
					// does nothing.
					if (mode.equals("ALARME_REVEIL")) {
						Recuperation_Infos_Alarme(Constantes.REVEIL_ALARME, H, M);

					}
					if (mode.equals("ALARME_VEILLE")) {
						Recuperation_Infos_Alarme(Constantes.VEILLE_ALARME, H, M);

					}

				}
			}

		}

	}

	/**
	 * With reset true, writes the none state (ALARME_NONE, "XX", "XX") before asking the activity
	 * to read the alarm info back, so the page shows the cleared alarm.
	 */
	public void Retour_Alarme_Javascript(Boolean reset) {

		preferencesPlayer = PreferenceManager.getDefaultSharedPreferences(application);
		if ((preferencesPlayer != null) && (reset)) {
			SharedPreferences.Editor modificationPreference = preferencesPlayer.edit();
			modificationPreference.putString("MODE", Constantes.ALARME_NONE);
			modificationPreference.putString("HEURES", "XX");
			modificationPreference.putString("MINUTES", "XX");
			modificationPreference.commit();
		}
		// These reads run even when reset is false, so the logs show the values currently stored.
		Log.i("GESTION GLOBAL", "CONTENU MODE P4 : " + preferencesPlayer.getString("MODE", "RIEN"));
		Log.i("GESTION GLOBAL", "CONTENU HEURES P4 : " + preferencesPlayer.getString("HEURES", "RIEN"));
		Log.i("GESTION GLOBAL", "CONTENU MINUTES P4 : " + preferencesPlayer.getString("MINUTES", "RIEN"));

		if (mainActivity != null)
			mainActivity.Retour_Infos_Alarme();
	}

	/**
	 * Applies an alarm mode and stores it, but only while mainActivity is non-null; otherwise
	 * neither the system alarm nor the preferences change.
	 */
	public void Recuperation_Infos_Alarme(String arg_mode, String arg_heure, String arg_minute) {
		Log.i("GESTION GLOBAL", "Recuperation_Infos_Alarme");
		Log.i("GESTION GLOBAL", "VALEUR MODE :" + arg_mode + " -> HEUR : " + arg_heure + " MINUTES : " + arg_minute);
		if (mainActivity != null) {

			AlarmManager am = (AlarmManager) this.getSystemService(ALARM_SERVICE);
			Intent intent = new Intent(this, AlarmReceiver.class);
			intent.putExtra("ALARME_MODE", arg_mode);
			intent.putExtra("ALARME_HEURES", arg_heure);
			intent.putExtra("ALARME_MINUTES", arg_minute);
			// The wake-up alarm and its cancellation both build this PendingIntent with request
			// code 1308 and the same receiver; extras do not take part in PendingIntent matching,
			// so am.cancel below removes an alarm set earlier with any time.
			PendingIntent pendingintent = PendingIntent.getBroadcast(this, 1308, intent, 0);

			if (arg_mode.equals(Constantes.REVEIL_ALARME)) {
				Log.i("GESTION GLOBAL", "ACTIVATION DU REVEIL");

				Calendar reveil = Calendar.getInstance();

				// Integer.parseInt throws NumberFormatException on a non-numeric value, for
				// example "XX" sent with the wake-up mode.
				reveil.set(Calendar.HOUR_OF_DAY, Integer.parseInt(arg_heure));
				reveil.set(Calendar.MINUTE, Integer.parseInt(arg_minute));
				// Time already passed today: ring tomorrow
				if (reveil.compareTo(Calendar.getInstance()) == -1) {

					// Example: it is 08:00 and the alarm is 07:30, so today's 07:30 is in the past
					// and the alarm moves to 07:30 tomorrow.
					reveil.add(Calendar.DAY_OF_YEAR, 1);
				}

				Calendar cal = Calendar.getInstance();
				// Seconds are zeroed on both calendars, so for 07:30 tomorrow seen from 08:00:45
				// the difference is 23 h 30 min, which is 84,600,000 ms.
				reveil.set(Calendar.SECOND, 0);
				cal.set(Calendar.SECOND, 0);
				long diff = reveil.getTimeInMillis() - cal.getTimeInMillis();
				Log.i("GESTION GLOBAL", "VALEUR MILLISECOND ATTENTE : " + diff);
				// cal plus diff is the wake-up time itself; RTC_WAKEUP wakes the device to deliver
				// the broadcast to AlarmReceiver.
				am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis() + diff, pendingintent);

			} else if (arg_mode.equals(Constantes.VEILLE_ALARME)) {
				Log.i("GESTION GLOBAL", "MISE EN VEILLE DEMANDER");
				Mise_en_Veille_Alarme_Radio(arg_heure, arg_minute);
			} else if (arg_mode.equals(Constantes.ALARME_NONE)) {
				Log.i("GESTION GLOBAL", "ALARME NONE");
				if (timer_mise_en_Veille != null) {
					// Choosing none also stops a pending sleep timer, besides cancelling the
					// system alarm.
					timer_mise_en_Veille.cancel();
					timer_mise_en_Veille = null;
				}

				am.cancel(pendingintent);
			}

			// The chosen mode and time are saved in every case, so the page can restore them
			// through Retour_Infos_Alarme.
			preferencesPlayer = PreferenceManager.getDefaultSharedPreferences(application);
			if (preferencesPlayer != null) {
				SharedPreferences.Editor modificationPreference = preferencesPlayer.edit();
				modificationPreference.putString("MODE", arg_mode);
				modificationPreference.putString("HEURES", arg_heure);
				modificationPreference.putString("MINUTES", arg_minute);
				modificationPreference.commit();
			}
			Log.i("GESTION GLOBAL", "CONTENU MODE P3 : " + preferencesPlayer.getString("MODE", "RIEN"));
			Log.i("GESTION GLOBAL", "CONTENU HEURES P3 : " + preferencesPlayer.getString("HEURES", "RIEN"));
			Log.i("GESTION GLOBAL", "CONTENU MINUTES P3 : " + preferencesPlayer.getString("MINUTES", "RIEN"));

		}

	}

	/**
	 * Stops the stream at the next occurrence of heures:minutes using an in-process Timer instead
	 * of AlarmManager, so the sleep timer exists only while the process lives.
	 */
	public void Mise_en_Veille_Alarme_Radio(String heures, String minutes) {
		if (timer_mise_en_Veille != null) {
			// A pending sleep timer is cancelled first, so only the latest request can fire.
			timer_mise_en_Veille.cancel();
			timer_mise_en_Veille = new Timer();
		} else {
			timer_mise_en_Veille = new Timer();
		}

		Calendar reveil = Calendar.getInstance();

		reveil.set(Calendar.HOUR_OF_DAY, Integer.parseInt(heures));
		reveil.set(Calendar.MINUTE, Integer.parseInt(minutes));
		// Same roll-over as the wake-up alarm: a time already past today is moved to tomorrow, so
		// diff is never negative.
		if (reveil.compareTo(Calendar.getInstance()) == -1) {

			reveil.add(Calendar.DAY_OF_YEAR, 1);
		}

		Calendar cal = Calendar.getInstance();
		reveil.set(Calendar.SECOND, 0);
		cal.set(Calendar.SECOND, 0);
		long diff = reveil.getTimeInMillis() - cal.getTimeInMillis();
		Log.i("GESTION GLOBAL", "VALEUR MILLISECOND ATTENTE : " + diff);
		timer_mise_en_Veille.schedule(new TimerTask() {

			@Override
			public void run() {

				// The task runs on the Timer's thread and stops only a player that is PLAY or
				// WAITING.
				if ((monPlayer != null) && ((monPlayer.etatPlayer == EtatPlayer.PLAY) || (monPlayer.etatPlayer == EtatPlayer.WAITING))) {
					monPlayer.stop();
				}

				// After the stream stops, the stored alarm is reset to none and the page is
				// refreshed to show it.
				Retour_Alarme_Javascript(true);
				Log.i("GESTION GLOBAL", "MISE EN VEILLE DU PLAYER ");
				
				// The timer cancels and clears itself after one run, so timer_mise_en_Veille
				// returns to null.
				timer_mise_en_Veille.cancel();
				timer_mise_en_Veille = null;
			}
		}, diff);

	}

	public Boolean Test_ConnexionInternet() {

		// Reports a connection when either Wi-Fi or mobile data is connected, and false only when
		// both checks fail.
		if ((!IsMobileConnection()) && (!IsWifiConnection())) {
			return false;
		} else {
			return true;
		}

	}

	public boolean IsWifiConnection() {
		boolean Wifi = false;
		try {
			ConnectivityManager conMan = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			// Any exception, for example a null NetworkInfo on a device without Wi-Fi, leaves the
			// result false.
			Wifi = netInfo.isConnected();
		} catch (Exception e) {
		}
		return Wifi;
	}

	public boolean IsMobileConnection() {
		boolean Mobile = false;
		try {
			ConnectivityManager conMan = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			// Same as the Wi-Fi check, for mobile data; any exception gives false.
			Mobile = netInfo.isConnected();
		} catch (Exception e) {
		}
		return Mobile;
	}

	public void Afficher_Toast(Context context, String contenuMessage, int durer) {
		// Only the last toast is kept in the field, so a later call replaces the reference without
		// cancelling the one already shown.
		toast = Toast.makeText(context, contenuMessage, durer);
		toast.show();
	}

	/**
	 * Pauses or resumes the stream on background changes, but only when application_ArrierePlan is
	 * true and the user turned off background playback; in every other case it does nothing.
	 */
	public void ArrierePlan_Player(String etat_Application) {
		// etat_Application --> soit PREMIER_PLAN soit ARRIERE_PLAN
		Log.i("GESTION APP", "application_ArrierePlan -> " + application_ArrierePlan);
		if (etat_Application.equals("ARRIERE_PLAN")) {
			if (application_ArrierePlan) {
				if (!preferencePlayer_ArrierePlanPlayer) {
					
					if (monPlayer != null) {
						
						Log.i("GESTION APP", "STOP -> On arrête la lecture de la musique");
						monPlayer.stop();

					}
				}
			}
		} else if (etat_Application.equals("PREMIER_PLAN")) {
			if (application_ArrierePlan) {

				if (!preferencePlayer_ArrierePlanPlayer) {
					
					if (monPlayer != null) {
						// On return to the foreground only a STOP player is restarted, so a stream
						// that is still WAITING or PLAY is not started twice.
						if (monPlayer.etatPlayer == EtatPlayer.STOP) {
							
							Log.i("GESTION APP", "START -> On relance la lecture de la musique");
							Log.i("GestionApp", "monPlayer.start(); --> 2");
							monPlayer.start();

						}
					}
				}
			}
		}
	}

	public void googleAnalitic_start(String valeurPage) {
		Log.i("GESTION APP", "GOOGLE ANALYTICS -> START -> " + valeurPage);
		// Every page or event name is sent as a screen view; tracker must already exist, as
		// onCreate creates it first.
		tracker.trackView(valeurPage);

	}

	public void googleAnalitic_stop(String valeurPage) {
		Log.i("GESTION APP", "GOOGLE ANALYTICS -> STOP -> " + valeurPage);
		tracker.trackView(valeurPage);
		// Sends a final view and then closes the tracker; later views go to a closed tracker.
		tracker.close();

	}

}
