/*
 * Runs a practice game for a seven-letter word game. A draw of seven letters is dealt at random,
 * around a rare letter (J, K, Q, W, X, Y or Z), typed in by the player, or taken from a word list,
 * and the player forms words by moving tiles from the draw row into the placed row. Valider checks
 * each word against the result lines in XListe and scores it by length. Word arrays, definitions
 * and seed lists are read in onCreate, and the large word graph is read on a background task that
 * must finish before a draw. The game in progress and the per-letter statistics are kept in the
 * "ALEA" preferences file. A criteria dialog builds a regular expression, pages through the word
 * arrays and saves the matches as personal list files.
 */
package elo13579.anagramme.lettres7;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SubMenu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.PopupMenu.OnMenuItemClickListener;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Every listener below is an inner or anonymous class of this activity, so all of them read and
 * write the same instance fields (CHOIX, PLACE, CHOIXSTR, XListe, SCORE, buf, i) with no copying
 * between them.
 */
public class Alea extends Activity {

    /**
     * Negation flags of the criteria dialog, true when its "Non" button was chosen: NonC for the
     * start, Non1 for the first "contains" field, Non2 for the first "and" field, NonF for the
     * end. Being static, they pre-check the dialog the next time it opens, and
     * calcul_critere_recherche turns each into a [^...] character class.
     */
    static boolean Non1 = false;
    static boolean Non2 = false;
    static boolean NonC = false;
    static boolean NonF = false;

