import ddf.minim.AudioPlayer;
import ddf.minim.Minim;

import processing.core.PApplet;
import processing.core.PFont;
import processing.core.PImage;

// on déplace bobby lorsqu'il va à gauche et à droite puis on déplace la matrice
// TOUT EST PAR RAPPORT A XI X Y ****************

public class Fuusion_2_0 extends PApplet {
//variable de mouvement
int haut, bas, gauche, droite;
/**
 * Allows one jump per UP press; holding the key does not repeat the jump.
 */
boolean touche_haut_relache=true;
int souris=0;
/**
 * Set false when a click is consumed and true again only on mouse release, so one held click
 * cannot trigger several buttons across frames.
 */
boolean souris_relache=true;
int collision_b, collision_h, collision_d, collision_g;
float xn1=1650;float xn2=800;
float yn1=50,yn2=60;
float vent;
PFont chrono;
int fps=0,sec=0,min=00;
int x=200; float y=400;//position de bobby
int saut,vitesse_saut=12;
int nombre_sauts=2;
int vitesse=10;
float grav_abs=0.9f, vitesseY=10, gravite;
int nombre_morts=0;
int taille_bobby=50;
PFont nb_morts;
int x_coul=0,couleur_bobby=1,y_coul=-1497;
/**
 * xi is the level scroll offset, zero or negative; a screen x maps to level column x-xi. Example:
 * x=700, xi=-300 reads column 1000.
 */
int longueur_niveau=4800,hauteur_niveau=900, xi=0;//xi=matrice place
/**
 * Collision grid indexed [level x][screen y]; cells hold 0 for empty, ID_sol for solid ground or
 * ID_pic for spikes. Width 12000 leaves room beyond the longest level (6000) for the probe offsets
 * added to x-xi.
 */
int matrice[][] = new int [12000][900];
int ID_sol=10;
int ID_pic=2;
/**
 * Holds the play state of the current level (8 or 10); niv-1 is its setup state and niv+1 the next
 * level's setup state.
 */
int niv;//pour savoir le bon menu niveau a retourner on stock le bon menu
int nb_fleurs_max;
int etape=0;
int temps=0;
int yc=0;
/**
 * Screen state read by draw(): 0 or default main menu, 1 level and colour choice, 2 unavailable
 * level, 3 controls, 4 pause, 5 victory, 7 and 9 level setup, 8 and 10 level play. Values below 7
 * play the menu music.
 */
int chronologie=0;//pour changer de page et de menu
int chrono_intro=0;
int y_histoire=0;
PImage bobby, niveau, menu1, menu2, quitter1, quitter2, bcommandes1,bcommandes2, commandes, commandesretour, defilement, defilement2, nuage1, nuage2, pause, pause_bouton_recommencer, pause_bouton_reprendre,pause_bouton_menu;
PImage menu_victoire, yeux, choix_niveau,choix_couleur,coming_soon,image_belier,histoire;
PImage bobby_mort;
//IHM_niv
int score=0;
PFont nb_fleurs;

 Fleur f1_1=new Fleur(950, 500);
 Fleur f1_2=new Fleur(1450, 600);
 Fleur f1_3=new Fleur(1600, 600);
 Fleur f1_4=new Fleur(2350, 600);
 Fleur f1_5=new Fleur(2500, 550);
 Fleur f1_6=new Fleur(2750, 400);
 Fleur f1_7=new Fleur(3100, 300);
 Fleur f1_8=new Fleur(3150, 350);
 Fleur f1_9=new Fleur(3200, 400);

Minim minim;
AudioPlayer mus_menu,mus_jeu;


public void settings(){ size(1600,900); }

public void setup(){
size(1600,900);
menu1=loadImage("play1.jpg");
menu2=loadImage("play2.jpg");
quitter1=loadImage("quitte1.png");
quitter2=loadImage("quitte2.png");
bcommandes1=loadImage("commandes1.png");
bcommandes2=loadImage("commandes2.png");
commandes=loadImage("commandes.jpg");
commandesretour=loadImage("commandesr.jpg");
defilement=loadImage("defilement.png");
defilement2=loadImage("defilement2.png");
nuage1=loadImage("nuage 1.png");
nuage2=loadImage("nuage 2.png");
pause=loadImage("pause.jpg");
pause_bouton_recommencer=loadImage("pause - recommencer.jpg");
pause_bouton_reprendre=loadImage("pause - reprendre.jpg");
pause_bouton_menu=loadImage("pause - menu.jpg");
menu_victoire=loadImage("victoire.jpg");
yeux=loadImage("yeux bas droite.png");
choix_niveau=loadImage("choix niveau 1.png");
choix_couleur=loadImage("defilement couleurs.png");
coming_soon=loadImage("coming soon.jpg");
bobby_mort=loadImage("bobby mort.png");
frameRate(60);
chrono = createFont("Century Gothic", 16, true);
nb_morts = createFont("Century Gothic", 16, true);
nb_fleurs = createFont("Century Gothic", 16, true);
minim=new Minim(this);
mus_menu=minim.loadFile("Menu.mp3");
mus_jeu=minim.loadFile("ingame.mp3");
}

/**
 * Collectible drawn at a fixed level position and scrolled with xi; it counts into score once per
 * life.
 */
class Fleur{
	int x_pos, y_pos;
	int pick; //0 si non pick , 1 si pick
	int couleur;
	PImage img_fleur;
	int temps;
	int tourne;
	int ancien_nombre_morts;
	
