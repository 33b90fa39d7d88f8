package elo13579.anagramme.lettres7;

import android.app.Activity;
import android.util.Log;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class Alea extends Activity {

	public int i;

	/**
	 * These static fields are shared by every instance and must all be set, non-null, before
	 * calcul_critere_recherche runs, or length() throws NullPointerException. An empty string
	 * means the criterion is not used.
	 */
	static String str2;
	static boolean NonC;
	
	static String str3;
	static String str3bis;
	static String str3ter;
	static boolean Non1;
	
	static String str3Et;
	static String str3bisEt;
	static String str3terEt;
	static boolean Non2;
	
	static String str4;
	static boolean NonF;
	
	/**
         * vérifie la syntaxe du critère, le rend intelligible
         * pour l'expression régulière.
         * @return l'expression régulière, ou "ERREUR" si elle n'est pas valide
         */
	String calcul_critere_recherche() {
		// [..] --> caractères autorisés
		// [^..] --> caractères interdits

		String recherche="";
		
		//Début du mot
		
		if(str2.length()!=0) {
			// A "-", "," or "|" turns the field into a character class that matches one character,
			// so "a-c" becomes "[a-c]". Without one of these, the field goes in verbatim and must
			// appear as written, with any regex metacharacters still active.
			if ((str2.contains("-"))||(str2.contains(","))||(str2.contains("|"))) {
				recherche="["+str2+"]";
				if (NonC) {recherche="[^"+str2+"]";}
			}
			else {
				recherche=str2;
				// With NonC set, the field is negated even without a separator, so "abc" becomes
				// "[^abc]": one character that is none of these.
				if (NonC) {recherche="[^"+str2+"]";}
			}
		}
		else {recherche=str2;}
			
		// The start criterion is anchored at the first character, and an empty str2 gives "^.*".
		// For example, str2 "a" and str3 "e", with all other fields empty, produce "^a.*e.*$".
		recherche="^"+recherche+".*";
		
		
		//Caractères demandés
		String crit3=str3;
		if(str3.length()!=0) {
			if ((str3.contains("-"))||(str3.contains(","))||(str3.contains("|"))) {
				crit3="["+str3+"]";
				if (Non1) {crit3="[^"+str3+"]";}
			}
			else {
				// Without a separator and without Non1, crit3 stays the raw text of str3.
				if (Non1) {crit3="[^"+str3+"]";}
			}
		}
				

		// Unlike str3 and str3Et, str3bis and str3ter have no negation flag.
		String crit3bis=str3bis;
		if(str3bis.length()!=0) {
			if ((str3bis.contains("-"))||(str3bis.contains(","))||(str3bis.contains("|")))
				crit3bis="["+str3bis+"]";
		}
		
		
		String crit3ter=str3ter;
		if(str3ter.length()!=0) {
			if ((str3ter.contains("-"))||(str3ter.contains(","))||(str3ter.contains("|")))
				crit3ter="["+str3ter+"]";
		}
		

		//Caractères demandés en plus des précédents
		String crit3Et=str3Et;
		if(str3Et.length()!=0) {
			if ((str3Et.contains("-"))||(str3Et.contains(","))||(str3Et.contains("|"))) {
				crit3Et="["+str3Et+"]";
				if (Non2) {crit3Et="[^"+str3Et+"]";}
			}
			else { 
				if (Non2) {crit3Et="[^"+str3Et+"]";}
			}
		}
				
		String crit3bisEt=str3bisEt;
		if(str3bisEt.length()!=0) {
			if ((str3bisEt.contains("-"))||(str3bisEt.contains(","))||(str3bisEt.contains("|")))
				crit3bisEt="["+str3bisEt+"]";
		}
		
		
		String crit3terEt=str3terEt;
		if(str3terEt.length()!=0) {
			if ((str3terEt.contains("-"))||(str3terEt.contains(","))||(str3terEt.contains("|")))
				crit3terEt="["+str3terEt+"]";
		}
		
		
		//Fin du mot
		String crit4=str4;
		if(str4.length()!=0) {
			if ((str4.contains("-"))||(str4.contains(",")||(str4.contains("|")))) {
				crit4="["+str4+"]";
				if (NonF) {crit4="[^"+str4+"]";}
			}
			else  {
				if (NonF) {crit4="[^"+str4+"]";}
			}
		}

		// Each flag marks an empty field. Every test below needs an exact mix of empty and
		// non-empty fields, so at most one of them appends to the pattern. A mix that no test
		// lists appends nothing, and then only the start and end criteria apply.
		boolean vide3=(str3.length()==0); boolean vide3bis=(str3bis.length()==0); boolean vide3ter=(str3ter.length()==0);
		boolean videEt3=(str3Et.length()==0); boolean videEt3bis=(str3bisEt.length()==0); boolean videEt3ter=(str3terEt.length()==0);
		
		if((!vide3)&&vide3bis&&vide3ter&&videEt3&&videEt3bis&&videEt3ter) {recherche+=crit3;}
		if(vide3&&(!vide3bis)&&vide3ter&&videEt3&&videEt3bis&&videEt3ter) {recherche+=crit3bis;}
		if(vide3&&vide3bis&&(!vide3ter)&&videEt3&&videEt3bis&&videEt3ter) {recherche+=crit3ter;}
		
		if(vide3&&vide3bis&&vide3ter&&(!videEt3)&&videEt3bis&&videEt3ter) {recherche+=crit3Et;}
		if(vide3&&vide3bis&&vide3ter&&videEt3&&(!videEt3bis)&&videEt3ter) {recherche+=crit3bisEt;}
		if(vide3&&vide3bis&&vide3ter&&videEt3&&videEt3bis&&(!videEt3ter)) {recherche+=crit3terEt;}
		
		if((!vide3)&&(!vide3bis)&&vide3ter&&videEt3&&videEt3bis&&videEt3ter) {
			// The brackets make one character class, so exactly one character is matched here.
			// Inside a class, "|" is a literal character.
			recherche+="["+crit3+"|"+crit3bis+"]";
		}
		
		if((!vide3)&&vide3bis&&(!vide3ter)&&videEt3&&videEt3bis&&videEt3ter) {
			recherche+="["+crit3+"|"+crit3ter+"]";
		}
		if(vide3&&(!vide3bis)&&(!vide3ter)&&videEt3&&videEt3bis&&videEt3ter) {
			recherche+="["+crit3bis+"|"+crit3ter+"]";
		}
		if((!vide3)&&(!vide3bis)&&(!vide3ter)&&videEt3&&videEt3bis&&videEt3ter) {
			recherche+="["+crit3+"|["+crit3bis+"|"+crit3ter+"]]";
		}
		
		// Both criteria must appear, in either order. With crit3 "a" and crit3Et "b", this appends
		// "((a.*b)|(b.*a))", which matches "xaxb" and also "bxa".
		if((!vide3)&&vide3bis&&vide3ter&&(!videEt3)&&videEt3bis&&videEt3ter) {recherche=recherche+"(("+crit3+".*"+crit3Et+")"+"|"+"("+crit3Et+".*"+crit3+"))";}
		if((!vide3)&&vide3bis&&vide3ter&&videEt3&&(!videEt3bis)&&videEt3ter) {recherche=recherche+"(("+crit3+".*"+crit3bisEt+")"+"|"+"("+crit3bisEt+".*"+crit3+"))";}
		if((!vide3)&&vide3bis&&vide3ter&&videEt3&&videEt3bis&&(!videEt3ter)) {recherche=recherche+"(("+crit3+".*"+crit3terEt+")"+"|"+"("+crit3terEt+".*"+crit3+"))";}
		
		if(vide3&&(!vide3bis)&&vide3ter&&(!videEt3)&&videEt3bis&&videEt3ter) {recherche=recherche+"(("+crit3bis+".*"+crit3Et+")"+"|"+"("+crit3Et+".*"+crit3bis+"))";}
		if(vide3&&(!vide3bis)&&vide3ter&&videEt3&&(!videEt3bis)&&videEt3ter) {recherche=recherche+"(("+crit3bis+".*"+crit3bisEt+")"+"|"+"("+crit3bisEt+".*"+crit3bis+"))";}
		if(vide3&&(!vide3bis)&&vide3ter&&videEt3&&videEt3bis&&(!videEt3ter)) {recherche=recherche+"(("+crit3bis+".*"+crit3terEt+")"+"|"+"("+crit3terEt+".*"+crit3bis+"))";}
		
		if(vide3&&vide3bis&&(!vide3ter)&&(!videEt3)&&videEt3bis&&videEt3ter) {recherche=recherche+"(("+crit3ter+".*"+crit3Et+")"+"|"+"("+crit3Et+".*"+crit3ter+"))";}
		if(vide3&&vide3bis&&(!vide3ter)&&videEt3&&(!videEt3bis)&&videEt3ter) {recherche=recherche+"(("+crit3ter+".*"+crit3bisEt+")"+"|"+"("+crit3bisEt+".*"+crit3ter+"))";}
		if(vide3&&vide3bis&&(!vide3ter)&&videEt3&&videEt3bis&&(!videEt3ter)) {recherche=recherche+"(("+crit3ter+".*"+crit3terEt+")"+"|"+"("+crit3terEt+".*"+crit3ter+"))";}
		
		if(vide3&&vide3bis&&vide3ter&&(!videEt3)&&(!videEt3bis)&&videEt3ter) {recherche=recherche+"(("+crit3Et+".*"+crit3bisEt+")"+"|"+"("+crit3bisEt+".*"+crit3Et+"))";}
		if(vide3&&vide3bis&&vide3ter&&(!videEt3)&&videEt3bis&&(!videEt3ter)) {recherche=recherche+"(("+crit3Et+".*"+crit3terEt+")"+"|"+"("+crit3terEt+".*"+crit3Et+"))";}
		
		if(vide3&&vide3bis&&vide3ter&&videEt3&&(!videEt3bis)&&(!videEt3ter)) {recherche=recherche+"(("+crit3bisEt+".*"+crit3terEt+")"+"|"+"("+crit3terEt+".*"+crit3bisEt+"))";}
		
		// All six orders of the three criteria are written out, because a regular expression has
		// no operator for "all of these in any order".
		if(vide3&&vide3bis&&vide3ter&&(!videEt3)&&(!videEt3bis)&&(!videEt3ter)) {
		recherche=recherche+"(("+crit3Et+".*"+crit3bisEt+".*"+crit3terEt+")"
		+"|" +"("+crit3Et+".*"+crit3terEt+".*"+crit3bisEt+")"
		+"|" +"("+crit3bisEt+".*"+crit3Et+".*"+crit3terEt+")"
		+"|" +"("+crit3bisEt+".*"+crit3terEt+".*"+crit3Et+")"
		+"|" +"("+crit3terEt+".*"+crit3Et+".*"+crit3bisEt+")"
		+"|" +"("+crit3terEt+".*"+crit3bisEt+".*"+crit3Et+"))";}

		// The six orders of crit3, crit3Et and crit3bisEt.
		if((!vide3)&&vide3bis&&vide3ter&&(!videEt3)&&(!videEt3bis)&&videEt3ter) {
		recherche=recherche+"(("+crit3+".*"+crit3Et+".*"+crit3bisEt+")"
		+"|" +"("+crit3+".*"+crit3bisEt+".*"+crit3Et+")"
		
		+"|"+"("+crit3Et+".*"+crit3+".*"+crit3bisEt+")"
		+"|"+"("+crit3Et+".*"+crit3bisEt+".*"+crit3+")"
		
		
		+"|" +"("+crit3bisEt+".*"+crit3Et+".*"+crit3+")"
		+"|" +"("+crit3bisEt+".*"+crit3+".*"+crit3Et+")"
		+")";
		}
		
		// Either crit3 and crit3Et both appear, in either order, or crit3bis appears anywhere
		// after the start criterion.
		if((!vide3)&&(!vide3bis)&&vide3ter&&(!videEt3)&&videEt3bis&&videEt3ter) {
		
		recherche=recherche+"(("+crit3+".*"+crit3Et+")"
		+"|"+"("+crit3Et+".*"+crit3+")"
		+"|"+crit3bis+")";
		}
		
		if((!vide3)&&vide3bis&&(!vide3ter)&&(!videEt3)&&videEt3bis&&videEt3ter) {
		
		recherche=recherche+"(("+crit3+".*"+crit3Et+")"
		+"|"+"("+crit3Et+".*"+crit3+")"
		+"|"+crit3ter+")";
		}
		
		if((!vide3)&&(!vide3bis)&&vide3ter&&videEt3&&(!videEt3bis)&&videEt3ter) {
		
		recherche=recherche+"(("+crit3bis+".*"+crit3bisEt+")"
		+"|"+"("+crit3bisEt+".*"+crit3bis+")"
		+"|"+crit3+")";
		}
		
		if(vide3&&(!vide3bis)&&(!vide3ter)&&videEt3&&(!videEt3bis)&&videEt3ter) {
		
		recherche=recherche+"(("+crit3bis+".*"+crit3bisEt+")"
		+"|"+"("+crit3bisEt+".*"+crit3bis+")"
		+"|"+crit3ter+")";
		}
		
		if((!vide3)&&vide3bis&&(!vide3ter)&&videEt3&&videEt3bis&&(!videEt3ter)) {
		recherche=recherche+"(("+crit3ter+".*"+crit3terEt+")"
		+"|"+"("+crit3terEt+".*"+crit3ter+")"
		+"|"+crit3+")";
		}

		if(vide3&&(!vide3bis)&&(!vide3ter)&&videEt3&&videEt3bis&&(!videEt3ter)) {
		recherche=recherche+"(("+crit3ter+".*"+crit3terEt+")"
		+"|"+"("+crit3terEt+".*"+crit3ter+")"
		+"|"+crit3bis+")";
		}
		

		if((!vide3)&&(!vide3bis)&&vide3ter&&(!videEt3)&&(!videEt3bis)&&videEt3ter) {
		recherche=recherche+"(("+crit3+".*"+crit3Et+")"
		+"|"+"("+crit3Et+".*"+crit3+")"
		+"|"+"("+crit3bis+".*"+crit3bisEt+")"
		+"|"+"("+crit3bisEt+".*"+crit3bis+")"
		+")";
		}
		if ((!vide3)&&vide3bis&&(!vide3ter)&&(!videEt3)&&videEt3bis&&(!videEt3ter)) {
		recherche=recherche+"(("+crit3+".*"+crit3Et+")"
		+"|"+"("+crit3Et+".*"+crit3+")"
		+"|"+"("+crit3ter+".*"+crit3terEt+")"
		+"|"+"("+crit3terEt+".*"+crit3ter+")"
		+")";
		}
		if (vide3&&(!vide3bis)&&(!vide3ter)&&videEt3&&(!videEt3bis)&&(!videEt3ter)) {
		recherche=recherche+"(("+crit3bis+".*"+crit3bisEt+")"
		+"|"+"("+crit3bisEt+".*"+crit3bis+")"
		+"|"+"("+crit3ter+".*"+crit3terEt+")"
		+"|"+"("+crit3terEt+".*"+crit3ter+")"
		+")";
		}
		// Four criteria give 24 orders, and each one is listed so that a word matches whatever
		// order its letters come in.
		if ((!vide3)&&vide3bis&&vide3ter&&(!videEt3)&&(!videEt3bis)&&(!videEt3ter)) {
		recherche=recherche+"(("+crit3+".*"+crit3Et+".*"+crit3bisEt+".*"+crit3terEt+")"
		+"|"+"("+crit3+".*"+crit3Et+".*"+crit3terEt+".*"+crit3bisEt+")"
		
		+"|"+"("+crit3+".*"+crit3bisEt+".*"+crit3Et+".*"+crit3terEt+")"
		+"|"+"("+crit3+".*"+crit3bisEt+".*"+crit3terEt+".*"+crit3Et+")"
		+"|"+"("+crit3+".*"+crit3terEt+".*"+crit3Et+".*"+crit3bisEt+")"
		+"|"+"("+crit3+".*"+crit3terEt+".*"+crit3bisEt+".*"+crit3Et+")"
		
		+"|"+"("+crit3Et+".*"+crit3+".*"+crit3bisEt+".*"+crit3terEt+")"
		+"|"+"("+crit3Et+".*"+crit3+".*"+crit3terEt+".*"+crit3bisEt+")"
		
		+"|"+"("+crit3Et+".*"+crit3bisEt+".*"+crit3+".*"+crit3terEt+")"
		+"|"+"("+crit3Et+".*"+crit3bisEt+".*"+crit3terEt+".*"+crit3+")"
		+"|"+"("+crit3Et+".*"+crit3terEt+".*"+crit3+".*"+crit3bisEt+")"
		+"|"+"("+crit3Et+".*"+crit3terEt+".*"+crit3bisEt+".*"+crit3+")"
		
		+"|"+"("+crit3bisEt+".*"+crit3Et+".*"+crit3+".*"+crit3terEt+")"
		+"|"+"("+crit3bisEt+".*"+crit3Et+".*"+crit3terEt+".*"+crit3+")"
		
		+"|"+"("+crit3bisEt+".*"+crit3+".*"+crit3Et+".*"+crit3terEt+")"
		+"|"+"("+crit3bisEt+".*"+crit3+".*"+crit3terEt+".*"+crit3Et+")"
		+"|"+"("+crit3bisEt+".*"+crit3terEt+".*"+crit3Et+".*"+crit3+")"
		+"|"+"("+crit3bisEt+".*"+crit3terEt+".*"+crit3+".*"+crit3Et+")"
		
		+"|"+"("+crit3terEt+".*"+crit3Et+".*"+crit3+".*"+crit3bisEt+")"
		+"|"+"("+crit3terEt+".*"+crit3Et+".*"+crit3bisEt+".*"+crit3+")"
		
		+"|"+"("+crit3terEt+".*"+crit3+".*"+crit3Et+".*"+crit3bisEt+")"
		+"|"+"("+crit3terEt+".*"+crit3+".*"+crit3bisEt+".*"+crit3Et+")"
		+"|"+"("+crit3terEt+".*"+crit3bisEt+".*"+crit3Et+".*"+crit3+")"
		+"|"+"("+crit3terEt+".*"+crit3bisEt+".*"+crit3+".*"+crit3Et+")"

		+")"; }
		
		// Each base criterion is paired only with its own "Et" criterion, and any one pair is
		// enough.
		if ((!vide3)&&(!vide3bis)&&(!vide3ter)&&(!videEt3)&&(!videEt3bis)&&(!videEt3ter)) {
		recherche=recherche+"(("+crit3+".*"+crit3Et+")"
		+"|"+"("+crit3Et+".*"+crit3+")"
		+"|"+"("+crit3bis+".*"+crit3bisEt+")"
		+"|"+"("+crit3bisEt+".*"+crit3bis+")"
		+"|"+"("+crit3ter+".*"+crit3terEt+")"
		+"|"+"("+crit3terEt+".*"+crit3ter+")"
		+")";
		}
		
		if ((!vide3)&&(!vide3bis)&&(!vide3ter)&&(!videEt3)&&(!videEt3bis)&&videEt3ter) {
		recherche=recherche+"(("+crit3+".*"+crit3Et+")"
		+"|"+"("+crit3Et+".*"+crit3+")"
		+"|"+"("+crit3bis+".*"+crit3bisEt+")"
		+"|"+"("+crit3bisEt+".*"+crit3bis+")"
		+"|"+crit3ter+")";
		}
		
		if ((!vide3)&&(!vide3bis)&&(!vide3ter)&&(!videEt3)&&videEt3bis&&(!videEt3ter)) {
		recherche=recherche+"(("+crit3+".*"+crit3Et+")"
		+"|"+"("+crit3Et+".*"+crit3+")"
		+"|"+"("+crit3ter+".*"+crit3terEt+")"
		+"|"+"("+crit3terEt+".*"+crit3ter+")"
		+"|"+crit3bis+")";
		}
		
		if ((!vide3)&&(!vide3bis)&&(!vide3ter)&&videEt3&&(!videEt3bis)&&(!videEt3ter)) {
		recherche=recherche+"(("+crit3bis+".*"+crit3bisEt+")"
		+"|"+"("+crit3bisEt+".*"+crit3bis+")"
		+"|"+"("+crit3ter+".*"+crit3terEt+")"
		+"|"+"("+crit3terEt+".*"+crit3ter+")"
		+"|"+crit3+")";
		}
		
			
	
	// The end criterion must close the word, and the ".*" before it lets any letters separate it
	// from the middle part.
	if ((str4.length()!=0)) {
			recherche +=".*"+crit4+"$"; 
			}
	else {
		recherche+=".*$";
	} 		

	

	Log.i("elodico","recherche:"+recherche);
	
	
		//vérifie que le motif est valide
		try {

		// The pattern is compiled here only to check its syntax. The Pattern object is discarded,
		// so the caller compiles the returned string again.
		Pattern.compile(recherche);

		} catch (PatternSyntaxException ex) {
			// Callers must compare the result with "ERREUR" before they use it as a pattern.
			recherche="ERREUR";
		}
		

		return recherche;
	}

}
