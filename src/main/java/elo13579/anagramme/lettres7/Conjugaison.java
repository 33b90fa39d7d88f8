/*
 * Lets the user type a French verb or an inflected form and shows its conjugation table and
 * definition. onCreate loads the verb data into Verbes and the word/definition pairs into two
 * parallel static lists, then wires two text watchers, a Conjuguer button, a reset button and a
 * tense radio group. The verb field lists candidate verbs and reveals Conjuguer once the text is a
 * known verb. The definition field looks up a definition, derives the infinitive and copies it
 * into the verb field. Conjuguer splits Verbes.conjugaison2's newline-separated result, picks
 * person lines through LienConjugaison, prefixes pronouns from the LienArticle tables and names
 * every tense that contains the typed form.
 */
package elo13579.anagramme.lettres7;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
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

public class Conjugaison extends Activity {

	static String orientation;
	public String versionName = "";
	static int currentapiVersion = Build.VERSION.SDK_INT;
	/**
	 * Measured in pixels inside the Runnable posted from onCreate, so they stay 0 until the first
	 * layout pass has run.
	 */
	static int statusBarHeight = 0, titleBarHeight = 0;
	/**
	 * Set to "LARGE", "XLARGE", "NORMAL" or "autre" by the posted Runnable; it stays null until
	 * then, and the verb-field watcher reads it.
	 */
	static String taillecran;
	float screenDensity;
	int screenWidth;
	int screenHeight;
	int decalage_vertical;
	/**
	 * Counts the lines read by lecture_definitions, so after a complete load it equals
	 * motdefini.size().
	 */
	public int max_motdef;
	/**
	 * Written by the Oui/Non handlers of both quit dialogs.
	 */
	private boolean back_answer = false;
	/**
	 * The item-click handler indexes this list by row position, so it must stay the same list that
	 * was given to the adapter.
	 */
	List<String> listVerbes = new ArrayList<String>();

	static int[][] LienConjugaison = { { 1, 2, 3, 4, 5, 6 },
			{ 13, 14, 15, 16, 17, 18 },
			{ 31, 32, 33, 34, 35, 36 },
			{ 19, 20, 21, 22, 23, 24 },
			{ 37, 38, 39, 40, 41, 42 },
			{ 7, 8, 9, 10, 11, 12 },
			{ 25, 26, 27, 28, 29, 30 },
	};
	/**
	 * Pronoun prefixes used when the conjugated form starts with a consonant; rows 5 and 6, the
	 * subjunctives, add "que"/"qu'".
	 */
	static String[][] LienArticle = { { "je ", "tu ", "il ", "ns ", "vs ",
			"ils ", }, { "je ", "tu ", "il ", "ns ", "vs ", "ils ", },
			{ "je ", "tu ", "il ", "ns ", "vs ", "ils ", },
			{ "je ", "tu ", "il ", "ns ", "vs ", "ils ", },
			{ "je ", "tu ", "il ", "ns ", "vs ", "ils ", },
			{ "que je ", "que tu ", "qu'il ", "que ns ", "que vs ", "qu'ils ", },
			{ "que je ", "que tu ", "qu'il ", "que ns ", "que vs ", "qu'ils ", } };

	/**
	 * Same layout as LienArticle, but with the elided "j'" chosen when the form starts with A, E,
	 * I, O, U or Y.
	 */
	static String[][] LienArticle2 = { { "j' ", "tu ", "il ", "ns ", "vs ",
			"ils ", }, { "j' ", "tu ", "il ", "ns ", "vs ", "ils ", },
			{ "j' ", "tu ", "il ", "ns ", "vs ", "ils ", },
			{ "j' ", "tu ", "il ", "ns ", "vs ", "ils ", },
			{ "j' ", "tu ", "il ", "ns ", "vs ", "ils ", },
			{ "que j' ", "que tu ", "qu'il ", "que ns ", "que vs ", "qu'ils ", },
			{ "que j' ", "que tu ", "qu'il ", "que ns ", "que vs ", "qu'ils ", } };

	/**
	 * Chosen only for the il slot (column 2) when the tu line is empty; "on"/"qu'on" then replaces
	 * "il". Columns 0 and 1 hold blanks because they are never selected.
	 */
	static String[][] LienArticle3 = { { "   ", "   ", "on ", "ns ", "vs ",
			"ils ", }, { "   ", "   ", "on ", "ns ", "vs ", "ils ", },
			{ "   ", "   ", "on ", "ns ", "vs ", "ils ", },
			{ "   ", "   ", "on ", "ns ", "vs ", "ils ", },
			{ "   ", "   ", "on ", "ns ", "vs ", "ils ", },
			{ "   ", "   ", "qu'on ", "que ns ", "que vs ", "qu'ils ", },
			{ "   ", "   ", "qu'on ", "que ns ", "que vs ", "qu'ils ", } };

