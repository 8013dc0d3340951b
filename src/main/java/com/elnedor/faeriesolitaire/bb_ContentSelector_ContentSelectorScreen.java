/*
 * Drives a scrolling menu screen with one row for resuming or saving the current game and three
 * rows for choosing game content. m_Start loads the background and font, fills the list, creates
 * the menu button once, and then calls m_OnResize to place everything for the current screen size.
 * Each frame, m_Update2 takes the action string of the clicked list item and acts on it: a
 * "switchgame_" prefix loads that content, "save" saves, and "continue" resumes a level. Many
 * steps call m_FindPattern on the shared list atlas and then read its f_Pattern, so the order of
 * those calls decides which size each step uses. The menu button starts the "SubMenuScn" screen,
 * which is drawn last, and the list ignores input while that submenu is active.
 */
package com.elnedor.faeriesolitaire;

class bb_ContentSelector_ContentSelectorScreen extends bb_FaerieEngine_FaeScrollScreen{
	/**
	 * Created in m_Start; m_OnResize dereferences it, so that method can only run after m_Start
	 * has built it.
	 */
	bb_ToolChest_AtlasButton f_MenuButton=null;
	
	@Override
	public bb_ContentSelector_ContentSelectorScreen g_new(){
		super.g_new();
		this.f_name="contentselscn";
		return this;
	}
	
	@Override
	public void m_OnResize(){
		// ****** Atlas Rects ******
		bb_FaerieEngine.bb_FaerieEngine_listAtlas.m_FindPattern("btn_menu");
		// Still uses the "btn_menu" pattern found above. The button is centred in the bottom-right
		// corner.
		this.f_MenuButton.m_Set10(bb_framework.bb_framework_SCREEN_WIDTH-bb_FaerieEngine.bb_FaerieEngine_listAtlas.f_Pattern.f_Width/2, bb_framework.bb_framework_SCREEN_HEIGHT-bb_FaerieEngine.bb_FaerieEngine_listAtlas.f_Pattern.f_Height/2);
		// Leaves f_Pattern set to the bottom bar, whose height is used below to end the list at
		// the top of the bar.
		bb_FaerieEngine.bb_FaerieEngine_listAtlas.m_FindPattern("bottom_bar");
		// *************************
		
		this.f_scrollList.m_setMaxDrag(0);
		//Keep the last element clear of the bottom bar
		if(this.f_scrollList.f_maxDrag!=0.0f){
			// Only a nonzero drag range is shortened by 64, so a list that needs no dragging keeps
			// a range of zero.
			this.f_scrollList.f_maxDrag=this.f_scrollList.f_maxDrag-64.0f;
		}
		// Offsets the list in proportion to the extra width beyond 960; for example, a width of
		// 1280 gives (1280-960)*0.625 = 200, and a width of exactly 960 gives 0.
		this.f_scrollList.f_x=(int)((bb_framework.bb_framework_SCREEN_WIDTH-960.0f)*0.625f);
		this.f_scrollList.f_w=bb_framework.bb_framework_SCREEN_WIDTH;
		this.f_scrollList.f_h=bb_framework.bb_framework_SCREEN_HEIGHT-bb_FaerieEngine.bb_FaerieEngine_listAtlas.f_Pattern.f_Height;
		// Places the scrollbar 44 scaled units from the right edge and 80 scaled units from the
		// top.
		this.f_scrollList.f_scrollBar.f_x=bb_framework.bb_framework_SCREEN_WIDTH-44.0f*bb_FaerieEngine.bb_FaerieEngine_IDEAL_SCNX_RATIO;
		this.f_scrollList.f_scrollBar.f_y=80.0f*bb_FaerieEngine.bb_FaerieEngine_IDEAL_SCNY_RATIO;
	}
	
