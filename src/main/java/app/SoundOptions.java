/*
 * Draws a four-button pause overlay on a GameScreen, with optional top and bottom ads, and handles
 * its touches. pointerPressed and pointerReleased store the touch point, drawMenu hit-tests that
 * point against each button and records the index in selected, and pointerReleased acts on that
 * index and then clears it. soundOn and vibrationOn are static, so all instances share them, and
 * each toggle also updates the menu canvas optionIcons so both screens show matching icons.
 */
package app;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AdManager;

public final class SoundOptions {
    private int width;
    private int height;
    private int itemGap;
    /**
     * Index order matches the selected values handled in pointerReleased: 0 resume, 1 sound, 2
     * vibration, 3 menu.
     */
    Image[] buttonImages;
    private int itemWidth;
    private int itemHeight;
    private int itemX;
    private int itemY;
    private int pointerX;
    private int pointerY;
    /**
     * Written by drawMenu from the last stored pointer point; -1 means no button.
     */
    private int selected = 0;
    private GameScreen host;
    public static boolean soundOn = true;
    public static boolean vibrationOn = true;
    
    public SoundOptions(GameScreen host) {
    	this.host=host;
        width = host.screenWidth;
        height = host.screenHeight;
        buttonImages = new Image[4];
        buttonImages[0]=Assets.resume;
        if(soundOn==false){
        	buttonImages[1]=Assets.soundOnImage;
        }
        else{
        	buttonImages[1]=Assets.soundOffImage;
        }
        if(vibrationOn==false){
        	buttonImages[2]=Assets.vibrationOnImage;
        }
        else{
        	buttonImages[2]=Assets.vibrationOffImage;
        }
        buttonImages[3]=Assets.menu;
        // Every item uses the size of the button background, so the menu images must be loaded
        // before construction.
        itemWidth = Assets.menuButtonSelected.getWidth();
        itemHeight = Assets.menuButtonSelected.getHeight();
        itemGap = 40;
       
    }

    
    public final void drawMenu(Graphics g) {

    	g.setColor(0);
    	g.fillRect(0, 0, width, height);
    	// Cleared before hit-testing so a point outside every button leaves no selection.
    	selected = -1;
        itemX = width / 2 - itemWidth / 2;
        // Centers the column vertically; with height 320, itemHeight 40 and the gap of 40, itemY
        // starts at 160 - 4*80/2 = 0.
        itemY = height / 2 - buttonImages.length * (itemHeight + itemGap) / 2 ;
        g.drawImage(Assets.background, width / 2 , height / 2 , Graphics.VCENTER | Graphics.HCENTER);
        for (int i = 0; i < buttonImages.length; i++) {
            if (pointerX > itemX && pointerX < itemX + itemWidth && pointerY > itemY && pointerY < itemY + itemHeight) {
                selected = i;
                g.drawImage(Assets.menuButtonUnselected, itemX, itemY, Graphics.LEFT | Graphics.TOP);
            } else {
                g.drawImage(Assets.menuButtonSelected, itemX, itemY, Graphics.LEFT | Graphics.TOP);
            }
                g.drawImage(buttonImages[i],itemX + itemWidth / 2 - buttonImages[i].getWidth() / 2,itemY + itemHeight / 2 - buttonImages[i].getHeight() / 2, Graphics.LEFT | Graphics.TOP);
            
            itemY += itemHeight + itemGap;
        }
        if(AdManager.isAdEnabled())
	       	{
	    		// The vertical values passed here, height/8 and height - (height/6 + 10), are the
	    		// same bounds the pointer handlers use for their ad bands; each ad is then capped
	    		// at 40 pixels high.
	    		AdManager.setAdLayout(width,height, height/8,height - (height/6 + 10));
	    		if(AdManager.getTopAdHeight() > 40)
	    			AdManager.setTopAdSize(AdManager.getTopAdWidth(), 40);
	       		AdManager.drawTopAd(g);	
	    		if(AdManager.getBottomAdHeight() > 40)
	    			AdManager.setBottomAdSize(AdManager.getBottomAdWidth(), 40); 
	    		AdManager.drawBottomAd(g);
	    	}
    }
    
