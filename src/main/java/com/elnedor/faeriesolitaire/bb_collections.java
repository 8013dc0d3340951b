package com.elnedor.faeriesolitaire;

/**
 * Has no members.
 */
class bb_collections{
}
