// Stand-in for the ESB message library com.congxing.esb, which no package registry serves.
package com.congxing.esb.ws.api.dto;

public class ResponseMsgBean {
	private final DataSet dataSet;

	public ResponseMsgBean(DataSet dataSet) {
		this.dataSet = dataSet;
	}

	public DataSet getDataSet() {
		return dataSet;
	}
}
