/*
 * Holds the game's global state as static fields, along with the helpers that work on it. Those
 * helpers cover screen sizing, loading text and per-game lookup tables, reading and writing the
 * save state, mouse release detection, sound playback and screen switching. LoadGameContent fills
 * the text tables that GetLS reads. LoadGame parses a saved JSON string into the player list and
 * audio settings, and SaveGame writes the same keys back. switchScreens maps short screen names to
 * entries of GameScreens and puts the choice in the framework's next-screen slot. setScreen
 * resizes the framework and tells the current screen, and an active submenu, to lay out again.
 */
package com.elnedor.faeriesolitaire;

class bb_FaerieEngine
{
	static String bb_FaerieEngine_iOSname;
	
	static bb_ToolChest_UIElement bb_FaerieEngine_tmpElement;
	static float bb_FaerieEngine_tmpAlphaValue;
	
	static String bb_FaerieEngine_realGameName;
	static String bb_FaerieEngine_currentGameName;
	
	static String bb_FaerieEngine_lastScreenStr;
	static String bb_FaerieEngine_currentScreenStr;
	static int bb_FaerieEngine_OUpdateMS;
	static int bb_FaerieEngine_FPSMS;
	static float bb_FaerieEngine_savingTextFade;
	static bb_jsondata_JSONObject bb_FaerieEngine_LS;
	static bb_jsondata_JSONObject bb_FaerieEngine_LevelNameLookup;
	static bb_jsondata_JSONObject bb_FaerieEngine_AchivementLookup;
	static bb_Player_PlayerObject bb_FaerieEngine_currentPlayer;
	static float bb_FaerieEngine_musicLevel;
	static float bb_FaerieEngine_audioLevel;
	static bb_LocationCon_LocationController bb_FaerieEngine_currentLocation;
	static bb_angelfont_AngelFont bb_FaerieEngine_currentFont;
	
	static float bb_FaerieEngine_relativeAlphaValue;
	static String bb_FaerieEngine_flags;
	
	static bb_Player_PlayerObject[] bb_FaerieEngine_playerList;
	static bb_map_StringMap5 bb_FaerieEngine_GameScreens;
	static bb_PackedImage_TPackedTexture bb_FaerieEngine_cardAtlas;
	static bb_PackedImage_TPackedTexture bb_FaerieEngine_faerieAtlas;
	static bb_PackedImage_TPackedTexture bb_FaerieEngine_listAtlas;
	static bb_PackedImage_TPackedTexture bb_FaerieEngine_controlsAtlas;
	static bb_PackedImage_TPackedTexture bb_FaerieEngine_subMenuAtlas;
	
	static boolean bb_FaerieEngine_isGCAvailable;
	/**
	 * CheckMouseUp sets these two together, and isMouseUp is true for a single call after a held
	 * press is released.
	 */
	static boolean bb_FaerieEngine_isMouseUp=false;
	static boolean bb_FaerieEngine_wasMouseDown=false;
	static boolean bb_FaerieEngine_paused;
	/**
	 * Device size relative to a 1024x768 layout, set by setScreen, so a width of 1024 gives 1.0.
	 */
	static float bb_FaerieEngine_IDEAL_SCNX_RATIO = 0.0f;
	static float bb_FaerieEngine_IDEAL_SCNY_RATIO = 0.0f;
	static boolean bb_FaerieEngine_isSubmenuActive;
	static boolean bb_FaerieEngine_isUsingiPadRetina;
	
	static int[] bb_FaerieEngine_downJoy;
	static int[] bb_FaerieEngine_hitJoy;
	static float[] bb_FaerieEngine_lastJoy;
	static boolean bb_FaerieEngine_isUsingXL;

