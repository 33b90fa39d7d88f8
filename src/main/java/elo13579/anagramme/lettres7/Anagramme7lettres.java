/*
 * Runs an anagram game activity: it loads several lists of letter draws from raw resources into
 * one shared string array, picks a random draw for the mode chosen with radio buttons, and shows
 * each expected word as a row of draggable letter tiles that the player reorders and submits with
 * a checkbox. Data goes from lecture_fichier, which fills LETTRE7 with the start and count of each
 * list, to cherche_tirage, which splits one line into TabStr and fills tirage8 and the found
 * flags. afficher_lettre_tirage then redraws the tiles from tirage8 and AsaPlace. The drag and
 * touch listeners rewrite tirage8, onCheckboxClicked and verif_mot compare a row with the words in
 * TabStr, and chercheDefinitions builds the text shown under a found word from the definition
 * lists and the DAWG table. The game in progress is written to the "7LETTRES" shared preferences
 * by Sauve_encours and read back by Recharge_encours, so the draw lists must be loaded before any
 * draw or reload.
 */
package elo13579.anagramme.lettres7;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

/**
 * Nearly all game state lives in static fields, so it survives a recreated activity while the
 * process lives; onCreate either reloads a saved game over it or draws a new one.
 */
public class Anagramme7lettres extends Activity {
	
	/**
	 * Index of the current draw inside its own list, not inside LETTRE7; the list start
	 * (deb_lettre6, deb_lettre8 and so on) is added whenever the line is read.
	 */
	static int numero_tirage = 0;
	/**
	 * tirage_nb is the number of words to find, parsed from the second field of the draw line, and
	 * also the number of tile rows shown; nb_mots_trouves counts words accepted so far, and the
	 * draw ends when both are equal.
	 */
	static int tirage_nb, nb_mots_trouves;
	/**
	 * Table filled by DAWG.dawg_lecture_dictionnaire in onCreate and passed to DAWG.dawg_mot_admis
	 * to test words.
	 */
	static int [][] dawg_dico_new = new int [29][5000];
	/**
	 * dawg_terminal_new is passed to both DAWG calls; dawg_racine_new is replaced by the value the
	 * loader returns.
	 */
	static int dawg_terminal_new = 28, dawg_racine_new = 14;
	/**
	 * Holds the lines of all draw lists back to back, each list starting at its deb_ field; a line
	 * is "LETTERS COUNT WORD1 WORD2 ...". Writing past the 65000 slots throws inside
	 * lecture_fichier, where the catch shows a toast and keeps the lines read so far.
	 */
	static String [] LETTRE7 = new String[65000]; 
	/**
	 * These start values are overwritten by lecture_fichier, each list starting one slot after the
	 * end of the previous one; only deb_lettre7 keeps its value of 0.
	 */
	static int deb_lettre7=0,deb_lettre6=6000,deb_lettre7plus1=29000,deb_lettre8=53000;
	static int deb_lettre17=60000,deb_lettre18=62000;
	/**
	 * Line count of each list, used as the bound of Random.nextInt in cherche_tirage, so a list
	 * with no line cannot be drawn from (nextInt rejects 0).
	 */
	static int nb_lettre7,nb_lettre6,nb_lettre7plus1,nb_lettre8,nb_lettre17,nb_lettre18;
	/**
	 * Letters of the current draw, replaced by the char array of the first field of the line; each
	 * row of tirage8 starts as a copy of it.
	 */
	static char [] tirage = new char[8];
	/**
	 * Same letters as a string: the pool from which cherche_prefixe_suffixe removes letters.
	 */
	static String Str_tirage;
	/**
	 * Current order of the tiles of each row (up to 10 rows of 8); it is what the tiles show and
	 * what verif_mot reads as the proposed word.
	 */
	static char [][] tirage8 = new char[10][8];
	/**
	 * Per tile, whether it is marked as in its right place; such tiles are drawn with alpha
	 * valALPHA, and every tile moved by a drag loses the mark.
	 */
	static Boolean [][] AsaPlace = new Boolean[10][8];
	static float valALPHA = (float) 0.5;
	/**
	 * Fields of the current draw line: [0] the letters, [1] the word count, then the words from
	 * [2]. In the 7+1 mode the words come in pairs: TabStr[2k+2] is shown beside row k and its
	 * second character is that row's extra tile, while TabStr[2k+3] is the word to find. Entries
	 * starting with "+" are skipped by the DAWG check.
	 */
	static String [] TabStr = new String[25];
	/**
	 * Reader state reused for each list read in lecture_fichier.
	 */
	public static InputStreamReader tmp_stream;
	public static BufferedReader reader;
	/**
	 * One of "LARGE", "XLARGE", "NORMAL" or "autre", set in onCreate; it picks the tile images and
	 * the number of rows.
	 */
	public static String taillecran;
	public static String orientation;
	/**
	 * Measured by the runnable posted in onCreate, so on a first creation they are still 0 when
	 * onCreate reads them.
	 */
	public static int titleBarHeight,statusBarHeight;
	public String versionName = "";
	/**
	 * Loop counters shared by many methods and listeners: a method that loops with i or j changes
	 * them for any caller that is also looping with them. numlig is the row of the last clicked
	 * checkbox.
	 */
	int i,j,numlig;
	/**
	 * Number of tile rows usable on this screen: 10 on XLARGE screens, 6 otherwise; cherche_tirage
	 * keeps drawing until the draw has no more words than this.
	 */
	int maxmot = 6;
	/**
	 * Resource ids per row: first tile, checkbox, label and definition text. Tile j of row r has
	 * id id_imageview[r]+j, and id_imageview[10] serves only as the upper bound of row 9 when the
	 * row of a tile id is looked up.
	 */
	public int [] id_imageview = new int[11];
	public int [] id_text = new int[11];
	public int [] id_box = new int[11];
	public int [] id_def = new int[11];
	private RadioButton option;
	private boolean option_decalage = true;
	/**
	 * Screen bounds of each tile as [left, right, top, bottom], with top and bottom shifted by
	 * decalage_vertical.
	 */
	public int [][][] lettres7plus1_tirage_pos = new int[10][8][4];
	/**
	 * Row and column of the tile where a drag started (de) and where it was dropped (a); a source
	 * of -1 blocks the drop.
	 */
	public int deplacement_de_lig,deplacement_de_col,deplacement_de,deplacement_a_lig,deplacement_a_col,deplacement_a;
	public ActionBar.LayoutParams imageParams;
	/**
	 * Height added to tile tops and bottoms: title bar plus status bar, or 100 while both are
	 * still unknown.
	 */
	public int decalage_vertical;
	/**
	 * TabTrouve is indexed by word, its position in TabStr's word list, and TabTrouveLig by tile
	 * row. A row whose word is found is locked against drags and has its checkbox disabled.
	 */
	static Boolean [] TabTrouve = new Boolean [12];
	static Boolean [] TabTrouveLig = new Boolean [12];
	/**
	 * Help mode switch. The help button arms it. The next tile touch, which then moves one letter,
	 * or the next press of the button, which shows the prefix and suffix list, disarms it.
	 */
	static Boolean AuSecours = false;
	public static int currentapiVersion=Build.VERSION.SDK_INT;
	/**
	 * Set once a tile has been dropped. While true, a new draw or a mode change first asks whether
	 * to abandon the draw, and the letter header is no longer rewritten in the 8-letter and 7-tile
	 * layouts.
	 */
	static boolean partie_commence;
	/**
	 * Parallel lists: definition.get(k) is the text for motdefini.get(k); the same word may fill
	 * several consecutive entries.
	 */
	static ArrayList<String> definition = new ArrayList<String>();
	static ArrayList<String> motdefini  = new ArrayList<String>();
	// the words whose "v. " reference chercheDef is following
	ArrayList<String> renvois = new ArrayList<String>();
	/**
	 * Number of entries read by lecture_definitions.
	 */
	public int max_motdef;
	/**
	 * The position of a letter in this string is its index in lettre: "A" gives 0, "Z" 25 and "?"
	 * (the joker) 26.
	 */
	public String AZ="ABCDEFGHIJKLMNOPQRSTUVWXYZ?abcdefghijklmnopqrstuvwxyz";
	/**
	 * Tile image per letter index from AZ, index 26 being the joker; the array is refilled with
	 * the *_33 images on NORMAL screens.
	 */
	public int [] lettre = new int[27];
	/**
	 * Joker tile images showing each letter, chosen per screen size like lettre.
	 */
	public int [] lettre_joker = new int[26];
	/**
	 * Size of the first tile, taken from its stored bounds.
	 */
	int carte_largeur,carte_hauteur;
	static int aide;
	/**
	 * Tiles per row: 8 in the 7+1 and 8-letter modes, 7 otherwise. sav_nbl keeps the value from
	 * before a mode change, so a refused change can restore it.
	 */
	public int nbl = 7, sav_nbl = 7;
	/**
	 * Mode flags copied from the radio buttons by cherche_tirage or from preferences by
	 * Recharge_encours; all false means the plain 7-letter mode.
	 */
	public boolean optionJoker,option7plus1,option8,option17,option18;
	/**
	 * Letter typed for the joker of the row being checked, or '?' when none was typed; pos_joker
	 * is the joker's index in that row, or -1.
	 */
	public char valeur_joker;
	public int pos_joker;
	/**
	 * Value returned by onKeyDown; the quit dialogs set it when they are answered.
	 */
	private boolean back_answer = false;
	/**
	 * Text of the prefix, suffix and verb-ending help, rebuilt after every redraw.
	 */
	private String LISTE_prefixe_suffixe;
	/**
	 * Endings stripped from a word to rebuild an -ER infinitive in ChercheDefAutresTerminaison,
	 * tried in array order; the first whose rebuilt infinitive has a definition containing " v. "
	 * is used.
	 */
	static String [] term_verbe_ER = { "E", "ES", "ONS", "EZ", "ENT", "AIS", "AIT", "IONS", "IEZ", "AIENT",
										 "ERAI", "ERAS", "ERA", "ERONS", "EREZ", "ERONT",
	        							 "AI", "AS", "A", "AMES", "ATES", "ERENT",
	        							 "ASSE", "ASSES", "AT", "ASSIONS", "ASSIEZ", "ASSENT", 
	        							 "ERAIS", "ERAIT", "ERIONS", "ERIEZ", "ERAIENT", 
	        							 "ANT", "ANTE", "EES", "EE"} ;
	/**
	 * Same role as term_verbe_ER for -IR infinitives.
	 */
	static String [] term_verbe_IR = { "I", "IS", "IT", "ISSONS", "ISSEZ", "ISSENT", "ISSAIS" ,"ISSAIT" ,"ISSAIENT",
									       "IRAI", "IRAS", "IRA", "IRONS", "IREZ", "IRONT",
	        							   "IMES", "ITES", "IRENT", 
	        							   "ISSE", "ISSES", "ISSIONS", "ISSIEZ", "ISSENT", 
	        							   "IRAIS", "IRAIT", "IRIONS", "IRIEZ", "IRAIENT", 
	        							   "ISSANT", "ISSANTE", "IE", "IES" };
	
