/*
 * Letter draws for a word game, taken from pools given as strings in which each character is one
 * tile and repeated letters set their frequency. An Init method must first load the pool RESTE,
 * because TirageSuivant, AvecTout and Completer all read it and take letters out of it.
 * TirageSuivant keeps drawing until the vowel count is acceptable, and it only commits the pool
 * after a draw passes. The AvecX-style methods build a 7-letter draw from a fixed letter plus six
 * letters from a private copy of a pool, so RESTE is left as it was.
 */
package elo13579.anagramme.lettres7;

import android.util.Log;

import java.util.Random;

public class TirageAleatoire {

	/**
	 * The full pool ends with two '?' tiles. SANSJoker is the same pool without them, and each
	 * SANS letter pool is SANSJoker without that one letter.
	 */
	private String TOUT= 		"AAAAAAAAABBCCDDDEEEEEEEEEEEEEEEFFGGHHIIIIIIIIJKLLLLLMMMNNNNNNOOOOOOPPQRRRRRRSSSSSSTTTTTTUUUUUUVVWXYZ??";
	private String SANSJ=  		"AAAAAAAAABBCCDDDEEEEEEEEEEEEEEEFFGGHHIIIIIIIIKLLLLLMMMNNNNNNOOOOOOPPQRRRRRRSSSSSSTTTTTTUUUUUUVVWXYZ";
	private String SANSK=  		"AAAAAAAAABBCCDDDEEEEEEEEEEEEEEEFFGGHHIIIIIIIIJLLLLLMMMNNNNNNOOOOOOPPQRRRRRRSSSSSSTTTTTTUUUUUUVVWXYZ";
	private String SANSQ=  		"AAAAAAAAABBCCDDDEEEEEEEEEEEEEEEFFGGHHIIIIIIIIJKLLLLLMMMNNNNNNOOOOOOPPRRRRRRSSSSSSTTTTTTUUUUUUVVWXYZ";
	private String SANSW=  		"AAAAAAAAABBCCDDDEEEEEEEEEEEEEEEFFGGHHIIIIIIIIJKLLLLLMMMNNNNNNOOOOOOPPQRRRRRRSSSSSSTTTTTTUUUUUUVVXYZ";
	private String SANSX=  		"AAAAAAAAABBCCDDDEEEEEEEEEEEEEEEFFGGHHIIIIIIIIJKLLLLLMMMNNNNNNOOOOOOPPQRRRRRRSSSSSSTTTTTTUUUUUUVVWYZ";
	private String SANSY=  		"AAAAAAAAABBCCDDDEEEEEEEEEEEEEEEFFGGHHIIIIIIIIJKLLLLLMMMNNNNNNOOOOOOPPQRRRRRRSSSSSSTTTTTTUUUUUUVVWXZ";
	private String SANSZ=  		"AAAAAAAAABBCCDDDEEEEEEEEEEEEEEEFFGGHHIIIIIIIIJKLLLLLMMMNNNNNNOOOOOOPPQRRRRRRSSSSSSTTTTTTUUUUUUVVWXY";
	private String SANSJoker=  	"AAAAAAAAABBCCDDDEEEEEEEEEEEEEEEFFGGHHIIIIIIIIJKLLLLLMMMNNNNNNOOOOOOPPQRRRRRRSSSSSSTTTTTTUUUUUUVVWXYZ";
	/**
	 * Y counts as a vowel. Every other character, '?' included, counts as a consonant.
	 */
	private String Voyelles= 	"AEIOUY";
	
	/**
	 * The current pool. It is null until an Init method runs, and drawn letters are removed from
	 * it.
	 */
	private String 	RESTE;
	private String 	TIRAGE;
	