	/**
	 * Scans every registered screen for one whose name matches the framework's current screen,
	 * ignoring case. The first match in enumeration order wins, and the result is null when
	 * nothing matches.
	 */
	public static bb_FaerieEngine_FaeScreen bb_FaerieEngine_GetCurrentScreen()
	{
		bb_map_ValueEnumerator sctList=bb_FaerieEngine_GameScreens.m_Values().m_ObjectEnumerator();
		while ((sctList.m_HasNext())) {
			bb_FaerieEngine_FaeScreen tmpScn=sctList.m_NextObject();
			if (tmpScn.f_name.toLowerCase().compareTo(bb_framework.bb_framework_game.f_currentScreen.f_name.toLowerCase())==0){return tmpScn;}
		}
		return null;
	}

	/**
	 * Screens up to 960 wide keep their size only at height 640. Otherwise they are scaled to
	 * width 960 with the aspect ratio kept, so 800x480 becomes 960x576, while wider screens keep
	 * the size given.
	 */
	public static void bb_FaerieEngine_setScreen( float wdth,float hgt)
	{
		if (wdth<=960) {
			if (hgt==640) {
				bb_framework.bb_framework_game.m_SetScreenSize(wdth,hgt,false);
			} else {
				bb_framework.bb_framework_game.m_SetScreenSize(960f,(int)((hgt/wdth)*960f),false);
			}
		} else {  //any device larger than a normal iphone screen
			bb_framework.bb_framework_game.m_SetScreenSize(wdth,hgt,false);
		}
		// Card size depends only on the retina flag, so that flag must be set before this runs.
		if (bb_FaerieEngine_isUsingiPadRetina) {
			bb_card_Card.g_width=192;
			bb_card_Card.g_height=274;
		} else {
			bb_card_Card.g_width=96;
			bb_card_Card.g_height=137;
		}
		
		// The ratios use the size passed in, not the adjusted size, so 800x480 gives 0.78125 by
		// 0.625.
		bb_FaerieEngine_IDEAL_SCNX_RATIO=(wdth/1024.0f);
		bb_FaerieEngine_IDEAL_SCNY_RATIO=(hgt/768.0f);
		// Before any screen is current there is nothing to lay out again; after that the current
		// screen and, when shown, the submenu are resized.
		if (bb_framework.bb_framework_game.f_currentScreen!=null) {
			bb_FaerieEngine_GetCurrentScreen().m_OnResize();
			if (bb_FaerieEngine_isSubmenuActive) {
				bb_FaerieEngine_GameScreens.m_Get("SubMenuScn").m_OnResize();
			}
		}
	}

	public static void bb_FaerieEngine_SetupScreen()
	{
		bb_FaerieEngine_setScreen(bb_framework.bb_framework_DEVICE_WIDTH,bb_framework.bb_framework_DEVICE_HEIGHT);
	}

	/**
	 * Loads the shared text table and the per-game stage and achievement tables from the game's
	 * folder under strings, and a file that does not parse to a JSON object leaves its table null.
	 * It also clears the current location, so switchScreens will not enter the game screen until a
	 * location is set again.
	 */
	public static void bb_FaerieEngine_LoadGameContent( String gameName)
	{
		bb_FaerieEngine_currentGameName=gameName;
		bb_jsondata_JSONDataItem jr=bb_jsondata_JSONData.g_ReadJSON(bb_app.bb_app_LoadString("strings/text.json"));
		if (!(jr instanceof bb_jsondata_JSONObject)){jr=null;}
		bb_FaerieEngine_LS=(bb_jsondata_JSONObject)jr;
		if (bb_FaerieEngine_LS==null) {
			bb_std_lang.print("Failed to load strings/strings.json! "+bb_app.bb_app_LoadString("strings/text.json"));
		}
		bb_jsondata_JSONDataItem jrLvl=bb_jsondata_JSONData.g_ReadJSON(bb_app.bb_app_LoadString("strings/"+bb_FaerieEngine_currentGameName+"/stages.json"));
		if (!(jrLvl instanceof bb_jsondata_JSONObject)){jrLvl=null;}
		bb_FaerieEngine_LevelNameLookup=(bb_jsondata_JSONObject)jrLvl;
		bb_jsondata_JSONDataItem jrAch=bb_jsondata_JSONData.g_ReadJSON(bb_app.bb_app_LoadString("strings/"+bb_FaerieEngine_currentGameName+"/achievements.json"));
		if (!(jrAch instanceof bb_jsondata_JSONObject)){jrAch=null;}
		bb_FaerieEngine_AchivementLookup=(bb_jsondata_JSONObject)jrAch;
		bb_FaerieEngine_currentLocation=null;
	}

