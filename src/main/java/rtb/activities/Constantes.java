package rtb.activities;

public class Constantes {
	public static boolean MODE_DEBUG = false;

	// //// MODES DE L'ALARME ////////////
	public static final String ALARME_NONE = "ALARME_NONE";
	public static final String REVEIL_ALARME = "ALARME_REVEIL";
	public static final String VEILLE_ALARME = "ALARME_VEILLE";

	// //// PAGES HTML ////////////
	public static final String url_page_menuHtml_Gauche = "file:///android_asset/menu.html";
	public static final String url_pagePub = "file:///android_asset/pub.html";
	public static final String url_pageActu = "file:///android_asset/actu.html";
	public static final String url_pageHistorique = "file:///android_asset/historique.html";
	public static final String url_pageReveil = "file:///android_asset/reveil.html";
	public static final String url_pageVideo = "file:///android_asset/video.html";
	public static final String url_pageFacebook = "file:///android_asset/facebook.html";
	public static final String url_pageTwitter = "file:///android_asset/twitter.html";
	public static final String url_pageInstagram = "file:///android_asset/instagram.html";
	public static final String url_pagePodcasts = "file:///android_asset/podcasts.html";
	public static final String url_pageAproposde = "file:///android_asset/aproposde.html";
}
