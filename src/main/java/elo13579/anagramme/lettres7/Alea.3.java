package elo13579.anagramme.lettres7;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class Alea extends Activity {
	
	private boolean back_answer = false;

	static int currentapiVersion=0;
	static String taillecran;
	public String versionName="";
	
	public String[] XListe;
	private int max;
	public int i;
	String J4567[]=new String[1500],K4567[]=new String[1600],Q4567[]=new String[1600],W4567[]=new String[380],X4567[]=new String[1800];
	String Y4567[]=new String[2400], Z4567[]=new String[4700];
	int maxJ4567,maxK4567,maxQ4567,maxW4567,maxX4567,maxY4567,maxZ4567;
	int SCORE[]=new int[6],SCOREMAX[]=new int[6];
	int PERF,PERFMAX,RATIO;
	public StringBuffer buf = new StringBuffer();

	
	// liste personnelle
	List<String> listeListePerso = new ArrayList<String>(); // nom des listes
	List<String> listeFichierPerso = new ArrayList<String>();// nom des fichiers
	// traitement popup listes personnelles
	PopupMenu menuListePerso(View view){
		String motListePerso=ChercheListes().toString();
		Log.i("motListePerso",motListePerso);
		String lhs,rhs;
		// The text alternates list name and file name, one per CRLF-separated line. The loop takes
		// them in pairs, so the text must hold an even number of lines.
		String STABTIRETCR[] = motListePerso.split("\r\n"); // liste contenant les
		// couples liste/fichier
		listeListePerso.clear();
		listeFichierPerso.clear();
		int i_temp = 0;
		while (i_temp < STABTIRETCR.length) {
			lhs = STABTIRETCR[i_temp];
			rhs = STABTIRETCR[i_temp+1];
			listeListePerso.add(lhs);
			listeFichierPerso.add(rhs);
			i_temp +=2;
		}
		// une entree de menu par liste personnelle
		PopupMenu popup = new PopupMenu(this, view);
		for (int i_menu = 0; i_menu < listeListePerso.size(); i_menu++) {
			String nomListe = listeListePerso.get(i_menu);
			Log.i("motListePerso", nomListe + "/" + listeFichierPerso.get(i_menu));
			// The item id is the shared index, so a selected id maps back through
			// listeFichierPerso.get(id) to its file.
			popup.getMenu().add(0, i_menu, 0, nomListe);
		}
		return popup;
	}

	void CalculEtAffichageScore()
	{
		StringBuilder buf=new StringBuilder();
		String chaine_OUI;
		max=0;

		// recherche du nombre de mots maximum par nombre de lettres
		if (XListe != null) {// XListe null si recherche non lancee
			for (i = 0; i < XListe.length; i++) {
				// The count is read from the first one or two characters of the line. For "12
				// mot(s) de 5 lettres", max becomes 1, then 1*10+2 = 12. Each line needs at least
				// two characters.
				if (XListe[i].charAt(0)>='0' && XListe[i].charAt(0)<='9'){//premier chiffre du nombre max
					max = Integer.parseInt(XListe[i].substring(0, 1));
				}
				if (XListe[i].charAt(1)>='0' && XListe[i].charAt(1)<='9'){//deuxieme chiffre du nombre max
					max = max*10+Integer.parseInt(XListe[i].substring(1, 2));
				}

				if (XListe[i].contains(" mot(s) de") && XListe[i].contains(" lettres") ) {//recherche sur le nombre de lettres
					int nb_lettre_pos=XListe[i].indexOf(" lettres");
					// Only the single digit just before " lettres" is read. Letter counts 2 to 7
					// map to SCOREMAX slots 0 to 5, so "12 mot(s) de 5 lettres" sets
					// SCOREMAX[3]=12.
					int nb_lettre=Integer.parseInt(XListe[i].substring(nb_lettre_pos-1, nb_lettre_pos));
					SCOREMAX[nb_lettre-2]=max;
				}
			}
		}
		PERF=0;
		PERFMAX=0;
		// Each word is weighted by its length, with slot i holding words of i+2 letters. With
		// three 5-letter words found out of 12, PERF=15 and PERFMAX=60, so RATIO=25.
		for (i = 0; i < 6; i++) {
			PERF+=SCORE[i]*(i+2);
			PERFMAX+=SCOREMAX[i]*(i+2);
			buf.append(" ").append(i+2).append(":(").append(SCORE[i]).append("/").append(SCOREMAX[i]).append(")");					
		}
		RATIO=PERF;
		// Integer percent, truncated. When no maximum is known, RATIO shows the raw PERF.
		if (PERFMAX != 0){
			RATIO = PERF * 100 / PERFMAX;
		}
		// The "%" here is a literal separator between PERF and PERFMAX, not a percent sign.
		chaine_OUI="\nScore : ("+PERF+"%"+PERFMAX+")="+RATIO;
		buf.append(chaine_OUI);
		((TextView) findViewById(R.id.textViewScore)).setText(buf);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) { // affichage menu
		getMenuInflater().inflate(R.menu.main_alea, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.Apropos) { // A propos
			try {
				versionName = getPackageManager().getPackageInfo(getPackageName(),
						0).versionName;
				Log.i("duplicate", "version app: " + versionName);
			} catch (PackageManager.NameNotFoundException e1) {
				e1.printStackTrace();
			}

			Log.i("duplicate", "version ANDROID: " + currentapiVersion);
			String msg = "Alea v " + versionName + "\nD\u00e9veloppeur" + " Jean Dupont"
					+ "\ncontact@alea.example";
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(msg).setPositiveButton("Envoyer un eMail",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							Intent intent = new Intent(Intent.ACTION_SENDTO, Uri
									.parse("mailto:contact@alea.example"));
							intent.putExtra(Intent.EXTRA_SUBJECT, "Alea" + " v"
									+ versionName + " version ANDROID: "
									+ currentapiVersion);
							startActivity(intent);
						}
					}).setNegativeButton("OK", null);
			builder.create().show();

		}
		if (item.getItemId() == R.id.AideAlea) { // affiche aides alea
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(R.string.AleaEntete)
			.setPositiveButton(R.string.JKQWXYZ,
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							Alea.this);
					builder.setMessage(R.string.Alea).setPositiveButton(
							"OK", null)
							.create().show();
				}
			}).setNeutralButton(R.string.LISTES,
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							Alea.this);
					builder.setMessage(R.string.AleaListe)
					.setPositiveButton("OK", null).create()
							.show();
				}
			});
			builder.create().show();
		}
		if (item.getItemId() == R.id.Quitter) { // Retour au menu principal
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Etes vous s\u00fbr de vouloir quitter ?")
			.setCancelable(false)
			.setPositiveButton("Oui",
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					back_answer = true;

					// The in-progress flag is reset and the current game cleared before finish(),
					// so nothing is resumed later.
					Sauve_preference("ENCOURS", 0);
					Efface_encours();
					finish();
				}
			})
			.setNegativeButton("Non",
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					back_answer = false;
				}
			});
			builder.create().show();
		}
		if (item.getItemId() == R.id.Stat) { // Statistiques
			affiche_stat();
		}
		if (item.getItemId() == R.id.RazStat) { // RAZ Statistiques
			raz_stat();
		}
		if (item.getItemId() == R.id.AideGestionListe) { // Aide Gestion des
			// listes
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(R.string.AideGestionListe).setPositiveButton(
					"OK", null).create().show();
		}
		if (item.getItemId() == R.id.CreationListe) { // Creation liste
			// perso
			CreationListe();
		}
		if (item.getItemId() == R.id.AnnulationListe) { // Annulation liste
			// perso
			if (ChercheListes().toString().length() != 0) {// liste perso non vide ?
				AnnulationListe();
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage("Aucune liste personnelle.")
				.setPositiveButton("OK", null).create().show();

			}
		}

		// Voir les listes
		if (item.getItemId() == R.id.jBouton) { // j
			affiche_aide_new(R.raw.j,false,null,0);
		}
		if (item.getItemId() == R.id.kBouton) { // k
			affiche_aide_new(R.raw.k,false,null,0);
		}
		if (item.getItemId() == R.id.qBouton) { // q
			affiche_aide_new(R.raw.q,false,null,0);
		}
		if (item.getItemId() == R.id.wBouton) { // w
			affiche_aide_new(R.raw.w,false,null,0);
		}
		if (item.getItemId() == R.id.xBouton) { // x
			affiche_aide_new(R.raw.x,false,null,0);
		}
		if (item.getItemId() == R.id.yBouton) { // y
			affiche_aide_new(R.raw.y,false,null,0);
		}
		if (item.getItemId() == R.id.zBouton) { // z
			affiche_aide_new(R.raw.z,false,null,0);
		}
		if (item.getItemId() == R.id.button2) { // 2
			affiche_aide_new(R.raw.lettres2,false,null,0);
		}
		if (item.getItemId() == R.id.button3) { // 3
			affiche_aide_new(R.raw.lettres3,false,null,0);
		}
		//NOUVEAUTES ODS 9
		if (item.getItemId() == R.id.nouv3) { // 3nouveaux
			affiche_aide_new(R.raw.l3_ods9_ajout,false,null,0);
		}
		if (item.getItemId() == R.id.nouvJ) { // J nouv
			affiche_aide_new(R.raw.j_ods9_ajout,false,null,0);
		}
		if (item.getItemId() == R.id.nouvK) { // K nouv
			affiche_aide_new(R.raw.k_ods9_ajout,false,null,0);
		}
		if (item.getItemId() == R.id.nouvQ) { // Q nouv
			affiche_aide_new(R.raw.q_ods9_ajout,false,null,0);
		}
		if (item.getItemId() == R.id.nouvW) { // W nouv
			affiche_aide_new(R.raw.w_ods9_ajout,false,null,0);
		}
		if (item.getItemId() == R.id.nouvX) { // X nouv
			affiche_aide_new(R.raw.x_ods9_ajout,false,null,0);
		}
		if (item.getItemId() == R.id.nouvY) { // Y nouv
			affiche_aide_new(R.raw.y_ods9_ajout,false,null,0);
		}
		if (item.getItemId() == R.id.nouvZ) { // Z nouv
			affiche_aide_new(R.raw.z_ods9_ajout,false,null,0);
		}
		if (item.getItemId() == R.id.nouvVerbes) { // ajout verbes
			affiche_aide_new(R.raw.verbes_ods9_ajout,false,null,0);
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Each file fills a fixed-size array and leaves its line count in the matching max field. A
	 * file longer than its array throws inside the try. The toast below reports it, and the files
	 * after it are not read.
	 */
	public void lecture_LISTES(){//lecture fichier liste 4567 pour J,K,Q,W,X,Y,Z
		try {
			InputStream ins = getResources().openRawResource(R.raw.j_4567);
			if (ins != null) {
				InputStreamReader isr = new InputStreamReader(ins);
				BufferedReader buffreader = new BufferedReader(isr);

				String line;
				int i_temp=0;
				while (( line = buffreader.readLine()) != null){ 
					J4567[i_temp]=line;					
					i_temp++;
				}
				maxJ4567=i_temp;
				ins.close();
			}

			Log.i("Dico","nb mot 4567 avec J : "+maxJ4567);

			ins = getResources().openRawResource(R.raw.k_4567);
			if (ins != null) {
				InputStreamReader isr = new InputStreamReader(ins);
				BufferedReader buffreader = new BufferedReader(isr);

				String line;
				int i_temp=0;
				while ((line = buffreader.readLine()) != null) {
					K4567[i_temp]=line;					
					i_temp++;
				}
				maxK4567=i_temp;
				ins.close();
			}
			Log.i("Dico","nb mot 4567 avec K : "+maxK4567);

			ins = getResources().openRawResource(R.raw.q_4567);
			if (ins != null) {
				InputStreamReader isr = new InputStreamReader(ins);
				BufferedReader buffreader = new BufferedReader(isr);

				String line;
				int i_temp=0;
				while (( line = buffreader.readLine()) != null){ 
					Q4567[i_temp]=line;					
					i_temp++;
				}
				maxQ4567=i_temp;
				ins.close();
			}
			Log.i("Dico","nb mot 4567 avec Q : "+maxQ4567);

			ins = getResources().openRawResource(R.raw.w_4567);
			if (ins != null) {
				InputStreamReader isr = new InputStreamReader(ins);
				BufferedReader buffreader = new BufferedReader(isr);

				String line;
				int i_temp=0;
				while (( line = buffreader.readLine()) != null){ 
					W4567[i_temp]=line;					
					i_temp++;
				}
				maxW4567=i_temp;
				ins.close();
			}
			Log.i("Dico","nb mot 4567 avec W : "+maxW4567);

			ins = getResources().openRawResource(R.raw.x_4567);
			if (ins != null) {
				InputStreamReader isr = new InputStreamReader(ins);
				BufferedReader buffreader = new BufferedReader(isr);

				String line;
				int i_temp=0;
				while (( line = buffreader.readLine()) != null){ 
					X4567[i_temp]=line;					
					i_temp++;
				}
				maxX4567=i_temp;
				ins.close();
			}
			Log.i("Dico","nb mot 4567 avec X : "+maxX4567);

			ins = getResources().openRawResource(R.raw.y_4567);
			if (ins != null) {
				InputStreamReader isr = new InputStreamReader(ins);
				BufferedReader buffreader = new BufferedReader(isr);

				String line;
				int i_temp=0;
				while (( line = buffreader.readLine()) != null){ 
					Y4567[i_temp]=line;					
					i_temp++;
				}
				maxY4567=i_temp;
				ins.close();
			}
			Log.i("Dico","nb mot 4567 avec Y : "+maxY4567);

			ins = getResources().openRawResource(R.raw.z_4567);
			if (ins != null) {
				InputStreamReader isr = new InputStreamReader(ins);
				BufferedReader buffreader = new BufferedReader(isr);

				String line;
				int i_temp=0;
				while (( line = buffreader.readLine()) != null){ 
					Z4567[i_temp]=line;					
					i_temp++;
				}
				maxZ4567=i_temp;
				ins.close();
			}
			Log.i("Dico","nb mot 4567 avec Z : "+maxZ4567);

		} catch (FileNotFoundException e) {
			//error
			Toast.makeText(this, "FileNotFoundException", Toast.LENGTH_LONG).show();
		} catch (Throwable t) {
			Toast.makeText(this, "Exception : " + t.toString(), Toast.LENGTH_LONG).show();
		} 
	}
	
	public String FONT = "<font face=serif-monospace><small>";

	/*
	 * affiche texte fichiers liste aide* et aide lettre* Gestion de <pause>,
	 * affichage de la lettre, nom de lettre approx
	 */
	void affiche_aide_new(int fich_aide,boolean TIRAGE2,char[] tirage2,int tirage_nb2) {
		// A paged text continues in the resource whose id directly follows fich_aide.
		int fich_aide2 = fich_aide+1;
		// buf is a shared field. It is reset here, and the "Suite" callback keeps appending to it
		// for the next page.
		buf.setLength(0);
		
		// Row width in characters before wrapping, chosen by screen size. taillecran must be set
		// before this runs.
		int DESCsize=25;
		if(taillecran.equals("LARGE")) { DESCsize=30; }
		if(taillecran.equals("XLARGE")) { DESCsize=42; }
		AlertDialog.Builder builder = new AlertDialog.Builder(
				Alea.this);
				String temp = " ",str = null,chaine_aide="";
				String temp2 = "";
				// Starts at 2, so a first group of 2-letter words gets no "2 lettres" heading.
				int temp_length=2;
				int largeur_ligne=0;// largeur de la ligne affichee en cours
		int indice=0;
				try {
					InputStream ins = getResources().openRawResource(fich_aide);
					if (ins == null) {
						return;
					}
					InputStreamReader isr = new InputStreamReader(ins);
					BufferedReader buffreader = new BufferedReader(isr);

					String line;
					buf.append(FONT);
					line = buffreader.readLine();
					// The first line of the file is always the title.
					buf.append(line+"<br>");// fait le titre
					String str_fin = "";// derniere ligne non vide lue

					//verif1, ajoute les lettres du tirage
					if (TIRAGE2 && tirage_nb2>0 && !String.valueOf(tirage2).equals("")) {
						buf.append("tirage : <b>");
						buf.append(String.valueOf(tirage2));
						buf.append("</b><br><br>");
						// verif1
						chaine_aide = ".*[";
						int i_temp = 0;
						while (i_temp < tirage_nb2 - 1) {
							chaine_aide = chaine_aide.concat(String.valueOf(tirage2[i_temp]));
							i_temp++;
						}
						chaine_aide = chaine_aide.concat(String.valueOf(tirage2[i_temp])+"]*.*");
					}
					
					while (( line = buffreader.readLine()) != null) {
						if (!line.isEmpty() && !line.equals(" ")) {
							// str_fin is updated before the <pause> check. When the text stops at
							// a pause marker, str_fin therefore holds the marker.
							str_fin = line;
						}
						if (line.contains("<pause>")) {
							break;
						}
						// A line starting with a space is copied as a row of its own, with spaces
						// kept as &nbsp;.
						if (line.substring(0, 1).equals(" ")) {
							largeur_ligne = line.length();
							buf.append("<br>");
							buf.append(line.replace(" ", "&nbsp;"));
						} else if (line.equals("<br>")) {
							buf.append("<br>");
							largeur_ligne = 0;
						} else {
							// Word lines carry one extra character, so length-1 is the letter
							// count. A heading is emitted each time that count changes, and temp
							// is reset so the next word starts a new initial.
							if (temp_length != line.length()-1) {
								temp_length = line.length()-1;
								buf.append("<br><br>"+temp_length+" lettres");
								temp = " ";
							}

							// met en evidence les lettres du tirage dans le mot
							if (TIRAGE2 && line.matches(chaine_aide)) {
								str=line;
								// Each draw letter in a matching word is wrapped in bold and
								// underline tags.
								for (indice = 0; indice<tirage_nb2; indice++){
									str = str.replace(String.valueOf(tirage2[indice]), 
                                            "<b><u>" + String.valueOf(tirage2[indice])
													+ "</u></b>");
								}
							} else {str=line;}

							// A new first letter starts a new row, prefixed by that letter in
							// lower case. The prefix counts as 2 characters of width.
							if (!temp.equals(line.substring(0, 1))) {// test si
								// nouvelle
								// lettre
								temp = line.substring(0, 1);
								temp2 = temp.toLowerCase();
								buf.append("<br>");
								buf.append(temp2);
								buf.append("&nbsp;");
								//display the word
								buf.append(str);
							largeur_ligne=line.length()+2;// pour prendre en compte
								// "A "
							} else {
								// The row wraps when adding the word would pass DESCsize. The
								// continuation row is indented by two spaces to line up with the
								// words after the prefix.
								if (largeur_ligne + line.length() > DESCsize) {
									buf.append("<br>");// saut ligne
									buf.append("&nbsp;&nbsp;");// decalage
									// identique
									// a nvelle
									// lettre
									buf.append(str);
									largeur_ligne = line.length() + 2;
								} else {
									buf.append("&nbsp;");
									buf.append(str);
									// Plus 1 for the separating space.
									largeur_ligne += line.length()+1;
								}
							}
						}
					}
					ins.close();
					buf.append("</font>");
					Log.i("affiche_aide", "str_fin:" + str_fin+"!");
					// A text ending on a pause marker, with or without a trailing space, gets a
					// "Suite" button instead of "OK".
					if (str_fin.equals("<pause>") || str_fin.equals("<pause> ")) {
						AlertDialog.Builder builder3 = new AlertDialog.Builder(
								this);
						builder3.setMessage(android.text.Html.fromHtml(buf.toString())).setCancelable(false)
						.setPositiveButton("Suite",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int id) {
										back_answer = true;
										buf.append(FONT);
										// The next page is shown with the same draw, so
										// highlighting stays the same across pages.
										affiche_aide_suite_new(fich_aide2,TIRAGE2,tirage2,tirage_nb2);
									};
								})
						.setNegativeButton("Annuler",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int id) {
									back_answer = false;
									}
								});
						builder3.create().show();
					} else {
						builder.setMessage(android.text.Html.fromHtml(buf.toString()))
						.setPositiveButton("OK", null).create().show();
					}
				} catch (FileNotFoundException e) {
					// error
					Log.i("affiche_aide",
							"FileNotFoundException : " + fich_aide);
					Toast.makeText(this, "FileNotFoundException", Toast.LENGTH_LONG)
							.show();
				} catch (Throwable t) {
					Log.i("affiche_aide", "Exception : " + t.toString());
					Toast.makeText(this, "Exception : " + t.toString(), Toast.LENGTH_LONG)
							.show();
				}
	}

}