	/**
	 * Builds the screen: picks tile images and row count from the screen size, wires the tile
	 * listeners, loads the draw lists, the DAWG table and the definitions, then either offers to
	 * resume the saved game or draws a new one, and finally attaches the button and radio group
	 * listeners. Recharge_encours runs before the mode radio group gets its listener, so the radio
	 * button it checks does not open the abandon dialog.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.activity_main);
		((RelativeLayout) findViewById(R.id.container)).post(new Runnable()
        {
			@Override
            public void run() 
            {
				// The posted runnable runs after layout, when the visible frame and the content
				// view position are known; by then the rest of onCreate has run, so taillecran is
				// already set.
				Rect rectangle= new Rect();
	    	    Window window= getWindow();
	    	    window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
	    	    statusBarHeight= rectangle.top;
	    	    int contentViewTop= 
	    	         window.findViewById(Window.ID_ANDROID_CONTENT).getTop();
	    	    // The content view top counts both bars from the top of the window, so subtracting
	    	    // the status bar leaves the title bar height.
	    	    titleBarHeight= contentViewTop - statusBarHeight;
	    	    Log.i("lettre7", "Hauteur Barre Titre = " + titleBarHeight + " Barre Status = " + statusBarHeight + " Hauteur barres = " + contentViewTop);
	    	    DisplayMetrics metrics = new DisplayMetrics();
	    	    getWindowManager().getDefaultDisplay().getMetrics(metrics);
	    	    int heightPixels = metrics.heightPixels;
	    	    int widthPixels = metrics.widthPixels;
	    	    Log.i("lettre7", "Taille écran Hauteur = "+heightPixels+" Largeur = " + widthPixels);
	    	    Log.i("lettre7", "Layout Hauteur = "+(heightPixels - (titleBarHeight+statusBarHeight)));
	    	    decalage_vertical = titleBarHeight+statusBarHeight;
	    	    Log.i("lettre7", "run decalage_vertical=" + decalage_vertical);
				// On LARGE screens each axis gets its ratio to 600 or 1024 pixels, capped at 1: a
				// 540 x 960 screen gives 0.9 and 0.9375, and an 800 x 1280 screen gives 1 and 1.
				float zoom_x=0,zoom_y=0;
	    	    if (taillecran.equals("LARGE")) {
	    	    	zoom_x = (float) (widthPixels/600.0);
	    	    	if(zoom_x > 1) zoom_x=1;
	    	    	zoom_y = (float) (heightPixels/1024.0);
	    	    	if(zoom_y> 1) zoom_y=1;
	    	    }
	    	    // shrink the layout on large screens that are smaller than the reference size
	    	    if (taillecran.equals("LARGE") && (widthPixels < 602 || heightPixels < 1024) ) {
	    		    View tl= findViewById(R.id.container);
	    		    // Pivot at the top left, so the scaled layout stays anchored at that corner
	    		    // instead of shrinking towards its centre.
	    		    tl.setPivotX(0);
    		        tl.setPivotY(0);
	    		    tl.setScaleX(zoom_x);
	    		    tl.setScaleY(zoom_y);
	    	    }
            }
        });
		// Screen size class from the configuration; a size matched by none of the three tests
		// keeps "autre" and the default of 6 rows.
		taillecran = "autre";
		if ((this.getResources().
				getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK)
				== Configuration.SCREENLAYOUT_SIZE_LARGE) {
	            taillecran = "LARGE";
	            maxmot=6;
		}
		if ((this.getResources().
				getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK)
				== Configuration.SCREENLAYOUT_SIZE_XLARGE) {
	            taillecran = "XLARGE";
	            maxmot=10;
		}
		if ((this.getResources().
				getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK)
				== Configuration.SCREENLAYOUT_SIZE_NORMAL) {
	            taillecran = "NORMAL";
	            maxmot=6;
	    }
		// Default image set (the *_60 drawables), replaced below by the *_33 set on NORMAL
		// screens; the order must follow AZ.
		lettre[ 0] = R.drawable.scrabble_lettre_a_60;
		lettre[ 1] = R.drawable.scrabble_lettre_b_60;
		lettre[ 2] = R.drawable.scrabble_lettre_c_60;
		lettre[ 3] = R.drawable.scrabble_lettre_d_60;
		lettre[ 4] = R.drawable.scrabble_lettre_e_60;
		lettre[ 5] = R.drawable.scrabble_lettre_f_60;
		lettre[ 6] = R.drawable.scrabble_lettre_g_60;
		lettre[ 7] = R.drawable.scrabble_lettre_h_60;
		lettre[ 8] = R.drawable.scrabble_lettre_i_60;
		lettre[ 9] = R.drawable.scrabble_lettre_j_60;
		lettre[10] = R.drawable.scrabble_lettre_k_60;
		lettre[11] = R.drawable.scrabble_lettre_l_60;
		lettre[12] = R.drawable.scrabble_lettre_m_60;
		lettre[13] = R.drawable.scrabble_lettre_n_60;
		lettre[14] = R.drawable.scrabble_lettre_o_60;
		lettre[15] = R.drawable.scrabble_lettre_p_60;
		lettre[16] = R.drawable.scrabble_lettre_q_60;
		lettre[17] = R.drawable.scrabble_lettre_r_60;
		lettre[18] = R.drawable.scrabble_lettre_s_60;
		lettre[19] = R.drawable.scrabble_lettre_t_60;
		lettre[20] = R.drawable.scrabble_lettre_u_60;
		lettre[21] = R.drawable.scrabble_lettre_v_60;
		lettre[22] = R.drawable.scrabble_lettre_w_60;
		lettre[23] = R.drawable.scrabble_lettre_x_60;
		lettre[24] = R.drawable.scrabble_lettre_y_60;
		lettre[25] = R.drawable.scrabble_lettre_z_60;
		lettre[26] = R.drawable.scrabble_joker_60;
		lettre_joker[ 0] = R.drawable.scrabble_joker_a_60;
		lettre_joker[ 1] = R.drawable.scrabble_joker_b_60;
		lettre_joker[ 2] = R.drawable.scrabble_joker_c_60;
		lettre_joker[ 3] = R.drawable.scrabble_joker_d_60;
		lettre_joker[ 4] = R.drawable.scrabble_joker_e_60;
		lettre_joker[ 5] = R.drawable.scrabble_joker_f_60;
		lettre_joker[ 6] = R.drawable.scrabble_joker_g_60;
		lettre_joker[ 7] = R.drawable.scrabble_joker_h_60;
		lettre_joker[ 8] = R.drawable.scrabble_joker_i_60;
		lettre_joker[ 9] = R.drawable.scrabble_joker_j_60;
		lettre_joker[10] = R.drawable.scrabble_joker_k_60;
		lettre_joker[11] = R.drawable.scrabble_joker_l_60;
		lettre_joker[12] = R.drawable.scrabble_joker_m_60;
		lettre_joker[13] = R.drawable.scrabble_joker_n_60;
		lettre_joker[14] = R.drawable.scrabble_joker_o_60;
		lettre_joker[15] = R.drawable.scrabble_joker_p_60;
		lettre_joker[16] = R.drawable.scrabble_joker_q_60;
		lettre_joker[17] = R.drawable.scrabble_joker_r_60;
		lettre_joker[18] = R.drawable.scrabble_joker_s_60;
		lettre_joker[19] = R.drawable.scrabble_joker_t_60;
		lettre_joker[20] = R.drawable.scrabble_joker_u_60;
		lettre_joker[21] = R.drawable.scrabble_joker_v_60;
		lettre_joker[22] = R.drawable.scrabble_joker_w_60;
		lettre_joker[23] = R.drawable.scrabble_joker_x_60;
		lettre_joker[24] = R.drawable.scrabble_joker_y_60;
		lettre_joker[25] = R.drawable.scrabble_joker_z_60;
	    if (taillecran.equals("NORMAL")) {
			lettre[ 0] = R.drawable.scrabble_lettre_a_33;
			lettre[ 1] = R.drawable.scrabble_lettre_b_33;
			lettre[ 2] = R.drawable.scrabble_lettre_c_33;
			lettre[ 3] = R.drawable.scrabble_lettre_d_33;
			lettre[ 4] = R.drawable.scrabble_lettre_e_33;
			lettre[ 5] = R.drawable.scrabble_lettre_f_33;
			lettre[ 6] = R.drawable.scrabble_lettre_g_33;
			lettre[ 7] = R.drawable.scrabble_lettre_h_33;
			lettre[ 8] = R.drawable.scrabble_lettre_i_33;
			lettre[ 9] = R.drawable.scrabble_lettre_j_33;
			lettre[10] = R.drawable.scrabble_lettre_k_33;
			lettre[11] = R.drawable.scrabble_lettre_l_33;
			lettre[12] = R.drawable.scrabble_lettre_m_33;
			lettre[13] = R.drawable.scrabble_lettre_n_33;
			lettre[14] = R.drawable.scrabble_lettre_o_33;
			lettre[15] = R.drawable.scrabble_lettre_p_33;
			lettre[16] = R.drawable.scrabble_lettre_q_33;
			lettre[17] = R.drawable.scrabble_lettre_r_33;
			lettre[18] = R.drawable.scrabble_lettre_s_33;
			lettre[19] = R.drawable.scrabble_lettre_t_33;
			lettre[20] = R.drawable.scrabble_lettre_u_33;
			lettre[21] = R.drawable.scrabble_lettre_v_33;
			lettre[22] = R.drawable.scrabble_lettre_w_33;
			lettre[23] = R.drawable.scrabble_lettre_x_33;
			lettre[24] = R.drawable.scrabble_lettre_y_33;
			lettre[25] = R.drawable.scrabble_lettre_z_33;
			lettre[26] = R.drawable.scrabble_joker_33;
			lettre_joker[ 0] = R.drawable.scrabble_joker_a;
			lettre_joker[ 1] = R.drawable.scrabble_joker_b;
			lettre_joker[ 2] = R.drawable.scrabble_joker_c;
			lettre_joker[ 3] = R.drawable.scrabble_joker_d;
			lettre_joker[ 4] = R.drawable.scrabble_joker_e;
			lettre_joker[ 5] = R.drawable.scrabble_joker_f;
			lettre_joker[ 6] = R.drawable.scrabble_joker_g;
			lettre_joker[ 7] = R.drawable.scrabble_joker_h;
			lettre_joker[ 8] = R.drawable.scrabble_joker_i;
			lettre_joker[ 9] = R.drawable.scrabble_joker_j;
			lettre_joker[10] = R.drawable.scrabble_joker_k;
			lettre_joker[11] = R.drawable.scrabble_joker_l;
			lettre_joker[12] = R.drawable.scrabble_joker_m;
			lettre_joker[13] = R.drawable.scrabble_joker_n;
			lettre_joker[14] = R.drawable.scrabble_joker_o;
			lettre_joker[15] = R.drawable.scrabble_joker_p;
			lettre_joker[16] = R.drawable.scrabble_joker_q;
			lettre_joker[17] = R.drawable.scrabble_joker_r;
			lettre_joker[18] = R.drawable.scrabble_joker_s;
			lettre_joker[19] = R.drawable.scrabble_joker_t;
			lettre_joker[20] = R.drawable.scrabble_joker_u;
			lettre_joker[21] = R.drawable.scrabble_joker_v;
			lettre_joker[22] = R.drawable.scrabble_joker_w;
			lettre_joker[23] = R.drawable.scrabble_joker_x;
			lettre_joker[24] = R.drawable.scrabble_joker_y;
			lettre_joker[25] = R.drawable.scrabble_joker_z;
		}
		// On a first creation the posted runnable has not run yet, so both heights are 0 here and
		// the value falls back to 100; the runnable stores the measured value later.
		decalage_vertical = titleBarHeight+statusBarHeight;
		Log.i("lettre7", "decalage_vertical=" + decalage_vertical);
		if(decalage_vertical == 0) decalage_vertical = 100;
		// Both branches lock the activity to portrait; orientation only records how the device was
		// held at creation.
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			orientation = "Paysage";
			setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			orientation = "Portrait";
			setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
    	// Row resources: row r pairs the tiles starting at id_imageview[r] with checkbox
    	// id_box[r], label id_text[r] and definition text id_def[r].
    	id_imageview[0] = R.id.imageView01;
    	id_box[0] = R.id.Box0;
    	id_text[0] = R.id.text08;
    	id_def[0] = R.id.def0;
		id_imageview[1] = R.id.imageView11;
		id_box[1] = R.id.Box1;
		id_text[1] = R.id.text18;
    	id_def[1] = R.id.def1;
		id_imageview[2] = R.id.imageView21;
		id_box[2] = R.id.Box2;
		id_text[2] = R.id.text28;
    	id_def[2] = R.id.def2;
		id_imageview[3] = R.id.imageView31;
		id_box[3] = R.id.Box3;
		id_text[3] = R.id.text38;
    	id_def[3] = R.id.def3;
		id_imageview[4] = R.id.imageView41;
		id_box[4] = R.id.Box4;
		id_text[4] = R.id.text48;
    	id_def[4] = R.id.def4;
		id_imageview[5] = R.id.imageView51;
		id_box[5] = R.id.Box5;
		id_text[5] = R.id.text58;
    	id_def[5] = R.id.def5;
		id_imageview[6] = R.id.imageView61;
		id_box[6] = R.id.Box6;
		id_text[6] = R.id.text68;
    	id_def[6] = R.id.def6;
		id_imageview[7] = R.id.imageView71;
		id_box[7] = R.id.Box7;
		id_text[7] = R.id.text78;
    	id_def[7] = R.id.def7;
		id_imageview[8] = R.id.imageView81;
		id_box[8] = R.id.Box8;
		id_text[8] = R.id.text88;
    	id_def[8] = R.id.def8;
		id_imageview[9] = R.id.imageView91;
		id_box[9] = R.id.Box9;
		id_text[9] = R.id.text98;
    	id_def[9] = R.id.def9;
    	id_imageview[10] = R.id.jBouton;
    	// the 8 tiles of a row have consecutive ids starting at id_imageview[row]
    	for (i=0 ; i < maxmot ; i++) {
    		for (j=0 ; j < 8 ; j++) {
    			// Each tile both starts a drag when pressed and receives drops from tiles of its
    			// row.
    			findViewById(id_imageview[i]+j).setOnTouchListener(new MyTouchListener());
    			findViewById(id_imageview[i]+j).setOnDragListener(new MyDragListener());
    		}
    	}
    	// The container gets the same listener, so drag events over the background also reach
    	// MyDragListener.
    	findViewById(R.id.container).setOnDragListener(new MyDragListener());
		// Shift mode (true) moves the tiles between source and target, and swap mode (false, the
		// default) exchanges the two tiles; the radio buttons are set to match.
		option_decalage = Lire_preferenceB("DECALAGE",false);
		if(!option_decalage) {
			((RadioButton) findViewById(R.id.radioButtonEchange)).setChecked(true);
		}
		else {
			((RadioButton) findViewById(R.id.radioButtonDecale)).setChecked(true);
		}
		// Loading order matters: LETTRE7 and the list starts must exist before Recharge_encours or
		// cherche_tirage reads a line, and the DAWG table before cherche_tirage checks the words.
		lecture_fichier();
		dawg_racine_new = DAWG.dawg_lecture_dictionnaire(getResources().openRawResource(R.raw.ods9_dawg_nouveautes),dawg_dico_new,dawg_terminal_new);
		lecture_definitions(R.raw.definitions);
		// ENCOURS is set to true by each tile drop. The saved game is reloaded and shown before
		// the question; OK keeps it, and Annuler clears it and draws again.
		if(Lire_preferenceB("ENCOURS",false)) {
			Recharge_encours();
			afficher_lettre_tirage();
			new AlertDialog.Builder(this)
		    .setMessage("Reprendre la partie en cours ?")
		    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int which) {
	            	Sauve_preferenceB("ENCOURS",true);
	            	Log.i("Alea", "Reprendre la partie en cours");
	            }
	        })
		    .setNegativeButton("Annuler", new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int which) {
	            	Efface_encours();
	            	cherche_tirage();
	            	afficher_lettre_tirage();
	            }
	        }).create().show();
					} 
		else
		    {
		    	cherche_tirage();
		    	afficher_lettre_tirage();
		    }
		// Shows the help text read from the aide resource.
		Button Tregles = (Button) findViewById(R.id.buttonOK);
		Tregles.setOnClickListener(new View.OnClickListener() {
			@Override 
			public void onClick(View v) { 
	    		lecture_AIDE();
	    	}
		});
		// A first press arms the help mode and explains it; a second press while armed shows the
		// letters left over for each prefix, suffix and verb ending the draw can supply, then
		// disarms.
		Button Taide = (Button) findViewById(R.id.buttonAide);
		Taide.setOnClickListener(new View.OnClickListener() {
			@Override 
			public void onClick(View v) { 
				if(AuSecours) {
					AlertDialog.Builder builder = new AlertDialog.Builder(Anagramme7lettres.this);
					builder.setMessage("Prefixe/Suffixe avec " + Str_tirage + "\n" + LISTE_prefixe_suffixe)
				       .setCancelable(false)
				       .setPositiveButton("OK", new DialogInterface.OnClickListener() {
				           public void onClick(DialogInterface dialog, int id) {
				           }
				       });
					AlertDialog alert = builder.create();
					alert.show();
					AuSecours = false;
				}
				else {
					Toast.makeText(Anagramme7lettres.this,"Appuyer sur le mot DIFFICILE\n ou même bouton pour la liste de prefixes et suffixes possibles", Toast.LENGTH_SHORT).show();
					AuSecours = true;
				}
			}
		});
		// New draw. If a tile has been moved, the player is asked first, and on Oui an unfinished
		// draw is listed with every expected word and its definition before the next draw. With no
		// moved tile the draw is replaced at once.
		Button TAB = (Button) findViewById(R.id.buttonAB);
		TAB.setOnClickListener(new View.OnClickListener() {
			// Built once with the listener and reused for every list dialog.
			AlertDialog.Builder dialog2 = new AlertDialog.Builder(Anagramme7lettres.this);  
			@Override 
			public void onClick(View v) { 
				if(partie_commence) {
					sav_nbl = nbl;
					AlertDialog.Builder builder = new AlertDialog.Builder(Anagramme7lettres.this);
					builder.setMessage("Abandon du tirage en cours ?")
					       .setCancelable(false)
					       .setPositiveButton("Oui", new DialogInterface.OnClickListener() {
					           public void onClick(DialogInterface dialog, int id) {
									// The list is shown only for an unfinished draw; a completed
									// one was already announced by verif_mot.
									if((nb_mots_trouves!=tirage_nb) && partie_commence){
										StringBuilder list = new StringBuilder();
										// Each mode reads its line from its own list and shows its
										// first 7 letters, or 8 for the 8-letter and 1-8 modes.
										if(optionJoker) {
												list = new StringBuilder("Avec le tirage "+LETTRE7[deb_lettre6+numero_tirage].substring(0, 7) + "\nles mots cherchés étaient :\n");
												for(i=0 ; i < tirage_nb ; i++) {
													String def = chercheDefinitions(Anagramme7lettres.TabStr[i+2]);
													list.append("* "+Anagramme7lettres.TabStr[i+2]+" "+def+"\n");
												}
										}
										if(option7plus1) {
												list = new StringBuilder("Avec le tirage "+LETTRE7[deb_lettre7plus1+ numero_tirage].substring(0, 7) + "\nles mots cherchés étaient \n");
												// In the 7+1 mode words come in pairs, so the loop
												// steps by 2 over 2*tirage_nb entries: with
												// tirage_nb 3 it visits i = 0, 2, 4 and prints
												// TabStr[2]:TabStr[3], TabStr[4]:TabStr[5] and
												// TabStr[6]:TabStr[7].
												for(i=0 ; i < tirage_nb*2 ; i+=2) {
													String def = chercheDefinitions(Anagramme7lettres.TabStr[i+3]);
													list.append("* "+Anagramme7lettres.TabStr[i+2]+":"+Anagramme7lettres.TabStr[i+3]+" "+def+"\n");
												}
										}
										if(option8) {
												list = new StringBuilder("Avec le tirage "+LETTRE7[deb_lettre8+ numero_tirage].substring(0, 8) + "\nles mots cherchés étaient \n");
												for(i=0 ; i < tirage_nb ; i++) {
													String def = chercheDefinitions(Anagramme7lettres.TabStr[i+2]);
													list.append("* "+Anagramme7lettres.TabStr[i+2]+" "+def+"\n");
												}
										}
										if(option17) {
												list = new StringBuilder("Avec le tirage "+LETTRE7[deb_lettre17+ numero_tirage].substring(0, 7) + "\nle mot cherché était \n");
												for(i=0 ; i < tirage_nb ; i++) {
													String def = chercheDefinitions(Anagramme7lettres.TabStr[i+2]);
													list.append("* "+Anagramme7lettres.TabStr[i+2]+" "+def+"\n");
												}
										}
										if(option18) {
												list = new StringBuilder("Avec le tirage "+LETTRE7[deb_lettre18+ numero_tirage].substring(0, 8) + "\nle mot cherché était \n");
												for(i=0 ; i < tirage_nb ; i++) {
													String def = chercheDefinitions(Anagramme7lettres.TabStr[i+2]);
													list.append("* "+Anagramme7lettres.TabStr[i+2]+" "+def+"\n");
												}
										}
										if (!optionJoker && !option7plus1 && !option8 && !option17 && !option18) {
												list = new StringBuilder("Avec le tirage "+ LETTRE7[numero_tirage].substring(0, 7) + "\nles mots cherchés étaient \n");
												for(i=0 ; i < tirage_nb ; i++) {
													String def = chercheDefinitions(Anagramme7lettres.TabStr[i+2]);
													list.append("* "+Anagramme7lettres.TabStr[i+2]+" "+def+"\n");
												}
										}
										dialog2.setMessage(list.toString())
										.setPositiveButton("OK", null)
										.create().show();
										Efface_encours();					
									}
									// cherche_tirage reads the radio buttons again, so the new
									// draw follows the mode currently checked.
									cherche_tirage();
									afficher_lettre_tirage();
					           }
					       })
					       .setNegativeButton("Non", new DialogInterface.OnClickListener() {
					           public void onClick(DialogInterface dialog, int id) {
					        	   // Keeps the current draw and redraws it unchanged.
					        	   afficher_lettre_tirage();
					        	   back_answer = false;
					           }
					       });
					AlertDialog alert = builder.create();
					alert.show();
				}
				else {
					cherche_tirage();
					afficher_lettre_tirage();
				}
			}
		});
		// Mode change, with the same abandon question as the new draw button; on Oui
		// cherche_tirage picks up the newly checked radio button.
		RadioGroup buttonM = (RadioGroup) findViewById(R.id.radioButton);
		buttonM.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				AlertDialog.Builder dialog2 = new AlertDialog.Builder(Anagramme7lettres.this);  
				if(partie_commence) {
					sav_nbl = nbl;
					AlertDialog.Builder builder = new AlertDialog.Builder(Anagramme7lettres.this);
					builder.setMessage("Abandon du tirage en cours ?")
					       .setCancelable(false)
					       .setPositiveButton("Oui", new DialogInterface.OnClickListener() {
					           public void onClick(DialogInterface dialog, int id) {
									if((nb_mots_trouves!=tirage_nb) && partie_commence){
										StringBuilder list = new StringBuilder();
										if(optionJoker) {
											list = new StringBuilder("Avec le tirage "+LETTRE7[deb_lettre6+numero_tirage].substring(0, 7) + "\nles mots cherchés étaient \n");
											for(i=0 ; i < tirage_nb ; i++) {
												String def = chercheDefinitions(Anagramme7lettres.TabStr[i+2]);
												list.append("* "+Anagramme7lettres.TabStr[i+2]+" "+def+"\n");
											}
										}
										if(option7plus1) {
											list = new StringBuilder("Avec le tirage "+LETTRE7[deb_lettre7plus1+ numero_tirage].substring(0, 7) + "\nles mots cherchés étaient \n");
											for(i=0 ; i < tirage_nb*2 ; i+=2) {
												String def = chercheDefinitions(Anagramme7lettres.TabStr[i+3]);
												list.append("* "+Anagramme7lettres.TabStr[i+2]+":"+Anagramme7lettres.TabStr[i+3]+" "+def+"\n");
											}
										}
										if(option8) {
											list = new StringBuilder("Avec le tirage "+LETTRE7[deb_lettre8+ numero_tirage].substring(0, 8) + "\nles mots cherchés étaient \n");
											for(i=0 ; i < tirage_nb ; i++) {
												String def = chercheDefinitions(Anagramme7lettres.TabStr[i+2]);
												list.append("* "+Anagramme7lettres.TabStr[i+2]+" "+def+"\n");
											}
										}
										if(option17) {
											list = new StringBuilder("Avec le tirage "+LETTRE7[deb_lettre17+ numero_tirage].substring(0, 7) + "\nle mot cherché était \n");
											for(i=0 ; i < tirage_nb ; i++) {
												String def = chercheDefinitions(Anagramme7lettres.TabStr[i+2]);
												list.append("* "+Anagramme7lettres.TabStr[i+2]+" "+def+"\n");
											}
										}
										if(option18) {
											list = new StringBuilder("Avec le tirage "+LETTRE7[deb_lettre18+ numero_tirage].substring(0, 8) + "\nle mot cherché était \n");
											for(i=0 ; i < tirage_nb ; i++) {
												String def = chercheDefinitions(Anagramme7lettres.TabStr[i+2]);
												list.append("* "+Anagramme7lettres.TabStr[i+2]+" "+def+"\n");
											}
										}
										if (!optionJoker && !option7plus1 && !option8 && !option17 && !option18) {
											list = new StringBuilder("Avec le tirage "+LETTRE7[numero_tirage].substring(0, 7) + "\nles mots cherchés étaient \n");
											for(i=0 ; i < tirage_nb ; i++) {
												String def = chercheDefinitions(Anagramme7lettres.TabStr[i+2]);
												list.append("* "+Anagramme7lettres.TabStr[i+2]+" "+def+"\n");
											}
										}
										dialog2.setMessage(list.toString())
										.setPositiveButton("OK", null)
										.create().show();
									}
									cherche_tirage();
									afficher_lettre_tirage();
					           }
					       })
					       .setNegativeButton("Non", new DialogInterface.OnClickListener() {
					           public void onClick(DialogInterface dialog, int id) {
					        	   // Refusing restores the nbl saved when the question was asked
					        	   // and redraws the current draw.
					        	   nbl = sav_nbl;
					        	   afficher_lettre_tirage();
					        	   back_answer = false;
					           }
					       });
					AlertDialog alert = builder.create();
					alert.show();
				}
				else {
					cherche_tirage();
					afficher_lettre_tirage();
				}
			}
		});
		RadioGroup buttonOPTION = (RadioGroup) findViewById(R.id.radioButtonOption);
		buttonOPTION.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				option = (RadioButton) findViewById(R.id.radioButtonDecale);
				// Storing the choice makes the chosen shift or swap mode the default on the next
				// start.
				option_decalage=option.isChecked();
				Sauve_preferenceB("DECALAGE",option_decalage);		
			}
		});
	}
	
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_7lettres, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles the about box, the quit confirmation and the mode items; a mode item only checks
        // its radio button, which runs the mode group listener set in onCreate.
        int id = item.getItemId();
        if (id == R.id.Apropos) {
			// The version name fills the about text and the mail subject; if the lookup fails it
			// keeps its previous value ("" at first).
			try {
				this.versionName = this.getPackageManager()
						.getPackageInfo(this.getPackageName(), 0).versionName;
				Log.i("duplicate", "version app: " + this.versionName);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
        	Log.i("duplicate", "version ANDROID: " + currentapiVersion);
			String messag =
					"Anagrammes v " + this.versionName + "\nDéveloppeur Jean Dupont\ncontact@anagrammes.example";
			AlertDialog.Builder dlgAlert = new AlertDialog.Builder(this);
			dlgAlert.setMessage(messag)
					.setPositiveButton("Envoyer un eMail",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// ACTION_SENDTO with a mailto URI opens a mail composer;
									// ActivityNotFoundException means no installed app can handle
									// it, and a toast reports this.
									Intent sendIntent = new Intent(
											Intent.ACTION_SENDTO, Uri
													.parse("mailto:contact@anagrammes.example"));
									sendIntent.putExtra(Intent.EXTRA_SUBJECT,
											"Anagrammes v" + versionName + " version ANDROID: " + currentapiVersion);
									try {
										startActivity(sendIntent);
									} catch (ActivityNotFoundException e) {
										Toast.makeText(Anagramme7lettres.this, "Aucune application eMail", Toast.LENGTH_LONG).show();
									}
								}

							}).setNegativeButton("OK",null);
			AlertDialog alert_message = dlgAlert.create();
			alert_message.show();
		}
		if (id == R.id.Quitter) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Etes vous sûr de vouloir quitter ?")
					.setCancelable(false)
					.setPositiveButton("Oui",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									back_answer = true;
									// Quitting discards the saved game, so the next start does not
									// offer to resume it.
									Efface_encours();
									finish();
								}
							})
					.setNegativeButton("Non",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									back_answer= false;
								}
							});
			AlertDialog alert = builder.create();
			alert.show();
		}
		if (id == R.id.Option7) {
			option = (RadioButton) findViewById(R.id.radioButton7);
			option.setChecked(true);
		}
		if (id == R.id.Option6) {
			option = (RadioButton) findViewById(R.id.radioButton6);
			option.setChecked(true);
		}
		if (id == R.id.Option7plus1) {
			option = (RadioButton) findViewById(R.id.radioButton7plus1);
			option.setChecked(true);
		}
		if (id == R.id.Option8) {
			option = (RadioButton) findViewById(R.id.radioButton8);
			option.setChecked(true);
		}
		if (id == R.id.Option1_7) {
			option = (RadioButton) findViewById(R.id.radioButton17);
			option.setChecked(true);
		}
		if (id == R.id.Option1_8) {
			option = (RadioButton) findViewById(R.id.radioButton18);
			option.setChecked(true);
		}
        return super.onOptionsItemSelected(item);
    }

	// loads every draw list one after the other into LETTRE7, remembering where each list starts
	void lecture_fichier() {
        InputStream lecture;
		try {
			// Each list goes through the same steps: its count starts at 0, every line is copied
			// into LETTRE7 at start+count, and the line is split so that a malformed one (no
			// numeric second field) throws. The catch then shows a toast and the list keeps the
			// lines stored so far, the failing line included, since it is stored before it is
			// parsed.
			lecture = getResources().openRawResource(R.raw.lettres7);
			if (lecture != null) {
				tmp_stream = new InputStreamReader(lecture);
				reader = new BufferedReader(tmp_stream); 
				nb_lettre7 = 0;
				String inputLine;
				while ((inputLine = reader.readLine()) != null)  
				{
					LETTRE7[nb_lettre7++] = inputLine;
					// TabStr, tirage and tirage_nb are overwritten for each line; after the loop
					// they describe the last line, which the log below prints.
					TabStr = inputLine.split(" ");
	            	tirage = TabStr[0].toCharArray();
	            	tirage_nb = Integer.parseInt(TabStr[1]);
				}
				Log.i("lecture ", TabStr[0] + " nb=" + tirage_nb + "!" + TabStr[2] + " " + TabStr[3] + "!"); 
				Log.i("lettres7","nb_lettre7=" + nb_lettre7);
			}
			lecture.close();
		} catch (FileNotFoundException e) {
            Toast.makeText(Anagramme7lettres.this,"FileNotFoundException", Toast.LENGTH_LONG).show();
        	Log.i("7lettres", "FileNotFoundException ");
		} catch (Throwable t) {
            Toast.makeText(Anagramme7lettres.this,"Exception : " + t, Toast.LENGTH_LONG).show();
        	Log.i("7lettres", "Exception : " + t);
		}
			try {
				lecture = getResources().openRawResource(R.raw.lettres6);
				// Each list starts one slot after the previous one ends: with 5000 lines in the
				// first list, deb_lettre6 = 0 + 5000 + 1 = 5001, leaving slot 5000 empty.
				deb_lettre6 = deb_lettre7 + nb_lettre7 + 1;
				if (lecture != null) {
					tmp_stream = new InputStreamReader(lecture);
					reader = new BufferedReader(tmp_stream); 
					nb_lettre6 = 0;
					String inputLine;
					while ((inputLine = reader.readLine()) != null)  
					{
						LETTRE7[deb_lettre6+nb_lettre6++] = inputLine;
						TabStr = inputLine.split(" ");
		            	tirage = TabStr[0].toCharArray();
		            	tirage_nb = Integer.parseInt(TabStr[1]);
					}
					Log.i("lecture", TabStr[0] + " nb=" + tirage_nb + "!" + TabStr[2] + " " + TabStr[3] + "!");
					Log.i("lettres j","deb_lettre6=" + deb_lettre6 + " nb_lettre6=" + nb_lettre6);
				}
				lecture.close();
			} catch (FileNotFoundException e) {
	            Toast.makeText(Anagramme7lettres.this,"FileNotFoundException", Toast.LENGTH_LONG).show();
	        	Log.i("7lettres j", "FileNotFoundException ");
			} catch (Throwable t) {
	            Toast.makeText(Anagramme7lettres.this,"Exception : " + t, Toast.LENGTH_LONG).show();
	        	Log.i("7lettres j", "Exception : " + t);
			}
		try {
			lecture = getResources().openRawResource(R.raw.lettres7plus1);
			deb_lettre7plus1 = deb_lettre6 + nb_lettre6 + 1;
			tmp_stream = new InputStreamReader(lecture);
			reader = new BufferedReader(tmp_stream); 
			nb_lettre7plus1 = 0;
			String inputLine;
			while ((inputLine = reader.readLine()) != null)  
			{
				LETTRE7[deb_lettre7plus1+nb_lettre7plus1++] = inputLine;
				TabStr = inputLine.split(" ");
            	tirage = TabStr[0].toCharArray();
            	tirage_nb = Integer.parseInt(TabStr[1]);
			}
			Log.i("lettres7 lecture ", TabStr[0] + " nb=" + tirage_nb + "!" + TabStr[2] + " " + TabStr[3] + "!"); 
			Log.i("lettres7 +1","deb_lettre7plus1=" + deb_lettre7plus1 + " nb_lettre7plus1=" + nb_lettre7plus1);
			lecture.close();
		} catch (FileNotFoundException e) {
            Toast.makeText(Anagramme7lettres.this,"FileNotFoundException", Toast.LENGTH_LONG).show();
        	Log.i("7lettres +1", "FileNotFoundException ");
		} catch (Throwable t) {
            Toast.makeText(Anagramme7lettres.this,"Exception : " + t, Toast.LENGTH_LONG).show();
        	Log.i("7lettres +1", "Exception : " + t);
		}
		try {
			lecture = getResources().openRawResource(R.raw.lettres8);
			deb_lettre8 = deb_lettre7plus1 + nb_lettre7plus1 + 1;
			if (lecture != null) {
				tmp_stream = new InputStreamReader(lecture);
				reader = new BufferedReader(tmp_stream); 
				nb_lettre8 = 0;
				String inputLine;
				while ((inputLine = reader.readLine()) != null)  
				{
					LETTRE7[deb_lettre8+nb_lettre8++] = inputLine;
					TabStr = inputLine.split(" ");
	            	tirage = TabStr[0].toCharArray();
	            	tirage_nb = Integer.parseInt(TabStr[1]);
				}
				Log.i("lettres7 lecture ", TabStr[0] + " nb=" + tirage_nb + "!" + TabStr[2] + " " + TabStr[3] + "!");
				Log.i("lettres7 8","deb_lettre8=" + deb_lettre8 + " nb_lettre8=" + nb_lettre8);
			}
			lecture.close();
		} catch (FileNotFoundException e) {
			Toast.makeText(Anagramme7lettres.this,"FileNotFoundException", Toast.LENGTH_LONG).show();
			Log.i("7lettres 8", "FileNotFoundException ");
		} catch (Throwable t) {
			Toast.makeText(Anagramme7lettres.this,"Exception : " + t.toString(), Toast.LENGTH_LONG).show();
			Log.i("7lettres 8", "Exception : " + t.toString());
		}
			try {
				// The two 1-7 files form one list: nb_lettre17 is not reset before the second
				// file, so its lines follow those of the first.
				lecture = getResources().openRawResource(R.raw.monome7);
				deb_lettre17 = deb_lettre8 + nb_lettre8 + 1;
				if (lecture != null) {
					tmp_stream = new InputStreamReader(lecture);
					reader = new BufferedReader(tmp_stream); 
					nb_lettre17 = 0;
					String inputLine;
					while ((inputLine = reader.readLine()) != null)  
					{
						LETTRE7[deb_lettre17+nb_lettre17++] = inputLine;
						TabStr = inputLine.split(" ");
		            	tirage = TabStr[0].toCharArray();
		            	tirage_nb = Integer.parseInt(TabStr[1]);
					}
					Log.i("lettres7 lecture ", TabStr[0] + " nb=" + tirage_nb + "!" + TabStr[2] + "!");
					Log.i("lettres7 17","deb_lettre17=" + deb_lettre17 + " nb_lettre17=" + nb_lettre17);
				}
				lecture.close();
				lecture = getResources().openRawResource(R.raw.monome7_1point);
				if (lecture != null) {
					tmp_stream = new InputStreamReader(lecture);
					reader = new BufferedReader(tmp_stream); 
					String inputLine;
					while ((inputLine = reader.readLine()) != null)  
					{
						LETTRE7[deb_lettre17+nb_lettre17++] = inputLine;
						TabStr = inputLine.split(" ");
		            	tirage = TabStr[0].toCharArray();
		            	tirage_nb = Integer.parseInt(TabStr[1]);
					}
					Log.i("lettres7 lecture 1pt", TabStr[0] + " nb=" + tirage_nb + "!" + TabStr[2] + "!");
					Log.i("lettres7 17 1pt","deb_lettre17=" + deb_lettre17 + " nb_lettre17=" + nb_lettre17);
				}
				lecture.close();
			} catch (FileNotFoundException e) {
				Toast.makeText(Anagramme7lettres.this,"FileNotFoundException", Toast.LENGTH_LONG).show();
				Log.i("7lettres 17", "FileNotFoundException ");
			} catch (Throwable t) {
				Toast.makeText(Anagramme7lettres.this,"Exception : " + t.toString(), Toast.LENGTH_LONG).show();
				Log.i("7lettres 17", "Exception : " + t.toString());
			}
			try {
				lecture = getResources().openRawResource(R.raw.monome8);
				deb_lettre18 = deb_lettre17 + nb_lettre17 + 1;
				if (lecture != null) {
					tmp_stream = new InputStreamReader(lecture);
					reader = new BufferedReader(tmp_stream); 
					nb_lettre18 = 0;
					String inputLine;
					while ((inputLine = reader.readLine()) != null)  
					{
						LETTRE7[deb_lettre18+nb_lettre18++] = inputLine;
						TabStr = inputLine.split(" ");
		            	tirage = TabStr[0].toCharArray();
		            	tirage_nb = Integer.parseInt(TabStr[1]);
					}
					Log.i("lettres7 lecture ", TabStr[0] + " nb=" + tirage_nb + "!" + TabStr[2] + "!");
					Log.i("lettres7 18","deb_lettre18=" + deb_lettre18 + " nb_lettre18=" + nb_lettre18);
				}
				lecture.close();
				lecture = getResources().openRawResource(R.raw.monome8_1point);
				// The start is recomputed from deb_lettre17 and nb_lettre17, which have not
				// changed, so the second file's lines follow the first file's in the same 1-8
				// list.
				deb_lettre18 = deb_lettre17 + nb_lettre17 + 1;
				if (lecture != null) {
					tmp_stream = new InputStreamReader(lecture);
					reader = new BufferedReader(tmp_stream); 
					String inputLine;
					while ((inputLine = reader.readLine()) != null)  
					{
						LETTRE7[deb_lettre18+nb_lettre18++] = inputLine;
						TabStr = inputLine.split(" ");
		            	tirage = TabStr[0].toCharArray();
		            	tirage_nb = Integer.parseInt(TabStr[1]);
					}
					Log.i("lettres7 lecture 1pt", TabStr[0] + " nb=" + tirage_nb + "!" + TabStr[2] + "!");
					Log.i("lettres7 18 1pt","deb_lettre18=" + deb_lettre18 + " nb_lettre18=" + nb_lettre18);
				}
				lecture.close();
			} catch (FileNotFoundException e) {
				Toast.makeText(Anagramme7lettres.this,"FileNotFoundException", Toast.LENGTH_LONG).show();
				Log.i("7lettres 18", "FileNotFoundException ");
			} catch (Throwable t) {
				Toast.makeText(Anagramme7lettres.this,"Exception : " + t, Toast.LENGTH_LONG).show();
				Log.i("7lettres 18", "Exception : " + t);
			}
		Log.i("lettres7",LETTRE7[0]+" nb_lettre7:"+nb_lettre7);
		Log.i("lettres6",LETTRE7[deb_lettre6]+" nb_lettre6:"+nb_lettre6);
		Log.i("lettres8",LETTRE7[deb_lettre8]+" nb_lettre8:"+nb_lettre8);
		Log.i("lettres7plus1",LETTRE7[deb_lettre7plus1]+" nb_lettre7+1:"+nb_lettre7plus1);
		Log.i("lettres17",LETTRE7[deb_lettre17]+" nb_lettre17:"+nb_lettre17);
		Log.i("lettres18",LETTRE7[deb_lettre18]+" nb_lettre18:"+nb_lettre18);
	}
	
	/**
	 * Draws each row's tiles from tirage8 and sets the checkbox, label and definition views in one
	 * of three layouts: 7+1, the 8-letter modes and the 7-tile modes. Rows from tirage_nb up to
	 * maxmot are hidden and their found flags cleared, so flags from a larger earlier draw do not
	 * remain. It ends by rebuilding the help list, so Str_tirage must be set before it runs.
	 */
	private void afficher_lettre_tirage() {
		if(option7plus1) {
			for (int i=0 ; i < tirage_nb ; i++) {
				for (int j=0 ; j < nbl ; j++) {
					ImageView playerImageView = (ImageView) findViewById(id_imageview[i]+j);
					// AZ.indexOf turns the letter into its image index, and a '?' tile gets the
					// joker image.
					Drawable drawable = getResources().getDrawable(lettre[AZ.indexOf(tirage8[i][j])]); 	
					playerImageView.setImageDrawable(drawable);
					playerImageView.setVisibility(View.VISIBLE);
					if(AsaPlace[i][j]) {
						playerImageView.setAlpha(valALPHA);
					}
					else {
						playerImageView.setAlpha((float) 1.0);
					}
				}
				
				TextView text = (TextView) findViewById(id_text[i]);
				// In the 7+1 mode the label beside each row shows TabStr[i*2+2], the first entry
				// of that row's pair.
				text.setText(Anagramme7lettres.TabStr[i*2+2]);
				text.setVisibility(View.VISIBLE);
				TextView text_def = (TextView) findViewById(id_def[i]);
				CheckBox playerCheckBox = (CheckBox) findViewById(id_box[i]);
				// A found row keeps a ticked, unclickable checkbox; an unfound one is unticked,
				// clickable and has its definition cleared.
				if(TabTrouveLig[i]==false) {
					playerCheckBox.setChecked(false);
					playerCheckBox.setClickable(true);
					text_def.setText("");
				}
				else {
					playerCheckBox.setChecked(true);
					playerCheckBox.setClickable(false);
				}
				playerCheckBox.setVisibility(View.VISIBLE);
				text_def.setVisibility(View.VISIBLE);
			}
			// Only maxmot rows exist on screen, so the rows from tirage_nb to maxmot - 1 are
			// hidden.
			for (int i = tirage_nb; i < maxmot; i++ ) {
				for (int j=0 ; j < 8 ; j++) {
					ImageView playerImageViewCACHE  = (ImageView) findViewById(id_imageview[i]+j);
					playerImageViewCACHE.setVisibility(View.INVISIBLE);
				}
				TabTrouve[i]=false;
				TabTrouveLig[i]=false;
				TextView textCACHE = (TextView) findViewById(id_text[i]);
				textCACHE.setVisibility(View.INVISIBLE);
				CheckBox playerCheckBox = (CheckBox) findViewById(id_box[i]);
				playerCheckBox.setVisibility(View.INVISIBLE);
				playerCheckBox.setClickable(true);
				TextView text_def = (TextView) findViewById(id_def[i]);
				text_def.setVisibility(View.INVISIBLE);
			}
			aide = 0;
			((TextView)findViewById(R.id.textViewNbmots2)).setText("7 lettres communes :\n"+tirage[0]+ " " + tirage[1]+ " " + tirage[2]+ " " + tirage[3]+ " " + tirage[4]+ " " + tirage[5]+ " " + tirage[6]);
		}
		// The 8-letter modes show 8 tiles per row and no label.
		if(option8 || option18) {
			for (int i=0 ; i < tirage_nb ; i++) {
				for (int j=0 ; j < nbl ; j++) {
					ImageView playerImageView = (ImageView) findViewById(id_imageview[i]+j);
					Drawable drawable = getResources().getDrawable(lettre[AZ.indexOf(tirage8[i][j])]); 	
					playerImageView.setImageDrawable(drawable);
					playerImageView.setVisibility(View.VISIBLE);
					if(AsaPlace[i][j]) {
						playerImageView.setAlpha(valALPHA);
					}
					else {
						playerImageView.setAlpha((float) 1.0);
					}
				}
				TextView textCACHE = (TextView) findViewById(id_text[i]);
				textCACHE.setVisibility(View.INVISIBLE);
				TextView text_def = (TextView) findViewById(id_def[i]);
				CheckBox playerCheckBox = (CheckBox) findViewById(id_box[i]);
				if(TabTrouveLig[i]==false) {
					playerCheckBox.setChecked(false);
					playerCheckBox.setClickable(true);
					text_def.setText(""); 
				}
				else {
					playerCheckBox.setChecked(true);
					playerCheckBox.setClickable(false);
				}
				playerCheckBox.setVisibility(View.VISIBLE);
				text_def.setVisibility(View.VISIBLE);
			}
			for (int i = tirage_nb; i < maxmot; i++ ) {
				for (int j=0 ; j < 8 ; j++) {
					ImageView playerImageViewCACHE  = (ImageView) findViewById(id_imageview[i]+j);
					playerImageViewCACHE.setVisibility(View.INVISIBLE);
					TextView textCACHE = (TextView) findViewById(id_text[i]);
					textCACHE.setVisibility(View.INVISIBLE);
					CheckBox playerCheckBox = (CheckBox) findViewById(id_box[i]);
					playerCheckBox.setVisibility(View.INVISIBLE);
					TextView text_def = (TextView) findViewById(id_def[i]);
					text_def.setVisibility(View.INVISIBLE);
				}
				TabTrouve[i]=false;
				TabTrouveLig[i]=false;
			}
			aide = 0;
			// The letter header is written only until a tile has been moved.
			if(partie_commence==false)
				((TextView)findViewById(R.id.textViewNbmots2)).setText("8 lettres :\n"+tirage[0]+ " " + tirage[1]+ " " + tirage[2]+ " " + tirage[3]+ " " + tirage[4]+ " " + tirage[5]+ " " + tirage[6]+ " " + tirage[7]);
		}
		// The remaining modes (plain 7, joker and 1-7) use 7 tiles, so the eighth tile of each
		// shown row is hidden.
		if(option7plus1==false &&  option8==false && option18==false) {
			for (int i=0 ; i < tirage_nb ; i++) {
				for (int j=0 ; j < nbl ; j++) {
					ImageView playerImageView = (ImageView) findViewById(id_imageview[i]+j);
					Drawable drawable = getResources().getDrawable(lettre[AZ.indexOf(tirage8[i][j])]); 	
					playerImageView.setImageDrawable(drawable);
					playerImageView.setVisibility(View.VISIBLE);
					if(AsaPlace[i][j]) {
						playerImageView.setAlpha(valALPHA);
					}
					else {
						playerImageView.setAlpha((float) 1.0);
					}
				}
				ImageView playerImageViewCACHE  = (ImageView) findViewById(id_imageview[i]+7);
				playerImageViewCACHE.setVisibility(View.INVISIBLE);
				TextView textCACHE = (TextView) findViewById(id_text[i]);
				textCACHE.setVisibility(View.INVISIBLE);
				TextView text_def = (TextView) findViewById(id_def[i]);
				CheckBox playerCheckBox = (CheckBox) findViewById(id_box[i]);
				if(TabTrouveLig[i]==false) {
					playerCheckBox.setChecked(false);
					playerCheckBox.setClickable(true);
					text_def.setText(""); 
				}
				else {
					playerCheckBox.setChecked(true);
					playerCheckBox.setClickable(false);
				}
				playerCheckBox.setVisibility(View.VISIBLE);
				text_def.setVisibility(View.VISIBLE);
			}
			for (int i = tirage_nb; i < maxmot; i++ ) {
				for (int j=0 ; j < 8 ; j++) {
					ImageView playerImageViewCACHE  = (ImageView) findViewById(id_imageview[i]+j);
					playerImageViewCACHE.setVisibility(View.INVISIBLE);
					TextView textCACHE = (TextView) findViewById(id_text[i]);
					textCACHE.setVisibility(View.INVISIBLE);
					CheckBox playerCheckBox = (CheckBox) findViewById(id_box[i]);
					playerCheckBox.setVisibility(View.INVISIBLE);
					TextView text_def = (TextView) findViewById(id_def[i]);
					text_def.setVisibility(View.INVISIBLE);
				}
				TabTrouve[i]=false;
				TabTrouveLig[i]=false;
			}
			aide = 0;
			if(partie_commence==false)
				((TextView)findViewById(R.id.textViewNbmots2)).setText("7 lettres :\n"+tirage[0]+ " " + tirage[1]+ " " + tirage[2]+ " " + tirage[3]+ " " + tirage[4]+ " " + tirage[5]+ " " + tirage[6]);
		}
		LISTE_prefixe_suffixe = cherche_prefixe_suffixe();
	}