    protected final void pointerPressed(int x, int y) {
    	pointerX = x;
        pointerY = y;
       
    	if(AdManager.isAdEnabled())
    	{
    		// Top band, from height/8 to height/8 + AdManager.getTopAdHeight() + 5; height 320 gives a start of 40.
    		if(pointerX >0 && pointerX < width && pointerY > height/8 && pointerY < height/8 + AdManager.getTopAdHeight() + 5 )
    		{
    			if(AdManager.isAdEnabled())
    			{
    				AdManager.setTopAdPressed(true);
    			}
    			return;
    		}
    		else if(pointerX >0 && pointerX < width && pointerY < height - (height/6 + 10) && pointerY > height - (height/6 + 15) - AdManager.getBottomAdHeight())
    		{
    			if(AdManager.isAdEnabled())
    				AdManager.setBottomAdPressed(true);
    			return;
    		}
    		else
    		{
    			// A press outside both bands clears any pressed ad state.
    			AdManager.setTopAdPressed(false);
    			AdManager.setBottomAdPressed(false);
    		}
    	}
    }
    
    protected final void pointerReleased(int x, int y) {
    	 pointerX = x;
         pointerY = y;
         
         if(AdManager.isAdEnabled())
         {
        	 if(pointerX >0 && pointerX < width && pointerY > height/8 && pointerY < height/8 + AdManager.getTopAdHeight() + 5 )
    		{
    			if(AdManager.isAdEnabled())
    				AdManager.openTopAd();
    			AdManager.setTopAdPressed(false);
    			AdManager.setBottomAdPressed(false);
    		}
        	 // Checked separately from the top band, and after the ad handling the release still
        	 // goes on to the button actions below.
        	 if(pointerX >0 && pointerX < width && pointerY < height - (height/6 + 10) && pointerY > height - (height/6 + 15) - AdManager.getBottomAdHeight())
     		{
     			if(AdManager.isAdEnabled())
     				AdManager.openBottomAd();
     			AdManager.setTopAdPressed(false);
     			AdManager.setBottomAdPressed(false);
     		}
         }
         System.out.println("inside pointer r");
         // Acts on selected as set by the last drawMenu call, not on the release point itself.
         if (selected==1){      	 
        	 if(soundOn==false)//music off to on
        	 {
             	soundOn=true;
             	buttonImages[1]=Assets.soundOffImage;
             	host.midlet.menuCanvas.optionIcons[0]=Assets.soundOffImage;
        	 }
        		 
        	 else if(soundOn==true)
             {
        		 System.out.println("inside the music on siede**************");
        		 buttonImages[1]=Assets.soundOnImage;
        		 host.midlet.menuCanvas.optionIcons[0]=Assets.soundOnImage;
               soundOn=false;
            }
             
         }            	 
         else if(selected==2){
        	 if(vibrationOn==false)
             {
             	vibrationOn=true;
             	buttonImages[2]=Assets.vibrationOffImage;
             	host.midlet.menuCanvas.optionIcons[1]=Assets.vibrationOffImage;
             }
             else if(vibrationOn==true)
             {
            	 buttonImages[2]=Assets.vibrationOnImage;
            	 host.midlet.menuCanvas.optionIcons[1]=Assets.vibrationOnImage;
            	 vibrationOn=false;
            	  
             }
         }
         else if(selected==0){
        	 // Returns the host to the playing state, clears its stored touch point and makes it
        	 // the current displayable if it is not already.
        	 host.state = host.stateGamePlaying;
        	host.touchX = 0;
     		host.touchY = 0;
     		if(host.midlet.display.getCurrent() != host)
     			host.midlet.display.setCurrent(host);
         }
         else if (selected==3){
        	 // Clears the stored history, then saves the current level, score, life and time left
        	 // before switching to the menu canvas with screenState 0 and noScores false.
        	 host.midlet.highScoreStore.clearHistory();
        	 host.midlet.highScoreStore.saveScore(host.level, host.score, host.life, host.timeLeft);
        	 host.midlet.menuCanvas.screenState=0;
             host.midlet.menuCanvas.noScores=false;
             host.midlet.menuCanvas.showScreen(host.midlet.menuCanvas);        	 
         }
         
         // Moving the stored point to -10, left of the screen, keeps the next drawMenu from
         // matching any button until a new touch arrives.
         selected = -1;
         pointerX = -10;
         pointerY = -10;
         
    }
}
