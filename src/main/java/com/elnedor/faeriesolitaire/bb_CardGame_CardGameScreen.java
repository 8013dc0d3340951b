/*
 * Runs one hand of a solitaire-style card game. m_CreateDeck fills a 52-card stock, and m_LoadHand
 * builds the field from a JSON hand file, where each card's f_req lists field IDs that must leave
 * the field before it opens; it also draws the first foundation and top-of-deck card. Each frame
 * m_Update2 routes pointer, keyboard and gamepad input through m_DoFieldCardHit, m_UpdateCards and
 * m_UpdateUI. f_foundation, f_foundationLast, f_UndoCard and f_isUndoAvailable together hold a
 * one-step undo, and m_CheckIfHandIsDone decides when the hand ends, after which m_GoToEoH leaves
 * for the "eoh" screen.
 */
package com.elnedor.faeriesolitaire;

/**
 * Screen for one hand. g_new resets per-hand state and builds the buttons, m_Start runs each time
 * the screen is shown, and m_CreateDeck followed by m_LoadHand sets up a hand before m_Update2 and
 * m_Render can run, because both dereference the foundation and the hand timer.
 */
class bb_CardGame_CardGameScreen extends bb_FaerieEngine_FaeScreen
{
	/**
	 * Stock pile. m_CreateDeck fills it with suits 0 to 3 and numbers 1 to 13, m_GetRandomCard
	 * removes cards at random, and a perfect hand clears it. Its count also sets the on-screen x
	 * offset of the top card.
	 */
	bb_list_List5 f_deck;
	/**
	 * Cards still on the board. m_FindCardID searches it by f_fieldID, so a card counts as played
	 * or removed exactly when it is no longer in this list, and an empty list means a perfect
	 * hand.
	 */
	bb_list_List5 f_cardField;
	/**
	 * Spin animations for played cards. While any are running, m_Render draws them instead of
	 * f_foundation; m_Update2 removes each once its effecttimer passes 1.
	 */
	bb_list_List6 f_cardSpins;
	/**
	 * Transient bezier effects. m_Update2 advances every entry and, once its effecttimer passes 1,
	 * removes it and passes it to bb_beizerParticle_BeizerEffect.g_Add.
	 */
	bb_list_List7 f_particles;
	/**
	 * Items tied to field cards through f_cardID. A collectable only becomes visible and
	 * collectable once its card has left the field.
	 */
	bb_list_List8 f_collectables;
	/**
	 * Created and started by m_LoadHand. m_Update2, m_UpdateUI and m_GoToEoH call it without a
	 * null check, so a hand must be loaded before the screen updates.
	 */
	bb_ToolChest_Timer f_handCompletionTimer;
	/**
	 * Face-down next card of the stock, clicked or hit with gamepad button 2 to draw it. It is
	 * null once the stock is empty; in that state an end-hand button is drawn and clickable in its
	 * place.
	 */
	bb_card_Card f_topOfDeck;
	/**
	 * Card that field cards are compared against in m_UpdateClickablityOfField. Most code paths
	 * dereference it, so it must be non-null once a hand is loaded.
	 */
	bb_card_Card f_foundation;
	/**
	 * Previous foundation, drawn under the current one and restored by undo. Its own image passes
	 * to f_lastCardImage when another card is played.
	 */
	bb_card_Card f_foundationLast;
	/**
	 * Card sliding back to its original field position after an undo. m_UpdateCards clears it once
	 * it is within 3 px of its original y.
	 */
	bb_card_Card f_UndoCard;
	// 0 = nothing to undo, 1 = undo a played field card, -1 = undo a card drawn from the deck
	int f_isUndoAvailable;
	/**
	 * Stock of wild cards. It grows from type-4 collectables and when a wild drawn from the deck
	 * flies back to the wild button, and shrinks in m_DoWildButton.
	 */
	int f_wildsAvailable;
	/**
	 * Remaining undo uses, decremented in m_DoUndoButton. Undo is offered only while this is above
	 * 0; g_new ends up with 0 because m_Initialize runs after the constructor.
	 */
	int f_undosAvailable;
	/**
	 * Displayed fraction of the field cleared, from 0 to 1. m_UpdateUI eases it upward, and
	 * m_CheckIfHandIsDone snaps it to the exact fraction when the hand finishes.
	 */
	float f_energyBarProgress;
	/**
	 * Number of cards in the loaded hand and the denominator for the energy bar. For example, 40
	 * cards with 10 left gives 30/40 = 0.75.
	 */
	int f_totalCards;
	/**
	 * Field cards played since the last deck draw. A draw resets it to 0, and values above 4 show
	 * the combo meter and trigger combo sounds and bonuses.
	 */
	int f_currentCombo;
	/**
	 * Best combo of the hand; only values above 4 are recorded.
	 */
	int f_highestCombo;
	int f_coinsGathered;
	boolean f_isHandFinished;
	boolean f_isHandPerfect;
	/**
	 * Millisecond time the hand finished. It drives the perfect-hand animation and the automatic
	 * switch to the end-of-hand screen 3000 ms later.
	 */
	int f_handFinishMilli;
	/**
	 * isUsingXL as seen at the last image refresh. m_Update2 compares against it to know when card
	 * image names must be recalculated.
	 */
	boolean f_wasUsingXLLastUpdate;
	bb_ToolChest_AtlasButton f_UndoButton;
	bb_ToolChest_AtlasButton f_WildButton;
	bb_ToolChest_AtlasButton f_MenuButton;
	bb_ToolChest_AtlasButton f_AuraButton;
	bb_ToolChest_UIElement f_uiLocation;
	bb_ToolChest_UIElement f_uiCash;
	bb_ToolChest_UIElement f_uiEnergyBar;
	bb_ToolChest_UIElement f_uiComboBox;
	bb_ToolChest_UIElement f_foundationLocation;
	/**
	 * Aura charges from 0 to 5, shown as pips on the aura button. A deck draw adds one only when
	 * no field card was played since the previous draw.
	 */
	int f_AuraCharges;
	/**
	 * Millisecond time after which the next ambient aura particle may be emitted.
	 */
	int f_lastAuraParticle;
	/**
	 * While true, m_UpdateClickablityOfField skips the foundation comparison, so any uncovered
	 * card can be played; the next field play fires m_DoAuraBlast, which clears it.
	 */
	boolean f_AuraButtonReadied;
	/**
	 * Milliseconds the last m_Render took; measured around the whole method.
	 */
	int f_RenderMS;
	/**
	 * Atlas image drawn flat at the foundation spot beneath the live foundation cards, the card
	 * two plays back. An empty string skips the draw.
	 */
	String f_lastCardImage;
	/**
	 * Card under the keyboard or gamepad cursor, moved by m_GetClickableCard and played with key
	 * 32 or joystick button 0.
	 */
	bb_card_Card f_currentSelectedCard;
	/**
	 * Milliseconds the last m_Update2 took.
	 */
	int f_UpdateMS;
	/**
	 * Ensures at most one keyboard or gamepad play per update pass over the field.
	 */
	boolean f_wasJoystickHitThisFrame;
	/**
	 * Set when a field card is played and cleared when a deck card is drawn; an aura charge needs
	 * it false at the moment of the draw.
	 */
	boolean f_wasLastDeckCardPlayed;
	/**
	 * Time of the last deck draw; draws closer than 125 ms apart are ignored.
	 */
	int f_lastNextCardHit;
	/**
	 * Only allocates the lists and sets defaults; g_new then resets most of these values again
	 * through m_Initialize.
	 */
	bb_CardGame_CardGameScreen()
	{
		super();
		f_deck = new bb_list_List5().g_new();
		f_cardField = new bb_list_List5().g_new();
		f_cardSpins = new bb_list_List6().g_new();
		f_particles = new bb_list_List7().g_new();
		f_collectables = new bb_list_List8().g_new();
		f_handCompletionTimer = null;
		f_topOfDeck = null;
		f_foundation = null;
		f_foundationLast = null;
		f_UndoCard = null;
		f_isUndoAvailable = 0;
		f_wildsAvailable = 0;
		f_undosAvailable = 2;
		f_energyBarProgress = 0.0F;
		f_totalCards = 0;
		f_currentCombo = 0;
		f_highestCombo = 0;
		f_coinsGathered = 0;
		f_isHandFinished = false;
		f_isHandPerfect = false;
		f_handFinishMilli = 0;
		f_wasUsingXLLastUpdate = true;
		f_UndoButton = null;
		f_WildButton = null;
		f_MenuButton = null;
		f_AuraButton = null;
		f_uiLocation = new bb_ToolChest_UIElement().g_new(0.0F, 0.0F, 1, 1);
		f_uiCash = new bb_ToolChest_UIElement().g_new(0.0F, 0.0F, 1, 1);
		f_uiEnergyBar = new bb_ToolChest_UIElement().g_new(0.0F, 0.0F, 1, 1);
		f_uiComboBox = new bb_ToolChest_UIElement().g_new(0.0F, 0.0F, 1, 1);
		f_foundationLocation = new bb_ToolChest_UIElement().g_new(0.0F, 0.0F, 1, 1);
		f_AuraCharges = 0;
		f_lastAuraParticle = 0;
		f_AuraButtonReadied = false;
		f_RenderMS = 0;
		f_lastCardImage = "back";
		f_currentSelectedCard = null;
		f_UpdateMS = 0;
		f_wasJoystickHitThisFrame = false;
		f_wasLastDeckCardPlayed = false;
		f_lastNextCardHit = 0;
	}
	/**
	 * Resets per-hand state and selects the MP_30 font. It leaves the buttons, UI element
	 * positions, aura state, cursor and f_lastCardImage untouched, and it does not build a deck or
	 * load a hand.
	 */
	public void m_Initialize()
	{
		f_deck.m_Clear();
		f_cardField.m_Clear();
		f_cardSpins.m_Clear();
		f_particles.m_Clear();
		f_collectables.m_Clear();
		f_handCompletionTimer = null;
		bb_FaerieEngine.bb_FaerieEngine_currentFont = bb_angelfont_AngelFont.g_checkNew("fonts/MP_30");
		f_topOfDeck = null;
		f_foundation = null;
		f_foundationLast = null;
		f_UndoCard = null;
		f_isUndoAvailable = 0;
		f_wildsAvailable = 0;
		f_undosAvailable = 0;
		f_energyBarProgress = 0.0F;
		f_totalCards = 0;
		f_currentCombo = 0;
		f_highestCombo = 0;
		f_coinsGathered = 0;
		f_isHandFinished = false;
		f_isHandPerfect = false;
		f_handFinishMilli = 0;
		f_wasUsingXLLastUpdate = bb_FaerieEngine.bb_FaerieEngine_isUsingXL;
	}
	/**
	 * Places every button and UI panel from the current screen size. Each m_FindPattern call
	 * precedes the line that reads cardAtlas.f_Pattern, so reordering them reads the wrong
	 * pattern's size. The undo, wild and menu buttons are dereferenced without a check, so
	 * m_InitializeUI must have created them; the aura button is checked.
	 */
	@Override
	public void m_OnResize()
	{
		bb_FaerieEngine.bb_FaerieEngine_cardAtlas.m_FindPattern("btn_undo");
		// Right edge inset by half the image width plus 1/32 of the screen. For example, width
		// 1024 with a 96 px image gives x = 1024 - (48 + 32) = 944, and height 768 gives y = 768 -
		// (int)84.48 = 684.
		f_UndoButton.m_Set10(bb_framework.bb_framework_SCREEN_WIDTH - (bb_FaerieEngine.bb_FaerieEngine_cardAtlas.f_Pattern.f_Width / 2 + bb_framework.bb_framework_SCREEN_WIDTH / 32.0F), bb_framework.bb_framework_SCREEN_HEIGHT - (int)(bb_framework.bb_framework_SCREEN_HEIGHT * 0.11F));
		if(bb_FaerieEngine.bb_FaerieEngine_isUsingiPadRetina){
			f_UndoButton.m_Set10(bb_framework.bb_framework_SCREEN_WIDTH - (bb_FaerieEngine.bb_FaerieEngine_cardAtlas.f_Pattern.f_Width / 2 + bb_framework.bb_framework_SCREEN_WIDTH / 32.0F), bb_framework.bb_framework_SCREEN_HEIGHT - (int)(bb_framework.bb_framework_SCREEN_HEIGHT * 0.08F));
		}
		bb_FaerieEngine.bb_FaerieEngine_cardAtlas.m_FindPattern("btn_wild");
		// Sits one and a half image widths in from the same margin, at the undo button's height.
		f_WildButton.m_Set10(bb_framework.bb_framework_SCREEN_WIDTH - ((int)(bb_FaerieEngine.bb_FaerieEngine_cardAtlas.f_Pattern.f_Width * 1.5F) + bb_framework.bb_framework_SCREEN_WIDTH / 32.0F), f_UndoButton.f_y);
		if(bb_FaerieEngine.bb_FaerieEngine_isUsingiPadRetina){
			f_WildButton.f_x = bb_framework.bb_framework_SCREEN_WIDTH - (bb_FaerieEngine.bb_FaerieEngine_cardAtlas.f_Pattern.f_Width * 3 + bb_framework.bb_framework_SCREEN_WIDTH / 32.0F);
		}
		bb_FaerieEngine.bb_FaerieEngine_cardAtlas.m_FindPattern("ui_menu_bg");
		// Left side, mirroring the undo button's margin, and 16 px below 90% of the screen height.
		f_MenuButton.m_Set10(bb_FaerieEngine.bb_FaerieEngine_cardAtlas.f_Pattern.f_Width / 2 + bb_framework.bb_framework_SCREEN_WIDTH / 32.0F, bb_framework.bb_framework_SCREEN_HEIGHT - (int)(bb_framework.bb_framework_SCREEN_HEIGHT * 0.1F) + 16.0F);
		if(bb_FaerieEngine.bb_FaerieEngine_isUsingiPadRetina){
			f_MenuButton.m_Set10(bb_FaerieEngine.bb_FaerieEngine_cardAtlas.f_Pattern.f_Width / 2 + bb_framework.bb_framework_SCREEN_WIDTH / 32.0F, bb_framework.bb_framework_SCREEN_HEIGHT - (int)(bb_framework.bb_framework_SCREEN_HEIGHT * 0.05F));
		}
		if(f_AuraButton != null){
			// Stacks the aura button directly above the menu button, separated by its own height
			// plus a scaled 16 px gap.
			f_AuraButton.m_Set10(f_MenuButton.f_x, f_MenuButton.f_y - (f_AuraButton.f_h + bb_FaerieEngine.bb_FaerieEngine_IDEAL_SCNY_RATIO * 16.0F));
		}
		bb_FaerieEngine.bb_FaerieEngine_cardAtlas.m_FindPattern("ui_location_bg");
		f_uiLocation.m_Set8(bb_FaerieEngine.bb_FaerieEngine_cardAtlas.f_Pattern.f_Width / 2 + bb_framework.bb_framework_SCREEN_WIDTH / 32.0F, (int)(bb_framework.bb_framework_SCREEN_HEIGHT * 0.1F), bb_FaerieEngine.bb_FaerieEngine_cardAtlas.f_Pattern.f_Width, bb_FaerieEngine.bb_FaerieEngine_cardAtlas.f_Pattern.f_Height);
		bb_FaerieEngine.bb_FaerieEngine_cardAtlas.m_FindPattern("ui_cash_bg");
		// Starts off screen at minus half the screen width; m_UpdateUI slides it in once a coin
		// has been gathered.
		f_uiCash.m_Set8(-bb_framework.bb_framework_SCREEN_WIDTH2, (int)(bb_framework.bb_framework_SCREEN_HEIGHT * 0.09F), bb_FaerieEngine.bb_FaerieEngine_cardAtlas.f_Pattern.f_Width, bb_FaerieEngine.bb_FaerieEngine_cardAtlas.f_Pattern.f_Height);
		// Keeps the panel top no lower than two thirds of its height, so on tall screens it stays
		// near the top edge; a height of 60 caps y at 40.
		if(f_uiCash.f_y > f_uiCash.f_h * 2 / 3){
			f_uiCash.f_y = f_uiCash.f_h * 2 / 3;
		}
		bb_FaerieEngine.bb_FaerieEngine_cardAtlas.m_FindPattern("ui_energy_fg");
		f_uiEnergyBar.m_Set8(bb_framework.bb_framework_SCREEN_WIDTH - (bb_FaerieEngine.bb_FaerieEngine_cardAtlas.f_Pattern.f_Width / 2 + bb_framework.bb_framework_SCREEN_WIDTH / 48.0F), (int)(bb_framework.bb_framework_SCREEN_HEIGHT * 0.08F), bb_FaerieEngine.bb_FaerieEngine_cardAtlas.f_Pattern.f_Width, bb_FaerieEngine.bb_FaerieEngine_cardAtlas.f_Pattern.f_Height);
		if(f_uiEnergyBar.f_y > f_uiEnergyBar.f_h * 2 / 3){
			f_uiEnergyBar.f_y = f_uiEnergyBar.f_h * 2 / 3;
		}
		bb_FaerieEngine.bb_FaerieEngine_cardAtlas.m_FindPattern("ui_combo_fg");
		f_uiComboBox.m_Set8(bb_framework.bb_framework_SCREEN_WIDTH2 + (int)(bb_FaerieEngine.bb_FaerieEngine_cardAtlas.f_Pattern.f_Width * 1.25F), bb_framework.bb_framework_SCREEN_HEIGHT - (int)(bb_framework.bb_framework_SCREEN_HEIGHT * 0.11F), bb_FaerieEngine.bb_FaerieEngine_cardAtlas.f_Pattern.f_Width, bb_FaerieEngine.bb_FaerieEngine_cardAtlas.f_Pattern.f_Height);
		if(bb_FaerieEngine.bb_FaerieEngine_isUsingiPadRetina){
			// On iPad Retina the combo box moves a further half card width to the right.
			f_uiComboBox.f_x = f_uiComboBox.f_x + bb_card_Card.g_width / 2;
		}
		// Same foundation position that m_LoadHand computes, recomputed so a resize keeps the
		// foundation and deck aligned.
		f_foundationLocation.f_x = bb_framework.bb_framework_SCREEN_WIDTH2;
		f_foundationLocation.f_y = bb_framework.bb_framework_SCREEN_HEIGHT - (int)(bb_framework.bb_framework_SCREEN_HEIGHT * 0.12F);
		if(f_foundation != null){
			f_foundation.m_SetOriginalPosition((int)f_foundationLocation.f_x, (int)f_foundationLocation.f_y);
			f_foundation.m_SetTargetPosition((int)f_foundationLocation.f_x, (int)f_foundationLocation.f_y);
		}
		if(f_topOfDeck != null){
			if(bb_FaerieEngine.bb_FaerieEngine_isUsingiPadRetina){
				// Top card x grows with the stock size, 6 px per card on iPad Retina and 2 px
				// otherwise, matching m_LoadHand, m_UpdateCards and m_DoUndoButton so the card
				// sits at the end of the drawn stack.
				f_topOfDeck.m_SetOriginalPosition((int)(bb_framework.bb_framework_SCREEN_WIDTH2 - bb_card_Card.g_width * 2 + f_deck.m_Count() * 6), (int)f_foundationLocation.f_y);
			}else{
				f_topOfDeck.m_SetOriginalPosition((int)(bb_framework.bb_framework_SCREEN_WIDTH2 - bb_card_Card.g_width * 2 + f_deck.m_Count() * 2), (int)f_foundationLocation.f_y);
			}
		}
	}
	/**
	 * Creates each button only if it is still null, so repeated calls keep the existing buttons,
	 * then positions everything through m_OnResize, which needs the buttons to exist.
	 */
	public void m_InitializeUI()
	{
		bb_FaerieEngine.bb_FaerieEngine_cardAtlas.m_FindPattern("btn_undo");
		if(f_UndoButton == null){
			f_UndoButton = new bb_ToolChest_AtlasButton().g_new(0.0F, 0.0F, bb_FaerieEngine.bb_FaerieEngine_cardAtlas, "btn_undo", "btn_undo_down", "-1");
		}
		bb_FaerieEngine.bb_FaerieEngine_cardAtlas.m_FindPattern("btn_wild");
		if(f_WildButton == null){
			f_WildButton = new bb_ToolChest_AtlasButton().g_new(0.0F, 0.0F, bb_FaerieEngine.bb_FaerieEngine_cardAtlas, "btn_wild", "btn_wild_down", "-1");
		}
		bb_FaerieEngine.bb_FaerieEngine_cardAtlas.m_FindPattern("ui_menu_bg");
		if(f_MenuButton == null){
			f_MenuButton = new bb_ToolChest_AtlasButton().g_new(0.0F, 0.0F, bb_FaerieEngine.bb_FaerieEngine_cardAtlas, "menu", "menu_down", "menu_over");
		}
		bb_FaerieEngine.bb_FaerieEngine_cardAtlas.m_FindPattern("aura");
		if(f_AuraButton == null){
			f_AuraButton = new bb_ToolChest_AtlasButton().g_new(0.0F, 0.0F, bb_FaerieEngine.bb_FaerieEngine_cardAtlas, "aura", "aura_over", "aura_over");
		}
		m_OnResize();
	}
	/**
	 * Resets per-hand state before building the UI, so m_OnResize sees null foundation and deck
	 * fields and only places the buttons and panels.
	 */
	@Override
	public bb_CardGame_CardGameScreen g_new()
	{
		super.g_new();
		f_name = "cardgame";
		m_Initialize();
		m_InitializeUI();
		return this;
	}
	/**
	 * Without a current location the screen returns to the menu. Otherwise it loads the background
	 * once, re-lays out the UI, resets aura state, starts the screen fade and resumes a paused
	 * hand timer. bb_FaerieEngine_tmpElement.f_x is used only as a scratch start time for the
	 * printed duration.
	 */
	@Override
	public void m_Start()
	{
		if(bb_FaerieEngine.bb_FaerieEngine_currentLocation == null){
			bb_FaerieEngine.bb_FaerieEngine_switchScreens("menu", true);
		}else{
			bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_x = bb_app.bb_app_Millisecs();
			if(f_background == null){
				f_background = bb_framework.bb_framework_game.f_images.m_Find("bg2");
			}
			m_OnResize();
			bb_FaerieEngine.bb_FaerieEngine_cardAtlas.m_CheckAtlases();
			f_AuraCharges = 0;
			f_lastAuraParticle = 0;
			f_AuraButtonReadied = false;
			bb_framework.bb_framework_game.f_screenFade.m_Start2(15.0F, false, false, false, true);
			if(f_handCompletionTimer != null){
				f_handCompletionTimer.m_Resume();
			}
			bb_std_lang.print("CardGame:Start MS " + String.valueOf((int)(bb_app.bb_app_Millisecs() - bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_x)));
		}
	}
	/**
	 * Draws the top bar: cash panel, energy bar, header text, run total and the coins gathered
	 * this hand.
	 */
	public void m_RenderUITop()
	{
		bb_graphics.bb_graphics_SetAlpha(1.0F);
		bb_graphics.bb_graphics_SetColor(255.0F, 255.0F, 255.0F);
		bb_FaerieEngine.bb_FaerieEngine_cardAtlas.m_Draw6("ui_cash_bg", (int)f_uiCash.f_x, (int)f_uiCash.f_y, 0.0F, 1.0F, 1.0F, 0.5F, 0.5F);
		// Looks up the pattern first because the bar's y offsets below use its height.
		bb_FaerieEngine.bb_FaerieEngine_cardAtlas.m_FindPattern("ui_energy_bar_purple");
		float t_tmp = f_energyBarProgress;
		// The bar fills in two stages, purple for the first 70% and gold for the remaining 30%.
		// For progress 0.35, t = 0.5 and the purple bar is scaled to 40.
		if(t_tmp < 0.7F){
			t_tmp = t_tmp / 0.7F;
			// Scaled by 80*t and shifted left by 80 - 80*t, so the bar grows from the left. The
			// glow's x is x - 80 + 160*t, moving it from x - 80 at t = 0 to x + 80 at t = 1.
			bb_FaerieEngine.bb_FaerieEngine_cardAtlas.m_Draw6("ui_energy_bar_purple", (int)(f_uiEnergyBar.f_x - (80.0F - 80.0F * t_tmp)), (int)(f_uiEnergyBar.f_y + bb_FaerieEngine.bb_FaerieEngine_cardAtlas.f_Pattern.f_Height / 2 - 2.0F), 0.0F, 80.0F * t_tmp, 1.0F, 0.5F, 0.5F);
			bb_FaerieEngine.bb_FaerieEngine_cardAtlas.m_Draw6("ui_energy_bar_glow_purple", (int)(f_uiEnergyBar.f_x - (80.0F - 160.0F * t_tmp)), (int)(f_uiEnergyBar.f_y + bb_FaerieEngine.bb_FaerieEngine_cardAtlas.f_Pattern.f_Height / 2 - 2.0F), 0.0F, 1.0F, 1.0F, 0.5F, 0.5F);
		}else{
			if(t_tmp > 0.7F){
				bb_FaerieEngine.bb_FaerieEngine_cardAtlas.m_Draw6("ui_energy_bar_purple", (int)f_uiEnergyBar.f_x, (int)(f_uiEnergyBar.f_y + bb_FaerieEngine.bb_FaerieEngine_cardAtlas.f_Pattern.f_Height / 2 - 2.0F), 0.0F, 80.0F, 1.0F, 0.5F, 0.5F);
				// Remaps 0.7 to 1.0 onto 0 to 1 for the gold segment; progress 0.85 gives t = 0.5,
				// so gold is scaled to 40 over a full purple bar.
				t_tmp = (t_tmp - 0.7F) / 0.3F;
				bb_FaerieEngine.bb_FaerieEngine_cardAtlas.m_Draw6("ui_energy_bar_gold", (int)(f_uiEnergyBar.f_x - (80.0F - 80.0F * t_tmp)), (int)(f_uiEnergyBar.f_y + bb_FaerieEngine.bb_FaerieEngine_cardAtlas.f_Pattern.f_Height / 2 - 2.0F), 0.0F, 80.0F * t_tmp, 1.0F, 0.5F, 0.5F);
				bb_FaerieEngine.bb_FaerieEngine_cardAtlas.m_Draw6("ui_energy_bar_glow_gold", (int)(f_uiEnergyBar.f_x - (80.0F - 160.0F * t_tmp)), (int)(f_uiEnergyBar.f_y + bb_FaerieEngine.bb_FaerieEngine_cardAtlas.f_Pattern.f_Height / 2 - 2.0F), 0.0F, 1.0F, 1.0F, 0.5F, 0.5F);
			}
		}
		bb_FaerieEngine.bb_FaerieEngine_cardAtlas.m_Draw6("ui_energy_fg", (int)f_uiEnergyBar.f_x, (int)f_uiEnergyBar.f_y, 0.0F, 1.0F, 1.0F, 0.5F, 0.5F);
		bb_FaerieEngine.bb_FaerieEngine_cardAtlas.m_Draw6("top_fg", (int)bb_framework.bb_framework_SCREEN_WIDTH2, 0, 0.0F, bb_framework.bb_framework_SCREEN_WIDTH / 1024.0F, 1.0F, 0.5F, 0.0F);
		// Hand number is stored zero-based and shown plus one, followed by the localized "game_of"
		// word and a fixed total of 9.
		bb_FaerieEngine.bb_FaerieEngine_currentFont.m_DrawTextScale(bb_FaerieEngine.bb_FaerieEngine_currentLocation.f_locationName + " - " + String.valueOf(bb_FaerieEngine.bb_FaerieEngine_currentLocation.f_currentHandNumber + 1) + "  " + bb_FaerieEngine.bb_FaerieEngine_GetLS("game_of") + "  9", (int)bb_framework.bb_framework_SCREEN_WIDTH2, 2, 1.0F, 0.5F, 0.0F);
		bb_FaerieEngine.bb_FaerieEngine_currentFont.m_DrawTextScale(bb_FaerieEngine.bb_FaerieEngine_GetLS("game_total") + ": " + bb_ToolChest.bb_ToolChest_formatGold2(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.f_cash), (int)(bb_framework.bb_framework_SCREEN_WIDTH / 8.0F), 2, 0.75F, 0.5F, 0.0F);
		// Percentage is truncated, so 0.857 shows as 85%.
		bb_FaerieEngine.bb_FaerieEngine_currentFont.m_DrawTextScale(String.valueOf((int)(f_energyBarProgress * 100.0F)) + "%", (int)f_uiEnergyBar.f_x, 2, 0.75F, 0.5F, 0.0F);
		bb_FaerieEngine.bb_FaerieEngine_currentFont.m_DrawTextScale("$" + String.valueOf(f_coinsGathered), (int)f_uiCash.f_x, (int)(f_uiCash.f_y + 16.0F), 0.9F, 0.5F, 0.0F);
	}
	/**
	 * Draws the lower controls: menu and aura buttons, the cards-left label, undo and wild buttons
	 * with counts, and the combo meter.
	 */
	public void m_RenderUIBottom()
	{
		bb_graphics.bb_graphics_SetAlpha(1.0F);
		bb_graphics.bb_graphics_SetColor(255.0F, 255.0F, 255.0F);
		f_MenuButton.m_Render();
		if(f_AuraButton != null){
			// The aura button and its pips appear only when the player owns item 0 of "fs1". Each
			// pip is placed at a fixed offset from the button's top-left corner after translating
			// to its centre, and these offsets match the particles in m_DoAuraBlast.
			if(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_HasItem(0, "fs1")){
				f_AuraButton.m_Render();
				bb_graphics.bb_graphics_PushMatrix();
				bb_graphics.bb_graphics_Translate(f_AuraButton.f_x, f_AuraButton.f_y);
				if(f_AuraCharges >= 1){
					bb_FaerieEngine.bb_FaerieEngine_cardAtlas.m_Draw6("pt_aura_3", 28 - f_AuraButton.f_w / 2, 42 - f_AuraButton.f_h / 2, 0.0F, 1.0F, 1.0F, 0.5F, 0.5F);
				}
				if(f_AuraCharges >= 2){
					bb_FaerieEngine.bb_FaerieEngine_cardAtlas.m_Draw6("pt_aura_2", 39 - f_AuraButton.f_w / 2, 25 - f_AuraButton.f_h / 2, 0.0F, 1.0F, 1.0F, 0.5F, 0.5F);
				}
				if(f_AuraCharges >= 3){
					bb_FaerieEngine.bb_FaerieEngine_cardAtlas.m_Draw6("pt_aura_1", 63 - f_AuraButton.f_w / 2, 16 - f_AuraButton.f_h / 2, 0.0F, 0.8F, 0.8F, 0.5F, 0.5F);
				}
				if(f_AuraCharges >= 4){
					bb_FaerieEngine.bb_FaerieEngine_cardAtlas.m_Draw6("pt_aura_2", 89 - f_AuraButton.f_w / 2, 25 - f_AuraButton.f_h / 2, 0.0F, 1.0F, 1.0F, 0.5F, 0.5F);
				}
				if(f_AuraCharges == 5){
					bb_FaerieEngine.bb_FaerieEngine_cardAtlas.m_Draw6("pt_aura_3", 96 - f_AuraButton.f_w / 2, 42 - f_AuraButton.f_h / 2, 0.0F, 1.0F, 1.0F, 0.5F, 0.5F);
				}
				bb_graphics.bb_graphics_PopMatrix();
			}
		}
		// Cards-left text needs item 6 of "fs1" and the current game to be "fs1"; it is centred
		// over the drawn stack and shifted by the stock count.
		if(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_HasItem(6, "fs1")){
			if(bb_FaerieEngine.bb_FaerieEngine_currentGameName.compareTo("fs1") == 0){
				if(f_deck.m_Count() > 0){
					bb_FaerieEngine.bb_FaerieEngine_currentFont.m_DrawTextScale(String.valueOf(f_deck.m_Count()) + " " + bb_FaerieEngine.bb_FaerieEngine_GetLS("game_cardsleft"), (int)(bb_framework.bb_framework_SCREEN_WIDTH2 - bb_card_Card.g_width * 2 + f_deck.m_Count()), (int)(bb_framework.bb_framework_SCREEN_HEIGHT - (bb_FaerieEngine.bb_FaerieEngine_currentFont.m_TextHeight("123ABC") + 24 + bb_card_Card.g_height)), 1.0F, 0.5F, 0.0F);
				}
				bb_graphics.bb_graphics_SetColor(255.0F, 255.0F, 255.0F);
			}
		}
		// Undo is dimmed when nothing can be undone or no uses remain; m_UpdateUI also requires
		// f_foundationLast before acting.
		if(f_isUndoAvailable == 0 || f_undosAvailable < 1){
			bb_graphics.bb_graphics_SetAlpha(0.5F);
		}
		// Gamepad hints are drawn only when a controls atlas is loaded.
		if(bb_FaerieEngine.bb_FaerieEngine_controlsAtlas != null){
			bb_FaerieEngine.bb_FaerieEngine_controlsAtlas.m_Draw6("gamepad_b", (int)f_UndoButton.f_x, (int)(f_UndoButton.f_y - f_UndoButton.f_h * 0.67F), 0.0F, 0.5F, 0.5F, 0.5F, 0.5F);
		}
		f_UndoButton.m_Render();
		bb_FaerieEngine.bb_FaerieEngine_cardAtlas.m_Draw6("btn_undo_text", (int)f_UndoButton.f_x, (int)(f_UndoButton.f_y - 21.0F), 0.0F, 1.0F, 1.0F, 0.5F, 0.5F);
		bb_FaerieEngine.bb_FaerieEngine_currentFont.m_DrawText2(String.valueOf(f_undosAvailable), (int)f_UndoButton.f_x, (int)(f_UndoButton.f_y - 8.0F), 1, 0);
		bb_graphics.bb_graphics_SetAlpha(1.0F);
		if(f_wildsAvailable == 0){
			bb_graphics.bb_graphics_SetAlpha(0.5F);
		}
		if(bb_FaerieEngine.bb_FaerieEngine_controlsAtlas != null){
			bb_FaerieEngine.bb_FaerieEngine_controlsAtlas.m_Draw6("gamepad_y", (int)f_WildButton.f_x, (int)(f_WildButton.f_y - f_WildButton.f_h * 0.67F), 0.0F, 0.5F, 0.5F, 0.5F, 0.5F);
		}
		f_WildButton.m_Render();
		bb_FaerieEngine.bb_FaerieEngine_cardAtlas.m_Draw6("btn_wild_text", (int)f_WildButton.f_x, (int)(f_WildButton.f_y - 21.0F), 0.0F, 1.0F, 1.0F, 0.5F, 0.5F);
		bb_FaerieEngine.bb_FaerieEngine_currentFont.m_DrawText2(String.valueOf(f_wildsAvailable), (int)f_WildButton.f_x, (int)(f_WildButton.f_y - 8.0F), 1, 0);
		bb_graphics.bb_graphics_SetAlpha(1.0F);
		// Combo meter appears from 5 in a row. The gradient is stretched vertically by the combo
		// count and its glow moves up 2 px per combo, both capped at 30; at combo 12 the gradient
		// is scaled 12 and raised by 12.
		if(f_currentCombo > 4){
			bb_FaerieEngine.bb_FaerieEngine_cardAtlas.m_Draw6("ui_combo_bg", (int)f_uiComboBox.f_x, (int)f_uiComboBox.f_y, 0.0F, 1.0F, 1.0F, 0.5F, 0.5F);
			if(f_currentCombo < 30){
				bb_FaerieEngine.bb_FaerieEngine_cardAtlas.m_Draw6("ui_combo_gradient", (int)f_uiComboBox.f_x, (int)(f_uiComboBox.f_y + bb_FaerieEngine.bb_FaerieEngine_cardAtlas.f_Pattern.f_Width / 2 - f_currentCombo), 0.0F, 1.0F, f_currentCombo, 0.5F, 0.5F);
				bb_FaerieEngine.bb_FaerieEngine_cardAtlas.m_Draw6("ui_combo_gradient", (int)f_uiComboBox.f_x, (int)(f_uiComboBox.f_y + bb_FaerieEngine.bb_FaerieEngine_cardAtlas.f_Pattern.f_Width / 2 - f_currentCombo), 0.0F, 1.0F, f_currentCombo, 0.5F, 0.5F);
				bb_FaerieEngine.bb_FaerieEngine_cardAtlas.m_Draw6("ui_combo_glow", (int)f_uiComboBox.f_x, (int)(f_uiComboBox.f_y + bb_FaerieEngine.bb_FaerieEngine_cardAtlas.f_Pattern.f_Width / 2 - f_currentCombo * 2 - 0.5F), 0.0F, 1.0F, 1.0F, 0.5F, 0.5F);
			}else{
				bb_FaerieEngine.bb_FaerieEngine_cardAtlas.m_Draw6("ui_combo_gradient", (int)f_uiComboBox.f_x, (int)(f_uiComboBox.f_y + bb_FaerieEngine.bb_FaerieEngine_cardAtlas.f_Pattern.f_Width / 2 - 30.0F), 0.0F, 1.0F, 30.0F, 0.5F, 0.5F);
				bb_FaerieEngine.bb_FaerieEngine_cardAtlas.m_Draw6("ui_combo_gradient", (int)f_uiComboBox.f_x, (int)(f_uiComboBox.f_y + bb_FaerieEngine.bb_FaerieEngine_cardAtlas.f_Pattern.f_Width / 2 - 30.0F), 0.0F, 1.0F, 30.0F, 0.5F, 0.5F);
				bb_FaerieEngine.bb_FaerieEngine_cardAtlas.m_Draw6("ui_combo_glow", (int)f_uiComboBox.f_x, (int)(f_uiComboBox.f_y + bb_FaerieEngine.bb_FaerieEngine_cardAtlas.f_Pattern.f_Width / 2 - 60.0F), 0.0F, 1.0F, 1.0F, 0.5F, 0.5F);
			}
			bb_FaerieEngine.bb_FaerieEngine_cardAtlas.m_Draw6("ui_combo_fg", (int)f_uiComboBox.f_x, (int)f_uiComboBox.f_y, 0.0F, 1.0F, 1.0F, 0.5F, 0.5F);
			// Retina devices draw the combo number in the larger font, and the next line always
			// restores MP_30, the font m_Initialize selects.
			if(bb_FaerieEngine.bb_FaerieEngine_isUsingiPadRetina){
				bb_FaerieEngine.bb_FaerieEngine_currentFont = bb_angelfont_AngelFont.g_checkNew("fonts/MP_50");
			}
			bb_FaerieEngine.bb_FaerieEngine_currentFont.m_DrawText2(String.valueOf(f_currentCombo), (int)f_uiComboBox.f_x, (int)(f_uiComboBox.f_y - 24.0F), 1, 0);
			bb_FaerieEngine.bb_FaerieEngine_currentFont = bb_angelfont_AngelFont.g_checkNew("fonts/MP_30");
		}
	}
	/**
	 * Draws back to front: background, collectables, field, stock backs or end-hand button,
	 * previous card images, top card, foundation or its spin, the undo card, cursor hint, UI,
	 * perfect text, particles and finally the submenu screen. Later draws cover earlier ones.
	 */
	@Override
	public void m_Render()
	{
		f_RenderMS = bb_app.bb_app_Millisecs();
		bb_graphics.bb_graphics_SetColor(0.0F, 0.0F, 0.0F);
		bb_graphics.bb_graphics_DrawRect(0.0F, 0.0F, bb_framework.bb_framework_SCREEN_WIDTH, bb_framework.bb_framework_SCREEN_HEIGHT);
		bb_graphics.bb_graphics_SetColor(255.0F, 255.0F, 255.0F);
		bb_graphics.bb_graphics_PushMatrix();
		// Background is laid out for a 1024-wide screen and scaled uniformly by width/1024, so a
		// 2048-wide screen scales it by 2.
		bb_graphics.bb_graphics_Scale(bb_framework.bb_framework_SCREEN_WIDTH / 1024.0F, bb_framework.bb_framework_SCREEN_WIDTH / 1024.0F);
		f_background.m_SetHandle(0.0F, 0.0F);
		bb_graphics.bb_graphics_DrawImage(f_background.f_image, 0.0F, 0.0F, 0);
		bb_graphics.bb_graphics_PopMatrix();
		bb_list_Enumerator5 t_collectableIt=f_collectables.m_ObjectEnumerator();
		while(t_collectableIt.m_HasNext()){
			bb_CardGame_Collectable t_collectable=t_collectableIt.m_NextObject();
			t_collectable.m_Draw4();
		}
		bb_list_Enumerator6 t_fieldIt=f_cardField.m_ObjectEnumerator();
		while(t_fieldIt.m_HasNext()){
			bb_card_Card t_card=t_fieldIt.m_NextObject();
			t_card.m_Draw5(bb_FaerieEngine.bb_FaerieEngine_cardAtlas, false, false);
		}
		// In a perfect hand this becomes seconds elapsed since the hand finished.
		float t_tmp = 1.0F;
		if(f_isHandPerfect){
			t_tmp = (bb_app.bb_app_Millisecs() - f_handFinishMilli) * 0.001F;
		}
		if(f_deck.m_Count() > 0){
			// Draws count/2 + 1 card backs 4 px apart (12 px on Retina); a stock of 20 draws 11
			// backs across 40 px.
			for(int t_ii=0;t_ii<=f_deck.m_Count() / 2;t_ii = t_ii + 1){
				bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_y = 0.0F;
				if(f_isHandPerfect && f_deck.m_Count() > 0){
					for(int t_ii2=0;t_ii2<=f_deck.m_Count() / 2;t_ii2 = t_ii2 + 1){
						if(10.0F * t_tmp > t_ii2){
							float t_ttmp = t_tmp - t_ii2 * 0.1F;
							if(t_ttmp > 1.0F){
								bb_graphics.bb_graphics_SetAlpha(0.0F);
								break;
							}else{
								bb_graphics.bb_graphics_SetAlpha(1.0F - t_ttmp);
								bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_y = (int)((float)Math.cos(180.0F * t_ttmp * bb_std_lang.D2R) * 32.0F);
							}
						}
					}
				}
				if(bb_FaerieEngine.bb_FaerieEngine_isUsingiPadRetina){
					bb_FaerieEngine.bb_FaerieEngine_cardAtlas.m_Draw6("back", (int)(bb_framework.bb_framework_SCREEN_WIDTH2 - bb_card_Card.g_width * 2 + t_ii * 12), (int)(f_foundationLocation.f_y + bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_y * 2.0F), 0.0F, 1.0F, 1.0F, 0.5F, 0.5F);
				}else{
					bb_FaerieEngine.bb_FaerieEngine_cardAtlas.m_Draw6("back", (int)(bb_framework.bb_framework_SCREEN_WIDTH2 - bb_card_Card.g_width * 2 + t_ii * 4), (int)(f_foundationLocation.f_y + bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_y), 0.0F, 1.0F, 1.0F, 0.5F, 0.5F);
				}
				bb_graphics.bb_graphics_SetAlpha(1.0F);
			}
		}
		bb_graphics.bb_graphics_SetAlpha(1.0F);
		// With the stock exhausted, an end-hand button replaces it; its glow alpha is |sin(ms *
		// 0.1 degrees)|, repeating every 1800 ms.
		if(f_topOfDeck == null){
			bb_FaerieEngine.bb_FaerieEngine_cardAtlas.m_Draw6("btn_endhand", (int)(bb_framework.bb_framework_SCREEN_WIDTH2 - bb_card_Card.g_width * 2), (int)f_foundationLocation.f_y, 0.0F, 1.0F, 1.0F, 0.5F, 0.5F);
			bb_graphics.bb_graphics_SetAlpha(bb_math.bb_math_Abs2((float)Math.sin(bb_app.bb_app_Millisecs() * 0.1F * bb_std_lang.D2R)));
			bb_FaerieEngine.bb_FaerieEngine_cardAtlas.m_Draw6("btn_endhand_glow", (int)(bb_framework.bb_framework_SCREEN_WIDTH2 - bb_card_Card.g_width * 2), (int)f_foundationLocation.f_y, 0.0F, 1.0F, 1.0F, 0.5F, 0.5F);
			bb_graphics.bb_graphics_SetAlpha(1.0F);
		}
		// Two-plays-back card, drawn beneath f_foundationLast and f_foundation.
		if(f_lastCardImage.compareTo("") != 0){
			bb_FaerieEngine.bb_FaerieEngine_cardAtlas.m_Draw6(f_lastCardImage, (int)f_foundationLocation.f_x, (int)f_foundationLocation.f_y, 0.0F, 1.0F, 1.0F, 0.5F, 0.5F);
		}
		if(f_topOfDeck != null){
			if(bb_FaerieEngine.bb_FaerieEngine_controlsAtlas != null){
				bb_FaerieEngine.bb_FaerieEngine_controlsAtlas.m_Draw6("gamepad_x", (int)f_topOfDeck.f_x, (int)(f_topOfDeck.f_y - bb_card_Card.g_height * 0.67F), 0.0F, 0.5F, 0.5F, 0.5F, 0.5F);
			}
			f_topOfDeck.m_Draw5(bb_FaerieEngine.bb_FaerieEngine_cardAtlas, false, false);
			// With item 2 of "fs1", the top card's face is overlaid at 90% scale with alpha
			// pulsing between 0.5 and 0.75, revealing the next draw.
			if(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_HasItem(2, "fs1")){
				bb_graphics.bb_graphics_SetAlpha(bb_math.bb_math_Abs2((float)Math.sin(bb_app.bb_app_Millisecs() * 0.1F * bb_std_lang.D2R) * 0.25F) + 0.5F);
				bb_FaerieEngine.bb_FaerieEngine_cardAtlas.m_Draw6(f_topOfDeck.f_cardImg, (int)f_topOfDeck.f_x, (int)f_topOfDeck.f_y, 0.0F, 0.9F, 0.9F, 0.5F, 0.5F);
				bb_graphics.bb_graphics_SetAlpha(1.0F);
			}
			// From combo 5, the stock shows an end-combo badge, switching to the pressed image
			// while the top card's glow is above 0.1.
			if(f_currentCombo > 4){
				if(f_topOfDeck.f_glowAmt > 0.1F){
					bb_FaerieEngine.bb_FaerieEngine_cardAtlas.m_Draw6("btn_endcombo_down", (int)((bb_FaerieEngine.bb_FaerieEngine_isUsingiPadRetina ? 1 : 0) * 4 + (4.0F + f_topOfDeck.f_x)), (int)f_topOfDeck.f_y, 0.0F, 1.0F, 1.0F, 0.5F, 0.5F);
				}else{
					bb_FaerieEngine.bb_FaerieEngine_cardAtlas.m_Draw6("btn_endcombo", (int)((bb_FaerieEngine.bb_FaerieEngine_isUsingiPadRetina ? 1 : 0) * 4 + (4.0F + f_topOfDeck.f_x)), (int)f_topOfDeck.f_y, 0.0F, 1.0F, 1.0F, 0.5F, 0.5F);
				}
			}
		}
		if(f_foundationLast != null){
			f_foundationLast.m_Draw5(bb_FaerieEngine.bb_FaerieEngine_cardAtlas, false, false);
		}
		// While spins run they draw the played card, so drawing f_foundation as well would show it
		// twice.
		if(f_cardSpins.m_Count() < 1){
			if(f_foundation != null){
				f_foundation.m_Draw5(bb_FaerieEngine.bb_FaerieEngine_cardAtlas, false, false);
			}
		}else{
			bb_list_Enumerator7 t_spinIt=f_cardSpins.m_ObjectEnumerator();
			while(t_spinIt.m_HasNext()){
				bb_card_CardSpin t_cardspin=t_spinIt.m_NextObject();
				t_cardspin.m_Draw4();
			}
		}
		bb_graphics.bb_graphics_SetAlpha(1.0F);
		if(f_UndoCard != null){
			f_UndoCard.m_Draw5(bb_FaerieEngine.bb_FaerieEngine_cardAtlas, false, false);
		}
		if(f_currentSelectedCard != null){
			if(bb_FaerieEngine.bb_FaerieEngine_controlsAtlas != null){
				bb_FaerieEngine.bb_FaerieEngine_controlsAtlas.m_Draw6("gamepad_a", (int)f_currentSelectedCard.f_x, (int)(f_currentSelectedCard.f_y + bb_card_Card.g_height * 0.67F), 0.0F, 0.5F, 0.5F, 0.5F, 0.5F);
			}
		}else{
			// Shows a text marker while no card is under the cursor.
			bb_graphics.bb_graphics_DrawText("NO SELECTED CARD!", 128.0F, 0.0F, 0.0F, 0.0F);
		}
		m_RenderUITop();
		m_RenderUIBottom();
		if(f_isHandPerfect){
			// During the first second the perfect banner fades in and rotates from 12.5 to 0
			// degrees, since rotation is 25 * (1 - (t/2 + 0.5)); after that it stays still.
			if(bb_app.bb_app_Millisecs() - f_handFinishMilli < 1000){
				float t_tmp2 = (bb_app.bb_app_Millisecs() - f_handFinishMilli) * 0.001F;
				bb_graphics.bb_graphics_SetAlpha(t_tmp2);
				bb_FaerieEngine.bb_FaerieEngine_cardAtlas.m_Draw6("text_perfect", (int)bb_framework.bb_framework_SCREEN_WIDTH2, (int)bb_framework.bb_framework_SCREEN_HEIGHT2, 25.0F * (1.0F - (t_tmp2 / 2.0F + 0.5F)), 1.0F, 1.0F, 0.5F, 0.5F);
				bb_graphics.bb_graphics_SetAlpha(1.0F);
			}else{
				bb_FaerieEngine.bb_FaerieEngine_cardAtlas.m_Draw6("text_perfect", (int)bb_framework.bb_framework_SCREEN_WIDTH2, (int)bb_framework.bb_framework_SCREEN_HEIGHT2, 0.0F, 1.0F, 1.0F, 0.5F, 0.5F);
			}
		}
		if(f_particles.m_Count() > 0){
			bb_list_Enumerator8 t_particleIt=f_particles.m_ObjectEnumerator();
			while(t_particleIt.m_HasNext()){
				bb_beizerParticle_BeizerEffect t_particle=t_particleIt.m_NextObject();
				t_particle.m_Draw4();
			}
		}
		// Submenu screen is drawn last so it covers the game when active.
		bb_FaerieEngine.bb_FaerieEngine_GameScreens.m_Get("SubMenuScn").m_Render();
		f_RenderMS = bb_app.bb_app_Millisecs() - f_RenderMS;
	}
	/**
	 * Leaves for the end-of-hand screen after stopping the hand timer. The small-win sound plays
	 * only for non-perfect hands, since a perfect hand already played its victory sound in
	 * m_CheckIfHandIsDone.
	 */
	public void m_GoToEoH()
	{
		f_handCompletionTimer.m_Stop();
		if(!f_isHandPerfect){
			bb_FaerieEngine.bb_FaerieEngine_PlaySoundProtected("FS_Small_Win");
		}
		bb_FaerieEngine.bb_FaerieEngine_switchScreens("eoh", true);
	}
	/**
	 * Recalculates image names for every card the screen holds, recording the new isUsingXL value
	 * first so m_Update2 does not call this again next frame.
	 */
	public void m_UpdateCardGraphics()
	{
		f_wasUsingXLLastUpdate = bb_FaerieEngine.bb_FaerieEngine_isUsingXL;
		bb_list_Enumerator6 t_fieldIt=f_cardField.m_ObjectEnumerator();
		while(t_fieldIt.m_HasNext()){
			bb_card_Card t_card=t_fieldIt.m_NextObject();
			t_card.m_CalculateCardImageName("back");
		}
		bb_list_Enumerator6 t_deckIt=f_deck.m_ObjectEnumerator();
		while(t_deckIt.m_HasNext()){
			bb_card_Card t_deckCard=t_deckIt.m_NextObject();
			t_deckCard.m_CalculateCardImageName("back");
		}
		if(f_topOfDeck != null){
			f_topOfDeck.m_CalculateCardImageName("back");
		}
		if(f_foundation != null){
			f_foundation.m_CalculateCardImageName("back");
		}
		if(f_foundationLast != null){
			f_foundationLast.m_CalculateCardImageName("back");
		}
		if(f_UndoCard != null){
			f_UndoCard.m_CalculateCardImageName("back");
		}
	}
	/**
	 * Emits t_amount + 1 particles, because the loop stops only once t_ii exceeds t_amount; an
	 * amount of 2 gives 3 sparkles. Each follows a curve from the point upward and then down, with
	 * spread and scale growing with t_intensity; scale factor 0.25*i + 0.75 is 1 at intensity 1
	 * and 1.25 at 2.
	 */
	public void m_MakeSparkles(int t_x,int t_y,int t_amount,float t_intensity,int t_r,int t_g,int t_b)
	{
		int t_ii=0;
		bb_beizerParticle_BeizerEffect t_newParticle=null;
		do{
			if(t_ii>t_amount){
				break;
			}else{
				// Large sparkles are possible only above intensity 1, and then only when Rnd3(10)
				// exceeds 8.
				if(t_intensity > 1.0F && bb_random.bb_random_Rnd3(10.0F) > 8.0F){
					t_newParticle = bb_beizerParticle_BeizerEffect.g_GetNew("pt_large_sparkles_" + String.valueOf((int)bb_random.bb_random_Rnd2(1.0F, 3.0F)), bb_FaerieEngine.bb_FaerieEngine_cardAtlas, t_x, t_y, t_x, t_y - bb_random.bb_random_Rnd2(16.0F, 48.0F) * t_intensity, t_x + bb_random.bb_random_Rnd2(-96.0F, 96.0F) * t_intensity, t_y + bb_random.bb_random_Rnd2(48.0F, 128.0F) * t_intensity, bb_random.bb_random_Rnd2(0.8F, 1.1F) * (0.25F * t_intensity + 0.75F), bb_random.bb_random_Rnd2(5.0F, 25.0F), 1.0F, 0.0F);
				}else{
					t_newParticle = bb_beizerParticle_BeizerEffect.g_GetNew("pt_medium_sparkles_" + String.valueOf((int)bb_random.bb_random_Rnd2(1.0F, 5.0F)), bb_FaerieEngine.bb_FaerieEngine_cardAtlas, t_x, t_y, t_x, t_y - bb_random.bb_random_Rnd2(16.0F, 64.0F) * t_intensity, t_x + bb_random.bb_random_Rnd2(-96.0F, 96.0F) * t_intensity, t_y + bb_random.bb_random_Rnd2(56.0F, 148.0F) * t_intensity, bb_random.bb_random_Rnd2(0.8F, 1.2F) * (0.25F * t_intensity + 0.75F), bb_random.bb_random_Rnd2(5.0F, 25.0F), 1.0F, 0.0F);
				}
				t_newParticle.m_color(t_r, t_g, t_b, 1);
				f_particles.m_AddLast7(t_newParticle);
			}
			t_ii = t_ii + 1;
		}while(!(false));
	}
	/**
	 * Same as m_MakeSparkles, but each start point is jittered by up to t_xVar horizontally and
	 * t_xVar/2 vertically, and the end spread is ±2*t_xVar scaled by intensity.
	 */
	public void m_MakeSparkles2(int t_x,int t_xVar,int t_y,int t_amount,float t_intensity,int t_r,int t_g,int t_b)
	{
		int t_ii=0;
		bb_beizerParticle_BeizerEffect t_newParticle=null;
		do{
			if(t_ii>t_amount){
				break;
			}else{
				float t_tmpx = bb_random.bb_random_Rnd2(-t_xVar, t_xVar);
				float t_tmpy = bb_random.bb_random_Rnd2(-t_xVar, t_xVar) / 2.0F;
				if(t_intensity > 1.0F && bb_random.bb_random_Rnd3(10.0F) > 8.0F){
					t_newParticle = bb_beizerParticle_BeizerEffect.g_GetNew("pt_large_sparkles_" + String.valueOf((int)bb_random.bb_random_Rnd2(1.0F, 3.0F)), bb_FaerieEngine.bb_FaerieEngine_cardAtlas, t_x + t_tmpx, t_y + t_tmpy, t_x + t_tmpx / 2.0F, t_y - bb_random.bb_random_Rnd2(16.0F, 48.0F) * t_intensity, t_x + bb_random.bb_random_Rnd2(-t_xVar * 2, t_xVar * 2) * t_intensity + t_tmpx / 2.0F, t_y + bb_random.bb_random_Rnd2(48.0F, 128.0F) * t_intensity, bb_random.bb_random_Rnd2(0.8F, 1.1F) * (0.25F * t_intensity + 0.75F), bb_random.bb_random_Rnd2(5.0F, 25.0F), 1.0F, 0.0F);
				}else{
					t_newParticle = bb_beizerParticle_BeizerEffect.g_GetNew("pt_medium_sparkles_" + String.valueOf((int)bb_random.bb_random_Rnd2(1.0F, 5.0F)), bb_FaerieEngine.bb_FaerieEngine_cardAtlas, t_x + t_tmpx, t_y + t_tmpy, t_x + t_tmpx / 2.0F, t_y - bb_random.bb_random_Rnd2(16.0F, 64.0F) * t_intensity, t_x + bb_random.bb_random_Rnd2(-t_xVar * 2, t_xVar * 2) * t_intensity + t_tmpx / 2.0F, t_y + bb_random.bb_random_Rnd2(56.0F, 148.0F) * t_intensity, bb_random.bb_random_Rnd2(0.8F, 1.2F) * (0.25F * t_intensity + 0.75F), bb_random.bb_random_Rnd2(5.0F, 25.0F), 1.0F, 0.0F);
				}
				t_newParticle.m_color(t_r, t_g, t_b, 1);
				f_particles.m_AddLast7(t_newParticle);
			}
			t_ii = t_ii + 1;
		}while(!(false));
	}
	/**
	 * Spends a readied aura. It clears the charges and readied flag, lifts the five pip images
	 * from their exact drawn positions 32 px upward, and scatters 21 further particles (t_ii from
	 * 0 to 20) to random points within ±96 px of the button.
	 */
	public void m_DoAuraBlast()
	{
		f_AuraButtonReadied = false;
		f_AuraCharges = 0;
		bb_FaerieEngine.bb_FaerieEngine_PlaySoundProtected("ARThunderZap");
		f_particles.m_AddLast7(bb_beizerParticle_BeizerEffect.g_GetNew("pt_aura_3", bb_FaerieEngine.bb_FaerieEngine_cardAtlas, f_AuraButton.f_x + (28 - f_AuraButton.f_w / 2), f_AuraButton.f_y + (42 - f_AuraButton.f_h / 2), f_AuraButton.f_x + (28 - f_AuraButton.f_w / 2), f_AuraButton.f_y + (42 - f_AuraButton.f_h / 2), f_AuraButton.f_x + (28 - f_AuraButton.f_w / 2), f_AuraButton.f_y + (42 - f_AuraButton.f_h / 2) - 32.0F, 1.7F, 5.0F, 1.0F, 0.0F));
		f_particles.m_AddLast7(bb_beizerParticle_BeizerEffect.g_GetNew("pt_aura_2", bb_FaerieEngine.bb_FaerieEngine_cardAtlas, f_AuraButton.f_x + (39 - f_AuraButton.f_w / 2), f_AuraButton.f_y + (25 - f_AuraButton.f_h / 2), f_AuraButton.f_x + (39 - f_AuraButton.f_w / 2), f_AuraButton.f_y + (25 - f_AuraButton.f_h / 2), f_AuraButton.f_x + (39 - f_AuraButton.f_w / 2), f_AuraButton.f_y + (25 - f_AuraButton.f_h / 2) - 32.0F, 1.7F, 5.0F, 1.0F, 0.0F));
		f_particles.m_AddLast7(bb_beizerParticle_BeizerEffect.g_GetNew("pt_aura_1", bb_FaerieEngine.bb_FaerieEngine_cardAtlas, f_AuraButton.f_x + (63 - f_AuraButton.f_w / 2), f_AuraButton.f_y + (16 - f_AuraButton.f_h / 2), f_AuraButton.f_x + (63 - f_AuraButton.f_w / 2), f_AuraButton.f_y + (16 - f_AuraButton.f_h / 2), f_AuraButton.f_x + (63 - f_AuraButton.f_w / 2), f_AuraButton.f_y + (16 - f_AuraButton.f_h / 2) - 32.0F, 1.7F, 5.0F, 1.0F, 0.0F));
		f_particles.m_AddLast7(bb_beizerParticle_BeizerEffect.g_GetNew("pt_aura_2", bb_FaerieEngine.bb_FaerieEngine_cardAtlas, f_AuraButton.f_x + (89 - f_AuraButton.f_w / 2), f_AuraButton.f_y + (25 - f_AuraButton.f_h / 2), f_AuraButton.f_x + (89 - f_AuraButton.f_w / 2), f_AuraButton.f_y + (25 - f_AuraButton.f_h / 2), f_AuraButton.f_x + (89 - f_AuraButton.f_w / 2), f_AuraButton.f_y + (25 - f_AuraButton.f_h / 2) - 32.0F, 1.7F, 5.0F, 1.0F, 0.0F));
		f_particles.m_AddLast7(bb_beizerParticle_BeizerEffect.g_GetNew("pt_aura_3", bb_FaerieEngine.bb_FaerieEngine_cardAtlas, f_AuraButton.f_x + (96 - f_AuraButton.f_w / 2), f_AuraButton.f_y + (42 - f_AuraButton.f_h / 2), f_AuraButton.f_x + (96 - f_AuraButton.f_w / 2), f_AuraButton.f_y + (42 - f_AuraButton.f_h / 2), f_AuraButton.f_x + (96 - f_AuraButton.f_w / 2), f_AuraButton.f_y + (42 - f_AuraButton.f_h / 2) - 32.0F, 1.7F, 5.0F, 1.0F, 0.0F));
		for(int t_ii=0;t_ii<=20;t_ii = t_ii + 1){
			float t_targetX = bb_random.bb_random_Rnd3(192.0F) - 96.0F;
			float t_targetY = bb_random.bb_random_Rnd3(192.0F) - 96.0F;
			f_particles.m_AddLast7(bb_beizerParticle_BeizerEffect.g_GetNew("pt_aura_" + String.valueOf((int)bb_random.bb_random_Rnd2(1.0F, 3.0F)), bb_FaerieEngine.bb_FaerieEngine_cardAtlas, f_AuraButton.f_x + 9.0F, f_AuraButton.f_y + 6.0F, f_AuraButton.f_x + 9.0F + t_targetX / 2.0F, f_AuraButton.f_y + 6.0F + t_targetY / 2.0F, f_AuraButton.f_x + 9.0F + t_targetX, f_AuraButton.f_y + 6.0F + t_targetY, 1.25F, 10.0F, 1.0F, 0.0F));
		}
		bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_AddData("stats_aurablasts", 1);
	}
	/**
	 * Linear search of the field by f_fieldID. A null result means that card has left the field;
	 * dependency checks, collectables and clickability all rely on this.
	 */
	public bb_card_Card m_FindCardID(int t_id)
	{
		bb_list_Enumerator6 t_fieldIt=f_cardField.m_ObjectEnumerator();
		while(t_fieldIt.m_HasNext()){
			bb_card_Card t_card=t_fieldIt.m_NextObject();
			if(t_card.f_fieldID == t_id){
				return t_card;
			}
		}
		return null;
	}
	/**
	 * Returns whether the hand is over, with three outcomes. An empty field is a perfect hand. An
	 * empty stock with no wilds, no pending undo and no clickable field card ends the hand without
	 * a perfect. Anything else continues play. Once finished it returns true on later calls,
	 * unless field cards and wilds remain.
	 */
	public boolean m_CheckIfHandIsDone()
	{
		// A wild in stock with cards still on the field makes the hand playable again, so a
		// previous finish is withdrawn.
		if(f_cardField.m_Count() > 0 && f_wildsAvailable > 0){
			f_isHandFinished = false;
		}
		if(f_isHandFinished){
		}else{
			if(f_cardField.m_Count() == 0){
				f_isHandFinished = true;
				bb_FaerieEngine.bb_FaerieEngine_PlaySoundProtected("Faerie_Sol_Victory_2");
				f_isHandPerfect = true;
				// Starts the 3000 ms countdown that m_Update2 uses to go to the end-of-hand
				// screen.
				f_handFinishMilli = bb_app.bb_app_Millisecs();
				// Launches the remaining stock backs as particles from the same positions
				// m_Render's non-Retina layout uses, each rising further the further right it
				// sits.
				if(f_deck.m_Count() > 0){
					int t_ii=0;
					do{
						if(t_ii>f_deck.m_Count() / 2){
							break;
						}else{
							f_particles.m_AddLast7(bb_beizerParticle_BeizerEffect.g_GetNew("back", bb_FaerieEngine.bb_FaerieEngine_cardAtlas, bb_framework.bb_framework_SCREEN_WIDTH2 - bb_card_Card.g_width * 2 + t_ii * 4, f_foundationLocation.f_y, bb_framework.bb_framework_SCREEN_WIDTH2 - bb_card_Card.g_width * 2 + t_ii * 4, f_foundationLocation.f_y - 24.0F - t_ii, bb_framework.bb_framework_SCREEN_WIDTH2 - bb_card_Card.g_width * 2 + t_ii * 4, f_foundationLocation.f_y - 48.0F - t_ii * 2, 0.1F * (f_deck.m_Count() - t_ii * 2), 0.0F, 1.0F, 0.0F));
						}
						t_ii = t_ii + 1;
					}while(!(false));
				}
				// Reveals every collectable and starts its effect, because their cards are all
				// gone.
				bb_list_Enumerator5 t_collectableIt=f_collectables.m_ObjectEnumerator();
				while(t_collectableIt.m_HasNext()){
					bb_CardGame_Collectable t_col=t_collectableIt.m_NextObject();
					t_col.f_effect = 0.001F;
					t_col.f_visible = true;
				}
				// Clearing the stock and top card leaves nothing to draw or undo.
				f_deck.m_Clear();
				f_topOfDeck = null;
				f_isUndoAvailable = 0;
			}else{
				if(f_topOfDeck == null && f_wildsAvailable == 0){
					bb_FaerieEngine.bb_FaerieEngine_PlaySoundProtected("Perfect");
					// Even with the stock empty, a pending undo or any clickable field card keeps
					// the hand going.
					if(f_wildsAvailable == 0 && f_isUndoAvailable == 0){
						bb_list_Enumerator6 t_fieldIt=f_cardField.m_ObjectEnumerator();
						while(t_fieldIt.m_HasNext()){
							bb_card_Card t_fc=t_fieldIt.m_NextObject();
							if(t_fc.f_clickable){
								return false;
							}
						}
						bb_list_Enumerator5 t_remainingIt=f_collectables.m_ObjectEnumerator();
						while(t_remainingIt.m_HasNext()){
							bb_CardGame_Collectable t_col2=t_remainingIt.m_NextObject();
							if(m_FindCardID(t_col2.f_cardID) == null){
								// Collectables whose card has already been played are revealed
								// with effect start values from 0.001 to 0.02, so they no longer
								// wait in m_DoCollectable.
								t_col2.f_effect = 0.001F * bb_random.bb_random_Rnd2(1.0F, 20.0F);
								t_col2.f_visible = true;
							}
						}
						f_isHandFinished = true;
						f_handFinishMilli = bb_app.bb_app_Millisecs();
					}else{
						return false;
					}
				}else{
					return false;
				}
			}
			if(f_isHandFinished){
				// Finishing snaps the energy bar to the exact cleared fraction, for example 30 of
				// 40 cards gives 0.75.
				f_energyBarProgress = (f_totalCards - f_cardField.m_Count()) / (f_totalCards * 1.0F);
			}
			return f_isHandFinished;
		}
		return true;
	}
	/**
	 * Recomputes f_clickable for every field card and then re-checks hand completion. A card is
	 * blocked while any card in its f_req is still on the field; an unblocked card flips face up
	 * and is playable only if f_foundation.m_isHigherThan accepts it or an aura is readied.
	 * f_foundation must be non-null.
	 */
	public void m_UpdateClickablityOfField()
	{
		bb_list_Enumerator6 t_fieldIt=f_cardField.m_ObjectEnumerator();
		while(t_fieldIt.m_HasNext()){
			bb_card_Card t_card=t_fieldIt.m_NextObject();
			t_card.f_clickable = true;
			// While key code 114 is held, the checks are skipped and every field card stays
			// clickable.
			if(bb_input.bb_input_KeyDown(114) == 0){
				// Type 3 and 6 cards flip face up even while still blocked.
				if((t_card.f_type == 3 || t_card.f_type == 6) && !t_card.f_show){
					t_card.m_startFlipEffect();
				}
				for(int t_ii=0;t_ii<bb_std_lang.arrayLength(t_card.f_req);t_ii = t_ii + 1){
					// Stops at the first required card still on the field.
					if(t_card.f_clickable && m_FindCardID(t_card.f_req[t_ii]) != null){
						t_card.f_clickable = false;
					}
				}
				if(t_card.f_clickable){
					if(!t_card.f_show){
						t_card.m_startFlipEffect();
					}
					if(!f_AuraButtonReadied && !f_foundation.m_isHigherThan(t_card)){
						t_card.f_clickable = false;
					}
					// A type 3 card stays playable once uncovered, whatever the foundation.
					if(t_card.f_type == 3){
						t_card.f_clickable = true;
					}
				}
			}
		}
		m_CheckIfHandIsDone();
	}
	/**
	 * True while any required card is still on the field. Keyboard and gamepad navigation use this
	 * alone, so the cursor can land on uncovered cards the foundation does not accept.
	 */
	public boolean m_CardHasParents(bb_card_Card t_card)
	{
		for(int t_ii=0;t_ii<bb_std_lang.arrayLength(t_card.f_req);t_ii = t_ii + 1){
			if(m_FindCardID(t_card.f_req[t_ii]) != null){
				return true;
			}
		}
		return false;
	}
	/**
	 * Picks a cursor target among uncovered cards. t_vector 0 takes the leftmost, positive takes
	 * the nearest card strictly to the right of t_currentX and negative the nearest strictly to
	 * the left. For cards at x 100, 200 and 300, moving right from 200 gives 300, and moving right
	 * from 300 finds nothing and wraps to 100. Returns null when no card is uncovered.
	 */
	public bb_card_Card m_GetClickableCard(int t_vector,int t_currentX)
	{
		bb_card_Card t_shortestDistCard=null;
		int t_shortestDist=9999;
		if(t_vector == 0){
			t_shortestDist = (int)bb_framework.bb_framework_SCREEN_WIDTH;
			bb_list_Enumerator6 t_leftmostIt=f_cardField.m_ObjectEnumerator();
			while(t_leftmostIt.m_HasNext()){
				bb_card_Card t_card=t_leftmostIt.m_NextObject();
				if(!m_CardHasParents(t_card) && t_card.f_x < t_shortestDist){
					t_shortestDistCard = t_card;
					t_shortestDist = (int)t_card.f_x;
				}
			}
		}else{
			if(t_vector > 0){
				bb_list_Enumerator6 t_rightIt=f_cardField.m_ObjectEnumerator();
				while(t_rightIt.m_HasNext()){
					bb_card_Card t_card=t_rightIt.m_NextObject();
					if(!m_CardHasParents(t_card) && t_card.f_x > t_currentX && bb_math.bb_math_Abs2(t_card.f_x - t_currentX) < t_shortestDist){
						t_shortestDistCard = t_card;
						t_shortestDist = (int)bb_math.bb_math_Abs2(t_card.f_x - t_currentX);
					}
				}
				// Nothing further right: wrap around to the leftmost card
				if(t_shortestDistCard == null){
					t_shortestDist = (int)bb_framework.bb_framework_SCREEN_WIDTH;
					bb_list_Enumerator6 t_wrapIt=f_cardField.m_ObjectEnumerator();
					while(t_wrapIt.m_HasNext()){
						bb_card_Card t_card=t_wrapIt.m_NextObject();
						if(!m_CardHasParents(t_card) && t_card.f_x < t_shortestDist){
							t_shortestDistCard = t_card;
							t_shortestDist = (int)t_card.f_x;
						}
					}
				}
			}else{
				if(t_vector < 0){
					bb_list_Enumerator6 t_leftIt=f_cardField.m_ObjectEnumerator();
					while(t_leftIt.m_HasNext()){
						bb_card_Card t_card=t_leftIt.m_NextObject();
						if(!m_CardHasParents(t_card) && t_card.f_x < t_currentX && bb_math.bb_math_Abs2(t_card.f_x - t_currentX) < t_shortestDist){
							t_shortestDistCard = t_card;
							t_shortestDist = (int)bb_math.bb_math_Abs2(t_card.f_x - t_currentX);
						}
					}
					// Nothing further left: wrap around to the rightmost card
					if(t_shortestDistCard == null){
						t_shortestDist = 0;
						bb_list_Enumerator6 t_wrapIt=f_cardField.m_ObjectEnumerator();
						while(t_wrapIt.m_HasNext()){
							bb_card_Card t_card=t_wrapIt.m_NextObject();
							if(!m_CardHasParents(t_card) && t_card.f_x > t_shortestDist){
								t_shortestDistCard = t_card;
								t_shortestDist = (int)t_card.f_x;
							}
						}
					}
				}
			}
		}
		return t_shortestDistCard;
	}
	/**
	 * Makes t_newCard the foundation, shifting the old foundation to f_foundationLast and that
	 * card's image to f_lastCardImage, then recomputes clickability against the new foundation.
	 * The old f_foundation is dereferenced, so it must be non-null.
	 */
	public void m_SetFoundation(bb_card_Card t_newCard)
	{
		bb_std_lang.print("Setting Foundation to Card [" + t_newCard.f_cardImg + "]");
		// Moves the cursor off the played card by searching to the right from 2 px to its left, so
		// a card stacked at the same x can be chosen. The played card has already left the field,
		// so it cannot be picked again.
		if(t_newCard == f_currentSelectedCard){
			bb_std_lang.print("Setting currentSelectedCard..");
			f_currentSelectedCard = m_GetClickableCard(1, (int)(t_newCard.f_x - 2.0F));
		}
		// A type 6 card from the deck is sent toward the wild button instead of the foundation
		// spot. m_UpdateCards banks it as a wild once it arrives, so it cannot be undone.
		if(t_newCard.f_type == 6){
			f_isUndoAvailable = 0;
			t_newCard.m_SetTargetPosition((int)f_WildButton.f_x, (int)f_foundationLocation.f_y);
		}else{
			t_newCard.m_SetTargetPosition((int)f_foundationLocation.f_x, (int)f_foundationLocation.f_y);
		}
		if(f_foundationLast != null){
			f_lastCardImage = f_foundationLast.f_cardImg;
		}
		f_foundationLast = f_foundation;
		f_foundationLast.f_glowAmt = 0.0F;
		f_foundationLast.f_flipEffectDelta = 1.0F;
		f_foundation = t_newCard;
		bb_std_lang.print("Setting Foundation is Card [" + f_foundation.f_cardImg + "]");
		m_UpdateClickablityOfField();
	}
	/**
	 * Plays a field card. Removing it from f_cardField first means m_FindCardID no longer finds
	 * it, which uncovers its dependents. A type 3 card melts dependent type 4 cards and never
	 * becomes the foundation; any other card becomes the foundation, extends the combo and starts
	 * a spin.
	 */
	public void m_DoFieldCardHit(bb_card_Card t_card)
	{
		bb_std_lang.print("DoFieldCardHit [" + t_card.f_cardImg + "] Current Foundation: [" + f_foundation.f_cardImg + "]");
		// Consumes the mouse-up so the same release cannot trigger another hit this frame.
		bb_FaerieEngine.bb_FaerieEngine_isMouseUp = false;
		f_cardField.m_Remove2(t_card);
		bb_std_lang.print("DoFieldCardHit >>0");
		bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_AddPetEnergy(1);
		bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_AddData("fs1_stats_playedcards", 1);
		bb_std_lang.print("DoFieldCardHit >>1");
		m_MakeSparkles((int)bb_ToolChest.bb_ToolChest_vTouchX(), (int)bb_ToolChest.bb_ToolChest_vTouchY(), 2, 0.5F, 255, 255, 245);
		// A readied aura is spent on the next field play.
		if(f_AuraButtonReadied){
			m_DoAuraBlast();
		}
		bb_std_lang.print("DoFieldCardHit >>2");
		if(t_card.f_coinValue > 0){
			bb_std_lang.print("Top of stack!!");
			bb_FaerieEngine.bb_FaerieEngine_PlaySoundProtected("CollectMisc");
		}
		bb_std_lang.print("DoFieldCardHit >>3");
		if(t_card.f_type == 3){
			bb_std_lang.print("DoFieldCardHit FIRE");
			f_particles.m_AddLast7(bb_beizerParticle_BeizerEffect.g_GetNew("fire", bb_FaerieEngine.bb_FaerieEngine_cardAtlas, t_card.f_x, t_card.f_y, t_card.f_x, t_card.f_y - 24.0F, t_card.f_x, t_card.f_y - 32.0F, 1.5F, 0.0F, 1.0F, 0.0F));
			bb_FaerieEngine.bb_FaerieEngine_PlaySoundProtected("FireBlast_quiet");
			bb_list_Enumerator6 t_fieldIt=f_cardField.m_ObjectEnumerator();
			while(t_fieldIt.m_HasNext()){
				bb_card_Card t_iceCard=t_fieldIt.m_NextObject();
				// Ice walls that depend on the fire card melt
				if(t_iceCard.f_type == 4 && (t_iceCard.f_req[0] == t_card.f_fieldID || t_iceCard.f_req[1] == t_card.f_fieldID || t_iceCard.f_req[2] == t_card.f_fieldID)){
					bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_AddData("fs1_stats_icewalls", 1);
					f_particles.m_AddLast7(bb_beizerParticle_BeizerEffect.g_GetNew("ice", bb_FaerieEngine.bb_FaerieEngine_cardAtlas, t_iceCard.f_x, t_iceCard.f_y, t_iceCard.f_x, t_iceCard.f_y + 4.0F, t_iceCard.f_x, t_iceCard.f_y - 32.0F, 3.0F, 0.0F, 1.0F, 0.0F));
					f_particles.m_AddLast7(bb_beizerParticle_BeizerEffect.g_GetNew("firebal_par_2", bb_FaerieEngine.bb_FaerieEngine_cardAtlas, t_card.f_x, t_card.f_y, bb_framework.bb_framework_SCREEN_WIDTH2 + bb_random.bb_random_Rnd2(-64.0F, 64.0F), bb_framework.bb_framework_SCREEN_HEIGHT2 / 2.0F + bb_random.bb_random_Rnd2(-32.0F, 32.0F), t_iceCard.f_x, t_iceCard.f_y, 1.0F, 0.15F, 1.0F, 1.0F));
					f_particles.m_AddLast7(bb_beizerParticle_BeizerEffect.g_GetNew("firebal_par_2", bb_FaerieEngine.bb_FaerieEngine_cardAtlas, t_card.f_x, t_card.f_y, bb_framework.bb_framework_SCREEN_WIDTH2 + bb_random.bb_random_Rnd2(-64.0F, 64.0F), bb_framework.bb_framework_SCREEN_HEIGHT2 / 2.0F + bb_random.bb_random_Rnd2(-32.0F, 32.0F), t_iceCard.f_x, t_iceCard.f_y, 1.0F, 0.1552F, 1.0F, 1.0F));
					f_particles.m_AddLast7(bb_beizerParticle_BeizerEffect.g_GetNew("firebal_par_2", bb_FaerieEngine.bb_FaerieEngine_cardAtlas, t_card.f_x, t_card.f_y, bb_framework.bb_framework_SCREEN_WIDTH2 + bb_random.bb_random_Rnd2(-64.0F, 64.0F), bb_framework.bb_framework_SCREEN_HEIGHT2 / 2.0F + bb_random.bb_random_Rnd2(-32.0F, 32.0F), t_iceCard.f_x, t_iceCard.f_y, 1.0F, 0.1555F, 1.0F, 1.0F));
					f_particles.m_AddLast7(bb_beizerParticle_BeizerEffect.g_GetNew("firebal_par_1", bb_FaerieEngine.bb_FaerieEngine_cardAtlas, t_card.f_x + bb_random.bb_random_Rnd2(-32.0F, 32.0F), t_card.f_y, bb_framework.bb_framework_SCREEN_WIDTH2 + bb_random.bb_random_Rnd2(-32.0F, 32.0F), bb_framework.bb_framework_SCREEN_HEIGHT2 / 2.0F + bb_random.bb_random_Rnd2(-64.0F, 64.0F), t_iceCard.f_x, t_iceCard.f_y + bb_random.bb_random_Rnd2(-32.0F, 32.0F), 1.0F, 0.1525F, 1.0F, 1.0F));
					f_particles.m_AddLast7(bb_beizerParticle_BeizerEffect.g_GetNew("firebal_par_4", bb_FaerieEngine.bb_FaerieEngine_cardAtlas, t_card.f_x, t_card.f_y + bb_random.bb_random_Rnd2(-32.0F, 32.0F), bb_framework.bb_framework_SCREEN_WIDTH2, bb_framework.bb_framework_SCREEN_HEIGHT2, t_iceCard.f_x + bb_random.bb_random_Rnd2(-32.0F, 32.0F), t_iceCard.f_y, 1.0F, 0.15F, 1.0F, 1.0F));
				}
			}
			m_UpdateClickablityOfField();
		}else{
			bb_std_lang.print("Should set Foundation to.. [" + t_card.f_cardImg + "]");
			// Marks a field play as undoable, since m_DoUndoButton returns the foundation card to
			// the field in this state.
			f_isUndoAvailable = 1;
			m_SetFoundation(t_card);
			f_currentCombo = f_currentCombo + 1;
			if(t_card.f_type == 2){
				bb_FaerieEngine.bb_FaerieEngine_PlaySoundProtected("Rose_Cut");
				f_particles.m_AddLast7(bb_beizerParticle_BeizerEffect.g_GetNew("pt_rose_" + String.valueOf((int)bb_random.bb_random_Rnd2(1.0F, 5.0F)), bb_FaerieEngine.bb_FaerieEngine_cardAtlas, t_card.f_x, t_card.f_y - bb_card_Card.g_height / 2, t_card.f_x, t_card.f_y - bb_card_Card.g_height / 2 - bb_random.bb_random_Rnd2(8.0F, 32.0F), t_card.f_x + bb_random.bb_random_Rnd2(-32.0F, 32.0F), t_card.f_y, bb_random.bb_random_Rnd2(0.8F, 1.2F), bb_random.bb_random_Rnd2(-0.1F, 0.1F), 1.0F, 1.0F));
				f_particles.m_AddLast7(bb_beizerParticle_BeizerEffect.g_GetNew("pt_rose_" + String.valueOf((int)bb_random.bb_random_Rnd2(1.0F, 5.0F)), bb_FaerieEngine.bb_FaerieEngine_cardAtlas, t_card.f_x, t_card.f_y - bb_card_Card.g_height / 2, t_card.f_x, t_card.f_y - bb_card_Card.g_height / 2 - bb_random.bb_random_Rnd2(8.0F, 32.0F), t_card.f_x + bb_random.bb_random_Rnd2(-32.0F, 32.0F), t_card.f_y, bb_random.bb_random_Rnd2(0.8F, 1.2F), bb_random.bb_random_Rnd2(-0.1F, 0.1F), 1.0F, 1.0F));
				f_particles.m_AddLast7(bb_beizerParticle_BeizerEffect.g_GetNew("pt_rose_" + String.valueOf((int)bb_random.bb_random_Rnd2(1.0F, 5.0F)), bb_FaerieEngine.bb_FaerieEngine_cardAtlas, t_card.f_x, t_card.f_y - bb_card_Card.g_height / 2, t_card.f_x, t_card.f_y - bb_card_Card.g_height / 2 - bb_random.bb_random_Rnd2(8.0F, 32.0F), t_card.f_x + bb_random.bb_random_Rnd2(-32.0F, 32.0F), t_card.f_y, bb_random.bb_random_Rnd2(0.8F, 1.2F), bb_random.bb_random_Rnd2(-0.1F, 0.1F), 1.0F, 1.0F));
				f_particles.m_AddLast7(bb_beizerParticle_BeizerEffect.g_GetNew("pt_rose_" + String.valueOf((int)bb_random.bb_random_Rnd2(6.0F, 9.0F)), bb_FaerieEngine.bb_FaerieEngine_cardAtlas, t_card.f_x + bb_random.bb_random_Rnd2(-32.0F, 32.0F), t_card.f_y - bb_card_Card.g_height / 2, t_card.f_x, t_card.f_y - bb_card_Card.g_height / 2 - bb_random.bb_random_Rnd2(8.0F, 32.0F), t_card.f_x + bb_random.bb_random_Rnd2(-64.0F, 64.0F), t_card.f_y, bb_random.bb_random_Rnd2(0.8F, 1.2F), bb_random.bb_random_Rnd2(-0.1F, 0.1F), 1.0F, 1.0F));
				f_particles.m_AddLast7(bb_beizerParticle_BeizerEffect.g_GetNew("pt_rose_" + String.valueOf((int)bb_random.bb_random_Rnd2(6.0F, 9.0F)), bb_FaerieEngine.bb_FaerieEngine_cardAtlas, t_card.f_x + bb_random.bb_random_Rnd2(-32.0F, 32.0F), t_card.f_y - bb_card_Card.g_height / 2, t_card.f_x, t_card.f_y - bb_card_Card.g_height / 2 - bb_random.bb_random_Rnd2(8.0F, 32.0F), t_card.f_x + bb_random.bb_random_Rnd2(-64.0F, 64.0F), t_card.f_y, bb_random.bb_random_Rnd2(0.8F, 1.2F), bb_random.bb_random_Rnd2(-0.1F, 0.1F), 1.0F, 1.0F));
				f_particles.m_AddLast7(bb_beizerParticle_BeizerEffect.g_GetNew("pt_rose_" + String.valueOf((int)bb_random.bb_random_Rnd2(6.0F, 9.0F)), bb_FaerieEngine.bb_FaerieEngine_cardAtlas, t_card.f_x + bb_random.bb_random_Rnd2(-32.0F, 32.0F), t_card.f_y - bb_card_Card.g_height / 2, t_card.f_x, t_card.f_y - bb_card_Card.g_height / 2 - bb_random.bb_random_Rnd2(8.0F, 32.0F), t_card.f_x + bb_random.bb_random_Rnd2(-64.0F, 64.0F), t_card.f_y, bb_random.bb_random_Rnd2(0.8F, 1.2F), bb_random.bb_random_Rnd2(-0.1F, 0.1F), 1.0F, 1.0F));
				f_particles.m_AddLast7(bb_beizerParticle_BeizerEffect.g_GetNew("pt_rose_" + String.valueOf((int)bb_random.bb_random_Rnd2(6.0F, 9.0F)), bb_FaerieEngine.bb_FaerieEngine_cardAtlas, t_card.f_x + bb_random.bb_random_Rnd2(-32.0F, 32.0F), t_card.f_y - bb_card_Card.g_height / 2, t_card.f_x, t_card.f_y - bb_card_Card.g_height / 2 - bb_random.bb_random_Rnd2(8.0F, 32.0F), t_card.f_x + bb_random.bb_random_Rnd2(-64.0F, 64.0F), t_card.f_y, bb_random.bb_random_Rnd2(0.8F, 1.2F), bb_random.bb_random_Rnd2(-0.1F, 0.1F), 1.0F, 1.0F));
				f_particles.m_AddLast7(bb_beizerParticle_BeizerEffect.g_GetNew("pt_rose_" + String.valueOf((int)bb_random.bb_random_Rnd2(6.0F, 9.0F)), bb_FaerieEngine.bb_FaerieEngine_cardAtlas, t_card.f_x + bb_random.bb_random_Rnd2(-32.0F, 32.0F), t_card.f_y - bb_card_Card.g_height / 2, t_card.f_x, t_card.f_y - bb_card_Card.g_height / 2 - bb_random.bb_random_Rnd2(8.0F, 32.0F), t_card.f_x + bb_random.bb_random_Rnd2(-64.0F, 64.0F), t_card.f_y, bb_random.bb_random_Rnd2(0.8F, 1.2F), bb_random.bb_random_Rnd2(-0.1F, 0.1F), 1.0F, 1.0F));
				bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_AddData("fs1_stats_thornroses", 1);
			}
			// Combos 5 to 13 play "Combo_1" to "Combo_9"; combo 7 plays "Combo_3", and the sparkle
			// count and intensity grow with the combo.
			if(f_currentCombo > 4 && f_currentCombo < 14){
				bb_FaerieEngine.bb_FaerieEngine_PlaySoundProtected("Combo_" + String.valueOf(f_currentCombo - 4));
				m_MakeSparkles((int)f_uiComboBox.f_x, (int)f_uiComboBox.f_y, f_currentCombo - 2, 0.2F * f_currentCombo, 240, 200, 255);
				f_particles.m_AddLast7(bb_beizerParticle_BeizerEffect.g_GetNew("pt_large_sparkles_" + String.valueOf((int)bb_random.bb_random_Rnd2(1.0F, 3.0F)), bb_FaerieEngine.bb_FaerieEngine_cardAtlas, t_card.f_x, t_card.f_y, bb_framework.bb_framework_SCREEN_WIDTH2, bb_framework.bb_framework_SCREEN_HEIGHT2, f_uiComboBox.f_x, f_uiComboBox.f_y, 0.7F, 25.0F, 1.0F, 1.0F));
			}else{
				// Reached for combos up to 4 or from 14 on; only 14 and above play "Combo_9",
				// while 4 and below play a random swing sound.
				if(f_currentCombo > 9){
					bb_FaerieEngine.bb_FaerieEngine_PlaySoundProtected("Combo_9");
					m_MakeSparkles((int)f_uiComboBox.f_x, (int)f_uiComboBox.f_y, f_currentCombo - 2, 0.2F * f_currentCombo, 240, 200, 255);
				}else{
					bb_FaerieEngine.bb_FaerieEngine_PlaySoundProtected("Swing_" + String.valueOf((int)bb_random.bb_random_Rnd2(1.0F, 5.0F)));
				}
			}
			if(f_currentCombo > f_highestCombo && f_currentCombo > 4){
				f_highestCombo = f_currentCombo;
			}
			// Type is cleared to 0 before the card spins, so later checks treat the played card as
			// a plain card.
			t_card.f_type = 0;
			f_cardSpins.m_AddLast6(new bb_card_CardSpin().g_new(t_card, bb_FaerieEngine.bb_FaerieEngine_cardAtlas));
		}
		bb_std_lang.print("DoFieldCardHit END [" + t_card.f_cardImg + "] Current Foundation: [" + f_foundation.f_cardImg + "]");
	}
	/**
	 * Handles one collectable per call through f_effect. Below 0 the collection effect is done, so
	 * the reward is applied and the item removed. At 0 it waits for its card to leave the field
	 * and then becomes visible; coins and wilds start collecting by themselves, while other types
	 * need a tap.
	 */
	public void m_DoCollectable(bb_CardGame_Collectable t_collectable)
	{
		if(t_collectable.f_effect < 0.0F){
			int t_t=t_collectable.f_type;
			// Types are 5 coins worth f_num, 4 one wild, 0 wood, 1 stone, 2 magic and 3 a pet egg.
			if(t_t == 5){
				f_coinsGathered = f_coinsGathered + t_collectable.f_num;
				m_MakeSparkles((int)f_uiCash.f_x, (int)(f_uiCash.f_y + 8.0F), t_collectable.f_num, 2.0F, 255, 255, 215);
				bb_FaerieEngine.bb_FaerieEngine_PlaySoundProtected("CoinBrass_" + String.valueOf((int)bb_random.bb_random_Rnd2(1.0F, 3.0F)));
			}else{
				if(t_t == 4){
					f_wildsAvailable = f_wildsAvailable + 1;
					m_MakeSparkles((int)f_WildButton.f_x, (int)f_WildButton.f_y, 25, 2.5F, 226, 128, 255);
					bb_FaerieEngine.bb_FaerieEngine_PlaySoundProtected("BonusTriple");
				}else{
					if(t_t == 0){
						bb_FaerieEngine.bb_FaerieEngine_currentPlayer.f_wood = bb_FaerieEngine.bb_FaerieEngine_currentPlayer.f_wood + 1;
					}else{
						if(t_t == 1){
							bb_FaerieEngine.bb_FaerieEngine_currentPlayer.f_stone = bb_FaerieEngine.bb_FaerieEngine_currentPlayer.f_stone + 1;
						}else{
							if(t_t == 2){
								bb_FaerieEngine.bb_FaerieEngine_currentPlayer.f_magic = bb_FaerieEngine.bb_FaerieEngine_currentPlayer.f_magic + 1;
							}else{
								if(t_t == 3){
									int t_currentStage=bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetStage(false);
									bb_SubMenu.bb_SubMenu_AddNotification(bb_FaerieEngine.bb_FaerieEngine_GetLS("pets_collect_egg"));
									// Try the stage's four pet slots in random order until an unset one is found
									String t_tried="";
									// Draws slot numbers as (int)Rnd2(-1, 5) clamped to 0..3, so 0
									// and 3 each cover twice the range of 1 or 2. A slot whose
									// data is "" is set to "0", and appending "done" pushes the
									// length past 3 to end the loop. If all four slots are filled,
									// the tried string reaches length 4 and nothing is set.
									while(t_tried.length() < 4){
										int t_tmpTestNum=(int)bb_random.bb_random_Rnd2(-1.0F, 5.0F);
										if(t_tmpTestNum < 0){
											t_tmpTestNum = 0;
										}
										if(t_tmpTestNum > 3){
											t_tmpTestNum = 3;
										}
										if(t_tried.indexOf(String.valueOf(t_tmpTestNum)) == -1){
											t_tried = t_tried + String.valueOf(t_tmpTestNum);
											if(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetData(bb_FaerieEngine.bb_FaerieEngine_currentGameName + "_pets_" + String.valueOf(t_currentStage * 4 + t_tmpTestNum)).compareTo("") == 0){
												bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_SetData(bb_FaerieEngine.bb_FaerieEngine_currentGameName + "_pets_" + String.valueOf(t_currentStage * 4 + t_tmpTestNum), "0");
												bb_std_lang.print("Setting: " + bb_FaerieEngine.bb_FaerieEngine_currentGameName + "_pets_" + String.valueOf(t_currentStage * 4 + t_tmpTestNum) + " to 0");
												t_tried = t_tried + "done";
											}
										}
									}
								}
							}
						}
					}
				}
			}
			f_collectables.m_Remove6(t_collectable);
		}else{
			if(t_collectable.f_effect == 0.0F){
				if(m_FindCardID(t_collectable.f_cardID) == null){
					t_collectable.f_visible = true;
					if(t_collectable.f_type != 5 && t_collectable.f_type != 4){
						if(t_collectable.m_IsMouseUp()){
							t_collectable.f_effect = 0.001F;
							bb_FaerieEngine.bb_FaerieEngine_PlaySoundProtected("EggCollect");
							// Consumes the tap so it is not also used by a card underneath.
							bb_FaerieEngine.bb_FaerieEngine_isMouseUp = false;
						}
					}else{
						t_collectable.f_effect = 0.001F;
					}
				}
			}
		}
	}
	/**
	 * Removes and returns a uniformly chosen stock card, or null when the stock is empty. A count
	 * of 10 gives index 0 to 9 after truncation, found by walking the list. A card with an empty
	 * image name gets one calculated before it is returned.
	 */
	public bb_card_Card m_GetRandomCard()
	{
		if(f_deck.m_Count() == 0){
			bb_std_lang.print("Failed to get a random card because the deck is empty");
			return null;
		}
		int t_cardNumber=(int)bb_random.bb_random_Rnd2(0.0F, f_deck.m_Count());
		int t_index=0;
		bb_std_lang.print("Looking for " + String.valueOf(t_cardNumber) + "/" + String.valueOf(f_deck.m_Count()));
		bb_list_Enumerator6 t_deckIt=f_deck.m_ObjectEnumerator();
		while(t_deckIt.m_HasNext()){
			bb_card_Card t_card=t_deckIt.m_NextObject();
			if(t_index == t_cardNumber){
				if(t_card.f_cardImg.compareTo("") == 0){
					t_card.m_CalculateCardImageName("back");
				}
				f_deck.m_Remove2(t_card);
				return t_card;
			}
			t_index = t_index + 1;
		}
		bb_std_lang.print("Failed to get a random card.");
		bb_std_lang.print("Failed to get a random card.");
		return null;
	}
	/**
	 * Animates the foundation, previous foundation and undo card, handles deck draws, and moves
	 * the cursor on left and right input.
	 */
	public void m_UpdateCards()
	{
		if(f_foundation != null){
			if(f_foundation.f_isFlipping){
				f_foundation.m_UpdateFlipEffect(bb_framework.bb_framework_dt.f_delta);
			}else{
				f_foundation.f_flipEffectDelta = 1.0F;
			}
			// Cards more than 16 px above their target ease by a quarter per update, for example y
			// 500 toward 700 gives (1500 + 700)/4 = 550. Near the target, plain cards slide at
			// speed 5 (10 on Retina) and wilds ease by an eighth.
			if(f_foundation.f_y > f_foundation.f_vy - 16.0F){
				if(f_foundation.f_type == 6){
					// A wild card that has flown back to the wild button is returned to the stock
					if(f_foundation.f_x > f_foundation.f_vx - 8.0F && f_foundation.f_x < f_foundation.f_vx + 8.0F && f_foundation.f_vx != (int)f_foundationLocation.f_x){
						f_wildsAvailable = f_wildsAvailable + 1;
						f_foundation = f_foundationLast;
					}
					f_foundation.m_SetCurrentPosition((int)((f_foundation.f_x * 7.0F + f_foundation.f_vx) / 8.0F), (int)((f_foundation.f_y * 7.0F + f_foundation.f_vy) / 8.0F));
				}else{
					if(bb_FaerieEngine.bb_FaerieEngine_isUsingiPadRetina){
						f_foundation.m_SlideTo((int)f_foundation.f_vx, (int)f_foundation.f_vy, 10.0F, 1.0F);
					}else{
						f_foundation.m_SlideTo((int)f_foundation.f_vx, (int)f_foundation.f_vy, 5.0F, 1.0F);
					}
				}
			}else{
				f_foundation.m_SetCurrentPosition((int)((f_foundation.f_x * 3.0F + f_foundation.f_vx) / 4.0F), (int)((f_foundation.f_y * 3.0F + f_foundation.f_vy) / 4.0F));
			}
			if(f_foundation.f_glowAmt > 0.0F){
				// Glow fades by 0.05 per delta unit, so with a delta of 1 a full glow is gone
				// after 20 updates.
				f_foundation.f_glowAmt -= 0.05F * bb_framework.bb_framework_dt.f_delta;
			}
		}
		if(f_foundationLast != null){
			f_foundationLast.m_SetCurrentPosition((int)((f_foundationLast.f_x * 3.0F + f_foundationLast.f_vx) / 4.0F), (int)((f_foundationLast.f_y * 3.0F + f_foundationLast.f_vy) / 4.0F));
			// Same banking rule as above, for a deck wild that was already pushed down to
			// f_foundationLast.
			if(f_foundationLast.f_type == 6 && f_foundationLast.f_x > f_foundationLast.f_vx - 8.0F && f_foundationLast.f_x < f_foundationLast.f_vx + 8.0F && f_foundationLast.f_vx != (int)f_foundationLocation.f_x){
				f_foundationLast = null;
				f_wildsAvailable = f_wildsAvailable + 1;
			}
		}
		if(f_UndoCard != null){
			f_UndoCard.m_SetCurrentPosition((int)((f_UndoCard.f_x * 3.0F + f_UndoCard.f_ox) / 4.0F), (int)((f_UndoCard.f_y * 3.0F + f_UndoCard.f_oy) / 4.0F));
			// Snaps to the original position once within 3 px vertically and stops tracking the
			// card.
			if(f_UndoCard.f_y > f_UndoCard.f_oy - 3.0F && f_UndoCard.f_y < f_UndoCard.f_oy + 3.0F){
				f_UndoCard.f_x = f_UndoCard.f_ox;
				f_UndoCard.f_y = f_UndoCard.f_oy;
				f_UndoCard = null;
			}
		}
		// Draws from the stock when the top card reports a hit or gamepad button 2 is pressed, at
		// most once per 125 ms.
		if(f_topOfDeck != null && (f_topOfDeck.m_Update4(false) || bb_input.bb_input_JoyHit(2, 0) != 0) && bb_app.bb_app_Millisecs() - f_lastNextCardHit > 125){
			f_topOfDeck.m_startFlipEffect();
			f_lastNextCardHit = bb_app.bb_app_Millisecs();
			// An aura charge needs item 0 of "fs1", no field play since the previous draw and
			// fewer than 5 charges; reaching 5 plays the full-charge sound.
			if(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_HasItem(0, "fs1") && !f_wasLastDeckCardPlayed && f_AuraCharges < 5){
				f_AuraCharges = f_AuraCharges + 1;
				if(f_AuraCharges == 5){
					bb_FaerieEngine.bb_FaerieEngine_PlaySoundProtected("ARZapCharge");
				}else{
					bb_FaerieEngine.bb_FaerieEngine_PlaySoundProtected("ARCharge");
				}
			}
			if(f_topOfDeck.f_type == 6){
				bb_FaerieEngine.bb_FaerieEngine_PlaySoundProtected("PickupSpecial");
			}else{
				bb_FaerieEngine.bb_FaerieEngine_PlaySoundProtected("CardFlip" + String.valueOf((int)bb_random.bb_random_Rnd2(1.0F, 4.0F)));
			}
			m_MakeSparkles((int)bb_ToolChest.bb_ToolChest_vTouchX(), (int)bb_ToolChest.bb_ToolChest_vTouchY(), f_currentCombo, f_currentCombo * 0.1F + 0.5F, 255, 255, 245);
			// Drawing ends a combo of 5 or more with extra sparkles, a slam sound and pet energy
			// equal to the combo length.
			if(f_currentCombo > 4){
				m_MakeSparkles2((int)f_uiComboBox.f_x, 48, (int)f_uiComboBox.f_y, f_currentCombo * 2, 1.0F + f_currentCombo / 4.0F, 255, 255, 245);
				bb_FaerieEngine.bb_FaerieEngine_PlaySoundProtected("Slam_Finish");
				bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_AddPetEnergy(f_currentCombo);
			}
			// -1 tells m_DoUndoButton to put the foundation back on the stock instead of the
			// field.
			f_isUndoAvailable = -1;
			m_SetFoundation(f_topOfDeck);
			f_currentCombo = 0;
			if(f_foundation.f_type == 6){
				f_foundation.f_glowAmt = 1.0F;
			}
			// Next card comes from the stock at random and sits face down at the end of the drawn
			// stack; when the stock is empty this leaves null, which shows the end-hand button.
			f_topOfDeck = m_GetRandomCard();
			if(f_topOfDeck != null){
				f_topOfDeck.f_show = false;
				f_topOfDeck.f_clickable = true;
				if(bb_FaerieEngine.bb_FaerieEngine_isUsingiPadRetina){
					f_topOfDeck.m_SetOriginalPosition((int)(bb_framework.bb_framework_SCREEN_WIDTH2 - bb_card_Card.g_width * 2 + f_deck.m_Count() * 6), (int)f_foundationLocation.f_y);
				}else{
					f_topOfDeck.m_SetOriginalPosition((int)(bb_framework.bb_framework_SCREEN_WIDTH2 - bb_card_Card.g_width * 2 + f_deck.m_Count() * 2), (int)f_foundationLocation.f_y);
				}
			}
			f_wasLastDeckCardPlayed = false;
		}
		// Right input moves the cursor to the nearest uncovered card on the right, or picks the
		// leftmost card when nothing is selected.
		if(bb_input.bb_input_KeyHit(39) != 0 || bb_input.bb_input_JoyHit(10, 0) != 0 || bb_input.bb_input_JoyHit(5, 0) != 0 || bb_FaerieEngine.bb_FaerieEngine_hitJoy[0] > 0 || bb_FaerieEngine.bb_FaerieEngine_hitJoy[5] > 0){
			bb_std_lang.print("Pressing Right!!!");
			if(f_currentSelectedCard != null){
				bb_std_lang.print("Trying to find a card to the right...");
				f_currentSelectedCard = m_GetClickableCard(1, (int)f_currentSelectedCard.f_x);
			}else{
				f_currentSelectedCard = m_GetClickableCard(0, 0);
			}
		}
		// Left input mirrors the right branch.
		if(bb_input.bb_input_KeyHit(37) != 0 || bb_input.bb_input_JoyHit(8, 0) != 0 || bb_input.bb_input_JoyHit(4, 0) != 0 || bb_FaerieEngine.bb_FaerieEngine_hitJoy[0] < 0 || bb_FaerieEngine.bb_FaerieEngine_hitJoy[2] > 0){
			if(f_currentSelectedCard != null){
				f_currentSelectedCard = m_GetClickableCard(-1, (int)f_currentSelectedCard.f_x);
			}else{
				f_currentSelectedCard = m_GetClickableCard(0, 0);
			}
		}
	}
	/**
	 * Reverses the last play once. State 1 puts the foundation card back on the field and slides
	 * it home through f_UndoCard; state -1 returns it face down to the top of the stock, pushing
	 * the previous top card back into the stock. Either way f_foundationLast becomes the
	 * foundation and is cleared, so a second undo is not possible until the next play.
	 */
	public void m_DoUndoButton()
	{
		if(f_isUndoAvailable != 0){
			if(f_isUndoAvailable == 1){
				if(f_foundation == null){
					bb_std_lang.print("WARNING : Foundation is NULL");
				}
				if(f_foundationLast == null){
					bb_std_lang.print("WARNING : foundationLast is NULL");
				}
				f_UndoCard = f_foundation;
				f_foundation = f_foundationLast;
				f_foundationLast = null;
				// Re-adding to the field makes m_FindCardID find it again, so recomputing
				// clickability covers its dependents again.
				f_cardField.m_AddLast5(f_UndoCard);
				m_UpdateClickablityOfField();
				bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_AddData("fs1_stats_playedcards", -1);
			}else{
				if(f_topOfDeck != null){
					f_deck.m_AddLast5(f_topOfDeck);
				}
				f_topOfDeck = f_foundation;
				f_topOfDeck.f_show = false;
				f_topOfDeck.f_clickable = true;
				if(bb_FaerieEngine.bb_FaerieEngine_isUsingiPadRetina){
					f_topOfDeck.m_SetCurrentPosition((int)(bb_framework.bb_framework_SCREEN_WIDTH2 - bb_card_Card.g_width * 2 + f_deck.m_Count() * 6), (int)f_foundationLocation.f_y);
				}else{
					f_topOfDeck.m_SetCurrentPosition((int)(bb_framework.bb_framework_SCREEN_WIDTH2 - bb_card_Card.g_width * 2 + f_deck.m_Count() * 2), (int)f_foundationLocation.f_y);
				}
				f_foundation = f_foundationLast;
				f_foundationLast = null;
				f_foundation.f_glowAmt = 1.0F;
				m_UpdateClickablityOfField();
			}
			f_isUndoAvailable = 0;
			f_undosAvailable = f_undosAvailable - 1;
			// Combo and pet energy drop by one only when the combo is above 0.
			if(f_currentCombo > 0){
				f_currentCombo = f_currentCombo - 1;
				bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_AddPetEnergy(-1);
			}
		}
	}
	/**
	 * Creates a new type 6 card outside the stock and flies it from the wild button to the
	 * foundation spot, shifting the foundations like m_SetFoundation. Because its target is the
	 * foundation spot, m_UpdateCards never banks it back. Undo is cleared and one wild is spent;
	 * the caller checks the count first.
	 */
	public void m_DoWildButton()
	{
		bb_card_Card t_newCard=bb_card_Card.g_GetNew(-1, -1);
		t_newCard.f_type = 6;
		t_newCard.m_CalculateCardImageName("back");
		t_newCard.f_show = true;
		t_newCard.f_flipEffectDelta = 1.0F;
		t_newCard.f_glowAmt = 1.0F;
		t_newCard.f_glow = true;
		t_newCard.m_SetOriginalPosition((int)f_WildButton.f_x, (int)f_WildButton.f_y);
		t_newCard.m_SetTargetPosition((int)f_foundationLocation.f_x, (int)f_foundationLocation.f_y);
		if(f_foundationLast != null){
			f_lastCardImage = f_foundationLast.f_cardImg;
		}
		f_foundationLast = f_foundation;
		f_foundationLast.f_glowAmt = 0.0F;
		f_foundationLast.f_flipEffectDelta = 1.0F;
		f_foundation = t_newCard;
		m_UpdateClickablityOfField();
		f_isUndoAvailable = 0;
		f_wildsAvailable = f_wildsAvailable - 1;
	}
	/**
	 * Advances the energy bar, handles the undo, wild, menu and aura buttons, and slides the cash
	 * panel in.
	 */
	public void m_UpdateUI()
	{
		// Bar rises 0.0015 per delta unit toward the cleared fraction. With item 3 of "fs1" the
		// target is 0.1 higher and the value is capped at 1; otherwise it stops within one step of
		// the cleared fraction.
		if(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_HasItem(3, "fs1")){
			if(f_energyBarProgress < (f_totalCards - f_cardField.m_Count()) / (f_totalCards * 1.0F) + 0.1F){
				f_energyBarProgress += bb_framework.bb_framework_dt.f_delta * 0.0015F;
				if(f_energyBarProgress > 1.0F){
					f_energyBarProgress = 1.0F;
				}
			}
		}else{
			if(f_energyBarProgress < (f_totalCards - f_cardField.m_Count()) / (f_totalCards * 1.0F)){
				f_energyBarProgress += bb_framework.bb_framework_dt.f_delta * 0.0015F;
			}
		}
		// Undo requires a pending undoable play, a remaining use and a previous foundation to
		// restore.
		if((f_UndoButton.m_IsMouseUp() || bb_input.bb_input_JoyHit(1, 0) != 0) && f_isUndoAvailable != 0 && f_undosAvailable > 0 && f_foundationLast != null){
			m_DoUndoButton();
			bb_FaerieEngine.bb_FaerieEngine_PlaySoundProtected("Undo");
		}
		if(f_WildButton.m_IsMouseUp() || bb_input.bb_input_JoyHit(3, 0) != 0){
			if(f_wildsAvailable > 0){
				m_DoWildButton();
				bb_FaerieEngine.bb_FaerieEngine_PlaySoundProtected("JewelSteel_1");
			}
		}
		if(!bb_FaerieEngine.bb_FaerieEngine_isSubmenuActive){
			// Opening the submenu stops the hand timer; m_Update2 resumes it after the submenu
			// closes.
			if((f_MenuButton.m_IsMouseOver() && bb_FaerieEngine.bb_FaerieEngine_isMouseUp) || bb_input.bb_input_JoyHit(7, 0) != 0 || bb_input.bb_input_KeyHit(27) != 0){
				bb_FaerieEngine.bb_FaerieEngine_GameScreens.m_Get("SubMenuScn").m_Start();
				f_handCompletionTimer.m_Stop();
			}
		}
		f_AuraButton.m_UpdateEffect();
		// At full charge, ambient particles rise from the button every 700 ms, or every 100 ms
		// while readied. A tap toggles readiness and recomputes clickability, since readiness
		// removes the foundation check.
		if(f_AuraCharges == 5 && bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_HasItem(0, "fs1")){
			if(f_lastAuraParticle < bb_app.bb_app_Millisecs() && f_AuraCharges > 0){
				f_lastAuraParticle = bb_app.bb_app_Millisecs() + 700;
				if(f_AuraButtonReadied){
					f_lastAuraParticle = f_lastAuraParticle - 600;
				}
				f_particles.m_AddLast7(bb_beizerParticle_BeizerEffect.g_GetNew("pt_aura_" + String.valueOf((int)(bb_random.bb_random_Rnd2(1.0F, 3.0F) + 1.0F)), bb_FaerieEngine.bb_FaerieEngine_cardAtlas, f_AuraButton.f_x + 9.0F, f_AuraButton.f_y + 34.0F, f_AuraButton.f_x + 9.0F - bb_random.bb_random_Rnd() * 100.0F + 50.0F, f_AuraButton.f_y + 8.0F, f_AuraButton.f_x + 9.0F, f_AuraButton.f_y - 24.0F, 1.0F, 25.0F, 1.0F, 0.0F));
			}
			if(f_AuraButton.m_IsMouseUp()){
				if(f_AuraButtonReadied){
					f_AuraButtonReadied = false;
					m_UpdateClickablityOfField();
				}else{
					f_AuraButtonReadied = true;
					bb_FaerieEngine.bb_FaerieEngine_PlaySoundProtected("ARZapExtra");
					m_UpdateClickablityOfField();
				}
			}
		}
		// Moves the cash panel one eighth of the way toward a quarter of half the screen width per
		// update. With half width 512, x goes from -512 to (128 - 3584)/8 = -432.
		if(f_coinsGathered > 0 && f_uiCash.f_x < bb_framework.bb_framework_SCREEN_WIDTH2 / 4.0F){
			f_uiCash.f_x = (bb_framework.bb_framework_SCREEN_WIDTH2 / 4.0F + f_uiCash.f_x * 7.0F) / 8.0F;
		}
	}
	/**
	 * One frame of play. It returns to the menu without a location; otherwise it handles the
	 * automatic end of a perfect hand, image refresh and timer resume. It then updates field
	 * cards, collectables, spins and particles before m_UpdateCards and m_UpdateUI.
	 */
	@Override
	public void m_Update2()
	{
		f_UpdateMS = bb_app.bb_app_Millisecs();
		if(bb_FaerieEngine.bb_FaerieEngine_currentLocation == null){
			bb_FaerieEngine.bb_FaerieEngine_switchScreens("menu", true);
			f_handCompletionTimer.m_Stop();
		}else{
			f_wasJoystickHitThisFrame = false;
			// f_handFinishMilli stays 0 until a finish, so this test passes early, but only a
			// perfect hand acts on it, 3000 ms after finishing.
			if(bb_app.bb_app_Millisecs() - f_handFinishMilli > 3000){
				if(f_isHandPerfect){
					m_GoToEoH();
				}
			}
			if(f_wasUsingXLLastUpdate != bb_FaerieEngine.bb_FaerieEngine_isUsingXL){
				m_UpdateCardGraphics();
			}
			// Opening the submenu stops the timer (m_UpdateUI); it resumes here once the submenu
			// closes, but not once m_GoToEoH has stopped it and a switch away is under way.
			if(f_handCompletionTimer.f_stopped && !bb_FaerieEngine.bb_FaerieEngine_isSubmenuActive && bb_framework.bb_framework_game.f_nextScreen==null){
				f_handCompletionTimer.m_Resume();
			}
			// With the stock exhausted, a release on the end-hand button, a card-sized area
			// centred where the stock was, ends the hand.
			if(f_topOfDeck == null){
				if(bb_ToolChest.bb_ToolChest_clickHitAreaCentered(bb_framework.bb_framework_SCREEN_WIDTH2 - bb_card_Card.g_width * 2, f_foundationLocation.f_y, bb_card_Card.g_width, bb_card_Card.g_height)){
					if(bb_FaerieEngine.bb_FaerieEngine_isMouseUp){
						m_GoToEoH();
						bb_FaerieEngine.bb_FaerieEngine_isMouseUp = false;
					}
				}
			}
			bb_list_Enumerator6 t_fieldIt=f_cardField.m_ObjectEnumerator();
			while(t_fieldIt.m_HasNext()){
				bb_card_Card t_card=t_fieldIt.m_NextObject();
				if(t_card.f_isFlipping){
					t_card.m_UpdateFlipEffect(bb_framework.bb_framework_dt.f_delta);
				}
				// A field card reporting a hit is played at once; otherwise the selected card can
				// be played with key 32 or joystick button 0 if it is clickable.
				if(t_card.m_Update4(t_card == f_currentSelectedCard)){
					m_DoFieldCardHit(t_card);
					f_wasLastDeckCardPlayed = true;
				}else{
					if(t_card == f_currentSelectedCard){
						if(bb_input.bb_input_KeyHit(32) != 0 || bb_input.bb_input_JoyHit(0, 0) != 0){
							if(t_card.f_clickable){
								if(!f_wasJoystickHitThisFrame){
									m_DoFieldCardHit(t_card);
									f_wasJoystickHitThisFrame = true;
									f_wasLastDeckCardPlayed = true;
								}
							}
						}
					}
				}
			}
			bb_list_Enumerator5 t_collectableIt=f_collectables.m_ObjectEnumerator();
			while(t_collectableIt.m_HasNext()){
				bb_CardGame_Collectable t_collectable=t_collectableIt.m_NextObject();
				// Collection logic runs before the collectable's own update each frame.
				m_DoCollectable(t_collectable);
				t_collectable.m_Update2();
			}
			bb_list_Enumerator7 t_spinIt=f_cardSpins.m_ObjectEnumerator();
			while(t_spinIt.m_HasNext()){
				bb_card_CardSpin t_cardspin=t_spinIt.m_NextObject();
				t_cardspin.m_Update(bb_framework.bb_framework_dt.f_delta);
				if(t_cardspin.f_effecttimer > 1.0F){
					f_cardSpins.m_Remove4(t_cardspin);
					bb_FaerieEngine.bb_FaerieEngine_PlaySoundProtected("CardDrop" + String.valueOf((int)bb_random.bb_random_Rnd2(1.0F, 4.0F)));
				}
			}
			if(f_particles.m_Count() > 0){
				bb_list_Enumerator8 t_particleIt=f_particles.m_ObjectEnumerator();
				while(t_particleIt.m_HasNext()){
					bb_beizerParticle_BeizerEffect t_particle=t_particleIt.m_NextObject();
					t_particle.m_Update(bb_framework.bb_framework_dt.f_delta);
					if(t_particle.f_effecttimer > 1.0F){
						f_particles.m_Remove5(t_particle);
						bb_beizerParticle_BeizerEffect.g_Add(t_particle);
					}
				}
			}
			m_UpdateCards();
			m_UpdateUI();
			f_UpdateMS = bb_app.bb_app_Millisecs() - f_UpdateMS;
		}
	}
	/**
	 * Refills the stock with 52 cards, suits 0 to 3 and numbers 1 to 13. m_LoadHand draws from it
	 * for random field cards and for the first foundation and top card, so this must run first.
	 */
	public void m_CreateDeck()
	{
		f_deck.m_Clear();
		bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_x = bb_app.bb_app_Millisecs();
		for(int t_suit=0;t_suit < 4;t_suit = t_suit + 1){
			for(int t_num=1;t_num < 14;t_num = t_num + 1){
				f_deck.m_AddLast5(bb_card_Card.g_GetNew(t_suit, t_num));
			}
		}
		bb_std_lang.print("Total Time Propragating Deck: " + String.valueOf((int)(bb_app.bb_app_Millisecs() - bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_x)));
	}
	/**
	 * Builds a hand from strings/<game>/hands/<name>.json, a "cards" object keyed "0", "1" and so
	 * on, whose entries carry a "value" array [suit, number] plus data passed to m_JSONUnpack. An
	 * empty load result leaves the screen unchanged and creates no timer.
	 */
	public void m_LoadHand(String t_handName)
	{
		bb_std_lang.print("LoadHand : " + t_handName);
		bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_x = bb_app.bb_app_Millisecs();
		if(bb_app.bb_app_LoadString("strings/" + bb_FaerieEngine.bb_FaerieEngine_currentGameName + "/hands/" + t_handName + ".json").compareTo("") != 0){
			bb_jsondata_JSONDataItem t_handData=bb_jsondata_JSONData.g_ReadJSON(bb_app.bb_app_LoadString("strings/" + bb_FaerieEngine.bb_FaerieEngine_currentGameName + "/hands/" + t_handName + ".json"));
			bb_jsondata_JSONDataItem t_item=t_handData;
			bb_jsondata_JSONObject t_handObject=(t_item instanceof bb_jsondata_JSONObject ? (bb_jsondata_JSONObject)t_item : null);
			boolean t_placedAnEgg=false;
			// Starts at -2 so that at most two valuable items are placed per hand
			int t_placedValuableItem=-2;
			t_item = t_handObject.m_GetItem("cards");
			bb_jsondata_JSONObject t_jsonCards=(t_item instanceof bb_jsondata_JSONObject ? (bb_jsondata_JSONObject)t_item : null);
			f_totalCards = t_jsonCards.f_values.m_Count();
			bb_std_lang.print("Loading #" + String.valueOf(t_jsonCards.f_values.m_Count()) + " Cards!");
			// Each card's field ID is its key index, which is what other cards' f_req entries
			// refer to.
			for(int t_count=0;t_count < t_jsonCards.f_values.m_Count();t_count = t_count + 1){
				t_item = t_jsonCards.m_GetItem(String.valueOf(t_count));
				bb_jsondata_JSONObject t_card=(t_item instanceof bb_jsondata_JSONObject ? (bb_jsondata_JSONObject)t_item : null);
				t_item = t_card.m_GetItem("value");
				int[] t_values=(t_item instanceof bb_jsondata_JSONArray ? (bb_jsondata_JSONArray)t_item : null).m_ToIntArray();
				bb_card_Card t_newCard=null;
				// [-1,-1] takes a random card from f_deck, so m_CreateDeck must have filled it
				// first. A negative suit becomes 0 to 3 and a number below 1 becomes 1 to 13,
				// after truncation.
				if(t_values[0] == -1 && t_values[1] == -1){
					t_newCard = m_GetRandomCard();
				}else{
					if(t_values[0] < 0){
						t_values[0] = (int)bb_random.bb_random_Rnd2(0.0F, 4.0F);
					}
					if(t_values[1] < 1){
						t_values[1] = (int)bb_random.bb_random_Rnd2(1.0F, 14.0F);
					}
					t_newCard = bb_card_Card.g_GetNew(t_values[0], t_values[1]);
				}
				t_newCard.f_fieldID = t_count;
				t_newCard.m_JSONUnpack(t_card);
				f_cardField.m_AddLast5(t_newCard);
				// With item 9 of "fs1", each face-down plain card has a chance of starting face up
				// when (int)Rnd3(5) equals 1.
				if(!t_newCard.f_show && bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_HasItem(9, "fs1")){
					if((int)bb_random.bb_random_Rnd3(5.0F) == 1){
						if(t_newCard.f_type == 0){
							t_newCard.f_show = true;
						}
					}
				}
				// Every card with a coin value carries a collectable. With a 20% chance, and while
				// fewer than two valuables are placed, it becomes a valuable item instead of
				// coins: num 1 an egg (game "fs1" only, at most one, not once all of the stage's
				// pets are collected), 2 to 3 wood, 4 to 5 magic, 6 to 7 stone, anything else a
				// wild.
				if(t_newCard.f_coinValue > 0){
					if(bb_FaerieEngine.bb_FaerieEngine_currentGameName.compareTo("fs1") == 0){
						if(t_placedValuableItem < 0 && bb_random.bb_random_Rnd3(100.0F) > 80.0F){
							int t_num=(int)bb_random.bb_random_Rnd2(1.0F, 10.0F);
							bb_std_lang.print("Placing Valuable Item! num: " + String.valueOf(t_num));
							if(t_num == 1 && !bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_HasCollectedAllPetsFromCurrentStage() && !t_placedAnEgg){
								f_collectables.m_AddLast8(new bb_CardGame_Collectable().g_new(this, bb_FaerieEngine.bb_FaerieEngine_cardAtlas, (int)t_newCard.f_x, (int)t_newCard.f_y, t_newCard.f_fieldID, 3, 0));
								// Egg stores the one-based player stage in f_num.
								f_collectables.m_Last().f_num = bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetStage(false) + 1;
								t_placedAnEgg = true;
							}else{
								if(t_num >= 2 && t_num <= 3){
									f_collectables.m_AddLast8(new bb_CardGame_Collectable().g_new(this, bb_FaerieEngine.bb_FaerieEngine_cardAtlas, (int)t_newCard.f_x, (int)t_newCard.f_y, t_newCard.f_fieldID, 0, 0));
								}else{
									if(t_num >= 4 && t_num <= 5){
										f_collectables.m_AddLast8(new bb_CardGame_Collectable().g_new(this, bb_FaerieEngine.bb_FaerieEngine_cardAtlas, (int)t_newCard.f_x, (int)t_newCard.f_y, t_newCard.f_fieldID, 2, 0));
									}else{
										if(t_num >= 6 && t_num <= 7){
											f_collectables.m_AddLast8(new bb_CardGame_Collectable().g_new(this, bb_FaerieEngine.bb_FaerieEngine_cardAtlas, (int)t_newCard.f_x, (int)t_newCard.f_y, t_newCard.f_fieldID, 1, 0));
										}else{
											f_collectables.m_AddLast8(new bb_CardGame_Collectable().g_new(this, bb_FaerieEngine.bb_FaerieEngine_cardAtlas, (int)t_newCard.f_x, (int)t_newCard.f_y, t_newCard.f_fieldID, 4, 0));
										}
									}
								}
							}
							t_placedValuableItem = t_placedValuableItem + 1;
						}else{
							// Otherwise a coin collectable worth the card's coin value.
							f_collectables.m_AddLast8(new bb_CardGame_Collectable().g_new(this, bb_FaerieEngine.bb_FaerieEngine_cardAtlas, (int)t_newCard.f_x, (int)t_newCard.f_y, t_newCard.f_fieldID, 5, t_newCard.f_coinValue));
						}
					}else{
						if(t_placedValuableItem < 0 && bb_random.bb_random_Rnd3(100.0F) > 80.0F){
							int t_num2=(int)bb_random.bb_random_Rnd2(1.0F, 10.0F);
							bb_std_lang.print("Placing Valuable Item! num: " + String.valueOf(t_num2));
							if(t_num2 >= 2 && t_num2 <= 3){
								f_collectables.m_AddLast8(new bb_CardGame_Collectable().g_new(this, bb_FaerieEngine.bb_FaerieEngine_cardAtlas, (int)t_newCard.f_x, (int)t_newCard.f_y, t_newCard.f_fieldID, 0, 0));
							}else{
								if(t_num2 >= 4 && t_num2 <= 5){
									f_collectables.m_AddLast8(new bb_CardGame_Collectable().g_new(this, bb_FaerieEngine.bb_FaerieEngine_cardAtlas, (int)t_newCard.f_x, (int)t_newCard.f_y, t_newCard.f_fieldID, 2, 0));
								}else{
									if(t_num2 >= 6 && t_num2 <= 7){
										f_collectables.m_AddLast8(new bb_CardGame_Collectable().g_new(this, bb_FaerieEngine.bb_FaerieEngine_cardAtlas, (int)t_newCard.f_x, (int)t_newCard.f_y, t_newCard.f_fieldID, 1, 0));
									}else{
										f_collectables.m_AddLast8(new bb_CardGame_Collectable().g_new(this, bb_FaerieEngine.bb_FaerieEngine_cardAtlas, (int)t_newCard.f_x, (int)t_newCard.f_y, t_newCard.f_fieldID, 4, 0));
									}
								}
							}
							t_placedValuableItem = t_placedValuableItem + 1;
						}else{
							f_collectables.m_AddLast8(new bb_CardGame_Collectable().g_new(this, bb_FaerieEngine.bb_FaerieEngine_cardAtlas, (int)t_newCard.f_x, (int)t_newCard.f_y, t_newCard.f_fieldID, 5, t_newCard.f_coinValue));
						}
					}
				}
			}
			bb_std_lang.print("CardGame:LoadHand:Cards MS " + String.valueOf((int)(bb_app.bb_app_Millisecs() - bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_x)));
			// Both draws need the stock to still hold at least two cards after random field picks,
			// since the results are dereferenced below.
			f_foundation = m_GetRandomCard();
			f_topOfDeck = m_GetRandomCard();
			// Runs before positioning but after f_foundation is set, which the clickability check
			// needs.
			m_UpdateClickablityOfField();
			f_lastCardImage = "back";
			f_foundationLocation.f_x = bb_framework.bb_framework_SCREEN_WIDTH2;
			f_foundationLocation.f_y = bb_framework.bb_framework_SCREEN_HEIGHT - (int)(bb_framework.bb_framework_SCREEN_HEIGHT * 0.12F);
			f_foundation.f_show = true;
			f_foundation.m_SetOriginalPosition((int)f_foundationLocation.f_x, (int)f_foundationLocation.f_y);
			f_foundation.m_SetTargetPosition((int)f_foundationLocation.f_x, (int)f_foundationLocation.f_y);
			f_topOfDeck.f_show = false;
			f_topOfDeck.f_clickable = true;
			if(bb_FaerieEngine.bb_FaerieEngine_isUsingiPadRetina){
				f_topOfDeck.m_SetOriginalPosition((int)(bb_framework.bb_framework_SCREEN_WIDTH2 - bb_card_Card.g_width * 2 + f_deck.m_Count() * 6), (int)f_foundationLocation.f_y);
			}else{
				f_topOfDeck.m_SetOriginalPosition((int)(bb_framework.bb_framework_SCREEN_WIDTH2 - bb_card_Card.g_width * 2 + f_deck.m_Count() * 2), (int)f_foundationLocation.f_y);
			}
			bb_FaerieEngine.bb_FaerieEngine_PlaySoundProtected("harp_D4F4A4C4");
			// With item 3 of "fs1" the energy bar starts at 5%.
			if(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_HasItem(3, "fs1")){
				f_energyBarProgress = 0.05F;
			}
			// Fresh timer per hand; m_Start and m_Update2 resume it after pauses.
			f_handCompletionTimer = new bb_ToolChest_Timer().g_new();
			f_handCompletionTimer.m_Start();
			bb_std_lang.print("CardGame:LoadHand MS " + String.valueOf((int)(bb_app.bb_app_Millisecs() - bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_x)));
		}
	}
}