	// lists the prefixes, suffixes and verb endings that can be built from the draw, with the letters left over
	private String cherche_prefixe_suffixe() {
		// The same test runs over three tables: an entry fits when each of its characters can be
		// taken once from a copy of the draw, and the letters left in the copy are printed beside
		// it. The loops use the shared i and j.
		String liste = "     Prefixes ?\n";
		for (i = 0; i < PREFIXE.length; i++) {
			String reste = Str_tirage;
			String morceau = PREFIXE[i];
			boolean possible = true;
			for (j = 0; possible && j < morceau.length(); j++) {
				// Removes the first occurrence of the character: with reste "ERTSAIN" and 'T' at
				// pos 2, reste becomes "ER" + "SAIN" = "ERSAIN".
				int pos = reste.indexOf(morceau.substring(j, j+1));
				if (pos >= 0) {
					if (pos == 0)
						reste = reste.substring(1);
					else if (pos == reste.length())
						reste = reste.substring(0, reste.length());
					else
						reste = reste.substring(0, pos) + reste.substring(pos+1);
				}
				else
					possible = false;
			}
			if (possible) {
				// A fitting entry holding '?' is printed as the entry after it, which shows in
				// lower case the letter the joker stands for: with a draw holding '?' and 'E',
				// "?E" fits and the list shows "dE" followed by the leftover letters.
				if (PREFIXE[i].contains("?"))
					liste = liste + PREFIXE[i+1] + "  " + reste + "\n";
				else
					liste = liste + PREFIXE[i] + "  " + reste + "\n";
			}
		}
		// Suffix and verb-ending lines print the leftover letters before the piece, while prefix
		// lines print them after it.
		liste = liste + "     Suffixes ?\n";
		for (i = 0; i < SUFFIXE.length; i++) {
			String reste = Str_tirage;
			String morceau = SUFFIXE[i];
			boolean possible = true;
			for (j = 0; possible && j < morceau.length(); j++) {
				int pos = reste.indexOf(morceau.substring(j, j+1));
				if (pos >= 0) {
					if (pos == 0)
						reste = reste.substring(1);
					else if (pos == reste.length())
						reste = reste.substring(0, reste.length());
					else
						reste = reste.substring(0, pos) + reste.substring(pos+1);
				}
				else
					possible = false;
			}
			if (possible) {
				if (SUFFIXE[i].contains("?"))
					liste = liste + reste + "  " + SUFFIXE[i+1] + "\n";
				else
					liste = liste + reste + "  " + SUFFIXE[i] + "\n";
			}
		}
		liste = liste + "     Terminaisons verbales ?\n";
		for (i = 0; i < TERMINAISON.length; i++) {
			String reste = Str_tirage;
			String morceau = TERMINAISON[i];
			boolean possible = true;
			for (j = 0; possible && j < morceau.length(); j++) {
				int pos = reste.indexOf(morceau.substring(j, j+1));
				if (pos >= 0) {
					if (pos == 0)
						reste = reste.substring(1);
					else if (pos == reste.length())
						reste = reste.substring(0, reste.length());
					else
						reste = reste.substring(0, pos) + reste.substring(pos+1);
				}
				else
					possible = false;
			}
			if (possible) {
				if (TERMINAISON[i].contains("?"))
					liste = liste + reste + "  " + TERMINAISON[i+1] + "\n";
				else
					liste = liste + reste + "  " + TERMINAISON[i] + "\n";
			}
		}
		return liste;
	}

