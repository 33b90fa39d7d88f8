package elo13579.anagramme.lettres7;

import android.app.Activity;
import android.util.Log;
import java.util.ArrayList;

/**
 * Activity holding the word lists and a paged regular-expression search over them. The paging
 * state is kept in static fields, so it is shared by every instance and survives between calls.
 */
public class Alea extends Activity {

	/**
	 * nb counts the matches of the current call. r_arret is the index of the last word returned on
	 * the previous page, -1 when no page is pending. x_arret is the letter of the list that page
	 * stopped in, ' ' when none. r_depart is where the current scan starts.
	 */
	static int nb;
	static int r_depart, r_arret;
	static char x_arret;
	static ArrayList<String> motVerbe;
    static ArrayList<String> ppiVerbe;
    private boolean Lg2, Lg3, Lg4, Lg5, Lg6, Lg7;
    private int max;
    private boolean bVerbe, bVerbePref;
    public int i;
    /**
     * Uppercase letters sit at positions 0 to 25 and '?' at 26, so an index below 26 means a real
     * first letter.
     */
    public String AZ = "ABCDEFGHIJKLMNOPQRSTUVWXYZ?abcdefghijklmnopqrstuvwxyz";
    /**
     * Fixed capacities. max_mot[k] gives how many entries of the k-th list are filled, with 0 for
     * motA and 25 for motZ. Scans stop there, not at the array length.
     */
    public String[] motA = new String[30930];
    public String[] motB = new String[20820];
    public String[] motC = new String[43750];
    public String[] motD = new String[45550];
    public String[] motE = new String[38400];
    public String[] motF = new String[14550];
    public String[] motG = new String[13270];
    public String[] motH = new String[7740];
    public String[] motI = new String[13140];
    public String[] motJ = new String[3170];
    public String[] motK = new String[1420];
    public String[] motL = new String[9000];
    public String[] motM = new String[20700];
    public String[] motN = new String[5450];
    public String[] motO = new String[6500];
    public String[] motP = new String[33210];
    public String[] motQ = new String[1400];
    public String[] motR = new String[40550];
    public String[] motS = new String[26650];
    public String[] motT = new String[19350];
    public String[] motU = new String[1350];
    public String[] motV = new String[8390];
    public String[] motW = new String[410];
    public String[] motX = new String[150];
    public String[] motY = new String[500];
    public String[] motZ = new String[1300];
    public String[] Mot2 = new String[100];
    public String[] Mot3 = new String[650];
    public String[] Mot4 = new String[2670];
    public String[] Mot5 = new String[8100];
    public String[] Mot6 = new String[18200];
    public String[] Mot7 = new String[33000];
    public String[] MotAvecJ = new String[7150];
    public String[] MotAvecK = new String[4800];
    public String[] MotAvecQ = new String[22000];
    public String[] MotAvecW = new String[1520];
    public String[] MotAvecX = new String[11000];
    public String[] MotAvecY = new String[17000];
    public String[] MotAvecZ = new String[41900];
    String mot_cherche_precedent = "";
    /**
     * Filled counts of Mot2 to Mot7, in the same way as max_mot.
     */
    public int maxmot2;
    public int maxmot3;
    public int maxmot4;
    public int maxmot5;
    public int maxmot6;
    public int maxmot7;
    public int maxMotAvecJ;
    public int maxMotAvecK;
    public int maxMotAvecQ;
    public int maxMotAvecW;
    public int maxMotAvecX;
    public int maxMotAvecY;
    public int maxMotAvecZ;
    public int[] max_mot = new int[26];
    String criteres = "";
    
