/*
 * Shows a paged tutorial. Start loads numbered pages from a per-game tutorials JSON file once,
 * then builds the image pager, the title and body text fields, three buttons and a row of page
 * dots, and OnResize places them around the screen centre. Update2 lets the pager and buttons
 * react, turns a touch the pager does not claim into a press that is resolved on release, and
 * refreshes the texts when the pager's page changes. Render slides the image and body while a drag
 * is under way.
 */
package com.elnedor.faeriesolitaire;

class bb_Tutorial_TutorialScreen extends bb_FaerieEngine_FaeScreen
{
	/**
	 * Top-level object keyed by 1-based page numbers as strings, each holding "title" and "body";
	 * null if the file's root is not an object.
	 */
	bb_jsondata_JSONObject jsonData = null;
	bb_PackedImage_TPackedTexture atlas = new bb_PackedImage_TPackedTexture().g_new("",-1);
	/**
	 * Count of consecutive page keys found from "1" upward; a gap ends the count, so pages after
	 * it are not counted.
	 */
	int tutNum = 0;
	/**
	 * Spacing between dot centres (the width of dot_large); initDotOffset is half the row's span,
	 * so with 3 pages and a 20 px dot it is 20 and centres fall at centre-20, centre and
	 * centre+20.
	 */
	float dotOffset = 0.0f;
	float initDotOffset = 0.0f;
	bb_ScrollElements_ScrollTextField titleText = null;
	bb_Tutorial_TutImg tutImg = null;
	bb_ScrollElements_ScrollTextField bodyText = null;
	bb_ToolChest_MyButton playBtn = null;
	bb_ToolChest_MyButton prevBtn = null;
	bb_ToolChest_MyButton nextBtn = null;
	/**
	 * Render slides content only while this is positive and differs from the current touch x.
	 */
	int mouseDownX = -1;
	/**
	 * Either "" or "pressed"; a press is recorded on touch down and acted on in the first frame
	 * with no touch.
	 */
	String updateLogic = "";
	int currentDisplay = 0;
	public bb_Tutorial_TutorialScreen g_new()
	{
		super.g_new();
		this.f_name="tutorial";
		return this;
	}

	public void m_setDisplay(){
		// The pager's page index is 0-based while JSON keys start at "1", hence the +1.
		titleText.f_text = jsonData.m_GetSubItem(new String[]{String.valueOf((this.tutImg.f_current + 1)),"title"}).m_ToString2();
		bodyText.f_text = jsonData.m_GetSubItem(new String[]{String.valueOf((this.tutImg.f_current + 1)),"body"}).m_ToString2();
	}
	public void m_OnResize(){
		this.tutImg.f_x = bb_framework.bb_framework_SCREEN_WIDTH2;
		this.tutImg.f_y = bb_framework.bb_framework_SCREEN_HEIGHT2 - 90.0f * bb_FaerieEngine.bb_FaerieEngine_IDEAL_SCNY_RATIO;
		this.titleText.f_x = (int)bb_framework.bb_framework_SCREEN_WIDTH2;
		this.titleText.f_y = (int)(bb_framework.bb_framework_SCREEN_HEIGHT2 - this.tutImg.f_h - (20.0f * bb_FaerieEngine.bb_FaerieEngine_IDEAL_SCNY_RATIO));
		this.bodyText.f_x = (int)bb_framework.bb_framework_SCREEN_WIDTH2;
		this.bodyText.f_y = (int)(bb_framework.bb_framework_SCREEN_HEIGHT2 + (96.0f * bb_FaerieEngine.bb_FaerieEngine_IDEAL_SCNY_RATIO));
		
		// Moves the image and both texts 24 px down after placing them; the title's y uses
		// tutImg.f_h, so the image must already exist.
		this.tutImg.f_y += 24.0f;
		this.titleText.f_y += 24;
		this.bodyText.f_y += 24;
		
		this.playBtn.f_x = bb_framework.bb_framework_SCREEN_WIDTH2 - this.playBtn.f_w / 2;
		// All three buttons share one row, set from btn_play's height plus a 42 px margin, scaled
		// by the ideal vertical ratio.
		this.playBtn.f_y = bb_framework.bb_framework_SCREEN_HEIGHT - (this.atlas.m_getH("btn_play") + 42) * bb_FaerieEngine.bb_FaerieEngine_IDEAL_SCNY_RATIO;
		
		this.prevBtn.f_x = bb_framework.bb_framework_SCREEN_WIDTH2 - 319.0f;
		this.prevBtn.f_y = bb_framework.bb_framework_SCREEN_HEIGHT - (this.atlas.m_getH("btn_play") + 42) * bb_FaerieEngine.bb_FaerieEngine_IDEAL_SCNY_RATIO;
		
		this.nextBtn.f_x = bb_framework.bb_framework_SCREEN_WIDTH2 + 137.0f;
		this.nextBtn.f_y = bb_framework.bb_framework_SCREEN_HEIGHT - (this.atlas.m_getH("btn_play") + 42) * bb_FaerieEngine.bb_FaerieEngine_IDEAL_SCNY_RATIO;
	}

