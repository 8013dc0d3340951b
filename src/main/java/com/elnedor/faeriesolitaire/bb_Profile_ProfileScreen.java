/*
 * Shows the saved player profiles as a scrolling list and lets the user select, delete or create a
 * profile, keeping the global player list and the on-screen rows in step. m_Start builds the list
 * once and runs m_OnResize on every start, and m_Update2 runs each frame, sending list button
 * presses through m_handleListLogic. When a delete or new-profile dialogue is open (displayTarget
 * is "delete" or "new"), m_Update2 handles only that dialogue, and m_Render dims the list and
 * draws the dialogue on top. Row index i always matches playerList index i, with one extra
 * "[Create Profile]" row last, so m_deleteUser, m_newUser and m_changeActiveButton must change
 * both arrays together.
 */
package com.elnedor.faeriesolitaire;

class bb_Profile_ProfileScreen extends bb_FaerieEngine_FaeScrollScreen{

	/**
	 * Chained constructor: sets the screen name to "Profiles" and returns this so the caller can
	 * use the instance directly.
	 */
	public bb_Profile_ProfileScreen g_new(){
		super.g_new();
		f_name="Profiles";
		return this;
	}
	
	/**
	 * Which dialogue is open: "" for none, "delete" or "new"; m_Update2 and m_Render both branch
	 * on this value.
	 */
	String displayTarget="";
	
	/**
	 * Row and playerList index of the active profile, or -1 when none is set; m_Start finds it by
	 * comparing references with the current player.
	 */
	int currentUser=-1;
	bb_PackedImage_TPackedTexture atlas=new bb_PackedImage_TPackedTexture().g_new("",-1);
	bb_ToolChest_MyButton menuButton=null;
	bb_ScrollElements_ScrollTextField profileTitleText=null;
	/**
	 * Both dialogues are built once in m_buildScrollList and stay in memory; only their text and
	 * visibility change later.
	 */
	bb_ScrollElements_ScrollElement deleteDialogue=(new bb_ScrollElements_ScrollElement()).g_new(0,0);
	bb_ScrollElements_ScrollElement newDialogue=(new bb_ScrollElements_ScrollElement()).g_new(0,0);
	
