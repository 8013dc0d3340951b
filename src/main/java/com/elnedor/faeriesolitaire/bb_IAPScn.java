/*
 * Declares an empty class with no fields or methods.
 */
package com.elnedor.faeriesolitaire;

class bb_IAPScn
{
}
