/*
 * Runs a round of a hammer-and-holes game on a GameCanvas: caterpillars rise and sink in a 3 by 3
 * grid of holes, a tap drops a hammer on them, and score, lives, level and a countdown clock are
 * kept. showNotify schedules a RepaintTask every 50 ms on a Timer. update() advances tickCount and
 * moves the hammer. paint() both draws and advances the game, stepping animation, hits, lives and
 * the clock only on a paint that sees a new tick. The pointer handlers only record the touch
 * point. paint tests that point against holes and buttons and raises flags such as nextSelected or
 * reset, which pointerReleased then acts on, while resetLevel and restart put phases, indices and
 * flags back to their starting values.
 */
package app;

import java.util.Random;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

import unnamed.AdManager;

/**
 * Implements CommandListener only for the Yes command of zeroScoreAlert; commandAction sends the
 * display back to this canvas.
 */
public final class GameScreen extends GameCanvas implements CommandListener{
	
	/**
	 * Created again in showNotify and cancelled and set to null in hideNotify, because a cancelled
	 * java.util.Timer cannot schedule new tasks.
	 */
	private Timer timer;
	/**
	 * Running top-left corner of the hole being drawn; paint resets it to the first hole each
	 * frame and moves it across the grid, so between paints it holds the position past the last
	 * hole.
	 */
	private int holeX, holeY;
	private int holeWidth, holeHeight;
	private int margin;
	
	int screenWidth;
	
	int screenHeight;
	
	private Sprite leftNormalSprite,rightNormalSprite,leftBadSprite,rightBadSprite;

	/** sprites currently shown in the right and the left hole */
	private Sprite rightEnemySprite,leftEnemySprite;

	/** the hammer tool */
	private Sprite hammerSprite;

	private int spriteWidth,spriteHeight;

	/**
	 * frameCount is the number of frames in the enemy strip; nrRandomPhases is how many bad phases
	 * generateRandomNumbers draws, set per level by initialValue.
	 */
	private int frameCount,nrRandomPhases;

	/** counts update ticks, drives the animation and the time countdown */
	private int tickCount;
	/** tickCount at the last paint in play, so that a repaint between two ticks steps nothing */
	private int paintedTick = -1;
	private Random random;

	private int leftEnemyX, leftEnemyY,rightEnemyX,rightEnemyY;

	/**
	 * leftPhase takes odd values 1, 3, 5... and rightPhase even values 2, 4... 10; they are
	 * compared with oddCompatible and evenCompatible to decide when a bad caterpillar comes up.
	 */
	private int leftPhase, rightPhase;
	
	/**
	 * Holds stateGameOver (1), stateLevelCleared (2), stateGamePlaying (3) or stateGamePaused (4);
	 * paint and both pointer handlers branch on it.
	 */
	public int state;
	private  int stateGameOver=1;
	private  int stateLevelCleared=2;
	
	public int stateGamePlaying=3;
	
	private  int stateGamePaused=4;

	/**
	 * number of update ticks between two animation frames for the current level
	 */
	private int animationSpeed;

	private int hammerHeight;
	private int hammerWidth;

	/**
	 * this variable is width of the digit images
	 */
	private int digitWidth;
	/**
	 * this variable has the width of score icon
	 */
	private int scoreIconWidth;
	private int scoreIconX;
	private int scoreDigitX;
	private Image scoreDigitImage;
	private Image levelDigitImage;

	MyMidlet midlet;

	/**
	 * Decimal digits of score and level as Strings, lowest digit first, filled by splitScore and
	 * splitLevel and drawn by drawScoreBoard.
	 */
	private Vector scoreDigits;
	private Vector levelDigits;
	/**
	 * Sorted bad phases from randomNumbers split by parity: even values are matched against
	 * rightPhase, odd ones against leftPhase.
	 */
	private Vector evenCompatible;
	
	private Vector oddCompatible;
	
	private Vector randomNumbers;

	public int life;
	/**
	 * Normal hits in a row; a bad hit or a missed normal enemy sets it to 0, and after the ten-hit
	 * combo it is cleared once the combo image has finished.
	 */
	private int hitStreak;
	
	public int score;
	public int level;
	private int posX;
	private int posY;
	public int timeLeft;
	private Alert zeroScoreAlert;
	
	private Command yesCommand;
	/**
	 * Vertical offset of the pause button: 45 when ads are enabled, 0 otherwise, set in
	 * showNotify.
	 */
	private int pauseButtonLift;
	
	SoundOptions pauseMenu;
	
	/** set when the bonus effect of a hit streak has finished */
	private boolean comboFinished;
	private boolean soundPlay;
	
	private ActionHandler actionHandler ;

	/**
	 * Index of the hole under the last touch; hitX and hitY are where the hit image and the combo
	 * image are drawn.
	 */
	private int indexHitImage;
	private int levelDigitX;
	private int timeOnes;
	private int timeTens;

	/** current frame of the left enemy */
	private int leftFrame;
	/**
	 * Positions in oddCompatible and evenCompatible of the next bad phase each side waits for;
	 * each moves on only when its bad phase ends, wrapping to 0.
	 */
	private int leftEnemyIndex;
	private int rightEnemyIndex;
	private boolean leftOpened;
	/** current frame of the right enemy */
	private int rightFrame;
	private boolean rightOpened;

	/**
	 * Button positions and the flags paint sets when the stored touch lies on a button;
	 * pointerReleased acts on the flags and clears them.
	 */
	private int clearedX, clearedY;
	private boolean nextSelected;
	private boolean menuSelected;
	private int gameOverX, gameOverY;
	private boolean reset;
	private boolean backMenu;
	private boolean submitHS;

	private int hitX,hitY;
	private boolean leftHit;
	private boolean rightHit;

	private int scoreDigit;
	private int scoreValue;
	private int levelDigit;
	private int valLevel;

	/**
	 * Hole index 0 to 8 of each enemy, or -1 when that side has none; pickLeftTarget and
	 * pickRightTarget keep the two different.
	 */
	private int leftEneTarget;
	private int rightEneTarget=-1;
	private String temp;
	
	public int touchX,touchY;
	
	/**
	 * Set when the hammer reaches the touched height or hits an enemy; update then lifts it 100
	 * pixels per call until it is back at rest.
	 */
	private boolean bouncing;
	private int dropStep;