	/**
	 * Keys are lowercased before lookup, and when the table is missing or lacks the key the
	 * lowercased key itself is returned, so Play gives play.
	 */
	public static String bb_FaerieEngine_GetLS( String n)
	{
		n=n.toLowerCase();
		if (bb_FaerieEngine_LS!=null && (bb_FaerieEngine_LS.m_Contains(n))) {
			return bb_FaerieEngine_LS.m_GetItem(n).m_ToString2();
		} else {
			return n;
		}
	}
	
	/**
	 * Anything that is not a JSON object with an activeplayer key clears the saved state and
	 * leaves all current settings unchanged.
	 */
	public static void bb_FaerieEngine_LoadGame( String saveGame)
	{
		bb_jsondata_JSONDataItem jrGame=bb_jsondata_JSONData.g_ReadJSON(saveGame);
		if (!(jrGame instanceof bb_jsondata_JSONObject)){jrGame=null;}

		if(jrGame==null || !((bb_jsondata_JSONObject)jrGame).m_Contains("activeplayer")) {
			bb_app.bb_app_SaveState("");
		} else {
			// A stored usingxl of exactly 1 turns it on and any other stored value turns it off;
			// without the key, screens narrower than 800 turn it on.
			if (((bb_jsondata_JSONObject)jrGame).m_Contains("usingxl")) {
				bb_FaerieEngine_isUsingXL=false;
				if (((bb_jsondata_JSONObject)jrGame).m_GetItem("usingxl").m_ToString2().compareTo("1")==0) {
					bb_FaerieEngine_isUsingXL=true;
				}
			} else {  //auto-evaluate and store for future reference
				bb_FaerieEngine_isUsingXL=false;
				if (bb_framework.bb_framework_SCREEN_WIDTH<800) {bb_FaerieEngine_isUsingXL=true;}
			}
			String activePlayer=((bb_jsondata_JSONObject)jrGame).m_GetItem("activeplayer").m_ToString2();
			bb_jsondata_JSONDataItem jrPlayers=((bb_jsondata_JSONObject)jrGame).m_GetItem("players");
			if (!(jrPlayers instanceof bb_jsondata_JSONArray)){jrPlayers=null;}
			// The list is emptied and then grown by one per saved entry, so its order matches the
			// save.
			bb_FaerieEngine_playerList=(bb_Player_PlayerObject[])bb_std_lang.resizeArray(bb_FaerieEngine_playerList,0);
			String[] parList=((bb_jsondata_JSONArray)jrPlayers).m_ToJSONStringArray();
			for (int idx=0;idx<bb_std_lang.arrayLength(parList);idx=idx+1) {
				String k=parList[idx];
				bb_FaerieEngine_playerList=(bb_Player_PlayerObject[])bb_std_lang.resizeArray(bb_FaerieEngine_playerList,bb_std_lang.arrayLength(bb_FaerieEngine_playerList)+1);
				bb_FaerieEngine_playerList[bb_std_lang.arrayLength(bb_FaerieEngine_playerList)-1]=new bb_Player_PlayerObject().g_new();
				bb_FaerieEngine_playerList[bb_std_lang.arrayLength(bb_FaerieEngine_playerList)-1].m_JSONUnpack2(k);
				// The active player is the last entry whose name equals activeplayer exactly, and
				// if none matches, currentPlayer keeps its previous value.
				if (bb_FaerieEngine_playerList[bb_std_lang.arrayLength(bb_FaerieEngine_playerList)-1].f_name.compareTo(activePlayer)==0) {
					bb_FaerieEngine_currentPlayer=bb_FaerieEngine_playerList[bb_std_lang.arrayLength(bb_FaerieEngine_playerList)-1];
				}
			}
			// Missing level keys keep the current values, which are then scaled to whole
			// percentages with truncation, so 0.75 becomes 75.
			if (((bb_jsondata_JSONObject)jrGame).m_Contains("audiolevel")) {
				bb_FaerieEngine_audioLevel=((bb_jsondata_JSONObject)jrGame).m_GetItem("audiolevel").m_ToFloat();
			}
			if (((bb_jsondata_JSONObject)jrGame).m_Contains("musiclevel")) {
				bb_FaerieEngine_musicLevel=((bb_jsondata_JSONObject)jrGame).m_GetItem("musiclevel").m_ToFloat();
			}
			bb_framework.bb_framework_game.m_SoundSetVolume((int)(bb_FaerieEngine_audioLevel*100.f));
			bb_framework.bb_framework_game.m_MusicSetVolume((int)(bb_FaerieEngine_musicLevel*100.f));
			// Music starts only for a positive level, and zero or below stops it.
			if (bb_FaerieEngine_musicLevel>0) {
				bb_MusicCon_MusicController.g_Start();
			} else {
				bb_std_lang.print("MusicCon.Stop!");
				bb_MusicCon_MusicController.g_Stop();
			}
		}
	}

