/*
 * m_Draw8 turns the text into lines with m_WrapLines and draws each line one step below the
 * previous. The step is f_font.f_height plus f_lineGap. Each line's x is shifted by f_align times
 * half its own width, so every line is aligned on its own.
 */
package com.elnedor.faeriesolitaire;

/**
 * A block of text drawn with its font at (x,y). "\n" starts a new line; with f_fixedWidth, lines
 * also break at spaces so none is wider than f_width. f_align: 0 left of x, 1 centred on x, 2
 * ending at x.
 */
class bb_simpletextbox_SimpleTextBox{

//***** bb_simpletextbox_SimpleTextBox *****

	int f_x=0;
	int f_y=0;
	/**
	 * f_width is read only when f_fixedWidth is true.
	 */
	int f_width=0;
	int f_align=0;
	int f_lineGap=0;
	boolean f_fixedWidth=false;
	bb_angelfont_AngelFont f_font=null;
	public bb_simpletextbox_SimpleTextBox g_new(){
		return this;
	}
	/**
	 * A word wider than f_width keeps a line of its own.
	 */
	public String[] m_WrapLines(String t_text){
		bb_list_List9 t_lines=new bb_list_List9().g_new();
		String[] t_paras=bb_std_lang.split(t_text,"\n");
		for(int t_i=0;t_i<bb_std_lang.arrayLength(t_paras);t_i++){
			// Without f_fixedWidth each paragraph becomes one line, however wide it is.
			if(!this.f_fixedWidth){
				t_lines.m_AddLast9(t_paras[t_i]);
				continue;
			}
			String[] t_words=bb_std_lang.split(t_paras[t_i]," ");
			// split always returns at least one piece, so t_words[0] exists even for an empty
			// paragraph.
			String t_line=t_words[0];
			for(int t_j=1;t_j<bb_std_lang.arrayLength(t_words);t_j++){
				// The length test keeps an empty first word, which a leading space produces, from
				// becoming a line of its own. Consecutive spaces give empty words, which stay as
				// extra spaces.
				if(t_line.length()>0 && this.f_font.m_TextWidth(t_line+" "+t_words[t_j])>this.f_width){
					t_lines.m_AddLast9(t_line);
					t_line=t_words[t_j];
				}else{
					t_line=t_line+" "+t_words[t_j];
				}
			}
			// The last line of each paragraph is added only after the inner loop.
			t_lines.m_AddLast9(t_line);
		}
		return t_lines.m_ToArray(new String[t_lines.m_Count()]);
	}
	public void m_Draw8(String t_text){
		String[] t_lines=m_WrapLines(t_text);
		for(int t_i=0;t_i<bb_std_lang.arrayLength(t_lines);t_i++){
			this.f_font.m_DrawLine(t_lines[t_i],this.f_x-this.f_align*this.f_font.m_TextWidth(t_lines[t_i])/2,this.f_y+t_i*(this.f_font.f_height+this.f_lineGap),true);
		}
	}
}