	/**
	 * Builds the sprites and the field from Assets and loads the settings store. resetLevel runs
	 * only after random and the Vectors exist, because it picks a target and fills the phase
	 * lists.
	 */
	protected GameScreen(MyMidlet midlet) {
		
		// false leaves key events delivered through the usual key callbacks instead of suppressing
		// them.
		super(false);
		setFullScreenMode(true);
		this.midlet = midlet;
		timer = new Timer();
		screenHeight = getHeight();// Height of the screen
		screenWidth = getWidth();// Width of the screen
		margin = 10;
		
		holeX = margin;
		holeY = screenHeight / 2 - margin;
		holeWidth = Assets.holes[0].getWidth();
		holeHeight = Assets.holes[0].getHeight();
		
		// Four sprites share the normal strip and two the bad strip. paint points leftEnemySprite
		// and rightEnemySprite at one of them, so the == tests elsewhere tell which kind is up.
		rightEnemySprite = new Sprite(Assets.caterpillarSprite, Assets.caterpillarSprite.getWidth() / 7,
				Assets.caterpillarSprite.getHeight());
		leftEnemySprite = new Sprite(Assets.caterpillarSprite, Assets.caterpillarSprite.getWidth() / 7,
				Assets.caterpillarSprite.getHeight());
		leftNormalSprite = new Sprite(Assets.caterpillarSprite, Assets.caterpillarSprite.getWidth() / 7,
				Assets.caterpillarSprite.getHeight());
		rightNormalSprite = new Sprite(Assets.caterpillarSprite, Assets.caterpillarSprite.getWidth() / 7,
				Assets.caterpillarSprite.getHeight());
		leftBadSprite = new Sprite(Assets.enemyCaterpillar, Assets.enemyCaterpillar.getWidth() / 7,
				Assets.enemyCaterpillar.getHeight());
		rightBadSprite = new Sprite(Assets.enemyCaterpillar, Assets.enemyCaterpillar.getWidth() / 7,
				Assets.enemyCaterpillar.getHeight());
		
		hammerSprite = new Sprite(Assets.hammer);
		hammerHeight = Assets.hammer.getHeight();
		hammerWidth = Assets.hammer.getWidth();
		// The hammer collides only through a band hammerWidth wide and 20 pixels high, starting
		// 437 pixels down its image, not through the whole image.
		hammerSprite.defineCollisionRectangle(0, 437,	hammerWidth, 20);
		// Frame count of the enemy sprite; leftFrame and rightFrame run from 0 to frameCount - 1.
		frameCount = leftNormalSprite.getFrameSequenceLength();
		spriteWidth = Assets.caterpillarSprite.getWidth() / 7;
		spriteHeight = Assets.caterpillarSprite.getHeight();
		random = new Random();
		// Picks the first left hole while rightEneTarget is still -1; leftPhase goes from 0 to 1,
		// and resetLevel below sets it to 1 again.
		pickLeftTarget();
		leftPhase++;
		
		level = 1;
		
		digitWidth = Assets.timeDigits[0].getWidth();
		scoreIconWidth =  Assets.score.getWidth();
		scoreDigits = new Vector();
		levelDigits = new Vector();
		randomNumbers = new Vector();
		evenCompatible = new Vector();
		oddCompatible = new Vector();
		// nrRandomPhases is still 0 here, so the phase lists stay empty; resetLevel() fills them for
		// level 1.
		generateRandomNumbers();
		scoreIconX = screenWidth - 3*scoreIconWidth;
		timeLeft = 60;// for the 60 seconds it is played
		state=stateGamePlaying;
		life = 3;
		resetLevel();
		yesCommand = new Command("Yes", Command.OK, 0);
		zeroScoreAlert = new Alert("Note", "Zero score can't be submitted.", null,
				AlertType.INFO);
		zeroScoreAlert.setTimeout(1000);
		zeroScoreAlert.addCommand(yesCommand);
		zeroScoreAlert.setCommandListener(this);
		// Sound and vibration flags are taken from the first stored entry only when the store has
		// one; otherwise the SoundOptions values stay as they are.
		midlet.settingsDB.load();
		if (midlet.settingsDB.soundSettings.length > 0) {
			SoundOptions.soundOn = midlet.settingsDB.soundSettings[0];
			SoundOptions.vibrationOn = midlet.settingsDB.vibrationSettings[0];
		}
		pauseMenu = new SoundOptions(this);
		actionHandler = new ActionHandler(this);
	}
	
