package game2;

import app.main.LayoutHelper;
import app.main.StringPool;
import app.main.Layout;
import javax.microedition.lcdui.Image;

public final class GameState {

	public static byte byteMode;
	public static byte byteKind;

	private static int frameCounter;

	public  static int cursorX2;
	public  static int cursorY;

	public static int frameCounter2;
	
	private static Image frameImage;
	private static Image hudImage;
	private static Image iconImage;
	
	private static Image bannerImage;
	private static Image cursorImage;
	
	private static Image overlayImage;

	public static final void paintMap2(Graphics2 g)
	{
		int i;
		int k=0;
		int col;
		int y0;
		int yyx=24;
		
		if(MenuModel.isReady()) return;
			
	    for(k=StringPool.firstRow();k<GuardedAccessors.rowLimit();k++)
		{
	    	
	    	for(y0=Layout.startCol();y0<MenuModel.columnCount();y0++)
	    	{
	    		Image im;
	   
	    			if(Engine.mode()==4)
		    			im=getHudImage();
	    			else
	    				im=getFrameImage();
	    			
	    			//0x800
	    			if((tileFlags(k,y0)&0x800)==0x800)
	    			{
	    				drawOverlayCell(g,getOverlayImage(),k,y0,0);
	    			}
	  
	    			//0x40
	    			if((tileFlags(k,y0)&0x40)==0x40)
	  	   			  drawRegion(g,im,0,
	  		   			   ((GuardedAccessors.animTick()%8)>>2)*yyx,yyx,yyx,0,
	  		   			    k*StringPool.tileSize(),y0*StringPool.tileSize(),0);

	    			//0x100
					if((tileFlags(k,y0)&0x100)==0x100)
						{
							
							Image bm=getCursorImage();
							// Tile data is row-major with MenuModel.stride() cells per row, so
							// cell (k,y0) sits at index k+stride*y0.
							char ccx=StringPool.tileData()[k+MenuModel.stride()*y0];
							
							// Tile value 1 maps to source x 0, and each higher value moves one
							// tile width to the right.
							drawRegion(g,bm,0,
									  StringPool.tileSize()*(ccx-1),yyx,yyx,0,
									  k*StringPool.tileSize(),y0*StringPool.tileSize(),0);
								
						}
	    	}
			
		}
	    
	    // In mode 4 only the base layer is drawn. The strip below row colLimit-2 is skipped.
	    if(Engine.mode()==4) return;
	    
	    
	    if(!GuardedAccessors.isLoaded()||!GuardedAccessors.isReadyState()) return;
	    
	    // The strip reads row colLimit-2, so it needs at least that many columns.
	    if(MenuModel.columnCount()<GuardedAccessors.colLimit()-2) return;
	    
	    for(k=StringPool.firstRow();k<GuardedAccessors.rowLimit();k++)
	    {
	    	y0=GuardedAccessors.colLimit()-2;
	    	
	    	col=StringPool.tileData()[k+MenuModel.stride()*(y0)];
	    		    	
	    	if((tileFlags(k,y0)&0x20)==32)
	    	{
	    		
	    		// Four cells are drawn, at rows y0+1 through y0+4.
	    		for(i=1;i<=4;i++)
	    		{
	    			// The source frame cycles through four 24-pixel frames, one per tick.
	    			drawRegion(g,getBannerImage(),0,
	    				(GuardedAccessors.animTick()%4)*24,24,24,0,
		   			    k*StringPool.tileSize(),(y0+i)*StringPool.tileSize(),0);
	    		}

	    	}
	    	else
	    	{
	    		
	    		if(StringPool.stateCode()==64)
	    		{
	    			// 29*4-1 = 115.
	    			frameCounter=29*4-1;
	    		}
	    		
	    		
		    	// Flag 0x2 or 0x40 takes the next tile from nextTile(). Otherwise the tile one to
		    	// the left in the strip sheet is used.
		    	if((tileFlags(k,y0)&0x2)==0x2||(tileFlags(k,y0)&0x40)==0x40)
		    	{
		    		col=nextTile();
		    	}
		    	else
		    		col--;
		    	
	    		// A negative column, such as a tile value of 0 after the decrement, draws nothing.
	    		if(col>=0)
		    	{
		    	 for(i=1;i<=4;i++)
		    	 {
	    			Image im=getCursorImage();
	    		
	    			drawRegion(g,im,0,
	    				col*StringPool.tileSize(),24,24,0,
		   			    k*StringPool.tileSize(),(y0+i)*StringPool.tileSize(),0);
	    		}
		       }
		    
	    	}
	    
	    }
	    	
	}
	