	/**
	 * Builds one row per player plus a trailing create row, then the two dialogues and the scroll
	 * bar. m_Start calls it only once, when the background is still null, so calling it again
	 * would add items to the dialogues a second time.
	 */
	public void m_buildScrollList(){
		//Set up scrollList
		f_scrollList=(new bb_Scroll_ScrollList()).g_new((int)((bb_framework.bb_framework_SCREEN_WIDTH-960)*.625),0,bb_framework.bb_framework_SCREEN_WIDTH,bb_framework.bb_framework_SCREEN_HEIGHT);	
		// One more element than there are players, for the create row at the end.
		f_scrollList.m_resizeList(bb_std_lang.arrayLength(bb_FaerieEngine.bb_FaerieEngine_playerList)+1,0,0);
		bb_Scroll_ScrollList.g_fBorder.f_up=30;
		// Each row gets its button-list order from how items are added: btnList[0] is always
		// Delete and btnList[1] is Active, Select or New. m_changeActiveButton depends on this
		// order.
		for(int i=0;i<f_scrollList.m_Length();i++){
			f_scrollList.f_scrollElements[i].m_addImage(atlas.m_grab("box_left"),0,0,1,1,false);
			// Rows stack 30 pixels apart below a 43-pixel top margin; with a row height of 120,
			// row 2 sits at 43+(120+30)*2 = 343.
			f_scrollList.f_scrollElements[i].f_baseY=43+((f_scrollList.f_scrollElements[i].f_h+bb_Scroll_ScrollList.g_fBorder.f_up)*i);
			// The middle strip starts where the left cap ends, and the right cap starts at the
			// middle strip's x plus its width, so the three pieces join edge to edge.
			f_scrollList.f_scrollElements[i].m_addImage2("graphics/listui/box_middle_880px.png",f_scrollList.f_scrollElements[i].f_imgList[m_lastElementNum("image",i)].f_image.f_w,0,1,false);
			f_scrollList.f_scrollElements[i].m_addImage(atlas.m_grab("box_right"),f_scrollList.f_scrollElements[i].f_imgList[m_lastElementNum("image",i)].f_x+f_scrollList.f_scrollElements[i].f_imgList[m_lastElementNum("image",i)].f_image.f_w,0,1,1,false);
			f_scrollList.f_scrollElements[i].m_addButton(atlas,new String[]{"btn_generic","btn_generic_down","btn_generic_over"},503,31,"fonts/MP_30",bb_FaerieEngine.bb_FaerieEngine_GetLS("Delete"));
			f_scrollList.f_scrollElements[i].f_btnList[m_lastElementNum("button",i)].f_btnAction="Delete";
			// Delete starts hidden and is shown again below only for rows that are not active, so
			// neither the active profile's row nor the create row offers Delete.
			f_scrollList.f_scrollElements[i].f_btnList[m_lastElementNum("button",i)].f_hideBtn=true;
			
			if(i<bb_std_lang.arrayLength(bb_FaerieEngine.bb_FaerieEngine_playerList)){
				if(i==currentUser){
					f_scrollList.f_scrollElements[i].m_addButton(atlas,new String[]{"btn_generic","btn_generic_down","btn_generic_over"},702,32,"fonts/MP_30",bb_FaerieEngine.bb_FaerieEngine_GetLS("Active"));
					f_scrollList.f_scrollElements[i].f_btnList[m_lastElementNum("button",i)].f_btnAction="Active";
					f_scrollList.f_scrollElements[i].f_btnList[m_lastElementNum("button",i)].f_active=true;
				}else{
					f_scrollList.f_scrollElements[i].f_btnList[m_lastElementNum("button",i)].f_hideBtn=false;
					f_scrollList.f_scrollElements[i].m_addButton(atlas,new String[]{"btn_generic","btn_generic_down","btn_generic_over"},702,32,"fonts/MP_30",bb_FaerieEngine.bb_FaerieEngine_GetLS("Select"));
					f_scrollList.f_scrollElements[i].f_btnList[m_lastElementNum("button",i)].f_btnAction="Select";
					f_scrollList.f_scrollElements[i].f_btnList[m_lastElementNum("button",i)].f_active=false;
				}
				// The player's stored "icon" value is used as the key into the icon atlas, which
				// m_Start loads before this runs.
				f_scrollList.f_scrollElements[i].m_addImage(f_iconAtlas.m_grab(bb_FaerieEngine.bb_FaerieEngine_playerList[i].m_GetData("icon")),23,23,1,1,false);
				
				f_scrollList.f_scrollElements[i].m_addTextField("fonts/MP_30", 144, 15, bb_FaerieEngine.bb_FaerieEngine_playerList[i].f_name);
				f_scrollList.f_scrollElements[i].m_addTextField("fonts/MP_22", 144, 54, bb_FaerieEngine.bb_FaerieEngine_GetLS("_timeplayed")+": "+bb_ToolChest.bb_ToolChest_secToTime(bb_FaerieEngine.bb_FaerieEngine_playerList[i].m_GetDataInt("timePlayed")));
				f_scrollList.f_scrollElements[i].m_addTextField("fonts/MP_22", 144, 75, "Gold: "+bb_ToolChest.bb_ToolChest_formatGold2(bb_FaerieEngine.bb_FaerieEngine_playerList[i].f_cash));
			}else{
				f_scrollList.f_scrollElements[i].m_addTextField("fonts/MP_30", 144, 15, "[Create Profile]");
				f_scrollList.f_scrollElements[i].m_addButton(atlas,new String[]{"btn_generic","btn_generic_down","btn_generic_over"},702,32,"fonts/MP_30",bb_FaerieEngine.bb_FaerieEngine_GetLS("New"));
				f_scrollList.f_scrollElements[i].f_btnList[m_lastElementNum("button",i)].f_btnAction="New";
				f_scrollList.f_scrollElements[i].f_btnList[m_lastElementNum("button",i)].f_active=false;
			}
			f_scrollList.f_scrollElements[i].m_addImage(atlas.m_grab("icon_frame"),12,11,1,1,false);
			// The list takes the width of its widest row.
			if(f_scrollList.f_scrollElements[i].f_w>f_scrollList.f_w){
				f_scrollList.f_w=f_scrollList.f_scrollElements[i].f_w;
			}
		}
		
		//DeleteDialogue element
		deleteDialogue.m_addImage(atlas.m_grab("box_left"), 0, 0, 1, 1, false);
		deleteDialogue.m_addImage2("graphics/listui/box_middle_880px.png",deleteDialogue.f_imgList[0].f_image.f_w, 0, 1, false);
		deleteDialogue.m_addImage(atlas.m_grab("box_right"),deleteDialogue.f_imgList[1].f_x+deleteDialogue.f_imgList[1].f_image.f_w, 0, 1, 1, false);
		deleteDialogue.f_x=40;
		deleteDialogue.f_y=(bb_framework.bb_framework_SCREEN_HEIGHT2-(deleteDialogue.f_h/2.0f));

		// The "$1" placeholder is filled with the real profile name in m_handleListLogic each time
		// Delete is pressed.
		deleteDialogue.m_addTextField("fonts/MP_30",197,28,bb_std_lang.replace(bb_FaerieEngine.bb_FaerieEngine_GetLS("profile_deletethis"), "$1", "name"));
		deleteDialogue.m_addTextField("fonts/MP_22",159,73,bb_FaerieEngine.bb_FaerieEngine_GetLS("profile_tapconfirm"));

		deleteDialogue.m_addButton(atlas,new String[]{"btn_generic","btn_generic_down","btn_generic_over"},702,32,"fonts/MP_30",bb_FaerieEngine.bb_FaerieEngine_GetLS("Yes"));
		// Dialogue button actions are strings: "1" confirms and "0" declines; m_Update2 compares
		// against these values.
		deleteDialogue.f_btnList[0].f_btnAction="1";
		deleteDialogue.m_addButton(atlas,new String[]{"btn_generic","btn_generic_down","btn_generic_over"},503,32,"fonts/MP_30",bb_FaerieEngine.bb_FaerieEngine_GetLS("No"));
		deleteDialogue.f_btnList[1].f_btnAction="0";
		// Lays out the dialogue once at its first position; m_OnResize centres it again and
		// repeats this call.
		deleteDialogue.m_Update5(deleteDialogue.f_x,deleteDialogue.f_y,bb_framework.bb_framework_SCREEN_WIDTH,bb_framework.bb_framework_SCREEN_HEIGHT);

		//NewDialogue element
		newDialogue.m_addImage(atlas.m_grab("box_left"), 0, 0, 1, 1, false);
		newDialogue.m_addImage2("graphics/listui/box_middle_880px.png",newDialogue.f_imgList[0].f_image.f_w, 0, 1, false);
		newDialogue.m_addImage(atlas.m_grab("box_right"),newDialogue.f_imgList[1].f_x+newDialogue.f_imgList[1].f_image.f_w, 0, 1, 1, false);
		newDialogue.f_x=40;

		// inputList[0] holds the typed name that m_Update2 reads, checks and clears.
		newDialogue.m_addTextField("fonts/MP_18", 120, 20, bb_FaerieEngine.bb_FaerieEngine_GetLS("profile_typehere"));
		newDialogue.m_addInputTextField("fonts/MP_30", 80, 50,"");

		newDialogue.m_addButton(atlas,new String[]{"btn_generic","btn_generic_down","btn_generic_over"},702,32,"fonts/MP_30",bb_FaerieEngine.bb_FaerieEngine_GetLS("Confirm"));
		newDialogue.f_btnList[0].f_btnAction="1";
		newDialogue.m_addButton(atlas,new String[]{"btn_generic","btn_generic_down","btn_generic_over"},503,32,"fonts/MP_30",bb_FaerieEngine.bb_FaerieEngine_GetLS("Cancel"));
		newDialogue.f_btnList[1].f_btnAction="0";
		// The third button's x centres it under the box: left cap width plus half the middle
		// width, minus half a button width. Its action "-1" asks for a random name.
		newDialogue.m_addButton(atlas,new String[]{"btn_generic","btn_generic_down","btn_generic_over"},(newDialogue.f_imgList[0].f_image.f_w+newDialogue.f_imgList[1].f_image.f_w/2)-(newDialogue.f_btnList[1].f_w/2),128,"fonts/MP_30",bb_FaerieEngine.bb_FaerieEngine_GetLS("random"));
		// A third button with action "-1" fills in a random name.
		newDialogue.f_btnList[2].f_btnAction="-1";
		// The y here is only a starting value; m_OnResize places the new dialogue near the top of
		// the screen.
		newDialogue.m_Update5(newDialogue.f_x,deleteDialogue.f_y,bb_framework.bb_framework_SCREEN_WIDTH,bb_framework.bb_framework_SCREEN_HEIGHT);

		//Setup ScrollBar
		f_scrollList.f_scrollBar= (new bb_Scroll_ScrollBar()).g_new2(bb_FaerieEngine.bb_FaerieEngine_listAtlas,new String[]{"slider_bg_top","slider_bg_bottom"},(bb_framework.bb_framework_SCREEN_WIDTH-44*bb_framework.bb_framework_SCREENX_RATIO),80*bb_framework.bb_framework_SCREENY_RATIO);
		f_scrollList.f_scrollBar.m_setNub2(atlas,"slider_nub");
		f_scrollList.m_setMaxDrag(100);
	}
	
