package elo13579.anagramme.lettres7;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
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
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Alea extends Activity {


    /**
     * Drawable ids of the letter images, filled in the post() runnable in onCreate.
     */
    public int[] lettre = new int[53];
    public int case_blanche;

    /**
     * Per-letter draw seeds, picked at random at 1137-1161 within the first maxJ4567 to maxZ4567
     * entries.
     */
    String[] J4567 = new String[1500];
    String[] K4567 = new String[1600];
    String[] Q4567 = new String[1600];
    String[] W4567 = new String[380];
    String[] X4567 = new String[1800];
    String[] Y4567 = new String[2400];
    String[] Z4567 = new String[4700];
    int maxJ4567;
    int maxK4567;
    int maxQ4567;
    int maxW4567;
    int maxX4567;
    int maxY4567;
    int maxZ4567;

    public String[] motJ = new String[3170];
    public String[] motK = new String[1420];
    public String[] motQ = new String[1400];
    public String[] motW = new String[410];
    public String[] motX = new String[150];
    public String[] motY = new String[500];
    public String[] motZ = new String[1300];

    String CHOIXSTR;
    String CHOIXSTR_memo;
    int Choix_Fichier;
    String Choix_Fichier_Perso;
    List<String> listeListe = new ArrayList<>();
    List<String> listeFichier = new ArrayList<>();
    List<String> listeFichierPerso = new ArrayList<>();
    int nbliste = 0;
    // Le joueur a "choisi" une lettre et voit le tirage aléatoire correspondant
	// quelque soit le mot du dictionnaire avec cette lettre
    char[] CHOIX = new char[7]; // les 7 lettres tirées
	char[] PLACE = new char[7]; // les 7 lettres placées
	public String[] XListe;
	char LettreCHOIX = ' ';
	char LettreCHOIX_sav = ' ';
    private RadioGroup choix;
    /**
     * One slot per word length from 2 to 7 letters, index = length - 2. SCOREMAX holds the
     * expected counts read from the list headers.
     */
    int[] SCORE = new int[6];
	int[] SCOREMAX = new int[6];
	int PERF;
	int PERFMAX;
	int RATIO;
	public StringBuffer buf = new StringBuffer();
	
    // Barre de menu
	
    public Button btnAide;
    public Button btnEffacer;
    public Button btnValider;
    public Button btnTrier;
    public Button btnMelanger;
    public Button CommentJouer;
    public Button btnSolution;
    public Button btnTirage;
	static TirageAleatoire Alea_2;
	float screenDensity;
	int screenHeight;
	int screenWidth;
	int decalage_vertical;
	static int titleBarHeight;	
	static int statusBarHeight;
    static String orientation;
	static String taillecran;
	
    static boolean lecture_dico_encours = false;
    static boolean lecture_dico_termine = false;

    public int[] id_imageview = new int[14];
    public RelativeLayout layoutMain;
    
    static int[][] dawg_dico;
    static int dawg_terminal;
    static int dawg_racine;
    public int i;
    /**
     * -1 means no tile is currently selected.
     */
    int touchInd = -1;
    int touchNb = 0;
    static int[][] dawg_dico_new;
    static int dawg_terminal_new;
    static int dawg_racine_new;
    

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alea);
        
        
		// mesures
        
	    layoutMain = (RelativeLayout)findViewById(R.id.Alea);

        // post() runs after the first layout pass, so the decor view and content view have real
        // sizes here. lettre and case_blanche stay zero until this runnable has run.
        layoutMain.post(new Runnable() {
            public void run() {
            	
        		Rect rectangle = new Rect();
        		Window window = Alea.this.getWindow();
        		window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        		// The top of the visible display frame is the status bar height. The title bar is
        		// the gap between it and the top of the content view.
        		Alea.statusBarHeight = rectangle.top;
        		int contentViewTop = window.findViewById(Window.ID_ANDROID_CONTENT).getTop();
        		Alea.titleBarHeight = contentViewTop - Alea.statusBarHeight ;

        		Log.i("duplicate", "Hauteur Barre Titre = " + Alea.titleBarHeight + " Barre Status = " + Alea.statusBarHeight + " Hauteur barres = "+ contentViewTop);

        		DisplayMetrics dm = new DisplayMetrics();
        		Alea.this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        		Alea.this.screenDensity = dm.density;
        		// Pixels are converted to dp: 1080 px at density 3.0 gives 360.
        		Alea.this.screenHeight = (int)(dm.heightPixels/Alea.this.screenDensity);
        		Alea.this.screenWidth = (int)(dm.widthPixels/Alea.this.screenDensity);
        		Log.i("duplicate","Taille écran Hauteur = "+ Alea.this.screenHeight + " Largeur = "+Alea.this.screenWidth);

        		//hauteur zone de déplacement des éléments
        		
        		int h = Alea.this.screenHeight - (Alea.titleBarHeight + Alea.statusBarHeight);
        		
        		Log.i("duplicate","Layout Hauteur = "+ h);
                
        		// Vertical offset covers both bars plus a fixed 50.
        		Alea.this.decalage_vertical = 0 + Alea.titleBarHeight + Alea.statusBarHeight + 50;

	        	//Calcul du zoom
	        	float xzoom = 1;
	        	float yzoom = 1;

	        	Alea.taillecran = "autre";
	        	if ((Alea.this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) ==   Configuration.SCREENLAYOUT_SIZE_LARGE) {
	        		Alea.taillecran = "LARGE";
	        	}
	        	// 4 is the value of Configuration.SCREENLAYOUT_SIZE_XLARGE.
	        	if ((Alea.this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) ==   4) {
	        		Alea.taillecran = "XLARGE";
	        	}
	            if ((Alea.this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) ==   Configuration.SCREENLAYOUT_SIZE_NORMAL) {
	            	Alea.taillecran = "NORMAL";
	            }
	    		Log.i("Alea","Taille "+ Alea.taillecran + " Hauteur = "+ Alea.this.screenHeight + " Largeur = "+Alea.this.screenWidth);
	    		
	    		switch (Alea.taillecran) {
	    		case "NORMAL":
	    	    	break;
				case "LARGE":
			    	 // Only LARGE screens are scaled, against a 600 by 1024 reference. A 480 dp
			    	 // wide screen gives xzoom 0.8.
			    	 xzoom = (float) (Alea.this.screenWidth / 600.0);
					 yzoom = (float) (h / 1024.0);
					break;
				}
				
	    		// Factors are clamped so the layout can only shrink, never grow. A zero factor
	    		// falls back to 1.
	    		if ((xzoom > 1.0)  || (xzoom == 0.0)) xzoom = 1;
	        	if ((yzoom > 1.0)  || (yzoom == 0.0)) yzoom = 1;
	    		
	    		if ((xzoom < 1.0)  || (yzoom < 1.0)) {
	    		Log.i("Alea","XZOOM="+xzoom+" YZOOM="+yzoom);
			    final View activityRootView = Alea.this.findViewById(R.id.Alea);
                // Pivot (0,0) makes scaling shrink toward the top-left corner, keeping that corner
                // in place.
                activityRootView.setPivotX(0);
                activityRootView.setPivotY(0);
                activityRootView.setScaleX(xzoom);
                activityRootView.setScaleY(yzoom);
                
	    		}

	    		// lettres en grand format par défaut
        	    Alea.this.case_blanche   = R.drawable.scrabble_case_normale_60;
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
        
        for (i=0;i<6;i++) {SCORE[i]=0;SCOREMAX[i]=0;}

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

        for (i=0 ; i<14 ; i++) {
            findViewById(id_imageview[i]).setOnTouchListener(new MyTouchListener());
            findViewById(id_imageview[i]).setOnDragListener(new MyDragListener());
        }
        
        // The root layout also listens for drags, so drops outside the tiles are delivered too.
        findViewById(R.id.Alea).setOnDragListener(new MyDragListener());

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
             Alea.orientation = "Paysage";
             this.setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      } else {
             Alea.orientation = "Portrait";
             this.setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
       }
       

		final Drawable Drawable_memo;			

    	
        // The first tile's original drawable is kept so it can be restored at 910 after list mode
        // replaced it. It is final so the inner listeners can capture it.
        Drawable_memo = ((ImageView) findViewById(R.id.AleaImageView1)).getDrawable();

         
        // lecture des stats
        
        lire_stat();

        //mes listes
        
        lecture_LISTES();

        // lecture du dictionnaire a la premiere lecture
        
        lecture_dictionnaire(R.raw.ods9);
        
        lecture_dictionnaire2();

        try
        {
            // Each line of the list file is "label;file". A line without ';' throws at cols[1],
            // which ends the reading. It is reported by the Throwable handler, and lines already
            // read stay loaded.
            InputStream instream = this.getResources().openRawResource(R.raw.liste);
            if (instream != null)
            {
                InputStreamReader inputreader = new InputStreamReader(instream);
                BufferedReader buffreader = new BufferedReader(inputreader);
                String line = null;
                String[] cols;

                 while ( (line = buffreader.readLine()) != null)
                 {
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
        	if (Alea.lecture_dico_termine == false) {
        		LECTdicoTask dicotask = new LECTdicoTask(instream3, this);
                dicotask.execute();
        	}
        }
        
        Alea.lecture_dico_encours = true;


        CHOIX[0]=' ';
        CHOIX[1]=' ';
        CHOIX[2]=' ';
        CHOIX[3]=' ';
        CHOIX[4]=' ';
        CHOIX[5]=' ';
        CHOIX[6]=' ';
        LettreCHOIX = ' ';
        // Seven spaces keep CHOIXSTR and CHOIXSTR_memo at seven characters before any draw.
        CHOIXSTR = "       ";
        CHOIXSTR_memo = "       ";
        PLACE = CHOIXSTR_memo.toCharArray();
        
        // ENCOURS == 1 means a game was saved after a partial validation. Resuming a list game
        // ('l') puts the keyboard background on the first tile and disables its dragging.
        if (Lire_preference("ENCOURS",0)==1) {
        AlertDialog.Builder popup = new AlertDialog.Builder(Alea.this);
        popup.setMessage("Reprendre la partie en cours ?")
        .setPositiveButton("OK", new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			    Recharge_encours(); 
			    findViewById(R.id.AideScroll).setVisibility(View.INVISIBLE);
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

			    afficher_lettre_tirage(CHOIXSTR);
				Log.i("Alea","Reprendre la partie en cours");
			}

		})
		.setNegativeButton("Annuler", new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Sauve_preference("ENCOURS",0);
				Efface_encours();
			}
		})

		.create()
		.show();
		
        }
        
        // aide sur la lettre choisie
       
        btnAide = (Button) findViewById(R.id.Aide); 
        btnAide.setOnClickListener(new View.OnClickListener() {
 	      public void onClick(View v) {

 	        	int aide_lettre = 0;
        		// Only J, K, Q, W, X, Y and Z have a help file. For any other choice aide_lettre
        		// stays 0 and nothing is shown.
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
        btnEffacer.setOnClickListener(new View.OnClickListener() { 
 	      public void onClick(View v) {
 	    	// Init place
	   	        for (i = 0 ; i < 7; i++) {
	   	        	PLACE[i] = ' ';
	   	        }

	   	     // Clearing restores the original draw from CHOIXSTR_memo and resets the touch
	   	     // selection.
	   	     CHOIX = CHOIXSTR_memo.toCharArray();
	   	     CHOIXSTR = CHOIXSTR_memo;
	   	    touchNb=0;
	   	    touchInd = -1;

	   	        	// In list mode there is no draw, so the tile row is shown empty.
	   	        	if (LettreCHOIX_sav != 'l') {
			   	        afficher_lettre_tirage(CHOIXSTR_memo);
	   	        	} else {
			   	        afficher_lettre_tirage("");
	   	        	}
 	        }
 	    });
        
        
        // Valider mot place
        
         btnValider = (Button) findViewById(R.id.Valider); 
         btnValider.setOnClickListener(new View.OnClickListener() {
  	      public void onClick(View v) {
 	  	    // Cherche le mot dans la liste des résultats
  	    	
  	    	if (Alea.this.XListe == null) return;
  	    	
  	    	
  	    	// recherche si le mot est dans la liste
  	    	
  	    	StringBuilder mot = new StringBuilder();
  	    	boolean mot_absent = true;
  	    	boolean mot_deja_trouve = false;
  	    	
   	        for (Alea.this.i = 0 ; Alea.this.i < PLACE.length; Alea.this.i++) {
  	        	if (PLACE[Alea.this.i] != ' ' ) {
  	        		mot.append(PLACE[Alea.this.i]);
  	        	}
  	        }

   	        Alea.this.i = 0;
   	        if (Alea.this.LettreCHOIX_sav == 'l') {
   	        	// In list mode XListe[0] is not a word entry, so the search starts at index 1.
   	        	Alea.this.i = 1;
   	        }

   	     	 	        
  	        while (Alea.this.i<XListe.length) {
  	        	
  	        	// déjà trouvé

  	        	if (Alea.this.XListe[Alea.this.i].charAt(0) == '-' && Alea.this.XListe[Alea.this.i].charAt(1) == '>' &&
		        		    XListe[Alea.this.i].length() >= mot.length() + 3 ) {
		        		    	
		        		    	
		        		    	// Entries already validated have the form "-> WORD ok" with
		        		    	// optional definitions after. The three-character prefix "-> "
		        		    	// puts the word at index 3. For a 3-letter word, "-> ZOO ok"
		        		    	// compares substring(3,6) with the placed word.
		        		    	if ((new StringBuilder(XListe[Alea.this.i].substring(3,mot.length()+3))).toString().equals(mot.toString())) {
		        		    		
		        		        	// mot déjà trouvé
		        		        	
		        		        	if (XListe[Alea.this.i].substring(mot.length()+4, mot.length()+6).equals("ok") ) {
		        		        		mot_deja_trouve = true;
		        		        	}
		        		        	
		        		    		
		        		    	}
  	        	}

  	        	// recherche le mot et l'affiche avec le préfixe 
  	        	
  	        	if (XListe[Alea.this.i].substring(0,1).equals(" ")&&XListe[Alea.this.i].substring(2).equals(mot.toString())) {
          			mot_absent = false;
          			String definitions = "";
          			definitions = chercheDefinitions(Alea.this.XListe[Alea.this.i].substring(2).trim());
          			// Rewriting the entry to the "->" form is what lets the check above report the
          			// word as already found next time. It is also how the display loops below tell
          			// found words from unfound ones.
          			Alea.this.XListe[Alea.this.i] = "-> "+mot+" ok";
          			if (!definitions.isEmpty()) {Alea.this.XListe[Alea.this.i] = Alea.this.XListe[Alea.this.i] + "  : " + definitions;}
          			// SCORE is indexed by word length minus 2. A 5-letter word increments
          			// SCORE[3], and a 7-letter word increments SCORE[5]. The array has six slots,
          			// so only words of 2 to 7 letters fit.
          			SCORE[mot.length()-2]++;
            	}
  	        	Alea.this.i++;
  	        }
   	        Alea.this.PERF = 0;PERFMAX = 0;
   	        StringBuilder myTextView = new StringBuilder();
   	    	for (Alea.this.i=0;Alea.this.i<6;Alea.this.i++) {
   	    		// Each found word is weighted by its length. Two 3-letter words and one 7-letter
   	    		// word give 3*2 + 7*1 = 13. PERFMAX uses the same weights on the expected counts.
   	    		Alea.this.PERF = Alea.this.PERF +(Alea.this.i+2)*SCORE[Alea.this.i];
   	    		PERFMAX = PERFMAX +(Alea.this.i+2)*SCOREMAX[Alea.this.i]; 
   	    		myTextView.append("  "+(Alea.this.i+2)+":("+SCORE[Alea.this.i]+"/"+SCOREMAX[Alea.this.i]+")");  	    	
   	    	}
   	    	
	        RATIO = PERF;
	        if (PERFMAX != 0) {
		        // Integer percentage, truncated: PERF 13 and PERFMAX 40 give 32. When PERFMAX is 0
		        // (no expected counts read yet), the division is skipped and RATIO is the raw
		        // PERF.
		        RATIO = ((PERF*100) /PERFMAX);
	        }
	        
   	    	// Here "%" is only a separator in the displayed text, not a modulo.
   	    	myTextView.append("\nScore : ("+PERF+"%"+PERFMAX+")="+RATIO);
    		TextView myTextView1 = (TextView) findViewById(R.id.textViewScore);
	        myTextView1.setText(myTextView.toString());
  	        
   	    	if (mot_absent && (!mot_deja_trouve))  {
	   	    	Toast.makeText(Alea.this, mot + " absent de la liste", Toast.LENGTH_SHORT).show();
			}
   	    	
  	    	
   	    	if (mot_deja_trouve)  {

	   	    	Toast.makeText(Alea.this, mot + " déjà trouvé", Toast.LENGTH_SHORT).show();
			}
  	    	
  	    	// Raffraichir la liste
  	    	
	        StringBuilder chaine = new StringBuilder();
	        StringBuilder chaine1 = new StringBuilder();
	        buf = new StringBuffer();
	        
	        if (Alea.this.LettreCHOIX_sav != '?' && Alea.this.LettreCHOIX_sav != 'l') {
	        chaine1 = new StringBuilder ("Avec la lettre "+Alea.this.LettreCHOIX_sav+"\n");
	        buf.append("Avec la lettre <b>"+Alea.this.LettreCHOIX_sav+"</b><br>");
	        }
	        
	        Alea.this.i = 0;
	        if (Alea.this.LettreCHOIX_sav == 'l') {
	        	Alea.this.i = 1;
	        }
	        
	        int reste = 0;
	        int score = 0;
	        
	        while (Alea.this.i<XListe.length) {

             	if (Alea.this.XListe[Alea.this.i].charAt(0) == '-' && Alea.this.XListe[Alea.this.i].charAt(1) == '>') {score++;}

             	if (Alea.this.XListe[Alea.this.i].charAt(0) >= '0' && Alea.this.XListe[Alea.this.i].charAt(0) <= '9') {
             		// A new header closes the previous group. Its remaining count is reported only
             		// when some of its words were found but not all. score counts the "->" lines
             		// seen since the last header.
             		if (score != 0 && reste != score) { chaine1.append(" reste : "+(reste-score)+" mot(s)\n");
             		buf.append(" <b>reste : "+(reste-score)+" mot(s)</b><br>");}
             		// Lines starting with a digit are group headers such as "12 mot(s) de 5
             		// lettres". The first digit starts the group's word count, and the check below
             		// adds a second digit. For "12", reste is first 1 and then 1*10 + 2 = 12.
             		reste = Integer.parseInt(Alea.this.XListe[Alea.this.i].substring(0,1));
             	score = 0;
             	}
             	            		            	
            	// This test runs on every line, not only headers. It is harmless for word lines,
            	// whose second character is '>' or a space. It would wrongly extend reste for any
            	// other line whose second character is a digit.
            	if (Alea.this.XListe[Alea.this.i].charAt(1) >= '0' && Alea.this.XListe[Alea.this.i].charAt(1) <= '9') {
            		reste = reste*10 + Integer.parseInt(Alea.this.XListe[Alea.this.i].substring(1,2));
            	}
   		            		            		
     
           		// A line starting with "--" closes the last group the same way a new header does.
           		if (Alea.this.XListe[Alea.this.i].charAt(0) == '-'&&  Alea.this.XListe[Alea.this.i].charAt(1) == '-') {
	           		if (score != 0 && reste != score) { chaine1.append(" reste : "+(reste-score)+" mot(s)\n");
	             		buf.append(" <b>reste : "+(reste-score)+" mot(s)</b><br>");}
           		}
	            
	        	if (Alea.this.XListe[Alea.this.i].contains(" mot(s) de") && Alea.this.XListe[Alea.this.i].contains(" lettres")) {
           		
           		// longueur des mots lue juste avant " lettres"
           		int pos_lettres = XListe[Alea.this.i].indexOf(" lettres");
           		// The word length is read from the single digit just before " lettres", minus 2 to
           		// give the SCORE index. For "3 mot(s) de 7 lettres" the index is 5. Lengths of two
           		// or more digits are not supported.
           		int longueur = Integer.parseInt(XListe[Alea.this.i].substring(pos_lettres-1,pos_lettres)) - 2;
           		// SCOREMAX is refreshed from the header counts on every validation. The score
           		// computed above therefore uses the counts from the previous pass.
           		Alea.this.SCOREMAX[longueur] = reste; 		
           		
           		// Headers announcing zero words are skipped. A length with no word found yet is
           		// shown in bold.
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
           		// Unfound words, which start with a space, stay hidden. Found "->" lines and other
           		// text are shown.
           		if (XListe[Alea.this.i].charAt(0) != ' ' )        		{ 
           			chaine1.append(XListe[Alea.this.i]+"\n");
           			buf.append(XListe[Alea.this.i]+"<br>");
           		}
           	}
    		
	        	
	    	   Alea.this.i++;	
	 	       }
	 	       
	 	       // Affiche la liste 
	 	       
	 	          	TextView myTextView2 = (TextView) findViewById(R.id.textView1);
	 	           myTextView2.setText(chaine1.toString());
	 	          myTextView2.setText(Html.fromHtml(buf.toString()));

	 	       // All weighted points reached ends the game. Stats are recorded, the placed letters
	 	       // are cleared and the saved game is dropped. Otherwise progress is saved and
	 	       // ENCOURS set to 1, which makes the next onCreate offer to resume.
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
         btnTrier.setOnClickListener(new View.OnClickListener() {
  	       public void onClick(View v) {
  	    	    // Init place
  	    	    for (Alea.this.i = 0 ; Alea.this.i < 7; Alea.this.i++) {
  	    	    	PLACE[Alea.this.i] = ' ';
  	    	    }

  	    	    // Sorting starts from the original draw in CHOIXSTR_memo, not the current order,
  	    	    // and clears placed letters.
  	    	    Alea.this.CHOIXSTR = Alea.this.trier(CHOIXSTR_memo);
  	    		CHOIX = CHOIXSTR.toCharArray();
  	    		afficher_lettre_tirage(Alea.this.CHOIXSTR);
  	        }
  	     });

        // Melange des lettres du tirage

         btnMelanger = (Button) findViewById(R.id.Melanger); 
         btnMelanger.setOnClickListener(new View.OnClickListener() {

 	       public void onClick(View v) {
 	            Random rand = new Random();
 	            int h,k;
 	    	    char c;
          		
 	    	    // Init place
 	    	    for (i = 0 ; i < 7; i++) {
 	    	    	PLACE[i] = ' ';
 	    	    }
 	    		    		    		            	    
 	    	    CHOIX = CHOIXSTR_memo.toCharArray();
	   	        CHOIXSTR = CHOIXSTR_memo;

 	    		i = 0;
 	    		while (i<10) {
 	    			// Ten random swaps of two positions, either of which may be the same position.
 	    			// nextInt(7) relies on CHOIX having seven letters.
 	    			h = rand.nextInt(7);
 	    			k = rand.nextInt(7);
 	    	        c = CHOIX[h];
 	    	        CHOIX[h] = CHOIX[k];
 	    	        CHOIX[k] = c;
 	    			i++;
 	    		}
 		   
		        CHOIXSTR = ""+CHOIX[0]+CHOIX[1]+CHOIX[2]+CHOIX[3]+CHOIX[4]+CHOIX[5]+CHOIX[6];
		        
 			    afficher_lettre_tirage(CHOIXSTR);
 	        	// touchInd -1 and touchNb 0 mean no tile is selected.
 	        	touchNb=0;
 	        	touchInd = -1;
 	
 			
 	        }
 	    });
         
         CommentJouer = (Button) findViewById(R.id.CommentJouer);  
         CommentJouer.setOnClickListener(new View.OnClickListener() {
   	      public void onClick(View v) {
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

        btnSolution = (Button) findViewById(R.id.boutonSolution);  
        btnSolution.setOnClickListener(new View.OnClickListener() {
    	      public void onClick(View v) {
  	    	    		StringBuffer p = new StringBuffer();
  	    	    		
 	    		// les solutions 
  	    		
  	    		
     	 	   	  	Alea.this.Sauve_preference("ENCOURS",0);
      	 	    	Alea.this.Efface_encours();

  	    		
     	 	    	// ' ' means no draw has been made since the activity started, so there is
     	 	    	// nothing to reveal.
     	 	    	if (LettreCHOIX_sav != ' ') {
  	    	
  	    		// verifier si rien n'est fait
  	    			
  	    		boolean fait = false;
  	    		Alea.this.i = 0;
  	    		// fait is true once any word has been found. Only then are the score line and
  	    		// statistics produced.
  	    		while (Alea.this.i < 6) {
  	    	     		if (SCORE[Alea.this.i]  != 0) { fait = true; }
  	    	     		Alea.this.i++;
  	    	     	}

  	    		if (Alea.this.XListe == null) return;			
		    	Alea.this.PERF = 0;PERFMAX = 0;
		    	StringBuilder myTextView = new StringBuilder();
		    	for (Alea.this.i=0;Alea.this.i<6;Alea.this.i++) {
		    		Alea.this.PERF = Alea.this.PERF +(Alea.this.i+2)*SCORE[Alea.this.i];
		    		PERFMAX = PERFMAX +(Alea.this.i+2)*SCOREMAX[Alea.this.i]; 
		    		if (fait == true) {
		    			myTextView.append(" "+(Alea.this.i+2)+":("+SCORE[Alea.this.i]+"/"+SCOREMAX[Alea.this.i]+")");
		    		}
		    	}

		    	
		        RATIO = PERF;
		        if (PERFMAX != 0) {
			        RATIO = ((PERF*100) /PERFMAX);
		        }
		        
	    		if (fait == true) {
                  	myTextView.append("\nScore : ("+PERF+"%"+PERFMAX+")="+RATIO);
			}
        		new AlertDialog.Builder(Alea.this);
          		
          		StringBuilder chaine1 = new StringBuilder (myTextView + "\n");
          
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
		        	  // name shown at 845.
		        	  Alea.this.i = 2;
		          }
		          
		          // recherche definitions
		          
		         while (Alea.this.i < XListe.length) {
		  			
		        	 // A two-space prefix marks a word never validated. It is shown in bold with
		        	 // its definitions. Found words already got their definitions when validated.
		        	 if (XListe[Alea.this.i].substring(0,2).equals("  ")) {
		        	 
		        	 String definitions = "";
		        	 definitions = chercheDefinitions(XListe[Alea.this.i].trim());
	     			 if (!definitions.isEmpty()) {XListe[Alea.this.i] = XListe[Alea.this.i] + "   : " + definitions;}
	     			 p.append("<b>"+XListe[Alea.this.i]+"</b><br>");
	     			 chaine1.append(XListe[Alea.this.i]+"\n");
		        	 } else {
		        		 p.append(XListe[Alea.this.i]+"<br>");
		        		 chaine1.append(XListe[Alea.this.i]+"\n");
		        		 
		        	 }
		        	 
	           	   Alea.this.i++;
	  		    }
	    		 if (fait == true) {
		          	maj_stat(Alea.this.LettreCHOIX_sav,Alea.this.XListe);
		         }  
		        
	    		 btnEffacer.performClick();
				findViewById(R.id.clavier).setVisibility(View.INVISIBLE);

	    		findViewById(id_imageview[0]).setOnTouchListener(new MyTouchListener());

	    		 btnValider.setVisibility(View.INVISIBLE);
	    		 final TextView t = (TextView) findViewById(R.id.textView1);  
           
           t.setText(chaine1.toString());
           t.setText(Html.fromHtml(p.toString()));

  	    	}
    	      }
    });
               
        btnTirage = (Button) findViewById(R.id.boutonTirage);  
         btnTirage.setOnClickListener(new View.OnClickListener() {
 	      public void onClick(View v) {

           // The previous choice is kept before the menu changes LettreCHOIX. Random and typed
           // draws later set both to '?'.
           LettreCHOIX_sav = LettreCHOIX;

           PopupMenu popup = new PopupMenu(Alea.this, findViewById(R.id.AleaImageView7));
           popup.getMenuInflater().inflate(R.menu.choix,popup.getMenu());

           popup.setOnMenuItemClickListener(new OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                    	
               	    Random rand = new Random();
               	    StringBuilder NumTirageStr = new StringBuilder();
               	    SubMenu submenu = null;

                    	// Drawable_memo restores the first tile, which may still show the keyboard
                    	// background set in list mode.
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

                        
                        // The views are restored above before this check, so refusing a draw still
                        // leaves the normal tile layout on screen.
                        if (Alea.lecture_dico_termine == false) {
                        	Toast.makeText(Alea.this,"Lecture dictionnaire en cours. Encore un peu de patience",Toast.LENGTH_LONG).show();
                       		return false;
                           }
                       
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

          				   PopupMenu popup2 = new PopupMenu(Alea.this, findViewById(R.id.AleaImageView7));
            
                         	   // A line whose label starts with "*" opens a submenu, and every
                         	   // later line goes into the latest submenu. Lines before the first
                         	   // "*" go to the top menu. Each item id is the line's index in
                         	   // listeListe, which is also its index in listeFichier.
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

                              	 popup2.show();
                        	     	       
           	        	popup2.setOnMenuItemClickListener(new OnMenuItemClickListener() {
           	                    public boolean onMenuItemClick(MenuItem item) {

           	                     	 	// Items whose file is "-" are ignored. The item id is used
           	                     	 	// directly as the index into listeFichier.
           	                     	 	if (listeFichier.get(item.getItemId()).equals("-")) return false; 
           	                     	 	Choix_Fichier = item.getItemId();
           	                     	 	
           	                     	    LettreCHOIX_sav = LettreCHOIX;
           	                    	    // '?' marks a draw that is not tied to one letter.
           	                    	    // Valider, Solution and the list loops test for it
           	                    	    // together with 'l'.
           	                    	    LettreCHOIX = '?';
           	                    	    CHOIXSTR = "";
           	                    	    // CHOIXSTR_memo is kept at seven spaces even in list mode,
           	                    	    // because Effacer and Melanger index seven characters from
           	                    	    // it.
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

                            // Returning here skips the shared tail from 1085 on. The list listener
                            // does its own score reset and validation setup instead.
                            return true;
                           case R.id.motListePerso:
                        	   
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

                     	                     	 	// Choix_Fichier -1 signals that the chosen list is a
                     	                     	 	// personal one named by Choix_Fichier_Perso.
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

                        	   
                           // As at 1033, the personal-list path bypasses the shared tail,
                           // including its score reset and saved-game clearing.
                           return true;
                       }
                       
                       Log.i("Alea", "btnTirage avec "+LettreCHOIX+" (LettreCHOIX_sav="+LettreCHOIX_sav+")");
                       
                	    findViewById(R.id.AideScroll).setVisibility(View.INVISIBLE);
                       btnValider.setVisibility(View.VISIBLE);
                       // Statistics for the current XListe are recorded here only when the same
                       // choice is made twice in a row. LettreCHOIX_sav still holds the previous
                       // choice from 897.
                       if (LettreCHOIX == LettreCHOIX_sav) { maj_stat(LettreCHOIX,XListe); }
                       
                       
             	    boolean mot = false;
             	    StringBuilder chaine3 = new StringBuilder();
             	   
                 	   Alea_2.InitSansJoker();  
            			 
            			 // Scores restart for every new draw from this menu.
            			 for (i=0;i<6;i++) {SCORE[i]=0;SCOREMAX[i]=0;}
            			 
            	   // 's' lets the player type the letters. The draw is then treated as a '?' draw.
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
                       Alea.Alea_2.InitSansJoker();  
                          StringBuilder chaine2 = new StringBuilder(Alea.this.trier(Alea.Alea_2.Completer("",7)));
                          Log.i("Alea", chaine2+" "+chaine2.length());
                          CHOIXSTR = chaine2.toString();
            	    		CHOIXSTR_memo = chaine2.toString();
            	    		CHOIX = CHOIXSTR.toCharArray();
                   		    NumTirageStr = new StringBuilder (DAWG.dawg_RECHERCHE(chaine2.toString(), "",  true, false, dawg_dico,dawg_terminal,dawg_racine));
                   		    XListe = NumTirageStr.toString().split("\n"); 
             		       chaine3 = new StringBuilder ("Tirage aléatoire "+chaine2.toString()+"\n");
             		      for (i=0;i<7;i++) {PLACE[i]=' ';}
                 	      afficher_lettre_tirage(chaine2.toString());
                   		i = 0;
                 	   while (i<XListe.length) {

           	              // Only non-word lines (headers and separators) go into the text summary.
           	              // Words start with a space.
           	              if (!XListe[i].substring(0,1).equals(" ")) {
           	              				chaine3.append(XListe[i]+"\n");
           	              			}           	     		        	
           	     			    i++;
           	                 }       

            	   } else {
            	   if (LettreCHOIX != 'a' && LettreCHOIX != 's' && LettreCHOIX != 'l') {
            		   LettreCHOIX_sav = LettreCHOIX;
            	    		String NumTirage = "";
            	    		StringBuilder chaine2 = new StringBuilder();
            	    		// Draws repeat until seven letters are obtained. Each pick uses the
            	    		// count for that letter as the exclusive bound of nextInt. maxJ4567 to
            	    		// maxZ4567 must therefore be between 1 and their array length, or
            	    		// nextInt throws.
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
             	  	     	Alea.Alea_2.InitSansJoker();  
             	  	     	chaine2 = new StringBuilder(Alea.Alea_2.Completer(chaine2.toString(),7));
 	                        Log.i("Alea","avec "+LettreCHOIX+" : "+ chaine2+" "+chaine2.length());
     	  	    			
            	    		}
             		    // The first character of chaine2 is dropped and the chosen letter is put
             		    // in front. The remaining six letters are sorted, so the letter always
             		    // sits in the first tile. "XABCDEF" stays "X" followed by "ABCDEF" sorted.
             		    NumTirageStr = new StringBuilder(LettreCHOIX + trier(chaine2.substring(1).toString()));
             		    CHOIXSTR = NumTirageStr.toString();
             		    CHOIXSTR_memo = NumTirageStr.toString();
             	    		CHOIX = CHOIXSTR.toCharArray();
             		 buf = new StringBuffer();
                		    NumTirageStr = new StringBuilder (DAWG.dawg_RECHERCHE(NumTirageStr.toString(), LettreCHOIX+"",  true, false, dawg_dico,dawg_terminal,dawg_racine));
            		    Log.i("Alea",LettreCHOIX+" ("+LettreCHOIX_sav+") :"+NumTirageStr.toString());
 
                		    XListe = NumTirageStr.toString().split("\n"); 
            		    chaine3 = new StringBuilder ("Mots avec "+LettreCHOIX+"\n");
           		   	    i = 0;
                		    while (i<XListe.length) {

                		    		
                        	    	Log.i("tirage",i+"."+XListe[i]+".");
            	              if (XListe[i].charAt(0) != ' ') {
            	        			chaine3.append(XListe[i]+"\n");
            	      	    		// Headers whose count starts above '0' are bolded in the HTML
            	      	    		// text.
            	      	    		if (XListe[i].charAt(0) > '0') {
            	      	    		buf.append("<b>"+XListe[i]+"</b><br>");
            	      	    		}
            	              }  
            	              else  if (DAWG.dawg_mot_admis(XListe[i].substring(2), dawg_dico_new, dawg_terminal_new, dawg_racine_new) ) { mot = true;	}             	     
            	     			    i++;
                    	     	    } 

            		      for (i=0;i<7;i++) {PLACE[i]=' ';}
                     afficher_lettre_tirage(CHOIXSTR);
            	   } //fin if
            	   } // fin if 2
            	   }
            	   
            	   // signale les mots nouveaux de l'ODS9
                      if (mot) {
                     	 Toast.makeText(Alea.this, "Avec mot(s) ODS9", Toast.LENGTH_SHORT).show();
                      }
              	    
                      CalculEtAffichageScore();
  
                      TextView myTextView = (TextView) findViewById(R.id.textView1);
                      myTextView.setText(chaine3.toString());
                      myTextView.setText(Html.fromHtml(buf.toString()));
               	    findViewById(R.id.AideScroll).setVisibility(View.INVISIBLE);
                	    // Any new draw replaces the previous game, so the saved game is cleared.
                	    Sauve_preference("ENCOURS",0);
         	        Efface_encours();
                     
            	return true;
                    }
           });
           popup.show();
      	    }
      	    
      	    });
    }
     
}