	public void m_Start(){
		bb_framework.bb_framework_game.f_screenFade.m_Start2(15.0f, false, false, false,true);
		// Loading runs only on the first Start, when no background is set; later Starts just fade
		// in and lay out again.
		if(this.f_background == null){
			this.f_background=bb_framework.bb_framework_game.f_images.m_Find("bg1");
			this.f_background.m_MidHandle(true);
			bb_jsondata_JSONDataItem t_ = bb_jsondata_JSONData.g_ReadJSON(bb_app.bb_app_LoadString("strings/" + bb_FaerieEngine.bb_FaerieEngine_currentGameName + "/tutorials.json"));
			this.jsonData = (t_ instanceof bb_jsondata_JSONObject ? (bb_jsondata_JSONObject)(t_) : null);
			this.atlas.m_addTexture("tutorial/",0);
			String[] t_tutImgList = bb_std_lang.stringArray(0);
			// Each found key adds an image path named by its 1-based position, e.g. keys "1" to
			// "3" give tutorial_1.jpg to tutorial_3.jpg.
			while(this.jsonData.m_Contains(String.valueOf((this.tutNum + 1)))){
				this.tutNum += 1;
				t_tutImgList = (String[])bb_std_lang.resizeStringArray(t_tutImgList,bb_std_lang.arrayLength(t_tutImgList) + 1);
				t_tutImgList[bb_std_lang.arrayLength(t_tutImgList) - 1] = "graphics/tutorial/tutorial_" + String.valueOf(bb_std_lang.arrayLength(t_tutImgList)) + ".jpg";
			}
			this.dotOffset = this.atlas.m_getW("dot_large");
			this.initDotOffset = this.dotOffset * (this.tutNum - 1) / 2.0f;
			this.titleText = new bb_ScrollElements_ScrollTextField().g_new("fonts/MP_30","");
			this.titleText.f_align = 1;
			this.titleText.f_y = (int)(16.0f + (9.0f * bb_FaerieEngine.bb_FaerieEngine_IDEAL_SCNY_RATIO));
			this.titleText.f_x = (int)bb_framework.bb_framework_SCREEN_WIDTH2;
			bb_Tutorial_TutFrame t_tFrame = new bb_Tutorial_TutFrame().g_new(this.atlas);
			t_tFrame.f_name = "tutorial_frame";
			this.tutImg = new bb_Tutorial_TutImg().g_new(t_tutImgList,t_tFrame,bb_framework.bb_framework_SCREEN_WIDTH2,bb_framework.bb_framework_SCREEN_HEIGHT2 - (90.0f * bb_FaerieEngine.bb_FaerieEngine_IDEAL_SCNY_RATIO));
			this.bodyText = new bb_ScrollElements_ScrollTextField().g_new("fonts/MP_18","");
			this.bodyText.f_align = 1;
			this.bodyText.f_width = this.atlas.m_getW("tutorial_frame");
			this.bodyText.f_x = (int)bb_framework.bb_framework_SCREEN_WIDTH2;
			this.bodyText.f_fixedWidth = true;
			this.playBtn = new bb_ToolChest_MyButton().g_new(this.atlas,new String[]{"btn_play","btn_play_overlay"},false);
			this.playBtn.f_x = bb_framework.bb_framework_SCREEN_WIDTH2 - this.playBtn.f_w / 2;
			this.playBtn.f_y = bb_framework.bb_framework_SCREEN_HEIGHT - (this.atlas.m_getH("btn_play") + 42)* bb_FaerieEngine.bb_FaerieEngine_IDEAL_SCNY_RATIO;
			this.prevBtn = new bb_ToolChest_MyButton().g_new(this.atlas,new String[]{"btn_previous","btn_previous_down","btn_previous_over"},false);
			this.prevBtn.f_x = bb_framework.bb_framework_SCREEN_WIDTH2 - 319.0f;
			this.prevBtn.f_y = bb_framework.bb_framework_SCREEN_HEIGHT - (this.atlas.m_getH("btn_play") + 42)* bb_FaerieEngine.bb_FaerieEngine_IDEAL_SCNY_RATIO;
			// Starts active as Update2 sets it on page 0; Update2 only updates prev and next while
			// f_active is false.
			this.prevBtn.f_active = true;
			this.nextBtn = new bb_ToolChest_MyButton().g_new(this.atlas,new String[]{"btn_next","btn_next_down","btn_next_over"},false);
			this.nextBtn.f_x = bb_framework.bb_framework_SCREEN_WIDTH2 + 137.0f;
			this.nextBtn.f_y = bb_framework.bb_framework_SCREEN_HEIGHT - (this.atlas.m_getH("btn_play") + 42)* bb_FaerieEngine.bb_FaerieEngine_IDEAL_SCNY_RATIO;
			this.m_setDisplay();
		}
		this.m_OnResize();
	}