	/**
	 * Plain prefixes first; then, for each one, a group in which each position in turn holds '?',
	 * followed by the same prefix with that letter in lower case, as cherche_prefixe_suffixe reads
	 * it: "DE" gives "?E","dE","D?","De".
	 */
	String [] PREFIXE= {"DE","RE","EN","REN","IN","EMB","EMM","EMP","REMB","REMM","REMP","PRE","PER","EX","BI","CON","SUR","PAR","SOU","PRO","IMB","IMM","IMP","COMB","COMM","COMP","FOR","DIS","UNI",
						"?E","dE","D?","De","?E","rE","R?","Re","?N","eN","E?","En","?EN","rEN","R?N","ReN","RE?","REn","?N","iN","I?","In","?MB","eMB","E?B","EmB","EM?","EMb","?MM","eMM","E?M","EmM","EM?","EMm","?MP","eMP","E?P","EmP","EM?","EMp",
						"?EMB","rEMB","R?MB","ReMB","RE?B","REmB","REM?","REMb","?EMM","rEMM","R?MM","ReMM","RE?M","REmM","REM?","REMm","?EMP","rEMP","R?MP","ReMP","RE?P","REmP","REM?","REMp",
						"?RE","pRE","P?E","PrE","PR?","PRe","?ER","pER","P?R","PeR","PE?","PEr","?X","eX","E?","Ex","?I","bI","B?","Bi","?ON","cON","C?N","CoN","CO?","COn","?UR","sUR","S?R","SuR","SU?","SUr","?AR","pAR","P?R","PaR","PA?","PAr",
						"?OU","sOU","S?U","SoU","SO?","SOu","?RO","pRO","P?O","PrO","PR?","PRo","?MB","iMB","I?B","ImB","IM?","IMb","?MM","iMM","I?M","ImM","IM?","IMm","?MP","iMP","I?P","ImP","IM?","IMp",
						"?OMB","cOMB","C?MB","CoMB","CO?B","COmB","COM?","COMb","?OMM","cOMM","C?MM","CoMM","CO?M","COmM","COM?","COMm","?OMP","cOMP","C?MP","CoMP","CO?P","COmP","COM?","COMp",
						"?OR","fOR","F?R","FoR","FO?","FOr","?IS","dIS","D?S","DiS","DI?","DIs","?NI","uNI","U?I","UnI","UN?","UNi"};
	/**
	 * Same layout as PREFIXE, for suffixes: "EUR" gives "?UR","eUR","E?R","EuR","EU?","EUr".
	 */
	String [] SUFFIXE= {"EUR","EUSE","IN","INE","ET","ETE","ETTE","AGE","IER","IERE","ITE","AL","ALE","URE","IEN","IENNE","ON","ARD","ARDE","OT","OTE","EL","ELLE","ANTE","ANTS","IQUE","IDE","OIDE","EAU","EAUX","AUX","ILLE","EUX","ISTE","OIR","IF","OLE","OIS","OISE","ACE","ACEE","ND","NDE","UM","IUM","ONNE","ERIE","ISME","ABLE","AIRE","ENTE","ENTS","IVE","ING","OME","TION","AUD","AUDE","OIE","OTTE","ANCE","ODE","ENCE","AIL","IBLE",
							"?UR","eUR","E?R","EuR","EU?","EUr","?USE","eUSE","E?SE","EuSE","EU?E","EUsE","EUS?","EUSe","?N","iN","I?","In","?NE","iNE","I?E","InE","IN?","INe","?T","eT","E?","Et","?TE","eTE","E?E","EtE","ET?","ETe","?TTE","eTTE","E?TE","EtTE","ET?E","ETtE","ETT?","ETTe","?GE","aGE","A?E","AgE","AG?","AGe","?ER","iER","I?R","IeR","IE?","IEr","?ERE","iERE","I?RE","IeRE","IE?E","IErE","IER?","IERe","?TE","iTE","I?E","ItE","IT?","ITe","?L","aL","A?","Al","?LE","aLE","A?E","AlE","AL?","ALe","?RE","uRE","U?E","UrE","UR?","URe","?EN","iEN","I?N","IeN","IE?","IEn","?ENNE","iENNE","I?NNE","IeNNE","IE?NE","IEnNE","IEN?E","IENnE","IENN?","IENNe","?N","oN","O?","On","?RD","aRD","A?D","ArD","AR?","ARd","?RDE","aRDE","A?DE","ArDE","AR?E","ARdE","ARD?","ARDe","?T","oT","O?","Ot","?TE","oTE","O?E","OtE","OT?","OTe","?L","eL","E?","El","?LLE","eLLE","E?LE","ElLE","EL?E","ELlE","ELL?","ELLe","?NTE","aNTE","A?TE","AnTE","AN?E","ANtE","ANT?","ANTe","?NTS","aNTS","A?TS","AnTS","AN?S","ANtS","ANT?","ANTs","?QUE","iQUE","I?UE","IqUE","IQ?E","IQuE","IQU?","IQUe","?DE","iDE","I?E","IdE","ID?","IDe","?IDE","oIDE","O?DE","OiDE","OI?E","OIdE","OID?","OIDe","?AU","eAU","E?U","EaU","EA?","EAu","?AUX","eAUX","E?UX","EaUX","EA?X","EAuX","EAU?","EAUx","?UX","aUX","A?X","AuX","AU?","AUx","?LLE","iLLE","I?LE","IlLE","IL?E","ILlE","ILL?","ILLe","?UX","eUX","E?X","EuX","EU?","EUx","?STE","iSTE","I?TE","IsTE","IS?E","IStE","IST?","ISTe","?IR","oIR","O?R","OiR","OI?","OIr","?F","iF","I?","If","?LE","oLE","O?E","OlE","OL?","OLe","?IS","oIS","O?S","OiS","OI?","OIs","?ISE","oISE","O?SE","OiSE","OI?E","OIsE","OIS?","OISe","?CE","aCE","A?E","AcE","AC?","ACe","?CEE","aCEE","A?EE","AcEE","AC?E","ACeE","ACE?","ACEe","?D","nD","N?","Nd","?DE","nDE","N?E","NdE","ND?","NDe","?M","uM","U?","Um","?UM","iUM","I?M","IuM","IU?","IUm","?NNE","oNNE","O?NE","OnNE","ON?E","ONnE","ONN?","ONNe","?RIE","eRIE","E?IE","ErIE","ER?E","ERiE","ERI?","ERIe","?SME","iSME","I?ME","IsME","IS?E","ISmE","ISM?","ISMe","?BLE","aBLE","A?LE","AbLE","AB?E","ABlE","ABL?","ABLe","?IRE","aIRE","A?RE","AiRE","AI?E","AIrE","AIR?","AIRe","?NTE","eNTE","E?TE","EnTE","EN?E","ENtE","ENT?","ENTe","?NTS","eNTS","E?TS","EnTS","EN?S","ENtS","ENT?","ENTs","?VE","iVE","I?E","IvE","IV?","IVe","?NG","iNG","I?G","InG","IN?","INg","?ME","oME","O?E","OmE","OM?","OMe","?ION","tION","T?ON","TiON","TI?N","TIoN","TIO?","TIOn","?UD","aUD","A?D","AuD","AU?","AUd","?UDE","aUDE","A?DE","AuDE","AU?E","AUdE","AUD?","AUDe","?IE","oIE","O?E","OiE","OI?","OIe","?TTE","oTTE","O?TE","OtTE","OT?E","OTtE","OTT?","OTTe","?NCE","aNCE","A?CE","AnCE","AN?E","ANcE","ANC?","ANCe","?DE","oDE","O?E","OdE","OD?","ODe","?NCE","eNCE","E?CE","EnCE","EN?E","ENcE","ENC?","ENCe","?IL","aIL","A?L","AiL","AI?","AIl","?BLE","iBLE","I?LE","IbLE","IB?E","IBlE","IBL?","IBLe"};
	/**
	 * Same layout as PREFIXE, for verb endings.
	 */
	String [] TERMINAISON={"AI","AIS","AIT","AIENT","EZ","IEZ","ONS","IONS","ER","ERA","ERAS","ERAI","ERAIS","ERAIT",
							"AT","ENT","RENT","ANT","AS","ASSE","ASSES","ATES","AMES","IMES","ITES","ISSE","ISSES","UTES","USSE","USSES","UMES","EE","EES","IE","IES","IR","IRA","IRAS","ISA","ISE","IRAI","IRAIS","IRAIT","ERONT","IRONT","UE","UES","FIA","IFIA","FIE","IFIE",
							"?I","aI","A?","Ai","?IS","aIS","A?S","AiS","AI?","AIs","?IT","aIT","A?T","AiT","AI?","AIt","?IENT","aIENT","A?ENT","AiENT","AI?NT","AIeNT","AIE?T","AIEnT","AIEN?","AIENt","?Z","eZ","E?","Ez","?EZ","iEZ","I?Z","IeZ","IE?","IEz","?NS","oNS","O?S","OnS","ON?","ONs","?ONS","iONS","I?NS","IoNS","IO?S","IOnS","ION?","IONs",
							"?R","eR","E?","Er","?RA","eRA","E?A","ErA","ER?","ERa","?RAS","eRAS","E?AS","ErAS","ER?S","ERaS","ERA?","ERAs","?RAI","eRAI","E?AI","ErAI","ER?I","ERaI","ERA?","ERAi","?RAIS","eRAIS","E?AIS","ErAIS","ER?IS","ERaIS","ERA?S","ERAiS","ERAI?","ERAIs","?RAIT","eRAIT","E?AIT","ErAIT","ER?IT","ERaIT","ERA?T","ERAiT","ERAI?","ERAIt",
							"?T","aT","A?","At","?NT","eNT","E?T","EnT","EN?","ENt","?ENT","rENT","R?NT","ReNT","RE?T","REnT","REN?","RENt","?NT","aNT","A?T","AnT","AN?","ANt","?S","aS","A?","As","?SSE","aSSE","A?SE","AsSE","AS?E","ASsE","ASS?","ASSe","?SSES","aSSES","A?SES","AsSES","AS?ES","ASsES","ASS?S","ASSeS","ASSE?","ASSEs","?TES","aTES","A?ES","AtES","AT?S","ATeS","ATE?","ATEs","?MES","aMES","A?ES","AmES","AM?S","AMeS","AME?","AMEs","?MES","iMES","I?ES","ImES","IM?S","IMeS","IME?","IMEs","?TES","iTES","I?ES","ItES","IT?S","ITeS","ITE?","ITEs","?SSE","iSSE","I?SE","IsSE","IS?E","ISsE","ISS?","ISSe","?SSES","iSSES","I?SES","IsSES","IS?ES","ISsES","ISS?S","ISSeS","ISSE?","ISSEs","?TES","uTES","U?ES","UtES","UT?S","UTeS","UTE?","UTEs","?SSE","uSSE","U?SE","UsSE","US?E","USsE","USS?","USSe","?SSES","uSSES","U?SES","UsSES","US?ES","USsES","USS?S","USSeS","USSE?","USSEs","?MES","uMES","U?ES","UmES","UM?S","UMeS","UME?","UMEs","?E","eE","E?","Ee","?ES","eES","E?S","EeS","EE?","EEs","?E","iE","I?","Ie","?ES","iES","I?S","IeS","IE?","IEs","?R","iR","I?","Ir","?RA","iRA","I?A","IrA","IR?","IRa","?RAS","iRAS","I?AS","IrAS","IR?S","IRaS","IRA?","IRAs","?SA","iSA","I?A","IsA","IS?","ISa","?SE","iSE","I?E","IsE","IS?","ISe","?RAI","iRAI","I?AI","IrAI","IR?I","IRaI","IRA?","IRAi","?RAIS","iRAIS","I?AIS","IrAIS","IR?IS","IRaIS","IRA?S","IRAiS","IRAI?","IRAIs","?RAIT","iRAIT","I?AIT","IrAIT","IR?IT","IRaIT","IRA?T","IRAiT","IRAI?","IRAIt","?RONT","eRONT","E?ONT","ErONT","ER?NT","ERoNT","ERO?T","EROnT","ERON?","ERONt","?RONT","iRONT","I?ONT","IrONT","IR?NT","IRoNT","IRO?T","IROnT","IRON?","IRONt","?E","uE","U?","Ue","?ES","uES","U?S","UeS","UE?","UEs","?IA","fIA","F?A","FiA","FI?","FIa","?FIA","iFIA","I?IA","IfIA","IF?A","IFiA","IFI?","IFIa","?IE","fIE","F?E","FiE","FI?","FIe","?FIE","iFIE","I?IE","IfIE","IF?E","IFiE","IFI?","IFIe"};