	/**
	 * Removes the row and the player at the target index, then moves later rows up by one row.
	 * With three players (four rows) and target 1, the new rows are 0, 2 and 3, and the players
	 * are 0 and 2.
	 */
	public void m_deleteUser(int target){
		bb_ScrollElements_ScrollElement newList[] = new bb_ScrollElements_ScrollElement[bb_std_lang.arrayLength(f_scrollList.f_scrollElements)-1];
		int skipNum=0;
		bb_Player_PlayerObject newPlayerList[] = new bb_Player_PlayerObject[bb_std_lang.arrayLength(bb_FaerieEngine.bb_FaerieEngine_playerList)-1];
		for(int i=0;i<bb_std_lang.arrayLength(newList);i++){
			if(i==target){
				// From the target onward each read is shifted by one, skipping the removed
				// element.
				skipNum+=1;
			}
			newList[i]=f_scrollList.f_scrollElements[i+skipNum];
			if(skipNum==1){
				// Rows after the removed one move up by one row height plus the 30-pixel gap.
				newList[i].f_baseY-=(f_scrollList.f_scrollElements[i].f_h+bb_Scroll_ScrollList.g_fBorder.f_up);
			}
			// The player array is one shorter than the row array because of the create row, so it
			// fills only the first n-1 slots.
			if(i<bb_std_lang.arrayLength(bb_FaerieEngine.bb_FaerieEngine_playerList)-1){
				newPlayerList[i]=bb_FaerieEngine.bb_FaerieEngine_playerList[i+skipNum];
			}
		}
		bb_FaerieEngine.bb_FaerieEngine_playerList=newPlayerList;
		// The active index moves down by one when a row above it was removed, so it still points
		// to the same player.
		if(currentUser>target){
			currentUser-=1;
		}
		f_scrollList.f_scrollElements=newList;
		f_scrollList.m_setMaxDrag(100);	//update scrollbars
		
		// After the list gets shorter, the shared scroll offset is clamped to the new maxDrag so
		// the view does not stay past the end.
		if(bb_Scroll_ScrollList.g_gYScroll<f_scrollList.f_maxDrag){
			bb_Scroll_ScrollList.g_gYScroll=f_scrollList.f_maxDrag;
		}
	}
	
	/**
	 * Moves the "Active" state from row fromButton to row toButton. The new active row hides
	 * Delete and shows Active, and the old row shows Delete and Select again. Both indexes must be
	 * valid row indexes, so callers check currentUser for -1 first.
	 */
	public void m_changeActiveButton(int fromButton,int toButton){
		f_scrollList.f_scrollElements[toButton].f_btnList[0].f_hideBtn=true;
		f_scrollList.f_scrollElements[toButton].f_btnList[1].f_btnAction="Active";
		f_scrollList.f_scrollElements[toButton].f_btnList[1].f_btnText.f_text=bb_FaerieEngine.bb_FaerieEngine_GetLS("Active");
		f_scrollList.f_scrollElements[toButton].f_btnList[1].f_active=true;
		f_scrollList.f_scrollElements[fromButton].f_btnList[0].f_hideBtn=false;
		f_scrollList.f_scrollElements[fromButton].f_btnList[1].f_btnAction="Select";
		f_scrollList.f_scrollElements[fromButton].f_btnList[1].f_btnText.f_text=bb_FaerieEngine.bb_FaerieEngine_GetLS("Select");
		f_scrollList.f_scrollElements[fromButton].f_btnList[1].f_active=false;
	}
	
