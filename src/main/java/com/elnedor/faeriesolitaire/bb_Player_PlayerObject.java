/*
 * Keeps one player's saved state: a name, three resource counts, the selected pet, cash, undo and
 * wild counts, the nine most recent hand times, and a string map holding most per-game progress.
 * m_JSONPack writes this state as JSON text, and m_JSONUnpack or m_JSONUnpack2 reads it back. Map
 * keys join a game name to a suffix such as "_pets_", "_petenergy_", "_invitem_" or "_achstatus_"
 * plus an index, and numbers are stored as text that m_GetDataInt and m_GetDataFloat parse back.
 * g_new or m_InitHandTime must run before any hand-time method, because the times array starts
 * empty.
 */
package com.elnedor.faeriesolitaire;

//*****************************************
//*****************************************
//	A player obejct which holds important
//	information about the user.
class bb_Player_PlayerObject  implements bb_jsoninterface_JSONPackable{
	String f_name="player";
	/**
	 * Holds nine slots after m_InitHandTime, newest at index 0; -1 marks a slot with no recorded
	 * time.
	 */
	float[] f_lastHandTimes=new float[0];
	int f_wood=0;
	int f_stone=0;
	int f_magic=0;
	/**
	 * -1 means no pet is selected; m_AddPetEnergy then does nothing and m_GetPetEnergy returns -1.
	 */
	int f_currentPetNo=-1;
	String f_currentPetGame="fs1";
	int f_cash=0;
	int f_numOfUndos=1;
	int f_numOfWilds=0;
	/**
	 * Values are kept as strings even when numeric, so the typed getters and the Add methods parse
	 * on every access.
	 */
	bb_map_StringMap9 f_data=new bb_map_StringMap9().g_new();

	/**
	 * Grows the array to nine entries and sets each to -1, so the hand-time sums can tell when
	 * enough hands have been recorded.
	 */
	public void m_InitHandTime()  {
		this.f_lastHandTimes= (float[]) bb_std_lang.resizeArray(this.f_lastHandTimes, 9);
		this.f_lastHandTimes[0]=-1.0f;
		this.f_lastHandTimes[1]=-1.0f;
		this.f_lastHandTimes[2]=-1.0f;
		this.f_lastHandTimes[3]=-1.0f;
		this.f_lastHandTimes[4]=-1.0f;
		this.f_lastHandTimes[5]=-1.0f;
		this.f_lastHandTimes[6]=-1.0f;
		this.f_lastHandTimes[7]=-1.0f;
		this.f_lastHandTimes[8]=-1.0f;
	}

	public bb_Player_PlayerObject g_new()  {
		// The suffix is the millisecond clock mod 999, so it falls in 0..998; at 12345 ms the name
		// becomes "player357".
		this.f_name="player"+String.valueOf(bb_app.bb_app_Millisecs()%999);
		this.m_InitHandTime();
		return this;
	}

	/**
	 * Keys "name", "petnumber", "petgame" and "data" are optional, while "resources" (wood, stone,
	 * magic in that order), "cash", "undos" and "wilds" are read without a presence check.
	 */
	public void m_JSONUnpack(bb_jsondata_JSONObject obj)  {
		if(obj.m_Contains("name")){
			this.f_name=obj.m_GetItem("name").m_ToString2();
		}
		bb_jsondata_JSONDataItem t_ji=obj.m_GetItem("resources");
		if(!(t_ji instanceof bb_jsondata_JSONArray)){
			t_ji=null;
		}
		int[] t_p=((bb_jsondata_JSONArray)t_ji).m_ToIntArray();
		this.f_wood=t_p[0];
		this.f_stone=t_p[1];
		this.f_magic=t_p[2];
		if(obj.m_Contains("petnumber")){
			this.f_currentPetNo=obj.m_GetItem("petnumber").m_ToInt();
		}
		if(obj.m_Contains("petgame")){
			this.f_currentPetGame=obj.m_GetItem("petgame").m_ToString2();
		}
		this.f_cash=obj.m_GetItem("cash").m_ToInt();
		this.f_numOfUndos=obj.m_GetItem("undos").m_ToInt();
		this.f_numOfWilds=obj.m_GetItem("wilds").m_ToInt();
		// Entries are inserted into the existing map without clearing it first, so keys missing
		// from the JSON keep their current values.
		if(obj.m_Contains("data")){
			bb_jsondata_JSONDataItem t_ji2=obj.m_GetItem("data");
			if(!(t_ji2 instanceof bb_jsondata_JSONObject)){
				t_ji2=null;
			}
			bb_map_KeyEnumerator3 t_keys=((bb_jsondata_JSONObject)t_ji2).f_values.m_Keys().m_ObjectEnumerator();
			while(t_keys.m_HasNext()){
				String t_k=t_keys.m_NextObject();
				this.f_data.m_Insert3(t_k,((bb_jsondata_JSONObject)t_ji2).f_values.m_Get(t_k).m_ToString2());
			}
		}
	}

