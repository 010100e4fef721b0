// Stand-in for the ESB message library com.congxing.esb, which no package registry serves.
package com.congxing.esb.ws.api.dto;

import java.util.List;

public class DataSet {
	private final List<DataBlock> blocks;

	public DataSet(List<DataBlock> blocks) {
		this.blocks = blocks;
	}

	public List<DataBlock> getBlocks() {
		return blocks;
	}
}
