/*
 * Holds parsed array elements in order. It converts them all at once to ints, floats or JSON texts
 * by calling the matching method on each element, and m_ToString2 rebuilds the array's JSON from
 * those texts.
 */
package com.elnedor.faeriesolitaire;

class bb_jsondata_JSONArray extends bb_jsondata_JSONDataItem {
	bb_jsondata_JSONDataItem[] f_values=new bb_jsondata_JSONDataItem[0];

	public int[] m_ToIntArray() {
		// The result keeps the elements' order and length; an empty array gives an empty result.
		int[] t_result=new int[f_values.length];
		for (int t_i=0; t_i<f_values.length; t_i=t_i+1) {
			t_result[t_i]=f_values[t_i].m_ToInt();
		}
		return t_result;
	}

	public float[] m_ToFloatArray() {
		float[] t_result=new float[f_values.length];
		for (int t_i=0; t_i<f_values.length; t_i=t_i+1) {
			t_result[t_i]=f_values[t_i].m_ToFloat();
		}
		return t_result;
	}

	/**
	 * Each element as JSON text, ready for g_ReadJSON.
	 */
	public String[] m_ToJSONStringArray() {
		String[] t_result=new String[f_values.length];
		for (int t_i=0; t_i<f_values.length; t_i=t_i+1) {
			t_result[t_i]=f_values[t_i].m_ToJSONString();
		}
		return t_result;
	}

	public String m_ToString2() {
		return "["+String.join(",", m_ToJSONStringArray())+"]";
	}
}
