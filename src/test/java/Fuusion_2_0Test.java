/*
 * Drives the running sketch from JUnit through its screens, level rules, music and shutdown, in a
 * fixed order because every test shares one sketch instance and its state. demarre starts the
 * sketch, waits for finished frames, then stops its loop so that a frame is drawn only when
 * images() calls redraw(). A registered post hook counts each finished frame. The mouse and key
 * helpers post events and then advance frames, so the sketch's own handlers and draw() act on
 * them. ecran() jumps straight to a screen, and place() puts the character at a world column.
 */
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.*;

import processing.core.PApplet;
import processing.event.KeyEvent;
import processing.event.MouseEvent;

// Le sketch tourne comme main le lance ; chaque image est demandée par redraw() et les
// événements passent par postEvent, donc par les handlers et draw() du sketch.
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
@Timeout(60)
class Fuusion_2_0Test {
	static Fuusion_2_0 s;
	/**
	 * Volatile because the animation thread increments it while the test thread polls it.
	 */
	static volatile int images_finies;

	/**
	 * Once registered under "post", the core calls this after each draw(), which is how images()
	 * knows a frame has finished.
	 */
	public static class Compteur { public void post(){ images_finies++; } }

	@BeforeAll @Timeout(60)
	static void demarre() throws Exception {
		s=new Fuusion_2_0();
		// Registered before runSketch so that the first frames are already counted.
		s.registerMethod("post", new Compteur());
		PApplet.runSketch(new String[]{"Fuusion_2_0"}, s);
		// Waits until draw() has run twice, so setup is done and the game state exists before the
		// loop is stopped.
		while(images_finies<2){ Thread.sleep(10); }
		s.noLoop();
		images(1);
	}

	static void images(int n) throws Exception {
		for(int i=0;i<n;i++){
			int avant=images_finies;
			s.redraw();
			// Busy-waits until post() fires for this redraw; the class @Timeout bounds the wait.
			while(images_finies==avant){ Thread.sleep(1); }
		}
	}

	static void souris(int action, int x, int y){
		// Arguments are native event, time, action, modifiers, x, y, button and click count; time
		// and modifiers are left at zero.
		s.postEvent(new MouseEvent(null, 0, action, 0, x, y, PApplet.LEFT, 1));
	}

	static void clic(int x, int y) throws Exception {
		// The pressed state is kept for one whole frame, so draw() sees the button held before the
		// release arrives.
		souris(MouseEvent.PRESS, x, y);
		images(1);
		souris(MouseEvent.RELEASE, x, y);
		images(1);
	}

	static void touche(int action, char key, int code){
		s.postEvent(new KeyEvent(null, 0, action, 0, key, code, false));
	}

	static void fleche(int code, int n) throws Exception {
		// Arrow keys travel as key CODED with the arrow in keyCode; the key stays held for n
		// frames.
		touche(KeyEvent.PRESS, (char)PApplet.CODED, code);
		images(n);
		touche(KeyEvent.RELEASE, (char)PApplet.CODED, code);
		images(1);
	}

	static void ecran(int chronologie) throws Exception {
		s.chronologie=chronologie;
		// Two frames let the new screen run its first draw and settle.
		images(2);
	}

	static void place(int colonne, float y){
		// The screen x is capped at 710 and xi takes the rest as scroll, so x - xi is the column:
		// 950 gives x 710, xi -240 and 950 - -240 = 950.
		s.x=Math.min(colonne, 710); s.xi=s.x-colonne; s.y=y; s.vitesseY=0;
	}

	@Test @Order(1)
	void demarrage_menu_principal() {
		assertEquals(1600, s.width);
		assertEquals(900, s.height);
		assertEquals(0, s.chronologie);
		assertTrue(s.mus_menu.isPlaying());
	}

	@Test @Order(2)
	void menu_principal() throws Exception {
		int normal=s.get(100,100);
		souris(MouseEvent.MOVE, 800, 500);
		images(2);
		// Hovering over the centre button changes the pixel at (100,100) on the next frames.
		assertNotEquals(normal, s.get(100,100));// play2.jpg
		clic(800, 500);
		assertEquals(1, s.chronologie);
		ecran(0);
		clic(1200, 500);
		assertEquals(3, s.chronologie);
	}

