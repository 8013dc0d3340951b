/*
 * Sets up one location of the card game for the current player and runs its hands. g_new fetches
 * the "GameScn" screen, looks up the location's names, swaps in its background and resolves which
 * hand to resume from saved player data, then saves currentHand and currentLvl. LoadThisHand does
 * one of three things: it diverts to the unlock screen, loads the hand into the game screen, or,
 * once the hand index reaches 9, advances the player's level and either plays a cutscene or builds
 * a controller for the next location. UpdatePlayerStats turns a finished hand into cash and stats,
 * and RetryHand and LoadNextHand run it before reloading.
 */
package com.elnedor.faeriesolitaire;

class bb_LocationCon_LocationController
{
	String f_locationName;
	/**
	 * Zero-based hand index; -1 passed to g_new means resume from saved data.
	 */
	int f_currentHandNumber;
	/**
	 * Assigned only when the "GameScn" entry is a CardGameScreen.
	 */
	bb_CardGame_CardGameScreen f_GameScn;
	int f_currentLocationNumber;
	/**
	 * Taken from LevelNameLookup under the bare location number; used as the prefix of hand names.
	 */
	String f_locationInternalName;
	public bb_LocationCon_LocationController g_new(int t_locationNumber,int t_handNumber){
		bb_FaerieEngine_FaeScreen t_screen=bb_FaerieEngine.bb_FaerieEngine_GameScreens.m_Get("GameScn");
		bb_CardGame_CardGameScreen t_cardScreen=null;
		if(t_screen instanceof bb_CardGame_CardGameScreen){
			t_cardScreen=(bb_CardGame_CardGameScreen)t_screen;
		}
		this.f_GameScn=t_cardScreen;
		this.f_currentLocationNumber=t_locationNumber;
		bb_std_lang.print("Looking up "+String.valueOf(this.f_currentLocationNumber)+"fullname");
		// Location 3 reads keys "3fullname" and "3".
		this.f_locationName=bb_FaerieEngine.bb_FaerieEngine_LevelNameLookup.m_GetItem(String.valueOf(t_locationNumber)+"fullname").m_ToString2();
		this.f_locationInternalName=bb_FaerieEngine.bb_FaerieEngine_LevelNameLookup.m_GetItem(String.valueOf(t_locationNumber)).m_ToString2();
		bb_std_lang.print("Full name: "+this.f_locationName+" ["+this.f_locationInternalName+"]");
		// Removes the previous background from the image cache when it belongs to another
		// location. The image is named "bg_game<n>", but the file is numbered n+1, so location 0
		// loads "1.jpg".
		if(this.f_GameScn.f_background!=null && this.f_GameScn.f_background.f_name.compareTo("bg_game"+String.valueOf(t_locationNumber))!=0){
			bb_framework.bb_framework_game.f_images.m_Remove(this.f_GameScn.f_background.f_name);
		}
		this.f_GameScn.f_background=bb_framework.bb_framework_game.f_images.m_Load2("backgrounds/"+bb_FaerieEngine.bb_FaerieEngine_currentGameName+"/"+String.valueOf(t_locationNumber+1)+".jpg","bg_game"+String.valueOf(t_locationNumber),false,false,false,0,0,0,false,"");
		this.f_GameScn.f_background.m_MidHandle(true);
		// On the first visit for this game (no furthestLvl saved), all four progress keys are
		// seeded with "0".
		if(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetData(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_furthestLvl").compareTo("")==0){
			bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_SetData(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_furthestLvl","0");
			bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_SetData(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_currentLvl","0");
			bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_SetData(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_furthestHand","0");
			bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_SetData(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_currentHand","0");
		}
		this.f_currentHandNumber=t_handNumber;
		// Hand -1 is resolved this way: at the furthest location, resume furthestHand; at the
		// saved current location, resume currentHand if it is not negative, otherwise keep -1;
		// anywhere else, start at hand 0 and reset that location's collected energy.
		if(this.f_currentHandNumber<0){
			if(t_locationNumber==bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetDataInt(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_furthestLvl")){
				this.f_currentHandNumber=bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetDataInt(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_furthestHand");
			}else{
				if(t_locationNumber==bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetDataInt(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_currentLvl")){
					if(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetDataInt(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_currentHand")>-1){
						this.f_currentHandNumber=bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetDataInt(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_currentHand");
					}
				}else{
					this.f_currentHandNumber=0;
					bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_SetData(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_energycollected_"+String.valueOf(t_locationNumber),"0");
				}
			}
		}
		// Saves the resolved position as the player's current one.
		bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_SetData(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_currentHand",String.valueOf(this.f_currentHandNumber));
		bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_SetData(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_currentLvl",String.valueOf(t_locationNumber));
		return this;
	}
	public bb_LocationCon_LocationController g_new2(){
		return this;
	}
	public bb_LocationCon_LocationController(){
		f_locationName="";
		f_currentHandNumber=-1;
		f_GameScn=null;
		f_currentLocationNumber=0;
		f_locationInternalName="";
	}
	public void m_LoadThisHand(){
		bb_std_lang.print("Loading Loc: "+String.valueOf(this.f_currentLocationNumber)+" Hand: "+String.valueOf(this.f_currentHandNumber));
		// With the "iap" flag set, locations past the fifth send the player to the unlock screen
		if(bb_FaerieEngine.bb_FaerieEngine_flags.indexOf("iap")!=-1 && this.f_currentLocationNumber>4 && bb_FaerieEngine.bb_FaerieEngine_currentScreenStr.compareTo("iapscn")!=0){
			// lastScreenStr is set to "menu" after the switch, so the unlock screen's close button
			// returns to the menu.
			bb_FaerieEngine.bb_FaerieEngine_currentLocation=null;
			bb_FaerieEngine.bb_FaerieEngine_switchScreens("iapscn",true);
			bb_FaerieEngine.bb_FaerieEngine_lastScreenStr="menu";
		}else{
			// Hands 0 to 8 are played; an index of 9 or more means the location is finished.
			if(this.f_currentHandNumber<9){
				this.f_GameScn.m_Initialize();
				this.f_GameScn.m_InitializeUI();
				this.f_GameScn.m_CreateDeck();
				// Each owned "fs1" item 5 or 1 adds one undo, e.g. 3 saved undos plus both items
				// gives 5.
				this.f_GameScn.f_wildsAvailable=bb_FaerieEngine.bb_FaerieEngine_currentPlayer.f_numOfWilds;
				this.f_GameScn.f_undosAvailable=bb_FaerieEngine.bb_FaerieEngine_currentPlayer.f_numOfUndos;
				if(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_HasItem(5,"fs1")){
					this.f_GameScn.f_undosAvailable+=1;
				}
				if(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_HasItem(1,"fs1")){
					this.f_GameScn.f_undosAvailable+=1;
				}
				// Hand files are one-based: index 0 loads "<internal>_1".
				this.f_GameScn.m_LoadHand(this.f_locationInternalName+"_"+String.valueOf(this.f_currentHandNumber+1));
				bb_FaerieEngine.bb_FaerieEngine_switchScreens("game",true);
			}else{
				// If the player's stage changes across NextLevel, the new stage's cutscene plays.
				// Otherwise a controller is built for the saved currentLvl with hand -1 and loaded
				// recursively.
				int t_lastStage=bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetStage(false);
				bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_NextLevel();
				if(t_lastStage!=bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetStage(false)){
					bb_Cutscene.bb_Cutscene_cutsceneNumber=bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetStage(false);
					bb_FaerieEngine.bb_FaerieEngine_switchScreens("cutscene",true);
				}else{
					bb_FaerieEngine.bb_FaerieEngine_currentLocation=(new bb_LocationCon_LocationController()).g_new(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetDataInt(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_currentLvl"),-1);
					bb_FaerieEngine.bb_FaerieEngine_currentLocation.m_LoadThisHand();
				}
			}
			if(bb_FaerieEngine.bb_FaerieEngine_currentGameName.compareTo("fs1")==0){
				bb_Stats_And_Achievements_ACHIEVEMENT_FS1.g_CheckAll(bb_FaerieEngine.bb_FaerieEngine_currentPlayer);
			}
			// Achievements and the save run after every branch except the unlock-screen diversion.
			bb_FaerieEngine.bb_FaerieEngine_SaveGame();
		}
	}
	public void m_UpdatePlayerStats(){
		// The multiplier starts at 1, is multiplied by a highest combo above 1, gets 7 added for a
		// perfect hand and 0.05 for item 7. For example, combo 2 and perfect gives 9, so 10 coins
		// add 90 cash.
		float t_tmpTotal=1.0f;
		if(this.f_GameScn.f_highestCombo>1){
			t_tmpTotal*=(float)this.f_GameScn.f_highestCombo;
		}
		if(this.f_GameScn.f_isHandPerfect){
			t_tmpTotal+=7.0f;
		}
		if(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_HasItem(7,"fs1")){
			t_tmpTotal+=0.05f;
		}
		bb_FaerieEngine.bb_FaerieEngine_currentPlayer.f_cash+=(int)((float)this.f_GameScn.f_coinsGathered*t_tmpTotal);
		bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_AddData("fs1_stats_cashearned",(int)((float)this.f_GameScn.f_coinsGathered*t_tmpTotal));
		// Adds to the per-location energy total that g_new resets to "0" when a location starts at
		// hand 0.
		bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_AddDataFloat(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_energycollected_"+String.valueOf(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetDataInt(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_currentLvl")),this.f_GameScn.f_energyBarProgress);
		if(this.f_GameScn.f_isHandPerfect){
			// Key format is "<game>_perfect_<lvl>_<hand>".
			bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_SetData(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_perfect_"+String.valueOf(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetDataInt(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_currentLvl"))+"_"+String.valueOf(this.f_currentHandNumber),"1");
			bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_AddData("fs1_stats_perfecthands",1);
		}
		// The record is updated only for combos of 3 or more.
		if(this.f_GameScn.f_highestCombo>2 && this.f_GameScn.f_highestCombo>bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetDataInt("stats_highestcombo")){
			bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_SetData("stats_highestcombo",String.valueOf(this.f_GameScn.f_highestCombo));
		}
		bb_FaerieEngine.bb_FaerieEngine_currentPlayer.f_numOfWilds=this.f_GameScn.f_wildsAvailable;
		// Timing stats need the timer. stats_fastestperfect keeps the minimum, while
		// stats_fastesthand becomes the mean of the stored and new times, e.g. 40 and 20 give 30.
		if(this.f_GameScn.f_handCompletionTimer!=null){
			if(this.f_GameScn.f_isHandPerfect){
				if(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetData("stats_fastestperfect").compareTo("")==0){
					bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_SetData("stats_fastestperfect",String.valueOf(this.f_GameScn.f_handCompletionTimer.m_GetSecs()));
				}else{
					if(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetDataFloat("stats_fastestperfect")>this.f_GameScn.f_handCompletionTimer.m_GetSecs()){
						bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_SetData("stats_fastestperfect",String.valueOf(this.f_GameScn.f_handCompletionTimer.m_GetSecs()));
					}
				}
			}
			if(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetData("stats_fastesthand").compareTo("")==0){
				bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_SetData("stats_fastesthand",String.valueOf(this.f_GameScn.f_handCompletionTimer.m_GetSecs()));
			}else{
				bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_SetData("stats_fastesthand",String.valueOf((bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetDataFloat("stats_fastesthand")+this.f_GameScn.f_handCompletionTimer.m_GetSecs())/2.0f));
			}
			bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_AddHandTime(this.f_GameScn.f_handCompletionTimer.m_GetSecs());
		}
	}
	/**
	 * Records the finished hand's stats, then reloads the same hand index.
	 */
	public void m_RetryHand(){
		this.m_UpdatePlayerStats();
		this.m_LoadThisHand();
	}
	public void m_LoadNextHand(){
		this.m_UpdatePlayerStats();
		// For example, index 8 becomes 9, and LoadThisHand then finishes the location.
		this.f_currentHandNumber+=1;
		bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_SetData(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_currentHand",String.valueOf(this.f_currentHandNumber));
		// At the furthest location, furthestHand follows currentHand.
		if(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetDataInt(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_currentLvl")==bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetDataInt(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_furthestLvl")){
			bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_SetData(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_furthestHand",bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetData(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_currentHand"));
		}
		this.m_LoadThisHand();
	}
}
