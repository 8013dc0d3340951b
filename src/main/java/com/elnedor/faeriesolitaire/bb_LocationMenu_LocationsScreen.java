/*
 * Builds and runs the locations menu: it reads a per-game locations JSON into a scroll list of
 * boxed rows, each holding a locked placeholder, a location entry (icon, progress, nine stars,
 * body text, play button) or a cutscene entry (icon, title, watch button). m_Start loads the font,
 * fills the list, creates the buttons once and then calls m_OnResize to lay everything out against
 * the screen size. m_Render draws the background, list, bottom bar, buttons and texts, with the
 * submenu screen last. m_Update2 turns a chosen row's action string ("play<n>", "cutscene<n>" or
 * "switchgame") into a screen switch or a new location controller, and also handles selection,
 * menu and debug keys. Many lines read listAtlas.f_Pattern, which is set by the latest
 * m_FindPattern call, so each read must follow the matching m_FindPattern.
 */
package com.elnedor.faeriesolitaire;

class bb_LocationMenu_LocationsScreen extends bb_FaerieEngine_FaeScrollScreen{
	bb_ToolChest_AtlasButton f_MenuButton=null;
	bb_ToolChest_AtlasButton f_LocationButton=null;
	/**
	 * Shown until the list is built, when it becomes "<perfect hands>/<hands in shown locations>".
	 */
	String f_bottomLeftText="?/?";
	
	@Override
	public bb_LocationMenu_LocationsScreen g_new(){
		// The parent is set up first, so the name assigned next is not overwritten by it.
		super.g_new();
		this.f_name="locations";
		return this;
	}
	
	@Override
	public void m_OnResize(){
		// Offsets the button by half its width and height from the bottom-right corner of the
		// screen.
		f_MenuButton.m_Set10(bb_framework.bb_framework_SCREEN_WIDTH-(f_MenuButton.f_w/2),bb_framework.bb_framework_SCREEN_HEIGHT-(f_MenuButton.f_h/2));
		
		// The location button exists only when realGameName is not "fs1" (see m_Start).
		if(f_LocationButton!=null){
			f_LocationButton.m_Set10(bb_framework.bb_framework_SCREEN_WIDTH2,bb_framework.bb_framework_SCREEN_HEIGHT-(f_LocationButton.f_h/2));
		}
		
		// Selects the bottom bar pattern, because the list height below is read from f_Pattern.
		bb_FaerieEngine.bb_FaerieEngine_listAtlas.m_FindPattern("bottom_bar");
		
		// Recomputes the drag range for the current size. The 64-pixel trim is applied only when
		// there is something to scroll, so a list that fits keeps a range of 0 and never goes
		// negative.
		f_scrollList.m_setMaxDrag(0);
		if(f_scrollList.f_maxDrag!=0.0f){
			f_scrollList.f_maxDrag-=64.0f;
		}
		
		// Shifts the list right by 0.625 of the width beyond 960. For example, a width of 1280
		// gives (1280-960)*0.625 = 200, and a width of 960 gives 0.
		f_scrollList.f_x=(int)((bb_framework.bb_framework_SCREEN_WIDTH-960.0f)*0.625f);
		f_scrollList.f_w=bb_framework.bb_framework_SCREEN_WIDTH;
		// The list stops above the bottom bar so its rows do not pass under it.
		f_scrollList.f_h=bb_framework.bb_framework_SCREEN_HEIGHT-bb_FaerieEngine.bb_FaerieEngine_listAtlas.f_Pattern.f_Height;
		f_scrollList.f_scrollBar.f_x=bb_framework.bb_framework_SCREEN_WIDTH-(44.0f*bb_FaerieEngine.bb_FaerieEngine_IDEAL_SCNX_RATIO);
		f_scrollList.f_scrollBar.f_y=80.0f*bb_FaerieEngine.bb_FaerieEngine_IDEAL_SCNY_RATIO;
		
	}
	