	@Test @Order(3)
	void page_des_commandes() throws Exception {
		ecran(3);
		s.yc=0;
		souris(MouseEvent.MOVE, 800, 880);
		images(10);
		assertEquals(-80, s.yc);
		souris(MouseEvent.MOVE, 800, 20);
		images(12);
		assertEquals(0, s.yc);
		clic(100, 40);
		assertEquals(0, s.chronologie);
	}

	@Test @Order(4)
	void choix_couleur() throws Exception {
		ecran(1);
		s.couleur_bobby=7;
		int y_coul=s.y_coul;
		clic(200, 200);
		assertEquals(1, s.couleur_bobby);
		assertEquals(y_coul+300, s.y_coul);
		clic(200, 700);
		clic(200, 700);
		assertEquals(6, s.couleur_bobby);
		ecran(7);
		assertEquals(s.color(128,0,255), s.bobby.get(25,25));// violet
	}

	@Test @Order(5)
	void choix_niveau() throws Exception {
		ecran(1);
		clic(700, 250);
		images(1);
		assertEquals(8, s.chronologie);
		ecran(1);
		clic(1000, 250);
		images(1);
		assertEquals(10, s.chronologie);
		ecran(1);
		clic(1350, 750);
		assertEquals(2, s.chronologie);
		clic(800, 450);
		assertEquals(1, s.chronologie);
		clic(100, 40);
		assertEquals(0, s.chronologie);
	}

	@Test @Order(6)
	void niveau_1() throws Exception {
		ecran(7);
		float nuage=s.xn1;
		fleche(PApplet.RIGHT, 70);
		// After 70 frames of holding right, x stops at the 710 cap and the scroll xi goes negative
		// instead, taking the cloud with it.
		assertEquals(710, s.x);
		assertTrue(s.xi<0);
		assertTrue(s.xn1<nuage);
		fleche(PApplet.LEFT, 1);
		assertEquals(160, (int)s.red(s.yeux.get(0,0)));// yeux bas gauche
		place(950, 500);// la fleur f1_1
		// One frame at the flower's spot is enough to pick it up.
		images(1);
		assertEquals(1, s.score);
		place(4560, 760);
		images(1);
		assertEquals(5, s.chronologie);
	}

	@Test @Order(7)
	void niveau_2() throws Exception {
		ecran(9);
		assertEquals(10, s.chronologie);
		assertEquals(s.ID_sol, s.matrice[5900][500]);
		place(5950, 650);
		images(1);
		assertEquals(5, s.chronologie);
	}

	@Test @Order(8)
	void pause() throws Exception {
		ecran(7);
		fleche(PApplet.RIGHT, 10);
		int x=s.x;
		touche(KeyEvent.PRESS, 'p', 'P');
		images(1);
		touche(KeyEvent.RELEASE, 'p', 'P');
		assertEquals(4, s.chronologie);
		clic(800, 600);
		assertEquals(8, s.chronologie);
		assertEquals(x, s.x);
		s.nombre_morts=3;
		ecran(4);
		clic(300, 600);
		images(1);
		assertEquals(8, s.chronologie);
		assertEquals(0, s.nombre_morts);
		assertEquals(100, s.x);
		ecran(4);
		clic(1200, 600);
		assertEquals(0, s.chronologie);
	}

	@Test @Order(9)
	void victoire() throws Exception {
		s.niv=8;
		ecran(5);
		s.couleur_bobby=3;
		souris(MouseEvent.PRESS, 200, 700);// un clic tenu ne doit pas toucher la flèche du bas
		images(3);
		souris(MouseEvent.RELEASE, 200, 700);
		assertEquals(1, s.chronologie);
		assertEquals(3, s.couleur_bobby);
		ecran(5);
		clic(800, 700);
		images(1);
		assertEquals(8, s.chronologie);
		ecran(5);
		clic(1200, 700);
		images(1);
		assertEquals(10, s.chronologie);
	}

