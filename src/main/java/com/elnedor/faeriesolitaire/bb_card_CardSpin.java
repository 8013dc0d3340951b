/*
 * Starts a spin effect for a card, named by its rank key plus "_spin" (a queen gives "q_spin"),
 * going from the card's position toward screen-centre x at the card's target y.
 */
package com.elnedor.faeriesolitaire;

class bb_card_CardSpin extends bb_beizerParticle_BeizerEffect{

//***** bb_card_CardSpin *****

	public bb_card_CardSpin g_new( bb_card_Card t_card,bb_PackedImage_TPackedTexture t_atlas){
		super.g_new(t_card.m_GetCardValue()+"_spin",t_atlas,t_card.f_x,t_card.f_y,bb_framework.bb_framework_SCREEN_WIDTH2,bb_framework.bb_framework_SCREEN_HEIGHT2/2.0f,bb_framework.bb_framework_SCREEN_WIDTH2,t_card.f_vy,0.35f,25.0f,1.0f,1.0f);
		return this;
	}
	@Override
	public bb_card_CardSpin g_new2(){
		super.g_new2();
		return this;
	}
}