	public void m_Render(){
		if(this.f_background != null){
			this.f_background.m_Draw(bb_framework.bb_framework_SCREEN_WIDTH2,bb_framework.bb_framework_SCREEN_HEIGHT2,0.0f,bb_framework.bb_framework_SCREEN_WIDTH / 1024.0f,bb_framework.bb_framework_SCREEN_WIDTH / 1024.0f,0);
		}
		this.titleText.m_Render();
		// While dragging, the image and body shift by half the finger's travel; the title is drawn
		// before the translate, so it stays still. Past 200 px of travel the body fades to 0.75
		// alpha.
		if(this.mouseDownX > 0 && this.mouseDownX != bb_ToolChest.bb_ToolChest_vTouchX()){
			bb_graphics.bb_graphics_PushMatrix();
			bb_graphics.bb_graphics_Translate((bb_ToolChest.bb_ToolChest_vTouchX() - this.mouseDownX) / 2.0f,0.0f);
			if(bb_math.bb_math_Abs2(this.mouseDownX - bb_ToolChest.bb_ToolChest_vTouchX()) > 200.0f){
				this.bodyText.f_alpha = 0.75f;
			}
		}
		this.tutImg.m_Render();
		this.bodyText.m_Render();
		// Same test as above, so PopMatrix pairs with PushMatrix; alpha is reset for everything
		// drawn after.
		if(this.mouseDownX > 0 && this.mouseDownX != bb_ToolChest.bb_ToolChest_vTouchX()){
			bb_graphics.bb_graphics_PopMatrix();
			this.bodyText.f_alpha = 1.0f;
			bb_graphics.bb_graphics_SetAlpha(1.0f);
		}
		this.prevBtn.m_Render();
		this.nextBtn.m_Render();
		this.playBtn.m_Render();
		// The dot row sits above the image, moved down by 108 px scaled by the vertical screen
		// ratio.
		float t_tY = bb_framework.bb_framework_SCREEN_HEIGHT2 - this.tutImg.f_h + (108.0f * bb_framework.bb_framework_SCREENY_RATIO);
		for(int t_i = 0;t_i<this.tutImg.f_maxNum;t_i = t_i + 1){
			// Dots before the current page are small and nudged left by a quarter of the large
			// dot's width, dots after it are small and nudged right, and the current one is large;
			// e.g. page 1 of 3 draws small-left, large, small-right.
			if(t_i + 1 < this.tutImg.f_current + 1){
				this.atlas.m_Draw6("dot_small",(int)((bb_framework.bb_framework_SCREEN_WIDTH2 - this.initDotOffset - this.atlas.m_getW("dot_small") / 2 + (this.dotOffset * t_i) - (float)(this.atlas.m_getW("dot_large") / 4))),(int)((t_tY - (float)(this.atlas.m_getH("dot_small") / 2))),0.0f,1.0f,1.0f,0.5f,0.5f);
			}else{
				if(t_i + 1 > this.tutImg.f_current + 1){
					this.atlas.m_Draw6("dot_small",(int)((bb_framework.bb_framework_SCREEN_WIDTH2 - this.initDotOffset - this.atlas.m_getW("dot_small") / 2 + (this.dotOffset * t_i) + (float)(this.atlas.m_getW("dot_large") / 4))),(int)((t_tY - (float)(this.atlas.m_getH("dot_small") / 2))),0.0f,1.0f,1.0f,0.5f,0.5f);
				}else{
					this.atlas.m_Draw6("dot_large",(int)((bb_framework.bb_framework_SCREEN_WIDTH2 - this.initDotOffset - this.atlas.m_getW("dot_large") / 2 + (this.dotOffset * t_i))),(int)((t_tY - (float)(this.atlas.m_getH("dot_large") / 2))),0.0f,1.0f,1.0f,0.5f,0.5f);
				}
			}
		}
	}

