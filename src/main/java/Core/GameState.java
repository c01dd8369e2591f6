/*
 * Holds one mutable client-state snapshot as public fields and fixed-size arrays, so there are no
 * accessors and array lengths are fixed at construction. The constructor seeds the pages list with
 * one empty Page. enqueue then places IntPair values into a page's items list, using the size of
 * that first page as the position. Two static int tables, and a private experience table built
 * once in a static initializer, are shared by every instance.
 */
package Core;

import java.util.ArrayList;

public final class GameState 
{

	
    /**
     * Read only when an instance is created, to size tileFlags and tileHeights. Changing it
     * afterwards affects only instances built later.
     */
    public static int bufferSize = 200;
    
    public int currentIndex = -1;
    
    public int stepCount = 0;
    public int stepTotal = 0;
    
    public int phase = 0;
    public ArrayList pending = new ArrayList();
    
    public long startTime = 0L;
    
    public int flags = 0;
    
    public String title;
    
    public String subtitle;
    
    public String address = "0.0.0.0";
    
    public String locale = "";
    
    public int width;
    public int height = 0;
    
    public String sessionToken = "";
    
    public String username = "";
    
    public String password = "";
    
    public long lastSeen;
    
    public long lastUpdate;
    
    public boolean connected;
    public boolean loggedIn;
    
    public int retries;
	
    public int majorVersion = 3093;  
	public int minorVersion = 3104; 
	
	private int menuState = 0;
    public int mouseX = 0;
    public int mouseY;
    
    public int clickCount;
    
    public int zoomLevel = 2;
    public int speed = 1;
    
    public int maxHealth = 100;
    
    public int targetId = -1;
    public int selectedId = -1;
    
    public int fontSize = 15;
    
    public int panelWidth = 140;
    public int panelHeight = 40;
    
    public double volume = 100.0D;
    
    public String message = "";
    
    public int cursor;
    
    public int mode = 0;
    
    /**
     * The slot id and target arrays start at -1 in every entry. slotCounts and the other int
     * arrays created with new start at zero.
     */
    public int[] slotIds = { -1, -1, -1, -1 };
    public int[] slotTargets = { -1, -1, -1, -1 };
    public int[] slotCounts = new int[4];
    
    public int[] skillLevels = new int[7];
    
    public int[] skillExtras = new int[5];
    
    /**
     * Both IntPair arrays start with every element null, so readers must allow for empty entries
     * until each one is assigned.
     */
    public IntPair[] inventory = new IntPair[28];
    public IntPair[] equipment = new IntPair[14];
    
    public long[] timestamps = new long[200];
    public long[] delays = new long[100];
    public int[] inventoryCounts = new int[28];
    public int[] inventoryIds = new int[28];
    public boolean[] panelOpen = new boolean[6];
    
    public int[] skillXp = new int[8];
    public int[] skillRealLevels = new int[8];
    public int[] skillBoosts = new int[8];
    public int[] skillMax = new int[8];
    public long[] skillLastXp = new long[8];
    public double[] skillFractions = new double[8];
    public boolean[] skillActive = new boolean[8];
    
    public int[] prayerLevels = new int[4];
    public int[] prayerDrain = new int[4];
    public int[] prayerIds = new int[4];
    public long[] prayerTimes = new long[4];
    public double[] prayerRates = new double[4];
    public boolean[] prayerEnabled = new boolean[4];
    
    public int[] runeCounts = new int[4];
    public int[] runeIds = new int[4];
    public int[] runeSlots = new int[4];
    public long[] runeTimes = new long[4];
    public double[] runeWeights = new double[4];
    
    public int[] spellIds = new int[4];
    public int[] spellLevels = new int[4];
    public int[] spellCosts = new int[4];
    public long[] spellTimes = new long[4];
    public double[] spellRates = new double[4];
    public boolean[] spellReady = new boolean[4];
    
    public int[] questStages = new int[4];
    public int[] questIds = new int[4];
    public int[] questFlags = new int[4];
    public int[] questCounts = new int[4];
    public long[] questTimes = new long[4];
    public double[] questProgress = new double[4];
    
    public int[] varpValues = new int[4];
    public int[] varpIds = new int[4];
    public int[] varpBits = new int[4];
    public int[] varpCounts = new int[4];
    public long[] varpTimes = new long[4];
    public double[] varpScales = new double[4];
    public boolean[] varpDirty = new boolean[4];
    

    public int[] objectIds = new int[4];
    public int[] objectX = new int[4];
    public int[] objectY = new int[4];
    public long[] objectTimes = new long[4];
    public double[] objectScales = new double[4];
    

    public int[] npcIds = new int[4];
    public int[] npcX = new int[4];
    public int[] npcY = new int[4];
    public long[] npcTimes = new long[4];
    public double[] npcScales = new double[4];
    

    public int[] groundIds = new int[4];
    public int[] groundX = new int[4];
    public int[] groundY = new int[4];
    public int[] groundCounts = new int[4];
    public long[] groundTimes = new long[4];
    public double[] groundScales = new double[4];
    public boolean[] groundVisible = new boolean[4];
    
    public int[] chatTypes = new int[4];
    public long[] chatTimes = new long[4];
    public int[] chatIds = new int[4];
    
    public int[] widgetIds = new int[18];
    public int[] mapData = new int[2000];
    public int[] tileFlags = new int[bufferSize];
    public int[] tileHeights = new int[bufferSize];
    public int[] soundIds = new int[100];
    public int[] statLevels = new int[22];
    public long[] statXp = new long[22];
    
    public int loginStep = 0;
    public int pingCount = 0;
    
    public int lastSlot = -1;
    public int lastTab = -1;
    public int lastMenu = -1;
    public int lastAction = -1;
    public int lastTarget = -1;
    public int lastSpell = -1;
    