	public void m_JSONUnpack2(String s)  {
		// Parses the text and passes the result on to m_JSONUnpack.
		bb_jsondata_JSONDataItem t_ji=bb_jsondata_JSONData.g_ReadJSON(s);
		if(!(t_ji instanceof bb_jsondata_JSONObject)){
			t_ji=null;
		}
		this.m_JSONUnpack(((bb_jsondata_JSONObject)t_ji));
	}

	public String m_JSONPack()  {
		// Writes the keys in a fixed order, for example
		// {"name":...,"resources":[0,0,0],"petnumber":-1,"petgame":"fs1","cash":0,"undos":1,"wilds":0};
		// only the name goes through bb_jsondata_JSONString, and the other strings are placed
		// between quotes directly.
		String result="{";
		result=result+"\"name\":"+new bb_jsondata_JSONString().g_new(this.f_name,false).m_ToJSONString()+",";
		result=result+"\"resources\":["+String.valueOf(this.f_wood)+","+String.valueOf(this.f_stone)+","+String.valueOf(this.f_magic)+"],";
		result=result+"\"petnumber\":"+String.valueOf(this.f_currentPetNo)+",";
		result=result+"\"petgame\":\""+this.f_currentPetGame+"\",";
		result=result+"\"cash\":"+String.valueOf(this.f_cash)+",";
		result=result+"\"undos\":"+String.valueOf(this.f_numOfUndos)+",";
		result=result+"\"wilds\":"+String.valueOf(this.f_numOfWilds);
		// The "data" object is left out when the map is empty, and m_JSONUnpack then leaves the
		// map unchanged.
		if(!this.f_data.m_IsEmpty()){
			result=result+",\"data\":{";
			// Makes sure commas go only between entries, never before the first one.
			boolean t_first=true;
			bb_map_KeyEnumerator4 t_keys=this.f_data.m_Keys().m_ObjectEnumerator();
			while(t_keys.m_HasNext()){
				String t_k=t_keys.m_NextObject();
				if(!t_first){
					result=result+",";
				}
				result=result+"\""+t_k+"\":\""+this.f_data.m_Get(t_k)+"\"";
				t_first=false;
			}
			result=result+"}";
		}
		result=result+"}";
		return result;
	}

	/**
	 * Returns "" for a missing key, and m_HasItem, m_CompletedAchievement and
	 * m_GetAchievementStatus treat "" as unset.
	 */
	public String m_GetData(String key)  {
		if(this.f_data.m_Contains(key)){
			return this.f_data.m_Get(key);
		}
		return "";
	}

	public boolean m_HasItem(int i,String gameContent)  {
		// For i=4 and "fs1" the key is "fs1_invitem_4"; any non-empty value means the item is
		// owned.
		return m_GetData(gameContent+"_invitem_"+String.valueOf(i)).compareTo("")!=0;
	}

	/**
	 * Returns 0 for a missing key. A value containing '.' is parsed as a float and truncated
	 * ("2.7" gives 2); any other value is parsed as an int.
	 */
	public int m_GetDataInt(String key)  {
		if(this.f_data.m_Contains(key)){
			String s=this.f_data.m_Get(key);
			if(s.indexOf(".",0)!=-1){
				return (int)Float.parseFloat(s.trim());
			}else{
				return Integer.parseInt(this.f_data.m_Get(key).trim());
			}
		}
		return 0;
	}

	public void m_SetData(String key,String value)  {
		this.f_data.m_Insert3(key,value);
	}