	public void m_Update2(){
		this.tutImg.m_Update2();
		if(!this.prevBtn.f_active){
			this.prevBtn.m_Update2();
		}
		if(!this.nextBtn.f_active){
			this.nextBtn.m_Update2();
		}
		this.playBtn.m_Update2();
		if(this.updateLogic.compareTo("pressed") == 0){
			// Resolved on release: prev is tested before next, so one release moves at most one
			// page, while play is tested separately.
			if(bb_input.bb_input_TouchDown(0) == 0){
				if(this.prevBtn.m_Click3()){
					this.tutImg.m_pItem();
				}else{
					if(this.nextBtn.m_Click3()){
						this.tutImg.m_nItem();
					}
				}
				if(this.playBtn.m_Click3()){
					// With no player, the profile screen opens. A player with no furthestLvl entry
					// for this game starts a new location at 0 and loads its hand. Otherwise the
					// game resumes if a location exists, else the level selector opens.
					if(bb_FaerieEngine.bb_FaerieEngine_currentPlayer != null){
						if(!bb_FaerieEngine.bb_FaerieEngine_currentPlayer.f_data.m_Contains(bb_FaerieEngine.bb_FaerieEngine_currentGameName + "_furthestLvl")){
							bb_FaerieEngine.bb_FaerieEngine_currentLocation = new bb_LocationCon_LocationController().g_new(0,-1);
							bb_FaerieEngine.bb_FaerieEngine_currentLocation.m_LoadThisHand();
						}else{
							if(bb_FaerieEngine.bb_FaerieEngine_currentLocation != null){
								bb_FaerieEngine.bb_FaerieEngine_switchScreens("game",true);
							}else{
								bb_FaerieEngine.bb_FaerieEngine_switchScreens("selector",true);
							}
						}
					}else{
						bb_FaerieEngine.bb_FaerieEngine_switchScreens("profile",true);
					}
				}
				this.updateLogic = "";
			}
		}else{
			// A touch the pager claims through its Click3 is not recorded as a press. While no
			// press is pending, the button flags follow the page: prev is active at page 0 and
			// next at the last page.
			if(bb_input.bb_input_TouchDown(0) != 0 && !this.tutImg.m_Click3()){
				this.updateLogic = "pressed";
			}else{
				if(this.tutImg.f_current == 0){
					this.prevBtn.f_active = true;
				}else{
					this.prevBtn.f_active = false;
				}
				if(this.tutImg.f_current == this.tutImg.f_maxNum - 1){
					this.nextBtn.f_active = true;
				}else{
					this.nextBtn.f_active = false;
				}
			}
		}
		// Catches page changes from the buttons or the pager itself, so the texts are rewritten
		// once per change.
		if(this.currentDisplay != this.tutImg.f_current){
			this.m_setDisplay();
			this.currentDisplay = this.tutImg.f_current;
		}
	}
}
