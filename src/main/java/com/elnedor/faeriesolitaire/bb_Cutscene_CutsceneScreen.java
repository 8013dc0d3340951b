/*
 * Plays one numbered cutscene: a wide image panned across the screen, subtitles timed from a JSON
 * object, and the scene's own music track. m_Start pauses the running music controller, clamps the
 * cutscene number, loads the scene's JSON entry and patchwork image, starts the track, and then
 * calls m_OnResize to lay out the subtitle box and measure how far the image overflows the screen.
 * Each m_Update2 advances the subtitle index against the slide timer and calls m_Skip on a second
 * tap or once "total" milliseconds have passed. m_Skip stops the track, resumes music and leaves
 * to the menu or to a hand.
 */
package com.elnedor.faeriesolitaire;

class bb_Cutscene_CutsceneScreen extends bb_FaerieEngine_FaeScreen{

	/**
	 * Set in m_Start only when the music controller was running, so m_RestartMusic resumes it only
	 * in that case.
	 */
	boolean f_wasMusicPlaying=false;
	bb_simpletextbox_SimpleTextBox f_subtitle=new bb_simpletextbox_SimpleTextBox().g_new();
	bb_ToolChest_Timer f_tapTimer=new bb_ToolChest_Timer().g_new();
	bb_ToolChest_Timer f_cutsceneSlide=new bb_ToolChest_Timer().g_new();
	/**
	 * Subtitle shown now: 0 means none yet, and JSON key "N" holds the text of subtitle N.
	 */
	int f_currentSub=0;
	bb_jsondata_JSONObject f_cutsceneData=null;
	bb_Cutscene_PatchworkImage f_cutscenePatch=null;
	float f_cutsceneScale=1.0f;
	bb_framework_GameImage f_cutsceneImage=null;
	/**
	 * Scaled image width minus screen width, in pixels: the distance the image pans. A negative
	 * value means the image fits, and m_Render centres it instead.
	 */
	int f_realWidth=0;
	@Override
	public bb_Cutscene_CutsceneScreen g_new(){
		super.g_new();
		f_name="cutscene";
		return this;
	}
	@Override
	public void m_OnResize(){
		f_subtitle.f_x=(int)bb_framework.bb_framework_SCREEN_WIDTH2;
		// The subtitle band is 192 pixels tall, shrunk by the ratio only when it is below 1. With
		// height 768 and ratio 0.75, y is 768-144=624.
		if(bb_FaerieEngine.bb_FaerieEngine_IDEAL_SCNY_RATIO<1.0f){
			f_subtitle.f_y=(int)(bb_framework.bb_framework_SCREEN_HEIGHT-(int)(bb_FaerieEngine.bb_FaerieEngine_IDEAL_SCNY_RATIO*192.0f));
		}else{
			f_subtitle.f_y=(int)(bb_framework.bb_framework_SCREEN_HEIGHT-192.0f);
		}
		f_subtitle.f_width=(int)(bb_framework.bb_framework_SCREEN_WIDTH*2.0f/3.0f);
		f_cutsceneScale=bb_FaerieEngine.bb_FaerieEngine_IDEAL_SCNY_RATIO;
		if(f_cutsceneImage!=null){
			f_realWidth=(int)(f_cutsceneImage.f_w*f_cutsceneScale-bb_framework.bb_framework_SCREEN_WIDTH);
		}else{
			// The patch exists here only because m_Start builds it before calling this method.
			f_realWidth=(int)(f_cutscenePatch.f_w*f_cutsceneScale-bb_framework.bb_framework_SCREEN_WIDTH);
		}
	}
	@Override
	public void m_Start(){
		f_wasMusicPlaying=false;
		if(!bb_MusicCon_MusicController.g_isMusicStopped){
			f_wasMusicPlaying=true;
			bb_MusicCon_MusicController.g_Stop();
		}
		f_background=bb_framework.bb_framework_game.f_images.m_Find("bg2");
		f_background.m_MidHandle(true);
		bb_framework.bb_framework_game.f_screenFade.m_Start2(25.0f,false,false,false,true);
		if(!bb_angelfont_AngelFont.g_fontList.m_Contains("fonts/MP_30")){
			bb_FaerieEngine.bb_FaerieEngine_currentFont=new bb_angelfont_AngelFont().g_new("fonts/MP_30");
		}else{
			bb_FaerieEngine.bb_FaerieEngine_currentFont=bb_angelfont_AngelFont.g_fontList.m_Get("fonts/MP_30");
		}
		f_subtitle.f_font=bb_FaerieEngine.bb_FaerieEngine_currentFont;
		f_subtitle.f_fixedWidth=true;
		f_subtitle.f_align=1;
		f_tapTimer.m_Start();
		// Backdates the tap timer past the 3-second window, so no hint is drawn at first and the
		// first tap only resets the timer.
		f_tapTimer.f_starttime-=4000.0f;
		f_cutsceneSlide.m_Start();
		f_currentSub=0;
		if(bb_Cutscene.bb_Cutscene_cutsceneNumber<0){
			bb_Cutscene.bb_Cutscene_cutsceneNumber=0;
		}
		// Numbers above 8 become 6, not 8.
		if(bb_Cutscene.bb_Cutscene_cutsceneNumber>8){
			bb_Cutscene.bb_Cutscene_cutsceneNumber=6;
		}
		bb_jsondata_JSONDataItem jd=bb_jsondata_JSONData.g_ReadJSON(bb_app.bb_app_LoadString("strings/"+bb_FaerieEngine.bb_FaerieEngine_currentGameName+"/cutscenes.json"));
		f_cutsceneData=(jd instanceof bb_jsondata_JSONObject ? (bb_jsondata_JSONObject)jd : null);
		jd=f_cutsceneData.m_GetItem(String.valueOf(bb_Cutscene.bb_Cutscene_cutsceneNumber));
		f_cutsceneData=(jd instanceof bb_jsondata_JSONObject ? (bb_jsondata_JSONObject)jd : null);
		f_cutscenePatch=new bb_Cutscene_PatchworkImage().g_new("cutscenes/"+bb_FaerieEngine.bb_FaerieEngine_currentGameName+"/"+String.valueOf(bb_Cutscene.bb_Cutscene_cutsceneNumber));
		bb_audio.bb_audio_PlayMusic("sounds/cutscenes/"+bb_FaerieEngine.bb_FaerieEngine_currentGameName+"/"+String.valueOf(bb_Cutscene.bb_Cutscene_cutsceneNumber)+".ogg",0);
		// Layout runs last because f_realWidth needs the patch that was just loaded.
		m_OnResize();
	}
	@Override
	public void m_Render(){
		f_background.m_Draw(bb_framework.bb_framework_SCREEN_WIDTH2,bb_framework.bb_framework_SCREEN_HEIGHT2,0.0f,bb_framework.bb_framework_SCREEN_WIDTH/1024.0f,bb_framework.bb_framework_SCREEN_WIDTH/1024.0f,0);
		if(f_tapTimer.m_GetSecs()<3.0f){
			bb_FaerieEngine.bb_FaerieEngine_currentFont.m_DrawTextScale(bb_FaerieEngine.bb_FaerieEngine_GetLS("cutscene_tapagain"),(int)bb_framework.bb_framework_SCREEN_WIDTH2,(int)(16.0f*bb_FaerieEngine.bb_FaerieEngine_IDEAL_SCNY_RATIO),0.9f,0.5f,0.0f);
		}
		// Negative fraction of the cutscene elapsed; slides the wide image to the left over time
		float percentageDone=(0.0f-f_cutsceneSlide.m_GetMili())/(float)f_cutsceneData.m_GetItem("total").m_ToInt();
		if(f_cutscenePatch!=null){
			if(f_realWidth<0){
				f_cutscenePatch.m_Draw10((int)(bb_framework.bb_framework_SCREEN_WIDTH2-f_cutscenePatch.f_w/2.0f*f_cutsceneScale),(int)(bb_framework.bb_framework_SCREEN_HEIGHT2-f_cutscenePatch.f_h/2.0f*f_cutsceneScale),f_cutsceneScale);
			}else{
				// percentageDone runs from 0 to -1 over "total" ms, so x goes from 0 to
				// -f_realWidth and the image's right edge ends on the screen's right edge. With
				// f_realWidth 1000 and total 20000, at 10000 ms x is -500.
				f_cutscenePatch.m_Draw10((int)((float)(f_realWidth)*percentageDone),(int)(bb_framework.bb_framework_SCREEN_HEIGHT2-f_cutscenePatch.f_h/2.0f*f_cutsceneScale),f_cutsceneScale);
			}
		}
		if(f_currentSub>0 && f_cutsceneData.m_Contains(String.valueOf(f_currentSub))){
			bb_graphics.bb_graphics_SetColor(0.0f,0.0f,0.0f);
			bb_graphics.bb_graphics_SetAlpha(0.5f);
			// Half-transparent black backing from the subtitle top to the screen bottom, 1.1 times
			// the subtitle width, starting width/1.8 left of centre.
			bb_graphics.bb_graphics_DrawRect(bb_framework.bb_framework_SCREEN_WIDTH2-(float)(f_subtitle.f_width)/1.8f,(float)(f_subtitle.f_y),(float)(f_subtitle.f_width)*1.1f,bb_framework.bb_framework_SCREEN_HEIGHT-(float)(f_subtitle.f_y));
			bb_graphics.bb_graphics_SetAlpha(1.0f);
			bb_graphics.bb_graphics_SetColor(255.0f,255.0f,255.0f);
			f_subtitle.m_Draw8(f_cutsceneData.m_GetItem(String.valueOf(f_currentSub)).m_ToString2());
		}
	}
	/**
	 * Undoes the pause done in m_Start and does nothing if music was already stopped then.
	 */
	public void m_RestartMusic(){
		if(f_wasMusicPlaying){
			bb_MusicCon_MusicController.g_Start();
		}
	}
	public void m_Skip(){
		bb_audio.bb_audio_StopMusic();
		m_RestartMusic();
		if(bb_Cutscene.bb_Cutscene_cutsceneNumber==8){
			bb_FaerieEngine.bb_FaerieEngine_switchScreens("menu",true);
		}else{
			// Scene 8 always returns to the menu. Any other scene opens a hand only if it matches
			// the player's current stage. Scene 3 at stage 3 loads location 15.
			if(bb_Cutscene.bb_Cutscene_cutsceneNumber!=bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetStage(true)){
				bb_FaerieEngine.bb_FaerieEngine_switchScreens("menu",true);
			}else{
				bb_FaerieEngine.bb_FaerieEngine_currentLocation=new bb_LocationCon_LocationController().g_new(bb_Cutscene.bb_Cutscene_cutsceneNumber*5,-1);
				bb_FaerieEngine.bb_FaerieEngine_currentLocation.m_LoadThisHand();
			}
		}
	}
	@Override
	public void m_Update2(){
		if(bb_input.bb_input_MouseHit(0)!=0){
			if(f_tapTimer.m_GetSecs()<3.0f){
				m_Skip();
			}else{
				f_tapTimer.m_Reset2();
			}
		}
		// Key "N_t" holds the start time of subtitle N in slide milliseconds. The index advances
		// at most one step per update.
		if(f_cutsceneData.m_Contains(String.valueOf(f_currentSub+1)+"_t")){
			if(f_cutsceneData.m_GetItem(String.valueOf(f_currentSub+1)+"_t").m_ToInt()<f_cutsceneSlide.m_GetMili()){
				f_currentSub+=1;
			}
		}
		// Running past "total" ends the scene the same way as a skip, once: this screen still
		// updates under the fade out that the skip starts.
		if(f_cutsceneSlide.m_GetMili()>(float)f_cutsceneData.m_GetItem("total").m_ToInt() && bb_framework.bb_framework_game.f_nextScreen==null){
			m_Skip();
		}
	}
}