	/**
	 * Reflexive prefixes for pronominal verbs whose form starts with a consonant.
	 */
	static String[][] LienArticlePro = { { "je me ", "tu te ", "il se ",
			"ns ns ", "vs vs ", "ils se " },
			{ "je me ", "tu te ", "il se ", "ns ns ", "vs vs ", "ils se " },
			{ "je me ", "tu te ", "il se ", "ns ns ", "vs vs ", "ils se " },
			{ "je me ", "tu te ", "il se ", "ns ns ", "vs vs ", "ils se " },
			{ "je me ", "tu te ", "il se ", "ns ns ", "vs vs ", "ils se " },
			{ "que je me ", "que tu te ", "qu'il se ", "que ns ns ",
					"que vs vs ", "qu'ils se " },
			{ "que je me ", "que tu te ", "qu'il se ", "que ns ns ",
					"que vs vs ", "qu'ils se " } };

	/**
	 * Reflexive prefixes with the elided m', t', s' for pronominal forms starting with a vowel or
	 * Y.
	 */
	static String[][] LienArticlePro2 = { { "je m' ", "tu t' ", "il s' ",
			"ns ns ", "vs vs ", "ils s' " },
			{ "je m' ", "tu t' ", "il s' ", "ns ns ", "vs vs ", "ils s' " },
			{ "je m' ", "tu t' ", "il s' ", "ns ns ", "vs vs ", "ils s' " },
			{ "je m' ", "tu t' ", "il s' ", "ns ns ", "vs vs ", "ils s' " },
			{ "je m' ", "tu t' ", "il s' ", "ns ns ", "vs vs ", "ils s' " },
			{ "que je m' ", "que tu t' ", "qu'il s' ", "que ns ns ",
					"que vs vs ", "qu'ils s' " },
			{ "que je m' ", "que tu t' ", "qu'il s' ", "que ns ns ",
					"que vs vs ", "qu'ils s' " }, };

	/**
	 * Pronominal counterpart of LienArticle3, used for the il slot when the tu line is empty.
	 */
	static String[][] LienArticlePro3 = { { " ", " ", "on s' ", "ns ns ",
			"vs vs ", "ils s' " }, { " ", " ", "on s' ", "ns ns ", "vs vs ",
			"ils s' " }, { " ", " ", "on s' ", "ns ns ", "vs vs ", "ils s' " },
			{ " ", " ", "on s' ", "ns ns ", "vs vs ", "ils s' " },
			{ " ", " ", "on s' ", "ns ns ", "vs vs ", "ils s' " },
			{ " ", " ", "qu'on s' ", "que ns ns ", "que vs vs ", "qu'ils s' " },
			{ " ", " ", "qu'on s' ", "que ns ns ", "que vs vs ", "qu'ils s' " }, };

	/**
	 * Indices 0 to 6 match the rows of LienConjugaison; index 8 heads the participe lines appended
	 * when no tense is selected.
	 */
	static String titreConjugaison[] = new String[] { "--- présent",
			"--- imparfait", "--- passé simple", "--- futur",
			"--- conditionnel", "--- subjonctif", "--- subjonctif imparfait",
			"--- infinitif", "--- participe", "--- impératif", };

	/**
	 * Parallel to motdefini: definition.get(i) is the text that followed the first space on line i
	 * of the definitions resource.
	 */
	static ArrayList<String> definition = new ArrayList<String>();
	/**
	 * Words in file order; chercheDef needs every entry for one word to be contiguous, because it
	 * scans forward only from the first occurrence.
	 */
	static ArrayList<String> motdefini = new ArrayList<String>();
	/**
	 * Endings that ChercheDefAutresTerminaison replaces with "ER", tried in array order. For
	 * "CHANTONS", "E" and "ES" fail and "ONS" matches, giving "CHANT" + "ER" = "CHANTER".
	 */
	static String term_verbe_ER[] = { "E", "ES", "ONS", "EZ", "ENT", "AIS",
			"AIT", "IONS", "IEZ", "AIENT", "ERAI", "ERAS", "ERA", "ERONS",
			"EREZ", "ERONT", "AI", "AS", "A", "AMES", "ATES", "ERENT", "ASSE",
			"ASSES", "AT", "ASSIONS", "ASSIEZ", "ASSENT", "ERAIS", "ERAIT",
			"ERIONS", "ERIEZ", "ERAIENT", "ANT", "ANTE", "EES", "EE", };
	/**
	 * Endings replaced with "IR" only after every ER ending has failed. For "FINISSONS", "I", "IS"
	 * and "IT" fail and "ISSONS" gives "FIN" + "IR" = "FINIR".
	 */
	static String term_verbe_IR[] = { "I", "IS", "IT", "ISSONS", "ISSEZ",
			"ISSENT", "ISSAIS", "ISSAIT", "ISSAIENT", "IRAI", "IRAS", "IRA",
			"IRONS", "IREZ", "IRONT", "IMES", "ITES", "IRENT", "ISSE",
			"ISSES", "ISSIONS", "ISSIEZ", "ISSENT", "IRAIS", "IRAIT", "IRIONS",
			"IRIEZ", "IRAIENT", "ISSANT", "ISSANTE", "IE", "IES", };