	/**
	 * Takes a previous draw and adds nb letters to it. A draw with too few or too many vowels is
	 * thrown away and redrawn. Returns "partie finie" when the previous draw and the pool together
	 * have no vowels or no consonants.
	 */
	public String TirageSuivant(String tirageprecedent,int nb,int taillemot) {
		
		Random random = new Random();	
		TIRAGE= tirageprecedent;
		String RESTEcopy ;
		int i,temp1,taille;
		int nb_voyelles=0;
		int nb_voyelles_reste=0;
		int nb_consonnes_reste=0;
		// These totals cover the previous draw plus the pool, so they decide whether a better draw
		// is possible at all.
		for (i=0 ; i<TIRAGE.length() ; i++) {
			if (0<=Voyelles.indexOf(TIRAGE.substring(i, i+1))) nb_voyelles_reste +=1;
			else nb_consonnes_reste +=1;
		}
		
		for (i=0 ; i<RESTE.length() ; i++) {
			if (0<=Voyelles.indexOf(RESTE.substring(i, i+1))) nb_voyelles_reste +=1;
			else nb_consonnes_reste +=1;
		}
		
		if (nb_voyelles_reste==0 || nb_consonnes_reste==0)
			return 	"partie finie";
		
		
		
		while (true) {
			//jusqu'à ce que les tirages soient bons
			taille=RESTE.length()-1;
			// Vowels already in the kept part of TIRAGE count toward the limits too.
			nb_voyelles=0;
			// Letters come from a copy, so a rejected draw leaves RESTE as it was.
			RESTEcopy=RESTE ;
			
			for (i=0 ; i<TIRAGE.length() ; i++) {
				if (0<=Voyelles.indexOf(TIRAGE.substring(i, i+1))) nb_voyelles +=1;
			}
			
			for (i=1 ; i<=nb ; i++) {
				if (taille>=0) { // au moins une lettre pour piocher
					temp1=random.nextInt(taille+1);
					if (0<=Voyelles.indexOf(RESTEcopy.substring(temp1,temp1+1))) nb_voyelles +=1;
					//enleve la lettre tirée au sort 
					TIRAGE=TIRAGE+RESTEcopy.substring(temp1,temp1+1);
					// The three branches all remove the character at temp1. For example, with pool
					// "ABCD" and temp1 2, "AB" plus "D" gives "ABD".
					if (temp1==0)
					{
						RESTEcopy= RESTEcopy.substring(1);
					} // a la premiere lettre
					else {
						if (temp1==taille) RESTEcopy= RESTEcopy.substring(0,taille);//a la derniere lettre
						else RESTEcopy= RESTEcopy.substring(0,temp1)+ RESTEcopy.substring(temp1+1);//on supprime le caractere 
					} // ailleurs
					taille=taille-1;
				} //au moins une lettre pour piocher
			}
			Log.i("TirageAleatoire","nb_voyelles:"+nb_voyelles+ "nb_voyelles_reste:"+nb_voyelles_reste + " nb_consonnes_reste:"+ nb_consonnes_reste);
			// This reduces to: reject when there are fewer than 2 vowels while the pool holds more
			// than 1, or more than 6 vowels while the pool holds more than 1 consonant. For
			// example, 1 vowel with 5 left is rejected, but 1 vowel with 1 left is kept.
			if (taillemot<=15) {
				if ((nb_voyelles<2 || nb_voyelles>6) && ((nb_voyelles_reste>1 && nb_voyelles<2) || (nb_consonnes_reste>1 && nb_voyelles>6)))
					TIRAGE="";
			}
			// For long words, a draw needs at least one vowel and fewer vowels than nb.
			if (taillemot>15) {
				if (nb_voyelles<1 || nb_voyelles>=nb	)
					TIRAGE="";
			}
			// A good draw takes its letters out of the pool.
			if (!TIRAGE.isEmpty()) {
				RESTE=RESTEcopy;
				return TIRAGE;
			}
			// After a rejection TIRAGE is empty, so the previous letters go back into the pool
			// once, and later passes draw only nb letters.
			if (!(tirageprecedent.isEmpty())) {
					RESTE=RESTE+tirageprecedent;
					tirageprecedent="";
				}
		}
	}
	public void Init() {
		RESTE=TOUT ;
	}
	public void InitJ() {
		RESTE=SANSJ ;
	}
	public void InitK() {
		RESTE=SANSK ;
	}
	public void InitQ() {
		RESTE=SANSQ ;
	}
	public void InitW() {
		RESTE=SANSW ;
	}
	public void InitX() {
		RESTE=SANSX ;
	}
	public void InitY() {
		RESTE=SANSY ;
	}
	public void InitZ() {
		RESTE=SANSZ ;
	}
	public void InitSansJoker() {
		RESTE=SANSJoker ;
	}
	/**
	 * Takes nb letters out of RESTE for good and returns them, a "-", then the rest of the pool.
	 * For example, nb 7 gives "XXXXXXX-" followed by the remaining tiles. Stops early if the pool
	 * runs out.
	 */
	public String AvecTout(int nb) {
		Random random = new Random();	
		int i,temp1,taille;			
		taille=RESTE.length()-1;
		TIRAGE="";
		for (i=1 ; i<=nb ; i++) {
			if (taille>=0) {
				temp1=random.nextInt(taille+1);
				
					TIRAGE=TIRAGE+RESTE.substring(temp1,temp1+1);
				if (temp1==0) {
					RESTE= RESTE.substring(1);
				}
				else
				{
					if (temp1==taille)
					{
						RESTE= RESTE.substring(0,taille);
					}
					else
					{
						
						RESTE= RESTE.substring(0,temp1)+ RESTE.substring(temp1+1);
					}
				}
				taille=taille-1;
			}
		}
		
		TIRAGE=TIRAGE+"-"+RESTE;
		
		return TIRAGE ;
	}
	
