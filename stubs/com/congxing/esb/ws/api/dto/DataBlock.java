// Stand-in for the ESB message library com.congxing.esb, which no package registry serves.
package com.congxing.esb.ws.api.dto;

import java.util.List;
import java.util.Map;

public class DataBlock {
	private final List<Map<String, String>> rows;

	public DataBlock(List<Map<String, String>> rows) {
		this.rows = rows;
	}

	/** the rows in order, each a map of field name to text, fields in order */
	public List<Map<String, String>> getRows() {
		return rows;
	}
}
