/*
 * Shows a scrollable list of pets read from strings/fs1/pets.json, one row per entry, and lets the
 * player hatch, select or evolve each pet. g_new loads the JSON. m_buildScrollList builds the rows
 * once through m_AddListItemBox and m_AddContentListItem2. m_Start sets up the font and menu
 * button, then m_OnResize positions everything. Each pet's stage is kept in the current player's
 * data under currentGameName plus "_pets_" and its index, and its energy under "_petenergy_".
 * m_Update2 reads and changes these values when a row button is pressed, then refreshes the rows;
 * it also advances the sparkles that m_OohAhhEffects spawns and m_Render draws over the list.
 */
package com.elnedor.faeriesolitaire;

class bb_FS1Pets_FS1PetsScreen extends bb_FaerieEngine_FaeScrollScreen{
	/**
	 * Parsed pets.json, or null if the text did not parse to an object. Entries are keyed by the
	 * pet index plus one as a string, so row 0 reads key "1".
	 */
	bb_jsondata_JSONObject f_PetsData;
	/**
	 * Live sparkle effects: m_OohAhhEffects fills it, m_Update2 advances and retires them,
	 * m_Render draws them and m_Start empties it.
	 */
	bb_list_List7 f_particles;
	/**
	 * Created on the first m_Start and kept afterwards; m_OnResize and m_Update2 use it without a
	 * null check, so m_Start must run first.
	 */
	bb_ToolChest_AtlasButton f_MenuButton;
	public bb_FS1Pets_FS1PetsScreen(){
		super();
		f_PetsData=null;
		f_particles=new bb_list_List7().g_new();
		f_MenuButton=null;
	}
	public bb_FS1Pets_FS1PetsScreen g_new(){
		super.g_new();
		this.f_name="fs1petsscreen";
		// The JSON is read once per screen object, when g_new runs.
		bb_jsondata_JSONDataItem t_data=bb_jsondata_JSONData.g_ReadJSON(bb_app.bb_app_LoadString("strings/fs1/pets.json"));
		f_PetsData=t_data instanceof bb_jsondata_JSONObject ? (bb_jsondata_JSONObject)t_data : null;
		return this;
	}
	public void m_OnResize(){
		// Anchors the menu button so its far corner meets the bottom-right screen corner; the
		// half-size offsets mean AtlasButton positions are centres.
		this.f_MenuButton.m_Set10(bb_framework.bb_framework_SCREEN_WIDTH-(this.f_MenuButton.f_w/2),bb_framework.bb_framework_SCREEN_HEIGHT-(this.f_MenuButton.f_h/2));
		// FindPattern loads the bottom bar's size into the shared f_Pattern, whose height is read
		// below for the list height.
		bb_FaerieEngine.bb_FaerieEngine_listAtlas.m_FindPattern("bottom_bar");
		this.f_scrollList.m_setMaxDrag(0);
		// Takes 64 off the drag limit that m_setMaxDrag has just computed.
		this.f_scrollList.f_maxDrag=this.f_scrollList.f_maxDrag-64.0f;
		// Offsets a 960-wide layout by 0.625 of the spare width, e.g. a 1280-wide screen gives
		// (1280-960)*0.625 = 200.
		this.f_scrollList.f_x=(int)((bb_framework.bb_framework_SCREEN_WIDTH-960.0f)*0.625f);
		this.f_scrollList.f_w=bb_framework.bb_framework_SCREEN_WIDTH;
		// Stops the list at the top of the bottom bar, e.g. a 720-high screen with a 64-high bar
		// gives 656.
		this.f_scrollList.f_h=bb_framework.bb_framework_SCREEN_HEIGHT-bb_FaerieEngine.bb_FaerieEngine_listAtlas.f_Pattern.f_Height;
		// Scroll bar sits 44 scaled units in from the right edge and 40 scaled units down.
		this.f_scrollList.f_scrollBar.f_x=bb_framework.bb_framework_SCREEN_WIDTH-(44.0f*bb_FaerieEngine.bb_FaerieEngine_IDEAL_SCNX_RATIO);
		this.f_scrollList.f_scrollBar.f_y=40.0f*bb_FaerieEngine.bb_FaerieEngine_IDEAL_SCNY_RATIO;
	}
	public void m_Start(){
		bb_framework.bb_framework_game.f_screenFade.m_Start2(15.0f,false,false,false,true);
		// The background is looked up only on the first start and reused on later starts.
		if(this.f_background==null){
			this.f_background=bb_framework.bb_framework_game.f_images.m_Find("bg3");
		}
		bb_FaerieEngine.bb_FaerieEngine_listAtlas.m_CheckAtlases();
		// Reuses the MP_30 font when fontList already holds it, so repeated starts do not load it
		// again.
		if(!bb_angelfont_AngelFont.g_fontList.m_Contains("fonts/MP_30")){
			bb_FaerieEngine.bb_FaerieEngine_currentFont=new bb_angelfont_AngelFont().g_new("fonts/MP_30");
		}else{
			bb_FaerieEngine.bb_FaerieEngine_currentFont=bb_angelfont_AngelFont.g_fontList.m_Get("fonts/MP_30");
		}
		// Row contents depend on player data, so they are refreshed on every start.
		this.m_RefreshScrollList("");
		// Drops sparkles left over from the previous visit.
		this.f_particles.m_Clear();
		// The button is built only once; later starts just reposition it through m_OnResize.
		if(this.f_MenuButton==null){
			bb_FaerieEngine.bb_FaerieEngine_listAtlas.m_FindPattern("btn_menu");
			this.f_MenuButton=new bb_ToolChest_AtlasButton().g_new(bb_framework.bb_framework_SCREEN_WIDTH-(bb_FaerieEngine.bb_FaerieEngine_listAtlas.f_Pattern.f_Width/2),bb_framework.bb_framework_SCREEN_HEIGHT-(bb_FaerieEngine.bb_FaerieEngine_listAtlas.f_Pattern.f_Height/2),bb_FaerieEngine.bb_FaerieEngine_listAtlas,"btn_menu","btn_menu_down","btn_menu_over");
		}
		// Runs last so the list and the button pick up the current screen size.
		this.m_OnResize();
	}
	public void m_Render(){
		// Scales the background uniformly by screen width over 1024, e.g. 1536 wide gives 1.5, and
		// centres it.
		this.f_background.m_Draw(bb_framework.bb_framework_SCREEN_WIDTH2,bb_framework.bb_framework_SCREEN_HEIGHT2,0.0f,bb_framework.bb_framework_SCREEN_WIDTH/1024.0f,bb_framework.bb_framework_SCREEN_WIDTH/1024.0f,0);
		// Draw order sets the layering: list, then sparkles, then the bottom bar and its counters,
		// then the submenu on top.
		this.f_scrollList.m_Render();
		if(this.f_particles.m_Count()>0){
			bb_list_Enumerator8 t_=this.f_particles.m_ObjectEnumerator();
			while(t_.m_HasNext()){
				bb_beizerParticle_BeizerEffect t_effect=t_.m_NextObject();
				t_effect.m_Draw4();
			}
		}
		// Points f_Pattern at the bottom bar again, because its height places the bar and the
		// counter row.
		bb_FaerieEngine.bb_FaerieEngine_listAtlas.m_FindPattern("bottom_bar");
		// The bar's top is at screen height minus bar height, plus one.
		bb_FaerieEngine.bb_FaerieEngine_listAtlas.m_Draw6("bottom_bar",0,(int)((bb_framework.bb_framework_SCREEN_HEIGHT-bb_FaerieEngine.bb_FaerieEngine_listAtlas.f_Pattern.f_Height)+1.0f),0.0f,bb_framework.bb_framework_SCREEN_WIDTH,1.0f,0.0f,0.0f);
		// tmpElement.f_y holds the bar's vertical centre for the three resource counters and icons
		// below.
		bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_y=bb_framework.bb_framework_SCREEN_HEIGHT-(bb_FaerieEngine.bb_FaerieEngine_listAtlas.f_Pattern.f_Height/2);
		// Each counter is an icon with ": amount" text to its right. The 0.0f ratio terms add
		// nothing to the x position.
		bb_FaerieEngine.bb_FaerieEngine_currentFont.m_DrawTextScale(": "+String.valueOf(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.f_magic),(int)(48.0f+(16.0f*bb_FaerieEngine.bb_FaerieEngine_IDEAL_SCNX_RATIO)+(0.0f*bb_FaerieEngine.bb_FaerieEngine_IDEAL_SCNX_RATIO)),(int)(bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_y),1.0f,0.0f,0.5f);
		this.f_iconAtlas.m_Draw6("ct_magic",(int)(16.0f+(16.0f*bb_FaerieEngine.bb_FaerieEngine_IDEAL_SCNX_RATIO)+(0.0f*bb_FaerieEngine.bb_FaerieEngine_IDEAL_SCNX_RATIO)),(int)(bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_y),0.0f,1.0f,1.0f,0.5f,0.5f);
		bb_FaerieEngine.bb_FaerieEngine_currentFont.m_DrawTextScale(": "+String.valueOf(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.f_stone),(int)(64.0f+(100.0f*bb_FaerieEngine.bb_FaerieEngine_IDEAL_SCNX_RATIO)),(int)(bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_y),1.0f,0.0f,0.5f);
		this.f_iconAtlas.m_Draw6("ct_stone",(int)(32.0f+(100.0f*bb_FaerieEngine.bb_FaerieEngine_IDEAL_SCNX_RATIO)),(int)(bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_y),0.0f,1.0f,1.0f,0.5f,0.5f);
		bb_FaerieEngine.bb_FaerieEngine_currentFont.m_DrawTextScale(": "+String.valueOf(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.f_wood),(int)(64.0f+(200.0f*bb_FaerieEngine.bb_FaerieEngine_IDEAL_SCNX_RATIO)),(int)(bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_y),1.0f,0.0f,0.5f);
		this.f_iconAtlas.m_Draw6("ct_wood",(int)(32.0f+(200.0f*bb_FaerieEngine.bb_FaerieEngine_IDEAL_SCNX_RATIO)),(int)(bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_y),0.0f,1.0f,1.0f,0.5f,0.5f);
		this.f_MenuButton.m_Render();
		// Shows evolved pets over total rows, e.g. "3/20 " followed by the localised title,
		// centred in the bar.
		bb_FaerieEngine.bb_FaerieEngine_currentFont.m_DrawTextScale(String.valueOf(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetPetEvolvedCount())+"/"+String.valueOf(bb_std_lang.arrayLength(this.f_scrollList.f_scrollElements))+" "+bb_FaerieEngine.bb_FaerieEngine_GetLS("pets_title"),(int)(bb_framework.bb_framework_SCREEN_WIDTH2),(int)(bb_framework.bb_framework_SCREEN_HEIGHT-(bb_FaerieEngine.bb_FaerieEngine_listAtlas.f_Pattern.f_Height/2)),1.0f,0.5f,0.45f);
		// The submenu screen is rendered last so it covers this screen.
		bb_FaerieEngine.bb_FaerieEngine_GameScreens.m_Get("SubMenuScn").m_Render();
	}
	public void m_OohAhhEffects(){
		bb_FaerieEngine.bb_FaerieEngine_PlaySoundProtected("HatchPet");
		// Spawns one sparkle per step from 0 to N inclusive, where N is SCREEN_WIDTH2/2 truncated.
		// Each step is SCREEN_WIDTH/N apart, e.g. N = 240 gives 241 sparkles from x = 0 to the
		// full width.
		for(int t_i=0;t_i<=(int)(bb_framework.bb_framework_SCREEN_WIDTH2/2.0f);t_i=t_i+1){
			bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_x=bb_framework.bb_framework_SCREEN_WIDTH/(float)((int)(bb_framework.bb_framework_SCREEN_WIDTH2/2.0f))*(float)(t_i);
			// A Rnd3(10) roll above 8 picks a large sparkle frame; otherwise a medium one is used.
			// The frame suffix is a truncated random number.
			if(bb_random.bb_random_Rnd3(10.0f)>8.0f){
				// Each effect starts at y 8 in its column and ends below the bottom edge, shifted
				// sideways by up to a third of SCREEN_WIDTH2 either way.
				this.f_particles.m_AddLast7(bb_beizerParticle_BeizerEffect.g_GetNew("pt_large_sparkles_"+String.valueOf((int)(bb_random.bb_random_Rnd2(1.0f,3.0f))),bb_FaerieEngine.bb_FaerieEngine_cardAtlas,bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_x,8.0f,bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_x,-bb_random.bb_random_Rnd2(32.0f,bb_framework.bb_framework_SCREEN_HEIGHT2/2.0f),bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_x+bb_random.bb_random_Rnd2(-bb_framework.bb_framework_SCREEN_WIDTH2/3.0f,bb_framework.bb_framework_SCREEN_WIDTH2/3.0f),bb_framework.bb_framework_SCREEN_HEIGHT+bb_random.bb_random_Rnd2(0.0f,128.0f),bb_random.bb_random_Rnd2(1.8f,3.75f),bb_random.bb_random_Rnd2(-25.0f,25.0f),1.0f,0.0f));
			}else{
				this.f_particles.m_AddLast7(bb_beizerParticle_BeizerEffect.g_GetNew("pt_medium_sparkles_"+String.valueOf((int)(bb_random.bb_random_Rnd2(1.0f,5.0f))),bb_FaerieEngine.bb_FaerieEngine_cardAtlas,bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_x,8.0f,bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_x,-bb_random.bb_random_Rnd2(32.0f,bb_framework.bb_framework_SCREEN_HEIGHT2/2.0f),bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_x+bb_random.bb_random_Rnd2(-bb_framework.bb_framework_SCREEN_WIDTH2/3.0f,bb_framework.bb_framework_SCREEN_WIDTH2/3.0f),bb_framework.bb_framework_SCREEN_HEIGHT+bb_random.bb_random_Rnd2(0.0f,256.0f),bb_random.bb_random_Rnd2(1.8f,3.5f),bb_random.bb_random_Rnd2(-25.0f,25.0f),1.0f,0.0f));
			}
		}
	}
	public void m_Update2(){
		// Effects whose timer passes 1 are taken off the list and handed back through
		// BeizerEffect.g_Add, the counterpart of g_GetNew.
		if(this.f_particles.m_Count()>0){
			bb_list_Enumerator8 t_=this.f_particles.m_ObjectEnumerator();
			while(t_.m_HasNext()){
				bb_beizerParticle_BeizerEffect t_effect=t_.m_NextObject();
				t_effect.m_Update(bb_framework.bb_framework_dt.f_delta);
				if(t_effect.f_effecttimer>1.0f){
					this.f_particles.m_Remove5(t_effect);
					bb_beizerParticle_BeizerEffect.g_Add(t_effect);
				}
			}
		}
		// Row clicks and Escape are ignored while the submenu is open; the menu button and the
		// debug keys below are still checked.
		if(!bb_FaerieEngine.bb_FaerieEngine_isSubmenuActive){
			if(bb_input.bb_input_KeyHit(27)!=0){
				bb_FaerieEngine.bb_FaerieEngine_switchScreens("menu",true);
			}
			// A non-null item means a row button was pressed this frame.
			bb_ScrollElements_ListItem t_listItem=this.f_scrollList.m_Update2();
			if(t_listItem!=null){
				// Recovers the pet index from the button action set in m_AddContentListItem2, e.g.
				// "petaction_7" gives 7.
				t_listItem.f_num=Integer.parseInt(bb_std_lang.replace(t_listItem.f_item,"petaction_","").trim());
				bb_std_lang.print("FS1Pets :: Button Pressed, Pet #: "+String.valueOf(t_listItem.f_num));
				// -1: locked, 0: egg, 1: baby, 2: evolved
				int t_petStatus=-1;
				// Without stored data the status stays -1 (locked) and the switch does nothing;
				// evolved pets (2) also match no case.
				int t_petEnergy=-1;
				if(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetData(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_pets_"+String.valueOf(t_listItem.f_num)).compareTo("")!=0){
					t_petStatus=bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetDataInt(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_pets_"+String.valueOf(t_listItem.f_num));
					t_petEnergy=bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetDataInt(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_petenergy_"+String.valueOf(t_listItem.f_num));
					bb_std_lang.print("FS1Pets :: Button Pressed, Pet Status: "+String.valueOf(t_petStatus)+" Energy: "+String.valueOf(t_petEnergy));
				}
				switch(t_petStatus){
				case 0:{
					bb_std_lang.print("FS1Pets :: Hatch Pressed!");
					// Hatching passes 1 to AddData on the status key to move egg to baby, and
					// makes this pet the player's current fs1 pet.
					bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_AddData(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_pets_"+String.valueOf(t_listItem.f_num),1);
					bb_FaerieEngine.bb_FaerieEngine_currentPlayer.f_currentPetGame="fs1";
					bb_FaerieEngine.bb_FaerieEngine_currentPlayer.f_currentPetNo=t_listItem.f_num;
					this.m_RefreshScrollList("");
					this.m_OohAhhEffects();
					break;
				}
				case 1:{
					bb_std_lang.print("FS1Pets :: Evolve Pressed!");
					bb_jsondata_JSONObject t_petReqs=null;
					// JSON entries are keyed by index plus one, so pet 7 reads entry "8".
					bb_jsondata_JSONDataItem t_petData=this.f_PetsData.m_GetItem(String.valueOf(t_listItem.f_num+1));
					if((t_petData instanceof bb_jsondata_JSONObject)){
						t_petReqs=(bb_jsondata_JSONObject)t_petData;
					}
					// resources holds the magic, stone and wood costs in that order, separated by
					// commas, e.g. "40, 20, 10" gives 40, 20 and 10 after trimming.
					String[] t_resCosts=bb_std_lang.split(t_petReqs.m_GetItem("resources").m_ToString2(),",");
					// 300 energy is the evolve threshold; the row shows 100% at the same point.
					if(t_petEnergy>=300){
						bb_std_lang.print("Enough energy to evolve!");
						// All three balances must cover their costs before anything is deducted,
						// so a failed attempt spends nothing.
						if(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.f_magic>=Integer.parseInt(t_resCosts[0].trim())&&bb_FaerieEngine.bb_FaerieEngine_currentPlayer.f_stone>=Integer.parseInt(t_resCosts[1].trim())&&bb_FaerieEngine.bb_FaerieEngine_currentPlayer.f_wood>=Integer.parseInt(t_resCosts[2].trim())){
							bb_std_lang.print("Enough resources to evolve!");
							bb_FaerieEngine.bb_FaerieEngine_currentPlayer.f_magic-=Integer.parseInt(t_resCosts[0].trim());
							bb_FaerieEngine.bb_FaerieEngine_currentPlayer.f_stone-=Integer.parseInt(t_resCosts[1].trim());
							bb_FaerieEngine.bb_FaerieEngine_currentPlayer.f_wood-=Integer.parseInt(t_resCosts[2].trim());
							bb_std_lang.print("Adding data..");
							// The same AddData step as hatching, this time moving baby to evolved.
							bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_AddData(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_pets_"+String.valueOf(t_listItem.f_num),1);
							bb_std_lang.print("Checking achivements..");
							// Achievements are checked after the status change, so they see the
							// newly evolved pet.
							bb_Stats_And_Achievements_ACHIEVEMENT_FS1.g_CheckAll(bb_FaerieEngine.bb_FaerieEngine_currentPlayer);
							bb_std_lang.print("Refreshing..");
							this.m_RefreshScrollList("");
							bb_std_lang.print("Creating particles..");
							this.m_OohAhhEffects();
						}else{
							bb_std_lang.print("Not enough resources to evolve..");
							// Only the first short resource is reported, checked in the order
							// magic, stone, wood; pets_notify_4 is reached only if none is short.
							if(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.f_magic<Integer.parseInt(t_resCosts[0].trim())){
								bb_SubMenu.bb_SubMenu_AddNotification(bb_FaerieEngine.bb_FaerieEngine_GetLS("pets_notify_1"));
							}else{
								if(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.f_stone<Integer.parseInt(t_resCosts[1].trim())){
									bb_SubMenu.bb_SubMenu_AddNotification(bb_FaerieEngine.bb_FaerieEngine_GetLS("pets_notify_2"));
								}else{
									if(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.f_wood<Integer.parseInt(t_resCosts[2].trim())){
										bb_SubMenu.bb_SubMenu_AddNotification(bb_FaerieEngine.bb_FaerieEngine_GetLS("pets_notify_3"));
									}else{
										bb_SubMenu.bb_SubMenu_AddNotification(bb_FaerieEngine.bb_FaerieEngine_GetLS("pets_notify_4"));
									}
								}
							}
							bb_FaerieEngine.bb_FaerieEngine_PlaySoundProtected("Grasp");
						}
					}else{
						bb_std_lang.print("Not enough energy to evolve...");
						// Below the energy threshold the button selects this pet as the current
						// fs1 pet instead, and the refreshed row then labels it active.
						bb_FaerieEngine.bb_FaerieEngine_currentPlayer.f_currentPetGame="fs1";
						bb_FaerieEngine.bb_FaerieEngine_currentPlayer.f_currentPetNo=t_listItem.f_num;
						this.m_RefreshScrollList("");
						bb_FaerieEngine.bb_FaerieEngine_PlaySoundProtected("BonusBeep");
					}
					break;
				}
				}
			}
		}
		// Opens the submenu screen, then clears the shared isMouseUp flag once the press has been
		// used.
		if(this.f_MenuButton.m_IsMouseUp()){
			bb_FaerieEngine.bb_FaerieEngine_GameScreens.m_Get("SubMenuScn").m_Start();
			bb_FaerieEngine.bb_FaerieEngine_isMouseUp=false;
		}
		// Debug shortcuts: hold Space and press A, C or R
		if(bb_input.bb_input_KeyHit(65)!=0&&bb_input.bb_input_KeyDown(32)!=0){
			// Holding Space and pressing A stores "0" (egg) for a pet index picked at random,
			// which makes that row hatchable.
			String t_targetName=bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_pets_"+String.valueOf((int)(bb_random.bb_random_Rnd2(0.0f,31.0f)));
			bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_SetData(t_targetName,"0");
			bb_std_lang.print("Added 1 to Pet: "+t_targetName);
			this.m_RefreshScrollList("");
		}
		if(bb_input.bb_input_KeyHit(67)!=0&&bb_input.bb_input_KeyDown(32)!=0){
			// Holding Space and pressing C passes 300, the evolve threshold, to m_AddPetEnergy.
			bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_AddPetEnergy(300);
			this.m_RefreshScrollList("");
		}
		if(bb_input.bb_input_KeyHit(82)!=0&&bb_input.bb_input_KeyDown(32)!=0){
			// Holding Space and pressing R grants 10 of each resource.
			bb_FaerieEngine.bb_FaerieEngine_currentPlayer.f_magic+=10;
			bb_FaerieEngine.bb_FaerieEngine_currentPlayer.f_stone+=10;
			bb_FaerieEngine.bb_FaerieEngine_currentPlayer.f_wood+=10;
			this.m_RefreshScrollList("");
		}
	}
	/**
	 * Builds a row's frame from a left cap, a middle strip and a right cap, each placed where the
	 * previous one ends, and sets the row's baseY.
	 */
	public void m_AddListItemBox(bb_ScrollElements_ScrollElement t_scrollEle,int t_aNum){
		t_scrollEle.m_addImage(bb_FaerieEngine.bb_FaerieEngine_listAtlas.m_grab("box_left"),0.0f,0.0f,1,1.0f,false);
		// baseY stacks the rows: 16 plus the height and border gap of every earlier row. E.g.
		// heights of 120 and a gap of 12 give 16, 148 and 280. Each step reads the f_h of earlier
		// rows, so rows must be built in index order.
		if(t_aNum==0){
			this.f_scrollList.f_scrollElements[t_aNum].f_baseY=16.0f;
		}else{
			if(t_aNum==1){
				this.f_scrollList.f_scrollElements[t_aNum].f_baseY=16.0f+this.f_scrollList.f_scrollElements[0].f_h+bb_Scroll_ScrollList.g_fBorder.f_up;
			}else{
				this.f_scrollList.f_scrollElements[t_aNum].f_baseY=16.0f;
				for(int t_i=0;t_i<=t_aNum-1;t_i=t_i+1){
					this.f_scrollList.f_scrollElements[t_aNum].f_baseY+=this.f_scrollList.f_scrollElements[t_i].f_h+bb_Scroll_ScrollList.g_fBorder.f_up;
				}
			}
		}
		// The middle strip starts at the left cap's width.
		t_scrollEle.m_addImage2("graphics/listui/box_middle_880px.png",t_scrollEle.f_imgList[m_lastElementNum("image",t_aNum)].f_image.f_w,0.0f,1,false);
		bb_graphics_Image t_img=bb_FaerieEngine.bb_FaerieEngine_listAtlas.m_grab("box_right");
		// The right cap's x is the middle strip's x plus its width times its x scale.
		float t_nx=t_scrollEle.f_imgList[m_lastElementNum("image",t_aNum)].f_x;
		t_scrollEle.m_addImage(t_img,t_nx+((float)(t_scrollEle.f_imgList[m_lastElementNum("image",t_aNum)].f_image.f_w)*this.f_scrollList.f_scrollElements[t_aNum].f_imgList[m_lastElementNum("image",t_aNum)].f_scaleX),0.0f,1,1.0f,false);
	}
	/**
	 * Fills the row for pet aNum from its stored status and energy: picture and frame, title, a
	 * progress or description line, three costs and an action button. Locked rows (-1) are dimmed
	 * and show question marks; evolved rows (2) hide the costs and the button.
	 */
	public void m_AddContentListItem2(bb_ScrollElements_ScrollElement t_scrollEle,int t_aNum,bb_jsondata_JSONObject t_currentJSON){
		int t_petStatus=-1;
		int t_petEnergy=-1;
		if(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetData(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_pets_"+String.valueOf(t_aNum)).compareTo("")!=0){
			t_petStatus=bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetDataInt(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_pets_"+String.valueOf(t_aNum));
			t_petEnergy=bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetDataInt(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_petenergy_"+String.valueOf(t_aNum));
		}
		if(t_petStatus>=0){
			// Icon names pair the pet and the stage, both one-based: pet index 4 at the baby stage
			// uses "5-2". Locked pets use "0".
			t_scrollEle.m_addImage(this.f_iconAtlas.m_grab(String.valueOf(t_aNum+1)+"-"+String.valueOf(t_petStatus+1)),23.0f,23.0f,1,1.0f,false);
		}else{
			t_scrollEle.m_addImage(this.f_iconAtlas.m_grab("0"),23.0f,23.0f,1,1.0f,false);
		}
		t_scrollEle.m_addImage(bb_FaerieEngine.bb_FaerieEngine_listAtlas.m_grab("icon_frame"),14.0f,14.0f,1,1.0f,false);
		t_scrollEle.m_addTextField("fonts/MP_50",144.0f,8.0f,"");
		// The title always starts with the one-based number, e.g. "#5: ", and the switch appends
		// the stage text.
		t_scrollEle.f_txtList[m_lastElementNum("text",t_aNum)].f_text="#"+String.valueOf(t_aNum+1)+": ";
		switch(t_petStatus){
		case 0:{
			t_scrollEle.f_txtList[m_lastElementNum("text",t_aNum)].f_text=t_scrollEle.f_txtList[m_lastElementNum("text",t_aNum)].f_text+bb_FaerieEngine.bb_FaerieEngine_GetLS("pets_egg");
			break;
		}
		case 1:{
			t_scrollEle.f_txtList[m_lastElementNum("text",t_aNum)].f_text=t_scrollEle.f_txtList[m_lastElementNum("text",t_aNum)].f_text+bb_FaerieEngine.bb_FaerieEngine_GetLS("pets_baby")+" "+t_currentJSON.m_GetItem("title").m_ToString2();
			// Building any baby row while the game is fs1 completes achievement 17 if its status
			// is below 1, so this can happen on any refresh.
			if(bb_FaerieEngine.bb_FaerieEngine_currentGameName.compareTo("fs1")==0&&bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetAchievementStatus(17,"fs1")<1){
				bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_CompletedAchievement(17,"fs1");
			}
			break;
		}
		case 2:{
			t_scrollEle.f_txtList[m_lastElementNum("text",t_aNum)].f_text=t_scrollEle.f_txtList[m_lastElementNum("text",t_aNum)].f_text+t_currentJSON.m_GetItem("title").m_ToString2();
			break;
		}
		default:{
			t_scrollEle.f_txtList[m_lastElementNum("text",t_aNum)].f_text="#"+String.valueOf(t_aNum+1)+": ?";
			t_scrollEle.f_txtList[m_lastElementNum("text",t_aNum)].f_alpha=0.5f;
		}
		}
		// The second line shows progress, a hatch hint or a description, depending on the stage.
		t_scrollEle.m_addTextField("fonts/MP_18",144.0f,56.0f,"");
		t_scrollEle.f_txtList[m_lastElementNum("text",t_aNum)].f_fixedWidth=true;
		t_scrollEle.f_txtList[m_lastElementNum("text",t_aNum)].f_lineGap=-1;
		t_scrollEle.f_txtList[m_lastElementNum("text",t_aNum)].f_width=550;
		if(t_petStatus<0){
			t_scrollEle.f_txtList[m_lastElementNum("text",t_aNum)].f_alpha=0.5f;
			t_scrollEle.f_txtList[m_lastElementNum("text",t_aNum)].f_text="? ? ?";
		}else{
			if(t_petStatus==1){
				if(t_petEnergy<300){
					// Energy is shown as a whole percent of 300, e.g. 150 gives 50%. At 300 or
					// more it reads 100%.
					t_scrollEle.f_txtList[m_lastElementNum("text",t_aNum)].f_text=bb_FaerieEngine.bb_FaerieEngine_GetLS("pets_xp")+": "+String.valueOf((int)(((float)(t_petEnergy)/300.0f)*100.0f))+"%";
				}else{
					t_scrollEle.f_txtList[m_lastElementNum("text",t_aNum)].f_text=bb_FaerieEngine.bb_FaerieEngine_GetLS("pets_xp")+": 100%";
				}
			}else{
				if(t_petStatus==0){
					t_scrollEle.f_txtList[m_lastElementNum("text",t_aNum)].f_text=bb_FaerieEngine.bb_FaerieEngine_GetLS("pets_hatch");
				}else{
					if(t_petStatus==2){
						// Evolved rows show the body text with en dashes replaced by hyphens, in a
						// wider 700 field.
						t_scrollEle.f_txtList[m_lastElementNum("text",t_aNum)].f_text=bb_std_lang.replace(t_currentJSON.m_GetItem("body").m_ToString2(),"\u2013","-");
						t_scrollEle.f_txtList[m_lastElementNum("text",t_aNum)].f_width=700;
					}
				}
			}
		}
		// Costs are read for every row, so each entry needs an object with a resources field of
		// three values separated by commas.
		String[] t_resCosts=bb_std_lang.split(t_currentJSON.m_GetItem("resources").m_ToString2(),",");
		// Each cost is a half-scale icon plus its number. Locked rows dim the icon and evolved
		// rows make it invisible (alpha 0).
		t_scrollEle.m_addImage(this.f_iconAtlas.m_grab("ct_magic"),144.0f,96.0f,1,1.0f,false);
		if(t_petStatus<0){
			t_scrollEle.f_imgList[m_lastElementNum("image",t_aNum)].f_alpha=0.5f;
		}
		if(t_petStatus==2){
			t_scrollEle.f_imgList[m_lastElementNum("image",t_aNum)].f_alpha=0.0f;
		}
		t_scrollEle.f_imgList[m_lastElementNum("image",t_aNum)].m_SetScaleXY(0.5f,0.5f);
		t_scrollEle.f_imgList[m_lastElementNum("image",t_aNum)].m_SetRGB(255,255,255);
		t_scrollEle.m_addTextField("fonts/MP_30",144.0f+40.0f,88.0f,"");
		t_scrollEle.f_txtList[m_lastElementNum("text",t_aNum)].f_text=t_resCosts[0];
		// Eggs and locked pets show "?" instead of the cost; only babies show the real number.
		if(t_petStatus<1){
			t_scrollEle.f_txtList[m_lastElementNum("text",t_aNum)].f_alpha=0.5f;
			t_scrollEle.f_txtList[m_lastElementNum("text",t_aNum)].f_text="?";
		}else{
			if(t_petStatus==2){
				t_scrollEle.f_txtList[m_lastElementNum("text",t_aNum)].f_alpha=0.0f;
				t_scrollEle.f_txtList[m_lastElementNum("text",t_aNum)].f_text="";
			}else{
				// A cost the player cannot meet turns its icon red, by zeroing green and blue from
				// white.
				if(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.f_magic<Integer.parseInt(t_resCosts[0].trim())){
					t_scrollEle.f_imgList[m_lastElementNum("image",t_aNum)].f_blue=0;
					t_scrollEle.f_imgList[m_lastElementNum("image",t_aNum)].f_green=0;
				}
			}
		}
		t_scrollEle.m_addImage(this.f_iconAtlas.m_grab("ct_stone"),208.0f,96.0f,1,1.0f,false);
		if(t_petStatus<0){
			t_scrollEle.f_imgList[m_lastElementNum("image",t_aNum)].f_alpha=0.5f;
		}
		if(t_petStatus==2){
			t_scrollEle.f_imgList[m_lastElementNum("image",t_aNum)].f_alpha=0.0f;
		}
		t_scrollEle.f_imgList[m_lastElementNum("image",t_aNum)].m_SetScaleXY(0.5f,0.5f);
		t_scrollEle.f_imgList[m_lastElementNum("image",t_aNum)].m_SetRGB(255,255,255);
		t_scrollEle.m_addTextField("fonts/MP_30",208.0f+38.0f,88.0f,"");
		t_scrollEle.f_txtList[m_lastElementNum("text",t_aNum)].f_text=t_resCosts[1];
		if(t_petStatus<1){
			t_scrollEle.f_txtList[m_lastElementNum("text",t_aNum)].f_alpha=0.5f;
			t_scrollEle.f_txtList[m_lastElementNum("text",t_aNum)].f_text="?";
		}else{
			if(t_petStatus==2){
				t_scrollEle.f_txtList[m_lastElementNum("text",t_aNum)].f_alpha=0.0f;
				t_scrollEle.f_txtList[m_lastElementNum("text",t_aNum)].f_text="";
			}else{
				if(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.f_stone<Integer.parseInt(t_resCosts[1].trim())){
					t_scrollEle.f_imgList[m_lastElementNum("image",t_aNum)].f_blue=0;
					t_scrollEle.f_imgList[m_lastElementNum("image",t_aNum)].f_green=0;
				}
			}
		}
		t_scrollEle.m_addImage(this.f_iconAtlas.m_grab("ct_wood"),272.0f,96.0f,1,1.0f,false);
		if(t_petStatus<0){
			t_scrollEle.f_imgList[m_lastElementNum("image",t_aNum)].f_alpha=0.5f;
		}
		if(t_petStatus==2){
			t_scrollEle.f_imgList[m_lastElementNum("image",t_aNum)].f_alpha=0.0f;
		}
		t_scrollEle.f_imgList[m_lastElementNum("image",t_aNum)].m_SetScaleXY(0.5f,0.5f);
		t_scrollEle.f_imgList[m_lastElementNum("image",t_aNum)].m_SetRGB(255,255,255);
		t_scrollEle.m_addTextField("fonts/MP_30",272.0f+38.0f,88.0f,"");
		t_scrollEle.f_txtList[m_lastElementNum("text",t_aNum)].f_text=t_resCosts[2];
		if(t_petStatus<1){
			t_scrollEle.f_txtList[m_lastElementNum("text",t_aNum)].f_alpha=0.5f;
			t_scrollEle.f_txtList[m_lastElementNum("text",t_aNum)].f_text="?";
		}else{
			if(t_petStatus==2){
				t_scrollEle.f_txtList[m_lastElementNum("text",t_aNum)].f_alpha=0.0f;
				t_scrollEle.f_txtList[m_lastElementNum("text",t_aNum)].f_text="";
			}else{
				if(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.f_wood<Integer.parseInt(t_resCosts[2].trim())){
					t_scrollEle.f_imgList[m_lastElementNum("image",t_aNum)].f_blue=0;
					t_scrollEle.f_imgList[m_lastElementNum("image",t_aNum)].f_green=0;
				}
			}
		}
		// The button action carries the zero-based index that m_Update2 parses back.
		t_scrollEle.m_addButton(bb_FaerieEngine.bb_FaerieEngine_listAtlas,new String[]{"btn_generic","btn_generic_down","btn_generic_over"},702.0f,32.0f,"","");
		t_scrollEle.f_btnList[m_lastElementNum("button",t_aNum)].f_btnAction="petaction_"+String.valueOf(t_aNum);
		bb_FaerieEngine.bb_FaerieEngine_listAtlas.m_FindPattern("btn_generic");
		// The label's x is the button's x plus half the button width, minus half the width of
		// "Select" in MP_50.
		t_scrollEle.m_addTextField("fonts/MP_50",702.0f-(bb_angelfont_AngelFont.g_fontList.m_Get("fonts/MP_50").m_TextWidth("Select")*0.5f)+(bb_FaerieEngine.bb_FaerieEngine_listAtlas.f_Pattern.f_Width/2),44.0f,"");
		t_scrollEle.f_txtList[m_lastElementNum("text",t_aNum)].f_fixedWidth=false;
		t_scrollEle.f_txtList[m_lastElementNum("text",t_aNum)].f_lineGap=-1;
		t_scrollEle.f_txtList[m_lastElementNum("text",t_aNum)].f_width=500;
		switch(t_petStatus){
		case 0:{
			t_scrollEle.f_txtList[m_lastElementNum("text",t_aNum)].f_text=bb_FaerieEngine.bb_FaerieEngine_GetLS("pets_hatch");
			break;
		}
		case 1:{
			// A baby below 300 energy reads active if it is the player's current fs1 pet,
			// otherwise select. At 300 or more it reads evolve, matching the check in m_Update2.
			if(t_petEnergy<300){
				if(t_aNum==bb_FaerieEngine.bb_FaerieEngine_currentPlayer.f_currentPetNo&&"fs1".compareTo(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.f_currentPetGame)==0){
					t_scrollEle.f_txtList[m_lastElementNum("text",t_aNum)].f_text=bb_FaerieEngine.bb_FaerieEngine_GetLS("pets_active");
				}else{
					t_scrollEle.f_txtList[m_lastElementNum("text",t_aNum)].f_text=bb_FaerieEngine.bb_FaerieEngine_GetLS("pets_select");
				}
			}else{
				t_scrollEle.f_txtList[m_lastElementNum("text",t_aNum)].f_text=bb_FaerieEngine.bb_FaerieEngine_GetLS("pets_evolve");
			}
			break;
		}
		case 2:{
			t_scrollEle.f_txtList[m_lastElementNum("text",t_aNum)].f_text="";
			t_scrollEle.f_txtList[m_lastElementNum("text",t_aNum)].f_alpha=0.5f;
			// Evolved and locked rows hide their button and show no useful label.
			t_scrollEle.f_btnList[m_lastElementNum("button",t_aNum)].f_hideBtn=true;
			break;
		}
		default:{
			t_scrollEle.f_txtList[m_lastElementNum("text",t_aNum)].f_text="?";
			t_scrollEle.f_txtList[m_lastElementNum("text",t_aNum)].f_alpha=0.5f;
			t_scrollEle.f_btnList[m_lastElementNum("button",t_aNum)].f_hideBtn=true;
		}
		}
	}
	/**
	 * Builds the list only once; later calls return at once because f_scrollList already exists.
	 */
	public void m_buildScrollList(){
		if(this.f_scrollList!=null){
			return;
		}
		// Pet pictures and cost icons come from the pets/fs1/ atlas, loaded only on the first
		// build.
		if(this.f_iconAtlas==null){
			this.f_iconAtlas=new bb_PackedImage_TPackedTexture().g_new("",-1);
			this.f_iconAtlas.m_addTexture("pets/fs1/",0);
		}
		this.f_scrollList=new bb_Scroll_ScrollList().g_new((int)(((bb_framework.bb_framework_SCREEN_WIDTH-960.0f)*0.625f)),0.0f,bb_framework.bb_framework_SCREEN_WIDTH,bb_framework.bb_framework_SCREEN_HEIGHT);
		// One row per top-level JSON value.
		this.f_scrollList.m_resizeList(this.f_PetsData.f_values.m_Count(),0.0f,0.0f);
		// The border gap must be set before the rows are added, because m_AddListItemBox reads it
		// for baseY.
		bb_Scroll_ScrollList.g_fBorder.f_up=12.0f*bb_framework.bb_framework_SCREENY_RATIO;
		for(int t_i=0;t_i<this.f_PetsData.f_values.m_Count();t_i=t_i+1){
			this.m_AddListItemBox(this.f_scrollList.f_scrollElements[t_i],t_i);
			bb_jsondata_JSONDataItem t_currentData=this.f_PetsData.m_GetItem(String.valueOf(t_i+1));
			bb_jsondata_JSONObject t_newJ=null;
			if((t_currentData instanceof bb_jsondata_JSONObject)){
				t_newJ=(bb_jsondata_JSONObject)t_currentData;
			}
			this.m_AddContentListItem2(this.f_scrollList.f_scrollElements[t_i],t_i,t_newJ);
			// The list widens to fit its widest row.
			if(this.f_scrollList.f_scrollElements[t_i].f_w>this.f_scrollList.f_w){
				this.f_scrollList.f_w=this.f_scrollList.f_scrollElements[t_i].f_w;
			}
		}
		// The scroll bar is created after the rows, 44 scaled units from the right; m_OnResize
		// later moves it using the IDEAL ratios.
		this.f_scrollList.f_scrollBar=new bb_Scroll_ScrollBar().g_new2(bb_FaerieEngine.bb_FaerieEngine_listAtlas,new String[]{"slider_bg_top","slider_bg_bottom"},bb_framework.bb_framework_SCREEN_WIDTH-(44.0f*bb_framework.bb_framework_SCREENX_RATIO),80.0f*bb_framework.bb_framework_SCREENY_RATIO);
		this.f_scrollList.f_scrollBar.m_setNub2(bb_FaerieEngine.bb_FaerieEngine_listAtlas,"slider_nub");
		this.f_scrollList.m_setMaxDrag(0);
	}
}
