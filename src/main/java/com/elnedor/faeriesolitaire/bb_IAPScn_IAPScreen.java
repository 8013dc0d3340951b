/*
 * Shows a screen for buying the ".fullunlock" product. It draws a background scaled to the screen
 * height, a status sprite from the "upsell/" atlas and a close button in the bottom-right corner.
 * Start resets the purchase flags and saves and clears the global submenu flag, which Update2
 * restores when the close button sends the player back to the last screen. After a one-second
 * delay, any other mouse release asks the store to buy the product, or switches to "menu" if it is
 * already owned and no purchase is running. f_inProgress then shows "please_wait" until the store
 * reports a purchase starting and ending, or until ten seconds pass with none starting.
 */
package com.elnedor.faeriesolitaire;

class bb_IAPScn_IAPScreen extends bb_FaerieEngine_FaeScreen
{
	bb_PackedImage_TPackedTexture f_atlas;
	/**
	 * True while "please_wait" replaces the purchase-status sprites; a tap sets it, and the store
	 * finishing or the 10-second timeout clears it.
	 */
	boolean f_inProgress;
	/**
	 * Set once the store reports a purchase in progress after the tap, so that a later "not in
	 * progress" reading means the purchase has ended.
	 */
	boolean f_hasStartedThinking;
	bb_framework_GameImage f_logoImage;
	/**
	 * Restarted by Start; input is ignored until it passes one second.
	 */
	bb_ToolChest_Timer f_splashSlide;
	bb_ToolChest_AtlasButton f_ExitButton;
	boolean f_wasSubmenuActive;
	/**
	 * Started only when a purchase request is sent; the 10-second timeout reads it.
	 */
	bb_ToolChest_Timer f_IAPtextTimer;
	public bb_IAPScn_IAPScreen g_new(){
		super.g_new();
		this.f_name = "iap";
		// Relies on the constructor having already created f_atlas.
		this.f_atlas.m_addTexture("upsell/",0);
		return this;
	}
	public bb_IAPScn_IAPScreen(){
		f_atlas = (new bb_PackedImage_TPackedTexture()).g_new("",-1);
		f_inProgress = false;
		f_hasStartedThinking = false;
		f_logoImage = null;
		f_splashSlide = (new bb_ToolChest_Timer()).g_new();
		f_ExitButton = null;
		f_wasSubmenuActive = false;
		f_IAPtextTimer = (new bb_ToolChest_Timer()).g_new();
	}
	public void m_Start(){
		bb_std_lang.print("IAP Scn Started");
		f_inProgress = false;
		f_hasStartedThinking = false;
		// Reuses the cached "upsellbg" image if it is present, so the background is loaded only
		// once.
		if(bb_framework.bb_framework_game.f_images.m_Contains("upsellbg")){
			f_logoImage=bb_framework.bb_framework_game.f_images.m_Find("upsellbg");
		}else{
			f_logoImage=bb_framework.bb_framework_game.f_images.m_Load2("upsell/bg.jpg","upsellbg",true,false,false,0,0,0,false,"");
		}
		this.f_atlas.m_CheckAtlases();
		this.f_splashSlide.m_Start();
		bb_framework.bb_framework_game.f_screenFade.m_Start2(25.0f,false,false,false,true);
		// The button is built on the first Start only. FindPattern selects "btn_close" so that its
		// size places the button centre half a size in from the bottom-right corner, e.g. a 100x80
		// pattern on a 1024x768 screen gives (974, 728).
		if(f_ExitButton==null){
			bb_FaerieEngine.bb_FaerieEngine_subMenuAtlas.m_FindPattern("btn_close");
			this.f_ExitButton=(new bb_ToolChest_AtlasButton()).g_new((bb_framework.bb_framework_SCREEN_WIDTH-bb_FaerieEngine.bb_FaerieEngine_subMenuAtlas.f_Pattern.f_Width/2),(bb_framework.bb_framework_SCREEN_HEIGHT-bb_FaerieEngine.bb_FaerieEngine_subMenuAtlas.f_Pattern.f_Height/2),bb_FaerieEngine.bb_FaerieEngine_subMenuAtlas,"btn_close","btn_close_down","btn_close_over");
		}
		this.f_wasSubmenuActive=bb_FaerieEngine.bb_FaerieEngine_isSubmenuActive;
		bb_FaerieEngine.bb_FaerieEngine_isSubmenuActive=false;
		bb_std_lang.print("IAP Start Finished");
	}
	/**
	 * Requires Start to have created the button; moves it back to the bottom-right corner.
	 */
	public void m_OnResize(){
		this.f_ExitButton.m_Set10(bb_framework.bb_framework_SCREEN_WIDTH-this.f_ExitButton.f_w/2,bb_framework.bb_framework_SCREEN_HEIGHT-this.f_ExitButton.f_h/2);
	}
	public void m_Render(){
		bb_graphics.bb_graphics_Cls(0.0f,0.0f,0.0f);
		bb_graphics.bb_graphics_SetAlpha(1.0f);
		// Scale is screen height over image height, e.g. 0.5 for a 1536-pixel image on a 768-pixel
		// screen.
		this.f_logoImage.m_Draw(bb_framework.bb_framework_SCREEN_WIDTH2,bb_framework.bb_framework_SCREEN_HEIGHT2,0.0f,bb_framework.bb_framework_SCREEN_HEIGHT/(float)this.f_logoImage.f_h,bb_framework.bb_framework_SCREEN_HEIGHT/(float)this.f_logoImage.f_h,0);
		if(this.f_inProgress){
			// Sprites scale by screen width over 2048, e.g. 0.5 on a 1024-wide screen, and are
			// centred at 75% of the height.
			this.f_atlas.m_Draw6("please_wait",(int)bb_framework.bb_framework_SCREEN_WIDTH2,(int)(bb_framework.bb_framework_SCREEN_HEIGHT*0.75f),0.0f,bb_framework.bb_framework_SCREEN_WIDTH/2048.0f,bb_framework.bb_framework_SCREEN_WIDTH/2048.0f,0.5f,0.5f);
		}else{
			this.f_atlas.m_Draw6("unlock_now",(int)bb_framework.bb_framework_SCREEN_WIDTH2,(int)(bb_framework.bb_framework_SCREEN_HEIGHT*0.75f),0.0f,bb_framework.bb_framework_SCREEN_WIDTH/2048.0f,bb_framework.bb_framework_SCREEN_WIDTH/2048.0f,0.5f,0.5f);
			// The second line, at 85% of the height, reports whether the product is already owned.
			if(!bb_iap.bb_iap_isProductPurchased(bb_FaerieEngine.bb_FaerieEngine_iOSname+".fullunlock")){
				this.f_atlas.m_Draw6("purchase_not_found",(int)bb_framework.bb_framework_SCREEN_WIDTH2,(int)(bb_framework.bb_framework_SCREEN_HEIGHT*0.85f),0.0f,bb_framework.bb_framework_SCREEN_WIDTH/2048.0f,bb_framework.bb_framework_SCREEN_WIDTH/2048.0f,0.5f,0.5f);
			}else{
				this.f_atlas.m_Draw6("already_purchased",(int)bb_framework.bb_framework_SCREEN_WIDTH2,(int)(bb_framework.bb_framework_SCREEN_HEIGHT*0.85f),0.0f,bb_framework.bb_framework_SCREEN_WIDTH/2048.0f,bb_framework.bb_framework_SCREEN_WIDTH/2048.0f,0.5f,0.5f);
			}
		}
		this.f_ExitButton.m_Render();
	}
	public void m_Update2(){
		if(this.f_splashSlide.m_GetSecs()<1.0f){
		}else{
			// The close button is tested first, so a tap on it never also starts a purchase.
			if(this.f_ExitButton.m_IsMouseUp()){
				bb_std_lang.print("Going back to "+bb_FaerieEngine.bb_FaerieEngine_lastScreenStr);
				bb_FaerieEngine.bb_FaerieEngine_switchScreens(bb_FaerieEngine.bb_FaerieEngine_lastScreenStr,true);
				bb_FaerieEngine.bb_FaerieEngine_isSubmenuActive=this.f_wasSubmenuActive;
			}else{
				// Any other mouse release anywhere counts as a purchase tap.
				if(bb_FaerieEngine.bb_FaerieEngine_isMouseUp){
					this.f_inProgress=true;
					bb_std_lang.print("Try to buy IAP");
					if(bb_iap.bb_iap_isProductPurchased(bb_FaerieEngine.bb_FaerieEngine_iOSname+".fullunlock")){
						if(bb_iap.bb_iap_isPurchaseInProgress()){
							bb_std_lang.print("In Prog, Pur");
						}else{
							bb_std_lang.print("Not in Prog, Is Purchased, going to rate scn.");
							bb_FaerieEngine.bb_FaerieEngine_switchScreens("menu",true);
						}
					}else{
						if(bb_iap.bb_iap_isPurchaseInProgress()){
							bb_std_lang.print("In Prog");
						}else{
							bb_std_lang.print("Buying");
							bb_iap.bb_iap_buyProduct(bb_FaerieEngine.bb_FaerieEngine_iOSname+".fullunlock");
							this.f_IAPtextTimer.m_Start();
						}
					}
				}
			}
			// This is a two-step wait: first the store must report progress, then stop reporting
			// it. Only that falling edge clears f_inProgress.
			if(this.f_inProgress){
				if(bb_iap.bb_iap_isPurchaseInProgress()){
					if(!this.f_hasStartedThinking){
						this.f_hasStartedThinking=true;
					}
				}else{
					if(this.f_hasStartedThinking){
						this.f_hasStartedThinking=false;
						this.f_inProgress=false;
					}
				}
				// Give up waiting if the store never reported a purchase in progress
				if(this.f_IAPtextTimer.m_GetSecs()>10.0f && !this.f_hasStartedThinking){
					this.f_inProgress=false;
				}
			}
		}
	}
}