	public final void paint(Graphics g) {

		// The game is drawn when the width is 360 or the height is 640; only when both differ does
		// the portrait-mode message replace it, and the ad code at the end runs in both cases.
		if(getWidth() != 360 && getHeight() != 640)
		{
			g.setFont(Assets.smallFont);
			g.setColor(0x000000);
			g.fillRect(0, 0, getWidth(), getHeight());
			g.setColor(0xffffff);
			g.drawString("This application does not", getWidth()/ 2, getHeight() / 2 - Assets.smallFont.getHeight(), Graphics.HCENTER
					| Graphics.BASELINE);
			g.drawString(" support Landscape mode.", getWidth()/ 2,	getHeight() / 2, Graphics.HCENTER | Graphics.BASELINE);
			g.drawString("Please shift your device", getWidth()/ 2, getHeight() / 2 + Assets.smallFont.getHeight(), Graphics.HCENTER
					| Graphics.BASELINE);
			g.drawString(" to Portrait mode.", getWidth()/ 2,	getHeight() / 2 + 2 * Assets.smallFont.getHeight(), Graphics.HCENTER | Graphics.BASELINE);
		}
		else
		{
			g.setColor(0);
	    	g.fillRect(0,0,screenWidth,screenHeight);
	    	// The grid origin is reset on each paint because the hole loop below moves holeX and
	    	// holeY.
	    	holeX = margin;
	 		holeY = (screenHeight / 2) - margin;
			g.drawImage(Assets.background, screenWidth/2, screenHeight / 2, Graphics.HCENTER|Graphics.VCENTER);
			if (state==stateGamePlaying) {
				// Both update and pointerPressed call repaint, so several paints can share one
				// tickCount; frame steps, phase changes and the clock below are gated by newTick
				// so they happen once per tick.
				boolean newTick = tickCount != paintedTick;
				paintedTick = tickCount;

				// the nine holes are drawn in a 3*3 grid
				for (int i = 0; i < 9; i++) {

					if ((i % 3) == 0 && i != 0) {//one row is complete, start the next one
						holeX = margin;
						// Rows are 3 * holeHeight + margin apart.
						holeY = holeY + 3 * holeHeight + margin;

					}
					
					// An enemy is placed on its target hole with its bottom edge margin pixels
					// below the hole's top; it is centred on the hole later with holeWidth/2 -
					// spriteWidth/2.
					if(i==leftEneTarget){
						if(leftEneTarget>=0)
						{
							leftEnemyX = holeX ;
							leftEnemyY = holeY - spriteHeight + margin;
						}	
					}
					
					if(i==rightEneTarget) {
						if(rightEneTarget>=0){
							rightEnemyX = holeX ;
							rightEnemyY = holeY-spriteHeight + margin ;
						}	
					}
					
					// A touch in a hole's column within 2 * holeHeight of the hole's top makes
					// that hole the hammer target. These windows overlap between rows, so the last
					// matching hole in the loop wins.
					if(touchX>holeX&& touchX<=holeX+holeWidth)
					{
						if(touchY<holeY+2*holeHeight&& touchY>=holeY-2*holeHeight)
						{
							indexHitImage = i;
							hitX = holeX;
							hitY = holeY-spriteHeight;
						}
						
					}
					
					g.drawImage(Assets.holes[i], holeX,
							holeY, Graphics.LEFT | Graphics.TOP);
					holeX += holeWidth + margin;// leave a gap between two successive holes
				}
				
				// Left enemy cycle: it rises one frame per animationSpeed ticks up to frameCount -
				// 1, then sinks back to 0. Reaching the top starts the right enemy, and reaching
				// the bottom ends the left turn and picks a new hole.
				if(leftEneTarget>=0){
					
					// The bad or normal sprite is chosen again on every paint from the current
					// phase; when oddCompatible is empty the previous choice stays.
					if(oddCompatible.size()>0)
					{
						if(leftPhase == Integer.parseInt(oddCompatible.elementAt(leftEnemyIndex).toString()))
						{
							leftEnemySprite = leftBadSprite;
						}
						else
						{
							leftEnemySprite = leftNormalSprite;
						}
					}
					
					// Frame 0 is the hidden state, so nothing is drawn until the enemy has risen
					// one step.
					if(leftFrame > 0)
					{
						leftEnemySprite.setFrame(leftFrame);
						leftEnemySprite.setRefPixelPosition(leftEnemyX + holeWidth/2 - spriteWidth/2, leftEnemyY);
						leftEnemySprite.paint(g);
					}

					if(!leftOpened)
					{
						// At level 1 (animationSpeed 5) the frame steps on ticks 5, 10, 15 and so
						// on, so a full rise takes about 5 * frameCount ticks; level 8 steps on
						// every tick.
						if(newTick && tickCount%animationSpeed==0){
							
							leftFrame++;
						}	
						if(leftFrame>frameCount-1){
							
							leftOpened= true;
							leftFrame = frameCount-1;
								
							// The right enemy starts only when the left one is fully up. Its phase
							// moves on by 2 here, before its sprite is chosen, so the first right
							// enemy is matched as phase 2.
							pickRightTarget();
							rightPhase+=2;
							rightEnemySprite.setVisible(true);
							
							if(rightEnemySprite == rightNormalSprite)
							{
								rightHit=false;
							}
						}
						
					}
					else{	
						
						if(newTick && tickCount%animationSpeed==0){
						leftFrame--;}
						if(leftFrame<=0){
							leftOpened = false;
							
							// a normal enemy that went back down without being hit costs a life
							if(leftEnemySprite == leftNormalSprite && !leftHit)
							{
								life--;
								
								System.out.println("inside the life of enemysprite1*********" + life);
								
								hitStreak = 0;
							}
							
							// Ends the left turn: the index moves past the bad phase that just
							// finished, a new hole is picked, and leftPhase moves to the next odd
							// value.
							leftFrame = 0;
							
							leftEneTarget = -1;
							
							if(oddCompatible.size()>0 && leftPhase == Integer.parseInt(oddCompatible.elementAt(leftEnemyIndex).toString()))
							{
								leftEnemyIndex++;
								
								if(leftEnemyIndex>=oddCompatible.size())
								{
									leftEnemyIndex=0;
								}
							}
							
							pickLeftTarget();
							// Shows again the sprite last used on this side, which a hit hid; a
							// hidden Sprite is neither painted nor found by collidesWith.
							leftEnemySprite.setVisible(true);
							
							if(leftEnemySprite == leftNormalSprite)
							{
								leftHit=false;
							}
							
							leftPhase+=2;
							
						}
						
					}
	
				}
				// The right enemy follows the same rise-and-sink cycle, but sinking only clears
				// rightEneTarget; a new right hole is picked when the next left enemy reaches the
				// top.
				if(rightEneTarget>=0){
					if(rightFrame > 0)
					{
						// The right sprite is chosen only while rightFrame > 0, so frame 0 neither
						// draws nor changes the choice.
						if(evenCompatible.size()>0)
						{
							if(rightPhase == Integer.parseInt(evenCompatible.elementAt(rightEnemyIndex).toString()))
							{
								rightEnemySprite = rightBadSprite;
							}
							else
							{
								rightEnemySprite = rightNormalSprite;
							}
						}
						
						rightEnemySprite.setFrame(rightFrame);
						rightEnemySprite.setRefPixelPosition(rightEnemyX + holeWidth/2 - spriteWidth/2, rightEnemyY);
						rightEnemySprite.paint(g);
					}
					if(!rightOpened){
						if(newTick && tickCount%animationSpeed==0){
						rightFrame++;}
						if(rightFrame>frameCount-1){
							rightOpened= true;
							rightFrame = frameCount-1;
						}
					}
					else{	
						
						if(newTick && tickCount%animationSpeed==0){
						rightFrame--;}
						if(rightFrame<=0){
							
							if(rightEnemySprite == rightNormalSprite && !rightHit)
							{
								life--;
								
								System.out.println("inside the life of enemysprite2*******" + life);
								
								hitStreak = 0;
							}
							
							if(evenCompatible.size()>0 && rightPhase == Integer.parseInt(evenCompatible.elementAt(rightEnemyIndex).toString()))
							{
								rightEnemyIndex++;
								
								if(rightEnemyIndex>=evenCompatible.size())
								{
									rightEnemyIndex=0;
								}
							}
							
							// After the right enemy of phase 10 sinks (right phases run 2, 4, ...
							// 10), a new set of bad phases is drawn and both counters start over.
							// generateRandomNumbers draws from 2 to 10, so left phase 1 is never
							// bad.
							if((rightPhase%10)==0 && rightPhase>4)
							{
								generateRandomNumbers();
								leftPhase=1;
								rightPhase=0;
							}
							
							rightOpened = false;
							rightFrame = 0;
							rightEneTarget= -1;
						}
					}
				}
				
				// The hammer is drawn only while the touch lies in the play band, from
				// screenHeight/2 - 2*margin down to three quarters of the height. Because it is
				// placed at posY - hammerHeight, its bottom edge sits at posY; once it is back at
				// rest, update sets touchY to -10, which hides it.
				if(touchX > margin && touchX < screenWidth-margin){
					if(touchY> screenHeight/2-2*margin && touchY <= screenHeight-(screenHeight/4))
					{
						hammerSprite.setRefPixelPosition(posX,posY-hammerHeight);
						hammerSprite.paint(g);
					}		
				}
	
				// Only the enemy in the touched hole is tested, the right one first. collidesWith
				// returns false once the hit sprite is hidden, so one strike scores once even
				// though paint repeats.
				if(indexHitImage == rightEneTarget ){
					if(hammerSprite.collidesWith(rightEnemySprite, false))
					{
						if(SoundOptions.soundOn)
						{
						midlet.sound.play('J');
						}
						
						// Makes update start lifting the hammer on its next call instead of
						// finishing the drop.
						bouncing = true;
						g.drawImage(Assets.hitImage, hitX, hitY,
							Graphics.LEFT | Graphics.TOP);
						
						rightEnemySprite.setVisible(false);
						
						if(rightEnemySprite == rightBadSprite)
						{
							if(SoundOptions.soundOn)
							{
							midlet.sound.play('W');
							}
							
							if(SoundOptions.vibrationOn)
							{
							midlet.display.vibrate(500);
							}			
							
							// A bad hit costs 200 points, floored at 0, and ends the streak.
							score= score-200;
							hitStreak=0;
							if(score<0)
							{
								score=0;
							}
							
						}
						else
						{
							// A normal hit scores 50, plus 100 on the fifth hit in a row and 200
							// on the tenth: ten straight hits give 500 + 100 + 200 = 800. Clearing
							// comboFinished starts the floating bonus image.
							score=score+50;
							hitStreak++;
							if(hitStreak==5)
								{
									
									score=score+100;
									comboFinished=false;
									
								}
								else
								{
									if(hitStreak==10)
									{
										score=score+200;
										comboFinished=false;
									}	
								}	
						
						rightHit=true;
						}
						
							// Rebuilds the digit list that drawScoreBoard draws.
							splitScore();		
					}
				}   	
				else if (indexHitImage == leftEneTarget && hammerSprite.collidesWith(leftEnemySprite,
								false))
				{
							// Mirrors the right-enemy branch and runs only when the touched hole
							// is not the right target.
							if(SoundOptions.soundOn)
							{
							midlet.sound.play('J');
							}
							
							bouncing = true;
							g.drawImage(Assets.hitImage, hitX, hitY,
									Graphics.LEFT | Graphics.TOP);
							
							leftEnemySprite.setVisible(false);
							
							if(leftEnemySprite == leftBadSprite)
							{
								if(SoundOptions.soundOn)
								{
								midlet.sound.play('W');
								}
								
								if(SoundOptions.vibrationOn)
								{
								midlet.display.vibrate(500);
								}			
								
								score= score-200;
								hitStreak=0;
								if(score<0)
								{
									score=0;
								}
								
							}
							else
							{
								score=score+50;
								hitStreak++;
								if(hitStreak==5)
									{
										
										score=score+100;
										comboFinished=false;
										
									}
									else
									{
										if(hitStreak==10)
											{
											
											score=score+200;
											comboFinished=false;
											}	
									}
								leftHit=true;
							}

							splitScore();

				}
					
				// one second passes every 20 update ticks
				if(newTick && tickCount%20==0){
					// timeTens and timeOnes index timeDigit, so timeLeft must stay between 0 and
					// 99.
					timeLeft--;
					// restart and a level change set timeLeft to 61, so the first decrement shows
					// 60; at 45, timeTens is 4 and timeOnes is 5. Until the first decrement, the
					// digits keep their earlier values.
					timeOnes = timeLeft%10;
					timeTens = timeLeft/10;
					// Running out of time always ends the level as cleared, whatever the score.
					if(timeLeft<=0){
						state =stateLevelCleared;
						if(SoundOptions.soundOn)
						{
						midlet.sound.play('L');
						}
					}
				}
				
				// the streak bonus image floats up from the hit position
				if(hitStreak == 5 && hitY>100 && !comboFinished)
				{
					// hitY moves up 10 pixels per paint until it is 120 or less. The hole loop
					// above sets hitY back to the hole while the touch point still lies in a hole
					// window.
					g.drawImage(Assets.combo100, hitX,hitY,Graphics.LEFT|Graphics.TOP);
					hitY-=10;
					
					if(hitY<=120)
					{
						comboFinished=true;
					}
					
				}
				else if(hitStreak == 10 && hitY>100 && !comboFinished)
				{
					
					g.drawImage(Assets.combo200, hitX,hitY,Graphics.LEFT|Graphics.TOP);
					hitY-=10;
					if(hitY<=120)
					{
						comboFinished=true;
						hitStreak=0;
					}	
					
				}
				
				// Lives are drawn with the time digit images, so life has to stay between 0 and 9.
				drawScoreBoard(g);
				//time value is drawn
				
				g.drawImage(Assets.timeDigits[timeTens], 20, screenHeight/12,Graphics.LEFT|Graphics.TOP);
				g.drawImage(Assets.timeDigits[timeOnes], 20+digitWidth, screenHeight/12,Graphics.LEFT|Graphics.TOP);
				g.drawImage(Assets.lifeIcon, 20, screenHeight/12+30,Graphics.LEFT|Graphics.TOP);
				
				g.drawImage(Assets.timeDigits[life], 20+Assets.lifeIcon.getWidth()+margin, screenHeight/12+30,Graphics.LEFT|Graphics.TOP);
			
				if(life==0){
					state = stateGameOver;
					
					// soundPlay limits the game-over sound to once; resetLevel and restart set it again.
					if(SoundOptions.soundOn && soundPlay)
					{
						midlet.sound.play('G');
						soundPlay=false;
					}
				}
				
				// A touch on the pause button switches to the paused state in this same paint; the
				// selected image shows for one frame before the SoundOptions menu takes over.
				if(touchX>screenWidth-Assets.pauseUnselected.getWidth()-10&&touchX<screenWidth-10){
					if(touchY>screenHeight-50-pauseButtonLift&&touchY<screenHeight-50+(Assets.pauseSelected.getHeight())-pauseButtonLift){
						g.drawImage(Assets.pauseSelected, screenWidth-Assets.pauseUnselected.getWidth()-10, screenHeight-50-pauseButtonLift, Graphics.LEFT | Graphics.TOP);
						state=stateGamePaused;
					}else{
						g.drawImage(Assets.pauseUnselected, screenWidth-Assets.pauseUnselected.getWidth()-10, screenHeight-50-pauseButtonLift, Graphics.LEFT | Graphics.TOP);	
					}
				}else{
					g.drawImage(Assets.pauseUnselected, screenWidth-Assets.pauseUnselected.getWidth()-10, screenHeight-50-pauseButtonLift, Graphics.LEFT | Graphics.TOP);
					
				}
			}else if(state== stateLevelCleared){
				
				// clearedX and clearedY move down the panel: the title, then the score line, then
				// two buttons side by side, with 2*margin between them.
				g.drawImage(Assets.gameOverBackground, screenWidth/2, screenHeight/2, Graphics.HCENTER | Graphics.VCENTER);
				
				clearedX = 2*margin;
				clearedY=screenHeight/2-Assets.gameOverBackground.getHeight()/2+2*margin;
				
				g.drawImage(Assets.levelComplete, clearedX, clearedY, Graphics.LEFT | Graphics.TOP);
				clearedY+=Assets.levelComplete.getHeight()+2*margin;
				
				g.drawImage(Assets.score, clearedX, clearedY, Graphics.LEFT | Graphics.TOP);
				g.setColor(0);
				g.setFont(Assets.smallFont);
				g.drawString(score+"", clearedX+scoreIconWidth+2*margin, clearedY, Graphics.LEFT | Graphics.TOP);
				clearedY+=Assets.score.getHeight()+2*margin;
				
				clearedX = clearedX + 2*margin;
				
				// The first button, drawn with the Menu label, sets menuSelected. The second, drawn
				// with the Next label, sets nextSelected.
				if(touchX > clearedX&&touchX < clearedX+Assets.gameOverSelected.getWidth()
						&&touchY>clearedY&&touchY<clearedY+Assets.gameOverSelected.getHeight()){
				
					menuSelected = true;
					// A touched button is drawn with gameOverUnselected and an untouched one with
					// gameOverSelected.
					g.drawImage(Assets.gameOverUnselected, clearedX, clearedY, Graphics.LEFT | Graphics.TOP);
				}else{
					g.drawImage(Assets.gameOverSelected, clearedX, clearedY, Graphics.LEFT | Graphics.TOP);
				}
				
				g.drawImage(Assets.menu,clearedX-Assets.menu.getWidth()/2+Assets.gameOverSelected.getWidth()/2,clearedY+Assets.menu.getHeight()/2, Graphics.LEFT | Graphics.TOP);
				clearedX+=Assets.gameOverSelected.getWidth()+2*margin;
				if(touchX > clearedX&&touchX < clearedX+Assets.gameOverSelected.getWidth()
						&&touchY>clearedY&&touchY<clearedY+Assets.gameOverSelected.getHeight()){
				
					nextSelected = true;
					g.drawImage(Assets.gameOverUnselected, clearedX, clearedY, Graphics.LEFT | Graphics.TOP);
				}else{
					g.drawImage(Assets.gameOverSelected, clearedX, clearedY, Graphics.LEFT | Graphics.TOP);
				}
				g.drawImage(Assets.next,clearedX-Assets.menu.getWidth()/2+Assets.gameOverSelected.getWidth()/2,clearedY+Assets.menu.getHeight()/2, Graphics.LEFT | Graphics.TOP);
				
			}
			else if(state==stateGameOver){
				// Layout: the title centred, the score with the submit button to its right, then
				// replay and menu on the next row.
				g.drawImage(Assets.gameOverBackground, screenWidth/2,screenHeight/2,Graphics.HCENTER|Graphics.VCENTER);
				gameOverX = 2*margin;
				gameOverY=screenHeight/2-Assets.gameOverBackground.getHeight()/2+2*margin;
				g.drawImage(Assets.gameOver, screenWidth/2-Assets.gameOver.getWidth()/2, gameOverY, Graphics.LEFT | Graphics.TOP);
				gameOverY+=Assets.gameOver.getHeight()+2*margin;
				gameOverX = gameOverX + 2*margin;
				
				g.drawImage(Assets.score, gameOverX, gameOverY, Graphics.LEFT | Graphics.TOP);
				g.setColor(0);
				g.setFont(Assets.smallFont);
				g.drawString(score+"", gameOverX+scoreIconWidth+margin, gameOverY, Graphics.LEFT | Graphics.TOP);
				gameOverX = gameOverX + Assets.gameOverSelected.getWidth()+2*margin;
				
				if(touchX > gameOverX&&touchX < gameOverX+Assets.gameOverSelected.getWidth()
						&&touchY>gameOverY&&touchY<gameOverY+Assets.gameOverSelected.getHeight()){
				submitHS = true;
					g.drawImage(Assets.gameOverUnselected, gameOverX, gameOverY, Graphics.LEFT | Graphics.TOP);
				}else{
					g.drawImage(Assets.gameOverSelected, gameOverX, gameOverY, Graphics.LEFT | Graphics.TOP);
				}
				
				g.drawImage(Assets.submit, gameOverX-Assets.submit.getWidth()/2+Assets.gameOverSelected.getWidth()/2, gameOverY+Assets.submit.getHeight()/2, Graphics.LEFT | Graphics.TOP);
				
				gameOverY+=Assets.score.getHeight()+3*margin;
				// Steps back to the score's x, so replay lines up under the score and menu follows
				// to its right.
				gameOverX-=Assets.gameOverSelected.getWidth()+2*margin;
				
				if(touchX > gameOverX&&touchX < gameOverX+Assets.gameOverSelected.getWidth()
						&&touchY>gameOverY&&touchY<gameOverY+Assets.gameOverSelected.getHeight()){
				reset = true;
					g.drawImage(Assets.gameOverUnselected, gameOverX, gameOverY, Graphics.LEFT | Graphics.TOP);
				}else{
					g.drawImage(Assets.gameOverSelected, gameOverX, gameOverY, Graphics.LEFT | Graphics.TOP);
				}
				
				g.drawImage(Assets.replay, gameOverX-Assets.replay.getWidth()/2+Assets.gameOverSelected.getWidth()/2, gameOverY+Assets.replay.getHeight()/2, Graphics.LEFT | Graphics.TOP);
				
				gameOverX+=Assets.gameOverSelected.getWidth()+2*margin;
				
				if(touchX > gameOverX&&touchX < gameOverX+Assets.gameOverSelected.getWidth()
						&&touchY>gameOverY&&touchY<gameOverY+Assets.gameOverSelected.getHeight()){	
				backMenu = true;
					g.drawImage(Assets.gameOverUnselected, gameOverX, gameOverY, Graphics.LEFT | Graphics.TOP);
				}else{
					g.drawImage(Assets.gameOverSelected, gameOverX, gameOverY, Graphics.LEFT | Graphics.TOP);
				}
				g.drawImage(Assets.menu, gameOverX-Assets.menu.getWidth()/2+Assets.gameOverSelected.getWidth()/2, gameOverY+Assets.menu.getHeight()/2, Graphics.LEFT | Graphics.TOP);
				
			}
			else if(state==stateGamePaused){
				pauseMenu.drawMenu(g);
			}
		}
		// During play the ads span the whole screen height; on the result screens they sit between
		// screenHeight/4 and three quarters down, and in pause no layout is set here.
		if(AdManager.isAdEnabled())
		{
			if(state==stateGamePlaying){
				AdManager.setAdLayout(screenWidth,screenHeight,0, screenHeight-2);
				
			}else if(state==stateLevelCleared|| state==stateGameOver){
				AdManager.setAdLayout(screenWidth,screenHeight,screenHeight/4, screenHeight-screenHeight/4);	
			}
			
			// Each ad is limited to 40 pixels high, keeping its width.
			if(AdManager.getTopAdHeight()>40){
				
				AdManager.setTopAdSize(AdManager.getTopAdWidth(),40);
			}
			AdManager.drawTopAd(g);
		
			if(AdManager.getBottomAdHeight()>40){
				AdManager.setBottomAdSize(AdManager.getBottomAdWidth(),40);
			}
			AdManager.drawBottomAd(g);
		}
	}

