/*
 * m_Update2 and m_Draw4 both pass through m_Cursor first, so text set from outside is noticed
 * before any editing or drawing. Editing splices f_text around f_cursorPos, and drawing places the
 * bar by measuring the text before the cursor. f_font, f_x, f_y, f_height and f_heightOffset must
 * be set before m_Draw4, which uses f_font directly.
 */
package com.elnedor.faeriesolitaire;

/**
 * A one-line text field: takes the characters typed since the last update and draws the text with
 * a cursor.
 */
class bb_simpleinput_SimpleInput{

//***** bb_simpleinput_SimpleInput *****

	int f_x=0;
	/**
	 * f_height is the line height in pixels; the cursor bar starts f_heightOffset below f_y and is
	 * f_height minus f_heightOffset tall.
	 */
	int f_y=0;
	int f_height=0;
	int f_heightOffset=0;
	/**
	 * An index between characters, from 0 to f_text.length(); 0 puts the cursor before the first
	 * character.
	 */
	int f_cursorPos=0;
	String f_text="";
	bb_angelfont_AngelFont f_font=null;
	/**
	 * The text as this field last left it. The profile screen sets f_text directly (a random name,
	 * or "" after a confirm); the cursor then moves to the end of the new text.
	 */
	String f_ownText="";
	public bb_simpleinput_SimpleInput g_new2(){
		return this;
	}
	public int m_Cursor(){
		// For example, f_text set to "abc" while f_ownText is "" moves the cursor to 3.
		if(this.f_text.compareTo(this.f_ownText)!=0){
			this.f_cursorPos=this.f_text.length();
			this.f_ownText=this.f_text;
		}
		return this.f_cursorPos;
	}
	/**
	 * 8 (backspace) removes the character before the cursor; printable ASCII is inserted at it;
	 * anything else (13 enter, 27 escape ...) is not text.
	 */
	public void m_Update2(){
		m_Cursor();
		// A value of 0 ends the loop, so every queued character is handled within this one update.
		int t_c=bb_input.bb_input_GetChar();
		while(t_c!=0){
			if(t_c==8){
				// Backspace at position 0 does nothing.
				if(this.f_cursorPos>0){
					// With "cat" and the cursor at 2, "c" plus "t" gives "ct" and the cursor moves
					// to 1.
					this.f_text=this.f_text.substring(0,this.f_cursorPos-1)+this.f_text.substring(this.f_cursorPos);
					this.f_cursorPos-=1;
				}
			}else if(t_c>=32 && t_c<127){
				// With "ct" and the cursor at 1, typing 'a' gives "cat" and the cursor moves to 2.
				this.f_text=this.f_text.substring(0,this.f_cursorPos)+String.valueOf((char)t_c)+this.f_text.substring(this.f_cursorPos);
				this.f_cursorPos+=1;
			}
			t_c=bb_input.bb_input_GetChar();
		}
		// Recording the edited text stops the next m_Cursor from treating these edits as an
		// outside change and jumping to the end.
		this.f_ownText=this.f_text;
	}
	/**
	 * The cursor is a 2-pixel bar from the top of the tallest glyph to the bottom of the line.
	 */
	public void m_Draw4(){
		this.f_font.m_DrawLine(this.f_text,this.f_x,this.f_y,true);
		// The bar's x is the width of the text left of the cursor, so it sits just after that
		// character.
		bb_graphics.bb_graphics_DrawRect((float)(this.f_x+this.f_font.m_TextWidth(this.f_text.substring(0,m_Cursor()))),(float)(this.f_y+this.f_heightOffset),2.0f,(float)(this.f_height-this.f_heightOffset));
	}
}
