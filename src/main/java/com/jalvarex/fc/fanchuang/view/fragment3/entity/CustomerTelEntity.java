/*
 * Holds a JSON result whose Table array lists rows with a single telenumbers string each. Both the
 * outer entity and each row implement JsonBean, and each returns a null name map from getNameMap.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.entity;

import com.jalvarex.fc.fanchuang.utility.json.JsonBean;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class CustomerTelEntity implements JsonBean {

	/**
	 * Starts as an empty list, so a newly built entity has zero rows rather than a null list.
	 */
	public List<CustomerTel> Table = new LinkedList<>();
	
	public static class CustomerTel implements JsonBean {
		public String telenumbers;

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
