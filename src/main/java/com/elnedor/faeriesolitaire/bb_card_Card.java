/*
 * Models one solitaire card: its rank, suit, special type, positions and glow and flip animation
 * state. It loads from JSON and draws itself from a packed texture atlas. m_JSONUnpack fills the
 * fields and then derives the atlas key with m_CalculateCardImageName. m_UpdateFlipEffect and
 * m_Update4 advance the flip and glow each frame, and m_Draw5 reads that state to pick which
 * images to draw. g_GetNew hands out cards from the shared static pool g_CardList, and g_width and
 * g_height are card dimensions shared by all cards.
 */
package com.elnedor.faeriesolitaire;

class bb_card_Card implements bb_jsoninterface_JSONPackable{

//***** bb_card_Card *****

	static int g_width; 
	static int g_height;
	/**
	 * Pool read by g_GetNew; it must be non-null before that call, because m_Count is called on it
	 * directly.
	 */
	static bb_list_List5 g_CardList;
	float f_x=0.0f;
	float f_y=0.0f;
	/**
	 * Original position, written only by m_SetOriginalPosition and JSON unpacking.
	 */
	float f_ox=0.0f;
	float f_oy=0.0f;
	/**
	 * Target position from m_SetTargetPosition or JSON "TargetPos"; bb_card_CardSpin uses f_vy as
	 * its end y.
	 */
	float f_vx=0.0f;
	float f_vy=0.0f;
	boolean f_isInvisible=false;
	/**
	 * Type codes as read and drawn: 0 normal ("n"), 1 "t" with thorns overlay, 2 "r" with rose and
	 * thorns, 3 "f" fire, 4 "i" ice, 6 wildcard.
	 */
	int f_type=0;
	boolean f_show=false;
	boolean f_isFlipping=false;
	String f_cardImg="";
	/**
	 * Flip progress from 0 to past 1; below 0.5 the back shrinks, from 0.5 on the face grows.
	 */
	float f_flipEffectDelta=0.0f;
	String f_backImg="";
	/**
	 * Strength of the "cardglow" overlay, which is drawn at alpha f_glowAmt*0.8 only while it is
	 * above zero.
	 */
	float f_glowAmt=0.0f;
	int[] f_req=new int[4];
	/**
	 * Stays -1 until set; 0..3 map to the letters h, d, c, s in m_CalculateCardImageName.
	 */
	int f_suit=-1;
	int f_value=-1;
	boolean f_glow=false;
	boolean f_clickable=true;
	int f_coinValue=0;
	int f_fieldID=0;
	public bb_card_Card g_new( int t_suit,int t_value){
		this.f_suit=t_suit;
		this.f_value=t_value;
		return this;
	}
	public bb_card_Card g_new2(){
		return this;
	}
	/**
	 * Sets the current and the original position together, so a card placed here starts at its
	 * origin.
	 */
	public void m_SetOriginalPosition( int t_x,int t_y){
		this.f_x=(float)t_x;
		this.f_y=(float)t_y;
		this.f_ox=(float)t_x;
		this.f_oy=(float)t_y;
	}
	public void m_SetTargetPosition( int t_x,int t_y){
		this.f_vx=(float)t_x;
		this.f_vy=(float)t_y;
	}
	public void m_Draw5( bb_PackedImage_TPackedTexture t_atlas,boolean t_forceTypeNormal,boolean t_forceGlow){
		if(this.f_isInvisible){
			return;
		}
		int t_flipType=this.f_type;
		// Forcing normal keeps type 6, so a wildcard still draws as a wildcard.
		if(t_forceTypeNormal && this.f_type!=6){
			t_flipType=0;
		}
		float t_scaleY=1.0f;
		float t_scaleX=1.0f;
		if(this.f_show){
			if(this.f_isFlipping){
				// First half of the flip: scaleX runs from 1 down to 0, for example delta 0.25
				// gives 0.5.
				if(this.f_flipEffectDelta<0.5f){
					t_scaleX=1.0f-this.f_flipEffectDelta*2.0f;
					String t_frontImg=this.f_backImg;
					if(t_flipType==4){
						t_frontImg="ice";
					}else{
						if(t_flipType==2){
							t_frontImg="rose";
							// The rose is drawn above the card, g_height/2+6 pixels up from its
							// centre, and the name is then set back to f_backImg so the card
							// itself still shows its back.
							t_atlas.m_Draw6(t_frontImg,(int)this.f_x,(int)(this.f_y-(float)(g_height/2)-6.0f),0.0f,t_scaleX,t_scaleY,0.5f,0.5f);
							t_frontImg=this.f_backImg;
						}
					}
					t_atlas.m_Draw6(t_frontImg,(int)this.f_x,(int)this.f_y,0.0f,t_scaleX,t_scaleY,0.5f,0.5f);
				}else{
					// Second half: scaleX equals 2*delta-1, so 0.75 gives 0.5 and 1.0 gives full
					// width.
					t_scaleX=(1.0f-this.f_flipEffectDelta-0.5f)*-2.0f;
					String t_frontImg2=this.f_cardImg;
					if(t_flipType==3){
						t_frontImg2="fire";
					}else{
						if(t_flipType==6){
							t_frontImg2="wildcard";
						}else{
							if(t_flipType==2){
								t_atlas.m_Draw6("rose",(int)this.f_x,(int)(this.f_y-(float)(g_height/2)-6.0f),0.0f,t_scaleX,t_scaleY,0.5f,0.5f);
								// XL mode uses the "_xl" variant of the face image.
								if(bb_FaerieEngine.bb_FaerieEngine_isUsingXL){
									t_frontImg2=t_frontImg2+"_xl";
								}
							}else{
								if(bb_FaerieEngine.bb_FaerieEngine_isUsingXL){
									t_frontImg2=t_frontImg2+"_xl";
								}
							}
						}
					}
					t_atlas.m_Draw6(t_frontImg2,(int)this.f_x,(int)this.f_y,0.0f,t_scaleX,t_scaleY,0.5f,0.5f);
				}
			}else{
				if(t_flipType==3){
					t_atlas.m_Draw6("fire",(int)this.f_x,(int)this.f_y,0.0f,1.0f,1.0f,0.5f,0.5f);
				}else{
					if(t_flipType==6){
						t_atlas.m_Draw6("wildcard",(int)this.f_x,(int)this.f_y,0.0f,1.0f,1.0f,0.5f,0.5f);
					}else{
						if(t_flipType==2){
							t_atlas.m_Draw6("rose",(int)this.f_x,(int)(this.f_y-(float)(g_height/2)-6.0f),0.0f,1.0f,1.0f,0.5f,0.5f);
							if(bb_FaerieEngine.bb_FaerieEngine_isUsingXL){
								t_atlas.m_Draw6(this.f_cardImg+"_xl",(int)this.f_x,(int)this.f_y,0.0f,1.0f,1.0f,0.5f,0.5f);
							}else{
								t_atlas.m_Draw6(this.f_cardImg,(int)this.f_x,(int)this.f_y,0.0f,1.0f,1.0f,0.5f,0.5f);
							}
						}else{
							// f_cardImg is empty when no name was ever computed, or when both rank
							// and suit fell outside their ranges; "text_perfect" is drawn in that
							// case.
							if(this.f_cardImg.compareTo("")!=0){
								if(bb_FaerieEngine.bb_FaerieEngine_isUsingXL){
									t_atlas.m_Draw6(this.f_cardImg+"_xl",(int)this.f_x,(int)this.f_y,0.0f,1.0f,1.0f,0.5f,0.5f);
								}else{
									t_atlas.m_Draw6(this.f_cardImg,(int)this.f_x,(int)this.f_y,0.0f,1.0f,1.0f,0.5f,0.5f);
								}
							}else{
								t_atlas.m_Draw6("text_perfect",(int)this.f_x,(int)this.f_y,0.0f,1.0f,1.0f,0.5f,0.5f);
							}
						}
					}
				}
			}
		}else{
			// Face down: ice cards show "ice" in place of the back, and rose cards add the rose
			// above the back.
			if(t_flipType==4){
				t_atlas.m_Draw6("ice",(int)this.f_x,(int)this.f_y,0.0f,1.0f,1.0f,0.5f,0.5f);
			}else{
				if(t_flipType==2){
					t_atlas.m_Draw6("rose",(int)this.f_x,(int)(this.f_y-(float)(g_height/2)-6.0f),0.0f,t_scaleX,t_scaleY,0.5f,0.5f);
				}
				t_atlas.m_Draw6(this.f_backImg,(int)this.f_x,(int)this.f_y,0.0f,1.0f,1.0f,0.5f,0.5f);
			}
		}
		// Thorns are drawn for types 1 and 2 in every show state, 4 pixels below centre, at the
		// current flip scale.
		if(t_flipType==1 || t_flipType==2){
			t_atlas.m_Draw6("thorns",(int)this.f_x,(int)(this.f_y+4.0f),0.0f,t_scaleX,t_scaleY,0.5f,0.5f);
		}
		if(this.f_glowAmt>0.0f){
			// Alpha is reset to 1 afterwards so that later draws are not faded.
			bb_graphics.bb_graphics_SetAlpha(this.f_glowAmt*0.8f);
			if(bb_FaerieEngine.bb_FaerieEngine_isUsingiPadRetina){
				// iPad Retina draws the glow at double size while keeping the horizontal flip
				// scale.
				t_atlas.m_Draw6("cardglow",(int)this.f_x,(int)this.f_y,0.0f,t_scaleX*2.0f,2.0f,0.5f,0.5f);
			}else{
				t_atlas.m_Draw6("cardglow",(int)this.f_x,(int)this.f_y,0.0f,t_scaleX,t_scaleY,0.5f,0.5f);
			}
			bb_graphics.bb_graphics_SetAlpha(1.0f);
		}
	}
	/**
	 * Maps 1 to "a", 11..13 to "j", "q", "k" and 2..10 to their digits; any other value gives "".
	 */
	public String m_GetCardValue(){
		if(this.f_value==1){
			return "a";
		}else{
			if(this.f_value==11){
				return "j";
			}else{
				if(this.f_value==12){
					return "q";
				}else{
					if(this.f_value==13){
						return "k";
					}else{
						if(this.f_value>1 && this.f_value<11){
							return String.valueOf(this.f_value);
						}
					}
				}
			}
		}
		return "";
	}
	/**
	 * Builds the atlas key from rank and suit letter, for example value 12 and suit 2 give "qc".
	 * Types 6 and 3 use fixed names, and a suit outside 0..3 leaves only the rank.
	 */
	public void m_CalculateCardImageName( String t_backImg){
		this.f_backImg=t_backImg;
		if(this.f_type==6){
			this.f_cardImg="wildcard";
		}else{
			if(this.f_type==3){
				this.f_cardImg="fire";
			}else{
				this.f_cardImg=m_GetCardValue();
				if(this.f_suit==0){
					this.f_cardImg=this.f_cardImg+"h";
				}else{
					if(this.f_suit==1){
						this.f_cardImg=this.f_cardImg+"d";
					}else{
						if(this.f_suit==2){
							this.f_cardImg=this.f_cardImg+"c";
						}else{
							if(this.f_suit==3){
								this.f_cardImg=this.f_cardImg+"s";
							}
						}
					}
				}
			}
		}
	}
	public void m_resetFlipEffect(){
		this.f_flipEffectDelta=0.0f;
		this.f_isFlipping=false;
	}
	public void m_UpdateFlipEffect( float t_delta){
		if(this.f_isFlipping){
			// At t_delta 1 per frame the flip passes 1.0 after about 20 frames; the reset then
			// ends it with f_show left true.
			this.f_flipEffectDelta+=0.05f*t_delta;
			if(this.f_flipEffectDelta>1.0f){
				m_resetFlipEffect();
			}
		}
	}
	/**
	 * Returns true only for a clickable card released inside its hit area, and glow is left
	 * unchanged on that frame. Non-clickable cards ease their glow toward 0.25 while hovered and
	 * fade it otherwise. Clickable cards grow it to at most 1 while hovered and fade it otherwise.
	 */
	public boolean m_Update4(boolean t_mouseInCard){
		boolean t_clicked=false;
		this.f_glow=false;
		if(!this.f_clickable){
			if(t_mouseInCard){
				if(this.f_glowAmt<0.25f){
					this.f_glowAmt+=bb_framework.bb_framework_dt.f_delta*0.025f;
				}else{
					if(this.f_glowAmt>0.25f){
						this.f_glowAmt-=bb_framework.bb_framework_dt.f_delta*0.025f;
					}
				}
			}else{
				if(this.f_glowAmt<=0.0f){
					this.f_glowAmt=0.0f;
				}else{
					// A step can leave glow slightly below zero; the next call clamps it, and
					// m_Draw5 skips glow at or below zero.
					this.f_glowAmt-=bb_framework.bb_framework_dt.f_delta*0.025f;
				}
			}
		}else{
			if(bb_ToolChest.bb_ToolChest_clickHitAreaCentered(this.f_x,this.f_y,(float)g_width,(float)g_height) && bb_FaerieEngine.bb_FaerieEngine_isMouseUp){
				t_clicked=true;
			}else{
				if(t_mouseInCard){
					this.f_glow=true;
				}
				if(!this.f_glow){
					if(this.f_glowAmt<0.0f){
						this.f_glowAmt=0.0f;
					}else{
						this.f_glowAmt-=bb_framework.bb_framework_dt.f_delta*0.05f;
					}
				}else{
					this.f_glowAmt+=bb_framework.bb_framework_dt.f_delta*0.05f;
					if(this.f_glowAmt>1.0f){
						this.f_glowAmt=1.0f;
					}
				}
			}
		}
		return t_clicked;
	}
	public void m_startFlipEffect(){
		// f_show is set here so m_Draw5 enters its flipping branch.
		this.f_show=true;
		this.f_flipEffectDelta=0.0f;
		this.f_isFlipping=true;
	}
	/**
	 * True for fire and wildcard types, and otherwise when the two ranks are adjacent in either
	 * direction, with ace and king wrapping. For example 5 against 6 or 4 gives true, and 13
	 * against 12 fails the first test but passes the later this-is-king check.
	 */
	public boolean m_isHigherThan( bb_card_Card t_otherCard){
		if(this.f_type==6 || this.f_type==3){
			return true;
		}
		if(t_otherCard.f_value>1 && t_otherCard.f_value<13 && this.f_value>1 && this.f_value<13){
			if(t_otherCard.f_value-1==this.f_value || t_otherCard.f_value+1==this.f_value){
				return true;
			}
		}else{
			if(t_otherCard.f_value==1){
				if(this.f_value==13 || this.f_value==2){
					return true;
				}
			}else{
				if(t_otherCard.f_value==13){
					if(this.f_value==12 || this.f_value==1){
						return true;
					}
				}
			}
		}
		if(this.f_value==1){
			if(t_otherCard.f_value==13 || t_otherCard.f_value==2){
				return true;
			}
		}else{
			if(this.f_value==13){
				if(t_otherCard.f_value==12 || t_otherCard.f_value==1){
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * Moves only the current position; the original and target positions are left unchanged.
	 */
	public void m_SetCurrentPosition( int t_x,int t_y){
		this.f_x=(float)t_x;
		this.f_y=(float)t_y;
	}
	/**
	 * Each axis steps moveAmt*delta toward the target until it is within 2*moveAmt, then snaps to
	 * it. Example: x 100, target 150, amt 10, delta 1 gives 110, 120, 130 and then a snap to 150.
	 */
	public void m_SlideTo( int t_moveTargetX,int t_moveTargetY,float t_moveAmt,float t_delta){
		if(this.f_x<(float)t_moveTargetX-t_moveAmt*2.0f){
			this.f_x+=t_moveAmt*t_delta;
		}else{
			if(this.f_x>(float)t_moveTargetX+t_moveAmt*2.0f){
				this.f_x-=t_moveAmt*t_delta;
			}else{
				this.f_x=(float)t_moveTargetX;
			}
		}
		if(this.f_y<(float)t_moveTargetY-t_moveAmt*2.0f){
			this.f_y+=t_moveAmt*t_delta;
		}else{
			if(this.f_y>(float)t_moveTargetY+t_moveAmt*2.0f){
				this.f_y-=t_moveAmt*t_delta;
			}else{
				this.f_y=(float)t_moveTargetY;
			}
		}
	}
	/**
	 * A reused pooled card gets only a new suit and value; its position, type, show and glow
	 * fields carry over from its last use.
	 */
	public static bb_card_Card g_GetNew( int t_suit,int t_value){
		bb_card_Card t_c=null;
		if(g_CardList.m_Count()==0){
			t_c=new bb_card_Card().g_new(t_suit,t_value);
		}else{
			t_c=g_CardList.m_RemoveLast();
			if(t_c==null){
				t_c=new bb_card_Card().g_new(t_suit,t_value);
			}
			t_c.f_suit=t_suit;
			t_c.f_value=t_value;
		}
		return t_c;
	}
	/**
	 * "value", "required", "type" and "faceup" are read unconditionally, while positions and the
	 * last three keys are optional. "position" is applied after "CurrentPos" and so overrides it,
	 * and it also overwrites the original position.
	 */
	public void m_JSONUnpack( bb_jsondata_JSONObject t_data){
		float[] t_jsonpos=new float[0];
		bb_jsondata_JSONDataItem t_item=t_data.m_GetItem("value");
		int[] t_jsoncolor2=(t_item instanceof bb_jsondata_JSONArray ? (bb_jsondata_JSONArray)t_item : null).m_ToIntArray();
		// A -1 in either slot of the [suit, value] pair keeps the card's current suit and value.
		if(t_jsoncolor2[0]==-1 || t_jsoncolor2[1]==-1){
		}else{
			this.f_suit=t_jsoncolor2[0];
			this.f_value=t_jsoncolor2[1];
		}
		if(t_data.m_Contains("OriginalPos")){
			t_item=t_data.m_GetItem("OriginalPos");
			t_jsonpos=(t_item instanceof bb_jsondata_JSONArray ? (bb_jsondata_JSONArray)t_item : null).m_ToFloatArray();
			this.f_ox=t_jsonpos[0];
			this.f_oy=t_jsonpos[1];
		}
		if(t_data.m_Contains("TargetPos")){
			t_item=t_data.m_GetItem("TargetPos");
			t_jsonpos=(t_item instanceof bb_jsondata_JSONArray ? (bb_jsondata_JSONArray)t_item : null).m_ToFloatArray();
			this.f_vx=t_jsonpos[0];
			this.f_vy=t_jsonpos[1];
		}
		if(t_data.m_Contains("CurrentPos")){
			t_item=t_data.m_GetItem("CurrentPos");
			t_jsonpos=(t_item instanceof bb_jsondata_JSONArray ? (bb_jsondata_JSONArray)t_item : null).m_ToFloatArray();
			this.f_x=t_jsonpos[0];
			this.f_y=t_jsonpos[1];
		}
		if(t_data.m_Contains("position")){
			t_item=t_data.m_GetItem("position");
			int[] t_jsonpos2=(t_item instanceof bb_jsondata_JSONArray ? (bb_jsondata_JSONArray)t_item : null).m_ToIntArray();
			// "position" is in a 1024x768 layout scaled to the screen. For y 384 on a 768-high
			// screen: 384 + int(768*0.025) = 403, and x 512 maps to SCREEN_WIDTH2 + g_width/2.
			this.f_x=(float)(t_jsonpos2[0]-512)*(bb_framework.bb_framework_SCREEN_WIDTH/1024.0f);
			this.f_x+=bb_framework.bb_framework_SCREEN_WIDTH2+(float)(g_width/2);
			this.f_y=(float)((int)((float)t_jsonpos2[1]*(bb_framework.bb_framework_SCREEN_HEIGHT/768.0f)));
			this.f_y+=(float)(int)(bb_framework.bb_framework_SCREEN_HEIGHT*0.025f);
			m_SetOriginalPosition((int)this.f_x,(int)this.f_y);
		}
		t_item=t_data.m_GetItem("required");
		this.f_req=(t_item instanceof bb_jsondata_JSONArray ? (bb_jsondata_JSONArray)t_item : null).m_ToIntArray();
		String t_2=t_data.m_GetItem("type").m_ToString2().toLowerCase();
		if(t_2.compareTo("t")==0){
			this.f_type=1;
		}else{
			if(t_2.compareTo("r")==0){
				this.f_type=2;
			}else{
				if(t_2.compareTo("i")==0){
					this.f_type=4;
				}else{
					if(t_2.compareTo("f")==0){
						this.f_type=3;
					}else{
						if(t_2.compareTo("n")==0){
							this.f_type=0;
						}else{
							// Any other string is read as a numeric type code.
							this.f_type=t_data.m_GetItem("type").m_ToInt();
						}
					}
				}
			}
		}
		// Runs after "type" is read, so the image name follows this card's own type.
		m_CalculateCardImageName("back");
		String t_3=t_data.m_GetItem("faceup").m_ToString2().toLowerCase();
		if(t_3.compareTo("true")==0){
			this.f_show=true;
		}else{
			if(t_3.compareTo("yes")==0){
				this.f_show=true;
			}else{
				if(t_3.compareTo("false")==0){
					this.f_show=false;
				}else{
					if(t_3.compareTo("no")==0){
						this.f_show=false;
					}else{
						// Values other than true/yes/false/no fall back to the item's own boolean
						// conversion.
						this.f_show=t_data.m_GetItem("faceup").m_ToBool();
					}
				}
			}
		}
		if(t_data.m_Contains("fieldid")){
			this.f_fieldID=t_data.m_GetItem("fieldid").m_ToInt();
		}
		if(t_data.m_Contains("coinvalue")){
			this.f_coinValue=t_data.m_GetItem("coinvalue").m_ToInt();
		}
		if(t_data.m_Contains("glowamt")){
			this.f_glowAmt=t_data.m_GetItem("glowamt").m_ToFloat();
		}
	}
	/**
	 * Parses the text and unpacks it; the root must be a JSON object.
	 */
	public void m_JSONUnpack2( String t_jsondata){
		bb_jsondata_JSONDataItem t_item=bb_jsondata_JSONData.g_ReadJSON(t_jsondata);
		bb_jsondata_JSONObject t_object=t_item instanceof bb_jsondata_JSONObject ? (bb_jsondata_JSONObject)t_item : null;
		m_JSONUnpack(t_object);
	}
}
