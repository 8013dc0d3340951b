/*
 * List backed by an Object array in which only the first f_size slots count, so index checks use
 * f_size rather than the array length.
 */
package com.elnedor.faeriesolitaire;

class bb_collections_ArrayList extends bb_collections_IList{

//***** bb_collections_ArrayList *****

	int f_size=0;
	Object[] f_elements=new Object[0];
	@Override
	public bb_collections_IEnumerator m_Enumerator(){
		return (new bb_collections_ArrayListEnumerator().g_new( this));
	}
	@Override
	public int m_Size(){
		return this.f_size;
	}
	@Override
	public void m_RangeCheck( int t_index){
		// Example message: "Index out of bounds: 5 is not 0<=index<3".
		if(t_index<0 || t_index>=this.f_size){
			throw (new bb_exception_IndexOutOfBoundsException().g_new("ArrayList.RangeCheck: Index out of bounds: "+String.valueOf(t_index)+" is not 0<=index<"+String.valueOf(this.f_size),null));
		}
	}
	@Override
	public bb_diddydata_DiddyDataLayer m_Get2( int t_index){
		m_RangeCheck(t_index);
		Object t_element=this.f_elements[t_index];
		// Returns null when the slot holds null or an object that is not a
		// bb_diddydata_DiddyDataLayer.
		return t_element instanceof bb_diddydata_DiddyDataLayer ? (bb_diddydata_DiddyDataLayer)t_element : null;
	}
}