	@Test @Order(10)
	void code_triche() throws Exception {
		ecran(7);
		s.couleur_bobby=1;
		// Each arrow is held for two frames; this sequence is the code that switches the colour to
		// 8.
		for(int code : new int[]{PApplet.UP, PApplet.DOWN, PApplet.UP, PApplet.DOWN, PApplet.LEFT, PApplet.RIGHT, PApplet.LEFT, PApplet.RIGHT}){
			fleche(code, 2);
		}
		assertEquals(8, s.couleur_bobby);
	}

	@Test @Order(11)
	void musique() throws Exception {
		ecran(7);
		s.mus_menu.rewind();// le périphérique nul joue plus vite que le temps réel : on repart du début
		ecran(0);
		assertTrue(s.mus_menu.isPlaying());
		assertFalse(s.mus_jeu.isPlaying());
		s.mus_jeu.rewind();
		s.chronologie=8;
		images(1);
		assertTrue(s.mus_jeu.isPlaying());
		assertFalse(s.mus_menu.isPlaying());
	}

	@Test @Order(12)
	void grille_et_collisions() throws Exception {
		ecran(7);
		// matrice_pic(1400,800,6) : pente montante, bloc, puis pente descendante en 1692..1699
		assertEquals(s.ID_sol, s.matrice[1406][764]);
		assertEquals(s.ID_pic, s.matrice[1406][765]);
		assertEquals(s.ID_pic, s.matrice[1692][751]);
		assertEquals(s.ID_sol, s.matrice[1699][792]);
		assertEquals(s.ID_pic, s.matrice[1699][793]);
		place(300, 650);// debout sur le sol
		images(5);
		float y=s.y;
		images(5);
		assertEquals(y, s.y);
		assertEquals(s.ID_sol, s.collision_b);
		place(2241, 650);// contre la marche en 2300
		fleche(PApplet.RIGHT, 3);
		// Three frames of pushing right leave the column unchanged at 2241, because the step
		// blocks it on the right.
		assertEquals(2241, s.x-s.xi);
		assertEquals(s.ID_sol, s.collision_d);
	}

	@Test @Order(13)
	void mort_et_reapparition() throws Exception {
		ecran(7);
		s.score=4; s.f1_1.pick=1;
		place(3830, 600);// au dessus du pic en 3800
		images(6);
		assertEquals(1, s.nombre_morts);
		assertEquals(0, s.score);
		assertEquals(0, s.f1_1.pick);
		// A death resets the score and flowers and sends the character back to x 100.
		assertEquals(100, s.x);
		place(1000, 860);// tombé sous 850
		images(1);
		assertEquals(2, s.nombre_morts);
	}

	@Test @Order(14)
	void sauts() throws Exception {
		ecran(7);
		images(5);
		fleche(PApplet.UP, 1);
		fleche(PApplet.UP, 1);
		fleche(PApplet.UP, 1);
		assertEquals(2, s.saut);// un saut au sol, un en l'air, pas de troisième
	}

	@Test @Order(15)
	void chrono() throws Exception {
		ecran(7);
		// With fps and sec both at 59, one frame rolls the counter over into 1 minute and 0
		// seconds.
		s.fps=59; s.sec=59;
		images(1);
		assertEquals(1, s.min);
		assertEquals(0, s.sec);
	}

	@Test @Order(16)
	void quitter_ferme_la_musique() throws Exception {
		assertEquals(2, lecteurs());
		s.unregisterMethod("dispose", s.minim);// Minim fermerait aussi les lecteurs : seul le code du sketch reste
		s.dispose();// ce que le core appelle quand le programme finit
		// Polls for up to 100 × 50 ms, or 5 s, for the player threads to stop.
		for(int i=0;i<100 && lecteurs()>0;i++){ Thread.sleep(50); }
		assertEquals(0, lecteurs());
	}

	static long lecteurs(){
		// Counts audio output threads by class name; two are expected while the menu and game
		// players are open.
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getClass().getSimpleName().equals("JSAudioOutput")).count();
	}
}