	/**
	 * Makes playerList[newUserNum] the global current player and records its index in currentUser.
	 * Old and new names are printed to the log. The index must be valid.
	 */
	public void m_switchUsers(int newUserNum){
		if(bb_FaerieEngine.bb_FaerieEngine_currentPlayer!=null){
			bb_std_lang.print("Old CurrentPlayer: "+bb_FaerieEngine.bb_FaerieEngine_currentPlayer.f_name);
		}else{
			bb_std_lang.print("Old CurrentPlayer: [NULL]");
		}
		bb_FaerieEngine.bb_FaerieEngine_currentPlayer=bb_FaerieEngine.bb_FaerieEngine_playerList[newUserNum];		//Makes the chosen user the current player
		currentUser=newUserNum;
		
		bb_std_lang.print("New CurrentPlayer: "+bb_FaerieEngine.bb_FaerieEngine_currentPlayer.f_name);
	}
	
	/**
	 * Adds a new player to the data and a new row to the list, then makes it the active profile.
	 * The data step has to run first, because the row's icon is read back from the new player's
	 * data.
	 */
	public void m_newUser(String name){
		//Data
			//Add new playerObject
			bb_FaerieEngine.bb_FaerieEngine_playerList=(bb_Player_PlayerObject[])bb_std_lang.resizeArray(bb_FaerieEngine.bb_FaerieEngine_playerList,bb_std_lang.arrayLength(bb_FaerieEngine.bb_FaerieEngine_playerList)+1);
			bb_FaerieEngine.bb_FaerieEngine_playerList[bb_std_lang.arrayLength(bb_FaerieEngine.bb_FaerieEngine_playerList)-1]=(new bb_Player_PlayerObject()).g_new();
			//Set name/data of new playerObject
			bb_FaerieEngine.bb_FaerieEngine_playerList[bb_std_lang.arrayLength(bb_FaerieEngine.bb_FaerieEngine_playerList)-1].f_name=name;
			bb_FaerieEngine.bb_FaerieEngine_playerList[bb_std_lang.arrayLength(bb_FaerieEngine.bb_FaerieEngine_playerList)-1].m_SetData("timePlayed", "0");
			// Gives the new player a random icon number, stored as a string, with a time played of
			// zero.
			bb_FaerieEngine.bb_FaerieEngine_playerList[bb_std_lang.arrayLength(bb_FaerieEngine.bb_FaerieEngine_playerList)-1].m_SetData("icon", String.valueOf((int)bb_random.bb_random_Rnd2(1,10)));
		//Visual
			//Add new hidden element
			f_scrollList.m_addNewElement();
			// m_addNewElement appends a slot. The create row, which was last, moves into it, and a
			// fresh element takes the second-to-last slot for the new player.
			f_scrollList.f_scrollElements[bb_std_lang.arrayLength(f_scrollList.f_scrollElements)-1]=f_scrollList.f_scrollElements[bb_std_lang.arrayLength(f_scrollList.f_scrollElements)-2];
			f_scrollList.f_scrollElements[bb_std_lang.arrayLength(f_scrollList.f_scrollElements)-2]=(new bb_ScrollElements_ScrollElement()).g_new(0,0);
			f_scrollList.f_scrollElements[bb_std_lang.arrayLength(f_scrollList.f_scrollElements)-2].m_addImage(atlas.m_grab("box_left"),0,0,1,1,false);
			f_scrollList.f_scrollElements[bb_std_lang.arrayLength(f_scrollList.f_scrollElements)-2].m_addImage2("graphics/listui/box_middle_880px.png",f_scrollList.f_scrollElements[bb_std_lang.arrayLength(f_scrollList.f_scrollElements)-2].f_imgList[m_lastElementNum("image",bb_std_lang.arrayLength(f_scrollList.f_scrollElements)-2)].f_image.f_w,0,1,false);
			f_scrollList.f_scrollElements[bb_std_lang.arrayLength(f_scrollList.f_scrollElements)-2].m_addImage(atlas.m_grab("box_right"),f_scrollList.f_scrollElements[bb_std_lang.arrayLength(f_scrollList.f_scrollElements)-2].f_imgList[m_lastElementNum("image",bb_std_lang.arrayLength(f_scrollList.f_scrollElements)-2)].f_x+f_scrollList.f_scrollElements[bb_std_lang.arrayLength(f_scrollList.f_scrollElements)-2].f_imgList[m_lastElementNum("image",bb_std_lang.arrayLength(f_scrollList.f_scrollElements)-2)].f_image.f_w,0,1,1,false);
			f_scrollList.f_scrollElements[bb_std_lang.arrayLength(f_scrollList.f_scrollElements)-2].m_addButton(atlas,new String[]{"btn_generic","btn_generic_down","btn_generic_over"},503,31,"fonts/MP_30",bb_FaerieEngine.bb_FaerieEngine_GetLS("delete"));
			f_scrollList.f_scrollElements[bb_std_lang.arrayLength(f_scrollList.f_scrollElements)-2].f_btnList[m_lastElementNum("button",bb_std_lang.arrayLength(f_scrollList.f_scrollElements)-2)].f_btnAction="Delete";
			f_scrollList.f_scrollElements[bb_std_lang.arrayLength(f_scrollList.f_scrollElements)-2].f_btnList[m_lastElementNum("button",bb_std_lang.arrayLength(f_scrollList.f_scrollElements)-2)].f_hideBtn=true;
			f_scrollList.f_scrollElements[bb_std_lang.arrayLength(f_scrollList.f_scrollElements)-2].m_addButton(atlas,new String[]{"btn_generic","btn_generic_down","btn_generic_over"},702,32,"fonts/MP_30",bb_FaerieEngine.bb_FaerieEngine_GetLS("active"));
			f_scrollList.f_scrollElements[bb_std_lang.arrayLength(f_scrollList.f_scrollElements)-2].f_btnList[m_lastElementNum("button",bb_std_lang.arrayLength(f_scrollList.f_scrollElements)-2)].f_btnAction="Active";
			f_scrollList.f_scrollElements[bb_std_lang.arrayLength(f_scrollList.f_scrollElements)-2].f_btnList[m_lastElementNum("button",bb_std_lang.arrayLength(f_scrollList.f_scrollElements)-2)].f_active=true;
			
			// Rows and players share indexes, so row index length-2 is also the new player's index
			// in playerList.
			f_scrollList.f_scrollElements[bb_std_lang.arrayLength(f_scrollList.f_scrollElements)-2].m_addImage(f_iconAtlas.m_grab(bb_FaerieEngine.bb_FaerieEngine_playerList[bb_std_lang.arrayLength(f_scrollList.f_scrollElements)-2].m_GetData("icon")),23,23,1,1,false);
			
			f_scrollList.f_scrollElements[bb_std_lang.arrayLength(f_scrollList.f_scrollElements)-2].m_addTextField("fonts/MP_30", 144, 15, name);
			f_scrollList.f_scrollElements[bb_std_lang.arrayLength(f_scrollList.f_scrollElements)-2].m_addTextField("fonts/MP_22", 144, 54, bb_ToolChest.bb_ToolChest_secToTime(0));
			f_scrollList.f_scrollElements[bb_std_lang.arrayLength(f_scrollList.f_scrollElements)-2].m_addTextField("fonts/MP_22", 144, 75, bb_FaerieEngine.bb_FaerieEngine_GetLS("gold")+": "+bb_ToolChest.bb_ToolChest_formatGold2(0));
			
			//Position new hidden element & position 'add new' button to reveal it
			f_scrollList.f_scrollElements[bb_std_lang.arrayLength(f_scrollList.f_scrollElements)-2].f_baseY=43+((f_scrollList.f_scrollElements[bb_std_lang.arrayLength(f_scrollList.f_scrollElements)-2].f_h+bb_Scroll_ScrollList.g_fBorder.f_up)*(bb_std_lang.arrayLength(f_scrollList.f_scrollElements)-2));
			f_scrollList.f_scrollElements[bb_std_lang.arrayLength(f_scrollList.f_scrollElements)-1].f_baseY=43+((f_scrollList.f_scrollElements[bb_std_lang.arrayLength(f_scrollList.f_scrollElements)-1].f_h+bb_Scroll_ScrollList.g_fBorder.f_up)*(bb_std_lang.arrayLength(f_scrollList.f_scrollElements)-1));
				
			f_scrollList.f_scrollElements[bb_std_lang.arrayLength(f_scrollList.f_scrollElements)-2].m_addImage(atlas.m_grab("icon_frame"),12,11,1,1,false);
			//Hide current active button
			if(currentUser!=-1){
				m_changeActiveButton(currentUser,bb_std_lang.arrayLength(f_scrollList.f_scrollElements)-2);
			}
			//Switch Users
			m_switchUsers(bb_std_lang.arrayLength(f_scrollList.f_scrollElements)-2);
			// Recomputes the drag limit because the list grew.
			f_scrollList.m_setMaxDrag(100);
	}

