/*
 * Pairs a result's display name with the path of its file; both strings stay null until set.
 */
package com.belbevo.beanclasses;

public class ResultBean {

	private String resultName;
	private String resultPath;
	
	public String getResultName() {
		return resultName;
	}
	public void setResultName(String resultName) {
		this.resultName = resultName;
	}
	public String getResultPath() {
		return resultPath;
	}
	public void setResultPath(String resultPath) {
		this.resultPath = resultPath;
	}
}