	@Override
	public void m_Start(){
		// Starts the screen fade as the first step each time the screen is entered.
		bb_framework.bb_framework_game.f_screenFade.m_Start2(15.0f,false,false,false,true);
			
		// The background image is looked up only once and reused afterwards.
		if(f_background==null){
			f_background=bb_framework.bb_framework_game.f_images.m_Find("bg1");
		}
		
		bb_FaerieEngine.bb_FaerieEngine_listAtlas.m_CheckAtlases();
		
		// Reuses the cached MP_30 font if it is already loaded. Row labels later measure text with
		// this entry from g_fontList, so it has to exist before the list is filled.
		if(!bb_angelfont_AngelFont.g_fontList.m_Contains("fonts/MP_30")){
			bb_FaerieEngine.bb_FaerieEngine_currentFont=(new bb_angelfont_AngelFont()).g_new("fonts/MP_30");
		}else{
			bb_FaerieEngine.bb_FaerieEngine_currentFont=bb_angelfont_AngelFont.g_fontList.m_Get("fonts/MP_30");
		}
		// The JSON path depends on the current game name, so each game has its own locations list.
		m_RefreshScrollList(bb_app.bb_app_LoadString("strings/"+bb_FaerieEngine.bb_FaerieEngine_currentGameName+"/locations.json"));
		
		// The buttons are created only on the first entry. Later entries reuse them, and so keep
		// the location-button choice made on that first entry.
		if(f_MenuButton==null){
			bb_FaerieEngine.bb_FaerieEngine_listAtlas.m_FindPattern("btn_menu");
			// Creates the button centred half a pattern in from the bottom-right corner, using the
			// pattern just found.
			f_MenuButton=(new bb_ToolChest_AtlasButton()).g_new(bb_framework.bb_framework_SCREEN_WIDTH-(bb_FaerieEngine.bb_FaerieEngine_listAtlas.f_Pattern.f_Width/2),bb_framework.bb_framework_SCREEN_HEIGHT-(bb_FaerieEngine.bb_FaerieEngine_listAtlas.f_Pattern.f_Height/2),bb_FaerieEngine.bb_FaerieEngine_listAtlas,"btn_menu","btn_menu_down","btn_menu_over");

			if(bb_FaerieEngine.bb_FaerieEngine_realGameName.compareTo("fs1")!=0){

				// Created at 0,0 because m_OnResize moves it into place. The 1.3 x-scale widens
				// the generic button.
				f_LocationButton=(new bb_ToolChest_AtlasButton()).g_new(0.0f,0.0f,bb_FaerieEngine.bb_FaerieEngine_listAtlas,"btn_generic","btn_generic_down","btn_generic_over");
				f_LocationButton.f_xScale=1.3f;
			}else{
				f_LocationButton=null;
			}
		}
		
		// Must run after the buttons exist, because m_OnResize dereferences f_MenuButton.
		m_OnResize();
		
		// Achievements and the IAP check run on every entry to this screen.
		bb_Stats_And_Achievements_ACHIEVEMENT_FS1.g_CheckAll(bb_FaerieEngine.bb_FaerieEngine_currentPlayer);
		
		bb_FaerieEngine.bb_FaerieEngine_CheckIAP();
		
	}
	
	@Override
	public void m_Render(){
		if(f_background!=null){
			// Scales the background uniformly by the screen width over 1024. For example, a
			// 2048-wide screen draws it at 2x.
			f_background.m_Draw(bb_framework.bb_framework_SCREEN_WIDTH2,bb_framework.bb_framework_SCREEN_HEIGHT2,0.0f,bb_framework.bb_framework_SCREEN_WIDTH/1024.0f,bb_framework.bb_framework_SCREEN_WIDTH/1024.0f,0);
		}
		
		// Resets the shared alpha to full opacity before the list is drawn.
		bb_FaerieEngine.bb_FaerieEngine_relativeAlphaValue=1.0f;

		f_scrollList.m_Render();
		
		// The bottom bar is drawn after the list so it covers rows that scroll down to it.
		bb_FaerieEngine.bb_FaerieEngine_listAtlas.m_FindPattern("bottom_bar");		
		// Placed one pixel below the point where the bar would touch the screen bottom, with an
		// x-scale equal to the screen width.
		bb_FaerieEngine.bb_FaerieEngine_listAtlas.m_Draw6("bottom_bar",0,(int)((bb_framework.bb_framework_SCREEN_HEIGHT-bb_FaerieEngine.bb_FaerieEngine_listAtlas.f_Pattern.f_Height)+1.0f),0.0f,bb_framework.bb_framework_SCREEN_WIDTH,1.0f,0.0f,0.0f);
				
		f_MenuButton.m_Render();
		
		if(f_LocationButton!=null){
			f_LocationButton.m_Render();
			// Draws the localised screen title centred at mid-width, halfway up the bottom bar.
			bb_FaerieEngine.bb_FaerieEngine_currentFont.m_DrawTextScale(bb_FaerieEngine.bb_FaerieEngine_GetLS("loc_locations"),(int)bb_framework.bb_framework_SCREEN_WIDTH2,(int)((bb_framework.bb_framework_SCREEN_HEIGHT-(bb_FaerieEngine.bb_FaerieEngine_listAtlas.f_Pattern.f_Height/2))),1.0f,0.5f,0.45f);
			// Selects the bottom bar again, so the bottom-left text after this reads the bar's
			// height from f_Pattern.
			bb_FaerieEngine.bb_FaerieEngine_listAtlas.m_FindPattern("bottom_bar");	
		}else{
			bb_FaerieEngine.bb_FaerieEngine_currentFont.m_DrawTextScale(bb_FaerieEngine.bb_FaerieEngine_GetLS("loc_locations"),(int)bb_framework.bb_framework_SCREEN_WIDTH2,(int)((bb_framework.bb_framework_SCREEN_HEIGHT-(bb_FaerieEngine.bb_FaerieEngine_listAtlas.f_Pattern.f_Height/2))),1.0f,0.5f,0.45f);
		}
		
		// Left-aligned at x=16 on the same baseline as the title.
		bb_FaerieEngine.bb_FaerieEngine_currentFont.m_DrawTextScale(f_bottomLeftText,16,(int)((bb_framework.bb_framework_SCREEN_HEIGHT-(bb_FaerieEngine.bb_FaerieEngine_listAtlas.f_Pattern.f_Height/2))),1.0f,0.0f,0.45f);
		
		// The submenu screen is drawn last so it overlays this screen.
		bb_FaerieEngine.bb_FaerieEngine_GameScreens.m_Get("SubMenuScn").m_Render();
	}
	