	/**
	 * Reads the aide resource whole, joins its lines with <br> and shows the result as HTML in a
	 * dialog; returns false after a toast when reading fails.
	 */
	boolean lecture_AIDE()
	{
		AlertDialog.Builder dialog2 = new AlertDialog.Builder(Anagramme7lettres.this);  
        InputStream ins=null;
        BufferedReader reader=null;
        String inputLine="";
        try {
			ins = getResources().openRawResource(R.raw.aide);
				if (ins!=null) {
					reader = new BufferedReader(new InputStreamReader(ins)); 
					inputLine = reader.readLine();
					String st=""; 
					while (inputLine != null)
					{
						st = st+inputLine+"<br>";
						inputLine = reader.readLine();
					}
					dialog2.setMessage(Html.fromHtml(st))
				    .setPositiveButton("OK", null)
				    .create().show();
					ins.close();
				}		
		} catch (FileNotFoundException e) {
            Toast.makeText(Anagramme7lettres.this,"AIDE FileNotFoundException", Toast.LENGTH_LONG).show();
            return false;
		} catch (Throwable t) {
            Toast.makeText(Anagramme7lettres.this,"AIDE Exception : " + t, Toast.LENGTH_LONG).show();
        	Log.i("duplicate", "Exception : " + t);
            return false;
		}
        return true;
	}

	// stores the screen bounds (left, right, top, bottom) of every tile
	private void memorise_position_lettres7plus1() {
		for (int lig = 0 ; lig < maxmot ; lig++) {
			for (int col = 0 ; col < 8 ; col++) {
				ImageView carte = (ImageView) findViewById(id_imageview[lig]+col);
				lettres7plus1_tirage_pos[lig][col][0] = carte.getLeft();
				lettres7plus1_tirage_pos[lig][col][1] = carte.getRight();
				// Tile tops and bottoms are relative to the layout, so the bar height is added to
				// compare them with the y of a screen position.
				lettres7plus1_tirage_pos[lig][col][2] = carte.getTop() + decalage_vertical;
				lettres7plus1_tirage_pos[lig][col][3] = carte.getBottom() + decalage_vertical;
			}
		}
		// All tiles are taken to share the size of the first one.
		carte_largeur = lettres7plus1_tirage_pos[0][0][1] - lettres7plus1_tirage_pos[0][0][0];
		carte_hauteur = lettres7plus1_tirage_pos[0][0][3] - lettres7plus1_tirage_pos[0][0][2];
	}

	// returns row*10+column of the tile under the point, or -1
	public int lettre7plus1_position(float x, float y) {
		int position = -1;
		// Only rows of the current draw are tested. The inequalities are strict, so a point
		// exactly on a tile border matches nothing, and a point inside row 2, column 5 gives 25.
		for (int lig = 0 ; lig < tirage_nb ; lig++) {
			for (int col = 0 ; col < 8 ; col++) {
				if (x > lettres7plus1_tirage_pos[lig][col][0] && x < lettres7plus1_tirage_pos[lig][col][1]
						&& y > lettres7plus1_tirage_pos[lig][col][2] && y < lettres7plus1_tirage_pos[lig][col][3]) {
					position = lig*10 + col;
				}
			}
		}
		Log.i("lettre7", String.format("lettre7plus1_position trouvé :%1d ", position));
		return position;
	}