	/**
	 * Call once per frame. A press is recorded only on a later frame where the button is still
	 * held and not newly hit, and the next frame with the button up reports one release and clears
	 * the record.
	 */
	public static void bb_FaerieEngine_CheckMouseUp()
	{
		bb_FaerieEngine_isMouseUp=false;
		if(bb_input.bb_input_MouseDown(0)==0 && bb_FaerieEngine_wasMouseDown==true) {
			bb_FaerieEngine_isMouseUp=true;
			bb_FaerieEngine_wasMouseDown=false;
		} else if (bb_input.bb_input_MouseDown(0)!=0 && bb_input.bb_input_MouseHit(0)==0) {
			bb_FaerieEngine_wasMouseDown=true;
		}
	}

	public static void bb_FaerieEngine_RelAlpha( float val)
	{
		// Multiplies rather than sets, so calls compound until relativeAlphaValue is reset, and
		// 0.5 applied twice to 1.0 gives 0.25.
		bb_FaerieEngine_relativeAlphaValue=bb_FaerieEngine_relativeAlphaValue*val;
		bb_graphics.bb_graphics_SetAlpha(bb_FaerieEngine_relativeAlphaValue);
	}

	public static int bb_FaerieEngine_BoolToInt( boolean b)
	{
		if (b==true) {return 1;} else {return 0;}
	}

	/**
	 * Writes the keys LoadGame reads, with usingxl as 1 or 0 and the player name escaped as a JSON
	 * string, so currentPlayer must be set. Each player is packed by its own m_JSONPack in list
	 * order.
	 */
	public static void bb_FaerieEngine_SaveGame()
	{
		String s="{";
		s+="\"usingxl\":"+String.valueOf(bb_FaerieEngine_BoolToInt(bb_FaerieEngine_isUsingXL))+",";
		s+="\"audiolevel\":"+String.valueOf(bb_FaerieEngine_audioLevel)+",";
		s+="\"musiclevel\":"+String.valueOf(bb_FaerieEngine_musicLevel)+",";
		s+="\"activeplayer\":"+new bb_jsondata_JSONString().g_new(bb_FaerieEngine_currentPlayer.f_name,false).m_ToJSONString()+",";
		s+="\"players\":[";
		for (int i=0;i<bb_std_lang.arrayLength(bb_FaerieEngine_playerList);++i){ //for each 0 to playerlist.length-1
			if (i>0){s+=",";}
			s+=bb_FaerieEngine_playerList[i].m_JSONPack();
		}
		s+="]";
		s+="}";
		bb_app.bb_app_SaveState(s);
		bb_FaerieEngine_savingTextFade=3.0f;
	}

