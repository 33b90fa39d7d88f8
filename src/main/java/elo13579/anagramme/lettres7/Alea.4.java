package elo13579.anagramme.lettres7;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class Alea extends Activity {

	static String taillecran;

	void affiche_aide_suite_new(final int fich_aide_id1,
			final boolean TIRAGE_boolean, final char[] TIRAGE_char,
			final int TIRAGE_nb) {
		String TIRAGE_str;
		int c1 = 0;
		int c = 2;
		int MAX_CAR_ligne = 25;
		// The "Suite" button opens the raw resource whose id is one above the current one.
		// Continuation pages must therefore be declared so that their ids follow on.
		final int fich_aide_id = fich_aide_id1 + 1;
		final boolean TIRAGE = TIRAGE_boolean;

		buf.setLength(0);
		// taillecran must be set before this call, since equals is called on it outside the try
		// block.
		if (taillecran.equals("LARGE"))
			MAX_CAR_ligne = 30;
		if (taillecran.equals("XLARGE"))
			MAX_CAR_ligne = 42;

		final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		try {
			InputStream inputStream = getResources().openRawResource(
					fich_aide_id1);
			if (inputStream != null) {
				InputStreamReader inputreader = new InputStreamReader(
						inputStream);
				String r;
				String str_fin = "";
				String str_modele = "";
				BufferedReader buffreader = new BufferedReader(inputreader);
				buf.append(FONT);
				String line = buffreader.readLine();
				int str_longlignemax_int = MAX_CAR_ligne;
				buf.append(line + "<br>");

				if (!TIRAGE || TIRAGE_nb <= 0 || String.valueOf(TIRAGE_char).equals("")) {
					str_modele = "";
				} else {
					buf.append("tirage : <b>"
							+ String.valueOf(TIRAGE_char) + "</b><br>"
							+ "<br>");
					// motif : une des lettres du tirage
					str_modele = ".*[";
					int tirage_i;
					for (tirage_i = 0; tirage_i < TIRAGE_nb - 1; tirage_i++) {
						str_modele = str_modele
								.concat(String.valueOf(TIRAGE_char[tirage_i]));
					}
					str_modele = str_modele.concat(String
							.valueOf(TIRAGE_char[tirage_i]) + "]*.*");
				}
				String Lecture1_typechoix = " ";
				// This loop runs at most once. It either breaks to the paging dialog or returns
				// after the final dialog.
				while (true) {
					while ((r = buffreader.readLine()) != null) {
						if (!r.isEmpty() && !r.equals(" ")) {
							str_fin = r;
						}
						if (r.contains("<pause>")) {
							break;
						}
						// Lines starting with a space are copied as is, with spaces turned into
						// &nbsp; so the HTML keeps the alignment.
						if (r.substring(0, 1).equals(" ")) {
							c1 = r.length();
							buf.append("<br>"
									+ r.replace(" ", "&nbsp;"));
						} else if (r.equals("<br>")) {
							buf.append("<br>");
							c1 = 0;
						} else {
							// A word line counts as r.length() - 1 letters. When that count
							// changes, a new "N lettres" heading starts, e.g. a 6-character line
							// gives "5 lettres".
							if (c != (r.length() - 1)) {
								c = r.length() - 1;
								buf.append("<br>" + "<br>" + c + " lettres");
								Lecture1_typechoix = " ";
							}
							if (TIRAGE) {
								if (r.matches(str_modele)) {
								TIRAGE_str = r;
									for (int tirage_i = 0; tirage_i < TIRAGE_nb; tirage_i++) {
								TIRAGE_str = TIRAGE_str
								.replace(
												String
												.valueOf(TIRAGE_char[tirage_i]),
										"<b><u>"
												+ String
														.valueOf(TIRAGE_char[tirage_i])
												+ "</u></b>");
								}
								} else {
							TIRAGE_str = r;
								}
							} else {
								TIRAGE_str = r;
							}

							// A new first letter starts a new output line prefixed by that letter
							// in lower case. c1 then counts the 2-character prefix plus the word.
							if (!Lecture1_typechoix
									.equals(r.substring(0, 1))) {
								Lecture1_typechoix = r.substring(0, 1);
								buf.append("<br>" + Lecture1_typechoix.toLowerCase()
										+ "&nbsp;" + TIRAGE_str);
								c1 = 2;
								c1 = c1 + r.length();
							} else {
								c1 = c1 + r.length();
								// Words with the same first letter are packed on one line until c1
								// reaches the width limit (25, 30 or 42). After that they continue
								// on an indented line.
								if (c1 >= str_longlignemax_int) {
									buf.append("<br>" + "&nbsp;&nbsp;"
											+ TIRAGE_str);
									c1 = 2;
									c1 = c1 + r.length();
								} else {
									buf.append("&nbsp;" + TIRAGE_str);
									c1 = c1 + 1;
								}

							}
						}
					}
					inputStream.close();
					buf.append("</font>");
					Log.i("affiche_aide", "str_fin:" + str_fin + "!");
					// str_fin is the last line that is neither empty nor a single space. A page
					// ending on "<pause>" gets the Suite/Annuler dialog. Otherwise the whole file
					// has been read and a plain OK dialog ends the help.
					if (str_fin.equals("<pause>")) {
						break;
					}
					if (str_fin.equals("<pause> ")) {
						break;
					}
					dialog.setMessage(Html.fromHtml(buf.toString()))
							.setPositiveButton("OK", null).create().show();
					return;
				}
				AlertDialog.Builder questionDialog = new AlertDialog.Builder(
						this);
				questionDialog
						.setMessage(Html.fromHtml(buf.toString()))

						.setCancelable(false)
						.setPositiveButton("Suite",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int whichButton) {
										back_answer = true;
										buf.append(FONT);
										affiche_aide_suite_new(fich_aide_id,
												TIRAGE, TIRAGE_char, TIRAGE_nb);
									}
								})
						.setNegativeButton("Annuler",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int whichButton) {
										back_answer = false;
									}
								});
				questionDialog.create().show();

				return;
			}
		} catch (FileNotFoundException e) {
			Log.i("affiche_aide", "FileNotFoundException : " + fich_aide_id1);
			Toast.makeText(this, "FileNotFoundException", Toast.LENGTH_LONG)
					.show();
			return;
		} catch (Throwable t) {
			Log.i("affiche_aide", "Exception : " + t.toString());
			Toast.makeText(this, "Exception : " + t.toString(),
					Toast.LENGTH_LONG).show();
		}

	}