    // Barre de menu
    public Button btnTirage, btnMelanger, btnTrier, btnEffacer, btnAide, btnValider, btnSolution, CommentJouer;
    /**
     * Drawable ids of the letter images, filled in the post() runnable in onCreate: one per
     * character of AZ, 26 upper case, '?', then 26 lower case, 53 in all. The two must stay the same
     * length and order.
     */
    public int lettre[] = new int[53], case_blanche;
    public String XListe[];
    /**
     * CHOIXSTR is the draw row in its current order, and CHOIXSTR_memo is the draw as dealt, which
     * Effacer, Melanger and Trier start from. LettresUtilisees decides which keyboard keys stay
     * visible in list mode. Choix_Fichier indexes listeFichier, and is -1 when Choix_Fichier_Perso
     * names a private list file instead.
     */
    String CHOIXSTR, LettresUtilisees, CHOIXSTR_memo, Choix_Fichier_Perso;
    int Choix_Fichier;
    /**
     * An upper-case letter maps to its index here, 0 for A to 25 for Z, and that index picks the
     * drawable in lettre. A character that indexOf does not find gets the blank tile in the draw
     * row.
     */
    public String AZ = "ABCDEFGHIJKLMNOPQRSTUVWXYZ?abcdefghijklmnopqrstuvwxyz";
    /**
     * Answers of the criteria dialog (réponses de la grille de critères; str3Et to str3terEt are
     * the secondary ones). They are kept in static fields so that each new opening of the dialog is
     * pre-filled with the last answers given, and must all be set, non-null, before
     * calcul_critere_recherche runs, or length() throws NullPointerException. An empty string
     * means the criterion is not used.
     */
    static String str, str2, str4, str3;
    static String str3Et, str3bis, str3bisEt, str3ter, str3terEt;
    /**
     * nb is the match count of the latest search and is read back by the paging tests in
     * chercheRegExp. The two bar heights are in pixels, measured once the layout has run.
     */
    static int nb = 0, statusBarHeight = 0, titleBarHeight = 0;
    // dimension ecran (LARGE, NORMAL, XLARGE)
    static String taillecran;
    /**
     * Set once in onCreate to "Paysage" or "Portrait" from the orientation at start. Both branches
     * then lock the screen to portrait.
     */
    static String orientation;
    /**
     * Indexes into id_imageview for the tile a touch or drag starts from (deplacement_de) and the
     * tile it lands on (deplacement_a): 0 to 6 is the draw row and 7 to 13 the placed row. -1
     * means the view is not one of the fourteen tiles.
     */
    public int deplacement_a, deplacement_de;
    /**
     * Width and height in dp, which is pixels divided by density; decalage_vertical stays in
     * pixels because it adds the raw bar heights.
     */
    int screenHeight, screenWidth, decalage_vertical;
    float screenDensity;
    /**
     * Word-length filters from the criteria dialog, one per length from 2 to 7. chercheRegExp
     * turns them into longueur, and TestLongueur checks one word against them.
     */
    private boolean Lg2, Lg3, Lg4, Lg5, Lg6, Lg7;
    /**
     * Verb options of the criteria dialog. When bVerbePref is checked, bVerbe is forced to false
     * and the line limit to ten; either flag makes chercheRegExp search only motVerbe.
     */
    private boolean bVerbe, bVerbePref;
    private CheckBox cb2, cb3, cb4, cb5, cb6, cb7, cbVerbe, cbVerbePref;
    /**
     * optionchoix keeps the id of the checked limit button between openings, and 0 means the
     * dialog has not been opened yet. The first opening then picks 50 for LARGE, 100 for XLARGE
     * and 10 otherwise.
     */
    private RadioGroup choix;
    private RadioGroup rgOuiNon1, rgOuiNon2, rgOuiNonC, rgOuiNonF;
    /**
     * PERF adds length times words found, PERFMAX adds length times words expected, and RATIO is
     * PERF*100/PERFMAX in integer division, or PERF itself when PERFMAX is 0. Example: two
     * 3-letter words found out of four, plus one 5-letter word expected, give PERF = 6, PERFMAX =
     * 12 + 5 = 17 and RATIO = 600/17 = 35.
     */
    int PERF, PERFMAX, RATIO;
    /**
     * Shared loop counter, used as the index by onCreate, the button listeners, maj_stat,
     * raz_stat, affiche_stat and others. A method that calls another one using it must not count
     * on its own value of i surviving the call.
     */
    public int i;
    public RelativeLayout layoutMain;
    /**
     * Page limit of chercheRegExp (50 unless a limit is passed). CalculEtAffichageScore also uses
     * it, to hold the count parsed from the latest header.
     */
    private int max;
    /**
     * Number of lines read into each seed array by lecture_LISTES. A draw calls rand.nextInt on
     * this count, which needs it to be above 0, so the seed file for that letter must have been
     * read.
     */
    int maxJ4567, maxK4567, maxQ4567, maxW4567, maxX4567, maxY4567, maxZ4567;
    public String versionName = "";
    /**
     * The capacities are fixed, so storing past the end throws ArrayIndexOutOfBoundsException.
     * Per-letter draw seeds, picked at random within the first maxJ4567 to maxZ4567 entries.
     */
    String[] J4567 = new String[1500], K4567 = new String[1600], Q4567 = new String[1600], W4567 = new String[380], X4567 = new String[1800], Y4567 = new String[2400], Z4567 = new String[4700];
    /**
     * Seven slots each, indexed 0 to 6.
     * Le joueur a "choisi" une lettre et voit le tirage aléatoire correspondant quelque soit le
     * mot du dictionnaire avec cette lettre: CHOIX holds les 7 lettres tirées, PLACE les 7 lettres
     * placées.
     */
    char[] CHOIX = new char[7], PLACE = new char[7];
    /**
     * Mode chosen in the draw menu: 'a' random, 's' typed, a rare letter, 'l' list, then '?' once
     * a random, typed or list draw is set, and ' ' before any draw or after all words are found.
     * LettreCHOIX_sav is the mode of the round on screen; when it is 'l', tile 1 shows the
     * keyboard background and the draw row is not redrawn.
     */
    char LettreCHOIX = ' ', LettreCHOIX_sav = ' ';
    /**
     * Scores for the current round. Slot i counts words of i+2 letters (2 to 7 letters), found in
     * SCORE and proposed in SCOREMAX (the expected counts read from the list headers). maj_stat
     * folds them into the letter stats and then clears them.
     */
    int[] SCORE = new int[6], SCOREMAX = new int[6];
    /**
     * HTML of the result panel, saved as "BUF" with a game in progress. The help dialogs reuse it
     * and clear it first, so once a help page has been shown it no longer holds the result list.
     */
    public StringBuffer buf = new StringBuffer();
    /**
     * Resource ids of the fourteen tiles. Slots 0 to 6 are the draw row and 7 to 13 the placed
     * row, so slot k of PLACE is drawn in id_imageview[7 + k].
     */
    public int[] id_imageview = new int[14];
    /**
     * Set by the confirm dialogs and returned by onKeyDown. Because the dialogs answer after
     * onKeyDown has returned, the value returned is the answer given to an earlier dialog.
     */
    private boolean back_answer = false;
    /**
     * Statistics (paramètres enregistrés). Each letter has seven slots. Slot 0 is a letter total
     * weighted by word length, and slot k counts words of k+1 letters, as printed by affiche_stat.
     * Every one of these arrays must stay the same length as Jtot, since raz_stat clears them all
     * in a loop bounded by Jtot.length.
     */
    int[] Jtot = {0, 0, 0, 0, 0, 0, 0}, Jok = {0, 0, 0, 0, 0, 0, 0};
    int[] Ktot = {0, 0, 0, 0, 0, 0, 0}, Kok = {0, 0, 0, 0, 0, 0, 0};
    int[] Qtot = {0, 0, 0, 0, 0, 0, 0}, Qok = {0, 0, 0, 0, 0, 0, 0};
    int[] Wtot = {0, 0, 0, 0, 0, 0, 0}, Wok = {0, 0, 0, 0, 0, 0, 0};
    int[] Xtot = {0, 0, 0, 0, 0, 0, 0}, Xok = {0, 0, 0, 0, 0, 0, 0};
    int[] Ytot = {0, 0, 0, 0, 0, 0, 0}, Yok = {0, 0, 0, 0, 0, 0, 0};
    int[] Ztot = {0, 0, 0, 0, 0, 0, 0}, Zok = {0, 0, 0, 0, 0, 0, 0};
    /**
     * Starts at -1, which lies outside every valid array index.
     * -1 means no tile is currently selected.
     */
    int touchInd = -1, touchNb = 0;
    /**
     * listeListe and listeFichier are parallel: the same index gives the title and the asset file
     * name of one standard list. listeListePerso and listeFichierPerso (liste personnelle: nom des
     * listes, nom des fichiers) are parallel in the same way.
     */
    List<String> listeListe = new ArrayList<>(), listeFichier = new ArrayList<>(), listeListePerso = new ArrayList<>(), listeFichierPerso = new ArrayList<>();
    /**
     * Number of lines read from the liste resource, one per menu entry.
     */
    int nbliste = 0;
    private int optionchoix = 0;
    // word graph (DAWG) tables
    static int[][] dawg_dico_new = new int[29][5000];
    /**
     * The root values given here are replaced by the value that DAWG.dawg_lecture_dictionnaire
     * returns; only the terminal value is passed in. dawg_dico_new holds the words flagged with "
     * (ods9) " and "Avec mot(s) ODS9".
     */
    static int dawg_terminal_new = 28, dawg_racine_new = 13;
    /**
     * Filled by LECTdicoTask on a background thread. Draws read it only after lecture_dico_termine
     * has become true.
     */
    static int[][] dawg_dico = new int[29][45700];
    static int dawg_terminal = 28, dawg_racine = 12;
    /**
     * One shared instance for all draws. Each use first calls InitSansJoker, or Init in saisieMot,
     * before Completer, so a draw does not depend on the one before.
     */
    static TirageAleatoire tirageAleatoire = new TirageAleatoire();
    // les définitions associées, in step with motdefini (les mots qui ont une définition)
    static ArrayList<String> definition = new ArrayList<>();
    /**
     * Parallel to definition: index k of one belongs to index k of the other. A word with several
     * definitions appears on adjacent lines, which chercheDef joins with "/".
     */
    static ArrayList<String> motdefini = new ArrayList<>();
    // les mots dont le renvoi "v. " est en cours de lecture par chercheDef
    ArrayList<String> renvois = new ArrayList<>();
    // conjugated endings of -ER and -IR verbs
    static String[] term_verbe_ER = {"E","ES","ONS","EZ","ENT","AIS","AIT","IONS","IEZ","AIENT","ERAI","ERAS","ERA","ERONS","EREZ","ERONT","AI","AS","A","AMES","ATES","ERENT","ASSE","ASSES","AT","ASSIONS","ASSIEZ","ASSENT","ERAIS","ERAIT","ERIONS","ERIEZ","ERAIENT","ANT","ANTE","EES","EE"};
    /**
     * Endings of -IR verbs, used like term_verbe_ER: an inflected word that ends with one of them
     * is tried as stem + "IR", in list order, and the first root whose definition contains " v. "
     * wins. Example: "FINISSONS" ends in "ISSONS", giving "FIN" + "IR" = "FINIR".
     */
    static String[] term_verbe_IR = {"I","IS","IT","ISSONS","ISSEZ","ISSENT","ISSAIS","ISSAIT","ISSAIENT","IRAI","IRAS","IRA","IRONS","IREZ","IRONT","IMES","ITES","IRENT","ISSE","ISSES","ISSIONS","ISSIEZ","ISSENT","IRAIS","IRAIT","IRIONS","IRIEZ","IRAIENT","ISSANT","ISSANTE","IE","IES"};
    /**
     * Fixed capacities, one array per capital letter, 26 arrays in all.
     * Fixed capacities per first letter: a resource with more words for a letter throws and ends
     * the read. max_mot[k] gives how many entries of the k-th list are filled, with 0 for motA and
     * 25 for motZ. Scans stop there, not at the array length.
     */
    public String[] motA = new String[30930], motB = new String[20820], motC = new String[43750], motD = new String[45550], motE = new String[38400], motF = new String[14550], motG = new String[13270], motH = new String[7740], motI = new String[13140], motJ = new String[3170], motK = new String[1420], motL = new String[9000], motM = new String[20700], motN = new String[5450], motO = new String[6500], motP = new String[33210], motQ = new String[1400], motR = new String[40550], motS = new String[26650], motT = new String[19350], motU = new String[1350], motV = new String[8390], motW = new String[410], motX = new String[150], motY = new String[500], motZ = new String[1300];
    /**
     * Words split by length (Mot2 for two letters up to Mot7) and, in the MotAvec arrays, by rare
     * letter. A word with both K and W is stored in both MotAvecK and MotAvecW. All are filled in
     * lecture_dictionnaire2 and bounded by the maxmot counts.
     */
    public String[] Mot2 = new String[100], Mot3 = new String[650], Mot4 = new String[2670], Mot5 = new String[8100], Mot6 = new String[18200], Mot7 = new String[33000];
    public String[] MotAvecJ = new String[7150], MotAvecK = new String[4800], MotAvecQ = new String[22000], MotAvecW = new String[1520], MotAvecX = new String[11000], MotAvecY = new String[17000], MotAvecZ = new String[41900];
    /**
     * Filled counts of Mot2 to Mot7, in the same way as max_mot; max_motdef is the size of the
     * definition list (taille de la liste de définitions).
     */
    public int maxmot2, maxmot3, maxmot4, maxmot5, maxmot6, maxmot7, maxMotAvecJ, maxMotAvecK, maxMotAvecQ, maxMotAvecW, maxMotAvecX, maxMotAvecY, maxMotAvecZ, max_motdef;
    /**
     * Read once when the class loads; shown in the About dialog and in the subject of the mail it
     * offers.
     */
    static int currentapiVersion = Build.VERSION.SDK_INT;
    public int[] max_mot = new int[26];
    /**
     * The last regular expression built from the criteria dialog, repeated in the "aucun résultat"
     * message.
     */
    String criteres = "";
    /**
     * Opening tag of every help page. affiche_aide_new and affiche_aide_suite_new close it with
     * "</font>" before handing the text to Html.fromHtml.
     */
    public String FONT = "<font face=serif-monospace><small>";
    /**
     * Static so that they outlive a recreated activity in the same process: the background read of
     * dawg_dico starts at most once while encours is false and termine is false, and onPostExecute
     * sets termine.
     */
    static boolean lecture_dico_termine = false, lecture_dico_encours = false;
    /**
     * Verbs read from numero_conjugaison, each taken as the text before the line's first ';'. A
     * verb goes into ppiVerbe as well when its line contains "ppi" anywhere.
     */
    static ArrayList<String> motVerbe = new ArrayList<>(), ppiVerbe = new ArrayList<>();
    /**
     * nb counts the matches of the current call. r_arret is the index of the last word returned on
     * the previous page, -1 when no page is pending. x_arret is the letter of the list that page
     * stopped in, ' ' when none. r_depart is where the current scan starts. x_arret and r_arret are
     * reset to ' ' and -1 before each search started from the criteria dialog (permet
     * interruption de la recherche en cours).
     */
    static int r_depart = 0;
    static char x_arret = ' ';
    static int r_arret = -1;

    

    
    /**
     * Builds the screen, wires every tile, key and button, then loads the data in this order:
     * statistics, seed lists, both split dictionaries, the list menu, the new-words graph, the
     * definitions, and finally the background read of the main graph.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before any findViewById, and every lookup below relies on the
        // alea layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alea);
        
        
		// mesures
        
	    layoutMain = (RelativeLayout)findViewById(R.id.Alea);

        // The runnable runs after the first layout pass, when the visible frame and the content
        // view's top have real values; measuring directly in onCreate would give zero heights.
        layoutMain.post(new Runnable() {
            public void run() {
            	
        		Rect rectangle = new Rect();
        		Window window = Alea.this.getWindow();
        		window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        		// The visible frame starts below the status bar, so its top is the status bar
        		// height in pixels.
        		Alea.statusBarHeight = rectangle.top;
        		int contentViewTop = window.findViewById(Window.ID_ANDROID_CONTENT).getTop();
        		// The content view's top lies below both bars, so subtracting the status bar
        		// leaves the title bar height.
        		Alea.titleBarHeight = contentViewTop - Alea.statusBarHeight ;

        		Log.i("duplicate", "Hauteur Barre Titre = " + Alea.titleBarHeight + " Barre Status = " + Alea.statusBarHeight + " Hauteur barres = "+ contentViewTop);

        		DisplayMetrics dm = new DisplayMetrics();
        		Alea.this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        		Alea.this.screenDensity = dm.density;
        		// Dividing pixels by density gives dp. Example: 1920 pixels at density 3.0 give a
        		// height of 640.
        		Alea.this.screenHeight = (int)(dm.heightPixels/Alea.this.screenDensity);
        		Alea.this.screenWidth = (int)(dm.widthPixels/Alea.this.screenDensity);
        		Log.i("duplicate","Taille écran Hauteur = "+ Alea.this.screenHeight + " Largeur = "+Alea.this.screenWidth);

        		//hauteur zone de déplacement des éléments
        		
        		// The bar heights are in pixels, so they are converted to dp as well.
        		int h = Alea.this.screenHeight - (int) ((Alea.titleBarHeight + Alea.statusBarHeight) / Alea.this.screenDensity);
        		
        		Log.i("duplicate","Layout Hauteur = "+ h);
                
        		// Offset in pixels: both bar heights plus 50.
        		Alea.this.decalage_vertical = Alea.titleBarHeight + Alea.statusBarHeight + 50;

	        	//Calcul du zoom
	        	float xzoom = 1;
	        	float yzoom = 1;

	        	// "autre" remains for any size class other than NORMAL, LARGE or XLARGE, and then
	        	// the 60-pixel tiles and no zoom are used.
	        	Alea.taillecran = "autre";
	        	if ((Alea.this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) ==   Configuration.SCREENLAYOUT_SIZE_LARGE) {
	        		Alea.taillecran = "LARGE";
	        	}
	        	if ((Alea.this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) ==   Configuration.SCREENLAYOUT_SIZE_XLARGE) {
	        		Alea.taillecran = "XLARGE";
	        	}
	            if ((Alea.this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) ==   Configuration.SCREENLAYOUT_SIZE_NORMAL) {
	            	Alea.taillecran = "NORMAL";
	            }
	    		Log.i("Alea","Taille "+ Alea.taillecran + " Hauteur = "+ Alea.this.screenHeight + " Largeur = "+Alea.this.screenWidth);
	    		
	    		// Only LARGE screens are scaled, against a 600 by 1024 dp reference. Example:
	    		// width 540 and height h 900 give xzoom 0.9 and yzoom about 0.88.
	    		switch (Alea.taillecran) {
	    		case "NORMAL":
	    	    	break;
				case "LARGE":
			    	 xzoom = (float) (Alea.this.screenWidth / 600.0);
					 yzoom = (float) (h / 1024.0);
					break;
				}
				
	    		// A zoom above 1 is brought back to 1, so the layout is only ever shrunk; 0 is
	    		// treated as no zoom.
	    		if ((xzoom > 1.0)  || (xzoom == 0.0)) xzoom = 1;
	        	if ((yzoom > 1.0)  || (yzoom == 0.0)) yzoom = 1;
	    		
	    		// The pivot at 0,0 makes the scaled root shrink toward its top-left corner instead
	    		// of its centre.
	    		if ((xzoom < 1.0)  || (yzoom < 1.0)) {
	    		Log.i("Alea","XZOOM="+xzoom+" YZOOM="+yzoom);
			    final View activityRootView = Alea.this.findViewById(R.id.Alea);
                activityRootView.setPivotX(0);
                activityRootView.setPivotY(0);
                activityRootView.setScaleX(xzoom);
                activityRootView.setScaleY(yzoom);
                
	    		}

	    		// lettres en grand format par défaut
        	    Alea.this.case_blanche   = R.drawable.scrabble_case_normale_60;
        	    // Index k gets the tile of the k-th letter of AZ, and only indexes 0 to 25 are
        	    // filled here. NORMAL screens overwrite them below with the 33-pixel set.
        	    Alea.this.lettre[0] = R.drawable.scrabble_lettre_a_60;
        	    Alea.this.lettre[1] = R.drawable.scrabble_lettre_b_60;
        	    Alea.this.lettre[2] = R.drawable.scrabble_lettre_c_60;
        	    Alea.this.lettre[3] = R.drawable.scrabble_lettre_d_60;
        	    Alea.this.lettre[4] = R.drawable.scrabble_lettre_e_60;
        	    Alea.this.lettre[5] = R.drawable.scrabble_lettre_f_60;
        	    Alea.this.lettre[6] = R.drawable.scrabble_lettre_g_60;
        	    Alea.this.lettre[7] = R.drawable.scrabble_lettre_h_60;
        	    Alea.this.lettre[8] = R.drawable.scrabble_lettre_i_60;
        	    Alea.this.lettre[9] = R.drawable.scrabble_lettre_j_60;
        	    Alea.this.lettre[10] = R.drawable.scrabble_lettre_k_60;
        	    Alea.this.lettre[11] = R.drawable.scrabble_lettre_l_60;
        	    Alea.this.lettre[12] = R.drawable.scrabble_lettre_m_60;
        	    Alea.this.lettre[13] = R.drawable.scrabble_lettre_n_60;
        	    Alea.this.lettre[14] = R.drawable.scrabble_lettre_o_60;
        	    Alea.this.lettre[15] = R.drawable.scrabble_lettre_p_60;
        	    Alea.this.lettre[16] = R.drawable.scrabble_lettre_q_60;
        	    Alea.this.lettre[17] = R.drawable.scrabble_lettre_r_60;
        	    Alea.this.lettre[18] = R.drawable.scrabble_lettre_s_60;
        	    Alea.this.lettre[19] = R.drawable.scrabble_lettre_t_60;
        	    Alea.this.lettre[20] = R.drawable.scrabble_lettre_u_60;
        	    Alea.this.lettre[21] = R.drawable.scrabble_lettre_v_60;
        	    Alea.this.lettre[22] = R.drawable.scrabble_lettre_w_60;
        	    Alea.this.lettre[23] = R.drawable.scrabble_lettre_x_60;
        	    Alea.this.lettre[24] = R.drawable.scrabble_lettre_y_60;
        	    Alea.this.lettre[25] = R.drawable.scrabble_lettre_z_60;

        		if (Alea.taillecran.equals("NORMAL")) {
        	    Alea.this.case_blanche   = R.drawable.scrabble_case_normale_33;
        	    Alea.this.lettre[0] = R.drawable.scrabble_lettre_a_33;
        	    Alea.this.lettre[1] = R.drawable.scrabble_lettre_b_33;
        	    Alea.this.lettre[2] = R.drawable.scrabble_lettre_c_33;
        	    Alea.this.lettre[3] = R.drawable.scrabble_lettre_d_33;
        	    Alea.this.lettre[4] = R.drawable.scrabble_lettre_e_33;
        	    Alea.this.lettre[5] = R.drawable.scrabble_lettre_f_33;
        	    Alea.this.lettre[6] = R.drawable.scrabble_lettre_g_33;
        	    Alea.this.lettre[7] = R.drawable.scrabble_lettre_h_33;
        	    Alea.this.lettre[8] = R.drawable.scrabble_lettre_i_33;
        	    Alea.this.lettre[9] = R.drawable.scrabble_lettre_j_33;
        	    Alea.this.lettre[10] = R.drawable.scrabble_lettre_k_33;
        	    Alea.this.lettre[11] = R.drawable.scrabble_lettre_l_33;
        	    Alea.this.lettre[12] = R.drawable.scrabble_lettre_m_33;
        	    Alea.this.lettre[13] = R.drawable.scrabble_lettre_n_33;
        	    Alea.this.lettre[14] = R.drawable.scrabble_lettre_o_33;
        	    Alea.this.lettre[15] = R.drawable.scrabble_lettre_p_33;
        	    Alea.this.lettre[16] = R.drawable.scrabble_lettre_q_33;
        	    Alea.this.lettre[17] = R.drawable.scrabble_lettre_r_33;
        	    Alea.this.lettre[18] = R.drawable.scrabble_lettre_s_33;
        	    Alea.this.lettre[19] = R.drawable.scrabble_lettre_t_33;
        	    Alea.this.lettre[20] = R.drawable.scrabble_lettre_u_33;
        	    Alea.this.lettre[21] = R.drawable.scrabble_lettre_v_33;
        	    Alea.this.lettre[22] = R.drawable.scrabble_lettre_w_33;
        	    Alea.this.lettre[23] = R.drawable.scrabble_lettre_x_33;
        	    Alea.this.lettre[24] = R.drawable.scrabble_lettre_y_33;
        	    Alea.this.lettre[25] = R.drawable.scrabble_lettre_z_33;
        		}
            }
          });
        
        // A fresh activity starts with no score. A saved game, if resumed, reloads these counts.
        for (i=0;i<6;i++) {SCORE[i]=0;SCOREMAX[i]=0;}

        // This order fixes the index rule used everywhere: 0 to 6 for the draw row, 7 to 13 for
        // the placed row.
        id_imageview[0] = R.id.AleaImageView1;
        id_imageview[1] = R.id.AleaImageView2;
        id_imageview[2] = R.id.AleaImageView3;
        id_imageview[3] = R.id.AleaImageView4;
        id_imageview[4] = R.id.AleaImageView5;
        id_imageview[5] = R.id.AleaImageView6;
        id_imageview[6] = R.id.AleaImageView7;
        id_imageview[7] = R.id.AleaImageViewX1;
        id_imageview[8] = R.id.AleaImageViewX2;
        id_imageview[9] = R.id.AleaImageViewX3;
        id_imageview[10] = R.id.AleaImageViewX4;
        id_imageview[11] = R.id.AleaImageViewX5;
        id_imageview[12] = R.id.AleaImageViewX6;
        id_imageview[13] = R.id.AleaImageViewX7;

        // Each tile both starts a drag, through its touch listener, and takes a drop, through its
        // drag listener.
        for (i=0 ; i<14 ; i++) {
            findViewById(id_imageview[i]).setOnTouchListener(new MyTouchListener());
            findViewById(id_imageview[i]).setOnDragListener(new MyDragListener());
        }
        
        // The root also listens for drags so that a drop outside any tile still makes the hidden
        // tile visible again; its id matches no tile, so no letter moves.
        findViewById(R.id.Alea).setOnDragListener(new MyDragListener());

        // The keyboard keys get their listener now, but ClavierTouchListener ignores touches
        // unless the round on screen is a list round.
        findViewById(R.id.ClavierImgA).setOnTouchListener(new ClavierTouchListener());
        findViewById(R.id.ClavierImgB).setOnTouchListener(new ClavierTouchListener());
        findViewById(R.id.ClavierImgC).setOnTouchListener(new ClavierTouchListener());
        findViewById(R.id.ClavierImgD).setOnTouchListener(new ClavierTouchListener());
        findViewById(R.id.ClavierImgE).setOnTouchListener(new ClavierTouchListener());
        findViewById(R.id.ClavierImgF).setOnTouchListener(new ClavierTouchListener());
        findViewById(R.id.ClavierImgG).setOnTouchListener(new ClavierTouchListener());
        findViewById(R.id.ClavierImgH).setOnTouchListener(new ClavierTouchListener());
        findViewById(R.id.ClavierImgI).setOnTouchListener(new ClavierTouchListener());
        findViewById(R.id.ClavierImgJ).setOnTouchListener(new ClavierTouchListener());
        findViewById(R.id.ClavierImgK).setOnTouchListener(new ClavierTouchListener());
        findViewById(R.id.ClavierImgL).setOnTouchListener(new ClavierTouchListener());
        findViewById(R.id.ClavierImgM).setOnTouchListener(new ClavierTouchListener());
        findViewById(R.id.ClavierImgN).setOnTouchListener(new ClavierTouchListener());
        findViewById(R.id.ClavierImgO).setOnTouchListener(new ClavierTouchListener());
        findViewById(R.id.ClavierImgP).setOnTouchListener(new ClavierTouchListener());
        findViewById(R.id.ClavierImgQ).setOnTouchListener(new ClavierTouchListener());
        findViewById(R.id.ClavierImgR).setOnTouchListener(new ClavierTouchListener());
        findViewById(R.id.ClavierImgS).setOnTouchListener(new ClavierTouchListener());
        findViewById(R.id.ClavierImgT).setOnTouchListener(new ClavierTouchListener());
        findViewById(R.id.ClavierImgU).setOnTouchListener(new ClavierTouchListener());
        findViewById(R.id.ClavierImgV).setOnTouchListener(new ClavierTouchListener());
        findViewById(R.id.ClavierImgW).setOnTouchListener(new ClavierTouchListener());
        findViewById(R.id.ClavierImgX).setOnTouchListener(new ClavierTouchListener());
        findViewById(R.id.ClavierImgY).setOnTouchListener(new ClavierTouchListener());
        findViewById(R.id.ClavierImgZ).setOnTouchListener(new ClavierTouchListener());
        findViewById(R.id.ClavierImgGomme).setOnTouchListener(new ClavierTouchListener());

        // Orientation de l'ecran
      
       if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
             // The string records the orientation found at start; either way the activity then
             // asks for portrait.
             Alea.orientation = "Paysage";
             this.setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      } else {
             Alea.orientation = "Portrait";
             this.setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
       }
       

		// Final so that the menu listener created below can capture it.
		final Drawable Drawable_memo;			

    	
        // The first tile's original drawable is kept so a new draw can restore it after list mode
        // replaced it. It is final so the inner listeners can capture it.
        Drawable_memo = ((ImageView) findViewById(R.id.AleaImageView1)).getDrawable();

         
        // lecture des stats
        
        lire_stat();

        //mes listes
        
        lecture_LISTES();

        // lecture du dictionnaire a la premiere lecture
        
        lecture_dictionnaire(R.raw.ods9);
        
        // These reads run on the UI thread before the screen is shown. Each catches its own errors
        // and shows a toast, so a failed read leaves its arrays partly filled and the start goes
        // on.
        lecture_dictionnaire2();

        // Each line of the liste resource is "title;file". A title starting with "*" becomes a
        // submenu and a file of "-" makes its entry inert. A line without ';' makes cols[1] throw,
        // which the Throwable catch turns into a toast and which ends the read.
        try
        {
            InputStream instream = this.getResources().openRawResource(R.raw.liste);
            if (instream != null)
            {
                InputStreamReader inputreader = new InputStreamReader(instream);
                BufferedReader buffreader = new BufferedReader(inputreader);
                String line = null;
                String[] cols;

                 while ( (line = buffreader.readLine()) != null)
                 {
                	 // listeListe and listeFichier get the same index for the same line, which is
                	 // the menu item id used in the list popup.
                	 cols = line.split(";");
                	 listeListe.add(cols[0]);
                	 listeFichier.add(cols[1]);
                	 nbliste++;
                }
                 instream.close();
            }
        }
        catch (FileNotFoundException e)
        {
            Toast.makeText(this, "FileNotFoundException", Toast.LENGTH_LONG).show();
        }
        catch (Throwable t)
        {
            Toast.makeText(this, "Exception : " + t.toString(), Toast.LENGTH_LONG).show();
        }

            // ouverture du dictionnaire
    	InputStream  instream3 = this.getResources().openRawResource(R.raw.ods9_dawg);

    	// ajout nouveaux mots
    	
        dawg_racine_new = DAWG.dawg_lecture_dictionnaire(this.getResources().openRawResource(R.raw.ods9_dawg_nouveautes), dawg_dico_new, dawg_terminal_new);

       // lecture des définitions

        Alea.this.lecture_definitions(R.raw.definitions);

		// lecture du dictionnaire en tâche de fond, une seule fois
        if (Alea.lecture_dico_encours==false) {
        	// Both flags are false only before the first start of the read in this process. The
        	// stream opened above is handed to the task and read off the UI thread.
        	if (Alea.lecture_dico_termine == false) {
        		LECTdicoTask dicotask = new LECTdicoTask(instream3, this);
                dicotask.execute();
        	}
        }
        
        // Set even when no task started, so a later onCreate in the same process never starts a
        // second read; onPostExecute clears it again when the read ends.
        Alea.lecture_dico_encours = true;


        // The draw begins as seven blanks, so Effacer, Melanger and Trier find a seven-character
        // string before any draw.
        CHOIX[0]=' ';
        CHOIX[1]=' ';
        CHOIX[2]=' ';
        CHOIX[3]=' ';
        CHOIX[4]=' ';
        CHOIX[5]=' ';
        CHOIX[6]=' ';
        LettreCHOIX = ' ';
        CHOIXSTR = "       ";
        CHOIXSTR_memo = "       ";
        // toCharArray makes a new array, so PLACE does not share storage with CHOIX or any string.
        PLACE = CHOIXSTR_memo.toCharArray();
        
        // ENCOURS is 1 after a validation or drop with a list on screen, and 0 once a round ends
        // or is abandoned. The dialog lets the player restore that round or discard it.
        if (Lire_preference("ENCOURS",0)==1) {
        AlertDialog.Builder popup = new AlertDialog.Builder(Alea.this);
        popup.setMessage("Reprendre la partie en cours ?")
        .setPositiveButton("OK", new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			    // Recharge_encours restores XListe, the rows and the scores first, and the display
			    // steps below read those values.
			    Recharge_encours(); 
			    findViewById(R.id.AideScroll).setVisibility(View.INVISIBLE);
				// A restored list round needs the keyboard again: tile 1 loses its touch listener
				// and shows the keyboard background sized for the screen.
				if (LettreCHOIX_sav == 'l') {
					
					findViewById(id_imageview[0]).setOnTouchListener(null);
					findViewById(R.id.AideScroll).setVisibility(View.INVISIBLE);
					ImageView imageViewToChange = (ImageView) findViewById(R.id.AleaImageView1);
					switch (Alea.taillecran) {
		    		case "LARGE":
		    	    	imageViewToChange.setImageResource(R.drawable.fondclavier2);
		    	    	break;
		    		case "XLARGE":
		    	    	imageViewToChange.setImageResource(R.drawable.fondclavier3);
		    	    	break;
		    		case "NORMAL":
		    	    	imageViewToChange.setImageResource(R.drawable.fondclavier1);
		    	    	break;
		    		}
				    AfficheClavier();																					
				}

			    // With LettreCHOIX_sav at 'l' this only redraws the placed row; otherwise the
			    // restored draw row is drawn too.
			    afficher_lettre_tirage(CHOIXSTR);
				Log.i("Alea","Reprendre la partie en cours");
			}

		})
		.setNegativeButton("Annuler", new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Discarding clears both the flag and every saved key, so the dialog does not come
				// back on the next start.
				Sauve_preference("ENCOURS",0);
				Efface_encours();
			}
		})

		.create()
		.show();
		
        }
        
        // aide sur la lettre choisie
       
        btnAide = (Button) findViewById(R.id.Aide); 
        // Only the seven rare letters have a help file. In other modes aide_lettre stays 0 and the
        // click does nothing.
        btnAide.setOnClickListener(new View.OnClickListener() {
 	      public void onClick(View v) {

 	        	int aide_lettre = 0;
        		switch (LettreCHOIX) {
        		case 'J':
        			aide_lettre = R.raw.j;  
        			break;
        		case 'K':
        			aide_lettre = R.raw.k;
        			break;
         		case 'Q':
 	            	aide_lettre = R.raw.q;
         			break;
        		case 'W':
 	            	aide_lettre = R.raw.w;
         			break;
        		case 'X':
 	            	aide_lettre = R.raw.x;
         			break;
        		case 'Y':
 	            	aide_lettre = R.raw.y;
         			break;
        		case 'Z':
 	            	aide_lettre = R.raw.z;
         			break;

        		}
        		if (aide_lettre > 0) {

        			Alea.this.affiche_aide_new(aide_lettre,false,null,0);
        		}
        		
 	        }
 	    });
        
        // Effacer mot provisoire 
        
        btnEffacer = (Button) findViewById(R.id.Effacer);
        // Puts every placed letter back: PLACE is emptied and the draw returns to its order as
        // dealt. Tap state is reset so the next tap counts as a first tap.
        btnEffacer.setOnClickListener(new View.OnClickListener() { 
 	      public void onClick(View v) {
 	    	// Init place
	   	        for (i = 0 ; i < 7; i++) {
	   	        	PLACE[i] = ' ';
	   	        }

	   	     CHOIX = CHOIXSTR_memo.toCharArray();
	   	     CHOIXSTR = CHOIXSTR_memo;
	   	    touchNb=0;
	   	    touchInd = -1;

	   	        	// In list mode the draw row is not redrawn, so "" only refreshes the empty
	   	        	// placed row.
	   	        	if (LettreCHOIX_sav != 'l') {
			   	        afficher_lettre_tirage(CHOIXSTR_memo);
	   	        	} else {
			   	        afficher_lettre_tirage("");
	   	        	}
 	        }
 	    });
        
        
        // Valider mot place
        
         btnValider = (Button) findViewById(R.id.Valider); 
         // Checks the word in the placed row against XListe, records it and rebuilds the result
         // text. The round ends when the weighted score reaches the maximum; otherwise it is saved
         // so it can be resumed.
         btnValider.setOnClickListener(new View.OnClickListener() {
  	      public void onClick(View v) {
 	  	    // Cherche le mot dans la liste des résultats
  	    	
  	    	if (Alea.this.XListe == null) return;
  	    	
  	    	
  	    	// recherche si le mot est dans la liste
  	    	
  	    	StringBuilder mot = new StringBuilder();
  	    	boolean mot_absent = true;
  	    	boolean mot_deja_trouve = false;
  	    	
   	        // Blank slots are skipped, so letters placed with gaps still form one word: "C A T"
   	        // gives "CAT".
   	        for (Alea.this.i = 0 ; Alea.this.i < PLACE.length; Alea.this.i++) {
  	        	if (PLACE[Alea.this.i] != ' ' ) {
  	        		mot.append(PLACE[Alea.this.i]);
  	        	}
  	        }

   	        Alea.this.i = 0;
   	        if (Alea.this.LettreCHOIX_sav == 'l') {
   	        	Alea.this.i = 1;
   	        }

   	     	 	        
  	        // Each line is tested two ways: as an already found entry, to report "déjà trouvé",
  	        // and as a word line still to be found, which is then rewritten.
  	        while (Alea.this.i<XListe.length) {
  	        	
  	        	// déjà trouvé

  	        	if (Alea.this.XListe[Alea.this.i].charAt(0) == '-' && Alea.this.XListe[Alea.this.i].charAt(1) == '>' &&
		        		    XListe[Alea.this.i].length() >= mot.length() + 3 ) {
		        		    	
		        		    	
		        		    	// A found line reads "-> WORD ok", so the word sits from offset 3
		        		    	// and "ok" one space after it. For "-> CHAT ok", the word "CHA"
		        		    	// matches substring(3,6), but substring(7,9) is "T ", not "ok", so
		        		    	// a prefix of a found word is not taken as found.
		        		    	if (XListe[Alea.this.i].substring(3,mot.length()+3).equals(mot.toString())) {
		        		    		
		        		        	// mot déjà trouvé
		        		        	
		        		        	if (XListe[Alea.this.i].substring(mot.length()+4, mot.length()+6).equals("ok") ) {
		        		        		mot_deja_trouve = true;
		        		        	}
		        		        	
		        		    		
		        		    	}
  	        	}

  	        	// recherche le mot et l'affiche avec le préfixe 
  	        	
  	        	if (XListe[Alea.this.i].substring(0,1).equals(" ")&&XListe[Alea.this.i].substring(2).equals(mot.toString())) {
          			// A word line is two spaces and the word. Rewriting it as "-> WORD ok" means a
          			// second Valider finds it on the test above and not here.
          			mot_absent = false;
          			// The definition is looked up before the line is overwritten, from the bare
          			// word at offset 2.
          			String definitions = chercheDefinitions(Alea.this.XListe[Alea.this.i].substring(2).trim());
          			Alea.this.XListe[Alea.this.i] = "-> "+mot+" ok";
          			if (!definitions.isEmpty()) {Alea.this.XListe[Alea.this.i] = Alea.this.XListe[Alea.this.i] + "  : " + definitions;}
          			// Index is length minus 2: a 2-letter word counts in slot 0 and a 7-letter
          			// word in slot 5.
          			SCORE[mot.length()-2]++;
            	}
  	        	Alea.this.i++;
  	        }
   	        // The score is recomputed from all six slots after each validation, with the same
   	        // weighting as CalculEtAffichageScore.
   	        Alea.this.PERF = 0;PERFMAX = 0;
   	        StringBuilder str_stat = new StringBuilder();
   	    	for (Alea.this.i=0;Alea.this.i<6;Alea.this.i++) {
   	    		Alea.this.PERF = Alea.this.PERF +(Alea.this.i+2)*SCORE[Alea.this.i];
   	    		PERFMAX = PERFMAX +(Alea.this.i+2)*SCOREMAX[Alea.this.i]; 
   	    		str_stat.append("  "+(Alea.this.i+2)+":("+SCORE[Alea.this.i]+"/"+SCOREMAX[Alea.this.i]+")");  	    	
   	    	}
   	    	
	        // With no expected words PERFMAX is 0, and the division is skipped to avoid dividing
	        // by zero.
	        RATIO = PERF;
	        if (PERFMAX != 0) {
		        RATIO = ((PERF*100) /PERFMAX);
	        }
	        
   	    	str_stat.append("\nScore : ("+PERF+"%"+PERFMAX+")="+RATIO);
    		TextView myTextView1 = (TextView) findViewById(R.id.textViewScore);
	        myTextView1.setText(str_stat.toString());
  	        
   	    	// Only one toast shows: "absent" when the word is neither a word line nor a found
   	    	// line, "déjà trouvé" when it was already found.
   	    	if (mot_absent && (!mot_deja_trouve))  {
	   	    	Toast.makeText(Alea.this, mot + " absent de la liste", Toast.LENGTH_SHORT).show();
			}
   	    	
  	    	
   	    	if (mot_deja_trouve)  {

	   	    	Toast.makeText(Alea.this, mot + " déjà trouvé", Toast.LENGTH_SHORT).show();
			}
  	    	
  	    	// Raffraichir la liste
  	    	
	        StringBuilder chaine = new StringBuilder();
	        StringBuilder chaine1 = new StringBuilder();
	        // A new buffer replaces the HTML so the panel is rebuilt from XListe alone.
	        buf = new StringBuffer();
	        
	        // The "Avec la lettre" header applies only to rare-letter rounds, not to random, typed
	        // ('?') or list rounds.
	        if (Alea.this.LettreCHOIX_sav != '?' && Alea.this.LettreCHOIX_sav != 'l') {
	        chaine1 = new StringBuilder ("Avec la lettre "+Alea.this.LettreCHOIX_sav+"\n");
	        buf.append("Avec la lettre <b>"+Alea.this.LettreCHOIX_sav+"</b><br>");
	        }
	        
	        Alea.this.i = 0;
	        if (Alea.this.LettreCHOIX_sav == 'l') {
	        	Alea.this.i = 1;
	        }
	        
	        // reste is the count read from the latest header and score counts the "->" lines after
	        // it. When a group has some but not all words found, "reste : n mot(s)" shows the
	        // number left: a header of 5 with 2 found prints 3.
	        int reste = 0;
	        int score = 0;
	        
	        while (Alea.this.i<XListe.length) {

             	if (Alea.this.XListe[Alea.this.i].charAt(0) == '-' && Alea.this.XListe[Alea.this.i].charAt(1) == '>') {score++;}

             	// A header starts with its count. The first digit is read here and a second digit
             	// at offset 1 is added below, so "12 mot(s) de 5 lettres" gives reste 1, then 12.
             	if (Alea.this.XListe[Alea.this.i].charAt(0) >= '0' && Alea.this.XListe[Alea.this.i].charAt(0) <= '9') {
             		// The remainder of the previous group is printed before reste and score are
             		// reset for the new header.
             		if (score != 0 && reste != score) { chaine1.append(" reste : "+(reste-score)+" mot(s)\n");
             		buf.append(" <b>reste : "+(reste-score)+" mot(s)</b><br>");}
             		reste = Integer.parseInt(Alea.this.XListe[Alea.this.i].substring(0,1));
             	score = 0;
             	}
             	            		            	
            	// This test runs on every line, but word lines have a space at offset 1 and found
            	// lines have '>', so only two-digit headers pass.
            	if (Alea.this.XListe[Alea.this.i].charAt(1) >= '0' && Alea.this.XListe[Alea.this.i].charAt(1) <= '9') {
            		reste = reste*10 + Integer.parseInt(Alea.this.XListe[Alea.this.i].substring(1,2));
            	}
   		            		            		
     
           		// A line starting "--" closes the last group, so its remainder is printed too.
           		if (Alea.this.XListe[Alea.this.i].charAt(0) == '-'&&  Alea.this.XListe[Alea.this.i].charAt(1) == '-') {
	           		if (score != 0 && reste != score) { chaine1.append(" reste : "+(reste-score)+" mot(s)\n");
	             		buf.append(" <b>reste : "+(reste-score)+" mot(s)</b><br>");}
           		}
	            
	        	if (Alea.this.XListe[Alea.this.i].contains(" mot(s) de") && Alea.this.XListe[Alea.this.i].contains(" lettres")) {
           		
           		// longueur des mots lue juste avant " lettres"
           		int pos_lettres = XListe[Alea.this.i].indexOf(" lettres");
           		// The length is the single digit just before " lettres", less 2, so "de 6 lettres"
           		// gives slot 4.
           		int longueur = Integer.parseInt(XListe[Alea.this.i].substring(pos_lettres-1,pos_lettres)) - 2;
           		Alea.this.SCOREMAX[longueur] = reste; 		
           		
           		// A header with a count of 0 is dropped. Other headers are bold while no word of
           		// that length has been found.
           		if ( 	Alea.this.XListe[Alea.this.i].charAt(0) != '0') {  
           		 if (SCORE[longueur] != 0) {
               		// mot(s) trouve(s)
               		  chaine.append(XListe[Alea.this.i]+"\n");
              		  buf.append(XListe[Alea.this.i]+"<br>");
              		} else {
               		  chaine.append(XListe[Alea.this.i]+"\n");
              		  buf.append("<b>"+XListe[Alea.this.i]+"</b><br>");
              	}
           		 }
          		
           	} else {
           		// Every other line that does not start with a space, such as found lines and
           		// titles, is kept. Unfound words stay hidden.
           		if (XListe[Alea.this.i].charAt(0) != ' ' )        		{ 
           			chaine1.append(XListe[Alea.this.i]+"\n");
           			buf.append(XListe[Alea.this.i]+"<br>");
           		}
           	}
    		
	        	
	    	   Alea.this.i++;	
	 	       }
	 	       
	 	       // Affiche la liste 
	 	       
	 	          	TextView myTextView2 = (TextView) findViewById(R.id.textView1);
	 	           // Setting the plain text first has no visible effect, because the HTML version
	 	           // replaces it at once.
	 	           myTextView2.setText(chaine1.toString());
	 	          myTextView2.setText(Html.fromHtml(buf.toString()));

	 	       // All expected words are found. The stats for the round are saved before Effacer
	 	       // resets the rows, and the saved game is cleared so it is not offered again.
	 	       if (Alea.this.PERF == Alea.this.PERFMAX) {
	    	    	Alea.this.LettreCHOIX = ' ';
	    	    	Toast.makeText(Alea.this, "Bravo. Tous les mots trouvés", Toast.LENGTH_LONG).show();
		   	        maj_stat(Alea.this.LettreCHOIX_sav,Alea.this.XListe);
		    		btnAide.setText("Aide lettres");
		            btnValider.setVisibility(View.INVISIBLE);
		            
		            btnEffacer.performClick();
		            Sauve_preference("ENCOURS",0);
		            Efface_encours();
	  	        } else {
	    	      	Alea.this.Sauve_encours();
	    	      	Sauve_preference("ENCOURS",1);
	    	    }
			
 	        }
 	    });
        
        // Tri alphabétique du mot place 

         btnTrier = (Button) findViewById(R.id.Trier); 
         // Sorting always starts from the draw as dealt, and every placed letter goes back to the
         // draw row.
         btnTrier.setOnClickListener(new View.OnClickListener() {
  	       public void onClick(View v) {
  	    	    // Init place
  	    	    for (Alea.this.i = 0 ; Alea.this.i < 7; Alea.this.i++) {
  	    	    	PLACE[Alea.this.i] = ' ';
  	    	    }

  	    	    Alea.this.CHOIXSTR = Alea.this.trier(CHOIXSTR_memo);
  	    		CHOIX = CHOIXSTR.toCharArray();
  	    		afficher_lettre_tirage(Alea.this.CHOIXSTR);
  	        }
  	     });

        // Melange des lettres du tirage

         btnMelanger = (Button) findViewById(R.id.Melanger); 
         btnMelanger.setOnClickListener(new View.OnClickListener() {

 	       public void onClick(View v) {
 	            // A new Random each click; ten swaps of two random positions, which may coincide,
 	            // mix the draw as dealt.
 	            Random rand = new Random();
 	            int h,k;
 	    	    char c;
          		
 	    	    // Init place
 	    	    for (i = 0 ; i < 7; i++) {
 	    	    	PLACE[i] = ' ';
 	    	    }
 	    		    		    		            	    
 	    	    // Restoring the dealt draw first means letters in the placed row return to the
 	    	    // draw before mixing.
 	    	    CHOIX = CHOIXSTR_memo.toCharArray();
	   	        CHOIXSTR = CHOIXSTR_memo;

 	    		i = 0;
 	    		while (i<10) {
 	    			h = rand.nextInt(7);
 	    			k = rand.nextInt(7);
 	    	        c = CHOIX[h];
 	    	        CHOIX[h] = CHOIX[k];
 	    	        CHOIX[k] = c;
 	    			i++;
 	    		}
 		   
		        // The seven characters are joined back into CHOIXSTR so the drop and save code
		        // sees the new order.
		        CHOIXSTR = ""+CHOIX[0]+CHOIX[1]+CHOIX[2]+CHOIX[3]+CHOIX[4]+CHOIX[5]+CHOIX[6];
		        
 			    afficher_lettre_tirage(CHOIXSTR);
 	        	touchNb=0;
 	        	touchInd = -1;
 	
 			
 	        }
 	    });
         
         CommentJouer = (Button) findViewById(R.id.CommentJouer);  
         CommentJouer.setOnClickListener(new View.OnClickListener() {
   	      public void onClick(View v) {
 	        	// The first dialog offers two help texts; each button opens a second dialog with
 	        	// its text.
 	        	new AlertDialog.Builder(Alea.this)
 				.setMessage(R.string.AleaEntete)
 				.setPositiveButton(R.string.JKQWXYZ, new OnClickListener() {
 					@Override
 						public void onClick(DialogInterface dialog,
 							int which) { 
 						new AlertDialog.Builder(Alea.this)
 				 		.setMessage(R.string.Alea)
 				 		.setPositiveButton("OK", null)
 				 		.create()
 				 		.show(); 		 						

 						}

 					}) 
 				.setNeutralButton(R.string.LISTES, new OnClickListener() {
 					@Override
 						public void onClick(DialogInterface dialog,
 							int which) { 
  						new AlertDialog.Builder(Alea.this)
 				 		.setMessage(R.string.AleaListe)
 				 		.setPositiveButton("OK", null)
 				 		.create()
 				 		.show(); 		 						

 						}

 					}) 
 				.create()
 				.show();

 	        }
 	    });

        // Shows every solution with its definition, updates the stats if anything was found, and
        // ends the round. The saved game is cleared first, even when no round is on screen.
        btnSolution = (Button) findViewById(R.id.boutonSolution);  
        btnSolution.setOnClickListener(new View.OnClickListener() {
    	      public void onClick(View v) {
  	    	    		StringBuffer p = new StringBuffer();
  	    	    		
 	    		// les solutions 
  	    		
  	    		
     	 	   	  	Alea.this.Sauve_preference("ENCOURS",0);
      	 	    	Alea.this.Efface_encours();

  	    		
     	 	    	// LettreCHOIX_sav is ' ' only before any draw, and then there is nothing to
     	 	    	// show.
     	 	    	if (LettreCHOIX_sav != ' ') {
  	    	
  	    		// verifier si rien n'est fait
  	    			
  	    		boolean fait = false;
  	    		// fait records whether at least one word was found. Stats are updated and the
  	    		// score shown only in that case.
  	    		Alea.this.i = 0;
  	    		while (Alea.this.i < 6) {
  	    	     		if (SCORE[Alea.this.i]  != 0) { fait = true; }
  	    	     		Alea.this.i++;
  	    	     	}

  	    		// No result list yet: nothing to reveal, and the saved game has already been
  	    		// cleared.
  	    		if (Alea.this.XListe == null) return;			
		    	Alea.this.PERF = 0;PERFMAX = 0;
		    	StringBuilder str_stat = new StringBuilder();
		    	for (Alea.this.i=0;Alea.this.i<6;Alea.this.i++) {
		    		Alea.this.PERF = Alea.this.PERF +(Alea.this.i+2)*SCORE[Alea.this.i];
		    		PERFMAX = PERFMAX +(Alea.this.i+2)*SCOREMAX[Alea.this.i]; 
		    		if (fait == true) {
		    			str_stat.append(" "+(Alea.this.i+2)+":("+SCORE[Alea.this.i]+"/"+SCOREMAX[Alea.this.i]+")");
		    		}
		    	}

		    	
		        RATIO = PERF;
		        if (PERFMAX != 0) {
			        RATIO = ((PERF*100) /PERFMAX);
		        }
		        
	    		if (fait == true) {
                  	str_stat.append("\nScore : ("+PERF+"%"+PERFMAX+")="+RATIO);
			}
          		
          		StringBuilder chaine1 = new StringBuilder (str_stat + "\n");
          
		        if (Alea.this.LettreCHOIX_sav != '?' && Alea.this.LettreCHOIX_sav != 'l') {
			        chaine1.append ("Avec le tirage "+CHOIXSTR_memo+"\n");
			        chaine1.append (" Mots avec "+Alea.this.LettreCHOIX_sav+"\n");
			        p.append("Avec la tirage <b>"+CHOIXSTR_memo+"</b><br>");
			        p.append(" Mots avec "+Alea.this.LettreCHOIX_sav+"<br>");
		        } else { 
		        	if (Alea.this.LettreCHOIX_sav != 'l') {
		        		chaine1.append ("Avec le tirage "+CHOIXSTR_memo+"\n");
				        p.append("Avec la tirage <b>"+CHOIXSTR_memo+"</b><br>");
		        	} else {
		        		chaine1.append ("Avec la liste "+XListe[1]+"\n");
				        p.append("Avec la liste <b>"+XListe[1]+"</b><br>");
		        	}
		        } 

		          Alea.this.i = 0;
		          if (Alea.this.LettreCHOIX_sav == 'l') {
		        	  // In list mode the first two entries are not words. XListe[1] holds the list
		        	  // name shown above.
		        	  Alea.this.i = 2;
		          }
		          
		          // recherche definitions
		          
		         while (Alea.this.i < XListe.length) {
		  			
		        	 // Lines starting with two spaces are the words not yet found: they get their
		        	 // definitions and bold. Found "->" lines and headers are copied as they are.
		        	 if (XListe[Alea.this.i].substring(0,2).equals("  ")) {
		        	 
		        	 String definitions = chercheDefinitions(XListe[Alea.this.i].trim());
	     			 if (!definitions.isEmpty()) {XListe[Alea.this.i] = XListe[Alea.this.i] + "   : " + definitions;}
	     			 p.append("<b>"+XListe[Alea.this.i]+"</b><br>");
	     			 chaine1.append(XListe[Alea.this.i]+"\n");
		        	 } else {
		        		 p.append(XListe[Alea.this.i]+"<br>");
		        		 chaine1.append(XListe[Alea.this.i]+"\n");
		        		 
		        	 }
		        	 
	           	   Alea.this.i++;
	  		    }
	    		 // maj_stat also clears SCORE and SCOREMAX, so this must come after the score text
	    		 // above is built.
	    		 if (fait == true) {
		          	maj_stat(Alea.this.LettreCHOIX_sav,Alea.this.XListe);
		         }  
		        
	    		 // Effacer empties the placed row. Hiding the keyboard and giving tile 1 back its
	    		 // touch listener leaves list mode.
	    		 btnEffacer.performClick();
				findViewById(R.id.clavier).setVisibility(View.INVISIBLE);

	    		findViewById(id_imageview[0]).setOnTouchListener(new MyTouchListener());

	    		 btnValider.setVisibility(View.INVISIBLE);
	    		 final TextView t = (TextView) findViewById(R.id.textView1);  
           
           // As in Valider, the plain text is replaced at once by the HTML version.
           t.setText(chaine1.toString());
           t.setText(Html.fromHtml(p.toString()));

  	    	}
    	      }
    });
               
        // Opens the draw menu. LettreCHOIX_sav keeps the mode on screen before the new choice,
        // which the shared tail compares against to decide whether to record stats.
        btnTirage = (Button) findViewById(R.id.boutonTirage);  
         btnTirage.setOnClickListener(new View.OnClickListener() {
 	      public void onClick(View v) {

           LettreCHOIX_sav = LettreCHOIX;

           PopupMenu popup = new PopupMenu(Alea.this, findViewById(R.id.AleaImageView7));
           popup.getMenuInflater().inflate(R.menu.choix,popup.getMenu());

           popup.setOnMenuItemClickListener(new OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                    	
               	    Random rand = new Random();
               	    StringBuilder NumTirageStr = new StringBuilder();
               	    SubMenu submenu = null;

                    	// Each menu choice first undoes list mode: tile 1 gets back its original
                    	// image and touch listener, and the draw row and its buttons reappear.
                    	ImageView fd = (ImageView) findViewById(R.id.AleaImageView1);
                		fd.setImageDrawable(Drawable_memo);
                    	
                        findViewById(R.id.clavier).setVisibility(View.INVISIBLE);
		        		findViewById(id_imageview[0]).setOnTouchListener(new MyTouchListener());
		        		findViewById(R.id.AleaImageView2).setVisibility(View.VISIBLE);
          			    findViewById(R.id.AleaImageView3).setVisibility(View.VISIBLE);
          			    findViewById(R.id.AleaImageView4).setVisibility(View.VISIBLE);
          			    findViewById(R.id.AleaImageView5).setVisibility(View.VISIBLE);
          			    findViewById(R.id.AleaImageView6).setVisibility(View.VISIBLE);
          			    findViewById(R.id.AleaImageView7).setVisibility(View.VISIBLE);
          			    findViewById(R.id.Melanger).setVisibility(View.VISIBLE);
          			    findViewById(R.id.Trier).setVisibility(View.VISIBLE);

                        
                        // Draws need dawg_dico, which the background task fills. Returning false
                        // here leaves LettreCHOIX unchanged.
                        if (Alea.lecture_dico_termine == false) {
                        	Toast.makeText(Alea.this,"Lecture dictionnaire en cours. Encore un peu de patience",Toast.LENGTH_LONG).show();
                       		return false;
                           }
                       
                       // Most cases only set the mode and the help label and fall to the shared
                       // tail below. Both list cases return true from inside the switch.
                       switch (item.getItemId()) {
                           case R.id.motAlea:
                               //lettres
                     		LettreCHOIX='a';
                     		btnAide.setText("Aide lettres");
                            break;
                           case R.id.motSaisie:
                        	   LettreCHOIX='s';
                           	    btnAide.setText("Aide lettres");
                            break;
                           case R.id.motJ:
                               //lettre J
                     		LettreCHOIX='J';
                     		     		btnAide.setText("Aide lettre "+LettreCHOIX);
                            break;
                           case R.id.motK:
                               //lettre k
                     		LettreCHOIX='K';
                     		
                 	    	btnAide.setText("Aide lettre "+LettreCHOIX);
                        	break;
                           case R.id.motQ:
                        	//lettre Q
                     		LettreCHOIX='Q';
                     		     		btnAide.setText("Aide lettre "+LettreCHOIX);

                            break;
                            case R.id.motW:
                            	//lettre W
                         		LettreCHOIX='W';
                         		     		btnAide.setText("Aide lettre "+LettreCHOIX);

                                break;
                            case R.id.motX:
         	                   //lettre X
                     		  LettreCHOIX='X';
                     		     		btnAide.setText("Aide lettre "+LettreCHOIX);

                          break;
                           case R.id.motY:
                               //lettre Y
                     		LettreCHOIX='Y';
                     		btnAide.setText("Aide lettre "+LettreCHOIX);
                            break;
                           case R.id.motZ:
                        	//lettre Z
                     		LettreCHOIX='Z';
                     		btnAide.setText("Aide lettre "+LettreCHOIX);
                            break;
                           case R.id.motListe:
                               //affiche des mots par liste prédeterminée
                   			   LettreCHOIX='l';
                   			   btnAide.setText("Aide lettres");

          				   // Lines of listeListe that start with "*" open a submenu, and following
          				   // lines go into the latest submenu; lines before any "*" go on the top
          				   // menu. The item id is the line index, which the click maps back to
          				   // listeFichier.
          				   PopupMenu popup2 = new PopupMenu(Alea.this, findViewById(R.id.AleaImageView7));
            
                         	   for (int i = 0; i< listeListe.size()	; i++){
                         		   String line2 =  listeListe.get(i);
                         		   Log.i("motListe", line2+"/"+listeFichier.get(i));
                         		   if ((line2.substring(0, 1)).equals("*")) {
                         			   submenu = popup2.getMenu().addSubMenu(line2);
                         		Log.i("motListe", "sousmenu "+line2);

                         		   } else {
                         			   if (submenu == null) {
                         				   popup2.getMenu().add(0, i, 0, line2);
                         				   Log.i("motListe", "ligne de menu "+line2);
                            		   } else {
                         			   submenu.add(0, i, 0, line2);
                         			   Log.i("motListe", "ligne de sousmenu "+line2);
                         			   }
                         		   }
                         	   }

                              	 // The listener is set after show, but before any item can be
                              	 // chosen, so no click is lost.
                              	 popup2.show();
                        	     	       
           	        	popup2.setOnMenuItemClickListener(new OnMenuItemClickListener() {
           	                    public boolean onMenuItemClick(MenuItem item) {

           	                     	 	// An entry whose file is "-" is a heading, and choosing it
           	                     	 	// does nothing.
           	                     	 	if (listeFichier.get(item.getItemId()).equals("-")) return false; 
           	                     	 	Choix_Fichier = item.getItemId();
           	                     	 	
           	                     	    // LettreCHOIX is still 'l' here, so LettreCHOIX_sav
           	                     	    // becomes 'l', which afficher_lettre_tirage, Effacer and
           	                     	    // the touch listeners test for list mode.
           	                     	    LettreCHOIX_sav = LettreCHOIX;
           	                    	    LettreCHOIX = '?';
           	                    	    CHOIXSTR = "";
           	                    	    CHOIXSTR_memo = "       ";
           	                    	    buf = new StringBuffer();
           	                    		btnAide.setText("Aide lettres");
           	                    					// Choix_liste reads Choix_Fichier set above. Tile 1
           	                    					// then loses its touch listener because it shows the
           	                    					// keyboard background.
           	                    					Choix_liste();
                     	                       			findViewById(id_imageview[0]).setOnTouchListener(null);
                     	                       		 findViewById(R.id.AideScroll).setVisibility(View.INVISIBLE);
          	                               	         btnValider.setVisibility(View.VISIBLE);

           	                    			     // The round starts with no score.
           	                    			     // CalculEtAffichageScore then reads the expected
           	                    			     // counts from the headers of the new XListe.
           	                    			     for (int s =0;s<6;s++) {
           	                    			    	 SCORE[s] = 0;
           	                    			    	 SCOREMAX[s] = 0;
           	                    			     }
          	                     	 			btnEffacer.performClick();
           	                     	 			CalculEtAffichageScore();
           	                    					
           	                    	    return true;
           	                    }
           	        	});

                            // Returning here skips the shared tail below. The list listener
                            // does its own score reset and validation setup instead.
                            return true;
                           case R.id.motListePerso:
                        	   
                        	   // ChercheListes returns an empty string when no private list file
                        	   // can be read.
                        	   if (ChercheListes().toString().length() == 0) {
	                        	new AlertDialog.Builder(Alea.this)
								.setMessage("Aucune liste personnelle.")
								.setPositiveButton("OK", null)
								.create()
								.show(); 		 						
                        	   } else {
                        	   
                   			   LettreCHOIX='l';
                   			   btnAide.setText("Aide lettres");

                     		    PopupMenu popup2perso = menuListePerso(findViewById(R.id.AleaImageView7));	  

                              	 popup2perso.show();
                             	     	       
                            	 popup2perso.setOnMenuItemClickListener(new OnMenuItemClickListener() {
                     	                    public boolean onMenuItemClick(MenuItem item) {

                     	                     	 	// -1 tells MiseEnFormeListe to open the private file
                     	                     	 	// named in Choix_Fichier_Perso instead of an asset.
                     	                     	 	Choix_Fichier = -1;
                     	                     	 	Choix_Fichier_Perso = listeFichierPerso.get(item.getItemId());
                     	                     	 	
                     	                     	    LettreCHOIX_sav = LettreCHOIX;
                     	                    	    LettreCHOIX = '?';
                     	                    	    CHOIXSTR = "";
                     	                    	    CHOIXSTR_memo = "       ";
                     	                    	    buf = new StringBuffer();
                     	                    		btnAide.setText("Aide lettres");
                     	                    					Choix_liste();
                              	                       			findViewById(id_imageview[0]).setOnTouchListener(null);
                              	                       		 findViewById(R.id.AideScroll).setVisibility(View.INVISIBLE);
                    	                               	         btnValider.setVisibility(View.VISIBLE);

                     	                    			     for (int s =0;s<6;s++) {
                     	                    			    	 SCORE[s] = 0;
                     	                    			    	 SCOREMAX[s] = 0;
                     	                    			     }
                    	                     	 			btnEffacer.performClick();
                     	                     	 			CalculEtAffichageScore();
                     	                    					
                     	                    	    return true;
                     	                    }
                     	        	});
                     	        	
                        	   }

                        	   
                           // As for the standard lists, the personal-list path bypasses the shared
                           // tail, including its score reset and saved-game clearing.
                           return true;
                       }
                       
                       // Shared tail for random, typed and rare-letter draws: show the validation
                       // button, reset the scores, build the draw and its result list, then
                       // refresh the text and the score.
                       Log.i("Alea", "btnTirage avec "+LettreCHOIX+" (LettreCHOIX_sav="+LettreCHOIX_sav+")");
                       
                	    findViewById(R.id.AideScroll).setVisibility(View.INVISIBLE);
                       btnValider.setVisibility(View.VISIBLE);
                       // Statistics for the current XListe are recorded here only when the same
                       // choice is made twice in a row. LettreCHOIX_sav still holds the previous
                       // choice, kept when the menu opened.
                       if (LettreCHOIX == LettreCHOIX_sav) { maj_stat(LettreCHOIX,XListe); }
                       
                       
             	    boolean mot = false;
             	    StringBuilder chaine3 = new StringBuilder();
             	   
                 	   // Reset before any draw so that a previous draw's use of tirageAleatoire
                 	   // does not carry over.
                 	   tirageAleatoire.InitSansJoker();  
            			 
            			 for (i=0;i<6;i++) {SCORE[i]=0;SCOREMAX[i]=0;}
            			 
            	   // saisieMot only opens the typing dialog and returns "" at once. Its OK handler
            	   // builds the draw, XListe and score, so "" here just redraws the placed row.
            	   // LettreCHOIX is '?' by then, which makes saisieMot take the dialog path.
            	   if (LettreCHOIX == 's') {
            		   LettreCHOIX = '?'; 
            		   LettreCHOIX_sav = LettreCHOIX;
                       StringBuilder chaine2 = new StringBuilder(saisieMot());
                       Log.i("Alea", chaine2+" "+chaine2.length());
                       afficher_lettre_tirage(chaine2.toString());
            	   } else {   
            	   if (LettreCHOIX == 'a') {
            		   LettreCHOIX = '?'; 
            		   LettreCHOIX_sav = LettreCHOIX;
                       Alea.tirageAleatoire.InitSansJoker();  
                          // Completer is asked for 7 letters from an empty start; sorting makes
                          // the draw row start in alphabetical order.
                          StringBuilder chaine2 = new StringBuilder(Alea.this.trier(Alea.tirageAleatoire.Completer("",7)));
                          Log.i("Alea", chaine2+" "+chaine2.length());
                          CHOIXSTR = chaine2.toString();
            	    		CHOIXSTR_memo = chaine2.toString();
            	    		CHOIX = CHOIXSTR.toCharArray();
             		 buf = new StringBuffer();
                   		    // The second argument is empty because a random draw has no required
                   		    // letter.
                   		    NumTirageStr = new StringBuilder (DAWG.dawg_RECHERCHE(chaine2.toString(), "",  true, false, dawg_dico,dawg_terminal,dawg_racine));
                   		    XListe = NumTirageStr.toString().split("\n"); 
             		       chaine3 = new StringBuilder ("Tirage aléatoire "+chaine2.toString()+"\n");
             		      for (i=0;i<7;i++) {PLACE[i]=' ';}
                 	      afficher_lettre_tirage(chaine2.toString());
                   		i = 0;
                 	   while (i<XListe.length) {

           	              // Only non-word lines go into the text; lines whose first character
           	              // sorts after '0', such as headers with a nonzero count, also go in bold
           	              // into the HTML.
           	              if (!XListe[i].substring(0,1).equals(" ")) {
           	              				chaine3.append(XListe[i]+"\n");
           	              				if (XListe[i].charAt(0) > '0') buf.append("<b>"+XListe[i]+"</b><br>");
           	              			}           	     		        	
           	     			    i++;
           	                 }       

            	   } else {
            	   if (LettreCHOIX != 'a' && LettreCHOIX != 's' && LettreCHOIX != 'l') {
            		   LettreCHOIX_sav = LettreCHOIX;
            	    		String NumTirage = "";
            	    		StringBuilder chaine2 = new StringBuilder();
            	    		// Repeats until the string from Completer has seven characters,
            	    		// picking a new seed each time.
            	    		while (chaine2.length()<7) {
             	    		  switch(LettreCHOIX) {
             	  	        case 'J' : 
             	  	        NumTirage = J4567[rand.nextInt(maxJ4567)];
         		    				 chaine2 = new StringBuilder(NumTirage);
             	  	        break;	        
             	  	      case 'K' : 
             	  	         NumTirage = K4567[rand.nextInt(maxK4567)];
         		    				 chaine2 = new StringBuilder(NumTirage);
 	                           break;	        
             	  	      case 'Q' : 
             	  	       NumTirage = Q4567[rand.nextInt(maxQ4567)];
         		    			chaine2 = new StringBuilder(NumTirage);
              	  	        break;	        
             	  	    case 'W' : 
             	  	       NumTirage = W4567[rand.nextInt(maxW4567)];
        		    			chaine2 = new StringBuilder(NumTirage);
              	  	        break;	     	        
              	  	     case 'X' : 
              	  	       NumTirage = X4567[rand.nextInt(maxX4567)];
          		    			chaine2 = new StringBuilder(NumTirage);
               	  	        break;	        
               	  	     case 'Y' : 
               	  	       NumTirage = Y4567[rand.nextInt(maxY4567)];
         		    			chaine2 = new StringBuilder(NumTirage);
               	  	        break;	        
               	  	     case 'Z' : 
               	  	       NumTirage = Z4567[rand.nextInt(maxZ4567)];
          		    			chaine2 = new StringBuilder(NumTirage);
          	  	        break;	        
             	  	            }
             	  	     	// The seed from the case above is passed to Completer to be filled up
             	  	     	// to seven letters.
             	  	     	Alea.tirageAleatoire.InitSansJoker();  
             	  	     	chaine2 = new StringBuilder(Alea.tirageAleatoire.Completer(chaine2.toString(),7));
 	                        Log.i("Alea","avec "+LettreCHOIX+" : "+ chaine2+" "+chaine2.length());
     	  	    			
            	    		}
             		    // The first character of the completed draw is dropped and the chosen
             		    // letter put in front, so the rare letter always shows in the first tile
             		    // and the other six are sorted. The seed lines are read as starting with
             		    // that letter.
             		    NumTirageStr = new StringBuilder(LettreCHOIX + trier(chaine2.substring(1)));
             		    CHOIXSTR = NumTirageStr.toString();
             		    CHOIXSTR_memo = NumTirageStr.toString();
             	    		CHOIX = CHOIXSTR.toCharArray();
             		 buf = new StringBuffer();
                		    // The chosen letter is passed as the required letter of the search.
                		    NumTirageStr = new StringBuilder (DAWG.dawg_RECHERCHE(NumTirageStr.toString(), LettreCHOIX+"",  true, false, dawg_dico,dawg_terminal,dawg_racine));
            		    Log.i("Alea",LettreCHOIX+" ("+LettreCHOIX_sav+") :"+NumTirageStr.toString());
 
                		    XListe = NumTirageStr.toString().split("\n"); 
            		    chaine3 = new StringBuilder ("Mots avec "+LettreCHOIX+"\n");
           		   	    i = 0;
                		    while (i<XListe.length) {

                		    		
                        	    	Log.i("tirage",i+"."+XListe[i]+".");
            	              // A line starting with a space holds a word at offset 2; if any such
            	              // word is in the new-words graph, mot is set and a toast follows.
            	              if (XListe[i].charAt(0) != ' ') {
            	        			chaine3.append(XListe[i]+"\n");
            	      	    		if (XListe[i].charAt(0) > '0') {
            	      	    		buf.append("<b>"+XListe[i]+"</b><br>");
            	      	    		}
            	              }  
            	              else  if (DAWG.dawg_mot_admis(XListe[i].substring(2), dawg_dico_new, dawg_terminal_new, dawg_racine_new) ) { mot = true;	}             	     
            	     			    i++;
                    	     	    } 

            		      // The placed row is emptied before the new draw is shown.
            		      for (i=0;i<7;i++) {PLACE[i]=' ';}
                     afficher_lettre_tirage(CHOIXSTR);
            	   } //fin if
            	   } // fin if 2
            	   }
            	   
            	   // signale les mots nouveaux de l'ODS9
                      if (mot) {
                     	 // Shown once per draw, however many listed words are in the new-words
                     	 // graph.
                     	 Toast.makeText(Alea.this, "Avec mot(s) ODS9", Toast.LENGTH_SHORT).show();
                      }
              	    
                      // Reads SCOREMAX from the headers of the new XListe. SCORE was reset to 0
                      // above.
                      CalculEtAffichageScore();
  
                      TextView myTextView = (TextView) findViewById(R.id.textView1);
                      myTextView.setText(chaine3.toString());
                      myTextView.setText(Html.fromHtml(buf.toString()));
               	    findViewById(R.id.AideScroll).setVisibility(View.INVISIBLE);
                	    // A new draw is not saved yet; the first validation or drop saves it.
                	    Sauve_preference("ENCOURS",0);
         	        Efface_encours();
                     
            	return true;
                    }
           });
           popup.show();
      	    }
      	    
      	    });
    }

	// traitement popup listes personnelles
	PopupMenu menuListePerso(View view){
		// ChercheListes returns "title\r\nfile\r\n" for each list, so the split yields title and
		// file alternately. The empty case must be tested by the caller first: splitting "" gives
		// one element and reading its pair would throw.
		String motListePerso=ChercheListes().toString();
		Log.i("motListePerso",motListePerso);
		String titre_liste,fichier_liste;
		String STABTIRETCR[] = motListePerso.split("\r\n"); // liste contenant les
		// couples liste/fichier
		listeListePerso.clear();
		// Both lists are rebuilt each time, so item ids from an earlier menu no longer match after
		// a list is deleted.
		listeFichierPerso.clear();
		int i_temp = 0;
		while (i_temp < STABTIRETCR.length) {
			titre_liste = STABTIRETCR[i_temp];
			fichier_liste = STABTIRETCR[i_temp+1];
			listeListePerso.add(titre_liste);
			listeFichierPerso.add(fichier_liste);
			i_temp +=2;
		}
		// une entree de menu par liste personnelle
		PopupMenu popup = new PopupMenu(this, view);
		// The item id is the index into listeListePerso, which the click handlers use to find the
		// file in listeFichierPerso.
		for (int i_menu = 0; i_menu < listeListePerso.size(); i_menu++) {
			String nomListe = listeListePerso.get(i_menu);
			Log.i("motListePerso", nomListe + "/" + listeFichierPerso.get(i_menu));
			popup.getMenu().add(0, i_menu, 0, nomListe);
		}
		return popup;
	}


	/**
	 * Reads the expected count of each word length from the headers of XListe into SCOREMAX, then
	 * shows the weighted score. Example: headers "3 mot(s) de 4 lettres" and "1 mot(s) de 7
	 * lettres" with one 4-letter word found show PERF 4 and PERFMAX 19, and RATIO 21.
	 */
	void CalculEtAffichageScore()
	{
		StringBuilder buf=new StringBuilder();
		String chaine_OUI;
		// max carries the latest header's count from one line to the next header test.
		max=0;

		// recherche du nombre de mots maximum par nombre de lettres
		if (XListe != null) {// XListe null si recherche non lancee
			for (i = 0; i < XListe.length; i++) {
				// Only the first two characters are read as digits, so a count is taken as at most
				// two digits.
				if (XListe[i].charAt(0)>='0' && XListe[i].charAt(0)<='9'){//premier chiffre du nombre max
					max = Integer.parseInt(XListe[i].substring(0, 1));
				}
				if (XListe[i].charAt(1)>='0' && XListe[i].charAt(1)<='9'){//deuxieme chiffre du nombre max
					max = max*10+Integer.parseInt(XListe[i].substring(1, 2));
				}

				// A header needs both " mot(s) de" and " lettres"; the digit just before "
				// lettres" is the word length.
				if (XListe[i].contains(" mot(s) de") && XListe[i].contains(" lettres") ) {//recherche sur le nombre de lettres
					int nb_lettre_pos=XListe[i].indexOf(" lettres");
					int nb_lettre=Integer.parseInt(XListe[i].substring(nb_lettre_pos-1, nb_lettre_pos));
					SCOREMAX[nb_lettre-2]=max;
				}
			}
		}
		PERF=0;
		PERFMAX=0;
		for (i = 0; i < 6; i++) {
			PERF+=SCORE[i]*(i+2);
			PERFMAX+=SCOREMAX[i]*(i+2);
			buf.append(" ").append(i+2).append(":(").append(SCORE[i]).append("/").append(SCOREMAX[i]).append(")");					
		}
		// RATIO stays equal to PERF when PERFMAX is 0.
		RATIO=PERF;
		if (PERFMAX != 0){
			RATIO = PERF * 100 / PERFMAX;
		}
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
		// Shows the app version and a contact button; the version comes from the package manager
		// and is also put into the mail subject.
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
							// An ACTION_SENDTO intent with a mailto address opens a mail app;
							// without one, startActivity throws and a toast is shown.
							Intent intent = new Intent(Intent.ACTION_SENDTO, Uri
									.parse("mailto:contact@alea.example"));
							intent.putExtra(Intent.EXTRA_SUBJECT, "Alea" + " v"
									+ versionName + " version ANDROID: "
									+ currentapiVersion);
							try {
								startActivity(intent);
							} catch (ActivityNotFoundException e) {
								Toast.makeText(Alea.this, "Aucune application eMail", Toast.LENGTH_LONG).show();
							}
						}
					}).setNegativeButton("OK", null);
			builder.create().show();

		}
		// Same two-level help as the CommentJouer button.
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
			// Leaving through the menu also clears the saved game, so it will not be offered on
			// the next start.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Etes vous s\u00fbr de vouloir quitter ?")
			.setCancelable(false)
			.setPositiveButton("Oui",
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					back_answer = true;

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
		// raz_stat asks before clearing anything.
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
				// AnnulationListe builds its menu from ChercheListes, which needs at least one
				// list; the test above guarantees that.
				AnnulationListe();
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage("Aucune liste personnelle.")
				.setPositiveButton("OK", null).create().show();

			}
		}

		// Voir les listes
		if (item.getItemId() == R.id.jBouton) { // j
			// Each of these items shows one help resource from the start, with no draw letters to
			// highlight.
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
		// Each branch above handles at most one id; super still gets the item.
		return super.onOptionsItemSelected(item);
	}


	/**
	 * Reads the seven seed files into their arrays and stores each line count. A file longer than
	 * its array throws, the Throwable catch shows a toast, and the files after it are not read, so
	 * their counts stay 0.
	 */
	public void lecture_LISTES(){//lecture fichier liste 4567 pour J,K,Q,W,X,Y,Z
		try {
			InputStream ins = getResources().openRawResource(R.raw.j_4567);
			if (ins != null) {
				InputStreamReader isr = new InputStreamReader(ins);
				BufferedReader buffreader = new BufferedReader(isr);

				String line;
				int i_temp=0;
				// One line per entry, kept as read; the count becomes the bound used by
				// rand.nextInt in the draw.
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


	/*
	 * affiche texte fichiers liste aide* et aide lettre* Gestion de <pause>,
	 * affichage de la lettre, nom de lettre approx
	 */
	void affiche_aide_new(int fich_aide,boolean TIRAGE2,char[] tirage2,int tirage_nb2) {
		// The next page of a help file is taken as the resource whose id follows this one.
		int fich_aide2 = fich_aide+1;
		// buf is shared with the result panel; clearing it here means the panel HTML must be
		// rebuilt from XListe later.
		buf.setLength(0);
		
		// Maximum characters per output line: 25 by default, 30 on LARGE and 42 on XLARGE screens.
		int DESCsize=25;
		if(taillecran.equals("LARGE")) { DESCsize=30; }
		if(taillecran.equals("XLARGE")) { DESCsize=42; }
		AlertDialog.Builder builder = new AlertDialog.Builder(
				Alea.this);
				String lettre_initiale = " ",mot_affiche = null,chaine_aide="";
				int longueur_mot=2;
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
					// The first line of each help file is its title and is copied as it is.
					line = buffreader.readLine();
					buf.append(line+"<br>");// fait le titre
					// str_fin keeps the last non-blank line read, so after the loop it tells
					// whether the page stopped at a pause marker.
					String str_fin = "";// derniere ligne non vide lue

					//verif1, ajoute les lettres du tirage
					if (TIRAGE2 && tirage_nb2>0 && !String.valueOf(tirage2).equals("")) {
						// With a draw given, its letters are shown and a pattern of them is built:
						// letters "ABC" with tirage_nb2 3 give ".*[ABC]*.*".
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
					
					// Reads until the end of the file or the first line containing "<pause>".
					while (( line = buffreader.readLine()) != null) {
						if (!line.isEmpty() && !line.equals(" ")) {
							str_fin = line;
						}
						if (line.contains("<pause>")) {
							break;
						}
						// A line starting with a space, or an empty line, is copied as a row of its
						// own, with spaces kept as &nbsp;.
						if (line.isEmpty() || line.substring(0, 1).equals(" ")) {
							// A copied line resets the width count to its own length.
							largeur_ligne = line.length();
							buf.append("<br>");
							buf.append(line.replace(" ", "&nbsp;"));
						} else if (line.equals("<br>")) {
							// A "<br>" line is a forced break and resets the width.
							buf.append("<br>");
							largeur_ligne = 0;
						} else {
							// Word lines carry one extra character, so length-1 is the letter
							// count. A heading is emitted each time that count changes, and
							// lettre_initiale is reset so the next word starts a new initial.
							if (longueur_mot != line.length()-1) {
								longueur_mot = line.length()-1;
								// A length heading also starts a new block, so the next word
								// prints its initial again.
								buf.append("<br><br>"+longueur_mot+" lettres");
								lettre_initiale = " ";
							}

							// met en evidence les lettres du tirage dans le mot
							if (TIRAGE2 && line.matches(chaine_aide)) {
								// Every letter of the draw found in the word is wrapped in bold
								// and underline tags, one letter after another.
								mot_affiche=line;
								for (indice = 0; indice<tirage_nb2; indice++){
									mot_affiche = mot_affiche.replace(String.valueOf(tirage2[indice]), 
                                            "<b><u>" + String.valueOf(tirage2[indice])
													+ "</u></b>");
								}
							} else {mot_affiche=line;}

							// A new initial starts a new row: the lower-case initial, a space,
							// then the word. Words with the same initial pack onto the row until
							// it is full.
							if (!lettre_initiale.equals(line.substring(0, 1))) {// test si
								// nouvelle
								// lettre
								lettre_initiale = line.substring(0, 1);
								buf.append("<br>");
								buf.append(lettre_initiale.toLowerCase());
								buf.append("&nbsp;");
								//display the word
								buf.append(mot_affiche);
							largeur_ligne=line.length()+2;// pour prendre en compte
								// "A "
							} else {
								// Example: width 20 with DESCsize 25 and a 6-character line gives
								// 26, above 25, so the word goes onto an indented new row.
								if (largeur_ligne + line.length() > DESCsize) {
									buf.append("<br>");// saut ligne
									buf.append("&nbsp;&nbsp;");// decalage
									// identique
									// a nvelle
									// lettre
									buf.append(mot_affiche);
									largeur_ligne = line.length() + 2;
								} else {
									buf.append("&nbsp;");
									buf.append(mot_affiche);
									largeur_ligne += line.length()+1;
								}
							}
						}
					}
					// The closing tag matches FONT, added at the start.
					ins.close();
					buf.append("</font>");
					Log.i("affiche_aide", "str_fin:" + str_fin+"!");
					// A page that ended on a pause marker gets a "Suite" button leading to the
					// next resource; otherwise the page is shown with OK.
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
										// The draw arguments are passed on so the next page
										// highlights the same letters.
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


	/**
	 * Shows one later page of a paged help file, with the same layout rules as the first page, and
	 * chains to the page after it through "Suite". Here a word's length is added to the width
	 * before the wrap test, and the test is >=.
	 */
	void affiche_aide_suite_new(final int fich_aide,
			final boolean TIRAGE, final char[] tirage,
			final int tirage_nb) {
		String mot_affiche;
		int largeur_ligne = 0;
		int longueur_mot = 2;
		int MAX_CAR_ligne = 25;
		// As on the first page, the next page is the next resource id.
		final int fich_aide2 = fich_aide + 1;

		buf.setLength(0);
		if (taillecran.equals("LARGE"))
			MAX_CAR_ligne = 30;
		if (taillecran.equals("XLARGE"))
			MAX_CAR_ligne = 42;

		final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		try {
			InputStream inputStream = getResources().openRawResource(
					fich_aide);
			if (inputStream != null) {
				InputStreamReader inputreader = new InputStreamReader(
						inputStream);
				String str_fin = "";
				String str_modele = "";
				BufferedReader buffreader = new BufferedReader(inputreader);
				buf.append(FONT);
				String line = buffreader.readLine();
				buf.append(line + "<br>");

				// Without a draw the pattern stays empty and highlighting is skipped below.
				if (!TIRAGE || tirage_nb <= 0 || String.valueOf(tirage).equals("")) {
					str_modele = "";
				} else {
					buf.append("tirage : <b>"
							+ String.valueOf(tirage) + "</b><br>"
							+ "<br>");
					// motif : une des lettres du tirage
					str_modele = ".*[";
					int tirage_i;
					// The loop stops one short, and the last letter is added with the closing
					// "]*.*": letters "XYZ" give ".*[XYZ]*.*".
					for (tirage_i = 0; tirage_i < tirage_nb - 1; tirage_i++) {
						str_modele = str_modele
								.concat(String.valueOf(tirage[tirage_i]));
					}
					str_modele = str_modele.concat(String
							.valueOf(tirage[tirage_i]) + "]*.*");
				}
				String lettre_initiale = " ";
				// The outer loop runs once: it either breaks out to the "Suite" dialog when the
				// page ended on a pause marker, or shows the last page and returns.
				while (true) {
					while ((line = buffreader.readLine()) != null) {
						if (!line.isEmpty() && !line.equals(" ")) {
							str_fin = line;
						}
						if (line.contains("<pause>")) {
							break;
						}
						// Lines starting with a space, and empty lines, are copied as is, with spaces
						// turned into &nbsp; so the HTML keeps the alignment.
						if (line.isEmpty() || line.substring(0, 1).equals(" ")) {
							largeur_ligne = line.length();
							buf.append("<br>"
									+ line.replace(" ", "&nbsp;"));
						} else if (line.equals("<br>")) {
							buf.append("<br>");
							largeur_ligne = 0;
						} else {
							// A word line counts as line.length() - 1 letters. When that count
							// changes, a new "N lettres" heading starts, e.g. a 6-character line
							// gives "5 lettres".
							if (longueur_mot != (line.length() - 1)) {
								// Also resets lettre_initiale, so the first word after the heading
								// starts a new row with its initial.
								longueur_mot = line.length() - 1;
								buf.append("<br>" + "<br>" + longueur_mot + " lettres");
								lettre_initiale = " ";
							}
							if (TIRAGE) {
								// Highlighting applies only to lines the draw pattern matches;
								// others are shown plain.
								if (line.matches(str_modele)) {
								mot_affiche = line;
									for (int tirage_i = 0; tirage_i < tirage_nb; tirage_i++) {
								mot_affiche = mot_affiche
								.replace(
												String
												.valueOf(tirage[tirage_i]),
										"<b><u>"
												+ String
														.valueOf(tirage[tirage_i])
												+ "</u></b>");
								}
								} else {
							mot_affiche = line;
								}
							} else {
								mot_affiche = line;
							}

							// A new first letter starts a new output line prefixed by that letter
							// in lower case. largeur_ligne then counts the 2-character prefix plus
							// the word.
							if (!lettre_initiale
									.equals(line.substring(0, 1))) {
								// Width counts the two-character prefix plus the word, as on the
								// first page.
								lettre_initiale = line.substring(0, 1);
								buf.append("<br>" + lettre_initiale.toLowerCase()
										+ "&nbsp;" + mot_affiche);
								largeur_ligne = 2 + line.length();
							} else {
								largeur_ligne = largeur_ligne + line.length();
								// Words with the same first letter are packed on one line until
								// largeur_ligne reaches the width limit (25, 30 or 42). After that
								// they continue on an indented line.
								if (largeur_ligne >= MAX_CAR_ligne) {
									// The wrapped word starts an indented row whose width is again
									// prefix plus word.
									buf.append("<br>" + "&nbsp;&nbsp;"
											+ mot_affiche);
									largeur_ligne = 2 + line.length();
								} else {
									buf.append("&nbsp;" + mot_affiche);
									// The 1 counts the space added before the word.
									largeur_ligne = largeur_ligne + 1;
								}

							}
						}
					}
					inputStream.close();
					buf.append("</font>");
					Log.i("affiche_aide", "str_fin:" + str_fin + "!");
					// Either form of pause marker, with or without a trailing space, leads to the
					// "Suite" dialog.
					if (str_fin.equals("<pause>")) {
						break;
					}
					if (str_fin.equals("<pause> ")) {
						break;
					}
					// No pause marker: this is the last page.
					dialog.setMessage(Html.fromHtml(buf.toString()))
							.setPositiveButton("OK", null).create().show();
					return;
				}
				// Not cancelable, so the chain ends only through "Annuler" or the last page.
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
										affiche_aide_suite_new(fich_aide2,
												TIRAGE, tirage, tirage_nb);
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
			// A failed read ends the chain with a toast.
			Log.i("affiche_aide", "FileNotFoundException : " + fich_aide);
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
 * Finds up to nb_mot words in motAZ whose first str.length() characters match str, searching only
 * between deb and fin. Every word in that range must be at least str.length() long, or substring
 * throws. Returns the matches one per line, or "Rien avec " plus str when none.
 */
String chercheDichotomique(String str, String[] motAZ, int nb_mot,
			int deb, int fin) {
		StringBuilder resultat_sb = new StringBuilder();

		int x;

		// Starts halfway between the bounds.
		x = deb + (fin - deb) / 2;
		Log.i("chercheDichotomique", "mot_cherche:" + str + " str:" + str
				+ " motAZ:" + motAZ[x] + " "
				+ str.compareTo(motAZ[x].substring(0, str.length())) + " x:"
				+ x + " deb:" + deb + " fin:" + fin);

		// Narrows until x is within 50 of deb, so the linear scan below covers a short window.
		while ((x - deb) > 50) {
			// Only the first str.length() characters take part in the comparison. deb stays below
			// the first word sharing the prefix, and fin above the last one.
			if (str.compareTo(motAZ[x].substring(0, str.length())) > 0) {
				// The probe sorts below str, so the lower bound moves up to it.
				deb = x;
				x = deb + (fin - deb) / 2;
			} else {
				if (str.compareTo(motAZ[x].substring(0, str.length())) < 0) fin = x;
				// When the probe is above or equal, x moves halfway toward deb; when equal, fin
				// stays, so the search slides down toward the first word with the prefix.
				x = deb + (x - deb) / 2;
			}

		}
		Log.i("chercheDichotomique", "RECHERCHE a partir de deb:" + deb + " "
				+ motAZ[deb] + " fin:" + fin);

		int nb_trouve = 0;

		// fin is exclusive. str is used as a regular expression on the prefix, so plain letters
		// match themselves.
		for (x = deb; x < fin; x++) {
			if (motAZ[x].substring(0, str.length()).matches(str)) {
				resultat_sb.append(motAZ[x]);
				resultat_sb.append("\n");
				nb_trouve++;
				// Stops as soon as nb_mot words are found.
				if (nb_trouve >= nb_mot) {
					break;
				}
			}
		}

		// With no match the caller gets the message in place of an empty string.
		if (nb_trouve == 0) {
			resultat_sb = new StringBuilder("Rien avec " + str);
		}
		Log.i("chercheDichotomique", "Nb mot trouvé " + nb_trouve
				+ "  nb recherche:" + (x - deb) + "  dernier mot:");

		return resultat_sb.toString();
	}

	/**
	 * Sorts the characters by code with a simple exchange sort, fine for seven letters. Space and
	 * '?' sort before 'A': "ZA?E" gives "?AEZ".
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
	 * Opens a dialog where the player types the draw and returns "" at once; the work is done in
	 * the OK handler, once the player answers.
	 */
	String saisieMot() {
		// This reset comes before the early return, so it happens on both paths.
		tirageAleatoire.Init();
		AlertDialog.Builder cadreSaisie = new AlertDialog.Builder(this);
		LinearLayout saisie = (LinearLayout) findViewById(R.id.saisie);

		LayoutInflater factorySaisie = getLayoutInflater();
		final TextView textLettres = (TextView) findViewById(R.id.textView1);

		textLettres.setText("");
		// Reached only when LettreCHOIX is not '?'. The current XListe is shown as text, the mode
		// is set to ' ' and no dialog opens; XListe must not be null on this path.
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
								// The dialog passed in is the AlertDialog shown below, so the
								// EditText is found inside it.
								AlertDialog alert = (AlertDialog) dialog;
								String str = ((EditText) alert
										.findViewById(R.id.saisiMOT)).getText()
										.toString();

								tirageAleatoire.InitSansJoker();
								// The typed letters are handed to Completer with 7 as the target
								// size.
								str = tirageAleatoire.Completer(str, 7);
								Log.i("saisieMot", "saisie:" + str + ".");
								// The typed draw becomes both the current order and the dealt
								// order, so Effacer and Melanger start from it.
								CHOIX = str.toCharArray();
								CHOIXSTR = str;
								CHOIXSTR_memo = str;
								StringBuilder res = new StringBuilder();
								
								// No required letter: every word the graph finds from these
								// letters is listed.
								StringBuilder resultat_sb = new StringBuilder(
										DAWG.dawg_RECHERCHE(str, "", true,
												false, dawg_dico,
												dawg_terminal, dawg_racine));
								XListe = resultat_sb.toString().split("\n");

								// n_points carries the count of the latest header, read from one
								// or two leading digits.
								int n_points = 0;
								// The maxima of the list shown before this draw are cleared first.
								for (i = 0; i < 6; i++) SCOREMAX[i] = 0;
								// Only non-word lines are shown; the headers also set SCOREMAX by
								// length.
								for (i = 0; i < XListe.length; i++) {
									if (XListe[i].charAt(0) != ' ') {
										res.append(XListe[i]);
										res.append("\n");
									}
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
									// Only " lettres" is tested here; the digit before it is the
									// length, so "de 4 lettres" gives slot 2.
									if (XListe[i].contains(" lettres")) {
										int ind = XListe[i]
												.indexOf(" lettres");
										int nb_lettres = Integer
												.parseInt(XListe[i]
														.substring(ind - 1,
																ind)) - 2;
										SCOREMAX[nb_lettres] = n_points;
									}

								}
								// SCORE was reset before the dialog opened, so PERF is 0 here and
								// only PERFMAX reflects the new list.
								PERF = 0;
								PERFMAX = 0;
								StringBuilder str_stat = new StringBuilder();
								for (i = 0; i < 6; i++) {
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

		// The return value is not the draw; callers get "".
		return "";
	}


	/**
	 * Draws the draw row from str, unless in list mode, and then all seven placed tiles from
	 * PLACE. Tiles past str's length keep their previous image.
	 */
	private void afficher_lettre_tirage(String str) {
		int ind, k;
		int nbr_LettreTIRAGE = str.length();
		char[] str_lettres = str.toCharArray();
		// In list mode tile 1 shows the keyboard background, so the draw row must not be
		// overwritten.
		if (LettreCHOIX_sav != 'l') {
			for (k = 0; k < nbr_LettreTIRAGE; k++) {
				// id_imageview[0..6] holds the draw row and id_imageview[7..13] the placed
				// letters. Characters missing from AZ show a blank tile.
				ImageView img = (ImageView) findViewById(id_imageview[k]);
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
		// Every placed tile is drawn; a blank slot shows the empty square. Any other character in
		// PLACE must be found in AZ, since indexOf gives the drawable index.
		for (ind = 0; ind < (PLACE.length); ind++) {
			ImageView img = (ImageView) findViewById(id_imageview[7 + ind]);
			img.setVisibility(View.VISIBLE);
			if (PLACE[ind] != ' ') {
				img.setImageDrawable(getResources().getDrawable(
						lettre[AZ.indexOf(PLACE[ind])]));
			} else {
				img.setImageDrawable(getResources().getDrawable(case_blanche));
			}
		}

	}


	/**
	 * Every key, not only back, returns back_answer, and super.onKeyDown is not called.
	 */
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
								// Confirming clears the saved game and closes the activity.
								public void onClick(DialogInterface dialog,
										int whichButton) {
									back_answer = true;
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
		// The dialog has not been answered yet, so this is the value left by an earlier dialog.
		return back_answer;
	}


	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Both orientations end up locked to portrait through lockScreenRotation.
		super.onConfigurationChanged(newConfig);
		switch (newConfig.orientation) {
		case Configuration.ORIENTATION_PORTRAIT:
			lockScreenRotation(Configuration.ORIENTATION_PORTRAIT);
			break;
		case Configuration.ORIENTATION_LANDSCAPE:
			lockScreenRotation(Configuration.ORIENTATION_LANDSCAPE);
			break;
		}
	}


	private void lockScreenRotation(int value) {
		switch (value) {
		case Configuration.ORIENTATION_PORTRAIT:
			Log.i("lockScreenRotation", "PORTRAIT");
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			break;
		// A landscape configuration also asks for portrait, so the screen stays portrait either
		// way.
		case Configuration.ORIENTATION_LANDSCAPE:
			Log.i("lockScreenRotation", "LANDSCAPE");
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			break;
		// Any other value lifts the lock.
		default:
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		}
	}


	/**
	 * Saves the round on screen in the "ALEA" preferences so Recharge_encours can restore it:
	 * rows, strings, modes, scores, score text, XListe line by line and the panel HTML. commit
	 * writes before returning.
	 */
	public void Sauve_encours() {
		SharedPreferences prefs;
		prefs = getSharedPreferences("ALEA", MODE_PRIVATE);
		SharedPreferences.Editor editeur = prefs.edit();
		// In list mode the draw row is not used, so seven blanks are stored in its place.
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
			editeur.putString("CHOIX", "       ");
		}
		editeur.putString("PLACE", "" + PLACE[0] + PLACE[1] + PLACE[2]
				+ PLACE[3] + PLACE[4] + PLACE[5] + PLACE[6]);
		editeur.putString("CHOIXSTR", CHOIXSTR);
		editeur.putString("CHOIXSTR_MEMO", CHOIXSTR_memo);
		// The char modes are stored as ints and cast back on reading.
		editeur.putInt("LettreCHOIX", LettreCHOIX);
		editeur.putInt("LettreCHOIX_sav", LettreCHOIX_sav);
		
		for (int k = 0; k < 6; k++) {
			editeur.putInt("SCORE"+k, SCORE[k]);
			editeur.putInt("SCOREMAX"+k, SCOREMAX[k]);
		}
		editeur.putInt("PERF", PERF);
		editeur.putInt("PERFMAX", PERFMAX);
		editeur.putInt("RATIO", RATIO);
		// The score text is stored as shown, so a restored game shows the same line without
		// recomputing.
		editeur.putString("textViewScore", (((TextView)findViewById(R.id.textViewScore)).getText().toString()));
		// XListe is stored as XLISTE0 to XLISTE(n-1) with the count in XLISTE_lg, which
		// Efface_encours reads to know how many keys to remove.
		if (XListe != null) {
			editeur.putInt("XLISTE_lg", XListe.length);
			for (int k = 0; k < XListe.length; k++) {
				editeur.putString("XLISTE" + k, XListe[k]);
			}			
		} else {
			editeur.putInt("XLISTE_lg", 0);
		}
		editeur.putString("BUF", buf.toString());
		editeur.putString("LettresUtilisees", LettresUtilisees);
		
		// One commit writes every key above together.
		editeur.commit();
	}


	/**
	 * Removes every key Sauve_encours writes; ENCOURS itself is cleared by the callers through
	 * Sauve_preference.
	 */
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
				editeur.remove("textViewScore");
		 // The stored count must be read before its own key is removed, or the line keys could not
		 // be found.
		 int nb_xliste = prefs.getInt("XLISTE_lg", 0);
				for (int k = 0; k < nb_xliste; k++) {
				editeur.remove("XLISTE" + k);
			}
				editeur.remove("XLISTE_lg");
		editeur.remove("BUF");
		editeur.remove("LettresUtilisees");
		editeur.commit();
	}


	/**
	 * Restores what Sauve_encours wrote. It is called after ENCOURS was found at 1, so the keys
	 * are expected to exist; missing strings come back empty and missing ints as 0.
	 */
	public void Recharge_encours() {
		SharedPreferences prefs;
		prefs = getSharedPreferences("ALEA", MODE_PRIVATE);
		String chaine = prefs.getString("CHOIX", "");
		CHOIX = chaine.toCharArray();
		chaine = prefs.getString("PLACE", "");
		// PLACE takes the length of the stored string, seven characters when saved by
		// Sauve_encours.
		PLACE = chaine.toCharArray();
		chaine = prefs.getString("CHOIXSTR", "");
		CHOIXSTR = chaine;
		chaine = prefs.getString("CHOIXSTR_MEMO", "");
		CHOIXSTR_memo = chaine;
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
		int nb_xliste = prefs.getInt("XLISTE_lg", 0);
			for (int k = 0; k < nb_xliste; k++) {
					res.append(prefs.getString("XLISTE" + k, "")
						+ "\n");
			}
		// Lines are joined and split again. With no saved lines, XListe becomes a single empty
		// string rather than null.
		XListe = res.toString().split("\n");

		buf = new StringBuffer();
		buf.append(prefs.getString("BUF", ""));
		((TextView)findViewById(R.id.textView1)).setText(Html.fromHtml(buf.toString()));
		Log.i("Recharge_encours", "CHOIX:" + CHOIX.toString() + " PLACE:"
				+ PLACE.toString());
		Log.i("Recharge_encours", "LettreCHOIX:" + LettreCHOIX);
		// AfficheClavier needs this value when a list round is restored.
		LettresUtilisees = prefs.getString("LettresUtilisees", "");
	}

    /*
     * Per-letter statistics for the letters J, K, Q, W, X, Y and Z. The counts are kept in memory
     * and mirrored in the "ALEA" preferences file.
     */


    public void Sauve_preference(String cle, int param)   // record preference
    {
        // Every helper here opens its own editor and commits at once, so
        // each call writes to storage synchronously.
        SharedPreferences settings = this.getSharedPreferences("ALEA", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(cle, param);
        editor.commit();
    }


    public void Sauve_preferenceString(String cle, String param)   // record preference
    {
        SharedPreferences settings = this.getSharedPreferences("ALEA", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(cle, param);
        editor.commit();
    }


    public void Efface_preferenceString(String cle)   // remove preference
    {
        SharedPreferences settings = this.getSharedPreferences("ALEA", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.remove(cle);
        editor.commit();
    }


    /**
     * Returns defaut when the key was never written.
     */
    public int Lire_preference(String cle, int defaut) {
        SharedPreferences settings = this.getSharedPreferences("ALEA", MODE_PRIVATE);
        return settings.getInt(cle, defaut);
    }



    public String Lire_preferenceString(String cle, String defaut) {
        SharedPreferences settings = this.getSharedPreferences("ALEA", MODE_PRIVATE);
        return settings.getString(cle, defaut);
    }


    /**
     * Writes each slot of each letter as its own key, "JTROUVE0" to "ZTOTAL6", and
     * Sauve_preference commits once per key.
     */
    public void sauvegarde_stat() {
        for (int i = 0; i < Jtot.length; i++) {
            Sauve_preference("JTROUVE" + i, Jok[i]);
            Sauve_preference("JTOTAL" + i, Jtot[i]);
        }
        for (int i = 0; i < Ktot.length; i++) {
            Sauve_preference("KTROUVE" + i, Kok[i]);
            Sauve_preference("KTOTAL" + i, Ktot[i]);
        }
        for (int i = 0; i < Qtot.length; i++) {
            Sauve_preference("QTROUVE" + i, Qok[i]);
            Sauve_preference("QTOTAL" + i, Qtot[i]);
        }
        for (int i = 0; i < Wtot.length; i++) {
            Sauve_preference("WTROUVE" + i, Wok[i]);
            Sauve_preference("WTOTAL" + i, Wtot[i]);
        }
        for (int i = 0; i < Xtot.length; i++) {
            Sauve_preference("XTROUVE" + i, Xok[i]);
            Sauve_preference("XTOTAL" + i, Xtot[i]);
        }
        for (int i = 0; i < Ytot.length; i++) {
            Sauve_preference("YTROUVE" + i, Yok[i]);
            Sauve_preference("YTOTAL" + i, Ytot[i]);
        }
        for (int i = 0; i < Ztot.length; i++) {
            Sauve_preference("ZTROUVE" + i, Zok[i]);
            Sauve_preference("ZTOTAL" + i, Ztot[i]);
        }
    }



    /**
     * Mirror of sauvegarde_stat: a key never written reads as 0.
     */
    public void lire_stat() {
        for (int i = 0; i < Jtot.length; i++) {
            Jtot[i] = Lire_preference("JTOTAL" + i, 0);
            Jok[i] = Lire_preference("JTROUVE" + i, 0);
        }
        for (int i = 0; i < Ktot.length; i++) {
            Ktot[i] = Lire_preference("KTOTAL" + i, 0);
            Kok[i] = Lire_preference("KTROUVE" + i, 0);
        }
        for (int i = 0; i < Qtot.length; i++) {
            Qtot[i] = Lire_preference("QTOTAL" + i, 0);
            Qok[i] = Lire_preference("QTROUVE" + i, 0);
        }
        for (int i = 0; i < Wtot.length; i++) {
            Wtot[i] = Lire_preference("WTOTAL" + i, 0);
            Wok[i] = Lire_preference("WTROUVE" + i, 0);
        }
        for (int i = 0; i < Xtot.length; i++) {
            Xtot[i] = Lire_preference("XTOTAL" + i, 0);
            Xok[i] = Lire_preference("XTROUVE" + i, 0);
        }
        for (int i = 0; i < Ytot.length; i++) {
            Ytot[i] = Lire_preference("YTOTAL" + i, 0);
            Yok[i] = Lire_preference("YTROUVE" + i, 0);
        }
        for (int i = 0; i < Ztot.length; i++) {
            Ztot[i] = Lire_preference("ZTOTAL" + i, 0);
            Zok[i] = Lire_preference("ZTROUVE" + i, 0);
        }
    }


    /**
     * Adds this round's SCORE and SCOREMAX to the arrays of the letter lettre_choisie, saves
     * everything, then clears the round. A lettre_choisie outside the seven letters changes no
     * stats, but the round is still saved and cleared.
     */
    void maj_stat(char lettre_choisie, String mot[]) {

        // Stats change only when at least one word was found, but the round is saved and cleared
        // either way.
        boolean score_non_nul = false;
        for (i = 0; i < 6; i++) {
            if (SCORE[i] != 0) {
                score_non_nul = true;
            }
        }
        if (score_non_nul) {

            if (lettre_choisie == 'J') {
                for (i = 0; i < 6; i++) {
                    // Example: SCORE[1] = 2 and SCOREMAX[1] = 5 for J add 6 to Jok[0], 2 to
                    // Jok[2], 15 to Jtot[0] and 5 to Jtot[2].
                    Jok[0] += (SCORE[i]) * (i + 2);                // total lettres trouvees
                    Jok[i + 1] += SCORE[i];
                    Jtot[0] += (SCOREMAX[i]) * (i + 2);        // total lettres proposees
                    Jtot[i + 1] += SCOREMAX[i];
                }
                Log.i("ALEA", "Maj_stat " + lettre_choisie + " " + Jok[0] + "/" + Jtot[0] + " " + Jok[1] + "/" + Jtot[1] + " " + Jok[2] + "/" + Jtot[2] + " " + Jok[3] + "/" + Jtot[3] + " " + Jok[4] + "/" + Jtot[4] + " " + Jok[5] + "/" + Jtot[5] + " " + Jok[6] + "/" + Jtot[6]);
            }
            else if (lettre_choisie == 'K') {
                for (i = 0; i < 6; i++) {
                    Kok[0] += (SCORE[i]) * (i + 2);                // total lettres trouvees
                    Kok[i + 1] += SCORE[i];
                    Ktot[0] += (SCOREMAX[i]) * (i + 2);        // total lettres proposees
                    Ktot[i + 1] += SCOREMAX[i];
                }
                Log.i("ALEA", "Maj_stat " + lettre_choisie + " " + Kok[0] + "/" + Ktot[0] + " " + Kok[1] + "/" + Ktot[1] + " " + Kok[2] + "/" + Ktot[2] + " " + Kok[3] + "/" + Ktot[3] + " " + Kok[4] + "/" + Ktot[4] + " " + Kok[5] + "/" + Ktot[5] + " " + Kok[6] + "/" + Ktot[6]);
            }
            else if (lettre_choisie == 'Q') {
                for (i = 0; i < 6; i++) {
                    Qok[0] += (SCORE[i]) * (i + 2);                // total lettres trouvees
                    Qok[i + 1] += SCORE[i];
                    Qtot[0] += (SCOREMAX[i]) * (i + 2);        // total lettres proposees
                    Qtot[i + 1] += SCOREMAX[i];
                }
                Log.i("ALEA", "Maj_stat " + lettre_choisie + " " + Qok[0] + "/" + Qtot[0] + " " + Qok[1] + "/" + Qtot[1] + " " + Qok[2] + "/" + Qtot[2] + " " + Qok[3] + "/" + Qtot[3] + " " + Qok[4] + "/" + Qtot[4] + " " + Qok[5] + "/" + Qtot[5] + " " + Qok[6] + "/" + Qtot[6]);
            }
            else if (lettre_choisie == 'W') {
                for (i = 0; i < 6; i++) {
                    Wok[0] += (SCORE[i]) * (i + 2);                // total lettres trouvees
                    Wok[i + 1] += SCORE[i];
                    Wtot[0] += (SCOREMAX[i]) * (i + 2);        // total lettres proposees
                    Wtot[i + 1] += SCOREMAX[i];
                }
                Log.i("ALEA", "Maj_stat " + lettre_choisie + " " + Wok[0] + "/" + Wtot[0] + " " + Wok[1] + "/" + Wtot[1] + " " + Wok[2] + "/" + Wtot[2] + " " + Wok[3] + "/" + Wtot[3] + " " + Wok[4] + "/" + Wtot[4] + " " + Wok[5] + "/" + Wtot[5] + " " + Wok[6] + "/" + Wtot[6]);
            }
            else if (lettre_choisie == 'X') {
                for (i = 0; i < 6; i++) {
                    Xok[0] += (SCORE[i]) * (i + 2);                // total lettres trouvees
                    Xok[i + 1] += SCORE[i];
                    Xtot[0] += (SCOREMAX[i]) * (i + 2);        // total lettres proposees
                    Xtot[i + 1] += SCOREMAX[i];
                }
                Log.i("ALEA", "Maj_stat " + lettre_choisie + " " + Xok[0] + "/" + Xtot[0] + " " + Xok[1] + "/" + Xtot[1] + " " + Xok[2] + "/" + Xtot[2] + " " + Xok[3] + "/" + Xtot[3] + " " + Xok[4] + "/" + Xtot[4] + " " + Xok[5] + "/" + Xtot[5] + " " + Xok[6] + "/" + Xtot[6]);
            }
            else if (lettre_choisie == 'Y') {
                for (i = 0; i < 6; i++) {
                    Yok[0] += (SCORE[i]) * (i + 2);                // total lettres trouvees
                    Yok[i + 1] += SCORE[i];
                    Ytot[0] += (SCOREMAX[i]) * (i + 2);        // total lettres proposees
                    Ytot[i + 1] += SCOREMAX[i];
                }
                Log.i("ALEA", "Maj_stat " + lettre_choisie + " " + Yok[0] + "/" + Ytot[0] + " " + Yok[1] + "/" + Ytot[1] + " " + Yok[2] + "/" + Ytot[2] + " " + Yok[3] + "/" + Ytot[3] + " " + Yok[4] + "/" + Ytot[4] + " " + Yok[5] + "/" + Ytot[5] + " " + Yok[6] + "/" + Ytot[6]);
            }
            else if (lettre_choisie == 'Z') {
                for (i = 0; i < 6; i++) {
                    Zok[0] += (SCORE[i]) * (i + 2);                // total lettres trouvees
                    Zok[i + 1] += SCORE[i];
                    Ztot[0] += (SCOREMAX[i]) * (i + 2);        // total lettres proposees
                    Ztot[i + 1] += SCOREMAX[i];
                }
                Log.i("ALEA", "Maj_stat " + lettre_choisie + " " + Zok[0] + "/" + Ztot[0] + " " + Zok[1] + "/" + Ztot[1] + " " + Zok[2] + "/" + Ztot[2] + " " + Zok[3] + "/" + Ztot[3] + " " + Zok[4] + "/" + Ztot[4] + " " + Zok[5] + "/" + Ztot[5] + " " + Zok[6] + "/" + Ztot[6]);
            }
        }
        // Saved before SCORE is cleared, so even with no change the stored values match memory.
        sauvegarde_stat();
        for (i = 0; i < 6; i++) {
            SCORE[i] = 0;
            SCOREMAX[i] = 0;
        }
    }


    /**
     * Asks before clearing. "Tout" clears all seven letters, "Lettre" (shown when LettreCHOIX is
     * one of them) clears only LettreCHOIX, and "Non" leaves the stats untouched. Both clearing
     * buttons save right away.
     */
    void raz_stat() {		// effacement des stat

        String s;
        // The letter is read when the dialog opens, to label and show the "Lettre" button; the
        // button's handler reads LettreCHOIX again when clicked.
        s = String.valueOf(LettreCHOIX);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Effacement des statistiques.\nEtes vous sûr ?").setPositiveButton("Tout", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // One loop clears all fourteen arrays, bounded by Jtot.length.
                for (i = 0; i < Jtot.length; i++) {
                    Jtot[i] = 0;
                    Jok[i] = 0;
                    Ktot[i] = 0;
                    Kok[i] = 0;
                    Qtot[i] = 0;
                    Qok[i] = 0;
                    Wtot[i] = 0;
                    Wok[i] = 0;
                    Xtot[i] = 0;
                    Xok[i] = 0;
                    Ytot[i] = 0;
                    Yok[i] = 0;
                    Ztot[i] = 0;
                    Zok[i] = 0;
                }
                sauvegarde_stat();
            }
        }).setNegativeButton("Non", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                back_answer = false;
            }
        });
        // s is one character, so only the seven rare letters get the button; ' ', '?', 'a' and 'l'
        // do not.
        if ("JKQWXYZ".contains(s)) {
            builder.setNeutralButton("Lettre " + s, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (String.valueOf(LettreCHOIX)) {
                        case "J":

                            for (i = 0; i < Jtot.length; i++) {
                                Jtot[i] = 0;
                                Jok[i] = 0;
                            }
                            break;
                        case "K":
                            for (i = 0; i < Ktot.length; i++) {
                                Ktot[i] = 0;
                                Kok[i] = 0;
                            }
                            break;
                        case "Q":
                            for (i = 0; i < Qtot.length; i++) {
                                Qtot[i] = 0;
                                Qok[i] = 0;
                            }
                            break;
                        case "W":
                            for (i = 0; i < Wtot.length; i++) {
                                Wtot[i] = 0;
                                Wok[i] = 0;
                            }
                            break;
                        case "X":
                            for (i = 0; i < Xtot.length; i++) {
                                Xtot[i] = 0;
                                Xok[i] = 0;
                            }
                            break;
                        case "Y":
                            for (i = 0; i < Ytot.length; i++) {
                                Ytot[i] = 0;
                                Yok[i] = 0;
                            }
                            break;
                        case "Z":
                            for (i = 0; i < Ztot.length; i++) {
                                Ztot[i] = 0;
                                Zok[i] = 0;
                            }
                            break;
                    }
                    sauvegarde_stat();
                }
            });
        }
        AlertDialog alert = builder.create();
        alert.show();
    }




    /**
     * Builds the statistics text: slot 0 for the weighted score and slots 1 to 6 for 2 to 7
     * letters. The round's PERF, PERFMAX and RATIO fields are overwritten with each letter's
     * totals.
     */
    void affiche_stat() {
        StringBuilder sb = new StringBuilder();
        // ' ' : toutes les lettres, sinon seulement la lettre choisie
        switch (LettreCHOIX) {
            // ' ' and 'J' both start here, and the blocks fall through to Z: with ' ' all seven
            // letters are listed, and with one rare letter the break after its block stops it. Any
            // other value matches no case and the dialog is empty.
            case ' ':
            case 'J':
                sb.append("Avec la lettre J").append("\n");
                // Slot i holds words of i+1 letters: slot 1 is two letters and slot 6 seven.
                for (i =1;i<7;i++) {
                    sb.append(" ");sb.append(i+1);sb.append(" lettres : ");
                    sb.append(Jok[i]);sb.append("/");sb.append(Jtot[i]);
                    sb.append("\n");
                }
                // The ratio is 0 when nothing was proposed for that letter.
                PERF = Jok[0];PERFMAX = Jtot[0];RATIO=0;
                if (PERFMAX!=0) {RATIO=PERF*100/PERFMAX;}
                sb.append("Score : (").append(PERF).append("%").append(PERFMAX).append(")=").append(RATIO).append("\n");
                if (LettreCHOIX=='J') break;

            case 'K':
                sb.append("Avec la lettre K").append("\n");
                for (i =1;i<7;i++) {
                    sb.append(" ");sb.append(i+1);sb.append(" lettres : ");
                    sb.append(Kok[i]);sb.append("/");sb.append(Ktot[i]);
                    sb.append("\n");
                }
                PERF = Kok[0];PERFMAX = Ktot[0];RATIO=0;
                if (PERFMAX!=0) {RATIO=PERF*100/PERFMAX;}
                sb.append("Score : (").append(PERF).append("%").append(PERFMAX).append(")=").append(RATIO).append("\n");
                if (LettreCHOIX=='K') break;

            case 'Q':
                sb.append("Avec la lettre Q").append("\n");
                for (i =1;i<7;i++) {
                    sb.append(" ");sb.append(i+1);sb.append(" lettres : ");
                    sb.append(Qok[i]);sb.append("/");sb.append(Qtot[i]);
                    sb.append("\n");
                }
                PERF = Qok[0];PERFMAX = Qtot[0];RATIO=0;
                if (PERFMAX!=0) {RATIO=PERF*100/PERFMAX;}
                sb.append("Score : (").append(PERF).append("%").append(PERFMAX).append(")=").append(RATIO).append("\n");
                if (LettreCHOIX=='Q') break;

            case 'W':
                sb.append("Avec la lettre W").append("\n");
                for (i =1;i<7;i++) {
                    sb.append(" ");sb.append(i+1);sb.append(" lettres : ");
                    sb.append(Wok[i]);sb.append("/");sb.append(Wtot[i]);
                    sb.append("\n");
                }
                PERF = Wok[0];PERFMAX = Wtot[0];RATIO=0;
                if (PERFMAX!=0) {RATIO=PERF*100/PERFMAX;}
                sb.append("Score : (").append(PERF).append("%").append(PERFMAX).append(")=").append(RATIO).append("\n");
                if (LettreCHOIX=='W') break;

            case 'X':
                sb.append("Avec la lettre X").append("\n");
                for (i =1;i<7;i++) {
                    sb.append(" ");sb.append(i+1);sb.append(" lettres : ");
                    sb.append(Xok[i]);sb.append("/");sb.append(Xtot[i]);
                    sb.append("\n");
                }
                PERF = Xok[0];PERFMAX = Xtot[0];RATIO=0;
                if (PERFMAX!=0) {RATIO=PERF*100/PERFMAX;}
                sb.append("Score : (").append(PERF).append("%").append(PERFMAX).append(")=").append(RATIO).append("\n");
                if (LettreCHOIX=='X') break;

            case 'Y':
                sb.append("Avec la lettre Y").append("\n");
                for (i =1;i<7;i++) {
                    sb.append(" ");sb.append(i+1);sb.append(" lettres : ");
                    sb.append(Yok[i]);sb.append("/");sb.append(Ytot[i]);
                    sb.append("\n");
                }
                PERF = Yok[0];PERFMAX = Ytot[0];RATIO=0;
                if (PERFMAX!=0) {RATIO=PERF*100/PERFMAX;}
                sb.append("Score : (").append(PERF).append("%").append(PERFMAX).append(")=").append(RATIO).append("\n");
                if (LettreCHOIX=='Y') break;

            case 'Z':
                sb.append("Avec la lettre Z").append("\n");
                for (i =1;i<7;i++) {
                    sb.append(" ");sb.append(i+1);sb.append(" lettres : ");
                    sb.append(Zok[i]);sb.append("/");sb.append(Ztot[i]);
                    sb.append("\n");
                }
                PERF = Zok[0];PERFMAX = Ztot[0];RATIO=0;
                if (PERFMAX!=0) {RATIO=PERF*100/PERFMAX;}
                sb.append("Score : (").append(PERF).append("%").append(PERFMAX).append(")=").append(RATIO).append("\n");
        }
        new AlertDialog.Builder(this)
                .setMessage(sb.toString())
                .setPositiveButton("OK", null)
                .create()
                .show();

    }




    /**
     * Reads "WORD definition" lines into the parallel lists. A line with no space makes indexOf
     * return -1, substring then throws, and the catch shows a toast, leaving the lines read so
     * far.
     */
    public void lecture_definitions( int i) {
        try {
            InputStream is =  getResources().openRawResource(i);
            // Cleared first, so a second read replaces the lists instead of appending to them.
            motdefini.clear();
            definition.clear();
            if (is !=null) {
                InputStreamReader isr = new InputStreamReader(is);
                BufferedReader reader = new BufferedReader(isr);
                String texte;
                max_motdef = 0;
                int n;
                while ((texte = reader.readLine()) != null) {
                    n=texte.indexOf(" ");
                    // The text before the first space is the word and the rest is its definition.
                    motdefini.add(texte.substring(0,n));
                    definition.add(texte.substring(n+1));
                    max_motdef ++;
                }
                is.close();
            }
        }
        catch (FileNotFoundException e) { Toast.makeText(this, "FileNotFoundException", Toast.LENGTH_LONG ).show(); }
        catch (Throwable t) { Toast.makeText(this, "Exception : " + t.toString(), Toast.LENGTH_LONG ).show(); }
    }



    /**
     * Prefixes " (ods9) " when the word is in the new-words graph, then gives the word's own
     * definition or, failing that, one found through an inflection rule.
     */
    String chercheDefinitions( String mot) {
        String ok="";
        if ( DAWG.dawg_mot_admis( mot, dawg_dico_new, dawg_terminal_new, dawg_racine_new) ) {ok=" (ods9) ";};
        String res = chercheDef( mot);
        if (res.isEmpty()) {
            res=ChercheDefAutresTerminaison( mot);
        }
        return (ok+res);
    }



    String chercheDef(String cherche) {
        String res = "";
        // Entries are stored in upper case, so the lookup is upper case too.
        String lettre = cherche.toUpperCase();
        // contains and indexOf both scan the list, and indexOf gives the first of possibly several
        // entries for the word.
        if (motdefini.contains(lettre)) {
            int i=motdefini.indexOf(lettre);
            res = definition.get(i);
            // A definition ending in "v. WORD" points to another entry, whose definition is
            // appended by recursion. A word that points to itself, or back to a word whose
            // reference is being followed, is not looked up again, so a cycle ends.
            if (res.matches("^.*v\\. [A-Z][A-Z]*$")) {
                int n=res.lastIndexOf("v. ");
                // The empty branch skips the recursion; renvois is the list of words whose
                // references are being followed.
                if (lettre.equals(res.substring(n+3)) || renvois.contains(res.substring(n+3))) {
                }
                else
                {
                    renvois.add(lettre);
                    res+=" "+chercheDef(res .substring(n+3));// renvoi vers un autre mot
                    renvois.remove(lettre);
                };
            }
            // Further entries for the same word must follow directly in the file to be joined with
            // "/".
            i++;
            while (i < motdefini.size() && motdefini.get(i).equals(lettre)){
                res+="/"+definition.get(i);    // plusieurs definitions par mot
                i++;
            }
        }
        Log.i("elodico", "chercheDef: "+cherche+" ? trouvé :"+res +"  nb recherche:"+0);

        return res ;
    }


    // cherche la definition d'une forme flechie a partir de sa racine
    String ChercheDefAutresTerminaison( String cherche) {
        // Tries rules one by one from longest ending to shortest in each family, and the first
        // accepted root wins. The first rules keep a root whose definition passes a filter and
        // return the word plus that definition; the later ones need the root's definition to
        // contain the inflected word itself.
        String res="";
        String lettre = cherche.toUpperCase();
        int n=lettre.length();
        // Feminine forms: "-EE", "-IE" or "-UE" lose their last E. The root's definition must not
        // contain " inv. " and, as a whole, must match " adj.*$", so it must start with " adj".
        if (n>2 && (lettre.substring(n-2,n).equals("EE")||lettre.substring(n-2,n).equals("IE")||lettre.substring(n-2,n).equals("UE")))
        {
            res= chercheDef( lettre.substring(0,n-1));
            if (res.length()>0 && !res.contains(" inv. ")&& res.matches(" adj.*$")) return (lettre + " " + res);
        };
        // Feminine plurals: "-EES", "-IES", "-UES" lose "ES", with the same adjective filter.
        if (n>3 && (lettre.substring(n-3,n).equals("EES")||lettre.substring(n-3,n).equals("IES")||lettre.substring(n-3,n).equals("UES")))
        {
            res= chercheDef( lettre.substring(0,n-2));
            if (res.length()>0 && !res.contains(" inv. ")&& res.matches(" adj.*$")) return (lettre + " " + res);
        };
        // A plural: the word without its S is looked up, and kept if its definition starts with
        // " n." or " adj".
        if (n>1 && (lettre.substring(n-1,n).equals("S")))
        {
            res= chercheDef( lettre.substring(0,n-1));
            if (res.length()>0 && !res.contains(" inv. ") && ((res.matches(" n\\..*$"))|| (res.matches(" adj.*$")) ))return (lettre + " " + res);
        };
        // Plural in X: the word without X is taken if its definition has no " inv. ".
        if (n>1 && (lettre.substring(n-1,n).equals("X")))
        {
            res= chercheDef( lettre.substring(0,n-1));
            if (res.length()>0 && !res.contains(" inv. ") )return (lettre + " " + res);
        };
        // "-AUX" plurals come from "-AL": "CHEVAUX" gives "CHEVAL".
        if (n>3 &&  (lettre.substring(n-3,n).equals("AUX")))
        {
            res= chercheDef( lettre.substring(0,n-2)+"L");
            if (res.length()>0 && !res.contains(" inv. ") )return (lettre + " " + res);
        };
        // "-EUSE" from "-EUR": "VENDEUSE" gives "VENDEUR"; "-EUSES" below works the same way.
        if (n>4 &&  (lettre.substring(n-4,n).equals("EUSE")))
        {
            res= chercheDef( lettre.substring(0,n-2)+"R");
            if (res.length()>0 && !res.contains(" inv. ") )return (lettre + " " + res);
        };
        if (n>5 &&  (lettre.substring(n-5,n).equals("EUSES")))
        {
            res= chercheDef( lettre.substring(0,n-3)+"R");
            if (res.length()>0 && !res.contains(" inv. ") )return (lettre + " " + res);
        };
        // "-TRICE" from "-TEUR": "ACTRICE" gives "ACTEUR"; "-TRICES" below likewise.
        if (n>5 &&  (lettre.substring(n-5,n).equals("TRICE")))
        {
            res= chercheDef( lettre.substring(0,n-4)+"EUR");
            if (res.length()>0 && !res.contains(" inv. ") )return (lettre + " " + res);
        };
        if (n>6 &&  (lettre.substring(n-6,n).equals("TRICES")))
        {
            res= chercheDef( lettre.substring(0,n-5)+"EUR");
            if (res.length()>0 && !res.contains(" inv. ") )return (lettre + " " + res);
        };
        // "-IENNE" loses "NE": "PARISIENNE" gives "PARISIEN".
        if (n>5 &&  (lettre.substring(n-5,n).equals("IENNE")))
        {
            res= chercheDef( lettre.substring(0,n-2));
            if (res.length()>0 && !res.contains(" inv. ") )return (lettre + " " + res);
        };
        // "-IENNES" gives "-IEN": "PARISIENNES" gives "PARISIEN".
        if (n>6 &&  (lettre.substring(n-6,n).equals("IENNES")))
        {
            res= chercheDef( lettre.substring(0,n-6)+"IEN");
            if (res.length()>0 && !res.contains(" inv. ") )return (lettre + " " + res);
        };
        // From here the root's definition must quote the inflected word, and the root is returned
        // with its definition.
        if (n>3 &&  (lettre.substring(n-3,n).equals("AUX")))// plural
        {
            String racine = lettre.substring(0,n-2)+"L";
            res= chercheDef(racine);
            if (res.length()>0 && res.contains(lettre) ) return (racine + " " + res);
        };
        // Plural "-IES" from "-Y", for words whose entry names that plural.
        if (n>3 &&  (lettre.substring(n-3,n).equals("IES")))
        {
            String racine = lettre.substring(0,n-3)+"Y";
            res= chercheDef(racine);
            if (res.length()>0 && res.contains(lettre) ) return (racine + " " + res);
        };
        // "-MEN" from "-MAN", accepted only when the "-MAN" definition lists the "-MEN" form.
        if (n>3 &&  (lettre.substring(n-3,n).equals("MEN")))
        {
            String racine = lettre.substring(0,n-3)+"MAN";
            res=  chercheDef(racine);
            if (res.length()>0 && res.contains(lettre) ) return (racine + " " + res);
        };
        if (n>2 &&  (lettre.substring(n-1,n).equals("I")))
        {
            String racine = lettre.substring(0,n-1)+"O";
            res=  chercheDef(racine);
            if (res.length()>0 && res.contains(lettre) ) return (racine + " " + res);
        };
        if (n>2 &&  (lettre.substring(n-1,n).equals("I")))
        {
            String racine = lettre.substring(0,n-1)+"E";
            res= chercheDef(racine);
            if (res.length()>0 && res.contains(lettre) ) return (racine + " " + res);
        };
        if (n>3 &&  (lettre.substring(n-3,n).equals("EUX")))// plural
        {
            String racine = lettre.substring(0,n-3)+"EL";
            res= chercheDef(racine);
            if (res.length()>0 && res.contains(lettre) ) return (racine + " " + res);
        };
        if (n>4 &&  (lettre.substring(n-4,n).equals("ESSE")))
        {
            String racine = lettre.substring(0,n-4)+"EUR";
            res= chercheDef(racine);
            if (res.length()>0 && res.contains(lettre) ) return (racine + " " + res);
        };
        if (n>4 &&  (lettre.substring(n-4,n).equals("ESSE")))
        {
            String racine = lettre.substring(0,n-4)+"E";
            res= chercheDef(racine);
            if (res.length()>0 && res.contains(lettre) ) return (racine + " " + res);
        };
        // A final A tried as "-UM", a final E as O below, each needing the definition to quote the
        // word.
        if (n>2 &&  (lettre.substring(n-1,n).equals("A")))
        {
            String racine = lettre.substring(0,n-1)+"UM";
            res= chercheDef(racine);
            if (res.length()>0 && res.contains(lettre) ) return (racine + " " + res);
        };
        if (n>2 &&  (lettre.substring(n-1,n).equals("E")))
        {
            String racine = lettre.substring(0,n-1)+"O";
            res= chercheDef(racine);
            if (res.length()>0 && res.contains(lettre) ) return (racine + " " + res);
        };

        // "-ERESSE" from "-EUR", for words over seven letters.
        if (n>7 &&  (lettre.substring(n-6,n).equals("ERESSE")))
        {
            String racine = lettre.substring(0,n-6)+"EUR";
            res= chercheDef(racine);
            if (res.length()>0 && res.contains(lettre) ) return (racine + " " + res);
        };

        // "-AE" and "-AA" plurals tried as a single final A.
        if (n>3 &&  (lettre.substring(n-2,n).equals("AE")))
        {
            String racine = lettre.substring(0,n-2)+"A";
            res= chercheDef(racine);
            if (res.length()>0 && res.contains(lettre) ) return (racine + " " + res);
        };
        if (n>3 &&  (lettre.substring(n-2,n).equals("AA")))
        {
            String racine = lettre.substring(0,n-2)+"A";
            res= chercheDef(racine);
            if (res.length()>0 && res.contains(lettre) ) return (racine + " " + res);
        };


        // "-OTTE" from "-OT" and "-OUTTE" from "-OU", needing the definition to quote the word.
        if (n>5 &&  (lettre.substring(n-4,n).equals("OTTE")))
        {
            String racine = lettre.substring(0,n-4)+"OT";
            res= chercheDef(racine);
            if (res.length()>0 && res.contains(lettre) ) return (racine + " " + res);
        };
        if (n>6 &&  (lettre.substring(n-5,n).equals("OUTTE")))
        {
            String racine = lettre.substring(0,n-5)+"OU";
            res= chercheDef(racine);
            if (res.length()>0 && res.contains(lettre) ) return (racine + " " + res);
        };




        // Each ending is tried in list order, so a longer ending listed before a shorter one wins:
        // "CHANTERA" matches "ERA" before "A", giving "CHANTER". The root needs at least two
        // letters and a definition containing " v. ".
        for (int i=0;i<term_verbe_ER.length;i++) {
            int j=term_verbe_ER[i].length();
            // n - j >= 2 keeps at least two letters of stem.
            if (n>term_verbe_ER[i].length()&& n-j>=2){
                if (lettre.substring(n-j,n).equals(term_verbe_ER [i]))
                {
                    String racine = lettre.substring(0,n-j)+"ER";
                    res= chercheDef(racine);
                    if (res.length()>0 && res.contains(" v. ") ) return (racine + " " + res);
                }
            }
        };

        // Same for -IR verbs with term_verbe_IR.
        for (int i=0;i<term_verbe_IR.length;i++) {
            int j=term_verbe_IR[i].length();
            if (n>term_verbe_IR[i].length()&& n-j>=2){
                if (lettre.substring(n-j,n).equals(term_verbe_IR [i]))
                {
                    String racine = lettre.substring(0,n-j)+"IR";
                    res= chercheDef(racine);
                    if (res.length()>0 && res.contains(" v. ") ) return (racine + " " + res);
                }
            }
        };

        // Last resort: drop a final E, then below a final "ES", keeping any root whose definition
        // lacks " inv. ". Only the definition is returned here, with no word in front.
        if (n>2 &&  (lettre.substring(n-1,n).equals("E")))
        {
            res= chercheDef(lettre.substring(0,n-1));
            if (res.length()>0 && !res.contains(" inv. ") ) return ( res);
        };                      // ajout de E

        if (n>2 &&  (lettre.substring(n-2,n).equals("ES")))
        {
            res= chercheDef(lettre.substring(0,n-2));
            if (res.length()>0 && !res.contains(" inv. ") ) return ( res);
        };                //ajout de ES

        // When no rule matched, the word has no definition: a definition that failed its filter
        // belongs to another word.
        return "" ;
    }



    //---------------------------------------------------
    //-- Affichage de la liste choisie et du clavier
    //---------------------------------------------------
    void Choix_liste()
    {
        // Builds XListe for the chosen list, shows its title and headers, and switches to the
        // keyboard. Callers reset buf and set Choix_Fichier or Choix_Fichier_Perso first.
        TextView textView = (TextView) findViewById(R.id.textView1);
        textView.setVisibility( View.VISIBLE);
        // MiseEnFormeListe puts the used letters first, then the title, headers and words.
        XListe = MiseEnFormeListe(Choix_Fichier, this).toString().split("\n");
        LettresUtilisees = XListe[0];    //-- première ligne : lettres utilisées
        for (i = 1; i < XListe.length; i++) {
            Log.i("Choix_liste", "Xliste " + i + " " + XListe[i] + ".");
            //-- Seuls le titre et les lignes de comptage sont affichés
            if (XListe[i].charAt(0) != ' ' && XListe[i].charAt(0) > '0')
                buf.append("<b>").append(XListe[i]).append("</b><br>");
        }
        textView.setText(Html.fromHtml(buf.toString()));
        // Tile 1 shows a keyboard background whose size matches the screen class; "autre" keeps
        // the current image.
        ImageView fondClavier = (ImageView) findViewById(R.id.AleaImageView1);
        switch (taillecran)
        {
            case "NORMAL" : fondClavier.setImageResource(R.drawable.fondclavier1); break;
            case "LARGE" : fondClavier.setImageResource(R.drawable.fondclavier2); break;
            case "XLARGE" : fondClavier.setImageResource(R.drawable.fondclavier3); break;
            default : break;
        }
        // AfficheClavier reads LettresUtilisees, set just above.
        AfficheClavier();
        Log.i("Choix_Liste", "terminé");
    }



    void AfficheClavier()
{
    // Hides draw tiles 2 to 7 and the shuffle and sort buttons, shows all 26 keys and the eraser,
    // then hides each key whose letter is not in LettresUtilisees. LettresUtilisees must not be
    // null.
    final View clavierView = findViewById(R.id.clavier);
    clavierView.setVisibility( View.VISIBLE);
    final View imageView2 = findViewById(R.id.AleaImageView2);
    imageView2.setVisibility( View.INVISIBLE);
    final View imageView3 = findViewById(R.id.AleaImageView3);
    imageView3.setVisibility( View.INVISIBLE);
    final View imageView4 = findViewById(R.id.AleaImageView4);
    imageView4.setVisibility( View.INVISIBLE);
    final View imageView5 = findViewById(R.id.AleaImageView5);
    imageView5.setVisibility( View.INVISIBLE);
    final View imageView6 = findViewById(R.id.AleaImageView6);
    imageView6.setVisibility( View.INVISIBLE);
    final View imageView7 = findViewById(R.id.AleaImageView7);
    imageView7.setVisibility( View.INVISIBLE);
    final View bouton = findViewById(R.id.Melanger);
    bouton.setVisibility(View.INVISIBLE);
    final View bouton2 = findViewById(R.id.Trier);
    bouton2.setVisibility(View.INVISIBLE);


                //-- Clavier
                ImageView imageA = (ImageView) findViewById(R.id.ClavierImgA);
                // Each key gets its image again, so showing the keyboard twice gives the same
                // result.
                imageA.setImageDrawable(getResources().getDrawable(R.drawable.clavier_a));
                imageA.setVisibility( View.VISIBLE);
                ImageView imageB = (ImageView) findViewById(R.id.ClavierImgB);
                imageB.setImageDrawable(getResources().getDrawable(R.drawable.clavier_b));
                imageB.setVisibility( View.VISIBLE);
                ImageView imageC = (ImageView) findViewById(R.id.ClavierImgC);
                imageC.setImageDrawable(getResources().getDrawable(R.drawable.clavier_c));
                imageC.setVisibility( View.VISIBLE);
                ImageView imageD = (ImageView) findViewById(R.id.ClavierImgD);
                imageD.setImageDrawable(getResources().getDrawable(R.drawable.clavier_d));
                imageD.setVisibility( View.VISIBLE);
                ImageView imageE = (ImageView) findViewById(R.id.ClavierImgE);
                imageE.setImageDrawable(getResources().getDrawable(R.drawable.clavier_e));
                imageE.setVisibility( View.VISIBLE);
                ImageView imageF = (ImageView) findViewById(R.id.ClavierImgF);
                imageF.setImageDrawable(getResources().getDrawable(R.drawable.clavier_f));
                imageF.setVisibility( View.VISIBLE);
                ImageView imageG = (ImageView) findViewById(R.id.ClavierImgG);
                imageG.setImageDrawable(getResources().getDrawable(R.drawable.clavier_g));
                imageG.setVisibility( View.VISIBLE);
                ImageView imageH = (ImageView) findViewById(R.id.ClavierImgH);
                imageH.setImageDrawable(getResources().getDrawable(R.drawable.clavier_h));
                imageH.setVisibility( View.VISIBLE);
                ImageView imageI = (ImageView) findViewById(R.id.ClavierImgI);
                imageI.setImageDrawable(getResources().getDrawable(R.drawable.clavier_i));
                imageI.setVisibility( View.VISIBLE);
                ImageView imageJ = (ImageView) findViewById(R.id.ClavierImgJ);
                imageJ.setImageDrawable(getResources().getDrawable(R.drawable.clavier_j));
                imageJ.setVisibility( View.VISIBLE);
                ImageView imageK = (ImageView) findViewById(R.id.ClavierImgK);
                imageK.setImageDrawable(getResources().getDrawable(R.drawable.clavier_k));
                imageK.setVisibility( View.VISIBLE);
                ImageView imageL = (ImageView) findViewById(R.id.ClavierImgL);
                imageL.setImageDrawable(getResources().getDrawable(R.drawable.clavier_l));
                imageL.setVisibility( View.VISIBLE);
                ImageView imageM = (ImageView) findViewById(R.id.ClavierImgM);
                imageM.setImageDrawable(getResources().getDrawable(R.drawable.clavier_m));
                imageM.setVisibility( View.VISIBLE);
                ImageView imageN = (ImageView) findViewById(R.id.ClavierImgN);
                imageN.setImageDrawable(getResources().getDrawable(R.drawable.clavier_n));
                imageN.setVisibility( View.VISIBLE);
                ImageView imageO = (ImageView) findViewById(R.id.ClavierImgO);
                imageO.setImageDrawable(getResources().getDrawable(R.drawable.clavier_o));
                imageO.setVisibility( View.VISIBLE);
                ImageView imageP = (ImageView) findViewById(R.id.ClavierImgP);
                imageP.setImageDrawable(getResources().getDrawable(R.drawable.clavier_p));
                imageP.setVisibility( View.VISIBLE);
                ImageView imageQ = (ImageView) findViewById(R.id.ClavierImgQ);
                imageQ.setImageDrawable(getResources().getDrawable(R.drawable.clavier_q));
                imageQ.setVisibility( View.VISIBLE);
                ImageView imageR = (ImageView) findViewById(R.id.ClavierImgR);
                imageR.setImageDrawable(getResources().getDrawable(R.drawable.clavier_r));
                imageR.setVisibility( View.VISIBLE);
                ImageView imageS = (ImageView) findViewById(R.id.ClavierImgS);
                imageS.setImageDrawable(getResources().getDrawable(R.drawable.clavier_s));
                imageS.setVisibility( View.VISIBLE);
                ImageView imageT = (ImageView) findViewById(R.id.ClavierImgT);
                imageT.setImageDrawable(getResources().getDrawable(R.drawable.clavier_t));
                imageT.setVisibility( View.VISIBLE);
                ImageView imageU = (ImageView) findViewById(R.id.ClavierImgU);
                imageU.setImageDrawable(getResources().getDrawable(R.drawable.clavier_u));
                imageU.setVisibility( View.VISIBLE);
                ImageView imageV = (ImageView) findViewById(R.id.ClavierImgV);
                imageV.setImageDrawable(getResources().getDrawable(R.drawable.clavier_v));
                imageV.setVisibility( View.VISIBLE);
                ImageView imageW = (ImageView) findViewById(R.id.ClavierImgW);
                imageW.setImageDrawable(getResources().getDrawable(R.drawable.clavier_w));
                imageW.setVisibility( View.VISIBLE);
                ImageView imageX = (ImageView) findViewById(R.id.ClavierImgX);
                imageX.setImageDrawable(getResources().getDrawable(R.drawable.clavier_x));
                imageX.setVisibility( View.VISIBLE);
                ImageView imageY = (ImageView) findViewById(R.id.ClavierImgY);
                imageY.setImageDrawable(getResources().getDrawable(R.drawable.clavier_y));
                imageY.setVisibility( View.VISIBLE);
                ImageView imageZ = (ImageView) findViewById(R.id.ClavierImgZ);
                imageZ.setImageDrawable(getResources().getDrawable(R.drawable.clavier_z));
                imageZ.setVisibility( View.VISIBLE);
                ImageView imageGomme = (ImageView) findViewById(R.id.ClavierImgGomme);
                imageGomme.setImageDrawable(getResources().getDrawable(R.drawable.clavier_gomme));
                // The eraser always stays visible.
                imageGomme.setVisibility( View.VISIBLE);
                //-- On enlève du clavier les lettre non utilisées
                if ( !LettresUtilisees.contains("A")) findViewById(R.id.ClavierImgA).setVisibility( View.INVISIBLE);
                if ( !LettresUtilisees.contains("B")) findViewById(R.id.ClavierImgB).setVisibility( View.INVISIBLE);
                if ( !LettresUtilisees.contains("C")) findViewById(R.id.ClavierImgC).setVisibility( View.INVISIBLE);
                if ( !LettresUtilisees.contains("D")) findViewById(R.id.ClavierImgD).setVisibility( View.INVISIBLE);
                if ( !LettresUtilisees.contains("E")) findViewById(R.id.ClavierImgE).setVisibility( View.INVISIBLE);
                if ( !LettresUtilisees.contains("F")) findViewById(R.id.ClavierImgF).setVisibility( View.INVISIBLE);
                if ( !LettresUtilisees.contains("G")) findViewById(R.id.ClavierImgG).setVisibility( View.INVISIBLE);
                if ( !LettresUtilisees.contains("H")) findViewById(R.id.ClavierImgH).setVisibility( View.INVISIBLE);
                if ( !LettresUtilisees.contains("I")) findViewById(R.id.ClavierImgI).setVisibility( View.INVISIBLE);
                if ( !LettresUtilisees.contains("J")) findViewById(R.id.ClavierImgJ).setVisibility( View.INVISIBLE);
                if ( !LettresUtilisees.contains("K")) findViewById(R.id.ClavierImgK).setVisibility( View.INVISIBLE);
                if ( !LettresUtilisees.contains("L")) findViewById(R.id.ClavierImgL).setVisibility( View.INVISIBLE);
                if ( !LettresUtilisees.contains("M")) findViewById(R.id.ClavierImgM).setVisibility( View.INVISIBLE);
                if ( !LettresUtilisees.contains("N")) findViewById(R.id.ClavierImgN).setVisibility( View.INVISIBLE);
                if ( !LettresUtilisees.contains("O")) findViewById(R.id.ClavierImgO).setVisibility( View.INVISIBLE);
                if ( !LettresUtilisees.contains("P")) findViewById(R.id.ClavierImgP).setVisibility( View.INVISIBLE);
                if ( !LettresUtilisees.contains("Q")) findViewById(R.id.ClavierImgQ).setVisibility( View.INVISIBLE);
                if ( !LettresUtilisees.contains("R")) findViewById(R.id.ClavierImgR).setVisibility( View.INVISIBLE);
                if ( !LettresUtilisees.contains("S")) findViewById(R.id.ClavierImgS).setVisibility( View.INVISIBLE);
                if ( !LettresUtilisees.contains("T")) findViewById(R.id.ClavierImgT).setVisibility( View.INVISIBLE);
                if ( !LettresUtilisees.contains("U")) findViewById(R.id.ClavierImgU).setVisibility( View.INVISIBLE);
                if ( !LettresUtilisees.contains("V")) findViewById(R.id.ClavierImgV).setVisibility( View.INVISIBLE);
                if ( !LettresUtilisees.contains("W")) findViewById(R.id.ClavierImgW).setVisibility( View.INVISIBLE);
                if ( !LettresUtilisees.contains("X")) findViewById(R.id.ClavierImgX).setVisibility( View.INVISIBLE);
                if ( !LettresUtilisees.contains("Y")) findViewById(R.id.ClavierImgY).setVisibility( View.INVISIBLE);
                if ( !LettresUtilisees.contains("Z")) findViewById(R.id.ClavierImgZ).setVisibility( View.INVISIBLE);
}



    //---------------------------------------------------
    //-- Mise en forme de la liste de mots
    //---------------------------------------------------
    StringBuilder MiseEnFormeListe(int NumListe, Context context) {
        // Reads a word list and formats it like a search result: used letters, title, one header
        // and word group per length from 7 down to 2, then "----------". Example: words "AS",
        // "ZOO", "OSA" give "AOSZ", the title, "2 mot(s) de 3 lettres" with "  ZOO" and "  OSA",
        // "1 mot(s) de 2 lettres" with "  AS", and the end line.
        StringBuilder sb = new StringBuilder();
        AssetManager assetManager =  context.getAssets();
        InputStream inputStream = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        String titre = null;
        String chaine = null;
        ArrayList<String> mot2lettres = new ArrayList<String>();
        ArrayList<String> mot3lettres = new ArrayList<String>();
        ArrayList<String> mot4lettres = new ArrayList<String>();
        ArrayList<String> mot5lettres = new ArrayList<String>();
        ArrayList<String> mot6lettres = new ArrayList<String>();
        ArrayList<String> mot7lettres = new ArrayList<String>();
        ArrayList<String> listeLettresUtilisees = new ArrayList<String>();
        String lettre_lue;

        mot2lettres.clear();
        mot3lettres.clear();
        mot4lettres.clear();
        mot5lettres.clear();
        mot6lettres.clear();
        mot7lettres.clear();
        listeLettresUtilisees.clear();

        try {
            // A standard list is an asset named in listeFichier; a personal list is a private file
            // opened with openFileInput.
            if (NumListe >= 0) {    //-- Le choix est dans la liste standard
                inputStream = assetManager.open(listeFichier.get(NumListe));
            }
            else                    //-- Le choix est dans la liste perso
                inputStream = openFileInput(Choix_Fichier_Perso);
            inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
            bufferedReader = new BufferedReader(inputStreamReader);

            // A personal file carries its own title on its first line; a standard list takes it
            // from the menu.
            if (NumListe >= 0) {
                titre = listeListe.get(NumListe);
            }
            else {
                titre = bufferedReader.readLine();
            }
            while ((chaine = bufferedReader.readLine()) != null) {
                // Words shorter than 2 or longer than 7 letters are dropped from the groups.
                switch (chaine.length())
                {
                    case 2 : mot2lettres.add(chaine); break;
                    case 3 : mot3lettres.add(chaine); break;
                    case 4 : mot4lettres.add(chaine); break;
                    case 5 : mot5lettres.add(chaine); break;
                    case 6 : mot6lettres.add(chaine); break;
                    case 7 : mot7lettres.add(chaine); break;
                    default : break;
                }
                // Only words of at most 7 letters add to the used letters, so the keyboard shows
                // no letter needed only by longer words.
                if ( chaine.length() <= 7) {    //-- on omet les mots trop longs !!!
                    for (int ind = 0; ind < chaine.length(); ind++)
                    {
                        lettre_lue = chaine.substring(ind, ind + 1);
                        if (listeLettresUtilisees.contains(lettre_lue) == false)
                            listeLettresUtilisees.add(lettre_lue);
                    }
                }

            }
            bufferedReader.close();
        } catch (FileNotFoundException fne) {
            Log.i("MiseEnFormeListe", "FileNotFoundException: " + Choix_Fichier_Perso );
            Toast.makeText(Alea.this, "FileNotFoundException", Toast.LENGTH_LONG).show();
        } catch (Throwable ex) {
            Toast.makeText(Alea.this, "Exception : " + ex.toString(), Toast.LENGTH_LONG).show();
        }
        // The used letters are sorted, so the first line reads in alphabetical order.
        Collections.sort(listeLettresUtilisees);
        String chaine3 = "";
        for (int ind = 0; ind < listeLettresUtilisees.size(); ind++) {
            chaine3 += listeLettresUtilisees.get(ind);
        }
        Log.i("MiseEnFormeListe", "Liste des lettres utilisées : " + chaine3);
        sb.append(chaine3);      //-- Lettres utilisées dans la liste
        sb.append("\n");
        sb.append(titre);    //-- Titre de la liste
        sb.append("\n");
        // Groups are written from 7 letters down to 2, each header giving its count, which scoring
        // reads back.
        if (mot7lettres.size() != 0) {
            sb.append(mot7lettres.size());
            sb.append(" mot(s) de 7 lettres");
            sb.append("\n");
            for (int ind = 0; ind < mot7lettres.size(); ind++) {
                sb.append("  ");    //-- espace
                sb.append(mot7lettres.get(ind));
                sb.append("\n");
            }
        }
        if (mot6lettres.size() != 0) {
            sb.append(mot6lettres.size());
            sb.append(" mot(s) de 6 lettres");
            sb.append("\n");
            for (int ind = 0; ind < mot6lettres.size(); ind++) {
                sb.append("  ");    //-- espace
                sb.append(mot6lettres.get(ind));
                sb.append("\n");
            }
        }
        if (mot5lettres.size() != 0) {
            sb.append(mot5lettres.size());
            sb.append(" mot(s) de 5 lettres");
            sb.append("\n");
            for (int ind = 0; ind < mot5lettres.size(); ind++) {
                sb.append("  ");    //-- espace
                sb.append(mot5lettres.get(ind));
                sb.append("\n");
            }
        }
        if (mot4lettres.size() != 0) {
            sb.append(mot4lettres.size());
            sb.append(" mot(s) de 4 lettres");
            sb.append("\n");
            for (int ind = 0; ind < mot4lettres.size(); ind++) {
                sb.append("  ");    //-- espace
                sb.append(mot4lettres.get(ind));
                sb.append("\n");
            }
        }
        if (mot3lettres.size() != 0) {
            sb.append(mot3lettres.size());
            sb.append(" mot(s) de 3 lettres");
            sb.append("\n");
            for (int ind = 0; ind < mot3lettres.size(); ind++) {
                sb.append("  ");    //-- espace
                sb.append(mot3lettres.get(ind));
                sb.append("\n");
            }
        }
        if (mot2lettres.size() != 0) {
            sb.append(mot2lettres.size());
            sb.append(" mot(s) de 2 lettres");
            sb.append("\n");
            for (int ind = 0; ind < mot2lettres.size(); ind++) {
                sb.append("  ");    //-- espace
                sb.append(mot2lettres.get(ind));
                sb.append("\n");
            }
        }
        // The "--" start of this line closes the last group in Valider's remainder count.
        sb.append("----------\n");
        Log.i("MiseEnFormeListe", sb.toString());
        return sb;
    }


    //=================================================================================
    //-- Suppression d'une liste de mots personnelle
    //---------------------------------------------------

    public void AnnulationListe() {
        //-- Recherche des listes personnelles
        final PopupMenu popup = menuListePerso(findViewById(R.id.AleaImageView7));
        // The listener is set after show but before any choice can be made.
        popup.show();
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                // The item id is the index given in menuListePerso, valid for the lists just
                // rebuilt.
                int NumListePerso = item.getItemId();
                final String Fichier_Perso = listeFichierPerso.get(NumListePerso);
                final String Liste_Perso = listeListePerso.get(NumListePerso);
                final AlertDialog.Builder builder = new AlertDialog.Builder(Alea.this);
                builder.setMessage("Suppression de \r\n" + Liste_Perso + "\r\n" + "(" +  Fichier_Perso + ")\r\n" + "Corfimez-vous ?")
                        .setCancelable(false)
                        .setPositiveButton("Oui",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // Only the file is removed; NUMLISTE is not lowered, and
                                        // ChercheListes skips the missing number.
                                        deleteFile(Fichier_Perso);
                                        // The menu opens again while lists remain, so several can
                                        // be deleted in a row.
                                        if (ChercheListes().toString().length() != 0) {
                                            AnnulationListe();
                                        }
                                    }
                                })
                        .setNegativeButton("Non",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface d, int id) {
                                        back_answer=false;
                                    }
                                });
                final AlertDialog alert = builder.create();
                alert.show();
                return true;
            }
        });
    }



    //creation liste
    public void CreationListe(){
        // Opens the criteria dialog, pre-filled from the static answers. On OK it builds the
        // regular expression, runs the search on the UI thread, shows the matches and saves them
        // as a new personal list file when they are complete.
        AlertDialog.Builder alert;
        alert = new AlertDialog.Builder(this);
        LayoutInflater inflater;
        View layout;
        inflater = getLayoutInflater();
        layout = inflater.inflate(R.layout.criteres,
                null);
        final EditText mot2 = (EditText) layout.findViewById(R.id.editTextCommence);
        final EditText mot3 = (EditText) layout.findViewById(R.id.editTextContientOu1);
        final EditText mot3bis = (EditText) layout.findViewById(R.id.editTextContientOu2);
        final EditText mot3ter = (EditText) layout.findViewById(R.id.editTextContientOu3);
        final EditText mot4 = (EditText) layout.findViewById(R.id.editTextFiniPar);

        final EditText mot3Et = (EditText) layout.findViewById(R.id.editTextContientEt1);
        final EditText mot3bisEt = (EditText) layout.findViewById(R.id.editTextContientEt2);
        final EditText mot3terEt = (EditText) layout.findViewById(R.id.editTextContientEt3);

        // The static answers refill the fields, so each opening shows the last criteria given.
        mot2.setText(str2);
        mot3.setText(str3);
        mot3bis.setText(str3bis);
        mot3ter.setText(str3ter);
        mot4.setText(str4);
        mot3Et.setText(str3Et);
        mot3bisEt.setText(str3bisEt);
        mot3terEt.setText(str3terEt);

        final CheckBox cbVerbetmp = (CheckBox) layout.findViewById(R.id.BoxVerbes);
        final CheckBox cbVerbePreftmp = (CheckBox) layout.findViewById(R.id.BoxVerbesPref);
        final CheckBox cb2tmp = (CheckBox) layout.findViewById(R.id.Box2);
        final CheckBox cb3tmp = (CheckBox) layout.findViewById(R.id.Box3);
        final CheckBox cb4tmp = (CheckBox) layout.findViewById(R.id.Box4);
        final CheckBox cb5tmp = (CheckBox) layout.findViewById(R.id.Box5);
        final CheckBox cb6tmp = (CheckBox) layout.findViewById(R.id.Box6);
        final CheckBox cb7tmp = (CheckBox) layout.findViewById(R.id.Box7);

        choix = (RadioGroup) layout.findViewById(R.id.radioMaxi);
        // The first opening picks a default limit button by screen size; later openings restore
        // the last one checked.
        if (optionchoix == 0) {
            if (taillecran.equals("LARGE")) optionchoix = R.id.radioButton50;
            else if (taillecran.equals("XLARGE")) optionchoix = R.id.radioButton100;
            else optionchoix = R.id.radioButton10;
            choix.check(optionchoix);
        }
        else choix.check(optionchoix);

        cbVerbetmp.setChecked(bVerbe);
        cbVerbePreftmp.setChecked(bVerbePref);
        cb2tmp.setChecked(Lg2);
        cb3tmp.setChecked(Lg3);
        cb4tmp.setChecked(Lg4);
        cb5tmp.setChecked(Lg5);
        cb6tmp.setChecked(Lg6);
        cb7tmp.setChecked(Lg7);

        rgOuiNonC = (RadioGroup) layout.findViewById(R.id.radioOuiNonC);
        if(Alea.NonC) rgOuiNonC.check(R.id.radioNonC);
        rgOuiNon1 = (RadioGroup) layout.findViewById(R.id.radioOuiNon1);
        if(Alea.Non1) rgOuiNon1.check(R.id.radioNon1);
        rgOuiNon2 = (RadioGroup) layout.findViewById(R.id.radioOuiNon2);
        if(Alea.Non2) rgOuiNon2.check(R.id.radioNon2);
        rgOuiNonF = (RadioGroup) layout.findViewById(R.id.radioOuiNonF);
        if(Alea.NonF) rgOuiNonF.check(R.id.radioNonF);

        // Gerer le bouton effacer

        Button bE =(Button) layout.findViewById(R.id.buttonEffacer);
        // Resets every field to its default in the open dialog only; the static answers change
        // only on OK.
        bE.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                mot2.setText(""); mot3.setText(""); mot3bis.setText(""); mot3ter.setText("");;mot4.setText("");
                mot3Et.setText(""); mot3bisEt.setText(""); mot3terEt.setText("");
                if (taillecran.equals("LARGE")) choix.check(R.id.radioButton50);
                else if (taillecran.equals("XLARGE")) choix.check(R.id.radioButton100);
                else choix.check(R.id.radioButton10);
                cbVerbetmp.setChecked(false);
                cbVerbePreftmp.setChecked(false);
                cb2tmp.setChecked(true);
                cb3tmp.setChecked(true);
                cb4tmp.setChecked(true);
                cb5tmp.setChecked(true);
                cb6tmp.setChecked(true);
                cb7tmp.setChecked(true);
                rgOuiNonC.check(R.id.radioOuiC);
                rgOuiNon1.check(R.id.radioOui1);
                rgOuiNon2.check(R.id.radioOui2);
                rgOuiNonF.check(R.id.radioOuiF);
            }
        });

        alert.setView(layout);
        final TextView disp1 = (TextView) findViewById(R.id.textView1) ;
        disp1.setText("");
        alert.setMessage("Saisir les critères de recherche ")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The fields are found again through the dialog passed to the handler,
                        // which shows the same layout as above.
                        AlertDialog td = (AlertDialog) dialog;
                        EditText st = (EditText) td.findViewById(R.id.editTextCommence);
                        EditText st3 = (EditText) td.findViewById(R.id.editTextContientOu1);
                        EditText st3bis = (EditText) td.findViewById(R.id.editTextContientOu2);
                        EditText st3ter = (EditText) td.findViewById(R.id.editTextContientOu3);
                        EditText st4 = (EditText) td.findViewById(R.id.editTextFiniPar);

                        EditText st3Et = (EditText) td.findViewById(R.id.editTextContientEt1);
                        EditText st3bisEt = (EditText) td.findViewById(R.id.editTextContientEt2);
                        EditText st3terEt = (EditText) td.findViewById(R.id.editTextContientEt3);

                        // options verbes
                        cbVerbe = (CheckBox) td.findViewById(R.id.BoxVerbes) ;
                        bVerbe = cbVerbe.isChecked();
                        cbVerbePref = (CheckBox) td.findViewById(R.id.BoxVerbesPref) ;
                        bVerbePref = cbVerbePref.isChecked();
                        // The prefix option excludes the plain verb option.
                        if (bVerbePref) bVerbe = false;

                        // Answers are upper case, matching the dictionary, and become the static
                        // values that calcul_critere_recherche reads.
                        if(st != null)  str2 = st.getText().toString().toUpperCase();
                        if(st4 != null)  str4 = st4.getText().toString().toUpperCase();

                        if(st3Et != null)  str3Et = st3Et.getText().toString().toUpperCase() ;
                        if(st3bisEt != null)  str3bisEt = st3bisEt.getText().toString().toUpperCase() ;
                        if(st3terEt != null)  str3terEt = st3terEt.getText().toString().toUpperCase();

                        if(st3 != null)  str3 = st3.getText().toString().toUpperCase() ;
                        if(st3bis != null)  str3bis = st3bis.getText().toString().toUpperCase() ;
                        if(st3ter != null)  str3ter = st3ter.getText().toString().toUpperCase();

                        final TextView disp1 = (TextView) findViewById(R.id.textView1) ;
                        disp1.setText("...");
                        disp1.setText("Recherche en cours...");

                        cb2 = (CheckBox) td.findViewById(R.id.Box2) ;
                        Lg2 = cb2.isChecked();
                        cb3 = (CheckBox) td.findViewById(R.id.Box3) ;
                        Lg3 = cb3.isChecked();
                        cb4 = (CheckBox) td.findViewById(R.id.Box4);
                        Lg4 = cb4.isChecked();
                        cb5 = (CheckBox) td.findViewById(R.id.Box5) ;
                        Lg5 = cb5.isChecked();
                        cb6 = (CheckBox) td.findViewById(R.id.Box6);
                        Lg6 = cb6.isChecked();
                        cb7 = (CheckBox) td.findViewById(R.id.Box7);
                        Lg7 = cb7.isChecked();
                        choix = (RadioGroup) td.findViewById(R.id.radioMaxi);
                        optionchoix = choix.getCheckedRadioButtonId();

                        // The radio groups kept from the layout above are read directly; any
                        // choice other than "Oui" counts as "Non".
                        NonC = ! (rgOuiNonC.getCheckedRadioButtonId() == R.id.radioOuiC);
                        Non1 = ! (rgOuiNon1.getCheckedRadioButtonId() == R.id.radioOui1);
                        Non2 = ! (rgOuiNon2.getCheckedRadioButtonId() == R.id.radioOui2);
                        NonF = ! (rgOuiNonF.getCheckedRadioButtonId() == R.id.radioOuiF);
                        if (bVerbePref) {
                            optionchoix = R.id.radioButton10;
                            disp1.setText("Recherche en cours... \nOption verbes avec préfixes\n -> nombre de lignes forcé à 10...");
                        }
                        // calcul_critere_recherche needs every str field set above to be non-null.
                        criteres = calcul_critere_recherche();
                        if(criteres.equals("ERREUR")){
                            disp1.setText("Erreur de syntaxe des critères de recherche.\nDésolé.\n\nRéessayer");
                        }
                        else {
                            // The search runs later on the UI thread, after this click handler has
                            // returned and the dialog has closed.
                            layoutMain.post(new Runnable() {
                                @Override
                                public void run() {
                                    final TextView disp1 = (TextView) findViewById(R.id.textView1);
                                    // Clearing the paging state starts a new search at the first
                                    // word.
                                    x_arret = ' '; //raz de la lettre demandant interruption
                                    r_arret = -1;
                                    String strfinal, strNbMots;
                                    // recherche
                                    if (criteres.length() != 0) {
                                        // 0 means no explicit limit, so chercheRegExp uses its
                                        // default of 50.
                                        strfinal = chercheRegExp(criteres, 0);
                                        String strLgs = "";
                                        // préparer l'affichage pour les tailles de mots
                                        if (Lg2 && Lg3 && Lg4 && Lg5 && Lg6 && Lg7) strLgs = "";
                                        else {
                                            // Lists the chosen lengths: Lg3 and Lg5 only give "3,
                                            // 5 l."; all six give an empty string.
                                            if (Lg2) strLgs += "2";
                                            if (Lg3) {
                                                if (Lg2) strLgs += ", 3";
                                                else strLgs += "3";
                                            }
                                            if (Lg4) {
                                                if (!Lg2 && !Lg3) strLgs += "4";
                                                else strLgs += ", 4";
                                            }
                                            if (Lg5) {
                                                if (!Lg2 && !Lg3 && !Lg4) strLgs += "5";
                                                else strLgs += ", 5";
                                            }
                                            if (Lg6) {

                                                if (!Lg2 && !Lg3 && !Lg4 && !Lg5) strLgs += "6";
                                                else strLgs += ", 6";
                                            }
                                            if (Lg7) {

                                                if (!Lg2 && !Lg3 && !Lg4 && !Lg5 && !Lg6)
                                                    strLgs += "7";
                                                else strLgs += ", 7";
                                            }
                                            strLgs += " l.";
                                        }

                                        //Affichage du nombre consolidé des critères
                                        strNbMots = strLgs;
                                        // The title describes the criteria in words, for example
                                        // "Verbes 5 l. commençant par RE finissant par S".
                                        if (bVerbe) strNbMots = "Verbes " + strNbMots;
                                        if (str2.length() != 0) {
                                            if (NonC) strNbMots += " ne commençant pas par " + str2;
                                            else strNbMots += " commençant par " + str2;
                                        }
                                        if (str4.length() != 0) {
                                            if (NonF) strNbMots += " ne finissant pas par " + str4;
                                            else strNbMots += " finissant par " + str4;
                                        }
                                        if (str3.length() != 0) {
                                            if (!Non1) strNbMots += " avec " + str3;
                                            else strNbMots += " sans " + str3;
                                        }
                                        if (str3bis.length() != 0) {
                                            if (str3.length() != 0) strNbMots += " ou " + str3bis;
                                            else strNbMots += " avec " + str3bis;
                                        }
                                        if (str3ter.length() != 0) {
                                            if (str3.length() != 0 || str3bis.length() != 0)
                                                strNbMots += " ou " + str3ter;
                                            else strNbMots += " avec " + str3ter;
                                        }
                                        if (str3Et.length() != 0) {
                                            if (!Non2) {
                                                if (str3.length() != 0 || str3bis.length() != 0 || str3ter.length() != 0)
                                                    strNbMots += " et " + str3Et;
                                                else strNbMots += " avec " + str3Et;
                                            } else {
                                                if (str3.length() != 0 || str3bis.length() != 0 || str3ter.length() != 0)
                                                    strNbMots += " et sans " + str3Et;
                                                else strNbMots += " sans " + str3Et;
                                            }
                                        }
                                        if (str3bisEt.length() != 0) {
                                            if (str3.length() != 0 || str3bis.length() != 0 || str3ter.length() != 0 || str3Et.length() != 0)
                                                strNbMots += " et " + str3bisEt;
                                            else strNbMots += " avec " + str3bisEt;
                                        }
                                        if (str3terEt.length() != 0) {
                                            if (str3.length() != 0 || str3bis.length() != 0 || str3ter.length() != 0 || str3Et.length() != 0 || str3bisEt.length() != 0)
                                                strNbMots += " et " + str3terEt;
                                            else strNbMots += " avec " + str3terEt;
                                        }
                                        Log.i("creationListe", "titre=" + strNbMots);
                                        disp1.setText(strNbMots + "\n" + strfinal);
                                        final View scroll = findViewById(R.id.AideScroll); // récupérer l'aide
                                        scroll.setVisibility(View.INVISIBLE); // suppression de l'aide
                                        // Only a complete result is saved: a zero count or a
                                        // "limite" message (page cut off) saves no file.
                                        if (!strfinal.startsWith("0 mot(s)") && !strfinal.contains("limite")) {int numliste = Lire_preference("NUMLISTE",0);numliste++;
                                            // Files are numbered from NUMLISTE + 1, so the seventh
                                            // list is "LISTE0007.txt".
                                            try {String fileName = String.format("LISTE%04d.txt",numliste);
                                                OutputStreamWriter Liste = new OutputStreamWriter(
                                                        openFileOutput(fileName , MODE_PRIVATE));
                                                String[] Mots = strfinal.split("\n");
                                                Liste.write(strNbMots+"\n");
                                                for (int i = 1; i < Mots.length; i++) Liste.write(Mots[i]+"\n");
                                                Liste.close();
                                                // NUMLISTE is raised only after the file has been
                                                // written.
                                                Sauve_preference("NUMLISTE",numliste);
                                             }
                                            catch (Throwable t) {
                                                Log.i("CreationListe", "Exception : " + t.toString());
                                                Toast.makeText(Alea.this, "Exception : " + t.toString(), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }
                                }
                            }
                            );
                        }
                    }}
                )
                .setNegativeButton("Annuler", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        final TextView disp1 = (TextView) findViewById(R.id.textView1) ;
                        disp1.setText("");
                        dialog.dismiss();
                    }
                }).create();
        alert.show();
        final TextView disp2 = (TextView) findViewById(R.id.textView1) ;
        disp2.setText("");
        disp2.setText("Recherche en cours... ");
    }


    /**
     * Lists the personal lists: for each number from 1 to NUMLISTE it reads the file's first line
     * as the title and appends "title\r\nfile\r\n". A missing file, such as a deleted one, throws
     * and is skipped by the catch.
     */
    StringBuilder ChercheListes() {
        StringBuilder Contenu = new StringBuilder();
        int nbListes = Lire_preference("NUMLISTE",0);
        for (int i=1;i<=nbListes;i++){
            String filename=String.format("LISTE%04d.txt",i);
            try{
                InputStream  Liste = openFileInput(filename);
                if (Liste != null) {
                    InputStreamReader entree = new InputStreamReader(Liste);
                    BufferedReader bufferedReader = new BufferedReader(entree);
                    String texteLu = bufferedReader.readLine();
                    Liste.close();
                    // The file name is rebuilt in the same format as the one opened.
                    Contenu.append(texteLu+"\r\n"+String.format("LISTE%04d.txt",i) +"\r\n");
                    Log.i("ChercheListe","trouvé : "+texteLu+";"+i);
                }
            }
            catch (Throwable e) {Log.i("ChercheListe",filename+" absent");}}
        Log.i("ChercheListe","return:"+Contenu);
        return Contenu;
    }

	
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
			// A field with '-', ',' or '|' becomes a bracket class: "A-C" gives "[A-C]", one
			// letter from A to C, and NonC gives "[^A-C]".
			if ((str2.contains("-"))||(str2.contains(","))||(str2.contains("|"))) {
				recherche="["+str2+"]";
				if (NonC) {recherche="[^"+str2+"]";}
			}
			else {
				// Plain text is a literal prefix; NonC makes it a negated class, so "PRE" gives
				// "[^PRE]", a first letter other than P, R or E.
				recherche=str2;
				if (NonC) {recherche="[^"+str2+"]";}
			}
		}
		else {recherche=str2;}
			
		// Example: str2 "RE" gives "^RE.*".
		recherche="^"+recherche+".*";
		
		
		//Caractères demandés
		String crit3=str3;
		// Only the first "contains" field and the first "and" field can be negated; bis and ter
		// fields never are.
		if(str3.length()!=0) {
			if ((str3.contains("-"))||(str3.contains(","))||(str3.contains("|"))) {
				crit3="["+str3+"]";
				if (Non1) {crit3="[^"+str3+"]";}
			}
			else {
				if (Non1) {crit3="[^"+str3+"]";}
			}
		}
				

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

		// Each empty flag decides which combination of the six fields applies below.
		boolean vide3=(str3.length()==0); boolean vide3bis=(str3bis.length()==0); boolean vide3ter=(str3ter.length()==0);
		boolean videEt3=(str3Et.length()==0); boolean videEt3bis=(str3bisEt.length()==0); boolean videEt3ter=(str3terEt.length()==0);
		
		// Exactly one field filled: its text is added to the expression as it is.
		if((!vide3)&&vide3bis&&vide3ter&&videEt3&&videEt3bis&&videEt3ter) {recherche+=crit3;}
		if(vide3&&(!vide3bis)&&vide3ter&&videEt3&&videEt3bis&&videEt3ter) {recherche+=crit3bis;}
		if(vide3&&vide3bis&&(!vide3ter)&&videEt3&&videEt3bis&&videEt3ter) {recherche+=crit3ter;}
		
		if(vide3&&vide3bis&&vide3ter&&(!videEt3)&&videEt3bis&&videEt3ter) {recherche+=crit3Et;}
		if(vide3&&vide3bis&&vide3ter&&videEt3&&(!videEt3bis)&&videEt3ter) {recherche+=crit3bisEt;}
		if(vide3&&vide3bis&&vide3ter&&videEt3&&videEt3bis&&(!videEt3ter)) {recherche+=crit3terEt;}
		
		// Two "or" fields are wrapped in one bracket class, so "AB" and "CD" give "[AB|CD]", which
		// matches one character among A, B, '|', C and D.
		if((!vide3)&&(!vide3bis)&&vide3ter&&videEt3&&videEt3bis&&videEt3ter) {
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
		
		// An "or" field with an "and" field must both appear, in either order: "X" and "Y" give
		// "((X.*Y)|(Y.*X))".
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
		
		// All three "and" fields: the six orders are listed, so all three must appear.
		if(vide3&&vide3bis&&vide3ter&&(!videEt3)&&(!videEt3bis)&&(!videEt3ter)) {
		recherche=recherche+"(("+crit3Et+".*"+crit3bisEt+".*"+crit3terEt+")"
		+"|" +"("+crit3Et+".*"+crit3terEt+".*"+crit3bisEt+")"
		+"|" +"("+crit3bisEt+".*"+crit3Et+".*"+crit3terEt+")"
		+"|" +"("+crit3bisEt+".*"+crit3terEt+".*"+crit3Et+")"
		+"|" +"("+crit3terEt+".*"+crit3Et+".*"+crit3bisEt+")"
		+"|" +"("+crit3terEt+".*"+crit3bisEt+".*"+crit3Et+"))";}

		if((!vide3)&&vide3bis&&vide3ter&&(!videEt3)&&(!videEt3bis)&&videEt3ter) {
		recherche=recherche+"(("+crit3+".*"+crit3Et+".*"+crit3bisEt+")"
		+"|" +"("+crit3+".*"+crit3bisEt+".*"+crit3Et+")"
		
		+"|"+"("+crit3Et+".*"+crit3+".*"+crit3bisEt+")"
		+"|"+"("+crit3Et+".*"+crit3bisEt+".*"+crit3+")"
		
		
		+"|" +"("+crit3bisEt+".*"+crit3Et+".*"+crit3+")"
		+"|" +"("+crit3bisEt+".*"+crit3+".*"+crit3Et+")"
		+")";
		}
		
		// An "or" field paired with its "and" field, or the other "or" field alone.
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
		

		// Each "or" field paired with its own "and" field, as one alternative each.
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
		// Four fields: the 24 orders are listed, so all four must appear.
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
		
		// All six filled: each "or" field is paired with its own "and" field. A combination that
		// none of these tests lists leaves the middle part out.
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
		
			
	
	// The end criterion comes last: "^RE.*" with middle "X" and end "S" gives "^RE.*X.*S$".
	if ((str4.length()!=0)) {
			recherche +=".*"+crit4+"$"; 
			}
	else {
		recherche+=".*$";
	} 		

	

	Log.i("elodico","recherche:"+recherche);
	
	
		//vérifie que le motif est valide
		try {

		// Compiling only validates the pattern; the search compiles it again on each match.
		Pattern.compile(recherche);

		} catch (PatternSyntaxException ex) {
			recherche="ERREUR";
		}
		

		// "ERREUR" is tested by the caller instead of an exception.
		return recherche;
	}

    /*
     * The word lists and a paged regular-expression search over them. The paging state
     * is kept in static fields, so it is shared by every instance and survives between calls.
     */

    
    // Finds the words matching a regular expression, by word length, by rare letter,
    // or by first letter; a search resumes where the previous page stopped.
    String chercheRegExp(String mot_cherche, int limite_resultat) {
    	
		String trouve  = "";
		String trouve2 = "";
		// -1 means no single length was chosen: each word is then tested with TestLongueur.
		int longueur = -1;
		int i;
		// Offset 1 is the first character after "^". A letter there, index 0 to 25, means a
		// literal first letter: "^RE.*$" gives 17. '.' or '[' gives -1, and '?' and lower case
		// fall outside 0 to 25.
		int nAZ = AZ.indexOf(mot_cherche.toUpperCase().substring(1,2));
		max = 50;	// valeur par défaut
		
		// Exactly one length box checked selects that length's array.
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
		// All six checked means any length, which needs no test.
		if ((Lg2 == true) && (Lg3 == true) && (Lg4 == true) && (Lg5 == true) && (Lg6 == true) && (Lg7 == true)) {
			longueur = 0;	// 2 à 7 lettres
		} 
		String suite = "(suite) ";
		
		// "(suite) " marks a later page of a paged search that is not by first letter.
		if ((Alea.x_arret == ' ') && (Alea.r_arret < 0)) {	// ce n'est pas la suite d'une recherche avec plusieurs pages d'affichage
			suite = "";
		}
		if ((nAZ >= 0) && (nAZ < 26)) {	// première lettre entre A et Z (autre chose que ?) donc recherche avec index
			suite = "";
		}
		if (limite_resultat > 0) {	// limite de résultats fournie
			max = limite_resultat;
		} 
		// An explicit limit also accepts every length.
		if (limite_resultat > 0) {	// limite fournie : toutes les longueurs
			longueur = 0;
		} 

		nb = 0;

		if ((bVerbe == true) || (bVerbePref == true)) {
			Log.i("chercheRegExp","recherche parmi les verbes");

			// A later page resumes just after the last word returned, at r_arret + 1.
			if (Alea.r_arret < 0) {
				Alea.r_depart = 0;
			} else {
				Alea.r_depart = Alea.r_arret + 1;
			}
	    	String mot;
			for (i = Alea.r_depart ; i < motVerbe.size(); i++) {
				mot = motVerbe.get(i);
				// indexverbe is computed for each verb, but the match test below does not read it.
				int indexverbe = ppiVerbe.indexOf(mot);
				if ((mot).matches(mot_cherche) && 
					((longueur == 0) || (TestLongueur(mot) == true))) {
					trouve = trouve + mot;
					trouve = trouve + "\n";
					nb++;			// nombre de mots trouvés, on s'arrete si la limite est atteinte
				}
				// r_arret takes the index of the last match, so the next page starts after it.
				if (nb >= max) {
					Alea.r_arret = i;
					break;
				}
			} 
			// x_arret is ' ' so that the letter-by-letter paging below is not used for verbs.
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
			switch(longueur) {
			case 2:
				// When the limit is reached, break leaves i on the last match; when the loop ends,
				// i equals the count, and the end test resets r_arret to -1.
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
			// A new search starts at the list's first word: the first match of another pattern
			// says nothing of this one's. chercheRegExpDichotomique gets no start index as an
			// argument.
			Alea.r_depart = 0;
			Log.i("chercheRegExp","recherche mot commençant par "+AZ.charAt(nAZ));

			// The first letter picks the array; chercheRegExpDichotomique also reads r_arret to
			// continue a page.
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
			// The rare letter is found in the pattern text itself, in the order W, K, J, X, Y, Q,
			// Z: "^.*K.*W.*$" searches MotAvecW, and a letter inside a class such as "[^W]" counts
			// too.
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
			// x_arret records the list, so the final test can reset the state when the scan ends
			// early.
			Alea.r_arret = i;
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

		// No first letter and no rare letter: all 26 arrays are scanned in order, resuming in the
		// array named by x_arret.
		if (Alea.r_arret < 0) {
			Alea.r_depart = 0;
		} else {
			Alea.r_depart = Alea.r_arret + 1;
		}
		Log.i("chercheRegExp","recherche parmi les mots avec lettre chère JKQWXYZ");
		Log.i("chercheRegExp","recherche sans lettre particuliere");

		// Example: a page that stopped in motD at index 120 leaves x_arret 'D' and r_arret 120;
		// the next call skips A to C, resumes D at 121, and each later array starts at 0.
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
			// Each block stops when the limit is reached; the blocks after it then fail nb < max.
			Alea.r_arret = i;
			Alea.x_arret = 'Z';
			Alea.r_depart = 0;
		}
// fin de la recherche:
	}}

		// A full page keeps r_arret and x_arret for the next call. A letter-indexed search gets no
		// ".../..." here because chercheRegExpDichotomique adds its own.
		if (nb >= max) {
				if ((nAZ >= 0) && (nAZ < 26)) {	// première lettre entre A et Z (autre chose que ?) donc recherche avec index
					trouve2 = suite + "limite à " + max + " résultats.\n" 
							+ trouve
					 		+ "";
				} else {
					// CreationListe tests for the word "limite" to avoid saving a partial list.
					trouve2 = suite + "limite à " + max + " résultats.\n" 
							+ trouve
							+ "\n .../...\n";
				}
		} else {
    			trouve2 = suite + nb + " mot(s) \n" + trouve;    			
				// A result under the limit ends the search, so the paging state is reset.
				Alea.r_arret = -1;
				Alea.x_arret = ' ';
		}
    	// No word found: the criteria are repeated after the count.
    	if ((trouve.length() == 0)) {
				trouve2 = trouve2 + "aucun résultat\navec " + criteres;
    	}
	Log.i("chercheRegExp",(((bVerbe == true) || (bVerbePref == true)) ? "Nb mots trouvé:" : "Nb mot trouvé:") + nb	
			+ "  nb max:" + max 
			+ "  dernier mot: arret:" + Alea.r_arret + " " + Alea.x_arret
			+ " " + trouve2);
		
	return(trouve2);
    }

    /*
     * The dictionaries are kept as fixed arrays filled from raw resources. The search state
     * (r_depart, r_arret, x_arret) and the read flags are static, so they are shared by every
     * instance.
     */


    public void lecture_dictionnaire(int ressourceDico) {
        String line;
        try
        {
            InputStream input = getResources().openRawResource(ressourceDico);
            if (input != null)
            {

                InputStreamReader inputreader = new InputStreamReader(input);
                BufferedReader buffreader = new BufferedReader(inputreader);
                int i;
                //reset du compteur
                for (i=0;i<26;i++) {
                    // Counts restart at 0, so a second read overwrites the arrays.
                    max_mot[i]=0;
                }
                // lecture du fichier ligne à ligne
                while (( line = buffreader.readLine()) != null) {
                    String caractere=line.substring(0,1);
                    // i is both the letter index and the slot of max_mot incremented below.
                    i="ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(caractere);
                    switch("ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(i)){
                        case 'A':motA[max_mot[i]]=line;break;
                        case 'B':motB[max_mot[i]]=line;break;
                        case 'C':motC[max_mot[i]]=line;break;
                        case 'D':motD[max_mot[i]]=line;break;
                        case 'E':motE[max_mot[i]]=line;break;
                        case 'F':motF[max_mot[i]]=line;break;
                        case 'G':motG[max_mot[i]]=line;break;
                        case 'H':motH[max_mot[i]]=line;break;
                        case 'I':motI[max_mot[i]]=line;break;
                        case 'J':motJ[max_mot[i]]=line;break;
                        case 'K':motK[max_mot[i]]=line;break;
                        case 'L':motL[max_mot[i]]=line;break;
                        case 'M':motM[max_mot[i]]=line;break;
                        case 'N':motN[max_mot[i]]=line;break;
                        case 'O':motO[max_mot[i]]=line;break;
                        case 'P':motP[max_mot[i]]=line;break;
                        case 'Q':motQ[max_mot[i]]=line;break;
                        case 'R':motR[max_mot[i]]=line;break;
                        case 'S':motS[max_mot[i]]=line;break;
                        case 'T':motT[max_mot[i]]=line;break;
                        case 'U':motU[max_mot[i]]=line;break;
                        case 'V':motV[max_mot[i]]=line;break;
                        case 'W':motW[max_mot[i]]=line;break;
                        case 'X':motX[max_mot[i]]=line;break;
                        case 'Y':motY[max_mot[i]]=line;break;
                        case 'Z':motZ[max_mot[i]]=line;break;
                    }
                    // Counted after storing, so max_mot[i] is the number of filled entries.
                    max_mot[i]++;
                }

                input.close();
                Log.i("lecture_dictionnaire", motA[0]+" "+motB[0]+" "+motC[0]+" "+motD[0]+" ... "+motW[0]+" "+motX[0]+" "+motY[0]+" "+motZ[0]);
                Log.i("lecture_dictionnaire", max_mot[0]+" "+max_mot[1]+" "+max_mot[2]+" "+max_mot[3]+" ... "+max_mot[22]+" "+max_mot[23]+" "+max_mot[24]+" "+max_mot[25]);

            }

        }
        catch (FileNotFoundException e)
        {
            Toast.makeText(this, "FileNotFoundException", Toast.LENGTH_LONG).show();
        }
        catch (Throwable t)
        {
            Toast.makeText(this, "Exception : " + t, Toast.LENGTH_LONG).show();
            Log.i("lecture_dictionnaire", "Exception : " + t);
        }
        return;
    }

    public void lecture_dictionnaire2() {
        // Reads the same dictionary again, split by length into Mot2 to Mot7 and by rare letter
        // into the MotAvec arrays, then reads the verb list.
        String line;
        try
        {
            InputStream input = getResources().openRawResource(R.raw.ods9);
            if (input != null)
            {

                InputStreamReader inputreader = new InputStreamReader(input);
                BufferedReader buffreader = new BufferedReader(inputreader);
                // All counts restart at 0 before the read.
                maxmot2 = maxmot3 = maxmot4 = maxmot5 = maxmot6 = maxmot7 = 0;
                maxMotAvecJ = maxMotAvecK = maxMotAvecQ = maxMotAvecW = maxMotAvecX = maxMotAvecY = maxMotAvecZ = 0;
                // lecture du fichier ligne à ligne
                while (( line = buffreader.readLine()) != null) {

                    // A word of 8 letters or more goes to no length array but may still go to the
                    // rare-letter arrays below.
                    switch(line.length()) {
                        case 2 :
                            Mot2[maxmot2] = line;
                            maxmot2++;
                            break;
                        case 3 :
                            Mot3[maxmot3] = line;
                            maxmot3++;
                            break;
                        case 4 :
                            Mot4[maxmot4] = line;
                            maxmot4++;
                            break;
                        case 5 :
                            Mot5[maxmot5] = line;
                            maxmot5++;
                            break;
                        case 6 :
                            Mot6[maxmot6] = line;
                            maxmot6++;
                            break;
                        case 7 :
                            Mot7[maxmot7] = line;
                            maxmot7++;
                            break;
                    }
                    // A word can go to several rare-letter arrays; each test is independent.
                    if (line.contains("J")) {
                        MotAvecJ[maxMotAvecJ] = line;
                        maxMotAvecJ++;
                    }
                    if (line.contains("K")) {
                        MotAvecK[maxMotAvecK] = line;
                        maxMotAvecK++;
                    }
                    if (line.contains("Q")) {
                        MotAvecQ[maxMotAvecQ] = line;
                        maxMotAvecQ++;
                    }
                    if (line.contains("W")) {
                        MotAvecW[maxMotAvecW] = line;
                        maxMotAvecW++;
                    }
                    if (line.contains("X")) {
                        MotAvecX[maxMotAvecX] = line;
                        maxMotAvecX++;
                    }
                    if (line.contains("Y")) {
                        MotAvecY[maxMotAvecY] = line;
                        maxMotAvecY++;
                    }
                    if (line.contains("Z")) {
                        MotAvecZ[maxMotAvecZ] = line;
                        maxMotAvecZ++;
                    }
                }
                input.close();
            }
            input = getResources().openRawResource(R.raw.numero_conjugaison);
            if (input != null) {

                InputStreamReader inputreader = new InputStreamReader(input);
                BufferedReader buffreader = new BufferedReader(inputreader);
                // motVerbe is cleared, but ppiVerbe is not, so it keeps entries from any earlier
                // read.
                motVerbe.clear();
                // lecture du fichier ligne à ligne : le verbe est avant le premier ';'
                while (( line = buffreader.readLine()) != null) {
                    // The verb is the text before the first ';'; a line without one makes
                    // substring throw and ends the read in the catch.
                    String verbe = line.substring(0, line.indexOf(";"));
                    motVerbe.add(verbe);
                    if (line.contains("ppi")) {
                        ppiVerbe.add(verbe);
                    }
                }
                input.close();
            }
            Log.i("eloDico", "nb verbes : " + motVerbe.size());
            Log.i("eloDico", "nb 2 lettres : "+maxmot2);
            Log.i("eloDico", "nb 3 lettres : "+maxmot3);
            Log.i("eloDico", "nb 4 lettres : "+maxmot4);
            Log.i("eloDico", "nb 5 lettres : "+maxmot5);
            Log.i("eloDico", "nb 6 lettres : "+maxmot6);
            Log.i("eloDico", "nb 7 lettres : "+maxmot7);
            // Each log reads the last filled entry, so a count of 0 throws here and the catch
            // shows a toast.
            Log.i("eloDico", "nb mot avec J : "+maxMotAvecJ+" "+MotAvecJ[0]+" "+MotAvecJ[maxMotAvecJ-1]);
            Log.i("eloDico", "nb mot avec K : "+maxMotAvecK+" "+MotAvecK[0]+" "+MotAvecK[maxMotAvecK-1]);
            Log.i("eloDico", "nb mot avec Q : "+maxMotAvecQ+" "+MotAvecQ[0]+" "+MotAvecQ[maxMotAvecQ-1]);
            Log.i("eloDico", "nb mot avec W : "+maxMotAvecW+" "+MotAvecW[0]+" "+MotAvecW[maxMotAvecW-1]);
            Log.i("eloDico", "nb mot avec X : "+maxMotAvecX+" "+MotAvecX[0]+" "+MotAvecX[maxMotAvecX-1]);
            Log.i("eloDico", "nb mot avec Y : "+maxMotAvecY+" "+MotAvecY[0]+" "+MotAvecY[maxMotAvecY-1]);
            Log.i("eloDico", "nb mot avec Z : "+maxMotAvecZ+" "+MotAvecZ[0]+" "+MotAvecZ[maxMotAvecZ-1]);

        }
        catch (FileNotFoundException e)
        {
            Toast.makeText(this, "FileNotFoundException", Toast.LENGTH_LONG).show();
        }
        catch (Throwable t)
        {
            Toast.makeText(this, "Exception : " + t, Toast.LENGTH_LONG).show();
            Log.i("lecture_dictionnaire2", "Exception : " + t);
        }
        return;
    }

    /**
     * Scans the words of one initial from a start index and returns up to max_liste_reg matches. A
     * ".../..." line is added when the scan stopped before the end, and r_arret and x_arret are
     * left for the next page.
     */
    String chercheRegExpDichotomique(String maregexp, String[] motAZ, int max_liste_reg, int longueur){
        Log.i("elodico", "chercheRegExpDichotomique de "+maregexp+" max:"+max_liste_reg+" maxLg:"+longueur);
        String Liste_mot_regexp = "";
        // The initial is the character after "^"; its index also bounds the scan through max_mot,
        // so motAZ must be the array of that initial.
        int i = AZ.indexOf(maregexp.toUpperCase().substring(1,2));  //index de la 1ère lettre dans AZ
        int deb = r_depart;
        int fin = max_mot[i];
        // A previous call that stopped early left r_arret at the next index to scan, so the search
        // continues from there. Otherwise it starts from r_depart, which chercheRegExp sets to 0.
        if (r_arret>=0) deb = r_arret;
        Log.i("elodico", "chercheRegExpDichotomique: RECHERCHE à partir de deb:"+deb+" "+motAZ[deb]+" fin:"+fin);
        // nb is the static count that chercheRegExp tests after the call.
        nb = 0;

        for (i=deb; i<fin; i++){
            // With longueur at 0 every length is accepted. Otherwise only the lengths enabled in
            // the Lg flags pass.
            if (motAZ[i].matches(maregexp) && (longueur == 0 || TestLongueur(motAZ[i]) == true))
            {
                Liste_mot_regexp = Liste_mot_regexp + motAZ[i] + "\n";
                nb++; //incrément du nb de mot trouvé compté dans la recherche
                if (nb>=max_liste_reg) break; //arrêt si nb maxi atteint
                // r_depart takes the index of the first match, unless the limit is already reached
                // on that first match.
                if (nb==1) r_depart = i; //sauvegarde de l'index du 1er mot trouvé
            }
        }
        // Stopping before the end of the array means a later page is possible.
        if (i < max_mot[AZ.indexOf(maregexp.toUpperCase().substring(1,2))]){
            r_arret = i+1;
            Liste_mot_regexp = Liste_mot_regexp + "\n .../...\n";
        }
        else r_arret = -1;
        // The initial is recorded so the page is tied to this array.
        x_arret = maregexp.toUpperCase().charAt(1);
        Log.i("elodico", "chercheRegExpDichotomique: Nb mot trouvé"+nb+"  nb recherche:"+i+"  dernier mot: arret:"+r_arret+" "+x_arret);

        return Liste_mot_regexp;
    }

    /**
     * True only for a length from 2 to 7 whose box is checked; any other length gives false.
     */
    Boolean TestLongueur(String mot){
        Boolean resultat=false;
        switch(mot.length()) {
            case 2: if(Lg2) {resultat=true;} break;
            case 3: if(Lg3) {resultat=true;} break;
            case 4: if(Lg4) {resultat=true;} break;
            case 5: if(Lg5) {resultat=true;} break;
            case 6: if(Lg6) {resultat=true;} break;
            case 7: if(Lg7) {resultat=true;} break;
        }
        return resultat;
    }

    /**
     * Reads the main word graph off the UI thread into the static dawg_dico and sets the static
     * flags when done. The activity is held only weakly, so it can be released if closed during
     * the read.
     */
    static class LECTdicoTask extends AsyncTask<Void, String, String> {
        private final WeakReference<InputStream> inputStreamWeakReference;
        /**
         * The stream is held strongly here, and this is the reference doInBackground reads.
         */
        private InputStream in = null;
        private WeakReference<Alea> mActivity = null;
        private int mProgression = 0;

        public LECTdicoTask(InputStream input, Alea activity) {
            inputStreamWeakReference = new WeakReference<InputStream>(input);
            in = input;
            link(activity);
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(Void... params) {
            String msg = "OK";
            // The static root is written on the background thread; draws check
            // lecture_dico_termine before using dawg_dico.
            dawg_racine = DAWG.dawg_lecture_dictionnaire(in, dawg_dico, dawg_terminal);
            // A negative root is the error case, and only the message changes.
            if (dawg_racine<0) msg = "Lecture dictionnaire KO";
            return msg;
        }

        @Override
        protected void onProgressUpdate(String... values) {
        }

        @Override
        protected void onPostExecute(String msg) {
            // Runs on the UI thread, so the flags change there, after the read has ended.
            lecture_dico_termine = true;
            lecture_dico_encours = false;
            Log.i("onPostExecute dico", "Lecture dictionnaire terminée " + msg);
            // The activity may have been released by then; toasts are shown only while it exists.
            if (mActivity.get() != null) {
                Toast toast = Toast.makeText(mActivity.get() , "Lecture dictionnaire terminée ", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.BOTTOM,0,0);
                toast.show();
            }
            // msg is either the literal "OK" set above or the error text; string literals are
            // interned, so this reference test tells the two apart.
            if (msg != "OK") {
                if (mActivity.get() != null) {
                    Toast toast = Toast.makeText(mActivity.get(), "Lecture dictionnaire : " + msg, Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.BOTTOM, 0, 0);
                    toast.show();
                }
            }
        }


        @Override
        protected void onCancelled() {
            if (mActivity.get() != null) {
                Toast.makeText(mActivity.get(), "Annulation du traitement", Toast.LENGTH_SHORT).show();
            }
        }

        public void link(Alea activity) {
            mActivity = new WeakReference<Alea>(activity);
        }

    }

    /**
     * Handles drops on tiles: swaps the letter between the start and end tiles in whichever rows
     * they lie. Example: tile 2 (index 1) dropped on placed slot 3 (index 9) swaps CHOIX[1] and
     * PLACE[2].
     */
    class MyDragListener implements View.OnDragListener
    {
        @Override
        public boolean onDrag(View v, DragEvent dragEvent)
            {
                // Returning true for every event, including ACTION_DRAG_STARTED, keeps each view
                // getting the rest of the drag's events.
                int action = dragEvent.getAction();
                switch (action)
                {
                    case DragEvent.ACTION_DRAG_STARTED:// Signal for the start of a drag and drop operation.
                            break;
                    case DragEvent.ACTION_DRAG_ENTERED:// the drag shadow has entered the bounding box of the View
                            break;
                    case DragEvent.ACTION_DRAG_LOCATION: break; // the user's finger is moving inside the bounding box of the View.
                    case DragEvent.ACTION_DRAG_EXITED:  // the drag shadow has just exited the bounding box of the View.
                    break;
                    case DragEvent.ACTION_DROP: //Signal to accept the data that the user has dropped.
                        // CHOIX is rebuilt from the string kept in step with each move, before the
                        // swap.
                        CHOIX = CHOIXSTR.toCharArray(); //remise à l'origine avant traitement déplacement
                        ((View) dragEvent.getLocalState()).setVisibility(View.VISIBLE);
                        // The dragged tile was hidden when the drag began; both it and the target
                        // are shown again.
                        v.setVisibility(View.VISIBLE);
                        // -1 stays when the drop lands on the root, and then none of the swaps
                        // below applies.
                        deplacement_a=-1; //initialisation index d'arrivée
                        for (i=0; i<14; i++) {//recherche index arrivé
                            if (v.getId() == id_imageview[i] ) {
                                deplacement_a = i; //sauve id de l'imagview d'arrivé
                            }
                        }
                        // Draw row to draw row: two letters of the draw change places.
                        if (deplacement_de >=0 && deplacement_de < 7 && deplacement_a >=0 && deplacement_a < 7) {
                            char bidon = CHOIX[deplacement_a];
                            CHOIX[deplacement_a]=CHOIX[deplacement_de];
                            CHOIX[deplacement_de] = bidon;
                            CHOIXSTR = String.valueOf(CHOIX);
                            afficher_lettre_tirage(CHOIXSTR);
                            touchNb=0;
                            touchInd = -1; //    R A Z
                        }
                        // Placed row to draw row: the letter goes back, and whatever was in the
                        // target slot takes its place.
                        if (deplacement_de >=7 && deplacement_de < 14 && deplacement_a >=0 && deplacement_a < 7) {
                            char bidon = CHOIX[deplacement_a];
                            CHOIX[deplacement_a]=PLACE[deplacement_de-7];
                            PLACE[deplacement_de-7] = bidon;
                            CHOIXSTR = String.valueOf(CHOIX);
                            afficher_lettre_tirage(CHOIXSTR);
                            touchNb=0;
                            touchInd = -1; //    R A Z
                        }
                        // Placed row to placed row: two placed letters change places.
                        if (deplacement_de >=7 && deplacement_de < 14 && deplacement_a >=7) {
                            char bidon = PLACE[deplacement_a-7];
                            PLACE[deplacement_a-7]=PLACE[deplacement_de-7];
                            PLACE[deplacement_de - 7] = bidon;
                            CHOIXSTR = String.valueOf(CHOIX);
                            afficher_lettre_tirage(CHOIXSTR);
                            touchNb=0;
                            touchInd = -1; //    R A Z
                        }
                        // Draw row to placed row: the letter is placed, and any letter already in
                        // that slot goes back.
                        if (deplacement_de >=0 && deplacement_de < 7 && deplacement_a >= 7) {
                            char bidon = PLACE[deplacement_a-7];
                            PLACE[deplacement_a-7]=CHOIX[deplacement_de];
                            CHOIX[deplacement_de] = bidon;
                            CHOIXSTR = String.valueOf(CHOIX);
                            afficher_lettre_tirage(CHOIXSTR);
                            touchNb=0;
                            touchInd = -1; //    R A Z
                        }
                        // After any drop with a result list, the round is saved as in progress so
                        // it can be resumed.
                        if (XListe != null) {
                            Sauve_encours();
                            Sauve_preference("ENCOURS",1);
                        }
                        break;
                    case DragEvent.ACTION_DRAG_ENDED:
                        //Signals the end of a drag and drop operation.
                        v.setVisibility(View.VISIBLE);
                        // ACTION_DRAG_ENDED also arrives when nothing took the drop, so the tile
                        // never stays hidden.
                        View view = (View) dragEvent.getLocalState();
                        view.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
                return true;
            }
    }


	/**
	 * On a touch down, either moves the letter directly on a second tap of the same tile or starts
	 * a drag of it.
	 */
	private final class MyTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View view, MotionEvent motionEvent) {
			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
				// In list mode tile 1 shows the keyboard background and is not a letter.
				if(LettreCHOIX_sav=='l' && view.getId()==R.id.AleaImageView1) return false;
				int i;
				deplacement_de=-1;
				// deplacement_de becomes the tile index, or stays -1 for another view.
				for(i=0;i<14;i++) if(view.getId()==id_imageview[i]) deplacement_de=i;
				if(deplacement_de<0) {touchNb=0;touchInd=-1;}
				// A blank tile never counts as a first tap, so tapping it twice does not move
				// anything.
				if(deplacement_de>=0 && deplacement_de<7 && CHOIX[deplacement_de]==' '){
					touchNb=0;
					touchInd=-1;
				}
				if(deplacement_de>=7 && PLACE[deplacement_de-7]==' '){
					touchNb=0;
					touchInd=-1;
				}
				// A first tap records the tile; the drag below still starts.
				if(deplacement_de!=touchInd){
					touchNb=0;
					touchInd=-1;
					touchInd=deplacement_de;
					touchNb++;
				}
				else{
					// second appui sur la meme lettre : echange direct entre choix et place
					touchNb++;
					// Second tap on a draw tile: the letter moves to the first empty placed slot.
					// Example: tapping tile 3 twice with PLACE "A      " puts that letter in
					// PLACE[1] and leaves a blank in CHOIX[2].
					if(deplacement_de<7){
						deplacement_a=7;
						while(deplacement_a<14 && PLACE[deplacement_a-7]!=' ' ) deplacement_a++;
						// A full placed row leaves deplacement_a at 14, and then the drag starts
						// instead.
						if(deplacement_de>=0 && deplacement_de<7 && deplacement_a>=7 && deplacement_a<14) {
							char c2=PLACE[deplacement_a-7];
							PLACE[deplacement_a-7]=CHOIX[deplacement_de];
							CHOIX[deplacement_de]=c2;
							CHOIXSTR=String.valueOf(CHOIX);
							afficher_lettre_tirage(CHOIXSTR);
							touchNb=0;
							touchInd=-1;
							return false;
						}
					}
					// Second tap on a placed tile: the letter goes back to the first blank of the
					// draw row.
					if(deplacement_de>=7){
						deplacement_a=0;
						while(deplacement_a<7 && CHOIX[deplacement_a]!=' ' ) deplacement_a++;
						if(deplacement_de>=7 && deplacement_a<7){
							char c2=CHOIX[deplacement_a];
							CHOIX[deplacement_a]=PLACE[deplacement_de-7];
							PLACE[deplacement_de-7]=c2;
							CHOIXSTR=String.valueOf(CHOIX);
							afficher_lettre_tirage(CHOIXSTR);
							touchNb=0;
							touchInd=-1;
							return false;
						}
					}
				}
				// The tile itself is the local state, so the drag listener can show it again on
				// drop or end.
				ClipData data = ClipData.newPlainText("", "");
                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
                view.startDrag(data, shadowBuilder, view, 0);// lance le glisser-deposer de la lettre
                // Hidden during the drag so the shadow looks like the tile itself is moving.
                view.setVisibility(View.INVISIBLE);
                return true;
			}
			return false;
		}
	}


	/**
	 * Types letters into the placed row in list mode: each key fills the first empty slot, and the
	 * eraser clears the last filled one.
	 */
	private final class ClavierTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View view, MotionEvent motionEvent) {
			Log.i("Alea","ClavierTouchListener ACTION_DOWN view="+view.getId()+" choix="+LettreCHOIX_sav);
			// Outside list mode the keys do nothing and the touch is not consumed.
			if(LettreCHOIX_sav!='l') return false;
			else if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
				Log.i("Alea","ClavierTouchListener ACTION_DOWN view="+view.getId());
				deplacement_a=0;
				// The empty loop body leaves deplacement_a at the first blank: "CHA    " gives 3,
				// and a full row gives 7.
				for(deplacement_a=0;deplacement_a<7 && PLACE[deplacement_a]!=' ';deplacement_a++);

				int idClavier=view.getId();
				// ' ' remains for any view not listed, and it is then placed as a blank.
				char lettre_clavier=' ';
				switch(idClavier){
		case R.id.ClavierImgY : lettre_clavier='Y';break;
		case R.id.ClavierImgC : lettre_clavier='C';break;
		case R.id.ClavierImgE : lettre_clavier='E';break;
		case R.id.ClavierImgD : lettre_clavier='D';break;
		case R.id.ClavierImgW : lettre_clavier='W';break;
		case R.id.ClavierImgX : lettre_clavier='X';break;
		case R.id.ClavierImgO : lettre_clavier='O';break;
		case R.id.ClavierImgS : lettre_clavier='S';break;
		case R.id.ClavierImgR : lettre_clavier='R';break;
		case R.id.ClavierImgU : lettre_clavier='U';break;
		case R.id.ClavierImgK : lettre_clavier='K';break;
		case R.id.ClavierImgL : lettre_clavier='L';break;
		case R.id.ClavierImgB : lettre_clavier='B';break;
		case R.id.ClavierImgT : lettre_clavier='T';break;
		case R.id.ClavierImgF : lettre_clavier='F';break;
		case R.id.ClavierImgI : lettre_clavier='I';break;
		case R.id.ClavierImgV : lettre_clavier='V';break;
		case R.id.ClavierImgZ : lettre_clavier='Z';break;
		case R.id.ClavierImgP : lettre_clavier='P';break;
		case R.id.ClavierImgQ : lettre_clavier='Q';break;
		case R.id.ClavierImgJ : lettre_clavier='J';break;
		case R.id.ClavierImgG : lettre_clavier='G';break;
		case R.id.ClavierImgH : lettre_clavier='H';break;
		case R.id.ClavierImgA : lettre_clavier='A';break;
		case R.id.ClavierImgN : lettre_clavier='N';break;
		case R.id.ClavierImgM : lettre_clavier='M';break;
		case R.id.ClavierImgGomme : lettre_clavier='?';break;
				}

				Log.i("Alea","ClavierTouchListener ACTION_DOWN lettre_clavier="+lettre_clavier+" a:"+deplacement_a);

				if(lettre_clavier!='?'){
					// With the row full the letter is dropped, but the row is still redrawn.
					if(deplacement_a<7) PLACE[deplacement_a]=lettre_clavier;
					afficher_lettre_tirage("");
					return true;
				}

				// gomme : efface la derniere lettre placee
				for(deplacement_a=6;deplacement_a>=0 && PLACE[deplacement_a]==' ';deplacement_a--);
				// Nothing to erase when every slot is blank.
				if(deplacement_a>=0){
					PLACE[deplacement_a]=' ';
					// CHOIXSTR is refreshed from CHOIX, which is unchanged in list mode.
					CHOIXSTR=String.valueOf(CHOIX);
					afficher_lettre_tirage("");
					return true;
				}
			}
			return false;
		}
	}
}