	/**
	 * Needs a loaded sound bank. Notes 1 to 7 map to the listed sounds, and any other number,
	 * including 0 or 8, plays 14_C5.
	 */
	public static void bb_FaerieEngine_PlayNote( int noteNum)
	{
		if (!(bb_framework.bb_framework_game.f_sounds.m_IsEmpty())) {
			switch (noteNum) {
				case 1:
					bb_framework.bb_framework_game.f_sounds.m_Find("2_C4").m_Play(-1,false);
					break;
				case 2:
					bb_framework.bb_framework_game.f_sounds.m_Find("4_D4").m_Play(-1,false);
					break;
				case 3:
					bb_framework.bb_framework_game.f_sounds.m_Find("6_E5").m_Play(-1,false);
					break;
				case 4:
					bb_framework.bb_framework_game.f_sounds.m_Find("7_F4").m_Play(-1,false);
					break;
				case 5:
					bb_framework.bb_framework_game.f_sounds.m_Find("9_G4").m_Play(-1,false);
					break;
				case 6:
					bb_framework.bb_framework_game.f_sounds.m_Find("11_A4").m_Play(-1,false);
					break;
				case 7:
					bb_framework.bb_framework_game.f_sounds.m_Find("13_B4").m_Play(-1,false);
					break;
				default:
					bb_framework.bb_framework_game.f_sounds.m_Find("14_C5").m_Play(-1,false);
			}
		}
	}

	public static void bb_FaerieEngine_CheckIAP()
	{
	}

	/**
	 * Does nothing when the target already matches the current screen name, ignoring case.
	 * Otherwise it starts a fade, 15 when fadeOut is set and 5 when not, and records the previous
	 * and new names before picking a screen.
	 */
	public static void bb_FaerieEngine_switchScreens( String targetScreenA, boolean fadeOut)
	{
		bb_FaerieEngine_CheckIAP();
		if (bb_framework.bb_framework_game==null) {
			bb_std_lang.print("FAILED! Game does not exist!");
		} else if (bb_framework.bb_framework_game.f_currentScreen.f_name.toLowerCase().compareTo(targetScreenA.toLowerCase())!=0) {
			if (fadeOut) {
				bb_framework.bb_framework_game.f_screenFade.m_Start2((float) 15,true,false,false,true);
			} else {
				bb_framework.bb_framework_game.f_screenFade.m_Start2((float)5,true,false,false,true);
			}
			bb_FaerieEngine_lastScreenStr=bb_FaerieEngine_currentScreenStr;
			bb_FaerieEngine_currentScreenStr=targetScreenA;
			// Aliases are matched in lower case. game needs a current location and achievement
			// needs currentGameName fs1, and when those fail nextScreen keeps its old value even
			// though the fade has already begun; selector opens LocScn instead when realGameName
			// is fs1.
			String targetScreen=targetScreenA.toLowerCase();
			if (targetScreen.compareTo("splash")==0) {
				bb_framework.bb_framework_game.f_nextScreen=bb_FaerieEngine_GameScreens.m_Get("SplashScn");
			} else if (targetScreen.compareTo("game")==0) {
				if (bb_FaerieEngine_currentLocation!=null) {
					bb_framework.bb_framework_game.f_nextScreen=bb_FaerieEngine_GameScreens.m_Get("GameScn");
				}
			} else if (targetScreen.compareTo("menu")==0) {
				bb_framework.bb_framework_game.f_nextScreen=bb_FaerieEngine_GameScreens.m_Get("LocScn");
			} else if (targetScreen.compareTo("eoh")==0) {
				bb_framework.bb_framework_game.f_nextScreen=bb_FaerieEngine_GameScreens.m_Get("EoHScn");
			} else if (targetScreen.compareTo("tutorial")==0) {
				bb_framework.bb_framework_game.f_nextScreen=bb_FaerieEngine_GameScreens.m_Get("TutorialScn");
			} else if (targetScreen.compareTo("stats")==0) {
				bb_framework.bb_framework_game.f_nextScreen=bb_FaerieEngine_GameScreens.m_Get("statsscn");
			} else if (targetScreen.compareTo("achievement")==0) {
				if (bb_FaerieEngine_currentGameName.compareTo("fs1")==0) {
					bb_framework.bb_framework_game.f_nextScreen=bb_FaerieEngine_GameScreens.m_Get("achscn");
				}   //only fs1 has a specific ach screen
			} else if (targetScreen.compareTo("profile")==0) {
				bb_framework.bb_framework_game.f_nextScreen=bb_FaerieEngine_GameScreens.m_Get("ProfileScn");
			} else if (targetScreen.compareTo("selector")==0) {
				if (bb_FaerieEngine_realGameName.compareTo("fs1")==0) {
					bb_framework.bb_framework_game.f_nextScreen=bb_FaerieEngine_GameScreens.m_Get("LocScn");
				} else {
					bb_framework.bb_framework_game.f_nextScreen=bb_FaerieEngine_GameScreens.m_Get("SelectorScn");
				}
			} else if (targetScreen.compareTo("fs1petscreen")==0) {
				bb_framework.bb_framework_game.f_nextScreen=bb_FaerieEngine_GameScreens.m_Get("fs1PetsScn");
			} else if (targetScreen.compareTo("fs1inventoryscreen")==0) {
				bb_framework.bb_framework_game.f_nextScreen=bb_FaerieEngine_GameScreens.m_Get("fs1InvScn");
			} else if (targetScreen.compareTo("cutscene")==0) {
				bb_framework.bb_framework_game.f_nextScreen=bb_FaerieEngine_GameScreens.m_Get("cutscn");
			} else if (targetScreen.compareTo("rate")==0) {
				bb_framework.bb_framework_game.f_nextScreen=bb_FaerieEngine_GameScreens.m_Get("ratescn");
			} else {  //look the screen up by the name as passed
				bb_framework.bb_framework_game.f_nextScreen=bb_FaerieEngine_GameScreens.m_Get(targetScreenA);		
			}
		}

	}