	/**
	 * Starts the draw with J and adds 6 letters from a local copy of the pool without J. RESTE is
	 * not touched, and the result is always 7 letters.
	 */
	public String AvecJ() {
		
		Random random = new Random();	
		int i,temp1,taille;			
		String RESTEcopy=SANSJ;
		taille=RESTEcopy.length()-1;
		TIRAGE="J";
		for (i=1 ; i<=6 ; i++) {
				temp1=random.nextInt(taille+1);
				TIRAGE=TIRAGE+RESTEcopy.substring(temp1,temp1+1);
				if (temp1==0) {
					RESTEcopy= RESTEcopy.substring(1);
				}
				else
				{
					if (temp1==taille)
					{
						RESTEcopy= RESTEcopy.substring(0,taille);
					}
					else
					{
						
						RESTEcopy= RESTEcopy.substring(0,temp1)+ RESTEcopy.substring(temp1+1);
					}
				}
				taille=taille-1;
		}
		
		return TIRAGE ;
	}
	/**
	 * Same pattern as AvecJ, fixed to K.
	 */
	public String AvecK() {
		Random random = new Random();	
		int i,temp1,taille;			
		String RESTEcopy=SANSK;
		taille=RESTEcopy.length()-1;
		TIRAGE="K";
		for (i=1 ; i<=6 ; i++) {
				temp1=random.nextInt(taille+1);
				TIRAGE=TIRAGE+RESTEcopy.substring(temp1,temp1+1);
				if (temp1==0) {
					RESTEcopy= RESTEcopy.substring(1);
				}
				else
				{
					if (temp1==taille)
					{
						RESTEcopy= RESTEcopy.substring(0,taille);
					}
					else
					{
						
						RESTEcopy= RESTEcopy.substring(0,temp1)+ RESTEcopy.substring(temp1+1);
					}
				}
				taille=taille-1;
		}

		return TIRAGE ;
	}
	/**
	 * Same pattern as AvecJ, fixed to Q.
	 */
	public String AvecQ() {
		Random random = new Random();	
		int i,temp1,taille;			
		String RESTEcopy=SANSQ;
		taille=RESTEcopy.length()-1;
		TIRAGE="Q";
		for (i=1 ; i<=6 ; i++) {
				temp1=random.nextInt(taille+1);
				TIRAGE=TIRAGE+RESTEcopy.substring(temp1,temp1+1);
				if (temp1==0) {
					RESTEcopy= RESTEcopy.substring(1);
				}
				else
				{
					if (temp1==taille)
					{
						RESTEcopy= RESTEcopy.substring(0,taille);
					}
					else
					{
						RESTEcopy= RESTEcopy.substring(0,temp1)+ RESTEcopy.substring(temp1+1);
					}
				}
				taille=taille-1;
		}

		return TIRAGE ;
	}
	/**
	 * Same pattern as AvecJ, fixed to W.
	 */
	public String AvecW() {
		Random random = new Random();	
		int i,temp1,taille;			
		String RESTEcopy=SANSW;
		taille=RESTEcopy.length()-1;
		TIRAGE="W";
		for (i=1 ; i<=6 ; i++) {
				temp1=random.nextInt(taille+1);
				TIRAGE=TIRAGE+RESTEcopy.substring(temp1,temp1+1);
				if (temp1==0) {
					RESTEcopy= RESTEcopy.substring(1);
				}
				else
				{
					if (temp1==taille)
					{
						RESTEcopy= RESTEcopy.substring(0,taille);
					}
					else
					{
						RESTEcopy= RESTEcopy.substring(0,temp1)+ RESTEcopy.substring(temp1+1);
					}
				}
				taille=taille-1;
		}
		return TIRAGE ;
	}
    /**
     * Same pattern as AvecJ, fixed to X.
     */
    public String AvecX() {
		Random random = new Random();	
		int i,temp1,taille;			
		String RESTEcopy=SANSX;
		taille=RESTEcopy.length()-1;
		TIRAGE="X";
		for (i=1 ; i<=6 ; i++) {
				temp1=random.nextInt(taille+1);
				TIRAGE=TIRAGE+RESTEcopy.substring(temp1,temp1+1);
				if (temp1==0) {
					RESTEcopy= RESTEcopy.substring(1);
				}
				else
				{
					if (temp1==taille)
					{
						RESTEcopy= RESTEcopy.substring(0,taille);
					}
					else
					{
						RESTEcopy= RESTEcopy.substring(0,temp1)+ RESTEcopy.substring(temp1+1);
					}
				}
				taille=taille-1;
		}
		return TIRAGE ;
	}
	/**
	 * Same pattern as AvecJ, fixed to Y.
	 */
	public String AvecY() {
		
		Random random = new Random();	
		int i,temp1,taille;			
		String RESTEcopy=SANSY;
		taille=RESTEcopy.length()-1;
		TIRAGE="Y";
		for (i=1 ; i<=6 ; i++) {
				temp1=random.nextInt(taille+1);
				TIRAGE=TIRAGE+RESTEcopy.substring(temp1,temp1+1);
				if (temp1==0) {
					RESTEcopy= RESTEcopy.substring(1);
				}
				else
				{
					if (temp1==taille)
					{
						RESTEcopy= RESTEcopy.substring(0,taille);
					}
					else
					{
						RESTEcopy= RESTEcopy.substring(0,temp1)+ RESTEcopy.substring(temp1+1);
					}
				}
				taille=taille-1;
		}
		return TIRAGE ;
	}
	/**
	 * Same pattern as AvecJ, fixed to Z.
	 */
	public String AvecZ() {
		
		Random random = new Random();	
		int i,temp1,taille;			
		String RESTEcopy=SANSZ;
		taille=RESTEcopy.length()-1;
		TIRAGE="Z";
		for (i=1 ; i<=6 ; i++) {
				temp1=random.nextInt(taille+1);
				TIRAGE=TIRAGE+RESTEcopy.substring(temp1,temp1+1);
				if (temp1==0) {
					RESTEcopy= RESTEcopy.substring(1);
				}
				else
				{
					if (temp1==taille)
					{
						RESTEcopy= RESTEcopy.substring(0,taille);
					}
					else
					{
						RESTEcopy= RESTEcopy.substring(0,temp1)+ RESTEcopy.substring(temp1+1);
					}
				}
				taille=taille-1;
		}
		return TIRAGE ;
	}	
	/**
	 * Keeps the letters of ToutSauf in order, removes the first copy of each from RESTE, and then
	 * draws enough letters to reach nb. For example, ToutSauf "ZE" with nb 7 removes one Z and one
	 * E, then draws 5 letters. If ToutSauf is at least nb long, nothing is drawn.
	 */
	public String Completer(String ToutSauf, int nb) {
		
		Random random = new Random();	
		int i,temp1,taille,nb_a_tirer;
		TIRAGE=ToutSauf;
		// enleve les lettres de ToutSauf de RESTE
		nb_a_tirer  = nb - ToutSauf.length();
		for (int k=0 ; k<ToutSauf.length() ; k++) 
		{
			taille=RESTE.length()-1;
			//recherche la lettre
			temp1=RESTE.indexOf(ToutSauf.substring(k,k+1));
			// When a letter is missing from the pool, this returns nb spaces. RESTE stays reduced
			// by any letters already removed.
			if (temp1<0) return (new String(new char[nb]).replace('\0', ' '));
			if (temp1==0) {
				RESTE= RESTE.substring(1);
			}
			else
			{
				if (temp1==taille)
				{
					RESTE= RESTE.substring(0,taille);
				}
				else
				{ RESTE= RESTE.substring(0,temp1)+ RESTE.substring(temp1+1);}
			}
		}
			taille=RESTE.length()-1;
			for (i=1 ; i<=nb_a_tirer ; i++) {
				if (taille>=0) {
					// taille is the last index of RESTE, so the whole pool is taille+1 tiles
					temp1=random.nextInt(taille+1);
					TIRAGE=TIRAGE+RESTE.substring(temp1,temp1+1);
					if (temp1==0) {
						RESTE= RESTE.substring(1);
					} // a la premiere lettre
					else
					{
						if (temp1==taille)
						{
							RESTE= RESTE.substring(0,taille);
						} // lettre la derniere
						else
						{
							RESTE= RESTE.substring(0,temp1)+ RESTE.substring(temp1+1);// ailleurs
						}	
					}
					taille=taille-1;
				}
			}
		return TIRAGE;
	}
}
