/*
 * Holds the verification-code reply as a Table of rows, each carrying an integer IfdVerCode. Both
 * levels implement JsonBean with a null name map.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.login;

import com.jalvarex.fc.fanchuang.utility.json.JsonBean;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class AuthCodeStructEntity implements JsonBean{

	/**
	 * Starts empty, so size() on a fresh instance returns zero instead of failing; LoginActivity
	 * reads only row 0.
	 */
	public List<Code> Table = new LinkedList<>();
	
	public static class Code implements JsonBean {
		public int IfdVerCode;

		@Override
		public Map<String, String> getNameMap() {
			return null;
		}
	}

	@Override
	public Map<String, String> getNameMap() {
		return null;
	}
}
