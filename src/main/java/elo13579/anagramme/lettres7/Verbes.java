package elo13579.anagramme.lettres7;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class Verbes {
	  /**
	   * The first index is the tense (up to 10) and the second is the person (up to 6).
	   */
	  static String[][] TabConjugaison = new String[10][6]; // tableau de conjugaison du verbe de référence
	  static String[][] TabConjugaison2 = new String[10][6]; // tableau de conjugaison du 2eme verbe (voix pronominale)
	  /**
	   * TabVerbe, TabNumero and TabPpi are parallel lists: the same index refers to the same verb.
	   */
	  static ArrayList<String> TabVerbe = new ArrayList<String>(); // tableau de tous les verbes
	  static ArrayList<String> TabNumero = new ArrayList<String>(); // tableau de tous les numéros de conjugaison
	  static ArrayList<String> TabPpi = new ArrayList<String>(); // tableau des marqueurs "ppi" de chaque verbe
	  static ArrayList<String> TabResultat = new ArrayList<String>(); // tableau des conjugaisons transformées avec verbe(anagramme)
	  static ArrayList<String> TabPronominal = new ArrayList<String>(); // tableau des verbes n'acceptant pas l'accord de participe.

	  /**
	   * Always returns true. Read errors are only logged, and the lists keep whatever lines were
	   * read before the failure.
	   */
	  public static boolean init(InputStream fin) {
			// initialise les tableaux TabVerbe, TabNumero et TabPpi avec le contenu du flux (lignes "verbe;numero;ppi")
			String line;
			int nb=0;
			
			TabVerbe.clear();
			TabNumero.clear();
			TabPpi.clear();

			try {				
				InputStreamReader isr = new InputStreamReader(fin);
				BufferedReader buff = new BufferedReader(isr);
				
				while ((line = buff.readLine()) != null) {
					String[] data = line.split(";");
					
					TabVerbe.add(data[0]);
					TabNumero.add(data[1]);
					TabPpi.add(data[2]);
					
					if(data[2].equals("ppi")) {nb++;}
				}
				fin.close();
			} catch (FileNotFoundException e) {
				Log.i("Verbes","FileNotFoundException Verbes.init() : " + e.toString());
			} catch (Throwable t) {
				Log.i("Verbes", "Exception Verbes.init() : " + t.toString());
			}
	        Log.i("Verbes","nb de verbes :" + TabVerbe.size() + " dont ppi:"+nb);
			return true;			
		}

	  public static boolean initPronominal(InputStream fin3) {
			// initialise le tableau TabPronominal avec le contenu du flux (un verbe par ligne)
			String line;
	
			TabPronominal.clear();
						
			try {				
				InputStreamReader isr = new InputStreamReader(fin3);
				BufferedReader buff = new BufferedReader(isr);

				while ((line = buff.readLine()) != null) {
					TabPronominal.add(line);
				}
				fin3.close();					
			} catch (FileNotFoundException e) {
				System.out.println("FileNotFoundException Verbes.initPronominal() : " + e.toString());
			} catch (Throwable t) {
				System.out.println("Exception Verbes.initPronominal() : " + t.toString());
			}
			return true;			
		}
	  
	  public static Boolean verifVerbePronominal(String verbe) {
		// vérifie si le verbe est pronominal sans accord de participe ou pas
		  Log.i("verbes","verbe " + verbe + " ?" + TabPronominal.contains(verbe));

			if (TabPronominal.contains(verbe)) {return true;}
			else {return false;}
		}
	  
	  public static Boolean verifVerbeExiste(String verbe) {
			// vérifie si le verbe est dans la liste des infinitifs
			if (TabVerbe.contains(verbe)) {return true;}
			else {return false;}
		}

	  public static List<String> chercheVerbe(String mot_cherche) {
		// renvoie la liste des infinitifs commençant par mot_cherche
		int deb=0, fin=TabVerbe.size(), x, longueur;
		List<String> verbe = new ArrayList<String>();

		x = (fin - deb)/2 + deb;            // recherche dichotomique 
		Log.i("chercheVerbe","mot_cherche:"+mot_cherche+" x:"+x+" deb:"+deb+" fin:"+fin);

		// The search only narrows until fewer than 50 entries remain before x, then the linear
		// scan below takes over. This relies on TabVerbe being sorted in String.compareTo order.
		while(x-deb > 50) {
			if(TabVerbe.get(x).compareTo(mot_cherche)<0){
				deb = x;
				x = ((fin - deb)/2) + deb;
				if(TabVerbe.get(x).compareTo(mot_cherche)>=0) break;
			} else {
				fin = x;
				x = ((fin - deb)/2) + deb;
				if(TabVerbe.get(x).compareTo(mot_cherche)<0) break;
			}
		}
		Log.i("chercheVerbe","mot_cherche:" + mot_cherche + " TabVerbe:" + TabVerbe.get(x) + " x:"+x+" deb:"+deb+" --> recherche");

		// à partir de deb, on recherche tous les mots qui commencent par les premieres lettres de mot_cherche
		verbe.clear();
		// Compare only the first min(length) letters, so "AIM" matches "AIMER". Stop at the first
		// entry whose prefix sorts after mot_cherche. Every result carries a trailing newline.
		for (int i=deb;(i<TabVerbe.size());i++) {
			if(mot_cherche.length() < TabVerbe.get(i).length()) 
				{longueur=mot_cherche.length();}
			else 
				{longueur=TabVerbe.get(i).length();};
			if (TabVerbe.get(i).substring(0, longueur).equals(mot_cherche)) {
				verbe.add(TabVerbe.get(i)+"\n");
			};
			if (TabVerbe.get(i).substring(0, longueur).compareTo(mot_cherche)>0) {break;}

		}
		return verbe;
	}
	  
	  public static String conjugaison2(String verbe, Context context) {
			// conjugue le verbe en paramètre sur le modèle de son verbe de référence

		String racineRef = ""; // racine de l'infinitif de référence
		String racine = "";    // racine du verbe transformé
		String resultat = "";
		String suffixe = "";    // pronominal accord du PP avec le COD
		String suf = "";        // infinitif de référence
		String suf2 = "";       // infinitif de référence du 2eme verbe
		String composant;
		String resultatSuffixe = "";
		String racineRef2 = "";
		String racine2 = "";

		AssetManager assManager = context.getAssets();
		InputStream fin;
		BufferedReader buff;
		boolean voyelleRef = false, voyelle = false, voyelleRef2 = false;

		Log.i("Verbes", "verbe:"+verbe+", numero ?");
        if(TabVerbe.contains(verbe)) {
        	int position = TabVerbe.indexOf(verbe);
        	String numero = TabNumero.get(position);      // numéro de conjugaison
        	// A number such as "12-34" (at most 5 characters) splits into numero "12" and suffixe
        	// "34". suffixe names the second conjugation file, used for the pronominal voice.
        	if((numero.contains("-"))&&(numero.length()<=5)) {suffixe = numero.substring(numero.indexOf("-")+1);numero = numero.substring(0, numero.indexOf("-"));}
        	boolean ppi = TabPpi.get(position).equals("ppi");
        	Log.i("Verbes","verbe:"+verbe+" "+numero);
	        if((numero.contains("-"))&&(numero.length()<=5)) {suffixe = numero.substring(numero.indexOf("-")+1);numero = numero.substring(0, numero.indexOf("-"));}
	        Log.i("Verbes"," verbe:"+verbe+" "+numero);
	        // Numbers of up to 3 characters name a conjugation file. Longer ones are handled below
	        // as a dash-separated list of entries for defective or impersonal verbs.
	        if(numero.length()<=3) {
				try {
					// On charge le fichier portant le numéro de conjugaison du verbe
					fin = assManager.open(numero+".txt");
					InputStreamReader isr = new InputStreamReader(fin, "UTF-8");
					buff = new BufferedReader(isr);
					int compt;
					String line;

					// la 1ere ligne contient l'infinitif de référence après le premier espace
					if ((line = buff.readLine()) != null) {
						compt = 0;
						while(compt < line.length()){
							String car = line.substring(compt,compt+1);
							if (car.equals(" ")) {
								suf = line.substring(compt+1);
								suf = suf.replaceAll(" ", "");
								suf = suf.replace("S'", "");
								compt = line.length();
							}
							compt++;
						}					
					}
					// test si l'infinitif commence par une voyelle
					switch (suf.substring(0, 1)){
					case "A" : voyelleRef = true;
					break;
					case "E" : voyelleRef = true;
					break;
					case "I" : voyelleRef = true;
					break;
					case "O" : voyelleRef = true;
					break;
					case "U" : voyelleRef = true;
					break;
					case "Y" : voyelleRef = true;
					break;
					default : voyelleRef = false;
					};

					// test si le verbe commence par une voyelle
					switch (verbe.substring(0, 1)){
					case "A" : voyelle = true;
					break;
					case "E" : voyelle = true;
					break;
					case "I" : voyelle = true;
					break;
					case "O" : voyelle = true;
					break;
					case "U" : voyelle = true;
					break;
					case "Y" : voyelle = true;
					break;
					default : voyelle = false;
					};
					
					Log.i("Verbes ", numero + " " +suf+ " appliqué à\u00a0 "+verbe+" commence par voyelle : "+voyelleRef+" "+voyelle);
					
					// récupère la conjugaison du verbe type, chaque ligne "---" ouvre un nouveau temps
					int ligne_principal = -1;
					int compteur = 0;
					while((line = buff.readLine()) != null){
						Log.i("conjugaison2",line + " " + ligne_principal + " " + compteur + " " + suf);

						// A line starting with "---" opens the next tense and restarts the person
						// count. Lines before the first "---" are skipped. The table holds 10
						// tenses of 6 persons, so any extra row throws and the call reports the
						// file as unknown.
						if(line.length()>=3 && line.substring(0, 3).equals("---")) {
							ligne_principal++;
							compteur = 0;
							continue;
						}
						if(ligne_principal>=0) {
							// retire les pronoms personnels
							composant = (line.replaceAll("^que je "," ")).replaceAll("^que j'", " ").replaceAll("^que tu ", " ").replaceAll("^qu'il ", " ").replaceAll("^qu'on ", " ").replaceAll("^que ns ns ", " ").replaceAll("^que ns ", " ").replaceAll("^que vs vs ", " ").replaceAll("^que vs ", " ").replaceAll("^qu'ils ", " ")
								.replaceAll("^je "," ").replaceAll("^j'", " ").replaceAll("^tu ", " ").replaceAll("^il ", " ").replaceAll("^on ", " ").replaceAll("^ns ns ", " ").replaceAll("^ns ", " ").replaceAll("^vs vs ", " ").replaceAll("^vs ", " ").replaceAll("^ils ", " ");
							composant = composant.replaceAll(" $", "");
							composant = composant.replace(" ou ", " ");
							composant = composant.replace("j'", "j' ");
							// Accents are folded so that the uppercased forms can match the
							// unaccented reference root in the replacement below.
							composant = composant.replaceAll("é", "e"); composant = composant.replaceAll("è", "e"); composant = composant.replaceAll("ê", "e"); composant = composant.replaceAll("à", "a");composant = composant.replaceAll("â", "a"); composant = composant.replaceAll("î", "i");
							composant = composant.replaceAll("ï", "i"); composant = composant.replaceAll("ô", "o"); composant = composant.replaceAll("û", "u"); composant = composant.replaceAll("ç", "c");
							// retirer le ,E pour conjuguer le pronominal s'il est ppi, sinon ajouter la forme en e
							if(composant.contains(", e")) {
								if(ppi) {
									composant = " " + composant.replace(", e", "");
								} else {
									composant = " " + composant.replace(", e", " "+composant.substring(0,composant.indexOf(", e"))+"e");
			  					
									Log.i("Verbes","participe avec ,E -> "+composant);
								}
							}
							// A leading reflexive s', m' or t' is removed so that only the verb
							// form remains.
							TabConjugaison[ligne_principal][compteur] = composant.replaceAll("^ *s'", " ").replaceAll("^ *m'", " ").replaceAll("^ *t'", " ");
						}
						compteur++;
					}
					fin.close();
				} catch (FileNotFoundException e) {
					System.out.println("FileNotFoundException " + numero + ".txt : " + e.toString());
					// Any failure while reading or parsing the reference file is reported to the
					// caller as an unknown file.
					return "Fichier "+numero+".txt inconnu\n";
				} catch (Throwable t) {
					System.out.println("Exception " + numero + ".txt : " + t.toString());
					return "Fichier "+numero+".txt inconnu\n";
				}

				// réduire l'infinitif de référence et le verbe à leur racine en retirant leur fin commune
				int posRef = suf.length()-1;     // position dans l'infinitif de référence
				int nb = suf.length()-1;         // nombre de lettres comparables
				int posVerbe = verbe.length()-1; // position dans le verbe recherché
				// Capping the count at the verb's last index keeps posVerbe from going below zero.
				// The loop also always leaves at least the first letter in each root.
				if(nb > posVerbe) {
					nb = posVerbe;
				}
				while(nb>0 && suf.substring(posRef).equals(verbe.substring(posVerbe))) {
					posRef--;
					posVerbe--;
					nb--;
				}
				racineRef = suf.substring(0,posRef+1);
				racine = verbe.substring(0,posVerbe+1);
				Log.i("Verbes","comparaison "+suf.substring(posRef)+" : "+verbe.substring(posVerbe)+" -> remplacer <"+racineRef+"> par <"+racine+">");

				// récupère les participes du 2eme verbe pronominal
				if(!suffixe.isEmpty()) {
					try {
						InputStream fin2 = assManager.open(suffixe+".txt");
						InputStreamReader isr2 = new InputStreamReader(fin2, "UTF-8");
						BufferedReader buff2 = new BufferedReader(isr2);
						String line2;
						if ((line2 = buff2.readLine()) != null) {
							int compt = 0;
							while(compt < line2.length()){
								if (line2.substring(compt,compt+1).equals(" ")) {
									suf2 = line2.substring(compt+1).replaceAll(" ", "");
									compt = line2.length();
								}
								compt++;
							}
						}

						Log.i("Verbes ", suffixe + " " + suf2 + " appliqué à " + verbe + " commence par voyelle : " + voyelleRef2 + " " + voyelle);

						int n = -1;
						int p = 0;
						while((line2 = buff2.readLine()) != null){
							if(line2.length()>=3 && line2.substring(0, 3).equals("---")) {
								n++;
								p = 0;
								continue;
							}
							if(n>=0) {
								// suppression des pronoms personnels		
								composant = (line2.replaceAll("^que je "," ")).replaceAll("^que j'", " ").replaceAll("^que tu ", " ").replaceAll("^qu'il ", " ").replaceAll("^qu'on ", " ").replaceAll("^que ns ns ", " ").replaceAll("^que ns ", " ").replaceAll("^que vs vs ", " ").replaceAll("^que vs ", " ").replaceAll("^qu'ils ", " ")
									.replaceAll("^je "," ").replaceAll("^j'", " ").replaceAll("^tu ", " ").replaceAll("^il ", " ").replaceAll("^on ", " ").replaceAll("^ns ns ", " ").replaceAll("^ns ", " ").replaceAll("^vs vs ", " ").replaceAll("^vs ", " ").replaceAll("^ils ", " ");
								composant = composant.replaceAll(" $", "");
								composant = composant.replace(" ou ", " ");
								composant = composant.replace("j'", "j' ");
								composant = composant.replaceAll("é", "e"); composant = composant.replaceAll("è", "e"); composant = composant.replaceAll("ê", "e"); composant = composant.replaceAll("à", "a");composant = composant.replaceAll("â", "a"); 
								composant = composant.replaceAll("î", "i"); composant = composant.replaceAll("ï", "i"); composant = composant.replaceAll("ô", "o"); composant = composant.replaceAll("û", "u"); composant = composant.replaceAll("ç", "c");
								if(composant.contains(", e")) {
									composant = " "+composant.replace(", e", " "+composant.substring(0,composant.indexOf(", e"))+"e");
									Log.i("Verbes","participe avec ,E -> "+composant);
								}
								// suppression des pronoms personnels faisant doublon avec le verbe principal
								TabConjugaison2[n][p] = composant.replaceAll("^ *s'", " ").replaceAll("^ *m'", " ").replaceAll("^ *t'", " ");
							}
							p++;
						}
						fin2.close();
					} catch (FileNotFoundException e) {
						System.out.println("FileNotFoundException " + suffixe + ".txt : " + e.toString());
					} catch (Throwable t) {
						System.out.println("Exception " + suffixe + ".txt : " + t.toString());
					}

					// réduire l'infinitif du 2eme verbe et le verbe à leur racine
					int posRef2 = suf2.length()-1;
					int nb2 = suf2.length()-1;
					int posVerbe2 = verbe.length()-1;
					if(nb2 > posVerbe2) {
						nb2 = posVerbe2;
					}
					while(nb2>0 && suf2.substring(posRef2).equals(verbe.substring(posVerbe2))) {
						posRef2--;
						posVerbe2--;
						nb2--;
					}
					racineRef2 = suf2.substring(0,posRef2+1);
					racine2 = verbe.substring(0,posVerbe2+1);
					Log.i("Verbes","comparaison2 "+suf2.substring(posRef2)+" : "+verbe.substring(posVerbe2)+" -> remplacer <"+racineRef2+"> par <"+racine2+">");

					// test si l'infinitif du 2eme verbe commence par une voyelle
					switch (suf2.substring(0, 1)){
						case "A" : voyelleRef2 = true;
					                break;
						case "E" : voyelleRef2 = true;
					                break;
						case "I" : voyelleRef2 = true;
					                break;
						case "O" : voyelleRef2 = true;
					                break;
					    case "U" : voyelleRef2 = true;
					                break;
						case "Y" : voyelleRef2 = true;
					                break;
						default : voyelleRef2 = false;
					}
				}
			
				// The result tables are static and rewritten on every call, so only the latest
				// conjugation is kept.
				TabResultat.clear();
	
				// Modification des racines de conjugaison via racine (= verbe)
				for (int k=0;k<9;k++) { // l'indice 7 est ignoré, l'impératif (8) n'a que 2 formes
		      		if(k!=7){
		      			for (int l=0;l<6;l++) {
		      				if(k!=8 || l<=1) {
		      					String[] parts = TabConjugaison[k][l].split(" ");
		      					String[] parts2 = TabConjugaison[k][l].split(" ");
		      					// parts2 defaults to the main split and is only used when a second
		      					// reference root exists.
		      					if(!racineRef2.isEmpty()) {parts2 = TabConjugaison2[k][l].split(" ");}

		      					resultat = "";
		      					resultatSuffixe = "";
		      					for (int i=0; i<parts.length ; i++){
		      						// Each form starts with a space, so parts[0] is empty and
		      						// parts[1] is the first form. From parts[2] on, alternatives
		      						// are joined with "ou". A "." or empty token throws away what
		      						// was built so far.
		      						if(parts[i].equals(".") || parts[i].isEmpty()) {resultat = "";}
		      						else {
		      							if(i>1) {
		      								resultat += "ou ";
		      							}
		      							// When the verb is its own reference, the forms are only
		      							// uppercased and no root is replaced.
		      							if(verbe.equals(suf)) {
		      								resultat +=  (parts[i].replaceAll(" ","")).toUpperCase() + " ";
		      							}
		      							else {
		      								// adapter le pronom "je"/"j'" selon que le verbe ou la référence commence par une voyelle, puis remplacer racineRef par racine
		      								String suffix = (" "+parts[i]);
		      								// The pronoun is swapped while still lowercase. The
		      								// root is replaced after uppercasing, because
		      								// racineRef comes from the uppercase infinitive.
		      								if(!voyelle && voyelleRef) {resultat += suffix.replace("j'", "je ").toUpperCase().replace(" "+racineRef, racine) + " ";}
		      								else if(voyelle && !voyelleRef) {resultat += suffix.replace("je ", "j' ").toUpperCase().replace(" "+racineRef, racine) + " ";}
		      								else {resultat += suffix.toUpperCase().replace(" "+racineRef, racine) + " ";}
		      							}
		      							// traitement du 2eme verbe
		      							// formation de la ligne de résultat pour les verbes pronominaux
		      							if(!racineRef2.isEmpty() && i < parts2.length && !parts2[i].equals(".") && !parts2[i].isEmpty()) {
		      								if(verbe.equals(suf2)) {
		      									resultatSuffixe +=  (parts2[i].replace(" ","")).toUpperCase() + " ";
		      								}
		      								else {
		      									// adapter le pronom puis remplacer racineRef2 par racine2
		      									String suffix2 = (" "+parts2[i]);
		      									if(!voyelle && voyelleRef2) {resultatSuffixe += suffix2.replace("j'", "je ").toUpperCase().replace(" "+racineRef2, racine2) + " ";}
		      									else if(voyelle && !voyelleRef2) {resultatSuffixe += suffix2.replace("je ", "j' ").toUpperCase().replace(" "+racineRef2, racine2) + " ";}
		      									else {resultatSuffixe += suffix2.toUpperCase().replace(" "+racineRef2, racine2) + " ";}
		      								}
		      							}
		      						}
		      					} // fin for i
		      					// The pronominal forms are appended once, after " / ", only when
		      					// they differ from the main forms.
		      					if(!resultatSuffixe.isEmpty() && !resultat.equals(resultatSuffixe)) {resultat += " / "+resultatSuffixe;}
		      					TabResultat.add(resultat);
		      				}
		      			} // fin for l
		      		}
				} // fin for k

				// The first output line gives the verb followed by its reference infinitive in
				// parentheses.
				resultat = verbe + " (" + suf + ")\n";
				for(int m=0;m<TabResultat.size();m++) {
					resultat += TabResultat.get(m) + "\n";
				}
				Log.i("Conjugaison2","----- résultat -----\n" + resultat);
				return resultat;
	        } else {
	        	// Each dash-separated entry is recorded against the verb, and the returned text
	        	// lists one entry per line.
	        	String[] tab = numero.split("-");
	        	for (int i=0;i<tab.length;i++) {
	        		TabResultat.add(tab[i]+"  v. "+verbe);
	        	}
	        	resultat = verbe + " verbe défectif ou impersonnel\n" + numero.replaceAll("-", "\n");
				Log.i("Conjugaison2","----- résultat -----\n" + resultat);
	        	return resultat;
	        }
        } else
        {
        	// "?" is returned when the verb is not in the infinitive list.
        	return "?";
        }
	}
}
