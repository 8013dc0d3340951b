/*
 * Declares a class whose only member is an empty no-argument constructor.
 */
package com.elnedor.faeriesolitaire;

class bb_Rate{
	
	
	
	public bb_Rate(){
	}
}
