/*
 * Loads and draws bitmap fonts. g_new parses the description file, grows the glyph table so that a
 * char code indexes its glyph directly, loads one image per page number seen, and registers the
 * font in the shared g_fontList under its name. g_checkNew returns that cached font instead of
 * loading it again. Measuring and drawing walk the text one char at a time through m_Glyph and
 * skip codes that have no glyph. The frame fields are state shared with the scroll lists;
 * m_DrawLine reads them only when it is asked to clip.
 */
package com.elnedor.faeriesolitaire;

/**
 * A bitmap font read from fonts/<name>.txt: line 1 "height,heightOffset", then one glyph a line
 * "charCode,x,y,width,height,xOffset,yOffset,xAdvance,page", drawn from the pages
 * <name>_<page>.png. A char the font lacks draws nothing and advances nothing.
 */
class bb_angelfont_AngelFont{

//***** bb_angelfont_AngelFont *****

	static bb_map_StringMap2 g_fontList=new bb_map_StringMap2().g_new();
	/**
	 * The line height from the header. DrawText2 and DrawTextScale align vertically in steps of
	 * it.
	 */
	int f_height=0;
	int f_heightOffset=0;
	/**
	 * The clip frame a scroll list pushes every update; the text widgets cut their glyphs at it.
	 * Width or height 0 means no list has set one, so nothing is cut.
	 */
	float f_frameX=0.0f;
	float f_frameY=0.0f;
	float f_frameW=0.0f;
	float f_frameH=0.0f;
	bb_char_Char[] f_chars=new bb_char_Char[0];
	bb_graphics_Image[] f_pages=new bb_graphics_Image[0];
	public bb_angelfont_AngelFont g_new(String t_name){
		String[] t_lines=bb_std_lang.split(bb_app.bb_app_LoadString(t_name+".txt"),"\n");
		// t_name already includes the folder. Trimming removes a \r that a CRLF file leaves at the
		// end of each line.
		String[] t_head=bb_std_lang.split(t_lines[0].trim(),",");
		this.f_height=Integer.parseInt(t_head[0].trim());
		this.f_heightOffset=Integer.parseInt(t_head[1].trim());
		int t_pageCount=0;
		for(int t_i=1;t_i<bb_std_lang.arrayLength(t_lines);t_i++){
			if(t_lines[t_i].trim().length()==0){
				continue;
			}
			String[] t_f=bb_std_lang.split(t_lines[t_i].trim(),",");
			int[] t_v=new int[9];
			// Each glyph line needs all nine fields; a shorter or non-numeric line throws, and the
			// font does not load.
			for(int t_j=0;t_j<9;t_j++){
				t_v[t_j]=Integer.parseInt(t_f[t_j].trim());
			}
			// The table grows to the largest code seen plus one, and the codes in between stay
			// null. For example, glyphs 32 and 65 give a table 66 long with two entries. A
			// repeated code replaces the earlier glyph.
			if(t_v[0]>=bb_std_lang.arrayLength(this.f_chars)){
				this.f_chars=(bb_char_Char[])bb_std_lang.resizeArray(this.f_chars,t_v[0]+1);
			}
			this.f_chars[t_v[0]]=new bb_char_Char().g_new(t_v[1],t_v[2],t_v[3],t_v[4],t_v[5],t_v[6],t_v[7],t_v[8]);
			// The page count is one more than the highest page index seen, so glyphs on pages 0
			// and 2 cause three images to load.
			if(t_v[8]+1>t_pageCount){
				t_pageCount=t_v[8]+1;
			}
		}
		this.f_pages=new bb_graphics_Image[t_pageCount];
		for(int t_p=0;t_p<t_pageCount;t_p++){
			this.f_pages[t_p]=bb_graphics.bb_graphics_LoadImage(t_name+"_"+String.valueOf(t_p)+".png",1,bb_graphics_Image.g_DefaultFlags);
		}
		// Because registration happens here, a second g_new under the same name replaces the
		// cached font; g_checkNew avoids that.
		g_fontList.m_Set(t_name,this);
		return this;
	}
	public static bb_angelfont_AngelFont g_checkNew(String t_name){
		if(g_fontList.m_Contains(t_name)){
			return g_fontList.m_Get(t_name);
		}
		return new bb_angelfont_AngelFont().g_new(t_name);
	}
	/**
	 * The glyph of a char code, or null when the font lacks it.
	 */
	public bb_char_Char m_Glyph(int t_code){
		// A char code is never negative, so only the upper bound needs checking; a code past the
		// table gives null.
		if(t_code<bb_std_lang.arrayLength(this.f_chars)){
			return this.f_chars[t_code];
		}
		return null;
	}
	public int m_TextWidth(String t_txt){
		// The width is the sum of the xAdvance values, so any overhang of the last glyph is not
		// counted. For example, advances of 10, 12 and 9 give 31.
		int t_w=0;
		for(int t_i=0;t_i<t_txt.length();t_i++){
			bb_char_Char t_c=m_Glyph(t_txt.charAt(t_i));
			if(t_c!=null){
				t_w+=t_c.f_xAdvance;
			}
		}
		return t_w;
	}
	/**
	 * How far the text reaches below y: the lowest glyph bottom (yOffset + height).
	 */
	public int m_TextHeight(String t_txt){
		int t_h=0;
		for(int t_i=0;t_i<t_txt.length();t_i++){
			bb_char_Char t_c=m_Glyph(t_txt.charAt(t_i));
			if(t_c!=null && t_c.f_yOffset+t_c.f_height>t_h){
				t_h=t_c.f_yOffset+t_c.f_height;
			}
		}
		return t_h;
	}
	/**
	 * Draws one line with its top-left at (x,y). With clip set and a frame pushed, each glyph is
	 * cut at the frame.
	 */
	public void m_DrawLine(String t_txt,int t_x,int t_y,boolean t_clip){
		for(int t_i=0;t_i<t_txt.length();t_i++){
			bb_char_Char t_c=m_Glyph(t_txt.charAt(t_i));
			if(t_c==null){
				continue;
			}
			if(t_clip && this.f_frameW>0.0f && this.f_frameH>0.0f){
				// The glyph's on-screen box is the pen position plus its offsets, at its own size,
				// and that box is cut against the pushed frame.
				t_c.m_DrawClip2(this.f_pages[t_c.f_page],t_x,t_y,bb_angelfont.bb_angelfont_GrabClipping(this.f_frameX,this.f_frameY,this.f_frameW,this.f_frameH,(float)(t_x+t_c.f_xOffset),(float)(t_y+t_c.f_yOffset),(float)t_c.f_width,(float)t_c.f_height));
			}else{
				t_c.m_Draw7(this.f_pages[t_c.f_page],t_x,t_y);
			}
			// The pen moves on even for a clipped glyph, so text that is cut keeps its spacing.
			t_x+=t_c.f_xAdvance;
		}
	}
	/**
	 * Alignment codes: 0 left/top, 1 centre, 2 right/bottom (the vertical one in line heights).
	 */
	public void m_DrawText2(String t_txt,int t_x,int t_y,int t_alignX,int t_alignY){
		// This uses integer division. alignX 1 moves the text left by half its width and 2 by the
		// whole width, so a width of 101 centred moves it by 50. alignY steps in half line heights
		// in the same way.
		m_DrawLine(t_txt,t_x-t_alignX*m_TextWidth(t_txt)/2,t_y-t_alignY*this.f_height/2,false);
	}
	/**
	 * Scaled about (x,y); alignment as fractions of the text width and the line height, e.g.
	 * 0.5 centres, 1.0 ends the text at x.
	 */
	public void m_DrawTextScale(String t_txt,int t_x,int t_y,float t_scale,float t_alignX,float t_alignY){
		bb_graphics.bb_graphics_PushMatrix();
		bb_graphics.bb_graphics_Translate((float)t_x,(float)t_y);
		bb_graphics.bb_graphics_Scale(t_scale,t_scale);
		// The offsets are in unscaled font pixels and are applied inside the translate and scale.
		// For example, a width of 80 with alignX 0.5 starts the line at -40.
		m_DrawLine(t_txt,(int)(-t_alignX*(float)m_TextWidth(t_txt)),(int)(-t_alignY*(float)this.f_height),false);
		// The pop must pair with the push above, so that later drawing is not left translated and
		// scaled.
		bb_graphics.bb_graphics_PopMatrix();
	}
	/**
	 * Its one caller passes plain hint texts, so this draws them as DrawText2 does; the array is
	 * not used.
	 */
	public void m_DrawHTML2(String t_txt,int t_x,int t_y,int t_alignX,int t_alignY,float[] t_unused){
		m_DrawText2(t_txt,t_x,t_y,t_alignX,t_alignY);
	}
}
