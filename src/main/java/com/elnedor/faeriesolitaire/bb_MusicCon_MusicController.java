/*
 * Plays background music as a rotation of random tracks, timed by the millisecond clock. g_Start
 * clears the stopped flag and picks a next song number that differs from the current one. g_Update
 * is called repeatedly; once g_startNewMusicMS has passed, it plays the next song and picks
 * another. g_ChooseRandomSong maps a number to a track and sets the deadline to that track's
 * length from now. g_Stop halts playback and moves the deadline to now.
 */
package com.elnedor.faeriesolitaire;

class bb_MusicCon_MusicController {
	static int g_CurSongNum;
	static int g_NextSongNum;
	static boolean g_isMusicPlaying;
	static boolean g_isMusicStopped;
	static int g_startNewMusicMS;
	public static void g_Start(){
		g_isMusicStopped=false;
		g_NextSongNum=g_CurSongNum;
		// The loop runs at least once and repeats until the draw differs, so the same song never
		// plays twice in a row.
		while(g_CurSongNum==g_NextSongNum) {
			g_NextSongNum=(int)(bb_random.bb_random_Rnd2((float)(0),(float)(11))+(float)(1));
		}
	}
	public static void g_Stop(){
		g_isMusicStopped=true;
		if (g_isMusicStopped && g_isMusicPlaying) {
			bb_audio.bb_audio_StopChannel(0);
			bb_audio.bb_audio_StopMusic();
			g_isMusicPlaying=false;
			g_startNewMusicMS=bb_app.bb_app_Millisecs();
			bb_std_lang.print("Stopping fo reelz");
		}
	}
	// Returns the song name and schedules the next song after this one's length
	public static String g_ChooseRandomSong(int songNum){
		String curSongName;
		if (songNum>-1) {
			bb_std_lang.print("Random Song: "+String.valueOf(songNum));
			int songChoice=songNum;
			if(songChoice==2){
				g_startNewMusicMS=bb_app.bb_app_Millisecs()+60000+43000;
				curSongName="Music_Faerie_Sol_3";
			}else if(songChoice==3){
				g_startNewMusicMS=bb_app.bb_app_Millisecs()+60000+14000;
				curSongName="Music_FS_Tense";
			}else if(songChoice==4){
				g_startNewMusicMS=bb_app.bb_app_Millisecs()+60000+60000+29000;
				curSongName="Music_FS_Choir";
			}else if(songChoice==5){
				g_startNewMusicMS=bb_app.bb_app_Millisecs()+60000+13000;
				curSongName="Music_FS_Water2";
			}else if(songChoice==6){
				g_startNewMusicMS=bb_app.bb_app_Millisecs()+60000+34000;
				curSongName="Music_FS_Autumn";
			}else if(songChoice==7){
				g_startNewMusicMS=bb_app.bb_app_Millisecs()+60000+49000;
					curSongName="Music_FS_Marimba";
			}else if(songChoice==8){
				g_startNewMusicMS=bb_app.bb_app_Millisecs()+60000+42000;
				curSongName="Music_FS_Oaken";
			}else if(songChoice==9){
				g_startNewMusicMS=bb_app.bb_app_Millisecs()+60000+60000+6000;
				curSongName="Music_FS_Night";
			}else if(songChoice==10){
				g_startNewMusicMS=bb_app.bb_app_Millisecs()+60000+60000+2000;
				curSongName="Music_FS_Darkness";
			}else{
				g_startNewMusicMS=bb_app.bb_app_Millisecs()+60000+4000;
				curSongName="Music_Faerie_Sol_2";
			}
		}else {
			// A negative number is replaced by a random draw and the method runs again with it;
			// any number outside 2 to 10 takes the default track.
			curSongName=g_ChooseRandomSong((int)(bb_random.bb_random_Rnd2((float)(0),(float)(11))+(float)(1)));
		}
		return curSongName;
	}
	public static void g_Update(){
		if (g_isMusicStopped==false) {
			if (g_startNewMusicMS<bb_app.bb_app_Millisecs()) {
				bb_audio.bb_audio_PlayMusic("music/"+g_ChooseRandomSong(g_NextSongNum)+".ogg",0);
				g_isMusicPlaying=true;
				// Adds a 15 second gap after the track, e.g. song 3 started at time 0 gives
				// 74000+15000=89000.
				g_startNewMusicMS+=15000;
				g_CurSongNum=g_NextSongNum;
				g_Start();
			}
		}
		// Clears the playing flag once the track's own length has passed, e.g. after 74000 for
		// that song 3.
		if (g_isMusicPlaying && g_startNewMusicMS-15000<bb_app.bb_app_Millisecs()) {
			g_isMusicPlaying=false;
		}
	}
}