	/**
	 * draws the score and the level with their digit images
	 */
	private  void drawScoreBoard(Graphics g){
		// Score and level share one column: icons at screenWidth - 2*scoreIconWidth - 4*margin,
		// digits from screenWidth - scoreIconWidth - 3*margin to the right.
		scoreIconX = screenWidth - 2*scoreIconWidth;
		g.drawImage(Assets.score, scoreIconX - 4*margin, screenHeight/12, Graphics.LEFT | Graphics.TOP);
		scoreDigitX = screenWidth - scoreIconWidth;
		levelDigitX = screenWidth - scoreIconWidth;
		// splitScore stores "0" for a zero score, so this 0 is drawn in the same spot as the
		// loop's first digit.
		if(score == 0){
			g.drawImage(Assets.timeDigits[0], scoreDigitX - 3*margin, screenHeight/12, Graphics.LEFT | Graphics.TOP);
		}
		// digits are stored lowest first, so they are drawn in reverse order
		for (int i = scoreDigits.size() - 1; i >= 0; i--) {
			// A score of 350 is stored as "0", "5", "3" and drawn 3, 5, 0 from left to right,
			// digitWidth apart. If parsing fails, the stack trace is printed and the previous
			// digit image is drawn again.
			try {
				scoreDigitImage = Assets.timeDigits[Integer.parseInt((String) scoreDigits.elementAt(i))];
			} catch (Exception e) {
				e.printStackTrace();
			}
			g.drawImage(scoreDigitImage, scoreDigitX - 3*margin, screenHeight/12, Graphics.LEFT | Graphics.TOP);
			scoreDigitX += digitWidth;
		}
		g.drawImage(Assets.level, screenWidth - 2*scoreIconWidth - 4*margin, screenHeight/12 + 30, Graphics.LEFT | Graphics.TOP);
		if(level == 1){
			g.drawImage(Assets.timeDigits[1], screenWidth - scoreIconWidth - 3*margin, screenHeight/12 + 30, Graphics.LEFT | Graphics.TOP);
		}
		for (int i = levelDigits.size() - 1; i >= 0; i--) {
			try {
				levelDigitImage = Assets.timeDigits[Integer.parseInt((String) levelDigits.elementAt(i))];
			} catch (Exception e) {
				e.printStackTrace();
			}
			g.drawImage(levelDigitImage, levelDigitX - 3*margin, screenHeight/12 + 30, Graphics.LEFT | Graphics.TOP);
			levelDigitX += digitWidth;
		}
	}
	