	/**
	 * Raises the selected pet's stored energy toward 300. A pet whose "_pets_" status is 2 is
	 * deselected and gets nothing, and energy already at 300 or above is left as it is.
	 */
	public void m_AddPetEnergy(int value)  {
		if(this.f_currentPetNo!=-1){
			if(m_GetDataInt(this.f_currentPetGame+"_pets_"+String.valueOf(this.f_currentPetNo))==2){
				this.f_currentPetNo=-1;
				return;
			}
			int t_tempEnergy=m_GetDataInt(this.f_currentPetGame+"_petenergy_"+String.valueOf(this.f_currentPetNo));
			if(t_tempEnergy<300){
				if(t_tempEnergy>0){
					if(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_HasItem(4,"fs1")){
						// The bonus applies only when energy is above 0. Item 4 adds 1 when the
						// new total would end in 0 (37+3=40, so value becomes 4). Item 8 then
						// tests the total minus 5 using the possibly raised value (37+8: 45-5=40,
						// so value becomes 9). Both checks use the engine's current player and
						// game "fs1".
						if((t_tempEnergy+value)%10==0){
							value+=1;
						}
					}
					if(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_HasItem(8,"fs1")){
						if((t_tempEnergy+value-5)%10==0){
							value+=1;
						}
					}
				}
				// Each threshold is announced only when this call crosses it, as in 95+10; a large
				// value can cross 100 and 200 in the same call.
				if(t_tempEnergy<100 && t_tempEnergy+value>=100){
					bb_SubMenu.bb_SubMenu_AddNotification(bb_std_lang.replace(bb_std_lang.replace(bb_FaerieEngine.bb_FaerieEngine_GetLS("pets_energyreach"),"%1","100"),"%2","300"));
				}
				if(t_tempEnergy<200 && t_tempEnergy+value>=200){
					bb_SubMenu.bb_SubMenu_AddNotification(bb_std_lang.replace(bb_std_lang.replace(bb_FaerieEngine.bb_FaerieEngine_GetLS("pets_energyreach"),"%1","200"),"%2","300"));
				}
				t_tempEnergy+=value;
				// Totals of 300 and above are clamped to 300 and announced.
				if(t_tempEnergy>=300){
					t_tempEnergy=300;
					bb_SubMenu.bb_SubMenu_AddNotification(bb_FaerieEngine.bb_FaerieEngine_GetLS("pets_ready"));
				}
				this.m_SetData(this.f_currentPetGame+"_petenergy_"+String.valueOf(this.f_currentPetNo),String.valueOf(t_tempEnergy));
			}
		}
	}

	/**
	 * A missing key is treated as starting from zero, so the stored value becomes exactly value.
	 */
	public void m_AddData(String key,int value)  {
		if(this.f_data.m_Contains(key)){
			this.f_data.m_Insert3(key,String.valueOf(m_GetDataInt(key)+value));
		}else{
			this.f_data.m_Insert3(key,String.valueOf(value));
		}
	}

