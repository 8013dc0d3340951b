/*
 * A static text label placed inside a scrolling row: it is positioned from its base offset plus
 * the row position and is drawn with its own alpha on top of the current global alpha.
 */
package com.elnedor.faeriesolitaire;

class bb_ScrollElements_ScrollTextField extends bb_simpletextbox_SimpleTextBox {
    String f_text = "";
    float f_baseX = 0.0f;
    float f_baseY = 0.0f;
    float f_alpha = 1.0f;

    public bb_ScrollElements_ScrollTextField g_new(String fontName, String text) {
        super.g_new();
        this.f_font = bb_angelfont_AngelFont.g_checkNew(fontName);
        this.f_text = text;
        return this;
    }

    public bb_ScrollElements_ScrollTextField g_new2() {
        super.g_new();
        return this;
    }

    /**
     * The int casts truncate, so fractional row positions are dropped.
     */
    public void m_Update7(float offsetX, float offsetY) {
        this.f_x = (int) (this.f_baseX + offsetX);
        this.f_y = (int) (this.f_baseY + offsetY);
    }

    /**
     * Multiplies the current global alpha by f_alpha for this draw only (0.8 × 0.5 gives 0.4),
     * then restores the saved value through a shared static so later drawing is unaffected.
     */
    public void m_Render() {
        bb_FaerieEngine.bb_FaerieEngine_tmpAlphaValue = bb_graphics.bb_graphics_GetAlpha();
        bb_graphics.bb_graphics_SetAlpha(this.f_alpha * bb_FaerieEngine.bb_FaerieEngine_tmpAlphaValue);
        if (this.f_font != null) {
            m_Draw8(this.f_text);
        }
        bb_graphics.bb_graphics_SetAlpha(bb_FaerieEngine.bb_FaerieEngine_tmpAlphaValue);
    }
}