	/**
	 * sets the animation speed and the number of random phases for the current level
	 */
	private void initialValue(){

		// A lower animationSpeed means fewer ticks per frame and faster enemies: every 5 ticks at
		// levels 1 and 2, every tick from level 8. The number of bad phases per set grows from 2
		// to 5.
		if(level == 1)
		{
			animationSpeed=5;
			nrRandomPhases=2;
		}
		else if(level == 2)

		{
			animationSpeed=5;
			nrRandomPhases=3;
		}
		else if(level == 3)
		{
			animationSpeed=4;
			nrRandomPhases=5;
		}
		else if(level == 4)
		{
			animationSpeed=3;
			nrRandomPhases=5;
		}
		else if(level == 5)
		{
			animationSpeed=3;
			nrRandomPhases=5;
		}
		else if(level == 6)
		{
			animationSpeed=2;
			nrRandomPhases=5;
		}
		else if(level == 7)
		{
			animationSpeed=2;
			nrRandomPhases=5;
		}
		else if(level == 8)
		{
			animationSpeed=1;
			nrRandomPhases=5;
		}
		else
		{
			animationSpeed=1;
			nrRandomPhases=5;
		}


	}
	
	/** resets the play field for the current level */
	public final void resetLevel(){
		// Runs first because generateRandomNumbers reads nrRandomPhases. Score, life and timeLeft
		// are kept.
		initialValue();
	
		// Phases, indices and frames go back to their start so the lists rebuilt below are matched
		// from their first entry. Clearing the touch point keeps the old touch from selecting a
		// hole or button.
		leftPhase=1;
		rightPhase=0;
		tickCount = 0;
		paintedTick = -1;
		randomNumbers.removeAllElements();
		evenCompatible.removeAllElements();
		oddCompatible.removeAllElements();
		menuSelected = false;
		nextSelected = false;
		
		leftOpened=false;
		rightOpened=false;
		leftEneTarget=-1;
		rightEneTarget=-1;
		leftEnemyIndex=0;
		rightEnemyIndex=0;
		leftEnemyX=0;
		leftEnemyY=0;
		rightEnemyX=0;
	    rightEnemyY=0;
		leftFrame=0;
		rightFrame=0;
		// rightEneTarget is already -1, so any hole 0 to 8 can come out.
		pickLeftTarget();
		generateRandomNumbers();
		
		reset =false;
		
		submitHS = false;
		
		backMenu = false;
		
		hitStreak = 0;
		
		state=stateGamePlaying;
		
		posY = 0;
		posX = 0;
		dropStep = 0;
		soundPlay = true;
		
		// Refreshes the level digits after a caller has changed level; score and its digits stay
		// as they are.
		splitLevel();
		splitScore();
		
		touchX = 0;
		touchY = 0;
	}
	
