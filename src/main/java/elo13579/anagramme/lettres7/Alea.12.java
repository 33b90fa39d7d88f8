package elo13579.anagramme.lettres7;

import android.app.Activity;
import android.content.ClipData;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class Alea extends Activity {

	char[] CHOIX = new char[7];
	char[] PLACE = new char[7];
	char LettreCHOIX_sav = ' ';
	String CHOIXSTR;
	public int deplacement_a;
	public int deplacement_de;
	public int i;
	public int[] id_imageview = new int[14];

	int touchInd=-1;
	int touchNb=0;

	private final class MyTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View view, MotionEvent motionEvent) {
			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
				// In keyboard mode 'l', the first draw view ignores touches.
				if(LettreCHOIX_sav=='l' && view.getId()==R.id.AleaImageView1) return false;
				int i;
				deplacement_de=-1;
				// Views 0-6 are draw letters (CHOIX), views 7-13 are placed letters (PLACE[i-7]).
				// -1 means the view is none of the 14.
				for(i=0;i<14;i++) if(view.getId()==id_imageview[i]) deplacement_de=i;
				if(deplacement_de<0) {touchNb=0;touchInd=-1;}
				if(deplacement_de>=0 && deplacement_de<7 && CHOIX[deplacement_de]==' '){
					touchNb=0;
					touchInd=-1;
				}
				if(deplacement_de>7 && PLACE[deplacement_de-7]==' '){
					touchNb=0;
					touchInd=-1;
				}
				// A first tap on a letter only records its index in touchInd and then starts the
				// drag. A second tap on the same index swaps instead.
				if(deplacement_de!=touchInd){
					touchNb=0;
					touchInd=-1;
					touchInd=deplacement_de;
					touchNb++;
				}
				else{
					// second appui sur la meme lettre : echange direct entre choix et place
					touchNb++;
					if(deplacement_de<7){
						deplacement_a=7;
						while(deplacement_a<14 && PLACE[deplacement_a-7]!=' ' ) deplacement_a++;
						if(deplacement_de>=0 && deplacement_de<7 && deplacement_a>=7 && deplacement_a<14) {
							char c2=PLACE[deplacement_a-7];
							PLACE[deplacement_a-7]=CHOIX[deplacement_de];
							CHOIX[deplacement_de]=c2;
							CHOIXSTR=String.valueOf(CHOIX);
							afficher_lettre_tirage(CHOIXSTR);
							touchNb=0;
							touchInd=-1;
							// Returning false here skips the drag and clears the double-tap state.
							return false;
						}
					}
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
				ClipData data = ClipData.newPlainText("", "");
                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
                view.startDrag(data, shadowBuilder, view, 0);// lance le glisser-deposer de la lettre
                view.setVisibility(View.INVISIBLE);
                return true;
			}
			return false;
		}
	}

	private final class ClavierTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View view, MotionEvent motionEvent) {
			Log.i("Alea","ClavierTouchListener ACTION_DOWN view="+view.getId()+" choix="+LettreCHOIX_sav);
			// The keyboard reacts only in mode 'l'.
			if(LettreCHOIX_sav!='l') return false;
			else if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
				Log.i("Alea","ClavierTouchListener ACTION_DOWN view="+view.getId());
				deplacement_a=0;
				// First empty place slot, or 7 when the word is full. A full word ignores the key
				// but the display still refreshes.
				for(deplacement_a=0;deplacement_a<7 && PLACE[deplacement_a]!=' ';deplacement_a++);

				int idClavier=view.getId();
				int lettre_clavier=' ';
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

				Log.i("Alea","ClavierTouchListener ACTION_DOWN lettre_clavier="+(char)lettre_clavier+" a:"+deplacement_a);

				if(lettre_clavier!='?'){
					if(deplacement_a<7) PLACE[deplacement_a]=(char)lettre_clavier;
					afficher_lettre_tirage("");
					return true;
				}

				// gomme : efface la derniere lettre placee
				for(deplacement_a=6;deplacement_a>=0 && PLACE[deplacement_a]==' ';deplacement_a--);
				if(deplacement_a>=0){
					PLACE[deplacement_a]=' ';
					CHOIXSTR=String.valueOf(CHOIX);
					afficher_lettre_tirage("");
					return true;
				}
			}
			return false;
		}
	}
}