	public static boolean isActionKey2(int code)
	{
		// Only codes 1, 27 and 72 count as action keys.
		if(code==1||code==27||code==72)return true;
		return false;
	}
	
	
	/**
	 * Steps a frame back within its run of frames in isAnimFrame. The first frame of each run (91,
	 * 94, 105, 114, 125, 157) gives -1. Any key that MenuModel rejects also gives -1.
	 */
	public static int prevFrame(int prevCursorY)
	{
		if(!MenuModel.isValidKey(prevCursorY)) return -1;
		
		switch(prevCursorY)
		{
		case 92:return 91;
		case 93:return 92;
		case 95:return 94;
		case 96:return 95;
		case 97:return 96;
		
		case 106:return 105;
		case 107:return 106;
		
		case 108:return 107;
		case 109:return 108;
		
		case 115:return 114;
		case 116:return 115;
		
		case 126:return 125;
		case 127:return 126;
		case 128:return 127;
		
		case 158:return 157;
		case 159:return 158;


		default: return -1;
		}
	}
	
	
	// Returns 1000 when the cell lies outside the map.
	private static int getTileChar(final int x,final int y){
		
        // A char holds 1000 unchanged, so the sentinel survives the return as an int.
        char value;

        try {

                // Any exception, including an index outside the array, yields 1000 instead of
                // propagating.
                value = StringPool.tileData()[x + (y * MenuModel.stride())];

        } catch (Exception e) {

                value = 1000;

        }

        return value;

}
	
	// Decodes and loads each image that is not loaded yet.
	static final void loadImages()
	{
		// Each image is built only while its field is null, so calling this again reloads only
		// images that are still missing.
		if(getOverlayImage()==null)
		{
			short[] table=getEncodedTable();
			int key=decodeInt(Layout.overlayKey());
			overlayImage=loadImage(unscrambleA(table,0x1ac237^decodeInt(Engine.overlayStart()),0x1ab242^decodeInt(Layout.overlaySize()),0x1aa219^key));
		}
		if(getBannerImage()==null)
		{
			short[] table=getEncodedTable();
			int key=decodeInt(GuardedAccessors.bannerKey());
			bannerImage=loadImage(unscrambleC(table,0x1aa71e^decodeInt(LayoutHelper.bannerStart()),0xdc6a^decodeInt(GuardedAccessors.bannerSize()),0x1ac548^key));
		}
		if(getIconImage()==null)
		{
			short[] table=getEncodedTable();
			int key=decodeInt(Engine.iconKey());
			iconImage=loadImage(unscrambleB(table,0x1abac4^decodeInt(LayoutHelper.iconStart()),0x1ab6a8^decodeInt(GuardedAccessors.iconSize()),0x1ab186^key));
		}
		if(getFrameImage()==null)
		{
			short[] table=getEncodedTable();
			int key=decodeInt(StringPool.frameKey());
			frameImage=loadImage(unscrambleB(table,0x1aa7c8^decodeInt(Engine.frameStart()),0x1aa816^decodeInt(StringPool.frameSize()),0x1ab53c^key));
		}
		if(getHudImage()==null)
		{
			short[] table=getEncodedTable();
			int key=decodeInt(LayoutHelper.hudKey());
			hudImage=loadImage(unscrambleA(table,0x1aa7a3^decodeInt(GuardedAccessors.hudStart()),0x1abac8^decodeInt(GuardedAccessors.hudSize()),0x1ab7af^key));
		}

		// Runs even when every image was already loaded.
		GuardedAccessors.finish();
	}
	
	
	public static void launchLevel(final int level){
		// The engine is stopped before the level thread starts.
		Engine.stop();
	    MenuModel.startThread(new Thread(new LevelTask(level)));
}


public static boolean isAnimFrame(final int frame){
	
	switch(frame){
	case 91: 
	case 92: 
	case 93: 
	case 94: 
	case 95: 
	case 96: 
	case 97: 
	case 105: 
	case 106: 
	case 107: 
	case 108: 
	case 109: 
	case 114: 
	case 115: 
	case 116: 
	case 125: 
	case 126: 
	case 127: 
	case 128: 
	case 157: 
	case 158: 
	case 159: 
		return true;
	}
	return false;
} 


// Returns 1000 when the cell lies outside the map.
private static int getTileCode(final int x,final int y){
	
    int value;

    try {

            value = StringPool.tileCodes()[x + (y * MenuModel.stride())];

    } catch (Exception e) {

            value = 1000;

    }

    return value;


}

public static void refreshState ()
{
	// Nothing is done while the current state already matches the state code.
	if(MenuModel.currentState()==StringPool.stateCode()) return;
	
	switch(StringPool.stateCode())
	{
	default:
		break;
	}
	
}

}