	/** resets the whole game to the first level */
	public final void restart(){
		
		// Unlike resetLevel, this also clears score and life and returns to level 1.
		score = 0;
		scoreDigits.removeAllElements();
		levelDigits.removeAllElements();
		level = 1;
		initialValue();
	
		leftPhase=1;
		rightPhase=0;
		tickCount = 0;
		paintedTick = -1;
		life=3;
		// Set to 61 so the clock shows 60 after the first decrement; the constructor starts at 60
		// instead.
		timeLeft=61;
		randomNumbers.removeAllElements();
		evenCompatible.removeAllElements();
		oddCompatible.removeAllElements();
		menuSelected = false;
		nextSelected = false;
		
		leftOpened=false;
		rightOpened=false;
		leftEneTarget=-1;
		rightEneTarget=-1;
		leftEnemyIndex=0;
		rightEnemyIndex=0;
		leftEnemyX=0;
		leftEnemyY=0;
		rightEnemyX=0;
	    rightEnemyY=0;
		leftFrame=0;
		rightFrame=0;
		pickLeftTarget();
		generateRandomNumbers();
		
		reset =false;
		
		submitHS = false;
		
		backMenu = false;
		
		hitStreak = 0;
		posY = 0;
		posX = 0;
		dropStep = 0;
		touchX = 0;
		touchY = 0;
		soundPlay = true;
		state=stateGamePlaying;
	}

