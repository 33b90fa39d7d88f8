/*
 * Main menu screen. It records the screen size class and starting orientation in static fields,
 * locks the screen to portrait, and opens one of three activities from its buttons or from the
 * matching menu entries. A task posted to the main layout runs after the first layout pass: it
 * measures the status and title bars and the screen size in dp, then shrinks the layout on normal
 * and large screens smaller than a reference size. The options menu also shows an about dialog
 * with the package version and a button that starts an email.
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
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

@SuppressWarnings("deprecation")
public class MainActivity extends Activity {
	static boolean back_answer=false;
	/**
	 * Screen size in dp, filled in by the posted layout task.
	 */
	int screenHeight, screenWidth;
	public String versionName="";
	/**
	 * API level of the device, sent in the subject of the contact email.
	 */
	public static int currentapiVersion = Build.VERSION.SDK_INT;
	/**
	 * Static bar heights written by the posted task; they stay 0 until some instance's task has
	 * run.
	 */
	public static int titleBarHeight;
	public static int statusBarHeight;
	/**
	 * Size class set in onCreate: "NORMAL", "LARGE", "XLARGE" or "autre" for any other class.
	 */
	public static String taillecran;
	public static String orientation;
	float screenDensity;
	/**
	 * Combined height of the status and title bars in pixels: a first value in onCreate, then the
	 * measured value from the posted task.
	 */
	public int decalage_vertical ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.principal);
        LinearLayout lay = (LinearLayout) findViewById(R.id.LayoutPrincipal);
        //calcul de la hauteur de la page
        lay.post(new Runnable() {

            @Override
            public void run() {
            	// This runs only after onCreate has returned and the view has been laid out, so
            	// the window frame holds real values and taillecran has already been set further
            	// down.
            	Rect rectangle= new Rect();
                Window window= getWindow();
                window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
                statusBarHeight= rectangle.top;
                // The content view's top is measured from the top of the window, so subtracting
                // the status bar height leaves the title bar height.
                int contentViewTop= 	            window.findViewById(android.R.id.content).getTop();
                titleBarHeight= contentViewTop - statusBarHeight;
                Log.i("lettre7", "Hauteur Barre Titre = " + titleBarHeight + " Barre Status = " + statusBarHeight+ " Hauteur barres = " + contentViewTop); 
                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                screenDensity = metrics.density;

                // Pixels divided by density give dp, e.g. 1920 px at density 3.0 gives 640 dp.
                screenHeight= (int) (metrics.heightPixels/ screenDensity);
                screenWidth= (int) (metrics.widthPixels/ screenDensity);
                Log.i("lettre7", "Taille " + taillecran + " Hauteur = "+ screenHeight + " Largeur = "+ screenWidth); 
                Log.i("lettre7", "Layout Hauteur = " + (screenHeight-(titleBarHeight+statusBarHeight)));
                decalage_vertical=(titleBarHeight+statusBarHeight);
                Log.i("lettre7", "run decalage_vertical="+decalage_vertical);
                float XZOOM=1;
                float YZOOM=1;

                // The reference size is 360x600 dp for normal screens and 600x1024 dp for large
                // ones, and each factor is capped at 1. For example, a normal screen of 320x640 dp
                // gives XZOOM 0.889 and YZOOM 1.067, which is capped to 1. Other size classes keep
                // both factors at 1.
                if (taillecran=="NORMAL") {
                	XZOOM =(float)( ((double)screenWidth)/360);
                	XZOOM= XZOOM<=1 ? XZOOM : 1; 
                	YZOOM =(float)( ((double)screenHeight)/600);
                	YZOOM= YZOOM<=1 ? YZOOM : 1; 
                	}
                if (taillecran == "LARGE") {
                	XZOOM =(float)( ((double)screenWidth)/600);
                	XZOOM= XZOOM<=1 ? XZOOM : 1; 
                	YZOOM =(float)( ((double)screenHeight)/1024);
                	YZOOM= YZOOM<=1 ? YZOOM : 1; 
                	}
                	
                // The pivot is set to 0,0 so the layout shrinks toward its top-left corner and
                // stays anchored there.
                if (XZOOM <1  || YZOOM<1) {
                    Log.i("lettre7", "XZOOM=" + XZOOM + " YZOOM=" + YZOOM); 
                	 View scale = findViewById(R.id.LayoutPrincipal);
                	    scale.setPivotX(0);
                	    scale.setPivotY(0);
                	    scale.setScaleX(XZOOM);
                	    scale.setScaleY(YZOOM); 
                 }
            	
            }
        });
        
        // These checks run before the posted task runs, so the task sees the final size class.
        taillecran="autre";
    	if ((getResources().getConfiguration().screenLayout 
    		      & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
    		taillecran="LARGE";
    	}
    	if ((getResources().getConfiguration().screenLayout 
  		      & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
  		taillecran="XLARGE";
  	}
    	if ((getResources().getConfiguration().screenLayout 
      		      & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
      		taillecran="NORMAL";
      	}
    	
        // On a first launch both static heights are still 0, so the fallback of 100 applies until
        // the posted task writes the measured sum.
        decalage_vertical=(titleBarHeight+statusBarHeight);
        Log.i("lettre7", "decalage_vertical="+decalage_vertical);
        if (decalage_vertical==0) decalage_vertical=100;
        // Both branches lock the screen to portrait. The orientation field only records what the
        // device had when the activity was created.
        int orient=getResources().getConfiguration().orientation;
    	if (orient==Configuration.ORIENTATION_LANDSCAPE) {
    		 orientation="Paysage";
    		 setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    	 }
        else {
        	 orientation="Portrait";
        	 setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
		// Each button opens its own activity; the menu items Lettres7, Alea and Conjugaison start
		// the same three activities.
		Button bouton7lettres = (Button) findViewById(R.id.lettres7);
        bouton7lettres.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
				Intent in = new Intent(MainActivity.this, Anagramme7lettres.class);
				startActivity(in);
			}
        });
		Button boutonAlea = (Button) findViewById(R.id.alea);
        boutonAlea.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
				Intent ina = new Intent(MainActivity.this, Alea.class);
				startActivity(ina);
			}
        });
		Button boutonConjugaison = (Button) findViewById(R.id.conjugaison);
        boutonConjugaison.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
				Intent ic = new Intent(MainActivity.this, Conjugaison.class);
				startActivity(ic);
			}
        });
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	/**
	 * Each item id is checked in its own if, so at most one branch matches. The method always
	 * returns the superclass result, even after handling an item.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
				int id = item.getItemId();

				if (id == R.id.Apropos) {
					try {
						// If the package lookup fails, versionName keeps its previous value, which
						// starts as "".
						versionName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
					} catch (PackageManager.NameNotFoundException e) {
						e.printStackTrace();
					}
				    String msg="7Lettres v " + versionName + "\nDéveloppeur Jean Dupont\ncontact@mail.example";
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
	                builder.setMessage(msg)
	                       .setPositiveButton("Envoyer un eMail", new DialogInterface.OnClickListener() {
	                           public void onClick(DialogInterface dialog, int id) {    
	                        	   // ACTION_SENDTO with a mailto URI is answered only by email
	                        	   // apps. When none is installed, startActivity throws and a
	                        	   // toast is shown.
	                        	   Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:contact@mail.example"));
	                        	   emailIntent.putExtra(Intent.EXTRA_SUBJECT, "7Lettres v" + versionName + " version ANDROID: " + currentapiVersion); 
	                        	   try {
	                        		   startActivity(emailIntent);
	                        	   } catch (ActivityNotFoundException e) {
	                        		   Toast.makeText(MainActivity.this, "Aucune application eMail", Toast.LENGTH_LONG).show();
	                        	   }
	                           }
	                       })
	                       .setNegativeButton("OK", null);
	                builder.create().show();
	            }
				if (id == R.id.Quitter) { 
					finish();
				}	
				if (id == R.id.Lettres7) {
					Intent in = new Intent(MainActivity.this, Anagramme7lettres.class);
					startActivity(in);
				}
				if (id == R.id.Alea) {
					Intent in = new Intent(MainActivity.this, Alea.class);
					startActivity(in);
				}
				if (id == R.id.Conjugaison) {
					Intent in = new Intent(MainActivity.this, Conjugaison.class);
					startActivity(in);
				}
				return super.onOptionsItemSelected(item);
			}
	
}