	/**
	 * Handles the action string of a pressed row button, where listItem.f_num is the row index. A
	 * null item means no button was pressed this frame.
	 */
	public void m_handleListLogic(bb_ScrollElements_ListItem listItem){
		if(listItem!=null){
			String action=listItem.f_item;
			if(action.compareTo("Select")==0){
				//Hide pressed button, show previously pressed button
				m_changeActiveButton(currentUser,listItem.f_num);
				m_switchUsers(listItem.f_num);
			}else if(action.compareTo("Delete")==0){
				displayTarget="delete";
				// Fills the player's real name into the localized message and stores the index for
				// the confirm step in m_Update2.
				deleteDialogue.f_txtList[0].f_text=bb_std_lang.replace(bb_FaerieEngine.bb_FaerieEngine_GetLS("profile_deletethis"), "$1", bb_FaerieEngine.bb_FaerieEngine_playerList[listItem.f_num].f_name);
				targetDelete=listItem.f_num;
			}else if(action.compareTo("New")==0){
				displayTarget="new";
				// Opens the new-profile dialogue and brings up the keyboard for typing.
				bb_input.bb_input_EnableKeyboard();
			}
		}
	}
	
	/**
	 * Press-then-release tracking for dialogue buttons: set on touch down over a button, and the
	 * action fires on release. It is static, so every instance of this screen shares it.
	 */
	static boolean pressed=false;
	/**
	 * Row index stored by the Delete action and used when deletion is confirmed.
	 */
	static int targetDelete=0;
	/**
	 * Deletion happens only on the third "Yes" release in a row. Any other release closes the
	 * dialogue and resets the count to 0.
	 */
	int deletePressCounter=0;
	/**
	 * True only when the screen opened with no current player. The first profile created then also
	 * starts the location screen and moves on into play.
	 */
	boolean gameInit=false;
	/**
	 * Enter acts on release: set on key down, and the name is checked and the flag cleared when
	 * key 13 is up again.
	 */
	boolean enterPressed=false;
	
