/*
 * Declares an empty class that holds no members or behaviour.
 */
package com.elnedor.faeriesolitaire;

class bb_ContentSelector
{
}