	Fleur(int x_pos,int y_pos){
		this.x_pos=x_pos;
		this.y_pos=y_pos;
		this.pick=0;
		this.tourne=1;
		this.temps=0;
		couleur=(int)random(1,11);
		ancien_nombre_morts=0;
	}
	public void maj(){
        // A change in the death count since the last frame means a respawn, so the flower
        // reappears with a new colour.
        if(ancien_nombre_morts!=nombre_morts){
            pick=0;
            couleur=(int)random(1,11);
        }//pour refresh la fleur en cas de mort
        
        
        temps++;
        // Frame counter wraps 0..59; tourne switches image every 30 frames, about twice per second
        // at 60 fps.
        temps=(temps>59)?0:temps;
        tourne=(temps>29)?2:1;
        
        // Distance is measured from the flower's screen position to bobby's top left corner, not
        // his centre.
        int distance=(int)sqrt(pow(x_pos+xi-x, 2)+pow(y_pos-y, 2));
        if(pick==0 && distance<30){
                pick=1;
                score++;
        }
        else if(pick==0){
                // The image is reloaded from disk each frame for each visible flower.
                img_fleur=loadImage("fleur "+couleur+" "+tourne+".png");
                image(img_fleur, x_pos+xi, y_pos);
        }
        ancien_nombre_morts=nombre_morts;
	}
}

public void draw(){
    switch (chronologie){
    case -1:
    break;
   case 1:
    MenuNiveauCouleur();//menu des niveau et des couleur
    break;
    case 2:
    background(coming_soon);//menu comming soon si on choisit un niveau pas encore disponible
    if (souris==1 && mouseButton == LEFT && souris_relache){
    chronologie=1;
    souris_relache=false;
    }
    break;
    case 3:
    cursor(ARROW);
    menu_commandes();//menu des commandes
    break;
    case 4:
    cursor(ARROW);
    pause();//menu pause
    break;
    case 5:
    cursor(ARROW);
    victoire();//menu de victoir
    break;
    case 6:
    break;
    case 7:
    init_niv1();//initialisation du niv1
    break;
    case 8:
    gestion_niveau();//tout se qui se passe pendant le niveau
    niveau_1();
    break;
    case 9:
    init_niv2();//initialisation du niv2
    break;
    case 10:
    gestion_niveau();//tout se qui se passe pendant le niveau
    niveau_2();
    break;
    default:
    cursor(ARROW);
    menu();//menu principal
    break;
    }
	// Runs after the state switch, so a state changed this frame picks its music at once.
	if(chronologie<7){
		mus_jeu.pause();
		if(!mus_menu.isPlaying()){mus_menu.loop(1);}
    }else{
		mus_menu.pause();
		if(!mus_jeu.isPlaying()){mus_jeu.loop(1);}
      }
}


public void menu(){
	// Sampled before the background is redrawn, so it reads last frame's pixel; a green of exactly
	// 117 matches the menu background and blocks the buttons.
	float green=green(get(mouseX,mouseY));//green sert à comparer la couleur sous la souris à celle du fond
	
	background(menu1);
	
	// The play button highlight replaces the whole background, so it must come before the other
	// buttons are drawn on top.
	if(mouseX>599 && mouseX<1000 && mouseY>346 && mouseY<746 && green!=117 ){
		background(menu2);
		 if(souris==1 && mouseButton == LEFT && souris_relache){
			 chronologie=1;
			 souris_relache=false;
		 }
 	 }
	 image(quitter1, 300, 346);
	 if(mouseX>300 && mouseX<500 && mouseY>346 && mouseY<746 &&green!=117){
		image(quitter2, 300, 346);
		if(souris==1 && mouseButton == LEFT && souris_relache){
				exit();
			souris_relache=false;
			 }
 	 }
	image(bcommandes1, 1100, 346);
	 if(mouseX>1100 && mouseX<1300 && mouseY>346 && mouseY<746 && green!=117 ){
		image(bcommandes2, 1100, 346);
		if(souris==1 && mouseButton == LEFT && souris_relache){
			chronologie=3;
			souris_relache=false;
		 }
 	 }
}



public void menu_commandes(){
	float green=green(get(mouseX,mouseY));//green sert à comparer la couleur sous la souris à celle du fond
	
	background(0, 117, 232);
	image(commandes, 0 , yc);
	if (yc==0 && mouseX>13 && mouseX<176 && mouseY>15 && mouseY<67 && green!=117){
	image(commandesretour, 0 , yc);
	if(souris==1 && mouseButton == LEFT && souris_relache){
		chronologie=0;
		souris_relache=false;
	 }
	}//c'est le bouton retour
	  // Holding the mouse near the bottom edge scrolls the controls page by 8 pixels per frame;
	  // near the top it scrolls back, but never above yc=0.
	  if(mouseY>847 && yc > -17990){
		yc=yc-8;
	  }
	  
	  if ( yc > -17990 ){
		image(defilement, 0, 0);  
	  }
	  
	  if(yc<0){
		image(defilement2, 0, 0);
		if ( mouseY <53){
		 yc=yc+8;
		}
	  }
}


public void MenuNiveauCouleur(){
  float green=green(get(mouseX,mouseY));//green sert à comparer la couleur sous la souris à celle du fond
	if(mouseX>13 && mouseX<177 && mouseY>15 && mouseY<78 && green !=117){
			choix_niveau=loadImage("choix niveau 2.png");
			// This back button does not clear souris_relache, so the same click can still hit a
			// level button below in this frame.
			if(souris==1 && souris_relache){
			chronologie=0;
			}
		}
	else{
		choix_niveau=loadImage("choix niveau 1.png");
		}
  background(0, 64, 128);
  image(choix_couleur, 68, y_coul);
  image(choix_niveau, 0, 0);
  
  // Each step moves the colour strip by 300 pixels, one swatch per colour.
  if (mouseX>165 && mouseX<266 && mouseY>175 && mouseY<266 && green!=117 && souris==1 && souris_relache){
    couleur_bobby++;
	y_coul+=300;
	souris_relache=false;
  }
  if (mouseX>165 && mouseX<266 && mouseY>640 && mouseY<731 && green!=117 && souris==1 && souris_relache){
		couleur_bobby--;
		y_coul-=300;
		souris_relache=false;
	}
  if(mouseX>656 && mouseX<766 && mouseY>203 && mouseY<313 && souris==1 && souris_relache){//c'est les niveau
	chronologie=7;
	souris_relache=false;
	}
  if(mouseX>984 && mouseX<1095 && mouseY>203 && mouseY<313 && souris==1 && souris_relache){
	chronologie=9;
	souris_relache=false;
	}
  if(mouseX>1302 && mouseX<1413 && mouseY>203 && mouseY<313 && souris==1 && souris_relache){
	chronologie=2;
	souris_relache=false;
	}
  if(mouseX>656 && mouseX<766 && mouseY>371 && mouseY<482 && souris==1 && souris_relache){
	chronologie=2;
	souris_relache=false;
	}
  if(mouseX>984 && mouseX<1095 && mouseY>371 && mouseY<482 && souris==1 && souris_relache){
	chronologie=2;
	souris_relache=false;
	}
  if(mouseX>1302 && mouseX<1413 && mouseY>371 && mouseY<482 && souris==1 && souris_relache){
	chronologie=2;
	souris_relache=false;
	}
  if(mouseX>656 && mouseX<766 && mouseY>538 && mouseY<649 && souris==1 && souris_relache){
	chronologie=2;
	souris_relache=false;
	}
  if(mouseX>984 && mouseX<1095 && mouseY>538 && mouseY<649 && souris==1 && souris_relache){
	chronologie=2;
	souris_relache=false;
	}
  if(mouseX>1302 && mouseX<1413 && mouseY>538 && mouseY<649 && souris==1 && souris_relache){
	chronologie=2;
	souris_relache=false;
	}
  if(mouseX>656 && mouseX<766 && mouseY>707 && mouseY<818 && souris==1 && souris_relache){
	chronologie=2;
	souris_relache=false;
	}
  if(mouseX>984 && mouseX<1095 && mouseY>707 && mouseY<818 && souris==1 && souris_relache){
	chronologie=2;
	souris_relache=false;
	}
  if(mouseX>1302 && mouseX<1413 && mouseY>707 && mouseY<818 && souris==1 && souris_relache){
	chronologie=2;
	souris_relache=false;
	}
  
  //les boucles
  
  if ( y_coul > 305){//defilement file couleur
    y_coul=-1497;
  }
  if (y_coul<-1500){
    y_coul=303;
  }
  // Only colours 1..7 are selectable here; colour 8 is reached through code_triche.
  if( couleur_bobby>7){//s'il depasse on le reset
    couleur_bobby=1;
  }
  if( couleur_bobby<1){//s'il depasse on le reset
    couleur_bobby=7;
  }
}


public void gestion_musique(){
mus_menu.loop(1);
}


public void pause(){
  background(pause);
	// These buttons need souris_relache true but only the menu button clears it, so resume or
	// restart act while the mouse stays pressed.
	if(mouseX>146 && mouseX<546 && mouseY>487 && mouseY<687 && souris_relache){
	background(pause_bouton_recommencer);
		if(souris==1 && mouseButton == LEFT){
		// Restart returns to the setup state, which rebuilds the grid and resets the timer and
		// score.
		chronologie=niv-1;//on rentre le niveau qui a été utilisé c'est à dire le bon choix de niveau
		nombre_morts=0;
		}
	}
	if(mouseX>600 && mouseX<1000 && mouseY>487 && mouseY<687 && souris_relache){
	background(pause_bouton_reprendre);
		if(souris==1 && mouseButton == LEFT){
			chronologie=niv;//on rentre le niveau qui a été utilisé c'est à dire le bon choix de niveau
		}
	}
	if(mouseX>1059 && mouseX<1459 && mouseY>487 && mouseY<687 && souris_relache ){
	background(pause_bouton_menu);
		if(souris==1 && mouseButton == LEFT){
			chronologie=0;
			souris_relache=false;
		}
	}
}

public void victoire(){
  background(menu_victoire);
  
  String texte_morts=nombre_morts+" ";
	textFont(nb_morts,48);
	fill(255);
	text(texte_morts, 848, 548);

  String texte_fleurs=score+"/"+nb_fleurs_max;
	textFont(nb_fleurs,48);
	fill(255);
	text(texte_fleurs, 825,432);
	
	String texte_chrono=min+" : "+sec;

	textFont(chrono,48);
	fill(255);
	text(texte_chrono, 840,318);
	
	if(mouseX>142 && mouseX<543 && mouseY>619 && mouseY<820 && souris==1 && mouseButton == LEFT && souris_relache){
		chronologie=1;
		souris_relache=false;
   }
   if(mouseX>604 && mouseX<997 && mouseY>619 && mouseY<820 && souris==1 && mouseButton == LEFT && souris_relache){
		chronologie=niv-1;//on rentre le niveau qui a été utilisé c'est à dire le bon choix de niveau
		souris_relache=false;
   }
   if(mouseX>1055 && mouseX<1456 && mouseY>619 && mouseY<820 && souris==1 && mouseButton == LEFT && souris_relache){
		// From level 2 (niv=10) this gives 11, which no case handles, so the main menu shows.
		chronologie=niv+1;//on rentre le niveau suivant
		souris_relache=false;
   }
}


public void keyPressed(){
if(keyCode == UP){
haut=1;
}
if(keyCode == DOWN){
bas=1;
}
if(keyCode == LEFT){
gauche=1;
}
if(keyCode == RIGHT){
droite=1;
}
}
 

public void keyReleased(){
if(keyCode == UP){
haut=0;
touche_haut_relache=true;
}
if(keyCode == DOWN){
bas=0;
}
if(keyCode == LEFT){
gauche=0;
}
if(keyCode == RIGHT){
droite=0;
}
}


public void mousePressed(){
souris=1;
}

public void mouseReleased(){
souris=0;
souris_relache=true;
}

/**
 * x is the screen x of bobby; moving right first advances x up to 700, then scrolls the level via
 * xi until its right end is in view, then advances x again.
 */
public void gestionbobby(){                        //***** x-xi dans matrice et x dans image//

saut_gravite();                                  //*****x est le x virtuel et xi est la pos du niveau qui donnera le x reel //

collision_droite();
collision_gauche();
vitesse=10;

if(droite==1 && collision_d==0){//x virtuel=x= X
	if(x<=700){x=x+vitesse;}

  if(x>700 && x+50<=1595){                     
		  // Scrolling stops when xi reaches -(longueur_niveau-1605); level 1 stops at xi=-3745.
		  if(xi<=-(longueur_niveau-1605)){x=x+vitesse;}
		  else{xi=xi-vitesse;}}
}

if(gauche==1 && collision_g==0){
	if(xi>=0){
	x=x-vitesse;
	if(x<=-1){x=x+vitesse;}
	}
	if(xi<0 && xi>-(longueur_niveau-1605))
	{xi=xi+vitesse;}
	if(xi<=-(longueur_niveau-1605)){
	if(x>700){
		x=x-vitesse;
		}
	else{
		xi=xi+vitesse;
		}
	}
  // Clamp stops x from going below the left edge once the scroll is back at 0.
  x=constrain(x, 0 , 1600);
}

 // The sprite is reloaded from disk each frame; any value outside 1..8 keeps the previous image.
 switch (couleur_bobby){//détermine la couleur de l'affichage de bobby 
  case 1://bleu normal
  bobby=loadImage("bleu.png");
  break;
  case 2://rouge
  bobby=loadImage("rouge.png");
  break;
  case 3://jaune
  bobby=loadImage("jaune.png");
  break;
  case 4://vert
  bobby=loadImage("vert.png");
  break;
  case 5://orange
  bobby=loadImage("orange.png");
  break;
  case 6://violet
  bobby=loadImage("violet.png");
  break;
  case 7://cyan
  bobby=loadImage("cyan.png");
  break;
  case 8://arc en ciel
  bobby=loadImage("arc en ciel.png");
  break;
  }

image(niveau, xi, 0);
image(bobby, x, y);//affichage des images
gestion_yeux();
}

public void gestion_yeux(){//detertime  ou les yeux de bobby regarde
  if(bas==1){
  yeux=loadImage("yeux milieu bas.png");
  }
  if(droite==1){
  yeux=loadImage("yeux bas droite.png");
  if(haut==1){
  yeux=loadImage("yeux haut droite.png");
  }
  }
  if(gauche==1){
  yeux=loadImage("yeux bas gauche.png");
  if(haut==1){
  yeux=loadImage("yeux haut gauche.png");
  }
  }
  if(haut==1 && droite==0 && gauche==0 ){
  yeux=loadImage("yeux milieu haut.png");
  }
image(yeux, x, y);
}


/**
 * Collision probes run before the velocity update, so they test the position this frame's motion
 * will reach.
 */
public void saut_gravite(){
  //tout est par rapprot a x
  collision_bas();
  collision_haut();
  
  if (collision_b==0 ){//le sol
  gravite=grav_abs;
  }
  else{
  saut=0;
  gravite=0;
  vitesseY=0;
  }

  // saut resets only on ground contact, so nombre_sauts=2 permits one jump in the air.
  if( haut==1 && saut<nombre_sauts && touche_haut_relache==true){
  vitesseY=vitesse_saut;                   //***** tout est par rapprot a x//
  touche_haut_relache=false;
  saut=saut+1;                             
  }
  
  // vitesseY is upward positive; the clamp caps falling at 10 px per frame and rising at 20. y
  // grows downward, hence the subtraction.
  vitesseY=constrain(vitesseY-gravite, -10, 20);//monter baisser de vitesseY pixel par images + force de gravité
  y=y-vitesseY;
}

//function de collision haut ET BAS

public void collision_bas(){
	// Probes the two bottom corners of the 50 px sprite at its next position; y is clamped into
	// 1..899 so the lookup stays in the grid. The larger cell value wins, so ground (10) outranks
	// a spike (2) when both are touched.
	collision_b=matrice[x-xi][constrain((int)((y+49)-vitesseY-gravite), 1, 899)];//coins bas gauche et bas droit
	int autre=matrice[x-xi+49][ constrain((int)((y+49)-vitesseY-gravite),1 ,899)];
	if(collision_b<autre){collision_b=autre;}
}
public void collision_haut(){                                          //***** tout est par rapprot a x//
	collision_h=matrice[x-xi][ constrain((int)(y-vitesseY+gravite), 1, 899)];//coins haut gauche et haut droit
	int autre=matrice[x-xi+49][ constrain((int)(y-vitesseY+gravite), 1, 899)];
  if(collision_h<autre){collision_h=autre;}
  // Hitting a ceiling stops the upward motion; a spike ceiling leaves it for mort().
  if(collision_h==ID_sol){
  vitesseY=0;
  }
}
//function de collision droite et gauches
public void collision_droite(){
	// Looks one step ahead at the right edge, testing top and near bottom (y+47) so that the floor
	// under the feet does not block.
	collision_d=matrice[ x-xi+49+vitesse][ constrain((int)(y), 1, 899)];
	int autre=matrice[ x-xi+49+vitesse][constrain((int)(y+47), 1 ,899)];
	if(collision_d<autre){collision_d=autre;}
}
public void collision_gauche(){
	// Clamped at 0 so a step left from column 0 does not read a negative index.
	collision_g=matrice[constrain(x-xi-vitesse, 0, 999999999)][ constrain((int)(y), 1, 899)];
	int autre=matrice[constrain(x-xi-vitesse, 0, 999999999)][ constrain((int)(y+47), 1, 899)];
	if(collision_g<autre){collision_g=autre;}
}


/**
 * x, y are level pixels; width and height count 50 px tiles. Example: (1400,750,6,3) fills columns
 * 1400..1699 and rows 750..899.
 */
public void plateforme_matrice(int x, int y, int largeur,int hauteur){//crée une plateforme de 50*largeur pixels de long//
	for(int dx=0;dx<50*largeur;dx++){//dx=un pixel de plus//
		for(int dy=0;dy<50*hauteur;dy++){
		matrice[x+dx][y+dy]=ID_sol;
		}
	}
}

/**
 * Spike triangle grown upward from y: a rising slope of 6 px per column over 8 columns, a 50 px
 * block, then a falling slope.
 */
public void matrice_pic(int x,int y,int largeur){
	for(int dx=1;dx<=8;dx++){
	  for(int dy=0;dy>-6*dx;dy--){
	  matrice[x+dx][y+dy]=ID_pic;
	  }
	}
	for(int dx=9;dx<largeur*50-8;dx++){
	  for(int dy=0;dy>-50;dy--){
	  matrice[x+dx][y+dy]=ID_pic;
	  }
	}
	for(int dx=0;dx<=7;dx++){
		for(int dy=0;dy>-50+dx*6;dy--){
		matrice[x+dx+largeur*50-8][y+dy]=ID_pic;
		}
	}
}

public void matrice_pic_plaf(int x,int y,int largeur){
	for(int dx=1;dx<=8;dx++){
	  for(int dy=0;dy>-6*dx;dy--){
	  matrice[x+dx][y-dy]=ID_pic;
	  }
	}
	for(int dx=9;dx<largeur*50-8;dx++){
	  for(int dy=0;dy>-50;dy--){
	  matrice[x+dx][y-dy]=ID_pic;
	  }
	}
	for(int dx=0;dx<=7;dx++){
		for(int dy=0;dy>-50+dx*6;dy--){
		matrice[x+dx+largeur*50-8][y-dy]=ID_pic;
		}
	}
}

/**
 * Clears the whole grid and paints the window pixels; 12000 x 900 cells per call, only on level
 * setup.
 */
public void reset_matrice(){
for(int x=0;x<12000;x++){
	for(int y=0;y<900;y++){
	matrice[x][y]=0;
	set(x,y,-1);
	}
}
}





public void mort(){

// Spikes on any side, or falling below y=850, kill; the respawn point is fixed at x=100, y=550
// with the scroll reset.
if(collision_b==ID_pic || collision_h==ID_pic || collision_d==ID_pic || collision_g==ID_pic || y>850){

fill(0);
rect(0,0,1600,900);
delay(100);
xi=0;x=100;y=550;
nombre_morts++;
score=0;
f1_1.pick=0;
f1_2.pick=0;
f1_3.pick=0;
f1_4.pick=0;
f1_5.pick=0;
f1_6.pick=0;
f1_7.pick=0;
f1_8.pick=0;
f1_9.pick=0;
}
image(bobby_mort, 10, 10);
String texte=": "+nombre_morts+" ";
textFont(nb_morts, 25);
fill(0);
	  // Four black copies offset by 2 px give an outline behind the red text.
	  text(texte, 40,30);
	  text(texte, 42,28);
	  text(texte, 44,30);
	  text(texte, 42,32);
	  fill(255,0,0);
	  text(texte, 42,30);
  
}



/**
 * Counts frames, so the timer assumes 60 fps: one second per 60 draw calls.
 */
public void chrono(){
fps++;
//chrono
if (fps%60==0){
sec++;
}
if(sec==60){
	sec=0;
	min++;
}
String texte=min+" : "+sec;
textFont(chrono, 30);
	fill(0);
	text(texte, 1498, 40);
	text(texte, 1500, 38);
	text(texte, 1500, 42);
	text(texte, 1502, 40);
	fill(255);
	text(texte, 1500,40);
}


public void declenchement_pause(){
//declenche la pause lorsqu'elle recois p
//on change de numero dans chonologi qui selon sert à afficher la bonne pause
//lorsque chonologie equivaut a 4
 if(keyPressed==true && key=='p'){
  chronologie=4;
 }
}


public void decors(){

//affiche les nuages
image(nuage1, xn1, yn1);
image(nuage2, xn2, yn2);

if (droite==1 && collision_d==0){
  vent=0.5f;
  if (x>=700 && x<750){
  vent=3;//lorsque le joueur se dirige vers la droite
 }
}

if (gauche==1 && collision_g==0){
  vent=0.5f;
if (x>=700 && x<750){
  vent=1;//lorsque le joueur se dirige vers la gauche
 }
}

// Overrides the earlier speeds when no single direction is moving freely.
if (((gauche!=1 && droite!=1) || (gauche==1 && droite==1) || (gauche==1 && collision_g!=0))|| (droite==1 && collision_d!=0)){
  vent=0.5f;//les nuages avancent lentement si le joueur ne bouge pas/ si les deux touches sont apuyées/ si le mur de gauche est touché/ si le mur de droite est touché
}

xn1=xn1-vent;
xn2=xn2-vent;
//pour les faire reapparaître
if (xn1+350<=0){
  xn1=1600;
  yn1=50;
}
if (xn2+350<=0){
  xn2=1600;
  yn2=70;
}
//mouvement de catapulte
if (xn1>900){
  yn1=yn1-0.05f;
}else{
  yn1=yn1+0.05f;
}if (xn2>700){
  yn2=yn2-0.05f;
}else{
  yn2=yn2+0.05f;
}
}
  

/**
 * Each step must arrive before temps passes 60 frames from the last one, or the sequence restarts;
 * the released key checks make each press count once.
 */
public void code_triche(){//changement de couleur de bobby en arc en ciel avec le code haut bas haut bas gauche droite gauche droite
  
if (etape==0 && haut==1){
  etape=1;
  temps=0;
}
else if (etape==1 && bas==1 && haut==0){
  etape=2;
  temps=0;
}
else if (etape==2 && haut==1 && bas==0){
  etape=3;
  temps=0;
}
else if(etape==3 && bas==1 && haut==0){
  etape=4;
  temps=0;
}
else if (etape==4 && gauche==1 && bas==0){
  etape=5;
  temps=0;
}
else if (etape==5 && droite==1 && gauche==0){
  etape=6;
  temps=0;
}
else if (etape==6 && gauche==1 && droite==0){
  etape=7;
  temps=0;
}
else if (etape==7 && droite==1 && gauche==0){
  etape=0;
  temps=0;
  couleur_bobby=8;
}
else if (temps>60){
  etape=0;
}

temps++;
  
}

  

/**
 * Order matters: movement and collisions come before mort(), so death uses this frame's collision
 * values.
 */
public void gestion_niveau(){
noCursor();//le curseur disparais
   gestionbobby();//pour afficher bobby et gerer les déplacements
  chrono();
  declenchement_pause();
  mort();
  code_triche();
}

public void init_niv1(){
  
  niveau=loadImage("niveau intro.jpg");
  longueur_niveau=5350;
  hauteur_niveau=900;
  reset_matrice();
  
 nb_fleurs_max=9;
   niv=8;//indique quelle est le bon choix de niveau
   x=100; y=650; xi=0;
   fps=0;sec=0;min=0;score=0;nombre_morts=0;
   // Level 1 coordinates are level pixels in the grid; the picture is drawn at xi so both match.
   plateforme_matrice(0,700,28,4);                     //***** tout est par rapport a x_matrice//
	 plateforme_matrice(1400,750,6,3);
	 plateforme_matrice(1700,700,20,4);
	 plateforme_matrice(2300,650,8,1);
	 plateforme_matrice(2450,600,5,1);
	 plateforme_matrice(2600,550,2,1);
	 plateforme_matrice(2850,700,34,4);
	 plateforme_matrice(3900,650,2,1);
	 plateforme_matrice(4100,650,1,1);
	 plateforme_matrice(5150,0,4,18);
	 plateforme_matrice(900,550,3,1);
	 plateforme_matrice(1400,550,6,1);
	 plateforme_matrice(2850,400,3,1);
	 plateforme_matrice(3150,550,3,1);

	 matrice_pic(1400,800,6);
	 matrice_pic(3800,700,2);
	 matrice_pic(4000,700,2);
	 matrice_pic(4150,700,2);
	 
	 f1_1.pick=0;
	 f1_2.pick=0;
	 f1_3.pick=0;
	 f1_4.pick=0;
	 f1_5.pick=0;
	 f1_6.pick=0;
	 f1_7.pick=0;
	 f1_8.pick=0;
	 f1_9.pick=0;

    // Setup runs once, then the play state takes over from the next frame.
    chronologie=8;
 
}



public void niveau_1(){

decors();
 
	f1_1.maj();
	f1_2.maj();
	f1_3.maj();
	f1_4.maj();
	f1_5.maj();
	f1_6.maj();
	f1_7.maj();
	f1_8.maj();
	f1_9.maj();
 // The goal is reached past column 4550 while low in the level.
 if(x-xi>4550 && y>750){
	chronologie=5;
	}
}


public void init_niv2(){
   niveau=loadImage("niveau 2.jpg");
   longueur_niveau=6000;
   hauteur_niveau=900;
   reset_matrice();
	 niv=10;
	 // No flowers exist in level 2, so victory shows score/0.
	 nb_fleurs_max=0;
   x=120; y=0; xi=0;
   fps=0;sec=0;min=0;score=0;nombre_morts=0;
  
  
  //sol
   plateforme_matrice(0,750,120,3);
  	plateforme_matrice(300,700,2,1);
  	plateforme_matrice(350,650,1,1);//mur
  	plateforme_matrice(450,650,3,1);//devant mur
  	plateforme_matrice(650,650,1,1);//mur
  	plateforme_matrice(650,700,11,1);//fin etage
  	plateforme_matrice(800,650,8,1);//etage2
  	plateforme_matrice(850,500,7,3);//lvl3 etage
  	plateforme_matrice(850,450,1,1);//mur
  	plateforme_matrice(1000,450,4,1);//fin  lvl3
  	plateforme_matrice(1100,350,2,2);//escalieur
  	plateforme_matrice(850,250,7,2);//lvl4
  	plateforme_matrice(650,500,2,1);
  	plateforme_matrice(500,400,2,1);
  	plateforme_matrice(650,300,2,1);
  	plateforme_matrice(1200,300,2,1);
  	plateforme_matrice(1400,250,2,1);
  	plateforme_matrice(1400,400,2,1);
  	plateforme_matrice(1300,550,2,1);
  	plateforme_matrice(1500,650,6,2);
  	plateforme_matrice(1800,500,1,1);
  	plateforme_matrice(1800,300,1,1);
  	plateforme_matrice(2000,650,4,2);
  	plateforme_matrice(2000,600,1,1);
  	plateforme_matrice(2150,600,1,1);
  	plateforme_matrice(2000,400,4,1);
  	plateforme_matrice(2000,450,1,1);
  	plateforme_matrice(2150,450,1,1);
  	plateforme_matrice(2000,200,4,1);
  	plateforme_matrice(2300,550,2,1);
  	plateforme_matrice(2500,650,2,2);
  	plateforme_matrice(2700,550,2,1);
  	plateforme_matrice(2600,400,2,1);
  	plateforme_matrice(2700,250,2,1);
  	plateforme_matrice(2900,200,4,11);
  	plateforme_matrice(3100,250,2,10);
  	plateforme_matrice(3200,200,2,11);
  	plateforme_matrice(3300,300,4,9);
	 plateforme_matrice(3500,400,8,7);
	 plateforme_matrice(3900,450,2,6);
	 plateforme_matrice(4000,400,8,7);
	//les plateformes
	 plateforme_matrice(4400,700,2,1);
	 plateforme_matrice(4600,700,7,1);
	 plateforme_matrice(5150,700,9,1);
	 plateforme_matrice(5750,700,5,1);
     plateforme_matrice(3750,200,8,1);
     plateforme_matrice(4400,550,2,1);
     plateforme_matrice(4500,400,2,1);
     plateforme_matrice(4700,350,2,1);
     plateforme_matrice(4850,550,2,1);
     plateforme_matrice(4900,250,2,1);
     plateforme_matrice(5000,450,2,1);
     plateforme_matrice(5150,600,2,1);
     plateforme_matrice(5200,300,2,1);
     plateforme_matrice(5400,400,2,1);
     plateforme_matrice(5450,550,2,1);
     plateforme_matrice(5650,250,2,1);
     plateforme_matrice(5800,450,2,1);
     //les murs
     plateforme_matrice(0,0,1,15);
  	 plateforme_matrice(50,0,1,1);
  	 plateforme_matrice(200,0,116,1);
  	 plateforme_matrice(300,50,3,1);
  	 plateforme_matrice(300,100,2,1);
  	 plateforme_matrice(300,150,1,1);
  	 plateforme_matrice(300,200,3,1);
  	 plateforme_matrice(1500,50,6,10);
  	 plateforme_matrice(2900,50,14,1);
  	 plateforme_matrice(4400,50,32,3);
  	 plateforme_matrice(5900,200,2,8);
  	 
  	//les spikes
	matrice_pic(700,700,2);
	matrice_pic(900,500,2);
	matrice_pic(900,250,2);
	matrice_pic(1200,300,2);
	matrice_pic(1400,250,2);
	matrice_pic(1200,750,6);
	matrice_pic(1800,750,4);
	matrice_pic(2200,750,6);
	matrice_pic(2600,750,6);
	matrice_pic(3100,250,2);
	matrice_pic(3300,300,2);
    matrice_pic(4500,750,2);
    matrice_pic(4950,750,4);
    matrice_pic(5600,750,3);

  chronologie=10;
}


public void niveau_2(){

	if(x-xi>5946){
		chronologie=5;
	}
}


public void dispose(){
	mus_jeu.close();
	mus_menu.close();
	minim.stop();
	super.dispose();
}


    static public void main(String[] passedArgs) {
        String[] appletArgs = new String[] { "Fuusion_2_0" };
        if (passedArgs != null) {
          PApplet.main(concat(appletArgs, passedArgs));
        } else {
          PApplet.main(appletArgs);
        }
    }
}