	public void m_Update2(){
		// While the submenu is closed, Escape closes an open dialogue once a player exists. With no
		// dialogue open it returns to the menu. The keyboard is disabled either way.
		if(bb_input.bb_input_KeyHit(27)!=0&&!bb_FaerieEngine.bb_FaerieEngine_isSubmenuActive&&(displayTarget.compareTo("")==0||bb_FaerieEngine.bb_FaerieEngine_currentPlayer!=null)){
			bb_input.bb_input_DisableKeyboard();
			if(displayTarget.compareTo("")!=0){
				displayTarget="";
			}else{
				bb_FaerieEngine.bb_FaerieEngine_switchScreens("menu", true);
			}
		}
		if(displayTarget.compareTo("delete")==0){
			deleteDialogue.m_nogYScrollUpdate(deleteDialogue.f_x,deleteDialogue.f_y,bb_framework.bb_framework_SCREEN_WIDTH,bb_framework.bb_framework_SCREEN_HEIGHT);
			// The action runs on release. The button under the touch is checked again then, so
			// releasing away from "Yes" counts as declining.
			if(pressed){
				if(bb_input.bb_input_TouchDown(0)==0){
					pressed=false;
					// "1" is Yes; three Yes releases delete targetDelete. Worked through: counts
					// go 1, 2, then 3, which deletes and closes.
					if(deleteDialogue.m_Click(0,0).compareTo("1")==0){
						deletePressCounter++;
						if(deletePressCounter==3){
							displayTarget="";
							deletePressCounter=0;
							m_deleteUser(targetDelete);
						}
					}else{
						displayTarget="";
						deletePressCounter=0;
					}
				}
			}else{
				if(bb_input.bb_input_TouchDown(0)!=0){
					// A press counts only when it lands on a button, which gives a non-empty
					// action string.
					if(deleteDialogue.m_Click(0,0).compareTo("")!=0){
						pressed=true;
					}
				}
			}

		}else if(displayTarget.compareTo("new")==0){
			newDialogue.m_nogYScrollUpdate(newDialogue.f_x,newDialogue.f_y,bb_framework.bb_framework_SCREEN_WIDTH,bb_framework.bb_framework_SCREEN_HEIGHT);
			if(pressed){
				if(bb_input.bb_input_TouchDown(0)==0){
					pressed=false;
					String b = newDialogue.m_Click(0,0);
					if(b.compareTo("1")==0){
						//Check text region to ensure no duplication
						if(newDialogue.f_inputList[0].f_text.compareTo("")!=0){
							boolean nameTaken=false;
							for(int n=0;n<bb_std_lang.arrayLength(bb_FaerieEngine.bb_FaerieEngine_playerList);n++){
								if(bb_FaerieEngine.bb_FaerieEngine_playerList[n].f_name.toLowerCase().compareTo(newDialogue.f_inputList[0].f_text.toLowerCase())==0){
									nameTaken=true;
									break;
								}
							}
							if(!nameTaken){
								displayTarget="";
								bb_input.bb_input_DisableKeyboard();
								// Creating the profile also switches to it, then the empty input
								// is restored and the save runs before any screen change.
								m_newUser(newDialogue.f_inputList[0].f_text);
								newDialogue.f_inputList[0].f_text="";
								bb_FaerieEngine.bb_FaerieEngine_SaveGame();
								
								// First-run path: starts the location screen with the fade turned
								// off. If the player already has a furthest-level entry for the
								// current game, it goes to the game or the menu; otherwise it
								// creates and loads a new location.
								if(gameInit){
									bb_FaerieEngine.bb_FaerieEngine_GameScreens.m_Get("LocScn").m_Start();
									bb_framework.bb_framework_game.f_screenFade.f_active=false;
									if(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.f_data.m_Contains(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_furthestLvl")){
										if(bb_FaerieEngine.bb_FaerieEngine_currentLocation!=null){
											bb_FaerieEngine.bb_FaerieEngine_switchScreens("game", true);
										}else{
											bb_FaerieEngine.bb_FaerieEngine_switchScreens("menu", true);
										}
									}else{
										bb_FaerieEngine.bb_FaerieEngine_currentLocation=(new bb_LocationCon_LocationController()).g_new(0,-1);
										bb_FaerieEngine.bb_FaerieEngine_currentLocation.m_LoadThisHand();
									}
									gameInit=false;
								}
							}
						}
					}else if(b.compareTo("-1")==0){	
						// Picks a stock name by number; any value other than 1 to 6 gives the last
						// name.
						int rand=(int)bb_random.bb_random_Rnd2(1,8);
						if(rand==1){
							newDialogue.f_inputList[0].f_text="Orangesky";
						}else if(rand==2){
							newDialogue.f_inputList[0].f_text="Yellowmeadow";
						}else if(rand==3){
							newDialogue.f_inputList[0].f_text="Dimfrost";
						}else if(rand==4){
							newDialogue.f_inputList[0].f_text="Glowfire";
						}else if(rand==5){
							newDialogue.f_inputList[0].f_text="Whispsertree";
						}else if(rand==6){
							newDialogue.f_inputList[0].f_text="Gleeleaf";
						}else{
							newDialogue.f_inputList[0].f_text="Bluestream";
						}
					}else if(bb_FaerieEngine.bb_FaerieEngine_currentPlayer!=null){
						displayTarget="";
						bb_input.bb_input_DisableKeyboard();
						newDialogue.f_inputList[0].f_text="";
						deletePressCounter=0;
					}
				}
			}else{
				if(bb_input.bb_input_TouchDown(0)!=0){
					if(newDialogue.m_Click(0,0).compareTo("")!=0){
						pressed=true;
					}
				}
			}
			if(enterPressed){
				if(bb_input.bb_input_KeyDown(13)==0){
					// Same checks and first-run path as the Confirm button. In the no-progress
					// case this path also switches to the game screen after loading the hand.
					if(newDialogue.f_inputList[0].f_text.compareTo("")!=0){
						boolean nameTaken=false;
						for(int n=0;n<bb_std_lang.arrayLength(bb_FaerieEngine.bb_FaerieEngine_playerList);n++){
							if(bb_FaerieEngine.bb_FaerieEngine_playerList[n].f_name.toLowerCase().compareTo(newDialogue.f_inputList[0].f_text.toLowerCase())==0){
								nameTaken=true;
								break;
							}
						}
						if(!nameTaken){
							displayTarget="";
							bb_input.bb_input_DisableKeyboard();
							m_newUser(newDialogue.f_inputList[0].f_text);
							newDialogue.f_inputList[0].f_text="";
							bb_FaerieEngine.bb_FaerieEngine_SaveGame();
							
							if(gameInit){
								bb_FaerieEngine.bb_FaerieEngine_GameScreens.m_Get("LocScn").m_Start();
								bb_framework.bb_framework_game.f_screenFade.f_active=false;
								if(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.f_data.m_Contains(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_furthestLvl")){
									if(bb_FaerieEngine.bb_FaerieEngine_currentLocation!=null){
										bb_FaerieEngine.bb_FaerieEngine_switchScreens("game", true);
									}else{
										bb_FaerieEngine.bb_FaerieEngine_switchScreens("menu", true);
									}
								}else{
									bb_FaerieEngine.bb_FaerieEngine_currentLocation=(new bb_LocationCon_LocationController()).g_new(0,-1);
									bb_FaerieEngine.bb_FaerieEngine_currentLocation.m_LoadThisHand();
									bb_FaerieEngine.bb_FaerieEngine_switchScreens("game", true);
								}
								gameInit=false;
							}
						}
					}
					enterPressed=false;
				}
			}else{
				if(bb_input.bb_input_KeyDown(13)!=0){
					enterPressed=true;
				}
			}

		}else{
			// While the submenu is open, the list and the menu button get no input.
			if(!bb_FaerieEngine.bb_FaerieEngine_isSubmenuActive){
				// Updates the list and passes any pressed row button to m_handleListLogic.
				m_handleListLogic(f_scrollList.m_Update2());
				if(menuButton.m_Update2()){
					// The menu button opens the submenu screen, which m_Render draws on top of
					// this screen.
					bb_FaerieEngine.bb_FaerieEngine_GameScreens.m_Get("SubMenuScn").m_Start();
				}
			}
		}
	}
	
	/**
	 * Sets up the layout again for the current screen size; m_Start calls it every time it runs.
	 * The menu button goes to the bottom-right corner, and the title is centred horizontally and
	 * vertically inside the bottom bar.
	 */
	public void m_OnResize(){
		menuButton.f_x=bb_framework.bb_framework_SCREEN_WIDTH-menuButton.f_w;
		menuButton.f_y=bb_framework.bb_framework_SCREEN_HEIGHT-menuButton.f_h;
		profileTitleText.f_x=(int)(bb_framework.bb_framework_SCREEN_WIDTH2-(profileTitleText.f_font.m_TextWidth(profileTitleText.f_text)/2));
		// m_FindPattern loads the "bottom_bar" entry into atlas.f_Pattern, whose height the
		// following lines use.
		atlas.m_FindPattern("bottom_bar");
		profileTitleText.f_y=(int)(bb_framework.bb_framework_SCREEN_HEIGHT-(profileTitleText.f_font.m_TextHeight(profileTitleText.f_text)/2)-(atlas.f_Pattern.f_Height/2));
		atlas.m_FindPattern("bottom_bar");
		// Recomputes the drag limit, and when it is non-zero, takes 64 pixels off it.
		f_scrollList.m_setMaxDrag(0);
		if(f_scrollList.f_maxDrag!=0){
			f_scrollList.f_maxDrag=f_scrollList.f_maxDrag-64;
		}
		f_scrollList.f_x=(int)((bb_framework.bb_framework_SCREEN_WIDTH-960)*.625);
		f_scrollList.f_w=bb_framework.bb_framework_SCREEN_WIDTH;
		// The list's height stops above the bottom bar.
		f_scrollList.f_h=bb_framework.bb_framework_SCREEN_HEIGHT-atlas.f_Pattern.f_Height;
		f_scrollList.f_scrollBar.f_x=bb_framework.bb_framework_SCREEN_WIDTH-(44*bb_FaerieEngine.bb_FaerieEngine_IDEAL_SCNX_RATIO);
		f_scrollList.f_scrollBar.f_y=80*bb_FaerieEngine.bb_FaerieEngine_IDEAL_SCNY_RATIO;
		// Copies the list's own scroll position to the shared scroll value so both agree after the
		// resize.
		bb_Scroll_ScrollList.g_gYScroll=f_scrollList.f_yScroll;	
		// The delete dialogue is centred on screen; the new dialogue below is centred horizontally
		// and placed near the top, above the keyboard area.
		deleteDialogue.f_x=bb_framework.bb_framework_SCREEN_WIDTH2-(deleteDialogue.f_w/2.0f);
		deleteDialogue.f_y=bb_framework.bb_framework_SCREEN_HEIGHT2-(deleteDialogue.f_h/2.0f);
		deleteDialogue.m_Update5(deleteDialogue.f_x,deleteDialogue.f_y,bb_framework.bb_framework_SCREEN_WIDTH,bb_framework.bb_framework_SCREEN_HEIGHT);
		newDialogue.f_x=bb_framework.bb_framework_SCREEN_WIDTH2-(newDialogue.f_w/2.0f);
		newDialogue.f_y=(newDialogue.f_h/2.0f)+32*bb_FaerieEngine.bb_FaerieEngine_IDEAL_SCNY_RATIO;
		bb_std_lang.print("AnewDialogue.y: "+String.valueOf(newDialogue.f_y));
		newDialogue.m_Update5(newDialogue.f_x,newDialogue.f_y,bb_framework.bb_framework_SCREEN_WIDTH,bb_framework.bb_framework_SCREEN_HEIGHT);
		bb_std_lang.print("BnewDialogue.y: "+String.valueOf(newDialogue.f_y));
	}
	
	/**
	 * Runs each time the screen is shown. The fade and the input reset run every time. The
	 * one-time build runs only while f_background is null and is skipped on later visits.
	 */
	public void m_Start(){
		bb_framework.bb_framework_game.f_screenFade.m_Start2(15.0f, false, false, false, true);
		// The icon atlas is loaded before m_buildScrollList, which reads player icons from it.
		if(f_iconAtlas==null){
			f_iconAtlas=(new bb_PackedImage_TPackedTexture()).g_new("icons/",1);
		}
		displayTarget="";
		if(f_background==null){
			// Finds the active row by reference equality with the current player; currentUser
			// stays -1 if there is no match.
			if(bb_FaerieEngine.bb_FaerieEngine_currentPlayer!=null){
				for(int i=0;i<bb_std_lang.arrayLength(bb_FaerieEngine.bb_FaerieEngine_playerList);i++){
					if(bb_FaerieEngine.bb_FaerieEngine_playerList[i]==bb_FaerieEngine.bb_FaerieEngine_currentPlayer){
						currentUser=i;
					}
				}
			}
			f_background=bb_framework.bb_framework_game.f_images.m_Find("bg1");
			atlas.m_addTexture("listui/",1);		
			menuButton=(new bb_ToolChest_MyButton()).g_new(atlas,new String[]{"btn_menu","btn_menu_down","btn_menu_over"},false);
			menuButton.f_x=bb_framework.bb_framework_SCREEN_WIDTH-menuButton.f_w;
			menuButton.f_y=bb_framework.bb_framework_SCREEN_HEIGHT-menuButton.f_h;
			profileTitleText=(new bb_ScrollElements_ScrollTextField()).g_new("fonts/MP_30", "Profiles");
			m_buildScrollList();
			
			// No current player yet: one update runs first, then the new-profile dialogue is
			// forced open with the keyboard, and gameInit is set so the first profile made
			// continues into play.
			if(bb_FaerieEngine.bb_FaerieEngine_currentPlayer==null){
				m_Update2();
				displayTarget="new";
				bb_input.bb_input_EnableKeyboard();
				gameInit=true;
			}
		}
		bb_std_lang.print("1newDialogue.y: "+String.valueOf(newDialogue.f_y));
		m_OnResize();
		bb_std_lang.print("2newDialogue.y: "+String.valueOf(newDialogue.f_y));
	}
	
	public void m_Render(){
		bb_graphics.bb_graphics_Cls((float)(0.0),(float)(0.0),(float)(0.0));
		// While a dialogue is open, the background and list are drawn at reduced alpha.
		if(displayTarget.compareTo("")!=0){
			bb_FaerieEngine.bb_FaerieEngine_RelAlpha((float)(.25));
		}
		// The background is scaled so a 1024-pixel-wide image fills the screen width; at a width
		// of 1280 the scale is 1.25.
		f_background.m_Draw(bb_framework.bb_framework_SCREEN_WIDTH2,bb_framework.bb_framework_SCREEN_HEIGHT2,(float)(0.0),bb_framework.bb_framework_SCREEN_WIDTH/1024.0f,bb_framework.bb_framework_SCREEN_WIDTH/1024.0f,0);
		f_scrollList.m_Render();
		bb_FaerieEngine.bb_FaerieEngine_RelAlpha((float)(1.0));
		atlas.m_FindPattern("bottom_bar");
		// The bottom bar is drawn along the bottom edge and stretched across the full screen
		// width.
		atlas.m_Draw6("bottom_bar",0,(int)(bb_framework.bb_framework_SCREEN_HEIGHT-atlas.f_Pattern.f_Height),0.0f,bb_framework.bb_framework_SCREEN_WIDTH,1.0f,0.0f,0.0f);

		menuButton.m_Render();
		profileTitleText.m_Render();
		// The open dialogue is drawn after everything else on this screen, so it sits above the
		// list and the bar.
		if(displayTarget.compareTo("")!=0){
			bb_FaerieEngine.bb_FaerieEngine_RelAlpha((float)(4.0));
			String t=displayTarget;
			if(t.compareTo("delete")==0){
				deleteDialogue.m_Render();
			}else if(t.compareTo("new")==0){
				newDialogue.m_Render();
			}
		}
		// The submenu screen is drawn last, so it covers this screen when active.
		bb_FaerieEngine.bb_FaerieEngine_GameScreens.m_Get("SubMenuScn").m_Render();
	}
}