	@Override
	public void m_Start(){
		bb_framework.bb_framework_game.f_screenFade.m_Start2(15.0f, false, false, false, true);
		// The background is looked up once and kept for later starts.
		if(this.f_background==null){
			this.f_background=bb_framework.bb_framework_game.f_images.m_Find("bg3");
		}
		
		// Loads MP_30 only when the font list does not hold it yet; otherwise the loaded instance
		// becomes the current font.
		if(bb_angelfont_AngelFont.g_fontList.m_Contains("fonts/MP_30")==false){
			bb_FaerieEngine.bb_FaerieEngine_currentFont=new bb_angelfont_AngelFont().g_new("fonts/MP_30");
		}else{
			bb_FaerieEngine.bb_FaerieEngine_currentFont=bb_angelfont_AngelFont.g_fontList.m_Get("fonts/MP_30");
		}
		
		this.m_RefreshScrollList("");
		
		// The button is built only on the first start; later starts just move it through
		// m_OnResize.
		if(this.f_MenuButton==null){
			// ****** Atlas Rects ******
			bb_FaerieEngine.bb_FaerieEngine_listAtlas.m_FindPattern("btn_menu");
			// *************************
			this.f_MenuButton=(new bb_ToolChest_AtlasButton().g_new(bb_framework.bb_framework_SCREEN_WIDTH-bb_FaerieEngine.bb_FaerieEngine_listAtlas.f_Pattern.f_Width/2, bb_framework.bb_framework_SCREEN_HEIGHT-(bb_FaerieEngine.bb_FaerieEngine_listAtlas.f_Pattern.f_Height/2), bb_FaerieEngine.bb_FaerieEngine_listAtlas, "btn_menu", "btn_menu_down", "btn_menu_over"));
		}
		
		// Runs last because it needs both the scroll list and the menu button to exist.
		this.m_OnResize();
	}
	
	@Override
	public void m_Render(){
		// Centres the background and scales it evenly by width/1024, so a width of 1280 draws it
		// at 1.25.
		this.f_background.m_Draw(bb_framework.bb_framework_SCREEN_WIDTH2, bb_framework.bb_framework_SCREEN_HEIGHT2, 0.0f, bb_framework.bb_framework_SCREEN_WIDTH/1024.0f, bb_framework.bb_framework_SCREEN_WIDTH/1024.0f, 0);
		this.f_scrollList.m_Render();
		
		// ****** Atlas Rects ******
		bb_FaerieEngine.bb_FaerieEngine_listAtlas.m_FindPattern("bottom_bar");
		
		// Stretches the bar across the full width with its top at SCREEN_HEIGHT minus the bar
		// height plus 1; f_Pattern still holds the bar size here.
		bb_FaerieEngine.bb_FaerieEngine_listAtlas.m_Draw6("bottom_bar", 0, (int)(bb_framework.bb_framework_SCREEN_HEIGHT-(bb_FaerieEngine.bb_FaerieEngine_listAtlas.f_Pattern.f_Height)+1.0f), (float)0.0, bb_framework.bb_framework_SCREEN_WIDTH, (float)1.0, 0.0f, 0.0f);
		// *************************
		
		this.f_MenuButton.m_Render();
		
		// Centres the label horizontally and sets its y to the vertical middle of the bottom bar,
		// using the pattern height found above.
		bb_FaerieEngine.bb_FaerieEngine_currentFont.m_DrawTextScale("Main Menu", (int)(bb_framework.bb_framework_SCREEN_WIDTH2), (int)(bb_framework.bb_framework_SCREEN_HEIGHT-(bb_FaerieEngine.bb_FaerieEngine_listAtlas.f_Pattern.f_Height/2)), (float)1.0, (float)0.5, (float)0.45);
		
		// Drawn after everything else so the submenu covers this screen.
		bb_FaerieEngine.bb_FaerieEngine_GameScreens.m_Get("SubMenuScn").m_Render();
	}
	