    // Finds the words matching a regular expression, by word length, by rare letter,
    // or by first letter; a search resumes where the previous page stopped.
    String chercheRegExp(String mot_cherche, int limite_resultat) {
    	
		String trouve  = "";
		String trouve2 = "";
		int longueur = -1;
		int i;
		// The pattern must be at least two characters long, or substring throws. Its second
		// character is taken as the first letter of the word, for example "^B.{3}$" gives 1. The
		// pattern is uppercased first, so a lowercase letter gives the same index. Any character
		// outside AZ gives -1.
		int nAZ = AZ.indexOf(mot_cherche.toUpperCase().substring(1,2));
		max = 50;	// valeur par défaut
		
		// Exactly one length flag gives longueur 2 to 7, all six give 0, and any other mix,
		// including none, leaves -1. With -1 the length lists are skipped and every candidate goes
		// through TestLongueur.
		if ((Lg2 == true) && (Lg3 == false) && (Lg4 == false) && (Lg5 == false) && (Lg6 == false) && (Lg7 == false)) {
			longueur = 2;
		} 
		if ((Lg2 == false) && (Lg3 == true) && (Lg4 == false) && (Lg5 == false) && (Lg6 == false) && (Lg7 == false)) {
			longueur = 3;
		} 
		if ((Lg2 == false) && (Lg3 == false) && (Lg4 == true) && (Lg5 == false) && (Lg6 == false) && (Lg7 == false)) {
			longueur = 4;
		} 
		if ((Lg2 == false) && (Lg3 == false) && (Lg4 == false) && (Lg5 == true) && (Lg6 == false) && (Lg7 == false)) {
			longueur = 5;
		} 
		if ((Lg2 == false) && (Lg3 == false) && (Lg4 == false) && (Lg5 == false) && (Lg6 == true) && (Lg7 == false)) {
			longueur = 6;
		} 
		if ((Lg2 == false) && (Lg3 == false) && (Lg4 == false) && (Lg5 == false) && (Lg6 == false) && (Lg7 == true)) {
			longueur = 7;
		} 
		if ((Lg2 == true) && (Lg3 == true) && (Lg4 == true) && (Lg5 == true) && (Lg6 == true) && (Lg7 == true)) {
			longueur = 0;	// 2 à 7 lettres
		} 
		String suite = "(suite) ";
		
		// The "(suite) " prefix is kept only while a previous page left a stop position.
		if ((Alea.x_arret == ' ') && (Alea.r_arret < 0)) {	// ce n'est pas la suite d'une recherche avec plusieurs pages d'affichage
			suite = "";
		}
		// Indexed first-letter searches never show the prefix.
		if ((nAZ >= 0) && (nAZ < 26)) {	// première lettre entre A et Z (autre chose que ?) donc recherche avec index
			suite = "";
		}
		if (limite_resultat > 0) {	// limite de résultats fournie
			max = limite_resultat;
		} 
		// A supplied limit also forces all lengths: longueur 0 skips both the length lists and
		// TestLongueur.
		if (limite_resultat > 0) {	// limite fournie : toutes les longueurs
			longueur = 0;
		} 

		// nb is static and must be reset here, or counts would carry over from the previous call.
		nb = 0;

		if ((bVerbe == true) || (bVerbePref == true)) {
			Log.i("chercheRegExp","recherche parmi les verbes");

			// A negative r_arret means a new search. Otherwise the scan resumes just after the
			// last word shown.
			if (Alea.r_arret < 0) {
				Alea.r_depart = 0;
			} else {
				Alea.r_depart = Alea.r_arret + 1;
			}
	    	String mot;
			for (i = Alea.r_depart ; i < motVerbe.size(); i++) {
				mot = motVerbe.get(i);
				int indexverbe = ppiVerbe.indexOf(mot);
				if ((mot).matches(mot_cherche) && 
					((longueur == 0) || (TestLongueur(mot) == true))) {
					trouve = trouve + mot;
					trouve = trouve + "\n";
					nb++;			// nombre de mots trouvés, on s'arrete si la limite est atteinte
				}
				// r_arret moves only when the limit is reached. If the list runs out first, the
				// end of the method resets it to -1.
				if (nb >= max) {
					Alea.r_arret = i;
					break;
				}
			} 
			// Verb paging relies on r_arret alone, so the letter cursor is cleared.
			Alea.x_arret = ' ';
			Alea.r_depart = 0;
		} else {

		if (longueur > 0) {
			Log.i("chercheRegExp","recherche mot avec longueur définie :"+longueur);
			// 2 à 7 lettres
			if (Alea.r_arret < 0) {
				Alea.r_depart = 0;
			} else {
				Alea.r_depart = Alea.r_arret + 1;
			}
			// The break leaves i on the index of the max-th match. For example, with max 50 and
			// the 50th match at Mot5[812], r_arret becomes 812 and the next page starts at 813. If
			// the loop ends instead, i equals the filled count, and the end of the method then
			// discards that value because nb is below max.
			switch(longueur) {
			case 2:
				for (i = Alea.r_depart; i < maxmot2; i++) {
					if ((Mot2[i]).matches(mot_cherche)) {
						trouve = trouve + Mot2[i];
						trouve = trouve + "\n";
						nb++;				// nombre de mots trouvés, on s'arrete si la limite est atteinte
						if (nb >= max) {
							break;
						}
					}
				} 
				Alea.r_arret = i;
				break;
			case 3:
				for (i = Alea.r_depart; i < maxmot3; i++) {
					if ((Mot3[i]).matches(mot_cherche)) {
						trouve = trouve + Mot3[i];
						trouve = trouve + "\n";
						nb++;			// nombre de mots trouvés, on s'arrete si la limite est atteinte
						if (nb >= max) {
							break;
						}
					}
				} 
				Alea.r_arret = i;
				break;
			case 4:
				for (i = Alea.r_depart; i < maxmot4; i++) {
					if ((Mot4[i]).matches(mot_cherche)) {
						trouve = trouve + Mot4[i];
						trouve = trouve + "\n";
						nb++;			// nombre de mots trouvés, on s'arrete si la limite est atteinte
						if (nb >= max) {
							break;
						}
					}
				} 
				Alea.r_arret = i;
				break;
			case 5:
				for (i = Alea.r_depart; i < maxmot5; i++) {
					if ((Mot5[i]).matches(mot_cherche)) {
						trouve = trouve + Mot5[i];
						trouve = trouve + "\n";
						nb++;			// nombre de mots trouvés, on s'arrete si la limite est atteinte
						if (nb >= max) {
							break;
						}
					}
				} 
				Alea.r_arret = i;
				break;
			case 6:
				for (i = Alea.r_depart; i < maxmot6; i++) {
					if ((Mot6[i]).matches(mot_cherche)) {
						trouve = trouve + Mot6[i];
						trouve = trouve + "\n";
						nb++;			// nombre de mots trouvés, on s'arrete si la limite est atteinte
						if (nb >= max) {
							break;
						}
					}
				} 
				Alea.r_arret = i;
				break;
			case 7:
				for (i = Alea.r_depart; i < maxmot7; i++) {
					if ((Mot7[i]).matches(mot_cherche)) {
						trouve = trouve + Mot7[i];
						trouve = trouve + "\n";
						nb++;			// nombre de mots trouvés, on s'arrete si la limite est atteinte
						if (nb >= max) {
							break;
						}
					}
				} 
				Alea.r_arret = i;
				break;
			}
		} else if ((nAZ >= 0) && (nAZ < 26)) {	// première lettre entre A et Z (autre chose que ?) donc recherche avec index
			// Only r_depart is reset here, when the new pattern does not sort after the last
			// indexed one. chercheRegExpDichotomique gets no start index as an argument.
			if (mot_cherche.compareTo(mot_cherche_precedent) <= 0) { Alea.r_depart = 0; }
				// Updated on every indexed search, so the comparison is always with the last
				// indexed pattern.
				mot_cherche_precedent = mot_cherche;
			Log.i("chercheRegExp","recherche mot commençant par "+AZ.charAt(nAZ));

			switch(AZ.charAt(nAZ)) {
			case 'A':
				trouve = chercheRegExpDichotomique(mot_cherche,motA,max, longueur);
				break;
			case 'B':
				trouve = chercheRegExpDichotomique(mot_cherche,motB,max, longueur);
				break;
			case 'C':
				trouve = chercheRegExpDichotomique(mot_cherche,motC,max, longueur);
				break;
			case 'D':
				trouve = chercheRegExpDichotomique(mot_cherche,motD,max, longueur);
				break;
			case 'E':
				trouve = chercheRegExpDichotomique(mot_cherche,motE,max, longueur);
				break;
			case 'F':
				trouve = chercheRegExpDichotomique(mot_cherche,motF,max, longueur);
				break;
			case 'G':
				trouve = chercheRegExpDichotomique(mot_cherche,motG,max, longueur);
				break;
			case 'H':
				trouve = chercheRegExpDichotomique(mot_cherche,motH,max, longueur);
				break;
			case 'I':
				trouve = chercheRegExpDichotomique(mot_cherche,motI,max, longueur);
				break;
			case 'J':
				trouve = chercheRegExpDichotomique(mot_cherche,motJ,max, longueur);
				break;
			case 'K':
				trouve = chercheRegExpDichotomique(mot_cherche,motK,max, longueur);
				break;
			case 'L':
				trouve = chercheRegExpDichotomique(mot_cherche,motL,max, longueur);
				break;
			case 'M':
				trouve = chercheRegExpDichotomique(mot_cherche,motM,max, longueur);
				break;
			case 'N':
				trouve = chercheRegExpDichotomique(mot_cherche,motN,max, longueur);
				break;
			case 'O':
				trouve = chercheRegExpDichotomique(mot_cherche,motO,max, longueur);
				break;
			case 'P':
				trouve = chercheRegExpDichotomique(mot_cherche,motP,max, longueur);
				break;
			case 'Q':
				trouve = chercheRegExpDichotomique(mot_cherche,motQ,max, longueur);
				break;
			case 'R':
				trouve = chercheRegExpDichotomique(mot_cherche,motR,max, longueur);
				break;
			case 'S':
				trouve = chercheRegExpDichotomique(mot_cherche,motS,max, longueur);
				break;
			case 'T':
				trouve = chercheRegExpDichotomique(mot_cherche,motT,max, longueur);
				break;
			case 'U':
				trouve = chercheRegExpDichotomique(mot_cherche,motU,max, longueur);
				break;
			case 'V':
				trouve = chercheRegExpDichotomique(mot_cherche,motV,max, longueur);
				break;
			case 'W':
				trouve = chercheRegExpDichotomique(mot_cherche,motW,max, longueur);
				break;
			case 'X':
				trouve = chercheRegExpDichotomique(mot_cherche,motX,max, longueur);
				break;
			case 'Y':
				trouve = chercheRegExpDichotomique(mot_cherche,motY,max, longueur);
				break;
			case 'Z':
				trouve = chercheRegExpDichotomique(mot_cherche,motZ, max, longueur);
				break;
			}
		} else if (mot_cherche.matches("^.*W.*$")) {	// cherche dans les mots avec la lettre W
			Log.i("chercheRegExp","recherche parmi les mots avec lettre chère JKQWXYZ");
			if (Alea.r_arret < 0) {
				Alea.r_depart = 0;
			} else {
				Alea.r_depart = Alea.r_arret + 1;
			}
			for (i = Alea.r_depart ; i < maxMotAvecW; i++) {
				if ((MotAvecW[i]).matches(mot_cherche) && 
					((longueur == 0) || (TestLongueur(MotAvecW[i]) == true))) {
					trouve = trouve + MotAvecW[i];
					trouve = trouve + "\n";
					nb++;			// nombre de mots trouvés, on s'arrete si la limite est atteinte
				}
				if (nb >= max) {
					break;
				}
			} 
			// On a break, i is the index of the max-th match. Otherwise it is maxMotAvecW, which
			// the end of the method replaces with -1.
			Alea.r_arret = i;
			// Records which list the page stopped in, so the shared stop state is not blank for
			// the next page.
			Alea.x_arret = 'W';
			Alea.r_depart = 0;
		} else if (mot_cherche.matches("^.*K.*$")) {	// cherche dans les mots avec la lettre K
			Log.i("chercheRegExp","recherche parmi les mots avec lettre chère JKQWXYZ");
			if (Alea.r_arret < 0) {
				Alea.r_depart = 0;
			} else {
				Alea.r_depart = Alea.r_arret + 1;
			}
			for (i = Alea.r_depart ; i < maxMotAvecK; i++) {
				if ((MotAvecK[i]).matches(mot_cherche) && 
					((longueur == 0) || (TestLongueur(MotAvecK[i]) == true))) {
					trouve = trouve + MotAvecK[i];
					trouve = trouve + "\n";
					nb++;			// nombre de mots trouvés, on s'arrete si la limite est atteinte
				}
				if (nb >= max) {
					break;
				}
			}
			Alea.r_arret = i;
			Alea.x_arret = 'K';
			Alea.r_depart = 0;
		} else if (mot_cherche.matches("^.*J.*$")) {	// cherche dans les mots avec la lettre J
			Log.i("chercheRegExp","recherche parmi les mots avec lettre chère JKQWXYZ");
			if (Alea.r_arret < 0) {
				Alea.r_depart = 0;
			} else {
				Alea.r_depart = Alea.r_arret + 1;
			}
			for (i = Alea.r_depart ; i < maxMotAvecJ; i++) {
				if ((MotAvecJ[i]).matches(mot_cherche) && 
					((longueur == 0) || (TestLongueur(MotAvecJ[i]) == true))) {
					trouve = trouve + MotAvecJ[i];
					trouve = trouve + "\n";
					nb++;			// nombre de mots trouvés, on s'arrete si la limite est atteinte
				}
				if (nb >= max) {
					break;
				}
			} 
			Alea.r_arret = i;
			Alea.x_arret = 'J';
			Alea.r_depart = 0;
		} else if (mot_cherche.matches("^.*X.*$")) {	// cherche dans les mots avec la lettre X
			Log.i("chercheRegExp","recherche parmi les mots avec lettre chère JKQWXYZ");
			if (Alea.r_arret < 0) {
				Alea.r_depart = 0;
			} else {
				Alea.r_depart = Alea.r_arret + 1;
			}
			for (i = Alea.r_depart ; i < maxMotAvecX; i++) {
				if ((MotAvecX[i]).matches(mot_cherche) && 
					((longueur == 0) || (TestLongueur(MotAvecX[i]) == true))) {
					trouve = trouve + MotAvecX[i];
					trouve = trouve + "\n";
					nb++;			// nombre de mots trouvés, on s'arrete si la limite est atteinte
				}
				if (nb >= max) {
					break;
				}
			} 
			Alea.r_arret = i;
			Alea.x_arret = 'X';
			Alea.r_depart = 0;
		} else if (mot_cherche.matches("^.*Y.*$")) {	// cherche dans les mots avec la lettre Y
			Log.i("chercheRegExp","recherche parmi les mots avec lettre chère JKQWXYZ");
			if (Alea.r_arret < 0) {
				Alea.r_depart = 0;
			} else {
				Alea.r_depart = Alea.r_arret + 1;
			}
			for (i = Alea.r_depart ; i < maxMotAvecY; i++) {
				if ((MotAvecY[i]).matches(mot_cherche) && 
					((longueur == 0) || (TestLongueur(MotAvecY[i]) == true))) {
					trouve = trouve + MotAvecY[i];
					trouve = trouve + "\n";
					nb++;			// nombre de mots trouvés, on s'arrete si la limite est atteinte
				}
				if (nb >= max) {
					break;
				}
			} 
			Alea.r_arret = i;
			Alea.x_arret = 'Y';
			Alea.r_depart = 0;
		} else if (mot_cherche.matches("^.*Q.*$")) {	// cherche dans les mots avec la lettre Q
			Log.i("chercheRegExp","recherche parmi les mots avec lettre chère JKQWXYZ");
			if (Alea.r_arret < 0) {
				Alea.r_depart = 0;
			} else {
				Alea.r_depart = Alea.r_arret + 1;
			}
			for (i = Alea.r_depart ; i < maxMotAvecQ; i++) {
				if ((MotAvecQ[i]).matches(mot_cherche) && 
					((longueur == 0) || (TestLongueur(MotAvecQ[i]) == true))) {
					trouve = trouve + MotAvecQ[i];
					trouve = trouve + "\n";
					nb++;			// nombre de mots trouvés, on s'arrete si la limite est atteinte
				}
				if (nb >= max) {
					break;
				}
			} 
			Alea.r_arret = i;
			Alea.x_arret = 'Q';
			Alea.r_depart = 0;
		        } else if (mot_cherche.matches("^.*Z.*$")) {	// cherche dans les mots avec la lettre Z
		Log.i("chercheRegExp","recherche parmi les mots avec lettre chère JKQWXYZ");
			if (Alea.r_arret < 0) {
				Alea.r_depart = 0;
			} else {
				Alea.r_depart = Alea.r_arret + 1;
			}
			for (i = Alea.r_depart ; i < maxMotAvecZ; i++) {
				if ((MotAvecZ[i]).matches(mot_cherche) && 
					((longueur == 0) || (TestLongueur(MotAvecZ[i]) == true))) {
					trouve = trouve + MotAvecZ[i];
					trouve = trouve + "\n";
					nb++;			// nombre de mots trouvés, on s'arrete si la limite est atteinte
				}
				if (nb >= max) {
					break;
				}
			} 
			Alea.r_arret = i;
			Alea.x_arret = 'Z';
			Alea.r_depart = 0;
		} else {

		// Only the list where the previous page stopped resumes at r_arret + 1. Every later list
		// starts at 0, because r_depart is cleared after each block.
		if (Alea.r_arret < 0) {
			Alea.r_depart = 0;
		} else {
			Alea.r_depart = Alea.r_arret + 1;
		}
		Log.i("chercheRegExp","recherche parmi les mots avec lettre chère JKQWXYZ");
		Log.i("chercheRegExp","recherche sans lettre particuliere");

		// A fresh search (' ') or a stop in motA starts with motA. Any other stop letter skips it.
		switch(Alea.x_arret) {
		case 'A':
		case ' ':
			for (i = Alea.r_depart ; i < max_mot[0]; i++) {
				if ((motA[i]).matches(mot_cherche) && 
					((longueur == 0) || (TestLongueur(motA[i]) == true))) {
					trouve = trouve + motA[i];
					trouve = trouve + "\n";
					nb++;			// nombre de mots trouvés, on s'arrete si la limite est atteinte
				}
				if (nb >= max) {
					break;
				}
			} 
			Alea.r_arret = i;
			Alea.x_arret = 'A';
			Alea.r_depart = 0;
		}
		// The lists are chained through x_arret. A block runs only when the stop letter is at or
		// before its own letter and the limit is not reached. ' ' sorts before 'A', so a fresh
		// search walks every list in order. For example, after a stop at motC[1200], the next page
		// skips motA and motB, scans motC from 1201, then motD from 0, and so on.
		if ((Alea.x_arret <= 'B') && (nb < max)) {
			for (i = Alea.r_depart ; i < max_mot[1]; i++) {
				if ((motB[i]).matches(mot_cherche) && 
					((longueur == 0) || (TestLongueur(motB[i]) == true))) {
					trouve = trouve + motB[i];
					trouve = trouve + "\n";
					nb++;			// nombre de mots trouvés, on s'arrete si la limite est atteinte
				}
				if (nb >= max) {
					break;
				}
			} 
			// After a full pass x_arret becomes 'B', which still satisfies the 'C' test below.
			// After a break it keeps the letter and index where the next page must resume.
			Alea.r_arret = i;
			Alea.x_arret = 'B';
			Alea.r_depart = 0;
		}
		if ((Alea.x_arret <= 'C') && (nb < max)) {
			for (i = Alea.r_depart ; i < max_mot[2]; i++) {
				if ((motC[i]).matches(mot_cherche) && 
					((longueur == 0) || (TestLongueur(motC[i]) == true))) {
					trouve = trouve + motC[i];
					trouve = trouve + "\n";
					nb++;			// nombre de mots trouvés, on s'arrete si la limite est atteinte
				}
				if (nb >= max) {
					break;
				}
			} 
			Alea.r_arret = i;
			Alea.x_arret = 'C';
			Alea.r_depart = 0;
		}
		if ((Alea.x_arret <= 'D') && (nb < max)) {
			for (i = Alea.r_depart ; i < max_mot[3]; i++) {
				if ((motD[i]).matches(mot_cherche) && 
					((longueur == 0) || (TestLongueur(motD[i]) == true))) {
					trouve = trouve + motD[i];
					trouve = trouve + "\n";
					nb++;			// nombre de mots trouvés, on s'arrete si la limite est atteinte
				}
				if (nb >= max) {
					break;
				}
			} 
			Alea.r_arret = i;
			Alea.x_arret = 'D';
			Alea.r_depart = 0;
		}
		if ((Alea.x_arret <= 'E') && (nb < max)) {
			for (i = Alea.r_depart ; i < max_mot[4]; i++) {
				if ((motE[i]).matches(mot_cherche) && 
					((longueur == 0) || (TestLongueur(motE[i]) == true))) {
					trouve = trouve + motE[i];
					trouve = trouve + "\n";
					nb++;			// nombre de mots trouvés, on s'arrete si la limite est atteinte
				}
				if (nb >= max) {
					break;
				}
			} 
			Alea.r_arret = i;
			Alea.x_arret = 'E';
			Alea.r_depart = 0;
		}
		if ((Alea.x_arret <= 'F') && (nb < max)) {
			for (i = Alea.r_depart ; i < max_mot[5]; i++) {
				if ((motF[i]).matches(mot_cherche) && 
					((longueur == 0) || (TestLongueur(motF[i]) == true))) {
					trouve = trouve + motF[i];
					trouve = trouve + "\n";
					nb++;			// nombre de mots trouvés, on s'arrete si la limite est atteinte
				}
				if (nb >= max) {
					break;
				}
			} 
			Alea.r_arret = i;
			Alea.x_arret = 'F';
			Alea.r_depart = 0;
		}
		if ((Alea.x_arret <= 'G') && (nb < max)) {
			for (i = Alea.r_depart ; i < max_mot[6]; i++) {
				if ((motG[i]).matches(mot_cherche) && 
					((longueur == 0) || (TestLongueur(motG[i]) == true))) {
					trouve = trouve + motG[i];
					trouve = trouve + "\n";
					nb++;			// nombre de mots trouvés, on s'arrete si la limite est atteinte
				}
				if (nb >= max) {
					break;
				}
			} 
			Alea.r_arret = i;
			Alea.x_arret = 'G';
			Alea.r_depart = 0;
		}
		if ((Alea.x_arret <= 'H') && (nb < max)) {
			for (i = Alea.r_depart ; i < max_mot[7]; i++) {
				if ((motH[i]).matches(mot_cherche) && 
					((longueur == 0) || (TestLongueur(motH[i]) == true))) {
					trouve = trouve + motH[i];
					trouve = trouve + "\n";
					nb++;			// nombre de mots trouvés, on s'arrete si la limite est atteinte
				}
				if (nb >= max) {
					break;
				}
			} 
			Alea.r_arret = i;
			Alea.x_arret = 'H';
			Alea.r_depart = 0;
		}
		if ((Alea.x_arret <= 'I') && (nb < max)) {
			for (i = Alea.r_depart ; i < max_mot[8]; i++) {
				if ((motI[i]).matches(mot_cherche) && 
					((longueur == 0) || (TestLongueur(motI[i]) == true))) {
					trouve = trouve + motI[i];
					trouve = trouve + "\n";
					nb++;			// nombre de mots trouvés, on s'arrete si la limite est atteinte
				}
				if (nb >= max) {
					break;
				}
			} 
			Alea.r_arret = i;
			Alea.x_arret = 'I';
			Alea.r_depart = 0;
		}
		if ((Alea.x_arret <= 'J') && (nb < max)) {
			for (i = Alea.r_depart ; i < max_mot[9]; i++) {
				if ((motJ[i]).matches(mot_cherche) && 
					((longueur == 0) || (TestLongueur(motJ[i]) == true))) {
					trouve = trouve + motJ[i];
					trouve = trouve + "\n";
					nb++;			// nombre de mots trouvés, on s'arrete si la limite est atteinte
				}
				if (nb >= max) {
					break;
				}
			} 
			Alea.r_arret = i;
			Alea.x_arret = 'J';
			Alea.r_depart = 0;
		}
		if ((Alea.x_arret <= 'K') && (nb < max)) {
			for (i = Alea.r_depart ; i < max_mot[10]; i++) {
				if ((motK[i]).matches(mot_cherche) && 
					((longueur == 0) || (TestLongueur(motK[i]) == true))) {
					trouve = trouve + motK[i];
					trouve = trouve + "\n";
					nb++;			// nombre de mots trouvés, on s'arrete si la limite est atteinte
				}
				if (nb >= max) {
					break;
				}
			} 
			Alea.r_arret = i;
			Alea.x_arret = 'K';
			Alea.r_depart = 0;
		}
		if ((Alea.x_arret <= 'L') && (nb < max)) {
			for (i = Alea.r_depart ; i < max_mot[11]; i++) {
				if ((motL[i]).matches(mot_cherche) && 
					((longueur == 0) || (TestLongueur(motL[i]) == true))) {
					trouve = trouve + motL[i];
					trouve = trouve + "\n";
					nb++;			// nombre de mots trouvés, on s'arrete si la limite est atteinte
				}
				if (nb >= max) {
					break;
				}
			} 
			Alea.r_arret = i;
			Alea.x_arret = 'L';
			Alea.r_depart = 0;
		}
		if ((Alea.x_arret <= 'M') && (nb < max)) {
			for (i = Alea.r_depart ; i < max_mot[12]; i++) {
				if ((motM[i]).matches(mot_cherche) && 
					((longueur == 0) || (TestLongueur(motM[i]) == true))) {
					trouve = trouve + motM[i];
					trouve = trouve + "\n";
					nb++;			// nombre de mots trouvés, on s'arrete si la limite est atteinte
				}
				if (nb >= max) {
					break;
				}
			} 
			Alea.r_arret = i;
			Alea.x_arret = 'M';
			Alea.r_depart = 0;
		}
		if ((Alea.x_arret <= 'N') && (nb < max)) {
			for (i = Alea.r_depart ; i < max_mot[13]; i++) {
				if ((motN[i]).matches(mot_cherche) && 
					((longueur == 0) || (TestLongueur(motN[i]) == true))) {
					trouve = trouve + motN[i];
					trouve = trouve + "\n";
					nb++;			// nombre de mots trouvés, on s'arrete si la limite est atteinte
				}
				if (nb >= max) {
					break;
				}
			} 
			Alea.r_arret = i;
			Alea.x_arret = 'N';
			Alea.r_depart = 0;
		}
		if ((Alea.x_arret <= 'O') && (nb < max)) {
			for (i = Alea.r_depart ; i < max_mot[14]; i++) {
				if ((motO[i]).matches(mot_cherche) && 
					((longueur == 0) || (TestLongueur(motO[i]) == true))) {
					trouve = trouve + motO[i];
					trouve = trouve + "\n";
					nb++;			// nombre de mots trouvés, on s'arrete si la limite est atteinte
				}
				if (nb >= max) {
					break;
				}
			} 
			Alea.r_arret = i;
			Alea.x_arret = 'O';
			Alea.r_depart = 0;
		}
		if ((Alea.x_arret <= 'P') && (nb < max)) {
			for (i = Alea.r_depart ; i < max_mot[15]; i++) {
				if ((motP[i]).matches(mot_cherche) && 
					((longueur == 0) || (TestLongueur(motP[i]) == true))) {
					trouve = trouve + motP[i];
					trouve = trouve + "\n";
					nb++;			// nombre de mots trouvés, on s'arrete si la limite est atteinte
				}
				if (nb >= max) {
					break;
				}
			} 
			Alea.r_arret = i;
			Alea.x_arret = 'P';
			Alea.r_depart = 0;
		}
		if ((Alea.x_arret <= 'Q') && (nb < max)) {
			for (i = Alea.r_depart ; i < max_mot[16]; i++) {
				if ((motQ[i]).matches(mot_cherche) && 
					((longueur == 0) || (TestLongueur(motQ[i]) == true))) {
					trouve = trouve + motQ[i];
					trouve = trouve + "\n";
					nb++;			// nombre de mots trouvés, on s'arrete si la limite est atteinte
				}
				if (nb >= max) {
					break;
				}
			} 
			Alea.r_arret = i;
			Alea.x_arret = 'Q';
			Alea.r_depart = 0;
		}
		if ((Alea.x_arret <= 'R') && (nb < max)) {
			for (i = Alea.r_depart ; i < max_mot[17]; i++) {
				if ((motR[i]).matches(mot_cherche) && 
					((longueur == 0) || (TestLongueur(motR[i]) == true))) {
					trouve = trouve + motR[i];
					trouve = trouve + "\n";
					nb++;			// nombre de mots trouvés, on s'arrete si la limite est atteinte
				}
				if (nb >= max) {
					break;
				}
			} 
			Alea.r_arret = i;
			Alea.x_arret = 'R';
			Alea.r_depart = 0;
		}
		if ((Alea.x_arret <= 'S') && (nb < max))  {
			for (i = Alea.r_depart ; i < max_mot[18]; i++) {
				if ((motS[i]).matches(mot_cherche) && 
					((longueur == 0) || (TestLongueur(motS[i]) == true))) {
					trouve = trouve + motS[i];
					trouve = trouve + "\n";
					nb++;			// nombre de mots trouvés, on s'arrete si la limite est atteinte
				}
				if (nb >= max) {
					break;
				}
			} 
			Alea.r_arret = i;
			Alea.x_arret = 'S';
			Alea.r_depart = 0;
		}
		if ((Alea.x_arret <= 'T') && (nb < max)) {
			for (i = Alea.r_depart ; i < max_mot[19]; i++) {
				if ((motT[i]).matches(mot_cherche) && 
					((longueur == 0) || (TestLongueur(motT[i]) == true))) {
					trouve = trouve + motT[i];
					trouve = trouve + "\n";
					nb++;			// nombre de mots trouvés, on s'arrete si la limite est atteinte
				}
				if (nb >= max) {
					break;
				}
			} 
			Alea.r_arret = i;
			Alea.x_arret = 'T';
			Alea.r_depart = 0;
		}
		if ((Alea.x_arret <= 'U') && (nb < max)) {
			for (i = Alea.r_depart ; i < max_mot[20]; i++) {
				if ((motU[i]).matches(mot_cherche) && 
					((longueur == 0) || (TestLongueur(motU[i]) == true))) {
					trouve = trouve + motU[i];
					trouve = trouve + "\n";
					nb++;			// nombre de mots trouvés, on s'arrete si la limite est atteinte
				}
				if (nb >= max) {
					break;
				}
			} 
			Alea.r_arret = i;
			Alea.x_arret = 'U';
			Alea.r_depart = 0;
		}
		if ((Alea.x_arret <= 'V') && (nb < max)) {
			for (i = Alea.r_depart ; i < max_mot[21]; i++) {
				if ((motV[i]).matches(mot_cherche) && 
					((longueur == 0) || (TestLongueur(motV[i]) == true))) {
					trouve = trouve + motV[i];
					trouve = trouve + "\n";
					nb++;			// nombre de mots trouvés, on s'arrete si la limite est atteinte
				}
				if (nb >= max) {
					break;
				}
			} 
			Alea.r_arret = i;
			Alea.x_arret = 'V';
			Alea.r_depart = 0;
		}
		if ((Alea.x_arret <= 'W') && (nb < max)) {
			for (i = Alea.r_depart ; i < max_mot[22]; i++) {
				if ((motW[i]).matches(mot_cherche) && 
					((longueur == 0) || (TestLongueur(motW[i]) == true))) {
					trouve = trouve + motW[i];
					trouve = trouve + "\n";
					nb++;			// nombre de mots trouvés, on s'arrete si la limite est atteinte
				}
				if (nb >= max) {
					break;
				}
			} 
			Alea.r_arret = i;
			Alea.x_arret = 'W';
			Alea.r_depart = 0;
		}
		if ((Alea.x_arret <= 'X') && (nb < max)) {
			for (i = Alea.r_depart ; i < max_mot[23]; i++) {
				if ((motX[i]).matches(mot_cherche) && 
					((longueur == 0) || (TestLongueur(motX[i]) == true))) {
					trouve = trouve + motX[i];
					trouve = trouve + "\n";
					nb++;			// nombre de mots trouvés, on s'arrete si la limite est atteinte
				}
				if (nb >= max) {
					break;
				}
			} 
			Alea.r_arret = i;
			Alea.x_arret = 'X';
			Alea.r_depart = 0;
		}
		if ((Alea.x_arret <= 'Y') && (nb < max)) {
			for (i = Alea.r_depart ; i < max_mot[24]; i++) {
				if ((motY[i]).matches(mot_cherche) && 
					((longueur == 0) || (TestLongueur(motY[i]) == true))) {
					trouve = trouve + motY[i];
					trouve = trouve + "\n";
					nb++;			// nombre de mots trouvés, on s'arrete si la limite est atteinte
				}
				if (nb >= max) {
					break;
				}
			} 
			Alea.r_arret = i;
			Alea.x_arret = 'Y';
			Alea.r_depart = 0;
		}
		if ((Alea.x_arret <= 'Z') && (nb < max)) {
			for (i = Alea.r_depart ; i < max_mot[25]; i++) {
				if ((motZ[i]).matches(mot_cherche) && 
					((longueur == 0) || (TestLongueur(motZ[i]) == true))) {
					trouve = trouve + motZ[i];
					trouve = trouve + "\n";
					nb++;			// nombre de mots trouvés, on s'arrete si la limite est atteinte
				}
				if (nb >= max) {
					break;
				}
			} 
			Alea.r_arret = i;
			Alea.x_arret = 'Z';
			Alea.r_depart = 0;
		}
// fin de la recherche:
	}}

		// Limit reached: r_arret and x_arret are left in place so the next call continues from
		// them.
		if (nb >= max) {
				if ((nAZ >= 0) && (nAZ < 26)) {	// première lettre entre A et Z (autre chose que ?) donc recherche avec index
					// Indexed results get no trailing " .../..." marker.
					trouve2 = suite + "limite à " + max + " résultats.\n" 
							+ trouve
					 		+ "";
				} else {
					trouve2 = suite + "limite à " + max + " résultats.\n" 
							+ trouve
							+ "\n .../...\n";
				}
		} else {
    			// Everything was listed, so the stop state is cleared. The next call then starts a
    			// new search in every branch.
    			trouve2 = suite + nb + " mot(s) \n" + trouve;    			
				Alea.r_arret = -1;
				Alea.x_arret = ' ';
		}
    	// An empty result still keeps the header, for example "0 mot(s) \n", followed by the
    	// message and the current criteres.
    	if ((trouve.length() == 0)) {
				trouve2 = trouve2 + "aucun résultat\navec " + criteres;
    	}
	Log.i("chercheRegExp",(((bVerbe == true) || (bVerbePref == true)) ? "Nb mots trouvé:" : "Nb mot trouvé:") + nb	
			+ "  nb max:" + max 
			+ "  dernier mot: arret:" + Alea.r_arret + " " + Alea.x_arret
			+ " " + trouve2);
		
	return(trouve2);
    } 

}