/**
 * motAZ must be sorted, and every entry from deb up to fin must be at least str.length() long, or
 * substring throws. The window is halved on the prefix until it is at most 50 wide above deb. Then
 * it is scanned linearly, and the scan stops after nb_mot matches.
 */
String chercheDichotomique(String str, String[] motAZ, int nb_mot,
			int deb, int fin) {
		StringBuilder resultat_sb = new StringBuilder();

		int x;

		x = deb + (fin - deb) / 2;
		Log.i("chercheDichotomique", "mot_cherche:" + str + " str:" + str
				+ " motAZ:" + motAZ[x] + " "
				+ str.substring(0, str.length()).compareTo(motAZ[x].substring(0, str.length())) + " x:"
				+ x + " deb:" + deb + " fin:" + fin);

		while ((x - deb) > 50) {
			// Only the first str.length() characters take part in the comparison, so all words
			// sharing the prefix compare equal and push deb up.
			if (str.substring(0, str.length()).compareTo(motAZ[x].substring(0, str.length())) >= 0) {
				deb = x;
				x = deb + (fin - deb) / 2;
			} else {
				fin = x;
				x = deb + (x - deb) / 2;
			}

		}
		Log.i("chercheDichotomique", "RECHERCHE a partir de deb:" + deb + " "
				+ motAZ[deb] + " fin:" + fin);

		int nb_trouve = 0;

		for (x = deb; x < fin; x++) {
			// Here str is used as a regular expression. The halving step above compares it
			// literally.
			if (motAZ[x].substring(0, str.length()).matches(str)) {
				resultat_sb.append(motAZ[x]);
				resultat_sb.append("\n");
				nb_trouve++;
				if (nb_trouve >= nb_mot) {
					break;
				}
			}
		}

		if (nb_trouve == 0) {
			resultat_sb = new StringBuilder("Rien avec " + str);
		}
		Log.i("chercheDichotomique", "Nb mot trouv\ufffd " + nb_trouve
				+ "  nb recherche:" + (x - deb) + "  dernier mot:");

		return resultat_sb.toString();
	}

	public String[] XListe;
	public int i;
	/**
	 * Exchange sort by char code, e.g. "CAB" gives "ABC". Upper case sorts before lower case, and
	 * '?' before 'A'.
	 */
	String trier(String lettres) {
		char[] array = lettres.toCharArray();
		int length = lettres.length();

		for (int i = 0; i < length; ++i) {
			for (int j = i + 1; j < length; ++j) {
				if (array[i] > array[j]) {
					char letter = array[j];
					array[j] = array[i];
					array[i] = letter;
				}
			}
		}

		return String.valueOf(array);
	}

	/**
	 * One drawable id per character of AZ: 26 upper case, '?', then 26 lower case, 53 in all. The
	 * two must stay the same length and order.
	 */
	public int[] lettre = new int[53];
	public String AZ = "ABCDEFGHIJKLMNOPQRSTUVWXYZ?abcdefghijklmnopqrstuvwxyz";
	char[] CHOIX = new char[7];
	char[] PLACE = new char[7];
	char LettreCHOIX = ' ';
	char LettreCHOIX_sav = ' ';
	/**
	 * Index i holds words of i + 2 letters, so the six slots cover 2 to 7 letters.
	 */
	int[] SCORE = new int[6];
	int[] SCOREMAX = new int[6];
	int PERF, PERFMAX, RATIO;
	
	public StringBuffer buf = new StringBuffer();

	String CHOIXSTR;
	String CHOIXSTR_memo;
	String LettresUtilisees;
	static TirageAleatoire Alea_2;
	public int case_blanche;
	static int[][] dawg_dico;
	static int dawg_terminal, dawg_racine;

	String saisieMot() {
		Alea_2.Init();
		AlertDialog.Builder cadreSaisie = new AlertDialog.Builder(this);
		LinearLayout saisie = (LinearLayout) findViewById(R.id.saisie);

		LayoutInflater factorySaisie = getLayoutInflater();
		final TextView textLettres = (TextView) findViewById(R.id.textView1);

		textLettres.setText("");
		// Any choice other than '?' redisplays the stored XListe instead of asking for letters.
		if (LettreCHOIX!='?') {
		StringBuilder res = new StringBuilder();
		for (i = 0; i < XListe.length; i++) {
			res.append(XListe[i]);
			res.append("\n");
		}
			LettreCHOIX = ' ';
			afficher_lettre_tirage(CHOIXSTR);
			textLettres.setText(res.toString());
			return "";

		}
		cadreSaisie
				.setMessage("Saisir les 7 lettres ")
				.setView(
						factorySaisie.inflate(
								R.layout.saisie, null))
				.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								AlertDialog alert = (AlertDialog) dialog;
								String str = ((EditText) alert
										.findViewById(R.id.saisiMOT)).getText()
										.toString();

								Alea_2.InitSansJoker();
								str = Alea_2.Completer(str, 7);
								Log.i("saisieMot", "saisie:" + str + ".");
								CHOIX[1] = '.';
								CHOIXSTR = str;
								CHOIXSTR_memo = str;
								StringBuilder res = new StringBuilder();
								
								StringBuilder resultat_sb = new StringBuilder(
										DAWG.dawg_RECHERCHE(str, "", true,
												false, dawg_dico,
												dawg_terminal, dawg_racine));
								XListe = resultat_sb.toString().split("\n");

								int n_points = 0;
								for (i = 0; i < XListe.length; i++) {
									// Lines starting with a space are kept in XListe but not
									// displayed.
									if (XListe[i].charAt(0) != ' ') {
										res.append(XListe[i]);
										res.append("\n");
									}
									// Each line must have at least two characters for charAt(1).
									// One or two leading digits give n_points, which carries over
									// to later lines.
									if ((XListe[i].charAt(0) >= '0')
											&& (XListe[i].charAt(0) <= '9')) {
										n_points = Integer
												.parseInt(XListe[i]
														.substring(0, 1));
									}
									if ((XListe[i].charAt(1) >= '0')
											&& (XListe[i].charAt(1) <= '9')) {
										n_points = (n_points * 10)
												+ Integer
														.parseInt(XListe[i]
																.substring(1, 2));
									}
									if (XListe[i].contains(" lettres")) {
										int ind = XListe[i]
												.indexOf(" lettres");
										// Only the single digit before " lettres" is read.
										// Subtracting 2 maps it to the SCOREMAX index, e.g. "7
										// lettres" gives 5.
										int nb_lettres = Integer
												.parseInt(XListe[i]
														.substring(ind - 1,
																ind)) - 2;
										SCOREMAX[nb_lettres] = n_points;
									}

								}
								PERF = 0;
								PERFMAX = 0;
								StringBuilder str_stat = new StringBuilder();
								for (i = 0; i < 6; i++) {
									// Scores are weighted by word length, e.g. 3 words of 4
									// letters add 12. RATIO is an integer percentage, and it stays
									// equal to PERF when PERFMAX is 0.
									PERF += SCORE[i] * (i + 2);
									PERFMAX += SCOREMAX[i]
											* (i + 2);

									str_stat.append(" ");
									str_stat.append((i + 2));
									str_stat.append(":(").append(SCORE[i])
											.append("/")
											.append(SCOREMAX[i])
											.append(")");
								}
								RATIO = PERF;
								if (PERFMAX != 0) {
									RATIO = (PERF * 100) / PERFMAX;
								}
								str_stat.append("\nScore : (").append(PERF)
										.append("%").append(PERFMAX).append(")=")
										.append(RATIO);
								((TextView) findViewById(R.id.textViewScore))
										.setText(str_stat.toString());
								textLettres.setText(res.toString());
								afficher_lettre_tirage(str);
							}
						})
				.setNegativeButton("Annuler",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								dialog.dismiss();
							}
						});
		cadreSaisie.create().show();

		return "";
	}

	private void afficher_lettre_tirage(String str) {
		int ind, k;
		int nbr_LettreTIRAGE = str.length();
		char[] str_lettres = str.toCharArray();
		// With 'l' the draw row is left as it is.
		if (LettreCHOIX_sav != 'l') {
			for (k = 0; k < nbr_LettreTIRAGE; k++) {
				// Assumes image0 to image6 (draw) and image7 to image13 (placed letters) have
				// consecutive ids. Characters missing from AZ show a blank tile.
				ImageView img = (ImageView) findViewById(R.id.image0 + k);
				img.setVisibility(View.VISIBLE);
				if ((k < nbr_LettreTIRAGE)&&(AZ.indexOf(str_lettres[k])>=0)) {
					img.setImageDrawable(getResources().getDrawable(
							lettre[AZ.indexOf(str_lettres[k])]));
				} else {
					img.setImageDrawable(getResources().getDrawable(
							case_blanche));
				}
			}
		}
		for (ind = 0; ind < (PLACE.length); ind++) {
			ImageView img = (ImageView) findViewById(R.id.image7 + ind);
			img.setVisibility(View.VISIBLE);
			if (PLACE[ind] != ' ') {
				img.setImageDrawable(getResources().getDrawable(
						lettre[AZ.indexOf(PLACE[ind])]));
			} else {
				img.setImageDrawable(getResources().getDrawable(case_blanche));
			}
		}

	}

	private boolean back_answer = false;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Si la touche appuyée est la touche retour
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// 1. Instancier un builder d'alerte
			AlertDialog.Builder adb = new AlertDialog.Builder(this);
			// 2. Chainer les méthodes pour parametrer le builder
			adb.setMessage("Etes vous s\u00fbr de vouloir quitter ?")
					.setCancelable(false)
					.setPositiveButton("Oui",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									back_answer = true;
									// Leaving clears the saved game before the activity finishes.
									Sauve_preference("ENCOURS", 0);
									Efface_encours();
									finish();
								}
							})
					.setNegativeButton("Non",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									back_answer = false;
								}
							});
			// 3. Afficher le dialogue
			adb.create().show();
		}
		// The dialog does not block, so this returns the value left by an earlier answer, not the
		// one about to be given.
		return back_answer;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		switch (newConfig.orientation) {
		case Configuration.ORIENTATION_PORTRAIT:
			lockScreenRotation(1);
			break;
		case Configuration.ORIENTATION_LANDSCAPE:
			lockScreenRotation(2);
			break;
		}
	}

	private void lockScreenRotation(int orientation) {
		switch (orientation) {
		case 1:
			Log.i("lockScreenRotation", "PORTRAIT");
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			break;
		case 2:
			Log.i("lockScreenRotation", "LANDSCAPE");
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			break;
		default:
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		}
	}

	public String FONT = "<font face="+ "serif-monospace" +"><small>";

	public void Sauve_encours() {
		SharedPreferences prefs;
		prefs = getSharedPreferences("ALEA", MODE_PRIVATE);
		SharedPreferences.Editor editeur = prefs.edit();
		if (LettreCHOIX_sav != 'l') {
			Log.i("Sauve_encours", "" + CHOIX[0] + CHOIX[1] + CHOIX[2]
					+ CHOIX[3] + CHOIX[4] + CHOIX[5] + CHOIX[6] + " "
					+ PLACE[0] + PLACE[1] + PLACE[2] + PLACE[3] + PLACE[4]
					+ PLACE[5] + PLACE[6]);
			editeur.putString("CHOIX", "" + CHOIX[0] + CHOIX[1] + CHOIX[2]
					+ CHOIX[3] + CHOIX[4] + CHOIX[5] + CHOIX[6]);
		} else {
			Log.i("Sauve_encours", "        " + PLACE[0] + PLACE[1] + PLACE[2]
					+ PLACE[3] + PLACE[4] + PLACE[5] + PLACE[6]);
			// With 'l' the draw is stored as seven spaces, keeping the same length as the other
			// case.
			editeur.putString("CHOIX", "       ");
		}
		editeur.putString("PLACE", "" + PLACE[0] + PLACE[1] + PLACE[2]
				+ PLACE[3] + PLACE[4] + PLACE[5] + PLACE[6]);
		editeur.putString("CHOIXSTR", CHOIXSTR);
		editeur.putString("CHOIXSTR_MEMO", CHOIXSTR_memo);
		editeur.putInt("LettreCHOIX", LettreCHOIX);
		editeur.putInt("LettreCHOIX_sav", LettreCHOIX_sav);
		
		for (int k = 0; k < 6; k++) {
			editeur.putInt("SCORE"+k, SCORE[k]);
			editeur.putInt("SCOREMAX"+k, SCOREMAX[k]);
		}
		editeur.putInt("PERF", PERF);
		editeur.putInt("PERFMAX", PERFMAX);
		editeur.putInt("RATIO", RATIO);
		editeur.putString("textViewScore", (((TextView)findViewById(R.id.textViewScore)).getText().toString()));
		if (XListe != null) {
			// The list is stored as a count plus one key per entry. Efface_encours and
			// Recharge_encours rely on the same naming.
			editeur.putInt("XLISTE_lg", XListe.length);
			for (int k = 0; k < XListe.length; k++) {
				editeur.putString("XLISTE" + k, XListe[k]);
			}			
		} else {
			editeur.putInt("XLISTE_lg", 0);
		}
		editeur.putString("BUF", buf.toString());
		editeur.putString("LettresUtilisees", LettresUtilisees);
		
		editeur.commit();
	}

	public void Efface_encours() {
		SharedPreferences prefs;
		prefs = getSharedPreferences("ALEA", MODE_PRIVATE);
		SharedPreferences.Editor editeur = prefs.edit();
		if (XListe != null) {
			Log.i("Efface_encours", "XListe.length=" + XListe.length);

		} else {
			Log.i("Efface_encours", "pas XListe");
		}
		editeur.remove("CHOIX");
		editeur.remove("PLACE");
		editeur.remove("CHOIXSTR");
		editeur.remove("CHOIXSTR_MEMO");
		editeur.remove("LettreCHOIX");
		editeur.remove("LettreCHOIX_sav");
		for (int k = 0; k < 6; k++) {
			editeur.remove("SCORE"+k);
			editeur.remove("SCOREMAX"+k);
		}
		editeur.remove("PERF");
		editeur.remove("PERFMAX");
		editeur.remove("RATIO");
		TextView textViewScore = (TextView)findViewById(R.id.textViewScore);
				editeur.remove("textViewScore");
		 // The entry count must be read from the stored preferences before "XLISTE_lg" is removed.
		 // Without it, the numbered "XLISTE" keys written by Sauve_encours cannot be found again.
		 int xliste_int = prefs.getInt("XLISTE_lg", 0);
				for (int k = 0; k < xliste_int; k++) {
				editeur.remove("XLISTE" + k);
			}
				editeur.remove("XLISTE_lg");
		editeur.remove("BUF");
		editeur.remove("LettresUtilisees");
		editeur.commit();
	}

	public void Recharge_encours() {
		SharedPreferences prefs;
		prefs = getSharedPreferences("ALEA", MODE_PRIVATE);
		String chaine = prefs.getString("CHOIX", "");
		// Without a saved game the default "" turns CHOIX and PLACE into zero-length arrays, not
		// the usual seven slots.
		CHOIX = chaine.toCharArray();
		chaine = prefs.getString("PLACE", "");
		PLACE = chaine.toCharArray();
		chaine = prefs.getString("CHOIXSTR", "");
		CHOIXSTR = chaine;
		chaine = prefs.getString("CHOIXSTR_MEMO", "");
		CHOIXSTR_memo = chaine;
		// The chars were stored as ints, so they are cast back here. A missing key gives '\0'.
		LettreCHOIX = (char) prefs.getInt("LettreCHOIX", 0);
		LettreCHOIX_sav = (char) prefs.getInt("LettreCHOIX_sav", 0);
		for (int k = 0; k < 6; k++) {
			SCORE[k] = prefs.getInt("SCORE"+k, 0);
			SCOREMAX[k] = prefs.getInt("SCOREMAX"+k, 0);
		}
		PERF = prefs.getInt("PERF", 0);
		PERFMAX = prefs.getInt("PERFMAX", 0);
		RATIO = prefs.getInt("RATIO", 0);
		((TextView)findViewById(R.id.textViewScore)).setText(prefs.getString("textViewScore", ""));
		StringBuilder res = new StringBuilder();
		int xliste_int = prefs.getInt("XLISTE_lg", 0);
			for (int k = 0; k < xliste_int; k++) {
					res.append(prefs.getString("XLISTE" + k, "")
						+ "\n");
			}
		// Entries are joined with "\n" and then split again. Split drops trailing empty strings.
		// With no saved list, XListe becomes a one-element array holding "", not an empty array.
		XListe = res.toString().split("\n");

		buf = new StringBuffer();
		buf.append(prefs.getString("BUF", ""));
		((TextView)findViewById(R.id.textView1)).setText(Html.fromHtml(buf.toString()));
		Log.i("Recharge_encours", "CHOIX:" + CHOIX.toString() + " PLACE:"
				+ PLACE.toString());
		Log.i("Recharge_encours", "LettreCHOIX:" + LettreCHOIX);
		LettresUtilisees = prefs.getString("LettresUtilisees", "");
	}



}