	@Override
	public void m_Update2(){
		// Only list clicks are blocked while the submenu is active; the menu button below is still
		// polled.
		if(bb_FaerieEngine.bb_FaerieEngine_isSubmenuActive==false){
			final bb_ScrollElements_ListItem t_result=this.f_scrollList.m_Update2();
			
			if(t_result!=null){
				// Matches "switchgame" anywhere in the action and strips "switchgame_" to get the
				// content name, so "switchgame_fs1" loads "fs1" before switching to the "menu"
				// screen.
				if(t_result.f_item.indexOf("switchgame")!=-1){
					bb_FaerieEngine.bb_FaerieEngine_LoadGameContent(bb_std_lang.replace(t_result.f_item, "switchgame_", ""));
					bb_FaerieEngine.bb_FaerieEngine_switchScreens("menu", true);
				}else if(t_result.f_item.toLowerCase().compareTo("save")==0){
					bb_FaerieEngine.bb_FaerieEngine_SaveGame();
				}else if(t_result.f_item.toLowerCase().compareTo("continue")==0){
					// A saved current level of -1 means there is none, so the player resumes at
					// the furthest level instead.
					if(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetDataInt(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_currentLvl")!=-1){
						bb_FaerieEngine.bb_FaerieEngine_currentLocation=(new bb_LocationCon_LocationController()).g_new(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetDataInt(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_currentLvl"), -1);
					}else{
						bb_FaerieEngine.bb_FaerieEngine_currentLocation=(new bb_LocationCon_LocationController()).g_new(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetDataInt(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_furthestLvl"), -1);
					}
					bb_FaerieEngine.bb_FaerieEngine_currentLocation.m_LoadThisHand();
				}
			}
		}
		
		// Opens the submenu when the button is released.
		if(this.f_MenuButton.m_IsMouseUp()){
			bb_FaerieEngine.bb_FaerieEngine_GameScreens.m_Get("SubMenuScn").m_Start();
		}
	}
	
	/**
	 * Builds a row's box from a left cap, a middle strip and a right cap, and gives the element
	 * its stacked baseY. Elements must be filled in index order, because baseY adds up the heights
	 * of all earlier elements.
	 */
	public void m_AddListItemBox(final bb_ScrollElements_ScrollElement t_scrollEle, int t_i){
		// ****** Add Boxes ******
		t_scrollEle.m_addImage(bb_FaerieEngine.bb_FaerieEngine_listAtlas.m_grab("box_left"), 0.0f, 0.0f, 1, 1.0f, false);
		
		//Each element after the first starts below the ones before it, with a gap
		if(t_i==0){
			// Stacked y is 16 plus each earlier element's height plus the border gap; with a gap
			// of 12 and a first element of height 150, element 1 sits at 16+162 = 178.
			this.f_scrollList.f_scrollElements[t_i].f_baseY=16.0f;
		}else if(t_i==1){
			this.f_scrollList.f_scrollElements[t_i].f_baseY=16.0f+(this.f_scrollList.f_scrollElements[0].f_h+bb_Scroll_ScrollList.g_fBorder.f_up);
		}else{
			this.f_scrollList.f_scrollElements[t_i].f_baseY=16.0f;
			for(int t_ii=0;t_ii<=t_i-1;t_ii=t_ii+1){
				this.f_scrollList.f_scrollElements[t_i].f_baseY+=this.f_scrollList.f_scrollElements[t_ii].f_h+bb_Scroll_ScrollList.g_fBorder.f_up;
			}
		}
		
		// Places the middle strip at the width of the image chosen by m_lastElementNum, which is
		// read before this strip is added.
		t_scrollEle.m_addImage2("graphics/listui/box_middle_880px.png", t_scrollEle.f_imgList[this.m_lastElementNum("image", t_i)].f_image.f_w, 0.0f, 1, false);
		
		// Puts the right cap at the middle strip's x plus its width times its horizontal scale.
		t_scrollEle.m_addImage(bb_FaerieEngine.bb_FaerieEngine_listAtlas.m_grab("box_right"), t_scrollEle.f_imgList[this.m_lastElementNum("image",t_i)].f_x+(t_scrollEle.f_imgList[this.m_lastElementNum("image", t_i)].f_image.f_w*this.f_scrollList.f_scrollElements[t_i].f_imgList[this.m_lastElementNum("image",t_i)].f_scaleX), 0.0f, 1, 1.0f, false);
		// **************************************************************************
	}
	
	/**
	 * Fills the top row with a status line and the "Continue" and "Save" buttons, each with its
	 * own label.
	 */
	public void m_AddMenuListItem(final bb_ScrollElements_ScrollElement t_scrollEle, int t_i){
		//*****ADVENTURE SCROLL******
		String t_tmpText="Current: "+bb_FaerieEngine.bb_FaerieEngine_currentGameName.toUpperCase()+" Location #"+String.valueOf(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetDataInt(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_furthestLvl"))+" Hand "+String.valueOf(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetDataInt(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_furthestHand")+1)+"/9";
		// A current hand above -1 means a game is in progress, so the line shows the current level
		// and hand instead of the furthest ones.
		if(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetDataInt(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_currentHand")>-1){
			t_tmpText="Current: "+bb_FaerieEngine.bb_FaerieEngine_currentGameName.toUpperCase()+" Location #"+String.valueOf(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetDataInt(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_currentLvl"))+" Hand "+String.valueOf(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetDataInt(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_currentHand")+1)+"/9";
		}
		// Switches to MP_50 so the text width matches the font the field draws with, which centres
		// the line on x = 440; MP_30 is restored afterwards.
		bb_FaerieEngine.bb_FaerieEngine_currentFont=bb_angelfont_AngelFont.g_fontList.m_Get("fonts/MP_50");
		t_scrollEle.m_addTextField("fonts/MP_50", 440-(bb_FaerieEngine.bb_FaerieEngine_currentFont.m_TextWidth(t_tmpText)/2), 8.0f, "");
		t_scrollEle.f_txtList[this.m_lastElementNum("text", t_i)].f_text=t_tmpText;
		//*****************************
		
		//***Buttons***
		bb_FaerieEngine.bb_FaerieEngine_currentFont=bb_angelfont_AngelFont.g_fontList.m_Get("fonts/MP_30");
		
		// The label starts at 340 minus half its width, and the button sits a further half pattern
		// width to the left; a text width of 160 and a pattern width of 200 put the label at 260
		// and the button at 160.
		t_scrollEle.m_addButton(bb_FaerieEngine.bb_FaerieEngine_listAtlas, new String[]{"btn_generic", "btn_generic_down", "btn_generic_over"}, 340.0f-bb_angelfont_AngelFont.g_fontList.m_Get("fonts/MP_50").m_TextWidth("Continue")*0.5f-(bb_FaerieEngine.bb_FaerieEngine_listAtlas.f_Pattern.f_Width/2), 56.0f, "", "");
		// m_Update2 matches these action strings, "continue" and "save", in lower case.
		t_scrollEle.f_btnList[this.m_lastElementNum("button", t_i)].f_btnAction="continue";
		
		bb_FaerieEngine.bb_FaerieEngine_listAtlas.m_FindPattern("btn_generic");
		t_scrollEle.m_addTextField("fonts/MP_50", 340.0f-bb_angelfont_AngelFont.g_fontList.m_Get("fonts/MP_50").m_TextWidth("Continue")*0.5f, 64.0f, "");
		t_scrollEle.f_txtList[this.m_lastElementNum("text", t_i)].f_fixedWidth=false;
		t_scrollEle.f_txtList[this.m_lastElementNum("text", t_i)].f_lineGap=-1;
		t_scrollEle.f_txtList[this.m_lastElementNum("text", t_i)].f_width=500;
		t_scrollEle.f_txtList[this.m_lastElementNum("text", t_i)].f_text="Continue";
		
		t_scrollEle.m_addButton(bb_FaerieEngine.bb_FaerieEngine_listAtlas, new String[]{"btn_generic", "btn_generic_down", "btn_generic_over"}, 596.0f-bb_angelfont_AngelFont.g_fontList.m_Get("fonts/MP_50").m_TextWidth("Save")*0.5f-(bb_FaerieEngine.bb_FaerieEngine_listAtlas.f_Pattern.f_Width/2), 56.0f, "", "");
		t_scrollEle.f_btnList[this.m_lastElementNum("button", t_i)].f_btnAction="save";
		
		bb_FaerieEngine.bb_FaerieEngine_listAtlas.m_FindPattern("btn_generic");
		t_scrollEle.m_addTextField("fonts/MP_50", 596.0f-bb_angelfont_AngelFont.g_fontList.m_Get("fonts/MP_50").m_TextWidth("Save")*0.5f, 64.0f, "");
		t_scrollEle.f_txtList[this.m_lastElementNum("text", t_i)].f_fixedWidth=false;
		t_scrollEle.f_txtList[this.m_lastElementNum("text", t_i)].f_lineGap=-1;
		t_scrollEle.f_txtList[this.m_lastElementNum("text", t_i)].f_width=500;
		t_scrollEle.f_txtList[this.m_lastElementNum("text", t_i)].f_text="Save";
		//************
	}
	
	/**
	 * Fills a content row with a title and body looked up by the keys "con_"+name and
	 * "con_"+name+"_body", plus a Play control at x = 702.
	 */
	public void m_AddContentListItem(final bb_ScrollElements_ScrollElement t_scrollEle, int t_i, String t_contentName){
		// ****** List Box Contents ******
		//TEXT
		t_scrollEle.m_addTextField("fonts/MP_50", 56.0f, 20.0f, "");
		t_scrollEle.f_txtList[this.m_lastElementNum("text", t_i)].f_text=bb_FaerieEngine.bb_FaerieEngine_GetLS("con_"+t_contentName);
		// Index 1 is the first content row ("fs0" in m_buildScrollList), so its title is drawn at
		// half alpha.
		if(t_i==1){
			t_scrollEle.f_txtList[this.m_lastElementNum("text", t_i)].f_alpha=0.5f;
		}
		
		t_scrollEle.m_addTextField("fonts/MP_18", 56.0f, 72.0f, "");
		t_scrollEle.f_txtList[this.m_lastElementNum("text", t_i)].f_fixedWidth=true;
		t_scrollEle.f_txtList[this.m_lastElementNum("text", t_i)].f_lineGap=-1;
		t_scrollEle.f_txtList[this.m_lastElementNum("text", t_i)].f_width=550;
		t_scrollEle.f_txtList[this.m_lastElementNum("text", t_i)].f_text=bb_FaerieEngine.bb_FaerieEngine_GetLS("con_"+t_contentName+"_body");
		//************
		
		//BUTTONS
		if(t_contentName.compareTo("fs0")==0){
			//Greyed out, with a plain image in place of the button
			t_scrollEle.f_txtList[this.m_lastElementNum("text", t_i)].f_alpha=0.5f;
			t_scrollEle.m_addImage(bb_FaerieEngine.bb_FaerieEngine_listAtlas.m_grab("btn_generic"), 702.0f, 32.0f, 1, 0.5f, false);
			
			bb_FaerieEngine.bb_FaerieEngine_listAtlas.m_FindPattern("btn_generic");
			// Centres "Play" over a pattern whose left edge is at 702: 702 + half the pattern
			// width - half the text width.
			t_scrollEle.m_addTextField("fonts/MP_50", 702.0f-bb_angelfont_AngelFont.g_fontList.m_Get("fonts/MP_50").m_TextWidth("Play")*0.5f+(bb_FaerieEngine.bb_FaerieEngine_listAtlas.f_Pattern.f_Width/2), 44.0f, "");
			t_scrollEle.f_txtList[this.m_lastElementNum("text", t_i)].f_fixedWidth=false;
			t_scrollEle.f_txtList[this.m_lastElementNum("text", t_i)].f_lineGap=-1;
			t_scrollEle.f_txtList[this.m_lastElementNum("text", t_i)].f_width=500;
			t_scrollEle.f_txtList[this.m_lastElementNum("text", t_i)].f_text="Play";
			
			t_scrollEle.f_txtList[this.m_lastElementNum("text", t_i)].f_alpha=0.5f;
		}else{
			t_scrollEle.m_addButton(bb_FaerieEngine.bb_FaerieEngine_listAtlas, new String[]{"btn_generic", "btn_generic_down", "btn_generic_over"}, 702.0f, 32.0f, "", "");
			// The action becomes, for example, "switchgame_fs2", which m_Update2 strips back to
			// "fs2".
			t_scrollEle.f_btnList[this.m_lastElementNum("button", t_i)].f_btnAction="switchgame_"+t_contentName;
			
			bb_FaerieEngine.bb_FaerieEngine_listAtlas.m_FindPattern("btn_generic");
			t_scrollEle.m_addTextField("fonts/MP_50", 702.0f-bb_angelfont_AngelFont.g_fontList.m_Get("fonts/MP_50").m_TextWidth("Play")*0.5f+(bb_FaerieEngine.bb_FaerieEngine_listAtlas.f_Pattern.f_Width/2), 44.0f, "");
			t_scrollEle.f_txtList[this.m_lastElementNum("text", t_i)].f_fixedWidth=false;
			t_scrollEle.f_txtList[this.m_lastElementNum("text", t_i)].f_lineGap=-1;
			t_scrollEle.f_txtList[this.m_lastElementNum("text", t_i)].f_width=500;
			t_scrollEle.f_txtList[this.m_lastElementNum("text", t_i)].f_text="Play";
		}
		//************************************************************************
	}
	
	@Override
	public void m_buildScrollList(){
		// Builds the list only once; later calls leave the existing list as it is.
		if(this.f_scrollList==null){
			//Build scroll list
			this.f_scrollList=(new bb_Scroll_ScrollList().g_new((int)((bb_framework.bb_framework_SCREEN_WIDTH-960.0f)*0.625f), 0.0f, bb_framework.bb_framework_SCREEN_WIDTH, bb_framework.bb_framework_SCREEN_HEIGHT));
			// Makes four elements: the menu row at index 0 and three content rows at indices 1 to
			// 3.
			this.f_scrollList.m_resizeList(4, 0.0f, 0.0f);
			
			// Must be set before any m_AddListItemBox call, because each baseY includes this gap.
			bb_Scroll_ScrollList.g_fBorder.f_up=12.0f*bb_framework.bb_framework_SCREENY_RATIO;
			
			int t_itemCount=0;
			
			//*****Adventure Scroll******
			this.m_AddListItemBox(this.f_scrollList.f_scrollElements[t_itemCount], t_itemCount);
			this.m_AddMenuListItem(this.f_scrollList.f_scrollElements[t_itemCount], t_itemCount);
			t_itemCount+=1;
			//****************************
			
			//****Content Scrolls****
			for(int t_count=0;t_count<3;t_count=t_count+1){
				this.m_AddListItemBox(this.f_scrollList.f_scrollElements[t_count+1], t_count+1);
				this.m_AddContentListItem(this.f_scrollList.f_scrollElements[t_count+1], t_count+1, "fs"+String.valueOf(t_count));
				// Widens the list to the widest content row.
				if(this.f_scrollList.f_scrollElements[t_count+1].f_w>this.f_scrollList.f_w){
					this.f_scrollList.f_w=this.f_scrollList.f_scrollElements[t_count+1].f_w;
				}
			}
			//*********************
			
			//*****SCROLLBAR******
			this.f_scrollList.f_scrollBar=(new bb_Scroll_ScrollBar().g_new2(bb_FaerieEngine.bb_FaerieEngine_listAtlas, new String[]{"slider_bg_top", "slider_bg_bottom"}, bb_framework.bb_framework_SCREEN_WIDTH-(44.0f*bb_framework.bb_framework_SCREENX_RATIO), 80.0f*bb_framework.bb_framework_SCREENY_RATIO));
			this.f_scrollList.f_scrollBar.m_setNub2(bb_FaerieEngine.bb_FaerieEngine_listAtlas, "slider_nub");
			// Runs after every element and the scrollbar exist.
			this.f_scrollList.m_setMaxDrag(0);
		}
	}
}