	/** splits the score into its digits, lowest digit first */
	private void splitScore() {
		// A score of 1250 gives "0", "5", "2", "1". Values below 10, including 0, skip the loop
		// and store one digit.
		scoreValue = score;
		scoreDigits.removeAllElements();
		while (scoreValue > 9) {
			scoreDigit = scoreValue % 10;
			scoreDigits.addElement(String.valueOf(scoreDigit));
			scoreValue = scoreValue / 10;
		}
		if (scoreValue <= 9) {
			scoreDigits.addElement(String.valueOf(scoreValue));
		}
	}

	/** splits the level into its digits, lowest digit first */
	public final void splitLevel() {
		valLevel = level;
		levelDigits.removeAllElements();
		while (valLevel > 9) {
			levelDigit = valLevel % 10;
			levelDigits.addElement(String.valueOf(levelDigit));
			valLevel = valLevel / 10;
		}
		if (valLevel <= 9) {
			levelDigits.addElement(String.valueOf(valLevel));
		}
	}

	private void pickLeftTarget()
	{
		// Draws a hole 0 to 8 and, by recursion, draws again while it equals the right target;
		// with rightEneTarget at -1 the first draw stands.
		leftEneTarget = random.nextInt(9);
		
		while (rightEneTarget == leftEneTarget) {
			pickLeftTarget();
		}
	}
	
	private void pickRightTarget()
	{
		// Same as pickLeftTarget, with the two sides swapped.
		rightEneTarget = random.nextInt(9);

		while (rightEneTarget == leftEneTarget) {
			pickRightTarget();
		}
	}
	
	/**
	 * picks distinct phase numbers, sorts them and splits them into even and odd phases
	 * at which the bad enemies appear
	 */
	private void generateRandomNumbers()
	{
		// Draws distinct phases from 2 to 10. The k-th draw chooses among the 9 - k values not yet
		// taken, then walks the sorted list and bumps nr past each taken value not above it: with
		// 3 and 5 taken, a draw of 4 becomes 5 and then 6. The walk depends on the list staying
		// sorted, hence the exchange sort after each insert, and nrRandomPhases at most 5 keeps
		// the nextInt bound positive.
		randomNumbers.removeAllElements();
		evenCompatible.removeAllElements();
		oddCompatible.removeAllElements();
		int nr = 0;
		
		for (int i = 0; i < nrRandomPhases; i++) 
		{
			nr = 2 + random.nextInt(9 - randomNumbers.size());
			
			for (int j = 0; j < randomNumbers.size(); j++)
			{
				if (nr >= Integer.parseInt((String)randomNumbers.elementAt(j)))
					nr++;
				else
					break;
			}
			
			randomNumbers.addElement(String.valueOf(nr));

			for (int n1 = 0; n1 < randomNumbers.size(); n1++) {
				for (int j = n1 + 1; j < randomNumbers.size(); j++) {
					if (Integer.parseInt((String) randomNumbers.elementAt(j)) < Integer.parseInt((String) randomNumbers.elementAt(n1))) {

						temp = (String) randomNumbers.elementAt(j);
						randomNumbers.setElementAt(randomNumbers
								.elementAt(n1), j);
						randomNumbers.setElementAt(temp, n1);
					}
				}
			}
		}

		// Even phases go to the right enemy, odd ones to the left: 3, 6, 8 gives oddCompatible [3]
		// and evenCompatible [6, 8].
		for (int i = 0; i < randomNumbers.size(); i++)
		{
			if(Integer.parseInt((String)randomNumbers.elementAt(i))%2==0)
			{
				evenCompatible.addElement(randomNumbers.elementAt(i));
			}
			else
			{
				oddCompatible.addElement(randomNumbers.elementAt(i));
			}
		}
		
		System.out.println("Total random numbers are********/" + randomNumbers.size());
	}

	/**
	 * Records the touch and the ad press state; hole and button tests happen in the next paint.
	 * posX comes from the touch only while the hammer is at rest (posY <= 0), so a tap during a
	 * swing changes the target height but not the column.
	 */
	protected final void pointerPressed(int x, int y){
		
			touchX =x;
			touchY = y;
			
				if(AdManager.isAdEnabled())
				{
			
					if(state==stateGamePlaying){
						if(touchX > 0 && touchX < getWidth() && touchY>0 && touchY<AdManager.getTopAdHeight()+5){
							if(AdManager.isAdEnabled())
							{
								AdManager.setTopAdPressed(true);	
							}
						}else{
							AdManager.setTopAdPressed(false);
						}
							if(AdManager.isAdEnabled()){
								if(touchX > 0 && touchX < getWidth() && touchY>getHeight()-AdManager.getBottomAdHeight()-5 && touchY<getHeight()){
									if(AdManager.isAdEnabled())
									{
										AdManager.setBottomAdPressed(true);	
									}
								}else{
									AdManager.setBottomAdPressed(false);	
								}
							}
					
					}else if(state==stateGameOver|| state== stateLevelCleared ){
						// On the result screens the ad bands sit at screenHeight/4 and at
						// screenHeight - screenHeight/4, the values paint passes to setAdLayout in
						// these states.
						if(touchX > 0 && touchX <screenWidth&& touchY>screenHeight/4&&touchY<screenHeight/4 + AdManager.getTopAdHeight()+10){
							AdManager.setTopAdPressed(true);
						}else if(touchX > 0 && touchX <screenWidth&& touchY<screenHeight-screenHeight/4 && touchY>screenHeight-screenHeight/4-AdManager.getBottomAdHeight()-10){
							AdManager.setBottomAdPressed(true);
						}
						
					}
							
				}

		if(state==stateGamePaused){
			pauseMenu.pointerPressed(touchX, touchY);
		}else if(posY <= 0 && state==stateGamePlaying){
			posX = touchX-hammerWidth/2;
		}
		repaint();
	}
	