	// *** *** *** *** *** *** ***
	// *** OnCreate ***
	// *** *** *** *** *** *** ***
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.conjugaison);

		RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.Conjugaison);

		// Posting defers the measurement until after layout; before that the visible frame and the
		// content view's top are not yet set.
		mainLayout.post(new Runnable() {
			@Override
			public void run() {
				Rect rectangle = new Rect();
				Window window = getWindow();
				window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
				statusBarHeight = rectangle.top;
				int contentViewTop = window.findViewById(Window.ID_ANDROID_CONTENT)
						.getTop();
				// The content view's top includes both bars, so subtracting the status bar's
				// height leaves only the title bar.
				titleBarHeight = contentViewTop - statusBarHeight;

				Log.i("duplicate", "Hauteur Barre Titre = " + titleBarHeight
						+ " Barre Status = " + statusBarHeight
						+ " Hauteur barres = " + contentViewTop);
				// Get display metrics
				DisplayMetrics metrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(metrics);
				screenDensity = metrics.density;
				screenHeight = (int) (metrics.heightPixels / screenDensity); // Division par screenDensity : pixels convertis en DP
				screenWidth = (int) (metrics.widthPixels / screenDensity);
				Log.i("duplicate", "Taille écran Hauteur = " + screenHeight
						+ " Largeur = " + screenWidth);
				// The bar heights are in pixels, so they are converted to dp as well.
				int layoutHeight = screenHeight
						- (int) ((titleBarHeight + statusBarHeight) / screenDensity);
				Log.i("duplicate", "Layout Hauteur = " + layoutHeight);
				// Mixes pixel bar heights with a fixed 50.
				decalage_vertical = titleBarHeight + statusBarHeight + 50;

				taillecran = "autre";
				// The size classes are exclusive values under the mask, so at most one of these
				// three tests matches; any other class keeps "autre".
				if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
					taillecran = "LARGE";
				}
				if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
					taillecran = "XLARGE";
				}
				if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
					taillecran = "NORMAL";
				}
				Log.i("Conjugaison", "Taille " + taillecran + " Hauteur = "
						+ screenHeight + " Largeur = " + screenWidth);
				float XZOOM = 1, YZOOM = 1;
				// Réduction de l'affichage sur les écrans LARGE trop petits.
				if (taillecran == "LARGE") {
					XZOOM = (float) ((double) screenWidth / 600);
					YZOOM = (float) ((double) layoutHeight / 1024);
				}

				// Clamping to 1 means the layout is only ever shrunk, never enlarged; a 0 ratio is
				// treated as no scaling.
				if (XZOOM > 1 || XZOOM == 0)
					XZOOM = 1;
				if (YZOOM > 1 || YZOOM == 0)
					YZOOM = 1;
				// Without this early return, the root view's pivot and scale would be set even
				// when both factors are 1.
				if (XZOOM >= 1 && YZOOM >= 1)
					return;
				Log.i("Conjugaison", "XZOOM=" + XZOOM + " YZOOM=" + YZOOM);
				View rootLayout = Conjugaison.this
						.findViewById(R.id.Conjugaison);
				// A top-left pivot keeps the shrunk layout anchored to the corner instead of
				// shrinking toward the centre.
				rootLayout.setPivotX(0);
				rootLayout.setPivotY(0);
				rootLayout.setScaleX(XZOOM);
				rootLayout.setScaleY(YZOOM);
			}
		});

		
        // The verb tables must be loaded before any listener below runs, because every lookup and
        // every conjugation reads them.
        Verbes.init(getResources().openRawResource(R.raw.numero_conjugaison));
        Verbes.initPronominal(getResources().openRawResource(R.raw.verbes_pronominaux));
		// Fills motdefini and definition, which chercheDef and the definition-field watcher read.
		lecture_definitions(R.raw.definitions);

		// *** *** *** *** ***
		// *** TEXTE VERBE ***
		// *** *** *** *** ***
		EditText editText = (EditText) findViewById(R.id.editVerbes);
		// Runs on every edit, including the setText calls made by this activity itself:
		// truncation, a list selection, a copied infinitive, reset.
		editText.addTextChangedListener(
			new TextWatcher() {
		        // Dès qu'il y a changement dans le texte modifié.
			    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    int nbcaracteres=0;
                    final EditText editText = (EditText) findViewById(R.id.editVerbes);
                    String saisie = editText.getText().toString().toUpperCase();
                    // Conjuguer shows again only once the text is found to be a verb.
                    findViewById(R.id.buttonConjuguer).setVisibility(View.INVISIBLE);
                    // An empty field returns here with the button hidden, but the candidate list
                    // and results keep their previous visibility.
                    if (saisie.length()== 0) return;
                    // Saisie que des caractères alphabétiques.
                    if (saisie.matches("^[A-Za-z][A-Za-z]*$")) {
				        // Gérer la taille de texte en fonction de la taille de l'écran.
				        if (taillecran == "LARGE" || taillecran == "XLARGE")
					        nbcaracteres = 15; 
				        else nbcaracteres= 15;
                        if (saisie.length() > nbcaracteres) { // Ajuster selon la taille de l'affichage souhaité !
            	            // setText fires this watcher again with the 15-letter text, which then
            	            // takes the else branch.
            	            editText.setText(saisie.substring(0,nbcaracteres));
            	            Toast.makeText(Conjugaison.this, "Dictionnaire limité aux mots de "+nbcaracteres+" lettres au plus", Toast.LENGTH_SHORT ).show();
                        } else {
							findViewById(R.id.textView1).setVisibility(View.INVISIBLE); // Efface le résultat de la conjugaison.
							findViewById(R.id.radioGroupConjugaison).setVisibility(View.INVISIBLE); // masque le choix du mode.
							// Candidates are listed only while the definition field is empty, so a
							// word copied there by the other watcher does not reopen the list.
							if (((EditText) findViewById(R.id.editConjugaison)).getText().toString().isEmpty()) {
								final ListView listview = (ListView) findViewById(R.id.listview);
								listview.setVisibility(ListView.VISIBLE);
								// Replaces listVerbes before building the adapter, so positions in
								// the click handler refer to this new list.
								listVerbes = Verbes.chercheVerbe(saisie);
								
								ArrayAdapter<String> adapter = new ArrayAdapter<String>(Conjugaison.this, android.R.layout.simple_spinner_item, listVerbes);
								listview.setAdapter(adapter);
								listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
									@Override
									public void onItemClick(AdapterView<?> parent, final View view, int indexListe, long id) {
										EditText editText = (EditText) findViewById(R.id.editVerbes);
										Button buttonConjuguer = (Button) findViewById(R.id.buttonConjuguer);
										// on récupère le verbe sélectionné.
										String selection = listVerbes.get(indexListe);
										// Removes every run of spaces followed by a newline, so a
										// list entry can be written back as a bare verb.
										selection = selection.replaceAll(" *\n", "");
										// This setText re-runs the verb watcher and shows the
										// button for a known verb; performClick then conjugates
										// without a separate tap.
										editText.setText(selection);
										buttonConjuguer.setVisibility(Button.VISIBLE);
										buttonConjuguer.performClick();
									}
								});
							}
							
							// Vérification si le mot tapé est un verbe.
							// Si oui, alors le bouton "conjuguer" apparait.
							if (Verbes.verifVerbeExiste(saisie)) {
								findViewById(R.id.buttonConjuguer).setVisibility(View.VISIBLE);
								findViewById(R.id.radioGroupConjugaison).setVisibility(View.VISIBLE);
							} else {
								findViewById(R.id.buttonConjuguer).setVisibility(View.INVISIBLE); // masque le bouton
							}
						}
				    }
			    }
			    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			    public void afterTextChanged(Editable s) {}
		    }
		);
		
		// *** *** *** *** *** *** ***
		//  *** TEXTE DEFINITION ***
		// *** *** *** *** *** *** ***
		EditText EditDef = (EditText) findViewById(R.id.editConjugaison);
		// Mirrors the verb-field watcher but searches definitions, and its 15-letter limit does
		// not depend on screen size.
		EditDef.addTextChangedListener(
			new TextWatcher() {
		        // Dès qu'il y a changement dans le texte modifié.
			    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    final EditText editText = (EditText) findViewById(R.id.editConjugaison);
                    String saisie = editText.getText().toString().toUpperCase();
                    if (saisie.length()== 0) return;
                    // Saisie que des caractères alphabétiques.
                    if (saisie.matches("^[A-Za-z][A-Za-z]*$")) {
                        if (saisie.length() > 15) {
            	            // As in the verb field, setText re-enters this watcher with the
            	            // shortened text.
            	            editText.setText(saisie.substring(0,15));
            	            Toast.makeText(Conjugaison.this, "Dictionnaire limité aux mots de 15 lettres au plus", Toast.LENGTH_SHORT ).show();
                        } else {
				        	// Masque la liste des verbes possibles.
							ListView listview = (ListView) findViewById(R.id.listview);
							listview.setVisibility(ListView.INVISIBLE);
							// Efface le résultat de la conjugaison.
							findViewById(R.id.textView1).setVisibility(View.INVISIBLE);

							String resultat_definition = chercheDefinitions(saisie);
							Log.i("Conjugaison", "editConjugaison:"+ resultat_definition);
							String infinitif = saisie;
				            // Si la définition est celle d'un verbe, on retrouve son infinitif.
							if (resultat_definition.contains("v. ")) {
								EditText editVerbe = (EditText) findViewById(R.id.editVerbes);
								// A result that starts with "v. " keeps the text after that prefix
								// up to the first "/". Otherwise the first word is kept: "CHANTER
								// v. …/…" loses everything from "/", then everything from the
								// first space, leaving "CHANTER".
								if (resultat_definition.matches("^v\\. .*$"))
									infinitif = resultat_definition.replaceAll("/.*$", "").replaceAll("^v\\. ", "");
								else
									infinitif = resultat_definition.replaceAll("/.*$", "").replaceAll(" .*$", "");

								Log.i("Conjugaison","verifVerbeExiste:" + infinitif + " : " + resultat_definition);
								// Writing the infinitive into the verb field also fires that
								// field's watcher; since this field is not empty, it only
								// re-checks the verb.
								if (Verbes.verifVerbeExiste(infinitif)) {
									editVerbe.setText(infinitif);
							    	// On rend le bouton de conjugaison visible.
							    	findViewById(R.id.buttonConjuguer).setVisibility(View.VISIBLE);
									findViewById(R.id.radioGroupConjugaison).setVisibility(View.VISIBLE);
				                } else
									findViewById(R.id.buttonConjuguer).setVisibility(View.INVISIBLE);

							}
							// When no verb definition was found, infinitif is still the raw input,
							// so a word typed in infinitive form can still show the button.
							if (Verbes.verifVerbeExiste(infinitif)) {
								// On rend le bouton de conjugaison visible.
								findViewById(R.id.buttonConjuguer).setVisibility(View.VISIBLE);
							} else {
								// On masque le bouton de conjugaison.
								findViewById(R.id.buttonConjuguer).setVisibility(View.INVISIBLE);
								((TextView) findViewById(R.id.def0)).setText("");
								// Efface l'affichage de la définition.
								((TextView) findViewById(R.id.defConjugaison)).setText("");
							}
						}
				    }
			    }
			    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			    public void afterTextChanged(Editable s) {}
		    }
		);
		
	    // Bouton Conjuguer
	    final Button buttonConjuguer = (Button) findViewById(R.id.buttonConjuguer);
	    buttonConjuguer.setVisibility(View.INVISIBLE);
	    buttonConjuguer.setOnClickListener( new View.OnClickListener(){
	        public void onClick(View v) {
	            EditText editText = (EditText) findViewById(R.id.editVerbes);
	            TextView textView = (TextView) findViewById(R.id.textView1);
				// Expects a non-empty verb, since substring(0,1) below throws on an empty field.
				// The button is only visible while the verb field holds a verb.
				final String verbe = editText.getText().toString().toUpperCase();
				// part[0] is the header line; the other indices follow LienConjugaison, with 43
				// and 44 holding the participe lines.
				String result = Verbes.conjugaison2(verbe, Conjugaison.this);
	            String[] part= result.split("\n");
				boolean pronominal = Verbes.verifVerbePronominal(verbe);     	
				((TextView) findViewById(R.id.def0)).setText(chercheDefinitions(verbe));
				String lettres_initial = verbe.substring(0,1);
				int verbe_contient_1er_lettre = -1;
				switch (lettres_initial) {
					case "A": verbe_contient_1er_lettre = 0; break;
					case "E": verbe_contient_1er_lettre = 1; break;
					case "I": verbe_contient_1er_lettre = 2; break;
					case "O": verbe_contient_1er_lettre = 3; break;
					case "U": verbe_contient_1er_lettre = 4; break;
					case "Y": verbe_contient_1er_lettre = 5; break;
					default: verbe_contient_1er_lettre = -1;
				}
				// Stays -1 when no radio button is checked, and then every tense plus the
				// participe is displayed.
				int temps = -1; 
				RadioGroup radioMode = ((RadioGroup)findViewById(R.id.radioGroupConjugaison));
				switch(radioMode.getCheckedRadioButtonId()){
			        case R.id.radioButtonPresent :		temps = 0; break;
			        case R.id.radioButtonImparfait : 	temps = 1; break;
			        case R.id.radioButtonPassé: 		temps = 2; break;
			        case R.id.radioButtonFutur: 		temps = 3; break;
			        case R.id.radioButtonConditionnel: 	temps = 4; break;
			        case R.id.radioButtonSubjonctif: 	temps = 5; break;
			        case R.id.radioButtonSubjonctifImparfait: 	temps = 6; break;
				}        
	            
	            String result2 = part[0]+"\n";
	            String conjugaison = ((EditText) findViewById(R.id.editConjugaison)).getText().toString().toUpperCase();
	            // A result line matches only if it equals the typed text followed by exactly one
	            // space.
	            conjugaison = conjugaison + " ";
	            String titre_conjugaison = "";
	            // result2 so far holds only the header line, so this tests whether conjugaison2
	            // marked the verb as impersonal.
	            if (! result2.contains("impersonnel")) {
		            // Recherche si la conjugaison est dans un temps.
		            for (int Tempo=0 ; Tempo<7 ; Tempo++) {
		            	for (int i=0 ; i < 6 ; i++) {
		            		if (part[LienConjugaison[Tempo][i]].equals(conjugaison)) {
		            			if (titre_conjugaison.isEmpty())
		            				titre_conjugaison = titreConjugaison[Tempo];
		            			else
		            				if (! titre_conjugaison.contains(titreConjugaison[Tempo]))
		            					titre_conjugaison = titre_conjugaison + " / " + titreConjugaison[Tempo];
		            		}
		            	}

		            	// Filtering after the search keeps the title complete while printing only
		            	// the chosen tense.
		            	if ( temps != -1 && temps != Tempo) // Si ce n'est pas le temps choisi
		            		continue;
		            	
						result2 = result2 + titreConjugaison[Tempo]+"\n";
						for (int ii=0 ; ii < 6 ; ii++) {
							boolean masque_pronom = false;
							// Set only for the il slot when the tu line of the same tense is
							// empty, which switches to the "on" tables.
							if (ii==2 && part[LienConjugaison[Tempo][ii-1]].isEmpty())
								masque_pronom = true;
							// Empty lines are skipped, so persons a verb lacks produce no output
							// line.
							if (!part[LienConjugaison[Tempo][ii]].isEmpty()) {
								String mot;
								boolean voyelles = false;
								// Only the first letter of the conjugated form decides elision,
								// and Y counts as a vowel. For example, "AIME " selects "j' " and
								// prints "j' AIME ".
								String lettre = part[LienConjugaison[Tempo][ii]].substring(0,1);
								int contient_1er_lettre = -1;
								switch (lettre) {
									case "A": contient_1er_lettre = 0; break;
									case "E": contient_1er_lettre = 1; break;
									case "I": contient_1er_lettre = 2; break;
									case "O": contient_1er_lettre = 3; break;
									case "U": contient_1er_lettre = 4; break;
									case "Y": contient_1er_lettre = 5; break;
									default: contient_1er_lettre = -1;
								}
								switch (contient_1er_lettre) {
									case 0:
									case 1:
									case 2:
									case 3:
									case 4:
									case 5: voyelles = true; break;
									default: voyelles = false;
								}
								
								if (part[0].contains("impersonnel")) {
									result2 = result2 + "  " + part[LienConjugaison[Tempo][ii]]+"\n";
								} else {
									// Pronominal verbs draw from the LienArticlePro tables and the
									// others from LienArticle, and each case picks the elided or
									// the "on" variant in the same way.
									if (pronominal) {
										if (voyelles) {
											if (ii >= 2 && masque_pronom) {
												mot = LienArticlePro3[Tempo][ii];
											} else
												mot = LienArticlePro2[Tempo][ii];
										} else {
											if (ii >= 2 && masque_pronom) {
												mot = LienArticlePro3[Tempo][ii];
											} else
												mot = LienArticlePro[Tempo][ii];
										}						
									} else {
										if (voyelles) {
											if (ii >= 2 && masque_pronom)
												mot = LienArticle3[Tempo][ii];
											else
												mot = LienArticle2[Tempo][ii];
										} else {
											if (ii >= 2 && masque_pronom)
												mot = LienArticle3[Tempo][ii];
											else
												mot = LienArticle[Tempo][ii];
										}
									}
									result2 = result2+ mot +part[LienConjugaison[Tempo][ii]]+"\n";
								}
							}
						}
	            	} //end Tempo
	            	
		            // The participe lines are added only in the all-tenses view.
		            if (temps == -1) {
						result2 = result2 + titreConjugaison[8]+"\n";
						result2 = result2 + part[43]+"\n";
						result2 = result2 + part[44]+"\n";
		            }
	            } else {
	            	// VERBE IMPERSONNEL
	            	for (int i=1 ; i < part.length ; i++) {
	                    result2 = result2 + "  " + part[i]+"\n";
	            	}
	            }
	            
				textView.setText(result2);
				// Masque la liste des verbes possibles.
				ListView listview = (ListView) findViewById(R.id.listview);
				listview.setVisibility(ListView.INVISIBLE);
				
				// Affichage de la conjugaison.
				textView.setVisibility(View.VISIBLE);
				// Permet de choisir un autre temps facilement.
				findViewById(R.id.radioGroupConjugaison).setVisibility(View.VISIBLE);
				// Temps de conjugaison.
				((TextView) findViewById(R.id.defConjugaison)).setText(titre_conjugaison);
	        }
	  
	    });
        
		// *** *** ***
		// *** RAZ ***
		// *** *** ***
	    // Effacer le texte et masquer les résultats.
		Button buttonRAZ = (Button) findViewById(R.id.button2);
		// Clearing the verb field triggers its watcher, which returns at the empty check after
		// hiding the button; the definition field is cleared last.
		buttonRAZ.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) { // Effacer le texte.
						((EditText) findViewById(R.id.editVerbes)).setText("");
						((TextView) findViewById(R.id.textView1)).setText("");
						((TextView) findViewById(R.id.def0)).setText("");
						((TextView) findViewById(R.id.defConjugaison)).setText("");
						buttonConjuguer.setVisibility(Button.INVISIBLE);
						ListView lv = (ListView) findViewById(R.id.listview);
						lv.setVisibility(View.INVISIBLE);
						((EditText) findViewById(R.id.editConjugaison)).setText("");
					}
				}
		);
		
        // *** *** *** *** ***
		// *** RADIO BOUTON ***
		// *** *** *** *** ***
		// Changement de temps : on relance la conjugaison.
		RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radioGroupConjugaison);
        // Re-runs the conjugation only while the button is on screen, so changing tense before a
        // verb is recognised does nothing.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
            	if (buttonConjuguer.isShown()) buttonConjuguer.performClick();
	        }
	    });
	}

	// *** *** *** *** ***
	// *** CLAVIER TEL ***
	// *** *** *** *** ***
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
			// setCancelable(false) means the dialog closes only through Oui or Non; only Oui
			// finishes the activity.
			final AlertDialog.Builder builder = new AlertDialog.Builder(this);
    		builder.setMessage("Etes vous sûr de vouloir quitter ?")
           		.setCancelable(false)
           		.setPositiveButton("Oui", new DialogInterface.OnClickListener() {
           			public void onClick(final DialogInterface dialog, final int id) {
	           			// Signale OK pour quitter l'appli.
		           		back_answer = true;            			
		           		finish();
           			}
    		   }).setNegativeButton("Non", new DialogInterface.OnClickListener() {
           			public void onClick(final DialogInterface dialog , final int id) {
    		       	 	back_answer = false;
           			}
           		});
           		final AlertDialog alert = builder.create();
           		alert.show();
			}
			// The dialog is shown without blocking, so this returns the value back_answer held
			// before this key press.
			return back_answer;
	}
	
	// ******************************************
	// *** On tourne l'écran pour affichage  ***
	// ******************************************
	 @Override
	 public void onConfigurationChanged(final Configuration newConfig) {
		 super.onConfigurationChanged(newConfig);

		 // On teste l'état de la configuration
		 switch (newConfig.orientation) {
		     case Configuration.ORIENTATION_LANDSCAPE:
		        // On est en paysage
		        lockScreenRotation(Configuration.ORIENTATION_LANDSCAPE);
		        break;
		     case Configuration.ORIENTATION_PORTRAIT:
		       // On est en portrait
		       lockScreenRotation(Configuration.ORIENTATION_PORTRAIT);
		       break;
		 }
	}
  
	// ******************************************
	// *** On verrouille l'orientation écran ***
	// ******************************************
	private void lockScreenRotation(int value){
		// Both the portrait and landscape cases request SCREEN_ORIENTATION_PORTRAIT; any other
		// value clears the request with UNSPECIFIED.
		switch (value){
			case Configuration.ORIENTATION_PORTRAIT :
				Log.i("lockScreenRotation", "PORTRAIT");
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				break;
			case Configuration.ORIENTATION_LANDSCAPE :
				Log.i("lockScreenRotation", "LANDSCAPE");
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				break;
			default :
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
				break;
		}
	}
    
	// *** *** *** *** *** *** *** ***
	// *** CREATION MENU DE L'APPLI ***
	// *** *** *** *** *** *** *** ***
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		 // Inflate the menu; this adds items to the action bar if it is present.
		 MenuInflater inflater = getMenuInflater();
		 inflater.inflate(R.menu.main_conjugaison, menu);
		 return true;
	}
	    
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // The three ids are tested in separate if blocks, and every path ends in the superclass
	    // call.
	    final int id = item.getItemId();
	    if (id == R.id.Apropos) {
	        try {
	            // If the package lookup fails, versionName keeps its previous value ("" at first)
	            // for both the dialog and the email subject.
	            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                Log.i("duplicate","version app: " + versionName);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}      	    
	        Log.i("duplicate","version ANDROID: " + currentapiVersion);
    		String a_propos = "Conjugaison v "+versionName+"\nDéveloppeur Paul Exemple\ncontact@appli.example" ; 
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(a_propos)
        		.setPositiveButton("Envoyer un eMail", new DialogInterface.OnClickListener() {
        			public void onClick(final DialogInterface dialog, final int id) {
        				// eMail au développeur.
        	    	    Intent sendMail = new Intent(android.content.Intent.ACTION_SENDTO, Uri.parse("mailto:contact@appli.example"));
        	    	    // Ajout du sujet de l'eMail.
        	    	    sendMail.putExtra(android.content.Intent.EXTRA_SUBJECT, "Conjugaison v"+versionName+" version ANDROID: "+currentapiVersion);
        	    	    // Lancer la sélection des envois email.
        	    	    try {
        	    	        startActivity(sendMail);
        	    	    } catch (ActivityNotFoundException e) {
        	    	        Toast.makeText(Conjugaison.this, "Aucune application eMail", Toast.LENGTH_LONG).show();
        	    	    }
        			}
    	   		})
    	        .setNegativeButton("OK", null);
    	        final AlertDialog alert = builder.create();
    	        	alert.show();
	    }
        
	    // *** *** *** *** *** ***
		// *** AIDE D'UTILISATION ***
	    // *** *** *** *** *** ***
        if (id == R.id.AideConjug) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.AideConjug)) // Aide d'utilisation de conjugaison.
	    	.setPositiveButton("OK", null);
	    	builder.create().show();
        }
        
		// *** *** *** ***
		// *** QUITTER ***
		// *** *** *** ***
	    if (id == R.id.Quitter) {
	    	final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        	builder.setMessage("Etes vous sûr de vouloir quitter ?")
	   			.setCancelable(false)
    			.setPositiveButton("Oui", new DialogInterface.OnClickListener() {
    				public void onClick(final DialogInterface dialog, final int id) {
    					// Signale OK pour quitter l'appli.
    					back_answer = true;
    					finish();
    				}
        		}).setNegativeButton("Non", new DialogInterface.OnClickListener() {
	           		public void onClick(final DialogInterface dialog , final int id) {
	           			back_answer = false;
	        		}
	        	});
        	final AlertDialog alert = builder.create();
        	alert.show();
		}

		return super.onOptionsItemSelected(item);
	}

    /**
     * Clears both lists before reading, so reloading replaces the entries instead of appending to
     * them. Each line is split at its first space into word and definition; a line with no space
     * makes substring throw, the Throwable handler shows a toast, and the lines read so far stay
     * in the lists.
     */
    public void lecture_definitions(int fich) {
		InputStream inputStream;
		try {
			inputStream = getResources().openRawResource(fich);
			motdefini.clear();
			definition.clear();
			if ( inputStream != null ) {
				InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
				BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
				String ligne;
				max_motdef = 0;
				// Chaque ligne : le mot, un espace, puis sa définition.
				while ( (ligne = bufferedReader.readLine()) != null ) {
					int i = ligne.indexOf(" ");
					motdefini.add(ligne.substring(0,i));
					definition.add(ligne.substring(i+1));
					max_motdef++;
				}
				inputStream.close();
				return ;
			}
		} catch (FileNotFoundException e1) {
			Toast toast = Toast.makeText(this, "FileNotFoundException", Toast.LENGTH_LONG);
			toast.show();
		} catch (Throwable t) {
			Toast toast = Toast.makeText(this, "Exception : " + t.toString(), Toast.LENGTH_LONG);
			toast.show();
		}
	}

    /**
     * Tries an exact lookup first and falls back to ending substitution when no verb entry comes
     * back. "CHANTONS" has no entry, so the result comes from ChercheDefAutresTerminaison as
     * "CHANTER " followed by CHANTER's definitions.
     */
    String chercheDefinitions(String motrech) {
        String resultat_definition = chercheDef(motrech);// Recherche directe.
        if ( resultat_definition.isEmpty() || ! resultat_definition.contains("v.") ) // Pas trouvé. Rechercher en fonction des terminaisons possibles dans le cas d'un verbe.
            return ChercheDefAutresTerminaison(motrech);
        return resultat_definition;
    }

    /**
     * Returns "" when the word is absent or none of its entries contains "v. ". Otherwise it
     * returns every verb definition of that word, joined with "/" in file order, starting from its
     * first occurrence and stopping at the first different word.
     */
    String chercheDef(String motrech) {
		String trouve="";
		motrech = motrech.toUpperCase(); // On s'assure que le mot est en majuscule.
		if ( motdefini.contains(motrech)) {
			// On part de la 1re occurrence du mot et on cumule ses définitions de verbe.
			int pos = motdefini.indexOf(motrech);
			String def = definition.get(pos);
			if (def.contains("v. ")) {
				trouve = def;
            }
			while ( ++pos < motdefini.size() && motdefini.get(pos).equals(motrech) ) {
				def = definition.get(pos);
				if (def.contains("v. ")) {
					if (trouve.isEmpty())
						trouve = def;
					else
						trouve = trouve+"/"+def;
				}
            }
		}
		Log.i("elodico", "chercheDef: "+motrech+" ? trouvé :"+trouve+"  nb recherche:"+0);
		return trouve;
	}

    /**
     * Returns on the first ending whose rebuilt infinitive has a definition containing " v. ",
     * prefixing that infinitive. If none qualifies, it returns the last chercheDef result, or ""
     * when no ending matched at all.
     */
    String ChercheDefAutresTerminaison(String motrech) {
        int taillemotrech = motrech.length();
        String resultat_definition = "";
        for (int i=0 ; i<term_verbe_ER.length ; i++) {
            int taille_terminaison = term_verbe_ER[i].length();
            // The strict comparison keeps at least one letter before the ending, so "ES" alone
            // never becomes "ER".
            if (taillemotrech > term_verbe_ER[i].length()) {
                int deb = taillemotrech-taille_terminaison;
                String verifterminaison = motrech.substring(deb, taillemotrech);
                if (verifterminaison.equals(term_verbe_ER[i])) {
                    String verbe_mod = motrech.substring(0,deb)+"ER";
                    resultat_definition = chercheDef(verbe_mod);
                    if (resultat_definition.length() > 0 && resultat_definition.contains(" v. ")) {
                        if (resultat_definition.matches(" v. $"))
                            return verbe_mod+" "+resultat_definition+" "+verbe_mod;
                        return verbe_mod+" "+resultat_definition;
                    }
                }
            }
        }
        for (int i=0 ; i<term_verbe_IR.length ; i++) {
            int taille_terminaison = term_verbe_IR[i].length();
            if (taillemotrech > term_verbe_IR[i].length()) {
                int deb = taillemotrech-taille_terminaison;
                String verifterminaison = motrech.substring(deb, taillemotrech);
                if (verifterminaison.equals(term_verbe_IR[i])) {
                    String verbe_mod = motrech.substring(0,deb)+"IR";
                    resultat_definition = chercheDef(verbe_mod);
                    if (resultat_definition.length() > 0 && resultat_definition.contains(" v. ")) {
                        if (resultat_definition.matches(" v. $"))
                            return verbe_mod+" "+resultat_definition+" "+verbe_mod;
                        return verbe_mod+" "+resultat_definition;
                    }
                }
            }
        }
        return resultat_definition;
    }

}
