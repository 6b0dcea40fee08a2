/*
 * Holds the game's images and fonts in static fields so any screen can read them without passing
 * references. The constructor allocates the holes and timeDigits arrays, so it has to run before
 * loadGameImages writes into them. loadGameImages and loadMenuImages then fill their own groups
 * from resource paths. Each loader wraps its whole batch in one try block, so the first image that
 * fails to load stops the rest of that batch and leaves those fields unchanged, printing a message
 * instead of throwing.
 */
package app;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

public final class Assets
{
	// GameScreen Images
	public static Image background, caterpillarSprite,gameOver,gameOverBackground,menuButtonSelected,menuButtonUnselected,black;
	public static Image hitImage, hammer, enemyCaterpillar, score, level, levelComplete, gameOverSelected;
	public static Image gameOverUnselected, pauseSelected, pauseUnselected, menu, next, lifeIcon, button;
	public static Image combo100, combo200, replay, submit, resume;
	/**
	 * Allocated with ten slots by the constructor and filled by loadGameImages.
	 */
	public static Image[] holes;
	/**
	 * Digit images indexed by their value, so timeDigits[7] holds the image read from
	 * /timeDigit/7.png.
	 */
	public static Image[] timeDigits;
	
	public static int mode=0;
//***************************************************
	//MenuScreen images
	public static Image splash,logo,continueGame,newGame,freeApps,options,removeAds,exit,help,about,highScore,back,backSelected,backUnselected,resetScore;
	/**
	 * SoundOptions shows the On image while a setting is off and the Off image while it is on, so
	 * each button shows the state a press would switch to.
	 */
	public static Image soundOnImage,soundOffImage,vibrationOnImage,vibrationOffImage;

	
//***************************************************
	// fonts
	public static final Font smallFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
	public static final Font largeFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);

	/**
	 * Package-private; allocates the arrays the game loader writes into and loads the two game
	 * over button images, so those two exist even if loadGameImages is never called.
	 */
	Assets()
	{
		holes = new Image[10];
		timeDigits = new Image[10];
		try {
			gameOverSelected = Image.createImage("/gameScreen/game_over_se.png");
			gameOverUnselected = Image.createImage("/gameScreen/game_over_un.png");
		}
		catch (Exception e) {
			
			System.out.println("in constructor");
		}
		
	}
	
	/**
	 * Call only after an Assets instance has been created, since holes and timeDigits stay null
	 * until the constructor runs and the first write would throw, ending this batch.
	 */
	public static void loadGameImages() {
		try
		{
			// loading game screen images
			background = Image.createImage("/gameScreen/bg.jpg");
			combo100 = Image.createImage("/gameScreen/Combo-+-100.png");
			combo200 = Image.createImage("/gameScreen/Combo-+-200.png");
			score = Image.createImage("/gameScreen/Score.png");
			for(int i=0;i<9;i++)
				holes[i] = Image.createImage("/gameScreen/hole.png");
			hammer = Image.createImage("/gameScreen/hammer.png");
			enemyCaterpillar = Image.createImage("/gameScreen/enemy-caterpillar.png");			
			hitImage = Image.createImage("/gameScreen/1.png");
			Image digitTwo = Image.createImage("/gameScreen/2.png");
			caterpillarSprite = Image.createImage("/gameScreen/caterpiller-sprite.png");
			gameOverBackground = Image.createImage("/gameScreen/game-over_bg.png");
			levelComplete = Image.createImage("/gameScreen/Level-Complete2.png");
			gameOverSelected = Image.createImage("/gameScreen/game_over_se.png");
			gameOverUnselected = Image.createImage("/gameScreen/game_over_un.png");
			menu = Image.createImage("/menu/Menu.png");
			next = Image.createImage("/menu/Next.png");
			lifeIcon = Image.createImage("/gameScreen/life-icon.png");
			gameOver = Image.createImage("/gameScreen/Game-Over.png");
			replay = Image.createImage("/gameScreen/Replay.png");
			submit = Image.createImage("/gameScreen/Submit.png");
			level = Image.createImage("/gameScreen/Level.png");
			pauseUnselected = Image.createImage("/gameScreen/pause_UN.png");
			pauseSelected = Image.createImage("/gameScreen/pause_S.png");
			resume = Image.createImage("/gameScreen/Resume.png");
			// Builds each path from the loop index, giving /timeDigit/0.png through
			// /timeDigit/9.png in array order.
			for(int i = 0; i < 10; i++)
				timeDigits[i] = Image.createImage("/timeDigit/" + i +".png");
			
		} catch (Exception e) {
			System.out.println("Exception in game screen Image loading"+e);
			}
		}
	
	
	/**
	 * Writes only single-image fields, so unlike loadGameImages it does not depend on the
	 * constructor having run first.
	 */
	public static void loadMenuImages(){
		try
		{
			
			continueGame=Image.createImage("/menu/Continue.png");
			newGame=Image.createImage("/menu/New-Game.png");
			options=Image.createImage("/menu/Options.png");
			freeApps=Image.createImage("/menu/Free-Apps.png");
			help=Image.createImage("/menu/Help.png");
			about=Image.createImage("/menu/About.png");
			exit=Image.createImage("/menu/Exit.png");
			soundOnImage = Image.createImage("/menu/Sound-On.png");
			soundOffImage = Image.createImage("/menu/Sound-Off.png");
			vibrationOffImage = Image.createImage("/menu/Vibration-Off.png");
			vibrationOnImage = Image.createImage("/menu/Vibration-On.png");
			removeAds=Image.createImage("/menu/Remove-Ads.png");
			logo=Image.createImage("/menu/Logo.png");
			highScore=Image.createImage("/menu/High-Score.png");
			resetScore=Image.createImage("/menu/Reset-Score.png");
			splash=Image.createImage("/menu/Splash.jpg");
			back=Image.createImage("/menu/Back.png");
			backSelected=Image.createImage("/menu/back_se.png");
			backUnselected=Image.createImage("/menu/back_un.png");
			// SoundOptions takes its item width and height from menuButtonSelected, so this pair
			// sizes its buttons.
			menuButtonSelected = Image.createImage("/menu/Menu_button_se.png");
			menuButtonUnselected = Image.createImage("/menu/menu_button_un.png");
			button = Image.createImage("/menu/button.png");
			black = Image.createImage("/menu/Black.png");
		}
		catch (Exception e) {
			System.out.println("Exception in main menu Image Loading**************");
		}
	}
	
}