	/**
	 * Acts on the touch stored at press time (touchX, touchY), not on the release point, except
	 * that the pause menu gets the release coordinates.
	 */
	protected final void pointerReleased(int x, int y)
	{
		
		if(AdManager.isAdEnabled()){
				
			if(state==stateGamePlaying){
				if(touchX > 0 && touchX < getWidth() && touchY>0 && touchY<AdManager.getTopAdHeight()+5){
						AdManager.openTopAd();
						AdManager.setTopAdPressed(false);
						AdManager.setBottomAdPressed(false);
					}
				if(AdManager.isAdEnabled()){
					if(touchX > 0 && touchX < getWidth() && touchY>getHeight()-AdManager.getBottomAdHeight()-5 && touchY<getHeight()){
						AdManager.openBottomAd();
						AdManager.setTopAdPressed(false);
						AdManager.setBottomAdPressed(false);
					}
				}
			}else if(state==stateGameOver|| state== stateLevelCleared ){
				if(touchX > 0 && touchX <screenWidth&& touchY>screenHeight/4&&touchY<screenHeight/4 + AdManager.getTopAdHeight()+10){
					AdManager.openTopAd();
					AdManager.setTopAdPressed(false);
					AdManager.setBottomAdPressed(false);
				}else if(touchX > 0 && touchX <screenWidth&& touchY<screenHeight-screenHeight/4 && touchY>screenHeight-screenHeight/4-AdManager.getBottomAdHeight()-10){
					AdManager.openBottomAd();
					AdManager.setTopAdPressed(false);
					AdManager.setBottomAdPressed(false);
				}     	
			
			}
		}
		
		// The flags read here were set by the paint that saw the touch. Moving the touch to -100
		// afterwards keeps the next paint from selecting a button again.
		if(state==stateLevelCleared){
			if(nextSelected){
				
				// With ads enabled the level change is left to actionHandler, and nextSelected is
				// not cleared in this branch.
				if(AdManager.isAdEnabled()){
					AdManager.activate(actionHandler);
				}else{
				timeLeft=61;
				level++;
				splitLevel();
				resetLevel();
				nextSelected = false;
				}
			}else if(menuSelected){
				
				// Progress is stored with the level already incremented and a fresh clock, which
				// Continue's resetLevel() keeps, before returning to the menu.
				level++;
				timeLeft=61;
				state= stateGamePlaying;
				midlet.highScoreStore.clearHistory();
				midlet.highScoreStore.saveScore(level, score, life,timeLeft);
				midlet.menuCanvas.screenState = 0;
				midlet.menuCanvas.noScores=false;
				midlet.menuCanvas.showScreen(midlet.menuCanvas);
				menuSelected = false;
			}
			
			touchX = -100;
			touchY = -100;	
		}else if(state==stateGameOver){ 
			ShowScoreDB.killedTopScore=0;
			ShowScoreDB.killedthirdScore=0;
			if(reset){
				
				restart();
				state= stateGamePlaying;
				reset = false;
			}else if(submitHS){
				// A zero score is not submitted: the state stays game over and the alert is shown;
				// its Yes command comes back through commandAction.
				if(score>0){
					GameProgress.totalScore=score;
				state = stateGamePlaying;
				midlet.menuCanvas.settingsScreen.playerName ="";
				midlet.menuCanvas.settingsScreen.nameField.setString("");
				midlet.highScoreStore.clearHistory();
				midlet.menuCanvas.settingsScreen.submit=0 ;
				midlet.menuCanvas.showScreen(midlet.menuCanvas.settingsScreen);
				}else{
					state = stateGameOver;
					midlet.display.setCurrent(zeroScoreAlert);
					
				}
				midlet.menuCanvas.noScores=true;
				submitHS = false;
			}else if(backMenu){
				state= stateGamePlaying;
				midlet.menuCanvas.screenState = 0;
				midlet.menuCanvas.showScreen(midlet.menuCanvas);
				midlet.highScoreStore.clearHistory();
				midlet.menuCanvas.noScores = true;
				backMenu = false;
			}
			
			touchX = -100;
			touchY = -100;
		}else if(state==stateGamePaused){
			pauseMenu.pointerReleased(x, y);
			touchX = -100;
			touchY = -100;
		}
	}
	
	/**
	 * advances the frame counter and moves the hammer down to the touched point and back up
	 */
	public final void update() {
		
			// A touch at y 400 gives dropStep 200. posY goes to 200, then 400, then bouncing takes
			// it to 300, 200, 100 and 0, where touchY becomes -10 and the hammer rests.
			tickCount++;
			if(state==stateGamePlaying &&touchY>0)
			{
			dropStep = touchY/2;
			if(posY+1<touchY && bouncing == false ){
				posY = posY+dropStep;
			}else if(posY+1>=touchY){
				
				bouncing =true;
			}
			
			if(bouncing){
				posY=posY-100;
				if(posY<10){
					touchY=-10;
					posY =0;
					bouncing = false;
				}
			}
		}
		 repaint();
		
	}
	
	/**
	 * Runs when the canvas becomes visible: schedules a RepaintTask after 100 ms and then every 50
	 * ms, and when ads are on restarts the menu canvas timer.
	 */
	protected final void showNotify(){
		
		if(AdManager.isAdEnabled()){
			pauseButtonLift = 45;
		}else{
			pauseButtonLift = 0;	
		}
		
		// hideNotify leaves timer null, so a new Timer is made here.
		if(timer==null)
		{
			timer= new Timer();
		}
		timer.schedule(new RepaintTask(this), 100L, 50L);
		
		if(AdManager.isAdEnabled())
		{
			MenuCanvas.hidden = false;
			midlet.menuCanvas.startTimer();
		}

	}
	
	/**
	 * The unbraced outer if covers the whole ad block, so the menu timer is stopped only when the
	 * menu canvas is not current and no ad is active.
	 */
	protected final void hideNotify(){
		if(timer != null){
			timer.cancel();
			timer = null;
		}
		
		if(midlet.display.getCurrent() != midlet.menuCanvas)
		if(AdManager.isAdEnabled())
		{
			MenuCanvas.hidden=true;
			if(!AdManager.isAdActive()){
				midlet.menuCanvas.stopTimer();
			}
		}

		// the game pauses when it is minimized
		if(state==stateGamePlaying){
			System.out.println("inside the pause status*************/" + state);
			state =stateGamePaused;
		}
	}

	/**
	 * Yes on the zero-score alert returns to this canvas in the playing state. With life still 0,
	 * the next paint in play sets game over again.
	 */
	public final void commandAction(Command command, Displayable displayable) {
		if(command == yesCommand){
			state = stateGamePlaying;
			midlet.display.setCurrent(this);
		}
		
	}

		}
