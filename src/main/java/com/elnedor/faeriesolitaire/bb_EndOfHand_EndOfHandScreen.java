/*
 * Builds and runs the end-of-hand summary screen shown after a card hand. A scroll list's first
 * element holds the heading, a jar-and-faerie panel, a location energy bar and nine hand stars;
 * optional pet and combo rows and a gold/energy row follow it. m_Start reads the finished game
 * screen and player data into flags, refreshes the list, and then lets m_OnResize position it.
 * m_Update2 turns clicks or gamepad buttons into retry, next-hand, restart or faerie-release
 * actions. It also animates the faerie at image index 3 of element 0, while m_Update2 and m_Render
 * both walk the shared f_particles list.
 */
package com.elnedor.faeriesolitaire;

/**
 * Relies on f_scrollList, f_background and f_name from its FaeScrollScreen parent; the release and
 * level flags below are reset in m_Start each time the screen opens.
 */
class bb_EndOfHand_EndOfHandScreen extends bb_FaerieEngine_FaeScrollScreen{
	/**
	 * Bezier sparkle effects currently alive; m_Update2 advances and retires them, m_Render draws
	 * them after the scroll list so they appear on top, and m_Start empties it.
	 */
	bb_list_List7 f_particles=(new bb_list_List7()).g_new();
	bb_CardGame_CardGameScreen f_GameScn=null;
	/**
	 * Start time of the faerie release in milliseconds, or -1 when none is running; a positive
	 * value switches m_Update2 into the release animation and makes the next continue press load
	 * the next hand.
	 */
	int f_faerieReleaseMS=-1;
	/**
	 * Angle in degrees fed to Math.sin for the release motion, recomputed from elapsed time every
	 * frame.
	 */
	float f_faerieReleaseCycle=.0f;
	/**
	 * Earliest Millisecs value at which the next trailing dust particle may spawn.
	 */
	int f_lastFaerieDustMS=0;
	/**
	 * True when the player's current level equals their furthest level; only then does m_Update2
	 * animate the faerie at all.
	 */
	boolean f_isLatestLevel=false;
	/**
	 * True when the current hand index is 8, the ninth of the nine star slots drawn in
	 * m_AddEoLBGItem.
	 */
	boolean f_isLastLevel=false;
	/**
	 * True when this hand's energy plus the level's stored energy reaches 7, which selects the
	 * release path instead of restart.
	 */
	boolean f_isEnergyBarFull=false;
	/**
	 * Atlas for this screen's own art (jar, glass, energy bar, stars), filled from the eol/ folder
	 * the first time m_Start finds it empty.
	 */
	bb_PackedImage_TPackedTexture f_eolAtlas=(new bb_PackedImage_TPackedTexture()).g_new("",-1);
	/**
	 * Player's all-time best combo parsed from stats_highestcombo; stays -1 if that stat is empty,
	 * which m_AddComboItem shows as not available.
	 */
	int f_highestComboForYou=-1;
	/**
	 * Faerie's starting position inside element 0, recorded when the faerie image is added; the
	 * release motion rises from and sways around it.
	 */
	int f_faerieReleaseX=0;
	int f_faerieReleaseY=0;
	/**
	 * Chains to the parent constructor first, then names the screen eoh, and returns this so it
	 * can be used in a new-expression chain.
	 */
	public bb_EndOfHand_EndOfHandScreen g_new(){
		super.g_new();
		f_name="eoh";
		return this;
	}
	/**
	 * Lays the list out for the current screen size; m_Start calls it after the list is rebuilt.
	 * The list is pinned to the top, and any nonzero drag limit that setMaxDrag(0) leaves is
	 * reduced by 64.
	 */
	public void m_OnResize(){
		bb_Scroll_ScrollList.g_gYScroll=.0f;
		bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_h=-32;
		f_scrollList.m_setMaxDrag(0);
		if(f_scrollList.f_maxDrag!=0.0f){
			f_scrollList.f_maxDrag-=64.0f;
		}
		// Offsets the list by 0.625 of the width beyond 960; on a 1280-wide screen that is (1280 -
		// 960) * 0.625 = 200.
		f_scrollList.f_x=(int)((bb_framework.bb_framework_SCREEN_WIDTH-960.0f)*0.625f);
		f_scrollList.f_y=.0f;
		f_scrollList.f_w=bb_framework.bb_framework_SCREEN_WIDTH;
		f_scrollList.f_h=bb_framework.bb_framework_SCREEN_HEIGHT;
		// Places the scroll bar 44 ideal units in from the right edge and 80 down, both scaled by
		// the ideal-screen ratios.
		f_scrollList.f_scrollBar.f_x=bb_framework.bb_framework_SCREEN_WIDTH-44.0f*bb_FaerieEngine.bb_FaerieEngine_IDEAL_SCNX_RATIO;
		f_scrollList.f_scrollBar.f_y=80.0f*bb_FaerieEngine.bb_FaerieEngine_IDEAL_SCNY_RATIO;
	}
	public void m_Start(){
		// Dropping leftover effects first means a reopened screen shows no sparkles from its last
		// showing; m_AddEoLBGItem may add fresh star bursts during the refresh below.
		f_particles.m_Clear();
		bb_Scroll_ScrollList.g_gYScroll=.0f;
		bb_FaerieEngine.bb_FaerieEngine_isSubmenuActive=false;
		// The screen registered as GameScn supplies the hand results read throughout (combo,
		// perfect flag, coins, energy, timer, background); anything other than a card game screen
		// leaves f_GameScn null.
		bb_FaerieEngine_FaeScreen t_=bb_FaerieEngine.bb_FaerieEngine_GameScreens.m_Get("GameScn");
		if((t_ instanceof bb_CardGame_CardGameScreen) && t_!=null){
			f_GameScn=(bb_CardGame_CardGameScreen)t_;
		}else{
			f_GameScn=null;
		}
		bb_framework.bb_framework_game.f_screenFade.m_Start2(25.0f,false,false,false,true);
		// Reuses the game's own background when it has an image, so the summary sits over the
		// table just played; otherwise it falls back to bg1.
		if(f_GameScn.f_background.f_image!=null){
			f_background=f_GameScn.f_background;
		}else{
			f_background=bb_framework.bb_framework_game.f_images.m_Find("bg1");
		}
		// Clears any release left from an earlier showing so m_Update2 starts in idle mode.
		f_faerieReleaseMS=-1;
		f_faerieReleaseCycle=.0f;
		f_lastFaerieDustMS=bb_app.bb_app_Millisecs();
		// Player data keys are the current game name plus _currentLvl and _furthestLvl; equal
		// values mean the newest level.
		if(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetDataInt(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_currentLvl")!=bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetDataInt(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_furthestLvl")){
			f_isLatestLevel=false;
		}else{
			f_isLatestLevel=true;
		}
		f_isLastLevel=false;
		if(bb_FaerieEngine.bb_FaerieEngine_currentLocation.f_currentHandNumber==8){
			f_isLastLevel=true;
		}
		f_isEnergyBarFull=false;
		// Energy is measured so that 7 fills a location: this hand's f_energyBarProgress plus the
		// stored energycollected for the current level, divided by 7. For example 0.5 + 6.6 = 7.1,
		// and 7.1 / 7 is about 1.01, so the bar counts as full; 6.4 would give about 0.99 and not.
		if((f_GameScn.f_energyBarProgress+bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetDataFloat(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_energycollected_"+String.valueOf(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetDataInt(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_currentLvl"))))/7.0f>=1.0f){
			f_isEnergyBarFull=true;
		}
		if(f_eolAtlas.f_Patterns.m_Count()==0){
			f_eolAtlas.m_addTexture("eol/",0);
		}
		// Treats a hand with no combo as a combo of 1, so m_buildScrollList omits the combo row
		// and m_AddEnergyItem applies no combo multiplier.
		if(f_GameScn.f_highestCombo==0){
			f_GameScn.f_highestCombo=1;
		}
		// Integer.parseInt throws NumberFormatException if the trimmed stat is not a whole number.
		if(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetData("stats_highestcombo").length()!=0){
			f_highestComboForYou=Integer.parseInt(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetData("stats_highestcombo").trim());
		}
		// The list is refreshed before m_OnResize so the resize settings land on the list left in
		// f_scrollList.
		m_RefreshScrollList("");
		m_OnResize();
	}
	/**
	 * Draws three layers in order: background, scroll list, then particles on top.
	 */
	public void m_Render(){
		bb_graphics.bb_graphics_PushMatrix();
		// Scales both axes by width / 1024, keeping the background's aspect ratio; the handle is
		// set to the top-left so the image is drawn from the origin.
		bb_graphics.bb_graphics_Scale(bb_framework.bb_framework_SCREEN_WIDTH/1024.0f,bb_framework.bb_framework_SCREEN_WIDTH/1024.0f);
		f_background.m_SetHandle(.0f,.0f);
		bb_graphics.bb_graphics_DrawImage(f_background.f_image,.0f,.0f,0);
		bb_graphics.bb_graphics_PopMatrix();
		f_scrollList.m_Render();
		if(f_particles.m_Count()>0){
			bb_list_Enumerator8 t_=f_particles.m_ObjectEnumerator();
			while(t_.m_HasNext()){
				bb_beizerParticle_BeizerEffect t_bePart=t_.m_NextObject();
				t_bePart.m_Draw4();
			}
		}
	}
	/**
	 * Sparkle burst for the faerie release, spawning SCREEN_WIDTH2 / 5 + 1 particles because the
	 * loop includes its upper bound. Each starts within 32 of SCREEN_WIDTH2 and 48 to 64 below the
	 * faerie's y plus scroll. It bends through a control point a third of the way to its random
	 * target near the faerie's y + 16, and ends at the bottom of the screen.
	 */
	public void m_OohAhhEffects(){
		bb_ScrollElements_ImageList t_tmpImg=f_scrollList.f_scrollElements[0].f_imgList[3];
		for(int t_i=0;t_i<=(int)(bb_framework.bb_framework_SCREEN_WIDTH2/5.0f);t_i=t_i+1){
			float t_targetX=bb_random.bb_random_Rnd()*bb_framework.bb_framework_SCREEN_WIDTH-bb_framework.bb_framework_SCREEN_WIDTH2;
			f_particles.m_AddLast7(bb_beizerParticle_BeizerEffect.g_GetNew("pt_large_sparkles_"+String.valueOf((int)bb_random.bb_random_Rnd2(1.0f,3.0f)),bb_FaerieEngine.bb_FaerieEngine_cardAtlas,bb_framework.bb_framework_SCREEN_WIDTH2+bb_random.bb_random_Rnd2(-32.0f,32.0f),t_tmpImg.f_y+bb_random.bb_random_Rnd2(48.0f,64.0f)+f_scrollList.f_yScroll,bb_framework.bb_framework_SCREEN_WIDTH2+t_targetX/3.0f,t_tmpImg.f_y+16,bb_framework.bb_framework_SCREEN_WIDTH2+t_targetX,bb_framework.bb_framework_SCREEN_HEIGHT,bb_random.bb_random_Rnd2(2.0f,10.0f),bb_random.bb_random_Rnd2(-5.0f,5.0f),1.0f,0.0f));
		}
	}
	/**
	 * Per-frame logic in three stages: act on the chosen list item, animate the faerie in element
	 * 0, then advance the particles.
	 */
	public void m_Update2(){
		// A null result means nothing in the list was chosen this frame; gamepad buttons 7 and 6
		// then stand in as play and retry, matching the start and back hints drawn by
		// m_AddEoLBGItem.
		bb_ScrollElements_ListItem t_result=f_scrollList.m_Update2();
		if(t_result==null){
			if(bb_input.bb_input_JoyHit(7,0)!=0){
				t_result=(new bb_ScrollElements_ListItem()).g_new("play",-1);
			}else{
				if(bb_input.bb_input_JoyHit(6,0)!=0){
					t_result=(new bb_ScrollElements_ListItem()).g_new("retry",-1);
				}
			}
		}
		if(t_result!=null){
			bb_std_lang.print(t_result.f_item+":"+String.valueOf(t_result.f_num));
			// Retry only counts before a release starts; once f_faerieReleaseMS is set, a retry
			// result falls through to the continue logic below like any other item.
			if(t_result.f_item.compareTo("retry")==0 && f_faerieReleaseMS<0){
				bb_FaerieEngine.bb_FaerieEngine_currentLocation.m_RetryHand();
				bb_std_lang.print("EOL - Hit Retry");
			}else{
				// Only the final hand on the player's newest level gets special handling; any
				// other continue simply loads the next hand.
				if(f_isLastLevel && f_isLatestLevel){
					bb_std_lang.print("It is last level and crap");
					if(f_isEnergyBarFull){
						// First continue press on a full bar plays the victory sound, bursts
						// sparkles and stamps the release start time, which switches the animation
						// below into release mode.
						if(f_faerieReleaseMS<0){
							bb_FaerieEngine.bb_FaerieEngine_PlaySoundProtected("Faerie_Sol_Victory_D");
							m_OohAhhEffects();
							f_faerieReleaseMS=bb_app.bb_app_Millisecs();
							// pt_happy replaces pt_sad and takes its size. The glass is moved
							// down 8. The title's play button (btnList[0]) is hidden.
							f_scrollList.f_scrollElements[0].f_imgList[4].f_image.f_image=bb_FaerieEngine.bb_FaerieEngine_cardAtlas.m_grab("pt_happy");
							f_scrollList.f_scrollElements[0].f_imgList[4].f_image.f_w=f_scrollList.f_scrollElements[0].f_imgList[4].f_image.f_image.m_Width();
							f_scrollList.f_scrollElements[0].f_imgList[4].f_image.f_h=f_scrollList.f_scrollElements[0].f_imgList[4].f_image.f_image.m_Height();
							f_scrollList.f_scrollElements[0].f_imgList[5].f_y=f_scrollList.f_scrollElements[0].f_imgList[5].f_y+8.0f;
							f_scrollList.f_scrollElements[0].f_btnList[0].f_hideBtn=true;
							// Dims the second-to-last text element, the label of the panel's retry
							// button, because retry is no longer honoured once the release has
							// started.
							f_scrollList.f_scrollElements[0].f_txtList[bb_std_lang.arrayLength(f_scrollList.f_scrollElements[0].f_txtList)-2].f_alpha=0.25f;
							// Relabels the last button as continue and recentres its text on that
							// button with the same width formula the list builders use.
							m_getLastTextElement(0).f_text=bb_FaerieEngine.bb_FaerieEngine_GetLS("eol_continue");
							m_getLastTextElement(0).f_baseX=m_getLastButtonElement(0).f_x-bb_angelfont_AngelFont.g_fontList.m_Get("fonts/MP_30").m_TextWidth(bb_FaerieEngine.bb_FaerieEngine_GetLS("eol_continue"))/2+m_getLastButtonElement(0).f_w/2;
							bb_std_lang.print("EOL - Hit 1");
						}else{
							// Second press, after the release has started, moves on to the next
							// hand and returns the screen to the no-release state.
							if(f_faerieReleaseMS>0){
								bb_FaerieEngine.bb_FaerieEngine_currentLocation.m_LoadNextHand();
								f_faerieReleaseMS=-1;
								bb_std_lang.print("EOL - Hit 2");
							}else{
								bb_std_lang.print("EOL - Fail 3");
							}
						}
					}else{
						bb_std_lang.print("EOL - Hit Restart");
						// Restart path: this level's stored energy and its furthest hand are zeroed
						// first. UpdatePlayerStats runs on the old controller before a new one is
						// built at hand 0 for the same level, which is then loaded and saved.
						bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_SetData(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_energycollected_"+String.valueOf(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetDataInt(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_currentLvl")),"0.0");
						bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_SetData(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_furthestHand","0");
						bb_std_lang.print("WARNING! Setting EnergyCollected to 0!!!");
						bb_FaerieEngine.bb_FaerieEngine_currentLocation.m_UpdatePlayerStats();
						bb_FaerieEngine.bb_FaerieEngine_currentLocation=(new bb_LocationCon_LocationController()).g_new(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetDataInt(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_currentLvl"),0);
						bb_FaerieEngine.bb_FaerieEngine_currentLocation.m_LoadThisHand();
						bb_FaerieEngine.bb_FaerieEngine_SaveGame();
					}
				}else{
					bb_std_lang.print("EOL - Hit LoadNextHand");
					bb_FaerieEngine.bb_FaerieEngine_currentLocation.m_LoadNextHand();
				}
			}
		}
		// Index 3 of element 0 is the faerie image, or the broken jar, added by m_AddEoLBGItem
		// after the three box images.
		bb_ScrollElements_ImageList t_tmpImg=f_scrollList.f_scrollElements[0].f_imgList[3];
		// Release mode: the faerie rises and returns over the first 4 seconds, then sways from
		// side to side.
		if(f_faerieReleaseMS>0){
			f_faerieReleaseCycle=.0f;
			if(bb_app.bb_app_Millisecs()-f_faerieReleaseMS<4000){
				// Maps the first 4000 ms onto 0 to 180 degrees. At 2000 ms, 2.0 s / 4 * 180 = 90
				// degrees and sin is 1, so y is f_faerieReleaseY minus SCREEN_HEIGHT2, the top of
				// the arc; at 4000 ms sin is back to 0.
				f_faerieReleaseCycle=(float)(bb_app.bb_app_Millisecs()-f_faerieReleaseMS)*0.001f;
				f_faerieReleaseCycle=f_faerieReleaseCycle/4.0f;
				f_faerieReleaseCycle=f_faerieReleaseCycle*180.0f;
				// Each frame moves x halfway toward the release x, so any offset left from idle
				// jitter decays quickly.
				t_tmpImg.f_x=(t_tmpImg.f_x+f_faerieReleaseX)/2;
				t_tmpImg.f_y=(float)f_faerieReleaseY-(float)Math.sin(f_faerieReleaseCycle*bb_std_lang.D2R)*bb_framework.bb_framework_SCREEN_HEIGHT2;
				// Parks the face image off screen at (-100, -100) while the faerie flies.
				f_scrollList.f_scrollElements[0].f_imgList[4].f_x=-100.0f;
				f_scrollList.f_scrollElements[0].f_imgList[4].f_y=-100.0f;
			}else{
				// After 4 s the angle grows by 0.1 degree per ms and wraps at 360, so one full
				// sway takes 3600 ms and spans 128 either side of the release x.
				f_faerieReleaseCycle=(float)(bb_app.bb_app_Millisecs()-f_faerieReleaseMS-4000)*0.1f;
				f_faerieReleaseCycle=f_faerieReleaseCycle%360.0f;
				t_tmpImg.f_x=(float)f_faerieReleaseX-(float)Math.sin(f_faerieReleaseCycle*bb_std_lang.D2R)*128.0f;
				// y wanders by up to 2.25 per frame and is nudged 0.1 back toward the hit box y,
				// so it hovers rather than drifting away.
				t_tmpImg.f_y+=bb_random.bb_random_Rnd2(-2.25f,2.25f);
				if(t_tmpImg.f_y<(float)t_tmpImg.f_hitBox.f_y){
					t_tmpImg.f_y+=0.1f;
				}else{
					if(t_tmpImg.f_y>(float)t_tmpImg.f_hitBox.f_y){
						t_tmpImg.f_y-=0.1f;
					}
				}
				// The face image follows the faerie, 30 above it.
				f_scrollList.f_scrollElements[0].f_imgList[4].f_x=t_tmpImg.f_x;
				f_scrollList.f_scrollElements[0].f_imgList[4].f_y=t_tmpImg.f_y-30.0f;
			}
			// Fades the glass out by a tenth of the frame delta per frame, clamping at 0 so alpha
			// never goes negative.
			if(f_scrollList.f_scrollElements[0].f_imgList[5].f_alpha>0.0f){
				f_scrollList.f_scrollElements[0].f_imgList[5].f_alpha-=bb_framework.bb_framework_dt.f_delta*0.1f;
				if(f_scrollList.f_scrollElements[0].f_imgList[5].f_alpha<0.0f){
					f_scrollList.f_scrollElements[0].f_imgList[5].f_alpha=0.0f;
				}
			}
			// Advances the 7-frame flap animation through frames 0 to 6; a frame lasts 50 ms, cut
			// to 25 ms while a release runs. The image name is the faerie picked for the player's
			// stage followed by the frame number.
			if(bb_app.bb_app_Millisecs()>t_tmpImg.f_frameTimer){
				t_tmpImg.f_frame=(t_tmpImg.f_frame+1)%7;
				t_tmpImg.f_frameTimer=bb_app.bb_app_Millisecs()+50;
				if(f_faerieReleaseMS>0){
					t_tmpImg.f_frameTimer-=25;
				}
				t_tmpImg.f_image.f_image=bb_FaerieEngine.bb_FaerieEngine_faerieAtlas.m_grab(bb_FaerieEngine.bb_FaerieEngine_PickFaerie(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetStage(false))+String.valueOf(t_tmpImg.f_frame));
			}
			// Trailing dust every 200 ms in release mode; each particle falls from 24 to 128 below
			// the faerie and is moved into screen space by adding element 0's x and the list's
			// scroll.
			if(f_lastFaerieDustMS<bb_app.bb_app_Millisecs()){
				f_lastFaerieDustMS=bb_app.bb_app_Millisecs()+200;
				f_particles.m_AddLast7(bb_beizerParticle_BeizerEffect.g_GetNew("pt_medium_sparkles_"+String.valueOf((int)(1.0f+bb_random.bb_random_Rnd2(.0f,4.0f))),bb_FaerieEngine.bb_FaerieEngine_cardAtlas,t_tmpImg.f_x+f_scrollList.f_scrollElements[0].f_x,t_tmpImg.f_y+24+f_scrollList.f_yScroll,t_tmpImg.f_x+f_scrollList.f_scrollElements[0].f_x,t_tmpImg.f_y+48+f_scrollList.f_yScroll,t_tmpImg.f_x+f_scrollList.f_scrollElements[0].f_x,t_tmpImg.f_y+128+f_scrollList.f_yScroll,bb_random.bb_random_Rnd2(0.8f,1.5f),bb_random.bb_random_Rnd2(-25.0f,25.0f),1.0f,.0f));
			}
		}else{
			// Idle mode only animates on the player's newest level; otherwise index 3 holds the
			// broken jar, which therefore never moves.
			if(f_scrollList.f_scrollElements[0].f_imgList[3]!=null && f_isLatestLevel){
				bb_ScrollElements_ImageList t_tmpImg2=f_scrollList.f_scrollElements[0].f_imgList[3];
				// Random jitter of up to 1.25 per axis, plus up to another 2.25 on the last hand,
				// makes the faerie buzz harder there.
				t_tmpImg2.f_x+=bb_random.bb_random_Rnd2(-1.25f,1.25f);
				t_tmpImg2.f_y+=bb_random.bb_random_Rnd2(-1.25f,1.25f);
				if(f_isLastLevel){
					t_tmpImg2.f_x+=bb_random.bb_random_Rnd2(-2.25f,2.25f);
					t_tmpImg2.f_y+=bb_random.bb_random_Rnd2(-2.25f,2.25f);
				}
				if(f_faerieReleaseMS<0){
					// The drift is pulled 0.1 per frame toward the hit box point and then clamped
					// to within hitBox.f_w and hitBox.f_h of it, so the jitter can never carry the
					// faerie out of that box.
					if(t_tmpImg2.f_x<(float)t_tmpImg2.f_hitBox.f_x){
						t_tmpImg2.f_x+=0.1f;
					}else{
						if(t_tmpImg2.f_x>(float)t_tmpImg2.f_hitBox.f_x){
							t_tmpImg2.f_x-=0.1f;
						}
					}
					if(t_tmpImg2.f_y<(float)t_tmpImg2.f_hitBox.f_y){
						t_tmpImg2.f_y+=0.1f;
					}else{
						if(t_tmpImg2.f_y>(float)t_tmpImg2.f_hitBox.f_y){
							t_tmpImg2.f_y-=0.1f;
						}
					}
					if(t_tmpImg2.f_x<(float)(t_tmpImg2.f_hitBox.f_x-t_tmpImg2.f_hitBox.f_w)){
						t_tmpImg2.f_x=(float)(t_tmpImg2.f_hitBox.f_x-t_tmpImg2.f_hitBox.f_w);
					}else{
						if(t_tmpImg2.f_x>(float)(t_tmpImg2.f_hitBox.f_x+t_tmpImg2.f_hitBox.f_w)){
							t_tmpImg2.f_x=(float)(t_tmpImg2.f_hitBox.f_x+t_tmpImg2.f_hitBox.f_w);
						}
					}
					if(t_tmpImg2.f_y<(float)(t_tmpImg2.f_hitBox.f_y-t_tmpImg2.f_hitBox.f_h)){
						t_tmpImg2.f_y=(float)(t_tmpImg2.f_hitBox.f_y-t_tmpImg2.f_hitBox.f_h);
					}else{
						if(t_tmpImg2.f_y>(float)(t_tmpImg2.f_hitBox.f_y+t_tmpImg2.f_hitBox.f_h)){
							t_tmpImg2.f_y=(float)(t_tmpImg2.f_hitBox.f_y+t_tmpImg2.f_hitBox.f_h);
						}
					}
				}
				// The face image tracks the idle faerie, 30 above it.
				f_scrollList.f_scrollElements[0].f_imgList[4].f_x=t_tmpImg2.f_x;
				f_scrollList.f_scrollElements[0].f_imgList[4].f_y=t_tmpImg2.f_y-30.0f;
				if(bb_app.bb_app_Millisecs()>t_tmpImg2.f_frameTimer){
					t_tmpImg2.f_frame=(t_tmpImg2.f_frame+1)%7;
					t_tmpImg2.f_frameTimer=bb_app.bb_app_Millisecs()+50;
					if(f_faerieReleaseMS>0){
						t_tmpImg2.f_frameTimer-=25;
					}
					t_tmpImg2.f_image.f_image=bb_FaerieEngine.bb_FaerieEngine_faerieAtlas.m_grab(bb_FaerieEngine.bb_FaerieEngine_PickFaerie(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetStage(false))+String.valueOf(t_tmpImg2.f_frame));
				}
				// Dust every 250 ms when idle, or every 150 ms on the last hand.
				if(f_lastFaerieDustMS<bb_app.bb_app_Millisecs()){
					f_lastFaerieDustMS=bb_app.bb_app_Millisecs()+250;
					if(f_isLastLevel){
						f_lastFaerieDustMS-=100;
					}
					f_particles.m_AddLast7(bb_beizerParticle_BeizerEffect.g_GetNew("pt_medium_sparkles_"+String.valueOf((int)(1.0f+bb_random.bb_random_Rnd2(.0f,4.0f))),bb_FaerieEngine.bb_FaerieEngine_cardAtlas,t_tmpImg2.f_x+f_scrollList.f_scrollElements[0].f_x,t_tmpImg2.f_y+24+f_scrollList.f_yScroll,t_tmpImg2.f_x+f_scrollList.f_scrollElements[0].f_x,t_tmpImg2.f_y+48+f_scrollList.f_yScroll,t_tmpImg2.f_x+f_scrollList.f_scrollElements[0].f_x,t_tmpImg2.f_y+128+f_scrollList.f_yScroll,bb_random.bb_random_Rnd2(0.8f,1.5f),bb_random.bb_random_Rnd2(-25.0f,25.0f),1.0f,.0f));
				}
			}
		}
		// Each effect advances by the frame delta; once its timer passes 1.0 it is removed from
		// the live list and handed to BeizerEffect.g_Add.
		if(f_particles.m_Count()>0){
			bb_list_Enumerator8 t_=f_particles.m_ObjectEnumerator();
			while(t_.m_HasNext()){
				bb_beizerParticle_BeizerEffect t_bePart=t_.m_NextObject();
				t_bePart.m_Update(bb_framework.bb_framework_dt.f_delta);
				if(t_bePart.f_effecttimer>1.0f){
					f_particles.m_Remove5(t_bePart);
					bb_beizerParticle_BeizerEffect.g_Add(t_bePart);
				}
			}
		}
	}
	/**
	 * Adds the heading and a continue/retry button pair to element t_i at y 32; m_AddEoLBGItem
	 * later adds to the same element and overwrites the f_h of 128 set here.
	 */
	public void m_AddTitleItem(int t_i){
		f_scrollList.f_scrollElements[t_i].m_addTextField("fonts/MP_30",24.0f,42.0f,"");
		// The heading shows the 1-based hand number, since #1 in the localized string becomes
		// f_currentHandNumber + 1; hand 0 reads 1.
		if(f_GameScn.f_isHandPerfect){
			f_scrollList.f_scrollElements[t_i].f_txtList[m_lastElementNum("text",t_i)].f_text=bb_std_lang.replace(bb_FaerieEngine.bb_FaerieEngine_GetLS("eol_perfhand"),"#1",String.valueOf(bb_FaerieEngine.bb_FaerieEngine_currentLocation.f_currentHandNumber+1));
		}else{
			f_scrollList.f_scrollElements[t_i].f_txtList[m_lastElementNum("text",t_i)].f_text=bb_std_lang.replace(bb_FaerieEngine.bb_FaerieEngine_GetLS("eol_okhand"),"#1",String.valueOf(bb_FaerieEngine.bb_FaerieEngine_currentLocation.f_currentHandNumber+1));
		}
		// The action names play and retry are the item names m_Update2 tests for.
		f_scrollList.f_scrollElements[t_i].m_addButton(bb_FaerieEngine.bb_FaerieEngine_listAtlas,new String[]{"btn_generic","btn_generic_down","btn_generic_over"},702.0f,32.0f,"","");
		f_scrollList.f_scrollElements[t_i].f_btnList[m_lastElementNum("button",t_i)].f_btnAction="play";
		// Looks up btn_generic so that listAtlas.f_Pattern, whose width is read next, describes
		// the button.
		bb_FaerieEngine.bb_FaerieEngine_listAtlas.m_FindPattern("btn_generic");
		String t_buttonText=bb_FaerieEngine.bb_FaerieEngine_GetLS("eol_continue");
		// Centres the label on the button with x = 702 - textWidth / 2 + buttonWidth / 2. With a
		// 200-wide button and a 100-wide label that is 702 - 50 + 100 = 752, so the label spans
		// 752 to 852 around the button's centre at 802.
		f_scrollList.f_scrollElements[t_i].m_addTextField("fonts/MP_30",702-bb_angelfont_AngelFont.g_fontList.m_Get("fonts/MP_30").m_TextWidth(t_buttonText)/2+bb_FaerieEngine.bb_FaerieEngine_listAtlas.f_Pattern.f_Width/2,48.0f,"");
		f_scrollList.f_scrollElements[t_i].f_txtList[m_lastElementNum("text",t_i)].f_fixedWidth=false;
		f_scrollList.f_scrollElements[t_i].f_txtList[m_lastElementNum("text",t_i)].f_lineGap=-1;
		f_scrollList.f_scrollElements[t_i].f_txtList[m_lastElementNum("text",t_i)].f_width=500;
		f_scrollList.f_scrollElements[t_i].f_txtList[m_lastElementNum("text",t_i)].f_text=t_buttonText;
		f_scrollList.f_scrollElements[t_i].m_addButton(bb_FaerieEngine.bb_FaerieEngine_listAtlas,new String[]{"btn_generic","btn_generic_down","btn_generic_over"},502.0f,32.0f,"","");
		f_scrollList.f_scrollElements[t_i].f_btnList[m_lastElementNum("button",t_i)].f_btnAction="retry";
		t_buttonText=bb_FaerieEngine.bb_FaerieEngine_GetLS("eol_retry");
		f_scrollList.f_scrollElements[t_i].m_addTextField("fonts/MP_30",502-bb_angelfont_AngelFont.g_fontList.m_Get("fonts/MP_30").m_TextWidth(t_buttonText)/2+bb_FaerieEngine.bb_FaerieEngine_listAtlas.f_Pattern.f_Width/2,48.0f,"");
		f_scrollList.f_scrollElements[t_i].f_txtList[m_lastElementNum("text",t_i)].f_fixedWidth=false;
		f_scrollList.f_scrollElements[t_i].f_txtList[m_lastElementNum("text",t_i)].f_lineGap=-1;
		f_scrollList.f_scrollElements[t_i].f_txtList[m_lastElementNum("text",t_i)].f_width=500;
		f_scrollList.f_scrollElements[t_i].f_txtList[m_lastElementNum("text",t_i)].f_text=t_buttonText;
		f_scrollList.f_scrollElements[t_i].f_h=128.0f;
	}
	/**
	 * Eleven sparkles, counting 0 to 10 inclusive, start from the given screen point; each rises
	 * 64 and then falls to 256 below it, landing up to 64 to either side.
	 */
	public void m_PerfectStarEffects(float t_xx,float t_yy){
		for(int t_i=0;t_i<=10;t_i=t_i+1){
			f_particles.m_AddLast7(bb_beizerParticle_BeizerEffect.g_GetNew("pt_medium_sparkles_"+String.valueOf((int)(1.0f+bb_random.bb_random_Rnd2(.0f,4.0f))),bb_FaerieEngine.bb_FaerieEngine_cardAtlas,t_xx,t_yy,t_xx,t_yy-64.0f,t_xx+bb_random.bb_random_Rnd2(-64.0f,64.0f),t_yy+256.0f,bb_random.bb_random_Rnd2(1.5f,4.5f),bb_random.bb_random_Rnd2(-25.0f,25.0f),1.0f,.0f));
		}
	}
	/**
	 * Builds the main panel in element t_i and uses bb_FaerieEngine_tmpElement as scratch: f_w is
	 * the element width, f_h twice the box_left height, and f_x the location energy percent, or -1
	 * when not on the newest level. Image order matters because m_Update2 reads by index: three
	 * box images, then the faerie or jar at 3, the face at 4 and the glass at 5.
	 */
	public void m_AddEoLBGItem(int t_i){
		// The box is built left, middle, right, each stretched 2x vertically; the middle starts at
		// the left piece's width and the right piece at the middle's x plus its width.
		f_scrollList.f_scrollElements[t_i].m_addImage(bb_FaerieEngine.bb_FaerieEngine_listAtlas.m_grab("box_left"),.0f,.0f,1,1.0f,false);
		f_scrollList.f_scrollElements[t_i].f_imgList[m_lastElementNum("image",t_i)].f_scaleY=2.0f;
		f_scrollList.f_scrollElements[t_i].m_addImage2("graphics/listui/box_middle_880px.png",f_scrollList.f_scrollElements[t_i].f_imgList[m_lastElementNum("image",t_i)].f_image.f_w,.0f,1,false);
		f_scrollList.f_scrollElements[t_i].f_imgList[m_lastElementNum("image",t_i)].f_scaleY=2.0f;
		f_scrollList.f_scrollElements[t_i].m_addImage(bb_FaerieEngine.bb_FaerieEngine_listAtlas.m_grab("box_right"),f_scrollList.f_scrollElements[t_i].f_imgList[m_lastElementNum("image",t_i)].f_x+f_scrollList.f_scrollElements[t_i].f_imgList[m_lastElementNum("image",t_i)].f_image.f_w,.0f,1,1.0f,false);
		f_scrollList.f_scrollElements[t_i].f_imgList[m_lastElementNum("image",t_i)].f_scaleY=2.0f;
		bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_w=(int)f_scrollList.f_scrollElements[t_i].f_w;
		bb_FaerieEngine.bb_FaerieEngine_listAtlas.m_FindPattern("box_left");
		bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_h=bb_FaerieEngine.bb_FaerieEngine_listAtlas.f_Pattern.f_Height*2;
		// The percent is (hand energy + stored level energy) / 7 * 100, truncated; for example
		// (0.5 + 3.0) / 7 * 100 = 50.
		bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_x=(int)((f_GameScn.f_energyBarProgress+bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetDataFloat(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_energycollected_"+String.valueOf(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetDataInt(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_currentLvl"))))/7.0f*100.0f);
		if(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetDataInt(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_currentLvl")!=bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetDataInt(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_furthestLvl")){
			bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_x=-1.0f;
		}
		if(bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_x==-1.0f){
			// On a level already passed, a broken jar at 0.75 scale is shown instead of the
			// faerie.
			f_scrollList.f_scrollElements[t_i].m_addImage(f_eolAtlas.m_grab("broken_jar"),(float)(bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_w/2),(float)(bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_h/2+8),1,1.0f,true);
			m_getLastImageElement(t_i).f_scaleX=0.75f;
			m_getLastImageElement(t_i).f_scaleY=0.75f;
		}else{
			// The faerie starts on frame 3, and its position is kept as the centre of the release
			// motion.
			f_scrollList.f_scrollElements[t_i].m_addImage(bb_FaerieEngine.bb_FaerieEngine_faerieAtlas.m_grab(bb_FaerieEngine.bb_FaerieEngine_PickFaerie(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetStage(false))+"3"),(float)(bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_w/2),(float)(bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_h/2-16+8),1,1.0f,false);
			f_faerieReleaseX=(int)m_getLastImageElement(t_i).f_x;
			f_faerieReleaseY=(int)m_getLastImageElement(t_i).f_y;
			m_getLastImageElement(t_i).f_scaleX=0.5f;
			m_getLastImageElement(t_i).f_scaleY=0.5f;
			m_getLastImageElement(t_i).f_dx=0.25f;
			m_getLastImageElement(t_i).f_dy=0.25f;
			// The hit box holds the idle home point, 5 above the start, and its allowed spread,
			// which m_Update2 uses for its pull and clamp.
			m_getLastImageElement(t_i).m_SetHitBox((int)m_getLastImageElement(t_i).f_x,(int)(m_getLastImageElement(t_i).f_y-5.0f),28,30);
			// Face and glass are added straight after the faerie so they land at indexes 4 and 5.
			f_scrollList.f_scrollElements[t_i].m_addImage(bb_FaerieEngine.bb_FaerieEngine_cardAtlas.m_grab("pt_sad"),(float)(bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_w/2),(float)(bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_h/2-16+8),1,1.0f,true);
			f_scrollList.f_scrollElements[t_i].m_addImage(f_eolAtlas.m_grab("glass"),(float)(bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_w/2),(float)(bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_h/2+24),1,1.0f,true);
			m_getLastImageElement(t_i).f_scaleX=0.75f;
			m_getLastImageElement(t_i).f_scaleY=0.75f;
			bb_ScrollElements_ImageList t_=m_getLastImageElement(t_i);
			// Shifts the glass right by an eighth of its width using integer division; a 100-wide
			// glass moves 100 / 4 = 25, then 25 / 2 = 12.
			t_.f_x+=(float)(m_getLastImageElement(t_i).f_image.f_w/4/2);
		}
		// The energy bar starts 202 left of centre with scaleX 202. Between 0 and 100 percent the
		// scale is multiplied by the fraction, and a glow marks the fill end at 404 * fraction
		// from the bar's start; at 50 percent scaleX becomes 101 and the glow sits at w / 2. At 0
		// or below, including the -1 marker, or at 100 and above, no glow is added and scaleX
		// stays 202.
		f_scrollList.f_scrollElements[t_i].m_addImage(f_eolAtlas.m_grab("location_energy_bar"),(float)(bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_w/2-202),(float)(bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_h-32-16),1,1.0f,true);
		f_scrollList.f_scrollElements[t_i].f_imgList[m_lastElementNum("image",t_i)].f_scaleX=202.0f;
		if(bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_x>0.0f && bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_x<100.0f){
			f_scrollList.f_scrollElements[t_i].f_imgList[m_lastElementNum("image",t_i)].f_scaleX*=bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_x*0.01f;
			f_scrollList.f_scrollElements[t_i].m_addImage(f_eolAtlas.m_grab("location_energy_bar_glow"),(float)(bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_w/2-202+(int)(404.0f*(bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_x*0.01f))),(float)(bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_h-32-16),1,1.0f,true);
		}else{
			// Caps an overfull value at 100 before the label check further down.
			if(bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_x>=100.0f){
				bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_x=100.0f;
			}
		}
		f_scrollList.f_scrollElements[t_i].m_addImage(f_eolAtlas.m_grab("location_energy"),(float)(bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_w/2),(float)(bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_h-32-16),1,1.0f,true);
		// Nine stars, 40 apart and centred, run from w / 2 - 160 to w / 2 + 160. A star is bright
		// (0.95) when the stored _perfect_<level>_<hand> value is 1 and dim (0.25) otherwise. If
		// the current hand is perfect now, its star goes to full alpha and bursts sparkles at its
		// screen position.
		for(int t_perfect_i=0;t_perfect_i<9;t_perfect_i=t_perfect_i+1){
			f_scrollList.f_scrollElements[t_i].m_addImage(f_eolAtlas.m_grab("star"),(float)(bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_w/2-200+40+t_perfect_i*40),28.0f,1,1.0f,true);
			m_getLastImageElement(t_i).f_alpha=0.95f;
			if(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetDataInt(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_perfect_"+String.valueOf(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetDataInt(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_currentLvl"))+"_"+String.valueOf(t_perfect_i))!=1){
				m_getLastImageElement(t_i).f_alpha=0.25f;
			}
			if(t_perfect_i==bb_FaerieEngine.bb_FaerieEngine_currentLocation.f_currentHandNumber){
				if(f_GameScn.f_isHandPerfect){
					m_getLastImageElement(t_i).f_alpha=1.0f;
					m_PerfectStarEffects(m_getLastImageElement(t_i).f_x+f_scrollList.f_x,m_getLastImageElement(t_i).f_y+f_scrollList.f_yScroll);
				}
			}
		}
		if(bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_x>99.0f){
		}
		// Retry button at x 24, half the panel height minus 32; its label is centred like the
		// heading's buttons, and a gamepad back hint sits 64 below it when a controls atlas is
		// loaded.
		f_scrollList.f_scrollElements[t_i].m_addButton(bb_FaerieEngine.bb_FaerieEngine_listAtlas,new String[]{"btn_generic","btn_generic_down","btn_generic_over"},24.0f,(float)(bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_h/2-32),"","");
		m_getLastButtonElement(t_i).f_btnAction="retry";
		String t_buttonText=bb_FaerieEngine.bb_FaerieEngine_GetLS("eol_retry");
		bb_FaerieEngine.bb_FaerieEngine_listAtlas.m_FindPattern("btn_generic");
		f_scrollList.f_scrollElements[t_i].m_addTextField("fonts/MP_30",m_getLastButtonElement(t_i).f_x-bb_angelfont_AngelFont.g_fontList.m_Get("fonts/MP_30").m_TextWidth(t_buttonText)/2+bb_FaerieEngine.bb_FaerieEngine_listAtlas.f_Pattern.f_Width/2,m_getLastButtonElement(t_i).f_y+16.0f,"");
		f_scrollList.f_scrollElements[t_i].f_txtList[m_lastElementNum("text",t_i)].f_fixedWidth=false;
		f_scrollList.f_scrollElements[t_i].f_txtList[m_lastElementNum("text",t_i)].f_lineGap=-1;
		f_scrollList.f_scrollElements[t_i].f_txtList[m_lastElementNum("text",t_i)].f_width=500;
		f_scrollList.f_scrollElements[t_i].f_txtList[m_lastElementNum("text",t_i)].f_text=t_buttonText;
		if(bb_FaerieEngine.bb_FaerieEngine_controlsAtlas!=null){
			f_scrollList.f_scrollElements[t_i].m_addImage(bb_FaerieEngine.bb_FaerieEngine_controlsAtlas.m_grab("gamepad_back"),m_getLastButtonElement(t_i).f_x,m_getLastButtonElement(t_i).f_y+64.0f,1,1.0f,true);
		}
		// Continue button at x 702. On the last hand of the newest level its label reads release
		// above 99 percent and restart otherwise, naming the two branches m_Update2 takes there.
		f_scrollList.f_scrollElements[t_i].m_addButton(bb_FaerieEngine.bb_FaerieEngine_listAtlas,new String[]{"btn_generic","btn_generic_down","btn_generic_over"},702.0f,(float)(bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_h/2-32),"","");
		m_getLastButtonElement(t_i).f_btnAction="play";
		bb_FaerieEngine.bb_FaerieEngine_listAtlas.m_FindPattern("btn_generic");
		t_buttonText=bb_FaerieEngine.bb_FaerieEngine_GetLS("eol_continue");
		if(f_isLastLevel && f_isLatestLevel){
			if(bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_x>99.0f){
				t_buttonText=bb_FaerieEngine.bb_FaerieEngine_GetLS("eol_release");
			}else{
				t_buttonText=bb_FaerieEngine.bb_FaerieEngine_GetLS("eol_restart");
			}
		}
		f_scrollList.f_scrollElements[t_i].m_addTextField("fonts/MP_30",m_getLastButtonElement(t_i).f_x-bb_angelfont_AngelFont.g_fontList.m_Get("fonts/MP_30").m_TextWidth(t_buttonText)/2+bb_FaerieEngine.bb_FaerieEngine_listAtlas.f_Pattern.f_Width/2,m_getLastButtonElement(t_i).f_y+16.0f,"");
		f_scrollList.f_scrollElements[t_i].f_txtList[m_lastElementNum("text",t_i)].f_fixedWidth=false;
		f_scrollList.f_scrollElements[t_i].f_txtList[m_lastElementNum("text",t_i)].f_lineGap=-1;
		f_scrollList.f_scrollElements[t_i].f_txtList[m_lastElementNum("text",t_i)].f_width=500;
		f_scrollList.f_scrollElements[t_i].f_txtList[m_lastElementNum("text",t_i)].f_text=t_buttonText;
		if(bb_FaerieEngine.bb_FaerieEngine_controlsAtlas!=null){
			f_scrollList.f_scrollElements[t_i].m_addImage(bb_FaerieEngine.bb_FaerieEngine_controlsAtlas.m_grab("gamepad_start"),m_getLastButtonElement(t_i).f_x,m_getLastButtonElement(t_i).f_y+64.0f,1,1.0f,true);
		}
		// Final height of the element, overriding the 128 set by m_AddTitleItem.
		f_scrollList.f_scrollElements[t_i].f_h=(float)bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_h;
	}
	/**
	 * Stacks element t_i below the earlier ones: element 0 sits at 16, and each later one at 16
	 * plus every earlier element's height plus one border gap each. With heights 300 and 100 and a
	 * border of 12, element 1 sits at 328 and element 2 at 16 + 312 + 112 = 440. Earlier elements
	 * must already have their final heights. The method also widens the list to its widest
	 * element.
	 */
	public void m_UpdateItem(int t_i){
		if(t_i==0){
			f_scrollList.f_scrollElements[t_i].f_baseY=16.0f;
		}else{
			if(t_i==1){
				f_scrollList.f_scrollElements[t_i].f_baseY=f_scrollList.f_scrollElements[0].f_h+bb_Scroll_ScrollList.g_fBorder.f_up+16.0f;
			}else{
				f_scrollList.f_scrollElements[t_i].f_baseY=16.0f;
				for(int t_ii=0;t_ii<=t_i-1;t_ii=t_ii+1){
					f_scrollList.f_scrollElements[t_i].f_baseY+=f_scrollList.f_scrollElements[t_ii].f_h+bb_Scroll_ScrollList.g_fBorder.f_up;
				}
			}
		}
		if(f_scrollList.f_scrollElements[t_i].f_w>f_scrollList.f_w){
			f_scrollList.f_w=f_scrollList.f_scrollElements[t_i].f_w;
		}
	}
	/**
	 * Same three-piece box as the main panel but at normal height and with the given alpha; the
	 * right piece's position allows for the middle piece's scaleX.
	 */
	public void m_AddListItemBox2(int t_i,float t_alpha){
		f_scrollList.f_scrollElements[t_i].m_addImage(bb_FaerieEngine.bb_FaerieEngine_listAtlas.m_grab("box_left"),.0f,.0f,1,1.0f,false);
		m_getLastImageElement(t_i).f_alpha=t_alpha;
		f_scrollList.f_scrollElements[t_i].m_addImage2("graphics/listui/box_middle_880px.png",f_scrollList.f_scrollElements[t_i].f_imgList[m_lastElementNum("image",t_i)].f_image.f_w,.0f,1,false);
		m_getLastImageElement(t_i).f_alpha=t_alpha;
		f_scrollList.f_scrollElements[t_i].m_addImage(bb_FaerieEngine.bb_FaerieEngine_listAtlas.m_grab("box_right"),f_scrollList.f_scrollElements[t_i].f_imgList[m_lastElementNum("image",t_i)].f_x+(float)(f_scrollList.f_scrollElements[t_i].f_imgList[m_lastElementNum("image",t_i)].f_image.f_w)*f_scrollList.f_scrollElements[t_i].f_imgList[m_lastElementNum("image",t_i)].f_scaleX,.0f,1,1.0f,false);
		m_getLastImageElement(t_i).f_alpha=t_alpha;
	}
	/**
	 * Pet row showing energy out of 300, then either the ready line at 300 or more or the
	 * truncated percent; 150 gives 50.
	 */
	public void m_AddPetItem(int t_i){
		f_scrollList.f_scrollElements[t_i].m_addTextField("fonts/MP_30",32.0f,12.0f,"");
		f_scrollList.f_scrollElements[t_i].f_txtList[m_lastElementNum("text",t_i)].f_fixedWidth=true;
		f_scrollList.f_scrollElements[t_i].f_txtList[m_lastElementNum("text",t_i)].f_lineGap=-1;
		f_scrollList.f_scrollElements[t_i].f_txtList[m_lastElementNum("text",t_i)].f_width=1000;
		f_scrollList.f_scrollElements[t_i].f_txtList[m_lastElementNum("text",t_i)].f_text=bb_FaerieEngine.bb_FaerieEngine_GetLS("eol_pet")+" \n"+bb_FaerieEngine.bb_FaerieEngine_GetLS("eol_pet_xp")+": "+String.valueOf(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetPetEnergy())+" / 300";
		if(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetPetEnergy()>=300){
			f_scrollList.f_scrollElements[t_i].f_txtList[m_lastElementNum("text",t_i)].f_text=f_scrollList.f_scrollElements[t_i].f_txtList[m_lastElementNum("text",t_i)].f_text+"\n"+bb_FaerieEngine.bb_FaerieEngine_GetLS("eol_pet_ready");
		}else{
			f_scrollList.f_scrollElements[t_i].f_txtList[m_lastElementNum("text",t_i)].f_text=f_scrollList.f_scrollElements[t_i].f_txtList[m_lastElementNum("text",t_i)].f_text+"\n"+bb_std_lang.replace(bb_FaerieEngine.bb_FaerieEngine_GetLS("eol_pet_percent"),"#1",String.valueOf((int)((float)bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetPetEnergy()/300.0f*100.0f)));
		}
	}
	/**
	 * Combo row with this hand's best combo, at least 1 after m_Start, and the player's all-time
	 * best, shown only when it is above 1.
	 */
	public void m_AddComboItem(int t_i){
		f_scrollList.f_scrollElements[t_i].m_addTextField("fonts/MP_30",32.0f,12.0f,"");
		f_scrollList.f_scrollElements[t_i].f_txtList[m_lastElementNum("text",t_i)].f_fixedWidth=true;
		f_scrollList.f_scrollElements[t_i].f_txtList[m_lastElementNum("text",t_i)].f_lineGap=-1;
		f_scrollList.f_scrollElements[t_i].f_txtList[m_lastElementNum("text",t_i)].f_width=1000;
		f_scrollList.f_scrollElements[t_i].f_txtList[m_lastElementNum("text",t_i)].f_text=bb_FaerieEngine.bb_FaerieEngine_GetLS("eol_combo")+" \n"+bb_FaerieEngine.bb_FaerieEngine_GetLS("eol_combo_thishand")+": "+String.valueOf(f_GameScn.f_highestCombo);
		if(f_highestComboForYou>1){
			f_scrollList.f_scrollElements[t_i].f_txtList[m_lastElementNum("text",t_i)].f_text=f_scrollList.f_scrollElements[t_i].f_txtList[m_lastElementNum("text",t_i)].f_text+"\n"+bb_FaerieEngine.bb_FaerieEngine_GetLS("eol_combo_highest")+": "+String.valueOf(f_highestComboForYou);
		}else{
			f_scrollList.f_scrollElements[t_i].f_txtList[m_lastElementNum("text",t_i)].f_text=f_scrollList.f_scrollElements[t_i].f_txtList[m_lastElementNum("text",t_i)].f_text+"\n"+bb_FaerieEngine.bb_FaerieEngine_GetLS("eol_combo_highest")+": "+bb_FaerieEngine.bb_FaerieEngine_GetLS("eol_combo_notavail");
		}
	}
	/**
	 * Gold row: gold collected, then the multiplier text and the total. The multiplier starts at
	 * 1, is multiplied by the combo when above 1, then has 7 added for a perfect hand and 0.05
	 * when m_HasItem(7, "fs1") holds. With 100 coins, combo 3, a perfect hand and the item: 3 + 7
	 * + 0.05 = 10.05, shown as x 3 x 7 x 5% : 1005 gold.
	 */
	public void m_AddEnergyItem(int t_i){
		f_scrollList.f_scrollElements[t_i].m_addTextField("fonts/MP_30",32.0f,8.0f,"");
		f_scrollList.f_scrollElements[t_i].f_txtList[m_lastElementNum("text",t_i)].f_fixedWidth=true;
		f_scrollList.f_scrollElements[t_i].f_txtList[m_lastElementNum("text",t_i)].f_lineGap=-1;
		f_scrollList.f_scrollElements[t_i].f_txtList[m_lastElementNum("text",t_i)].f_width=800;
		f_scrollList.f_scrollElements[t_i].f_txtList[m_lastElementNum("text",t_i)].f_text=f_scrollList.f_scrollElements[t_i].f_txtList[m_lastElementNum("text",t_i)].f_text+bb_FaerieEngine.bb_FaerieEngine_GetLS("eol_goldcollected")+": "+bb_ToolChest.bb_ToolChest_formatGold2(f_GameScn.f_coinsGathered);
		float t_tmpTotal=1.0f;
		if(f_GameScn.f_highestCombo>1){
			f_scrollList.f_scrollElements[t_i].f_txtList[m_lastElementNum("text",t_i)].f_text=f_scrollList.f_scrollElements[t_i].f_txtList[m_lastElementNum("text",t_i)].f_text+" x "+String.valueOf(f_GameScn.f_highestCombo);
			t_tmpTotal*=(float)f_GameScn.f_highestCombo;
		}
		if(f_GameScn.f_isHandPerfect){
			f_scrollList.f_scrollElements[t_i].f_txtList[m_lastElementNum("text",t_i)].f_text=f_scrollList.f_scrollElements[t_i].f_txtList[m_lastElementNum("text",t_i)].f_text+" x 7";
			t_tmpTotal+=7.0f;
		}
		if(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_HasItem(7,"fs1")){
			f_scrollList.f_scrollElements[t_i].f_txtList[m_lastElementNum("text",t_i)].f_text=f_scrollList.f_scrollElements[t_i].f_txtList[m_lastElementNum("text",t_i)].f_text+" x 5%";
			t_tmpTotal+=0.05f;
		}
		f_scrollList.f_scrollElements[t_i].f_txtList[m_lastElementNum("text",t_i)].f_text=f_scrollList.f_scrollElements[t_i].f_txtList[m_lastElementNum("text",t_i)].f_text+" : "+bb_ToolChest.bb_ToolChest_formatGold2((int)((float)f_GameScn.f_coinsGathered*t_tmpTotal))+" "+bb_FaerieEngine.bb_FaerieEngine_GetLS("gold");
		// The second line gives this hand's energy as a percent of one unit and the location total
		// on the same / 7 scale as m_Start; the third gives seconds taken and the stored
		// fastest-hand stat.
		f_scrollList.f_scrollElements[t_i].f_txtList[m_lastElementNum("text",t_i)].f_text=f_scrollList.f_scrollElements[t_i].f_txtList[m_lastElementNum("text",t_i)].f_text+"\n"+bb_FaerieEngine.bb_FaerieEngine_GetLS("eol_energycollected")+": "+String.valueOf((int)(f_GameScn.f_energyBarProgress*100.0f))+"%     "+bb_FaerieEngine.bb_FaerieEngine_GetLS("eol_thisloc")+": ";
		f_scrollList.f_scrollElements[t_i].f_txtList[m_lastElementNum("text",t_i)].f_text=f_scrollList.f_scrollElements[t_i].f_txtList[m_lastElementNum("text",t_i)].f_text+String.valueOf((int)((f_GameScn.f_energyBarProgress+bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetDataFloat(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_energycollected_"+String.valueOf(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetDataInt(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_currentLvl"))))/7.0f*100.0f))+"%";
		f_scrollList.f_scrollElements[t_i].f_txtList[m_lastElementNum("text",t_i)].f_text=f_scrollList.f_scrollElements[t_i].f_txtList[m_lastElementNum("text",t_i)].f_text+"\n"+bb_FaerieEngine.bb_FaerieEngine_GetLS("eol_completedin")+": "+String.valueOf((int)f_GameScn.f_handCompletionTimer.m_GetSecs())+" "+bb_FaerieEngine.bb_FaerieEngine_GetLS("eol_seconds")+"     "+bb_FaerieEngine.bb_FaerieEngine_GetLS("eol_best")+": "+String.valueOf(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetDataInt("stats_fastesthand"))+" "+bb_FaerieEngine.bb_FaerieEngine_GetLS("eol_seconds");
	}
	/**
	 * Element count is 2 for the panel and the gold row, plus one each for a combo above 1 and a
	 * current pet; elements are filled in the order panel, pet, combo, gold row.
	 */
	public void m_buildScrollList(){
		// Initial scratch height; m_AddEoLBGItem replaces it with twice the box_left height.
		bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_h=245;
		this.f_scrollList=(new bb_Scroll_ScrollList()).g_new((int)((bb_framework.bb_framework_SCREEN_WIDTH-960.0f)*0.625f),.0f,bb_framework.bb_framework_SCREEN_WIDTH,bb_framework.bb_framework_SCREEN_HEIGHT);
		f_scrollList.m_resizeList(2+(f_GameScn.f_highestCombo>1?1:0)+(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.f_currentPetNo>-1?1:0),.0f,.0f);
		// The border gap must be set before the m_UpdateItem calls, which add it between elements.
		bb_Scroll_ScrollList.g_fBorder.f_up=12.0f;
		int t_i=0;
		m_AddTitleItem(t_i);
		m_AddEoLBGItem(t_i);
		m_UpdateItem(t_i);
		t_i=t_i+1;
		if(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.f_currentPetNo>-1){
			m_AddListItemBox2(t_i,1.0f);
			m_AddPetItem(t_i);
			m_UpdateItem(t_i);
			t_i=t_i+1;
		}
		if(f_GameScn.f_highestCombo>1){
			m_AddListItemBox2(t_i,1.0f);
			m_AddComboItem(t_i);
			m_UpdateItem(t_i);
			t_i=t_i+1;
		}
		m_AddListItemBox2(t_i,1.0f);
		m_AddEnergyItem(t_i);
		m_UpdateItem(t_i);
		t_i=t_i+1;
		// m_OnResize later repositions this bar with both ideal-screen ratios applied.
		this.f_scrollList.f_scrollBar=(new bb_Scroll_ScrollBar()).g_new2(bb_FaerieEngine.bb_FaerieEngine_listAtlas,new String[]{"slider_bg_top","slider_bg_bottom"},bb_framework.bb_framework_SCREEN_WIDTH-44.0f,80.0f*bb_FaerieEngine.bb_FaerieEngine_IDEAL_SCNY_RATIO);
		this.f_scrollList.f_scrollBar.m_setNub2(bb_FaerieEngine.bb_FaerieEngine_listAtlas,"slider_nub");
	}
}