	/**
	 * Receives the clicked checkbox. A tick checks that row's tiles, possibly after asking for the
	 * joker letter, and every click, including an untick, saves the game.
	 */
	public void onCheckboxClicked(View view) {  
		boolean checked = ((CheckBox) view).isChecked();  
		AlertDialog.Builder builder = new AlertDialog.Builder(Anagramme7lettres.this);
		numlig = 0;
		// Finds the row whose checkbox is the view; numlig stays 0 when none matches.
		for ( i=maxmot;i>0;i--)
		{
			if( view.getId()==id_box[i-1]) numlig = i-1;
		}
        Log.i("lettre7","checkbox:"+numlig + " v:" + String.format("%x",view.getId()));
		if(checked) {
			if(optionJoker) {
				final EditText input = new EditText(this);  
				input.setGravity(Gravity.CENTER_HORIZONTAL);
				valeur_joker = '?';
				input.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
				// In joker mode the letter is asked only while the row still holds a '?' tile, and
				// verif_mot then runs from the dialog's OK button, after Sauve_encours below has
				// already saved. Empty input leaves valeur_joker at '?'; otherwise only the first
				// character typed is used, upper-cased.
				String placement_joker = String.valueOf(tirage8[numlig]).substring(0,nbl);
				if(placement_joker.contains("?"))
					builder.setMessage("Saisir la lettre joker\npour former le mot \n" + placement_joker).setView(input)
						.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					           public void onClick(DialogInterface dialog, int whichButton) {
				       				if(!input.getText().toString().equals("")) {
				       					String value = input.getText().toString();
				       					valeur_joker = Character.toUpperCase(value.charAt(0));
				       				}
				       				verif_mot(numlig);
					           } 
						}
					).create().show();
				else
				    verif_mot(numlig);
			}
			else
				verif_mot(numlig);
		}
		Sauve_encours();
	}
	/**
	 * Reads the row as a word, with the joker replaced by valeur_joker, and accepts it if it
	 * equals a word of the draw not yet found. On success it marks the word and row as found,
	 * counts it, marks the tiles as placed, shows the definition and saves; when the count reaches
	 * tirage_nb it announces the end and offers another draw. On failure the checkbox is unticked.
	 */
	void verif_mot(int ligne) {
		String mot;
		AlertDialog.Builder builder = new AlertDialog.Builder(Anagramme7lettres.this);
		boolean trouve=false;
		// The 7+1 mode reads all 8 tiles; the other modes read the first nbl.
		if(option7plus1) 
			mot = String.valueOf(tirage8[ligne]);
		else
			mot = String.valueOf(tirage8[ligne]).substring(0,nbl);
		pos_joker = mot.indexOf("?");
		mot = mot.replace('?',valeur_joker);
		Log.i("lettre7 verif_mot","mot:"+mot+" valeur_joker:"+valeur_joker);
		if(option7plus1)  {		
			String trace = mot;
			// Walks the pairs of TabStr: index i+3 holds the word and i/2 is its number, so with i
			// = 4 the word TabStr[7] is word 2.
			for(int i=0 ; i < tirage_nb*2 ; i+=2) {
				if(!TabTrouve[i/2] && mot.equals(Anagramme7lettres.TabStr[i+3]))  {
					trouve = TabTrouve[i/2] = true;
					TabTrouveLig[ligne] = true;
					nb_mots_trouves++;
					for(int j=0;j<nbl;j++)
					{
						AsaPlace[i/2][j] = true;
					}
					trace = trace+" "+i+" "+i/2+" "+TabStr[i+3]+" "+TabTrouve[i/2];
				}
			}
			Log.i("lettre7 verif_mot",trace);
		}
		else  {		
			for(int i=0 ; i < tirage_nb ; i++) {
				// A found word is skipped, so proposing it again in another row is refused.
				if(!TabTrouve[i] && mot.equals(Anagramme7lettres.TabStr[i+2]))   {
					trouve = TabTrouve[i] = true;
					TabTrouveLig[ligne] = true;
					for(int j=0;j<nbl;j++)
					{
						AsaPlace[ligne][j] = true;
					}
					nb_mots_trouves++;
					// The joker tile takes the typed letter, so the redraw shows a normal letter
					// tile there.
					if(optionJoker && pos_joker >= 0) {
						tirage8[ligne][pos_joker] = valeur_joker;
						afficher_lettre_tirage(); 
					}
				}
			}
		}
		if (nb_mots_trouves==tirage_nb) {
			partie_commence = false;
			String Messag;
			// The 1-7 and 1-8 modes have a single word, shown with its definition.
			if(option17 || option18) {
				Messag = "BRAVO, le monôme " + TabStr[2] + " est trouvé.\n";
				Messag = Messag + chercheDefinitions(TabStr[2])+"\n\n";
				Messag = Messag + "Autre tirage ?";
			}
			else
				Messag = "BRAVO, tous les mots sont trouvés\n Autre tirage ?";
			// A finished game is no longer offered for resuming.
			Efface_encours();
			builder.setMessage(Messag)
            .setPositiveButton("Oui", new DialogInterface.OnClickListener() {
       	           public void onClick(DialogInterface dialog, int whichButton) {
					cherche_tirage();
					afficher_lettre_tirage(); 
       	           }
			})
            .setNegativeButton("Non", null)
            .create().show();
		} 
		if(!trouve)  {
			Toast.makeText(this, mot + " mot erroné",Toast.LENGTH_LONG).show();
			((CheckBox)findViewById(id_box[ligne])).setChecked(false);
		} 
	    else {
			Toast.makeText(this, "BRAVO " + mot + " trouvé",Toast.LENGTH_LONG).show();
			((CheckBox)findViewById(id_box[ligne])).setClickable(false);
			String def = chercheDefinitions(mot);
	        ((TextView)findViewById(id_def[ligne])).setText(def);
			afficher_lettre_tirage(); 
			Sauve_encours();
	    }
	}
	/**
	 * Picks a random draw for the mode checked on screen and resets the rows: each row starts as
	 * the draw's letters in their given order, with nothing placed or found. The saved game is
	 * then cleared and partie_commence reset, so the next drop starts a new save.
	 */
	void cherche_tirage()   {   
		boolean tirage_ok=false, ods9=false;
		AuSecours = false;
		option = (RadioButton) findViewById(R.id.radioButton6);
		optionJoker = option.isChecked();
		option = (RadioButton) findViewById(R.id.radioButton7plus1);
		option7plus1 = option.isChecked();
		option = (RadioButton) findViewById(R.id.radioButton8);
		option8 = option.isChecked();
		option = (RadioButton) findViewById(R.id.radioButton17);
		option17 = option.isChecked();
		option = (RadioButton) findViewById(R.id.radioButton18);
		option18 = option.isChecked();
		// 8 tiles for the 7+1 and 8-letter modes; the 1-7 mode keeps 7.
		if(option7plus1 || option8 || option18) 
			nbl = 8;
		else
			nbl = 7;
		// draw again until the draw fits in the rows available on screen
		while(!tirage_ok) 
		{ 
			// Each mode reads a random line of its own list, numero_tirage being relative to that
			// list's start: with deb_lettre8 = 40000 and numero_tirage 12, the line read is
			// LETTRE7[40012].
			Random rand = new Random();
			if(optionJoker) {
				numero_tirage = rand.nextInt(nb_lettre6);
				TabStr = LETTRE7[deb_lettre6+numero_tirage].split(" ");
				int length = TabStr.length;
				Log.i("Lettres6",length+" "+LETTRE7[deb_lettre6+numero_tirage]);
				StringBuilder builder = new StringBuilder();
				for (i=0; i < length; i++) {
				    builder.append(i).append(":").append(TabStr[i]).append(" ");
				}
				Log.i("Lettres6", builder.toString());
			}	
			if(!optionJoker && !option7plus1 && !option8 && !option18 && !option17) {
				numero_tirage = rand.nextInt(nb_lettre7);
				TabStr = LETTRE7[numero_tirage].split(" ");
				int length = TabStr.length;
				Log.i("Lettres7",length+" "+LETTRE7[numero_tirage]);
				StringBuilder builder = new StringBuilder();
				for (i=0; i < length; i++) {
				    builder.append(i).append(":").append(TabStr[i]).append(" ");
				}
				Log.i("Lettres7", builder.toString());
			}	
			if(option8) { 
				numero_tirage = rand.nextInt(nb_lettre8);
				TabStr = LETTRE7[deb_lettre8+numero_tirage].split(" ");
				int length = TabStr.length;
				Log.i("Lettres8",length+" "+LETTRE7[deb_lettre8+numero_tirage]);
				StringBuilder builder = new StringBuilder();
				for (i=0; i < length; i++) {
				    builder.append(i).append(":").append(TabStr[i]).append(" ");
				}
				Log.i("Lettres8", builder.toString());
			}
			if(option7plus1) { 
				numero_tirage = rand.nextInt(nb_lettre7plus1);
				TabStr = LETTRE7[deb_lettre7plus1+numero_tirage].split(" ");
				int length = TabStr.length;
				Log.i("Lettres7+1",length+" "+LETTRE7[deb_lettre7plus1+numero_tirage]);
				StringBuilder builder = new StringBuilder();
				for (i=0; i < length; i++) {
				    builder.append(i).append(":").append(TabStr[i]).append(" ");
				}
				Log.i("Lettres7+1", builder.toString());
			}
			if(option17) {
				numero_tirage = rand.nextInt(nb_lettre17);
				TabStr = LETTRE7[deb_lettre17+numero_tirage].split(" ");
				int length = TabStr.length;
				Log.i("Lettres17",length+" "+LETTRE7[deb_lettre17+numero_tirage]);
				StringBuilder builder = new StringBuilder();
				for (i=0; i < length; i++) {
				    builder.append(i).append(":").append(TabStr[i]).append(" ");
				}
				Log.i("Lettres17", builder.toString());
			}
			if(option18) { 
				numero_tirage = rand.nextInt(nb_lettre18);
				TabStr = LETTRE7[deb_lettre18+numero_tirage].split(" ");
				int length = TabStr.length;
				Log.i("Lettres18",length+" "+LETTRE7[deb_lettre18+numero_tirage]);
				StringBuilder builder = new StringBuilder();
				for (i=0; i < length; i++) {
				    builder.append(i).append(":").append(TabStr[i]).append(" ");
				}
				Log.i("Lettres18", builder.toString());
			}
			tirage = TabStr[0].toCharArray();
			Str_tirage = TabStr[0];
			tirage_nb = Integer.parseInt(TabStr[1]);
			nb_mots_trouves = 0;
			// Word entries from index 2 on are checked against the DAWG table, except those
			// starting with "+"; a toast says when at least one is accepted.
			for(i=2 ; i < TabStr.length ; i++) {
				if(TabStr[i].substring(0, 1).equals("+"))
					continue;
				if(DAWG.dawg_mot_admis(TabStr[i],dawg_dico_new,dawg_terminal_new,dawg_racine_new))  {
					ods9 = true;
				}
			}
			if(ods9)
				Toast.makeText(this, "Avec mot(s) ODS9",Toast.LENGTH_SHORT).show();
			for (i = 0 ; i < tirage_nb ; i++) {
				for (j=0 ; j < 7 ; j++) {
					tirage8[i][j] = tirage[j];
					AsaPlace[i][j] = false;
				}
				// The eighth tile of a 7+1 row is the second character of its label TabStr[i*2+2].
				if(option7plus1) {
					tirage8[i][7]=TabStr[i*2+2].charAt(1);
					AsaPlace[i][7] = false;
				}
				// After the loop above j is 7, so the eighth tile is the draw's eighth letter.
				if(option8 || option18) {
					tirage8[i][7]=tirage[j];
					AsaPlace[i][7] = false;
				}
				TabTrouve[i]=false;
				TabTrouveLig[i]=false;
			}
			// A draw with more words than rows is drawn again: with maxmot 6, a draw of 8 words is
			// rejected.
			if(tirage_nb <= maxmot) tirage_ok = true;
		}
		partie_commence = false;
		Efface_encours();
	}
	
	/**
	 * The back key asks for confirmation, and Oui clears the save and finishes. The dialog is
	 * answered later, so the value returned is back_answer as left by an earlier dialog, for other
	 * keys as well.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)  {
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	        AlertDialog.Builder builder = new AlertDialog.Builder(this);
	        builder.setMessage("Etes vous sûr de vouloir quitter ?")
	       .setCancelable(false)
	       .setPositiveButton("Oui", new DialogInterface.OnClickListener() {
	           public void onClick(DialogInterface dialog, int id) {
					back_answer = true;
					Efface_encours();
					finish();
	           }
	       })
	       .setNegativeButton("Non", new DialogInterface.OnClickListener() {
	           public void onClick(DialogInterface dialog, int id) {
	        	   back_answer = false;
	           }
	       });
	        AlertDialog alert = builder.create();
	        alert.show();
	    }
	      return back_answer;
	}
	/**
	 * Writes the current draw's state: the mode flags, the draw index and the found count, then
	 * per row its tiles as a string of 7 or 8 characters, each tile's placed flag, the found flags
	 * and the definition shown. It does not set ENCOURS; the tile drop does that.
	 */
	public void Sauve_encours() {
		SharedPreferences settings = getSharedPreferences("7LETTRES", MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		Log.i("Sauve_encours","");
		editor.putInt("NUMERO_TIRAGE",numero_tirage);
		editor.putInt("TIRAGE_NB",tirage_nb);
		editor.putInt("NB_MOTS_TROUVES",nb_mots_trouves);
		editor.putBoolean("OPTIONJOKER",optionJoker);
		editor.putBoolean("OPTION7PLUS1",option7plus1);
		editor.putBoolean("OPTION8",option8);
		editor.putBoolean("OPTION17",option17);
		editor.putBoolean("OPTION18",option18);
		for (i = 0 ; i < tirage_nb ; i++) {
			String chaine="";
			for (j=0 ; j < 7 ; j++) {
				chaine = chaine + tirage8[i][j];
			}
			if(option7plus1 || option8 || option18) 
				chaine = chaine + tirage8[i][7];
			editor.putString("TIRAGE8-" + i,chaine);
			for (j=0 ; j < 7 ; j++) {
				editor.putBoolean("ASAPLACE"+i+"-"+j,AsaPlace[i][j]);
			}
			// After the loop above j is 7, so this stores the eighth tile's flag.
			if(option7plus1 || option8 || option18)
				editor.putBoolean("ASAPLACE"+i+"-"+j,AsaPlace[i][j]);
			editor.putBoolean("TABTROUVE"+i,TabTrouve[i]);
			editor.putBoolean("TABTROUVELIG"+i,TabTrouveLig[i]);
			TextView playerTextView  = (TextView) findViewById(id_def[i]);
			editor.putString("DEF"+i,playerTextView.getText().toString());
		}
		// apply changes the in-memory preferences at once and writes the file in the background.
		editor.apply();
	}
	/**
	 * Removes every key Sauve_encours can write, for all 10 rows and 8 columns whatever the
	 * current draw size, and sets ENCOURS to false.
	 */
	public void Efface_encours() {
		SharedPreferences settings = getSharedPreferences("7LETTRES", MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("ENCOURS",false);
		Log.i("Efface_encours","");
		editor.remove("NUMERO_TIRAGE");
		editor.remove("TIRAGE_NB");
		editor.remove("NB_MOTS_TROUVES");
		editor.remove("OPTIONJOKER");
		editor.remove("OPTION7PLUS1");
		editor.remove("OPTION8");
		editor.remove("OPTION17");
		editor.remove("OPTION18");
		for (i = 0 ; i < 10 ; i++) {
			editor.remove("TIRAGE8-" + i);
			for (j=0 ; j < 8 ; j++) {
				editor.remove("ASAPLACE"+i+"-"+j);
			}
			editor.remove("TABTROUVE"+i);
			editor.remove("TABTROUVELIG"+i);
			editor.remove("DEF"+i);
		}
		editor.apply();
	}
	
	/**
	 * Restores a game saved by Sauve_encours: checks the saved mode's radio button, rereads the
	 * draw line from LETTRE7 by its saved index, and restores each row's tiles, flags and
	 * definition text. LETTRE7 must already be loaded, and each saved row must hold 7 characters
	 * (8 in the 8-tile modes), since the empty default would make charAt throw.
	 */
	public void Recharge_encours() {
		SharedPreferences settings = getSharedPreferences("7LETTRES", MODE_PRIVATE);
		optionJoker = settings.getBoolean("OPTIONJOKER",false); 
		option7plus1 = settings.getBoolean("OPTION7PLUS1",false);
		option8 = settings.getBoolean("OPTION8",false);
		option17 = settings.getBoolean("OPTION17",false);
		option18 = settings.getBoolean("OPTION18",false);
		// The plain 7 button is the fallback, and a later matching flag overrides an earlier one.
		option = (RadioButton) findViewById(R.id.radioButton7);
		if(optionJoker) option = (RadioButton) findViewById(R.id.radioButton6);
		if(option8) option = (RadioButton) findViewById(R.id.radioButton8);
		if(option7plus1) option = (RadioButton) findViewById(R.id.radioButton7plus1);
		if(option17) option = (RadioButton) findViewById(R.id.radioButton17);
		if(option18) option = (RadioButton) findViewById(R.id.radioButton18);
		option.setChecked(true);
		numero_tirage = settings.getInt("NUMERO_TIRAGE",0);
		if(option7plus1 || option8 || option18) 
			nbl = 8;
		else
			nbl = 7;
		if(optionJoker) {
			TabStr = LETTRE7[deb_lettre6+numero_tirage].split(" ");
			Log.i("Recharge_encours",TabStr.length + " " + LETTRE7[deb_lettre6+numero_tirage] + " numero_tirage=" + numero_tirage);		
		}
		if(!optionJoker && !option7plus1 && !option8 && !option18 && !option17) {
			TabStr = LETTRE7[numero_tirage].split(" ");
			Log.i("Recharge_encours",TabStr.length + " " + LETTRE7[numero_tirage] + " numero_tirage=" + numero_tirage);		
		}
		if(option8) {
			TabStr = LETTRE7[deb_lettre8+numero_tirage].split(" ");
			Log.i("Recharge_encours",TabStr.length + " " + LETTRE7[deb_lettre8+numero_tirage] + " numero_tirage=" + numero_tirage);		
		}
		if(option7plus1) {
			TabStr = LETTRE7[deb_lettre7plus1+numero_tirage].split(" ");
			Log.i("Recharge_encours",TabStr.length + " " + LETTRE7[deb_lettre7plus1+numero_tirage] + " numero_tirage=" + numero_tirage);		
		}
		if(option17) {
			TabStr = LETTRE7[deb_lettre17+numero_tirage].split(" ");
			Log.i("Recharge_encours",TabStr.length + " " + LETTRE7[deb_lettre17+numero_tirage] + " numero_tirage=" + numero_tirage);		
		}
		if(option18) {
			TabStr = LETTRE7[deb_lettre18+numero_tirage].split(" ");
			Log.i("Recharge_encours",TabStr.length + " " + LETTRE7[deb_lettre18+numero_tirage] + " numero_tirage=" + numero_tirage);		
		}
		tirage = TabStr[0].toCharArray();
		Str_tirage = TabStr[0];
		tirage_nb = Integer.parseInt(TabStr[1]);
		nb_mots_trouves = settings.getInt("NB_MOTS_TROUVES",0);
		for (i = 0 ; i < tirage_nb ; i++) {
			String chaine = settings.getString("TIRAGE8-" + i, "");
			Log.i("Recharge_encours",i +" "+chaine);
			for (j=0 ; j < 7 ; j++) {
				Log.i("Recharge_encours",j + " "+chaine.charAt(j));
				tirage8[i][j]=chaine.charAt(j);
				AsaPlace[i][j] = settings.getBoolean("ASAPLACE"+i+"-"+j,false);
			}
			if(option7plus1 || option8 || option18) {
				tirage8[i][7]=chaine.charAt(7);
				AsaPlace[i][7] = settings.getBoolean("ASAPLACE"+i+"-"+7,false);
			}
			TabTrouve[i]=settings.getBoolean("TABTROUVE"+i,false);
			TabTrouveLig[i]=settings.getBoolean("TABTROUVELIG"+i,false);
			TextView text_def = (TextView) findViewById(id_def[i]);
			text_def.setText(settings.getString("DEF"+i, ""));
		}
		Log.i("Recharge_encours",TabStr[0] +" "+TabStr[1]+" numero_tirage=" + numero_tirage);
	}
	/**
	 * Stores an int in the same "7LETTRES" file as the saved game.
	 */
	public void Sauve_preference(String cle,int valeur) {
		SharedPreferences settings = getSharedPreferences("7LETTRES", MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(cle,valeur);
		editor.apply();
	}
	
	/**
	 * Returns defaut when the key is absent.
	 */
	public int Lire_preference(String cle, int defaut) {
		SharedPreferences settings = getSharedPreferences("7LETTRES", MODE_PRIVATE);
		return settings.getInt(cle,defaut);
	}
	public void Sauve_preferenceString(String cle,String valeur) {
		SharedPreferences settings = getSharedPreferences("7LETTRES", MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(cle,valeur);
		editor.apply();
	}
		/**
		 * Stores a boolean and logs it; used for DECALAGE and ENCOURS.
		 */
		public void Sauve_preferenceB(String cle,boolean valeur) {
			SharedPreferences settings = getSharedPreferences("7LETTRES", MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean(cle,valeur);
			editor.apply();
			Log.i("Sauve_PreferenceB",cle+" : "+valeur);
		}
		/**
		 * Returns valeur when the key is absent, and logs the result.
		 */
		public boolean Lire_preferenceB(String cle, boolean valeur) {
			SharedPreferences settings = getSharedPreferences("7LETTRES", MODE_PRIVATE);
			boolean retour=settings.getBoolean(cle,valeur);
			Log.i("Lire_preferenceB",cle+" : "+retour);
			return retour;
		}
	public String Lire_preferenceString(String cle, String defaut) {
		SharedPreferences settings = getSharedPreferences("7LETTRES", MODE_PRIVATE);
		return settings.getString(cle,defaut);
	}
	/**
	 * Removes one key from the "7LETTRES" file.
	 */
	public void Efface_preference(String cle) {
		SharedPreferences settings = getSharedPreferences("7LETTRES", MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.remove(cle);
		editor.apply();
	}
	/**
	 * Reads "WORD definition" lines into motdefini and definition, splitting at the first space.
	 * Both lists are cleared first, so a second call replaces them rather than appending. A line
	 * without a space makes substring throw; the catch shows a toast and keeps the entries read
	 * before that line.
	 */
	public void lecture_definitions(int fich) {
        InputStream ins = null;
        BufferedReader reader;
        String inputLine;
        try {
			ins = getResources().openRawResource(fich);
			motdefini.clear();
			definition.clear();
			if (ins!=null) {
				reader = new BufferedReader(new InputStreamReader(ins));
				max_motdef = 0;
				inputLine = reader.readLine();
				while (inputLine != null)
				{
					int blanc_sep = inputLine.indexOf(" ");
					motdefini.add(inputLine.substring(0,blanc_sep));
					definition.add(inputLine.substring(blanc_sep+1));
					inputLine = reader.readLine();
					max_motdef++;
				}
				ins.close();
			}		
		} catch (FileNotFoundException e) {
            Toast.makeText(Anagramme7lettres.this,"FileNotFoundException", Toast.LENGTH_LONG).show();
		} catch (Throwable t) {
            Toast.makeText(Anagramme7lettres.this,"Exception : " + t.toString(), Toast.LENGTH_LONG).show();
            return;
		}
        return;
	}
	/**
	 * Starts with "(ods9) " when the DAWG table accepts the word, then adds the word's own
	 * definition or, when it has none, the one found through ChercheDefAutresTerminaison, which
	 * may be empty.
	 */
	String chercheDefinitions(String mot)  {
		String lastDef="";
		if(DAWG.dawg_mot_admis(mot,dawg_dico_new,dawg_terminal_new,dawg_racine_new)) {
			lastDef = "(ods9) ";
		} else {
			lastDef = "";
		}
		String def = chercheDef(mot);
		lastDef += def.isEmpty() ? ChercheDefAutresTerminaison(mot) : def ;
		return lastDef;
	}
	
	/**
	 * Returns the definition of the word looked up in upper case, or "" when it is absent. Later
	 * entries for the same word are joined with "/": entries "ABC x" and "ABC y" give "x/y". Only
	 * entries directly after the first are collected, so duplicate entries must be adjacent in the
	 * file.
	 */
	String chercheDef(String mot) {
		
		String inputLine = "";
		String def = "";
		String motu = mot.toUpperCase();
		
		if(motdefini.contains(motu)) {
			int ii = motdefini.indexOf(motu);
			inputLine = definition.get(ii);
			// a definition ending with "v. WORD" refers to another entry: append that one too
			if(inputLine.matches("^.*v\\. [A-Z][A-Z]*$")) {
				// Takes the word after the last "v. ". The guard below stops an entry that refers
				// to itself, or back to an entry whose reference is being followed, from
				// recursing without end.
				int deb = inputLine.lastIndexOf("v. ")+3;
				if(!motu.equals(inputLine.substring(deb)) && !renvois.contains(inputLine.substring(deb)) ) {
					// The word stays in renvois only during the nested lookup, so a chain A to B
					// to A stops when it comes back to A.
					renvois.add(motu);
					inputLine +=" "+ chercheDef(inputLine.substring(deb));
					renvois.remove(motu);
				}
			}
			ii++;
			while(ii < motdefini.size() && motdefini.get(ii).equals(motu)) {
				def = definition.get(ii);
				inputLine +="/"+def;
				ii++;
			}
			def = inputLine;
		}
		Log.i("dicodef", "chercheDef: "+mot+" ? " + "trouvé :"+def+"  nb recherche:0");
		return def;
	}
	
	// looks for the definition of a base form (feminine, plural, conjugated verb...) of the word
	String ChercheDefAutresTerminaison(String mot) {

		String CetteDefinition="";
		int taille=0;
		String motu = mot.toUpperCase();

		taille = motu.length();
		// Words ending in EE, IE or UE are tried without the last E. matches tests the whole
		// string, so the base definition must begin with " adj" and must not contain " inv. ".
		if(taille>2 && ((motu.substring(taille-2,taille)).equals("EE")||(motu.substring(taille-2,taille)).equals("IE")||(motu.substring(taille-2,taille)).equals("UE"))) {
			CetteDefinition += chercheDef(motu.substring(0, taille-1));
			if((CetteDefinition.length()>0) && (!CetteDefinition.contains(" inv. ")) && (CetteDefinition.matches(" adj.*$"))) {
				return motu + " " + CetteDefinition;
			}
		}
		// EES, IES and UES are tried without the final ES, with the same test.
		if(taille>3 && ((motu.substring(taille-3,taille)).equals("EES")||(motu.substring(taille-3,taille)).equals("IES")||(motu.substring(taille-3,taille)).equals("UES"))) {
			CetteDefinition += chercheDef(motu.substring(0, taille-2));
			if((CetteDefinition.length()>0) && (!CetteDefinition.contains(" inv. ")) && (CetteDefinition.matches(" adj.*$"))) {
				return motu + " " + CetteDefinition;
			}
		}
		// A plural: the word without its S is looked up, and kept if its definition starts with
		// " n." or " adj".
		if(taille>1 && (motu.substring(taille-1,taille)).equals("S")) {
			CetteDefinition = chercheDef(motu.substring(0, taille-1)); 
			if(CetteDefinition.length()>0 && !CetteDefinition.contains(" inv. ") && (CetteDefinition.matches(" n\\..*$")||CetteDefinition.matches(" adj.*$"))) {
				return motu + " " + CetteDefinition;
			}
		}
		// An X plural is tried without the X, and any definition not containing " inv. " is kept.
		if(taille>1 && (motu.substring(taille-1,taille)).equals("X")) {
			CetteDefinition = chercheDef(motu.substring(0, taille-1));
			if(CetteDefinition.length()>0 && !CetteDefinition.contains(" inv. ")) {
				return motu + " " + CetteDefinition;
			}
		}
		// AUX to AL: CHEVAUX loses "UX" and gains L, giving CHEVAL.
		if(taille>3 && (motu.substring(taille-3)).equals("AUX")) {
			CetteDefinition = chercheDef(motu.substring(0, taille-2)+"L");
			if(CetteDefinition.length()>0 && !CetteDefinition.contains(" inv. ")) {
				return motu + " " + CetteDefinition;
			}
		}
		// EUSE to EUR: CHANTEUSE loses "SE" and gains R, giving CHANTEUR; the next rule does the
		// same for EUSES.
		if(taille>4 && (motu.substring(taille-4)).equals("EUSE")) {
			CetteDefinition = chercheDef(motu.substring(0, taille-2)+"R");
			if(CetteDefinition.length()>0 && !CetteDefinition.contains(" inv. ")) {
				return motu + " " + CetteDefinition;
			}
		}
		if(taille>5 && (motu.substring(taille-5)).equals("EUSES")) {
			CetteDefinition = chercheDef(motu.substring(0, taille-3)+"R");
			if(CetteDefinition.length()>0 && !CetteDefinition.contains(" inv. ")) {
				return motu + " " + CetteDefinition;
			}
		}
		// TRICE to TEUR: ACTRICE keeps "ACT" and gains EUR, giving ACTEUR; TRICES is handled the
		// same way below.
		if(taille>5 && (motu.substring(taille-5)).equals("TRICE")) {
			CetteDefinition = chercheDef(motu.substring(0, taille-4)+"EUR");
			if(CetteDefinition.length()>0 && !CetteDefinition.contains(" inv. ")) {
				return motu + " " + CetteDefinition;
			}
		}
	
		if(taille>6 && (motu.substring(taille-6)).equals("TRICES")) {
			CetteDefinition = chercheDef(motu.substring(0, taille-5)+"EUR");
			if(CetteDefinition.length()>0 && !CetteDefinition.contains(" inv. ")) {
				return motu + " " + CetteDefinition;
			}
		}
		// IENNE keeps everything but "NE", so CHIENNE gives CHIEN; IENNES is replaced by IEN
		// below.
		if(taille>5 && (motu.substring(taille-5)).equals("IENNE")) {
			CetteDefinition = chercheDef(motu.substring(0, taille-2));
			if(CetteDefinition.length()>0 && !CetteDefinition.contains(" inv. ")) {
				return motu + " " + CetteDefinition;
			}
		}
		if(taille>6 && (motu.substring(taille-6)).equals("IENNES")) {
			CetteDefinition = chercheDef(motu.substring(0, taille-6)+"IEN");
			if(CetteDefinition.length()>0 && !CetteDefinition.contains(" inv. ")) {
				return motu + " " + CetteDefinition;
			}
		}
		// From here on a base form is kept only if its definition contains the inflected word
		// itself, and the result starts with the base form instead of the word.
		if(taille>3 && (motu.substring(taille-3)).equals("AUX")) {
			CetteDefinition = chercheDef(motu.substring(0, taille-2)+"L");
			if(CetteDefinition.length()>0 && CetteDefinition.contains(motu) ) {
				return motu.substring(0, taille-2)+"L" + " " + CetteDefinition;
			}
		}
		// IES to Y, so LADIES would give LADY; the rules that follow swap other endings for a base
		// form in the same way, each tried in turn.
		if(taille>3 && (motu.substring(taille-3,taille)).equals("IES")) {
			CetteDefinition = chercheDef(motu.substring(0, taille-3)+"Y");
			if(CetteDefinition.length()>0 && CetteDefinition.contains(motu) ) {
				return motu.substring(0, taille-3)+"Y" + " " + CetteDefinition;
			}
		}
		if(taille>3 && (motu.substring(taille-3,taille)).equals("MEN")) {
			CetteDefinition = chercheDef(motu.substring(0, taille-3)+"MAN");
			if(CetteDefinition.length()>0 && CetteDefinition.contains(motu) ) {
				return motu.substring(0, taille-3)+"MAN" + " " + CetteDefinition;
			}
		}
		if(taille>2 && (motu.substring(taille-1)).equals("I")) {
			CetteDefinition = chercheDef(motu.substring(0, taille-1)+"O");
			if(CetteDefinition.length()>0 && CetteDefinition.contains(motu) ) {
				return motu.substring(0, taille-1)+"O" + " " + CetteDefinition;
			}
		}
		if(taille>2 && (motu.substring(taille-1)).equals("I")) {
			CetteDefinition = chercheDef(motu.substring(0, taille-1)+"E");
			if(CetteDefinition.length()>0 && CetteDefinition.contains(motu) ) {
				return motu.substring(0, taille-1)+"E" + " " + CetteDefinition;
			}
		}
		if(taille>3 && (motu.substring(taille-3)).equals("EUX")) {
			CetteDefinition = chercheDef(motu.substring(0, taille-3)+"EL");
			if(CetteDefinition.length()>0 && CetteDefinition.contains(motu) ) {
				return motu.substring(0, taille-3)+"EL" + " " + CetteDefinition;
			}
		}
		if(taille>4 && (motu.substring(taille-4)).equals("ESSE")) {
			CetteDefinition = chercheDef(motu.substring(0, taille-4)+"EUR");
			if(CetteDefinition.length()>0 && CetteDefinition.contains(motu) ) {
				return motu.substring(0, taille-4)+"EUR" + " " + CetteDefinition;
			}
		}
		if(taille>4 && (motu.substring(taille-4)).equals("ESSE")) {
			CetteDefinition = chercheDef(motu.substring(0, taille-4)+"E");
			if(CetteDefinition.length()>0 && CetteDefinition.contains(motu) ) {
				return motu.substring(0, taille-4)+"E" + " " + CetteDefinition;
			}
		}
		if(taille>2 && (motu.substring(taille-1)).equals("A")) {
			CetteDefinition = chercheDef(motu.substring(0, taille-1)+"UM");
			if(CetteDefinition.length()>0 && CetteDefinition.contains(motu) ) {
				return motu.substring(0, taille-1)+"UM" + " " + CetteDefinition;
			}
		}
		if(taille>2 && (motu.substring(taille-1)).equals("E")) {
			CetteDefinition = chercheDef(motu.substring(0, taille-1)+"O");
			if(CetteDefinition.length()>0 && CetteDefinition.contains(motu) ) {
				return motu.substring(0, taille-1)+"O" + " " + CetteDefinition;
			}
		}
		// ERESSE to EUR, for words of more than 7 letters.
		if(taille>7 && (motu.substring(taille-6)).equals("ERESSE")) {
			CetteDefinition = chercheDef(motu.substring(0, taille-6)+"EUR");
			if(CetteDefinition.length()>0 && CetteDefinition.contains(motu) ) {
				return motu.substring(0, taille-6)+"EUR" + " " + CetteDefinition;
			}
		}
		if(taille>3 && (motu.substring(taille-2)).equals("AE")) {
			CetteDefinition = chercheDef(motu.substring(0, taille-2)+"A");
			if(CetteDefinition.length()>0 && CetteDefinition.contains(motu) ) {
				return motu.substring(0, taille-2)+"A" + " " + CetteDefinition;
			}
		}
		
		// Replacing the last two letters with A removes one A from a word ending in AA.
		if(taille>3 && (motu.substring(taille-2)).equals("AA")) {
			CetteDefinition = chercheDef(motu.substring(0, taille-2)+"A");
			if(CetteDefinition.length()>0 && CetteDefinition.contains(motu) ) {
				return motu.substring(0, taille-2)+"A" + " " + CetteDefinition;
			}
		}
		if(taille>5 && (motu.substring(taille-4)).equals("OTTE")) {
			CetteDefinition = chercheDef(motu.substring(0, taille-4)+"OT");
			if(CetteDefinition.length()>0 && CetteDefinition.contains(motu) ) {
				return motu.substring(0, taille-4)+"OT" + " " + CetteDefinition;
			}
		}
		if(taille>6 && (motu.substring(taille-5)).equals("OUTTE")) {
			CetteDefinition = chercheDef(motu.substring(0, taille-5)+"OU");
			if(CetteDefinition.length()>0 && CetteDefinition.contains(motu) ) {
				return motu.substring(0, taille-5)+"OU" + " " + CetteDefinition;
			}
		}
		// Verb forms: each ending of term_verbe_ER that leaves at least 2 letters is swapped for
		// ER, and the result is kept if its definition contains " v. ". CHANTERA matches ERA and
		// gives CHANTER.
		for(int step=0;step<term_verbe_ER.length;step++) {
			if(taille > term_verbe_ER[step].length())  {
				int deb = taille-term_verbe_ER[step].length();
				if(deb >= 2 && (motu.substring(deb,taille)).equals(term_verbe_ER[step])) {
					CetteDefinition = chercheDef(motu.substring(0, deb)+"ER");
					if(CetteDefinition.length()>0 && CetteDefinition.contains(" v. ")) {
						return motu.substring(0, deb)+"ER" + " " + CetteDefinition;
					}
				}
			}
		}	
		// Same with term_verbe_IR and IR: FINISSONS ends in ISSONS and gives FINIR.
		for(int step=0;step<term_verbe_IR.length;step++) {
			if(taille > term_verbe_IR[step].length())  {
				int deb = taille-term_verbe_IR[step].length();
				if(deb >= 2 && (motu.substring(deb,taille)).equals(term_verbe_IR[step])) {
					CetteDefinition = chercheDef(motu.substring(0, deb)+"IR");
					if(CetteDefinition.length()>0 && CetteDefinition.contains(" v. ")) {
						return motu.substring(0, deb)+"IR" + " " + CetteDefinition;
					}
				}
			}
		}	
		// Last attempts drop a final E or ES; these return the base definition without naming the
		// base form.
		if(taille>2 && (motu.substring(taille-1,taille)).equals("E")) {
			CetteDefinition = chercheDef(motu.substring(0, taille-1));
			if(CetteDefinition.length()>0 && !CetteDefinition.contains(" inv. ")) {
				return CetteDefinition;
			}
		}
		if(taille>2 && (motu.substring(taille-2,taille)).equals("ES")) {
			CetteDefinition = chercheDef(motu.substring(0, taille-2));
			if(CetteDefinition.length()>0 && !CetteDefinition.contains(" inv. ")) {
				return CetteDefinition;
			}
		}
		// No rule matched: a definition that failed its test belongs to another word.
		return "";
	}

	/**
	 * Handles drops on tiles: a drop on a tile of the row where the drag started moves the dragged
	 * letter in tirage8, then redraws, marks the game as started and saves it with ENCOURS set.
	 * The other events matter only for showing the dragged tile again.
	 */
	class MyDragListener implements View.OnDragListener {
		@SuppressWarnings("deprecation")
		@Override
		public boolean onDrag(View v, DragEvent event) {
			int action =  event.getAction(); 
			switch (action) {
			case DragEvent.ACTION_DRAG_STARTED:
				break;
			case DragEvent.ACTION_DRAG_ENTERED:
				break;
			case DragEvent.ACTION_DRAG_EXITED:
				break;
			case DragEvent.ACTION_DROP:
	            v.setVisibility(View.VISIBLE);
	    	    // Finds the row whose id range [id_imageview[r], id_imageview[r+1]) holds the view
	    	    // id, or 0 if none does, which depends on ids increasing row by row; the column is
	    	    // the offset from that row's first id.
	    	    for (deplacement_a_lig=0,i=maxmot ;i>0;i--)
	    		{
	    			if((v.getId() >= id_imageview[i-1]) && (v.getId() < id_imageview[i])) deplacement_a_lig = i-1;
	    		}
	    	    deplacement_a_col = v.getId()-id_imageview[deplacement_a_lig];
	    	    Log.i("lettre7","MyDragListener ACTION_DROP v="+v.getId()+" a:"+deplacement_a_lig+" "+ deplacement_a_col); 
	    	    // a tile can only be moved within its own row
	    	    if((deplacement_a_lig==deplacement_de_lig) && deplacement_a_lig >=0 && deplacement_a_col>=0 &&
	    	       (deplacement_de_lig >=0) && deplacement_de_col>=0)
	    	    {
	    	    	boolean mode_decalage = option_decalage;
	    	    	char temp;
	    	    	temp = tirage8[deplacement_a_lig][deplacement_a_col];
	    	    	// The dragged letter is swapped one step at a time towards the target: in row
	    	    	// "ABCDEFG", dragging column 1 (B) to column 4 gives ACBDEFG, then ACDBEFG,
	    	    	// then ACDEBFG, so C, D and E each move one place left.
	    	    	if (mode_decalage) {
	    	    		// shift the tiles between the two positions instead of swapping them
	    	    		if(deplacement_a_col > deplacement_de_col)
	    	    			for(i=deplacement_de_col;i<deplacement_a_col;i++) { 
	    	    				temp=tirage8[deplacement_a_lig][i];
	    	    				tirage8[deplacement_a_lig][i]=tirage8[deplacement_de_lig][i+1];
	    	    				tirage8[deplacement_de_lig][i+1]=temp;
	    	    				AsaPlace[deplacement_de_lig][i+1] = false;
	    	    				AsaPlace[deplacement_a_lig][i] = false;
	    	    			}
	    	    		else
	    	    			for(i=deplacement_de_col;i>deplacement_a_col;i--) { 
	    	    				temp=tirage8[deplacement_a_lig][i];
	    	    				tirage8[deplacement_a_lig][i]=tirage8[deplacement_de_lig][i-1];
	    	    				tirage8[deplacement_de_lig][i-1]=temp;
	    	    				AsaPlace[deplacement_de_lig][i-1] = false;
	    	    				AsaPlace[deplacement_a_lig][i] = false;
	    	    			}
	    	    	}
	    	    	else
	    	    	{
	    	    		// Swap mode exchanges the two tiles, and both lose their placed mark.
	    	    		tirage8[deplacement_a_lig][deplacement_a_col]=tirage8[deplacement_de_lig][deplacement_de_col];
	    	    		tirage8[deplacement_de_lig][deplacement_de_col]=temp;
		    	    	AsaPlace[deplacement_de_lig][deplacement_de_col] = false;
	    	    		AsaPlace[deplacement_a_lig][deplacement_a_col] = false;
	    	    	}
	    	    	afficher_lettre_tirage();
	    	    	partie_commence = true;
	    	    	Sauve_encours();
	    	    	Sauve_preferenceB("ENCOURS",true);
	    	    }
	    	    return true; 
			case DragEvent.ACTION_DRAG_ENDED:
				v.setVisibility(View.VISIBLE);
				// The local state is the tile passed to startDrag, hidden while it is dragged;
				// showing it from a posted runnable runs after the current event dispatch.
				View tuile = (View) event.getLocalState();
				tuile.post(new Runnable() {
					public void run() {
						tuile.setVisibility(View.VISIBLE);
					}
				});
				break;
			default:
				break;
			}
			return true;
		}
	}

	/**
	 * On a tile press, either applies one help move (when AuSecours is armed) or starts a drag of
	 * the tile, unless its row is already found. The game is saved on every touch event.
	 */
	private final class MyTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			Sauve_encours();
			int action =  event.getAction(); 
			int deplacement;
			if (action == MotionEvent.ACTION_DOWN) {
	    	    for (deplacement_de_lig = 0,i=maxmot ;i>0;i--)
	    		{
	    			if((v.getId() >= id_imageview[i-1]) && (v.getId() < id_imageview[i])) deplacement_de_lig = i-1;
	    		}
	    	    deplacement_de_col = v.getId()-id_imageview[deplacement_de_lig];
	    	    // help mode: put the first misplaced letter of the touched row in its right place
	    	    if (AuSecours) {
					AuSecours = false;
					// In modes other than 7+1 the target is the first word not yet found, whatever
					// the touched row; in the 7+1 mode it is the word of the touched row's pair.
					deplacement = deplacement_de_lig;
		    	    if(((CheckBox)findViewById(id_box[deplacement])).isChecked()==true) return false;
					if(!option7plus1) {
						int u=0;
						deplacement = -1;
						for(u=0;u<tirage_nb;u++)
						{
							if(TabTrouve[u]==false) {
								deplacement = u+2;
								break;
							}
						}
					}
					else deplacement = deplacement*2+3;
					Log.i("lettre7","MyTouchListener Au secours num="+deplacement_de_lig+" num2="+deplacement);
					char numlet2[] = TabStr[deplacement].toCharArray();
		    	    int numlet,numlet_autre=-1;
		    	    // Tiles matching the target from the left are marked as placed; numlet stops
		    	    // at the first mismatch, or becomes -1 when the whole row matches.
		    	    for (numlet = 0;numlet < nbl;numlet++)
		    	    {
		    	    	if(tirage8[deplacement_de_lig][numlet]!=numlet2[numlet])
			    		{
		    	    		AsaPlace[deplacement_de_lig][numlet] = false;
		            		break;
			    		}
		    	    	else
		    	    	{
		    	    		AsaPlace[deplacement_de_lig][numlet] = true;
		    	    	}
		    	    }
		    	    if (numlet >= nbl) numlet = -1;
		    	    if (numlet>=0) {
		    	    	// The needed letter is looked for from numlet on and swapped in; in joker
		    	    	// mode, if it is absent, the first '?' from numlet on becomes that letter.
		    	    	// With row "ABCDEFG" and target "ACBDEFG", column 0 matches, column 1
		    	    	// differs, C is found at column 2, and the swap gives ACBDEFG with columns
		    	    	// 0 and 1 placed.
		    	    	for(i=numlet;i<nbl;i++) 
		    	    	{
		    	    		if(tirage8[deplacement_de_lig][i] == numlet2[numlet]) {numlet_autre = i; break;}
		    	    	}
		    	    	if(numlet_autre < 0 && optionJoker) {
		    	    		for(i=numlet;i<nbl;i++) 
		    	    		{
		    	    			if(tirage8[deplacement_de_lig][i] == '?') {
		    	    				tirage8[deplacement_de_lig][i] = numlet2[numlet];
		    	    				numlet_autre = i;	
		    	    				break;
		    	    			}
		    	    		}
		    	    	}
		    		}
					if (numlet>=0 && numlet_autre>=0) {
						char temp;
			    		temp=tirage8[deplacement_de_lig][numlet];
	    	    		tirage8[deplacement_de_lig][numlet]=tirage8[deplacement_de_lig][numlet_autre];
	    	    		tirage8[deplacement_de_lig][numlet_autre]=temp;
		    	    	AsaPlace[deplacement_de_lig][numlet] = true;
					}
					Log.i("lettre7","MyTouchListener Au secours numlet="+numlet+" numlet2="+numlet_autre);
					afficher_lettre_tirage();
					Sauve_encours();
					// Returning false ends this gesture without a drag.
					return false;
	    	    }
	    		Log.i("lettre7","MyTouchListener ACTION_DOWN view="+v.getId()+" de:"+deplacement_de_lig+" "+ deplacement_de_col);
	    		// A found row is locked: the source is set to -1, so no drop is accepted.
	    		if(TabTrouveLig[deplacement_de_lig]) {
	    			deplacement_de_lig = deplacement_de_col = -1;
	    			return false;
	    		}
		        ClipData data = ClipData.newPlainText("", "");
		        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(
                    v);
		        // The tile itself is the local state that ACTION_DRAG_ENDED reads to show it
		        // again; the clip stays empty because the drop takes the source from the
		        // deplacement_de fields.
		        v.startDrag(data, shadowBuilder, v, 0);
		        v.setVisibility(View.INVISIBLE);
		        return true;
			} else {
				return false;
			}
		}
	}

}