	/**
	 * Checks the bank, the named entry and its sound data in turn, and prints which one is missing
	 * instead of playing.
	 */
	public static void bb_FaerieEngine_PlaySoundProtected( String s)
	{
		bb_framework_GameSound tmp;
		if (bb_framework.bb_framework_game.f_sounds.m_IsEmpty()) {
			bb_std_lang.print("PlaySoundProtected :: Sound bank not loaded! Not even going to try to find "+s);
		} else {
			tmp=bb_framework.bb_framework_game.f_sounds.m_Find(s);
			if (tmp==null) {
				bb_std_lang.print("PlaySoundProtected :: Sound file not loaded! "+s);
			} else if (tmp.f_sound==null) {
				bb_std_lang.print("PlaySoundProtected :: Sound data lost! "+s);
			} else {
				bb_std_lang.print("Playing Sound.. "+tmp.f_name+" isPlay: "+String.valueOf(tmp.m_IsPlaying()));
				tmp.m_Play(-1,false);
				bb_std_lang.print("PSP4!");
			}
		}
	}

	/**
	 * The remainder by 6 cycles through the colours, so 7 gives blue_ and 8 gives green_. A
	 * remainder of 0, or any unlisted one such as a negative remainder from a negative input, also
	 * gives blue_.
	 */
	public static String bb_FaerieEngine_PickFaerie( int i)
	{
		i=i%6;
		if (i==0) {
		} else if (i==1) {
			return "blue_";
		} else if (i==2) {
			return "green_";
		} else if (i==3) {
			return "purple_";
		} else if (i==4) {
			return "red_";
		} else if (i==5) {
			return "yellow_";
		}
		return "blue_";
	}
}