	@Override
	public void m_Update2(){
		// Debug key: posts a test notification stamped with the current milliseconds.
		if(bb_input.bb_input_KeyHit(117)!=0){
			bb_SubMenu.bb_SubMenu_AddNotification("Test! "+String.valueOf(bb_app.bb_app_Millisecs()));
		}
		// List clicks and selection are ignored while the submenu is open.
		if(!bb_FaerieEngine.bb_FaerieEngine_isSubmenuActive){
			
			bb_ScrollElements_ListItem tmpListItem=f_scrollList.m_Update2();
			
			if(tmpListItem!=null){
				// Strips the "cutscene" and "play" prefixes to get the row's number. For example,
				// "play12" gives 12.
				tmpListItem.f_num=Integer.parseInt(bb_std_lang.replace(bb_std_lang.replace(tmpListItem.f_item,"cutscene",""),"play","").trim());
				bb_std_lang.print(tmpListItem.f_item+ ":" +String.valueOf(tmpListItem.f_num));
				if(tmpListItem.f_item.startsWith("play")){
					bb_FaerieEngine_FaeScreen tmpScreen=bb_FaerieEngine.bb_FaerieEngine_GameScreens.m_Get("GameScn");
					// If a location is already loaded and its hand is finished, the end-of-hand
					// screen is shown whichever play row was chosen.
					if(bb_FaerieEngine.bb_FaerieEngine_currentLocation!=null && ((bb_CardGame_CardGameScreen)tmpScreen).f_isHandFinished){										
						bb_FaerieEngine.bb_FaerieEngine_switchScreens("EoH",true);
					}else if(bb_FaerieEngine.bb_FaerieEngine_currentLocation!=null && bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetDataInt(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_currentLvl")==tmpListItem.f_num){									
						bb_FaerieEngine.bb_FaerieEngine_switchScreens("game",true);
					}else{
						// Any other level starts a fresh controller (hand argument -1) and loads
						// its hand.
						bb_FaerieEngine.bb_FaerieEngine_currentLocation=(new bb_LocationCon_LocationController()).g_new(tmpListItem.f_num,-1);
						bb_FaerieEngine.bb_FaerieEngine_currentLocation.m_LoadThisHand();
					}
				}else if(tmpListItem.f_item.compareTo("switchgame")==0){
					bb_FaerieEngine.bb_FaerieEngine_switchScreens("splashsplz",true);
					if(bb_FaerieEngine.bb_FaerieEngine_currentGameName.compareTo("fs1")==0){
						bb_FaerieEngine.bb_FaerieEngine_LoadGameContent("fs2");
					}else{
						bb_FaerieEngine.bb_FaerieEngine_LoadGameContent("fs1");
					}
					
				}else if(tmpListItem.f_item.startsWith("cutscene")){
					// Parses the cutscene number on its own, for the cutscene screen to read.
					bb_Cutscene.bb_Cutscene_cutsceneNumber=Integer.parseInt(bb_std_lang.replace(tmpListItem.f_item,"cutscene","").trim());		
					bb_FaerieEngine.bb_FaerieEngine_switchScreens("cutscene",true);
				}
			}
			if(bb_input.bb_input_KeyHit(38)!=0||bb_input.bb_input_JoyHit(9,0)!=0||bb_FaerieEngine.bb_FaerieEngine_hitJoy[1]<0||bb_FaerieEngine.bb_FaerieEngine_hitJoy[2]>0){
				// Moving up stops at 0.
				if(f_currentSelectedItem>0){
					f_currentSelectedItem-=1;
				}
			}
			if(bb_input.bb_input_KeyHit(40)!=0||bb_input.bb_input_JoyHit(11,0)!=0||bb_FaerieEngine.bb_FaerieEngine_hitJoy[1]>0||bb_FaerieEngine.bb_FaerieEngine_hitJoy[5]>0){
				// Moving down stops once the index equals the number of elements, so the selection
				// stays in 0..count.
				if(f_currentSelectedItem<bb_std_lang.arrayLength(f_scrollList.f_scrollElements)){
					f_currentSelectedItem+=1;
				}
			}
		}
		
		// The location button opens the selector screen.
		if(f_LocationButton!=null && f_LocationButton.m_IsMouseUp()){
			bb_FaerieEngine.bb_FaerieEngine_switchScreens("selector",true);
		}
		
		
		// The menu key, menu button or joystick button opens the submenu only when it is not
		// already open.
		if((bb_input.bb_input_KeyHit(27)!=0||f_MenuButton.m_IsMouseUp()||bb_input.bb_input_JoyHit(7,0)!=0)&&!bb_FaerieEngine.bb_FaerieEngine_isSubmenuActive){
			bb_FaerieEngine.bb_FaerieEngine_GameScreens.m_Get("SubMenuScn").m_Start();
		}
		
		//Cheats
		
		if((bb_input.bb_input_KeyHit(75)!=0 && bb_input.bb_input_KeyDown(65)!=0 && bb_input.bb_input_KeyDown(82)!=0 && bb_input.bb_input_KeyDown(76)!=0)||(bb_input.bb_input_JoyDown(1,0)!=0 && bb_input.bb_input_JoyHit(0,0)!=0 && bb_input.bb_input_JoyDown(5,0)!=0)){
		
			//Cash!
			bb_FaerieEngine.bb_FaerieEngine_currentPlayer.f_cash+=1000000;
		}
		
		if((bb_input.bb_input_KeyHit(65)!=0 && bb_input.bb_input_KeyDown(32)!=0)){
			//Unlock the next level
			bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_AddData(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_furthestLvl",1);
			// Prints the packed player data and opens the selector, without saving.
			bb_std_lang.print("Would Save State As: "+bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_JSONPack());
			bb_FaerieEngine.bb_FaerieEngine_switchScreens("selector",true);
		}
		
		if((bb_input.bb_input_KeyHit(83)!=0 && bb_input.bb_input_KeyDown(32)!=0)){
			//Unlock five more levels, capped at 40
			bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_AddData(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_furthestLvl",5);
			// After adding 5, the value is clamped and stored back as a string. For example,
			// 38+5=43 is stored as "40".
			if(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetDataInt(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_furthestLvl")>40){
				bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_SetData(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_furthestLvl","40");
			}
			bb_std_lang.print("Would Save State As: "+bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_JSONPack());
			bb_FaerieEngine.bb_FaerieEngine_switchScreens("selector",true);
		}
		
		//Cheat
		if((bb_input.bb_input_KeyDown(87)!=0 && bb_input.bb_input_KeyDown(73)!=0 && bb_input.bb_input_KeyDown(76)!=0 && bb_input.bb_input_KeyHit(68)!=0)||(bb_input.bb_input_JoyDown(5,0)!=0 && bb_input.bb_input_JoyHit(0,0)!=0 && bb_input.bb_input_JoyDown(4,0)!=0)){
			//Wild!
			bb_FaerieEngine.bb_FaerieEngine_currentPlayer.f_numOfWilds+=1;			
		}
		
		// Saves to storage through the engine's SaveGame.
		if((bb_input.bb_input_KeyHit(83)!=0 && bb_input.bb_input_KeyDown(17)!=0)){
			//Save
			bb_FaerieEngine.bb_FaerieEngine_SaveGame();
			bb_std_lang.print("Manually Saved the State");
		}
		
		if((bb_input.bb_input_KeyHit(46)!=0 && bb_input.bb_input_KeyDown(32)!=0)){
			//Wipe State
			bb_app.bb_app_SaveState("");
			bb_std_lang.print("Deleted Save State!");
		}
		
	}
	
	/**
	 * Builds the row background from a left cap, a stretched middle and a right cap, and sets the
	 * row's vertical position. Rows must be built in index order, since each position adds up the
	 * heights of the rows before it. Always returns 0.
	 */
	public int m_AddListItemBox(bb_ScrollElements_ScrollElement scrollEle,int index){
		//Box: left cap, stretched middle, right cap
		bb_graphics_Image tmpImage=bb_FaerieEngine.bb_FaerieEngine_listAtlas.m_grab("box_left");
		scrollEle.m_addImage(tmpImage,0.0f,0.0f,1,1.0f,false);
		
		if(index==0){
			// The first row starts 16 pixels from the top.
			f_scrollList.f_scrollElements[index].f_baseY=16.0f;
		}else if(index==1){
			// Gives the same result as the general loop below for one earlier row.
			f_scrollList.f_scrollElements[index].f_baseY=16.0f+(f_scrollList.f_scrollElements[0].f_h+bb_Scroll_ScrollList.g_fBorder.f_up);
		}else{
			f_scrollList.f_scrollElements[index].f_baseY=16.0f;
			// Adds each earlier row's height plus the border gap. For example, with heights of 150
			// and a gap of 12, row 2 gets 16+162+162=340.
			for(int i=0;i<=index-1;i=i+1){
				f_scrollList.f_scrollElements[index].f_baseY+=(f_scrollList.f_scrollElements[i].f_h+bb_Scroll_ScrollList.g_fBorder.f_up);
			}
		}
		
		// The middle piece starts where the left cap ends, at the cap's width.
		scrollEle.m_addImage2("graphics/listui/box_middle_880px.png",scrollEle.f_imgList[m_lastElementNum("image",index)].f_image.f_w,0.0f,1,false);
		
		tmpImage=bb_FaerieEngine.bb_FaerieEngine_listAtlas.m_grab("box_right");
		// The right cap goes at the middle piece's x plus its scaled width, so it touches the
		// stretched middle.
		float tmpPos=scrollEle.f_imgList[m_lastElementNum("image",index)].f_x;
		scrollEle.m_addImage(tmpImage,tmpPos+(scrollEle.f_imgList[m_lastElementNum("image",index)].f_image.f_w* f_scrollList.f_scrollElements[index].f_imgList[m_lastElementNum("image",index)].f_scaleX),0.0f,1,1.0f,false);
		
		return 0;
	}
	
	public int m_AddLockedListItem(bb_ScrollElements_ScrollElement scrollEle,int index){
		// The icon frame sits at 14,14, matching location and cutscene rows, but without an icon
		// inside.
		scrollEle.m_addImage(bb_FaerieEngine.bb_FaerieEngine_listAtlas.m_grab("icon_frame"),14.0f,14.0f,1,1.0f,false);
		
		// The title field at x=144 shows the localised "locked" text at half opacity.
		scrollEle.m_addTextField("fonts/MP_30",(float)(16+128),(float)(16-1),"");
		scrollEle.f_txtList[m_lastElementNum("text",index)].f_text=bb_FaerieEngine.bb_FaerieEngine_GetLS("loc_locked");
		scrollEle.f_txtList[m_lastElementNum("text",index)].f_alpha=0.5f;
		
		// The subtitle sits 40 pixels under the title and shows a fixed "? ? ?" in place of body
		// text.
		scrollEle.m_addTextField("fonts/MP_18",(float)(16+128),(float)(16+39),"");
		scrollEle.f_txtList[m_lastElementNum("text",index)].f_fixedWidth=true;
		scrollEle.f_txtList[m_lastElementNum("text",index)].f_lineGap=-1;
		scrollEle.f_txtList[m_lastElementNum("text",index)].f_width=1000;
		scrollEle.f_txtList[m_lastElementNum("text",index)].f_text="? ? ?";
		scrollEle.f_txtList[m_lastElementNum("text",index)].f_alpha=0.5f;
		
		return 0;
	}
	
	/**
	 * Fills a location row in a fixed order: icon, frame, optional golden frame, title with
	 * progress, nine stars, optional body, play button and its label. Every text change goes
	 * through m_lastElementNum, so each change must come right after the field it belongs to is
	 * added. Always returns 0.
	 */
	public int m_AddLocationListItem(bb_ScrollElements_ScrollElement scrollEle,int index,bb_jsondata_JSONObject currentJSON){
		
		// Icon atlas keys are one-based. For example, location 0 uses image "1". The icon sits 9
		// pixels inside the frame.
		scrollEle.m_addImage(f_iconAtlas.m_grab(String.valueOf(currentJSON.m_GetItem("location").m_ToInt()+1)),17.0f+6.0f,17.0f+6.0f,1,1.0f,false);
		scrollEle.m_addImage(bb_FaerieEngine.bb_FaerieEngine_listAtlas.m_grab("icon_frame"),14.0f,14.0f,1,1.0f,false);

		// A fully opaque golden frame marks the location loaded right now. The furthest level
		// reached gets the same frame at 0.3 opacity.
		if(bb_FaerieEngine.bb_FaerieEngine_currentLocation!=null && bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetDataInt(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_currentLvl")==currentJSON.m_GetItem("location").m_ToInt()){
			scrollEle.m_addImage(bb_FaerieEngine.bb_FaerieEngine_listAtlas.m_grab("golden_frame_left"),-3.0f,-3.0f,1,1.0f,false);
			scrollEle.m_addImage(bb_FaerieEngine.bb_FaerieEngine_listAtlas.m_grab("golden_frame_right"),(float)(450+3),-3.0f,1,1.0f,false);
		}else if(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetDataInt(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_furthestLvl")==currentJSON.m_GetItem("location").m_ToInt()){
			scrollEle.m_addImage(bb_FaerieEngine.bb_FaerieEngine_listAtlas.m_grab("golden_frame_left"),-3.0f,-3.0f,1,1.0f,false);
			scrollEle.f_imgList[m_lastElementNum("image",index)].f_alpha=0.3f;
			scrollEle.m_addImage(bb_FaerieEngine.bb_FaerieEngine_listAtlas.m_grab("golden_frame_right"),(float)(450+3),-3.0f,1,1.0f,false);
			scrollEle.f_imgList[m_lastElementNum("image",index)].f_alpha=0.3f;
		}
		
		scrollEle.m_addTextField("fonts/MP_30",(float)(16+128),(float)(16-1),"");
		scrollEle.f_txtList[m_lastElementNum("text",index)].f_text=currentJSON.m_GetItem("title").m_ToString2();
		
		// A title that starts with "$" is a localisation key. Every "$" is removed and the rest is
		// looked up, so "$loc_x" shows GetLS("loc_x").
		if(scrollEle.f_txtList[m_lastElementNum("text",index)].f_text.startsWith("$")){
			scrollEle.f_txtList[m_lastElementNum("text",index)].f_text=bb_FaerieEngine.bb_FaerieEngine_GetLS(bb_std_lang.replace(scrollEle.f_txtList[m_lastElementNum("text",index)].f_text,"$",""));
		}
		
		// Stores the raw JSON title (before any "$" lookup) under "<location>fullname", and only
		// if that key is not already present.
		if(!bb_FaerieEngine.bb_FaerieEngine_LevelNameLookup.m_Contains(currentJSON.m_GetItem("location").m_ToString2()+"fullname")){
			bb_FaerieEngine.bb_FaerieEngine_LevelNameLookup.m_AddItem(currentJSON.m_GetItem("location").m_ToString2()+"fullname",(new bb_jsondata_JSONString()).g_new(currentJSON.m_GetItem("title").m_ToString2(),false));
		}
		
		// Progress suffix. The in-progress location shows its controller's hand number plus one.
		// Earlier locations show the saved current hand when it belongs to them, otherwise "9/9".
		// The furthest location shows furthestHand+1. For example, a furthestHand of 3 shows " -
		// 4/9".
		if(bb_FaerieEngine.bb_FaerieEngine_currentLocation!=null && bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetDataInt(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_currentLvl")==currentJSON.m_GetItem("location").m_ToInt()){
			//This is the location currently in progress.
			scrollEle.f_txtList[m_lastElementNum("text",index)].f_text=scrollEle.f_txtList[m_lastElementNum("text",index)].f_text+" - "+String.valueOf(bb_FaerieEngine.bb_FaerieEngine_currentLocation.f_currentHandNumber+1)+"/9";
		}else if(currentJSON.m_GetItem("location").m_ToInt()<bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetDataInt(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_furthestLvl")){
			//This is a previous location
			if(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetDataInt(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_currentLvl")==currentJSON.m_GetItem("location").m_ToInt()&&bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetDataInt(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_currentHand")>-1){			
				scrollEle.f_txtList[m_lastElementNum("text",index)].f_text=scrollEle.f_txtList[m_lastElementNum("text",index)].f_text+" - "+String.valueOf(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetDataInt(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_currentHand")+1)+"/9";
			}else{
				scrollEle.f_txtList[m_lastElementNum("text",index)].f_text=scrollEle.f_txtList[m_lastElementNum("text",index)].f_text+" - 9/9";
			}
		}else{
			//This is the furthest location reached
			scrollEle.f_txtList[m_lastElementNum("text",index)].f_text=scrollEle.f_txtList[m_lastElementNum("text",index)].f_text+" - "+String.valueOf(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetDataInt(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_furthestHand")+1)+"/9";
		}

		//Golden Stars
		for(int perfectIndex=0;perfectIndex<9;perfectIndex=perfectIndex+1){
			// Stars are spaced 24 pixels apart from x=460. A star stays bright only if the player
			// data has "<game>_perfect_<location>_<hand>", otherwise it is drawn at 0.25 opacity.
			scrollEle.m_addTextField("fonts/MP_50",(perfectIndex*24)+460,(float)(16-1),"");
			scrollEle.f_txtList[m_lastElementNum("text",index)].f_text=scrollEle.f_txtList[m_lastElementNum("text",index)].f_text+"*";
			if(!bb_FaerieEngine.bb_FaerieEngine_currentPlayer.f_data.m_Contains(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_perfect_"+String.valueOf(currentJSON.m_GetItem("location").m_ToInt())+"_"+String.valueOf(perfectIndex))){
				scrollEle.f_txtList[m_lastElementNum("text",index)].f_alpha=0.25f;
			}
		}
		
		//Body Text
		if(currentJSON.m_Contains("body")){
			scrollEle.m_addTextField("fonts/MP_18",(float)(16+128),(float)(16+39),"");
			scrollEle.f_txtList[m_lastElementNum("text",index)].f_fixedWidth=true;
			scrollEle.f_txtList[m_lastElementNum("text",index)].f_lineGap=-1;
			scrollEle.f_txtList[m_lastElementNum("text",index)].f_width=550;
			if(currentJSON==null){
				scrollEle.f_txtList[m_lastElementNum("text",index)].f_text=(bb_FaerieEngine.bb_FaerieEngine_GetLS("loc_defaultstorytext"));
			}else{
				scrollEle.f_txtList[m_lastElementNum("text",index)].f_text=currentJSON.m_GetItem("body").m_ToString2();
				if(scrollEle.f_txtList[m_lastElementNum("text",index)].f_text.startsWith("$")){
					scrollEle.f_txtList[m_lastElementNum("text",index)].f_text=bb_FaerieEngine.bb_FaerieEngine_GetLS(bb_std_lang.replace(scrollEle.f_txtList[m_lastElementNum("text",index)].f_text,"$",""));
				}
			}
		}
		
		//Play Button
		scrollEle.m_addButton(bb_FaerieEngine.bb_FaerieEngine_listAtlas,new String[]{"btn_generic","btn_generic_down","btn_generic_over"},(float)(16+686),(float)(16+16),"","");
		// The action becomes "play<location>", for example "play7". m_Update2 parses it back to a
		// level number.
		scrollEle.f_btnList[m_lastElementNum("button",index)].f_btnAction="play";
		
		if(currentJSON!=null){
			scrollEle.f_btnList[m_lastElementNum("button",index)].f_btnAction=scrollEle.f_btnList[m_lastElementNum("button",index)].f_btnAction+currentJSON.m_GetItem("location").m_ToString2();
		}
		
		
		// Selects the button pattern so the label position below can use its width.
		bb_FaerieEngine.bb_FaerieEngine_listAtlas.m_FindPattern("btn_generic");
		String tmpPlayString=bb_FaerieEngine.bb_FaerieEngine_GetLS("loc_play");
				
		// The label reads "continue" for the location in progress and "play" for all others.
		if(bb_FaerieEngine.bb_FaerieEngine_currentLocation!=null && bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetDataInt(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_currentLvl")==currentJSON.m_GetItem("location").m_ToInt()){
			tmpPlayString=bb_FaerieEngine.bb_FaerieEngine_GetLS("loc_continue");
		}				
		// Centres the label on x = 702 + half the button width. For example, a text width of 80
		// and a pattern width of 200 give 702-40+100 = 762.
		scrollEle.m_addTextField("fonts/MP_30",((16+686)-(bb_angelfont_AngelFont.g_fontList.m_Get("fonts/MP_30")).m_TextWidth(tmpPlayString)*0.5f)+(bb_FaerieEngine.bb_FaerieEngine_listAtlas.f_Pattern.f_Width/2),(float)(16+32),"");
		scrollEle.f_txtList[m_lastElementNum("text",index)].f_fixedWidth=false;
		scrollEle.f_txtList[m_lastElementNum("text",index)].f_lineGap=-1;
		scrollEle.f_txtList[m_lastElementNum("text",index)].f_width=256;
		scrollEle.f_txtList[m_lastElementNum("text",index)].f_text=tmpPlayString;				
		
		
		return 0;
	}
	
	/**
	 * Fills a cutscene row: icon, frame, a large title and a watch button whose action is
	 * "cutscene<n>". Unlike location icons, the icon key is the cutscene number itself, not that
	 * number plus one. Always returns 0.
	 */
	public int m_AddCutsceneListItem(bb_ScrollElements_ScrollElement scrollEle,int index,bb_jsondata_JSONObject currentJSON){
		
		scrollEle.m_addImage(f_cutsceneIconAtlas.m_grab(String.valueOf(currentJSON.m_GetItem("cutscene").m_ToInt())),17.0f+6.0f,17.0f+6.0f,1,1.0f,false);
		scrollEle.m_addImage(bb_FaerieEngine.bb_FaerieEngine_listAtlas.m_grab("icon_frame"),14.0f,14.0f,1,1.0f,false);

		
		// With no body text, the title uses the larger font and sits lower, at y=40.
		scrollEle.m_addTextField("fonts/MP_50",(float)(16+128),(float)(16+24),"");
		scrollEle.f_txtList[m_lastElementNum("text",index)].f_text=currentJSON.m_GetItem("title").m_ToString2();
		
		if(scrollEle.f_txtList[m_lastElementNum("text",index)].f_text.startsWith("$")){
			scrollEle.f_txtList[m_lastElementNum("text",index)].f_text=bb_FaerieEngine.bb_FaerieEngine_GetLS(bb_std_lang.replace(scrollEle.f_txtList[m_lastElementNum("text",index)].f_text,"$",""));
		}
		
		//Watch Button
		scrollEle.m_addButton(bb_FaerieEngine.bb_FaerieEngine_listAtlas,new String[]{"btn_generic","btn_generic_down","btn_generic_over"},(float)(16+686),(float)(16+16),"","");
		scrollEle.f_btnList[m_lastElementNum("button",index)].f_btnAction="cutscene"+currentJSON.m_GetItem("cutscene").m_ToString2();
		
		
		bb_FaerieEngine.bb_FaerieEngine_listAtlas.m_FindPattern("btn_generic");
		String tmpPlayString=bb_FaerieEngine.bb_FaerieEngine_GetLS("loc_watch");
		
		// Centred on the button in the same way as the play label.
		scrollEle.m_addTextField("fonts/MP_30",((16+686)-(bb_angelfont_AngelFont.g_fontList.m_Get("fonts/MP_30")).m_TextWidth(tmpPlayString)*0.5f)+(bb_FaerieEngine.bb_FaerieEngine_listAtlas.f_Pattern.f_Width/2),(float)(16+32),"");
		scrollEle.f_txtList[m_lastElementNum("text",index)].f_fixedWidth=false;
		scrollEle.f_txtList[m_lastElementNum("text",index)].f_lineGap=-1;
		scrollEle.f_txtList[m_lastElementNum("text",index)].f_width=500;
		scrollEle.f_txtList[m_lastElementNum("text",index)].f_text=tmpPlayString;				
		
		
		return 0;
	}

	/**
	 * Created only while building the list for "fs1". Cutscene rows read from it.
	 */
	bb_PackedImage_TPackedTexture f_cutsceneIconAtlas=null;
	
	@Override
	public void m_buildScrollListFromJSON(String stringJSON){
				
		// The list is built only once, while f_scrollList is null. Later calls leave the existing
		// rows unchanged.
		if(f_scrollList==null){
			bb_std_lang.print("Player "+bb_FaerieEngine.bb_FaerieEngine_currentPlayer.f_name+" has gone to level "+String.valueOf(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetDataInt(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_furthestLvl")));
			boolean allCompleted=false;
			
			// Shows three entries more than furthestLvl, plus one for every five levels (integer
			// division). For example, a furthestLvl of 7 gives 3+7+1=11.
			int listLength=3+bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetDataInt(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_furthestLvl")+(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetDataInt(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_furthestLvl")/5);
			
			// Assumes the top-level JSON value is an object whose keys are "0", "1", and so on.
			bb_jsondata_JSONObject tmpJSON=(bb_jsondata_JSONObject)bb_jsondata_JSONData.g_ReadJSON(stringJSON);
			
			f_scrollList=(new bb_Scroll_ScrollList()).g_new((int)((bb_framework.bb_framework_SCREEN_WIDTH-960.0f)*0.625f),0.0f,bb_framework.bb_framework_SCREEN_WIDTH,bb_framework.bb_framework_SCREEN_HEIGHT);

			// Clamps to the number of JSON entries. allCompleted is set only when the computed
			// length is at least two past that count. For example, with 50 entries, 51 still
			// leaves the last row locked, but 52 shows every row unlocked.
			if(listLength>tmpJSON.f_values.m_Count()){
				if(listLength>tmpJSON.f_values.m_Count()+1){
					allCompleted=true;
				}
				listLength=tmpJSON.f_values.m_Count();
			}

			f_scrollList.m_resizeList(listLength,0.0f,0.0f);
			// Set before the rows are boxed, because m_AddListItemBox reads this gap for the row
			// positions.
			bb_Scroll_ScrollList.g_fBorder.f_up=12.0f*bb_framework.bb_framework_SCREENY_RATIO;
		
			// The location icon atlas is loaded once and kept.
			if(f_iconAtlas==null){
				f_iconAtlas=(new bb_PackedImage_TPackedTexture()).g_new("",-1);
				f_iconAtlas.m_addTexture("locations/"+bb_FaerieEngine.bb_FaerieEngine_currentGameName+"/",0);
			}
			
			if(bb_FaerieEngine.bb_FaerieEngine_currentGameName.compareTo("fs1")==0){
				f_cutsceneIconAtlas=(new bb_PackedImage_TPackedTexture()).g_new("",-1);
				f_cutsceneIconAtlas.m_addTexture("locations/"+bb_FaerieEngine.bb_FaerieEngine_currentGameName+"/cutscene_atlas",-1);
			}
			
			bb_jsondata_JSONObject currentJSON;
			
			int tmpHandCount=0;
			
			// Loops over every JSON entry, not only the shown rows, so hidden locations still get
			// their name lookups.
			for(int count=0;count<tmpJSON.f_values.m_Count();count=count+1){
				currentJSON=(bb_jsondata_JSONObject)tmpJSON.m_GetItem(String.valueOf(count));
				
				if(count<listLength){
					m_AddListItemBox(f_scrollList.f_scrollElements[count],count);
					
					// The last shown row is a locked placeholder, unless allCompleted is set.
					if(count==listLength-1 && !allCompleted){
						m_AddLockedListItem(f_scrollList.f_scrollElements[count],count);
					}else if(currentJSON.m_Contains("location")){
						m_AddLocationListItem(f_scrollList.f_scrollElements[count],count,currentJSON);
						// Each location row counts nine hands toward the total shown in the
						// bottom-left text.
						tmpHandCount+=9;
					}else{
						m_AddCutsceneListItem(f_scrollList.f_scrollElements[count],count,currentJSON);
					}
					
					// The list width grows to fit the widest row.
					if(f_scrollList.f_scrollElements[count].f_w>f_scrollList.f_w){
						f_scrollList.f_w=f_scrollList.f_scrollElements[count].f_w;
					}
				}
				
				//Populate the hashmap so we can get level titles later.
				if(currentJSON.m_Contains("location")&&!bb_FaerieEngine.bb_FaerieEngine_LevelNameLookup.m_Contains(currentJSON.m_GetItem("location").m_ToString2()+"fullname")){
					bb_FaerieEngine.bb_FaerieEngine_LevelNameLookup.m_AddItem(currentJSON.m_GetItem("location").m_ToString2()+"fullname",(new bb_jsondata_JSONString()).g_new(currentJSON.m_GetItem("title").m_ToString2(),false));
					bb_std_lang.print("Extra LevelNameLookup Insertion : "+currentJSON.m_GetItem("location").m_ToString2()+"fullname -- "+currentJSON.m_GetItem("title").m_ToString2());
				}
				
			}
			
			// The scroll bar here uses SCREENX_RATIO and SCREENY_RATIO, while m_OnResize
			// repositions it with the IDEAL ratios.
			f_scrollList.f_scrollBar=(new bb_Scroll_ScrollBar()).g_new2(bb_FaerieEngine.bb_FaerieEngine_listAtlas,new String[]{"slider_bg_top","slider_bg_bottom"},bb_framework.bb_framework_SCREEN_WIDTH-(44.0f*bb_framework.bb_framework_SCREENX_RATIO),80.0f*bb_framework.bb_framework_SCREENY_RATIO);		
			f_scrollList.f_scrollBar.m_setNub2(bb_FaerieEngine.bb_FaerieEngine_listAtlas,"slider_nub");
			
			f_scrollList.m_setMaxDrag(0);
			
			// For example, 12 perfect hands with five location rows shown gives "12/45".
			f_bottomLeftText=String.valueOf(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_CountPerfects())+"/"+String.valueOf(tmpHandCount);

		}
		
	}
	
	
}