    public byte lastPrayer = -1;
    public byte lastCamera = -1;
    public byte lastRotation = -1;
    public byte lastZoom = -1;
    public byte lastTalk = -1;
    public byte lastTrade = -1;
    public byte lastDuel = -1;
    
    public ArrayList chatHistory = new ArrayList();
    
    public ArrayList friendList = new ArrayList();
    public int friendCount = -1;
    public int ignoreCount = -1;
    public byte privacyMode = -1;
    public int clanRank = -1;
    
    public boolean autoLogin = false;
    public boolean muted = false;
    public int musicVolume = -1;
    public int soundVolume = -1;
    public int brightness = -1;
    
    public byte cameraMode = -1;
    public byte cameraPitch = -1;
    public byte cameraYaw = 0;
    
    public long idleTime = 0L;
    public boolean runEnabled = false;
    public byte runEnergy = -1;
    public byte weightClass = -1;
    
    public int tickCount = -1;
    public int lastTick = -1;
    
    public byte bankTab = -1;
    public int bankSlot = -1;
    public byte bankMode = -1;
    public byte bankFilter = -1;
    public boolean bankOpen = false;
    
    public boolean shopOpen = false;
    public int shopSlot = -1;
    public int[] shopStock = new int[4];
    public int shopCount = 0;
    
    public boolean[] shopSold = new boolean[6];
    public int[] shopPrices = new int[6];
    public int[] shopBase = new int[6];
    
    public int[] tradeOffer = new int[6];
    public boolean[] tradeAccepted = new boolean[6];
    public int[] tradeItems = new int[6];
    public int[] tradeCounts = new int[6];
    
    public int[] duelItems = new int[6];
    public int[] duelCounts = new int[6];
    public boolean[] duelAccepted = new boolean[6];
    
    /**
     * final fixes only the references of these shared tables. Their inner int arrays can still be
     * changed, and any change is seen by every instance. In XP_TABLE each block pairs a
     * zero-filled row of five with a row of five values.
     */
    public static final int[][][] XP_TABLE = {
        { new int[5], { 11, 15, 15, 5, 7 } },
        { new int[5], { 11, 15, 15, 5, 7 } }
    };
    
    public static final int[][][] ANIM_TABLE = {
        { { 18, 26, 36, 0, 33, 42, 10 },
          { 25, 31, 40, 8, 34, 43, 17 } },
        { { 56, 61, 70, 45, 67, 79, -1 },
          { 60, 65, 77, 54, 68, 80, -1 }
        }
    };
    
    public int animFrame;
    public int animSpeed;
    public int animLoop;
    public int animDelay;
    public int animIndex;
    public long animStart;
    
    public int spawnCount;
    public int despawnCount;
    
    public int buildNumber = 778;
    
    public int minimapZoom = 100;
    public int minimapScale = 100;
    public int minimapAlpha = 100;
    
    public int dialogState;
    public int dialogIndex;
    public int dialogOption;
    public int dialogCount;
    public int dialogLines;
    public boolean dialogOpen;
    
    public int hintIndex;
    public boolean hintVisible;
    public int hintTimer;
    
    
    /**
     * enqueue reads index 0, so the list must hold at least one Page, which the constructor adds.
     */
    public ArrayList pages = new ArrayList();
    /**
     * Upper bound for the page index enqueue writes to: the index is capped at pageLimit - 1.
     */
    private int pageLimit = 10;
     

    /**
     * Indexed by level from 1 to 99, with index 0 left at zero. The static block below fills it
     * once when the class loads.
     */
    private static final int[] XP_LEVELS = new int[100];

    static {
        // The running total is kept undivided and only the stored copy is divided by four, so
        // truncation from the integer division never accumulates.
        int xp = 0;
        
        for (int level = 1; level <= 99; level++) {

            // The sum is done in double and cast back to int. Level 1 adds floor(1 + 300 *
            // 2^(1/7)) = floor(332.2) = 332 and stores 332 / 4 = 83. Level 2 adds 367, giving 699
            // and storing 174.
            xp = (int)(xp + Math.floor(level + 300.0 * Math.pow(2.0, level / 7.0)));

            XP_LEVELS[level] = xp / 4;
        }
        
    }  
    
    

    public GameState()
    {
    	// Gives enqueue's pages.get(0) an element on a fresh instance.
    	pages.add(new Page());
    	
    }
    
    
   
    /**
     * The position is the current size of the first page's items. The page index starts at 0 and
     * is capped at pageLimit - 1. When the position is past the end of the target list the pair is
     * appended; otherwise it replaces the element there. pages.get(0) runs before the try, so an
     * empty pages list throws to the caller. Any exception inside the try is printed and
     * swallowed.
     */
    public final void enqueue(IntPair pair)
    {
        Page firstPage = (Page)pages.get(0);
        int size = firstPage.items.size();
        try 
        {
            // With pageLimit 10, max is 9 and the conditional picks 0. Only a pageLimit below 1
            // makes max negative and selects it.
            int max = pageLimit - 1;
             
            int currentIdx = 0 > max ? max : 0;   
             
            // A single added Page covers an index equal to pages.size().
            if (currentIdx > pages.size() - 1)    
            {
            	pages.add(new Page());
            }  
            Page page = (Page)pages.get(currentIdx);
             
            // Example: the first page holds 3 items and is chosen, so size 3 exceeds last index 2
            // and the pair is appended as the fourth item.
            if(size > page.items.size() - 1)  
            {
            	page.items.add(pair);  
            	
            }
            else 
            {
             	page.items.set(size, pair);
            } 
        }
        catch (Exception ex)
        {
            ex.printStackTrace(); 
        }
    }

}