	// Each stage spans five levels; returns -1 if no stage up to 100 matches.
	public int m_GetStage(boolean over)  {
		int t_current=0;
		// A true over reads "_furthestLvl" instead of "_currentLvl".
		int t_lvl=m_GetDataInt(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_currentLvl");
		if(over){
			t_lvl=m_GetDataInt(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_furthestLvl");
		}
		// Finds the stage whose five-level band holds the level: level 12 lies in 10..14, giving
		// stage 2. Negative levels, or levels of 505 and above, match no band and end with -1.
		while(t_lvl<t_current*5 || t_lvl>t_current*5+4){
			t_current+=1;
			if(t_current>100){
				t_current=-1;
				break;
			}
		}
		return t_current;
	}

	/**
	 * The remote achievement is sent on every call when available and the game is "fs1". The local
	 * "_achstatus_" flag, the console print and the notification happen only on the first
	 * completion, and the notification is shown only if the lookup has an entry for the item.
	 */
	public void m_CompletedAchievement(int item,String gameContent)  {
		if(bb_FaerieEngine.bb_FaerieEngine_isGCAvailable && bb_FaerieEngine.bb_FaerieEngine_currentGameName.compareTo("fs1")==0){
			bb_GameCenter.bb_GameCenter_SendAchievement("grp.com.elnedor.faeriesolitare.hd.."+String.valueOf(item),100.0f);
		}
		if(m_GetData(gameContent+"_achstatus_"+String.valueOf(item)).compareTo("")==0){
			m_SetData(gameContent+"_achstatus_"+String.valueOf(item),"1");
			if(bb_FaerieEngine.bb_FaerieEngine_AchivementLookup.m_Contains(String.valueOf(item))){
				bb_jsondata_JSONDataItem t_x=bb_FaerieEngine.bb_FaerieEngine_AchivementLookup.m_GetItem(String.valueOf(item));
				String t_prefix="Compl Achi "+bb_FaerieEngine.bb_FaerieEngine_GetLS("achievements_unlocked")+" - ";
				if(!(t_x instanceof bb_jsondata_JSONObject)){
					t_x=null;
				}
				bb_std_lang.print(t_prefix+((bb_jsondata_JSONObject)t_x).m_GetItem("title").m_ToString2());
				bb_jsondata_JSONDataItem t_x2=bb_FaerieEngine.bb_FaerieEngine_AchivementLookup.m_GetItem(String.valueOf(item));
				String t_prefix2=bb_FaerieEngine.bb_FaerieEngine_GetLS("achievements_unlocked")+" - ";
				if(!(t_x2 instanceof bb_jsondata_JSONObject)){
					t_x2=null;
				}
				bb_SubMenu.bb_SubMenu_AddNotification(t_prefix2+((bb_jsondata_JSONObject)t_x2).m_GetItem("title").m_ToString2());
			}
		}
	}

	public float m_GetDataFloat(String key)  {
		// Returns 0 for a missing key; otherwise it parses the trimmed value as a float.
		if(this.f_data.m_Contains(key)){
			return Float.parseFloat(this.f_data.m_Get(key).trim());
		}
		return 0.0f;
	}

	/**
	 * Checks pet slots 0 to 31 (eight groups of four) in the current game and counts those with
	 * status 1.
	 */
	public int m_GetPetHatchedCount()  {
		int t_returnVal=0;
		{
			int tmp=0;
			do{
				int t_index=0;
				for(;t_index<4;t_index=t_index+1){
					if(m_GetDataInt(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_pets_"+String.valueOf(tmp*4+t_index))==1){
						t_returnVal+=1;
					}
				}
				if(tmp>=7){
					break;
				}
				tmp+=1;
			}while(!(false));
		}
		return t_returnVal;
	}

	/**
	 * Uses the same 32 slots as the hatched count but counts status 2.
	 */
	public int m_GetPetEvolvedCount()  {
		int t_returnVal=0;
		{
			int tmp=0;
			do{
				int t_index=0;
				for(;t_index<4;t_index=t_index+1){
					if(m_GetDataInt(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_pets_"+String.valueOf(tmp*4+t_index))==2){
						t_returnVal+=1;
					}
				}
				if(tmp>=7){
					break;
				}
				tmp+=1;
			}while(!(false));
		}
		return t_returnVal;
	}

	/**
	 * Counts the non-empty "_invitem_" keys for slots 0 to 9 in the current game, so the result is
	 * 0 to 10.
	 */
	public int m_GetFS1PowerupCount()  {
		int t_returnVal=0;
		{
			int tmp=0;
			do{
				if(m_GetData(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_invitem_"+String.valueOf(tmp)).compareTo("")!=0){
					t_returnVal+=1;
				}
				if(tmp>=9){
					break;
				}
				tmp+=1;
			}while(!(false));
		}
		return t_returnVal;
	}

	public float m_GetLastThreeHandTimes()  {
		// Slot 2 still at -1 means fewer than three hands have been recorded since the last init,
		// and 1337 is returned in place of a sum.
		if(this.f_lastHandTimes[2]==-1.0f){
			bb_std_lang.print("GetLastThreeHandTimes :: Returning 1337");
			return 1337.0f;
		}
		bb_std_lang.print("GetLastThreeHandTimes:: Returning "+String.valueOf(this.f_lastHandTimes[0]+this.f_lastHandTimes[1]+this.f_lastHandTimes[2]));
		return this.f_lastHandTimes[0]+this.f_lastHandTimes[1]+this.f_lastHandTimes[2];
	}

	public float m_GetLastNineHandTimes()  {
		// Returns 1337 until all nine slots are filled; otherwise it sums the nine newest times.
		if(this.f_lastHandTimes[8]==-1.0f){
			return 1337.0f;
		}
		return this.f_lastHandTimes[0]+this.f_lastHandTimes[1]+this.f_lastHandTimes[2]+this.f_lastHandTimes[3]+this.f_lastHandTimes[4]+this.f_lastHandTimes[5]+this.f_lastHandTimes[6]+this.f_lastHandTimes[7]+this.f_lastHandTimes[8];
	}

	/**
	 * Tests only that all four pet keys stage*4 to stage*4+3 exist, whatever their status; stage 2
	 * checks slots 8 to 11.
	 */
	public boolean m_HasCollectedAllPetsFromCurrentStage()  {
		int t_stage=m_GetStage(false);
		return this.f_data.m_Contains(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_pets_"+String.valueOf(t_stage*4+0)) && this.f_data.m_Contains(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_pets_"+String.valueOf(t_stage*4+1)) && this.f_data.m_Contains(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_pets_"+String.valueOf(t_stage*4+2)) && this.f_data.m_Contains(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_pets_"+String.valueOf(t_stage*4+3));
	}

	/**
	 * Clears the engine's current location. The level advances only if at least 0.7 energy was
	 * collected on it; otherwise a notification such as "0.5/0.7" is shown. The hand counters
	 * reset either way, and the furthest level is raised to match the current one.
	 */
	public void m_NextLevel()  {
		bb_FaerieEngine.bb_FaerieEngine_currentLocation=null;
		if(m_GetDataFloat(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_energycollected_"+String.valueOf(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetDataInt(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_currentLvl")))>=0.7f){
			m_AddData(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_currentLvl",1);
		}else{
			bb_SubMenu.bb_SubMenu_AddNotification("Error Not Enough Energy "+String.valueOf(m_GetDataFloat(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_energycollected_"+String.valueOf(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetDataInt(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_currentLvl"))))+"/0.7");
		}
		m_SetData(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_currentHand","0");
		m_SetData(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_furthestHand","0");
		if(m_GetDataInt(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_furthestLvl")<m_GetDataInt(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_currentLvl")){
			m_SetData(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_furthestLvl",String.valueOf(m_GetDataInt(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_currentLvl")));
		}
	}

	public int m_CountPerfects()  {
		int t_result=0;
		// Counts "_perfect_" keys for levels 0 to 39 and hands 0 to 9, so the result is at most
		// 400.
		for(int t_tmp=0;t_tmp<=39;t_tmp=t_tmp+1){
			for(int t_hand=0;t_hand<=9;t_hand=t_hand+1){
				if(this.f_data.m_Contains(bb_FaerieEngine.bb_FaerieEngine_currentGameName+"_perfect_"+String.valueOf(t_tmp)+"_"+String.valueOf(t_hand))){
					t_result+=1;
				}
			}
		}
		return t_result;
	}

	/**
	 * Works like m_AddData but keeps the sum as float text.
	 */
	public void m_AddDataFloat(String key,float value)  {
		if(this.f_data.m_Contains(key)){
			this.f_data.m_Insert3(key,String.valueOf(m_GetDataFloat(key)+value));
		}else{
			this.f_data.m_Insert3(key,String.valueOf(value));
		}
	}

	/**
	 * Drops the oldest time from index 8, puts handTime at index 0, and adds it to the running
	 * "timePlayed" total.
	 */
	public void m_AddHandTime(float handTime)  {
		// Shift older times back, starting from the end so none are overwritten.
		this.f_lastHandTimes[8]=this.f_lastHandTimes[7];
		this.f_lastHandTimes[7]=this.f_lastHandTimes[6];
		this.f_lastHandTimes[6]=this.f_lastHandTimes[5];
		this.f_lastHandTimes[5]=this.f_lastHandTimes[4];
		this.f_lastHandTimes[4]=this.f_lastHandTimes[3];
		this.f_lastHandTimes[3]=this.f_lastHandTimes[2];
		this.f_lastHandTimes[2]=this.f_lastHandTimes[1];
		this.f_lastHandTimes[1]=this.f_lastHandTimes[0];
		this.f_lastHandTimes[0]=handTime;
		m_AddDataFloat("timePlayed",handTime);
	}

	/**
	 * Reads the energy through the engine's current player and caps it at 300; returns -1 when no
	 * pet is selected.
	 */
	public int m_GetPetEnergy()  {
		int t_tmp=-1;
		if(this.f_currentPetNo!=-1){
			t_tmp=bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetDataInt(this.f_currentPetGame+"_petenergy_"+String.valueOf(this.f_currentPetNo));
			if(t_tmp>300){
				t_tmp=300;
			}
		}
		return t_tmp;
	}

	/**
	 * Returns 1 once the achievement is completed, 0 if only progress is stored, and -1 if neither
	 * key is set.
	 */
	public int m_GetAchievementStatus(int item,String gameContent)  {
		if(m_GetData(gameContent+"_achstatus_"+String.valueOf(item)).compareTo("")!=0){
			return 1;
		}
		if(m_GetData(gameContent+"_achprog_"+String.valueOf(item)).compareTo("")!=0){
			return 0;
		}
		return -1;
	}

	public bb_Player_PlayerObject(){
	}
}
